/*
 * Maps a doctor-assignment response with up to three per-specialty doctor records into a
 * MyDoctorModel. Each nested bean copies its six string fields into the matching model part. The
 * outer transform calls each nested transform and decides which parts are present. It also decides
 * which single doctor gets the (主治医生) suffix added to the name. A record counts as present only
 * when both the record and its doctor_Name are non-null, so all three records must be set before
 * transform runs.
 */
package com.hq.hepatitis.bean;

import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.viewmodel.Mapper;
import com.hq.hepatitis.viewmodel.MyDoctorModel;

/**
 * Implements Mapper so a caller can turn the filled record into its model through transform; the
 * three record fields stay null until their setters run.
 */
public class MyDoctorBean  implements Mapper<MyDoctorModel> {


    /**
     * pediatricsVo : {"doctor_Photo":"string","doctor_Name":"string","title_Name":"string","hospital_Name":"string","department_Name":"string","doctor_Major":"string"}
     * infectionVo : {"doctor_Photo":"","doctor_Name":"","title_Name":"","hospital_Name":"","department_Name":"","doctor_Major":""}
     * obstetricsVo : {"doctor_Photo":"string","doctor_Name":"string","title_Name":"string","hospital_Name":"string","department_Name":"string","doctor_Major":"string"}
     */

    private PediatricsVoBean pediatricsVo;
    /**
     * Any of these records may be null; transform treats a null record the same as one whose
     * doctor name is null.
     */
    private InfectionVoBean infectionVo;
    private ObstetricsVoBean obstetricsVo;

    public PediatricsVoBean getPediatricsVo() {
        return pediatricsVo;
    }

    public void setPediatricsVo(PediatricsVoBean pediatricsVo) {
        this.pediatricsVo = pediatricsVo;
    }

    public InfectionVoBean getInfectionVo() {
        return infectionVo;
    }

    public void setInfectionVo(InfectionVoBean infectionVo) {
        this.infectionVo = infectionVo;
    }

    public ObstetricsVoBean getObstetricsVo() {
        return obstetricsVo;
    }

    public void setObstetricsVo(ObstetricsVoBean obstetricsVo) {
        this.obstetricsVo = obstetricsVo;
    }


    /**
     * Builds the model in a fixed order: infection, then obstetrics, then pediatrics. Each later
     * suffix check reads the has-flags set by the earlier blocks, so reordering the blocks changes
     * which doctor gets the suffix.
     */
    @Override
    public MyDoctorModel transform() {
        MyDoctorModel myDoctorModel = new MyDoctorModel();
        // Only a null name rules a record out. An empty name, like the all-empty infectionVo
        // sample above, still counts as present, sets hasInfection and gets the suffix.
        if (getInfectionVo() != null && getInfectionVo().getDoctor_Name() != null) {
            myDoctorModel.hasInfection = true;
            myDoctorModel.infection = getInfectionVo().transform();
            // Infection has top priority: whenever an infection doctor is present, its name gets
            // the suffix and neither later block adds one.
            myDoctorModel.infection.name += "(主治医生)";
        }else{
            myDoctorModel.hasInfection = false;
        }

        if (getObstetricsVo() != null && getObstetricsVo().getDoctor_Name() != null) {
            myDoctorModel.hasObstetrics = true;
            myDoctorModel.obstetrics = getObstetricsVo().transform();
            // Obstetrics gets the suffix only when there is no infection doctor. Example:
            // infection null, obstetrics named A, pediatrics named B gives the names A(主治医生) and
            // plain B.
            if(!myDoctorModel.hasInfection && myDoctorModel.hasObstetrics){
                myDoctorModel.obstetrics.name += "(主治医生)";
            }
        }else{
            myDoctorModel.hasObstetrics = false;
        }

        if (getPediatricsVo() != null && getPediatricsVo().getDoctor_Name() != null) {
            myDoctorModel.hasPediatrics = true;
            myDoctorModel.pediatrics = getPediatricsVo().transform();
            // Pediatrics gets the suffix only as the last fallback, when both earlier flags are
            // false, so at most one of the three names ends up with the suffix.
            if(!myDoctorModel.hasInfection && !myDoctorModel.hasObstetrics && myDoctorModel.hasPediatrics){
                myDoctorModel.pediatrics.name += "(主治医生)";
            }
        }else{
            myDoctorModel.hasPediatrics = false;
        }



        // Parts whose flag is false are never assigned here, so readers of the model should check
        // hasInfection, hasObstetrics and hasPediatrics before using the matching part.
        return myDoctorModel;
    }

