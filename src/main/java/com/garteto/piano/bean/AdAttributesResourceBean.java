/*
 * Holds an envelope of a boolean status, an integer code and a nested DataBean payload made of
 * named boolean switches, one integer frequency, one string and one list of strings. Every field
 * is public and also has a getter and setter, so code may read or write either way and both reach
 * the same storage. Nothing here validates, derives or defaults a value, so unset fields keep
 * Java's defaults of false, 0 and null.
 */
package com.garteto.piano.bean;

import java.util.List;

public class AdAttributesResourceBean {

    public boolean status;
    public int code;
    /**
     * Stays null until set, so callers reading getData must handle a missing payload before
     * touching its switches.
     */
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
     * Static, so it can be created without an outer instance; the outer class has no toString of
     * its own, so printing it shows only the default identity string rather than these fields.
     */
    public static class DataBean {

        public String falvor;
        /**
         * Boolean fields carry an is prefix while their setters drop it, so a mapper working
         * through accessors sees a property named closeAdHintDialog whereas one working on fields
         * sees isCloseAdHintDialog; renaming either side can stop values from binding.
         */
        public boolean isCloseAdHintDialog;
        public boolean isCloseSplashAd;
        public boolean isCloseMianFloat;
        public boolean isRefresh;
        /**
         * The only numeric setting; it is 0 when absent, and nothing here enforces a range or
         * sign.
         */
        public int showFrequency;
        public boolean isCloseMianBanner;
        public boolean isCloseGoldnadequateiBanner;
        public boolean isClosePianoScoreBanner;
        public boolean isClosePlayBanner;
        public boolean isClosePractiseBanner;
        public boolean isCloseRecordingListBanner;
        public boolean isCloseVipDialogBanner;
        /**
         * May be null; the getter hands back the stored list itself, so changes a caller makes to
         * it show through here.
         */
        public List<String> tuiaImageUrl;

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

        public boolean isCloseSplashAd() {
            return isCloseSplashAd;
        }

        public void setCloseSplashAd(boolean closeSplashAd) {
            isCloseSplashAd = closeSplashAd;
        }

        public boolean isCloseMianFloat() {
            return isCloseMianFloat;
        }

        public void setCloseMianFloat(boolean closeMianFloat) {
            isCloseMianFloat = closeMianFloat;
        }

        public boolean isRefresh() {
            return isRefresh;
        }

        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }

        public int getShowFrequency() {
            return showFrequency;
        }

        public void setShowFrequency(int showFrequency) {
            this.showFrequency = showFrequency;
        }

        public boolean isCloseMianBanner() {
            return isCloseMianBanner;
        }

        public void setCloseMianBanner(boolean closeMianBanner) {
            isCloseMianBanner = closeMianBanner;
        }

        public boolean isCloseGoldnadequateiBanner() {
            return isCloseGoldnadequateiBanner;
        }

        public void setCloseGoldnadequateiBanner(boolean closeGoldnadequateiBanner) {
            isCloseGoldnadequateiBanner = closeGoldnadequateiBanner;
        }

        public boolean isClosePianoScoreBanner() {
            return isClosePianoScoreBanner;
        }

        public void setClosePianoScoreBanner(boolean closePianoScoreBanner) {
            isClosePianoScoreBanner = closePianoScoreBanner;
        }

        public boolean isClosePlayBanner() {
            return isClosePlayBanner;
        }

        public void setClosePlayBanner(boolean closePlayBanner) {
            isClosePlayBanner = closePlayBanner;
        }

        public boolean isClosePractiseBanner() {
            return isClosePractiseBanner;
        }

        public void setClosePractiseBanner(boolean closePractiseBanner) {
            isClosePractiseBanner = closePractiseBanner;
        }

        public boolean isCloseRecordingListBanner() {
            return isCloseRecordingListBanner;
        }

        public void setCloseRecordingListBanner(boolean closeRecordingListBanner) {
            isCloseRecordingListBanner = closeRecordingListBanner;
        }

        public boolean isCloseVipDialogBanner() {
            return isCloseVipDialogBanner;
        }

        public void setCloseVipDialogBanner(boolean closeVipDialogBanner) {
            isCloseVipDialogBanner = closeVipDialogBanner;
        }

        public List<String> getTuiaImageUrl() {
            return tuiaImageUrl;
        }

        public void setTuiaImageUrl(List<String> tuiaImageUrl) {
            this.tuiaImageUrl = tuiaImageUrl;
        }

        /**
         * Lists every DataBean field in declaration order; a null list prints as null, and a set
         * list prints through its own toString.
         */
        @Override
        public String toString() {
            // The string field is wrapped in single quotes, so a null value shows as 'null' and
            // cannot be told apart from the text null.
            return "DataBean{" +
                    "falvor='" + falvor + '\'' +
                    ", isCloseAdHintDialog=" + isCloseAdHintDialog +
                    ", isCloseSplashAd=" + isCloseSplashAd +
                    ", isCloseMianFloat=" + isCloseMianFloat +
                    ", isRefresh=" + isRefresh +
                    ", showFrequency=" + showFrequency +
                    ", isCloseMianBanner=" + isCloseMianBanner +
                    ", isCloseGoldnadequateiBanner=" + isCloseGoldnadequateiBanner +
                    ", isClosePianoScoreBanner=" + isClosePianoScoreBanner +
                    ", isClosePlayBanner=" + isClosePlayBanner +
                    ", isClosePractiseBanner=" + isClosePractiseBanner +
                    ", isCloseRecordingListBanner=" + isCloseRecordingListBanner +
                    ", isCloseVipDialogBanner=" + isCloseVipDialogBanner +
                    ", tuiaImageUrl=" + tuiaImageUrl +
                    '}';
        }
    }
}
