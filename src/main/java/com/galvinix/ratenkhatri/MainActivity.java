/*
 * Drives the app's home screen. On creation it binds the buttons and the navigation drawer's
 * header rows, reads the saved mobile number, and fires requests keyed by that number: app
 * details, the user's name, the balance, the push token and the game list. The game list is
 * fetched in two steps, an account status check followed by the game data, and the status decides
 * which adapter fills the list. A handler loop repeats the status and balance calls every second
 * while the activity lives. Several callbacks share the call, obj and output fields, each writing
 * them and then reading them within one callback.
 */
package com.galvinix.ratenkhatri;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import nl.dionsegijn.konfetti.core.models.Shape;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class MainActivity extends AppCompatActivity {
    RequestQueue requestQueue;
    /**
     * stringRequest first holds the app-details request built in onCreate and is later overwritten
     * by uploadloss; request holds the request built by UpdateResultAuto.
     */
    StringRequest stringRequest,request;
    RecyclerView recyclerView;
    LinearLayout amountbtn,mainwallet,wallet_view,dilogclose;
    loadi loadi=new loadi();
    Call<ArrayList<GameModel>> call1;
    SwipeRefreshLayout swipeRefreshLayout;
    String app_link,sharemessage,active;
    boolean con;
    /**
     * Each Retrofit request this class makes reassigns this field, so it only refers to the most
     * recent one; every callback receives its own call as a parameter and does not rely on this
     * field.
     */
    Call<loginResponceModel> call;
    /**
     * Shared by the name, status, balance and game-status callbacks; each one writes it from the
     * response body and reads it straight away, which works because Retrofit on Android delivers
     * these callbacks one at a time on the main thread.
     */
    loginResponceModel obj;
    String namee,output,token;
    SharedPreferences.Editor editor,editorr;
    SharedPreferences sharedPreferences;
    Intent intent;
    TextView name, mobile,amountwin,currentBalance,whatsapp_number;
    RelativeLayout logout;
    int currentHour,currentMinute;
    ImageView openDrawer;
    CardView whatsappbtn;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    View headerView;
    SharedPreferences sharedPreferences1;
    /**
     * userMobilewe is the mobile number saved under "mobile" in the "Number" preferences, or the
     * empty string when absent; it is the id passed to the status, name, balance, token and
     * app-details requests.
     */
    String userMobilewe,bonus,userName;
    /**
     * A one-element array, so permission[0] is the notification permission that is checked and
     * requested below.
     */
    String[] permission = new String[]{Manifest.permission.POST_NOTIFICATIONS};
    boolean permission_post_notificaiton=false;
    LinearLayout profile,wallet,bidhistory,gamerate,winhistory,share,contact,rates;
    RequestQueue queue1;
    ArrayList<SlideModel> s = new ArrayList<>();
    Animation extraInfoAnimationEnter;
    Shape.DrawableShape drawableShape, drawableShape1, drawableShape2;
    String whtno;
    AppCompatButton Refresh,Deposit,starline,withdraw;
    /**
     * Created during construction on the main thread, so posted runnables run on the main looper
     * and may touch views directly.
     */
    Handler handler=new Handler();
    Runnable runnableCode;
    /**
     * Both helpers are created once per activity and reused by every click.
     */
    CheackInternetConnection cheackInternetConnection = new CheackInternetConnection();
    OpenWhatsapp openWhatsapp=new OpenWhatsapp();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadi.show(MainActivity.this);

        drawerLayout = findViewById(R.id.drawerLayout);

        wallet_view=findViewById(R.id.wallet_view);
        whatsappbtn=findViewById(R.id.whatsappbtn);
        Deposit=findViewById(R.id.Deposit);
        starline=findViewById(R.id.starline);
        whatsapp_number=findViewById(R.id.whatsapp_number);
        withdraw=findViewById(R.id.withdraw);
        Refresh=findViewById(R.id.Refresh);
        openDrawer=findViewById(R.id.openDrawer);
        recyclerView=findViewById(R.id.recycleView);
        currentBalance=findViewById(R.id.myWallet);

        wallet_view.setOnClickListener(v -> {
            // Same wallet screen as the drawer row, with the shown balance as "amount".
            startActivity(new Intent(MainActivity.this,wallet.class).putExtra("amount", currentBalance.getText().toString()));
        });
        // The "Login" file holds the isLogin flag; its editor is kept for the logout row.
        sharedPreferences=getSharedPreferences("Login", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        sharedPreferences1=getSharedPreferences("Number",MODE_PRIVATE);
        userMobilewe=sharedPreferences1.getString("mobile","");
        // The token arrives asynchronously; only on success is it sent with the mobile number
        // through updateToken, and a failure is only logged.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        // Get the new FCM token
                        token = task1.getResult();
                        updateToken(userMobilewe,token);
                        Log.d("FCM Token", token);
                    } else {
                        // Handle the error
                        Log.e("FCM Token", "Error getting token: " + task1.getException().getMessage());
                    }
                });

        starline.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this,starline.class));
        });
        Deposit.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this,addFunds.class));

        });

        withdraw.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this,WITHDRAWA.class));
        });
        // Same steps as a swipe refresh, minus the connectivity check; setRefreshing(false) only
        // clears any spinner, and swipeRefreshLayout is assigned later in onCreate but before any
        // click can arrive.
        Refresh.setOnClickListener(view -> {
            swipeRefreshLayout.setRefreshing(false);
            loadi.show(MainActivity.this);
            getGameData();
            Toast.makeText(this, "Refreshed", Toast.LENGTH_LONG).show();
        });
        queue1 = Volley.newRequestQueue(getApplicationContext());
        // Posts the mobile number as "id" and expects a JSON array whose first object carries the
        // store link, share text and WhatsApp number used by the rates, share and contact rows.
        stringRequest = new StringRequest(Request.Method.POST
                , Url.getappdetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // An empty array or a missing key throws JSONException, which is
                            // printed and stops the parse at that point, so that field and the
                            // ones after it stay unset.
                            JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                            app_link = jsonObject.getString("playstore_link");
                            sharemessage = jsonObject.getString("share_message");
                            whtno = jsonObject.getString("whatsapp_number");
                            // The number is shown on the main screen and reused by the WhatsApp
                            // card and the contact row.
                            whatsapp_number.setText(whtno);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Error", String.valueOf(error.getLocalizedMessage()));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> paramV = new HashMap<>();

                paramV.put("id", userMobilewe);

                return paramV;
            }
        };

        queue1.add(stringRequest);
        extraInfoAnimationEnter=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake2);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout = findViewById(R.id.swip);
        requestPermissionNotification();

        intent=getIntent();
        // Loads the balance once right away; the polling loop below calls it again each second.
        cheack(userMobilewe);
        bonus=intent.getStringExtra("bonus");
        // Pulling down only reloads when a connection is reported; either way the spinner is
        // cleared at once rather than when the data arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            con = cheackInternetConnection.isconnected(MainActivity.this);
            if(!con)
            {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(this, "Check your internet connection", Toast.LENGTH_LONG).show();
            }
            else
            {
                loadi.show(MainActivity.this);
                swipeRefreshLayout.setRefreshing(false);
                getGameData();
                Toast.makeText(this, "Refreshed", Toast.LENGTH_LONG).show();
            }
        });
        // First load of the list; onResume also calls getGameData, so right after creation the
        // list is requested twice.
        getGameData();

        whatsappbtn.setOnClickListener(v -> {
            openWhatsapp.openwhatsapp(MainActivity.this,whtno);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        navigationView = findViewById(R.id.navigationView);
        navigationView.setItemIconTintList(null);
        // The drawer's rows are views inside header 0, not menu items, so their clicks are wired
        // one by one below.
        headerView = navigationView.getHeaderView(0);

        name = headerView.findViewById(R.id.tvusername);
        mobile = headerView.findViewById(R.id.tvmobile);
        profile = headerView.findViewById(R.id.profilell);
        wallet = headerView.findViewById(R.id.myWallet);
        bidhistory = headerView.findViewById(R.id.gameHistory);
        gamerate = headerView.findViewById(R.id.gameratesll);
        winhistory = headerView.findViewById(R.id.winhistoryll);
        share = headerView.findViewById(R.id.sharell);
        contact = headerView.findViewById(R.id.contact);
        rates = headerView.findViewById(R.id.ratingll);


        rates.setOnClickListener(v -> {
            String url=app_link;
            // The link comes with the app details; until they arrive there is nothing to open.
            if (url == null) return;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        });
        // Fetches the display name; a reply of "failed" leaves both the header text and the saved
        // name unchanged.
        call = GameApiController.getInstance()
                .getapi().getname(userMobilewe);

        call.enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, retrofit2.Response<loginResponceModel> response) {
                obj = response.body();
                // An error status has no body; the header then keeps its text.
                if (obj == null) return;
                namee = obj.getMessage();

                // Any message other than "failed" is taken as the name, shown in the header and
                // stored under "Name" in the "Number" preferences for later sessions.
                if (!namee.equals("failed")) {
                    name.setText(namee);


                    //get data realtime and store in shared prefrences
                    editorr = sharedPreferences1.edit();
                    editorr.putString("Name", namee);
                    editorr.apply();
                    editorr.commit();
                }
            }
            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {

            }
        });
        // Read synchronously while the name request is still in flight, so it holds whatever an
        // earlier session saved, or the empty string.
        userName=sharedPreferences1.getString("Name","");

        mobile.setText(userMobilewe);


        contact.setOnClickListener(v -> {
            openWhatsapp.openwhatsapp(MainActivity.this,whtno);
        });

        // sharemessage comes from the app-details response and is null until that arrives.
        share.setOnClickListener(v -> {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, sharemessage);
            startActivity(intent);
        });
        gamerate.setOnClickListener(V->{
            intent=new Intent(MainActivity.this,GAMERATE.class);
            startActivity(intent);
        });
        bidhistory.setOnClickListener(v -> {
            intent = new Intent(MainActivity.this, bid_history_options.class);
            startActivity(intent);


        });
        winhistory.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, winning_history_option.class);
            startActivity(intent);

        });
        // Passes the balance as currently displayed, the text last set by cheack or the layout's
        // text before any balance arrives, as the "amount" extra.
        wallet.setOnClickListener(v -> {
            intent=new Intent(MainActivity.this, wallet.class);
            intent.putExtra("amount", currentBalance.getText().toString());
            startActivity(intent);
        });
        logout = headerView.findViewById(R.id.logout);

        // commit writes the flag synchronously, so "no" is stored before login2 starts; the
        // isLogin check near the end of onCreate then sends later launches straight to login2
        // until login writes the flag again.
        logout.setOnClickListener(v -> {
            editor.putString("isLogin","no");
            editor.commit();
            intent=new Intent(MainActivity.this, login2.class);
            startActivity(intent);
            // finish removes this screen, so Back from the login screen does not return here.
            finish();
        });
        profile.setOnClickListener(v -> {
            intent = new Intent(MainActivity.this, PROFILE.class);
            intent.putExtra("amount", currentBalance.getText().toString());
            startActivity(intent);

        });

        // Hour and minute come from two separate Calendar readings in the device's time zone.
        currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        currentMinute = Calendar.getInstance().get(Calendar.MINUTE);


        // Together these branches call UpdateResultAuto for any hour from 0 through 4, since
        // MINUTE always lies within 0 to 59; at 03:45 it fires, and at 05:00 nothing is sent. This
        // happens once per creation, not on each poll.
        if (currentHour == 0 && currentMinute <= 59) {
            UpdateResultAuto();
        }
        else if (currentHour == 1 && currentMinute <= 59) {
            UpdateResultAuto();
        }
        else if (currentHour == 2 && currentMinute <= 59) {
            UpdateResultAuto();
        }
        else if (currentHour == 3 && currentMinute <= 59) {
            UpdateResultAuto();
        }
        else if (currentHour == 4 && currentMinute <= 59) {
            UpdateResultAuto();
        }

        // This reads "isLogin" from the "Login" preferences, where login and logout write it. The
        // default is "false", so a missing key does not redirect. Network requests and listeners
        // set up above have already started by the time this runs.
        if (sharedPreferences.getString("isLogin", "false").equals("no")) {
            startActivity(new Intent(MainActivity.this, login2.class));
            finish();
        }

        // This runnable polls account status and balance once a second. It reposts itself at the
        // end of each run, until onDestroy removes it.
        runnableCode=new Runnable() {
            @Override
            public void run() {
                Log.d("Handlers", "Called on main thread");
                call = GameApiController.getInstance()
                        .getapi().status(userMobilewe);
                call.enqueue(new Callback<loginResponceModel>() {
                    @Override
                    public void onResponse(Call<loginResponceModel> call, retrofit2.Response<loginResponceModel> response) {
                        obj = response.body();
                        // An error status has no body; the entries then keep their state.
                        if (obj == null) return;
                        output = obj.getMessage();
                        // Only the exact text "INACTIVE" hides the money and history entry points.
                        // Any other message is treated as active. Main-screen buttons other than
                        // the WhatsApp card use INVISIBLE and keep their space, while drawer rows
                        // use GONE and collapse.
                        // share, rates and logout stay visible in both states.
                        if (output.equals("INACTIVE")) {
                            // The active field records the state as "IN" here and "A" in the other
                            // branch.
                            active = "IN";
                            whatsappbtn.setVisibility(View.GONE);
                            wallet.setVisibility(View.GONE);
                            Deposit.setVisibility(View.INVISIBLE);
                            withdraw.setVisibility(View.INVISIBLE);
                            wallet_view.setVisibility(View.INVISIBLE);
                            gamerate.setVisibility(View.GONE);
                            starline.setVisibility(View.INVISIBLE);
                            bidhistory.setVisibility(View.GONE);
                            winhistory.setVisibility(View.GONE);
                            profile.setVisibility(View.GONE);
                            contact.setVisibility(View.GONE);

                        } else {
                            active = "A";
                            whatsappbtn.setVisibility(View.VISIBLE);
                            Deposit.setVisibility(View.VISIBLE);
                            withdraw.setVisibility(View.VISIBLE);
                            wallet_view.setVisibility(View.VISIBLE);
                            wallet.setVisibility(View.VISIBLE);
                            starline.setVisibility(View.VISIBLE);
                            bidhistory.setVisibility(View.VISIBLE);
                            winhistory.setVisibility(View.VISIBLE);
                            gamerate.setVisibility(View.VISIBLE);
                            profile.setVisibility(View.VISIBLE);
                            contact.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<loginResponceModel> call, Throwable t) {

                    }
                });
                // Each tick also refreshes the balance, so the wallet text follows server changes
                // within about a second.
                cheack(userMobilewe);
                // The repost happens right after enqueuing, not after the replies, so ticks do not
                // wait for answers and a slow server can have several status and balance calls in
                // flight at once.
                handler.postDelayed(this, 1000);
            }
        };

        // The first run is immediate; later runs follow the one-second delay.
        handler.post(runnableCode);

        // open navigationview
        openDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.openDrawer(Gravity.START);

            }
        });



    }

    /**
     * Posts a fixed id value to the auto-result endpoint on a queue created for this call; both
     * listeners are empty, so neither the reply nor a failure has any effect on the screen.
     */
    private void UpdateResultAuto() {
        request = new StringRequest(Request.Method.POST, Url.UPDATA_AUTO_RESULT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("id", "***");
                return param;
            }
        };
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * Puts the message of the amount response on the balance view as given, with no number
     * parsing; a network failure leaves the old text.
     */
    public void cheack(String userMobilewe) {
        call = GameApiController.getInstance()
                .getapi().getamount(userMobilewe);
        call.enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, retrofit2.Response<loginResponceModel> response) {
                obj = response.body();
                // An error status has no body; the balance shown stays.
                if (obj == null) return;
                String output = obj.getMessage();
                currentBalance.setText(output.toString());
            }

            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on each return to this screen, so the list is reloaded with the
        // current status; the loader is shown after the request is enqueued.
        getGameData();
        loadi.show(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal the runnable would keep reposting itself after the activity is
        // gone, holding the activity and firing requests every second.
        handler.removeCallbacks(runnableCode);
    }

    /**
     * Asks for the account status first and fetches the game list only when that answer arrives,
     * so the adapter choice matches the status just returned.
     */
    public void getGameData() {
            call = GameApiController.getInstance()
                    .getapi().status(userMobilewe);
            call.enqueue(new Callback<loginResponceModel>() {
                @Override
                public void onResponse(Call<loginResponceModel> call, retrofit2.Response<loginResponceModel> response) {
                    obj = response.body();
                    // An error status has no body; the list shown stays.
                    if (obj == null) return;
                    output = obj.getMessage();

                    // An "INACTIVE" status fills the list through AdapterINACTIVE and any other
                    // message uses Adapter; both branches request the same game data.
                    if (output.equals("INACTIVE")) {
                        call1 = GameApiController.getInstance()
                                .getapi().getGameData();

                        call1.enqueue(new Callback<ArrayList<GameModel>>() {
                            @Override
                            public void onResponse(Call<ArrayList<GameModel>> call, retrofit2.Response<ArrayList<GameModel>> response) {
                                ArrayList<GameModel> data = response.body();
                                // A missing body, as on an error status, keeps the current adapter
                                // in place.
                                if (data == null) return;
                                // Each response builds a new adapter around the fresh list and the
                                // user's number instead of updating the old one.
                                AdapterINACTIVE adapter = new AdapterINACTIVE(data, MainActivity.this, userMobilewe);
                                recyclerView.setAdapter(adapter);
                            }

                            @Override
                            public void onFailure(Call<ArrayList<GameModel>> call, Throwable t) {

                            }
                        });

                    } else {
                        call1 = GameApiController.getInstance()
                                .getapi().getGameData();

                        call1.enqueue(new Callback<ArrayList<GameModel>>() {
                            @Override
                            public void onResponse(Call<ArrayList<GameModel>> call, retrofit2.Response<ArrayList<GameModel>> response) {
                                ArrayList<GameModel> data = response.body();
                                if (data == null) return;

                                Adapter adapter = new Adapter(data, MainActivity.this, userMobilewe);
                                recyclerView.setAdapter(adapter);

                            }

                            @Override
                            public void onFailure(Call<ArrayList<GameModel>> call, Throwable t) {

                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<loginResponceModel> call, Throwable t) {

                }
            });
        }






        /**
         * Posts the mobile number to updatewinshow.php under NORMAL_URL on a local queue that
         * shadows the queue1 field, and replaces the stringRequest field; errors are only logged
         * and the reply is ignored.
         */
        public void uploadloss() {
            RequestQueue queue1 = Volley.newRequestQueue(getApplicationContext());
            stringRequest = new StringRequest(Request.Method.POST
                    , Url.NORMAL_URL+"updatewinshow.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Error", String.valueOf(error.getLocalizedMessage()));
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> paramV = new HashMap<>();

                    paramV.put("id", userMobilewe);

                    return paramV;
                }
            };
            queue1.add(stringRequest);
        }

    //For Post Notifications
    public void requestPermissionNotification()
    {
        // If the permission is already granted, no prompt appears; otherwise the system dialog is
        // launched whatever the rationale check says, and that check only picks the log line.
        if (ContextCompat.checkSelfPermission(this, permission[0]) == PackageManager.PERMISSION_GRANTED)
        {
            // You can use the API that requires the permission.
            permission_post_notificaiton = true;
        }
        else {
            // You can directly ask for the permission.

            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // User declined the permission once
                Log.d("Permission", "inside else first time don't allow");
            }
            else {
                Log.d("Permission", "inside else 2nd time don't allow");
            }
            requestPermissionLauncherNotificaiton.launch(permission[0]);

        }
    }

    //Post notifications

    private ActivityResultLauncher<String> requestPermissionLauncherNotificaiton =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // The launcher is registered in a field initializer, which runs during
                // construction, because the result API accepts registration only before the
                // activity is started; this callback then records the outcome.
                if (isGranted) {
                    //Permission is granted
                    permission_post_notificaiton = true;

                       } else {

                    //Permission denied
                    //Alert the user and tell you need this permission to work
                    permission_post_notificaiton = false;
                    // Each denial shows the settings dialog again, including on every creation
                    // after a permanent denial, since the launch repeats whenever the permission
                    // is missing.
                    showPermissionDialog("Notification Permission");
                }
            });


    /**
     * Offers a shortcut to this app's system settings page, where the user can grant the
     * permission by hand; Exit only closes the dialog.
     */
    private void showPermissionDialog(String notificationPermission) {
    new AlertDialog.Builder(this)
            .setTitle("Alert for Permission")
            .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package:" URI naming this app tells the settings screen which app's
                    // details to show.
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
     * Sends the mobile number and push token to the server; both callbacks are empty, so a
     * rejected or failed upload is not retried until the next token fetch in onCreate.
     */
    public void updateToken(String mobile,String token) {

        call = GameApiController.getInstance()
                .getapi().updateToken(mobile, token);
        call.enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, retrofit2.Response<loginResponceModel> response) {

            }

            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {

            }
        });
    }
    }
