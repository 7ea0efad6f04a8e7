package com.dalvoto.app.hxadistribution.util;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    /*
     * The minimum interval for click action to be performed
     * Default set to 0.8secs
     * */
    private static final long MIN_CLICK_INTERVAL = 800;

    /*
     * The last accepted click time of view
     * Default set to 0
     * */
    private long mLastClickTime = 0;

    /**
     * Final, so subclasses handle clicks through onSingleClick and cannot skip the throttle.
     */
    @Override
    public final void onClick(View view) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;

        // if click is fast ignore
        if (elapsedTime < MIN_CLICK_INTERVAL)
            return;

        // Only accepted clicks restart the 800 ms window. Uptime ignores wall-clock changes.
        mLastClickTime = SystemClock.uptimeMillis();
        onSingleClick(view);
    }

    public abstract void onSingleClick(View v);
}
