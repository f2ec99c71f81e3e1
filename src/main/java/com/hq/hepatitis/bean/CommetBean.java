/*
 * Carries one comment on a community post as nine String properties, each with a plain getter and
 * setter. No method links one field to another. The post id, the group id and the target are
 * stored as given, so any grouping of replies under a first-level comment has to be done by
 * callers reading these values. The class is Serializable, and since every field is a String,
 * default Java serialization covers the whole object.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

public class CommetBean implements Serializable{
	// {
	// "community_Posts_Comment_Log_Id",  //评论id
	// "community_Posts_Id",	//帖子id
	// "community_Posts_Comment_Time",	//评论时间
	// "community_Posts_Comment_Group_Id",	//一级评论id
	// "community_Posts_Comment_Person",	//评论人id
	// "community_Posts_Comment_Target", //评论目标
	// "community_Posts_Comment_Content",	//评论内容
	// "community_Posts_Is_Anonymous_Comment",	//是否匿名评论
	// "community_Posts_Comment_Is_Delete"	//是否已删除
	// }
	private String	community_Posts_Comment_Log_Id;
	/**
	 * These field names repeat the keys in the comment above letter for letter, including the
	 * capitals. Keep the two in step when adding or renaming a property.
	 */
	private String	community_Posts_Id;
	/**
	 * The time is held as text, not as a date type. No parsing happens here, so any format is
	 * accepted, and ordering by it is string order.
	 */
	private String	community_Posts_Comment_Time;
	private String	community_Posts_Comment_Group_Id;
	private String	community_Posts_Comment_Person;
	private String	community_Posts_Comment_Target;
	private String	community_Posts_Comment_Content;
	/**
	 * The anonymous and deleted states are Strings rather than booleans, so any test on them must
	 * compare text. A null value means the setter was never called.
	 */
	private String	community_Posts_Is_Anonymous_Comment;
	private String	community_Posts_Comment_Is_Delete;
	
	
	/**
	 * Returns whatever the setter last stored, or null for a new instance. The same holds for
	 * every getter in this class.
	 */
	public String getCommunity_Posts_Comment_Log_Id() {
		return community_Posts_Comment_Log_Id;

	}

	public void setCommunity_Posts_Comment_Log_Id(String community_Posts_Comment_Log_Id) {
		this.community_Posts_Comment_Log_Id = community_Posts_Comment_Log_Id;
	}

	public String getCommunity_Posts_Id() {
		return community_Posts_Id;
	}

	public void setCommunity_Posts_Id(String community_Posts_Id) {
		this.community_Posts_Id = community_Posts_Id;
	}

	public String getCommunity_Posts_Comment_Time() {
		return community_Posts_Comment_Time;
	}

	public void setCommunity_Posts_Comment_Time(String community_Posts_Comment_Time) {
		this.community_Posts_Comment_Time = community_Posts_Comment_Time;
	}

	public String getCommunity_Posts_Comment_Group_Id() {
		return community_Posts_Comment_Group_Id;
	}

	public void setCommunity_Posts_Comment_Group_Id(String community_Posts_Comment_Group_Id) {
		this.community_Posts_Comment_Group_Id = community_Posts_Comment_Group_Id;
	}

	public String getCommunity_Posts_Comment_Person() {
		return community_Posts_Comment_Person;
	}

	public void setCommunity_Posts_Comment_Person(String community_Posts_Comment_Person) {
		this.community_Posts_Comment_Person = community_Posts_Comment_Person;
	}

	public String getCommunity_Posts_Comment_Target() {
		return community_Posts_Comment_Target;
	}

	public void setCommunity_Posts_Comment_Target(String community_Posts_Comment_Target) {
		this.community_Posts_Comment_Target = community_Posts_Comment_Target;
	}

	public String getCommunity_Posts_Comment_Content() {
		return community_Posts_Comment_Content;
	}

	public void setCommunity_Posts_Comment_Content(String community_Posts_Comment_Content) {
		this.community_Posts_Comment_Content = community_Posts_Comment_Content;
	}

	public String getCommunity_Posts_Is_Anonymous_Comment() {
		return community_Posts_Is_Anonymous_Comment;
	}

	public void setCommunity_Posts_Is_Anonymous_Comment(String community_Posts_Is_Anonymous_Comment) {
		this.community_Posts_Is_Anonymous_Comment = community_Posts_Is_Anonymous_Comment;
	}

	public String getCommunity_Posts_Comment_Is_Delete() {
		return community_Posts_Comment_Is_Delete;
	}

	public void setCommunity_Posts_Comment_Is_Delete(String community_Posts_Comment_Is_Delete) {
		this.community_Posts_Comment_Is_Delete = community_Posts_Comment_Is_Delete;
	}

	
}
