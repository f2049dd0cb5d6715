/*
 * Holds one record that Gson decodes from a JSON object, with every value kept as a String:
 * identity and contact values, a club name, panel, single and panna values, a bet amount, bet
 * digit, win amount and bet status, a time plus separate year, month and day values, the values
 * pate, starid, disid and sis, and nineteen values under the keys "0" through "18". Gson writes
 * the private fields straight from the keys named in each @SerializedName, so the accessor pairs
 * serve only the app's own code. Nothing is validated or converted, and a key absent from the JSON
 * leaves its field null.
 */
package com.galvinix.ratenkhatri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields and accessors are listed in different orders, and neither order matters to Gson, which
 * matches by key name; reordering members does not change decoding.
 */
public class GetBetDataModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("ClubName")
    @Expose
    private String clubName;
    @SerializedName("Panel")
    @Expose
    private String panel;
    @SerializedName("Single")
    @Expose
    private String single;
    /**
     * Amounts are Strings, so any arithmetic needs parsing first: a JSON number 50 arrives as
     * "50", and 12.5 arrives as "12.5", which Integer.parseInt rejects while Double.parseDouble
     * accepts.
     */
    @SerializedName("BetAmount")
    @Expose
    private String betAmount;
    @SerializedName("pate")
    @Expose
    private String pate;
    @SerializedName("Time")
    @Expose
    private String time;
    @SerializedName("BetDigit")
    @Expose
    private String betDigit;
    @SerializedName("WinAmount")
    @Expose
    private String winAmount;
    /**
     * These two keys are lower case while most keys here are capitalised, and key matching is
     * case-sensitive, so each field is filled only by the exact spelling given in its annotation.
     */
    @SerializedName("starid")
    @Expose
    private String starid;
    @SerializedName("disid")
    @Expose
    private String disid;
    /**
     * The JSON key uses an underscore while the field is camel case, and the annotation links the
     * two; renaming only the field keeps decoding working, but editing the string breaks it.
     */
    @SerializedName("bet_status")
    @Expose
    private String betStatus;
    /**
     * Year, month and day arrive as three separate Strings, so a caller forming a date must parse
     * each one; "07" and "7" both parse to 7 but are unequal when compared as text.
     */
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("day")
    @Expose
    private String day;
    /**
     * Numeric keys "18" down to "0" map to underscore-prefixed fields because a Java field name
     * cannot begin with a digit; decoding depends only on these annotation values.
     */
    @SerializedName("18")
    @Expose
    private String _18;
    @SerializedName("17")
    @Expose
    private String _17;
    @SerializedName("16")
    @Expose
    private String _16;
    @SerializedName("15")
    @Expose
    private String _15;
    @SerializedName("14")
    @Expose
    private String _14;
    @SerializedName("13")
    @Expose
    private String _13;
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
    @SerializedName("sis")
    @Expose
    private String sis;
    /**
     * Panna and Panel are separate keys that are filled independently, so a JSON object carrying
     * only one of them leaves the other field null.
     */
    @SerializedName("Panna")
    @Expose
    private String panna;

    /**
     * Each numbered accessor reads the field bound to the matching JSON key, so get0 returns
     * whatever arrived under "0"; there is no lookup by index, and numbers above 18 have no field.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String get2() {
        return _2;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String get3() {
        return _3;
    }

    public void set3(String _3) {
        this._3 = _3;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String get4() {
        return _4;
    }

    public void set4(String _4) {
        this._4 = _4;
    }

    public String getPanna() {
        return panna;
    }

    public void setPanna(String panna) {
        this.panna = panna;
    }

    public String get5() {
        return _5;
    }

    public void set5(String _5) {
        this._5 = _5;
    }

    public String getSis() {
        return sis;
    }

    public void setSis(String sis) {
        this.sis = sis;
    }

    public String get6() {
        return _6;
    }

    public void set6(String _6) {
        this._6 = _6;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String get7() {
        return _7;
    }

    public void set7(String _7) {
        this._7 = _7;
    }

    public String getPate() {
        return pate;
    }

    public void setPate(String pate) {
        this.pate = pate;
    }

    public String get8() {
        return _8;
    }

    public void set8(String _8) {
        this._8 = _8;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String get9() {
        return _9;
    }

    public void set9(String _9) {
        this._9 = _9;
    }

    public String getBetDigit() {
        return betDigit;
    }

    public void setBetDigit(String betDigit) {
        this.betDigit = betDigit;
    }

    public String get10() {
        return _10;
    }

    public void set10(String _10) {
        this._10 = _10;
    }

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public String get11() {
        return _11;
    }

    public void set11(String _11) {
        this._11 = _11;
    }

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public String get12() {
        return _12;
    }

    public void set12(String _12) {
        this._12 = _12;
    }

    public String getBetStatus() {
        return betStatus;
    }

    public void setBetStatus(String betStatus) {
        this.betStatus = betStatus;
    }

    public String get13() {
        return _13;
    }

    public void set13(String _13) {
        this._13 = _13;
    }

    public String getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(String winAmount) {
        this.winAmount = winAmount;
    }

    public String get14() {
        return _14;
    }

    public void set14(String _14) {
        this._14 = _14;
    }

    public String getStarid() {
        return starid;
    }

    public void setStarid(String starid) {
        this.starid = starid;
    }

    public String get15() {
        return _15;
    }

    public void set15(String _15) {
        this._15 = _15;
    }

    public String getDisid() {
        return disid;
    }

    public void setDisid(String disid) {
        this.disid = disid;
    }

    public String get16() {
        return _16;
    }

    public void set16(String _16) {
        this._16 = _16;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String get17() {
        return _17;
    }

    public void set17(String _17) {
        this._17 = _17;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String get18() {
        return _18;
    }

    public void set18(String _18) {
        this._18 = _18;
    }

    /**
     * Returns null when the day key was missing, and setDay stores whatever it is given, including
     * null or non-numeric text, so callers parsing the value must handle both cases.
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

}
