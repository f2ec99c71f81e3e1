/*
 * Serializable bundle of up to three doctor records, one per department, plus three boolean flags.
 * Each record has the same six public string fields. The flags are plain fields set separately,
 * and nothing here keeps them in step with whether the matching object is null.
 */
package com.hq.hepatitis.viewmodel;

import java.io.Serializable;

public class MyDoctorModel implements Serializable{
    /**
     * The nested types are distinct classes, so a Pediatrics value cannot go into the infection
     * field despite the identical layout.
     */
    public Pediatrics pediatrics;
    public Obstetrics obstetrics;
    public Infection infection;

    public boolean hasPediatrics;
    public boolean hasInfection;
    public boolean hasObstetrics;
    /**
     * 儿科
     */
    public static class Pediatrics {
        public String hospital;//（医院名），
        public String department;//（科室名），
        public String name;//（姓名），
        public String position;//（职位），
        public String major;//（擅长领域），
        public String avatar;//（头像）
    }

    /**
     * 传染科
     */
    public static class Infection {
        public String hospital;//（医院名），
        public String department;//（科室名），
        public String name;//（姓名），
        public String position;//（职位），
        public String major;//（擅长领域），
        public String avatar;//（头像）
    }

    /**
     * 妇科
     */
    public static class Obstetrics {
        public String hospital;//（医院名），
        public String department;//（科室名），
        public String name;//（姓名），
        public String position;//（职位），
        public String major;//（擅长领域），
        public String avatar;//（头像）
    }

}
