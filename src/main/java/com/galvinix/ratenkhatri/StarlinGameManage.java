/*
 * Shows the four bet types of one starline game with their payout rates and a live countdown to
 * the game's close, and opens the matching bet screen when a type is tapped. onCreate reads the
 * game's name, id and open and close times from the launching intent, posts a Volley request for
 * the rates and fills the four rate labels when it answers. A runnable on the handler checks the
 * clock about once a second. Once the close time is reached it dims the tiles and shows GAME
 * CLOSED; before that it writes the time left. onDestroy removes that runnable and stops the
 * request queue, and the tile listeners pass the same intent extras on to the next screen.
 */
package com.galvinix.ratenkhatri;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

public class StarlinGameManage extends AppCompatActivity {
    TextView gameName;
    /**
     * These strings are kept exactly as received from the launching intent. The four time strings
     * are forwarded unchanged to the bet screens, while their parsed int copies below drive the
     * countdown.
     */
    String GameName, maintv, CloseHourr,CloseMinutee,OpennHourr, OpenMinutee, name;
    String id;
    RelativeLayout singleDigit,SiglePanna,DoublePanna,TriplePanna;
    ImageView backbtn;
    boolean con;
    CheackInternetConnection cheackInternetConnection = new CheackInternetConnection();
    Intent intent;
    TextView closetimesingledigit,singledigit2,closetimesinglepana,singlepaana2,closetimedoublepana,doublepana2,closetimetriplepana,triplepana2;
    loadi loadi = new loadi();
    Vib vib = new Vib();
    Vibrator vibrator;
    /**
     * The handler is created along with the activity, so the no-argument constructor ties it to
     * the main thread's looper. That is where the countdown runnable runs and where it may touch
     * views.
     */
    Handler handler = new Handler();
    /**
     * The current hour is read from Calendar as a 24-hour hour of day, and the game's times are
     * parsed from the extras. The countdown compares the current time only against the close pair.
     */
    int currentHourA,currentMinuteA,OpenHour,OpenMinute,CloseHour,CloseMinute;
    /**
     * l2 is now and l3 is today's close time. d is the time left between them, and it is positive
     * whenever the countdown branch computes it.
     */
    LocalTime l2,l3;
 Duration d;
    RequestQueue requestQueue;
    StringRequest stringRequest;
    Runnable runnableCode;
    String singledigit,singlepanna,doublepana,triplepanna;
    /**
     * These are scratch values read each tick from fixed positions of the duration's ISO-8601
     * text. Because they are fields, they keep the previous tick's values in any branch that does
     * not reassign them.
     */
    String h2,P1,M1,M2,S1,S2,T1,T2,E1;
    char h1,p1,m1,m2,s1,s2,t1,t2,e1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Looks up the views, reads the extras, queues the rates request, starts the countdown and
        // sets the tile listeners, in that order. The runnable and the listeners read fields
        // assigned earlier in this method.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starlin_game_manage);

