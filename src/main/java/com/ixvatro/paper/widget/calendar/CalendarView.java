/*
 * Builds a month calendar from a title, previous and next arrows, and a 7-column grid backed by a
 * DateAdapter. setDate rebuilds the grid for one month and enables each arrow only while the shown
 * month lies inside the start and end limits. A tap on an arrow moves year and month by one. If a
 * high-date listener is set, it asks that listener for the month's enabled days. Navigation stays
 * locked until the answer comes back through setDate. Limits must be set before setDate for the
 * arrows to reflect them.
 */
package com.ixvatro.paper.widget.calendar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.paper.R;

import java.util.List;

public class CalendarView extends FrameLayout implements View.OnClickListener{

    private ImageView mRecordLeft;
    private ImageView mRecordRight;
    private RecyclerView mRecordRecyclerView;
    private TextView mRecordTitle;
    private DateAdapter mDateAdapter;
    private int year;
    private int month;
    private DateBean startDate;
    private DateBean endDate;
    private OnCalendarHighDateListener onCalendarHighDateListener;
    /**
     * Set while waiting for a high-date answer; either one blocks both arrows, and setDate clears
     * both.
     */
    private boolean getNextHighFlag;
    private boolean getPreHighFlag;

    public CalendarView(@NonNull Context context) {
        this(context,null);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside the constructor, so the views and adapter exist before any setter can
        // reach them.
        init();
    }

    public void init(){
        // attachToRoot true makes the inflated views children of this FrameLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_calendar, this,true);

        mRecordLeft = findViewById(R.id.recordLeft);
        mRecordRight = findViewById(R.id.recordRight);
        mRecordRecyclerView = findViewById(R.id.recordRecyclerView);
        mRecordTitle = findViewById(R.id.recordTitle);
        mDateAdapter=new DateAdapter(getContext());
        mRecordRecyclerView.setAdapter(mDateAdapter);

        // Seven columns, one per weekday, so grid position follows the order of the month's day
        // list.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),7);
        mRecordRecyclerView.setLayoutManager(layoutManager);
        mRecordLeft.setOnClickListener(this);
        mRecordRight.setOnClickListener(this);
    }

    /**
     * The adapter gets a wrapper around the listener passed here; a null listener makes taps do
     * nothing.
     */
    public void setOnCalendarSelectListener(OnCalendarSelectListener onCalendarSelectListener){
        mDateAdapter.setOnCalendarSelectListener(new OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(DateBean dateBean) {
                if(onCalendarSelectListener!=null){
                    onCalendarSelectListener.onCalendarSelect(dateBean);
                }
            }
        });
    }
    public void setOnCalendarHighDateListener(OnCalendarHighDateListener onCalendarHighDateListener){
        this.onCalendarHighDateListener=onCalendarHighDateListener;
    }


    public void setDate(int year,int month){
        setDate(year,month,null);
    }
    /**
     * A null highDate makes every day inside the limits tappable; a list limits taps to the listed
     * days.
     */
    public void setDate(int year,int month,List<DateBean> highDate){
        getNextHighFlag=false;
        getPreHighFlag=false;
        this.year=year;
        this.month=month;
        // Month is shown without zero padding, e.g. month 5 appears as 5 before 月.
        mRecordTitle.setText(year+"年"+month+"月");
        mDateAdapter.setMonthBean(DateUtils.getDayOfMonthFormat(year,month));
        mDateAdapter.setHighDate(highDate);
        mDateAdapter.notifyDataSetChanged();
        if(startDate!=null){
            // Only year and month are compared, not day. With start in March, March of that year
            // disables the left arrow and April enables it. Any earlier year also disables it.
            if(year==startDate.getYear()&&month>startDate.getMonth()){
                mRecordLeft.setEnabled(true);
            }
            else if(year>startDate.getYear()){
                mRecordLeft.setEnabled(true);
            }
            else {
                mRecordLeft.setEnabled(false);

            }
        }else {
            mRecordLeft.setEnabled(true);

        }
        if(endDate!=null){
            // Mirror of the start check: the right arrow is enabled only while the shown month is
            // before endDate's month.
            if(year==endDate.getYear()&&month<endDate.getMonth()){
                mRecordRight.setEnabled(true);
            }
            else if(year<endDate.getYear()){
                mRecordRight.setEnabled(true);
            }
            else {
                mRecordRight.setEnabled(false);

            }
        }else {
            mRecordRight.setEnabled(true);

        }

    }

    public void setSelectDate(DateBean selectDate) {
        mDateAdapter.setSelectDate(selectDate);
        // Selection changes only the highlight; the shown month stays where it is.
        mDateAdapter.notifyDataSetChanged();
    }

    /**
     * Arrows and cells only change on the next setDate, which is why the dialog calls setDateLimit
     * before setDate.
     */
    public void setDateLimit(DateBean start,DateBean end){
        this.startDate=start;
        this.endDate=end;
        mDateAdapter.setDateLimit(start,end);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.recordLeft){
            preMonth();
        }else if(v.getId() == R.id.recordRight){
            nexMonth();
        }

    }

    public void preMonth(){
        if(getPreHighFlag||getNextHighFlag){
            return;
        }
        // January wraps to December of the previous year.
        if (month == 1) {
            month = 12;
            year--;
        } else {
            month--;
        }
        // Year and month move at once, but the title and grid change only when onGetResult calls
        // setDate; until then both arrows are ignored.
        if(onCalendarHighDateListener!=null){
            DateBean dateBean=new DateBean();
            // The listener is asked about day 1 of the month being moved to.
            dateBean.set(year,month,1);
            getPreHighFlag=true;
            onCalendarHighDateListener.onClickPreOrNext(dateBean, new OnHighDateResultListener() {
                @Override
                public void onGetResult(List<DateBean> data) {
                    // Reads the year and month fields at answer time; the locked arrows keep them
                    // at the requested month.
                    setDate(year,month,data);
                }
            });

        }else {
            setDate(year, month);
        }
    }

    public void nexMonth(){
        if(getNextHighFlag||getPreHighFlag){
            return;
        }
        // December wraps to January of the next year.
        if (month == 12) {
            month = 1;
            year++;
        } else {
            month++;
        }
        if(onCalendarHighDateListener!=null){
            DateBean dateBean=new DateBean();
            dateBean.set(year,month,1);
            getNextHighFlag=true;

            onCalendarHighDateListener.onClickPreOrNext(dateBean, new OnHighDateResultListener() {
                @Override
                public void onGetResult(List<DateBean> data) {
                    setDate(year,month,data);
                }
            });

        }else {
            setDate(year, month);
        }
    }
}
