/*
 * Holds one public, mutable integer type code set at construction.
 */
package com.hq.hepatitis.eventbus;

public class UserType {
    public int type;
    public UserType(int type){
        this.type = type;
    }

}
