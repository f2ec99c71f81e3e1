/*
 * A serializable holder for two lists of GroupBean, one for patient groups and one for doctor
 * groups, with plain accessors. Both lists are null until set, and each setter stores the given
 * list reference without copying it.
 */
package com.hyphenate.easeui.bean;

import java.io.Serializable;
import java.util.List;

public class GroupListBean implements Serializable{
    private List<GroupBean> patient_Chat_Group;

    public List<GroupBean> getPatient_Chat_Group() {
        return patient_Chat_Group;
    }

    public void setPatient_Chat_Group(List<GroupBean> patient_Chat_Group) {
        this.patient_Chat_Group = patient_Chat_Group;
    }

    public List<GroupBean> getDoctor_Chat_Group() {
        return doctor_Chat_Group;
    }

    public void setDoctor_Chat_Group(List<GroupBean> doctor_Chat_Group) {
        this.doctor_Chat_Group = doctor_Chat_Group;
    }

    private List<GroupBean> doctor_Chat_Group;
}
