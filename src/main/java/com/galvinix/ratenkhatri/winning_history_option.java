/*
 * Menu screen with two buttons that open the main-game win history or the starline win history,
 * plus a back button.
 */
package com.galvinix.ratenkhatri;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

public class winning_history_option extends AppCompatActivity {

    ImageView back;
AppCompatButton mainGameWinHis,starlineWinHis;
    loadi loadi = new loadi();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winning_history_option);
        mainGameWinHis=findViewById(R.id.mainGameWinHis);
        starlineWinHis=findViewById(R.id.starlineWinHis);
        // show is called here and again in onResume, so it also runs when the user comes back from
        // either history screen.
        loadi.show(winning_history_option.this);
        back = findViewById(R.id.back);
        // Back uses the standard back handling rather than starting another screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each button starts its screen without extras and leaves this menu underneath, so
        // returning lands here and onResume runs.
        mainGameWinHis.setOnClickListener( v -> {
            startActivity(new Intent(winning_history_option.this,WinHistory.class));
        });
        starlineWinHis.setOnClickListener( v -> {
            startActivity(new Intent(winning_history_option.this,star_line_win_history.class));
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadi.show(winning_history_option.this);
    }
}
