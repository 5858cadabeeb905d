/*
 * Shows a grid of chosen media as square tiles, three to a row, followed by an add tile while
 * fewer than selectMax items are present. getItemCount and isShowAddItem together place the add
 * tile just past the last media item, and getItemViewType tags it TYPE_CAMERA. onBindViewHolder
 * gives the add tile the add image and the add-picture callback, while media tiles get a
 * thumbnail, a delete control and a video badge. The list is shared with callers through setList,
 * addList and getList, and the delete control removes entries from it in place.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.ask.R;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonsdk.utils.ScrollUtils;

import java.util.ArrayList;
import java.util.List;

public class AskImageAdapter extends RecyclerView.Adapter<AskImageAdapter.ViewHolder>{

    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Limits the add tile: once the list holds 5 or more items, the add tile is no longer counted.
     */
    private int selectMax = 5;
    private Context context;
    protected OnItemClickListener mItemClickListener;

    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public AskImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;

    }
    public int getSelectMax() {
        return selectMax;
    }

    /**
     * The given list becomes the adapter's own, so deletions made here also change the caller's
     * list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Appends to the current list in place, so the list passed to setList or returned by getList
     * grows too; a null argument only triggers a refresh.
     */
    public void addList(List<LocalMedia> list) {
        if (list != null){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<LocalMedia> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // Counts one extra row for the add tile while below selectMax: 3 items give 4 rows with
        // the add tile at position 3, 5 items give 5 rows and no add tile, and a null list gives
        // only the add tile.
        if (list != null) {
            if (list.size() < selectMax){
                return list.size() + 1;
            }else {
                return list.size();
            }
        } else {
            return 1;
        }

    }
    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public AskImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types share one layout; binding switches which child views are visible.
        View view = mInflater.inflate(R.layout.ask_item_addimg, viewGroup, false);
        final AskImageAdapter.ViewHolder viewHolder = new AskImageAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        View ll_del;
        View tips;
        View icon_video;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = view.findViewById(R.id.ll_del);
            tips = view.findViewById(R.id.tips);
            icon_video = view.findViewById(R.id.icon_video);

            // The Runnable given to ScrollUtils sets the tile height to its measured width,
            // keeping the tile square once it is laid out.
            ScrollUtils.addOnGlobalLayoutListener(view, new Runnable() {
                @Override
                public void run() {
                    view.getLayoutParams().height = view.getWidth();
                }
            });

        }
    }

    private boolean isShowAddItem(int position) {
        // The add tile sits at index size, one past the last media item; when the list is full
        // that position is never asked for, since getItemCount stops at size.
        int size = list == null ? 0 : list.size();
        return position == size;
    }


    @Override
    public void onBindViewHolder(final AskImageAdapter.ViewHolder viewHolder, final int position) {

        int marginCount = 4; //item左右两边的间距和
        int colunm = 3; //列数

        float textviewHeight = context.getResources().getDimension(R.dimen.ask_pading); //item间距
        // Three columns share the screen width minus four paddings: a 1080-pixel screen with
        // 30-pixel padding gives (1080 - 120) / 3 = 320 pixels per tile.
        int rtWidth = (int) ((DeviceParameter.getScreenWidth(context) - (textviewHeight * marginCount)) / (colunm * 1f)); //最终item的宽度

        viewHolder.itemView.getLayoutParams().width = rtWidth; //宽高一致
        viewHolder.itemView.getLayoutParams().height = rtWidth;

        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.btn_questions_add);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback from the constructor is called with no null check, so it must
                    // be non-null.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE keeps the delete control's space in the layout, while GONE removes the
            // video badge entirely.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
            viewHolder.tips.setVisibility(View.VISIBLE);
            viewHolder.icon_video.setVisibility(View.GONE);
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.tips.setVisibility(View.INVISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current adapter position is read at tap time, so earlier removals do
                    // not leave it stale.
                    int index = viewHolder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        // The removal changes the shared list directly, and the range update
                        // rebinds the following tiles so their positions and the add tile follow
                        // the shorter list.
                        list.remove(index);
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });

            // Here position is below the list size, because the add tile is the only position
            // equal to it.
            LocalMedia media = list.get(position);
            String path = LocalImageUtils.getMediaPath(media);
            // 图片加载
            PictureImageEngine.createGlideEngine().loadGridImage(context, path, viewHolder.mImg);

            // 视频右下角图标显示
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                viewHolder.icon_video.setVisibility(View.VISIBLE);
            } else {
                viewHolder.icon_video.setVisibility(View.GONE);
            }

            // itemClick事件
            if (mItemClickListener != null) {
                // The listener is attached only if one was set before this bind, so
                // setOnItemClickListener should be called before the list is shown; the position
                // is read at tap time.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    /**
     * 设置item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * item点击事件监听器
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
