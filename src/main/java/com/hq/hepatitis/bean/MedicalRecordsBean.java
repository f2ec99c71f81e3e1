/*
 * Groups one record into a base-info object plus nine lists of dated entries, each entry type
 * declared as a static nested class below. Every getter returns the stored reference, and every
 * setter replaces it with no copy, validation or null handling, so a list taken from a getter is
 * the live list inside the bean. The outer class and all ten nested classes implement
 * Serializable, so the whole graph can be written with Java serialization, provided the List
 * objects actually set are serializable implementations. Dates and most results are plain Strings
 * that are neither parsed nor checked here.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor its nested classes declare a serialVersionUID, so each gets a
 * JVM-computed id tied to its fields; changing any field breaks reading back instances serialized
 * before the change.
 */
public class MedicalRecordsBean implements Serializable {


    /**
     * All ten fields start as null, and nothing here creates empty lists, so a caller iterating
     * any of them must handle null first.
     */
    private BaseInfoBean baseInfo;
    /**
     * Several list fields begin with a capital letter or contain underscores, and their getters
     * and setters are spelled to match, so a rename must change the field, getter and setter
     * together.
     */
    private List<QuantitativeBean> Quantitative;
    private List<VaginalBleedingArrayBean> vaginalBleedingArray;
    private List<HBVDNABean> HBV_DNA;
    private List<PunctureArrayBean> PunctureArray;
    private List<LiverBArrayBean> Liver_B_Array;
    private List<LiverFunctionBean> liverFunction;
    private List<QualitativeBean> Qualitative;
    /**
     * LiverDrugArray and AntiviralDrugsArray use two nested classes with identical fields, but the
     * types are distinct, so a list of one cannot be assigned to the other without converting each
     * item.
     */
    private List<LiverDrugArrayBean> LiverDrugArray;
    /**
     * Each list is typed to its own nested class, so the compiler rejects adding an entry of one
     * kind to another kind's list.
     */
    private List<AntiviralDrugsArrayBean> AntiviralDrugsArray;


    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    /**
     * Replaces the whole base-info object; setting null leaves the record with no base details,
     * and getBaseInfo then returns null.
     */
    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Returns the list held by the bean, not a copy; adding to or clearing it changes this record.
     */
    public List<QuantitativeBean> getQuantitative() {
        return Quantitative;
    }

    /**
     * The parameter differs from the field Quantitative only in letter case, and Java names are
     * case-sensitive, so the bare assignment reaches the field.
     */
    public void setQuantitative(List<QuantitativeBean> quantitative) {
        Quantitative = quantitative;
    }

    public List<VaginalBleedingArrayBean> getVaginalBleedingArray() {
        return vaginalBleedingArray;
    }

    public void setVaginalBleedingArray(List<VaginalBleedingArrayBean> vaginalBleedingArray) {
        this.vaginalBleedingArray = vaginalBleedingArray;
    }

    public List<HBVDNABean> getHBV_DNA() {
        return HBV_DNA;
    }

    /**
     * Here the parameter has exactly the field's name, so the assignment needs this; without it
     * the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setHBV_DNA(List<HBVDNABean> HBV_DNA) {
        this.HBV_DNA = HBV_DNA;
    }

    public List<PunctureArrayBean> getPunctureArray() {
        return PunctureArray;
    }

    public void setPunctureArray(List<PunctureArrayBean> punctureArray) {
        PunctureArray = punctureArray;
    }

    public List<LiverBArrayBean> getLiver_B_Array() {
        return Liver_B_Array;
    }

    public void setLiver_B_Array(List<LiverBArrayBean> liver_B_Array) {
        Liver_B_Array = liver_B_Array;
    }

    public List<LiverFunctionBean> getLiverFunction() {
        return liverFunction;
    }

    public void setLiverFunction(List<LiverFunctionBean> liverFunction) {
        this.liverFunction = liverFunction;
    }

    public List<QualitativeBean> getQualitative() {
        return Qualitative;
    }

    public void setQualitative(List<QualitativeBean> qualitative) {
        Qualitative = qualitative;
    }

    public List<LiverDrugArrayBean> getLiverDrugArray() {
        return LiverDrugArray;
    }

    public void setLiverDrugArray(List<LiverDrugArrayBean> liverDrugArray) {
        LiverDrugArray = liverDrugArray;
    }

    /**
     * Like the other list getters, returns the stored reference, which is null until
     * setAntiviralDrugsArray has been called.
     */
    public List<AntiviralDrugsArrayBean> getAntiviralDrugsArray() {
        return AntiviralDrugsArray;
    }

