// Stand-in for Material's Snackbar, under the member names that DemoSnackbarClickListener uses:
// t the content style attributes, c the snackbar's view, e its duration, s whether it has an
// action, m its callback from the manager (i_2), i() the duration. Shown, it sits in its parent.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Snackbar {
    public static final int[] t = {android.R.attr.buttonStyle, android.R.attr.textViewStyle};

    public final ViewGroup c;
    public int e;
    public boolean s;
    public final i_2.b_2 m = new i_2.b_2() {
        @Override
        public void show() {
            parent.addView(c);
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(c);
            i_2.b().onDismissed(this);
        }
    };
    private final ViewGroup parent;

    public Snackbar(Context context, ViewGroup parent, View content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        this.c = new FrameLayout(context);
        this.c.addView(content);
    }

    public int i() {
        return e;
    }
}
