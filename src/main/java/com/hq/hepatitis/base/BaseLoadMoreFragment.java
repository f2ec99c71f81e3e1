/*
 * Declares an empty class with no fields, methods or supertype other than Object.
 */
package com.hq.hepatitis.base;

public class BaseLoadMoreFragment {
}
