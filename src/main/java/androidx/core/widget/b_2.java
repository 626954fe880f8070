package androidx.core.widget;

import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.FlashFullscreenActivity;

/**
 * The splash's UI-thread runnable, posted by FlashTimerTask when the wait ends.
 */
public final class b_2 implements Runnable {
    public final FlashFullscreenActivity activity;

    public b_2(FlashFullscreenActivity flashFullscreenActivity) {
        this.activity = flashFullscreenActivity;
    }

    @Override
    public final void run() {
        int initMarker = FlashFullscreenActivity.initMarker;
        // Only a splash that still waits moves on; an ad shown or failed has already decided.
        if (this.activity.isAdPending) {
            this.activity.goToNextScreen();
        }
    }
}
