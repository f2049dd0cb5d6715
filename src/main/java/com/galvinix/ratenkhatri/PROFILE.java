/*
 * Shows a player's profile. The name and mobile come from the "Number" preferences, and the
 * balance comes from the launching intent's "amount" extra. Three values are fetched through
 * GameApiController, each keyed by the saved mobile: the win count, the bid count and the stored
 * password. Each reply is written into its view only when its message is not "failed"; otherwise
 * the view keeps what it held. All inputs start read-only. The edit row enables the password field
 * and reveals the update button, which posts the typed password to Url.UPDATE_AMOUNT.
 */
package com.galvinix.ratenkhatri;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PROFILE extends AppCompatActivity {
    TextView firstlettertv, usernametv, totalwins, totalbalance, totalbids;
    AppCompatButton update;
    EditText name, mobile, firstPass;
    /**
     * The saved mobile number. Every request on this screen sends it as the user key, and an
     * unsaved value arrives as "".
     */
    String userMobilew;
    SharedPreferences sharedPreferences1;
    String Name;

    char n1;
    String p1;
    /**
     * Holds the win-count call and is then reassigned to the bid-count call. Each call is enqueued
     * before the reassignment, so both requests run. obj and output are likewise shared by those
     * two callbacks.
     */
    Call<loginResponceModel> call;
    loginResponceModel obj;
    String output;
    loadi loadi = new loadi();
    ImageView back;
    LinearLayout editbtn;
    Intent intent;
    String amount;
    String pass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        name=findViewById(R.id.nametv);
        firstlettertv=findViewById(R.id.firstlettertv);
        editbtn=findViewById(R.id.editbtn);
        usernametv=findViewById(R.id.usernametv);
        totalwins=findViewById(R.id.totalwins);
        totalbalance=findViewById(R.id.totalbalance);
        firstPass=findViewById(R.id.mailtv);
        mobile=findViewById(R.id.mobilenumbertv);
        // Name and mobile are never re-enabled here; only the edit row turns the password field
        // on.
        name.setEnabled(false);
        mobile.setEnabled(false);
        firstPass.setEnabled(false);

        totalbids=findViewById(R.id.totalbids);
        intent=getIntent();
        amount= intent.getStringExtra("amount");
        totalbalance.setText(amount);
        // Both counts show 0 until their requests answer. They stay 0 when a request fails, has no
        // body, or replies "failed".
        totalwins.setText("0");
        loadi.show(this);

        update=findViewById(R.id.submitbtnprofile);




        sharedPreferences1 = getSharedPreferences("Number", Context.MODE_PRIVATE);
         userMobilew = sharedPreferences1.getString("mobile", "");
         Name = sharedPreferences1.getString("Name", "");


         // The avatar letter is the first character of the saved name, e.g. "Sam" shows "S".
         n1=Name.charAt(0);
        p1= String.valueOf(n1);
        firstlettertv.setText(p1);
        usernametv.setText(Name);

        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        name.setText(Name);
        mobile.setText(userMobilew);

        editbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays hidden until this tap. After a successful post it is hidden
                // again, while the password field stays enabled.
                update.setVisibility(View.VISIBLE);
                firstPass.setEnabled(true);
            }
        });


        totalbids.setText("0");





        call = GameApiController.getInstance().getapi().getwinno(userMobilew);
        call.enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, Response<loginResponceModel> response) {
                obj = response.body();
                // An error status has no body; the count stays 0.
                if (obj == null) return;
                output = obj.getMessage();
                // Any message other than "failed" is taken to be the count itself and shown
                // unchanged.
                if (output.equals("failed")) {
                } else {
                    totalwins.setText(output);
                }
            }

            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {

            }
        });
        call = GameApiController.getInstance().getapi().getbetno(userMobilew);
        call.enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, Response<loginResponceModel> response) {
                obj = response.body();
                // An error status has no body; the count stays 0.
                if (obj == null) return;
                output = obj.getMessage();
                if (output.equals("failed")) {
                } else {
                    totalbids.setText(output);
                }
            }

            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {

            }
        });


        // Uses its own local call and model, so this third request does not share obj or output
        // with the count callbacks. A non-"failed" message is put in the password field for
        // editing.
        Call<loginResponceModel> call1 = GameApiController.getInstance().getapi().getpass(userMobilew);
        call1.enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, Response<loginResponceModel> response) {
                loginResponceModel obj = response.body();
                if (obj == null) return;
                String pass = obj.getMessage();
                if (pass.equals("failed")) {
                } else {
                    firstPass.setText(pass);
                }
            }

            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {

            }
        });


        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the value sent is whatever the field holds now. An empty
                // field only gets an error mark and nothing is sent.
                String pass = firstPass.getText().toString();
                if (pass.isEmpty()) {
                    firstPass.setError("Enter Password");
                } else {
                    // A fresh Volley queue is built on every tap.
                    RequestQueue queue1 = Volley.newRequestQueue(getApplicationContext());
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.UPDATE_AMOUNT, new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any string reply counts as success here and the body is not
                            // inspected; only a Volley error is logged instead.
                            Toast.makeText(PROFILE.this, "Profile Update Successfully", Toast.LENGTH_SHORT).show();
                            update.setVisibility(View.GONE);
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Error", String.valueOf(error.getLocalizedMessage()));
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            // The mobile goes as "id" and the new password under "Amount", with
                            // "where" set to "Password" on the same update endpoint.
                            Map<String, String> paramV = new HashMap<>();
                            paramV.put("id", userMobilew);
                            paramV.put("Amount", pass);
                            paramV.put("where", "Password");
                            return paramV;
                        }
                    };
                    queue1.add(stringRequest);

                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on each return to the foreground, in addition to the call in onCreate.
        loadi.show(this);
    }
}
