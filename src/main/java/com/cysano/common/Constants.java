package com.cysano.common;

/**
 * Constant holders of the common library.
 */
public class Constants {

    /**
     * Ad type names, one for each ad view a BaseActivity can offer.
     */
    public static class AdType {
        public static final String BANNER = "banner";
        public static final String INTERSTITIAL = "interstitial";
        public static final String VIDEO = "video";
        public static final String FLOAT = "float";
        public static final String NATIVE_L = "native_l";
        public static final String NATIVE_M = "native_m";
        public static final String NATIVE_S = "native_s";
        public static final String SPLASH = "splash";
    }
}
