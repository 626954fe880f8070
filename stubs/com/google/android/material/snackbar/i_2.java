// Stand-in for Material's SnackbarManager, under the names that DemoSnackbarClickListener uses:
// b() the manager, a its lock, b its timeout handler, c the current record and d the next one.
// One snackbar shows at a time; the current one is dismissed once its duration has passed.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class i_2 {
    private static final int DISMISS_EVENT_TIMEOUT = 2;
    private static i_2 manager;

    public final Object a = new Object();
    public final Handler b = new Handler(Looper.getMainLooper(), message -> {
        timedOut((c_2) message.obj);
        return true;
    });
    public c_2 c;
    public c_2 d;

    /** The snackbar's side: shows or dismisses its view. */
    public interface b_2 {
        void show();

        void dismiss(int event);
    }

    /** A snackbar in the queue: its callback a and its duration b. */
    public static class c_2 {
        public final b_2 a;
        public int b;

        public c_2(int duration, b_2 callback) {
            this.b = duration;
            this.a = callback;
        }
    }

    public static synchronized i_2 b() {
        if (manager == null) {
            manager = new i_2();
        }
        return manager;
    }

    /** Whether callback's snackbar is the current one. */
    public boolean c(b_2 callback) {
        return c != null && c.a == callback;
    }

    /** Whether callback's snackbar is the next one. */
    public boolean d(b_2 callback) {
        return d != null && d.a == callback;
    }

    /** Dismisses record's snackbar once its duration has passed: -2 never, -1 short, 0 long. */
    public void g(c_2 record) {
        if (record.b == -2) {
            return;
        }
        int millis = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        b.removeCallbacksAndMessages(record);
        b.sendMessageDelayed(Message.obtain(b, 0, record), millis);
    }

    /** Dismisses record's snackbar for event. */
    public boolean a(c_2 record, int event) {
        b.removeCallbacksAndMessages(record);
        record.a.dismiss(event);
        return true;
    }

    /** Shows the next snackbar, if there is one. */
    public void h() {
        if (d != null) {
            c = d;
            d = null;
            c.a.show();
            g(c);
        }
    }

    void onDismissed(b_2 callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                h();
            }
        }
    }

    private void timedOut(c_2 record) {
        synchronized (a) {
            if (c == record || d == record) {
                a(record, DISMISS_EVENT_TIMEOUT);
            }
        }
    }
}
