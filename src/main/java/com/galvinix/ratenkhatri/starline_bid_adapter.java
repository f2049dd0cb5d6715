/*
 * Binds a list of bet records to bid_history_layout rows, filling the market name, date parts,
 * time, amount and panna type. It then chooses the digit labels by panna type: Full Sangam shows
 * close and open panna, Half Sangam shows digit and panel, and any other type shows only the bet
 * digit. The session view is hidden on every row.
 */
package com.galvinix.ratenkhatri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class starline_bid_adapter extends RecyclerView.Adapter<starline_bid_adapter.ViewHolder> {

    Context context;
    ArrayList<GetBetDataModel> getBetDataModels;
    /**
     * These fields hold only the most recently created view and holder and the most recently bound
     * record; each call overwrites them.
     */
    View view;
    ViewHolder viewHolder;
    GetBetDataModel getBetDataModel;
    String date,digit;

    Animation animation;

    /**
     * The list is kept by reference and must not be null, since getItemCount reads its size.
     */
    public starline_bid_adapter(Context context, ArrayList<GetBetDataModel> getBetDataModels) {
        this.context = context;
        this.getBetDataModels = getBetDataModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.bid_history_layout, parent, false);
        viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        getBetDataModel = getBetDataModels.get(position);
        holder.market.setText(getBetDataModel.getClubName());
        date=getBetDataModel.getPate();
        holder.dateyear.setText(getBetDataModel.getYear());
        holder.dateday.setText(getBetDataModel.getDay());

        holder.datemoth.setText(getBetDataModel.getMonth());
        holder.time.setText(getBetDataModel.getTime());
        // For example, a bet amount of 50 shows as "BetAmount(50)".
        holder.amount.setText("BetAmount("+getBetDataModel.getBetAmount()+")");
        holder.seassion.setVisibility(View.INVISIBLE);
        holder.pana.setText(getBetDataModel.getPanna());
        // Matches on the text just set from getPanna, so the value must equal "Full Sangam" or
        // "Half Sangam" exactly, case included.
        if (holder.pana.getText().toString().equals("Full Sangam")){
           holder.betdigit.setText("ClosePana("+getBetDataModel.getSingle()+")");
           holder.digit.setText("OpenPana("+getBetDataModel.getPanel()+")");

        }
        else if (holder.pana.getText().toString().equals("Half Sangam")){

           holder.betdigit.setText("Digit("+getBetDataModel.getSingle()+")");
           holder.digit.setText("Panel("+getBetDataModel.getPanel()+")");
        }

        else {
            // Cleared because a recycled holder may still show a label from a Sangam row bound
            // earlier.
            holder.betdigit.setText("");
            holder.digit.setText("BetDigit("+getBetDataModel.getBetDigit()+")");
        }



    }

    @Override
    public int getItemCount() {
        return getBetDataModels.size();
    }

    /**
     * Looks up every row view once per inflated row, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView market,dateday,datemoth,dateyear;
        TextView amount;
        TextView betdigit;
        TextView seassion;
        TextView win;
        TextView pana;
        TextView digit;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            market = itemView.findViewById(R.id.marketname);
            amount = itemView.findViewById(R.id.amount);
            seassion = itemView.findViewById(R.id.session);
            win = itemView.findViewById(R.id.winamount);
            pana = itemView.findViewById(R.id.panna);
            time = itemView.findViewById(R.id.timtv);
            betdigit = itemView.findViewById(R.id.betdigit);
            digit = itemView.findViewById(R.id.digit);
            dateday = itemView.findViewById(R.id.datetv);
            datemoth = itemView.findViewById(R.id.datetvmonth);
            dateyear = itemView.findViewById(R.id.datetvyear);

        }
    }

    private void animation(View view) {
        animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        view.startAnimation(animation);
    }


}
