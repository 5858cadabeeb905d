/*
 * Exposes the music module to other modules through a router-registered provider. doMethod maps
 * method names to playback control in PDMusicManager, and to helpers that add or reuse audio views
 * in containers the caller supplies. Arguments arrive in a HashMap under keys such as container,
 * articleId and tag, and are cast to the types each method expects, so a wrong type fails with
 * ClassCastException. initRecyclerView and destoryRecyclerView work as a pair through
 * listenerHashMap, which registers and later removes a player listener under the caller's tag.
 */
package com.ixvatro.music.application;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.service.OnPlayerEventListener;
import com.ixvatro.music.widget.AudioHelper;
import com.ixvatro.music.widget.DetailAudioView;
import com.ixvatro.music.widget.FloatingAudioView;
import com.ixvatro.music.widget.SingleAudioView;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.router.provider.MusicRouterProvider;

import java.util.HashMap;

@Route(path = "/audio/provider")
public class MusicProvider implements MusicRouterProvider {

    @Override
    public void init(Context context) {
        // Passes initialisation straight to PDMusicManager; the router calls this before doMethod
        // is used.
        PDMusicManager.init(context);
    }

    @Override
    public Object doMethod(Context context, String method, HashMap<String, Object> params) {
        // Only isPlaying, getMusicType and isPlayingById return a value (a Boolean); every other
        // known name, any unknown name and an empty or null name return null.
        if(TextUtils.isEmpty(method))
            return null;
        if(method.equals("isPlaying")) {
            return isPlaying();
        }else if(method.equals("stop")) {
            stop();
        }else if(method.equals("pause")) {
            pause();
        }else if(method.equals("addSingleAudioView")) {
            addSingleAudioView(context,params);
        }else if(method.equals("addDetailAudioView")) {
            addDetailAudioView(context,params);
        }else if(method.equals("addFloatingAudioView")) {
            addFloatingAudioView(context,params);
        }else if(method.equals("pauseFloatingAudioView")) {
            pauseFloatingAudioView(context,params);
        }else if(method.equals("exit")) {
            exit();
        }else if(method.equals("stopLiveAudio")) {
            stopLiveAudio();
        }else if(method.equals("getMusicType")) {
            return getMusicType();
        }else if(method.equals("addCategoryAudioView")) {
            AudioHelper.addCategoryAudioView(context,params);
        }else if(method.equals("playAudioSubject")) {
            AudioHelper.playAudioList(context,params);
        }else if(method.equals("initRecyclerView")) {
            initRecyclerView(context,params);
        }else if(method.equals("destoryRecyclerView")) {
            destoryRecyclerView(context,params);
        }else if(method.equals("isPlayingById")) {
            return isPlayingById(context,params);
        }

        return null;
    }

