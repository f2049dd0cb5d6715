package com.galvinix.ratenkhatri;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class Vib {

    // A short vibration, felt when an entry is refused.
    public void Viber(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
