/*
 * Holds immutable map fragment settings: a mode, a longitude/latitude pair and a place name.
 * Because the constructor is private, FragmentParamsBuilder.build is the only way to create one.
 * The builder starts with -1 for both coordinates and an empty name, and each setter returns the
 * builder so calls can be chained.
 */
package com.alibaba.android.dingtalk.extension.plugin.map;

import java.io.Serializable;

/**
 * Map Fragment's Params
 *
 */

@Deprecated
public class MapFragmentParams implements Serializable {
    private int mode;
    private double longitude;
    private double latitude;

    private String locationName;

    private MapFragmentParams(int mode, double longitude, double latitude, String locationName) {
        this.mode = mode;
        this.longitude = longitude;
        this.latitude = latitude;
        // Null becomes an empty string, so getLocationName never returns null.
        if (locationName == null) {
            this.locationName = "";
        } else {
            this.locationName = locationName;
        }
    }

    public int getMode() {
        return mode;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public static class FragmentParamsBuilder {

        private int mode;
        /**
         * These -1 values remain when setLocation is never called.
         */
        private double longitude = -1;
        private double latitude = -1;
        private String locationName = "";

        public FragmentParamsBuilder(int mode) {
            this.mode = mode;
        }

        /**
         * Takes longitude first and latitude second, the same order the constructor uses.
         */
        public FragmentParamsBuilder setLocation(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
            return this;
        }

        public FragmentParamsBuilder setLocationName(String locationName) {
            if (locationName == null) {
                this.locationName = "";
            } else {
                this.locationName = locationName;
            }
            return this;
        }

        public MapFragmentParams build() {
            return new MapFragmentParams(mode, longitude, latitude, locationName);
        }
    }

}
