package com.hyphenate.easeui.utils;

/**
 * 由主工程的 Application 实现, 供本模块回写刷新后的 token
 */
public interface ModuleServiceInterface {
    void setToken(String token);
}
