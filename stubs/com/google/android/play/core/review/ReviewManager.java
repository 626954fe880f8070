// Stand-in for Play's in-app review manager (no store service is rebuilt): a review is granted
// only where the Play Store app is installed; its tasks complete on the main thread.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import app.listeners.Task;

/**
 * A class in this stub; in Play Core, ReviewManager is an interface.
 */
public final class ReviewManager {
    private final Context context;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        Task<ReviewInfo> task = new Task<>();
        mainThread.post(() -> {
            try {
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
                task.setResult(new ReviewInfo());
            } catch (PackageManager.NameNotFoundException e) {
                task.setException(e);
            }
        });
        return task;
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Task<Void> task = new Task<>();
        mainThread.post(() -> {
            if (reviewInfo == null) {
                task.setException(new IllegalArgumentException("No ReviewInfo: the review was not requested or not granted"));
            } else {
                task.setResult(null);
            }
        });
        return task;
    }
}
