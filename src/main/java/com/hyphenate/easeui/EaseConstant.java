package com.hyphenate.easeui;

/**
 * 聊天用到的固定 id 和名称
 */
public class EaseConstant {
    /** 贝壳客服的聊天 id 都以它开头, 如 bkkf、bkkf2 */
    public static final String BKKF = "bkkf";
    /** 在线医生 */
    public static final String ZXYS = "zxys";

    /** 客服 id 的显示名: bkkf 为 "贝壳客服", bkkf2 为 "贝壳客服2"; 其它 id 原样返回 */
    public static String getbkkf(String userId) {
        if (userId == null || !userId.startsWith(BKKF)) return userId;
        return "贝壳客服" + userId.substring(BKKF.length());
    }
}
