/*
 * Shows the login screen, or skips straight to MainActivity when the "Login" preferences already
 * hold isLogin "yes". Otherwise it checks the typed mobile number and password against the server.
 * onCreate shows the loading dialog, asks for the phone-number permission, and fetches the app
 * details with Volley to get the WhatsApp number that both the forgot-password link and the
 * WhatsApp card open. The login button checks connectivity and empty fields before login() sends a
 * Retrofit verifyuser call. On an "exist" reply the mobile number goes into the "Number"
 * preferences, where the win history screen reads it as the current user, and isLogin becomes
 * "yes" so the next start skips this screen.
 */
package com.galvinix.ratenkhatri;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class login2 extends AppCompatActivity {

    TextView register, Login,forgetpass;
    EditText Mobile, Password;
    loadi loadi=new loadi();
    StringRequest stringRequest;
    private static final int REQUEST_PHONE_STATE_PERMISSION = 1;
    Animation extraInfoAnimationEnter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    OpenWhatsapp openWhatsapp = new OpenWhatsapp();
    CheackInternetConnection cheackInternetConnection = new CheackInternetConnection();
    RequestQueue requestQueue;
    boolean connected;
    Intent intent;
    CardView whatsapp;
    /**
     * WhatsApp number taken from the app details reply; it is null until that request answers, and
     * keeps its old value if parsing fails.
     */
    String whtno;
    String [] permission={Manifest.permission.POST_NOTIFICATIONS};
    boolean permission_post_notificaiton=false;
    Vib vib = new Vib();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        register = findViewById(R.id.register);
        whatsapp = findViewById(R.id.outerloginwhatsapp);
        Login = findViewById(R.id.btnLogin);
        Mobile = findViewById(R.id.etMobile);
        // loadi dismisses this dialog on its own after 600 ms, or earlier when this activity is
        // destroyed, since an AppCompatActivity is a LifecycleOwner.
        loadi.show(this);
        Password = findViewById(R.id.etPassword);
        forgetpass = findViewById(R.id.forgetpass);
        requestQueue = Volley.newRequestQueue(getApplicationContext());


        requestPhoneStatePermission();

        // POSTs a fixed id to the app details endpoint and reads whatsapp_number from the first
        // object of the returned JSON array; a reply that is not such an array, or lacks that key,
        // is only printed.
        stringRequest =new StringRequest(Request.Method.POST, Url.getappdetails, new Response.Listener<String>() {
            @Override
            public void onResponse(String response){

                try {
                    JSONArray jsonArray= new JSONArray(response);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    whtno =jsonObject.getString("whatsapp_number");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf turns a null error message into the text "null", so a line is
                // logged for every error.
                Log.e("Error", String.valueOf(error.getLocalizedMessage()));
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> paramV =new HashMap<>();
                paramV.put("id","3939");
                return paramV;
            }
        };
        requestQueue.add(stringRequest);

        extraInfoAnimationEnter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);


        forgetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsapp.openwhatsapp(login2.this,whtno);
            }
        });


        // The "Login" file holds only the isLogin flag; the editor is kept as a field so login()
        // can write the flag later.
        sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Any value other than "yes", including the "false" default on a first start, stays on
        // this screen. finish() does not end onCreate, so the listeners below are still set on the
        // closing activity.
        if (sharedPreferences.getString("isLogin", "false").equals("yes")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }



        Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked on each tap, not once, so a connection that comes back
                // later lets the next tap through.
                connected = cheackInternetConnection.isconnected(login2.this);

                if (!connected) {
                    Toast.makeText(login2.this, "Check your internet connection", Toast.LENGTH_LONG).show();

                    vib.Viber(login2.this);
                } else {




                    // Fields are checked in order and only the first empty one is flagged; because
                    // of the trim, input made only of spaces counts as empty.
                    String Mobilee = Mobile.getText().toString().trim();
                    String Passwordd = Password.getText().toString().trim();
                    if (Mobilee.isEmpty()) {

                        Mobile.setError("Please Enter Mobile Number");
                        vib.Viber(login2.this);

                        Mobile.requestFocus();
                        Mobile.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    } else if (Passwordd.isEmpty()) {

                        Password.setError("Please Enter Password");
                        Password.requestFocus();
                        vib.Viber(login2.this);

                        Password.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    } else {

                        // login() reads both fields again itself rather than taking these values.
                        login();
                    }


                }
            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsapp.openwhatsapp(login2.this,whtno);

            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intent = new Intent(login2.this,RegisterAcitivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Sends the trimmed mobile number and password with Retrofit. enqueue returns at once and the
     * callback runs later on the main thread, so the permission check at the end of this method
     * runs before any reply arrives.
     */
    private void login() {


        String Mobilee = Mobile.getText().toString().trim();
        String Passwordd = Password.getText().toString().trim();
        Call<loginResponceModel> call = GameApiController.getInstance().getapi().verifyuser(Mobilee, Passwordd);
        call.enqueue(new retrofit2.Callback<loginResponceModel>() {

            @Override
            public void onResponse(Call<loginResponceModel> call, retrofit2.Response<loginResponceModel> response) {


                loginResponceModel obj = response.body();
                // An error status gives a null body, and a reply without a message gives a null
                // message; both end here with the same toast.
                if (obj == null || obj.getMessage() == null) {
                    Toast.makeText(login2.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                String output = obj.getMessage();

                // Only "failed" and "exist" are acted on; any other message leaves the screen
                // unchanged and shows no toast.
                if (output.equals("failed")) {

                    Toast.makeText(login2.this, "Please Check The Password", Toast.LENGTH_SHORT).show();
                }
                if (output.equals("exist")){
                    intent = new Intent(login2.this,MainActivity.class);
                    // The "Number" file, key "mobile", is where the win history screen reads the
                    // user's number; apply writes it in the background.
                    SharedPreferences sharedPreferences1 = getSharedPreferences("Number", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                    editor1.putString("mobile",Mobilee);
                    editor1.apply();

                    // commit writes synchronously, so the flag is stored before finish(); on the
                    // next start onCreate sees "yes" and skips this screen.
                    editor.putString("isLogin", "yes");
                    editor.commit();


                 startActivity(intent);
                   finish();
                }

            }

            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {
                Toast.makeText(login2.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();

            }
        });
        // Asks again on every login attempt while READ_PHONE_NUMBERS is not granted, whatever the
        // login result turns out to be.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS)
                != PackageManager.PERMISSION_GRANTED) {
            // Request the permission
            requestPhoneStatePermission();
        }


    }

    private void requestPhoneStatePermission() {
        // Runtime permission requests exist from Android 6.0 on; the answer comes back in
        // onRequestPermissionsResult with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_NUMBERS},
                    REQUEST_PHONE_STATE_PERMISSION);
        } else {
            // Permission is automatically granted on devices running Android 5.1 and lower
            Toast.makeText(this, "Permission granted at installation time", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PHONE_STATE_PERMISSION) {
            // An empty grantResults array means the request was interrupted, so it falls into the
            // denied branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, nothing else to do
            } else {
                // Permission denied
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate on the first start, so each visit shows another
        // loading dialog that removes itself after 600 ms.
        super.onResume();
        loadi.show(this);
    }
}
