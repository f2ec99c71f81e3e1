/*
 * Holds one delivery record as seventeen String properties: extend and user ids, delivery day and
 * time, the baby count, and for each of three babies a weight, a height, a defect yes/no text and
 * a defect description. It has the same value fields as BabyBean but none of the ..._Can_Edit
 * flags, and nothing here converts one class into the other. The accessors only read or replace a
 * field. They are listed alphabetically by property name rather than in field order, and every
 * field stays null until its setter runs. The class is Serializable, and since all its fields are
 * Strings, default serialization covers the whole object.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

public class DeliveryBean implements Serializable {
	private String	extend_Id;
	private String	user_Id;
	private String	delivery_Day;
	private String	delivery_Time;
	/**
	 * The count is text and is not checked against which baby slots hold values. For example, "1"
	 * with the second-baby fields filled is kept unchanged.
	 */
	private String	baby_Number;
	/**
	 * Weight and height are text, so "3.2" stays "3.2" here. Callers that compute with these
	 * values must parse them and handle non-numeric input.
	 */
	private String	first_Baby_Weight;
	private String	first_Baby_Height;
	/**
	 * The yes/no answer and the description are separate fields that are never cross-checked. A
	 * description can therefore be stored whatever the answer text holds.
	 */
	private String	first_Baby_Have_Physiological_Defect;
	private String	first_Baby_Physiological_Defect;
	/**
	 * The second and third babies repeat the first baby's four fields in the same order. When
	 * matching values against BabyBean, follow this field order rather than the alphabetical
	 * accessor order below.
	 */
	private String	second_Baby_Weight;
	private String	second_Baby_Height;
	private String	second_Baby_Have_Physiological_Defect;
	private String	second_Baby_Physiological_Defect;
	private String	third_Baby_Weight;
	private String	third_Baby_Height;
	private String	third_Baby_Have_Physiological_Defect;
	private String	third_Baby_Physiological_Defect;
	
	public String getBaby_Number() {
		return baby_Number;
	}
	
	public void setBaby_Number(String baby_Number) {
		this.baby_Number = baby_Number;
	}
	
	public String getDelivery_Day() {
		return delivery_Day;
	}
	
	public void setDelivery_Day(String delivery_Day) {
		this.delivery_Day = delivery_Day;
	}
	
	public String getDelivery_Time() {
		return delivery_Time;
	}
	
	public void setDelivery_Time(String delivery_Time) {
		this.delivery_Time = delivery_Time;
	}
	
	public String getExtend_Id() {
		return extend_Id;
	}
	
	public void setExtend_Id(String extend_Id) {
		this.extend_Id = extend_Id;
	}
	
	public String getFirst_Baby_Have_Physiological_Defect() {
		return first_Baby_Have_Physiological_Defect;
	}
	
	public void setFirst_Baby_Have_Physiological_Defect(String first_Baby_Have_Physiological_Defect) {
		this.first_Baby_Have_Physiological_Defect = first_Baby_Have_Physiological_Defect;
	}
	
	public String getFirst_Baby_Height() {
		return first_Baby_Height;
	}
	
	public void setFirst_Baby_Height(String first_Baby_Height) {
		this.first_Baby_Height = first_Baby_Height;
	}
	
	public String getFirst_Baby_Physiological_Defect() {
		return first_Baby_Physiological_Defect;
	}
	
	public void setFirst_Baby_Physiological_Defect(String first_Baby_Physiological_Defect) {
		this.first_Baby_Physiological_Defect = first_Baby_Physiological_Defect;
	}
	
	public String getFirst_Baby_Weight() {
		return first_Baby_Weight;
	}
	
	public void setFirst_Baby_Weight(String first_Baby_Weight) {
		this.first_Baby_Weight = first_Baby_Weight;
	}
	
	public String getSecond_Baby_Have_Physiological_Defect() {
		return second_Baby_Have_Physiological_Defect;
	}
	
	public void setSecond_Baby_Have_Physiological_Defect(String second_Baby_Have_Physiological_Defect) {
		this.second_Baby_Have_Physiological_Defect = second_Baby_Have_Physiological_Defect;
	}
	
	public String getSecond_Baby_Height() {
		return second_Baby_Height;
	}
	
	public void setSecond_Baby_Height(String second_Baby_Height) {
		this.second_Baby_Height = second_Baby_Height;
	}
	
	public String getSecond_Baby_Physiological_Defect() {
		return second_Baby_Physiological_Defect;
	}
	
	public void setSecond_Baby_Physiological_Defect(String second_Baby_Physiological_Defect) {
		this.second_Baby_Physiological_Defect = second_Baby_Physiological_Defect;
	}
	
	public String getSecond_Baby_Weight() {
		return second_Baby_Weight;
	}
	
	public void setSecond_Baby_Weight(String second_Baby_Weight) {
		this.second_Baby_Weight = second_Baby_Weight;
	}
	
	public String getThird_Baby_Have_Physiological_Defect() {
		return third_Baby_Have_Physiological_Defect;
	}
	
	public void setThird_Baby_Have_Physiological_Defect(String third_Baby_Have_Physiological_Defect) {
		this.third_Baby_Have_Physiological_Defect = third_Baby_Have_Physiological_Defect;
	}
	
	public String getThird_Baby_Height() {
		return third_Baby_Height;
	}
	
	public void setThird_Baby_Height(String third_Baby_Height) {
		this.third_Baby_Height = third_Baby_Height;
	}
	
	public String getThird_Baby_Physiological_Defect() {
		return third_Baby_Physiological_Defect;
	}
	
	public void setThird_Baby_Physiological_Defect(String third_Baby_Physiological_Defect) {
		this.third_Baby_Physiological_Defect = third_Baby_Physiological_Defect;
	}
	
	public String getThird_Baby_Weight() {
		return third_Baby_Weight;
	}
	
	public void setThird_Baby_Weight(String third_Baby_Weight) {
		this.third_Baby_Weight = third_Baby_Weight;
	}
	
	/**
	 * Returns null until setUser_Id runs. Like every setter here, setUser_Id accepts null or an
	 * empty string without complaint.
	 */
	public String getUser_Id() {
		return user_Id;
	}
	
	public void setUser_Id(String user_Id) {
		this.user_Id = user_Id;
	}
	
}
