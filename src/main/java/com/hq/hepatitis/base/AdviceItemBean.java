/*
 * Holds one consultation record as plain strings (test results for the pregnancy and for each of
 * three baby years, the advice text and its context), with a getter and setter per field and no
 * checks or conversion. It is Serializable, so it can be passed whole between components. Equality
 * and hashing are value-based and null-safe over ten of the thirteen fields:
 * suggestion_Create_Time, pregnancy_States and baby_Count are left out, so two beans that differ
 * only in those compare equal and hash alike.
 */
package com.hq.hepatitis.base;

import java.io.Serializable;

public class AdviceItemBean implements Serializable {
    private String liver_HBV_DNA_Result;// 肝功能检验检测结果
    private String check_Liver_B;
    private String consulting_Suggestion;// 咨询建议
    private String suggestion_Create_Time;// 建议创建时间
    private String pregnancy_States;// 孕期状态
    private String quantitative_HBsAg_Result;// 孕期 乙肝定量检验结果
    private String baby_One_Liver_HBV_DNA_Result;// 新生儿 第一年
    private String baby_One_Quantitative_HBsAg_Result;// 新生儿 乙肝定量检验结果
    private String baby_Two_Liver_HBV_DNA_Result;// 新生儿 第二年
    private String baby_Two_Quantitative_HBsAg_Result;// 新生儿 乙肝定量检验结果
    private String baby_There_Liver_HBV_DNA_Result;// 新生儿 第三年
    private String baby_There_Quantitative_HBsAg_Result;// 新生儿 乙肝定量检验结果
    /**
     * Kept as a String like every other field; it is not part of equals or hashCode.
     */
    private String baby_Count;

    public String getBaby_Count() {
        return baby_Count;
    }

    public void setBaby_Count(String baby_Count) {
        this.baby_Count = baby_Count;
    }

    public String getQuantitative_HBsAg_Result() {
        return quantitative_HBsAg_Result;
    }

    public void setQuantitative_HBsAg_Result(String quantitative_HBsAg_Result) {
        this.quantitative_HBsAg_Result = quantitative_HBsAg_Result;
    }

    public String getLiver_HBV_DNA_Result() {
        return liver_HBV_DNA_Result;
    }

    public void setLiver_HBV_DNA_Result(String liver_HBV_DNA_Result) {
        this.liver_HBV_DNA_Result = liver_HBV_DNA_Result;
    }

    public String getCheck_Liver_B() {
        return check_Liver_B;
    }

    public void setCheck_Liver_B(String check_Liver_B) {
        this.check_Liver_B = check_Liver_B;
    }

    public String getConsulting_Suggestion() {
        return consulting_Suggestion;
    }

    public void setConsulting_Suggestion(String consulting_Suggestion) {
        this.consulting_Suggestion = consulting_Suggestion;
    }

    public String getSuggestion_Create_Time() {
        return suggestion_Create_Time;
    }

    public void setSuggestion_Create_Time(String suggestion_Create_Time) {
        this.suggestion_Create_Time = suggestion_Create_Time;
    }

    public String getPregnancy_States() {
        return pregnancy_States;
    }

    public void setPregnancy_States(String pregnancy_States) {
        this.pregnancy_States = pregnancy_States;
    }

    public String getBaby_One_Liver_HBV_DNA_Result() {
        return baby_One_Liver_HBV_DNA_Result;
    }

    public void setBaby_One_Liver_HBV_DNA_Result(
            String baby_One_Liver_HBV_DNA_Result) {
        this.baby_One_Liver_HBV_DNA_Result = baby_One_Liver_HBV_DNA_Result;
    }

    public String getBaby_One_Quantitative_HBsAg_Result() {
        return baby_One_Quantitative_HBsAg_Result;
    }

    public void setBaby_One_Quantitative_HBsAg_Result(
            String baby_One_Quantitative_HBsAg_Result) {
        this.baby_One_Quantitative_HBsAg_Result = baby_One_Quantitative_HBsAg_Result;
    }

    public String getBaby_Two_Liver_HBV_DNA_Result() {
        return baby_Two_Liver_HBV_DNA_Result;
    }

    public void setBaby_Two_Liver_HBV_DNA_Result(
            String baby_Two_Liver_HBV_DNA_Result) {
        this.baby_Two_Liver_HBV_DNA_Result = baby_Two_Liver_HBV_DNA_Result;
    }

    public String getBaby_Two_Quantitative_HBsAg_Result() {
        return baby_Two_Quantitative_HBsAg_Result;
    }

    public void setBaby_Two_Quantitative_HBsAg_Result(
            String baby_Two_Quantitative_HBsAg_Result) {
        this.baby_Two_Quantitative_HBsAg_Result = baby_Two_Quantitative_HBsAg_Result;
    }

    public String getBaby_There_Liver_HBV_DNA_Result() {
        return baby_There_Liver_HBV_DNA_Result;
    }

    public void setBaby_There_Liver_HBV_DNA_Result(
            String baby_There_Liver_HBV_DNA_Result) {
        this.baby_There_Liver_HBV_DNA_Result = baby_There_Liver_HBV_DNA_Result;
    }

