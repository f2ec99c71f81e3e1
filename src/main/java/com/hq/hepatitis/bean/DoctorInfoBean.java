/*
 * Holds one doctor's profile for serialization: a notice string and a list of clinic time strings
 * at the top level, with the personal and workplace fields grouped in the nested InfectionVoBean.
 * Each accessor only reads or writes its field, with no checks or copies, so any field never set
 * reads as null and callers must test for that before use.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;
import java.util.List;

public class DoctorInfoBean implements Serializable {
    private String doctor_shortNotice;  //医生门诊须知

    public String getDoctor_shortNotice() {
        return doctor_shortNotice;
    }

    public void setDoctor_shortNotice(String doctor_shortNotice) {
        this.doctor_shortNotice = doctor_shortNotice;
    }

    private InfectionVoBean doctorVo;
    /**
     * Each entry is a separate string; the bean does not parse, sort or deduplicate them, and an
     * empty list stays empty.
     */
    private List<String> doctor_clinicTime;

    public InfectionVoBean getDoctorVo() {
        return doctorVo;
    }

    public void setDoctorVo(InfectionVoBean doctorVo) {
        this.doctorVo = doctorVo;
    }

    public List<String> getDoctor_clinicTime() {
        return doctor_clinicTime;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getDoctor_clinicTime.
     */
    public void setDoctor_clinicTime(List<String> doctor_clinicTime) {
        this.doctor_clinicTime = doctor_clinicTime;
    }

    /**
     * Static nested type, so it can be created and serialized without an outer instance; all seven
     * fields are strings set only through these setters.
     */
    public static class InfectionVoBean implements Serializable {

        private String doctor_Phone;
        private String doctor_Photo;
        private String doctor_Name;
        private String title_Name;
        private String hospital_Name;
        private String department_Name;
        private String doctor_Major;

        public String getDoctor_Phone() {
            return doctor_Phone;
        }

        public void setDoctor_Phone(String doctor_Phone) {
            this.doctor_Phone = doctor_Phone;
        }

        public String getDoctor_Photo() {
            return doctor_Photo;
        }

        public void setDoctor_Photo(String doctor_Photo) {
            this.doctor_Photo = doctor_Photo;
        }

        public String getDoctor_Name() {
            return doctor_Name;
        }

        public void setDoctor_Name(String doctor_Name) {
            this.doctor_Name = doctor_Name;
        }

        public String getTitle_Name() {
            return title_Name;
        }

        public void setTitle_Name(String title_Name) {
            this.title_Name = title_Name;
        }

        public String getHospital_Name() {
            return hospital_Name;
        }

        public void setHospital_Name(String hospital_Name) {
            this.hospital_Name = hospital_Name;
        }

        public String getDepartment_Name() {
            return department_Name;
        }

        public void setDepartment_Name(String department_Name) {
            this.department_Name = department_Name;
        }

        public String getDoctor_Major() {
            return doctor_Major;
        }

        public void setDoctor_Major(String doctor_Major) {
            this.doctor_Major = doctor_Major;
        }
    }
}
