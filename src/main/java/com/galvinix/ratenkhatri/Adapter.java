/*
 * Binds a list of GameModel entries to cards that show each game's name, results, open and close
 * times, and either a play button or a closed button. Each bind also sends a status request keyed
 * by the mobile number given to the constructor. When that reply's message is "INACTIVE", the
 * row's buttons and message view are hidden once the reply arrives. The open/closed choice
 * compares the device clock at bind time with the row's close hour and minute strings, using
 * instance fields that every bind overwrites. Tapping play starts GameManage with the row's name
 * and times as extras. Tapping closed shakes the card and calls the Vib helper.
 */
package com.galvinix.ratenkhatri;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    /**
     * Shared by every row and used only by the closed button's click handler.
     */
    Vib vib = new Vib();
    /**
     * gameModel, optime, status, cm, om, closeminute, CloseHour, CloseMinute, currentHour and
     * currentMinute are scratch values overwritten on every bind, so afterwards they describe only
     * the last bound row.
     */
    GameModel gameModel;
    ArrayList<GameModel> data;
    Intent intent;
    Context context;
    Shimmer shimmer = new Shimmer();

    /**
     * obj and output are written by the status callback, which can arrive after other rows have
     * already been bound.
     */
    loginResponceModel obj;
    TextView result,opendeclaretime,closedeclaretime,market_msg;

    String userMobilewe;
    /**
     * Holds only the most recent status request, because each bind replaces it.
     */
    Call<loginResponceModel> call;
    String opres,closeres;
    ShimmerTextView maintv;
    String status,cm,om,closeminute;
    int CloseHour,CloseMinute,currentHour,currentMinute;
    String optime;
    String output;
    /**
     * Set to the most recently inflated row in onCreateViewHolder.
     */
    View view;
    ImageView playicon;
    /**
     * Keeps the list reference as given, and getItemCount reads its size, so it must not be null.
     * userMobilewe is sent with every status request made while binding.
     */
    public Adapter(ArrayList<GameModel> data, Context context,String userMobilewe) {
        this.context = context;
        this.data = data;
        this.userMobilewe=userMobilewe;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        view = LayoutInflater.from(context).inflate(R.layout.game_listdesing, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // One status request is built per bind, so rows scrolled back into view send new requests.
        call= GameApiController.getInstance().getapi().status(userMobilewe);

        // Retrofit on Android delivers this callback on the main thread after onBindViewHolder has
        // returned, so its visibility changes override the play and closed state set further down.
        call.enqueue(new Callback<loginResponceModel>() {
            @Override
            public void onResponse(Call<loginResponceModel> call, Response<loginResponceModel> response) {
                obj=response.body();
                // Retrofit returns a null body for non-2xx responses; the row is then left unchanged.
                if (obj == null) {
                    return;
                }
                output=obj.getMessage();
                // Exact, case-sensitive match. With this message the row ends with neither play
                // nor closed visible.
                if(output.equals("INACTIVE")){
                    holder.play.setVisibility(View.GONE);
                    // Looked up on each reply because the ViewHolder does not cache msgtv.
                    // INVISIBLE keeps its space in the layout, unlike GONE.
                    market_msg = holder.itemView.findViewById(R.id.msgtv);
                    market_msg.setVisibility(View.INVISIBLE);
                    holder.closed.setVisibility(View.GONE);

                }


            }

            @Override
            public void onFailure(Call<loginResponceModel> call, Throwable t) {

            }
        });
        // Read once per bind, so the play/closed choice below changes only when the row is bound
        // again, not as time passes.
        currentHour= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        currentMinute= Calendar.getInstance().get(Calendar.MINUTE);

        // position must be within data, otherwise ArrayList.get throws IndexOutOfBoundsException.
        gameModel = data.get(position);

        holder.dayName.setText(gameModel.getGameName());
        // Runs on every bind, so a name slides in again each time its row is rebound.
        animation(holder.dayName);
        holder.closed.setVisibility(View.INVISIBLE);
        // Results are joined without a separator, e.g. open "1"/"2" and close "3"/"4" display as
        // "1-24-3". The close parts are read in reverse order, CloseResult1 then CloseResult.
        opres=gameModel.getOpenResult()+"-"+gameModel.getOpenResult1();
        closeres=gameModel.getCloseResult1()+"-"+gameModel.getCloseResult();
        holder.openresulttv.setText(opres+closeres);
        // om and cm are used below only for their length, which decides whether the minute prints
        // as 00.
        status=gameModel.getStatus();
        cm=gameModel.getCloseMinute();
        om=gameModel.getOpenMinute();



        // Only the exact strings "13" to "23" map to 1 to 11 PM. "12" prints with PM, "0" as 12 AM,
        // any other hour, such as "09", as given with AM. A one-character minute always prints as 00. A
        // two-character minute is used as sent, e.g. "14"/"30" becomes "Open 2:30 PM".
        switch (gameModel.getOpenHour()) {
            case "13":
                if(om.length()==1)
                {
                    optime="Open 1:00 PM";
                    holder.OpenHour.setText(optime);
                }
                else
                {
                    optime="Open 1:"+gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case "14":
                if(om.length()==1)
                {
                    optime="Open 2:00 PM";
                    holder.OpenHour.setText(optime);
                }
                else
                {
                    optime="Open 2:"+gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case "15":
                if(om.length()==1)
                {
                    optime="Open 3:00 PM";
                    holder.OpenHour.setText(optime);
                }
                else
                {
                    optime="Open 3:"+gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case "16":
                if(om.length()==1)
                {
                    optime="Open 4:00 PM";
                    holder.OpenHour.setText(optime);
                }
                else
                {
                    optime="Open 4:"+gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case "17":
                if(om.length()==1)
                {
                    optime="Open 5:00 PM";
                    holder.OpenHour.setText(optime);
                }
                else
                {
                    optime="Open 5:"+gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case "18":
                if(om.length()==1)
                {
                    optime="Open 6:00 PM";
                    holder.OpenHour.setText(optime);
                }
                else
                {
                    optime="Open 6:"+gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case "19":
                if(om.length()==1)
                {
                    optime="Open 7:00 PM";
                    holder.OpenHour.setText(optime);
                }
                else
                {
                    optime="Open 7:"+gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case "20":
                if(om.length()==1)
                {
                    optime="Open 8:00 PM";
                    holder.OpenHour.setText(optime);
                }
                else
                {
                    optime="Open 8:"+gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case "21":
                if(om.length()==1)
                {
                    optime="Open 9:00 PM";
                    holder.OpenHour.setText(optime);
                }
                else
                {
                    optime="Open 9:"+gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case "22":
                if(om.length()==1)
                {
                    optime="Open 10:00 PM";
                    holder.OpenHour.setText(optime);
                }
                else
                {
                    optime="Open 10:"+gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            case "23":
                if(om.length()==1)
                {
                    optime="Open 11:00 PM";
                    holder.OpenHour.setText(optime);
                }
                else
                {
                    optime="Open 11:"+gameModel.getOpenMinute()+" PM";
                    holder.OpenHour.setText(optime);
                }
                break;
            default:
                // Only "0" is rewritten, to 12, and every other unlisted hour prints unchanged.
                // For example, "0"/"45" gives "Open 12:45 AM".
                String oh = gameModel.getOpenHour().equals("0") ? "12" : gameModel.getOpenHour();
                // Any unlisted hour string, including "24" or a non-number, gets AM unless it is
                // exactly "12".
                String oap = gameModel.getOpenHour().equals("12") ? " PM" : " AM";
                if(om.length()==1)
                {
                    optime="Open "+oh+":00"+oap;
                    holder.OpenHour.setText(optime);
                }
                else
                {
                    optime="Open "+oh+":"+gameModel.getOpenMinute()+oap;
                    holder.OpenHour.setText(optime);
                }
                break;
        }



        // Same mapping as the open time, written into the CloseHour view. For example, "12"/"0"
        // gives "Close 12:00 PM" and "23"/"05" gives "Close 11:05 PM".
        switch (gameModel.getCloseHour()) {
            case "13":
                if(cm.length()==1)
                {
                    optime="Close 1:00 PM";
                    holder.CloseHour.setText(optime);
                }
                else
                {
                    optime="Close 1:"+gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case "14":
                if(cm.length()==1)
                {
                    optime="Close 2:00 PM";
                    holder.CloseHour.setText(optime);
                }
                else
                {
                    optime="Close 2:"+gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case "15":
                if(cm.length()==1)
                {
                    optime="Close 3:00 PM";
                    holder.CloseHour.setText(optime);
                }
                else
                {
                    optime="Close 3:"+gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case "16":
                if(cm.length()==1)
                {
                    optime="Close 4:00 PM";
                    holder.CloseHour.setText(optime);
                }
                else
                {
                    optime="Close 4:"+gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case "17":
                if(cm.length()==1)
                {
                    optime="Close 5:00 PM";
                    holder.CloseHour.setText(optime);
                }
                else
                {
                    optime="Close 5:"+gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case "18":
                if(cm.length()==1)
                {
                    optime="Close 6:00 PM";
                    holder.CloseHour.setText(optime);
                }
                else
                {
                    optime="Close 6:"+gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case "19":
                if(cm.length()==1)
                {
                    optime="Close 7:00 PM";
                    holder.CloseHour.setText(optime);
                }
                else
                {
                    optime="Close 7:"+gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case "20":
                if(cm.length()==1)
                {
                    optime="Close 8:00 PM";
                    holder.CloseHour.setText(optime);
                }
                else
                {
                    optime="Close 8:"+gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case "21":
                if(cm.length()==1)
                {
                    optime="Close 9:00 PM";
                    holder.CloseHour.setText(optime);
                }
                else
                {
                    optime="Close 9:"+gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case "22":
                if(cm.length()==1)
                {
                    optime="Close 10:00 PM";
                    holder.CloseHour.setText(optime);
                }
                else
                {
                    optime="Close 10:"+gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            case "23":
                if(cm.length()==1)
                {
                    optime="Close 11:00 PM";
                    holder.CloseHour.setText(optime);
                }
                else
                {
                    optime="Close 11:"+gameModel.getCloseMinute()+" PM";
                    holder.CloseHour.setText(optime);
                }
                break;
            default:
                String ch = gameModel.getCloseHour().equals("0") ? "12" : gameModel.getCloseHour();
                String cap = gameModel.getCloseHour().equals("12") ? " PM" : " AM";
                if(cm.length()==1)
                {
                    optime="Close "+ch+":00"+cap;
                    holder.CloseHour.setText(optime);
                }
                else
                {
                    optime="Close "+ch+":"+gameModel.getCloseMinute()+cap;
                    holder.CloseHour.setText(optime);
                }
                break;
        }

        // Both buttons are reset first because ViewHolders are reused. A recycled row that showed
        // closed would otherwise keep it.
        holder.play.setVisibility(View.VISIBLE);
        holder.closed.setVisibility(View.GONE);
        // This is the row's own status from GameModel, separate from the message returned by the
        // status request.
        if(status.equals("INACTIVE")){
            holder.play.setVisibility(View.GONE);
            holder.closed.setVisibility(View.VISIBLE);

        }
        else {
            // Integer.parseInt throws NumberFormatException on a non-numeric close hour, which
            // would abort the bind. The same holds for the minute parsed below.
            CloseHour =Integer.parseInt(gameModel.getCloseHour());
            closeminute=gameModel.getCloseMinute();
            // Only the exact string "0" takes this branch. "00" falls to the else branch and
            // parses to 0, with the same outcome. The minute test here always holds, so the row
            // closes for the whole close hour and every later hour.
            if(closeminute.equals("0")){
                if(currentHour==CloseHour && currentMinute>=0){
                    holder.play.setVisibility(View.GONE);
                    holder.closed.setVisibility(View.VISIBLE);
                }
                else if(currentHour>CloseHour){
                    holder.play.setVisibility(View.GONE);
                    holder.closed.setVisibility(View.VISIBLE);
                }
            }
            else {
                CloseMinute =Integer.parseInt(gameModel.getCloseMinute());
                // Closed from the close minute onward within the close hour, and for every later
                // hour of the same day. For example, close "14"/"30" keeps play visible at 14:29
                // and shows closed from 14:30 to 23:59. Hours are compared without a date, so at
                // 00:10 play shows again.
                if(currentHour==CloseHour && currentMinute>=CloseMinute){
                    holder.play.setVisibility(View.GONE);
                    holder.closed.setVisibility(View.VISIBLE);
                }
                else if(currentHour>CloseHour){
                    holder.play.setVisibility(View.GONE);
                    holder.closed.setVisibility(View.VISIBLE);
                }
            }
        }



        // Listeners are replaced on every bind, so a recycled holder does not keep the previous
        // row's handler.
        holder.closed.setOnClickListener(v -> {
            // Shakes the whole card, then calls Viber on the shared Vib helper.
            holder.maingamelayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
            vib.Viber(context);
        });


        // position is captured at bind time, so the extras come from whatever entry is at that
        // index in data when the button is tapped.
        holder.play.setOnClickListener(v -> {

            intent = new Intent(context,GameManage.class);
            // Hours and minutes are passed as the raw strings from the model, not as the formatted
            // labels shown on the card.
            intent.putExtra("DayName",data.get(position).getGameName());
            intent.putExtra("OpenHour",data.get(position).getOpenHour());
            intent.putExtra("OpenMinute",data.get(position).getOpenMinute());
            intent.putExtra("CloseHour",data.get(position).getCloseHour());
            intent.putExtra("CloseMinute",data.get(position).getCloseMinute());

            context.startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of data.
        return data.size();
    }



    /**
     * Loads the platform's slide_in_left animation on each call and starts it on the given view.
     */
    private void animation(View view) {
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        view.startAnimation(animation);
    }

    /**
     * Caches the row's views so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView CloseHour, OpenHour, dayName,openresulttv,closeresulttv,closed;
        AppCompatButton play;
        CardView maingamelayout;

        /**
         * Looks up each view once per holder, so onBindViewHolder can use these fields instead of
         * searching the row again.
         */
        public ViewHolder(View itemView) {

            super(itemView);

            closed=itemView.findViewById(R.id.closebtn);
            OpenHour = itemView.findViewById(R.id.opentime);
            maingamelayout=itemView.findViewById(R.id.maingamelayout);
            CloseHour = itemView.findViewById(R.id.closetime);
            openresulttv = itemView.findViewById(R.id.result);
            play = itemView.findViewById(R.id.playbtn);
            dayName = itemView.findViewById(R.id.dayname);
        }

    }

}