        // Views can only be found after setContentView. Every view field used by the runnable and
        // the listeners must be assigned here before they first run.
        gameName = findViewById(R.id.DayName);
        backbtn = findViewById(R.id.back);
        SiglePanna=findViewById(R.id.singlePanna);
        DoublePanna=findViewById(R.id.doublePanna);
        TriplePanna=findViewById(R.id.triplepanna);
        gameName.setSelected(true);
        closetimesingledigit=findViewById(R.id.closetimesingledigit);
        closetimesinglepana=findViewById(R.id.closetimesinglepana);
        closetimedoublepana=findViewById(R.id.closetimedoublepana);
        closetimetriplepana=findViewById(R.id.closetimetriplepana);
        singledigit2=findViewById(R.id.maintextsinlge);
        singlepaana2=findViewById(R.id.maintxtsinglepanna);
         doublepana2=findViewById(R.id.maintxtdoublepanna);
         triplepana2=findViewById(R.id.maintxttriplepana);
        loadi.show(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        singleDigit=findViewById(R.id.singleDigit);

        // The extras must hold OpenHour, OpenMinute, CloseHour and CloseMinute as decimal strings.
        // Integer.parseInt throws NumberFormatException on a missing (null) or non-numeric value,
        // and that ends onCreate.
        intent = getIntent();
        GameName = intent.getStringExtra("DayName");
        id = intent.getStringExtra("id");
        maintv = intent.getStringExtra("maintv");
        name = intent.getStringExtra("name");
        // The title shows maintv. DayName is only stored in GameName and forwarded to the bet
        // screens.
        gameName.setText(maintv);
        OpennHourr=intent.getStringExtra("OpenHour");
        OpenMinutee=intent.getStringExtra("OpenMinute");
        CloseHourr=intent.getStringExtra("CloseHour");
        CloseMinutee=intent.getStringExtra("CloseMinute");
        OpenHour=Integer.parseInt(OpennHourr);
        CloseHour=Integer.parseInt(CloseHourr);
        CloseMinute=Integer.parseInt(CloseMinutee);
        OpenMinute=Integer.parseInt(OpenMinutee);
        // The queue is built on the application context, so it does not hold a reference to this
        // activity.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // POSTs to the rates endpoint. Volley delivers onResponse and onErrorResponse on the main
        // thread, so the labels can be set directly inside them.
        stringRequest = new StringRequest(Request.Method.POST, Url.GetGameRates, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body must be a JSON array whose first object carries all four rate keys.
                    // An empty array, a non-array body or a missing key throws JSONException,
                    // which is printed. Every key is read before any label is set, so one missing
                    // key leaves all four labels unchanged.
                    JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                    singledigit=jsonObject.getString("singledigit");
                    singlepanna=jsonObject.getString("singlepanna");
                    doublepana=jsonObject.getString("doublepanna");
                    triplepanna=jsonObject.getString("triplepanna");
                    // Each label prefixes the server value as it comes; for example, a singledigit
                    // value of 95 shows as 10 KA 95.
                    singledigit2.setText("10 KA " +singledigit);
                    singlepaana2.setText("10 KA "+singlepanna);
                    doublepana2.setText("10 KA "+ doublepana);
                    triplepana2.setText("10 KA "+triplepanna);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged. The rate labels stay unchanged and
                // the countdown runs regardless.
                Log.e("Error", String.valueOf(error.getLocalizedMessage()));

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as form fields in the POST body.
                Map<String, String> paramV = new HashMap<>();
                // Starline's rates, as the starline list asks for them.
                paramV.put("id", "2");
                return paramV;
            }

        };
        // The request is sent asynchronously, so the countdown below starts before the rates
        // arrive.
        requestQueue.add(stringRequest);
        runnableCode=new Runnable() {
            @Override
            public void run() {
                Log.d("Handlers", "Called on main thread");
                // The time comes from the device's default time zone on a 24-hour clock, the same
                // frame CloseHour and CloseMinute are given in.
                currentHourA = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                currentMinuteA = Calendar.getInstance().get(Calendar.MINUTE);
                // The game counts as closed once the current minute reaches the close minute
                // within the close hour. For example, a close time of 14:30 reads as closed from
                // 14:30:00, and any later hour is caught by the next branch. After midnight the
                // hour drops back below CloseHour, so the countdown shows again. Open times are
                // not consulted here.
                if (currentHourA == CloseHour && currentMinuteA >=CloseMinute) {
                    // Alpha 0.3 only dims the tile; its click listener stays set.
                    SiglePanna.setAlpha(0.3f);
                    DoublePanna.setAlpha(0.3f );
                    TriplePanna.setAlpha(0.3f );
                    closetimesingledigit.setText("GAME CLOSED");
                    closetimesinglepana.setText("GAME CLOSED");
                    closetimedoublepana.setText("GAME CLOSED");
                    closetimetriplepana.setText("GAME CLOSED");
                    singleDigit.setAlpha(0.3f);
                } else if (currentHourA>CloseHour) {
                    singleDigit.setAlpha(0.3f);
                    SiglePanna.setAlpha(0.3f);
                    DoublePanna.setAlpha(0.3f );
                    TriplePanna.setAlpha(0.3f );
                    closetimesingledigit.setText("GAME CLOSED");
                    closetimesinglepana.setText("GAME CLOSED");
                    closetimedoublepana.setText("GAME CLOSED");
                    closetimetriplepana.setText("GAME CLOSED");

                }  else {
                    // Here now is before the close time, so d is positive and its text has no
                    // minus sign. LocalTime.now carries nanoseconds, so the seconds part is
                    // usually fractional, as in PT1H5M30.123S.
                    l2 = LocalTime.now();
                    l3=LocalTime.of(CloseHour,CloseMinute);
                    d = Duration.between(l2,l3);
                    // Read hours, minutes and seconds from the ISO-8601 text of the duration by character position;
                    // the first reads take it padded, since in the last seconds it is as short as PT5.1S
                    String ds = d + "     ";
                    h1=ds.charAt(2);
                    p1=ds.charAt(3);
                    m1=ds.charAt(4);
                    e1=ds.charAt(6);
                    m2=ds.charAt(5);
                    t1 = ds.charAt(6);
                    t2 = ds.charAt(7);
                    h2= String.valueOf(h1);
                    M1 = String.valueOf(m1);
                    T1 = String.valueOf(t1);
                    T2 = String.valueOf(t2);
                    M2= String.valueOf(m2);
                    P1 = String.valueOf(p1);
                    s1 = ds.charAt(7);
                    s2 = ds.charAt(8);
                    S1 = String.valueOf(s1);
                    E1 = String.valueOf(e1);
                    S2 = String.valueOf(s2);
                    // An M at position 4 means two minute digits and no hours, as in PT45M3.2S.
                    // The minutes are read from positions 2 and 3 and the seconds from 5 and 6.
                    if (M1.equals("M"))  {
                        m1 = d.toString().charAt(2);
                        m2 = d.toString().charAt(3);
                        M1 = String.valueOf(m1);
                        M2= String.valueOf(m2);
                        s1 = d.toString().charAt(5);
                        s2 = d.toString().charAt(6);
                        S1 = String.valueOf(s1);
                        S2 = String.valueOf(s2);
                        // A '.' right after the first seconds digit means there is only one whole
                        // seconds digit, so a 0 is put in front. PT45M3.2S shows 00:45:03 and
                        // PT45M30.2S shows 00:45:30; the fractional digits are cut off.
                        if (S2.equals("."))     {
                            closetimesingledigit.setText("Closes in " + "00:" + M1 + M2 + ":" + "0" + S1 + " hours");
                            closetimetriplepana.setText("Closes in " + "00:" + M1 + M2 + ":" + "0" + S1 + " hours");
                            closetimedoublepana.setText("Closes in " + "00:" + M1 + M2 + ":" + "0" + S1 + " hours");
                            closetimesinglepana.setText("Closes in " + "00:" + M1 + M2 + ":" + "0" + S1 + " hours");
                        }else {
                            closetimesingledigit.setText("Closes in " + "00:" + M1 + M2 + ":" + S1 + S2 + " hours");
                            closetimetriplepana.setText("Closes in " + "00:" + M1 + M2 + ":" + S1 + S2 + " hours");
                            closetimedoublepana.setText("Closes in " + "00:" + M1 + M2 + ":" + S1 + S2 + " hours");
                            closetimesinglepana.setText("Closes in " + "00:" + M1 + M2 + ":" + S1 + S2 + " hours");
                        }
                    }    else if (P1.equals("M")) {
                        m1 = d.toString().charAt(2);
                        M1 = String.valueOf(m1);
                        s1 = d.toString().charAt(4);
                        s2 = d.toString().charAt(5);
                        S1 = String.valueOf(s1);
                        S2 = String.valueOf(s2);
                        if (S2.equals("."))     {
                            closetimesingledigit.setText("Closes in "+"00:0" +M1 + ":" + "0" + S1 + " hours");
                            closetimetriplepana.setText("Closes in "+"00:0" +M1 + ":" + "0" + S1 + " hours");
                            closetimedoublepana.setText("Closes in "+"00:0" +M1 + ":" + "0" + S1 + " hours");
                            closetimesinglepana.setText("Closes in "+"00:0" +M1 + ":" + "0" + S1 + " hours");
                        }else {
                            closetimesingledigit.setText("Closes in "+"00:0" +M1 + ":" + S1 + S2 + " hours");
                            closetimetriplepana.setText("Closes in "+"00:0" +M1 + ":" + S1 + S2 + " hours");
                            closetimedoublepana.setText("Closes in "+"00:0" +M1 + ":" + S1 + S2 + " hours");
                            closetimesinglepana.setText("Closes in "+"00:0" +M1 + ":" + S1 + S2 + " hours");
                        }
                   } else if (P1.equals("."))     {
                        // A '.' at position 3 leaves one whole seconds digit, so PT5.1S shows
                        // 00:00:05.
                        s1 = d.toString().charAt(2);
                        S1 = String.valueOf(s1);
                       closetimesingledigit.setText("Closes in "+"00:00:0" + S1 + " hours");
                       closetimetriplepana.setText("Closes in "+"00:00:0" + S1 + " hours");
                       closetimedoublepana.setText("Closes in "+"00:00:0" + S1 + " hours");
                       closetimesinglepana.setText("Closes in "+"00:00:0" + S1 + " hours");
                    } else if (M1.equals(".")) {
                        // A '.' at position 4 means two seconds digits and nothing larger. PT45.1S
                        // takes positions 2 and 3 and shows 00:00:45.
                        s1 = d.toString().charAt(3);
                        s2 = d.toString().charAt(2);
                        S2 = String.valueOf(s2);
                        S1 = String.valueOf(s1);
                        closetimesingledigit.setText("Closes in " + "00:00:" + S2 + S1 + " hours");
                        closetimetriplepana.setText("Closes in " + "00:00:" + S2 + S1 + " hours");
                        closetimedoublepana.setText("Closes in "+ "00:00:" + S2 + S1 + " hours");
                        closetimesinglepana.setText("Closes in "+ "00:00:" + S2 + S1 + " hours");
                    }else if (P1.equals("H")) {
                          // An H at position 3 is a single-digit hour. Where the next M falls then
                          // tells one minute digit from two.
                          h1 = d.toString().charAt(2);
                          h2 = String.valueOf(h1);
                        // An M at position 5 means one minute digit: PT1H5M30.1S shows 01:05:30.
                        // If neither this test nor the E1 test matches, as in PT1H30.5S with no
                        // minutes, no label is set and the previous tick's text stays.
                        if (M2.equals("M")) {
                            m1 = d.toString().charAt(4);
                            M1 = String.valueOf(m1);
                            s1 = d.toString().charAt(6);
                            s2 = d.toString().charAt(7);
                            S1 = String.valueOf(s1);
                            S2 = String.valueOf(s2);
                            if(S2.equals("."))  {
                               closetimesingledigit.setText("Closes in "+ "0" + h2 + ":" + "0" +M1 + ":" + "0" + S1 + " hours" );
                                closetimetriplepana.setText("Closes in "+ "0" + h2 + ":" + "0" +M1 + ":" + "0" + S1 + " hours" );
                                closetimedoublepana.setText("Closes in "+"0"+h2+":"+"0"+M1+":"+"0"+S1+" hours");
                                closetimesinglepana.setText("Closes in "+ "0" + h2 + ":" + "0" +M1 + ":" + "0" + S1 + " hours" );
                            }else {
                                closetimesingledigit.setText("Closes in "+ "0" + h2 + ":" + "0" +M1 + ":" + S1 + S2 + " hours" );
                                closetimetriplepana.setText("Closes in "+ "0" + h2 + ":" + "0" +M1 + ":" + S1 + S2+ " hours" );
                                closetimedoublepana.setText("Closes in "+"0"+h2+":"+"0"+M1+":"+S1+S2+" hours");
                                closetimesinglepana.setText("Closes in "+ "0" + h2 + ":" + "0" +M1 + ":" + S1 + S2+ " hours" );
                            }
                        } else if (E1.equals("M")) {
                            // An M at position 6 means two minute digits, which moves the seconds
                            // to positions 7 and 8. PT1H45M3.1S shows 01:45:03.
                            m1 = d.toString().charAt(4);
                            m2 = d.toString().charAt(5);
                            M1 = String.valueOf(m1);
                            M2 = String.valueOf(m2);
                            s1 = d.toString().charAt(7);
                            s2 = d.toString().charAt(8);
                            S1 = String.valueOf(s1);
                            S2 = String.valueOf(s2);
                            if (S2.equals(".")) {
                               closetimesingledigit.setText("Closes in " + "0" + h2 + ":" + M1 + M2 + ":" + "0" + S1 + " hours");
                                closetimetriplepana.setText("Closes in " + "0" + h2 + ":" + M1 + M2 + ":" + "0" + S1 + " hours");
                                closetimedoublepana.setText("Closes in " + "0" + h2 + ":" + M1 + M2 + ":" + "0" + S1 + " hours");
                                closetimesinglepana.setText("Closes in " + "0" + h2 + ":" + M1 + M2 + ":" + "0" + S1 + " hours");
                            } else {
                                closetimesingledigit.setText("Closes in " + "0" + h2 + ":" + M1 + M2 + ":" + S1 + S2 + " hours");
                                closetimetriplepana.setText("Closes in " + "0" + h2 + ":" + M1 + M2 + ":" + S1 + S2 + " hours");
                                closetimedoublepana.setText("Closes in " + "0" + h2 + ":" + M1 + M2 + ":" + S1 + S2 + " hours");
                                closetimesinglepana.setText("Closes in " + "0" + h2 + ":" + M1 + M2 + ":" + S1 + S2 + " hours");
                            }
                        }
                    } else  if (M1.equals("H"))    {
                            // An H at position 4 is a two-digit hour, split into P1 for the tens
                            // and h2 for the units. Since d stays under 24 hours, the hours never
                            // exceed two digits.
                            h1 = d.toString().charAt(3);
                            p1 = d.toString().charAt(2);
                            P1 = String.valueOf(p1);
                            h2 = String.valueOf(h1);
                        // T1 and T2 are the padded characters at positions 6 and 7, so an M there
                        // marks one or two minute digits. PT12H5M30.1S shows 12:05:30 and
                        // PT12H45M3.1S shows 12:45:03. With no minutes neither test matches and
                        // the labels keep their text.
                        if (T1.equals("M")) {
                                m1 = d.toString().charAt(5);
                                M1 = String.valueOf(m1);
                                s1 = d.toString().charAt(7);
                                s2 = d.toString().charAt(8);
                                S1 = String.valueOf(s1);
                                S2 = String.valueOf(s2);
                            if (S2.equals(".")) {
                                    closetimesingledigit.setText("Closes in "+P1 + h2 + ":" + "0" +M1 + ":" + "0" + S1 + " hours" );
                                closetimetriplepana.setText("Closes in "+P1 + h2 + ":" + "0" +M1 + ":" + "0" + S1 + " hours" );
                                closetimedoublepana.setText("Closes in "+P1 + h2 + ":" + "0" +M1 + ":" + "0" + S1 + " hours" );
                                closetimesinglepana.setText("Closes in "+P1 + h2 + ":" + "0" +M1 + ":" + "0" + S1 + " hours" );
                            }else {
                                closetimesingledigit.setText("Closes in "+P1 + h2 + ":" + "0" +M1 + ":" + S1 + S2 + " hours" );
                                closetimetriplepana.setText("Closes in "+P1 + h2 + ":" + "0" +M1 + ":" + S1 + S2 + " hours" );
                                closetimedoublepana.setText("Closes in "+P1 + h2 + ":" + "0" +M1 + ":" + S1 + S2 + " hours" );
                                closetimesinglepana.setText("Closes in "+P1 + h2 + ":" + "0" +M1 + ":" + S1 + S2 + " hours" );
                            }
                            } else if(T2.equals("M")) {
                                m1 = d.toString().charAt(5);
                                m2 = d.toString().charAt(6);
                                M1 = String.valueOf(m1);
                                M2 = String.valueOf(m2);
                                s1 = d.toString().charAt(8);
                                s2 = d.toString().charAt(9);
                                S1 = String.valueOf(s1);
                                S2 = String.valueOf(s2);
                                if (S2.equals(".")) {
                                   closetimesingledigit.setText("Closes in "+P1 + h2 + ":" + M1 + M2 + ":" + "0" + S1 + " hours" );
                                    closetimetriplepana.setText("Closes in "+P1 + h2 + ":" + M1 + M2 + ":" + "0" + S1 + " hours" );
                                    closetimedoublepana.setText("Closes in "+P1 + h2 + ":" + M1 + M2 + ":" + "0" + S1 + " hours" );
                                    closetimesinglepana.setText("Closes in "+P1 + h2 + ":" + M1 + M2 + ":" + "0" + S1 + " hours" );
                                } else {
                                    closetimesingledigit.setText("Closes in "+P1 + h2 + ":" + M1 + M2 + ":" + S1 + S2 + " hours" );
                                    closetimetriplepana.setText("Closes in "+P1 + h2 + ":" + M1 + M2 + ":" + S1 + S2 + " hours" );
                                    closetimedoublepana.setText("Closes in "+P1 + h2 + ":" + M1 + M2 + ":" + S1 + S2 + " hours" );
                                    closetimesinglepana.setText("Closes in "+P1 + h2 + ":" + M1 + M2 + ":" + S1 + S2 + " hours" );
                                }
                            }
                         }else {

                             // This branch is reached by texts none of the tests match, such as
                             // PT0S or PT45S when the time left has no fraction. The padded
                             // characters at those positions are written as they stand.
                             closetimesingledigit.setText("Closes in " + h2 + P1 + ":" + M1 + M2 + ":" + S1 + S2+" hourse" );
                            closetimetriplepana.setText("Closes in " + h2 + P1 + ":" + M1 + M2 + ":" + S1 + S2+" hourse" );
                             closetimedoublepana.setText("Closes in " + h2 + P1 + ":" + M1 + M2 + ":" + S1 + S2+" hourse" );
                             closetimesinglepana.setText("Closes in " + h2 + P1 + ":" + M1 + M2 + ":" + S1 + S2+" hourse" );
                          }
                }
                // Reposts itself, so the check and countdown rerun about once a second on the
                // handler's thread until onDestroy removes it.
                handler.postDelayed(this, 1000);
            }
        };
        // The first run is queued on the main thread and starts after onCreate returns. Later runs
        // come from the repost at the end of run.
        handler.post(runnableCode);
        // All four tiles follow the same pattern. On a tap each checks connectivity and shows a
        // toast if offline; otherwise it starts its bet screen with the same eight extras as
        // received, the times still as strings. Only this tile also vibrates when offline.
        TriplePanna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                con = cheackInternetConnection.isconnected(StarlinGameManage.this);
                if (!con) {
                    Toast.makeText(StarlinGameManage.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                    setVibrator();
                } else {
                    // This replaces the intent field; the extras were already copied into fields
                    // in onCreate, so nothing read later depends on the launching intent.
                    intent = new Intent(StarlinGameManage.this, KALYANMORNING_triplePatti.class);
                    intent.putExtra("DayName", GameName);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("maintv", maintv);
                    intent.putExtra("OpenHour", OpennHourr);
                    intent.putExtra("OpenMinute", OpenMinutee);
                    intent.putExtra("CloseHour",CloseHourr);
                    intent.putExtra("CloseMinute",CloseMinutee);
                    startActivity(intent);
                }
            }
        });
        // Works like the triple tile but opens KALYANMORNING_doubleDigit and does not vibrate when
        // offline.
        DoublePanna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                con = cheackInternetConnection.isconnected(StarlinGameManage.this);
                if (!con) {
                    Toast.makeText(StarlinGameManage.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(StarlinGameManage.this, KALYANMORNING_doubleDigit.class);
                    intent.putExtra("DayName", GameName);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("maintv", maintv);
                    intent.putExtra("OpenHour", OpennHourr);
                    intent.putExtra("OpenMinute", OpenMinutee);
                    intent.putExtra("CloseHour",CloseHourr);
                    intent.putExtra("CloseMinute",CloseMinutee);
                    startActivity(intent);
                }
            }
        });
        // Works like the triple tile but opens KALYANMORNING_singlePanna, with no vibration when
        // offline.
        SiglePanna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                con = cheackInternetConnection.isconnected(StarlinGameManage.this);
                if (!con) {
                    Toast.makeText(StarlinGameManage.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(StarlinGameManage.this, KALYANMORNING_singlePanna.class);
                    intent.putExtra("DayName", GameName);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("maintv", maintv);
                    intent.putExtra("OpenHour", OpennHourr);
                    intent.putExtra("OpenMinute", OpenMinutee);
                    intent.putExtra("CloseHour",CloseHourr);
                    intent.putExtra("CloseMinute",CloseMinutee);
                    startActivity(intent);
                }
            }
        });
        // Works like the triple tile but opens KALYANMORNING_singleDigit, with no vibration when
        // offline.
        singleDigit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                con = cheackInternetConnection.isconnected(StarlinGameManage.this);
                if (!con) {
                    Toast.makeText(StarlinGameManage.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(StarlinGameManage.this, KALYANMORNING_singleDigit.class);
                    intent.putExtra("DayName", GameName);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("maintv", maintv);
                    intent.putExtra("OpenHour", OpennHourr);
                    intent.putExtra("OpenMinute", OpenMinutee);
                    intent.putExtra("CloseHour",CloseHourr);
                    intent.putExtra("CloseMinute",CloseMinutee);
                    startActivity(intent);
                }
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the normal back path, which by default finishes this activity and so leads
                // on to onDestroy.
                onBackPressed();
            }
        });
    }

    /**
     * Hands this activity to vib. In this class it is called only from the triple tile's offline
     * path.
     */
    public void setVibrator() {
        vib.Viber(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate on the first start, and again each time the activity
        // returns to the foreground.
        loadi.show(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal the runnable would keep reposting itself after the activity is gone
        // and keep writing to its views.
        handler.removeCallbacks(runnableCode);
        // Stops the queue's dispatchers, so no request still waiting in the queue is processed
        // after this point.
        requestQueue.stop();
    }
}
