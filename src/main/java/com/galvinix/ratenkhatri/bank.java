/*
 * Collects bank account details from six text fields, checks them in a fixed order and, when all
 * of them pass, posts them through Retrofit together with the mobile number stored in the "Number"
 * preferences. The first check that fails marks its field with an error, shakes it and vibrates
 * through setVib, so each click reports only one problem. Uplodbanks sends the request in the
 * background. On a successful HTTP response it clears the form and sets "Bank" to "yes" in the
 * same preferences file. Every failure only shows a toast.
 */
package com.galvinix.ratenkhatri;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class bank extends AppCompatActivity {

    /**
     * call, api and retrofit are replaced on each Uplodbanks call, so they hold only the most
     * recent request.
     */
    Call<bankModel> call;
    Apiset api;
    Retrofit retrofit;



    EditText edtnumber,edtacholdername,edtnumberconfirm,edtcode,edtbankname,edtaddress1;
    AppCompatButton rlbtn;
    /**
     * These strings are overwritten from the fields on every click before any check reads them.
     */
    String HolderName,AccountNumber,AccountNumberCon,IFSCCODE,BANKNAME,BranchAdress,userMobilewe;
    ImageView back;
    SharedPreferences sharedPreferences1;
    SharedPreferences.Editor editor1;

    // object of Vib
    Vib vib = new Vib();
    /**
     * The field has the same name as its type, and Java resolves loadi.show below to this instance
     * rather than to a static member.
     */
    loadi loadi =  new loadi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank);
        rlbtn = findViewById(R.id.rlbtn);

        back = findViewById(R.id.back);
        loadi.show(this);

        edtacholdername = findViewById(R.id.edtacholdername);
        edtnumber = findViewById(R.id.edtnumber);
        edtnumberconfirm = findViewById(R.id.edtnumberconfirm);
        edtcode = findViewById(R.id.edtcode);
        edtbankname = findViewById(R.id.edtbankname);
        edtaddress1 = findViewById(R.id.edtaddress1);

        // The mobile number is read once in onCreate. If none was saved, userMobilewe is "" and
        // that empty value is what addbank receives.
        sharedPreferences1 = getSharedPreferences("Number",MODE_PRIVATE);
        userMobilewe = sharedPreferences1.getString("mobile","");



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        rlbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HolderName = edtacholdername.getText().toString();
                AccountNumber = edtnumber.getText().toString();
                AccountNumberCon = edtnumberconfirm.getText().toString();
                IFSCCODE = edtcode.getText().toString();
                BANKNAME = edtbankname.getText().toString();
                BranchAdress = edtaddress1.getText().toString();


                // The else-if chain stops at the first failing check, so later fields are not
                // examined until the earlier ones pass.
                if (HolderName.isEmpty()){
                    edtacholdername.setError("Please Enter your Bank account holder name");
                    edtacholdername.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake));
                    setVib();


                }else if (AccountNumber.isEmpty()){
                    edtnumber.setError("Please Enter your Bank account number");
                    edtnumber.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake));
                    setVib();
                }else if (AccountNumber.length()<=5){
                    edtnumber.setError("Please Enter valid Bank account number");
                    edtnumber.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake));
                    setVib();
                }else if (AccountNumberCon.isEmpty()){
                    edtnumberconfirm.setError("Please Enter confirm Bank account number");
                    edtnumberconfirm.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake));
                    setVib();
                }else if (!AccountNumber.equals(AccountNumberCon)){
                    edtnumber.setError("Account number Not matching");
                    edtnumber.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake));
                    setVib();
                }else if (IFSCCODE.isEmpty()){
                    edtcode.setError("Please Enter your Bank IFSC Code");
                    edtcode.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake));
                    setVib();
                }else if (IFSCCODE.length()<11){
                    edtcode.setError("Please Enter a valid  Bank IFSC Code of your bank");
                    edtcode.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake));
                    setVib();
                }
                else if (BANKNAME.isEmpty()){
                    edtbankname.setError("Please Enter a bank name ");
                    edtbankname.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake));
                    setVib();
                }else if (BranchAdress.isEmpty()){
                    edtaddress1.setError("Please Enter a bank branch address ");
                    edtaddress1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake));
                    setVib();
                }else {
                    // The request runs in the background. The fields are cleared, the "Bank"
                    // flag saved and the toast shown once the server has stored the details.
                    Uplodbanks(userMobilewe,HolderName,AccountNumber,IFSCCODE,BANKNAME,BranchAdress);
                }

            }

        });

    }

    /**
     * Builds a new Retrofit client on every call and sends the six values through Apiset.addbank.
     * The form is cleared only once the server answers; a failure keeps it for another try.
     */
    private void Uplodbanks(String mobile, String holdername, String accountnumber, String IFSCcode, String bankname, String branch) {

        // Url.NORMAL_URL is the base for every path that Apiset declares.
        retrofit = new Retrofit.Builder().baseUrl(Url.NORMAL_URL).addConverterFactory(GsonConverterFactory.create()).build();
        api = retrofit.create(Apiset.class);

        // The six values go in positionally as mobile, holder name, account number, code, bank
        // name and branch. The confirmation number is only compared and never sent.
        call = api.addbank(mobile,holdername,accountnumber,IFSCcode,bankname,branch);
        call.enqueue(new Callback<bankModel>() {
            @Override
            public void onResponse(Call<bankModel> call, Response<bankModel> response) {
                // A non-2xx reply is passed to onFailure with a null Throwable. onFailure never
                // reads t, so both kinds of failure show the same toast and leave the form filled.
                if (!response.isSuccessful()) {
                    onFailure(call, null);
                    return;
                }
                edtacholdername.getText().clear();
                edtnumber.getText().clear();
                edtnumberconfirm.getText().clear();
                edtcode.getText().clear();
                edtbankname.getText().clear();
                edtaddress1.getText().clear();
                // The "Bank" flag is written to the same "Number" file that supplied the mobile
                // number.
                editor1 = sharedPreferences1.edit();
                editor1.putString("Bank","yes");
                editor1.apply();
                editor1.commit();

                Toast.makeText(bank.this, "Bank Payment Method Successfully Saved", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<bankModel> call, Throwable t) {
                Toast.makeText(bank.this, "Bank details not saved, please try again", Toast.LENGTH_LONG).show();
            }
        });



    }
    /**
     * Used by each failed check so that every validation error also vibrates, through Vib.Viber
     * with this activity.
     */
    public void setVib(){
        vib.Viber(this);
    }

    /**
     * loadi.show runs in onCreate and again each time the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadi.show(this);
    }
}
