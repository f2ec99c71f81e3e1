/*
 * Carries one knowledge_Info record, a clicks value and a list of smallclass names through plain
 * getters and setters that neither check nor convert anything. It implements Serializable, so a
 * whole instance, list included, can be written and read back with Java serialization.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes older serialized instances fail to read back.
 */
public class KnowledgeBean implements Serializable {


    /**
     * knowledge_Info_Image  图片
     * knowledge_Info_Content_Introduce 简介
     * smallclass_Name [类型]
     */

    private String knowledge_Info_Id;
    private String knowledge_Info_Title;
    private String knowledge_Info_Content;
    /**
     * clicks is a String, not a number, so callers must parse it before any arithmetic or numeric
     * sort.
     */
    private String clicks;
    private String knowledge_Info_Image;
    private String knowledge_Info_Content_Introduce;

    /**
     * Declared as ArrayList rather than List, so the field's type is itself serializable; the
     * getter returns this same list object, so changes made through it change the bean.
     */
    private ArrayList<String> smallclass_Name;

    public String getKnowledge_Info_Id() {
        return knowledge_Info_Id;
    }

    public void setKnowledge_Info_Id(String knowledge_Info_Id) {
        this.knowledge_Info_Id = knowledge_Info_Id;
    }

    public String getKnowledge_Info_Title() {
        return knowledge_Info_Title;
    }

    public void setKnowledge_Info_Title(String knowledge_Info_Title) {
        this.knowledge_Info_Title = knowledge_Info_Title;
    }

    public String getKnowledge_Info_Content() {
        return knowledge_Info_Content;
    }

    public void setKnowledge_Info_Content(String knowledge_Info_Content) {
        this.knowledge_Info_Content = knowledge_Info_Content;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getKnowledge_Info_Image() {
        return knowledge_Info_Image;
    }

    public void setKnowledge_Info_Image(String knowledge_Info_Image) {
        this.knowledge_Info_Image = knowledge_Info_Image;
    }

    public String getKnowledge_Info_Content_Introduce() {
        return knowledge_Info_Content_Introduce;
    }

    public void setKnowledge_Info_Content_Introduce(String knowledge_Info_Content_Introduce) {
        this.knowledge_Info_Content_Introduce = knowledge_Info_Content_Introduce;
    }

    public ArrayList<String> getSmallclass_Name() {
        return smallclass_Name;
    }

    public void setSmallclass_Name(ArrayList<String> smallclass_Name) {
        this.smallclass_Name = smallclass_Name;
    }
}
