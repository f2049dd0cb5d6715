/*
 * Returns the device's line number from TelephonyManager, or a fixed message string in three
 * cases: the service is absent, the number is null or empty, or the read throws SecurityException.
 * Callers therefore always get a non-null string and must tell a number from a message themselves.
 */
package com.galvinix.ratenkhatri;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimNumberReader {
    public static String getSimPhoneNumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (telephonyManager != null) {
                String phoneNumber = telephonyManager.getLine1Number(); // Retrieving the SIM phone number
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    return phoneNumber;
                } else {
                    return "Phone number not available";
                }
            } else {
                return "TelephonyManager not available";
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            return "Permission denied to read phone number";
        }
    }
}
