/*
 * Reacts to star changes on SureToExitActivity's rating bar: a rating of 4 or more sends the user
 * on to rateApp(), and every change shows a thank-you toast.
 */
package app.ads;

import android.widget.RatingBar;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import garbefen.kiswahilidictionary.englishtoswahilidictionary.R;
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.SureToExitActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final SureToExitActivity activity;

    public RatingChangeListener(SureToExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		SureToExitActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// The threshold is inclusive, so 4.0 calls rateApp() while 3.5 does not; fromUser is not
		// checked.
		if (rating >= 4.0f) {
			activity.rateApp();
		}
		Toast.makeText(activity, activity.getString(R.string.thank_you_for_feedback), 1).show();
    }
}
