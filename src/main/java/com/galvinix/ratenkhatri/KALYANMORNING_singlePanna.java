/*
 * Single panna bets, which differ from the triple panna screen only in their option list, label
 * and layout.
 */
package com.galvinix.ratenkhatri;

// Single panna: three different digits, written in rising order with 0 counted after 9.
// Everything else is the triple panna screen's.
public class KALYANMORNING_singlePanna extends KALYANMORNING_triplePatti {
    /**
     * All 120 sets of three distinct digits; HalfSangam.panna_option also draws on this list.
     */
    static final String[] single_panna = {
            "123", "124", "125", "126", "127", "128", "129", "120", "134", "135", "136", "137",
            "138", "139", "130", "145", "146", "147", "148", "149", "140", "156", "157", "158",
            "159", "150", "167", "168", "169", "160", "178", "179", "170", "189", "180", "190",
            "234", "235", "236", "237", "238", "239", "230", "245", "246", "247", "248", "249",
            "240", "256", "257", "258", "259", "250", "267", "268", "269", "260", "278", "279",
            "270", "289", "280", "290", "345", "346", "347", "348", "349", "340", "356", "357",
            "358", "359", "350", "367", "368", "369", "360", "378", "379", "370", "389", "380",
            "390", "456", "457", "458", "459", "450", "467", "468", "469", "460", "478", "479",
            "470", "489", "480", "490", "567", "568", "569", "560", "578", "579", "570", "589",
            "580", "590", "678", "679", "670", "689", "680", "690", "789", "780", "790", "890"
    };

    /**
     * Set in the constructor so the values are in place before the activity's onCreate runs.
     */
    public KALYANMORNING_singlePanna() {
        triple_option = single_panna;
        Panna = "Single Pana";
        layout = R.layout.activity_kalyanmorning_single_panna;
    }
}
