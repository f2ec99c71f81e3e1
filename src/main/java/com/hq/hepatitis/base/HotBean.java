package com.hq.hepatitis.base;

/**
 * 知识库热点
 */
public class HotBean {
}
