/*
 * Maps one JSON object to text fields through Gson's @SerializedName; the keys differ in case
 * ("Amount" and "Time" are capitalised, the rest lower case), and each getter hands back the raw
 * string, so amounts and date parts stay unparsed text.
 */
package com.galvinix.ratenkhatri;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the wallet history: a deposit or a withdrawal, as getWalletHistory.php lists it.
 */
public class getWalletHistoryModel {

    @SerializedName("type")
    String type;
    @SerializedName("Amount")
    String Amount;
    @SerializedName("year")
    String year;
    @SerializedName("month")
    String month;
    @SerializedName("day")
    String day;
    @SerializedName("Time")
    String Time;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return Amount;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getTime() {
        return Time;
    }
}
