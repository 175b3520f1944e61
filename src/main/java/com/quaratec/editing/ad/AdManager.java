package com.quaratec.editing.ad;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Decides whether full-screen ads may show: they need an enabled manager and a live host activity.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    // Weak, so the manager never keeps a closed activity alive.
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private boolean enabled = true;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        Activity host = activity.get();
        return enabled && host != null && !host.isFinishing();
    }
}
