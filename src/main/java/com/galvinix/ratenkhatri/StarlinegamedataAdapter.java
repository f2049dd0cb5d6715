/*
 * Shows each Starline game as a row with its open time, close time, open result and market state,
 * and starts the game screen when Play is tapped. onBindViewHolder turns the 24-hour
 * OpenHour/OpenMinute and CloseHour/CloseMinute strings into 12-hour labels. It then compares the
 * close time with the device clock to decide whether the row shows Play or the closed button. A
 * status of INACTIVE overrides the clock and marks the row as a holiday. The Play listener packs
 * the game's id and raw times into an Intent for StarlinGameManage, while the closed button only
 * shakes the row and calls the vibration helper.
 */
package com.galvinix.ratenkhatri;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

public class StarlinegamedataAdapter extends RecyclerView.Adapter<StarlinegamedataAdapter.ViewHolder> {
    /**
     * The list shown. getItemCount and the Play listener read it directly, so it must not be null.
     */
    ArrayList<StarlinegameModel> data;
    /**
     * Like most fields below, this is scratch state rewritten on every bind and carries nothing
     * from one row to the next.
     */
    StarlinegameModel gameModel;
    Context context;
    /**
     * Sampled at each bind in the range 0–23. A row's open or closed state therefore reflects the
     * moment it was bound and is not updated by this adapter until it is bound again.
     */
    int currentHour;
    /**
     * Set only when the close minute is not "0", and read only in that same branch.
     */
    int CloseMinute;
    int currentMinute;
    View view;
    Intent intent;
    /**
     * Reused first for the open label and then for the close label.
     */
    String optime;
    String status,opres;
    String cm;
    String om;
    Vib vib = new Vib();

