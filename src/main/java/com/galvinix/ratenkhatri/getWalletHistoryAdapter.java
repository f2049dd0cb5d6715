package com.galvinix.ratenkhatri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter that shows one wallet_history_cards row for each getWalletHistoryModel in the list it is
 * given. It keeps that list, not a copy.
 */
public class getWalletHistoryAdapter extends RecyclerView.Adapter<getWalletHistoryAdapter.ViewHolder>{
    /**
     * Holds the item from the most recent bind. Every onBindViewHolder call overwrites it.
     */
    getWalletHistoryModel walletHistoryModel;
    Context context;
    ArrayList<getWalletHistoryModel> walletHistoryModels;
    String date;
    getWalletHistoryAdapter.ViewHolder viewHolder;
    View view;

    public getWalletHistoryAdapter(Context context, ArrayList<getWalletHistoryModel> walletHistoryModels) {
        this.context = context;
        this.walletHistoryModels = walletHistoryModels;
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
    public getWalletHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView attaches the row itself.
        view = LayoutInflater.from(context).inflate(R.layout.wallet_history_cards,parent,false);
        viewHolder = new getWalletHistoryAdapter.ViewHolder(view);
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
    public void onBindViewHolder(@NonNull getWalletHistoryAdapter.ViewHolder holder, int position) {
        // Throws if position is outside the list, so getItemCount must read the same list.
        walletHistoryModel = walletHistoryModels.get(position);
        holder.type.setText(walletHistoryModel.getType());
        holder.amount.setText(walletHistoryModel.getAmount());
        holder.dateyear.setText(walletHistoryModel.getYear());
        holder.dateday.setText(walletHistoryModel.getDay());
        holder.datemoth.setText(walletHistoryModel.getMonth());
        holder.time.setText(walletHistoryModel.getTime());
        // Every row gets the same fixed text. No id is read from the model.
        holder.id.setText("#7KiSIHFSM9");
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return walletHistoryModels.size();
    }

    /**
     * Caches the seven text views once per holder. The amount goes into R.id.pointstv and the type
     * into R.id.nametv.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView dateday,datemoth,time,amount,dateyear,type,id;
        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            dateday= itemView.findViewById(R.id.datetv);
            datemoth= itemView.findViewById(R.id.datetvmonth);
            time= itemView.findViewById(R.id.timtv);
            amount= itemView.findViewById(R.id.pointstv);
            dateyear= itemView.findViewById(R.id.datetvyear);
            type= itemView.findViewById(R.id.nametv);
            id= itemView.findViewById(R.id.idtv);


        }
    }
}
