/*
 * Shows the user's saved items as rows, each with an optional picture, a title indented past a tag
 * label, a date and a media-type icon. An edit mode adds a checkbox to each row. The checked
 * article ids live in one HashSet that the checkbox listeners, setEdit, selectAll and unSelectAll
 * all change, and OnSelectListener is told the selected and total counts. Outside edit mode, a row
 * click stores its position in clickIndex and opens the detail screen. A later onResume call
 * checks that item with CollectionManager and removes the row if isCollect reports it is no longer
 * saved.
 */
package com.ixvatro.usercenter.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.manager.CollectionManager;

import java.util.HashSet;
import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<MyCollectionItem, CollectionAdapter.BaseCollectionViewHolder> {
    private Context mContext;
    /**
     * True while checkboxes are shown; it only changes through setEdit, which toggles it.
     */
    private boolean isEdit;
    private OnSelectListener onSelectListener;
    /**
     * Article ids of the checked rows. getHashSet returns this same set, so callers see the live
     * selection rather than a snapshot.
     */
    private HashSet<String> hashSet;
    /**
     * Position of the last row opened outside edit mode; -1 means none yet, and onResume ignores
     * any value outside the list.
     */
    private int clickIndex = -1;
    public CollectionAdapter(Context context, @Nullable List<MyCollectionItem> data) {
        super(data);
        mContext = context;
        hashSet = new HashSet<>();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseCollectionViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseCollectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.collection_item, parent, false));
    }

    @Override
    protected void onBindDefViewHolder(BaseCollectionViewHolder helper, MyCollectionItem item, int adjPosition) {
        helper.setView(mContext,item,adjPosition);
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public HashSet<String> getHashSet() {
        return hashSet;
    }

    /**
     * Each call flips the mode and drops any selection. The listener hears 0 selected out of the
     * full size before it hears the new mode, and the rebind then shows or hides every checkbox.
     */
    public void setEdit() {
        isEdit = !isEdit;
        hashSet.clear();
        if(onSelectListener != null){
            onSelectListener.onSelect(0,mData.size());
            onSelectListener.onEdit(isEdit);
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void selectAll() {
        // Compares sizes rather than contents, so if two items share an article id the set stays
        // smaller than the list and the loop runs on every call.
        if(hashSet.size() == mData.size()){
            return;
        }
        for (MyCollectionItem item : mData) {
            hashSet.add(item.getArticleId());
        }
        // selectAll does not call the listener itself. In edit mode the rebind sets each checkbox
        // from the set, and each checkbox that changes state fires its listener, which reports the
        // new counts.
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        // An empty set means there is nothing to clear, so the rebind is skipped.
        if(hashSet.size() == 0){
            return;
        }
        hashSet.clear();
        notifyDataSetChanged();
    }


    public static void addTagView(TextView tagView, String tags) {
        if (!TextUtils.isEmpty(tags)) {
            tagView.setText(tags);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * With no tag view the title is set directly. With a tag, the title's first line is indented
     * by the tag's width so its text starts past the tag. Any exception is printed and swallowed,
     * so the title may keep its earlier text.
     */
    private static void setTagAndTitle(Context mContext, TextView tagView, TextView titleView, String tag, String title, boolean isFromHtml) {
        try {
            if (tagView == null) {
                titleView.setText(isFromHtml ? Html.fromHtml(title) : title);
                return;
            }
            if (TextUtils.isEmpty(tag)) {
                tagView.setVisibility(View.GONE);
                titleView.setText(isFromHtml ? Html.fromHtml(title) : title);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(tag);
                // An UNSPECIFIED spec lets the tag measure at its natural width before layout has
                // run, since it may not be laid out yet during binding.
                int specMode = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tagView.measure(specMode, specMode);
                // 视图宽度
                int width = tagView.getMeasuredWidth();
                Log.i("setTagAndTitle", title + width);
                // The indent is the tag width plus a 2dp gap; for example, a tag 60px wide with
                // 2dp converting to 6px gives a 66px first-line indent.
                titleView.setText(getSpan(title, width + DeviceParameter.dip2px(mContext, 2), isFromHtml));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps the title, parsed as HTML when asked, in one span over the whole text, so only the
     * first line moves right and wrapped lines start at the left edge.
     */
    private static SpannableString getSpan(String title, int margin, boolean isFromHtml) {
        final SpannableString spannableString = new SpannableString(isFromHtml ? Html.fromHtml(title) : title);
        // 0：后面的第二行
        // margin：第一行距离
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(margin, 0);
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Meant to run when the screen comes back from a detail page opened from this list, so a row
     * that was un-saved there disappears from the list.
     */
    public void onResume() {
        try {
            // The bounds check guards against the list having shrunk or been replaced since the
            // click.
            if(clickIndex >=0 && clickIndex < mData.size()){
                MyCollectionItem item = mData.get(clickIndex);
                boolean isCollected = CollectionManager.getInstance().isCollect(item.getArticleId(),"");
                if(!isCollected){
                    remove(clickIndex);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class BaseCollectionViewHolder extends BaseViewHolder {
        FrameLayout pic;
        ImageView img;
        TextView tvTitle;
        TextView tvDate;
        TextView tvTag;
        ImageView ivMedia;
        CheckBox checkBox;

        public BaseCollectionViewHolder(View itemView) {
            super(itemView);
            pic = (FrameLayout) itemView.findViewById(R.id.fl_container);
            img = (ImageView) itemView.findViewById(R.id.img);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            tvDate = (TextView) itemView.findViewById(R.id.date);
            tvTag = (TextView) itemView.findViewById(R.id.tag);
            ivMedia = (ImageView) itemView.findViewById(R.id.iv_media);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);
        }

        /**
         * Fills a recycled row. Every view is set on both branches so nothing carries over from
         * the item that last used this holder.
         */
        public void setView(Context context, MyCollectionItem item, int adjPosition) {
            String image = "";
            String title = item.getListTitle();
            if (CheckUtils.isNoEmptyStr(item.getImages())) {
                pic.setVisibility(View.VISIBLE);
                image = item.getImages();
                // A row with a picture keeps the title at least two lines tall; a row without one
                // needs only one.
                tvTitle.setMinLines(2);
            } else {
                pic.setVisibility(View.GONE);
                tvTitle.setMinLines(1);
            }
            ImageUtils.loadImage(context, img, image, R.drawable.pic_default, false);
            String tag = item.getTags();
            String date = "";
            try {
                // A missing or non-numeric article time throws here and leaves the date blank
                // instead of failing the bind.
                date = TimeUtils.JustTimeFormat(Long.parseLong(item.getArticletime()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the three type strings audio, video and image get an icon; any other type,
            // including null, hides it.
            String type = item.getType();
            if ("audio".equals(type)) {
                ivMedia.setVisibility(View.VISIBLE);
                ivMedia.setImageResource(R.drawable.news_ic_traffic_audio);
            } else if ("video".equals(type)) {
                ivMedia.setVisibility(View.VISIBLE);
                ivMedia.setImageResource(R.drawable.news_ic_traffic_video);
            } else if ("image".equals(type)) {
                ivMedia.setVisibility(View.VISIBLE);
                ivMedia.setImageResource(R.drawable.news_ic_traffic_img);
            } else {
                ivMedia.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // In edit mode a tap toggles the checkbox, and its change listener then
                    // updates the set and the counts.
                    if (isEdit) {
                        checkBox.setChecked(!checkBox.isChecked());
                    } else {
                        // The bound position is stored as it stands at bind time, for onResume to
                        // look up later.
                        clickIndex = adjPosition;
                        DispatchContentHelper.openDetail(mContext, item.getArticleId(), item.getType(), item.getSyscode(), "", item.getLink(), null);
                    }

                }
            });

            // An empty title falls back to a fixed placeholder, and titles are always treated as
            // plain text here.
            setTagAndTitle(mContext, tvTag, tvTitle, tag, CheckUtils.isNoEmptyStr(title) ? title : "无标题", false);
            tvDate.setText(date);
            // The new listener must replace the recycled one before setChecked below. Otherwise
            // the previous item's listener would add or remove the wrong article id.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hashSet.add(item.getArticleId());
                    } else {
                        hashSet.remove(item.getArticleId());
                    }
                    if(onSelectListener != null){
                        onSelectListener.onSelect(hashSet.size(),mData.size());
                    }
                }
            });
            checkBox.setTag(item.getArticleId());
            // The checkbox is only synced with the set in edit mode; outside it the box is just
            // hidden.
            if (isEdit) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(hashSet.contains(item.getArticleId()));
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onSelect receives the number of checked ids and the list size; onEdit receives the mode
     * after a toggle.
     */
    public interface OnSelectListener {
        void onSelect(int num, int all);

        void onEdit(boolean edit);
    }
}