    public void setAntiviralDrugsArray(List<AntiviralDrugsArrayBean> antiviralDrugsArray) {
        AntiviralDrugsArray = antiviralDrugsArray;
    }

    /**
     * Holds the single set of base details; every value, dates included, is a String kept exactly
     * as set.
     */
    public static class BaseInfoBean implements Serializable {

        private String birth_Date;
        private String expected_Child_Birth_Date;
        private String hepatitis_B_Date;
        private String infected_Family_Members;
        private String last_Menstruation_Date;
        private String gestation_Status;
        private String full_Name;

        public String getGestation_Status() {
            return gestation_Status;
        }

        public void setGestation_Status(String gestation_Status) {
            this.gestation_Status = gestation_Status;
        }

        /**
         * Declared after the gestation accessors rather than with the other fields; a field's
         * position in the class body changes nothing, and default serialization still includes it
         * like every other non-transient field.
         */
        private String patient_Phone;

        public String getPatient_Phone() {
            return patient_Phone;
        }

        public void setPatient_Phone(String patient_Phone) {
            this.patient_Phone = patient_Phone;
        }

        public String getBirth_Date() {
            return birth_Date;
        }

        public void setBirth_Date(String birth_Date) {
            this.birth_Date = birth_Date;
        }

        public String getExpected_Child_Birth_Date() {
            return expected_Child_Birth_Date;
        }

        public void setExpected_Child_Birth_Date(String expected_Child_Birth_Date) {
            this.expected_Child_Birth_Date = expected_Child_Birth_Date;
        }

        public String getHepatitis_B_Date() {
            return hepatitis_B_Date;
        }

        public void setHepatitis_B_Date(String hepatitis_B_Date) {
            this.hepatitis_B_Date = hepatitis_B_Date;
        }

        public String getInfected_Family_Members() {
            return infected_Family_Members;
        }

        public void setInfected_Family_Members(String infected_Family_Members) {
            this.infected_Family_Members = infected_Family_Members;
        }

        public String getLast_Menstruation_Date() {
            return last_Menstruation_Date;
        }

        public void setLast_Menstruation_Date(String last_Menstruation_Date) {
            this.last_Menstruation_Date = last_Menstruation_Date;
        }

        public String getFull_Name() {
            return full_Name;
        }

        public void setFull_Name(String full_Name) {
            this.full_Name = full_Name;
        }

    }

    /**
     * One entry per check date; the five result fields are Strings, so any numeric comparison of
     * results needs the caller to parse them.
     */
    public static class QuantitativeBean implements Serializable {

        private String check_Quantitative_Date;
        /**
         * visit_Type is an int here, so an unset value reads as 0 rather than null; in
         * VaginalBleedingArrayBean, PunctureArrayBean and LiverBArrayBean the same name is a
         * String that reads as null when unset.
         */
        private int visit_Type;
        private String quantitative_HBsAg_Result;
        private String quantitative_HBeAg_Result;
        private String quantitative_HBsAb_Result;
        private String quantitative_HBeAb_Result;
        private String quantitative_HBcAb_Result;

        public String getCheck_Quantitative_Date() {
            return check_Quantitative_Date;
        }

        public void setCheck_Quantitative_Date(String check_Quantitative_Date) {
            this.check_Quantitative_Date = check_Quantitative_Date;
        }

        /**
         * Returns 0 for an entry whose visit type was never set, since int fields default to zero.
         */
        public int getVisit_Type() {
            return visit_Type;
        }

        public void setVisit_Type(int visit_Type) {
            this.visit_Type = visit_Type;
        }

        public String getQuantitative_HBsAg_Result() {
            return quantitative_HBsAg_Result;
        }

        public void setQuantitative_HBsAg_Result(String quantitative_HBsAg_Result) {
            this.quantitative_HBsAg_Result = quantitative_HBsAg_Result;
        }

        public String getQuantitative_HBeAg_Result() {
            return quantitative_HBeAg_Result;
        }

        public void setQuantitative_HBeAg_Result(String quantitative_HBeAg_Result) {
            this.quantitative_HBeAg_Result = quantitative_HBeAg_Result;
        }

        public String getQuantitative_HBsAb_Result() {
            return quantitative_HBsAb_Result;
        }

        public void setQuantitative_HBsAb_Result(String quantitative_HBsAb_Result) {
            this.quantitative_HBsAb_Result = quantitative_HBsAb_Result;
        }

