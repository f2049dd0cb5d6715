package com.galvinix.ratenkhatri;

// Double panna: three digits with exactly two alike, written in rising order with 0 counted after 9.
// Everything else is the triple panna screen's.
public class KALYANMORNING_doubleDigit extends KALYANMORNING_triplePatti {
    static final String[] double_panna = {
            "112", "113", "114", "115", "116", "117", "118", "119", "110", "122", "133", "144",
            "155", "166", "177", "188", "199", "100", "223", "224", "225", "226", "227", "228",
            "229", "220", "233", "244", "255", "266", "277", "288", "299", "200", "334", "335",
            "336", "337", "338", "339", "330", "344", "355", "366", "377", "388", "399", "300",
            "445", "446", "447", "448", "449", "440", "455", "466", "477", "488", "499", "400",
            "556", "557", "558", "559", "550", "566", "577", "588", "599", "500", "667", "668",
            "669", "660", "677", "688", "699", "600", "778", "779", "770", "788", "799", "700",
            "889", "880", "899", "800", "990", "900"
    };

    public KALYANMORNING_doubleDigit() {
        triple_option = double_panna;
        Panna = "Double Pana";
        layout = R.layout.activity_kalyanmorning_double_digit;
    }
}
