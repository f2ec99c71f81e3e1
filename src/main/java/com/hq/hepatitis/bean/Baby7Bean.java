/*
 * Holds seven-month measurements for up to three babies of one mother, each baby having a weight
 * and a height stored as text plus an int flag per value that says whether it may be edited. The
 * record is identified by an extend id, a user id and a baby number, all Strings. Getters and
 * setters only copy values in and out, and no method reads one field to decide another. The edit
 * flags stay in step with the values only if callers keep them so.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

/**
 * 七个月宝宝数据
 */
public class Baby7Bean implements Serializable {

    /**
     * 宝宝序号（第一个宝宝/第二个宝宝....）
     */
    private String baby_num;
    /**
     * 七个月宝宝固有id
     */
    private String extend_Id;

    /**
     * 一胎婴儿体重
     */
    private String first_Baby_Seven_Weight;

    /**
     * 一胎婴儿体重能否编辑，0为不可编辑，1为可编辑
     */
    private int first_Baby_Seven_Weight_Can_Edit = 1;

    /**
     * 一胎婴儿身高
     */
    private String first_Baby_Seven_Height;

    /**
     * 一胎婴儿身高能否编辑，0为不可编辑，1为可编辑
     */
    private int first_Baby_Seven_Height_Can_Edit = 1;

    /**
     * 二胎婴儿体重/宝宝的先后自行处理
     */
    private String second_Baby_Seven_Weight;
    /**
     * 二胎婴儿体重能否编辑，0为不可编辑，1为可编辑
     */
    private int second_Baby_Seven_Weight_Can_Edit = 1;


    /**
     * 二胎婴儿身高/宝宝的先后自行处理
     */
    private String second_Baby_Seven_Height;
    /**
     * 二胎婴儿身高能否编辑，0为不可编辑，1为可编辑
     */
    private int second_Baby_Seven_Height_Can_Edit = 1;
    /**
     * 三胎婴儿体重/宝宝的先后自行处理
     */
    private String third_Baby_Seven_Weight;
    /**
     * 三胎婴儿体重能否编辑，0为不可编辑，1为可编辑
     */
    private int third_Baby_Seven_Weight_Can_Edit = 1;
    /**
     * 三胎婴儿身高/宝宝的先后自行处理
     */
    private String third_Baby_Seven_Height;
    /**
     * 三胎婴儿身高能否编辑，0为不可编辑，1为可编辑
     */
    private int third_Baby_Seven_Height_Can_Edit = 1;
    /**
     * 孕妇id
     */
    private String user_Id;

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

    /**
     * baby_num is a String, not an int, so comparing two of them with compareTo is textual: "10"
     * sorts before "2" unless the caller parses them first.
     */
    public String getBaby_num() {
        return baby_num;
    }

    public void setBaby_num(String baby_num) {
        this.baby_num = baby_num;
    }

    /**
     * Weight is kept as a String, so no unit, range or number format is checked, and an empty or
     * non-numeric value is stored unchanged.
     */
    public String getFirst_Baby_Seven_Weight() {
        return first_Baby_Seven_Weight;
    }

    public void setFirst_Baby_Seven_Weight(String first_Baby_Seven_Weight) {
        this.first_Baby_Seven_Weight = first_Baby_Seven_Weight;
    }

    /**
     * Returns 1 on a freshly constructed bean, because each of the six edit flags is initialised
     * to 1. It changes only through the matching setter, so after
     * setFirst_Baby_Seven_Weight_Can_Edit(0) this returns 0.
     */
    public int getFirst_Baby_Seven_Weight_Can_Edit() {
        return first_Baby_Seven_Weight_Can_Edit;
    }

    /**
     * Stores any int as given, and values other than 0 and 1 are not rejected, so callers must
     * keep to that pair themselves.
     */
    public void setFirst_Baby_Seven_Weight_Can_Edit(int first_Baby_Seven_Weight_Can_Edit) {
        this.first_Baby_Seven_Weight_Can_Edit = first_Baby_Seven_Weight_Can_Edit;
    }

    public String getFirst_Baby_Seven_Height() {
        return first_Baby_Seven_Height;
    }

    public void setFirst_Baby_Seven_Height(String first_Baby_Seven_Height) {
        this.first_Baby_Seven_Height = first_Baby_Seven_Height;
    }

    public int getFirst_Baby_Seven_Height_Can_Edit() {
        return first_Baby_Seven_Height_Can_Edit;
    }

    public void setFirst_Baby_Seven_Height_Can_Edit(int first_Baby_Seven_Height_Can_Edit) {
        this.first_Baby_Seven_Height_Can_Edit = first_Baby_Seven_Height_Can_Edit;
    }

    /**
     * Second-baby values are independent of the first-baby ones, and setting them never shifts or
     * reorders the slots, so the caller decides which baby lands in which slot.
     */
    public String getSecond_Baby_Seven_Weight() {
        return second_Baby_Seven_Weight;
    }

    public void setSecond_Baby_Seven_Weight(String second_Baby_Seven_Weight) {
        this.second_Baby_Seven_Weight = second_Baby_Seven_Weight;
    }

    public int getSecond_Baby_Seven_Weight_Can_Edit() {
        return second_Baby_Seven_Weight_Can_Edit;
    }

    public void setSecond_Baby_Seven_Weight_Can_Edit(int second_Baby_Seven_Weight_Can_Edit) {
        this.second_Baby_Seven_Weight_Can_Edit = second_Baby_Seven_Weight_Can_Edit;
    }

    public String getSecond_Baby_Seven_Height() {
        return second_Baby_Seven_Height;
    }

    public void setSecond_Baby_Seven_Height(String second_Baby_Seven_Height) {
        this.second_Baby_Seven_Height = second_Baby_Seven_Height;
    }

    public int getSecond_Baby_Seven_Height_Can_Edit() {
        return second_Baby_Seven_Height_Can_Edit;
    }

    public void setSecond_Baby_Seven_Height_Can_Edit(int second_Baby_Seven_Height_Can_Edit) {
        this.second_Baby_Seven_Height_Can_Edit = second_Baby_Seven_Height_Can_Edit;
    }

    /**
     * The third slot is the last one, since the bean has no field for a fourth baby.
     */
    public String getThird_Baby_Seven_Weight() {
        return third_Baby_Seven_Weight;
    }

    public void setThird_Baby_Seven_Weight(String third_Baby_Seven_Weight) {
        this.third_Baby_Seven_Weight = third_Baby_Seven_Weight;
    }

    public int getThird_Baby_Seven_Weight_Can_Edit() {
        return third_Baby_Seven_Weight_Can_Edit;
    }

    public void setThird_Baby_Seven_Weight_Can_Edit(int third_Baby_Seven_Weight_Can_Edit) {
        this.third_Baby_Seven_Weight_Can_Edit = third_Baby_Seven_Weight_Can_Edit;
    }

    public String getThird_Baby_Seven_Height() {
        return third_Baby_Seven_Height;
    }

    public void setThird_Baby_Seven_Height(String third_Baby_Seven_Height) {
        this.third_Baby_Seven_Height = third_Baby_Seven_Height;
    }

    /**
     * Like the other edit flags, this one starts at 1 and is not tied to whether the third height
     * has been set.
     */
    public int getThird_Baby_Seven_Height_Can_Edit() {
        return third_Baby_Seven_Height_Can_Edit;
    }

    public void setThird_Baby_Seven_Height_Can_Edit(int third_Baby_Seven_Height_Can_Edit) {
        this.third_Baby_Seven_Height_Can_Edit = third_Baby_Seven_Height_Can_Edit;
    }
}
