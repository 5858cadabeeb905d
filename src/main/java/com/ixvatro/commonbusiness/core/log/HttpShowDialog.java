/*
 * Lists stored HTTP log records in a full-screen dialog, in reverse query order. Creating the
 * dialog loads all HttpLog rows asynchronously through LitePal. The callback fills mList and only
 * then installs the adapter, which reads mList directly. Tapping a row's URL opens
 * HttpShowDetailDialog with that row's response data. Loading also trims storage by deleting every
 * log once more than 100 are found.
 */
package com.ixvatro.commonbusiness.core.log;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonbusiness.R;
import com.ixvatro.commonsdk.http.HttpLog;

import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class HttpShowDialog extends Dialog {
    public HttpShowDialog(@NonNull Context context) {
        super(context);
    }

    private RecyclerView rv_http;

    /**
     * Shared between the load callback and the inner adapter; it is null until the query finishes,
     * and the adapter reports zero items meanwhile.
     */
    private List<HttpLog> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_httpshow, null);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        rv_http = ((RecyclerView) findViewById(R.id.rv_http));

        ImageView back = ((ImageView) findViewById(R.id.back_icon));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Called after the views are found, because the callback uses rv_http.
        loadData();
    }


    private void loadData() {
        DataSupport.findAllAsync(HttpLog.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {

                mList = (List<HttpLog>) t;

                // Pruning happens after the rows are read. With 101 stored rows, all 101 are shown
                // now and the table is emptied, so the next opening starts empty. Exactly 100 rows
                // are kept.
                if (mList != null && mList.size() > 100) {
                    DataSupport.deleteAll(HttpLog.class);
                }

                // Reverses the list in place so the rows the query returned last appear at the
                // top.
                Collections.reverse(mList);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                rv_http.setLayoutManager(linearLayoutManager);
                // The adapter is created here rather than in onCreate so its first item count sees
                // the loaded list.
                rv_http.setAdapter(new HttpShowAdapter(getContext()));

            }
        });
    }

    /**
     * A non-static inner class, so it reads the enclosing dialog's mList instead of holding its
     * own copy.
     */
    public class HttpShowAdapter extends RecyclerView.Adapter<HttpShowAdapter.HttpShowHolder> {
        private final LayoutInflater mLayoutInflater;
        private final Context mContext;

        public HttpShowAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public HttpShowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new HttpShowHolder(mLayoutInflater.inflate(R.layout.item_http_show, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(HttpShowHolder holder, int pos) {
            final HttpLog httpLog = mList.get(pos);

            holder.mTvSow.setText(httpLog.getUrl());
            holder.mTvTime.setText(httpLog.getTime());

            // The listener captures this row's record, so a recycled holder gets a new listener on
            // each bind and never opens a stale entry.
            holder.mTvSow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpShowDetailDialog detailDialog = new HttpShowDetailDialog(mContext);
                    detailDialog.setDetail(httpLog.getResponseData());
                    detailDialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        class HttpShowHolder extends RecyclerView.ViewHolder {

            TextView mTvSow;
            TextView mTvTime;

            public HttpShowHolder(View itemView) {
                super(itemView);
                mTvSow = itemView.findViewById(R.id.tv_show);
                mTvTime = itemView.findViewById(R.id.tv_time);
            }
        }
    }


    @Override
    public void show() {
        super.show();
    }
}
