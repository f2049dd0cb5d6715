/*
 * Holds one record that Gson decodes from a JSON object, with every value kept as a String: an id,
 * a name, open and close hours and minutes, a status, two pairs of open and close results, two
 * declare-time values, and thirteen values under the keys "0" through "12". Gson fills the private
 * fields by reflection, matching each JSON key to the field whose @SerializedName carries it, so
 * the getters and setters serve only the app's own code and play no part in decoding. No accessor
 * checks or converts its value, and a key absent from the JSON leaves its field null.
 */
package com.galvinix.ratenkhatri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No equals, hashCode or toString are defined, so two instances compare by identity and printing
 * one shows only the class name and hash.
 */
public class GameModel {

    /**
     * Kept as a String even if the server sends a number, because Gson's String reading turns a
     * JSON number such as 42 into the text "42"; comparing ids therefore compares text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("GameName")
    @Expose
    private String gameName;
    /**
     * Hour and minute are separate Strings, so a caller building a time must parse each one: "09"
     * and "30" give 9 and 30, while null or non-digit text makes the parse fail.
     */
    @SerializedName("OpenHour")
    @Expose
    private String openHour;
    @SerializedName("OpenMinute")
    @Expose
    private String openMinute;
    @SerializedName("CloseHour")
    @Expose
    private String closeHour;
    @SerializedName("CloseMinute")
    @Expose
    private String closeMinute;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * OpenResult and OpenResult1 are distinct JSON keys, so each field is filled only from its own
     * key and neither falls back to the other when one is missing.
     */
    @SerializedName("OpenResult")
    @Expose
    private String openResult;
    @SerializedName("CloseResult")
    @Expose
    private String closeResult;
    @SerializedName("OpenResult1")
    @Expose
    private String openResult1;
    @SerializedName("CloseResult1")
    @Expose
    private String closeResult1;
    /**
     * This key is lower case, unlike the capitalised keys above, and key matching is
     * case-sensitive, so a JSON key spelled OpenDeclareTime would leave this field null.
     */
    @SerializedName("opendeclaretime")
    @Expose
    private String opendeclaretime;
    @SerializedName("closedeclaretime")
    @Expose
    private String closedeclaretime;
    /**
     * A Java field name cannot begin with a digit, so the numeric keys "12" down to "0" are bound
     * to underscore-prefixed fields; the annotation value, not the field name, decides which key
     * fills which field.
     */
    @SerializedName("12")
    @Expose
    private String _12;
    @SerializedName("11")
    @Expose
    private String _11;
    @SerializedName("10")
    @Expose
    private String _10;
    @SerializedName("9")
    @Expose
    private String _9;
    @SerializedName("8")
    @Expose
    private String _8;
    @SerializedName("7")
    @Expose
    private String _7;
    @SerializedName("6")
    @Expose
    private String _6;
    @SerializedName("5")
    @Expose
    private String _5;
    @SerializedName("4")
    @Expose
    private String _4;
    @SerializedName("3")
    @Expose
    private String _3;
    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("0")
    @Expose
    private String _0;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String get7() {
        return _7;
    }

    public void set7(String _7) {
        this._7 = _7;
    }

    public String getOpenResult() {
        return openResult;
    }

    public void setOpenResult(String openResult) {
        this.openResult = openResult;
    }

    public String get8() {
        return _8;
    }

    public void set8(String _8) {
        this._8 = _8;
    }

    public String getOpenResult1() {
        return openResult1;
    }

    public void setOpenResult1(String openResult1) {
        this.openResult1 = openResult1;
    }

    public String get9() {
        return _9;
    }

    public void set9(String _9) {
        this._9 = _9;
    }

    public String getCloseResult() {
        return closeResult;
    }

    public void setCloseResult(String closeResult) {
        this.closeResult = closeResult;
    }

    public String get10() {
        return _10;
    }

    public void set10(String _10) {
        this._10 = _10;
    }

    public String getCloseResult1() {
        return closeResult1;
    }

    public void setCloseResult1(String closeResult1) {
        this.closeResult1 = closeResult1;
    }

    public String get11() {
        return _11;
    }

    public void set11(String _11) {
        this._11 = _11;
    }

    public String getOpendeclaretime() {
        return opendeclaretime;
    }

    public void setOpendeclaretime(String opendeclaretime) {
        this.opendeclaretime = opendeclaretime;
    }

    public String get12() {
        return _12;
    }

    public void set12(String _12) {
        this._12 = _12;
    }

    /**
     * Returns null when the closedeclaretime key was absent or null in the JSON, so a caller that
     * formats the value has to check for null first.
     */
    public String getClosedeclaretime() {
        return closedeclaretime;
    }

    public void setClosedeclaretime(String closedeclaretime) {
        this.closedeclaretime = closedeclaretime;
    }

}
