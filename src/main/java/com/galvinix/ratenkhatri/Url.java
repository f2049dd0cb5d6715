/*
 * Holds the server base URL, fetched once from the native library, and the endpoint URLs built by
 * adding script names to it.
 */
package com.galvinix.ratenkhatri;

public class Url {
    static {
        // Static initializers run in textual order, so the library is loaded before the fields
        // below call APIKey.
        System.loadLibrary("native-lib");
    }
    public static  String NORMAL_URL=Url.APIKey();

    public static  String getappdetails=Url.APIKey()+"getappdetails.php";
    public static  String UPDATE_AMOUNT=Url.APIKey()+"UpdateAmount.php";
    public static  String UPDATA_AUTO_RESULT=Url.APIKey()+"AutoUpdateResult.php";
    public static  String GetGameRates=Url.APIKey()+"GetGameRates.php";

    public static native String APIKey();

}
