/*
 * Carries one patient user's account record: id, name, password, type codes, registration and
 * last-login times, device and app details, and two flag values stored as Long. Every accessor
 * reads or writes its field directly, so null stays null and nothing here checks codes or ranges.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime-derived one changes
 * whenever the set of fields or their types change.
 */
public class Userbean implements Serializable{
	/**
	 * Ids are Long objects, so two ids must be compared with equals. The == operator compares
	 * references and is only reliable for cached values from -128 to 127, so two Long values of
	 * 1000 can be unequal under ==.
	 */
	private Long patient_User_Id;//	用户Id
	/**
	 * Flags and type codes are wrapper types that stay null until set. Unboxing one directly, as
	 * in getPatient_User_Is_Easemob() == 1, throws NullPointerException when it is null.
	 */
	private Long patient_User_Is_Easemob;//	是否环信；0:false;1:true
	private String patient_User_Name;//	用户Name
	private String patient_User_Easmob_Group_Id;//	环信医生群id
	private String patient_User_PassWord;//	用户密码
	private Integer patient_User_Type;//	用户类型
	/**
	 * The getter returns this same Date object, so a caller who changes it with setTime also
	 * changes the value held by the bean. The same holds for the last-login time.
	 */
	private Date patient_User_Regrist_Time;//	注册时间
	private Integer patient_User_App_Type;//	用户APP类型
	private String patient_User_Device_Version;//	设备系统版本
	private String patient_User_Device_Model;//	设备型号
	private String patient_User_App_Version;//	APP版本号
	private Long patient_User_Is_Bkzs_Friend;//是否是宝宝知识好友0为陌生人，1为好友
	private Date patient_User_Last_LoginTime;//    最后一次登陆时间


	public Long getPatient_User_Id() {
		return patient_User_Id;
	}
	public void setPatient_User_Id(Long patient_User_Id) {
		this.patient_User_Id = patient_User_Id;
	}
	public String getPatient_User_Name() {
		return patient_User_Name;
	}
	public void setPatient_User_Name(String patient_User_Name) {
		this.patient_User_Name = patient_User_Name;
	}
	public String getPatient_User_PassWord() {
		return patient_User_PassWord;
	}
	public void setPatient_User_PassWord(String patient_User_PassWord) {
		this.patient_User_PassWord = patient_User_PassWord;
	}
	public Integer getPatient_User_Type() {
		return patient_User_Type;
	}
	public void setPatient_User_Type(Integer patient_User_Type) {
		this.patient_User_Type = patient_User_Type;
	}
	public Date getPatient_User_Regrist_Time() {
		return patient_User_Regrist_Time;
	}
	public void setPatient_User_Regrist_Time(Date patient_User_Regrist_Time) {
		this.patient_User_Regrist_Time = patient_User_Regrist_Time;
	}
	public Integer getPatient_User_App_Type() {
		return patient_User_App_Type;
	}
	public void setPatient_User_App_Type(Integer patient_User_App_Type) {
		this.patient_User_App_Type = patient_User_App_Type;
	}
	public String getPatient_User_Device_Version() {
		return patient_User_Device_Version;
	}
	public void setPatient_User_Device_Version(String patient_User_Device_Version) {
		this.patient_User_Device_Version = patient_User_Device_Version;
	}
	public String getPatient_User_Device_Model() {
		return patient_User_Device_Model;
	}
	public void setPatient_User_Device_Model(String patient_User_Device_Model) {
		this.patient_User_Device_Model = patient_User_Device_Model;
	}
	public String getPatient_User_App_Version() {
		return patient_User_App_Version;
	}
	public void setPatient_User_App_Version(String patient_User_App_Version) {
		this.patient_User_App_Version = patient_User_App_Version;
	}

	public Long getPatient_User_Is_Easemob() {
		return patient_User_Is_Easemob;
	}
	public void setPatient_User_Is_Easemob(Long patient_User_Is_Easemob) {
		this.patient_User_Is_Easemob = patient_User_Is_Easemob;
	}

	public Date getPatient_User_Last_LoginTime() {
		return patient_User_Last_LoginTime;
	}

	public void setPatient_User_Last_LoginTime(Date patient_User_Last_LoginTime) {
		this.patient_User_Last_LoginTime = patient_User_Last_LoginTime;
	}
	public String getPatient_User_Easmob_Group_Id() {
		return patient_User_Easmob_Group_Id;
	}
	public void setPatient_User_Easmob_Group_Id(String patient_User_Easmob_Group_Id) {
		this.patient_User_Easmob_Group_Id = patient_User_Easmob_Group_Id;
	}
	public Long getPatient_User_Is_Bkzs_Friend() {
		return patient_User_Is_Bkzs_Friend;
	}
	public void setPatient_User_Is_Bkzs_Friend(Long patient_User_Is_Bkzs_Friend) {
		this.patient_User_Is_Bkzs_Friend = patient_User_Is_Bkzs_Friend;
	}
}
