/*
 * Binds one progress row showing a name and two totals, and opens the reply list for that entry
 * when tapped. initView looks up the TextViews once, and setView fills them from AskProgressData
 * and installs a NoDoubleClickListener on the whole row.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskProgressData;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterHelper;

public class BaseTypeAskProgressViewHolder extends BaseViewHolder<AskProgressData> {
    public static final int LAYOUT_ID = R.layout.ask_item_progess;

    private TextView mName;
    private TextView mCheck;
    private TextView mMsgCount;
    private TextView mReplyCount;


    private BaseTypeAskProgressViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Must run before setView, which assumes these fields are set; initView calls it.
     */
    private void bindViews() {
        mName = (TextView) findViewById(R.id.name);
        mCheck = (TextView) findViewById(R.id.check);
        mMsgCount = (TextView) findViewById(R.id.msgCount);
        mReplyCount = (TextView) findViewById(R.id.replyCount);
    }

    public static BaseTypeAskProgressViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeAskProgressViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        bindViews();
    }

    @Override
    public void setView(final AskProgressData askProgressData, int position, final Context context) {

        mName.setText(askProgressData.getName());
        mMsgCount.setText(askProgressData.getThreadsTotal());
        mReplyCount.setText(askProgressData.getAsTotal());

        // Replaced on each bind and capturing this item's data, so a recycled row opens the entry
        // it currently shows.
        this.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Bundle bundle = new Bundle();
                // Unlike the multi-reply holder's link, this opens the list in message mode with a
                // selector, scoped by the entry's id and titled with its name.
                bundle.putBoolean("showSelector", true);
                bundle.putBoolean("isMessage", true);
                bundle.putString("id", askProgressData.getId());
                bundle.putString("title", askProgressData.getName());
                RouterHelper.open(context, "/ask/reply_list", bundle);
            }
        });
    }

}
