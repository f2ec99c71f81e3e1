/*
 * Contract for objects that produce a value of type T through transform().
 */
package com.hq.hepatitis.viewmodel;

public interface Mapper<T> {
    T transform();
}
