/*
 * Binds a list of past Starline bets to rows of the starwinhistory_layout, one row per
 * GetBetDataModel. The RecyclerView calls onCreateViewHolder for each new row, whose ViewHolder
 * looks up its TextViews once. It then calls onBindViewHolder with a position, which copies that
 * entry's club name, date parts, time, panna, bet amount, bet digit and winning amount into the
 * row. The constructor keeps the given list reference, and getItemCount reads its size, so that
 * list must not be null.
 */
package com.galvinix.ratenkhatri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class StarlineWinHistoryAdapter extends RecyclerView.Adapter<StarlineWinHistoryAdapter.ViewHolder> {
    /**
     * Holds the entry bound most recently. It is overwritten on every bind and read only inside
     * onBindViewHolder.
     */
    GetBetDataModel getBetDataModel;
    Context context;

    ArrayList<GetBetDataModel> getBetDataModels;

    public StarlineWinHistoryAdapter(Context context, ArrayList<GetBetDataModel> getBetDataModels) {
        this.context = context;
        this.getBetDataModels = getBetDataModels;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
        // parent still supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.starwinhistory_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position runs from 0 to getItemCount() - 1 over the same list, so get stays in
        // range.
        getBetDataModel = getBetDataModels.get(position);
        holder. market.setText(getBetDataModel.getClubName());
        holder.dateyear.setText(getBetDataModel.getYear());
        holder.dateday.setText(getBetDataModel.getDay());
        holder.datemoth.setText(getBetDataModel.getMonth());
        holder.time.setText(getBetDataModel.getTime());
        // Wraps the value in a label, e.g. a bet amount of 50 shows "BetAmount(50)".
        holder.amount.setText("BetAmount("+getBetDataModel.getBetAmount()+")");
        // INVISIBLE hides the session text but keeps its space in the layout.
        holder.seassion.setVisibility(View.INVISIBLE);
        holder.pana.setText(getBetDataModel.getPanna());
        // digit shows the bet digit, while win (R.id.winamount) shows the winning amount.
        holder.digit.setText("BetDigit(" +getBetDataModel.getBetDigit()+")");
        holder.win.setText("Winning(" + getBetDataModel.getWinAmount()+")");
    }

    @Override
    public int getItemCount() {
        return getBetDataModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled once per inflated row, so rebinding a recycled row does no view lookups.
         */
        TextView market, dateyear, dateday, datemoth, time,amount,seassion,pana,win,digit,betdigit;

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

}
