/*
 * Holds one user's delivery record and a per-field edit flag for each entry, as plain bean
 * properties with one getter and one setter per field. The values are all Strings: delivery day
 * and time, the baby count, and for each of up to three babies a weight, a height, a defect yes/no
 * text and a defect description. Each of those entries has an int companion named ..._Can_Edit,
 * preset to 1. Nothing in the class reads the flags, so any meaning they carry is decided by the
 * callers. Setters overwrite without checks, so calls can come in any order and the last write
 * wins. The class is Serializable, and since every field is a String or an int, default Java
 * serialization covers the whole object.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

public class BabyBean implements Serializable {
	/**
	 * extend_Id, user_Id and baby_Number are the only value fields with no ..._Can_Edit companion,
	 * so no flag exists for changing them.
	 */
	private String	extend_Id;
	private String	user_Id;
	private String	delivery_Day;
	/**
	 * Starts at 1 for each object created with new. Because the flag is an int rather than a
	 * boolean, any other number a caller stores is kept exactly as given.
	 */
	private int	delivery_Day_Can_Edit	= 1;
	private String	delivery_Time;
	private int	delivery_Time_Can_Edit	= 1;
	/**
	 * The count is text and is never compared with the baby slots. A count of "2" with third-baby
	 * fields filled is accepted unchanged, as is a count that is not a number at all.
	 */
	private String	baby_Number;
	/**
	 * Weight and height are text, so a value such as "3.2" stays "3.2" here. Any arithmetic needs
	 * parsing by the caller, and that parsing must cope with non-numeric input.
	 */
	private String	first_Baby_Weight;
	private int	first_Baby_Weight_Can_Edit	= 1;
	private String	first_Baby_Height;
	private int	first_Baby_Height_Can_Edit	= 1;
	/**
	 * The yes/no answer is free text, and it is kept apart from the description two fields below.
	 * The two values and their two flags are never cross-checked, so a description can be present
	 * whatever the answer text says.
	 */
	private String	first_Baby_Have_Physiological_Defect;
	private int	first_Baby_Have_Physiological_Defect_Can_Edit	= 1;
	private String	first_Baby_Physiological_Defect;
	private int	first_Baby_Physiological_Defect_Can_Edit	= 1;
	/**
	 * The second and third baby blocks repeat the first block's four values and four flags in the
	 * same order. A further baby would need eight more fields and sixteen more accessors.
	 */
	private String	second_Baby_Weight;
	private int	second_Baby_Weight_Can_Edit	= 1;
	private String	second_Baby_Height;
	private int	second_Baby_Height_Can_Edit	= 1;
	private String	second_Baby_Have_Physiological_Defect;
	private int	second_Baby_Have_Physiological_Defect_Can_Edit	= 1;
	private String	second_Baby_Physiological_Defect;
	private int	second_Baby_Physiological_Defect_Can_Edit	= 1;
	private String	third_Baby_Weight;
	private int	third_Baby_Weight_Can_Edit	= 1;
	private String	third_Baby_Height;
	private int	third_Baby_Height_Can_Edit	= 1;
	private String	third_Baby_Have_Physiological_Defect;
	private int	third_Baby_Have_Physiological_Defect_Can_Edit	= 1;
	private String	third_Baby_Physiological_Defect;
	private int	third_Baby_Physiological_Defect_Can_Edit	= 1;
	
	/**
	 * Every accessor in this class only reads or replaces its field. None of them trims, validates
	 * or checks for null.
	 */
	public String getExtend_Id() {
		return extend_Id;
	}
	
	public void setExtend_Id(String extend_Id) {
		this.extend_Id = extend_Id;
	}
	
	public String getUser_Id() {
		return user_Id;
	}
	
	public void setUser_Id(String user_Id) {
		this.user_Id = user_Id;
	}
	
	public String getDelivery_Day() {
		return delivery_Day;
	}
	
	public void setDelivery_Day(String delivery_Day) {
		this.delivery_Day = delivery_Day;
	}
	
	/**
	 * Returns 1 for a freshly constructed object until setDelivery_Day_Can_Edit stores something
	 * else. The other ..._Can_Edit getters behave the same way for their own flags.
	 */
	public int getDelivery_Day_Can_Edit() {
		return delivery_Day_Can_Edit;
	}
	
	public void setDelivery_Day_Can_Edit(int delivery_Day_Can_Edit) {
		this.delivery_Day_Can_Edit = delivery_Day_Can_Edit;
	}
	
	public String getDelivery_Time() {
		return delivery_Time;
	}
	
	public void setDelivery_Time(String delivery_Time) {
		this.delivery_Time = delivery_Time;
	}
	
	public int getDelivery_Time_Can_Edit() {
		return delivery_Time_Can_Edit;
	}
	
	public void setDelivery_Time_Can_Edit(int delivery_Time_Can_Edit) {
		this.delivery_Time_Can_Edit = delivery_Time_Can_Edit;
	}
	
	public String getBaby_Number() {
		return baby_Number;
	}
	
	public void setBaby_Number(String baby_Number) {
		this.baby_Number = baby_Number;
	}
	
	/**
	 * Returns null until the setter runs, because String fields have no initializer here. By
	 * contrast, the matching getFirst_Baby_Weight_Can_Edit already returns 1 at that point.
	 */
	public String getFirst_Baby_Weight() {
		return first_Baby_Weight;
	}
	
	public void setFirst_Baby_Weight(String first_Baby_Weight) {
		this.first_Baby_Weight = first_Baby_Weight;
	}
	
	public int getFirst_Baby_Weight_Can_Edit() {
		return first_Baby_Weight_Can_Edit;
	}
	
	public void setFirst_Baby_Weight_Can_Edit(int first_Baby_Weight_Can_Edit) {
		this.first_Baby_Weight_Can_Edit = first_Baby_Weight_Can_Edit;
	}
	
	public String getFirst_Baby_Height() {
		return first_Baby_Height;
	}
	
	public void setFirst_Baby_Height(String first_Baby_Height) {
		this.first_Baby_Height = first_Baby_Height;
	}
	
	public int getFirst_Baby_Height_Can_Edit() {
		return first_Baby_Height_Can_Edit;
	}
	
	public void setFirst_Baby_Height_Can_Edit(int first_Baby_Height_Can_Edit) {
		this.first_Baby_Height_Can_Edit = first_Baby_Height_Can_Edit;
	}
	
	public String getFirst_Baby_Have_Physiological_Defect() {
		return first_Baby_Have_Physiological_Defect;
	}
	
	public void setFirst_Baby_Have_Physiological_Defect(String first_Baby_Have_Physiological_Defect) {
		this.first_Baby_Have_Physiological_Defect = first_Baby_Have_Physiological_Defect;
	}
	
	public int getFirst_Baby_Have_Physiological_Defect_Can_Edit() {
		return first_Baby_Have_Physiological_Defect_Can_Edit;
	}
	
	public void setFirst_Baby_Have_Physiological_Defect_Can_Edit(int first_Baby_Have_Physiological_Defect_Can_Edit) {
		this.first_Baby_Have_Physiological_Defect_Can_Edit = first_Baby_Have_Physiological_Defect_Can_Edit;
	}
	
	public String getFirst_Baby_Physiological_Defect() {
		return first_Baby_Physiological_Defect;
	}
	
	public void setFirst_Baby_Physiological_Defect(String first_Baby_Physiological_Defect) {
		this.first_Baby_Physiological_Defect = first_Baby_Physiological_Defect;
	}
	
	public int getFirst_Baby_Physiological_Defect_Can_Edit() {
		return first_Baby_Physiological_Defect_Can_Edit;
	}
	
	public void setFirst_Baby_Physiological_Defect_Can_Edit(int first_Baby_Physiological_Defect_Can_Edit) {
		this.first_Baby_Physiological_Defect_Can_Edit = first_Baby_Physiological_Defect_Can_Edit;
	}
	
	public String getSecond_Baby_Weight() {
		return second_Baby_Weight;
	}
	
	public void setSecond_Baby_Weight(String second_Baby_Weight) {
		this.second_Baby_Weight = second_Baby_Weight;
	}
	
	public int getSecond_Baby_Weight_Can_Edit() {
		return second_Baby_Weight_Can_Edit;
	}
	
	public void setSecond_Baby_Weight_Can_Edit(int second_Baby_Weight_Can_Edit) {
		this.second_Baby_Weight_Can_Edit = second_Baby_Weight_Can_Edit;
	}
	
	public String getSecond_Baby_Height() {
		return second_Baby_Height;
	}
	
	public void setSecond_Baby_Height(String second_Baby_Height) {
		this.second_Baby_Height = second_Baby_Height;
	}
	
	public int getSecond_Baby_Height_Can_Edit() {
		return second_Baby_Height_Can_Edit;
	}
	
	public void setSecond_Baby_Height_Can_Edit(int second_Baby_Height_Can_Edit) {
		this.second_Baby_Height_Can_Edit = second_Baby_Height_Can_Edit;
	}
	
	public String getSecond_Baby_Have_Physiological_Defect() {
		return second_Baby_Have_Physiological_Defect;
	}
	
	public void setSecond_Baby_Have_Physiological_Defect(String second_Baby_Have_Physiological_Defect) {
		this.second_Baby_Have_Physiological_Defect = second_Baby_Have_Physiological_Defect;
	}
	
	public int getSecond_Baby_Have_Physiological_Defect_Can_Edit() {
		return second_Baby_Have_Physiological_Defect_Can_Edit;
	}
	
	public void setSecond_Baby_Have_Physiological_Defect_Can_Edit(int second_Baby_Have_Physiological_Defect_Can_Edit) {
		this.second_Baby_Have_Physiological_Defect_Can_Edit = second_Baby_Have_Physiological_Defect_Can_Edit;
	}
	
	public String getSecond_Baby_Physiological_Defect() {
		return second_Baby_Physiological_Defect;
	}
	
	public void setSecond_Baby_Physiological_Defect(String second_Baby_Physiological_Defect) {
		this.second_Baby_Physiological_Defect = second_Baby_Physiological_Defect;
	}
	
	public int getSecond_Baby_Physiological_Defect_Can_Edit() {
		return second_Baby_Physiological_Defect_Can_Edit;
	}
	
	public void setSecond_Baby_Physiological_Defect_Can_Edit(int second_Baby_Physiological_Defect_Can_Edit) {
		this.second_Baby_Physiological_Defect_Can_Edit = second_Baby_Physiological_Defect_Can_Edit;
	}
	
	public String getThird_Baby_Weight() {
		return third_Baby_Weight;
	}
	
	public void setThird_Baby_Weight(String third_Baby_Weight) {
		this.third_Baby_Weight = third_Baby_Weight;
	}
	
	public int getThird_Baby_Weight_Can_Edit() {
		return third_Baby_Weight_Can_Edit;
	}
	
	public void setThird_Baby_Weight_Can_Edit(int third_Baby_Weight_Can_Edit) {
		this.third_Baby_Weight_Can_Edit = third_Baby_Weight_Can_Edit;
	}
	
	public String getThird_Baby_Height() {
		return third_Baby_Height;
	}
	
	public void setThird_Baby_Height(String third_Baby_Height) {
		this.third_Baby_Height = third_Baby_Height;
	}
	
	public int getThird_Baby_Height_Can_Edit() {
		return third_Baby_Height_Can_Edit;
	}
	
	public void setThird_Baby_Height_Can_Edit(int third_Baby_Height_Can_Edit) {
		this.third_Baby_Height_Can_Edit = third_Baby_Height_Can_Edit;
	}
	
	public String getThird_Baby_Have_Physiological_Defect() {
		return third_Baby_Have_Physiological_Defect;
	}
	
	public void setThird_Baby_Have_Physiological_Defect(String third_Baby_Have_Physiological_Defect) {
		this.third_Baby_Have_Physiological_Defect = third_Baby_Have_Physiological_Defect;
	}
	
	public int getThird_Baby_Have_Physiological_Defect_Can_Edit() {
		return third_Baby_Have_Physiological_Defect_Can_Edit;
	}
	
	public void setThird_Baby_Have_Physiological_Defect_Can_Edit(int third_Baby_Have_Physiological_Defect_Can_Edit) {
		this.third_Baby_Have_Physiological_Defect_Can_Edit = third_Baby_Have_Physiological_Defect_Can_Edit;
	}
	
	public String getThird_Baby_Physiological_Defect() {
		return third_Baby_Physiological_Defect;
	}
	
	public void setThird_Baby_Physiological_Defect(String third_Baby_Physiological_Defect) {
		this.third_Baby_Physiological_Defect = third_Baby_Physiological_Defect;
	}
	
	public int getThird_Baby_Physiological_Defect_Can_Edit() {
		return third_Baby_Physiological_Defect_Can_Edit;
	}
	
	public void setThird_Baby_Physiological_Defect_Can_Edit(int third_Baby_Physiological_Defect_Can_Edit) {
		this.third_Baby_Physiological_Defect_Can_Edit = third_Baby_Physiological_Defect_Can_Edit;
	}
	
}
