/*
 * Shows one newspaper issue in two modes: a vertical pager of page images (the layout tab) and a
 * pull-to-refresh article list (the directory tab). Dialogs let the user jump to a page or pick an
 * earlier issue date. Loading starts in initData, which asks the presenter for the issue history.
 * onPaperHistoryResult picks a date and calls getPaper, and onPaperListResult fills both the list
 * adapter and the pager adapter from the same result. The tab buttons and the dialogs' show and
 * dismiss callbacks share currenTab and currentPDFTitleText, which decide which button is
 * highlighted again when a dialog closes. initView must run before any presenter result arrives,
 * because the adapters, metrics and the receiver are created there.
 */
package com.ixvatro.paper.mvp.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.BaseDialog;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.yviewpager.YViewPager;
import com.ixvatro.paper.R;
import com.ixvatro.paper.bean.PaperData;
import com.ixvatro.paper.bean.PaperHistoryData;
import com.ixvatro.paper.bean.PaperHistoryResult;
import com.ixvatro.paper.bean.PaperResult;
import com.ixvatro.paper.common.ReadStatusCommon;
import com.ixvatro.paper.di.component.DaggerPaperComponent;
import com.ixvatro.paper.manager.PaperManager;
import com.ixvatro.paper.mvp.contract.PaperContract;
import com.ixvatro.paper.mvp.presenter.PaperPresenter;
import com.ixvatro.paper.mvp.ui.adapter.PaperHistoryGridAdapter;
import com.ixvatro.paper.mvp.ui.adapter.PaperListAdapter;
import com.ixvatro.paper.mvp.ui.adapter.PaperPDFSelectGridAdapter;
import com.ixvatro.paper.mvp.ui.adapter.PaperVerticalAdapter;
import com.ixvatro.paper.widget.calendar.CalendarView;
import com.ixvatro.paper.widget.calendar.DateBean;
import com.ixvatro.paper.widget.calendar.DateUtils;
import com.ixvatro.paper.widget.calendar.OnCalendarHighDateListener;
import com.ixvatro.paper.widget.calendar.OnCalendarSelectListener;
import com.ixvatro.paper.widget.calendar.OnHighDateResultListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view callback target, the click handler for the three tab buttons, and
 * the pull-to-refresh listener of the article list.
 */
public class PaperFragment extends BaseToolBarFragment<PaperPresenter> implements PaperContract.View, View.OnClickListener, SimpleRecyclerListener {
    private SimpleRecyclerView mPaperRecyclerView;
    private PaperListAdapter listAdapter;

    /**
     * Exactly one of these two containers is made VISIBLE at a time, and code elsewhere reads
     * mListContainer's visibility to tell which tab is showing.
     */
    private View mListContainer, mPdfContainer;
    public YViewPager mPaperViewPager;
    private TextView mPaperSw; // 报纸切换
    private TextView mNextTips, mPdf, mDirectory, mHistory;
    public PaperVerticalAdapter mPaperVerticalAdapter;
    private PaperHistoryGridAdapter paperHistoryGridAdapter;

    private PaperPDFSelectGridAdapter paperPDFSelectGridAdapter;

    private ArrayList<PaperHistoryData> historyData;

    private Dialog historyDialog, pdfDialog;

    /**
     * Written by the tab clicks; doHistoryDismiss reads it to restore the right highlight after
     * the history dialog closes.
     */
    private int currenTab = 0; // 0 是版面，1是目录

    /**
     * Filled in initView; index 1 is used as the page image height, and both values are joined
     * into the size string sent with each list request, e.g. 1080 and 1600 give "1080x1600".
     */
    private int[] metrics;


    String currentPDFTitleText; // 当前PDF的title ，如 01版

    /**
     * Kept in the history's dashed y-m-d form, because showHistoryDialog splits it on "-" to get
     * the calendar's end date.
     */
    private String maxPaperDate; // 最新一期报纸的日期

