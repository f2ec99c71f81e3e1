/*
 * Holds one stored chat message as flat fields: ids, sender and receiver, times, type, text
 * content, file attachment data, thumbnail, location and image size, each with a plain getter and
 * setter. Every value is text except the two length fields, which are ints. Unlike most of the
 * beans here, it does not implement Serializable, so it cannot be passed where Java serialization
 * is required.
 */
package com.hyphenate.easeui.bean;

public class HistoryMessageBean {
    /**
     * Every String field starts as null, and the getters return values exactly as stored, with no
     * defaults or trimming.
     */
    private String chat_Easemob_Uuid;
    private String chat_Created_Time;
    private String chat_Modified_Time;
    private String chat_Id;
    private String chat_Type;
    private String chat_From;
    private String chat_To;
    private String chat_Easemob_Msg_Id;
    /**
     * The message time is kept as a String, like the created and modified times. None of them is
     * parsed here, so comparing or sorting by time needs parsing by the caller.
     */
    private String chat_Time;
    private String chat_Msg_Content;
    private String chat_Msg_Type;
    /**
     * chat_Length and chat_File_Length are ints, so an unset value reads as 0 and cannot be told
     * apart from a real length of 0.
     */
    private int chat_Length;
    private int chat_File_Length;
    private String chat_File_Url;
    private String chat_File_Name;
    /**
     * The file secret is stored and returned unchanged; the bean does nothing with it except hold
     * the value.
     */
    private String chat_File_Secret;

    public String getChat_Easemob_Uuid() {
        return chat_Easemob_Uuid;
    }

    public void setChat_Easemob_Uuid(String chat_Easemob_Uuid) {
        this.chat_Easemob_Uuid = chat_Easemob_Uuid;
    }

    public String getChat_Created_Time() {
        return chat_Created_Time;
    }

    public void setChat_Created_Time(String chat_Created_Time) {
        this.chat_Created_Time = chat_Created_Time;
    }

    public String getChat_Modified_Time() {
        return chat_Modified_Time;
    }

    public void setChat_Modified_Time(String chat_Modified_Time) {
        this.chat_Modified_Time = chat_Modified_Time;
    }

    public String getChat_Id() {
        return chat_Id;
    }

    public void setChat_Id(String chat_Id) {
        this.chat_Id = chat_Id;
    }

    public String getChat_Type() {
        return chat_Type;
    }

    public void setChat_Type(String chat_Type) {
        this.chat_Type = chat_Type;
    }

    public String getChat_From() {
        return chat_From;
    }

    public void setChat_From(String chat_From) {
        this.chat_From = chat_From;
    }

    public String getChat_To() {
        return chat_To;
    }

    public void setChat_To(String chat_To) {
        this.chat_To = chat_To;
    }

    public String getChat_Easemob_Msg_Id() {
        return chat_Easemob_Msg_Id;
    }

    public void setChat_Easemob_Msg_Id(String chat_Easemob_Msg_Id) {
        this.chat_Easemob_Msg_Id = chat_Easemob_Msg_Id;
    }

    public String getChat_Time() {
        return chat_Time;
    }

    public void setChat_Time(String chat_Time) {
        this.chat_Time = chat_Time;
    }

    public String getChat_Msg_Content() {
        return chat_Msg_Content;
    }

    public void setChat_Msg_Content(String chat_Msg_Content) {
        this.chat_Msg_Content = chat_Msg_Content;
    }

    public String getChat_Msg_Type() {
        return chat_Msg_Type;
    }

    public void setChat_Msg_Type(String chat_Msg_Type) {
        this.chat_Msg_Type = chat_Msg_Type;
    }

    public int getChat_Length() {
        return chat_Length;
    }

    public void setChat_Length(int chat_Length) {
        this.chat_Length = chat_Length;
    }

    public int getChat_File_Length() {
        return chat_File_Length;
    }

    public void setChat_File_Length(int chat_File_Length) {
        this.chat_File_Length = chat_File_Length;
    }

    public String getChat_File_Url() {
        return chat_File_Url;
    }

    public void setChat_File_Url(String chat_File_Url) {
        this.chat_File_Url = chat_File_Url;
    }

    public String getChat_File_Name() {
        return chat_File_Name;
    }

    public void setChat_File_Name(String chat_File_Name) {
        this.chat_File_Name = chat_File_Name;
    }

    public String getChat_File_Secret() {
        return chat_File_Secret;
    }

    public void setChat_File_Secret(String chat_File_Secret) {
        this.chat_File_Secret = chat_File_Secret;
    }

    public String getChat_Thumb_Url() {
        return chat_Thumb_Url;
    }

    public void setChat_Thumb_Url(String chat_Thumb_Url) {
        this.chat_Thumb_Url = chat_Thumb_Url;
    }

    public String getChat_Thumb_Secret() {
        return chat_Thumb_Secret;
    }

    public void setChat_Thumb_Secret(String chat_Thumb_Secret) {
        this.chat_Thumb_Secret = chat_Thumb_Secret;
    }

    /**
     * Coordinates are Strings. A caller that needs numbers must parse them, for example with
     * Double.parseDouble, and must handle null or malformed text.
     */
    public String getChat_Position_Lat() {
        return chat_Position_Lat;
    }

    public void setChat_Position_Lat(String chat_Position_Lat) {
        this.chat_Position_Lat = chat_Position_Lat;
    }

    public String getChat_Position_Lng() {
        return chat_Position_Lng;
    }

    public void setChat_Position_Lng(String chat_Position_Lng) {
        this.chat_Position_Lng = chat_Position_Lng;
    }

    /**
     * This getter and setter keep the lowercase "position" of the field name, unlike the Lat and
     * Lng pair above.
     */
    public String getChat_position_Addr() {
        return chat_position_Addr;
    }

    public void setChat_position_Addr(String chat_position_Addr) {
        this.chat_position_Addr = chat_position_Addr;
    }

    /**
     * Image width and height are also text. For example, a stored "640" must be converted before
     * any size arithmetic.
     */
    public String getChat_Img_Width() {
        return chat_Img_Width;
    }

    public void setChat_Img_Width(String chat_Img_Width) {
        this.chat_Img_Width = chat_Img_Width;
    }

    public String getChat_Img_Height() {
        return chat_Img_Height;
    }

    public void setChat_Img_Height(String chat_Img_Height) {
        this.chat_Img_Height = chat_Img_Height;
    }

    /**
     * These seven fields are declared after the accessors that use them. Java allows this, because
     * field order in a class body does not affect access.
     */
    private String chat_Thumb_Url;
    private String chat_Thumb_Secret;
    private String chat_Position_Lat;
    private String chat_Position_Lng;
    private String chat_position_Addr;
    private String chat_Img_Width;
    private String chat_Img_Height;
}
