/*
 * Records one bet on the server through a Retrofit call and stamps it with the device's current
 * date and time. uploadbet starts the request and returns at once, and neither the reply nor a
 * failure is acted on.
 */
package com.galvinix.ratenkhatri;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UploadBet {


    public void uploadbet(String name, String mobile, String DayName, String PannaName,String BetAmount,String totalDigit,String session,String panel,String single,String starid,String dis) {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Date date = Calendar.getInstance().getTime();
        String YEAR=String.valueOf(year);
        // Calendar.MONTH counts from 0, so MONTH is one below the month number in datee. In the
        // third month MONTH is "2", while datee reads year-3-day, with no zero padding.
        String MONTH=String.valueOf(month);
        String DAY=String.valueOf(day);
        // hh is the 12-hour clock and the marker follows a colon, which gives text like 09:05:PM
        // in an English locale.
        SimpleDateFormat currentTime = new SimpleDateFormat("hh:mm:a", Locale.getDefault());
        String time = currentTime.format(date);
        String datee= String.valueOf(year)+"-"+String.valueOf(month+1)+"-"+String.valueOf(day);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Url.NORMAL_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Apiset api =  retrofit.create(Apiset.class);
       Call<bidHistoryModel> call= api.adddata(name,mobile,DayName,PannaName,session,BetAmount,totalDigit,datee,time,panel,single,starid,dis,YEAR,MONTH,DAY);
        call.enqueue(new Callback<bidHistoryModel>() {
            @Override
            public void onResponse(Call<bidHistoryModel> call, Response<bidHistoryModel> response) {
            }
            @Override
            public void onFailure(Call<bidHistoryModel> call, Throwable t) {
            }
        });
    }
}
