// Stand-in for Material's Snackbar, with the members of it that DemoSnackbarClickListener uses,
// under Material's names. Shown, it sits in its parent.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Snackbar {
    public static final int LENGTH_LONG = 0;
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {android.R.attr.buttonStyle, android.R.attr.textViewStyle};

    public final ViewGroup view;
    public int duration;
    public boolean hasAction;
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            parent.addView(view);
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(view);
            SnackbarManager.getInstance().onDismissed(this);
        }
    };
    private final ViewGroup parent;

    /**
     * contentViewCallback is ignored here, while in Material it drives the animation that brings
     * the content in and out.
     */
    public Snackbar(Context context, ViewGroup parent, View content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        this.view = new FrameLayout(context);
        this.view.addView(content);
    }

    public int getDuration() {
        return duration;
    }
}
