/*
 * Shows a two-column grid of starline games together with the current game rates. onCreate fires
 * two independent requests: a Volley POST for the rates that fills four text views, and a Retrofit
 * call for the game list that sets a new StarlinegamedataAdapter. Their replies may arrive in
 * either order. Pulling to refresh checks connectivity and reloads only the game list, not the
 * rates. The two buttons open the starline bid history and win history screens, and each resume
 * shows the self-dismissing loading dialog.
 */
package com.galvinix.ratenkhatri;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class starline extends AppCompatActivity {

    RecyclerView recycleView;
    GridLayoutManager gridLayoutManager;
    Call<ArrayList<StarlinegameModel>> call1;
    ArrayList<StarlinegameModel> data;
    SwipeRefreshLayout swipeRefreshLayout;
    StarlinegamedataAdapter adapter;
    loadi loadi = new loadi();
    AppCompatButton starline_bidbtn, starline_winbtn;
    CheackInternetConnection cheackInternetConnection = new CheackInternetConnection();
    boolean con;
    ImageView back;
    StringRequest stringRequest;
    /**
     * Rate values kept as text from the rates reply; each is shown after a fixed "10-" prefix.
     */
    String singledigit, singlepanna,triplepanna;
    TextView singledigit2,singlepaana2,doublepana2,triplepana2;
    TextView starlinechart;
    RequestQueue requestQueue;
    String doublepana;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);

        recycleView = findViewById(R.id.recycleView);
        starline_bidbtn = findViewById(R.id.starline_bidbtn);
        starline_winbtn = findViewById(R.id.starline_winbtn);
        singledigit2 = findViewById(R.id.singledigitvalue);
        singlepaana2 = findViewById(R.id.singlepanavalue);
        doublepana2 = findViewById(R.id.doublepanavalue);
        triplepana2 = findViewById(R.id.triplepanavalue);
        loadi.show(this);


        // Two columns, scrolling vertically, not reversed.
        gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // POSTs a fixed id to the game rates endpoint. The reply must be a JSON array whose first
        // object has all four keys. All four are read before any setText, so one missing key
        // leaves all four views unchanged and the exception is only printed.
        stringRequest = new StringRequest(Request.Method.POST, Url.GetGameRates, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    singledigit = jsonObject.getString("singledigit");
                    singlepanna = jsonObject.getString("singlepanna");
                    doublepana = jsonObject.getString("doublepanna");
                    triplepanna = jsonObject.getString("triplepanna");

                    // For example, a singledigit value of "95" shows as "Single Digit 10-95".
                    singledigit2.setText("Single Digit 10-"+singledigit);
                    singlepaana2.setText("Single Panna 10-"+singlepanna);
                    doublepana2.setText("Double Panna 10-"+doublepana);
                    triplepana2.setText("Triple Panna 10-"+triplepanna);


                } catch (JSONException e) {
                    e.printStackTrace();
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

                paramV.put("id", "2");
                return paramV;
            }
        };
        requestQueue.add(stringRequest);


        recycleView.setLayoutManager(gridLayoutManager);

        swipeRefreshLayout = findViewById(R.id.swip);
        back = findViewById(R.id.back);


        // Opens the win history screen, which loads its records for today by default.
        starline_winbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(starline.this, star_line_win_history.class));

            }
        });

        starline_bidbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(starline.this, starline_bid_history.class));
            }
        });


        // The spinner is stopped and "Refreshed" is shown at once, before the reload has answered;
        // without a connection nothing is requested.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                con = cheackInternetConnection.isconnected(starline.this);

                if (!con) {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(starline.this, "Check your internet connection", Toast.LENGTH_LONG).show();
                } else {

                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(starline.this, "Refreshed", Toast.LENGTH_LONG).show();


                    // Reloads only the game list; a failed reload leaves the current grid with no
                    // message, and the rates are not fetched again.
                    call1 = GameApiController.getInstance().getapi().getstarlinegamedata();
                    call1.enqueue(new Callback<ArrayList<StarlinegameModel>>() {

                        @Override
                        public void onResponse(Call<ArrayList<StarlinegameModel>> call, retrofit2.Response<ArrayList<StarlinegameModel>> response) {
                            // This local list shadows the data field, so the field still holds the
                            // first load.
                            ArrayList<StarlinegameModel> data = response.body();
                            // an error status has no body; the list shown stays
                            if (data == null) return;


                            adapter = new StarlinegamedataAdapter(data, starline.this);
                            recycleView.setAdapter(adapter);

                        }


                        @Override
                        public void onFailure(Call<ArrayList<StarlinegameModel>> call, Throwable t) {

                        }
                    });
                }


            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // First load of the game list; the refresh handler later replaces call1 with a new call.
        call1 = GameApiController.getInstance().getapi().getstarlinegamedata();
        call1.enqueue(new Callback<ArrayList<StarlinegameModel>>() {

            @Override
            public void onResponse(Call<ArrayList<StarlinegameModel>> call, retrofit2.Response<ArrayList<StarlinegameModel>> response) {
                data = response.body();
                // an error status has no body; the list stays empty
                if (data == null) return;
                adapter = new StarlinegamedataAdapter(data, starline.this);
                recycleView.setAdapter(adapter);


            }


            @Override
            public void onFailure(Call<ArrayList<StarlinegameModel>> call, Throwable t) {
                // Any failure, not only a missing connection, shows this message.
                Toast.makeText(starline.this, "Check your internet connection", Toast.LENGTH_LONG).show();
            }
        });


    }

    @Override
    protected void onResume() {
        // This also runs right after onCreate, so the first start shows two loading dialogs, each
        // dismissed after 600 ms.
        super.onResume();
        loadi.show(this);
    }
}
