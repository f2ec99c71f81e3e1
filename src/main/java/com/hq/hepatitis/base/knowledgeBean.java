/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.hq.hepatitis.base;

public class knowledgeBean {
}
