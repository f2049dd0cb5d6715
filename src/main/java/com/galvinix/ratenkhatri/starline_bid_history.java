/*
 * Shows the starline bid records for the mobile number kept in preferences, one day at a time.
 * onCreate builds today's date string and fetches it at once through GetStarlineBidHistory. After
 * that, the calendar button fetches again with whatever day the picker returns. Each fetch
 * enqueues a Retrofit call, and its callback either installs a fresh starline_bid_adapter and
 * hides the no-data views, or clears the list and shows them. The date strings, the mobile field
 * and the adapter are the state the callbacks share.
 */
package com.galvinix.ratenkhatri;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class starline_bid_history extends AppCompatActivity {
    ImageView back,calender,ndf;
    TextView ndftv;
    String userMobilewe,todayDate,newdate;
    RecyclerView recyclerView;
    starline_bid_adapter bidHistoryAdapter;
    SharedPreferences sharedPreferences1;
    /**
     * Holds only the most recently started request; each fetch overwrites it.
     */
    Call<ArrayList<GetBetDataModel>> call;
    loadi loadi = new loadi();

    DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_bid_history);
        recyclerView = findViewById(R.id.recycleView);
        back = findViewById(R.id.back);
        ndf=findViewById(R.id.ndf);
        ndftv=findViewById(R.id.ndftv);
        loadi.show(starline_bid_history.this);
        calender=findViewById(R.id.calender);
        // Both no-data views start hidden. They become visible only when a response arrives with a
        // null body or the request fails.
        ndf.setVisibility(View.INVISIBLE);
        ndftv.setVisibility(View.INVISIBLE);
        final Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, hence the +1, and nothing is zero-padded, so month index 2
        // and day 5 end the string in "-3-5".
        todayDate = String.valueOf(year) + '-' + String.valueOf(month + 1) + '-' + String.valueOf(day);
        calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens on the final year, month and day captured in onCreate, not on
                // the last picked day.
                datePickerDialog = new DatePickerDialog(starline_bid_history.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        newdate = String.valueOf(year) + '-' + String.valueOf(monthOfYear + 1) + '-' + String.valueOf(dayOfMonth);
                        // Reads userMobilewe at tap time, so it sees the value set further down in
                        // onCreate.
                        GetStarlineBidHistory(userMobilewe,newdate);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });



        sharedPreferences1 = getSharedPreferences("Number", MODE_PRIVATE);
        // If nothing was stored under "mobile", the empty string is sent as the number.
        userMobilewe=sharedPreferences1.getString("mobile","");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));



        // Must follow the preference read above, since it passes userMobilewe.
        GetStarlineBidHistory(userMobilewe,todayDate);

        back.setOnClickListener(v -> onBackPressed());

    }

    private void GetStarlineBidHistory(String mb,String date) {
        call = GameApiController.getInstance().getapi().getStarbetdata(
                mb,date
        );
        call.enqueue(new Callback<ArrayList<GetBetDataModel>>() {
            @Override
            public void onResponse(Call<ArrayList<GetBetDataModel>> call, Response<ArrayList<GetBetDataModel>> response) {
                // Retrofit gives a null body for a non-2xx status as well, so server errors land
                // in the no-data branch.
                ArrayList<GetBetDataModel> data = response.body();
                // Of the replies, only a null body shows the no-data views. An empty list still takes the adapter
                // branch and hides them.
                if(data==null){
                    // the rows of an earlier date go
                    recyclerView.setAdapter(null);
                    ndf.setVisibility(View.VISIBLE);
                    ndftv.setVisibility(View.VISIBLE);
                }else {
                    bidHistoryAdapter = new starline_bid_adapter(starline_bid_history.this, data);
                    recyclerView.setAdapter(bidHistoryAdapter);
                    ndf.setVisibility(View.INVISIBLE);
                    ndftv.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<GetBetDataModel>> call, Throwable t) {
                // Network or parse failures clear the rows the same way a null body does.
                recyclerView.setAdapter(null);
                ndf.setVisibility(View.VISIBLE);
                ndftv.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // show runs here as well as in onCreate, so it repeats every time the screen comes back to
        // the foreground.
        loadi.show(starline_bid_history.this);
    }
}
