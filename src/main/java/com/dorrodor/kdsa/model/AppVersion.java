/*
 * Carries one app release record: its version code and name, description, file, md5 checksum, and
 * whether the update is forced.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

public class AppVersion extends BaseBean {

    public int id;
    public int versionCode;
    public String versionName;
    public String platformType;
    public String appType;
    public String description;
    public String file;
    public boolean forceUpdate;
    public String modifyTime;
    public String modifier;
    public String createTime;
    public String creator;
    public String md5;

}
