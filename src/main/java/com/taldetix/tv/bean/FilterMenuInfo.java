/*
 * Holds the filter menu options for a listing. Each option group arrives from JSON as one
 * comma-separated string, and init splits it into an array for the getters. Callers must run init
 * after deserialization, because until then every array getter returns null.
 */
package com.taldetix.tv.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterMenuInfo implements Serializable {
    @SerializedName("extendSort")
    private String vodOrderBy;
    @SerializedName("movieClass")
    private String vodClass;
    @SerializedName("area")
    private String vodArea;
    @SerializedName("lang")
    private String vodLang;
    @SerializedName("year")
    private String vodYear;
    @SerializedName("star")
    private String vodStar;
    @SerializedName("director")
    private String vodDirector;
    @SerializedName("state")
    private String vodState;
    @SerializedName("version")
    private String vodVersion;

    /**
     * These arrays are filled only by init, each from the string field above with the matching
     * name.
     */
    private String[] arrOrderBy;
    private String[] arrClass;
    private String[] arrArea;
    private String[] arrLang;
    private String[] arrYear;
    private String[] arrStar;
    private String[] arrDirector;
    private String[] arrState;
    private String[] arrVersion;

    private String[] format(String extend) {
        // Null or empty input yields null rather than an empty array. Otherwise String.split drops
        // trailing empty parts, so "2023,2022," gives two items.
        return TextUtils.isEmpty(extend) ? null : extend.split(",");
    }

    public String[] getArrArea() {
        return arrArea;
    }

    public String[] getArrClass() {
        return arrClass;
    }

    public String[] getArrDirector() {
        return arrDirector;
    }

    public String[] getArrLang() {
        return arrLang;
    }

    public String[] getArrOrderBy() {
        return arrOrderBy;
    }

    public String[] getArrStar() {
        return arrStar;
    }

    public String[] getArrState() {
        return arrState;
    }

    public String[] getArrVersion() {
        return arrVersion;
    }

    public String[] getArrYear() {
        return arrYear;
    }

    /**
     * Can be run again: each call rebuilds all nine arrays from the current strings.
     */
    public void init() {
        arrOrderBy = format(vodOrderBy);
        arrClass = format(vodClass);
        arrArea = format(vodArea);
        arrLang = format(vodLang);
        arrYear = format(vodYear);
        arrStar = format(vodStar);
        arrDirector = format(vodDirector);
        arrState = format(vodState);
        arrVersion = format(vodVersion);
    }
}
