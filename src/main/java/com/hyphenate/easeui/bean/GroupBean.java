/*
 * A serializable record of one chat group: ids, name, description, photo, owner, capacity,
 * creation time, unread count and display flags, with plain accessors. The two int fields
 * groupType and chatType both start at 0. isGroup reads only chatType, so a bean whose setChatType
 * was never called counts as a group.
 */
package com.hyphenate.easeui.bean;

import java.io.Serializable;

public class GroupBean implements Serializable{
     private  int groupType = 0;
      /**
       * Two getters, is_User_Name_In_Chat_Group and isIs_User_Name_In_Chat_Group, return this same
       * field. It defaults to false.
       */
      private boolean is_User_Name_In_Chat_Group;





    /**
     * The unread count is kept as text, not as a number, so a caller must parse it and handle
     * null.
     */
    private String unRead;

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public boolean is_User_Name_In_Chat_Group() {
        return is_User_Name_In_Chat_Group ;
    }

    public String getUnRead() {
        return unRead;
    }

    public void setUnRead(String unRead) {
        this.unRead = unRead;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    private String groupLabel;



    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    private int chatType=0;

    private String chat_Group_Id;

    public String getChat_Group_Id() {
        return chat_Group_Id;
    }

    public void setChat_Group_Id(String chat_Group_Id) {
        this.chat_Group_Id = chat_Group_Id;
    }

    private String chat_Group_Create_Time;

    public String getChat_Group_Create_Time() {
        return chat_Group_Create_Time;
    }

    public void setChat_Group_Create_Time(String chat_Group_Create_Time) {
        this.chat_Group_Create_Time = chat_Group_Create_Time;
    }


    public boolean isIs_User_Name_In_Chat_Group() {
        return is_User_Name_In_Chat_Group;
    }

    public void setIs_User_Name_In_Chat_Group(boolean is_User_Name_In_Chat_Group) {
        this.is_User_Name_In_Chat_Group = is_User_Name_In_Chat_Group;
    }

    private String chat_Group_Photo;

    public String getChat_Group_Photo() {
        return chat_Group_Photo;
    }

    public void setChat_Group_Photo(String chat_Group_Photo) {
        this.chat_Group_Photo = chat_Group_Photo;
    }

    /**
     * is_Full and chat_Group_Is_Show are Strings, not booleans. They hold whatever text was
     * stored, and they are null when unset.
     */
    private String is_Full;

    public String getIs_Full() {
        return is_Full;
    }

    public void setIs_Full(String is_Full) {
        this.is_Full = is_Full;
    }

    /**
     * Because this is an int, it reads 0 rather than null when it was never set.
     */
    private int chat_Group_Max_Users;

    public int getChat_Group_Max_Users() {
        return chat_Group_Max_Users;
    }

    public void setChat_Group_Max_Users(int chat_Group_Max_Users) {
        this.chat_Group_Max_Users = chat_Group_Max_Users;
    }

    private String chat_Group_Owner;

    public String getChat_Group_Owner() {
        return chat_Group_Owner;
    }

    public void setChat_Group_Owner(String chat_Group_Owner) {
        this.chat_Group_Owner = chat_Group_Owner;
    }

    private String chat_Group_Is_Show;

    public String getChat_Group_Is_Show() {
        return chat_Group_Is_Show;
    }

    public void setChat_Group_Is_Show(String chat_Group_Is_Show) {
        this.chat_Group_Is_Show = chat_Group_Is_Show;
    }

    private String chat_Group_Name;

    public String getChat_Group_Name() {
        return chat_Group_Name;
    }

    public void setChat_Group_Name(String chat_Group_Name) {
        this.chat_Group_Name = chat_Group_Name;
    }

    private String chat_Group_Desc;

    public String getChat_Group_Desc() {
        return chat_Group_Desc;
    }

    public void setChat_Group_Desc(String chat_Group_Desc) {
        this.chat_Group_Desc = chat_Group_Desc;
    }

    /**
     * This is true only when chatType is exactly 0. For example, setChatType(1) makes it false,
     * and so does any other nonzero value. groupType is not consulted.
     */
    public boolean isGroup(){return chatType==0;}
}
