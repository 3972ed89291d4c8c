/*
 * Describes the per-category layout settings delivered as configuration JSON and mapped by Gson
 * through the SerializedName keys. ConfigCateList is itself an ArrayList of CateBean, so a
 * top-level JSON array of category objects parses straight into it and callers iterate it like any
 * list. Each CateBean mostly stores integer switches, and its paired boolean methods count a
 * switch as on only when the value is exactly 1. A missing key, 0 or any other number therefore
 * reads as off. Nested lists carry the category's carousel items and its sections.
 */
package com.taldetix.tv.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Adds no members; as a concrete subclass it gives Gson a named target type that keeps CateBean as
 * the element type.
 */
public class ConfigCateList extends ArrayList<ConfigCateList.CateBean> {

    /**
     * Implements Serializable, so the carousel and section element types held in its lists must
     * also be serializable, or Java serialization of a CateBean fails at runtime.
     */
    public static class CateBean implements Serializable{

        @SerializedName("name")
        private String name;
        @SerializedName("typeId")
        private int typeId;
        @SerializedName("showDecade")
        private int showDecade;
        @SerializedName("showCategory")
        private int showCategory;
        @SerializedName("showState")
        private int showState;
        @SerializedName("showLanguage")
        private int showLanguage;
        @SerializedName("showDirector")
        private int showDirector;
        /**
         * Public and read directly, with no getter or setter. The JSON key is showOrder while the
         * field is named showOrderBy, so renaming the field does not change the mapping.
         */
        @SerializedName("showOrder")
        public int showOrderBy;
        @SerializedName("showStar")
        private int showStar;
        @SerializedName("showRating")
        private int showRating;
        @SerializedName("showRemarks")
        private int showRemarks;
        @SerializedName("carousels")
        private ArrayList<ConfigIndexCarousel.ListBean> bannerList;
        @SerializedName("coverAlignment")
        private String coverAlignment;
        /**
         * When the showType key is absent, the value stays 1, because Gson builds the object
         * through the no-argument constructor and keeps this initializer. As a result,
         * isHorBannerStyle reports true unless the JSON sends another value.
         */
        @SerializedName("showType")
        private int bannerShowType = 1;
        @SerializedName("state")
        private int state;
        @SerializedName("id")
        private int id;
        @SerializedName("mode")
        private int mode;

        @SerializedName("showYear")
        private int showYear;

        @SerializedName("columnCount")
        private int columnCount;

        @SerializedName("moreText")
        private String moreText;

        @SerializedName("footerListText")
        private String footerListText;

        @SerializedName("displayOrder")
        private int displayOrder;

        @SerializedName("showVersion")
        private int showVersion;

        @SerializedName("showRegion")
        private int showRegion;

        /**
         * Has no SerializedName annotation, so Gson maps it from a JSON key literally named color,
         * and renaming the field changes the key.
         */
        private String color;

        @SerializedName("defaultDecadeDisplay")
        private int defaultDecadeDisplay;

        @SerializedName("sections")
        private ArrayList<SectionsCardInfo> sections;

        /**
         * Only a state of exactly 1 counts as enabled; 0, 2 or an absent key all return false.
         */
        public boolean enable() {
            return state == 1;
        }

        /**
         * Returns the stored list itself, not a copy, and null when the JSON had no sections key.
         */
        public ArrayList<SectionsCardInfo> getSections() {
            return sections;
        }

        public void setSections(ArrayList<SectionsCardInfo> sections) {
            this.sections = sections;
        }

        /**
         * Uses the same 1-means-on rule as the show switches, while getDefaultDecadeDisplay still
         * exposes the raw int.
         */
        public boolean defaultDecadeDisplay(){
            return defaultDecadeDisplay == 1;
        }

        public int getDefaultDecadeDisplay() {
            return defaultDecadeDisplay;
        }

