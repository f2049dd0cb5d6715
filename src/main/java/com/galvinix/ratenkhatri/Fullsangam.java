package com.galvinix.ratenkhatri;

// Full sangam: an open panna and a close panna. Everything else is the half sangam screen's.
public class Fullsangam extends HalfSangam {

    public Fullsangam() {
        jodi_option = close_option;
        Panna = "Full Sangam";
        layout = R.layout.activity_fullsangam;
    }

    // Full sangam: Panel is the open panna, Single the close panna
    @Override
    void send(String open, String close) {
        uploadBet.uploadbet(userName, userMobilewe, GameName, Panna, totalAmount, open + "-" + close, "Open", open, close, id, maintv);
    }
}