        public String getQuantitative_HBeAb_Result() {
            return quantitative_HBeAb_Result;
        }

        public void setQuantitative_HBeAb_Result(String quantitative_HBeAb_Result) {
            this.quantitative_HBeAb_Result = quantitative_HBeAb_Result;
        }

        public String getQuantitative_HBcAb_Result() {
            return quantitative_HBcAb_Result;
        }

        public void setQuantitative_HBcAb_Result(String quantitative_HBcAb_Result) {
            this.quantitative_HBcAb_Result = quantitative_HBcAb_Result;
        }
    }

    /**
     * One entry with begin and end date Strings; nothing checks that the end date follows the
     * begin date, or that either is present.
     */
    public static class VaginalBleedingArrayBean implements Serializable {

        private String vaginal_Bleeding_Nature;
        /**
         * visit_Type is a String in this class, unlike the int in the check-result classes, so
         * code handling several entry types cannot treat visit_Type the same way for all of them.
         */
        private String visit_Type;
        private String vaginal_Bleeding_Measure;
        /**
         * Begin and end dates are independent Strings with no format rule, so sorting entries by
         * date means parsing whatever text was stored.
         */
        private String vaginal_Bleeding_Begin_Date;
        private String vaginal_Bleeding_Final;
        private String vaginal_Bleeding_End_Date;

        public String getVaginal_Bleeding_Final() {
            return vaginal_Bleeding_Final;
        }

        public void setVaginal_Bleeding_Final(String vaginal_Bleeding_Final) {
            this.vaginal_Bleeding_Final = vaginal_Bleeding_Final;
        }

        public String getVaginal_Bleeding_End_Date() {
            return vaginal_Bleeding_End_Date;
        }

        public void setVaginal_Bleeding_End_Date(String vaginal_Bleeding_End_Date) {
            this.vaginal_Bleeding_End_Date = vaginal_Bleeding_End_Date;
        }

        public String getVisit_Type() {
            return visit_Type;
        }

        public void setVisit_Type(String visit_Type) {
            this.visit_Type = visit_Type;
        }

        public String getVaginal_Bleeding_Nature() {
            return vaginal_Bleeding_Nature;
        }

        public void setVaginal_Bleeding_Nature(String vaginal_Bleeding_Nature) {
            this.vaginal_Bleeding_Nature = vaginal_Bleeding_Nature;
        }

        public String getVaginal_Bleeding_Begin_Date() {
            return vaginal_Bleeding_Begin_Date;
        }

        public void setVaginal_Bleeding_Begin_Date(String vaginal_Bleeding_Begin_Date) {
            this.vaginal_Bleeding_Begin_Date = vaginal_Bleeding_Begin_Date;
        }

        public String getVaginal_Bleeding_Measure() {
            return vaginal_Bleeding_Measure;
        }

        public void setVaginal_Bleeding_Measure(String vaginal_Bleeding_Measure) {
            this.vaginal_Bleeding_Measure = vaginal_Bleeding_Measure;
        }
    }


    /**
     * Three String fields per entry; an entry created without calling the setters holds null in
     * each one.
     */
    public static class PunctureArrayBean implements Serializable {

        private String puncture_Date;
        private String visit_Type;
        private String puncture_Type;

        public String getPuncture_Date() {
            return puncture_Date;
        }

        public void setPuncture_Date(String puncture_Date) {
            this.puncture_Date = puncture_Date;
        }

        public String getVisit_Type() {
            return visit_Type;
        }

        public void setVisit_Type(String visit_Type) {
            this.visit_Type = visit_Type;
        }

        public String getPuncture_Type() {
            return puncture_Type;
        }

        public void setPuncture_Type(String puncture_Type) {
            this.puncture_Type = puncture_Type;
        }
    }


    /**
     * Pairs a numeric final value with a String result for each check date, plus an int visit type
     * that defaults to 0.
     */
    public static class HBVDNABean implements Serializable {

        /**
         * A double, so an entry whose value was never set reads 0.0 and cannot be told apart from
         * a stored zero.
         */
        private double Liver_HBV_DNA_Final;
        private String Liver_HBV_DNA_Result;
        private String check_Liver_HBV_DNA_Date;
        private int visit_Type;

        public double getLiver_HBV_DNA_Final() {
            return Liver_HBV_DNA_Final;
        }

        public void setLiver_HBV_DNA_Final(double liver_HBV_DNA_Final) {
            Liver_HBV_DNA_Final = liver_HBV_DNA_Final;
        }

