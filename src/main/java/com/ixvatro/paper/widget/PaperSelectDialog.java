/*
 * Shows a bottom-anchored, full-width dialog that lists papers in a vertical RecyclerView and
 * marks the current one. setData, setOnItemClickListener and setCurrentPaper store values that
 * onCreate hands to a new SelectAdapter, so the first two take effect only if called before the
 * dialog is created. setCurrentPaper also updates and refreshes an adapter that already exists.
 * The close view dismisses the dialog, and item clicks are passed to the listener.
 */
package com.ixvatro.paper.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ixvatro.commonview.BaseDialog;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.paper.R;

import java.util.ArrayList;

public class PaperSelectDialog extends BaseDialog {

    private RecyclerView mRecyclerView;
    private ArrayList<String> data;
    private OnItemClickListener onItemClickListener;
    private SelectAdapter adapter;
    private Context mContext;
    private String currentPaper;
    public PaperSelectDialog(@NonNull Context context) {
        // Always uses the paper_select_theme style, since the themed constructor is private.
        this(context, R.style.paper_select_theme);
    }

    private PaperSelectDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paper_select);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Builds a thin divider inset 15 on the left and right, which is skipped after the last
        // row so the list ends without a line.
        YourDivider mDivider = new YourDivider.Builder(mContext, 1)
                .setHeight(1) //分割线高度
                .setColor(Color.parseColor("#FAFAFA"))  //分割线颜色
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    /**
                     * 该方法在绘制分隔线之前调用，返回值TRUE:不绘制分隔线
                     */
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int state, int orientation) {
                        // Compares against the adapter's count at draw time, so the last row has
                        // no divider even after the list changes.
                        if (position == mRecyclerView.getAdapter().getItemCount() - 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .setMarginLeftRight(15)
                .build();
        mRecyclerView.addItemDecoration(mDivider);
        // The adapter is built from the stored fields at this point; values set later through
        // setData or setOnItemClickListener do not reach it.
        adapter = new SelectAdapter(getContext());
        adapter.setList(data);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setCurrentPaper(currentPaper);
        mRecyclerView.setAdapter(adapter);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Stretches the window to full width, wraps its height to the content and pins it to the
        // bottom, then passes the edited attributes to onWindowAttributesChanged.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(wlp);

    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Before onCreate this only stores the value; after it, every row is also rebound so the check
     * mark moves.
     */
    public void setCurrentPaper(String currentPaper) {
        this.currentPaper = currentPaper;
        if (adapter != null){
            adapter.setCurrentPaper(currentPaper);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the clicked row's view and its paper key, which is the raw list entry rather than
     * the display name.
     */
    public interface  OnItemClickListener{
        void onItemClick(View view, String paper);
    }
}
