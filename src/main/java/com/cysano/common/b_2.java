package com.cysano.common;

/**
 * Constant holders of the common library.
 */
public class b_2 {

    /**
     * Ad type names, one for each ad view a BaseActivity can offer.
     */
    public static class B0 {
        public static final String b = "banner";
        public static final String d = "interstitial";
        public static final String e = "video";
        public static final String f = "float";
        public static final String g = "native_l";
        public static final String h = "native_m";
        public static final String i = "native_s";
        public static final String j = "splash";
    }
}
