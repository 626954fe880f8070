/*
 * Dialog click handler for a WebView SSL error that refuses the failing page by cancelling the
 * stored SslErrorHandler.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SslCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslCancelListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SslErrorHandler sslErrorHandler = this.handler;
        Intrinsics.checkNotNullParameter(sslErrorHandler, "$sslErrorHandler");
        // The button index i is ignored, so any button this listener is attached to cancels.
        sslErrorHandler.cancel();
    }
}
