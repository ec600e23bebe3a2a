/*
 * One menu node with a name, URL and sort key, where sort is a string; parentId points to its
 * parent, and subMenus holds children of unspecified type.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

import java.util.List;

public class Menu extends BaseBean {

    public String id;
    public String created;
    public boolean delete;
    public String marks;
    public String employeeId;
    public String employeeName;
    public String name;
    public String url;
    public String sort;
    public String parentId;
    public List<?> subMenus;
}
