/*
 * Gson model of an experience-points event whose payload sits under a data key: xp added, whether
 * a new level was reached, current and next level numbers with their xp values, and current xp.
 * EventDataMapper reads every field through the getters to build the domain XpAdded.
 */
package com.dalnoren.data.entity.event;

import com.google.gson.annotations.SerializedName;

public class XpAddedEntity {



    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("xp_added")
        private int xp_added;
        @SerializedName("new_level")
        private boolean new_level;
        @SerializedName("current_level")
        private int current_level;
        @SerializedName("next_level")
        private int next_level;
        @SerializedName("current_level_xp")
        private int current_level_xp;
        @SerializedName("next_level_xp")
        private int next_level_xp;
        @SerializedName("current_xp")
        private int current_xp;

        public int getCurrent_level() {
            return current_level;
        }

        public void setCurrent_level(int current_level) {
            this.current_level = current_level;
        }

        public int getCurrent_xp() {
            return current_xp;
        }

        public void setCurrent_xp(int current_xp) {
            this.current_xp = current_xp;
        }

        /**
         * The only field with a getter but no setter, so it is filled by Gson alone.
         */
        public int getCurrent_level_xp() {
            return current_level_xp;
        }

        public int getNext_level() {
            return next_level;
        }

        public void setNext_level(int next_level) {
            this.next_level = next_level;
        }

        public int getNext_level_xp() {
            return next_level_xp;
        }

        public void setNext_level_xp(int next_level_xp) {
            this.next_level_xp = next_level_xp;
        }

        public int getXp_added() {
            return xp_added;
        }

        public void setXp_added(int xp_added) {
            this.xp_added = xp_added;
        }

        public boolean getNew_level() {
            return new_level;
        }

        public void setNew_level(boolean new_level) {
            this.new_level = new_level;
        }
    }
}
