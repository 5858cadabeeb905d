package com.ixvatro.mine.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.mine.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 爆料图片: 已选图片的本地路径, 末尾一格为添加按钮; 图片上的删除按钮把它移出列表.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ImageViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context mContext;
    private onAddPicClickListener mOnAddPicClickListener;
    private List<String> list = new ArrayList<>();

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    /**
     * The live list: paths added to it show after notifyDataSetChanged.
     */
    public List<String> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mine_item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.img.setImageResource(R.drawable.mine_add_image);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
        } else {
            ImageUtils.loadImage(mContext, holder.img, uriOf(list.get(position)), R.drawable.pic_default, false);
            holder.delete.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    if (index >= 0 && index < list.size()) {
                        list.remove(index);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private static String uriOf(String path) {
        return path.startsWith("http") || path.startsWith("file:") ? path : "file://" + new File(path).getAbsolutePath();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        View delete;

        ImageViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
