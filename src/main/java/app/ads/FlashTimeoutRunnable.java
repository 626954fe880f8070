package app.ads;

import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.FlashFullscreenActivity;

/**
 * The splash's UI-thread runnable, posted by FlashTimerTask when the wait ends.
 */
public final class FlashTimeoutRunnable implements Runnable {
    public final FlashFullscreenActivity activity;

    public FlashTimeoutRunnable(FlashFullscreenActivity flashFullscreenActivity) {
        this.activity = flashFullscreenActivity;
    }

    /**
     * Runs on the UI thread. goToNextScreen clears isAdPending, so a second run of this runnable
     * does nothing.
     */
    @Override
    public final void run() {
        // Only a splash that still waits moves on; an ad shown or failed has already decided.
        if (this.activity.isAdPending) {
            this.activity.goToNextScreen();
        }
    }
}
