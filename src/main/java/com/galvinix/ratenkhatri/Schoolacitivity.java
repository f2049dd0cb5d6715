/*
 * Displays the text the caller passes in the intent extra "key" in the DayName view, and a missing
 * extra leaves that view empty. The back image behaves like the system Back button.
 */
package com.galvinix.ratenkhatri;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Schoolacitivity extends AppCompatActivity {

    ImageView back;
    TextView DayName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schoolacitivity);


        DayName=findViewById(R.id.DayName);
        back=findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());


        // Retrieve the data from the intent
        String data = getIntent().getStringExtra("key");

        DayName.setText(data);

    }
}
