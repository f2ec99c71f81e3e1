/*
 * Builds the body of a user account request: phone number, password, SMS code, and app and device
 * details. The constructor fixes the app type to 2 and the user type to 1, and fills the device
 * identifier from AndroidUtil.getDeviceId(). Every field has a setter, so any of these can be
 * replaced afterwards.
 */
package com.hq.hepatitis.bean.request;

import com.hq.hepatitis.utils.AndroidUtil;

public class RequestUser {
    private String 	user_Name;//		string	是		-//	手机号
    private String 	user_PassWord;//	string	是		-//	密码
    private Integer 	user_App_Type;//		string	是		-//	软件包类型  1=ios 2=android
    private String 	user_App_version;//		string	是		-//	APP版本号
    private String 	user_Device_Model;//		string	是		-//	手机型号
    private String 	user_Device_Version;//		string	是		-//	手机系统版本
    private String 	code;//		string	是		-//	短信验证码
    private Integer 	user_Type;//		string	否		-//	用户类型 默认1=宝妈  3=医生
    private String user_device_unique_identify;//	string	是	36	唯一标识符（手机设备号）


    /**
     * The six parameters cover only the caller-supplied fields. App type, user type and device id
     * are not parameters, so changing them means calling their setters after construction.
     */
    public RequestUser(String user_Name, String user_PassWord, String user_App_version, String user_Device_Model, String user_Device_Version, String code) {
        this.user_Name = user_Name;
        this.user_PassWord = user_PassWord;
        // Set to 2 for every instance this constructor builds.
        this.user_App_Type = 2;
        this.user_App_version = user_App_version;
        this.user_Device_Model = user_Device_Model;
        this.user_Device_Version = user_Device_Version;
        this.code = code;
        // Defaults to 1; a request for user type 3 needs setUser_Type(3) afterwards.
        this.user_Type = 1;
        // The device id is read once, when the object is built. A later change in what getDeviceId
        // returns does not reach this instance unless the setter is called.
        this.user_device_unique_identify= AndroidUtil.getDeviceId();
    }

    public String getUser_Name() {
        return user_Name;
    }

    public void setUser_Name(String user_Name) {
        this.user_Name = user_Name;
    }

    public String getUser_PassWord() {
        return user_PassWord;
    }

    public void setUser_PassWord(String user_PassWord) {
        this.user_PassWord = user_PassWord;
    }

    public Integer getUser_App_Type() {
        return user_App_Type;
    }

    public void setUser_App_Type(Integer user_App_Type) {
        this.user_App_Type = user_App_Type;
    }

    public String getUser_App_version() {
        return user_App_version;
    }

    public void setUser_App_version(String user_App_version) {
        this.user_App_version = user_App_version;
    }

    public String getUser_Device_Model() {
        return user_Device_Model;
    }

    public void setUser_Device_Model(String user_Device_Model) {
        this.user_Device_Model = user_Device_Model;
    }

    public String getUser_Device_Version() {
        return user_Device_Version;
    }

    public void setUser_Device_Version(String user_Device_Version) {
        this.user_Device_Version = user_Device_Version;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getUser_Type() {
        return user_Type;
    }

    public void setUser_Type(Integer user_Type) {
        this.user_Type = user_Type;
    }

    public String getUser_device_unique_identify() {
        return user_device_unique_identify;
    }

    public void setUser_device_unique_identify(String user_device_unique_identify) {
        this.user_device_unique_identify = user_device_unique_identify;
    }
}
