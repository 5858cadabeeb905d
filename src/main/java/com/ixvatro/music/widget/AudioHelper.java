/*
 * Static helpers that turn a params map into a playlist and wire category screen widgets to the
 * shared PDMusicManager player. parseListMusic reads a JSON array string under "listData" into
 * Music items. playAudioList hooks a play button to that list, and addCategoryAudioView wires the
 * list and speed buttons, reuses or creates a CategoryAudioView in the container, and starts or
 * keeps playback at the given position. compareList decides whether the parsed list matches the
 * manager's current one by comparing element hash codes.
 */
package com.ixvatro.music.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 和栏目相关的代码放这里
 */

public class AudioHelper {
    /**
     * Shared by all callers; each entry point overwrites it through string concatenation, so a
     * missing "dataJson" key stores the text "null".
     */
    public static String dataJson = "";

    /**
     * Expects "listData" (a JSON string), "dataJson" and "playBtn" (a View) in params; the Context
     * must be an Activity for play.
     */
    public static void playAudioList(Context context, HashMap<String, Object> params) {
        final ArrayList<Music> musicArrayList = parseListMusic(params);
        dataJson = params.get("dataJson") + "";
        View playBtn = (View) params.get("playBtn");
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopped player: start this list from index 0. Otherwise toggle pause when the
                // manager's list matches this one, or switch to this list from index 0.
                if (PDMusicManager.isStop()) {
                    PDMusicManager.play((Activity) context, musicArrayList, 0);
                } else {
                    if (compareList(musicArrayList, PDMusicManager.getMusicList())) {
                        PDMusicManager.playPause();
                    } else {
                        PDMusicManager.play((Activity) context, musicArrayList, 0);
                    }
                }
                compareList(musicArrayList, PDMusicManager.getMusicList());

            }
        });
    }

    /**
     * Expects "container" (a ViewGroup), "listBtn", "speedBtn", "listData", "dataJson", "position"
     * (an Integer) and "callBack" in params.
     */
    public static void addCategoryAudioView(Context context, HashMap<String, Object> params) {
        ViewGroup container = (ViewGroup) params.get("container");
        View listBtn = (View) params.get("listBtn");
        View speedBtn = (View) params.get("speedBtn");
        dataJson = (params.get("dataJson")) + "";
        ArrayList<Music> musicArrayList = parseListMusic(params);

        // A one-item list hides the list button; a null list leaves it visible.
        if (musicArrayList != null && musicArrayList.size() == 1) {
            listBtn.setVisibility(View.GONE);
        }

        listBtn.setOnClickListener(new View.OnClickListener() {
            // Built on the first click from the manager's titles at that moment; later clicks
            // reuse it and only update the highlighted index.
            AudioListDialog audioListDialog;

            @Override
            public void onClick(View v) {
                if (audioListDialog == null) {
                    audioListDialog = new AudioListDialog(context);
                    List<Music> musicList = PDMusicManager.getMusicList();
                    ArrayList<String> list = new ArrayList<>();
                    for (Music music : musicList) {
                        list.add(music.getTitle());
                    }
                    audioListDialog.setData(list);
                }
                int index = PDMusicManager.getPlayingPosition();
                audioListDialog.setCurrentPos(index);
                audioListDialog.show();
            }
        });

        // Labels the button with the current speed at setup, for example 1.0f gives "1X".
        speedBtn.setEnabled(true);
        if (speedBtn instanceof TextView) {
            ((TextView) speedBtn).setText(getTextByPlaySpeed());
        }
        speedBtn.setOnClickListener(new View.OnClickListener() {
            ActionSheetDialog actionSheetDialog;
            ActionSheetAdapter adapter;

            @Override
            public void onClick(View v) {
                // Built once per button: four options whose positions 0 to 3 map to speeds 0.5,
                // 1.0, 1.5 and 2.0.
                if (actionSheetDialog == null) {
                    actionSheetDialog = new ActionSheetDialog(context);
                    adapter = new ActionSheetAdapter(context);
                    ArrayList<String> list = new ArrayList<>();
                    list.add("0.5X");
                    list.add("1X");
                    list.add("1.5X");
                    list.add("2X");
                    adapter.setData(list);
                    actionSheetDialog.setAdapter(adapter);
                    adapter.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                PDMusicManager.setSpeed(0.5f);
                            } else if (position == 1) {
                                PDMusicManager.setSpeed(1.0f);
                            } else if (position == 2) {
                                PDMusicManager.setSpeed(1.5f);
                            } else if (position == 3) {
                                PDMusicManager.setSpeed(2.0f);
                            }

                            // Relabel the button from the new speed, then close the sheet.
                            if (speedBtn instanceof TextView) {
                                ((TextView) speedBtn).setText(getTextByPlaySpeed());
                            }
                           actionSheetDialog.dismiss();
                        }
                    });

                }

                // Maps the current speed back to its row so the sheet marks it; any other speed
                // leaves row 0 marked. The float-to-double comparisons are exact for these values.
                float speed = PDMusicManager.getSpeed();
                int index = 0;
                if(speed==0.5){
                    index = 0;
                }else if(speed==1.0f){
                    index = 1;
                }else if(speed==1.5){
                    index = 2;
                }else if(speed==2.0f){
                    index = 3;
                }
                adapter.setCurrentPos(index);
                adapter.notifyDataSetChanged();

                actionSheetDialog.show();
            }
        });

        // Unboxing cast: a missing "position" throws a NullPointerException, and a non-Integer
        // value throws a ClassCastException.
        int position = (int) params.get("position");
        RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");

        CategoryAudioView audioView;
        // An empty container gets a new CategoryAudioView; otherwise child 0 is reused, and the
        // cast requires it to be one.
        if (container.getChildCount() == 0) {
            audioView = CategoryAudioView.create(context);
            container.addView(audioView);
        } else {
            audioView = (CategoryAudioView) container.getChildAt(0);
        }

        audioView.setAudioData(null);
        audioView.setRouterDataCallBack(callBack);
        audioView.setMusicArrayList(musicArrayList, position);
        // If the same list is already playing at this position, only rebind the view to the
        // playing item; in every other case, start this list at position.
        if (PDMusicManager.isPlaying()) {
            if (position == PDMusicManager.getPlayingPosition() && compareList(musicArrayList, PDMusicManager.getMusicList())) {
                audioView.setAudioData(PDMusicManager.getMusic());
            } else {
                PDMusicManager.play((Activity) context, musicArrayList, position);
            }
        } else {
            PDMusicManager.play((Activity) context, musicArrayList, position);
        }
    }

    /**
     * Maps the manager's play mode to a label; a mode other than the three checked gives an empty
     * string.
     */
    public static String getTextByPlayMode() {
        String text = "";
        int playMode = PDMusicManager.getPlayMode().value();
        if (playMode == PlayModeEnum.SINGLE.value()) {
            text = "单曲";
        } else if (playMode == PlayModeEnum.LOOP.value()) {
            text = "列表";
        } else if (playMode == PlayModeEnum.ORDER.value()) {
            text = "顺序";
        }
        return text;
    }

    /**
     * Exact float comparison against the four speeds the sheet offers; any other speed gives an
     * empty label.
     */
    public static String getTextByPlaySpeed() {
        String text = "";
        float speed = PDMusicManager.getSpeed();
        if (speed == 0.5f) {
            text = "0.5X";
        } else if (speed == 1.0f) {
            text = "1X";
        } else if (speed == 1.5f) {
            text = "1.5X";
        } else if (speed == 2.0f) {
            text = "2.0x";
        }
        return text;
    }

    /**
     * Returns null when "listData" is absent or parsing throws, for example on a non-string value
     * or bad JSON; an empty array gives an empty list.
     */
    public static ArrayList<Music> parseListMusic(HashMap<String, Object> params) {
        try {
            Object listData = params.get("listData");
            if (listData != null) {
                JSONArray objlist = new JSONArray((String) listData);
                ArrayList<Music> musicArrayList = new ArrayList<>();
                for (int i = 0, isize = objlist.length(); i < isize; i++) {
                    JSONObject jobj = objlist.optJSONObject(i);
                    // optString returns a default instead of throwing for a missing key, so each
                    // Music is built even when fields are absent.
                    String articleId = jobj.optString("articleId");
                    String sysCode = jobj.optString("sysCode");
                    String categoryId = jobj.optString("categoryId");
                    String times = jobj.optString("times");
                    String title = jobj.optString("title");
                    String url = jobj.optString("url");
                    final String intentAction = jobj.optString("intentAction");
                    String image = jobj.optString("image");
                    String date = jobj.optString("date");
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("articleId", articleId);
                    hashMap.put("sysCode", sysCode);
                    hashMap.put("categoryId", categoryId);
                    hashMap.put("times", times);
                    hashMap.put("image", image);
                    // A date that is null or whose text is "null" is left out of the params map.
                    if (date != null && !"null".equals(date)) {
                        hashMap.put("date", date);
                    }
                    // The article id becomes the Music id, which the audio views compare with
                    // PDMusicManager.getMusicId().
                    Music music = new Music();
                    music.setId(articleId);
                    music.setTitle(title);
                    music.setPath(url);
                    music.setIntentAction(intentAction);
                    music.setParams(hashMap);
                    musicArrayList.add(music);
                }
                return musicArrayList;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lists count as equal when they have the same size and every target element's hash code is
     * among src's hash codes; order is ignored, so [a, b] matches [b, a]. A null src never
     * matches; target must not be null.
     */
    private static <T> boolean compareList(List<T> src, List<T> target) {
        if (src == null) {
            return false;
        }
        if (src.size() != target.size()) {
            return false;
        }
        Set<Integer> codeSet = new HashSet<>();
        for (T adInfoData : src) {
            codeSet.add(adInfoData.hashCode());
        }

        for (T adInfoData : target) {
            if (!codeSet.contains(adInfoData.hashCode())) {
                return false;
            }
        }
        return true;
    }
}
