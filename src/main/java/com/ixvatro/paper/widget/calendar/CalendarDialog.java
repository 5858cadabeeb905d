/*
 * Shows a CalendarView in a dialog pinned near the top of the screen. setDateLimit and
 * setSelectDate only store values; onCreate passes them to the calendar and opens the grid on the
 * end month. Day taps in the grid are passed on to the dialog's own select listener. The high-date
 * listener answers every month change with null, so the grid falls back to the start and end
 * limits.
 */
package com.ixvatro.paper.widget.calendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.paper.R;

public class CalendarDialog extends Dialog {

    private TextView mHistory;
    /**
     * Read when a day is tapped, not when onCreate runs; while it is null the tap goes nowhere.
     */
    private OnCalendarSelectListener onCalendarSelectListener;
    private CalendarView calendarView;
    /**
     * Null start or end leaves that side unbounded, both for the arrows and for which days can be
     * tapped.
     */
    private DateBean start;
    private DateBean end;
    private DateBean select;

    public CalendarDialog(@NonNull Context context) {
        super(context, R.style.PaperDialogTheme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paper_history_dialog);
        // getLocationInWindow fills x[0] and x[1] with window coordinates; only x[0] is used.
        int x[]=new int[2];
        // mHistory is never assigned here, so the indicator is only shifted when it has been set.
        int dis0=0;
        if(mHistory!=null){
            mHistory.getLocationInWindow(x);
            // Horizontal centre of mHistory, e.g. left edge at 100px and width 40px gives 120px.
            dis0= x[0]+mHistory.getWidth()/2;
        }
        int dis01= DeviceParameter.dip2px(getContext(),6);


        // The cast needs bottom_indicator's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) findViewById(R.id.bottom_indicator).getLayoutParams();
        if(mHistory!=null){
            // The left margin puts the indicator's left edge dis01 to the left of mHistory's
            // centre.
            layoutParams.setMargins(dis0-dis01,0,0,0);
        }
        calendarView=findViewById(R.id.calendar);
        // The anonymous wrapper reads the field at tap time, so a listener assigned after onCreate
        // still receives taps.
        calendarView.setOnCalendarSelectListener(new OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(DateBean dateBean) {
                if(onCalendarSelectListener!=null){
                    onCalendarSelectListener.onCalendarSelect(dateBean);
                }
            }
        });
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        int dis = DeviceParameter.dip2px(getContext(), 90);
        lp.y = dis;
        lp.gravity = Gravity.TOP;
        // Applies the changed gravity and offset to the dialog window: top of the screen, 90dp
        // down, no horizontal shift.
        onWindowAttributesChanged(lp);

        setCanceledOnTouchOutside(true);
        // Limits and selection are read here, so setDateLimit and setSelectDate only take effect
        // if called before the dialog is first shown. The grid opens on the last month allowed,
        // as the paper page's own history calendar does.
        calendarView.setDateLimit(start,end);
        calendarView.setSelectDate(select);
        // With a null end, setDate is never called, so the adapter has no month, the grid stays
        // empty and the title is blank.
        if(end!=null){
            calendarView.setDate(end.getYear(),end.getMonth());
        }
        calendarView.setOnCalendarHighDateListener(new OnCalendarHighDateListener() {
            @Override
            public void onClickPreOrNext(DateBean dateBean, OnHighDateResultListener highDateResultListener) {
                //TODO 点击上一月  下一月
                highDateResultListener.onGetResult(null);


            }
        });
    }

    public void setDateLimit(DateBean start,DateBean end){
        this.start=start;
        this.end=end;
    }
    public void setSelectDate(DateBean select){
        this.select=select;
    }

    @Override
    public void show() {
        super.show();
        if(calendarView!=null){

        }
    }
}
