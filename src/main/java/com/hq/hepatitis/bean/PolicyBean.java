/*
 * Plain holder for a policy's version number and publish date, both kept as unparsed strings with
 * simple getters and setters.
 */
package com.hq.hepatitis.bean;

public class PolicyBean {

    private String version_no;
    private String publish_date;

    public String getVersion_no() {
        return version_no;
    }

    public void setVersion_no(String version_no) {
        this.version_no = version_no;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }
}
