/*
 * Lists reading history fetched by the injected presenter and lets the user delete selected
 * entries or clear everything. A toolbar "编辑" text view toggles the adapter's edit mode. The
 * adapter reports back through OnSelectListener: onEdit shows or hides the bottom delete bar and
 * swaps the label, and onSelect updates the delete button with the number of checked items. Both
 * deletion paths end in onDeleteSuccess, which reloads the list and toggles edit mode again.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.ReadData;
import com.ixvatro.mine.di.component.DaggerHistoryComponent;
import com.ixvatro.mine.mvp.contract.HistoryContract;
import com.ixvatro.mine.mvp.presenter.HistoryPresenter;
import com.ixvatro.mine.mvp.ui.adapter.HistoryAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 阅读历史
 */
@Route(path = "/mine/read_history")
public class HistoryActivity extends BaseToolBarActivity<HistoryPresenter> implements HistoryContract.View {

    private RecyclerView mHistoryList;
    private TextView mEditTv;
    private TextView mDeletetv;
    private PDEmptyView pdEmptyView;
    private HistoryAdapter mAdapter;
    private RelativeLayout mClear;
    private LinearLayout mBottom;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHistoryComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        // mEditTv is created only here, while initView attaches its click listener. This method
        // must therefore run before initView, or that call would hit a null field.
        mEditTv = new TextView(mContext);
        mEditTv.setText("编辑");
        delegate.setActionView(mEditTv);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mHistoryList = (RecyclerView) findViewById(R.id.historyList);
        mBottom = (LinearLayout) findViewById(R.id.bottom);
        mClear = (RelativeLayout) findViewById(R.id.clear);
        mDeletetv = (TextView) findViewById(R.id.deletetv);
        pdEmptyView = PDEmptyView.createView(mContext);
        // The adapter starts with no data. Its empty view is installed here so it can show in
        // place of rows until onGetHisttory supplies a list.
        mAdapter = new HistoryAdapter(mContext,null);
        mHistoryList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.bindToRecyclerView(mHistoryList);
        mAdapter.setEmptyView(pdEmptyView);
        mHistoryList.addItemDecoration(getDivider());
        mEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.setEdit();
            }
        });
        mAdapter.setOnSelectListener(new HistoryAdapter.OnSelectListener() {
            @Override
            public void onSelect(int size,int totalCount) {
                // With nothing selected, the button is disabled and shows a plain "删除". With, for
                // example, 3 items checked, it reads "删除 (3)" and is enabled.
                if (size == 0) {
                    mDeletetv.setEnabled(false);
                    mDeletetv.setText("删除");
                }else {
                    mDeletetv.setEnabled(true);
                    mDeletetv.setText("删除 ("+size+")" );
                }
            }

            @Override
            public void onEdit(boolean isEdit) {
                if (isEdit) {
                    mBottom.setVisibility(View.VISIBLE);
                    mEditTv.setText("取消");
                }else {
                    mBottom.setVisibility(View.GONE);
                    mEditTv.setText("编辑");
                }
            }
        });
        mDeletetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });

        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all entries goes straight to the presenter, without checking edit mode
                // or any selection.
                mPresenter.deleteAll();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is null-checked before loading, so if injection did not happen the screen
        // simply stays empty.
        if (mPresenter != null) {
            mPresenter.getHistory();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onGetHisttory(List<ReadData> list) {
        mAdapter.setNewData(list);
        // The edit button is shown only when there is at least one entry, so edit mode cannot be
        // entered on an empty list.
        if (mAdapter.getData().size() > 0) {
            mEditTv.setVisibility(View.VISIBLE);
        } else {
            mEditTv.setVisibility(View.GONE);
        }
        // The empty view is switched to its empty state only after data has been set, so it shows
        // that state only when the adapter holds no rows.
        pdEmptyView.setEmptyMode();
    }

    @Override
    public void onDeleteSuccess() {
        if (mPresenter != null) {
            mPresenter.getHistory();
            // After the list reloads, setEdit is called just as the edit button calls it, which
            // through onEdit hides the bottom bar and resets the label.
            mAdapter.setEdit();
        }
    }

    private void delete(){
        // The button is disabled before the request so repeated taps cannot send the same delete
        // again. It is re-enabled through onSelect once the selection changes.
        mDeletetv.setEnabled(false);
        HashSet<String> hashSet = mAdapter.getHashSet();
        ArrayList<String> list = new ArrayList<>();
        // The selected ids are copied from the adapter's set into a list for the presenter. Their
        // order follows HashSet iteration, so it is not the on-screen order.
        for (String id : hashSet){
            list.add(id);
        }
        mPresenter.delete(list);
    }

    /**
     * Builds a 1-pixel divider with 15 of horizontal margin on each side. It is skipped for rows
     * whose view type is 819 or 1, so those rows get no line beneath them.
     */
    public RecyclerView.ItemDecoration getDivider(){
        YourDivider divider = new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int position,int viewType, int lastIndex) {
                        // no divider for the history title and title view types
                        return 819 == viewType || 1 == viewType;
                    }
                })
                .build();
        return divider;
    }
}
