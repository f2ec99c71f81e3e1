/*
 * Wraps one BabyBean together with a completeness flag that starts false. Callers set the flag,
 * and it is never derived from the wrapped bean's fields, so the two can disagree.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

public class BabyInformationBean implements Serializable {
	
	private boolean	baby_info_is_full	= false;
	private BabyBean baby_birth_info;

	public boolean isBaby_info_is_full() {
		return baby_info_is_full;
	}

	public void setBaby_info_is_full(boolean baby_info_is_full) {
		this.baby_info_is_full = baby_info_is_full;
	}

	public BabyBean getBaby_birth_info() {
		return baby_birth_info;
	}

	public void setBaby_birth_info(BabyBean baby_birth_info) {
		this.baby_birth_info = baby_birth_info;
	}

	
    
    
    
}
