/*
 * Pairs a baby count kept as text with a list of baby ids. Neither setter checks that the list
 * size matches the count, and setBaby_Id_List stores the given list by reference.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;
import java.util.List;

public class BabyIDsBean implements Serializable {
	private String				baby_Count_String;
	private List<String>	baby_Id_List;
	public String getBaby_Count_String() {
		return baby_Count_String;
	}
	public void setBaby_Count_String(String baby_Count_String) {
		this.baby_Count_String = baby_Count_String;
	}
	public List<String> getBaby_Id_List() {
		return baby_Id_List;
	}
	public void setBaby_Id_List(List<String> baby_Id_List) {
		this.baby_Id_List = baby_Id_List;
	}


}
