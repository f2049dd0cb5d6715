package com.galvinix.ratenkhatri;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;

public class loadi{

    public void show(Context context) {
        Dialog load = new Dialog(context);
        load.setContentView(R.layout.loading_dialog);
        load.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        load.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView loading = load.findViewById(R.id.animation_view);
        Glide.with(context).load(R.drawable.loading_animation).into(loading);
        load.show();
        // A screen that finishes at once (a logged-in user on the login screen) takes the dialog
        // down with it, before its window goes; the delayed dismiss then finds nothing showing.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) load.dismiss();
            });
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                load.dismiss();
            }
        }, 600);
    }

}
