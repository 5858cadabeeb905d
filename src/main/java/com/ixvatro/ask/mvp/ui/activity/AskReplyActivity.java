/*
 * Shows a paged list of either messages or replies, with an optional filter bar of three popups
 * for status, area and type. The intent extras fix the mode, the title and whether the filter bar
 * is shown. initView configures the list. initData starts the first load and, when the filter bar
 * is shown, asks the presenter for the type and area options. The three filter id fields are
 * shared state. Each popup's selection listener writes one of them, and getReplyList reads all
 * three to build every request. Presenter results come back through the onGet callbacks, which
 * fill the popup lists or the adapter.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskDomain;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskField;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskPopItem;
import com.ixvatro.ask.bean.AskReplyResult;
import com.ixvatro.ask.di.component.DaggerAskReplyComponent;
import com.ixvatro.ask.mvp.contract.AskReplyContract;
import com.ixvatro.ask.mvp.presenter.AskReplyPresenter;
import com.ixvatro.ask.mvp.ui.adapter.AskPopAdapter;
import com.ixvatro.ask.mvp.ui.adapter.AskReplyAdapter;
import com.ixvatro.ask.widget.AskPopView;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;

import java.util.ArrayList;

@Route(path = "/ask/reply_list")
public class AskReplyActivity extends BaseToolBarActivity<AskReplyPresenter> implements AskReplyContract.View, SimpleRecyclerListener {


    /**
     * Label and arrow pairs for the three filters. Each popup's show and dismiss callbacks bold
     * the label and flip the arrow.
     */
    private TextView mMStatus;
    private ImageView mIvStatus;
    private TextView mMArea;
    private ImageView mIvArea;
    private TextView mType;
    private ImageView mIvType;

    private SimpleRecyclerView mList;
    private AskReplyAdapter mAskReplyAdapter;
    private PDEmptyView mPDEmptyView;
    /**
     * Each popup is built on its first tap and then reused, so the options it shows are the list
     * that existed at that moment.
     */
    private AskPopView statusPop; //状态
    private AskPopView areaPop; //领域
    private AskPopView typePop;//类型
    /**
     * Options behind the three popups. typeList and domainList stay null until an OK presenter
     * result with data arrives, and statusList is filled in initData.
     */
    private ArrayList<AskPopItem> typeList;
    private ArrayList<AskPopItem> domainList;
    private ArrayList<AskPopItem> statusList;
    private View mSelectLay; //筛选条件

    /**
     * These are null until a popup item is picked. Picking the "不限" item sets them to "", and they
     * are passed to the presenter unchanged.
     */
    private String statusId; // 状态id 可为空
    private String areaId; //领域id 可为空
    private String typeId; //类型id 可为空
    /**
     * Read from the "id" intent extra.
     */
    private String cityId; //地区id
    private boolean isMessage; //是否是获取 留言的
    private boolean isLatest; //是否是获取最新的
    private boolean showSelector; // 是否显示筛选控件
    private String title;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Binds this activity as the view and injects mPresenter.
        DaggerAskReplyComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_reply;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        bindViews();
        // Missing extras default to isMessage true, showSelector false and isLatest false, which
        // gives the full message list with no filter bar.
        isMessage = getIntent().getBooleanExtra("isMessage", true);
        showSelector = getIntent().getBooleanExtra("showSelector", false);
        cityId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        isLatest = getIntent().getBooleanExtra("isLatest", false);
        // The caller's title wins. Otherwise the title follows the two flags: for example,
        // isMessage true and isLatest false gives "全部留言".
        if (TextUtils.isEmpty(title)) {
            if (isMessage) {
                if (isLatest) {
                    title = "最新留言";
                } else {
                    title = "全部留言";
                }
            } else {
                if (isLatest) {
                    title = "最新回复";
                } else {
                    title = "全部回复";
                }
            }
        }
        toolBarDelegate.setTitleText(title);
        // When the bar is hidden, initData also skips fetching the type and area options.
        if (showSelector) {
            mSelectLay.setVisibility(View.VISIBLE);
        } else {
            mSelectLay.setVisibility(View.GONE);
        }
        bindViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mList.getRecyclerView().setLayoutManager(layoutManager);
        mList.getRecyclerView().addItemDecoration(getDivider());
        mAskReplyAdapter = new AskReplyAdapter(mContext);
        mPDEmptyView = PDEmptyView.createView(mContext);
        // Starts in loading mode. hideLoading switches it to empty mode once a request ends, and
        // getReplyList switches it back before each request.
        mPDEmptyView.setLoadingMode();
        mAskReplyAdapter.setEmptyView(mPDEmptyView);
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(mAskReplyAdapter)
                .listener(this)
                .mode(SimpleRecyclerMode.PULL_FROM_START).build();
        mList.setConfig(config);
        ((ViewGroup) mMStatus.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatusPop(v);
            }
        });
        ((ViewGroup) mMArea.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPop(v);
            }
        });
        ((ViewGroup) mType.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypePop(v);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Starts the first page load through the list's refresh.
        mList.autoRefresh();
        if (mPresenter != null) {
            if (showSelector) {
                // The results arrive in onGetFieldResult and onGetDomainResult.
                mPresenter.getFiledList();
                mPresenter.getDomainList();
            }
        }
        // Fixed status options: "" means any status, "1" means replied and "0" means not replied.
        // The chosen id becomes statusId.
        statusList = new ArrayList<>();
        AskPopItem mTmpItem = new AskPopItem("", "不限"); //全部时，id传空字符串
        AskPopItem itemTmpReply = new AskPopItem("1", "已回复");
        AskPopItem itemTmpUnReply = new AskPopItem("0", "未回复");
        statusList.add(mTmpItem);
        statusList.add(itemTmpReply);
        statusList.add(itemTmpUnReply);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Always shows the fixed net_error_message string; the message argument is not displayed.
        ToastUtils.showShort(mContext, R.string.net_error_message);
    }


    @Override
    public void hideLoading() {
        mList.loadMoreAnimateComplete();
        mList.refreshAnimateComplete();
        mPDEmptyView.setEmptyMode();
    }

    @Override
    public void refreshDataFromNet() {
        // Token "1" asks for the first page. Filter selections use the same token to restart the
        // list.
        getReplyList("1");
    }

    @Override
    public void loadMoreDataFromNet() {
        // The next-page token comes from the adapter, which is given each result's page value in
        // setNewData and addData.
        getReplyList(mAskReplyAdapter.getNexId());
    }

    private void getReplyList(String pageToken) {
        mPDEmptyView.setLoadingMode();
        if (mPresenter != null) {
            // 列表类型：3/4 最新留言/回复，1/2 全部留言/回复
            String type;
            // For example, isLatest false and isMessage false gives "2", all replies.
            if (isLatest) {
                type = isMessage ? "3" : "4";
            } else {
                type = isMessage ? "1" : "2";
            }
            mPresenter.getReplyList(type, cityId, statusId, typeId, areaId, pageToken);
        }
    }

    private void showTypePop(View view) {
        // Does nothing until onGetFieldResult has built typeList.
        if (typeList == null) return;
        if (typePop == null) {
            AskPopView askPopView = new AskPopView(mContext);
            askPopView.setListData(typeList);
            // A selection stores the type id, reloads from the first page and closes the popup.
            // The dismiss also runs onDismiss, which resets the label style.
            askPopView.setOnPopSelectedListener(new AskPopAdapter.OnPopSelectedListener() {
                @Override
                public void onDomainSelected(AskPopItem askPopItem) {
                    typeId = askPopItem.getId();
                    getReplyList("1");
                    typePop.dismiss();
                }
            });
            // Anchored at the tapped row. With click-through on, touches outside the popup reach
            // the views beneath it.
            typePop = (AskPopView) new XPopup.Builder(mContext).atView(view).isClickThrough(true).setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow(BasePopupView popupView) {
                    mType.getPaint().setFakeBoldText(true);
                    mType.postInvalidate();
                    mIvType.setImageResource(R.drawable.ask_selector_up);
                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    mType.getPaint().setFakeBoldText(false);
                    mType.postInvalidate();
                    mIvType.setImageResource(R.drawable.ask_selector_down);
                }
            }).asCustom(askPopView);
        }
        // A second tap on the same row closes the popup instead of opening it again.
        if (typePop.isShow()) {
            typePop.dismiss();
        } else {
            typePop.show();
        }
    }

    private void showAreaPop(View view) {
        // Does nothing until onGetDomainResult has built domainList.
        if (domainList == null) return;
        if (areaPop == null) {
            AskPopView askPopView = new AskPopView(mContext);
            askPopView.setListData(domainList);
            askPopView.setOnPopSelectedListener(new AskPopAdapter.OnPopSelectedListener() {
                @Override
                public void onDomainSelected(AskPopItem askPopItem) {
                    areaId = askPopItem.getId();
                    getReplyList("1");
                    areaPop.dismiss();

                }
            });
            areaPop = (AskPopView) new XPopup.Builder(mContext).atView(view).isClickThrough(true).setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow(BasePopupView popupView) {
                    mMArea.getPaint().setFakeBoldText(true);
                    mMArea.postInvalidate();
                    mIvArea.setImageResource(R.drawable.ask_selector_up);
                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    mMArea.getPaint().setFakeBoldText(false);
                    mMArea.postInvalidate();
                    mIvArea.setImageResource(R.drawable.ask_selector_down);
                }
            }).asCustom(askPopView);
        }
        if (areaPop.isShow()) {
            areaPop.dismiss();
        } else {
            areaPop.show();
        }
    }

    private void showStatusPop(View view) {
        // statusList is null only before initData runs.
        if (statusList == null) return;
        if (statusPop == null) {
            AskPopView askPopView = new AskPopView(mContext);
            askPopView.setListData(statusList);
            askPopView.setOnPopSelectedListener(new AskPopAdapter.OnPopSelectedListener() {
                @Override
                public void onDomainSelected(AskPopItem askPopItem) {
                    statusId = askPopItem.getId();
                    getReplyList("1");
                    statusPop.dismiss();
                }
            });
            statusPop = (AskPopView) new XPopup.Builder(mContext)
                    .atView(view)
                    .isClickThrough(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            mMStatus.getPaint().setFakeBoldText(true);
                            mMStatus.postInvalidate();
                            mIvStatus.setImageResource(R.drawable.ask_selector_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            mMStatus.getPaint().setFakeBoldText(false);
                            mMStatus.postInvalidate();
                            mIvStatus.setImageResource(R.drawable.ask_selector_down);
                        }
                    })
                    .asCustom(askPopView);
        }
        if (statusPop.isShow()) {
            statusPop.dismiss();
        } else {
            statusPop.show();
        }
    }

    @Override
    public void onGetFieldResult(AskFieldResult result) {
        // The list is rebuilt only for an OK result with non-null data. Otherwise the previous
        // typeList is kept.
        if (ResultUtil.isOK(result)) {
            if (result.getData() != null) {
                ArrayList<AskField> listTmp = result.getData();
                typeList = new ArrayList<>();
                AskPopItem mTmpItem = new AskPopItem("", "不限"); //全部时，id传空字符串
                // The "不限" item at index 0 has id "", which clears the type filter. For example,
                // fields A and B give [不限, A, B].
                typeList.add(0, mTmpItem);
                for (AskField item : listTmp) {
                    AskPopItem mItem = new AskPopItem(item.getTypeId(), item.getTypeName());
                    typeList.add(mItem);
                }
            }
        }
    }

    @Override
    public void onGetDomainResult(AskDomainResult result) {
        if (ResultUtil.isOK(result)) {
            if (result.getData() != null) {
                ArrayList<AskDomain> listTmp = result.getData();
                domainList = new ArrayList<>();
                AskPopItem mTmpItem = new AskPopItem("", "不限"); //全部时，id传空字符串
                domainList.add(0, mTmpItem);
                for (AskDomain item : listTmp) {
                    // Areas take their id and name from getId and getName, while types use
                    // getTypeId and getTypeName.
                    AskPopItem mItem = new AskPopItem(item.getId(), item.getName());
                    domainList.add(mItem);
                }
            }
        }
    }


    /**
     * Finds the views that initView and the popups use. It must run before any of those fields are
     * read.
     */
    private void bindViews() {
        mMStatus = findViewById(R.id.mStatus);
        mIvStatus = findViewById(R.id.ivStatus);
        mMArea = findViewById(R.id.mArea);
        mIvArea = findViewById(R.id.ivArea);
        mType = findViewById(R.id.type);
        mIvType = findViewById(R.id.ivType);
        mList = findViewById(R.id.list);
        mSelectLay = findViewById(R.id.selectLay);
    }

    @Override
    public void onGetAskReplyList(AskReplyResult replyResult) {
        if (ResultUtil.isOK(replyResult)) {
            // More pages: load-more is enabled and the no-more footer is cleared. Last page: only
            // pull-to-refresh is enabled and the footer is shown.
            if (replyResult.isMore()) {
                mList.setNoMoreData(false);
                mList.setRecyclerMode(SimpleRecyclerMode.BOTH);
            } else {
                mList.setNoMoreData(true);
                mList.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
            }
            // Replaces the adapter contents with this first page and passes its page value on for
            // the next token.
            mAskReplyAdapter.setNewData(replyResult.getData(), replyResult.getPage());
        }

    }

    @Override
    public void onGetMoreAskReplyList(AskReplyResult replyResult) {
        if (ResultUtil.isOK(replyResult)) {
            if (replyResult.isMore()) {
                mList.setNoMoreData(false);
                mList.setRecyclerMode(SimpleRecyclerMode.BOTH);
            } else {
                mList.setNoMoreData(true);
                mList.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
            }
            // Appends this page to the adapter contents instead of replacing them.
            mAskReplyAdapter.addData(replyResult.getData(), replyResult.getPage());
        }
    }


    /**
     * 1-pixel-high dividers with 15 margin on each side. The last item and view types 273 and 1365
     * get no divider.
     */
    public RecyclerView.ItemDecoration getDivider() {
        YourDivider divider = new YourDivider.Builder(mContext, RecyclerView.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int position, int viewType, int lastIndex) {
                        // 最后一项及特殊类型的条目不显示分割线
                        return position == lastIndex || 273 == viewType || 1365 == viewType;
                    }
                })
                .build();
        return divider;
    }
}
