/*
 * A contact person whose name and phone come from the only constructor; department, photo and
 * employeeId are assigned separately.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

public class StaffContact extends BaseBean {
    public String name;
    public String phone;
    public String department;
    public String photo;
    public String employeeId;
    public StaffContact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
