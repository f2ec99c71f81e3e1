/*
 * Holds one public, mutable name string set at construction.
 */
package com.hq.hepatitis.eventbus;

public class User {
    public String name;
    public User(String name){
        this.name = name;
    }
}
