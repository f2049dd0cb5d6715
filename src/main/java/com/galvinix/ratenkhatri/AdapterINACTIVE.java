/*
 * Binds each GameModel in a shared list to a row card showing the game name, one combined result
 * string, and open and close times converted from 24-hour hour strings into 12-hour text.
 * RecyclerView calls onCreateViewHolder to inflate a row, ViewHolder looks up its views once, and
 * onBindViewHolder fills them for one position. The per-row values are kept in adapter fields
 * instead of locals, so after any bind they hold only what the most recently bound row left there.
 * The list is held by reference, so a caller that changes it must notify the adapter.
 */
package com.galvinix.ratenkhatri;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;

public class AdapterINACTIVE extends RecyclerView.Adapter<AdapterINACTIVE.ViewHolder>{
    Context context;
    GameModel gameModel;
    View view;
    ArrayList<GameModel> data;
    /**
     * Written during onBindViewHolder; CloseHour and CloseMinute are assigned only for rows whose
     * status is not exactly "INACTIVE".
     */
    int currentHour,currentMinute,CloseHour,CloseMinute;
    /**
     * Overwritten on every bind; optime carries the open text first and is then reused for the
     * close text of the same row.
     */
    String opres,closeres,status,closeminute,cm,om,optime;
    String output;
    Call<loginResponceModel> call;
    loginResponceModel obj;
    Intent intent;
    TextView opendeclaretime,closedeclaretime;
    String userMobilewe;
    Vib vib = new Vib();
    Shimmer shimmer = new Shimmer();
    ShimmerTextView maintv;
    /**
     * Stores the list reference without copying it, so getItemCount and later binds see any change
     * made through the caller's list.
     */
    public AdapterINACTIVE(ArrayList<GameModel> data, Context context,String userMobilewe) {
        this.context = context;
        this.data = data;
        this.userMobilewe = userMobilewe;
    }

