/*
 * Reading-history list adapter that shows date header rows and article rows, the mix produced by
 * ReadHistoryManager.convert. setNewData converts raw records first. Rows with a positive count
 * get view type 1 (a header), and all others get type 2 (an article). In edit mode each article
 * row shows a checkbox, the checked article ids are kept in hashSet, and the listener is told the
 * selected and total counts on every change. Outside edit mode a tap opens the card list or the
 * article detail. setEdit toggles the mode, clears the selection and rebinds every row.
 */
package com.ixvatro.mine.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.ReadData;
import com.ixvatro.mine.manager.ReadHistoryManager;
import com.ixvatro.router.RouterHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<ReadData, BaseViewHolder> {
    private OnSelectListener onSelectListener;
    private Context mContext;
    /**
     * Article ids of the checked rows; cleared on every setEdit call. getHashSet returns this same
     * set, not a copy.
     */
    private HashSet<String> hashSet;
    private boolean isEdit;

    public HistoryAdapter(Context context, @Nullable List<ReadData> data) {
        super(data);
        this.mContext = context;
        hashSet = new HashSet<>();
    }

    @Override
    public void setNewData(@Nullable List<ReadData> data) {

        // Every list given to the adapter is passed through convert, which supplies the header
        // rows used by getDefItemViewType.
        super.setNewData(ReadHistoryManager.convert(data));
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A positive count marks a date header from convert; any other item is an article row.
        if (mData.get(position).getCount() > 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        if (viewType == 1) {
            holder = new HistoryDateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history_date, parent, false));
        } else {
            holder = new HistoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false));
        }

        return holder;
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder helper, ReadData item, int adjPosition) {

        // The holder's class, chosen in onCreateDefViewHolder from the view type, decides which
        // setView is called.
        if (helper instanceof HistoryDateViewHolder) {
            HistoryDateViewHolder holder = (HistoryDateViewHolder) helper;
            holder.setView(item);
        } else if (helper instanceof HistoryViewHolder) {
            HistoryViewHolder holder = (HistoryViewHolder) helper;
            holder.setView(item);
        }
    }


    class HistoryViewHolder extends BaseViewHolder {
        private CheckBox checkBox;
        private TextView title;

        public HistoryViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.check);
            title = (TextView) view.findViewById(R.id.title);
        }

        public void setView(final ReadData readData) {
            title.setText(readData.getTitle());

            if (isEdit) {
                checkBox.setVisibility(View.VISIBLE);
                // The tag records which article this recycled checkbox now belongs to.
                checkBox.setTag(readData.getArticleId());
                String key = readData.getArticleId();
                // The checked state is restored from hashSet because row views are reused for
                // other articles.
                if (hashSet.contains(key)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }

            // The setChecked calls above run while the previous bind's listener is still attached.
            // That listener's article no longer matches the new tag, so those calls leave hashSet
            // unchanged.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (readData.getArticleId().equals(buttonView.getTag())) {
                        if (isChecked) {
                            hashSet.add(readData.getArticleId());
                        } else {
                            hashSet.remove(readData.getArticleId());
                        }

                        if (onSelectListener != null) {
                            // The total passed is mData.size(), which counts header rows as well
                            // as articles.
                            onSelectListener.onSelect(hashSet.size(), mData.size());
                        }
                    }
                }
            });

            if (isEdit) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a row tap toggles the checkbox, so the change goes through
                        // the checkbox listener above.
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                });
            } else {
                itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // "card" entries open the second-level list with the card's id and name;
                        // every other type goes to DispatchContentHelper.
                        if ("card".equals(readData.getType())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("cardId", readData.getArticleId());
                            bundle.putString("cardName", readData.getTitle());
                            RouterHelper.open(mContext, "/news/second_list", bundle);
                        } else {
                            DispatchContentHelper.openDetail(mContext, readData.getArticleId(), readData.getType(), readData.getSysCode(), "", "", readData.getPaperName(), null);
                        }

                    }
                });
            }

        }
    }

    class HistoryDateViewHolder extends BaseViewHolder {
        private TextView date;

        public HistoryDateViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.date);
        }

        public void setView(ReadData readData) {
            // readTime is taken as epoch milliseconds.
            Date date1 = new Date(readData.getReadTime());
            SimpleDateFormat sf = new SimpleDateFormat("MM月dd日");
            String time = sf.format(date1);
            // Header text such as "03月15日阅读了5条新闻", giving the month, the day and the number of
            // items read.
            date.setText(time + "阅读了" + readData.getCount() + "条新闻");
        }
    }

    /**
     * Flips the mode, clears the selection, reports zero selected, then rebinds all rows so the
     * checkboxes appear or hide.
     */
    public void setEdit() {
        isEdit = !isEdit;
        hashSet.clear();
        if (onSelectListener != null) {
            onSelectListener.onSelect(0, mData.size());
            onSelectListener.onEdit(isEdit);
        }

        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(int count, int allcount);

        void onEdit(boolean isEdit);
    }

    public HashSet<String> getHashSet() {
        return hashSet;
    }
}
