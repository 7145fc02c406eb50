/*
 * Holds an envelope of a boolean status, an integer code and a nested DataBean payload of boolean
 * switches, two integer frequencies, a string and two lists of strings. Fields are public and
 * mirrored by getters and setters with no checks, so unset values stay false, 0 or null. The outer
 * toString also prints the payload by delegating to the DataBean's toString.
 */
package com.garteto.piano.bean;

import java.util.List;

public class HuaWeiAdAttributesResourceBean {

    public boolean status;
    public int code;
    public DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * String concatenation calls the DataBean's toString, or writes null when no payload was set,
     * so the whole tree appears in one line.
     */
    @Override
    public String toString() {
        return "HuaWeiAdAttributesResourceBean{" +
                "status=" + status +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        public String falvor;
        public boolean isCloseAdHintDialog;
        /**
         * As with every boolean field here, the setter drops the is prefix, so accessor-based and
         * field-based mapping see different property names.
         */
        public boolean isCloseTuiaSplashAd;
        public boolean isCloseMianFloatTuia;
        /**
         * One of two independent frequency settings; each defaults to 0 and neither is bounded
         * here.
         */
        public int showSplashFrequency;
        /**
         * Paired with the other refresh flag; the two are stored separately and nothing here keeps
         * them in step.
         */
        public boolean isSplashRefresh;
        public int showTuiaFrequency;
        public boolean isRefresh;
        /**
         * Both lists may be null; the getters return the stored lists themselves, so edits a
         * caller makes show through here.
         */
        public List<String> tuiaImageUrl;
        public List<String> splashImageUrl;

        public String getFalvor() {
            return falvor;
        }

        public void setFalvor(String falvor) {
            this.falvor = falvor;
        }

        public boolean isCloseAdHintDialog() {
            return isCloseAdHintDialog;
        }

        public void setCloseAdHintDialog(boolean closeAdHintDialog) {
            isCloseAdHintDialog = closeAdHintDialog;
        }

        public boolean isCloseTuiaSplashAd() {
            return isCloseTuiaSplashAd;
        }

        public void setCloseTuiaSplashAd(boolean closeTuiaSplashAd) {
            isCloseTuiaSplashAd = closeTuiaSplashAd;
        }

        public boolean isCloseMianFloatTuia() {
            return isCloseMianFloatTuia;
        }

        public void setCloseMianFloatTuia(boolean closeMianFloatTuia) {
            isCloseMianFloatTuia = closeMianFloatTuia;
        }

        public int getShowSplashFrequency() {
            return showSplashFrequency;
        }

        public void setShowSplashFrequency(int showSplashFrequency) {
            this.showSplashFrequency = showSplashFrequency;
        }

        public boolean isSplashRefresh() {
            return isSplashRefresh;
        }

        public void setSplashRefresh(boolean splashRefresh) {
            isSplashRefresh = splashRefresh;
        }

        public int getShowTuiaFrequency() {
            return showTuiaFrequency;
        }

        public void setShowTuiaFrequency(int showTuiaFrequency) {
            this.showTuiaFrequency = showTuiaFrequency;
        }

        public boolean isRefresh() {
            return isRefresh;
        }

        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }

        public List<String> getTuiaImageUrl() {
            return tuiaImageUrl;
        }

        public void setTuiaImageUrl(List<String> tuiaImageUrl) {
            this.tuiaImageUrl = tuiaImageUrl;
        }

        public List<String> getSplashImageUrl() {
            return splashImageUrl;
        }

        public void setSplashImageUrl(List<String> splashImageUrl) {
            this.splashImageUrl = splashImageUrl;
        }

        /**
         * Prints every payload field in declaration order, quoting the string and printing null
         * lists as null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "falvor='" + falvor + '\'' +
                    ", isCloseAdHintDialog=" + isCloseAdHintDialog +
                    ", isCloseTuiaSplashAd=" + isCloseTuiaSplashAd +
                    ", isCloseMianFloatTuia=" + isCloseMianFloatTuia +
                    ", showSplashFrequency=" + showSplashFrequency +
                    ", isSplashRefresh=" + isSplashRefresh +
                    ", showTuiaFrequency=" + showTuiaFrequency +
                    ", isRefresh=" + isRefresh +
                    ", tuiaImageUrl=" + tuiaImageUrl +
                    ", splashImageUrl=" + splashImageUrl +
                    '}';
        }
    }
}
