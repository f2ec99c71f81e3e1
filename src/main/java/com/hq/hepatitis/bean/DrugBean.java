/*
 * Carries one medication record as a serializable bean: string fields for dose, times, ids,
 * status, way and user, an int type, and an edit flag. Equality rests on only four fields, the
 * name and the start, end and drug times, so two records differing only in dose, status, way,
 * type, user, id or edit flag count as equal and collapse together in hash sets and maps.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

public class DrugBean implements Serializable {

    private String dose;
    private String end_Time;
    private String extend_Id;
    private String name;
    private String start_Time;
    private String status;
    /**
     * A primitive int, so an unset type reads as 0, never null.
     */
    private int type;
    private String user_Id;
    private String way;
    private String drug_Time;

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getEnd_Time() {
        return end_Time;
    }

    public void setEnd_Time(String end_Time) {
        this.end_Time = end_Time;
    }

    public String getExtend_Id() {
        return extend_Id;
    }

    public void setExtend_Id(String extend_Id) {
        this.extend_Id = extend_Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_Time() {
        return start_Time;
    }

    public void setStart_Time(String start_Time) {
        this.start_Time = start_Time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_Id() {
        return user_Id;
    }

    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getDrug_Time() {
        return drug_Time;
    }

    public void setDrug_Time(String drug_Time) {
        this.drug_Time = drug_Time;
    }

    /**
     * Starts as true, so a bean built without calling the setter counts as editable.
     */
    private boolean can_Be_Edited = true;

    public boolean isCan_Be_Edited() {
        return can_Be_Edited;
    }

    public void setCan_Be_Edited(boolean can_Be_Edited) {
        this.can_Be_Edited = can_Be_Edited;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // DrugBean.
        if (o == null || getClass() != o.getClass()) return false;

        DrugBean drugBean = (DrugBean) o;

        // Each comparison treats two nulls as a match and null against a value as a mismatch.
        if (end_Time != null ? !end_Time.equals(drugBean.end_Time) : drugBean.end_Time != null)
            return false;
        if (name != null ? !name.equals(drugBean.name) : drugBean.name != null) return false;
        if (start_Time != null ? !start_Time.equals(drugBean.start_Time) : drugBean.start_Time != null)
            return false;
        return drug_Time != null ? drug_Time.equals(drugBean.drug_Time) : drugBean.drug_Time == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, null as 0, in a 31-multiplier chain, so equal
        // beans hash alike; with all four null the result is 0.
        int result = end_Time != null ? end_Time.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (start_Time != null ? start_Time.hashCode() : 0);
        result = 31 * result + (drug_Time != null ? drug_Time.hashCode() : 0);
        return result;
    }
}
