/*
 * Lists the user's saved items and lets them delete several at once. A toolbar text view turns
 * edit mode on and off through the adapter, and the adapter's select listener keeps the delete
 * button's label and the select-all checkbox in step with the selection. delete sends the selected
 * items to the presenter. onDeleteResult then removes from the adapter's list every item whose
 * article id is in the selection set and leaves edit mode. Loading, empty and error states all
 * appear in one PDEmptyView used as the adapter's empty view.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.di.component.DaggerMyCollectionComponent;
import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;
import com.ixvatro.usercenter.mvp.presenter.MyCollectionPresenter;
import com.ixvatro.usercenter.mvp.ui.adapter.CollectionAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@Route(path = "/usercenter/collection")
public class MyCollectionActivity extends BaseToolBarActivity<MyCollectionPresenter> implements MyCollectionContract.View, SimpleRecyclerListener {

    private SimpleRecyclerView mCollectionList;
    private View mShadow;
    private CheckBox mSelectAll;
    private TextView mDelete;
    private CollectionAdapter mAdapter;
    private PDEmptyView pdEmptyView;
    private RelativeLayout mBottom;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMyCollectionComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBar) {
        // mEditTv is created here and used by initView when it sets its click listener, so
        // initView would throw if it ran before this method.
        mEditTv = new TextView(mContext);
        mEditTv.setText("编辑");
        toolBar.setActionView(mEditTv);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mCollectionList = (SimpleRecyclerView) findViewById(R.id.collectionlist);
        mShadow = findViewById(R.id.shadow);
        mSelectAll = (CheckBox) findViewById(R.id.check);
        mDelete = (TextView) findViewById(R.id.deletetv);
        mBottom = (RelativeLayout) findViewById(R.id.bottom);
        mAdapter = new CollectionAdapter(mContext, null);
        // The DISABLED mode is set, and this activity is still registered as the listener for
        // refreshDataFromNet.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .listener(this)
                .adapter(mAdapter)
                .mode(SimpleRecyclerMode.DISABLED)
                .build();

        mCollectionList.setConfig(config);
        RecyclerView.ItemDecoration itemDecoration = getDivider();
        mCollectionList.getRecyclerView().addItemDecoration(itemDecoration);

        pdEmptyView = PDEmptyView.createView(mContext);
        pdEmptyView.setEmptyResId(R.drawable.user_ic_no_collection);
        pdEmptyView.setLoadingMode();
        // Retry from the error state goes through autoRefresh, which ends up in refreshDataFromNet
        // through the listener.
        pdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollectionList.autoRefresh();
            }
        });
        mAdapter.setEmptyView(pdEmptyView);
        mAdapter.setOnSelectListener(new CollectionAdapter.OnSelectListener() {
            @Override
            public void onSelect(int selectCount, int totalCount) {
                // With no selection the delete button is disabled and shows a plain label; with 3
                // selected it reads "删除（3）". Select-all is ticked only when the selected count
                // equals the total.
                if (selectCount == 0) {
                    mDelete.setEnabled(false);
                    mDelete.setText("删除");
                } else {
                    mDelete.setEnabled(true);
                    mDelete.setText("删除（"+ selectCount + "）");
                }
                mSelectAll.setChecked(selectCount == totalCount);
            }

            @Override
            public void onEdit(boolean isEdit) {
                // Edit mode shows the bottom bar and its shadow and turns the toolbar label into a
                // cancel action.
                if (isEdit) {
                    mBottom.setVisibility(View.VISIBLE);
                    mShadow.setVisibility(View.VISIBLE);
                    mEditTv.setText("取消");
                } else {
                    mBottom.setVisibility(View.GONE);
                    mShadow.setVisibility(View.GONE);
                    mEditTv.setText("编辑");
                }
            }
        });

        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.s("collect=isCheck="+mSelectAll.isChecked());
                // The checkbox's state has already flipped when the click arrives, so a checked
                // box means select all was just chosen.
                if (mSelectAll.isChecked()) {
                    mAdapter.selectAll();
                } else {
                    mAdapter.unSelectAll();
                }
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        mEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.setEdit();
            }
        });
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.getCollect();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Only the "list" message switches the empty view to its error state; any other message is
        // ignored.
        if ("list".equals(message)) {
            pdEmptyView.setErrorMode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded so a resume before initView has created the adapter does not throw.
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Also re-enables the delete button that delete disabled, so a new delete cannot start
        // until the presenter reports it is done.
        pdEmptyView.setEmptyMode();
        mDelete.setEnabled(true);
        mCollectionList.refreshAnimateComplete();
    }

    boolean isEditing;
    TextView mEditTv;

    public RecyclerView.ItemDecoration getDivider (){
        // The divider is 1 unit high with a 15 margin on the left and right, and rows whose view
        // type equals 819 get none.
        RecyclerView.ItemDecoration itemDecoration = new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int position, int viewType, int lastIndex) {
                        return 819 == viewType;
                    }
                })
                .build();
        return itemDecoration;

    }

    @Override
    public void onGetCollectionResult(List<MyCollectionItem> items, boolean refresh) {
        // Replaces the list on every load, whatever the refresh flag says. The edit button is
        // shown only when there is something to edit.
        mAdapter.setNewData(items);
        if(mAdapter.getData().size()>0){
            mEditTv.setVisibility(View.VISIBLE);
        }else{
            mEditTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteResult() {
        // Removing through the iterator is what lets items be dropped from the adapter's own list
        // while it is being walked. Matching is by article id against the adapter's selection set.
        HashSet<String> selectHash = mAdapter.getHashSet();
        List<MyCollectionItem> listData = mAdapter.getData();
        Iterator<MyCollectionItem> iterItem = listData.iterator();
        while(iterItem.hasNext()){
           MyCollectionItem item = iterItem.next();
            if(selectHash.contains(item.getArticleId())){
                iterItem.remove();
            }
        }

        // Calls setEdit, the same call the edit button makes, to leave edit mode after the delete.
        mAdapter.setEdit();
        if(mAdapter.getData().size()>0){
            mEditTv.setVisibility(View.VISIBLE);
        }else{
            mEditTv.setVisibility(View.GONE);
        }
    }

    private void delete() {
        // Disabled first so repeated taps cannot send the same delete twice while it is in flight.
        mDelete.setEnabled(false);
        HashSet<String> selectHash = mAdapter.getHashSet();
        List<MyCollectionItem> listData = mAdapter.getData();
        // The adapter's list is only read here; items leave it only after the presenter reports
        // success through onDeleteResult.
        List<MyCollectionItem> sendList = new ArrayList<>();
        Iterator<MyCollectionItem> iterItem = listData.iterator();
        while(iterItem.hasNext()){
            MyCollectionItem item = iterItem.next();
            if(selectHash.contains(item.getArticleId())){
               sendList.add(item);
            }
        }

        ((MyCollectionPresenter) mPresenter).delete(sendList);
    }

    @Override
    public void refreshDataFromNet() {
        mPresenter.getCollect();
    }

    @Override
    public void loadMoreDataFromNet() {

    }
}
