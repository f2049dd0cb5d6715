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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Half sangam: an open digit and a close panna, played before the open time only, so every bet is
// an open one. Fullsangam extends it with an open panna and its own label and layout.
public class HalfSangam extends AppCompatActivity {
    loadi loadi=new loadi();
    Call<loginResponceModel> call;
    AutoCompleteTextView enterDigit,closePanna;
    SharedPreferences sharedPreferences1;
    String id,maintv,userMobilewe,userName,name;
    TextView userAmount,Submit,date;
    ArrayAdapter openAdapter,closeAdapter;
    String[] open_option = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
    String[] close_option = panna_option();
    String Panna = "Half Sangam";
    int layout = R.layout.activity_half_sangam;
    String OpenMinutee,CloseMinutee,OpennHourr,CloseHourr;
    EditText enterAmount;
    int OpenHour,OpenMinute,CloseHour,CloseMinute,currentHour,currentMinute;
    Intent intent;
    boolean con;
    ImageView back;
    String openDigit,closeDigit,GameName,totalAmount,totall,output,currentDate;
    int total,etamount,useramount;
    loginResponceModel obj;
    Calendar calForDate = Calendar.getInstance();
    Vib vib=new Vib();
    CheackInternetConnection cheackInternetConnection=new CheackInternetConnection();
    UploadBet uploadBet=new UploadBet();
    UpdateAmount updateAmount = new UpdateAmount();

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
        setContentView(layout);
        date = findViewById(R.id.date);
        back = findViewById(R.id.back);
        loadi.sd(this);
        enterDigit = findViewById(R.id.enterDigit);
        closePanna = findViewById(R.id.ClosePanna);
        enterAmount = findViewById(R.id.enterAmount);
        userAmount = findViewById(R.id.myWallet);
        Submit = findViewById(R.id.continuebtnrelay);

        openAdapter = new ArrayAdapter(this, com.airbnb.lottie.R.layout.support_simple_spinner_dropdown_item, open_option);
        enterDigit.setThreshold(0);
        enterDigit.setAdapter(openAdapter);
        closeAdapter = new ArrayAdapter(this, com.airbnb.lottie.R.layout.support_simple_spinner_dropdown_item, close_option);
        closePanna.setThreshold(0);
        closePanna.setAdapter(closeAdapter);

        sharedPreferences1 = getSharedPreferences("Number", MODE_PRIVATE);
        userMobilewe = sharedPreferences1.getString("mobile", "");
        userName = sharedPreferences1.getString("Name", "");
        intent = getIntent();
        CheckBalance(userMobilewe);
        id = intent.getStringExtra("id");
        maintv = intent.getStringExtra("maintv");
        GameName = intent.getStringExtra("DayName");
        name = intent.getStringExtra("name");
        OpennHourr = intent.getStringExtra("OpenHour");
        OpenMinutee = intent.getStringExtra("OpenMinute");
        CloseHourr = intent.getStringExtra("CloseHour");
        CloseMinutee = intent.getStringExtra("CloseMinute");
        OpenHour = Integer.parseInt(OpennHourr);
        OpenMinute = Integer.parseInt(OpenMinutee);
        CloseHour = Integer.parseInt(CloseHourr);
        CloseMinute = Integer.parseInt(CloseMinutee);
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
                currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
                con = cheackInternetConnection.isconnected(HalfSangam.this);
                if (!con) {
                    setVib();
                    Toast.makeText(HalfSangam.this,"Check your internet connection",Toast.LENGTH_LONG).show();
                } else if ((currentHour == CloseHour && currentMinute >= CloseMinute) || currentHour > CloseHour) {
                    setVib();
                    intent = new Intent(HalfSangam.this,MainActivity.class);
                    Toast.makeText(HalfSangam.this,"Market Closed",Toast.LENGTH_SHORT).show();
                    startActivity(intent);
                    finish();
                } else {
                    openDigit = enterDigit.getText().toString();
                    closeDigit = closePanna.getText().toString();
                    totalAmount = enterAmount.getText().toString();
                    try {
                        etamount = Integer.parseInt(totalAmount.trim());
                        // the wallet view shows "Points: <balance>"
                        useramount = Integer.parseInt(userAmount.getText().toString().replace("Points: ", "").trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (openDigit.isEmpty()) {
                        refuse(enterDigit, "Enter Digit");
                    } else if (openDigit.length() != open_option[0].length()) {
                        refuse(enterDigit, "Please Enter Valid Digit");
                    } else if (closeDigit.isEmpty()) {
                        refuse(closePanna, "Enter Digit");
                    } else if (closeDigit.length() != close_option[0].length()) {
                        refuse(closePanna, "Please Enter Valid Digit");
                    } else if (totalAmount.isEmpty()) {
                        refuse(enterAmount, "Enter Amount");
                    } else if (etamount <= 9 || etamount > 10000) {
                        refuse(enterAmount, "Minimum Amount 10 | Maximum Amount 10000");
                    } else if (etamount > useramount) {
                        Toast.makeText(HalfSangam.this, "Insufficient Balance", Toast.LENGTH_SHORT).show();
                        setVib();
                    } else if ((currentHour == OpenHour && currentMinute >= OpenMinute) || currentHour > OpenHour) {
                        setVib();
                        Toast.makeText(HalfSangam.this,"Open Session Close",Toast.LENGTH_SHORT).show();
                    } else {
                        enterAmount.setText("");
                        enterDigit.setText("");
                        closePanna.setText("");
                        total = useramount - etamount;
                        totall = String.valueOf(total);
                        userAmount.setText("Points: " + totall);
                        Toast.makeText(HalfSangam.this, "Your bid successfully placed", Toast.LENGTH_SHORT).show();
                        updateAmount.UpdateAmount(userMobilewe,totall,HalfSangam.this);
                        upload(openDigit, closeDigit);
                    }
                }
            }
        });
    }

    // Half sangam: Single is the open digit, Panel the close panna
    void upload(String open, String close) {
        uploadBet.uploadbet(userName, userMobilewe, GameName, Panna, totalAmount, open + "-" + close, "Open", close, open, id, maintv);
    }

    private void refuse(EditText field, String message) {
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
                output = obj.getMessage();
                if (output.equals("failed")) {
                    Toast.makeText(HalfSangam.this, "Please restart app", Toast.LENGTH_LONG).show();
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
        loadi.sd(this);
    }
    public void setVib() {
        vib.Viber(HalfSangam.this);
    }
}
