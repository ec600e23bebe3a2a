package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

/**
 * 首页个人信息 (GET /boss/api/user/info), 登录后存入 SharedPrefs
 */
public class HomeInfo extends BaseBean {

    public String id;
    public String username;
    public String name;

}
