package app.elritix.listeners;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.ui.R;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.i_2;

import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.elritix.DictionaryActivity;

/**
 * Shared stateless listener that shows a placeholder snackbar with no action, hosted by the
 * nearest suitable ancestor of the clicked view.
 */
public final class DemoSnackbarClickListener implements View.OnClickListener {
    public static final DemoSnackbarClickListener INSTANCE = new DemoSnackbarClickListener();

    @Override
    public final void onClick(View view) {
        int marker = DictionaryActivity.companionMarker;
        int[] styleAttrs = Snackbar.t;
        // Walk up to a CoordinatorLayout, or else the content frame, to host the snackbar
        ViewGroup parentGroup = null;
        // A CoordinatorLayout or the content frame ends the search at once; any other FrameLayout
        // is kept as a fallback and replaced by one found higher up.
        do {
            if (view instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                parentGroup = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
            }
        } while (view != null);
        // Reached only when no ancestor, and not the view itself, is a CoordinatorLayout or
        // FrameLayout.
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray array = context.obtainStyledAttributes(Snackbar.t);
        int firstResourceId = array.getResourceId(0, -1);
        int secondResourceId = array.getResourceId(1, -1);
        array.recycle();
        // Both theme attributes must resolve (not -1) to use the Material layout; otherwise the
        // older design layout is inflated.
        boolean hasMaterialStyles = firstResourceId != -1 && secondResourceId != -1;
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(hasMaterialStyles
                ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parentGroup, false);
        Snackbar make = new Snackbar(context, parentGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout) make.c.getChildAt(0)).getMessageView().setText("Replace with your own action");
        // The duration field is set to 0 before i() reads it below, so the order of these lines
        // matters.
        make.e = 0;
        TextView actionView = ((SnackbarContentLayout) make.c.getChildAt(0)).getActionView();
        TextUtils.isEmpty("Action");
        actionView.setVisibility(8);
        actionView.setOnClickListener(null);
        make.s = false;
        i_2 manager = i_2.b();
        int duration = make.i();
        i_2.b_2 callback = make.m;
        // All queue changes happen under the manager lock; if this snackbar is already current its
        // timeout is reset, otherwise it becomes the next one.
        synchronized (manager.a) {
            if (manager.c(callback)) {
                i_2.c_2 record = manager.c;
                record.b = duration;
                manager.b.removeCallbacksAndMessages(record);
                manager.g(manager.c);
            } else {
                if (manager.d(callback)) {
                    manager.d.b = duration;
                } else {
                    manager.d = new i_2.c_2(duration, callback);
                }
                i_2.c_2 current = manager.c;
                // The current snackbar is cleared and the next shown only when there is none or
                // the call with argument 4 returns false.
                if (current == null || !manager.a(current, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }
    }
}
