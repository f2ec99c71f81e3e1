/*
 * Serializable model of a community post with its author, content, image URL, counters, module,
 * the current user's like state and anonymity. It also carries nested lists of comments and likes.
 * PostComment chooses between a nickname and a fixed anonymous label, and it tests the commenter
 * and the comment's target differently. PostLike is a bare record of one like. Counts and list
 * sizes are stored independently, and nothing keeps them equal.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;
import java.util.List;

public class PostBean implements Serializable {

    private String community_Posts_Id;
    private String community_Posts_Create_Person;
    private String community_Posts_Create_Person_Photo;
    private String community_Posts_Create_Person_NickName;
    private String community_Posts_Create_Time;
    private String community_Posts_Is_Official;
    private String community_Posts_Image_Url;
    private String community_Posts_Content;
    /**
     * The counters are primitive ints, so an unset count reads as 0 rather than null.
     */
    private int community_Posts_View_Count;
    private int community_Posts_Like_Count;
    private int community_Posts_Comment_Count;
    /**
     * Both lists stay null until set, so code that iterates them must handle null as well as
     * empty. Both element types implement Serializable, so the entries can be serialized with the
     * post.
     */
    private List<PostComment> community_Posts_Comment_List;
    private List<PostLike> community_Posts_Like_List;
    private String community_Module_Id;
    private String community_Module_Name;
    /**
     * Stored as an int, not a boolean; this class enforces no encoding, so the meaning of each
     * value rests with the code that sets and reads it.
     */
    private int community_Posts_Is_My_Like;

    /**
     * Accessors for the anonymity int declared just below; like the counters, it reads as 0 when
     * never set.
     */
    public int getCommunity_Posts_Is_Anonymous() {
        return community_Posts_Is_Anonymous;
    }

    public void setCommunity_Posts_Is_Anonymous(int community_Posts_Is_Anonymous) {
        this.community_Posts_Is_Anonymous = community_Posts_Is_Anonymous;
    }

    private int community_Posts_Is_Anonymous;

    public String getCommunity_Posts_Create_Person() {
        return community_Posts_Create_Person;
    }

    public void setCommunity_Posts_Create_Person(String community_Posts_Create_Person) {
        this.community_Posts_Create_Person = community_Posts_Create_Person;
    }

    /**
     * Returns the same String field as isCommunity_Posts_Is_Official further down; both getters
     * give the raw string, not a boolean.
     */
    public String getCommunity_Posts_Is_Official() {
        return community_Posts_Is_Official;
    }

    public int getCommunity_Posts_Is_My_Like() {
        return community_Posts_Is_My_Like;
    }

    public void setCommunity_Posts_Is_My_Like(int community_Posts_Is_My_Like) {
        this.community_Posts_Is_My_Like = community_Posts_Is_My_Like;
    }


    public String getCommunity_Module_Id() {
        return community_Module_Id;
    }

    public void setCommunity_Module_Id(String community_Module_Id) {
        this.community_Module_Id = community_Module_Id;
    }

    public String getCommunity_Posts_Id() {
        return community_Posts_Id;
    }

    public void setCommunity_Posts_Id(String community_Posts_Id) {
        this.community_Posts_Id = community_Posts_Id;
    }

    public String getCommunity_Posts_Create_Person_Photo() {
        return community_Posts_Create_Person_Photo;
    }

    public void setCommunity_Posts_Create_Person_Photo(String community_Posts_Create_Person_Photo) {
        this.community_Posts_Create_Person_Photo = community_Posts_Create_Person_Photo;
    }

    public String getCommunity_Posts_Create_Person_NickName() {
        return community_Posts_Create_Person_NickName;
    }

    public void setCommunity_Posts_Create_Person_NickName(String community_Posts_Create_Person_NickName) {
        this.community_Posts_Create_Person_NickName = community_Posts_Create_Person_NickName;
    }

    public String getCommunity_Posts_Create_Time() {
        return community_Posts_Create_Time;
    }

    public void setCommunity_Posts_Create_Time(String community_Posts_Create_Time) {
        this.community_Posts_Create_Time = community_Posts_Create_Time;
    }



    /**
     * Despite the is-prefix, this returns a String, so JavaBean introspection does not treat it as
     * a boolean getter; it returns the same value as getCommunity_Posts_Is_Official.
     */
    public String isCommunity_Posts_Is_Official() {
        return community_Posts_Is_Official;
    }

    public void setCommunity_Posts_Is_Official(String community_Posts_Is_Official) {
        this.community_Posts_Is_Official = community_Posts_Is_Official;
    }

    public String getCommunity_Posts_Image_Url() {
        return community_Posts_Image_Url;
    }

    public void setCommunity_Posts_Image_Url(String community_Posts_Image_Url) {
        this.community_Posts_Image_Url = community_Posts_Image_Url;
    }

    public String getCommunity_Posts_Content() {
        return community_Posts_Content;
    }

    public void setCommunity_Posts_Content(String community_Posts_Content) {
        this.community_Posts_Content = community_Posts_Content;
    }

    public int getCommunity_Posts_View_Count() {
        return community_Posts_View_Count;
    }

    public void setCommunity_Posts_View_Count(int community_Posts_View_Count) {
        this.community_Posts_View_Count = community_Posts_View_Count;
    }

    public int getCommunity_Posts_Like_Count() {
        return community_Posts_Like_Count;
    }

    public void setCommunity_Posts_Like_Count(int community_Posts_Like_Count) {
        this.community_Posts_Like_Count = community_Posts_Like_Count;
    }

    public int getCommunity_Posts_Comment_Count() {
        return community_Posts_Comment_Count;
    }

    public void setCommunity_Posts_Comment_Count(int community_Posts_Comment_Count) {
        this.community_Posts_Comment_Count = community_Posts_Comment_Count;
    }

    public List<PostComment> getCommunity_Posts_Comment_List() {
        return community_Posts_Comment_List;
    }

    public void setCommunity_Posts_Comment_List(List<PostComment> community_Posts_Comment_List) {
        this.community_Posts_Comment_List = community_Posts_Comment_List;
    }

    public List<PostLike> getCommunity_Posts_Like_List() {
        return community_Posts_Like_List;
    }

    public void setCommunity_Posts_Like_List(List<PostLike> community_Posts_Like_List) {
        this.community_Posts_Like_List = community_Posts_Like_List;
    }

    public String getCommunity_Module_Name() {
        return community_Module_Name;
    }

    public void setCommunity_Module_Name(String community_Module_Name) {
        this.community_Module_Name = community_Module_Name;
    }

    /**
     * One comment on a post; its fields are public and read directly, and two helpers pick the
     * name to show for the commenter and for the target.
     */
    public static class PostComment implements Serializable {

        public String community_Posts_Comment_Log_Id;
        public String community_Posts_Id;
        public String community_Posts_Comment_Person;
        public String community_Posts_Comment_Group_Id;
        public String community_Posts_Comment_Content;
        public String community_Posts_Comment_Person_NickName;
        public String community_Posts_Comment_Person_Photo;
        public String community_Posts_Comment_Target_NickName;
        public String community_Posts_Comment_Time;
        /**
         * The commenter's flag is a primitive int that defaults to 0, while the target's flag is a
         * nullable Integer, which is why only the target helper tests for null.
         */
        public int community_Posts_Is_Anonymous_Comment;
        public Integer community_Posts_Comment_Target_Is_Anonymous;

        /**
         * Returns the fixed anonymous label only when the target flag is exactly 1; null, 0 or 2
         * all fall through to the target nickname. The null test must come first, because
         * comparing a null Integer with 1 unboxes it and throws NullPointerException.
         */
        public String getTargetName_Anonymous() {
            if(null  != community_Posts_Comment_Target_Is_Anonymous && community_Posts_Comment_Target_Is_Anonymous == 1  )
                return "匿名用户";
            else
                return  community_Posts_Comment_Target_NickName;

        }

        /**
         * Uses a looser test than the target helper: any positive flag, such as 1 or 2, gives the
         * anonymous label. Zero or a negative flag returns the commenter's nickname, which may
         * itself be null.
         */
        public String getNicName_Anonymous() {
            if(community_Posts_Is_Anonymous_Comment > 0 )
                return "匿名用户";
            else
                return  community_Posts_Comment_Person_NickName;

        }
    }

    /**
     * One like on a post, holding only the like log id, the post id and the photo of the person
     * who liked it, all as public fields.
     */
    public static class PostLike implements Serializable {

        public String community_Posts_Like_Log_Id;
        public String community_Posts_Id;
        public String community_Posts_Like_Person_Photo;
    }
}
