/*
 * Describes one community module: its id, name and numeric type, an image URL with height and
 * width, a remark, creation and update details, a posting permission and a deleted marker. Unlike
 * the other beans alongside it, the class is not Serializable. Its fields are declared in two
 * groups, one before and one after the first block of accessors. Java allows this, and the split
 * has no effect on behaviour. Type, height and width are ints that read 0 when never set, while
 * every other field stays null until its setter runs.
 */
package com.hq.hepatitis.bean;

public class CommunityTypeBean {
	/*
	 * "community_Module_Id",	// 社区模块id
	 * "community_Module_Name",
	 * "community_Module_Type",
	 * "community_Module_Image_Url",
	 * "community_Module_Image_Height",	//图片的高
	 * "community_Module_Image_Width",	//图片的宽
	 * "community_Module_Remark",	//备注
	 * "community_Module_Is_Allow_Posting",	//是否允许发帖
	 * "community_Module_Create_Time",	//模块创建时间
	 * "community_Module_Create_Person",	//模块创建人
	 * "community_Module_Update_Time",
	 * "community_Module_Update_Person",	//模块更新者
	 * "community_Module_Is_Delete"	//是否删除
	 */
	
	private String	community_Module_Id;
	private String	community_Module_Name;
	/**
	 * Because this field is an int, a value never supplied reads 0 and cannot be told apart from
	 * an explicit 0. The image height and width below behave the same way.
	 */
	private int		community_Module_Type;
	private String	community_Module_Image_Url;
	private int		community_Module_Image_Height;
	private int		community_Module_Image_Width;
	private String	community_Module_Remark;
	
	/**
	 * Despite the is prefix, this getter returns a String. Callers therefore compare the returned
	 * text rather than testing a boolean.
	 */
	public String isCommunity_Module_Is_Allow_Posting() {
		return community_Module_Is_Allow_Posting;
	}
	
	public void setCommunity_Module_Is_Allow_Posting(String community_Module_Is_Allow_Posting) {
		this.community_Module_Is_Allow_Posting = community_Module_Is_Allow_Posting;
	}
	
	public String getCommunity_Module_Create_Time() {
		return community_Module_Create_Time;
	}
	
	public void setCommunity_Module_Create_Time(String community_Module_Create_Time) {
		this.community_Module_Create_Time = community_Module_Create_Time;
	}
	
	public String getCommunity_Module_Create_Person() {
		return community_Module_Create_Person;
	}
	
	public void setCommunity_Module_Create_Person(String community_Module_Create_Person) {
		this.community_Module_Create_Person = community_Module_Create_Person;
	}
	
	/**
	 * The update time and update person are typed Object, so either can hold any value a producer
	 * supplied, including null. Callers must check the runtime type before casting.
	 */
	public Object getCommunity_Module_Update_Time() {
		return community_Module_Update_Time;
	}
	
	public void setCommunity_Module_Update_Time(Object community_Module_Update_Time) {
		this.community_Module_Update_Time = community_Module_Update_Time;
	}
	
	public Object getCommunity_Module_Update_Person() {
		return community_Module_Update_Person;
	}
	
	public void setCommunity_Module_Update_Person(Object community_Module_Update_Person) {
		this.community_Module_Update_Person = community_Module_Update_Person;
	}
	
	/**
	 * Like the posting check above, this returns the stored text unchanged. Whether it marks a
	 * deletion depends on how the caller reads that text.
	 */
	public String isCommunity_Module_Is_Delete() {
		return community_Module_Is_Delete;
	}
	
	public void setCommunity_Module_Is_Delete(String community_Module_Is_Delete) {
		this.community_Module_Is_Delete = community_Module_Is_Delete;
	}
	
	/**
	 * These six fields back the accessors declared above them. Java resolves the fields regardless
	 * of where they are declared, so moving this group changes nothing.
	 */
	private String	community_Module_Is_Allow_Posting;
	private String	community_Module_Create_Time;
	private String	community_Module_Create_Person;
	private Object	community_Module_Update_Time;
	private Object	community_Module_Update_Person;
	private String	community_Module_Is_Delete;
	
	public String getCommunity_Module_Id() {
		return community_Module_Id;
	}
	
	public void setCommunity_Module_Id(String community_Module_Id) {
		this.community_Module_Id = community_Module_Id;
	}
	
	public String getCommunity_Module_Name() {
		return community_Module_Name;
	}
	
	public void setCommunity_Module_Name(String community_Module_Name) {
		this.community_Module_Name = community_Module_Name;
	}
	
	public int getCommunity_Module_Type() {
		return community_Module_Type;
	}
	
	public void setCommunity_Module_Type(int community_Module_Type) {
		this.community_Module_Type = community_Module_Type;
	}
	
	public String getCommunity_Module_Image_Url() {
		return community_Module_Image_Url;
	}
	
	public void setCommunity_Module_Image_Url(String community_Module_Image_Url) {
		this.community_Module_Image_Url = community_Module_Image_Url;
	}
	
	public int getCommunity_Module_Image_Height() {
		return community_Module_Image_Height;
	}
	
	public void setCommunity_Module_Image_Height(int community_Module_Image_Height) {
		this.community_Module_Image_Height = community_Module_Image_Height;
	}
	
	public int getCommunity_Module_Image_Width() {
		return community_Module_Image_Width;
	}
	
	public void setCommunity_Module_Image_Width(int community_Module_Image_Width) {
		this.community_Module_Image_Width = community_Module_Image_Width;
	}
	
	public String getCommunity_Module_Remark() {
		return community_Module_Remark;
	}
	
	public void setCommunity_Module_Remark(String community_Module_Remark) {
		this.community_Module_Remark = community_Module_Remark;
	}
}