    public String getBaby_There_Quantitative_HBsAg_Result() {
        return baby_There_Quantitative_HBsAg_Result;
    }

    public void setBaby_There_Quantitative_HBsAg_Result(
            String baby_There_Quantitative_HBsAg_Result) {
        this.baby_There_Quantitative_HBsAg_Result = baby_There_Quantitative_HBsAg_Result;
    }

    /**
     * Compares field by field in the same order that hashCode folds them; the two methods must
     * cover the same fields, or equal beans could hash differently and break lookups in hash-based
     * collections.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: a bean always equals itself without comparing any fields.
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals an
        // AdviceItemBean even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        AdviceItemBean that = (AdviceItemBean) o;

        // Null-safe pattern: if this field is set, compare with String.equals; if it is null, the
        // other must be null too. So null and null match, while null and "" do not.
        if (quantitative_HBsAg_Result != null ? !quantitative_HBsAg_Result.equals(that.quantitative_HBsAg_Result) : that.quantitative_HBsAg_Result != null)
            return false;
        if (liver_HBV_DNA_Result != null ? !liver_HBV_DNA_Result.equals(that.liver_HBV_DNA_Result) : that.liver_HBV_DNA_Result != null)
            return false;
        if (check_Liver_B != null ? !check_Liver_B.equals(that.check_Liver_B) : that.check_Liver_B != null)
            return false;
        if (consulting_Suggestion != null ? !consulting_Suggestion.equals(that.consulting_Suggestion) : that.consulting_Suggestion != null)
            return false;
        if (baby_One_Liver_HBV_DNA_Result != null ? !baby_One_Liver_HBV_DNA_Result.equals(that.baby_One_Liver_HBV_DNA_Result) : that.baby_One_Liver_HBV_DNA_Result != null)
            return false;
        if (baby_One_Quantitative_HBsAg_Result != null ? !baby_One_Quantitative_HBsAg_Result.equals(that.baby_One_Quantitative_HBsAg_Result) : that.baby_One_Quantitative_HBsAg_Result != null)
            return false;
        if (baby_Two_Liver_HBV_DNA_Result != null ? !baby_Two_Liver_HBV_DNA_Result.equals(that.baby_Two_Liver_HBV_DNA_Result) : that.baby_Two_Liver_HBV_DNA_Result != null)
            return false;
        if (baby_Two_Quantitative_HBsAg_Result != null ? !baby_Two_Quantitative_HBsAg_Result.equals(that.baby_Two_Quantitative_HBsAg_Result) : that.baby_Two_Quantitative_HBsAg_Result != null)
            return false;
        if (baby_There_Liver_HBV_DNA_Result != null ? !baby_There_Liver_HBV_DNA_Result.equals(that.baby_There_Liver_HBV_DNA_Result) : that.baby_There_Liver_HBV_DNA_Result != null)
            return false;
        // The last compared field gives the result directly instead of through another if.
        return baby_There_Quantitative_HBsAg_Result != null ? baby_There_Quantitative_HBsAg_Result.equals(that.baby_There_Quantitative_HBsAg_Result) : that.baby_There_Quantitative_HBsAg_Result == null;

    }

    @Override
    public int hashCode() {
        // Starts from the first field's hash, or 0 when it is null, so a bean with every included
        // field null hashes to 0.
        int result = quantitative_HBsAg_Result != null ? quantitative_HBsAg_Result.hashCode() : 0;
        // Each step multiplies the running value by 31 and adds the next field's hash. Int
        // overflow simply wraps around. For example, if only quantitative_HBsAg_Result is "a"
        // (hash 97) and the rest are null, the result is 97 multiplied by 31 nine times, wrapped
        // to int.
        result = 31 * result + (liver_HBV_DNA_Result != null ? liver_HBV_DNA_Result.hashCode() : 0);
        result = 31 * result + (check_Liver_B != null ? check_Liver_B.hashCode() : 0);
        result = 31 * result + (consulting_Suggestion != null ? consulting_Suggestion.hashCode() : 0);
        result = 31 * result + (baby_One_Liver_HBV_DNA_Result != null ? baby_One_Liver_HBV_DNA_Result.hashCode() : 0);
        result = 31 * result + (baby_One_Quantitative_HBsAg_Result != null ? baby_One_Quantitative_HBsAg_Result.hashCode() : 0);
        result = 31 * result + (baby_Two_Liver_HBV_DNA_Result != null ? baby_Two_Liver_HBV_DNA_Result.hashCode() : 0);
        result = 31 * result + (baby_Two_Quantitative_HBsAg_Result != null ? baby_Two_Quantitative_HBsAg_Result.hashCode() : 0);
        result = 31 * result + (baby_There_Liver_HBV_DNA_Result != null ? baby_There_Liver_HBV_DNA_Result.hashCode() : 0);
        result = 31 * result + (baby_There_Quantitative_HBsAg_Result != null ? baby_There_Quantitative_HBsAg_Result.hashCode() : 0);
        return result;
    }
}
