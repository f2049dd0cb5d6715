/*
 * Shows seven rate strings fetched from the server on one screen. onCreate binds the text views
 * and queues a Volley POST with id "1" to Url.GetGameRates. When the reply arrives, it fills the
 * views from the first object of the returned JSON array. The request queue is created in onCreate
 * and stopped in onDestroy, so it lasts as long as the screen, and the back image calls
 * onBackPressed.
 */
package com.galvinix.ratenkhatri;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

public class GAMERATE extends AppCompatActivity {
    TextView singledigit2,jodidigit2,singlepaana2,doublepana2,triplepana2,halfsangam2,fullsangam2;
    String singledigit,jodidigit,singlepanna,doublepana,triplepanna,halfsangame,fullsangam;
    RequestQueue requestQueue;
    StringRequest stringRequest;
    loadi loadi = new loadi();
    ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamerate);

        singledigit2 = findViewById(R.id.singledigit2);
        jodidigit2 = findViewById(R.id.jodidigit2);
        singlepaana2 = findViewById(R.id.singlepaana2);
        doublepana2 = findViewById(R.id.doublepana2);
        triplepana2 = findViewById(R.id.triplepana2);
        halfsangam2 = findViewById(R.id.halfsangam2);
        fullsangam2 = findViewById(R.id.fullsangam2);
        loadi.show(this);

        // The queue is built from the application context.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Volley sends the map from getParams as a form body for this POST and delivers both
        // listeners on the main thread, so the views can be set directly inside them.
        stringRequest = new StringRequest(Request.Method.POST, Url.GetGameRates, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Only element 0 is read. An empty array or a body that is not an array throws
                    // JSONException, which is caught below.
                    JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                    // Every key is read before any view is set, so a single missing key throws and
                    // leaves all seven views with their layout text. Keys are used as written, for
                    // example fullsangame next to halfsangam.
                    singledigit = jsonObject.getString("singledigit");
                    jodidigit = jsonObject.getString("jodidigit");
                    singlepanna = jsonObject.getString("singlepanna");
                    doublepana = jsonObject.getString("doublepanna");
                    triplepanna = jsonObject.getString("triplepanna");
                    halfsangame = jsonObject.getString("halfsangam");
                    fullsangam = jsonObject.getString("fullsangame");
                    singledigit2.setText(singledigit);
                    jodidigit2.setText(jodidigit);
                    singlepaana2.setText(singlepanna);
                    doublepana2.setText(doublepana);
                    triplepana2.setText(triplepanna);
                    halfsangam2.setText(halfsangame);
                    fullsangam2.setText(fullsangam);
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                Log.e("Error",String.valueOf(error.getLocalizedMessage()));
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> paramV = new HashMap<>();
                // The request always sends the fixed id "1".
                paramV.put("id","1");
                return paramV;
            }
        };
        requestQueue.add(stringRequest);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start onResume runs right after onCreate, so show is called in both.
        loadi.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads so that no new request from this screen is
        // processed after it is destroyed.
        requestQueue.stop();
    }
}
