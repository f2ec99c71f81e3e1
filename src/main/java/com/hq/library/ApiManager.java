/*
 * Holds the server root address, which Constants reads to build its page addresses.
 */
package com.hq.library;

public class ApiManager {
    /**
     * base url
     */
    public static String BASE_URL;
}