    /**
     * Pediatrics doctor record whose fields mirror the keys listed below; its doctor_Name alone
     * decides, in the outer transform, whether this record is used.
     */
    public static class PediatricsVoBean  implements Mapper<MyDoctorModel.Pediatrics> {
        /**
         * doctor_Photo : string
         * doctor_Name : string
         * title_Name : string
         * hospital_Name : string
         * department_Name : string
         * doctor_Major : string
         */

        private String doctor_Photo;
        private String doctor_Name;
        private String title_Name;
        private String hospital_Name;
        private String department_Name;
        private String doctor_Major;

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

        /**
         * Passes each field through StringUtils.getS into a fresh Pediatrics part. doctor_Photo
         * goes to avatar and title_Name to position, so the model names differ from the source
         * keys.
         */
        @Override
        public MyDoctorModel.Pediatrics transform() {
            MyDoctorModel.Pediatrics pediatrics = new MyDoctorModel.Pediatrics();
            pediatrics.avatar = StringUtils.getS(getDoctor_Photo());
            pediatrics.name = StringUtils.getS(getDoctor_Name());
            pediatrics.hospital = StringUtils.getS(getHospital_Name());
            pediatrics.department = StringUtils.getS(getDepartment_Name());
            pediatrics.major = StringUtils.getS(getDoctor_Major());
            pediatrics.position = StringUtils.getS(getTitle_Name());
            return pediatrics;
        }
    }

    /**
     * Infection doctor record with the same six fields; its transformed name gets the suffix
     * whenever the record is present.
     */
    public static class InfectionVoBean   implements Mapper<MyDoctorModel.Infection>{
        /**
         * doctor_Photo :
         * doctor_Name :
         * title_Name :
         * hospital_Name :
         * department_Name :
         * doctor_Major :
         */

        private String doctor_Photo;
        private String doctor_Name;
        private String title_Name;
        private String hospital_Name;
        private String department_Name;
        private String doctor_Major;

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


        /**
         * Same field mapping as the pediatrics transform, producing an Infection part.
         */
        @Override
        public MyDoctorModel.Infection transform() {
            MyDoctorModel.Infection infection = new MyDoctorModel.Infection();
            infection.avatar = StringUtils.getS(getDoctor_Photo());
            infection.name = StringUtils.getS(getDoctor_Name());
            infection.hospital = StringUtils.getS(getHospital_Name());
            infection.department = StringUtils.getS(getDepartment_Name());
            infection.major = StringUtils.getS(getDoctor_Major());
            infection.position = StringUtils.getS(getTitle_Name());
            return infection;
        }
    }

    /**
     * Obstetrics doctor record with the same six fields; its name gets the suffix only when no
     * infection doctor is present.
     */
    public static class ObstetricsVoBean  implements Mapper<MyDoctorModel.Obstetrics>{
        /**
         * doctor_Photo : string
         * doctor_Name : string
         * title_Name : string
         * hospital_Name : string
         * department_Name : string
         * doctor_Major : string
         */

        private String doctor_Photo;
        private String doctor_Name;
        private String title_Name;
        private String hospital_Name;
        private String department_Name;
        private String doctor_Major;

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


        /**
         * Same field mapping again, producing an Obstetrics part. A change to any of the three
         * mappings must be repeated in the other two to keep the parts consistent.
         */
        @Override
        public MyDoctorModel.Obstetrics transform() {
            MyDoctorModel.Obstetrics obstetrics = new MyDoctorModel.Obstetrics();
            obstetrics.avatar = StringUtils.getS(getDoctor_Photo());
            obstetrics.name = StringUtils.getS(getDoctor_Name());
            obstetrics.hospital = StringUtils.getS(getHospital_Name());
            obstetrics.department = StringUtils.getS(getDepartment_Name());
            obstetrics.major = StringUtils.getS(getDoctor_Major());
            obstetrics.position = StringUtils.getS(getTitle_Name());
            return obstetrics;
        }
    }
}
