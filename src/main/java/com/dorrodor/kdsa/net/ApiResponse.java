package com.dorrodor.kdsa.net;

/**
 * 接口统一返回格式: {"code": 200, "message": "...", "data": ...}
 * code 200 成功, 401 未登录或登录过期, 其他为失败, message 为提示信息
 */
public class ApiResponse<T> {

    public int code;
    public String message;
    public T data;

}
