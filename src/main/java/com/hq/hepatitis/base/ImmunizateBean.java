/*
 * Serializable record of one baby's vaccination dates: user id, baby number, and four date strings
 * (first HBV, first HBIG, second HBV, third HBV). Each date has an int flag whose name says
 * whether it can be edited. Equality and hashing look only at the four date strings, so records
 * for different users or babies with the same dates count as equal. The editable flags also play
 * no part in equality.
 */
package com.hq.hepatitis.base;

import java.io.Serializable;

public class ImmunizateBean implements Serializable {
    private String user_Id;
    private int baby_No;
    private String first_Inoculated_HBV_Day;
    /**
     * Stored as an int rather than a boolean; the code shown gives no meaning to particular
     * values.
     */
    private int first_HBV_Day_Can_Be_Edited;
    private String first_Inoculated_HBIG_Day;
    private int first_HBIG_Day_Can_Be_Edited;

    private String  second_Inoculated_HBV_Day;
    private int second_HBV_Day_Can_Be_Edited;

    private String third_Inoculated_HBV_Day;
    private int third_HBV_Day_Can_Be_Edited;
    /**
     * Returns a constant and inspects no field, so a bean with every field unset still reports
     * false.
     */
    public boolean isNull(){
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImmunizateBean that = (ImmunizateBean) o;

        if (first_Inoculated_HBV_Day != null ? !first_Inoculated_HBV_Day.equals(that.first_Inoculated_HBV_Day) : that.first_Inoculated_HBV_Day != null)
            return false;
        if (first_Inoculated_HBIG_Day != null ? !first_Inoculated_HBIG_Day.equals(that.first_Inoculated_HBIG_Day) : that.first_Inoculated_HBIG_Day != null)
            return false;
        if (second_Inoculated_HBV_Day != null ? !second_Inoculated_HBV_Day.equals(that.second_Inoculated_HBV_Day) : that.second_Inoculated_HBV_Day != null)
            return false;
        return third_Inoculated_HBV_Day != null ? third_Inoculated_HBV_Day.equals(that.third_Inoculated_HBV_Day) : that.third_Inoculated_HBV_Day == null;

    }

    @Override
    public int hashCode() {
        // Combines the same four strings as equals with the usual 31 multiplier, counting null as
        // 0, so equal beans always hash alike; a bean with all four dates null hashes to 0.
        int result = first_Inoculated_HBV_Day != null ? first_Inoculated_HBV_Day.hashCode() : 0;
        result = 31 * result + (first_Inoculated_HBIG_Day != null ? first_Inoculated_HBIG_Day.hashCode() : 0);
        result = 31 * result + (second_Inoculated_HBV_Day != null ? second_Inoculated_HBV_Day.hashCode() : 0);
        result = 31 * result + (third_Inoculated_HBV_Day != null ? third_Inoculated_HBV_Day.hashCode() : 0);
        return result;
    }

    public String getUser_Id() {
        return user_Id;
    }

    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

    public int getBaby_No() {
        return baby_No;
    }

    public void setBaby_No(int baby_No) {
        this.baby_No = baby_No;
    }

    public String getFirst_Inoculated_HBV_Day() {
        return first_Inoculated_HBV_Day;
    }

    public void setFirst_Inoculated_HBV_Day(String first_Inoculated_HBV_Day) {
        this.first_Inoculated_HBV_Day = first_Inoculated_HBV_Day;
    }

    /**
     * Despite the is prefix, this returns the raw int flag as stored, not a boolean.
     */
    public int isFirst_HBV_Day_Can_Be_Edited() {
        return first_HBV_Day_Can_Be_Edited;
    }

    public void setFirst_HBV_Day_Can_Be_Edited(int first_HBV_Day_Can_Be_Edited) {
        this.first_HBV_Day_Can_Be_Edited = first_HBV_Day_Can_Be_Edited;
    }

    public String getFirst_Inoculated_HBIG_Day() {
        return first_Inoculated_HBIG_Day;
    }

    public void setFirst_Inoculated_HBIG_Day(String first_Inoculated_HBIG_Day) {
        this.first_Inoculated_HBIG_Day = first_Inoculated_HBIG_Day;
    }

    public int isFirst_HBIG_Day_Can_Be_Edited() {
        return first_HBIG_Day_Can_Be_Edited;
    }

    public void setFirst_HBIG_Day_Can_Be_Edited(int first_HBIG_Day_Can_Be_Edited) {
        this.first_HBIG_Day_Can_Be_Edited = first_HBIG_Day_Can_Be_Edited;
    }

    public String getSecond_Inoculated_HBV_Day() {
        return second_Inoculated_HBV_Day;
    }

    public void setSecond_Inoculated_HBV_Day(String second_Inoculated_HBV_Day) {
        this.second_Inoculated_HBV_Day = second_Inoculated_HBV_Day;
    }

    public int isSecond_HBV_Day_Can_Be_Edited() {
        return second_HBV_Day_Can_Be_Edited;
    }

    public void setSecond_HBV_Day_Can_Be_Edited(int second_HBV_Day_Can_Be_Edited) {
        this.second_HBV_Day_Can_Be_Edited = second_HBV_Day_Can_Be_Edited;
    }

    public String getThird_Inoculated_HBV_Day() {
        return third_Inoculated_HBV_Day;
    }

    public void setThird_Inoculated_HBV_Day(String third_Inoculated_HBV_Day) {
        this.third_Inoculated_HBV_Day = third_Inoculated_HBV_Day;
    }

    public int isThird_HBV_Day_Can_Be_Edited() {
        return third_HBV_Day_Can_Be_Edited;
    }

    public void setThird_HBV_Day_Can_Be_Edited(int third_HBV_Day_Can_Be_Edited) {
        this.third_HBV_Day_Can_Be_Edited = third_HBV_Day_Can_Be_Edited;
    }



}
