package com.galvinix.ratenkhatri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter that shows one bid_history_layout card for each GetBetDataModel. Unlike
 * WinHistoryAdapter, it never sets the win text view.
 */
public class bidHistoryAdapter extends RecyclerView.Adapter<bidHistoryAdapter.ViewHolder>{

    /**
     * Holds the item from the most recent bind. Every onBindViewHolder call overwrites it.
     */
    GetBetDataModel getBetDataModel;
    Context context;
    ArrayList<GetBetDataModel> getBetDataModels;
    /**
     * date is overwritten on every bind with getPate of the item being bound.
     */
    String  digit,date;
    /**
     * view and viewHolder hold the last row created and are replaced on every onCreateViewHolder
     * call.
     */
    bidHistoryAdapter.ViewHolder viewHolder;
    View view;
    Animation animation;

    public bidHistoryAdapter(Context context, ArrayList<GetBetDataModel> getBetDataModels) {
        this.context = context;
        this.getBetDataModels = getBetDataModels;
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @NonNull
    @Override
    public bidHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.bid_history_layout,parent,false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull bidHistoryAdapter.ViewHolder holder, int position) {
        // Throws if position is outside the list, so getItemCount must read the same list.
        getBetDataModel = getBetDataModels.get(position);

        holder.market.setText(getBetDataModel.getClubName());
        date = getBetDataModel.getPate();
        holder.dateyear.setText(getBetDataModel.getYear());
        holder.dateday.setText(getBetDataModel.getDay());
        holder.datemoth.setText(getBetDataModel.getMonth());
        holder.time.setText(getBetDataModel.getTime());
        // A bet amount of 25 shows as "B.A(25)". A null amount shows "B.A(null)".
        holder.amount.setText("B.A("+getBetDataModel.getBetAmount()+")");
        holder.seassion.setText(getBetDataModel.getSis());
        // Rows are recycled, so a Full Sangam row's hidden session is shown again here.
        holder.seassion.setVisibility(View.VISIBLE);
        holder.pana.setText(getBetDataModel.getPanna());



        // The layout is chosen from the text just set from getPanna. Only the exact,
        // case-sensitive values "Full Sangam" and "Half Sangam" get the special labels.
        if (holder.pana.getText().toString().equals("Full Sangam")){
            holder.seassion.setVisibility(View.INVISIBLE);
            // For Full Sangam, getSingle is the close pana and getPanel is the open pana, and the
            // session label is hidden.
            holder.betdigit.setText("ClosePana("+getBetDataModel.getSingle()+")");
            holder.digit.setText("OpenPana("+getBetDataModel.getPanel()+")");

        }else if (holder.pana.getText().toString().equals("Half Sangam")){
            holder.betdigit.setText("Digit("+getBetDataModel.getSingle()+")");
            holder.digit.setText("Panel("+getBetDataModel.getPanel()+")");

        }else {
            // All other game types show only the bet digit; betdigit is emptied of a sangam's text.
            holder.betdigit.setText("");
            holder.digit.setText("BetDigit("+getBetDataModel.getBetDigit()+")");
        }

    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return getBetDataModels.size();
    }

    /**
     * The views are looked up once per holder. The field win reads R.id.winamount.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView market,dateyear,dateday,datemoth,time,amount,seassion,win,pana,betdigit,digit;
        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            market= itemView.findViewById(R.id.marketname);
            amount= itemView.findViewById(R.id.amount);
            seassion= itemView.findViewById(R.id.session);
            win= itemView.findViewById(R.id.winamount);
            pana= itemView.findViewById(R.id.panna);
            time= itemView.findViewById(R.id.timtv);
            betdigit= itemView.findViewById(R.id.betdigit);
            digit= itemView.findViewById(R.id.digit);
            dateday= itemView.findViewById(R.id.datetv);
            datemoth= itemView.findViewById(R.id.datetvmonth);
            dateyear= itemView.findViewById(R.id.datetvyear);

        }
    }


}