    /**
     * True only while something is playing and the current track id equals params articleId. Any
     * exception, such as null params, no current track or a null id, gives false.
     */
    boolean isPlayingById(Context context, HashMap<String, Object> params) {
        try {
            String articleId = (String) params.get("articleId");
            if (PDMusicManager.isPlaying()) {
                if (PDMusicManager.getMusic().getId().equals(articleId)) {
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps tag text to the listener registered for it. The key is params.get("tag")+"", so a
     * missing tag becomes "null". Reusing a tag overwrites the entry, and destoryRecyclerView then
     * removes only the newer listener.
     */
    HashMap<String, OnPlayerEventListener> listenerHashMap = new HashMap<>();

    /**
     * Takes the listener out of the map and unregisters it; if the tag has no entry, null is
     * passed to PDMusicManager.
     */
    void destoryRecyclerView(Context context, HashMap<String, Object> params) {
        OnPlayerEventListener onPlayEventListener = listenerHashMap.remove(params.get("tag")+"");
        PDMusicManager.removeOnPlayerEventListener(onPlayEventListener);
    }

    /**
     * The listener refreshes the whole adapter on start, pause and stop, and on a track change
     * reports the new id through callBack; it ignores all other events. The adapter must be set,
     * since it is used without a check.
     */
    void initRecyclerView(Context context, HashMap<String, Object> params) {
        RecyclerView recyclerView = (RecyclerView) params.get("recyclerView");
        RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");
        OnPlayerEventListener onPlayEventListener = new OnPlayerEventListener() {
            @Override
            public void onChange(Music music) {
                if(callBack != null){
                    callBack.onSuccess(music.getId());
                }
            }

            @Override
            public void onPlayerPrePare() {

            }

            @Override
            public void onPlayerStart(Music music) {
                if(recyclerView != null)
                    recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onPlayerPause(Music music) {
                if(recyclerView != null)
                    recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onPublish(int progress) {

            }

            @Override
            public void onBufferingUpdate(int percent) {

            }

            @Override
            public void onTimer(long remain) {

            }

            @Override
            public void onPlayModeChange(PlayModeEnum playModeEnum) {

            }

            @Override
            public void onMusicListUpdate() {

            }

            @Override
            public void onStop() {
                if(recyclerView != null)
                    recyclerView.getAdapter().notifyDataSetChanged();
            }
        };

        // The listener is stored under the tag before it is registered, so destoryRecyclerView can
        // find it later.
        listenerHashMap.put(params.get("tag")+"",onPlayEventListener);

        PDMusicManager.addOnPlayerEventListener(onPlayEventListener);
    }

    /**
     * Returns the current track's audio type flag, or false with no track. stop and stopLiveAudio
     * treat true as live audio.
     */
    public boolean getMusicType() {
        Music music = PDMusicManager.getMusic();
        if(music != null){
            return music.getAudioType();
        }

        return false;
    }

    public boolean isPlaying() {
        return PDMusicManager.isPlaying();
    }

    /**
     * Live audio is only paused, and only while playing; any other track, or no track at all, is
     * fully stopped.
     */
    public void stop() {
        Music music = PDMusicManager.getMusic();
        if(music !=null && music.getAudioType()) { //直播
            if(isPlaying()){
                PDMusicManager.pause();
            }
        }else{
            PDMusicManager.stop();
        }

    }

    /**
     * Stops the track only if it is live audio; on-demand tracks keep playing.
     */
    public void stopLiveAudio() {
        Music music = PDMusicManager.getMusic();
        if(music !=null && music.getAudioType()){  //直播
            PDMusicManager.stop();
        }
    }

    public void pause() {
        if (PDMusicManager.isPlaying()) {
            PDMusicManager.pause();
        }
    }

    /**
     * audioType defaults to false when absent and must be a Boolean when present. articleId,
     * sysCode, categoryId and times always go into attr, even as null values, while image is added
     * only when given.
     */
    public void addSingleAudioView(Context context, HashMap<String, Object> params) {
        RecyclerView recyclerView = (RecyclerView) params.get("recyclerView");
        ViewGroup container = (android.view.ViewGroup) params.get("container");
        String id = (String) params.get("articleId");
        String title = (String) params.get("title");
        String url = (String) params.get("url");
        String intentAction = (String) params.get("intentAction");
        Object audioType = params.get("audioType");
        boolean isAudioType = false;
        if(audioType!=null){
            isAudioType = (boolean) audioType;
        }

        HashMap<String, String> attr = new HashMap();
        attr.put("articleId",(String) params.get("articleId"));
        attr.put("sysCode",(String) params.get("sysCode"));
        attr.put("categoryId",(String) params.get("categoryId"));
        attr.put("times",(String) params.get("times"));
        if(params.get("image") != null){
            attr.put("image",(String) params.get("image"));
        }

        addSingleAudioView(context,recyclerView,container,id,title,url,intentAction,attr,isAudioType);
    }

    /**
     * Reuses the child as the SingleAudioView when the container has exactly one. With zero or
     * several children it clears the container and adds a new view. recyclerView must be non-null,
     * because its adapter is given to the view before setAudioData.
     */
    private void addSingleAudioView(Context context,RecyclerView recyclerView , final ViewGroup container,
                                    String id, String title, String url, String intentAction,HashMap<String,String> attr,
                                    boolean isAudioType) {
        SingleAudioView singleAudioView;
        if (container.getChildCount() == 1) {
            singleAudioView = (SingleAudioView) container.getChildAt(0);
        } else {
            container.removeAllViews();
            singleAudioView = SingleAudioView.create(context);
            container.addView(singleAudioView);
        }

        Music music = new Music();
        music.setId(id);
        music.setTitle(title);
        music.setPath(url);
        music.setIntentAction(intentAction);
        music.setParams(attr);
        music.setAudioType(isAudioType);

        singleAudioView.adapter = recyclerView.getAdapter();
        singleAudioView.setAudioData(music);
    }

    /**
     * Same parameter handling as the single view, minus audioType; layoutParams is used only when
     * a new view has to be created.
     */
    public void addDetailAudioView(Context context, HashMap<String, Object> params) {
        android.view.ViewGroup container = (android.view.ViewGroup) params.get("container");
        android.view.ViewGroup.LayoutParams layoutParams = (android.view.ViewGroup.LayoutParams) params.get("layoutParams");
        String id = (String) params.get("articleId");
        String title = (String) params.get("title");
        String url = (String) params.get("url");
        String intentAction = (String) params.get("intentAction");
        HashMap<String, String> attr = new HashMap();
        attr.put("articleId",(String) params.get("articleId"));
        attr.put("sysCode",(String) params.get("sysCode"));
        attr.put("categoryId",(String) params.get("categoryId"));
        attr.put("times",(String) params.get("times"));
        if(params.get("image") != null){
            attr.put("image",(String) params.get("image"));
        }
        addDetailAudioView(context,container,layoutParams,id,title,url,intentAction,attr);
    }

    public void addDetailAudioView(Context context, ViewGroup container, android.view.ViewGroup.LayoutParams layoutParams,
                                   String id, String title, String url, String intentAction,HashMap<String,String> attr) {

        DetailAudioView detailAudioView;
        // Unlike the single view, the first child is reused whenever the container has any
        // children, even several.
        if (container.getChildCount() == 0) {
            detailAudioView = DetailAudioView.create(context);
            container.addView(detailAudioView, layoutParams);
        } else {
            detailAudioView = (DetailAudioView) container.getChildAt(0);
        }

        Music music = new Music();
        music.setId(id);
        music.setTitle(title);
        music.setPath(url);
        music.setParams(attr);
        music.setIntentAction(intentAction);
        detailAudioView.setAudioData(music);
    }

    /**
     * Only a newly created view receives the current track; an existing view keeps the data it
     * already had. The view is visible only when playback is not stopped and a track exists.
     * setOnViewPause(false) undoes the paused state that pauseFloatingAudioView sets.
     */
    public void addFloatingAudioView(Context context, HashMap<String, Object> params) {
        android.view.ViewGroup container = (ViewGroup) params.get("container");

        FloatingAudioView floatingAudioView;
        Music music = PDMusicManager.getMusic();

        if (container.getChildCount() == 0) {
            floatingAudioView = FloatingAudioView.create(context);
            floatingAudioView.setAudioData(music);
            container.addView(floatingAudioView);
        } else {
            floatingAudioView = (FloatingAudioView) container.getChildAt(0);
        }

        if(!PDMusicManager.isStop() && music != null){
            floatingAudioView.setVisibility(View.VISIBLE);
        }else{
            floatingAudioView.setVisibility(View.GONE);
        }

        floatingAudioView.setOnViewPause(false);
    }

    /**
     * Hides the container's first child and marks it paused; an empty container is left unchanged.
     */
    public void pauseFloatingAudioView(Context context, HashMap<String, Object> params) {
        android.view.ViewGroup container = (android.view.ViewGroup) params.get("container");
        FloatingAudioView floatingAudioView = null;
        if (container.getChildCount() != 0) {
            floatingAudioView = (FloatingAudioView) container.getChildAt(0);
        }
        if(floatingAudioView != null){
            floatingAudioView.setVisibility(View.GONE);
            floatingAudioView.setOnViewPause(true);
        }
    }

    /**
     * Passes the exit straight to PDMusicManager.
     */
    public void exit() {
        PDMusicManager.exit();
    }

}
