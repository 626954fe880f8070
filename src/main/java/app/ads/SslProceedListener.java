package app.ads;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button that lets the WebView proceed past an SSL error.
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
        // Continues loading despite the SSL error; the handler must not already have been
        // answered.
        sslErrorHandler.proceed();
    }
}
