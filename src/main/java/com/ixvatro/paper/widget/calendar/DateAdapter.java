/*
 * Binds one month's day list into the calendar cells. Cells from neighbouring months are hidden
 * and collapsed. Days in the month are enabled by the high-date list when one is set, or else by
 * the start and end limits. Tapping an enabled day stores it as the selection, rebinds every cell
 * and notifies the listener. Setters only store values, so the caller must call
 * notifyDataSetChanged afterwards.
 */
package com.ixvatro.paper.widget.calendar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.paper.R;

import java.util.List;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {

    /**
     * Null until setMonthBean, which makes getItemCount 0 and leaves the grid empty.
     */
    private MonthBean monthBean;
    private OnCalendarSelectListener onCalendarSelectListener;
    private Context context;
    private DateBean selectDate;
    private DateBean startDate;
    /**
     * When not null, this list decides enabled days on its own and the start and end limits are
     * ignored.
     */
    private List<DateBean> highDate;
    private DateBean endDate;


    public DateAdapter(Context context) {

        this.context = context;
    }

    public void setHighDate(List<DateBean> highDate) {
        this.highDate = highDate;
    }

    public void setMonthBean(MonthBean monthBean) {
        this.monthBean = monthBean;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener onCalendarSelectListener) {
        this.onCalendarSelectListener = onCalendarSelectListener;
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DateViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_custom_calendar_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder dateViewHolder, int position) {
        // Position indexes the month's day list directly, padding days included.
        DateBean dayBean=monthBean.getDayBeans().get(position);
        dateViewHolder.dateItem.setText(""+dayBean.getDay());
        // Holders are recycled, so an old click handler is removed first; disabled cells then stay
        // without one.
        dateViewHolder.itemView.setOnClickListener(null);
        // Days of other months fill the grid's leading and trailing slots. They are hidden with
        // height 0, so a row made only of such days takes no space.
        if(dayBean.getMonth()==monthBean.getMonth()){
            dateViewHolder.itemView.setVisibility(View.VISIBLE);
            ((ViewGroup.LayoutParams)dateViewHolder.itemView.getLayoutParams()).height=((ViewGroup.LayoutParams.WRAP_CONTENT));

            // The selected day stays enabled and tappable even when it falls outside the limits.
            if(!isEnable(dayBean)&&!dayBean.equals(selectDate)){
                dateViewHolder.dateItem.setEnabled(false);
            }else {
                dateViewHolder.dateItem.setEnabled(true);
                dateViewHolder.dateItem.setSelected(dayBean.equals(selectDate));
                dateViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // notifyDataSetChanged rebinds every cell, so the previously selected day
                        // loses its highlight before the listener hears of the new one.
                        selectDate=dayBean;
                        notifyDataSetChanged();
                        if(onCalendarSelectListener!=null){
                            onCalendarSelectListener.onCalendarSelect(dayBean);
                        }
                    }
                });
            }
        }else {
            dateViewHolder.itemView.setVisibility(View.GONE);
        ((ViewGroup.LayoutParams)dateViewHolder.itemView.getLayoutParams()).height=0;

        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return monthBean!=null?monthBean.getDayBeans().size():0;
    }

    public void setSelectDate(DateBean selectDate) {
        this.selectDate=selectDate;
    }

    public void setDateLimit(DateBean start,DateBean end){
        this.startDate=start;
        this.endDate=end;
    }
    /**
     * Range checks compare getTime values and include both ends. With start at day 10 and end at
     * day 20, day 9 fails, days 10 and 20 pass, and day 21 fails. An empty highDate list enables
     * nothing.
     */
    boolean isEnable(DateBean dayBean){
        if(highDate!=null){
            return highDate.contains(dayBean);
        }
        if(startDate!=null){
            if(dayBean.getTime()<startDate.getTime()){
                return false;
            }
        }
        if(endDate!=null){
            return dayBean.getTime()<=endDate.getTime();
        }
        return true;

    }
    /**
     * Caches the date_item TextView so binding avoids a lookup per cell.
     */
    class DateViewHolder extends RecyclerView.ViewHolder{

        TextView dateItem;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            dateItem =itemView.findViewById(R.id.date_item);
        }
    }
}
