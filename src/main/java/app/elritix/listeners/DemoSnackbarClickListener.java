/*
 * Shows a fixed, long-duration snackbar with no action whenever the attached view is clicked.
 * onClick first climbs the clicked view's parent chain to pick a host group. It then inflates a
 * content layout, chosen by whether the theme defines both snackbar content style attributes, and
 * builds the Snackbar around it. Finally it queues the snackbar with the shared SnackbarManager
 * under its lock, so the snackbar either refreshes, replaces or waits behind the one already
 * showing. The listener holds no state, so the single INSTANCE can serve any number of views.
 */
package app.elritix.listeners;

import android.content.Context;
import android.content.res.TypedArray;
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
import com.google.android.material.snackbar.SnackbarManager;

public final class DemoSnackbarClickListener implements View.OnClickListener {
    public static final DemoSnackbarClickListener INSTANCE = new DemoSnackbarClickListener();

    @Override
    public final void onClick(View view) {
        // Walk up to a CoordinatorLayout, or else the content frame, to host the snackbar
        ViewGroup parentGroup = null;
        // A CoordinatorLayout or the content frame ends the walk at once. Any other FrameLayout
        // only overwrites the fallback, so the last one met on the way up wins. For example,
        // button → FrameLayout A → LinearLayout → FrameLayout B (not content) → root ends with B.
        // A null view skips straight to the check below.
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
        // Reached when no CoordinatorLayout or FrameLayout lies on the chain, including when
        // onClick is given null.
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray array = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
        int firstResourceId = array.getResourceId(0, -1);
        int secondResourceId = array.getResourceId(1, -1);
        array.recycle();
        // getResourceId returns -1 for a missing attribute, so the mtrl layout is used only when
        // both attributes resolve; otherwise the design layout is inflated.
        boolean hasMaterialStyles = firstResourceId != -1 && secondResourceId != -1;
        // attachToRoot is false, so parentGroup only supplies layout params here and the inflated
        // view is not added to it.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(hasMaterialStyles
                ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parentGroup, false);
        // The content layout is passed twice, as the content view and as the content view
        // callback.
        Snackbar make = new Snackbar(context, parentGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout) make.view.getChildAt(0)).getMessageView().setText("Replace with your own action");
        // The duration is set before getDuration() reads it below, so the order of these lines
        // matters.
        make.duration = Snackbar.LENGTH_LONG;
        TextView actionView = ((SnackbarContentLayout) make.view.getChildAt(0)).getActionView();
        // Hiding the action view and clearing hasAction leaves a snackbar that shows only its
        // message.
        actionView.setVisibility(View.GONE);
        actionView.setOnClickListener(null);
        make.hasAction = false;
        SnackbarManager manager = SnackbarManager.getInstance();
        int duration = make.getDuration();
        SnackbarManager.Callback callback = make.managerCallback;
        synchronized (manager.lock) {
            // When the same callback is already showing, only its duration changes and its timeout
            // is rescheduled from now.
            if (manager.isCurrentSnackbarLocked(callback)) {
                SnackbarManager.SnackbarRecord record = manager.currentSnackbar;
                record.duration = duration;
                manager.handler.removeCallbacksAndMessages(record);
                manager.scheduleTimeoutLocked(manager.currentSnackbar);
            } else {
                if (manager.isNextSnackbarLocked(callback)) {
                    manager.nextSnackbar.duration = duration;
                } else {
                    manager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, callback);
                }
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                // If nothing is showing, or if the current snackbar cannot be cancelled with
                // dismiss event 4, the slot is cleared and the queued record is shown at once.
                // Otherwise it stays in nextSnackbar.
                if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                    manager.currentSnackbar = null;
                    manager.showNextSnackbarLocked();
                }
            }
        }
    }
}
