/*
 * Shows the signed-in user's starline win records for one date, today at first and then whichever
 * date is picked in the calendar dialog. The user's number comes from the "Number" preferences
 * written at login. Each load replaces the list. When the server sends no body or the call fails,
 * the list is cleared instead and the no-data image and text are shown.
 */
package com.galvinix.ratenkhatri;

import android.app.DatePickerDialog;
import android.content.Context;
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

public class star_line_win_history extends AppCompatActivity {

    RecyclerView recyclerView;
    StarlineWinHistoryAdapter winHistoryAdapter;
    Call<ArrayList<GetBetDataModel>> call;
    ArrayList<GetBetDataModel> data;
    ImageView back,calender,ndf;
    TextView ndftv;
    String userMobilewe;
    SharedPreferences sharedPreferences1;
    int year;
    int month;
    int day;
    String currentDate,newdate;
    DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_win_history);
        recyclerView =findViewById(R.id.recycleView);
        back = findViewById(R.id.back);
        ndf = findViewById(R.id.ndf);
        calender = findViewById(R.id.calender);
        ndftv = findViewById(R.id.ndftv);
        // The no-data image and text stay hidden until a load comes back empty or fails.
        ndf.setVisibility(View.INVISIBLE);
        ndftv.setVisibility(View.INVISIBLE);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, hence month + 1. Parts are not zero-padded, so a
        // single-digit day or month is sent as one digit.
        currentDate = String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day);
        calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today every time, because year, month and day are never
                // updated with the picked date.
                datePickerDialog = new DatePickerDialog(star_line_win_history.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int YEAR, int M, int D) {
                        newdate = String.valueOf(YEAR) + "-" + String.valueOf(M + 1) + "-" +  String.valueOf(D);
                        GetStarlineWinHistory(userMobilewe,newdate);
                    }
                }, year, month, day);

                datePickerDialog.show();

            }
        });

        sharedPreferences1 = getSharedPreferences("Number", Context.MODE_PRIVATE);
        // An empty string is sent as the mobile number when no login has been stored.
        userMobilewe = sharedPreferences1.getString("mobile","");

       recyclerView.setLayoutManager(new LinearLayoutManager(this));



        GetStarlineWinHistory(userMobilewe,currentDate);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    /**
     * Each call replaces the call field and builds a fresh adapter on success, so whichever reply
     * arrives last decides what is shown.
     */
    private void GetStarlineWinHistory(String mobile, String date) {
        call = GameApiController.getInstance().getapi().getStarwinthistory(mobile,date);
        call.enqueue(new Callback<ArrayList<GetBetDataModel>>() {

            @Override
            public void onResponse(Call<ArrayList<GetBetDataModel>> call, Response<ArrayList<GetBetDataModel>> response) {
                data = response.body();

                // A null body, as with an error status, is treated the same as no records.
                if (data==null){
                // the rows of an earlier date go
                recyclerView.setAdapter(null);
                ndf.setVisibility(View.VISIBLE);
                ndftv.setVisibility(View.VISIBLE);
                }else {
                    winHistoryAdapter = new StarlineWinHistoryAdapter(star_line_win_history.this, data);
                    recyclerView.setAdapter(winHistoryAdapter);
                    ndf.setVisibility(View.INVISIBLE);
                    ndftv.setVisibility(View.INVISIBLE);

                }




            }



            @Override
            public void onFailure(Call<ArrayList<GetBetDataModel>> call, Throwable t) {
                // A network failure clears the list just as an empty reply does, and shows no
                // message.
                recyclerView.setAdapter(null);
                ndf.setVisibility(View.VISIBLE);
                ndftv.setVisibility(View.VISIBLE);
            }
        });
    }
}
