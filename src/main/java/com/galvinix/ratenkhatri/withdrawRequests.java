/*
 * Lists bet records for the stored mobile number on a chosen day, starting with today. onCreate
 * builds the date string, reads the number and calls GetBidHistory, and the calendar button runs
 * it again with the picked day. Each Retrofit callback either installs a new bidHistoryAdapter and
 * hides the no-data views, or clears the list and shows them. Both branches set the list and the
 * views, so the screen matches whichever reply arrived last.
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

public class withdrawRequests extends AppCompatActivity {
    ImageView back,calender,ndf;
    TextView ndftv;
    String userMobilewe,d,newdate;
    RecyclerView recyclerView;
    bidHistoryAdapter bidHistoryAdapter;
    SharedPreferences sharedPreferences1;
    Call<ArrayList<GetBetDataModel>> call;
    ArrayList<GetBetDataModel> data;
    loadi loadi = new loadi();
    DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_requests);
        recyclerView = findViewById(R.id.recycleView);
        back = findViewById(R.id.back);
        calender=findViewById(R.id.calender);
        ndf=findViewById(R.id.ndf);
        ndftv=findViewById(R.id.ndftv);
        ndf.setVisibility(View.INVISIBLE);
        loadi.show(withdrawRequests.this);
        ndftv.setVisibility(View.INVISIBLE);

        final Calendar c = Calendar.getInstance();
        // These locals fix the dialog's start date for every opening. Inside onDateSet, the picked
        // year shadows the local of that name.
        int year = c.get(Calendar.YEAR);
        // These locals are never reassigned, so the anonymous listener can capture them and the
        // date string below can reuse them.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                datePickerDialog = new DatePickerDialog(withdrawRequests.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based like Calendar.MONTH, hence the +1, and there
                        // is no zero padding, so month index 10 and day 4 end the string in
                        // "-11-4".
                        newdate = String.valueOf(year) + '-' + String.valueOf(monthOfYear + 1) + '-' + String.valueOf(dayOfMonth);
                        // userMobilewe is read when the date is picked, after onCreate has filled
                        // it.
                        GetBidHistory(userMobilewe,newdate);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        // Built after the listener is set but from the same locals, so the first load and the
        // dialog's start day agree.
        d = String.valueOf(year) + '-' + String.valueOf(month + 1) + '-' + String.valueOf(day);

        sharedPreferences1 = getSharedPreferences("Number", MODE_PRIVATE);
        userMobilewe=sharedPreferences1.getString("mobile","");

        // Set before any adapter arrives, so the RecyclerView can lay out rows as soon as one is
        // attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(withdrawRequests.this));



        // Must come after the preference read, because it passes userMobilewe; an empty string is
        // sent if none was saved.
        GetBidHistory(userMobilewe,d);
        back.setOnClickListener(v -> onBackPressed());

    }

    private void GetBidHistory(String mb,String date) {
        // The date travels with the mobile number, so each picked day is a separate request stored
        // in call, replacing the previous one.
        call = GameApiController.getInstance().getapi().getBetdata(
                mb,date
        );
        // Retrofit delivers a null body for non-2xx statuses, so server errors show the no-data
        // views too.
        call.enqueue(new Callback<ArrayList<GetBetDataModel>>() {
            @Override
            public void onResponse(Call<ArrayList<GetBetDataModel>> call, Response<ArrayList<GetBetDataModel>> response) {
                // Of the replies, only a null body shows the no-data views. An empty list still replaces the
                // adapter and hides them.
                data = response.body();
                if(data==null){
                    // the rows of an earlier date go
                    recyclerView.setAdapter(null);
                    ndf.setVisibility(View.VISIBLE);
                    ndftv.setVisibility(View.VISIBLE);
                }else {
                    bidHistoryAdapter = new bidHistoryAdapter(withdrawRequests.this, data);
                    recyclerView.setAdapter(bidHistoryAdapter);
                    ndf.setVisibility(View.INVISIBLE);
                    ndftv.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<GetBetDataModel>> call, Throwable t) {
                // A failure clears the rows of any earlier day, as the null-body branch does.
                recyclerView.setAdapter(null);
                ndf.setVisibility(View.VISIBLE);
                ndftv.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // show runs on every resume as well as at creation.
        loadi.show(withdrawRequests.this);
    }
}
