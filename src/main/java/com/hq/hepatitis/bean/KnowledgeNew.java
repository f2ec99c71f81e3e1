/*
 * One page of knowledge items plus has_More, which tells whether another page can be requested.
 */
package com.hq.hepatitis.bean;

import java.util.List;

/**
 * 知识库分页列表
 */
public class KnowledgeNew {
    private boolean has_More;
    private List<KnowledgeBean> list;

    public boolean isHas_More() {
        return has_More;
    }

    public List<KnowledgeBean> getList() {
        return list;
    }
}