        public String getLiver_HBV_DNA_Result() {
            return Liver_HBV_DNA_Result;
        }

        public void setLiver_HBV_DNA_Result(String liver_HBV_DNA_Result) {
            Liver_HBV_DNA_Result = liver_HBV_DNA_Result;
        }

        public String getCheck_Liver_HBV_DNA_Date() {
            return check_Liver_HBV_DNA_Date;
        }

        public void setCheck_Liver_HBV_DNA_Date(String check_Liver_HBV_DNA_Date) {
            this.check_Liver_HBV_DNA_Date = check_Liver_HBV_DNA_Date;
        }

        public int getVisit_Type() {
            return visit_Type;
        }

        public void setVisit_Type(int visit_Type) {
            this.visit_Type = visit_Type;
        }

    }


    /**
     * Fields here begin with a capital letter, except visit_Type, and the getters and setters
     * follow the same spelling.
     */
    public static class LiverBArrayBean implements Serializable {

        private String Check_Liver_B_Date;
        private String visit_Type;
        /**
         * Is_Clinical_Abnormalities and Clinical_Abnormalities are two independent Strings;
         * nothing ties one to the other, so either may be set while the other stays null.
         */
        private String Is_Clinical_Abnormalities;

        private String Clinical_Abnormalities;

        public String getClinical_Abnormalities() {
            return Clinical_Abnormalities;
        }

        public void setClinical_Abnormalities(String clinical_Abnormalities) {
            Clinical_Abnormalities = clinical_Abnormalities;
        }



        public String getIs_Clinical_Abnormalities() {
            return Is_Clinical_Abnormalities;
        }

        public void setIs_Clinical_Abnormalities(String is_Clinical_Abnormalities) {
            Is_Clinical_Abnormalities = is_Clinical_Abnormalities;
        }

        public String getCheck_Liver_B_Date() {
            return Check_Liver_B_Date;
        }

        /**
         * The parameter has exactly the field's name, so this is required; without it the
         * assignment would only overwrite the parameter.
         */
        public void setCheck_Liver_B_Date(String Check_Liver_B_Date) {
            this.Check_Liver_B_Date = Check_Liver_B_Date;
        }


        public String getVisit_Type() {
            return visit_Type;
        }

        public void setVisit_Type(String visit_Type) {
            this.visit_Type = visit_Type;
        }

    }

    /**
     * Six String fields for results and the check date, plus an int visit_Type; results are stored
     * as text, so their number format is whatever the setter received.
     */
    public static class LiverFunctionBean implements Serializable {

        private String liver_AST_Result;
        private String liver_DBIL_Result;
        private String liver_ALT_Result;
        private String check_Liver_Check_Date;
        private String liver_ALB_Result;
        private String liver_TBIL_Result;
        /**
         * An int like the other check-result classes, so 0 also stands for unset.
         */
        private int visit_Type;

        public String getLiver_AST_Result() {
            return liver_AST_Result;
        }

        public void setLiver_AST_Result(String liver_AST_Result) {
            this.liver_AST_Result = liver_AST_Result;
        }

        public String getLiver_DBIL_Result() {
            return liver_DBIL_Result;
        }

        public void setLiver_DBIL_Result(String liver_DBIL_Result) {
            this.liver_DBIL_Result = liver_DBIL_Result;
        }

        public String getLiver_ALT_Result() {
            return liver_ALT_Result;
        }

        public void setLiver_ALT_Result(String liver_ALT_Result) {
            this.liver_ALT_Result = liver_ALT_Result;
        }

        public String getCheck_Liver_Check_Date() {
            return check_Liver_Check_Date;
        }

        public void setCheck_Liver_Check_Date(String check_Liver_Check_Date) {
            this.check_Liver_Check_Date = check_Liver_Check_Date;
        }

        public String getLiver_ALB_Result() {
            return liver_ALB_Result;
        }

        public void setLiver_ALB_Result(String liver_ALB_Result) {
            this.liver_ALB_Result = liver_ALB_Result;
        }

        public String getLiver_TBIL_Result() {
            return liver_TBIL_Result;
        }

        public void setLiver_TBIL_Result(String liver_TBIL_Result) {
            this.liver_TBIL_Result = liver_TBIL_Result;
        }

        public int getVisit_Type() {
            return visit_Type;
        }

        public void setVisit_Type(int visit_Type) {
            this.visit_Type = visit_Type;
        }

    }

