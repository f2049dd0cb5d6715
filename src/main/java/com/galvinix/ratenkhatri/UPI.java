/*
 * Collects and saves a phone number for one payment app chosen by the "method" extra, then posts
 * it to the server. onCreate sets the title, prompt and icon for that app, reads the user's mobile
 * from the "Number" preferences and wires up the buttons. On submit the input is checked, the
 * method name is flagged "yes" in the same preferences, and UploadMethodNumber sends the user's
 * mobile, the method and the number as a form POST.
 */
package com.galvinix.ratenkhatri;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class UPI extends AppCompatActivity {
     String num;
    TextView whatspuptv,enternumbertv,tvtite;
    String userMobilewe;
    ImageView mainimg;
    SharedPreferences sharedPreferences1;
    SharedPreferences.Editor editor1;
    loginResponceModel obj;
    Call<loginResponceModel> call;
    AppCompatEditText numberet;
    AppCompatButton submitbtn;

    ImageView back;
    Intent intent;
    String method,output;
 loadi loadi=new loadi();

Vib vib=new Vib();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi);
         intent=getIntent();
        mainimg=findViewById(R.id.mainimg);
        back=findViewById(R.id.back);
        submitbtn=findViewById(R.id.submitbtn);
        loadi.show(this);
        whatspuptv=findViewById(R.id.whatspuptv);
        numberet=findViewById(R.id.numberet);
        tvtite=findViewById(R.id.tvtite);

        enternumbertv=findViewById(R.id.enternumbertv);

        // The extra decides the labels below. PhonePay and GPay must match exactly, and any other
        // value gets the Paytm texts and icon.
        method =  intent.getStringExtra("method");
        if (method.equals("PhonePay")){
            whatspuptv.setText("Hey, Whats your PhonePay number");
            enternumbertv.setText("Enter your PhonePay number to use in withdrawal");
            tvtite.setText("PhonePay");
            mainimg.setImageResource(R.drawable.phonepeicon);
        }
        else if (method.equals("GPay"))
        {
            whatspuptv.setText("Hey, Whats your GPay number");
            enternumbertv.setText("Enter your GPay number to use in withdrawal");
            tvtite.setText("GPay");
            mainimg.setImageResource(R.drawable.gpayicon);
        }else
        {
            whatspuptv.setText("Hey, Whats your Paytm number");
            enternumbertv.setText("Enter your Paytm number to use in withdrawal");
            tvtite.setText("Paytm");
            mainimg.setImageResource(R.drawable.paytmicon);

        }


            // The user's own mobile identifies them to the server; if none was stored it is the
            // empty string.
            sharedPreferences1=getSharedPreferences("Number", Context.MODE_PRIVATE);
        userMobilewe=sharedPreferences1.getString("mobile","");



        back.setOnClickListener(view -> {
            onBackPressed();
        });
        submitbtn.setOnClickListener(view -> {
            // Read here, before the box is cleared further down, so that the upload gets the
            // number that was typed.
            num=numberet.getText().toString();
            if (numberet.getText().toString().isEmpty()){
                setVib();
                numberet.setError("Please enter "+method+" number");
                numberet.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                numberet.requestFocus();
            }
            else if (numberet.getText().toString().length()<10){
                numberet.setError("Please enter valid "+method+" number");
                setVib();
                numberet.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                numberet.requestFocus();
            }else {
                numberet.setText("");
                editor1=sharedPreferences1.edit();
                // The key is the method name itself. The withdrawal screen reads "PhonePay",
                // "GPay" and "Paytm" from these preferences and lists a method only when its
                // stored value is non-empty.
                editor1.putString(method,"yes");
                editor1.apply();
                editor1.commit();
                UploadMethodNumber(userMobilewe,method,num);
            }

        });
    }

    /**
     * Sends id, where and number as form fields of a POST to uploadMethodNumber.php on the base
     * URL. Volley calls getParams to build the body and delivers the reply on the main thread.
     */
    private void UploadMethodNumber(String id, String where, String number) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, Url.NORMAL_URL+"uploadMethodNumber.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Shown for any reply the server sends, whatever its text. The message uses the
                // field method, which is the same value passed in as where.
                Toast.makeText(UPI.this, method+" number updated successfully", Toast.LENGTH_LONG).show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> param=new HashMap<>();
                param.put("id",id );
                param.put("where",where );
                param.put("number",number );
                return param;
            }
        };
        RequestQueue queue= Volley.newRequestQueue(UPI.this);
        queue.add(stringRequest);
    }
    public void setVib(){
        vib.Viber(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On the first launch, onCreate and then onResume both make this call.
        loadi.show(this);
    }
}
