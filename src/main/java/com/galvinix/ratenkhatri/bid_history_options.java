/*
 * Shows a menu screen whose two buttons each open another screen with a plain Intent that carries
 * no extras, while back calls onBackPressed.
 */
package com.galvinix.ratenkhatri;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

public class bid_history_options extends AppCompatActivity {

    AppCompatButton mainGameBidHis,starlineBidHis ;
    ImageView back;
    loadi loadi =new loadi();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here loadi.show is called before setContentView, while bank calls it after.
        loadi.show(this);

        setContentView(R.layout.activity_bid_history_options);
        mainGameBidHis = findViewById(R.id.mainGameBidHis);
        back = findViewById(R.id.back);
        starlineBidHis = findViewById(R.id.starlineBidHis);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        starlineBidHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts starline_bid_history on top of this screen, so pressing back returns
                // here.
                startActivity(new Intent(bid_history_options.this,starline_bid_history.class));
            }
        });


        // This button opens withdrawRequests. The target is fixed here, and no data is passed with
        // the Intent.
        mainGameBidHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(bid_history_options.this,withdrawRequests.class));
            }
        });

    }

    @Override
    protected void onResume() {
        // loadi.show runs again every time this screen is resumed.
        super.onResume();
        loadi.show(this);
    }
}