    /**
     * Always stored in the yyyyMMdd form that getPaper receives.
     */
    private String currentPaperDate; // 当前显示的报纸日期，此值始终跟随切换动态保存
    /**
     * Used only once: onPaperHistoryResult clears it after the first load, so later refreshes open
     * the newest issue.
     */
    private String intentPaperDate; // 从外部界面传入的报纸所在的日期
    private String paperName;
    private PaperDownloadStatusReceiver paperDownloadStatusReceiver;
    /**
     * Set to false while the user drags and to true on settling or idle; onPageScrollStateChanged
     * uses it to decide whether to show the last-page toast.
     */
    private boolean flag;
    private boolean isPaperRefresh = false;

    public static PaperFragment newInstance() {
        PaperFragment fragment = new PaperFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The paper date defaults to "" rather than null, so the isEmpty check in
        // onPaperHistoryResult treats a missing argument as no requested date.
        if (getArguments() != null) {
            paperName = getArguments().getString("paperName");
            intentPaperDate = getArguments().getString("paperDate", "");
        }
        // Covers a missing argument and an empty string alike; paperName must be set before
        // initView builds the adapters and metrics from it.
        if (TextUtils.isEmpty(paperName)) {
            paperName = "hljrb";
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Dagger builds the paper component around this view and injects mPresenter, which other
     * methods null-check before use.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerPaperComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    @Override
    public void initView(View view) {
        mListContainer = view.findViewById(R.id.listContainer);
        mPaperRecyclerView = (SimpleRecyclerView) view.findViewById(R.id.paperRecyclerView);
        mPdfContainer = view.findViewById(R.id.pdfContainer);
        mPaperViewPager = (YViewPager) view.findViewById(R.id.paperViewPager);
        mPaperSw = (TextView) view.findViewById(R.id.paperSw);
        mNextTips = (TextView) view.findViewById(R.id.next_tips);
        mPdf = (TextView) view.findViewById(R.id.pdf);
        mDirectory = (TextView) view.findViewById(R.id.list);
        mHistory = (TextView) view.findViewById(R.id.history);

        // The list adapter shows a loading empty view until bindListData gives it data.
        listAdapter = new PaperListAdapter(mContext, paperName);
        PDEmptyView emptyView = PDEmptyView.createView(mContext);
        emptyView.setLoadingResId(R.drawable.bg_home_loading);
        emptyView.setLoadingMode();
        listAdapter.setEmptyView(emptyView);

        // Only pull-from-start is enabled, which drives refreshDataFromNet; loadMoreDataFromNet is
        // left empty.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(listAdapter).listener(
                        this).mode(SimpleRecyclerMode.PULL_FROM_START).build();
        mPaperRecyclerView.setConfig(config);

        listAdapter.setPaerName(paperName);

        // Page image size comes from the screen size and a scale chosen by paper name, so
        // different papers can get different page sizes.
        metrics = PaperManager.getPaperMetrics((Activity) mContext, PaperManager.getScaleByPaperName(paperName));

        // The pager height is the image height plus the PDF padding on both sides plus 10dp; e.g.
        // 1600 + 2 × 12 + 30 (10dp at density 3) = 1654 px.
        mPaperViewPager.getLayoutParams().height = (int) (metrics[1] + mContext.getResources().getDimension(R.dimen.paper_pdf_padding) * 2 + DeviceParameter.dip2px(mContext, 10f));

        mPaperVerticalAdapter = new PaperVerticalAdapter(getChildFragmentManager(), mContext, metrics, paperName);
        mPaperViewPager.setAdapter(mPaperVerticalAdapter);

        mPdf.setOnClickListener(this);
        mDirectory.setOnClickListener(this);
        mHistory.setOnClickListener(this);
        mPaperViewPager.setOnPageChangeListener(new YViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Runs for each page change, including jumps from the page picker dialog, so the tab
            // label always shows the current page number followed by "版".
            @Override
            public void onPageSelected(int position) {
                setPDFControlText(mPaperVerticalAdapter.getPaperDatas().get(position).getPageNum() + "版");
                HashMap<String, String> params = new HashMap<>();
                params.put("paper_code", "1068");
                params.put("issue_date", mPaperVerticalAdapter.getPaperDatas().get(position).getPeriodNum());
                params.put("column", mPaperVerticalAdapter.getPaperDatas().get(position).getPageNum() + "版");
                params.put("page", "读报");
                StatisticsUtil.onEvent(getActivity(), "click_column", params);
                // Hides the next-page hint on the last page and shows it on any other page.
                if (position == mPaperVerticalAdapter.getCount() - 1) {
                    mNextTips.setVisibility(View.INVISIBLE);
                } else {
                    mNextTips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The toast appears only when a drag (state 1) goes straight to idle (state 0) on
                // the last page, which happens when the user pulls past the end. Any settling
                // (state 2) in between sets flag and stops the toast, so a normal swipe that lands
                // on the last page does not show it.
                switch (state) {
                    case 0:// idle
                        //已到达最后一页,提供吐丝
                        if (mPaperViewPager.getCurrentItem() == (mPaperVerticalAdapter.getCount() - 1)
                                && !flag) {
                            ToastUtils.showShort(mContext, "已是最后一版");
                        }
                        flag = true;
                        break;
                    case 1:// Set when the user is actively dragging
                        flag = false;
                        break;
                    case 2:// Set when the user is settling to the target item
                        flag = true;
                        break;
                }
            }
        });
        // Initial state: the layout tab is highlighted with the first page's label, and the other
        // two buttons are not.
        setPDFControlText("01版");
        setHistoryControlText(false);
        setDirectoryControlText(false);
        // Posts true under the share tag whenever the layout tab is shown; the directory tab posts
        // false.
        EventBusUtils.sendMessage(true, "TAG_PAPER_SHOW_SHARE");
        // Registered here and unregistered in onDestroyView; the two calls must stay paired.
        paperDownloadStatusReceiver = new PaperDownloadStatusReceiver();
        PaperManager.register(mContext, paperDownloadStatusReceiver);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_paper;
    }


    /**
     * Redraws the article rows each time the fragment resumes, so rows pick up any adapter state
     * that changed while the fragment was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the load chain: history result, then getPaper, then list result.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mPresenter != null)
            mPresenter.getPaperHistory(paperName);
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(mContext, message);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (mPresenter != null)
            mPresenter.getPaperHistory(paperName);
        setHistoryControlText(false);
        setDirectoryControlText(false);
        mListContainer.setVisibility(View.INVISIBLE);
        mPdfContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Date choice: the requested date if one was passed in, else the first history entry with its
     * dashes removed, else today. A result that is not OK leaves the screen as it is.
     */
    @Override
    public void onPaperHistoryResult(PaperHistoryResult result) {
        if (ResultUtil.isOK(result)) {
            historyData = result.getData();
            if (historyData != null && historyData.size() > 0) {
                String date = getFormatDate(historyData.get(0).getDate());
                if (!TextUtils.isEmpty(intentPaperDate)) {
                    date = getFormatDate(intentPaperDate);
                    // Cleared so that only the first history result uses the date passed in from
                    // outside.
                    intentPaperDate = "";
                }
                getPaper(date);
                maxPaperDate = historyData.get(0).getDate();
            } else {
                // With an empty history, today's date is requested in yyyyMMdd form and
                // maxPaperDate stays unset.
                getPaper(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
            }
        }
    }


    @Override
    public void onPaperListResult(PaperResult result, String date) {
        // The refresh animation is stopped before the data is checked, so it ends on both the
        // success and the empty path.
        mPaperRecyclerView.refreshAnimateComplete();
        // On success, both views are fed from the same list, and a statistics event is logged for
        // the first page.
        if (result.getData() != null && result.getData().size() > 0) {
            bindListData(result.getData());
            HashMap<String, String> params = new HashMap<>();
            params.put("paper_code", "1068");
            params.put("issue_date", result.getData().get(0).getPeriodNum());
            params.put("column", result.getData().get(0).getPageNum() + "版");
            params.put("page", "读报");
            StatisticsUtil.onEvent(getActivity(), "click_column", params);
            bindHotImage(result.getData());
        } else {
            // On an empty result, null is passed to both adapters to clear them, and a
            // no-paper-for-this-day toast is shown.
            bindHotImage(null);
            bindListData(null);
            ToastUtils.showShort(mContext, "没有当日报纸");
        }
    }

    /**
     * The date is stored before the request so that bindListData's category id and the history
     * dialog's selection both use it.
     */
    public void getPaper(String date) {

        currentPaperDate = date;
        if (mPresenter != null)
            mPresenter.getPaperList(date, (metrics[0] + "x" + metrics[1]), paperName);
    }

    /**
     * The category id joins a prefix with the stored date, so each issue gets its own id. The list
     * is then scrolled back to the top.
     */
    private void bindListData(ArrayList<PaperData> paperData) {
        listAdapter.setData(paperData);
        listAdapter.setBelongCategoryId("paper_" + currentPaperDate);
        listAdapter.notifyDataSetChanged();
        ((LinearLayoutManager) mPaperRecyclerView.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    /**
     * Setting the adapter again rebuilds the pager at its first page, so the stored label is reset
     * to the first page. The visible label changes only when the list tab is not showing.
     */
    private void bindHotImage(ArrayList<PaperData> paperData) {
        mPaperVerticalAdapter.setPaperDatas(paperData);
        mPaperViewPager.setAdapter(mPaperVerticalAdapter);
        currentPDFTitleText = "01版";
        if (mListContainer.getVisibility() != View.VISIBLE) {
            setPDFControlText(currentPDFTitleText);
        }
    }


    @Override
    public void onClick(View v) {
        // Layout button: if the layout tab is already showing, it opens the page picker; otherwise
        // it switches back and restores the stored page label.
        if (v.getId() == R.id.pdf) {
            currenTab = 0;
            if (mListContainer.getVisibility() != View.VISIBLE) {
                showPdfDialog();
            } else {
                setPDFControlText(currentPDFTitleText);
            }

            setHistoryControlText(false);
            setDirectoryControlText(false);

            mListContainer.setVisibility(View.INVISIBLE);
            mPdfContainer.setVisibility(View.VISIBLE);

            EventBusUtils.sendMessage(true, "TAG_PAPER_SHOW_SHARE");

        } else if (v.getId() == R.id.list) {
            setPDFControlUnselected();

            setHistoryControlText(false);
            setDirectoryControlText(true);

            currenTab = 1;
            mListContainer.setVisibility(View.VISIBLE);
            mPdfContainer.setVisibility(View.INVISIBLE);
            EventBusUtils.sendMessage(false, "TAG_PAPER_SHOW_SHARE");
        } else if (v.getId() == R.id.history) {
            showHistoryDialog();
        }
    }

    /**
     * Builds a new dialog on each call, with a four-column grid of page labels taken from the
     * pager's current data.
     */
    private void showPdfDialog() {
        pdfDialog = new BaseDialog(getActivity(), R.style.PaperDialogTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.paper_pdf_dialog, null);
        // A minimum width far wider than any screen makes the content fill the dialog's full
        // width.
        view.setMinimumWidth(10000);
        view.findViewById(R.id.bottom_line).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        int[] position = new int[2];
        mPdf.getLocationInWindow(position);
        // Places the indicator arrow under the button's center, shifted left 7dp; e.g. a button at
        // x = 300 that is 120 px wide gives 300 + 60 − 21 = 339 at density 3.
        int indicatorMargin = position[0] + (mPdf.getWidth() / 2) - DeviceParameter.dip2px(mContext, 7f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.findViewById(R.id.bottom_indicator).getLayoutParams();
        params.setMargins(indicatorMargin, 0, 0, 0);
        GridView gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setNumColumns(4);
        gridView.setVerticalSpacing(DeviceParameter.dip2px(mContext, 25f));
        // The grid adapter is created once and reused; each opening gives it fresh titles and the
        // pager's current item as the selection.
        if (paperPDFSelectGridAdapter == null) {
            paperPDFSelectGridAdapter = new PaperPDFSelectGridAdapter();
        }
        List<String> titleList = new ArrayList<>();
        List<PaperData> datas = mPaperVerticalAdapter.getPaperDatas();
        if (CheckUtils.isNoEmptyList(datas)) {
            for (PaperData p : datas) {
                titleList.add(p.getPageNum() + "版");
            }
        }
        paperPDFSelectGridAdapter.setData(titleList);
        paperPDFSelectGridAdapter.setSelectedPosition(mPaperViewPager.getCurrentItem());
        gridView.setAdapter(paperPDFSelectGridAdapter);
        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Jumping the pager fires onPageSelected, which updates the tab label and logs the
                // page.
                mPaperViewPager.setCurrentItem(position);
                pdfDialog.dismiss();
            }
        });
        pdfDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        pdfDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // The dialog spans the full width and is pinned to the top, 90dp down, so it appears below
        // the tab bar.
        Window w = pdfDialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        int nineDis = DeviceParameter.dip2px(mContext, 90.0f);
        lp.y = nineDis;
        lp.gravity = Gravity.TOP;
        pdfDialog.onWindowAttributesChanged(lp);
        pdfDialog.setCanceledOnTouchOutside(true);
        pdfDialog.setContentView(view);
        pdfDialog.show();
    }

    /**
     * Keeps the label in currentPDFTitleText so doHistoryDismiss and the layout button can restore
     * it later.
     */
    private void setPDFControlText(String string) {
        currentPDFTitleText = string;
        mPdf.setText(currentPDFTitleText);
        selectText(mPdf, true);
    }

    private void setPDFControlUnselected() {
        // The generic layout text replaces the page label while the directory tab is active.
        mPdf.setText("版面");
        selectText(mPdf, false);
    }

    private void setDirectoryControlText(boolean isSelected) {
        selectText(mDirectory, isSelected);
    }

    private void setHistoryControlText(boolean isSelected) {
        selectText(mHistory, isSelected);
    }


    CalendarView calendarView;

    /**
     * Does nothing until a history result has arrived. The dialog and calendar are built on the
     * first call and reused after that; each call only updates the selected date.
     */
    private void showHistoryDialog() {

        if (historyData == null) {
            return;
        }

        if (historyDialog == null) {
            historyDialog = new BaseDialog(getActivity(), R.style.PaperDialogTheme);
            View calendarViewRoot = getActivity().getLayoutInflater().inflate(R.layout.paper_history_dialog, null);
            calendarViewRoot.setMinimumWidth(10000);
            calendarViewRoot.findViewById(R.id.bottom_line).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
            int[] position = new int[2];
            mHistory.getLocationInWindow(position);
            // Same arrow placement as the page picker, shifted by 6dp under the history button.
            int indicatorMargin = position[0] + (mHistory.getWidth() / 2) - DeviceParameter.dip2px(mContext, 6f);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) calendarViewRoot.findViewById(R.id.bottom_indicator).getLayoutParams();
            params.setMargins(indicatorMargin, 0, 0, 0);

            calendarView = (CalendarView) calendarViewRoot.findViewById(R.id.calendar);
            // A tapped day is formatted as yyyyMMdd, loaded through getPaper, and the dialog is
            // closed.
            calendarView.setOnCalendarSelectListener(new OnCalendarSelectListener() {
                @Override
                public void onCalendarSelect(DateBean dateBean) {
                    SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
                    String date = sf.format(new Date(dateBean.getTime()));
                    getPaper(date);
                    historyDialog.dismiss();
                }
            });
            // The show and dismiss callbacks move the highlight to the history button and back.
            historyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    doHistoryDismiss();
                }
            });
            historyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    doHistoryShow();
                }
            });
            Window w = historyDialog.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.x = 0;
            int nineDis = DeviceParameter.dip2px(mContext, 90.0f);
            lp.y = nineDis;
            lp.gravity = Gravity.TOP;
            historyDialog.onWindowAttributesChanged(lp);
            historyDialog.setCanceledOnTouchOutside(true);
            historyDialog.setContentView(calendarViewRoot);


            // 可选日期的起点，之前的不可点击
            DateBean startDate = new DateBean();
            startDate.set(2021, 7, 15);
            DateBean endDate = new DateBean();
            // The end limit comes from the dashed newest date. If maxPaperDate is null or
            // malformed, the exception is caught and endDate keeps its freshly constructed state.
            // Because the dialog is cached, this range is worked out only on the first call.
            try {
                String[] ds = maxPaperDate.split("-");
                int y = Integer.parseInt(ds[0]);
                int m = Integer.parseInt(ds[1]);
                int d = Integer.parseInt(ds[2]);
                endDate.set(y, m, d);
            } catch (Exception e) {
                e.printStackTrace();
            }
            calendarView.setDateLimit(startDate, endDate);
            // The calendar opens on the month of the end date.
            calendarView.setDate(endDate.getYear(), endDate.getMonth());
            calendarView.setOnCalendarHighDateListener(new OnCalendarHighDateListener() {
                @Override
                public void onClickPreOrNext(DateBean dateBean, OnHighDateResultListener highDateResultListener) {
                    // 没有需要高亮的日期
                    highDateResultListener.onGetResult(null);
                }
            });
        }

        // The selection is worked out again on every call from currentPaperDate. If parsing fails,
        // the freshly constructed DateBean is passed as the selection.
        DateBean selectDate = new DateBean();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

        try {
            Date date = simpleDateFormat.parse(currentPaperDate);
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(date);
            selectDate.set(DateUtils.getYear(currentCalendar), DateUtils.getMonth(currentCalendar), DateUtils.getCurrentDayOfMonth(currentCalendar));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendarView.setSelectDate(selectDate);
        // show is skipped if the cached dialog is already on screen.
        if (!historyDialog.isShowing()) {
            historyDialog.show();
        }

    }


    /**
     * The layout button is dimmed, but its text is left alone, so doHistoryDismiss can bring back
     * the same label.
     */
    void doHistoryShow() {
        setHistoryControlText(true);
        selectText(mPdf, false);
        setDirectoryControlText(false);
    }

    /**
     * Restores the layout label or the directory highlight, depending on which tab was active
     * before the dialog opened.
     */
    void doHistoryDismiss() {
        if (currenTab == 0) {
            setPDFControlText(currentPDFTitleText);
        } else if (currenTab == 1) {
            setDirectoryControlText(true);
        }
        setHistoryControlText(false);
    }


    /**
     * 两列网格形式的往期选择弹窗
     */
    void back1() {
        historyDialog = new Dialog(getActivity(), R.style.PaperDialogTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.paper_pdf_dialog, null);
        view.setMinimumWidth(10000);
        view.findViewById(R.id.bottom_line).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        int[] position = new int[2];
        mHistory.getLocationInWindow(position);
        int indicatorMargin = position[0] + (mHistory.getWidth() / 2) - DeviceParameter.dip2px(mContext, 6f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.findViewById(R.id.bottom_indicator).getLayoutParams();
        params.setMargins(indicatorMargin, 0, 0, 0);

        GridView gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setNumColumns(2);
        gridView.setVerticalSpacing(DeviceParameter.dip2px(mContext, 35f));
        if (paperHistoryGridAdapter == null) {
            paperHistoryGridAdapter = new PaperHistoryGridAdapter(mContext, paperName);
        }
        // The current date is passed to the grid adapter before its data, along with the history
        // list.
        paperHistoryGridAdapter.setCurrentPaperDate(currentPaperDate);
        paperHistoryGridAdapter.setData(historyData);
        gridView.setAdapter(paperHistoryGridAdapter);
        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                PaperHistoryData data = (PaperHistoryData) paperHistoryGridAdapter.getItem(position);
                getPaper(getFormatDate(data.getDate()));
                historyDialog.dismiss();
            }
        });
        historyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                doHistoryDismiss();
            }
        });
        historyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                doHistoryShow();
            }
        });
        Window w = historyDialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        int nineDis = DeviceParameter.dip2px(mContext, 90.0f);
        lp.y = nineDis;
        lp.gravity = Gravity.TOP;
        historyDialog.onWindowAttributesChanged(lp);
        historyDialog.setCanceledOnTouchOutside(true);
        historyDialog.setContentView(view);
        historyDialog.show();
    }

    /**
     * 时间选择器形式的往期选择，限定可选的时间范围
     */
    void back2() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2021, 6, 15);
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat endSim = new SimpleDateFormat("yyyyMMdd");
        Date endTime = null;
        try {
            if (CheckUtils.isEmptyList(historyData)) {
                endTime = new Date();
            } else {
                endTime = endSim.parse(getFormatDate(historyData.get(0).getDate()));
            }

            // If the newest date is earlier than the fixed start, the start is moved to it so the
            // range is never inverted. A parse failure falls back to today as the end.
            if (endTime.getTime() < startDate.getTimeInMillis()) {
                startDate.setTime(endTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            endTime = new Date();
        }
        endDate.setTime(endTime);
        Calendar selectedDate = Calendar.getInstance();
        Date selectTime = null;
        SimpleDateFormat selectSim = new SimpleDateFormat("yyyyMMdd");
        try {
            selectTime = selectSim.parse(currentPaperDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectedDate.setTime(selectTime != null ? selectTime : endTime);
        showPaperPicker(mContext, startDate, endDate, selectedDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getPaper(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date));
            }
        }, new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                doHistoryShow();
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                doHistoryDismiss();
            }
        });
    }

    /**
     * Returns without showing anything if any of the three calendars is null. The type flags
     * enable only the year, month and day wheels.
     */
    public void showPaperPicker(Context context, Calendar rangDateStart, Calendar rangDateEnd, Calendar date, OnTimeSelectListener listener,
                                DialogInterface.OnShowListener onShowListener, DialogInterface.OnDismissListener onDismissListener) {

        if (rangDateStart == null || rangDateEnd == null || date == null) {
            return;
        }

        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setLayoutRes(R.layout.paper_my_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(final BasePickerView pickerView, View v) {
                        // The custom layout's confirm button sends the chosen date to the listener
                        // and then closes the picker.
                        TextView tvSubmit = (TextView) v.findViewById(com.bigkoo.pickerview.R.id.btnSubmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                }).setDate(date).setRangDate(rangDateStart, rangDateEnd).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true).setItemVisibleCount(4)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(16)
                .setDividerTypes(WheelView.DividerType.NONE, WheelView.DividerType.NONE, WheelView.DividerType.NONE, WheelView.DividerType.NONE, WheelView.DividerType.NONE, WheelView.DividerType.NONE)
                .isAlphaGradient(true)
                .build();
        // In dialog mode, the picker container is stretched to full width and the window slides in
        // at the bottom with a light dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

        if (onShowListener != null) {
            mDialog.setOnShowListener(onShowListener);
        }
        if (onDismissListener != null) {
            mDialog.setOnDismissListener(onDismissListener);
        }
        pvTime.show();
    }

    /**
     * Removes every dash, turning a yyyy-MM-dd string into yyyyMMdd; a string with no dashes comes
     * back unchanged.
     */
    public String getFormatDate(String date) {
        return date.replace("-", "");
    }


    @Override
    public void onDestroyView() {
        // Unregisters the receiver that initView registered, before the base class tears down the
        // view.
        PaperManager.unregister(mContext, paperDownloadStatusReceiver);
        super.onDestroyView();
    }

    @Override
    public void refreshDataFromNet() {
        // Pull-to-refresh clears the stored read status for the current issue and then fetches the
        // same date again; onPaperListResult stops the animation.
        isPaperRefresh = true;
        ReadStatusCommon.deleteCurrentReadStatus(mContext, currentPaperDate);
        getPaper(currentPaperDate);
    }

    @Override
    public void loadMoreDataFromNet() {

    }

    /**
     * A download status broadcast refreshes the history grid's rows, but only once back1 has
     * created that adapter.
     */
    private class PaperDownloadStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (paperHistoryGridAdapter != null) {
                paperHistoryGridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both states use 16sp text; only the color and the underline drawable change between selected
     * and unselected.
     */
    private void selectText(TextView textView, boolean isSelect) {
        if (isSelect) {
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(16);
        } else {
            textView.setTextColor(getResources().getColor(R.color.paper_text_color));
            textView.setTextSize(16);
        }
        bottomLine(textView, isSelect);
    }

    /**
     * 底部下划线
     */
    private void bottomLine(TextView mTextView, boolean select) {
        // Both drawables get the first drawable's minimum size, so the selected and unselected
        // underlines keep the same bounds and the text does not shift.
        if (mTextView == null)
            return;
        Drawable drawable = getResources().getDrawable(R.drawable.paper_selector_line);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawableT = getResources().getDrawable(R.drawable.paper_selector_line_t);
        drawableT.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextView.setCompoundDrawablePadding(DeviceParameter.dip2px(mContext, 8));
        mTextView.setCompoundDrawables(null, null, null, select ? drawable : drawableT);
    }

}
