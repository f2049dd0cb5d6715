/*
 * Takes one bet on a market. onCreate reads the saved mobile and name and the market's open and
 * close times from the intent. It also starts CheckBalance, which later fills the wallet view as
 * "Points: N". The Submit listener checks connection, close time, digit, the subclass's second
 * field, amount, range, balance and open time, in that order. Only when all pass does it subtract
 * the bet from the shown balance, post the new total through UpdateAmount and record the bet with
 * upload. Subclasses set jodi_option, Panna and layout in constructors that finish before onCreate
 * reads them.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Jodi digit: two digits, played before the open time only, so every bet is an open one.
// HalfSangam extends it with a second field, its own list, label and layout.
public class KALYANMORNING_jodiDigit extends AppCompatActivity {
    loadi loadi=new loadi();
    Call<loginResponceModel> call;
    AutoCompleteTextView enterDigit;
    SharedPreferences sharedPreferences1;
    String id,maintv,userMobilewe,userName,name;
    TextView userAmount,Submit,date;
    ArrayAdapter arrayAdapter;
    /**
     * Only suggestions: submit compares just the typed length with jodi_option[0], so any two
     * characters pass here, and a list of 0 to 9 makes the length 1.
     */
    String[] jodi_option = {
            "00", "01", "02", "03", "04", "05", "06", "07", "08", "09",
            "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
            "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
            "30", "31", "32", "33", "34", "35", "36", "37", "38", "39",
            "40", "41", "42", "43", "44", "45", "46", "47", "48", "49",
            "50", "51", "52", "53", "54", "55", "56", "57", "58", "59",
            "60", "61", "62", "63", "64", "65", "66", "67", "68", "69",
            "70", "71", "72", "73", "74", "75", "76", "77", "78", "79",
            "80", "81", "82", "83", "84", "85", "86", "87", "88", "89",
            "90", "91", "92", "93", "94", "95", "96", "97", "98", "99"
    };
    String Panna = "Jodi Digit";
    /**
     * setContentView in onCreate reads this, so a subclass constructor's value is the one used.
     */
    int layout = R.layout.activity_kalyanmorning_jodi_digit;
    String OpenMinutee,CloseMinutee,OpennHourr,CloseHourr;
    EditText enterAmount;
    int OpenHour,OpenMinute,CloseHour,CloseMinute,currentHour,currentMinute;
    Intent intent;
    boolean con;
    ImageView back;
    String totalDigit,GameName,totalAmount,totall,output,currentDate;
    int total,etamount,useramount;
    loginResponceModel obj;
    /**
     * Taken when the activity is created, so the shown date stays the same while the screen stays
     * open.
     */
    Calendar calForDate = Calendar.getInstance();
    Vib vib=new Vib();
    CheackInternetConnection cheackInternetConnection=new CheackInternetConnection();
    UploadBet uploadBet=new UploadBet();
    UpdateAmount updateAmount = new UpdateAmount();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        date = findViewById(R.id.date);
        back = findViewById(R.id.back);
        loadi.show(this);
        enterDigit = findViewById(R.id.enterDigit);
        enterAmount = findViewById(R.id.enterAmount);
        userAmount = findViewById(R.id.myWallet);
        Submit = findViewById(R.id.continuebtnrelay);

        // A threshold of 0 acts as 1, so suggestions appear after one typed character.
        arrayAdapter = new ArrayAdapter(this, com.airbnb.lottie.R.layout.support_simple_spinner_dropdown_item, jodi_option);
        enterDigit.setThreshold(0);
        enterDigit.setAdapter(arrayAdapter);

        sharedPreferences1 = getSharedPreferences("Number", MODE_PRIVATE);
        userMobilewe = sharedPreferences1.getString("mobile", "");
        userName = sharedPreferences1.getString("Name", "");
        intent = getIntent();
        // Runs asynchronously; until its answer arrives, the wallet text may not parse, and a
        // submit then counts the balance as 0.
        CheckBalance(userMobilewe);
        id = intent.getStringExtra("id");
        maintv = intent.getStringExtra("maintv");
        GameName = intent.getStringExtra("DayName");
        name = intent.getStringExtra("name");
        OpennHourr = intent.getStringExtra("OpenHour");
        OpenMinutee = intent.getStringExtra("OpenMinute");
        CloseHourr = intent.getStringExtra("CloseHour");
        CloseMinutee = intent.getStringExtra("CloseMinute");
        // A missing or non-numeric time extra throws NumberFormatException and onCreate fails.
        OpenHour = Integer.parseInt(OpennHourr);
        OpenMinute = Integer.parseInt(OpenMinutee);
        CloseHour = Integer.parseInt(CloseHourr);
        CloseMinute = Integer.parseInt(CloseMinutee);
        // With an id extra, the bet is filed under the name extra instead of DayName.
        if (id != null){
            GameName = name;
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        currentDate = DateFormat.getDateInstance().format(calForDate.getTime());
        date.setText(currentDate);
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at each tap, in 24-hour form.
                currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
                con = cheackInternetConnection.isconnected(KALYANMORNING_jodiDigit.this);
                if (!con) {
                    setVib();
                    Toast.makeText(KALYANMORNING_jodiDigit.this,"Check your internet connection",Toast.LENGTH_LONG).show();
                } else if ((currentHour == CloseHour && currentMinute >= CloseMinute) || currentHour > CloseHour) {
                    // Closed once now reaches the close time: with close 15:30, a tap at 15:30 or
                    // 16:05 lands here, and one at 15:29 does not.
                    setVib();
                    intent = new Intent(KALYANMORNING_jodiDigit.this,MainActivity.class);
                    Toast.makeText(KALYANMORNING_jodiDigit.this,"Market Closed",Toast.LENGTH_SHORT).show();
                    startActivity(intent);
                    finish();
                } else {
                    totalDigit = enterDigit.getText().toString();
                    totalAmount = enterAmount.getText().toString();
                    // an amount or balance that doesn't parse counts as 0, not as the last bet's
                    etamount = 0;
                    useramount = 0;
                    try {
                        // Both parses share one try, so a bad amount leaves the balance at 0 too;
                        // the amount then fails the range check below.
                        etamount = Integer.parseInt(totalAmount.trim());
                        // the wallet view shows "Points: <balance>"
                        useramount = Integer.parseInt(userAmount.getText().toString().replace("Points: ", "").trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The first failing check stops the rest, so only one refusal shows at a time.
                    if (totalDigit.isEmpty()) {
                        refuse(enterDigit, "Enter Digit");
                    } else if (totalDigit.length() != jodi_option[0].length()) {
                        refuse(enterDigit, "Please Enter Valid Digit");
                    } else if (secondFieldRefused()) {
                        // the refusal is shown on that field
                    } else if (totalAmount.isEmpty()) {
                        refuse(enterAmount, "Enter Amount");
                    } else if (etamount <= 9 || etamount > 10000) {
                        // Accepted amounts run from 10 to 10000 inclusive.
                        refuse(enterAmount, "Minimum Amount 10 | Maximum Amount 10000");
                    } else if (etamount > useramount) {
                        // A bet of the whole balance passes; one point more lands here.
                        Toast.makeText(KALYANMORNING_jodiDigit.this, "Insufficient Balance", Toast.LENGTH_SHORT).show();
                        setVib();
                    } else if ((currentHour == OpenHour && currentMinute >= OpenMinute) || currentHour > OpenHour) {
                        // The open check comes last: with open 11:00, a valid bet at 10:59 goes
                        // through and one at 11:00 is refused here.
                        setVib();
                        Toast.makeText(KALYANMORNING_jodiDigit.this,"Open Session Close",Toast.LENGTH_SHORT).show();
                    } else {
                        enterAmount.setText("");
                        enterDigit.setText("");
                        // Works from the shown balance: Points: 500 and a bet of 50 send 450 as
                        // the full new balance.
                        total = useramount - etamount;
                        totall = String.valueOf(total);
                        userAmount.setText("Points: " + totall);
                        Toast.makeText(KALYANMORNING_jodiDigit.this, "Your bid successfully placed", Toast.LENGTH_SHORT).show();
                        // Neither request waits for the other, and the wallet view is already
                        // updated whatever the server answers.
                        updateAmount.UpdateAmount(userMobilewe,totall,KALYANMORNING_jodiDigit.this);
                        upload();
                    }
                }
            }
        });
    }
    // the sangam screens check their second field here
    boolean secondFieldRefused() {
        // The jodi screen has no second field, so nothing is refused here.
        return false;
    }

    void upload() {
        // The two empty strings are the slots the sangam screens fill with their digit and panna.
        uploadBet.uploadbet(userName, userMobilewe, GameName, Panna, totalAmount, totalDigit, "Open", "","", id, maintv);
    }

    void refuse(EditText field, String message) {
        field.setError(message);
        setVib();
        field.requestFocus();
        field.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
    }

    private void CheckBalance(String userMobilew) {
        call = GameApiController.getInstance().getapi().getamount(userMobilew);
        call.enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, Response<loginResponceModel> response) {
                obj = response.body();
                // An error status has no body; the balance stays unshown.
                if (obj == null) return;
                // The message is the balance, or "failed", which only brings the restart toast.
                output = obj.getMessage();
                if (output.equals("failed")) {
                    Toast.makeText(KALYANMORNING_jodiDigit.this, "Please restart app", Toast.LENGTH_LONG).show();
                } else {
                    userAmount.setText("Points: "+output);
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
        loadi.show(this);
    }
    public void setVib() {
        vib.Viber(KALYANMORNING_jodiDigit.this);
    }
}