    public StarlinegamedataAdapter(ArrayList<StarlinegameModel> dataArrayList, Context context) {
        this.context = context;
        this.data = dataArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.starlinegamelist_desing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // HOUR_OF_DAY gives a 24-hour value in the device's default time zone, which matches the
        // 24-hour strings in the model.
        currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        gameModel = data.get(position);

        holder.closed.setVisibility(View.INVISIBLE);
        // E.g. OpenResult "123" and OpenResult1 "6" give "123-6".
        opres = gameModel.getOpenResult()+"-"+gameModel.getOpenResult1();
        holder.openresulttv.setText(opres);
        status = gameModel.getStatus();
        // Only the lengths of cm and om are tested below, so both minute strings must be non-null.
        cm = gameModel.getCloseMinute();
        om = gameModel.getOpenMinute();

        // Open hours "13" to "23" become the hour minus 12 with PM, e.g. OpenHour "14" with
        // OpenMinute "30" gives "2:30 PM". OpenHour must be non-null, because equals is called on
        // it.
        if (gameModel.getOpenHour().equals("13")) {
            // A one-character minute shows as ":00", so "0" gives "2:00 PM".
            if (om.length()==1) {
                optime = "1:00 PM";
                holder.OpenHour.setText(optime);
            }else{

                optime = "1:"+gameModel.getOpenMinute()+" PM";

                holder.OpenHour.setText(optime);
            }
        } else if (gameModel.getOpenHour().equals("14")) {
            if (om.length()==1) {
                optime = "2:00 PM";
                holder.OpenHour.setText(optime);
            }else{

                optime = "2:"+gameModel.getOpenMinute()+" PM";

                holder.OpenHour.setText(optime);
            }
        } else if (gameModel.getOpenHour().equals("15")) {
            if (om.length()==1) {
                optime = "3:00 PM";
                holder.OpenHour.setText(optime);
            }else{

                optime = "3:"+gameModel.getOpenMinute()+" PM";

                holder.OpenHour.setText(optime);
            }
        } else if (gameModel.getOpenHour().equals("16")) {
            if (om.length()==1) {
                optime = "4:00 PM";
                holder.OpenHour.setText(optime);
            }else{

                optime = "4:"+gameModel.getOpenMinute()+" PM";

                holder.OpenHour.setText(optime);
            }
        } else if (gameModel.getOpenHour().equals("17")) {
            if (om.length()==1) {
                optime = "5:00 PM";
                holder.OpenHour.setText(optime);
            }else{

                optime = "5:"+gameModel.getOpenMinute()+" PM";

                holder.OpenHour.setText(optime);
            }
        } else if (gameModel.getOpenHour().equals("18")) {
            if (om.length()==1) {
                optime = "6:00 PM";
                holder.OpenHour.setText(optime);
            }else{

                optime = "6:"+gameModel.getOpenMinute()+" PM";

                holder.OpenHour.setText(optime);
            }
        } else if (gameModel.getOpenHour().equals("19")) {
            if (om.length()==1) {
                optime = "7:00 PM";
                holder.OpenHour.setText(optime);
            }else{

                optime = "7:"+gameModel.getOpenMinute()+" PM";

                holder.OpenHour.setText(optime);
            }
        } else if (gameModel.getOpenHour().equals("20")) {
            if (om.length()==1) {
                optime = "8:00 PM";
                holder.OpenHour.setText(optime);
            }else{

                optime = "8:"+gameModel.getOpenMinute()+" PM";

                holder.OpenHour.setText(optime);
            }
        } else if (gameModel.getOpenHour().equals("21")) {
            if (om.length()==1) {
                optime = "9:00 PM";
                holder.OpenHour.setText(optime);
            }else{

                optime = "9:"+gameModel.getOpenMinute()+" PM";

                holder.OpenHour.setText(optime);
            }
        } else if (gameModel.getOpenHour().equals("22")) {
            if (om.length()==1) {
                optime = "10:00 PM";
                holder.OpenHour.setText(optime);
            }else{

                optime = "10:"+gameModel.getOpenMinute()+" PM";

                holder.OpenHour.setText(optime);
            }
        } else if (gameModel.getOpenHour().equals("23")) {
            if (om.length()==1) {
                optime = "11:00 PM";
                holder.OpenHour.setText(optime);
            }else{

                optime = "11:"+gameModel.getOpenMinute()+" PM";

                holder.OpenHour.setText(optime);
            }
        } else {
            // Other hours with AM, except noon "12" with PM and midnight "0" as 12.
            String oh = gameModel.getOpenHour().equals("0") ? "12" : gameModel.getOpenHour();
            // The hour text is used as given, apart from "0", which becomes 12. Examples: "0" with
            // "15" gives "12:15 AM", "12" with "0" gives "12:00 PM", and "9" with "45" gives "9:45
            // AM".
            String oap = gameModel.getOpenHour().equals("12") ? " PM" : " AM";
            if (om.length()==1) {
                optime = oh + ":00" + oap;
                holder.OpenHour.setText(optime);
            }
            else{

                optime = oh + ":" + gameModel.getOpenMinute() + oap;

                holder.OpenHour.setText(optime);
            }

        }
        // The close label uses the same mapping with a "Close " prefix, e.g. "22" with "45" gives
        // "Close 10:45 PM".
        if (gameModel.getCloseHour().equals("13")) {
            if (cm.length()==1) {
                optime = "Close 1:00 PM";
                holder.CloseHour.setText(optime);
            }
            else{

                optime = "Close 1:"+gameModel.getCloseMinute()+" PM";

                holder.CloseHour.setText(optime);
            }
        } else if (gameModel.getCloseHour().equals("14")) {
            if (cm.length()==1) {
                optime = "Close 2:00 PM";
                holder.CloseHour.setText(optime);
            }
            else{

                optime = "Close 2:"+gameModel.getCloseMinute()+" PM";

                holder.CloseHour.setText(optime);
            }
        } else if (gameModel.getCloseHour().equals("15")) {
            if (cm.length()==1) {
                optime = "Close 3:00 PM";
                holder.CloseHour.setText(optime);
            }
            else{

                optime = "Close 3:"+gameModel.getCloseMinute()+" PM";

                holder.CloseHour.setText(optime);
            }
        } else if (gameModel.getCloseHour().equals("16")) {
            if (cm.length()==1) {
                optime = "Close 4:00 PM";
                holder.CloseHour.setText(optime);
            }
            else{

                optime = "Close 4:"+gameModel.getCloseMinute()+" PM";

                holder.CloseHour.setText(optime);
            }
        } else if (gameModel.getCloseHour().equals("17")) {
            if (cm.length()==1) {
                optime = "Close 5:00 PM";
                holder.CloseHour.setText(optime);
            }
            else{

                optime = "Close 5:"+gameModel.getCloseMinute()+" PM";

                holder.CloseHour.setText(optime);
            }
        } else if (gameModel.getCloseHour().equals("18")) {
            if (cm.length()==1) {
                optime = "Close 6:00 PM";
                holder.CloseHour.setText(optime);
            }
            else{

                optime = "Close 6:"+gameModel.getCloseMinute()+" PM";

                holder.CloseHour.setText(optime);
            }
        } else if (gameModel.getCloseHour().equals("19")) {
            if (cm.length()==1) {
                optime = "Close 7:00 PM";
                holder.CloseHour.setText(optime);
            }
            else{

                optime = "Close 7:"+gameModel.getCloseMinute()+" PM";

                holder.CloseHour.setText(optime);
            }
        } else if (gameModel.getCloseHour().equals("20")) {
            if (cm.length()==1) {
                optime = "Close 8:00 PM";
                holder.CloseHour.setText(optime);
            }
            else{

                optime = "Close 8:"+gameModel.getCloseMinute()+" PM";

                holder.CloseHour.setText(optime);
            }
        } else if (gameModel.getCloseHour().equals("21")) {
            if (cm.length()==1) {
                optime = "Close 9:00 PM";
                holder.CloseHour.setText(optime);
            }
            else{

                optime = "Close 9:"+gameModel.getCloseMinute()+" PM";

                holder.CloseHour.setText(optime);
            }
        } else if (gameModel.getCloseHour().equals("22")) {
            if (cm.length()==1) {
                optime = "Close 10:00 PM";
                holder.CloseHour.setText(optime);
            }
            else{

                optime = "Close 10:"+gameModel.getCloseMinute()+" PM";

                holder.CloseHour.setText(optime);
            }
        } else if (gameModel.getCloseHour().equals("23")) {
            if (cm.length()==1) {
                optime = "Close 11:00 PM";
                holder.CloseHour.setText(optime);
            }
            else{

                optime = "Close 11:"+gameModel.getCloseMinute()+" PM";

                holder.CloseHour.setText(optime);
            }
        } else {
            // Example: CloseHour "0" with CloseMinute "0" gives "Close 12:00 AM".
            String ch = gameModel.getCloseHour().equals("0") ? "12" : gameModel.getCloseHour();
            String cap = gameModel.getCloseHour().equals("12") ? " PM" : " AM";
            if (cm.length()==1) {
                optime = "Close " + ch + ":00" + cap;
                holder.CloseHour.setText(optime);
            }
            else{

                optime = "Close "+ch + ":" + gameModel.getCloseMinute() + cap;

                holder.CloseHour.setText(optime);
            }

        }
        // Rows are recycled, so both buttons and the closed label are reset here. Without this, a
        // row would keep the visibility or HOLIDAY left by whichever game was bound to it before.
        holder.play.setVisibility(View.VISIBLE);
        holder.closed.setVisibility(View.INVISIBLE);
        holder.closed.setText("Closed");

        // Holiday check: the button reads HOLIDAY only here. Every other path keeps the "Closed"
        // text set just above, and every path writes maintv, so maintv needs no reset.
        if ( status.equals("INACTIVE")){
            holder.play.setVisibility(View.INVISIBLE);
            holder.closed.setVisibility(View.VISIBLE);
            holder.closed.setText("HOLIDAY");
            holder.maintv.setText("Market Closed");
        }else {
            // The close hour must be a numeric string, because parseInt throws on anything else.
            int CloseHour = Integer.parseInt(gameModel.getCloseHour());
            // With minute "0", currentMinute >= 0 always holds, so the whole close hour counts as
            // closed. For a 14:00 close, 13:59 shows running and 14:05 shows closed.
            if (gameModel.getCloseMinute().equals("0")) {
                if (currentHour == CloseHour && currentMinute >= 0) {
                    holder.play.setVisibility(View.INVISIBLE);
                    holder.closed.setVisibility(View.VISIBLE);
                    holder.maintv.setText("Market Closed");
                } else if (currentHour > CloseHour) {
                    holder.play.setVisibility(View.INVISIBLE);
                    holder.closed.setVisibility(View.VISIBLE);
                    holder.maintv.setText("Market Closed");
                } else {
                    holder.maintv.setText("Market Running");
                }
            } else {
                // Example with a 14:30 close: 14:29 shows running, 14:30 shows closed via the
                // first test, and 15:10 shows closed via the hour test.
                CloseMinute = Integer.parseInt(gameModel.getCloseMinute());

                if (currentHour == CloseHour && currentMinute >= CloseMinute) {
                    holder.play.setVisibility(View.INVISIBLE);
                    holder.maintv.setText("Market Closed");
                    holder.closed.setVisibility(View.VISIBLE);
                } else if (currentHour > CloseHour) {
                    holder.play.setVisibility(View.INVISIBLE);
                    holder.maintv.setText("Market Closed");
                    holder.closed.setVisibility(View.VISIBLE);
                } else {
                    holder.maintv.setText("Market Running");
                }
            }
        }
        // Both listeners are set again on every bind, which replaces whatever a recycled holder
        // had from an earlier game.
        holder.closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shakes the whole row with R.anim.shake, then calls the vibration helper with the
                // same context.
                holder.maingamelayout.startAnimation(AnimationUtils.loadAnimation(context,R.anim.shake));
                vib.Viber(context);
            }
        });
        // The row's position is captured at bind time, and the game's fields are read from data
        // when the tap happens.
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No FLAG_ACTIVITY_NEW_TASK is added before startActivity, so the context given to
                // the constructor must be an Activity.
                intent = new Intent(context, StarlinGameManage.class);

                intent.putExtra("DayName", "Starline");
                // "maintv" and "name" both carry the open-time label as displayed, e.g. "2:30 PM".
                // The OpenHour to CloseMinute extras below carry the raw 24-hour strings from the
                // model.
                intent.putExtra("maintv", holder.OpenHour.getText().toString() );
                intent.putExtra("id", data.get(position).getId());
                intent.putExtra("name",holder. OpenHour.getText().toString());
                intent.putExtra("OpenHour", data.get(position).getOpenHour());
                intent.putExtra("OpenMinute", data.get(position).getOpenMinute());
                intent.putExtra("CloseHour", data.get(position).getCloseHour());
                intent.putExtra("CloseMinute", data.get(position).getCloseMinute());

                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per inflation. The field OpenHour holds the open-time label
     * (R.id.nametv), and closed and play are the buttons whose visibility onBindViewHolder
     * toggles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView OpenHour;
        TextView openresulttv;
        TextView CloseHour;
        TextView closetv;
        TextView maintv;
        AppCompatButton closed;
        AppCompatButton play;
        RelativeLayout maingamelayout;


        public ViewHolder(View itemView) {
            super(itemView);
            closed = itemView.findViewById(R.id.closebtn);
            maintv = itemView.findViewById(R.id.msgtv);
            OpenHour = itemView.findViewById(R.id.nametv);
            maingamelayout = itemView.findViewById(R.id.mainstarlinelayout);
            CloseHour = itemView.findViewById(R.id.closetime);
            openresulttv  = itemView.findViewById(R.id.resulttv);
            play = itemView.findViewById(R.id.playbtn);
        }
    }
}