    /**
     * Uses the same five result names as QuantitativeBean under a qualitative prefix, but the two
     * classes share no supertype, so code must handle each one separately.
     */
    public static class QualitativeBean implements Serializable {

        private String qualitative_HBeAg_Result;
        private String check_Qualitative_Date;
        private String qualitative_HBsAb_Result;
        private int visit_Type;
        private String qualitative_HBeAb_Result;
        private String qualitative_HBsAg_Result;
        private String qualitative_HBcAb_Result;

        public String getQualitative_HBeAg_Result() {
            return qualitative_HBeAg_Result;
        }

        public void setQualitative_HBeAg_Result(String qualitative_HBeAg_Result) {
            this.qualitative_HBeAg_Result = qualitative_HBeAg_Result;
        }

        public String getCheck_Qualitative_Date() {
            return check_Qualitative_Date;
        }

        public void setCheck_Qualitative_Date(String check_Qualitative_Date) {
            this.check_Qualitative_Date = check_Qualitative_Date;
        }

        public String getQualitative_HBsAb_Result() {
            return qualitative_HBsAb_Result;
        }

        public void setQualitative_HBsAb_Result(String qualitative_HBsAb_Result) {
            this.qualitative_HBsAb_Result = qualitative_HBsAb_Result;
        }

        public int getVisit_Type() {
            return visit_Type;
        }

        public void setVisit_Type(int visit_Type) {
            this.visit_Type = visit_Type;
        }

        public String getQualitative_HBeAb_Result() {
            return qualitative_HBeAb_Result;
        }

        public void setQualitative_HBeAb_Result(String qualitative_HBeAb_Result) {
            this.qualitative_HBeAb_Result = qualitative_HBeAb_Result;
        }

        public String getQualitative_HBsAg_Result() {
            return qualitative_HBsAg_Result;
        }

        public void setQualitative_HBsAg_Result(String qualitative_HBsAg_Result) {
            this.qualitative_HBsAg_Result = qualitative_HBsAg_Result;
        }

        public String getQualitative_HBcAb_Result() {
            return qualitative_HBcAb_Result;
        }

        public void setQualitative_HBcAb_Result(String qualitative_HBcAb_Result) {
            this.qualitative_HBcAb_Result = qualitative_HBcAb_Result;
        }
    }

    /**
     * Entry with a dose and start and end times, all Strings; end_Time stays null when never set,
     * and nothing checks that start comes before end.
     */
    public static class LiverDrugArrayBean implements Serializable {

        /**
         * total_Daily_Dose is a String, so no numeric check or sum is done on it here.
         */
        private String total_Daily_Dose;
        private String end_Time;
        private String drug_Common_Name;
        private String start_Time;

        public String getTotal_Daily_Dose() {
            return total_Daily_Dose;
        }

        public void setTotal_Daily_Dose(String total_Daily_Dose) {
            this.total_Daily_Dose = total_Daily_Dose;
        }

        public String getEnd_Time() {
            return end_Time;
        }

        public void setEnd_Time(String end_Time) {
            this.end_Time = end_Time;
        }

        public String getDrug_Common_Name() {
            return drug_Common_Name;
        }

        public void setDrug_Common_Name(String drug_Common_Name) {
            this.drug_Common_Name = drug_Common_Name;
        }

        public String getStart_Time() {
            return start_Time;
        }

        public void setStart_Time(String start_Time) {
            this.start_Time = start_Time;
        }
    }

    /**
     * Field for field the same as LiverDrugArrayBean, yet a separate class, so a change to one is
     * not reflected in the other.
     */
    public static class AntiviralDrugsArrayBean implements Serializable {

        private String total_Daily_Dose;
        private String end_Time;
        private String drug_Common_Name;
        private String start_Time;

        public String getTotal_Daily_Dose() {
            return total_Daily_Dose;
        }

        public void setTotal_Daily_Dose(String total_Daily_Dose) {
            this.total_Daily_Dose = total_Daily_Dose;
        }

        public String getEnd_Time() {
            return end_Time;
        }

        public void setEnd_Time(String end_Time) {
            this.end_Time = end_Time;
        }

        public String getDrug_Common_Name() {
            return drug_Common_Name;
        }

        public void setDrug_Common_Name(String drug_Common_Name) {
            this.drug_Common_Name = drug_Common_Name;
        }

        public String getStart_Time() {
            return start_Time;
        }

        public void setStart_Time(String start_Time) {
            this.start_Time = start_Time;
        }
    }


}
