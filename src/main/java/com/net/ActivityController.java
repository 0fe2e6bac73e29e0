package com.net;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open screens, oldest first. */
public class ActivityController {

    private static final ActivityController inst = new ActivityController();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityController getInst() {
        return inst;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open screen. */
    public void releaseAllAcitivities() {
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
        activities.clear();
    }

    /** Finishes the screens above the newest one of class cls, and that one too when includeIt. */
    public void finishToActivity(Class<?> cls, boolean includeIt) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (a.getClass() == cls) {
                if (includeIt) {
                    a.finish();
                    activities.remove(i);
                }
                return;
            }
            a.finish();
            activities.remove(i);
        }
    }
}
