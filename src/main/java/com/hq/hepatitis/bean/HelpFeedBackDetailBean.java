/*
 * Holds five strings for one entry, the same name and id pair as HelpFeedBackBean plus content,
 * prompt and step, each behind a direct getter and setter. Nothing parses them, so step stays text
 * even when it holds a number, and unset fields read as null.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

/*
 * 疑难解答和反馈中的问题详情实体类
 */
public class HelpFeedBackDetailBean implements Serializable {

    private String help_FeedBack_Content;
    /**
     * No reference to a HelpFeedBackBean is kept; only these string values relate the two.
     */
    private String help_FeedBack_Id;
    private String help_FeedBack_Name;
    private String prompt;
    private String step;

    public String getHelp_FeedBack_Content() {
        return help_FeedBack_Content;
    }

    public void setHelp_FeedBack_Content(String help_FeedBack_Content) {
        this.help_FeedBack_Content = help_FeedBack_Content;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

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
