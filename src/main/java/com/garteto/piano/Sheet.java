/*
 * Holds data for Gson: the outer object keeps a list of entries under the key pianosheet, and each
 * entry has four int fields.
 */
package com.garteto.piano;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sheet {
    private List<PianosheetBean> pianosheet;

    public List<PianosheetBean> getPianosheet() {
        return pianosheet;
    }

    public void setPianosheet(List<PianosheetBean> pianosheet) {
        this.pianosheet = pianosheet;
    }

    public static class PianosheetBean {
        private int type;
        /**
         * Gson reads the JSON key break into breakX because break is a reserved word in Java. A
         * missing key leaves the field at 0.
         */
        @SerializedName("break")
        private int breakX;
        private int position;
        private int group;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getBreakX() {
            return breakX;
        }

        public void setBreakX(int breakX) {
            this.breakX = breakX;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }
    }
}
