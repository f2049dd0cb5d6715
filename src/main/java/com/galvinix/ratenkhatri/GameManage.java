/*
 * Shows one game's bet rows with their payout rates and a live countdown to the game's two
 * deadlines, and sends taps on the rows to the matching bet screens. onCreate reads the game name
 * and the open and close hour and minute from the launching intent. It then posts one POST request
 * whose JSON reply fills the seven rate labels, and starts a main-thread runnable that reposts
 * itself every second. Each tick checks the clock against the open time for the jodi, half sangam
 * and full sangam rows, and against the close time for the single digit and the three panna rows.
 * A row past its deadline is dimmed and marked GAME CLOSED; otherwise it shows an hour, minute and
 * second countdown cut from Duration.toString(). Every tap checks the connection first and passes
 * the same five extras on; onDestroy removes the runnable and stops the request queue.
 */
package com.galvinix.ratenkhatri;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.time.Duration;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in fields, including the char and String scratch used by the countdown,
 * which the two halves of each tick overwrite in turn. The Volley callbacks, the handler ticks and
 * the click listeners all run on the main thread, so they never touch these fields at the same
 * time.
 */
public class GameManage extends AppCompatActivity {
    /**
     * Labels for each bet type's rate, filled from the server reply as "10 KA " followed by the
     * returned value.
     */
    TextView gameName, singledigit2, jodidigit2, singlepaana2, doublepana2, triplepana2, halfsangam2, fullsangam2;
    /**
     * Per-row status labels; each tick writes either GAME CLOSED or a "Closes in" countdown into
     * them.
     */
    TextView closetimejodidigit, closetimesingledigit, closetimehalfsangam, closetimesinglepana, closetimedoublepana, closetimetriplepana, closetimefullsangam;
    ImageView backbtn;
    /**
     * Raw rate strings from the JSON reply, held only long enough to be copied into the labels.
     */
    String singledigit, jodidigit, singlepanna, doublepana, triplepanna, halfsangame, fullsangam;
    /**
     * Tappable rows. A row's alpha drops to 0.3 once its deadline passes, and nothing in this
     * class sets it back, so a dimmed row stays dim while this activity lives.
     */
    RelativeLayout SiglePanna, DoublePanna, TriplePanna, HalfSangam, FullSangam, jodiDigit, singleDigit;
    /**
     * Game name and the four time extras exactly as received, kept as strings so every click
     * handler can forward them unchanged.
     */
    String GameName, OpennHourr, OpenMinutee, CloseHourr, CloseMinutee;
    RequestQueue requestQueue;
    StringRequest stringRequest;
    Intent intent;

    Vibrator vibrator;
    /**
     * Parsed deadlines on the 24-hour clock. OpenHour and OpenMinute govern the jodi row and both
     * sangam rows; CloseHour and CloseMinute govern single digit and the three panna rows.
     */
    int OpenHour, CloseHour, CloseMinute, OpenMinute;
    char h1;// hour character
    char s1,s2;// seconds characters
    char p1;// character after the first one
    char m1,m2;// minutes characters
    char e1;
    char t1,t2;
    String h2;
    /**
     * Countdown scratch: single characters picked from Duration.toString() and their one-character
     * String copies. These are compared with "M", "H" and "." to work out which duration fields
     * are present and how many digits each has.
     */
    String M1,M2,S1,S2,P1,E1,T1,T2;
   /**
    * l2 is the current time and l3 the deadline of the half being computed; d is the span from l2
    * to l3.
    */
   LocalTime l2,l3;
   Duration d;
    /**
     * Tick body. The same reference is posted, reposted and removed, which is what lets onDestroy
     * cancel it.
     */
    Runnable runnableCode;
    /**
     * Hour and minute of the clock, reread by every tick and by every guarded click just before
     * they compare.
     */
    int currentHourA,currentMinuteA;
    /**
     * Result of the latest connectivity check, set at the start of each click handler.
     */
    boolean con;
    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it posts to the main looper and the tick may update views directly.
     */
    Handler handler = new Handler();
    /**
     * Helpers used through show, Viber and isconnected; each call passes this activity as the
     * context.
     */
    loadi loadi=new loadi();
    Vib vib=new Vib();
     CheackInternetConnection cheackInternetConnection=new CheackInternetConnection();

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which would otherwise find no views and
        // return null.
        setContentView(R.layout.activity_game_manage);

