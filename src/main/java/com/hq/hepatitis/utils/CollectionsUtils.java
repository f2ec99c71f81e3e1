/*
 * Static helpers for lists. getCloneCollections refills one list with deep copies of another's
 * elements. isCollectionsEquals compares two lists element by element, treating null safely. The
 * two methods share no state.
 */
package com.hq.hepatitis.utils;

import org.apache.commons.lang.SerializationUtils;

import java.io.Serializable;
import java.util.List;

public class CollectionsUtils {

    /** Replaces dest's content with deep copies of src's elements. */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> void getCloneCollections(List<T> dest, List<T> src) {
        // dest is cleared before the null check, so a null src leaves dest empty rather than
        // unchanged.
        dest.clear();
        if (src == null) {
            return;
        }
        for (T t : src) {
            // SerializationUtils.clone serializes and deserializes, so every element and what it
            // references is copied; null elements stay null.
            dest.add(t == null ? null : (T) SerializationUtils.clone(t));
        }
    }

    /** Same size and equal elements in the same order. */
    public static boolean isCollectionsEquals(List<?> a, List<?> b) {
        // Both null gives true, exactly one null gives false.
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i);
            Object y = b.get(i);
            // Null-safe equals: two nulls at the same index match, and a null against a non-null
            // does not.
            if (x == null ? y != null : !x.equals(y)) {
                return false;
            }
        }
        return true;
    }
}
