/*
 * Shows the user's winning records for one day in a list, starting with today. GetWinHistory
 * queries the server by mobile and a year-month-day string, and the calendar button reloads the
 * list for the date the user picks. A missing body or a failed call clears the list and shows the
 * no-data image and text. Any returned list, even an empty one, replaces the adapter and hides
 * them.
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

public class WinHistory extends AppCompatActivity {
    String userMobilewe,newdate,todayDate;
    SharedPreferences sharedPreferences1;
    ArrayList<GetBetDataModel> data;
    RecyclerView recyclerView;
    Call<ArrayList<GetBetDataModel>> call;
    WinHistoryAdapter winHistoryAdapter;
    ImageView back,ndf,calender;
    TextView ndftv;
    /**
     * Today's date, taken once in onCreate. Like M from the picker, month here is 0-based.
     */
    int year,month,day;
    loadi loadi=new loadi();
    DatePickerDialog datePickerDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_history);
        recyclerView=findViewById(R.id.recycleView);
        back=findViewById(R.id.back);
        ndf=findViewById(R.id.ndf);
        calender=findViewById(R.id.calender);
        ndftv=findViewById(R.id.ndftv);
        ndf.setVisibility(View.INVISIBLE);
        ndftv.setVisibility(View.INVISIBLE);
       loadi.show(this);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on the day taken in onCreate, because onDateSet does not
                // update year, month or day.
                datePickerDialog = new DatePickerDialog(WinHistory.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int YEAR, int M, int D) {
                        // This has the same unpadded shape as todayDate. M is 0-based, so picking
                        // the ninth month and day 3 gives year-9-3, not year-09-03.
                        newdate= String.valueOf(YEAR)+"-"+String.valueOf(M+1)+"-"+String.valueOf(D);
                        // userMobilewe is set later in onCreate, but this can only run after
                        // onCreate returns, so the stored mobile is used.
                        GetWinHistory(userMobilewe,newdate);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });
        todayDate= String.valueOf(year)+"-"+String.valueOf(month+1)+"-"+String.valueOf(day);
        sharedPreferences1 =
                getSharedPreferences("Number", Context.MODE_PRIVATE);
        userMobilewe=sharedPreferences1.getString("mobile","");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loads today's list when the screen opens. The no-data views start hidden, so nothing
        // shows as empty before the reply arrives.
        GetWinHistory(userMobilewe,todayDate);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void GetWinHistory(String mobile,String date) {
        call=GameApiController.getInstance().getapi().getwinthistory(mobile,date);
        call.enqueue(new Callback<ArrayList<GetBetDataModel>>() {
            @Override
            public void onResponse(Call<ArrayList<GetBetDataModel>> call, Response<ArrayList<GetBetDataModel>> response) {
                data=response.body();
                // response.body() is null when the status is outside 2xx.
                if(data==null){
                    // the rows of an earlier date go
                    recyclerView.setAdapter(null);
                    ndf.setVisibility(View.VISIBLE);
                    ndftv.setVisibility(View.VISIBLE);
                }else{
                    // A new adapter is built each time, so a later date's rows fully replace the
                    // earlier ones. An empty list shows no rows but keeps the no-data views
                    // hidden.
                    winHistoryAdapter=new WinHistoryAdapter(WinHistory.this,data);
                    recyclerView.setAdapter(winHistoryAdapter);
                    ndf.setVisibility(View.INVISIBLE);
                    ndftv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<GetBetDataModel>> call, Throwable t) {
                recyclerView.setAdapter(null);
                ndf.setVisibility(View.VISIBLE);
                ndftv.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadi.show(this);
    }
}
