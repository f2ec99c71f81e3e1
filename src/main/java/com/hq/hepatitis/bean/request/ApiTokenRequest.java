package com.hq.hepatitis.bean.request;

/**
 * 申请 apiToken 的请求体
 */
public class ApiTokenRequest {
}
