/*
 * Groups one baby's test data into one object: a base-info bean with birth details, and four lists
 * holding qualitative hepatitis B marker results, injection records, quantitative marker results
 * and HBV DNA results. Each list entry is a static nested bean with String values and an int
 * Info_Type. The tree serializes as a whole only if each concrete List assigned to the setters is
 * itself serializable, because the List interface does not require it.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;
import java.util.List;

public class BabyAssayBean implements Serializable {

    /**
     * Stays null until setBaseInfoObject is called, since the getter never creates an empty one.
     */
    private BaseInfoObjectBean baseInfoObject;
    /**
     * Fields begin with a capital letter, but Java bean property names come from the getters. For
     * example, getQualitativeArray yields the property qualitativeArray.
     */
    private List<QualitativeArrayBean> QualitativeArray;
    private List<InoculatedArrayBean> InoculatedArray;
    private List<QuantitativeArrayBean> QuantitativeArray;
    /**
     * Its getter getHBV_DNAArray yields the property HBV_DNAArray unchanged, because a name whose
     * first two letters are capitals is not decapitalised by the Java bean rules.
     */
    private List<HBVDNAArrayBean> HBV_DNAArray;

    public BaseInfoObjectBean getBaseInfoObject() {
        return baseInfoObject;
    }

    public void setBaseInfoObject(BaseInfoObjectBean baseInfoObject) {
        this.baseInfoObject = baseInfoObject;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * bean. It returns null until the setter has been called, so check before iterating.
     */
    public List<QualitativeArrayBean> getQualitativeArray() {
        return QualitativeArray;
    }

    public void setQualitativeArray(List<QualitativeArrayBean> QualitativeArray) {
        this.QualitativeArray = QualitativeArray;
    }

    public List<InoculatedArrayBean> getInoculatedArray() {
        return InoculatedArray;
    }

    public void setInoculatedArray(List<InoculatedArrayBean> InoculatedArray) {
        this.InoculatedArray = InoculatedArray;
    }

    public List<QuantitativeArrayBean> getQuantitativeArray() {
        return QuantitativeArray;
    }

    public void setQuantitativeArray(List<QuantitativeArrayBean> QuantitativeArray) {
        this.QuantitativeArray = QuantitativeArray;
    }

    public List<HBVDNAArrayBean> getHBV_DNAArray() {
        return HBV_DNAArray;
    }

    public void setHBV_DNAArray(List<HBVDNAArrayBean> HBV_DNAArray) {
        this.HBV_DNAArray = HBV_DNAArray;
    }

    /**
     * All nine values are Strings, including Weight, Height, Head_Circumference and Apgar, so
     * numbers and dates reach callers as text with no parsing or range check.
     */
    public static class BaseInfoObjectBean implements Serializable{

        private String Apgar;
        private String Blocking_Results;
        private String Head_Circumference;
        private String Height;
        private String Physiological_Defect;
        private String Weight;
        private String age;
        private String birth_Date;
        private String birth_Time;

        public String getBlocking_Results() {
            return Blocking_Results;
        }

        public void setBlocking_Results(String Blocking_Results) {
            this.Blocking_Results = Blocking_Results;
        }

        public String getApgar() {
            return Apgar;
        }

        public void setApgar(String Apgar) {
            this.Apgar = Apgar;
        }

        public String getWeight() {
            return Weight;
        }

        public void setWeight(String Weight) {
            this.Weight = Weight;
        }

        public String getBirth_Date() {
            return birth_Date;
        }

        public void setBirth_Date(String birth_Date) {
            this.birth_Date = birth_Date;
        }

        public String getPhysiological_Defect() {
            return Physiological_Defect;
        }

        public void setPhysiological_Defect(String Physiological_Defect) {
            this.Physiological_Defect = Physiological_Defect;
        }

        /**
         * age is stored apart from birth_Date and birth_Time, and nothing here derives one from
         * the others, so they can disagree if set independently.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getHeight() {
            return Height;
        }

        public void setHeight(String Height) {
            this.Height = Height;
        }

        public String getBirth_Time() {
            return birth_Time;
        }

        public void setBirth_Time(String birth_Time) {
            this.birth_Time = birth_Time;
        }

        public String getHead_Circumference() {
            return Head_Circumference;
        }

        public void setHead_Circumference(String Head_Circumference) {
            this.Head_Circumference = Head_Circumference;
        }
    }

    /**
     * Holds one dated set of qualitative results for five markers, HBsAg, HBsAb, HBeAg, HBeAb and
     * HBcAb. Each result and the check date are free text.
     */
    public static class QualitativeArrayBean implements Serializable{

        private String check_Qualitative_Date;
        private int Info_Type;
        private String qualitative_HBcAb_Result;
        private String qualitative_HBeAb_Result;
        private String qualitative_HBeAg_Result;
        private String qualitative_HBsAb_Result;
        private String qualitative_HBsAg_Result;

        /**
         * Info_Type defaults to 0 when never set, and this class reads no meaning from the number.
         */
        public int getInfo_Type() {
            return Info_Type;
        }

        public void setInfo_Type(int Info_Type) {
            this.Info_Type = Info_Type;
        }

        public String getQualitative_HBeAg_Result() {
            return qualitative_HBeAg_Result;
        }

        /**
         * The parameter starts with a capital while the field starts lower-case, and the
         * assignment still targets the field, so the property stays qualitative_HBeAg_Result.
         */
        public void setQualitative_HBeAg_Result(String Qualitative_HBeAg_Result) {
            this.qualitative_HBeAg_Result = Qualitative_HBeAg_Result;
        }

        public String getCheck_Qualitative_Date() {
            return check_Qualitative_Date;
        }

        public void setCheck_Qualitative_Date(String Check_Qualitative_Date) {
            this.check_Qualitative_Date = Check_Qualitative_Date;
        }

        public String getQualitative_HBsAb_Result() {
            return qualitative_HBsAb_Result;
        }

        public void setQualitative_HBsAb_Result(String Qualitative_HBsAb_Result) {
            this.qualitative_HBsAb_Result = Qualitative_HBsAb_Result;
        }

        public String getQualitative_HBeAb_Result() {
            return qualitative_HBeAb_Result;
        }

        public void setQualitative_HBeAb_Result(String Qualitative_HBeAb_Result) {
            this.qualitative_HBeAb_Result = Qualitative_HBeAb_Result;
        }

        public String getQualitative_HBsAg_Result() {
            return qualitative_HBsAg_Result;
        }

        public void setQualitative_HBsAg_Result(String Qualitative_HBsAg_Result) {
            this.qualitative_HBsAg_Result = Qualitative_HBsAg_Result;
        }

        public String getQualitative_HBcAb_Result() {
            return qualitative_HBcAb_Result;
        }

        public void setQualitative_HBcAb_Result(String Qualitative_HBcAb_Result) {
            this.qualitative_HBcAb_Result = Qualitative_HBcAb_Result;
        }
    }

    /**
     * Holds dose and time for two injections, HBIG and HBV, all as Strings. A record may carry one
     * injection without the other, because nothing checks that both are filled.
     */
    public static class InoculatedArrayBean implements Serializable{

        private int Info_Type;
        private String Inoculated_HBIG_Dose;
        private String Inoculated_HBIG_Time;
        private String Inoculated_HBV_Dose;
        private String Inoculated_HBV_Time;

        public String getInoculated_HBIG_Time() {
            return Inoculated_HBIG_Time;
        }

        public void setInoculated_HBIG_Time(String Inoculated_HBIG_Time) {
            this.Inoculated_HBIG_Time = Inoculated_HBIG_Time;
        }

        public String getInoculated_HBIG_Dose() {
            return Inoculated_HBIG_Dose;
        }

        public void setInoculated_HBIG_Dose(String Inoculated_HBIG_Dose) {
            this.Inoculated_HBIG_Dose = Inoculated_HBIG_Dose;
        }

        public String getInoculated_HBV_Dose() {
            return Inoculated_HBV_Dose;
        }

        public void setInoculated_HBV_Dose(String Inoculated_HBV_Dose) {
            this.Inoculated_HBV_Dose = Inoculated_HBV_Dose;
        }

        /**
         * As with the other nested beans, 0 is returned both when Info_Type was never set and when
         * it was set to 0.
         */
        public int getInfo_Type() {
            return Info_Type;
        }

        public void setInfo_Type(int Info_Type) {
            this.Info_Type = Info_Type;
        }

        public String getInoculated_HBV_Time() {
            return Inoculated_HBV_Time;
        }

        public void setInoculated_HBV_Time(String Inoculated_HBV_Time) {
            this.Inoculated_HBV_Time = Inoculated_HBV_Time;
        }
    }

    /**
     * Mirrors QualitativeArrayBean field for field under quantitative names. The results are still
     * Strings, so callers must parse them before comparing or summing.
     */
    public static class QuantitativeArrayBean  implements Serializable{

        private String check_Quantitative_Date;
        private int Info_Type;
        private String quantitative_HBcAb_Result;
        private String quantitative_HBeAb_Result;
        private String quantitative_HBeAg_Result;
        private String quantitative_HBsAb_Result;
        private String quantitative_HBsAg_Result;

        public String getQuantitative_HBeAb_Result() {
            return quantitative_HBeAb_Result;
        }

        public void setQuantitative_HBeAb_Result(String Quantitative_HBeAb_Result) {
            this.quantitative_HBeAb_Result = Quantitative_HBeAb_Result;
        }

        public String getQuantitative_HBcAb_Result() {
            return quantitative_HBcAb_Result;
        }

        public void setQuantitative_HBcAb_Result(String Quantitative_HBcAb_Result) {
            this.quantitative_HBcAb_Result = Quantitative_HBcAb_Result;
        }

        public int getInfo_Type() {
            return Info_Type;
        }

        public void setInfo_Type(int Info_Type) {
            this.Info_Type = Info_Type;
        }

        public String getCheck_Quantitative_Date() {
            return check_Quantitative_Date;
        }

        public void setCheck_Quantitative_Date(String Check_Quantitative_Date) {
            this.check_Quantitative_Date = Check_Quantitative_Date;
        }

        public String getQuantitative_HBsAg_Result() {
            return quantitative_HBsAg_Result;
        }

        public void setQuantitative_HBsAg_Result(String Quantitative_HBsAg_Result) {
            this.quantitative_HBsAg_Result = Quantitative_HBsAg_Result;
        }

        public String getQuantitative_HBsAb_Result() {
            return quantitative_HBsAb_Result;
        }

        public void setQuantitative_HBsAb_Result(String Quantitative_HBsAb_Result) {
            this.quantitative_HBsAb_Result = Quantitative_HBsAb_Result;
        }

        public String getQuantitative_HBeAg_Result() {
            return quantitative_HBeAg_Result;
        }

        public void setQuantitative_HBeAg_Result(String Quantitative_HBeAg_Result) {
            this.quantitative_HBeAg_Result = Quantitative_HBeAg_Result;
        }
    }

    /**
     * Pairs the DNA result text and its check date with Liver_HBV_DNA_Final, an int kept apart
     * from the text, and neither value is computed from the other here.
     */
    public static class HBVDNAArrayBean implements Serializable{

        private String check_Liver_HBV_DNA_Date;
        private int Info_Type;
        private int Liver_HBV_DNA_Final;
        private String Liver_HBV_DNA_Result;

        public String getLiver_HBV_DNA_Result() {
            return Liver_HBV_DNA_Result;
        }

        public void setLiver_HBV_DNA_Result(String Liver_HBV_DNA_Result) {
            this.Liver_HBV_DNA_Result = Liver_HBV_DNA_Result;
        }

        public int getInfo_Type() {
            return Info_Type;
        }

        public void setInfo_Type(int Info_Type) {
            this.Info_Type = Info_Type;
        }

        public String getCheck_Liver_HBV_DNA_Date() {
            return check_Liver_HBV_DNA_Date;
        }

        public void setCheck_Liver_HBV_DNA_Date(String Check_Liver_HBV_DNA_Date) {
            this.check_Liver_HBV_DNA_Date = Check_Liver_HBV_DNA_Date;
        }

        /**
         * Returns 0 both when the value was never set and when it was set to 0, so the two cases
         * cannot be told apart from this bean alone.
         */
        public int getLiver_HBV_DNA_Final() {
            return Liver_HBV_DNA_Final;
        }

        /**
         * Accepts any int, including negatives, without a range check.
         */
        public void setLiver_HBV_DNA_Final(int Liver_HBV_DNA_Final) {
            this.Liver_HBV_DNA_Final = Liver_HBV_DNA_Final;
        }
    }
}
