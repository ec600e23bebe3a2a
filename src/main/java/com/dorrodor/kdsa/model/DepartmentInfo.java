/*
 * Describes a department and its members. Each nested DepartmentEmployee carries one person's
 * identity, role, department link, contact details and status.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

import java.util.List;

public class DepartmentInfo extends BaseBean {

    public String created;
    public String abbreviation;
    public String companyId;
    /**
     * departments is a plain string, unlike the typed employees list.
     */
    public String departments;
    public boolean delete;
    public String employeeId;
    public String status;
    public String name;
    public String id;
    public String parentId;
    public String employeeName;
    //员工联系人
    public List<DepartmentEmployee> employees;

    /**
     * One member entry; departmentId and departmentName link it to a department, and roleId and
     * roleName give its role.
     */
    public static class DepartmentEmployee extends BaseBean {

        public String id;
        public String companyId;
        public String created;
        public String name;
        public String operatorId;
        public String operatorName;
        public String roleId;
        public String roleName;
        public String serialNumber;
        public String username;
        /**
         * Inside the member type, employees is a plain string, not a list.
         */
        public String employees;
        public String departmentId;
        public String departmentName;
        public String role;
        public String phone;
        public String birthday;
        public String email;
        public String photo;
        public String address;
        public String remark;
        public String hiredate;
        public String departPrincipal;
        public String companyPrincipal;
        public String parentId;
        public String status;
        public boolean delete;
    }
}
