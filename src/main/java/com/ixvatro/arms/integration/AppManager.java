package com.ixvatro.arms.integration;

import android.app.Activity;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity stack, kept by the application's activity callbacks: every live activity
 * in the order they were created, and the one in the foreground.
 */
public final class AppManager {
    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;

    public synchronized void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    public synchronized void setCurrentActivity(@Nullable Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    /**
     * The activity in the foreground (resumed, not yet stopped); null when the app is in the
     * background.
     */
    @Nullable
    public synchronized Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * The most recently created activity still alive, in the foreground or not.
     */
    @Nullable
    public synchronized Activity getTopActivity() {
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    /**
     * A copy of the live activities, oldest first.
     */
    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(mActivityList);
    }

    /**
     * Finishes every live activity.
     */
    public void killAll() {
        List<Activity> activities;
        synchronized (this) {
            activities = new ArrayList<>(mActivityList);
            mActivityList.clear();
            mCurrentActivity = null;
        }
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
