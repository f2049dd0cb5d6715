/*
 * Lets the user place a bet on one three-digit panna in a timed market, for the open or close
 * session. onCreate reads the market's open and close times and game details from the launching
 * Intent, starts an asynchronous balance fetch, and chooses the starting session from the clock.
 * On submit the handler rechecks the clock and connection, validates the digit and the stake
 * against the balance shown on screen, then subtracts the stake locally and sends both the new
 * balance and the bet. The wallet TextView is the only record of the balance here: CheckBalance
 * writes it, and the submit handler reads it back and rewrites it.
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

public class KALYANMORNING_triplePatti extends AppCompatActivity {
    loadi loadi=new loadi();
    Call<loginResponceModel> call;
    AutoCompleteTextView digitsrelay,enterDigit;
    SharedPreferences sharedPreferences1;
    String id,maintv,userMobilewe,userName;
    TextView userAmount;
    String name;
    ArrayAdapter arrayAdapter;
    /**
     * Fills the digit dropdown, and the length of its first entry (3) is the minimum digit length
     * enforced on submit.
     */
    String[] triple_option = { "000", "111", "222", "333", "444", "555", "666","777","888","999" };
    // the single and double panna screens extend this one and set their own list, label and layout
    String Panna = "Triple Pana";
    int layout = R.layout.activity_kalyanmorning_triple_patti;
    String OpenMinutee,CloseMinutee,OpennHourr,CloseHourr;
    EditText enterAmount;
    /**
     * Hours are on the 24-hour clock, so they compare directly with Calendar.HOUR_OF_DAY readings.
     */
    int OpenHour,OpenMinute,CloseHour,CloseMinute,currentHour,currentMinute;
    Intent intent;
    boolean con;
    TextView open,close;
    ImageView back;
    /**
     * Session flags: the close session is the default, and every handler that sets one flag clears
     * the other.
     */
    boolean closeclick  = true;
    boolean openclick = false;
    String totalDigit,GameName,totalAmount;
    String totall;
    int total,etamount,useramount;
    LinearLayout radiobtns;
    String output;
    loginResponceModel obj;
    RelativeLayout.LayoutParams layoutParams;
    TextView Submit,date;
    Calendar calForDate;
    Vib vib=new Vib();
    CheackInternetConnection cheackInternetConnection;
    UploadBet uploadBet=new UploadBet();
    UpdateAmount updateAmount = new UpdateAmount();
    String currentDate;
    int marginTopInPixels = 120; // Initial marginTop in pixels

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        date = findViewById(R.id.date);
        cheackInternetConnection = new CheackInternetConnection();
        calForDate = Calendar.getInstance();
        back = findViewById(R.id.back);
        open = findViewById(R.id.openrelay);
        loadi.show(this);
        close = findViewById(R.id.closerelay);
        radiobtns = findViewById(R.id.type_container);
        digitsrelay = findViewById(R.id.enterDigit);
        enterAmount = findViewById(R.id.enterAmount);
        userAmount = findViewById(R.id.myWallet);
        Submit = findViewById(R.id.continuebtnrelay);
        enterDigit = findViewById(R.id.enterDigit);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.setBackgroundResource(R.drawable.wallet_out);
                open.setBackgroundResource(R.color.gray);
                closeclick = true;
                openclick = false;
            }
        });

        arrayAdapter = new ArrayAdapter(this, com.airbnb.lottie.R.layout.support_simple_spinner_dropdown_item, triple_option);

        // AutoCompleteTextView applies a threshold of 1 to values of 0 or below, so suggestions
        // appear after the first typed character.
        enterDigit.setThreshold(0);
        enterDigit.setAdapter(arrayAdapter);

        // This reading only decides the starting session below; the submit handler takes a fresh
        // reading each time.
        currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        // A missing mobile or name comes back as an empty string, and that string is still sent
        // with the balance request and the bet.
        sharedPreferences1 = getSharedPreferences("Number", MODE_PRIVATE);
        userMobilewe = sharedPreferences1.getString("mobile", "");
        userName = sharedPreferences1.getString("Name", "");
        intent = getIntent();
        // The request is asynchronous, so the wallet text is filled later. A submit before the
        // reply parses whatever text the view holds, and a failed parse leaves the balance at 0,
        // which reads as insufficient balance.
        CheckBalance(userMobilewe);
        id = intent.getStringExtra("id");
        maintv = intent.getStringExtra("maintv");
        GameName = intent.getStringExtra("DayName");
        name = intent.getStringExtra("name");
        OpennHourr = intent.getStringExtra("OpenHour");
        OpenMinutee = intent.getStringExtra("OpenMinute");
        CloseHourr = intent.getStringExtra("CloseHour");
        CloseMinutee = intent.getStringExtra("CloseMinute");
        // All four time extras must be numeric strings, because Integer.parseInt throws
        // NumberFormatException on null or non-numeric text and that would stop onCreate here.
        OpenHour = Integer.parseInt(OpennHourr);
        OpenMinute = Integer.parseInt(OpenMinutee);
        CloseHour = Integer.parseInt(CloseHourr);
        CloseMinute = Integer.parseInt(CloseMinutee);
        // With an id the session buttons are hidden, so the user can't leave the default close
        // session and the bet is filed under the passed name.
        if (id !=null){
            radiobtns.setVisibility(View.GONE);
            GameName = name;
        }

        // All three branches select the close session. Only the last one, reached before the open
        // time, lets the open button be chosen. For example, with an open time of 9:30, opening
        // the screen at 9:15 makes open selectable, but opening it at 9:30 or 10:05 does not.
        if (currentHour > OpenHour) {// 11 > 9
            closeclick = true;
            close.setBackgroundResource(R.drawable.wallet_out);
            open.setBackgroundResource(R.color.gray);
            openclick = false;
        } else if (currentHour == OpenHour && currentMinute >= OpenMinute) {//9==9 & 30>=30
            closeclick = true;
            close.setBackgroundResource(R.drawable.wallet_out);
            open.setBackgroundResource(R.color.gray);
            openclick = false;
        } else {
            closeclick = true;
            close.setBackgroundResource(R.drawable.wallet_out);
            open.setBackgroundResource(R.color.gray);
            openclick = false;
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openclick = true;
                    close.setBackgroundResource(R.color.gray);
                    open.setBackgroundResource(R.drawable.wallet_out);
                    closeclick = false;
                }
            });
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Uses the device locale's default date style.
        currentDate = DateFormat.getDateInstance().format(calForDate.getTime());
        date.setText(currentDate);
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is re-read on every tap, so a screen left open past the close time
                // still refuses bets.
                currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
                con = cheackInternetConnection.isconnected(KALYANMORNING_triplePatti.this);
                if (!con) {
                    setVib();
                    Toast.makeText(KALYANMORNING_triplePatti.this,"Check your internet connection",Toast.LENGTH_LONG).show();
                } else {
                    // The market counts as closed from the close minute onward. With a close time
                    // of 11:30, a tap at 11:45 matches this branch and a tap at 12:05 matches the
                    // next one; both return to MainActivity and finish this screen.
                    if (currentHour == CloseHour && currentMinute>=CloseMinute){
                        setVib();
                        intent = new Intent(KALYANMORNING_triplePatti.this,MainActivity.class);
                        Toast.makeText(KALYANMORNING_triplePatti.this,"Market Closed",Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                        finish();
                    }else if (currentHour > CloseHour) {
                        setVib();
                        intent = new Intent(KALYANMORNING_triplePatti.this,MainActivity.class);
                        Toast.makeText(KALYANMORNING_triplePatti.this,"Market Closed",Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                        finish();
                    } else {
                        totalDigit = enterDigit.getText().toString();
                        totalAmount = enterAmount.getText().toString();
                        // an amount or balance that doesn't parse counts as 0, not as the last bet's
                        etamount = 0;
                        useramount = 0;
                        try {
                            // The stake is parsed first, so non-numeric stake text skips the
                            // balance parse and both values stay 0. For example, a stake of "abc"
                            // is then rejected by the minimum check.
                            etamount = Integer.parseInt(totalAmount.trim());
                            // the wallet view shows "Points: <balance>"
                            useramount = Integer.parseInt(userAmount.getText().toString().replace("Points: ", "").trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
//Validation
                        if (totalDigit.isEmpty()) {
                            enterDigit.setError("Enter Digit");
                            setVib();
                            enterDigit.requestFocus();
                            enterDigit.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        } else if (enterDigit.length() < triple_option[0].length()) {
                                enterDigit.setError("Please Enter Valid Digit");
                                setVib();
                                enterDigit.requestFocus();
                            enterDigit.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        } else if (totalAmount.isEmpty()) {
                            enterAmount.setError("Enter Amount");
                            setVib();
                            enterAmount.requestFocus();
                            enterAmount.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        } else if (etamount <= 9) {
                            enterAmount.requestFocus();
                            enterAmount.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                            enterAmount.setError("Minimum Amount 10 | Maximum Amount 10000");
                            setVib();
                        } else if (etamount > 10000) {
                            enterAmount.requestFocus();
                            enterAmount.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                            enterAmount.setError("Minimum Amount 10 | Maximum Amount 10000");
                            setVib();
                        }else if (etamount > useramount) {
                            Toast.makeText(KALYANMORNING_triplePatti.this, "Insufficient Balance", Toast.LENGTH_SHORT).show();
                            setVib();
                        } else if (etamount <= useramount) {
                            // An open bet is checked again against the open time, because the
                            // session may have started after the screen was loaded.
                            if (openclick) {
                                // Once the open session has started, the screen switches to close
                                // and disables the open button. No bet is placed, so the user has
                                // to submit again for the close session.
                                if (currentHour == OpenHour && currentMinute>=OpenMinute){
                                    close.setBackgroundResource(R.drawable.wallet_out);
                                    closeclick = true;
                                    open.setEnabled(false);
                                    open.setBackgroundResource(R.color.gray);
                                    openclick = false;
                                    setVib();
                                    Toast.makeText(KALYANMORNING_triplePatti.this,"Open Session Close",Toast.LENGTH_SHORT).show();
                                }else if (currentHour > OpenHour) {
                                    close.setBackgroundResource(R.drawable.wallet_out);
                                    closeclick = true;
                                    open.setEnabled(false);
                                    open.setBackgroundResource(R.color.gray);
                                    openclick = false;
                                    setVib();
                                    Toast.makeText(KALYANMORNING_triplePatti.this,"Open Session Close",Toast.LENGTH_SHORT).show();
                                }  else {
                                    // The stake is deducted locally and the result is sent as the
                                    // new balance. For example, "Points: 500" with a stake of 100
                                    // becomes "Points: 400", and "400" is passed to UpdateAmount.
                                    enterAmount.setText("");
                                    enterDigit.setText("");
                                    total = useramount - etamount;
                                    totall = String.valueOf(total);
                                    userAmount.setText("Points: "+totall);
                                    Toast.makeText(KALYANMORNING_triplePatti.this, "Your bid successfully placed", Toast.LENGTH_SHORT).show();
                                    updateAmount.UpdateAmount(userMobilewe,totall,KALYANMORNING_triplePatti.this);
                                    uploadBet.uploadbet(userName, userMobilewe, GameName, Panna, totalAmount, totalDigit, "Open", "","", id, maintv);
                                }
                            } else if (closeclick) {
                                enterAmount.setText("");
                                enterDigit.setText("");
                                total = useramount - etamount;
                                totall = String.valueOf(total);
                                Toast.makeText(KALYANMORNING_triplePatti.this, "Your bid successfully placed", Toast.LENGTH_SHORT).show();
                                userAmount.setText("Points: " + totall);
                                updateAmount.UpdateAmount(userMobilewe,totall,KALYANMORNING_triplePatti.this);
                                uploadBet.uploadbet(userName, userMobilewe, GameName, Panna, totalAmount, totalDigit, "Close", "","", id, maintv);
                            }
                        } else {
                            setVib();
                            Toast.makeText(KALYANMORNING_triplePatti.this, "SOMETHING WENT WRONG", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }
    /**
     * The response's message field carries either the balance or the literal "failed".
     */
    private void CheckBalance(String userMobilew) {
        call = GameApiController.getInstance().getapi().getamount(userMobilew);
        call.enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, Response<loginResponceModel> response) {
                obj = response.body();
                // An error status has no body; the balance stays unshown.
                if (obj == null) return;
                output = obj.getMessage();
                if (output.equals("failed")) {
                    Toast.makeText(KALYANMORNING_triplePatti.this, "Please restart app", Toast.LENGTH_LONG).show();
                } else {
                    // Uses the same "Points: " prefix that the submit handler strips before
                    // parsing the balance.
                    userAmount.setText("Points: "+output.toString());
                }
            }
            // When the request fails, the wallet text keeps its layout value, so later submits
            // fall into the balance-parse path described above.
            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so on first start it runs after the call in onCreate as well.
        loadi.show(this);

    }
    /**
     * Called on every rejected submit and on the market-closed paths, but not after a bid is
     * placed.
     */
    public void setVib() {
        vib.Viber(KALYANMORNING_triplePatti.this);
    }
}
