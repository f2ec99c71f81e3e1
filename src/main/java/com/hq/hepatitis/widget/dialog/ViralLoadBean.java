/*
 * Viral-load result: finals holds the full text, num the mantissa, index the exponent and unit the
 * chosen unit.
 */
package com.hq.hepatitis.widget.dialog;

public class ViralLoadBean {
    public int index;
    public String unit;
    public String finals;
    public String num;

    public ViralLoadBean(String finals, String num, Integer index, String unit) {
        this.finals = finals;
        this.num = num;
        this.index = index;
        this.unit = unit;
    }
}