    @NonNull
    @Override
    public AdapterINACTIVE.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row root's layout params apply. The view field keeps only the last inflated
        // row.
        view = LayoutInflater.from(context).inflate(R.layout.game_listdesing_inactive,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterINACTIVE.ViewHolder holder, int position) {
        // Read from the device clock in its own time zone on every bind; HOUR_OF_DAY runs from 0
        // to 23.
        currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        // get throws IndexOutOfBoundsException if the list shrank and the adapter was not
        // notified.
        gameModel = data.get(position);

        holder.dayName.setText(gameModel.getGameName());
        // Restarts the slide-in on every bind, so a recycled row scrolled back into view animates
        // its name again.
        animation(holder.dayName);
        // Example: open results "123" and "6" give "123-6"; getCloseResult1 "7" and getCloseResult
        // "458" give "7-458". Because nothing is placed between the two halves, the text shown is
        // "123-67-458". A null getter is concatenated as the text "null".
        opres = gameModel.getOpenResult()+"-"+ gameModel.getOpenResult1();
        closeres=  gameModel.getCloseResult1()+"-"+ gameModel.getCloseResult();
        holder.openresulttv.setText(opres+closeres);
        status = gameModel.getStatus();
        cm = gameModel.getCloseMinute();
        // Both minute strings must be non-null, because the branches below call length() on them.
        om = gameModel.getOpenMinute();
        // Hours "13" to "23" become 1 to 11 PM. Any other string falls to the default branch.
        switch (gameModel.getOpenHour()){
            // A one-character minute prints as "00", so hour "13" with minute "0" gives "Open 1:00
            // PM". A two-character minute is appended as received, so "45" gives "Open 1:45 PM".
            // The switch itself throws NullPointerException if the hour string is null.
            case"13":
                if(om.length() == 1){
                    optime = "Open 1:00 PM";
                    holder.OpenHour.setText(optime);
                }else{
                    optime ="Open 1:" + gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case"14":
                if(om.length() == 1){
                    optime = "Open 2:00 PM";
                    holder.OpenHour.setText(optime);
                }else{
                    optime ="Open 2:" + gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case"15":
                if(om.length() == 1){
                    optime = "Open 3:00 PM";
                    holder.OpenHour.setText(optime);
                }else{
                    optime ="Open 3:" + gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case"16":
                if(om.length() == 1){
                    optime = "Open 4:00 PM";
                    holder.OpenHour.setText(optime);
                }else{
                    optime ="Open 4:" + gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case"17":
                if(om.length() == 1){
                    optime = "Open 5:00 PM";
                    holder.OpenHour.setText(optime);
                }else{
                    optime ="Open 5:" + gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case"18":
                if(om.length() == 1){
                    optime = "Open 6:00 PM";
                    holder.OpenHour.setText(optime);
                }else{
                    optime ="Open 6:" + gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case"19":
                if(om.length() == 1){
                    optime = "Open 7:00 PM";
                    holder.OpenHour.setText(optime);
                }else{
                    optime ="Open 7:" + gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case"20":
                if(om.length() == 1){
                    optime = "Open 8:00 PM";
                    holder.OpenHour.setText(optime);
                }else{
                    optime ="Open 8:" + gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case"21":
                if(om.length() == 1){
                    optime = "Open 9:00 PM";
                    holder.OpenHour.setText(optime);
                }else{
                    optime ="Open 9:" + gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case"22":
                if(om.length() == 1){
                    optime = "Open 10:00 PM";
                    holder.OpenHour.setText(optime);
                }else{
                    optime ="Open 10:" + gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case"23":
                if(om.length() == 1){
                    optime = "Open 11:00 PM";
                    holder.OpenHour.setText(optime);
                }else{
                    optime ="Open 11:" + gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            default:
                // Other hours are printed as received with AM ("9" with minute "15" gives
                // "Open 9:15 AM"), except noon "12" with PM and midnight "0" as 12 AM.
                String oh = gameModel.getOpenHour().equals("0") ? "12" : gameModel.getOpenHour();
                // Only the exact string "12" gets PM here, because "13" to "23" never reach this
                // branch. Any other text, including "24" or "07", is printed unchanged with AM.
                String oap = gameModel.getOpenHour().equals("12") ? " PM" : " AM";
                // Same minute rule as the PM cases: any one-character minute becomes ":00".
                if(om.length() == 1){
                    optime = "Open "+oh+":00"+oap;
                    holder.OpenHour.setText(optime);
                }else{
                    optime ="Open " + oh+":"+ gameModel.getOpenMinute()+oap;
                    holder.OpenHour.setText(optime);
                }
        }
        // Mirrors the open-hour switch for the close time using cm and writes to the CloseHour
        // view; a null close hour throws NullPointerException here.
        switch (gameModel.getCloseHour()){
            case"13":
                if(cm.length() == 1){
                    optime = "Close 1:00 PM";
                    holder.CloseHour.setText(optime);
                }else{
                    optime ="Close 1:" + gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case"14":
                if(cm.length() == 1){
                    optime = "Close 2:00 PM";
                    holder.CloseHour.setText(optime);
                }else{
                    optime ="Close 2:" + gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case"15":
                if(cm.length() == 1){
                    optime = "Close 3:00 PM";
                    holder.CloseHour.setText(optime);
                }else{
                    optime ="Close 3:" + gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case"16":
                if(cm.length() == 1){
                    optime = "Close 4:00 PM";
                    holder.CloseHour.setText(optime);
                }else{
                    optime ="Close 4:" + gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case"17":
                if(cm.length() == 1){
                    optime = "Close 5:00 PM";
                    holder.CloseHour.setText(optime);
                }else{
                    optime ="Close 5:" + gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case"18":
                if(cm.length() == 1){
                    optime = "Close 6:00 PM";
                    holder.CloseHour.setText(optime);
                }else{
                    optime ="Close 6:" + gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case"19":
                if(cm.length() == 1){
                    optime = "Close 7:00 PM";
                    holder.CloseHour.setText(optime);
                }else{
                    optime ="Close 7:" + gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case"20":
                if(cm.length() == 1){
                    optime = "Close 8:00 PM";
                    holder.CloseHour.setText(optime);
                }else{
                    optime ="Close 8:" + gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case"21":
                if(cm.length() == 1){
                    optime = "Close 9:00 PM";
                    holder.CloseHour.setText(optime);
                }else{
                    optime ="Close 9:" + gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case"22":
                if(cm.length() == 1){
                    optime = "Close 10:00 PM";
                    holder.CloseHour.setText(optime);
                }else{
                    optime ="Close 10:" + gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case"23":
                if(cm.length() == 1){
                    optime = "Close 11:00 PM";
                    holder.CloseHour.setText(optime);
                }else{
                    optime ="Close 11:" + gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            default:
                // Same output as the open default, e.g. "8" with minute "0" gives "Close 8:00 AM".
                String ch = gameModel.getCloseHour().equals("0") ? "12" : gameModel.getCloseHour();
                // As in the open default, only "12" gets PM, and "0" was already turned into "12"
                // for display.
                String cap = gameModel.getCloseHour().equals("12") ? " PM" : " AM";
                if(cm.length() == 1){
                    optime = "Close "+ch+":00"+cap;
                    holder.CloseHour.setText(optime);
                }else{
                    optime ="Close " + ch+":"+ gameModel.getCloseMinute()+cap;
                    holder.CloseHour.setText(optime);
                }
        }
          // status must be non-null. Any value other than exactly "INACTIVE", including a
          // different letter case, takes this branch.
          if(!status.equals("INACTIVE")){
              // parseInt throws NumberFormatException for a non-numeric hour such as "" or " 9",
              // which aborts the bind.
              CloseHour = Integer.parseInt(gameModel.getCloseHour());
              closeminute = gameModel.getCloseMinute();
              // When the minute string is "0", parsing is skipped and CloseMinute keeps the value
              // left by the previous row bound.
              if(!closeminute.equals("0")){
                  CloseMinute = Integer.parseInt(gameModel.getCloseMinute());
              }
          }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list at each call, so the count follows changes made through the
        // caller's reference.
        return data.size();
    }

    /**
     * Looks up the row views once per inflated row so that binds can reuse them. An id missing
     * from game_listdesing_inactive leaves its field null, and setText on that field throws.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView OpenHour,CloseHour,dayName,closed,openresulttv,closeresulttv;
        CardView maingamelayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            closed = itemView.findViewById(R.id.closebtn);
            OpenHour = itemView.findViewById(R.id.opentime);
            maingamelayout = itemView.findViewById(R.id.maingamelayout);
            CloseHour = itemView.findViewById(R.id.closetime);
            openresulttv = itemView.findViewById(R.id.result);
            dayName = itemView.findViewById(R.id.dayname);
        }
    }
    /**
     * Loads a fresh Animation from the framework slide_in_left resource on each call and starts it
     * on the given view, replacing any animation already running on that view.
     */
    private void animation(View v){
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        v.startAnimation(animation);
    }
}