        public void setDefaultDecadeDisplay(int defaultDecadeDisplay) {
            this.defaultDecadeDisplay = defaultDecadeDisplay;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getShowRegion() {
            return showRegion;
        }

        public boolean showRegion(){
            return showRegion == 1;
        }

        public void setShowRegion(int showRegion) {
            this.showRegion = showRegion;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getShowDecade() {
            return showDecade;
        }

        /**
         * Example: showDecade 1 gives true, while 0 or 2 give false, so only the exact value 1
         * turns the option on.
         */
        public boolean showDecade(){
            return showDecade  == 1;
        }

        public void setShowDecade(int showDecade) {
            this.showDecade = showDecade;
        }

        public int getShowCategory() {
            return showCategory;
        }

        public boolean showCategory(){
            return showCategory  == 1;
        }

        public void setShowCategory(int showCategory) {
            this.showCategory = showCategory;
        }

        public int getShowState() {
            return showState;
        }

        public boolean showState(){
            return showState  == 1;
        }

        public void setShowState(int showState) {
            this.showState = showState;
        }

        public int getShowLanguage() {
            return showLanguage;
        }

        public boolean showLanguage(){
            return showLanguage  == 1;
        }

        public void setShowLanguage(int showLanguage) {
            this.showLanguage = showLanguage;
        }

        public int getShowDirector() {
            return showDirector;
        }

        public boolean showDirector(){
            return showDirector  == 1;
        }

        public void setShowDirector(int showDirector) {
            this.showDirector = showDirector;
        }

        /**
         * Reads the public field directly; a JSON showOrder of 1 makes this true.
         */
        public boolean showOrderBy(){
            return showOrderBy == 1;
        }

        public int getShowStar() {
            return showStar;
        }

        public boolean showStar(){
            return showStar == 1;
        }

        public void setShowStar(int showStar) {
            this.showStar = showStar;
        }

        public int getShowRating() {
            return showRating;
        }

        public boolean showRating(){
            return showRating == 1;
        }

        public void setShowRating(int showRating) {
            this.showRating = showRating;
        }

        public int getShowRemarks() {
            return showRemarks;
        }

        public boolean showRemarks(){
            return showRemarks == 1;
        }

        public void setShowRemarks(int showRemarks) {
            this.showRemarks = showRemarks;
        }

        /**
         * With the default of 1, this returns true even when the JSON omits showType; any other
         * value, such as 2, returns false.
         */
        public boolean isHorBannerStyle(){
            return bannerShowType == 1;
        }

        public int getColumnCount() {
            return columnCount;
        }

        public void setColumnCount(int columnCount) {
            this.columnCount = columnCount;
        }

        public String getMoreText() {
            return moreText;
        }

        public void setMoreText(String moreText) {
            this.moreText = moreText;
        }

        /**
         * Never returns null or an empty string: a null or empty footerListText falls back to the
         * fixed default label. The setter still stores whatever it receives, so the stored field
         * and this getter can differ.
         */
        public String getFooterListText() {
            return TextUtils.isEmpty(footerListText) ? "加载更多" : footerListText;
        }

        public void setFooterListText(String footerListText) {
            this.footerListText = footerListText;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public int getShowYear() {
            return showYear;
        }

        public boolean showYear() {
            return showYear == 1;
        }

        public int getShowVersion() {
            return showVersion;
        }

        public boolean showVersion() {
            return showVersion == 1;
        }

        public void setShowVersion(int showVersion) {
            this.showVersion = showVersion;
        }

        public void setShowYear(int showYear) {
            this.showYear = showYear;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getCoverAlignment() {
            return coverAlignment;
        }

        public void setCoverAlignment(String coverAlignment) {
            this.coverAlignment = coverAlignment;
        }

        /**
         * Returns the live list, or null when the JSON had no carousels key, so callers must check
         * for null before iterating.
         */
        public ArrayList<ConfigIndexCarousel.ListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(ArrayList<ConfigIndexCarousel.ListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public int getBannerShowType() {
            return bannerShowType;
        }

        public void setBannerShowType(int bannerShowType) {
            this.bannerShowType = bannerShowType;
        }
    }

}
