/*
 * Shows a balance handed over by the launching screen and routes taps to the payment, bank,
 * withdrawal, add-funds and history screens. onCreate binds the views and attaches one rotation
 * animation to seven decorative views. It then reads the "amount" extra into the balance text and
 * gives each tile a click listener that starts the matching activity. The intent field is shared:
 * it first holds the launching intent and then each outgoing one.
 */
package com.galvinix.ratenkhatri;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class wallet extends AppCompatActivity {

    RelativeLayout viewhistorybtn,bankrelay,paytmrelay,gpayrelay,phoneperelay,addrelay,withdrawrelay;
    ImageView back;
    View phonepechakra,gpaychakra,paytmchakra,addschakra,withdrawchakra,bankchakra,transferchakra;
TextView balancetv;
String userMobilewe,amount;
    Animation animation;
    loadi loadi = new loadi();
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        viewhistorybtn = findViewById(R.id.viewhistorybtn);
        back = findViewById(R.id.back);
        bankrelay = findViewById(R.id.bankrelay);
        paytmrelay = findViewById(R.id.paytmrelay);
        gpayrelay = findViewById(R.id.gpayrelay);
        phoneperelay = findViewById(R.id.phoneperelay);
        phonepechakra = findViewById(R.id.phonepechakra);
        gpaychakra = findViewById(R.id.gpaychakra);
        paytmchakra = findViewById(R.id.paytmchakra);
        addrelay = findViewById(R.id.addrelay);
        withdrawrelay = findViewById(R.id.withdrawrelay);
        balancetv = findViewById(R.id.balancetv);
        addschakra = findViewById(R.id.addschakra);
        withdrawchakra = findViewById(R.id.withdrawchakra);
        bankchakra = findViewById(R.id.bankchakra);
        transferchakra = findViewById(R.id.transferchakra);
        // One Animation instance from R.anim.rotation is shared by all seven views below, so they
        // are driven by the same animation object.
        animation = AnimationUtils.loadAnimation(this,R.anim.rotation);
        addschakra.setAnimation(animation);
        withdrawchakra.setAnimation(animation);
        bankchakra.setAnimation(animation);
        phonepechakra.setAnimation(animation);
        gpaychakra.setAnimation(animation);
        loadi.show(wallet.this);

        paytmchakra.setAnimation(animation);
        transferchakra.setAnimation(animation);
        // Inside these lambdas this is the activity itself, so the wallet.this used in the
        // anonymous classes below is not needed.
        phoneperelay.setOnClickListener(v -> {
            // The three UPI tiles start the same activity and differ only in the "method" extra
            // they pass.
            intent = new Intent(this,UPI.class);
            intent.putExtra("method","PhonePay");
            startActivity(intent);
        });
        gpayrelay.setOnClickListener(v -> {
            intent = new Intent(this,UPI.class);
            intent.putExtra("method","GPay");
            startActivity(intent);
        });
        paytmrelay.setOnClickListener(v -> {
            intent = new Intent(this,UPI.class);
            intent.putExtra("method","Paytm");
            startActivity(intent);
        });
        // Runs during onCreate, before any click can reassign intent, so it still reads the
        // launching intent.
        intent = getIntent();
        amount = intent.getStringExtra("amount");
        // The balance is shown exactly as the string passed in, with no parsing or formatting, and
        // a missing extra yields null.
        balancetv.setText(amount);
        SharedPreferences sharedPreferences = getSharedPreferences("Number", MODE_PRIVATE);
        userMobilewe=sharedPreferences.getString("mobile","");
        viewhistorybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the history screen; the balance is not passed on.
                intent = new Intent(wallet.this,wallet_history.class);
                startActivity(intent);
            }
        });
        bankrelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(wallet.this,bank.class);
                startActivity(intent);

            }
        });
        withdrawrelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(wallet.this,WITHDRAWA.class);
                startActivity(intent);

            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the standard back handling, which by default finishes this
                // activity.
                onBackPressed();
            }
        });
        addrelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(wallet.this,addFunds.class);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // show runs again on every return to this screen, not only when it is created.
        loadi.show(wallet.this);
    }
}
