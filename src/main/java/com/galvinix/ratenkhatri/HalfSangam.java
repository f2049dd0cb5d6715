package com.galvinix.ratenkhatri;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;

// Half sangam: an open digit and a close panna. The jodi screen with a second field: played before
// the open time only, so every bet is an open one. Fullsangam extends it with an open panna.
public class HalfSangam extends KALYANMORNING_jodiDigit {
    AutoCompleteTextView closePanna;
    String[] close_option = panna_option();

    public HalfSangam() {
        jodi_option = new String[]{ "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
        Panna = "Half Sangam";
        layout = R.layout.activity_half_sangam;
    }

    // every panna: the single, double and triple ones
    static String[] panna_option() {
        ArrayList<String> list = new ArrayList<>(Arrays.asList(KALYANMORNING_singlePanna.single_panna));
        list.addAll(Arrays.asList(KALYANMORNING_doubleDigit.double_panna));
        for (int i = 0; i <= 9; i++) {
            list.add("" + i + i + i);
        }
        return list.toArray(new String[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closePanna = findViewById(R.id.ClosePanna);
        closePanna.setThreshold(0);
        closePanna.setAdapter(new ArrayAdapter(this, com.airbnb.lottie.R.layout.support_simple_spinner_dropdown_item, close_option));
    }

    @Override
    boolean secondFieldRefused() {
        String close = closePanna.getText().toString();
        if (close.isEmpty()) {
            refuse(closePanna, "Enter Digit");
        } else if (close.length() != close_option[0].length()) {
            refuse(closePanna, "Please Enter Valid Digit");
        } else {
            return false;
        }
        return true;
    }

    @Override
    void upload() {
        String close = closePanna.getText().toString();
        closePanna.setText("");
        send(totalDigit, close);
    }

    // Half sangam: Single is the open digit, Panel the close panna
    void send(String open, String close) {
        uploadBet.uploadbet(userName, userMobilewe, GameName, Panna, totalAmount, open + "-" + close, "Open", close, open, id, maintv);
    }
}
