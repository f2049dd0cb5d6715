/*
 * Lists wallet transactions for the mobile number saved in preferences. onCreate reads that number
 * and makes one request through GetWalletHistory. Its Retrofit callback either fills the
 * RecyclerView with a getWalletHistoryAdapter or shows the no-data views. There is no date picker
 * here, so the list loads once each time the screen is created.
 */
package com.galvinix.ratenkhatri;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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

public class wallet_history extends AppCompatActivity {
    ImageView back,ndf;
    TextView ndftv;
    String userMobilewe,d;
    RecyclerView recyclerView;
    getWalletHistoryAdapter walletHistoryAdapter;
    SharedPreferences sharedPreferences1;
    Call<ArrayList<getWalletHistoryModel>> call;
    ArrayList<getWalletHistoryModel> data;
    loadi loadi = new loadi();
    int year,day,month;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_history);
        recyclerView = findViewById(R.id.recycleView);
        back = findViewById(R.id.back);
        ndf=findViewById(R.id.ndf);
        loadi.show(wallet_history.this);
        ndftv=findViewById(R.id.ndftv);
        ndf.setVisibility(View.INVISIBLE);
        ndftv.setVisibility(View.INVISIBLE);

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // Same unpadded format as the other history screens: month index 0 becomes "1".
        d = String.valueOf(year) + '-' + String.valueOf(month + 1) + '-' + String.valueOf(day);

        sharedPreferences1 = getSharedPreferences("Number", MODE_PRIVATE);
        // Empty string when no number was saved; the request is still sent.
        userMobilewe=sharedPreferences1.getString("mobile","");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));



        // Runs after the number is read and the layout manager is set, so rows can show as soon as
        // the adapter arrives.
        GetWalletHistory(userMobilewe,d);
        back.setOnClickListener(v -> onBackPressed());

    }

    private void GetWalletHistory(String mb,String date) {
        call = GameApiController.getInstance().getapi().getwallethistory(
                mb
        );
        call.enqueue(new Callback<ArrayList<getWalletHistoryModel>>() {
            @Override
            public void onResponse(Call<ArrayList<getWalletHistoryModel>> call, Response<ArrayList<getWalletHistoryModel>> response) {
                // The body is also kept in the data field. A non-2xx status gives Retrofit a null
                // body, which takes the no-data branch.
                data = response.body();
                // Of the replies, only a null body shows the no-data views. An empty list goes to the adapter and
                // hides them.
                if(data==null){
                    // The adapter is not cleared here; only one request runs per creation, so
                    // there are no earlier rows to remove.
                    ndf.setVisibility(View.VISIBLE);
                    ndftv.setVisibility(View.VISIBLE);
                }else {
                    walletHistoryAdapter = new getWalletHistoryAdapter(wallet_history.this, data);
                    recyclerView.setAdapter(walletHistoryAdapter);
                    ndf.setVisibility(View.INVISIBLE);
                    ndftv.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<getWalletHistoryModel>> call, Throwable t) {
                // A failed request shows the same no-data views as a null body.
                ndf.setVisibility(View.VISIBLE);
                ndftv.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // show repeats each time this screen resumes.
        loadi.show(wallet_history.this);
    }
}
