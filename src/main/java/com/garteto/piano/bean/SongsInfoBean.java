/*
 * Serializable holder of five song lists, one per category, whose entries all share the nested
 * AllsongsInfoBean type carrying a difficulty level, a midi string, a name, a time, a type and a
 * VIP flag. Getters and setters pass the lists through unchanged, so a category never set reads as
 * null rather than empty.
 */
package com.garteto.piano.bean;

import java.io.Serializable;
import java.util.List;

public class SongsInfoBean implements Serializable {
    /**
     * Each list is typed by the base entry class, so it can hold instances of any of the empty
     * subclasses below as well.
     */
    private List<AllsongsInfoBean> popularSongs_info;
    private List<AllsongsInfoBean> classicsSongs_info;
    private List<AllsongsInfoBean> childrenSongs_info;
    private List<AllsongsInfoBean> otherSongs_info;
    private List<AllsongsInfoBean> recommendSongs_info;

    public List<AllsongsInfoBean> getChildrenSongs_info() {
        return childrenSongs_info;
    }

    public List<AllsongsInfoBean> getClassicsSongs_info() {
        return classicsSongs_info;
    }

    public List<AllsongsInfoBean> getOtherSongs_info() {
        return otherSongs_info;
    }

    public List<AllsongsInfoBean> getPopularSongs_info() {
        return popularSongs_info;
    }

    public List<AllsongsInfoBean> getRecommendSongs_info() {
        return recommendSongs_info;
    }

    public void setChildrenSongs_info(List<AllsongsInfoBean> childrenSongs_info) {
        this.childrenSongs_info = childrenSongs_info;
    }

    public void setClassicsSongs_info(List<AllsongsInfoBean> classicsSongs_info) {
        this.classicsSongs_info = classicsSongs_info;
    }

    public void setOtherSongs_info(List<AllsongsInfoBean> other_info) {
        this.otherSongs_info = other_info;
    }

    public void setPopularSongs_info(List<AllsongsInfoBean> popularSongs_info) {
        this.popularSongs_info = popularSongs_info;
    }

    public void setRecommendSongs_info(List<AllsongsInfoBean> recommendSongs_info) {
        this.recommendSongs_info = recommendSongs_info;
    }

    public static class AllsongsInfoBean {
        /**
         * The int fields default to 0 and the strings to null; no setter checks a value.
         */
        private int difficultyLevel;
        private String midi;
        private String name;
        private int time;
        private int type;
        /**
         * Accessors are named isIsVip and setIsVip, so accessor-based mapping sees a property
         * named isVip, matching the field name.
         */
        private boolean isVip;

        public int getDifficultyLevel() {
            return difficultyLevel;
        }

        public String getMidi() {
            return midi;
        }

        public String getName() {
            return name;
        }

        public int getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public void setDifficultyLevel(int difficultyLevel) {
            this.difficultyLevel = difficultyLevel;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        public void setMidi(String midi) {
            this.midi = midi;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * Each category subclass adds no fields or methods, so its instances behave exactly like the
     * base entry type.
     */
    public static class ChildrenSongsInfoBean extends AllsongsInfoBean {

    }

    public static class ClassicsSongsInfoBean extends AllsongsInfoBean {

    }

    public static class RecommendSongsInfoBean extends AllsongsInfoBean {

    }

    public static class PopularSongsInfoBean extends AllsongsInfoBean {

    }

    public static class OtherSongsInfoBean extends AllsongsInfoBean {

    }
}
