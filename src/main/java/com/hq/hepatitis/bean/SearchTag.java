/*
 * Pairs a list of hot tags with a list of history strings, storing both list references exactly as
 * passed to the constructor.
 */
package com.hq.hepatitis.bean;

import com.hq.hepatitis.base.HotBean;

import java.util.List;

public class SearchTag {

    public List<HotBean> tags;
    public List<String> historyData;

    public SearchTag(List<HotBean> tags, List<String> historyData) {
        this.tags = tags;
        this.historyData = historyData;
    }
}
