/*
 * Holds the description of one app update package: identifiers, versions, whether the update is
 * forced, release text, and the install file's name, size, MD5 and download address. Each getter
 * and setter reads or writes one private field with no checks or conversions, so whatever a caller
 * or deserializer stores is returned as is.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the serialization runtime derives
 * one from the class shape. Adding, removing or retyping a field changes it, and older serialized
 * forms can then no longer be read back.
 */
public class UpdateBean implements Serializable {

    private String app_Update_Id;//	升级包ID
    /**
     * The three int fields default to 0 when never set, unlike the String fields, which default to
     * null.
     */
    private int app_System_Type;//	系统类型
    private int app_Client_Type;//	客户端类型
    /**
     * Version text is kept as a String, so versions must be parsed before they can be ordered.
     * Compared as strings, "10".compareTo("9") is negative, which puts 10 before 9.
     */
    private String app_Version;//	升级包版本号
    /**
     * Because an int starts at 0, a bean whose force flag was never filled in reads as not forced.
     */
    private int app_Is_Force_Update;//	是否强制升级,0不强制;1强制
    private String app_Added_Time;//	添加时间
    private String app_Update_Content;//	升级内容简介
    private String app_Install_Package_Name;//	安装包名字
    /**
     * Size is text, so the type enforces no unit and no numeric range.
     */
    private String app_Install_Package_Size;//	安装包大小
    /**
     * If this is compared with String.equals against a computed hex digest, the letter case must
     * match: "AB" and "ab" are unequal.
     */
    private String app_Install_Package_Md5;//	安装包md5
    private String app_Install_Package_Version_Code;//	安装包版本号
    private String app_Download_Url;//	下载地址
    private String app_Update_Remark;//	备注
    private String app_Update_Create_Time;//	创建时间

    public String getApp_Update_Id() {
        return app_Update_Id;
    }
    public void setApp_Update_Id(String app_Update_Id) {
        this.app_Update_Id = app_Update_Id;
    }
    public int getApp_System_Type() {
        return app_System_Type;
    }
    public void setApp_System_Type(int app_System_Type) {
        this.app_System_Type = app_System_Type;
    }
    public int getApp_Client_Type() {
        return app_Client_Type;
    }
    public void setApp_Client_Type(int app_Client_Type) {
        this.app_Client_Type = app_Client_Type;
    }
    public String getApp_Version() {
        return app_Version;
    }
    public void setApp_Version(String app_Version) {
        this.app_Version = app_Version;
    }
    public int getApp_Is_Force_Update() {
        return app_Is_Force_Update;
    }
    public void setApp_Is_Force_Update(int app_Is_Force_Update) {
        this.app_Is_Force_Update = app_Is_Force_Update;
    }
    public String getApp_Added_Time() {
        return app_Added_Time;
    }
    public void setApp_Added_Time(String app_Added_Time) {
        this.app_Added_Time = app_Added_Time;
    }
    public String getApp_Update_Content() {
        return app_Update_Content;
    }
    public void setApp_Update_Content(String app_Update_Content) {
        this.app_Update_Content = app_Update_Content;
    }
    public String getApp_Install_Package_Name() {
        return app_Install_Package_Name;
    }
    public void setApp_Install_Package_Name(String app_Install_Package_Name) {
        this.app_Install_Package_Name = app_Install_Package_Name;
    }
    public String getApp_Install_Package_Size() {
        return app_Install_Package_Size;
    }
    public void setApp_Install_Package_Size(String app_Install_Package_Size) {
        this.app_Install_Package_Size = app_Install_Package_Size;
    }
    public String getApp_Install_Package_Md5() {
        return app_Install_Package_Md5;
    }
    public void setApp_Install_Package_Md5(String app_Install_Package_Md5) {
        this.app_Install_Package_Md5 = app_Install_Package_Md5;
    }
    public String getApp_Install_Package_Version_Code() {
        return app_Install_Package_Version_Code;
    }
    public void setApp_Install_Package_Version_Code(String app_Install_Package_Version_Code) {
        this.app_Install_Package_Version_Code = app_Install_Package_Version_Code;
    }
    public String getApp_Download_Url() {
        return app_Download_Url;
    }
    public void setApp_Download_Url(String app_Download_Url) {
        this.app_Download_Url = app_Download_Url;
    }
    public String getApp_Update_Remark() {
        return app_Update_Remark;
    }
    public void setApp_Update_Remark(String app_Update_Remark) {
        this.app_Update_Remark = app_Update_Remark;
    }
    public String getApp_Update_Create_Time() {
        return app_Update_Create_Time;
    }
    public void setApp_Update_Create_Time(String app_Update_Create_Time) {
        this.app_Update_Create_Time = app_Update_Create_Time;
    }

}
