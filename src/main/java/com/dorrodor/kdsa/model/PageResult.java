/*
 * One page of materials in data; the paging counts are typed Object, so callers must convert them.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

import java.util.List;

public class PageResult extends BaseBean {

    public Object total;
    public Object rows;
    public Object totalPage;

    public List<Material> data;
}
