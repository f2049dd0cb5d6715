/*
 * Signs up a new account. On creation it asks for the notification permission and pre-fills the
 * mobile field from the SIM line number. It also posts to Url.getappdetails for the WhatsApp
 * number, Telegram link and sign-up bonus. Register validates the form and re-asks for app details
 * while the bonus is missing. It then fetches the Firebase messaging token and, once that task
 * completes, posts the form with the bonus to singup1.php. A "clear" reply saves the login in the
 * "Number" and "Login" preferences and opens MainActivity. The WhatsApp card passes the fetched
 * number to OpenWhatsapp.
 */
package com.galvinix.ratenkhatri;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class RegisterAcitivity extends AppCompatActivity {
    EditText name, mobile, password;
    TextView Register, alreadyAccount;
    Intent intent;
    Call<loginResponceModel> call;
    SharedPreferences sharedPreferences,sharedPreferences1;
    SharedPreferences.Editor editor;
    RequestQueue requestQueue;
    StringRequest stringRequest;
    StringBuilder stringBuilder;
    /**
     * simPhoneNumber holds either a line number or one of SimNumberReader's message strings. m1 to
     * m4 are the first four characters left after the two-character prefix is removed.
     */
    String simPhoneNumber, m1, m2, m3, m4;
    char c1, c2, c3, c4;
    CardView whatsappp;
    /**
     * whtno, telegram and bonus stay null until the app-details reply is parsed, and token stays
     * null until the messaging task succeeds. Register does not proceed while bonus is null.
     */
    String whtno, bonus, telegram,token;
    Dialog dialog;
    loadi loadi = new loadi();

    Vib vib = new Vib();
    private final String channelId = "your_notification_channel_id";
    NotificationManager nm;
    Animation extraInfoAnimationEnter;
    private static final int NOTIFICATION_ID = 100;
    private static final String CHANNEL_ID = "My Channel";
    String[] permission= new String[]{Manifest.permission.POST_NOTIFICATIONS};

    /**
     * Set from the current grant in requestPermissionNotification and from the launcher's answer.
     */
    boolean permission_post_notificaiton=false;
    /**
     * Refreshed from the grant state on every onResume.
     */
    boolean notificationpermission;


    OpenWhatsapp openWhatsapp=new OpenWhatsapp();
    CheackInternetConnection cheackInternetConnection=new CheackInternetConnection();

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_acitivity);

        name = findViewById(R.id.etName);
           loadi.show(this);
        mobile = findViewById(R.id.etMobileNumberR);
        password = findViewById(R.id.etPasswordR);
        Register = findViewById(R.id.registerbtn);
        alreadyAccount = findViewById(R.id.alreadyAccount);
        extraInfoAnimationEnter = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_left);


        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs during onCreate. The launcher it uses already exists because it is registered in a
        // field initializer.
        requestPermissionNotification();


        // Check if permission is granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            // Read phone number
            simPhoneNumber = SimNumberReader.getSimPhoneNumber(this);
            // Both branches do the same. SimNumberReader returns a message instead of throwing
            // when the read is refused, so the field is filled only when exactly 10 characters
            // remain after removing the first two. E.g. "915550001234" becomes "5550001234" and is
            // used. "+915550001234" leaves 11 characters, and any message string leaves far more,
            // so in those cases the field is cleared.
            stringBuilder = new StringBuilder(simPhoneNumber);
            stringBuilder.delete(0, 2);
            if(stringBuilder.length()==10){
                mobile.setText(stringBuilder);
            }
            else
            {
                mobile.setText("");
            }

        } else {
            simPhoneNumber = SimNumberReader.getSimPhoneNumber(this);
            stringBuilder = new StringBuilder(simPhoneNumber);
            stringBuilder.delete(0, 2);
            if(stringBuilder.length()==10){
                mobile.setText(stringBuilder);
            }
            else
            {
                mobile.setText("");
            }
        }


        // the first four digits, where the SIM gives that many
        if (stringBuilder.length() >= 4) {
            c4 = stringBuilder.charAt(3);
            c3 = stringBuilder.charAt(2);
            c2 = stringBuilder.charAt(1);
            c1 = stringBuilder.charAt(0);
        }

        m4 = String.valueOf(c4);
        m3 = String.valueOf(c3);
        m2 = String.valueOf(c2);
        m1 = String.valueOf(c1);
         whatsappp=findViewById(R.id.outerloginwhatsapp);

        sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        call = GameApiController.getInstance().getapi().getwhatsapp("whatsapp");
        // Editor on the "Login" preferences; the sign-up success handler writes the credentials
        // and the login flag through it.
        editor = sharedPreferences.edit();
        requestQueue = Volley.newRequestQueue(getApplicationContext());

    // The reply is parsed as a JSON array whose first object carries the three fields. A malformed
    // reply or an empty array only prints the exception, leaving the fields null so that Register
    // asks again.
    stringRequest = new StringRequest(Request.Method.POST, Url.getappdetails, new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                whtno = jsonObject.getString("whatsapp_number");
                telegram = jsonObject.getString("telegram_link");
                bonus = jsonObject.getString("bonus");

            } catch (JSONException e) {
                e.printStackTrace();//json.parse error
            }
        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e("Error", String.valueOf(error.getLocalizedMessage()));
        }
    }) {
        @Override
        protected Map<String, String> getParams() {
            Map<String, String> paramV = new HashMap<>();
            paramV.put("id", "3939");
            return paramV;
        }
    };

    // The same request object is queued again from Register while bonus is still null.
    requestQueue.add(stringRequest);

        whatsappp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Passes whtno as it stands at tap time, which is null until the app-details reply
               // has been parsed.
               openWhatsapp.openwhatsapp(RegisterAcitivity.this,whtno);
            }
        });

        alreadyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is built when the connectivity check fails, and the form is left as
                // typed.
                if (!cheackInternetConnection.isconnected(RegisterAcitivity.this)) {
                    Toast.makeText(RegisterAcitivity.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    String namee = name.getText().toString();
                    String mobilee = mobile.getText().toString();
                    String passwordd = password.getText().toString();

                    // Checks stop at the first failure, each marking, focusing, vibrating and
                    // shaking its field. The order is: a blank name, then a mobile not exactly 10
                    // characters long (e.g. "98765"), then a password under 6 characters.
                    if (namee.isEmpty()) {
                        name.setError("Please Enter Name");
                        name.requestFocus();
                        vib.Viber(RegisterAcitivity.this);
                        name.startAnimation(AnimationUtils.loadAnimation(RegisterAcitivity.this.getApplicationContext(), R.anim.shake));

                    } else if (mobilee.length() != 10) {
                        mobile.setError("Please Enter 10digit Mobile Number");
                        mobile.requestFocus();
                        vib.Viber(RegisterAcitivity.this);
                        mobile.startAnimation(AnimationUtils.loadAnimation(RegisterAcitivity.this.getApplicationContext(), R.anim.shake));
                    } else if (mobilee.isEmpty()) {
                        mobile.setError("Please Enter Mobile Number");
                    } else if (passwordd.length() < 6) {
                        password.setError("Password must be at least 6 characters long");
                        password.requestFocus();
                        vib.Viber(RegisterAcitivity.this);
                        password.startAnimation(AnimationUtils.loadAnimation(RegisterAcitivity.this.getApplicationContext(), R.anim.shake));
                    } else if (passwordd.isEmpty()) {
                        password.setError("Please Enter Password");
                        password.requestFocus();
                        vib.Viber(RegisterAcitivity.this);
                        password.startAnimation(AnimationUtils.loadAnimation(RegisterAcitivity.this.getApplicationContext(), R.anim.shake));
                    } else if (bonus == null) {
                        // The sign-up bonus comes with the app details, which have not arrived:
                        // they are asked for again and the user tries once more.
                        Toast.makeText(RegisterAcitivity.this, "Please wait a moment and try again", Toast.LENGTH_SHORT).show();
                        requestQueue.add(stringRequest);
                    } else {

                        // The token request starts before the sign-up request is built. A failed
                        // task is only logged and leaves token as it was, which is null unless an
                        // earlier tap stored one.
                        Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
                        tokenTask.addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                 token = task.getResult();
                                // Now you have the token, you can send messages to this specific device
                                // using this token in your FCM server.
                                Log.d("FCM Token", "Token received");
                            } else {
                                Log.e("FCM Token", "Error getting token: " + task.getException().getMessage());
                            }
                        });


                        Calendar calendar=Calendar.getInstance();
                        int y=calendar.get(Calendar.YEAR);
                        int mm= calendar.get(Calendar.MONTH);
                        int d=calendar.get(Calendar.DAY_OF_MONTH);
                        // Calendar.MONTH counts from 0, hence mm+1, and no part is zero-padded:
                        // month index 2 and day 5 give the year followed by "-3-5".
                        String datee= String.valueOf(y)+"-"+String.valueOf(mm+1)+"-"+String.valueOf(d);


                        // A fresh queue is built per tap. This local stringRequest is separate
                        // from the app-details request field of the same name.
                        RequestQueue queue1 = Volley.newRequestQueue(getApplicationContext());
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.NORMAL_URL + "singup1.php", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Only the trimmed reply "clear" means success. "Sign up Failed"
                                // shows a generic error, and any other text is reported as an
                                // already-registered mobile.
                                if (response.trim().equals("clear")) {
                                    Toast.makeText(RegisterAcitivity.this, "Welcome to Lucky Star", Toast.LENGTH_SHORT).show();
                                    intent = new Intent(RegisterAcitivity.this, MainActivity.class);
                                    // The "Number" preferences get the mobile, which the profile
                                    // screen reads. "Login" gets the mobile, the password and
                                    // isLogin "yes" through the shared editor.
                                    SharedPreferences sharedPreferences1 = getSharedPreferences("Number", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                                    editor1.putString("mobile", mobilee);
                                    editor1.apply();

                                    editor.putString("mobile", mobilee);
                                    editor.putString("pass", passwordd);
                                    editor.apply();
                                    editor.putString("isLogin", "yes");
                                    // The "bonus" extra carries the literal text "bonus", not the
                                    // amount.
                                    intent.putExtra("bonus", "bonus");//addpping bonus
                                    editor.apply();
                                    editor.commit();

                                    startActivity(intent);
                                    // finish removes this screen, so Back from MainActivity does
                                    // not return to the form.
                                    finish();
                                } else if (response.trim().equals("Sign up Failed")) {
                                    Toast.makeText(RegisterAcitivity.this, "something went wrong", Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(RegisterAcitivity.this, "Mobile number already registered", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The already-registered toast is shown for every Volley error
                                // before anything is checked. A null error or a null message is
                                // logged as such and ends the handler.
                                Toast.makeText(RegisterAcitivity.this, "Mobile number already registered", Toast.LENGTH_LONG).show();
                                if (error == null) {
                                    Log.e("VolleyError", "Error response is null");
                                    return;
                                }

                                String errorMessage = error.getMessage();
                                if (errorMessage == null) {
                                    Log.e("VolleyError", "Error message is null");
                                    return;
                                }

                                Log.e("VolleyError", errorMessage);
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> paramV = new HashMap<>();
                                paramV.put("Name", namee);
                                paramV.put("Mobile", mobilee);
                                paramV.put("Password", passwordd);
                                paramV.put("Amount", bonus);
                                paramV.put("Date", datee);
                                paramV.put("pin", "1234");
                                paramV.put("token", token);
                                return paramV;
                            }
                        };

                        // The token arrives later on the main thread; the sign-up is sent after it.
                        tokenTask.addOnCompleteListener(task -> queue1.add(stringRequest));

                    }
                }
            }
        });

    }

    /**
     * Sets the flag when the permission is already held. Otherwise the rationale check only picks
     * a log line, and the system request is launched with its answer arriving in
     * requestPermissionLauncherNotificaiton.
     */
    public void requestPermissionNotification() {

        if (ContextCompat.checkSelfPermission(this, permission[0]) == PackageManager.PERMISSION_GRANTED) {
            permission_post_notificaiton=true;
        } else {
            // Check if we should show permission rationale
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                Log.d("Permission", "inside else first time don't allow");
            } else {
                Log.d("Permission", "inside else 2nd time don't allow");
            }
            // Request the permission using the launcher
            requestPermissionLauncherNotificaiton.launch(permission[0]);
        }
    }

    /**
     * Shown after a denial. Settings opens this package's app-details page and closes the dialog;
     * Exit only closes it.
     */
    private void showPermissionDialog(String permissionName) {
        new AlertDialog.Builder(this)
                .setTitle("Alert for Permission")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Exit", (dialog, which) -> dialog.dismiss())
                .show();
    }
    /**
     * Takes the same settings route as showPermissionDialog, through openAppSettings; Cancel
     * closes the dialog with no other action.
     */
    private void showNotificationPermissionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Please allow notification service in settings for OTP verification.")
                .setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openAppSettings();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .create();
        dialog.show();
    }
    /**
     * A "package" URI for this app makes the settings screen open on its own details page.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
    /**
     * Re-reads the grant on every resume, so a change made in the settings page opened from the
     * dialogs is picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(RegisterAcitivity.this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationpermission = true;
        } else {
            notificationpermission = false;
        }
        loadi.show(this);
    }

    /**
     * Registered as a field initializer so it exists before the activity is started, as the
     * Activity Result API requires. A denial clears the flag and shows the settings dialog.
     */
    private ActivityResultLauncher<String> requestPermissionLauncherNotificaiton =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    permission_post_notificaiton=true;
                } else {
                    permission_post_notificaiton=false;
                    showPermissionDialog("Notification Permission");
                }
            });

}
