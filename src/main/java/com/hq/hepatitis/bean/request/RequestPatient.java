/*
 * Request body with a patient's identity details, two yes/no codes, a photo and a user id, all
 * filled by the one constructor.
 */
package com.hq.hepatitis.bean.request;

@Deprecated
public class RequestPatient {

    public String full_Name ;//	姓名
    public String birth_Date;//	生日
    public String id_Number;//	身份证号码
    public String nation;//	民族
    public Integer is_Hepatitis;//	是否是慢性肝炎,0:不是;1是
    public Integer is_Pregnant;//	是否怀孕，0:未怀；1：怀孕
    public String info_Photo;//	照片
    public String user_Id;//	用户ID

    /**
     * Arguments are stored in declaration order; the Integer codes accept null, which stays null
     * instead of becoming 0.
     */
    public RequestPatient(String full_Name,String birth_Date, String id_Number, String nation, Integer is_Hepatitis, Integer is_Pregnant, String info_Photo, String user_Id) {
        this.full_Name = full_Name;
        this.birth_Date = birth_Date;
        this.id_Number = id_Number;
        this.nation = nation;
        this.is_Hepatitis = is_Hepatitis;
        this.is_Pregnant = is_Pregnant;
        this.info_Photo = info_Photo;
        this.user_Id = user_Id;
    }
}
