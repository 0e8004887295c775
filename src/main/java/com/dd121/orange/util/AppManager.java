/*
 * Tracks open activities in one shared stack, in the order they were added, and copies the stack's
 * size into count after every change. currentActivity reads the top of the stack, and the two
 * finish methods close activities and take them off it.
 */
package com.dd121.orange.util;

import android.app.Activity;

import com.dd121.orange.ui.account.LoginActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities; count is how many there are.
 */
public class AppManager {

    private static AppManager mInstance;

    private final Stack<Activity> mActivityStack = new Stack<>();

    public int count;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (mInstance == null) {
            mInstance = new AppManager();
        }
        return mInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
        count = mActivityStack.size();
    }

    public void removeActivity(Activity activity) {
        // Stack.remove drops only the first equal entry, so an activity that was added twice stays
        // in the stack once.
        mActivityStack.remove(activity);
        count = mActivityStack.size();
    }

    /**
     * The activity added last, or null when none is open.
     */
    public Activity currentActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    /**
     * Finishes every open activity except the login screen.
     */
    public void finishNOTLoginActivity() {
        // Loops over a copy because removeActivity changes the stack during the loop. The login
        // screens stay, so count ends as the number of login activities still open.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (!(activity instanceof LoginActivity)) {
                activity.finish();
                removeActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            activity.finish();
        }
        mActivityStack.clear();
        count = 0;
    }
}
