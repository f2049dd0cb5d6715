/*
 * Places a single-digit bid (0 to 9) on a market for either the Open or the Close session.
 * onCreate reads the user's mobile and name from the "Number" preferences, asks the server for the
 * balance through CheckBalance, and reads the market's open and close times from the launching
 * intent. Those times decide whether the Open toggle can be chosen. Submit then checks
 * connectivity, close time, digit, amount range and the shown balance before lowering the balance
 * on screen, sending the new total through UpdateAmount and the bid through UploadBet. The toggles
 * and Submit share closeclick and openclick, and every shown assignment keeps exactly one of them
 * true.
 */
package com.galvinix.ratenkhatri;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KALYANMORNING_singleDigit extends AppCompatActivity {

    ImageView back ;
    EditText  enterAmount;
    /**
     * The fields ending in "rr" and "ee" hold the raw intent extras, which onCreate parses into
     * the int hour and minute fields on the next line.
     */
    String    id, maintv,GameName,OpennHourr,OpenMinutee,CloseHourr,CloseMinutee,name, output, userName, userMobilewe,totalAmount,totalDigit,fixamount,currentDate,totall;
    int CloseHour,etamount,useramount,currentHour, currentMinute,total,OpenHour,OpenMinute,CloseMinute;
    TextView Submit,userAmount,date,tvtite,close,open;
    Call<loginResponceModel> call;
    /**
     * Holds the connectivity result from the latest Submit tap.
     */
    boolean con ;
    SharedPreferences sharedPreferences1 ;
    Intent intent ;
    AutoCompleteTextView digitsrelay,enterDigit;
    LinearLayout  radiobtns;
    RelativeLayout.LayoutParams layoutParams;
    loginResponceModel obj;
    loadi loadi = new loadi();
    ArrayAdapter arrayAdapter;
    /**
     * Suggestions offered by the enterDigit dropdown; typed text is not limited to them, because
     * Submit only checks that the digit is non-empty.
     */
    String single[]={"0","1","2","3","4","5","6","7","8","9"};
    /**
     * Close is the session selected by default; openclick becomes true only through the open
     * toggle's listener.
     */
    boolean closeclick = true ;
    boolean openclick = false ;
    String Panna ;
    Vib vib = new Vib();
    UploadBet uploadBet = new UploadBet();
    UpdateAmount updateAmount = new UpdateAmount();
    CheackInternetConnection cheackInternetConnection = new CheackInternetConnection();
    Calendar calForDate = Calendar.getInstance();
    int marginTopInPixels = 120;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalyanmorning_single_digit);
        date = findViewById(R.id.date);
        back = findViewById(R.id.back);
        open = findViewById(R.id.openrelay);
        loadi.show(KALYANMORNING_singleDigit.this);
        // Same view id as enterDigit below; Submit reads the digit through enterDigit.
        digitsrelay = findViewById(R.id.enterDigit);
        radiobtns = findViewById(R.id.type_container);
        close = findViewById(R.id.closerelay);
        enterAmount = findViewById(R.id.enterAmount);
        userAmount = findViewById(R.id.myWallet);
        Submit = findViewById(R.id.continuebtnrelay);
        tvtite = findViewById(R.id.tvtite);
        loadi.show(KALYANMORNING_singleDigit.this);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.setBackgroundResource(R.drawable.wallet_out);
                open.setBackgroundResource(R.color.gray);
                closeclick = true ;
                openclick = false ;
            }
        });
        enterDigit = findViewById(R.id.enterDigit);
        arrayAdapter = new ArrayAdapter(KALYANMORNING_singleDigit.this, com.airbnb.lottie.R.layout.support_simple_spinner_dropdown_item, single);
        enterDigit.setThreshold(0);
        enterDigit.setAdapter(arrayAdapter);
        close.setBackgroundResource(R.drawable.wallet_out);
        open.setBackgroundResource(R.color.gray);
        // Captured once to choose the session below; Submit reads the clock again at tap time.
        currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        currentMinute = Calendar.getInstance().get(Calendar.MINUTE);

        //Values GEt
        sharedPreferences1 = getSharedPreferences("Number", MODE_PRIVATE);
        userMobilewe = sharedPreferences1.getString("mobile", "");
        userName = sharedPreferences1.getString("Name", "");
        intent = getIntent();
        // The request is asynchronous, so userAmount shows the server balance only after the
        // response arrives.
        CheckBalance(userMobilewe);
        id = intent.getStringExtra("id");
        maintv = intent.getStringExtra("maintv");
        GameName = intent.getStringExtra("DayName");
        OpennHourr = intent.getStringExtra("OpenHour");
        name = intent.getStringExtra("name");
        OpenMinutee = intent.getStringExtra("OpenMinute");
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric extra, so the
        // launcher must pass OpenHour and OpenMinute (and later CloseHour and CloseMinute) as
        // numeric strings.
        OpenHour = Integer.parseInt(OpennHourr);
        OpenMinute = Integer.parseInt(OpenMinutee);
        Panna = "SingleDigit";
        // When an id extra is present, the session toggle container is hidden and bids are
        // labelled with the "name" extra instead of "DayName".
        if (id!=null){
            radiobtns.setVisibility(View.GONE);
            GameName = name ;
        }
        //Game Time Working
        CloseHourr = intent.getStringExtra("CloseHour");
        CloseMinutee = intent.getStringExtra("CloseMinute");
        CloseHour = Integer.parseInt(CloseHourr);
        CloseMinute = Integer.parseInt(CloseMinutee);
        // Open can be chosen only before open time. For an open time of 11:30: at 12:05 the first
        // branch runs, at 11:40 the second, and at 11:15 or 10:50 the else branch. Only the else
        // branch gives open a click listener, so in the other two branches Close stays selected.
        if (currentHour>OpenHour){
            closeclick = true ;
            close.setBackgroundResource(R.drawable.wallet_out);
            open.setBackgroundResource(R.color.gray);
            openclick = false ;
        }else if (currentHour==OpenHour && currentMinute>=OpenMinute){
            close.setBackgroundResource(R.drawable.wallet_out);
            open.setBackgroundResource(R.color.gray);
            closeclick = true ;
            openclick = false ;
        }else {
            closeclick = true ;
            close.setBackgroundResource(R.drawable.wallet_out);
            open.setBackgroundResource(R.color.gray);
            openclick = false ;
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openclick = true ;
                    close.setBackgroundResource(R.color.gray);
                    open.setBackgroundResource(R.drawable.wallet_out);
                    closeclick = false ;
                }
            });
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //SetDate
        currentDate = DateFormat.getDateInstance().format(calForDate.getTime());
        date.setText(currentDate);

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing else runs without a connection; the user only sees a toast.
                con = cheackInternetConnection.isconnected(KALYANMORNING_singleDigit.this);
                if (!con) {
                    Toast.makeText(KALYANMORNING_singleDigit.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    // The clock is re-read so that a screen left open past closing is caught. For
                    // a close time of 17:00, both 17:00 and 18:10 count as closed, while 16:59
                    // continues to validation.
                    currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
                    if (currentHour==CloseHour&& currentMinute >=CloseMinute){
                        // After a toast, sends the user to MainActivity and finishes, so Back does
                        // not return to this closed market.
                        intent = new Intent(KALYANMORNING_singleDigit.this, MainActivity.class);
                        Toast.makeText(KALYANMORNING_singleDigit.this, "Market Closed", Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                        setVib();
                        finish();
                    }else if (currentHour>CloseHour){
                        intent = new Intent(KALYANMORNING_singleDigit.this, MainActivity.class);
                        Toast.makeText(KALYANMORNING_singleDigit.this, "Market Closed", Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                        setVib();
                        finish();
                    }else {
                        totalDigit = enterDigit.getText().toString();
                        totalAmount = enterAmount.getText().toString();
                        // an amount or balance that doesn't parse counts as 0, not as the last bet's
                        etamount = 0;
                        useramount = 0;
                        try {
                            etamount = Integer.parseInt(totalAmount.trim());
                            // the balance shown, which each bet lowers
                            useramount = Integer.parseInt(userAmount.getText().toString().replace("Points: ", "").trim());
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                        // Checks run in this order: digit empty, amount empty, amount at or below
                        // 9, amount above 10000, amount above balance. Example: an amount of "abc"
                        // is not empty, but it fails to parse, leaves etamount at 0 and stops at
                        // the minimum-amount error.
                        if (totalDigit.isEmpty()){
                            enterDigit.setError("Enter Digit");
                            setVib();
                            enterDigit.requestFocus();
                            enterDigit.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        }else if (totalAmount.isEmpty()) {
                            enterAmount.setError("Enter Amount");
                            setVib();
                            enterAmount.requestFocus();
                            enterAmount.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        }else if (etamount <= 9) {
                            enterAmount.requestFocus();
                            enterAmount.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                            setVib();
                            enterAmount.setError ("Minimum Amount 10 | Maximum Amount 10000");
                            vib.Viber(KALYANMORNING_singleDigit.this);
                        } else if (etamount > 10000) {
                            enterAmount.requestFocus();
                            enterAmount.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                            enterAmount.setError("Minimum Amount 10 | Maximum Amount 10000");
                            setVib();
                        }else if (etamount>useramount){
                            Toast.makeText(KALYANMORNING_singleDigit.this, "Insufficient Balance", Toast.LENGTH_SHORT).show();
                            enterAmount.requestFocus();
                            enterAmount.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                            setVib();
                        }else if (etamount<=useramount){
                            loadi.show(KALYANMORNING_singleDigit.this);
                            // An Open bid re-checks the open time at tap, because the screen may
                            // have been opened before open time. If open time has passed, the
                            // selection switches back to Close and no bid is placed. The entered
                            // digit and amount are kept for another tap.
                            if (openclick){
                                if (currentHour==OpenHour && currentMinute>=OpenMinute){
                                    close.setBackgroundResource(R.drawable.wallet_out);
                                    closeclick = true ;
                                    open.setBackgroundResource(R.color.gray);
                                    openclick = false ;
                                    setVib();
                                    Toast.makeText(KALYANMORNING_singleDigit.this, "Open Session Close", Toast.LENGTH_SHORT).show();
                                }
                                else if (currentHour>OpenHour){
                                    close.setBackgroundResource(R.drawable.wallet_out);
                                    closeclick = true ;
                                    open.setBackgroundResource(R.color.gray);
                                    openclick = false ;
                                    setVib();
                                    Toast.makeText(KALYANMORNING_singleDigit.this, "Open Session Close", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Clears the inputs so the same bid is not resubmitted by
                                    // accident.
                                    enterAmount.setText("");
                                    enterDigit.setText("");
                                    // New balance worked out locally. Example: "Points: 500" and
                                    // an amount of 50 give 450, which is shown as "Points: 450"
                                    // and sent to UpdateAmount as "450".
                                    total = useramount - etamount;
                                    totall = String.valueOf(total);
                                    userAmount.setText("Points: " + totall);
                                    Toast.makeText(KALYANMORNING_singleDigit.this, "Your bid successfully placed", Toast.LENGTH_SHORT).show();
                                    updateAmount.UpdateAmount(userMobilewe,totall,KALYANMORNING_singleDigit.this);
                                    // Sends the raw amount and digit strings with session "Open"
                                    // and two empty positional arguments; id and maintv come from
                                    // the intent and may be null.
                                    uploadBet.uploadbet(userName,userMobilewe,GameName,Panna,totalAmount,totalDigit,"Open","","",id,maintv);
                                }
                            } else if (closeclick){
                                // Close bids need no open-time check, because Submit has already
                                // confirmed the market is not past close time.
                                enterAmount.setText("");
                                enterDigit.setText("");
                                total = useramount - etamount;
                                totall = String.valueOf(total);
                                userAmount.setText("Points: " + totall);
                                Toast.makeText(KALYANMORNING_singleDigit.this, "Your bid successfully placed", Toast.LENGTH_SHORT).show();
                                updateAmount.UpdateAmount(userMobilewe,totall,KALYANMORNING_singleDigit.this);
                                // Same upload as the Open path, with session "Close".
                                uploadBet.uploadbet(userName,userMobilewe,GameName,Panna,totalAmount,totalDigit,"Close","","",id,maintv);
                            }
                        }else {
                            setVib();
                            Toast.makeText(KALYANMORNING_singleDigit.this, "SOMETHING WENT WRONG", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * The server reply's message field carries either the balance or the text "failed".
     */
    private void CheckBalance(String userMobilew) {
        call = GameApiController.getInstance().getapi().getamount(userMobilew);
        call.enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, Response<loginResponceModel> response) {
                // Stored in fields so the latest reply is kept after the callback returns.
                obj = response.body();
                // An error status has no body; the balance stays unshown.
                if (obj == null) return;
                output = obj.getMessage();
                if (output.equals("failed")) {
                    Toast.makeText(KALYANMORNING_singleDigit.this, "Please restart app", Toast.LENGTH_LONG).show();
                } else {
                    fixamount = output.toString();
                    // The "Points: " prefix written here is what Submit strips off before parsing
                    // the balance.
                    userAmount.setText("Points: "+ output.toString());
                }
            }

            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the loader each time the screen comes back to the foreground.
        loadi.show(KALYANMORNING_singleDigit.this);
    }
    /**
     * Vibrates with this activity as the context; each validation failure calls it.
     */
    public void setVib(){
        vib.Viber(KALYANMORNING_singleDigit.this);
    }
}
