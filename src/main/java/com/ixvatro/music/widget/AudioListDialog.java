/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists track titles. Tapping a
 * row plays that index through PDMusicManager and closes the dialog. The list and the highlighted
 * row come in through setData and setCurrentPos. onCreate builds the RecyclerView adapter from
 * them only once, so the data must be set before the first show. A footer control cycles the
 * global play mode, and setMode redraws its icon and label from PDMusicManager each time the
 * dialog is shown or the mode changes.
 */
package com.ixvatro.music.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvatro.android.style.StyleManager;

import com.ixvatro.music.R;
import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.enums.PlayModeEnum;

import java.util.ArrayList;

public class AudioListDialog extends Dialog {

    /**
     * Used for the layout manager, the adapter and the Activity cast in the row click handler, so
     * the dialog must be built with an Activity context.
     */
    private Context mContext;

    private ArrayList<String> data;

    private RecyclerView mRecyclerView;

    private AudioListAdapter adapter;

    /**
     * Held until onCreate creates the adapter, which then receives it; after that, setCurrentPos
     * also pushes new values straight to the adapter.
     */
    private int currentPos;

    private TextView mModeTxt;

    private ImageView mModeIcon;

    public AudioListDialog(@NonNull Context context) {
        this(context, R.style.action_sheet_select_theme);
    }

    private AudioListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_list_dialog);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mModeTxt = (TextView) findViewById(R.id.modeTxt);
        mModeIcon = (ImageView) findViewById(R.id.modeIcon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new AudioListAdapter(mContext);
        adapter.setList(data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position is used directly as the index into the manager's current
                // play list.
                PDMusicManager.play((Activity) mContext,position);
                dismiss();
            }
        });
        adapter.setCurrentPos(currentPos);
        mRecyclerView.setAdapter(adapter);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setMode();
        findViewById(R.id.modeLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles SINGLE to LOOP to ORDER and back to SINGLE; any other mode value is left
                // unchanged, but the display is still refreshed.
                int mode = PDMusicManager.getPlayMode().value();
                if(mode == PlayModeEnum.SINGLE.value()){
                    PDMusicManager.setPlayMode(PlayModeEnum.LOOP);
                }else if(mode == PlayModeEnum.LOOP.value()){
                    PDMusicManager.setPlayMode(PlayModeEnum.ORDER);
                }else if(mode == PlayModeEnum.ORDER.value()){
                    PDMusicManager.setPlayMode(PlayModeEnum.SINGLE);
                }
                setMode();
            }
        });
        // Stretches the window to screen width and pins it to the bottom edge, with the height
        // following the list's content.
        WindowManager.LayoutParams windowLp = getWindow().getAttributes();
        windowLp.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowLp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(windowLp);
        StyleManager.setStyle(getWindow());
    }

    /**
     * Calls made before onCreate has found the views are ignored; a mode outside the three known
     * values leaves the previous icon and text in place.
     */
    public void setMode(){
        if(mModeIcon != null) {
            int mode = PDMusicManager.getPlayMode().value();
            if(mode == PlayModeEnum.SINGLE.value()){
                mModeIcon.setImageResource(R.drawable.btn_mode_single);
                mModeTxt.setText(R.string.mode_one);
            }else if(mode == PlayModeEnum.LOOP.value()){
                mModeIcon.setImageResource(R.drawable.btn_mode_loop);
                mModeTxt.setText(R.string.mode_loop);
            }else if(mode == PlayModeEnum.ORDER.value()){
                mModeIcon.setImageResource(R.drawable.btn_mode_list);
                mModeTxt.setText(R.string.mode_list);
            }
        }
    }

    @Override
    public void show() {
        // On the first show the dialog is created during super.show, so the views exist before
        // setMode reads the current mode.
        super.show();
        setMode();
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    /**
     * Before creation only the field is stored; afterwards the adapter is updated and fully
     * redrawn so the highlight moves.
     */
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        if(adapter != null){
            adapter.setCurrentPos(currentPos);
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

}
