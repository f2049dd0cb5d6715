/*
 * Lets the user ask to withdraw from their wallet balance to one of their saved payment methods.
 * onCreate loads the balance from the server into currentAmount and builds the method list from
 * the "Number" preferences, where an unsaved method appears as a "No … Found" label. On submit the
 * code checks the connection, the hour, the chosen method and the amount. A valid request lowers
 * the balance through UpdateAmount, then AddInHistory records it and puts the old balance back if
 * recording fails. Each request parses the balance text shown on screen as the amount available.
 */
package com.galvinix.ratenkhatri;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WITHDRAWA extends AppCompatActivity {
    EditText amountInput;
    AppCompatButton seehistory,withDrawalRequest;
    AppCompatSpinner spinner;
    String userName;
    TextView currentAmount ;
    ImageView back;
    String[] arraySpinner;
    /**
     * P1–P4 hold the stored value for each method, and PP, GP, PTM and BANK hold the spinner
     * labels built from them.
     */
    String P1,P2,P3,P4,PP,GP,PTM,BANK;

    String userMobilewe;
    SharedPreferences sharedPreferences1;
    loginResponceModel obj;
    Call<loginResponceModel> call;
    String output;

    loadi loadi=new loadi();
    Vib vib=new Vib();

    CheackInternetConnection cheackInternetConnection=new CheackInternetConnection();
    UpdateAmount updateAmount=new UpdateAmount();
    /**
     * etAmount is the requested amount and User_Amount the balance, and both are parsed again on
     * each submit. AddInHistory reads User_Amount to know what balance to restore.
     */
    int etAmount;

    int currentHour;
    int User_Amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawa);
        amountInput=findViewById(R.id.pointset);
        spinner=findViewById(R.id.radios);
        back=findViewById(R.id.back);

        loadi.show(this);
        seehistory=findViewById(R.id.seehistory);
        withDrawalRequest=findViewById(R.id.withdrawsubmitbtn);
        currentAmount=findViewById(R.id.myWallet);

        sharedPreferences1 =
                getSharedPreferences("Number", Context.MODE_PRIVATE);
        userMobilewe=sharedPreferences1.getString("mobile","");
        userName=sharedPreferences1.getString("Name","");
        P1=sharedPreferences1.getString("PhonePay","");
        P2=sharedPreferences1.getString("GPay","");
        P3=sharedPreferences1.getString("Paytm","");
        P4=sharedPreferences1.getString("Bank","");


        // This call is asynchronous, so until the reply arrives currentAmount keeps whatever text
        // the layout gave it.
        call =  GameApiController.getInstance().getapi().getamount(userMobilewe);
        call.enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, Response<loginResponceModel> response) {
                obj=response.body();
                // An error status has no body; the balance stays unshown.
                if (obj == null) return;
                output=obj.getMessage();
                // The server answers "failed" in place of a balance; any other message is taken as
                // the balance text.
                if (output.equals("failed")){
                    Toast.makeText(WITHDRAWA.this, "Please restart app", Toast.LENGTH_LONG).show();
                }else {
                    currentAmount.setText(output);
                }
            }
            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {
            }
        });

        // An empty stored value means the method was never saved, so its slot shows a "No … Found"
        // label. The submit checks compare against these exact strings.
        if (P1.equals(""))
        {
            PP ="No PhonePay Found";
        }else{
            PP ="PhonePay";
        }
        if (P2.equals("")) {
            GP = "No GPay Found";
        }else{
            GP ="GPay";
        }
        if (P3.equals("")) {
            PTM = "No Paytm Found";
        }else{
            PTM ="Paytm";
        }
        if (P4.equals("")){
            BANK="No Bank Found";
        }else{
            BANK="Bank";
        }

         // Position 0 is a prompt, and the order PhonePay, GPay, Paytm, Bank stays fixed whatever
         // was saved.
         arraySpinner =new String[] {
                "Select Payment Method",PP ,GP ,PTM ,BANK};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            onBackPressed();
            }
        });
        seehistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WITHDRAWA.this,wallet_history.class));
            }
        });
        withDrawalRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (!cheackInternetConnection.isconnected(WITHDRAWA.this)){
                    Toast.makeText(WITHDRAWA.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                }else{
                    // Only hours 8 and 9 pass. At 9:59 the hour is 9 and the request goes on, at
                    // 10:00 the hour is 10 and it is refused, and at 7:59 the hour is 7 and it is
                    // refused.
                    if(currentHour >9){
                        Toast.makeText(WITHDRAWA.this, "You can withdraw only between 8:00 AM to 10:00 AM", Toast.LENGTH_LONG).show();
                    }else if(currentHour <8){
                        Toast.makeText(WITHDRAWA.this, "You can withdraw only between 8:00 AM to 10:00 AM", Toast.LENGTH_LONG).show();
                    }else{
                        String amount = amountInput.getText().toString();
                        // an amount or balance that doesn't parse counts as 0, not as the last request's
                        etAmount = 0;
                        User_Amount = 0;
                        // If the amount fails to parse, the jump to catch also skips the balance
                        // parse, so both values stay 0.
                        try {
                            etAmount = Integer.parseInt(amount);
                            User_Amount = Integer.parseInt(currentAmount.getText().toString());
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }

                        // The checks run in order and stop at the first failure: first the prompt
                        // or a "No … Found" label, then an empty amount, then an amount below
                        // 1000, then an amount above the balance.
                        if (spinner.getSelectedItem().toString().isEmpty())
                        {
                            setVib();
                            spinner.requestFocus();
                            spinner.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));                        }
                        else if (spinner.getSelectedItem().toString().equals("Select Payment Method"))
                        {
                            Toast.makeText(WITHDRAWA.this, "Please Choose Payment Method", Toast.LENGTH_SHORT).show();
                            setVib();
                            spinner.requestFocus();
                            spinner.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        }
                        else if (spinner.getSelectedItem().toString().equals("No PhonePay Found"))
                        {
                            Toast.makeText(WITHDRAWA.this, "No PhonePay Number Found", Toast.LENGTH_SHORT).show();
                            setVib();
                            spinner.requestFocus();
                            spinner.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        } else if (spinner.getSelectedItem().toString().equals("No GPay Found"))
                        {
                            Toast.makeText(WITHDRAWA.this, "No GPay Number Found", Toast.LENGTH_SHORT).show();
                            setVib();
                            spinner.requestFocus();
                            spinner.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        } else if (spinner.getSelectedItem().toString().equals("No Paytm Found"))
                        {
                            Toast.makeText(WITHDRAWA.this, "No Paytm Number Found", Toast.LENGTH_SHORT).show();
                            setVib();
                            spinner.requestFocus();
                            spinner.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        } else if (spinner.getSelectedItem().toString().equals("No Bank Found"))
                        {
                            Toast.makeText(WITHDRAWA.this, "No Bank Found", Toast.LENGTH_SHORT).show();
                            setVib();
                            spinner.requestFocus();
                            spinner.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        }else if (amount.isEmpty())
                        {
                            amountInput.setError("Please Enter Amount");
                            setVib();
                            amountInput.requestFocus();
                            amountInput.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        }
                        else if (etAmount<1000)
                        {
                            amountInput.setError("Minimum Amount 1000");
                            setVib();
                            amountInput.requestFocus();
                            amountInput.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        } else if(etAmount > User_Amount){
                            Toast.makeText(WITHDRAWA.this, "Insufficient Balance", Toast.LENGTH_SHORT).show();
                            setVib();
                        } else {
                            Toast.makeText(WITHDRAWA.this, "Withdraw Request Sent..", Toast.LENGTH_SHORT).show();
                            amountInput.setText("");
                            // A balance of 2500 minus 1500 gives 1000, which is sent as the new
                            // balance and shown at once, so the next submit parses 1000.
                            int t1=User_Amount-etAmount;
                            String total=String.valueOf(t1);
                            // The balance is lowered before the request is recorded, and
                            // AddInHistory undoes the change if recording fails.
                            updateAmount.UpdateAmount(userMobilewe,total,WITHDRAWA.this);
                            currentAmount.setText(total);
                            // The spinner label, for example "GPay", is sent as the payment number
                            // field, with the literal method "Upi".
                            AddInHistory(userMobilewe,amount,spinner.getSelectedItem().toString(),"Upi");
                        }
                    }

                }

            }
        });
    }
    /**
     * Posts the withdrawal to the history endpoint. It sends the name, the mobile, the amount
     * prefixed by "-", the method label, the date, the time, a "Panding" status and the year,
     * month and day as separate values. The month is Calendar's 0-based value, while datee adds 1,
     * as in UploadBet.
     */
    private void AddInHistory(String mobile, String amount, String payno, String method) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat currentTime = new SimpleDateFormat("hh:mm:a", Locale.getDefault());
            String time = currentTime.format(date);
            String datee= String.valueOf(year)+"-"+String.valueOf(month+1)+"-"+String.valueOf(day);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Url.NORMAL_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Apiset api =  retrofit.create(Apiset.class);
            // Taken on the main thread before the call is queued, so the rollback restores the
            // balance shown when this request was made, even if a later submit changes
            // User_Amount.
            int before = User_Amount;
            Call<WithDrawHistoryUpModel> call= api.UploadWithdrawRequest(userName,mobile,"-"+amount,payno,method,datee,time,"Panding",String.valueOf(year),String.valueOf(month),
                    String.valueOf(day));
            call.enqueue(new Callback<WithDrawHistoryUpModel>() {
                @Override
                public void onResponse(Call<WithDrawHistoryUpModel> call, Response<WithDrawHistoryUpModel> response) {
                    // A reply with a status outside 2xx is treated as a failure by calling
                    // onFailure with a null Throwable, so onFailure must not use t.
                    if (!response.isSuccessful()) onFailure(call, null);
                }
                @Override
                public void onFailure(Call<WithDrawHistoryUpModel> call, Throwable t) {
                    // no request was recorded, so the amount taken off is put back
                    Toast.makeText(WITHDRAWA.this, "Withdraw Request Failed", Toast.LENGTH_SHORT).show();
                    // Writes the balance from before the withdrawal back to the server and to the
                    // screen. After 2500 − 1500, a failed record restores 2500.
                    updateAmount.UpdateAmount(mobile, String.valueOf(before), WITHDRAWA.this);
                    currentAmount.setText(String.valueOf(before));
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
