package com.galvinix.ratenkhatri;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Add funds: the user's UPI payment app pays the amount to the number from getphonepay, and only a
// successful answer from that app raises the balance and records the deposit.
public class addFunds extends AppCompatActivity {
    EditText amountInput;
    AppCompatButton addbtn;
    TextView currentAmount;
    ImageView back;
    /**
     * payNumber stays null until getphonepay answers; payAmount is set only while a payment app is
     * open.
     */
    String userName,userMobilewe,output,payNumber,payAmount;
    SharedPreferences sharedPreferences1;
    loginResponceModel obj;
    Call<loginResponceModel> call;

    loadi loadi=new loadi();
    Vib vib=new Vib();
    CheackInternetConnection cheackInternetConnection=new CheackInternetConnection();
    UpdateAmount updateAmount=new UpdateAmount();

    // the payment app's answer comes back here
    ActivityResultLauncher<Intent> upiPayment =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Taking and clearing the amount first means a result without a fresh launch
                // deposits nothing. A recreated activity also starts with null here and reports
                // failure.
                String amount = payAmount;
                payAmount = null;
                if (amount != null && isPaid(result)) {
                    AddDeposit(amount);
                } else {
                    setVib();
                    Toast.makeText(addFunds.this, "Payment failed", Toast.LENGTH_LONG).show();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_funds);
        amountInput=findViewById(R.id.enterpointet);
        back=findViewById(R.id.back);
        loadi.show(this);
        addbtn=findViewById(R.id.submitbtn);
        currentAmount=findViewById(R.id.myWallet);

        sharedPreferences1 =
                getSharedPreferences("Number", Context.MODE_PRIVATE);
        userMobilewe=sharedPreferences1.getString("mobile","");
        userName=sharedPreferences1.getString("Name","");

        call =  GameApiController.getInstance().getapi().getamount(userMobilewe);
        call.enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, Response<loginResponceModel> response) {
                obj=response.body();
                output=obj.getMessage();
                if (output.equals("failed")){
                    Toast.makeText(addFunds.this, "Please restart app", Toast.LENGTH_LONG).show();
                }else {
                    // Shown as a bare number, without the Points: prefix of the bet screens.
                    currentAmount.setText(output);
                }
            }
            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {
            }
        });

        // the number that deposits are paid to
        GameApiController.getInstance().getapi().getphonepay("3939","PhonePay").enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, Response<loginResponceModel> response) {
                // Only a non-null message other than "failed" becomes the pay-to number, trimmed;
                // otherwise the add button asks for a restart.
                if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().equals("failed")) {
                    payNumber = response.body().getMessage().trim();
                }
            }
            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so an amount of only spaces counts as empty.
                String amount = amountInput.getText().toString().trim();
                if (!cheackInternetConnection.isconnected(addFunds.this)){
                    Toast.makeText(addFunds.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else if (amount.isEmpty()) {
                    amountInput.setError("Please Enter Amount");
                    setVib();
                    amountInput.requestFocus();
                    amountInput.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                } else if (payNumber == null || payNumber.isEmpty()) {
                    Toast.makeText(addFunds.this, "Please restart app", Toast.LENGTH_LONG).show();
                } else {
                    Uri uri = new Uri.Builder().scheme("upi").authority("pay")
                            .appendQueryParameter("pa", payNumber)
                            .appendQueryParameter("pn", getString(R.string.app_name))
                            .appendQueryParameter("tn", "Deposit")
                            .appendQueryParameter("am", amount)
                            .appendQueryParameter("cu", "INR")
                            .build();
                    try {
                        // Set before launching so the callback finds it, and cleared again when no
                        // app handles upi links.
                        payAmount = amount;
                        upiPayment.launch(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        payAmount = null;
                        setVib();
                        Toast.makeText(addFunds.this, "No UPI app found", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    // Paid only when the app answers RESULT_OK with "Status=SUCCESS" in its "response" extra
    // (a text such as "txnId=..&responseCode=00&Status=SUCCESS&txnRef=..").
    static boolean isPaid(ActivityResult result) {
        // A cancelled payment, or one that returns no data, is unpaid.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return false;
        }
        String response = result.getData().getStringExtra("response");
        if (response == null) {
            return false;
        }
        // Each part splits on its first equals sign, and the first Status key decides, ignoring
        // case and spaces. "Status=success" pays, "Status=FAILURE" does not, and an answer with no
        // Status key never pays.
        for (String part : response.split("&")) {
            String[] pair = part.split("=", 2);
            if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("Status")) {
                return pair[1].trim().equalsIgnoreCase("SUCCESS");
            }
        }
        return false;
    }

    // Reads the balance again at the moment of paying in, so a balance that was not shown yet is not
    // taken as 0.
    private void AddDeposit(String amount) {
        // With 300 on the server and an amount of 200, 500 is posted.
        GameApiController.getInstance().getapi().getamount(userMobilewe).enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, Response<loginResponceModel> response) {
                int total;
                try {
                    // A null body, a null or non-numeric message, or an amount that doesn't parse
                    // lands in the catch, and nothing is posted or recorded.
                    total = Integer.parseInt(response.body().getMessage().trim()) + Integer.parseInt(amount);
                } catch (RuntimeException e) {
                    Toast.makeText(addFunds.this, "Please restart app", Toast.LENGTH_LONG).show();
                    return;
                }
                // UpdateAmount gets the whole new balance; the history gets just the deposit.
                updateAmount.UpdateAmount(userMobilewe,String.valueOf(total),addFunds.this);
                AddInHistory(userMobilewe,amount);
                amountInput.setText("");
                currentAmount.setText(String.valueOf(total));
                Toast.makeText(addFunds.this, "Amount added successfully", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {
                Toast.makeText(addFunds.this, "Check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }
    private void AddInHistory(String mobile, String amount) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Date date = Calendar.getInstance().getTime();
        // 12-hour time with the AM/PM marker after a colon, e.g. 09:05:PM in an English locale.
        SimpleDateFormat currentTime = new SimpleDateFormat("hh:mm:a", Locale.getDefault());
        String time = currentTime.format(date);
        // Months are counted from 1 and nothing is padded, so 7 March ends in -3-7, while the
        // separate month argument stays 0-based: 2.
        String datee= String.valueOf(year)+"-"+String.valueOf(month+1)+"-"+String.valueOf(day);
        // The server's answer is ignored, whether the call succeeds or fails.
        Call<DepositHistoryModel> call= GameApiController.getInstance().getapi().addDepositHistory(userName,mobile,amount,datee,time,"Deposit",String.valueOf(year),String.valueOf(month),
                String.valueOf(day));
        call.enqueue(new Callback<DepositHistoryModel>() {
            @Override
            public void onResponse(Call<DepositHistoryModel> call, Response<DepositHistoryModel> response) {
            }
            @Override
            public void onFailure(Call<DepositHistoryModel> call, Throwable t) {
            }
        });
    }
    public void setVib(){
        vib.Viber(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadi.show(this);
    }
}
