/*
 * Response of the administrative region lookup. status carries the result code, and result holds
 * nested lists of region entries. Callers walk the outer list by level and each inner list for its
 * entries.
 */
package com.hq.hepatitis.bean;

import java.util.List;

/**
 * 行政区划接口返回: status 0 为成功, result 为各级区划列表
 */
public class ProvinceBean {
    private int status;
    private List<List<ResultBean>> result;

    public int getStatus() {
        return status;
    }

    public List<List<ResultBean>> getResult() {
        return result;
    }

    /**
     * One region entry, holding an id, a short name and a full name as plain strings.
     */
    public static class ResultBean {
        private String id;
        private String name;
        private String fullname;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFullname() {
            return fullname;
        }
    }
}
