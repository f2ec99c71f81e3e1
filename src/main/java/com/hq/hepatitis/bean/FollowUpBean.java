/*
 * Holds one follow-up reminder for a patient as a serializable bean of strings plus one int flag.
 * Each accessor only reads or writes its field, with no parsing, validation or defaults, so dates
 * and times stay exactly the strings that were set and any field never set reads as null, or 0 for
 * the flag.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

public class FollowUpBean implements Serializable {

    private String followUp_Remind_Content;
    /**
     * Creation and update stamps are plain strings; any ordering or comparison between them has to
     * parse them first, as nothing here does.
     */
    private String followUp_Remind_Create_Time;
    private String followUp_Remind_Date;
    private String followUp_Remind_Id;
    private String followUp_Remind_Remark;
    private String followUp_Remind_Time;
    private String followUp_Remind_Update_Time;
    /**
     * Stored apart from the reminder date and time fields; the bean neither derives nor checks one
     * from the other.
     */
    private String followUp_Time;
    /**
     * A second identifier next to followUp_Remind_Id; nothing here links the two or requires them
     * to differ.
     */
    private String id;
    /**
     * An int, not a boolean, so values other than 0 and 1 are accepted unchanged.
     */
    private int is_To_Open;
    /**
     * Patient id and name are independent fields; setting one does not fill or check the other.
     */
    private String patient_User_Id;
    private String patient_User_Name;

    public String getFollowUp_Remind_Content() {
        return followUp_Remind_Content;
    }

    public void setFollowUp_Remind_Content(String followUp_Remind_Content) {
        this.followUp_Remind_Content = followUp_Remind_Content;
    }

    public String getFollowUp_Remind_Create_Time() {
        return followUp_Remind_Create_Time;
    }

    public void setFollowUp_Remind_Create_Time(String followUp_Remind_Create_Time) {
        this.followUp_Remind_Create_Time = followUp_Remind_Create_Time;
    }

    public String getFollowUp_Remind_Date() {
        return followUp_Remind_Date;
    }

    public void setFollowUp_Remind_Date(String followUp_Remind_Date) {
        this.followUp_Remind_Date = followUp_Remind_Date;
    }

    public String getFollowUp_Remind_Id() {
        return followUp_Remind_Id;
    }

    public void setFollowUp_Remind_Id(String followUp_Remind_Id) {
        this.followUp_Remind_Id = followUp_Remind_Id;
    }

    public String getFollowUp_Remind_Remark() {
        return followUp_Remind_Remark;
    }

    public void setFollowUp_Remind_Remark(String followUp_Remind_Remark) {
        this.followUp_Remind_Remark = followUp_Remind_Remark;
    }

    public String getFollowUp_Remind_Time() {
        return followUp_Remind_Time;
    }

    public void setFollowUp_Remind_Time(String followUp_Remind_Time) {
        this.followUp_Remind_Time = followUp_Remind_Time;
    }

    public String getFollowUp_Remind_Update_Time() {
        return followUp_Remind_Update_Time;
    }

    public void setFollowUp_Remind_Update_Time(String followUp_Remind_Update_Time) {
        this.followUp_Remind_Update_Time = followUp_Remind_Update_Time;
    }

    public String getFollowUp_Time() {
        return followUp_Time;
    }

    public void setFollowUp_Time(String followUp_Time) {
        this.followUp_Time = followUp_Time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_To_Open() {
        return is_To_Open;
    }

    public void setIs_To_Open(int is_To_Open) {
        this.is_To_Open = is_To_Open;
    }

    public String getPatient_User_Id() {
        return patient_User_Id;
    }

    public void setPatient_User_Id(String patient_User_Id) {
        this.patient_User_Id = patient_User_Id;
    }

    public String getPatient_User_Name() {
        return patient_User_Name;
    }

    public void setPatient_User_Name(String patient_User_Name) {
        this.patient_User_Name = patient_User_Name;
    }
}
