/*
 * Holds one Starline game as parsed by Gson from JSON, with every value kept as a String,
 * including hours, minutes and results. Each @SerializedName maps a JSON key to its field,
 * including the keys "0" through "8", which land in _0 to _8 and are read through get0 to get8.
 * @Expose keeps these fields included even when a Gson instance is built to serialize only exposed
 * fields. The class only stores values; the list adapter in this document formats the hour and
 * minute strings and tests status.
 */
package com.galvinix.ratenkhatri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StarlinegameModel {

    /**
     * Sent on as the "id" extra when the game is opened from the list.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("GameName")
    @Expose
    private String gameName;
    /**
     * Hour in 24-hour form, e.g. "14" for 2 PM. The adapter compares it as text with "0", "12" and
     * "13" to "23", so a value such as "09" is shown exactly as written.
     */
    @SerializedName("OpenHour")
    @Expose
    private String openHour;
    /**
     * Only its length is tested for display: any one-character minute is shown as :00.
     */
    @SerializedName("OpenMinute")
    @Expose
    private String openMinute;
    /**
     * Must parse as an int, because the adapter calls Integer.parseInt on it for every game that
     * is not INACTIVE.
     */
    @SerializedName("CloseHour")
    @Expose
    private String closeHour;
    /**
     * The text "0" is matched before any parsing; any other value must parse as an int.
     */
    @SerializedName("CloseMinute")
    @Expose
    private String closeMinute;
    /**
     * Joined with openResult1 as "openResult-openResult1" for the result label, e.g. "123" and "6"
     * give "123-6".
     */
    @SerializedName("OpenResult")
    @Expose
    private String openResult;
    @SerializedName("OpenResult1")
    @Expose
    private String openResult1;
    /**
     * The keys "0" to "8" are not valid Java names, so they map to underscore-prefixed fields.
     */
    @SerializedName("0")
    @Expose
    private String _0;
    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("3")
    @Expose
    private String _3;
    @SerializedName("4")
    @Expose
    private String _4;
    @SerializedName("5")
    @Expose
    private String _5;
    @SerializedName("6")
    @Expose
    private String _6;
    @SerializedName("7")
    @Expose
    private String _7;
    @SerializedName("8")
    @Expose
    private String _8;
    /**
     * "INACTIVE" marks the game as a holiday in the list. The adapter calls equals on this value,
     * so it must be present.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The numbered accessors are interleaved with the named ones. Gson reads the fields directly,
     * so this order has no effect.
     */
    public String get0() {
        return _0;
    }

    public void set0(String _0) {
        this._0 = _0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String get1() {
        return _1;
    }

    public void set1(String _1) {
        this._1 = _1;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String get2() {
        return _2;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public String getOpenHour() {
        return openHour;
    }

    public void setOpenHour(String openHour) {
        this.openHour = openHour;
    }

    public String get3() {
        return _3;
    }

    public void set3(String _3) {
        this._3 = _3;
    }

    public String getOpenMinute() {
        return openMinute;
    }

    public void setOpenMinute(String openMinute) {
        this.openMinute = openMinute;
    }

    public String get4() {
        return _4;
    }

    public void set4(String _4) {
        this._4 = _4;
    }

    public String getCloseHour() {
        return closeHour;
    }

    public void setCloseHour(String closeHour) {
        this.closeHour = closeHour;
    }

    public String get5() {
        return _5;
    }

    public void set5(String _5) {
        this._5 = _5;
    }

    public String getCloseMinute() {
        return closeMinute;
    }

    public void setCloseMinute(String closeMinute) {
        this.closeMinute = closeMinute;
    }

    public String get6() {
        return _6;
    }

    public void set6(String _6) {
        this._6 = _6;
    }

    public String getOpenResult() {
        return openResult;
    }

    public void setOpenResult(String openResult) {
        this.openResult = openResult;
    }

    public String get7() {
        return _7;
    }

    public void set7(String _7) {
        this._7 = _7;
    }

    public String getOpenResult1() {
        return openResult1;
    }

    public void setOpenResult1(String openResult1) {
        this.openResult1 = openResult1;
    }

    public String get8() {
        return _8;
    }

    public void set8(String _8) {
        this._8 = _8;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
