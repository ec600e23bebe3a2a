/*
 * An account's details in private fields: its company, department, employee and role links, login
 * data, credentials and menus.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

import java.util.List;

public class UserInfo extends BaseBean {
    private String company;
    private String companyId;
    private String companyName;
    private String created;
    private boolean delete;
    private String department;
    private String employee;
    private String employeeId;
    private String id;
    private String lastIp;
    private String lastLogStringime;
    /**
     * A list of unspecified element type.
     */
    private List<?> menus;
    private String openId;
    private String password;
    private String role;
    private String roleId;
    private String type;
    private String username;

}
