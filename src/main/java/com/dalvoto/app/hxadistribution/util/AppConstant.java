/*
 * Shared constants: a company web address, a support phone number, and the two-letter ISO 639-1
 * codes for English, Arabic and French.
 */
package com.dalvoto.app.hxadistribution.util;

public class AppConstant {

    public static final String COMPANY_URL = "http://company.example/";
    public static final String SUPPORT_PHONE_NUMBER = "0000000000000";

    public static final String ENGLISH = "en";
    public static final String ARABIC = "ar";
    public static final String FRENCH = "fr";
}