        gameName = findViewById(R.id.DayName);
        backbtn = findViewById(R.id.back);
        SiglePanna = findViewById(R.id.singlePanna);
        DoublePanna = findViewById(R.id.doublePanna);
        TriplePanna = findViewById(R.id.triplepanna);
        gameName.setSelected(true);
        singledigit2 = findViewById(R.id.maintextsinlge);
        jodidigit2 = findViewById(R.id.maintxtjodi);
        singlepaana2 = findViewById(R.id.maintxtsinglepanna);
        doublepana2 = findViewById(R.id.maintxtdoublepanna);
        triplepana2 = findViewById(R.id.maintxttriplepana);
        halfsangam2 = findViewById(R.id.maintxthalfsangam);
        loadi.show(GameManage.this);
        fullsangam2 = findViewById(R.id.maintxtfullsangam);
        closetimejodidigit = findViewById(R.id.closetimejodidigit);
        closetimesingledigit = findViewById(R.id.closetimesingledigit);
        closetimehalfsangam = findViewById(R.id.closetimehalfsangam);
        closetimesinglepana = findViewById(R.id.closetimesinglepana);
        closetimedoublepana = findViewById(R.id.closetimedoublepana);
        closetimetriplepana = findViewById(R.id.closetimetriplepana);
        closetimefullsangam = findViewById(R.id.closetimefullsangam);
        HalfSangam = findViewById(R.id.halfsangam);
        FullSangam = findViewById(R.id.fullsangam);
        jodiDigit = findViewById(R.id.jodiDigit);
        vibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);
        singleDigit = findViewById(R.id.singleDigit);
        // The launching screen must supply all five extras, and the four time values must be
        // decimal strings. Integer.parseInt throws on null or non-digit text, so onCreate fails if
        // one is missing.
        intent = getIntent();
        GameName = intent.getStringExtra("DayName");
        OpennHourr = intent.getStringExtra("OpenHour");
        OpenMinutee = intent.getStringExtra("OpenMinute");
        CloseHourr = intent.getStringExtra("CloseHour");
        CloseMinutee = intent.getStringExtra("CloseMinute");
        // Hours are later compared with Calendar.HOUR_OF_DAY, so they are on the 24-hour clock.
        // Example: OpenHour "13" with OpenMinute "30" closes the open-time rows at 1:30 pm. An
        // hour outside 0–23 or a minute outside 0–59 makes LocalTime.of throw once the countdown
        // branch runs.
        OpenHour = Integer.parseInt(OpennHourr);
        CloseHour = Integer.parseInt(CloseHourr);
        CloseMinute = Integer.parseInt(CloseMinutee);
        OpenMinute = Integer.parseInt(OpenMinutee);
        // Queue built on the application context; it outlives no request past onDestroy, where it
        // is stopped.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // POSTs to Url.GetGameRates. The reply is expected to be a JSON array whose first object
        // holds one rate per bet type.
        stringRequest = new StringRequest(Request.Method.POST, Url.GetGameRates,
                response -> {
                    try {
                        // Every getString call comes before any setText. A missing key, a
                        // non-array reply or an empty array (getJSONObject(0) throws) therefore
                        // fails before any label changes, and all rate labels keep their layout
                        // text.
                        JSONArray array = new JSONArray(response);
                        JSONObject data = array.getJSONObject(0);
                        singledigit = data.getString("singledigit");
                        jodidigit = data.getString("jodidigit");
                        singlepanna = data.getString("singlepanna");
                        doublepana = data.getString("doublepanna");
                        triplepanna = data.getString("triplepanna");
                        halfsangame = data.getString("halfsangam");
                        // Keys must match the server reply exactly, including "fullsangame" for
                        // the full sangam rate and "doublepanna" for double panna.
                        fullsangam = data.getString("fullsangame");
                        // Example: a singledigit value of "95" shows as "10 KA 95".
                        singledigit2.setText("10 KA " + singledigit);
                        jodidigit2.setText("10 KA " + jodidigit);
                        singlepaana2.setText("10 KA " + singlepanna);
                        doublepana2.setText("10 KA " + doublepana);
                        triplepana2.setText("10 KA " + triplepanna);
                        halfsangam2.setText("10 KA " + halfsangame);
                        fullsangam2.setText("10 KA " + fullsangam);
                    } catch (JSONException e) {
                        // Parse failures are only printed; there is no retry.
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Network and HTTP errors are only logged, and the screen keeps working with
                    // the layout's rate texts. String.valueOf turns a null message into the text
                    // "null" before it reaches Log.e.
                    Log.e("Error", String.valueOf(error.getLocalizedMessage()));
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as the form-encoded POST body. The single parameter id is
                // fixed at "1", so the same rates are requested whichever game is shown.
                Map<String, String> paramV = new HashMap<>();
                paramV.put("id", "1");
                return paramV;
            }
        };

        // Adding the request starts it; the reply arrives later on the main thread, independently
        // of the countdown started below.
        requestQueue.add(stringRequest);
        runnableCode = new Runnable() {// refreshes the countdowns every second
            @Override
            public void run() {
                Log.d("Handlers", "Called on main thread");
                // open bets close once the open time is reached
            currentHourA = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // The closed test passes in the open hour at or after the open minute, or in any later
            // hour. Example with open 11:30: at 11:45 the first test holds, at 12:05 the second
            // holds, and at 10:50 neither does, so the countdown runs.
            currentMinuteA = Calendar.getInstance().get(Calendar.MINUTE);
            if (currentHourA == OpenHour && currentMinuteA >= OpenMinute) {
                // Dims the three open-time rows. Their click handlers repeat the same test and
                // refuse to open the bet screen.
                jodiDigit.setAlpha((float) 0.3);
                HalfSangam.setAlpha((float) 0.3);
                FullSangam.setAlpha((float) 0.3);
                closetimejodidigit.setText("GAME CLOSED");
                closetimehalfsangam.setText("GAME CLOSED");
                closetimefullsangam.setText("GAME CLOSED");

            } else if (currentHourA > OpenHour) {
                // Same result for any later hour. Only the time of day is compared, with no date,
                // so after midnight the hour test fails again and the countdown branch writes the
                // labels once more.
                jodiDigit.setAlpha((float) 0.3);
                HalfSangam.setAlpha((float) 0.3);
                FullSangam.setAlpha((float) 0.3);
                closetimejodidigit.setText("GAME CLOSED");
                closetimehalfsangam.setText("GAME CLOSED");
                closetimefullsangam.setText("GAME CLOSED");

            } else {
                // Countdown branch: the time left from now until today's open time.
                l2 = LocalTime.now();
                l3 = LocalTime.of(OpenHour, OpenMinute);
                d = Duration.between(l2, l3);
                // picks digits out of the ISO-8601 text of the duration (e.g. PT1H5M30.5S) by position;
                // the first reads take it padded, since in the last seconds it is as short as PT5.1S
                String ds = d + "     ";
                // Positions 2 to 8 are read once up front. The branches below test positions 3 and
                // 4, then 5, 6 or 7, for "M", "H" or "." to find the layout, and then reread the
                // digits from the unpadded text.
                h1 = ds.charAt(2);
                p1 = ds.charAt(3);
                m1 = ds.charAt(4);
                e1 = ds.charAt(6);
                m2 = ds.charAt(5);
                // t1 reads the same position as e1. E1 is used when the hour has one digit and T1
                // when it has two; in both cases the letter after a minutes field of the right
                // length falls at 6.
                t1 = ds.charAt(6);
                t2 = ds.charAt(7);
                h2=String.valueOf(h1);
                M1=String.valueOf(m1);
                T1=String.valueOf(t1);
                T2=String.valueOf(t2);
                M2=String.valueOf(m2);
                P1=String.valueOf(p1);
                s1=ds.charAt(7);
                s2=ds.charAt(8);
                S1=String.valueOf(s1);
                E1=String.valueOf(e1);
                S2=String.valueOf(s2);
                // Position 4 is M only for two-digit minutes with no hours, e.g. PT12M30.5S.
                // Minutes come from positions 2–3 and seconds from 5–6, giving "Closes in 00:12:30
                // hours".
                if (M1.equals("M")){
                    m1 = d.toString().charAt(2);
                    m2 = d.toString().charAt(3);
                    M1=String.valueOf(m1);
                    M2=String.valueOf(m2);
                    s1=d.toString().charAt(5);
                    s2=d.toString().charAt(6);
                      S1=String.valueOf(s1);
                      S2=String.valueOf(s2);
                    // A dot at position 6 means the seconds have one digit. PT12M5.5S prints
                    // 00:12:05 by putting a 0 in front, and the fraction is dropped rather than
                    // rounded.
                    if (S2.equals(".")){
                        closetimejodidigit.setText("Closes in 00:"+M1+M2+":0"+S1+" hours");
                        closetimehalfsangam.setText("Closes in 00:"+M1+M2+":0"+S1+" hours");
                        closetimefullsangam.setText("Closes in 00:"+M1+M2+":0"+S1+" hours");
                        
                    }else {
                        closetimejodidigit.setText("Closes in 00:"+M1+M2+":"+ S1+S2 +" hours");
                        closetimehalfsangam.setText("Closes in 00:"+M1+M2+":"+ S1+S2 +" hours");
                        closetimefullsangam.setText("Closes in 00:"+M1+M2+":"+ S1+S2 +" hours");
                        
                    }
                 
                }
                else if (P1.equals("M")){
                    // Position 3 is M for one-digit minutes with no hours. PT5M30.5S takes the
                    // minute from 2 and seconds from 4–5, shown as 00:05:30; PT5M3.5S has a dot at
                    // 5 and shows 00:05:03.
                    m1 = d.toString().charAt(2);
                    M1=String.valueOf(m1);
                    s1=d.toString().charAt(4);
                    s2=d.toString().charAt(5);
                    S1=String.valueOf(s1);
                    S2=String.valueOf(s2);
                    if (S2.equals(".")){
                        closetimejodidigit.setText("Closes in 00:0"+M1+":0"+ S1+" hours");
                        closetimehalfsangam.setText("Closes in 00:0"+M1+":0"+ S1+" hours");
                        closetimefullsangam.setText("Closes in 00:0"+M1+":0"+ S1+" hours");
                        
                    }else {
                        closetimejodidigit.setText("Closes in 00:0"+M1+":"+ S1+S2+" hours");
                        closetimehalfsangam.setText("Closes in 00:0"+M1+":"+ S1+S2+" hours");
                        closetimefullsangam.setText("Closes in 00:0"+M1+":"+ S1+S2+" hours");
                      
                    }


                }
                else if (P1.equals(".")){
                    // Dot at position 3 means under ten seconds left: PT5.1S shows 00:00:05.
                    s1=d.toString().charAt(2);
                    S1=String.valueOf(s1);
                    closetimejodidigit.setText("Closes in 00:00:0"+S1+" hours");
                    closetimehalfsangam.setText("Closes in 00:00:0"+S1+" hours");
                    closetimefullsangam.setText("Closes in 00:00:0"+S1+" hours");
                    
                }
                else if (M1.equals(".")){
                    // Dot at position 4 means ten to fifty-nine seconds. For PT45.2S, S2 takes
                    // position 2 and S1 position 3, so S2 followed by S1 prints 00:00:45.
                    s1=d.toString().charAt(3);
                    s2=d.toString().charAt(2);
                    S2=String.valueOf(s2);
                    S1=String.valueOf(s1);
                    closetimejodidigit.setText("Closes in 00:00:"+S2+S1+" hours");
                    closetimehalfsangam.setText("Closes in 00:00:"+S2+S1+" hours");
                    closetimefullsangam.setText("Closes in 00:00:"+S2+S1+" hours");
                    
                }
                else if (P1.equals("H")){
                    // H at position 3 is a one-digit hour, printed after a leading 0. If neither
                    // minute test below matches, as in PT1H30.5S where the minutes field is
                    // absent, no label is written this tick and the previous text stays.
                    h1 = d.toString().charAt(2);
                    h2=String.valueOf(h1);
                    // M at position 5 marks one-digit minutes: PT1H5M30.5S gives hour 1, minute 5
                    // from position 4 and seconds 30 from 6–7, shown as 01:05:30.
                    if (M2.equals("M")) {
                        m1= d.toString().charAt(4);
                        M1=String.valueOf(m1);
                        s1=d.toString().charAt(6);// after hour and minute contains 6 & 7 characters
                        s2=d.toString().charAt(7);
                        S1=String.valueOf(s1);
                        S2=String.valueOf(s2);
                        if (S2.equals(".")){
                            closetimejodidigit.setText("Closes in 0"+h2+":0"+M1+":0"+ S1+" hours") ;
                            closetimehalfsangam.setText("Closes in 0"+h2+":0"+M1+":0"+ S1+" hours") ;
                            closetimefullsangam.setText("Closes in 0"+h2+":0"+M1+":0"+ S1+" hours") ;
                        }else {
                            closetimejodidigit.setText("Closes in 0"+h2+":0"+M1+":"+ S1+S2+" hours") ;
                            closetimehalfsangam.setText("Closes in 0"+h2+":0"+M1+":"+ S1+S2+" hours") ;
                            closetimefullsangam.setText("Closes in 0"+h2+":0"+M1+":"+ S1+S2+" hours") ;
                        }

                        }
                    
                    else if (E1.equals("M")){
                        // Two-digit minutes after a one-digit hour: PT1H15M30.5S reads minutes
                        // from 4–5 and seconds from 7–8, shown as 01:15:30.
                        m1= d.toString().charAt(4);
                        m2=  d.toString().charAt(5);
                        M1=String.valueOf(m1);
                        M2=String.valueOf(m2);
                        s1=d.toString().charAt(7);
                        s2=d.toString().charAt(8);
                        S1=String.valueOf(s1);
                        S2=String.valueOf(s2);
                        if (S2.equals(".")) {
                            closetimejodidigit.setText("Closes in 0" + h2 + ":" + M1 + M2 + ":0" + S1 + " hours");
                            closetimefullsangam.setText("Closes in 0" + h2 + ":" + M1 + M2 + ":0" + S1 + " hours");
                            closetimehalfsangam.setText("Closes in 0" + h2 + ":" + M1 + M2 + ":0" + S1 + " hours");
                        }
                        else {
                            closetimejodidigit.setText("Closes in 0" + h2 + ":" + M1 + M2 + ":" + S1 + S2+ " hours");
                            closetimefullsangam.setText("Closes in 0"  +h2+ ":" +M1+M2+ ":" + S1 + S2+ " hours");
                            closetimehalfsangam.setText("Closes in 0" +h2+ ":" + M1+M2+":" + S1 + S2+ " hours");
                        }
                        
                    }
                    

                }
                else if (M1.equals("H")){
                    // H at position 4 is a two-digit hour, printed as P1 (position 2) followed by
                    // h2 (position 3). P1 is reassigned here because its earlier value was the
                    // hour's second digit.
                    h1 = d.toString().charAt(3);
                    p1 =d.toString().charAt(2);
                    P1=String.valueOf(p1);
                    h2=String.valueOf(h1);
                    // T1 being M marks one-digit minutes: PT12H5M30.5S gives minute from 5 and
                    // seconds from 7–8, shown as 12:05:30.
                    if (T1.equals("M")){
                        m1= d.toString().charAt(5);
                        M1=String.valueOf(m1);
                        s1=d.toString().charAt(7);
                        s2=d.toString().charAt(8);
                        S1=String.valueOf(s1);
                        S2=String.valueOf(s2);
                        if (S2.equals(".")){
                            closetimejodidigit.setText("Closes in "+P1+h2+":0"+M1+":0"+S1+" hours");
                            closetimefullsangam.setText("Closes in "+P1+h2+":0"+M1+":0"+S1+" hours");
                            closetimehalfsangam.setText("Closes in "+P1+h2+":0"+M1+":0"+S1+" hours");
                        }else {
                            closetimejodidigit.setText("Closes in "+P1+h2+":0"+M1+":"+S1+S2+" hours");
                            closetimefullsangam.setText("Closes in "+P1+h2+":0"+M1+":"+S1+S2+" hours");
                            closetimehalfsangam.setText("Closes in "+P1+h2+":0"+M1+":"+S1+S2+" hours");



                        }


                    }
                    else if (T2.equals("M")){
                        // T2 being M marks two-digit minutes: PT12H15M30.5S gives minutes from 5–6
                        // and seconds from 8–9, shown as 12:15:30.
                        m1= d.toString().charAt(5);
                        m2=  d.toString().charAt(6);
                        M1=String.valueOf(m1);
                        M2=String.valueOf(m2);
                        s1=d.toString().charAt(8);
                        s2=d.toString().charAt(9);
                        S1=String.valueOf(s1);
                        S2=String.valueOf(s2);
                        if (S2.equals(".")) {
                            closetimejodidigit.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":0" + S1 + " hours");
                            closetimefullsangam.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":0" + S1 + " hours") ;
                            closetimehalfsangam.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":0" + S1 + " hours") ;
                        }
                        else {
                            closetimejodidigit.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":" + S1 + S2+ " hours");
                            closetimefullsangam.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":" + S1 + S2+ " hours") ;
                            closetimehalfsangam.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":" + S1 + S2+ " hours") ;
                        }



                    }


                }

                else
                    {

                 // Any other layout reaches this branch, for instance whole seconds with no
                 // fraction such as PT30S. The characters read from positions 2 to 8 are placed
                 // around the colons exactly as found.
                 closetimejodidigit.setText("Closes in "+h2+P1 + ":" + M1+M2 + ":" + S1+S2 + " hourse");
                closetimefullsangam.setText("Closes in "+h2+P1 + ":" + M1+M2 + ":" + S1+S2 + " hourse");
                closetimehalfsangam.setText("Closes in "+h2+P1 + ":" + M1+M2 + ":" + S1+S2 + " hourse");


            }
            }
                // Same decision for the close time. It runs after the open-time block on every
                // tick, reusing and overwriting the same scratch fields. Example with close 16:00:
                // at 16:10 the rows close, and at 15:59 the hour 15 is below 16, so the countdown
                // runs.
                if (currentHourA == CloseHour && currentMinuteA >= CloseMinute) {
                    SiglePanna.setAlpha((float) 0.3);
                    DoublePanna.setAlpha((float) 0.3);
                    TriplePanna.setAlpha((float) 0.3);
                    closetimesingledigit.setText("GAME CLOSED");
                    closetimesinglepana.setText("GAME CLOSED");
                    closetimedoublepana.setText("GAME CLOSED");
                    closetimetriplepana.setText("GAME CLOSED");
                    // singleDigit is dimmed here along with the three panna rows, so all four
                    // close-time rows share one deadline.
                    singleDigit.setAlpha((float) 0.3);
                } else if (currentHourA > CloseHour) {
                    singleDigit.setAlpha((float) 0.3);
                    SiglePanna.setAlpha((float) 0.3);
                    DoublePanna.setAlpha((float) 0.3);
                    TriplePanna.setAlpha((float) 0.3);
                    closetimesingledigit.setText("GAME CLOSED");
                    closetimesinglepana.setText("GAME CLOSED");
                    closetimedoublepana.setText("GAME CLOSED");
                    closetimetriplepana.setText("GAME CLOSED");
                } else {
                    // Countdown to the close time. The parsing below repeats the open-time branch
                    // step for step and only writes to the four close-time labels. Any change to
                    // the position logic has to be made in both copies, or the two groups of rows
                    // will read the duration differently.
                    l2 = LocalTime.now();
                    l3 = LocalTime.of(CloseHour, CloseMinute);
                    d =Duration.between(l2, l3);
                    String ds = d + "     ";
                    h1 = ds.charAt(2);
                    p1 = ds.charAt(3);
                    m1 = ds.charAt(4);
                    e1 = ds.charAt(6);
                    m2 = ds.charAt(5);
                    t1 = ds.charAt(6);
                    t2 = ds.charAt(7);
                    h2=String.valueOf(h1);
                    M1=String.valueOf(m1);
                    T1=String.valueOf(t1);
                    T2=String.valueOf(t2);
                    M2=String.valueOf(m2);
                    P1=String.valueOf(p1);
                    s1=ds.charAt(7);
                    s2=ds.charAt(8);
                    S1=String.valueOf(s1);
                    E1=String.valueOf(e1);
                    S2=String.valueOf(s2);
                    // Two-digit minutes, no hours. Example: PT45M7.2S has a dot at position 6, so
                    // it shows 00:45:07.
                    if (M1.equals("M")){
                        m1 = d.toString().charAt(2);
                        m2 = d.toString().charAt(3);
                        M1=String.valueOf(m1);
                        M2=String.valueOf(m2);
                        s1=d.toString().charAt(5);
                        s2=d.toString().charAt(6);
                        S1=String.valueOf(s1);
                        S2=String.valueOf(s2);
                        if (S2.equals(".")){
                            closetimesingledigit.setText("Closes in 00:"+M1+M2+":0"+S1+" hours");
                            closetimetriplepana.setText("Closes in 00:"+M1+M2+":0"+S1+" hours");
                            closetimedoublepana.setText("Closes in 00:"+M1+M2+":0"+S1+" hours");
                            closetimesinglepana.setText("Closes in 00:"+M1+M2+":0"+S1+" hours");
                        }else {
                            closetimesingledigit.setText("Closes in 00:"+M1+M2+":"+ S1+S2 +" hours");
                            closetimetriplepana.setText("Closes in 00:"+M1+M2+":"+ S1+S2 +" hours");
                            closetimedoublepana.setText("Closes in 00:"+M1+M2+":"+ S1+S2 +" hours");
                            closetimesinglepana.setText("Closes in 00:"+M1+M2+":"+ S1+S2 +" hours");

                        }

                    }
                    else if (P1.equals("M")){
                        m1 = d.toString().charAt(2);
                        M1=String.valueOf(m1);
                        s1=d.toString().charAt(4);
                        s2=d.toString().charAt(5);
                        S1=String.valueOf(s1);
                        S2=String.valueOf(s2);
                        if (S2.equals(".")){
                            closetimesingledigit.setText("Closes in 00:0"+M1+":0"+ S1+" hours");
                            closetimetriplepana.setText("Closes in 00:0"+M1+":0"+ S1+" hours");
                            closetimedoublepana.setText("Closes in 00:0"+M1+":0"+ S1+" hours");
                            closetimesinglepana.setText("Closes in 00:0"+M1+":0"+ S1+" hours");

                        }else {
                            closetimesingledigit.setText("Closes in 00:0"+M1+":"+ S1+S2+" hours");
                            closetimetriplepana.setText("Closes in 00:0"+M1+":"+ S1+S2+" hours");
                            closetimedoublepana.setText("Closes in 00:0"+M1+":"+ S1+S2+" hours");
                            closetimesinglepana.setText("Closes in 00:0"+M1+":"+ S1+S2+" hours");

                        }


                    }
                    else if (P1.equals(".")){
                        s1=d.toString().charAt(2);
                        S1=String.valueOf(s1);
                        closetimesingledigit.setText("Closes in 00:00:0"+S1+" hours");
                        closetimetriplepana.setText("Closes in 00:00:0"+S1+" hours");
                        closetimedoublepana.setText("Closes in 00:00:0"+S1+" hours");
                        closetimesinglepana.setText("Closes in 00:00:0"+S1+" hours");

                    }
                    else if (M1.equals(".")){
                        s1=d.toString().charAt(3);
                        s2=d.toString().charAt(2);
                        S2=String.valueOf(s2);
                        S1=String.valueOf(s1);
                        closetimesingledigit.setText("Closes in 00:00:"+S2+S1+" hours");
                        closetimetriplepana.setText("Closes in 00:00:"+S2+S1+" hours");
                        closetimedoublepana.setText("Closes in 00:00:"+S2+S1+" hours");
                        closetimesinglepana.setText("Closes in 00:00:"+S2+S1+" hours");

                    }
                    else if (P1.equals("H")){
                        h1 = d.toString().charAt(2);
                        h2=String.valueOf(h1);
                        if (M2.equals("M")) {
                            m1= d.toString().charAt(4);
                            M1=String.valueOf(m1);
                            s1=d.toString().charAt(6);// after hour and minute contains 6 & 7 characters
                            s2=d.toString().charAt(7);
                            S1=String.valueOf(s1);
                            S2=String.valueOf(s2);
                            if (S2.equals(".")){
                                closetimesingledigit.setText("Closes in 0"+h2+":0"+M1+":0"+ S1+" hours") ;
                                closetimetriplepana.setText("Closes in 0"+h2+":0"+M1+":0"+ S1+" hours") ;
                                closetimedoublepana.setText("Closes in 0"+h2+":0"+M1+":0"+ S1+" hours") ;
                                closetimesinglepana.setText("Closes in 0"+h2+":0"+M1+":0"+ S1+" hours") ;
                            }else {
                                closetimesingledigit.setText("Closes in 0"+h2+":0"+M1+":"+ S1+S2+" hours") ;
                                closetimetriplepana.setText("Closes in 0"+h2+":0"+M1+":"+ S1+S2+" hours") ;
                                closetimedoublepana.setText("Closes in 0"+h2+":0"+M1+":"+ S1+S2+" hours") ;
                                closetimesinglepana.setText("Closes in 0"+h2+":0"+M1+":"+ S1+S2+" hours") ;
                            }

                        }

                        else if (E1.equals("M")){
                            m1= d.toString().charAt(4);
                            m2=  d.toString().charAt(5);
                            M1=String.valueOf(m1);
                            M2=String.valueOf(m2);
                            s1=d.toString().charAt(7);
                            s2=d.toString().charAt(8);
                            S1=String.valueOf(s1);
                            S2=String.valueOf(s2);
                            if (S2.equals(".")) {
                                closetimesingledigit.setText("Closes in 0" + h2 + ":" + M1 + M2 + ":0" + S1 + " hours");
                                closetimetriplepana.setText("Closes in 0" + h2 + ":" + M1 + M2 + ":0" + S1 + " hours");
                                closetimedoublepana.setText("Closes in 0" + h2 + ":" + M1 + M2 + ":0" + S1 + " hours");
                                closetimesinglepana.setText("Closes in 0" + h2 + ":" + M1 + M2 + ":0" + S1 + " hours");
                            }
                            else {
                                closetimesingledigit.setText("Closes in 0" + h2 + ":" + M1 + M2 + ":" + S1 + S2+ " hours");
                                closetimetriplepana.setText("Closes in 0"  +h2+ ":" +M1+M2+ ":" + S1 + S2+ " hours");
                                closetimedoublepana.setText("Closes in 0" +h2+ ":" + M1+M2+":" + S1 + S2+ " hours");
                                closetimesinglepana.setText("Closes in 0" +h2+ ":" + M1+M2+":" + S1 + S2+ " hours");
                            }

                        }


                    }
                    else if (M1.equals("H")){
                        h1 = d.toString().charAt(3);
                        p1 =d.toString().charAt(2);
                        P1=String.valueOf(p1);
                        h2=String.valueOf(h1);
                        if (T1.equals("M")){
                            m1= d.toString().charAt(5);
                            M1=String.valueOf(m1);
                            s1=d.toString().charAt(7);
                            s2=d.toString().charAt(8);
                            S1=String.valueOf(s1);
                            S2=String.valueOf(s2);
                            if (S2.equals(".")){
                                closetimesingledigit.setText("Closes in "+P1+h2+":0"+M1+":0"+S1+" hours");
                                closetimetriplepana.setText("Closes in "+P1+h2+":0"+M1+":0"+S1+" hours");
                                closetimedoublepana.setText("Closes in "+P1+h2+":0"+M1+":0"+S1+" hours");
                                closetimesinglepana.setText("Closes in "+P1+h2+":0"+M1+":0"+S1+" hours");
                            }else {
                                closetimesingledigit.setText("Closes in "+P1+h2+":0"+M1+":"+S1+S2+" hours");
                                closetimetriplepana.setText("Closes in "+P1+h2+":0"+M1+":"+S1+S2+" hours");
                                closetimedoublepana.setText("Closes in "+P1+h2+":0"+M1+":"+S1+S2+" hours");
                                closetimesinglepana.setText("Closes in "+P1+h2+":0"+M1+":"+S1+S2+" hours");



                            }


                        }
                        else if (T2.equals("M")){
                            m1= d.toString().charAt(5);
                            m2=  d.toString().charAt(6);
                            M1=String.valueOf(m1);
                            M2=String.valueOf(m2);
                            s1=d.toString().charAt(8);
                            s2=d.toString().charAt(9);
                            S1=String.valueOf(s1);
                            S2=String.valueOf(s2);
                            if (S2.equals(".")) {
                                closetimesingledigit.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":0" + S1 + " hours");
                                closetimetriplepana.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":0" + S1 + " hours") ;
                                closetimedoublepana.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":0" + S1 + " hours") ;
                                closetimesinglepana.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":0" + S1 + " hours") ;
                            }
                            else {
                                closetimesingledigit.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":" + S1 + S2+ " hours");
                                closetimetriplepana.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":" + S1 + S2+ " hours") ;
                                closetimedoublepana.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":" + S1 + S2+ " hours") ;
                                closetimesinglepana.setText("Closes in "+P1+h2+ ":" + M1 + M2 + ":" + S1 + S2+ " hours") ;
                            }



                        }


                    }

                    else
                    {

                        // Fallback for any other layout; as in the open-time copy, the characters
                        // at positions 2 to 8 are printed as found.
                        closetimesingledigit.setText("Closes in "+h2+P1 + ":" + M1+M2 + ":" + S1+S2 + " hourse");
                        closetimetriplepana.setText("Closes in "+h2+P1 + ":" + M1+M2 + ":" + S1+S2 + " hourse");
                        closetimedoublepana.setText("Closes in "+h2+P1 + ":" + M1+M2 + ":" + S1+S2 + " hourse");
                        closetimesinglepana.setText("Closes in "+h2+P1 + ":" + M1+M2 + ":" + S1+S2 + " hourse");
                    }
                }

                // Reposting from inside run keeps the countdown ticking about once a second until
                // onDestroy removes it.
                handler.postDelayed(this, 1000);
            }
        };
        // Runs the first tick on the next pass of the main looper rather than after a one-second
        // wait, so the labels get a state straight away. The rate request may still be pending at
        // that point.
        handler.post(runnableCode);
        gameName.setText(GameName);
        // Close-time rows open their bet screen whenever the device is connected; the clock is not
        // checked on click, only by the tick that dims them. This handler is the only one that
        // also vibrates when offline.
        TriplePanna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                con = cheackInternetConnection.isconnected(GameManage.this);
                if (!con) {
                    Toast.makeText(GameManage.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                    setVibrator();
                } else {
                    // The five extras are forwarded as the same strings this screen received, not
                    // the parsed ints.
                    intent = new Intent(GameManage.this, KALYANMORNING_triplePatti.class);
                    intent.putExtra("DayName", GameName);
                    intent.putExtra("OpenHour", OpennHourr);
                    intent.putExtra("OpenMinute", OpenMinutee);
                    intent.putExtra("CloseHour", CloseHourr);
                    intent.putExtra("CloseMinute", CloseMinutee);
                    startActivity(intent);

                }
            }
        });
        // Opens the double panna screen whenever connected; offline, only a toast is shown.
        DoublePanna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                con = cheackInternetConnection.isconnected(GameManage.this);
                if (!con) {
                    Toast.makeText(GameManage.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(GameManage.this, KALYANMORNING_doubleDigit.class);
                    intent.putExtra("DayName", GameName);
                    intent.putExtra("OpenHour", OpennHourr);
                    intent.putExtra("OpenMinute", OpenMinutee);
                    intent.putExtra("CloseHour", CloseHourr);
                    intent.putExtra("CloseMinute", CloseMinutee);
                    startActivity(intent);

                }

            }
        });
        // Opens the single panna screen whenever connected; offline, only a toast is shown.
        SiglePanna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                con = cheackInternetConnection.isconnected(GameManage.this);
                if (!con) {
                    Toast.makeText(GameManage.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(GameManage.this, KALYANMORNING_singlePanna.class);
                    intent.putExtra("DayName", GameName);
                    intent.putExtra("OpenHour", OpennHourr);
                    intent.putExtra("OpenMinute", OpenMinutee);
                    intent.putExtra("CloseHour", CloseHourr);
                    intent.putExtra("CloseMinute", CloseMinutee);
                    startActivity(intent);

                }
            }
        });
        // Reads the clock before the connection check and repeats the tick's open-time test. A tap
        // in the gap of up to a second between the deadline and the next tick is still refused:
        // the phone vibrates, the row shakes and dims, and no screen opens.
        jodiDigit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentHourA = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                currentMinuteA = Calendar.getInstance().get(Calendar.MINUTE);
                con = cheackInternetConnection.isconnected(GameManage.this);
                if (!con) {
                    Toast.makeText(GameManage.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    if (currentHourA == OpenHour && currentMinuteA >= OpenMinute) {
                        setVibrator();
                        jodiDigit.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        jodiDigit.setAlpha((float) 0.3);

                    } else if (currentHourA > OpenHour) {
                        setVibrator();
                        jodiDigit.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        jodiDigit.setAlpha((float) 0.3);
                    } else {
                        intent = new Intent(GameManage.this, KALYANMORNING_jodiDigit.class);
                        intent.putExtra("DayName", GameName);
                        intent.putExtra("OpenHour", OpennHourr);
                        intent.putExtra("OpenMinute", OpenMinutee);
                        intent.putExtra("CloseHour", CloseHourr);
                        intent.putExtra("CloseMinute", CloseMinutee);
                        startActivity(intent);
                    }
                }
            }
        });
        // Single digit follows the close-time group but, like the panna rows, opens its screen on
        // any connected tap.
        singleDigit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                con = cheackInternetConnection.isconnected(GameManage.this);
                if (!con) {
                    Toast.makeText(GameManage.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(GameManage.this, KALYANMORNING_singleDigit.class);
                    intent.putExtra("DayName", GameName);
                    intent.putExtra("OpenHour", OpennHourr);
                    intent.putExtra("OpenMinute", OpenMinutee);
                    intent.putExtra("CloseHour", CloseHourr);
                    intent.putExtra("CloseMinute", CloseMinutee);
                    startActivity(intent);
                }
            }
        });
        // Same open-time guard as the jodi row, except that the clock is read only after the
        // connection check passes.
        HalfSangam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                con = cheackInternetConnection.isconnected(GameManage.this);
                if (!con) {
                    Toast.makeText(GameManage.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    currentHourA = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    currentMinuteA = Calendar.getInstance().get(Calendar.MINUTE);
                    if (currentHourA == OpenHour && currentMinuteA >= OpenMinute) {
                        setVibrator();
                        HalfSangam.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        HalfSangam.setAlpha((float) 0.3);

                    } else if (currentHourA > OpenHour) {
                        setVibrator();
                        HalfSangam.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        HalfSangam.setAlpha((float) 0.3);
                    } else {
                        // HalfSangam.class names the screen class, not the RelativeLayout field of
                        // the same name, because a class literal always resolves to a type.
                        intent = new Intent(GameManage.this, HalfSangam.class);
                        intent.putExtra("DayName", GameName);
                        intent.putExtra("OpenHour", OpennHourr);
                        intent.putExtra("OpenMinute", OpenMinutee);
                        intent.putExtra("CloseHour", CloseHourr);
                        intent.putExtra("CloseMinute", CloseMinutee);
                        startActivity(intent);
                    }
                }

            }
        });
        // Same open-time guard as half sangam, applied to the full sangam row.
        FullSangam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                con = cheackInternetConnection.isconnected(GameManage.this);
                if (!con) {
                    Toast.makeText(GameManage.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    currentHourA = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    currentMinuteA = Calendar.getInstance().get(Calendar.MINUTE);
                    if (currentHourA == OpenHour && currentMinuteA >= OpenMinute) {
                        setVibrator();
                        FullSangam.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        FullSangam.setAlpha((float) 0.3);

                    } else if (currentHourA > OpenHour) {
                        setVibrator();
                        FullSangam.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        FullSangam.setAlpha((float) 0.3);
                    } else {

                        // Fullsangam is the target screen class, distinct from the FullSangam row
                        // field.
                        intent = new Intent(GameManage.this, Fullsangam.class);
                        intent.putExtra("DayName", GameName);
                        intent.putExtra("OpenHour", OpennHourr);
                        intent.putExtra("OpenMinute", OpenMinutee);
                        intent.putExtra("CloseHour", CloseHourr);
                        intent.putExtra("CloseMinute", CloseMinutee);
                        startActivity(intent);
                    }
                }
            }
        });
        // The back arrow behaves like the system back key; with nothing else to pop, the activity
        // finishes and onDestroy stops the tick.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Shared by the refused taps on the jodi and sangam rows and by the offline triple panna tap;
     * the vibration itself is done by vib.
     */
    public void setVibrator(){
        vib.Viber(GameManage.this);
    }

    /**
     * Runs after every onStart, including the first, so at launch show is called both here and in
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // loadi.show runs again on every resume and not only in onCreate, so coming back from a bet
        // screen repeats it.
        loadi.show(GameManage.this);
    }

    /**
     * Removing the callback ends the self-reposting tick; without it the main-thread handler would
     * keep running the runnable, which still refers to this activity and its views. Stopping the
     * queue halts Volley's dispatching for this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnableCode);
        requestQueue.stop();
    }
}
