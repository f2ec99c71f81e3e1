/*
 * Holds public fields with a list of URLs; each starts null and is set directly.
 */
package com.hyphenate.easeui.bean;

import java.util.List;

public class RequestAmongs {
    public String assay_Owner_Phone;

    public List<String> assay_Url;
    public String assay_Upload_Person;

}
