/*
 * Posts a user's new balance to the server and ignores the answer, logging only errors.
 */
package com.galvinix.ratenkhatri;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class UpdateAmount {

    // Sets the user's balance on the server, as PROFILE sets the password (where=Password).
    public void UpdateAmount(String mobile, String amount, Context context) {
        RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
        // The response handler is empty, so callers never learn whether the update was stored.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.UPDATE_AMOUNT,
                response -> {
                },
                error -> Log.e("Error", String.valueOf(error.getLocalizedMessage()))) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> paramV = new HashMap<>();
                paramV.put("id", mobile);
                // Amount is the whole new balance, not a change: callers send balance minus bet,
                // or balance plus deposit.
                paramV.put("Amount", amount);
                paramV.put("where", "Amount");
                return paramV;
            }
        };
        queue.add(stringRequest);
    }
}
