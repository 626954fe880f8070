package app.ads;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button for a WebView SSL error: it refuses the page whose certificate failed validation.
 */
public final class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SslErrorHandler sslErrorHandler = this.handler;
        Intrinsics.checkNotNullParameter(sslErrorHandler, "$sslErrorHandler");
        // Stops loading over a connection whose certificate failed validation; the handler must not
        // already have been answered.
        sslErrorHandler.cancel();
    }
}
