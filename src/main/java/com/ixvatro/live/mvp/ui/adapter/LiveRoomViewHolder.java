package com.ixvatro.live.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.live.R;

/**
 * 直播间的一条直播内容.
 */
public class LiveRoomViewHolder extends BaseLiveViewHolder {

    public LiveRoomViewHolder(View itemView) {
        super(itemView);
    }

    public static LiveRoomViewHolder newInstance(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_room, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LiveRoomViewHolder(view);
    }
}
