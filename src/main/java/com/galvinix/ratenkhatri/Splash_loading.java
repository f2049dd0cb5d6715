/*
 * Plays an animated loading image through Glide. Only when CheackInternetConnection reports a
 * connection does it start login2 after a 2500 ms delay, finishing itself so Back does not return
 * here. Without a connection it shows a toast and stays on this screen.
 */
package com.galvinix.ratenkhatri;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class Splash_loading extends AppCompatActivity {

    ImageView loading;
    Intent intent;
    CheackInternetConnection cheackInternetConnection = new CheackInternetConnection();
    boolean con;
    /**
     * Created on the main thread with the no-argument constructor, so it is bound to that thread's
     * looper and the delayed start runs there.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_loading);

        loading=findViewById(R.id.loading);
        Glide.with(this)
                .load(R.drawable.loading_animation)
                .into(loading);


        con = cheackInternetConnection.isconnected(Splash_loading.this);
        if (!con) {
            Toast.makeText(Splash_loading.this, "Check your internet connection", Toast.LENGTH_LONG).show();
        } else {
            // The runnable is posted through this handler so that onDestroy can remove it before
            // it fires.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    intent = new Intent(Splash_loading.this, login2.class);
                    startActivity(intent);
                    finish();
                }
            }, 2500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a user who left the splash screen is not sent on to the login screen
        handler.removeCallbacksAndMessages(null);
    }
}
