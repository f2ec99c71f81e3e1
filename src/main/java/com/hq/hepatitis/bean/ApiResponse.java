package com.hq.hepatitis.bean;

/**
 * 接口统一返回格式, the same envelope as com.hq.library.bean.ApiResponse, under the name the API layer uses.
 */
public class ApiResponse<T> extends com.hq.library.bean.ApiResponse<T> {
}
