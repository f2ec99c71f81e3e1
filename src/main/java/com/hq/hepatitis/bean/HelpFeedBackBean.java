/*
 * Holds a name and an id as two plain strings with direct accessors and no validation; unset
 * fields read as null, and the whole bean can be serialized.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

/*
 *疑难解答和反馈中的问题列表实体类
 */
public class HelpFeedBackBean implements Serializable {

    private String help_FeedBack_Name;
    private String help_FeedBack_Id;

    public String getHelp_FeedBack_Name() {
        return help_FeedBack_Name;
    }

    public void setHelp_FeedBack_Name(String help_FeedBack_Name) {
        this.help_FeedBack_Name = help_FeedBack_Name;
    }

    public String getHelp_FeedBack_Id() {
        return help_FeedBack_Id;
    }

    public void setHelp_FeedBack_Id(String help_FeedBack_Id) {
        this.help_FeedBack_Id = help_FeedBack_Id;
    }
}
