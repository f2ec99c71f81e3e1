/*
 * Serializable holder for a hospital's id and name as public strings.
 */
package com.hq.hepatitis.viewmodel;

import java.io.Serializable;

public class HospitalModel implements Serializable{
    public String id;
    public String name;
}
