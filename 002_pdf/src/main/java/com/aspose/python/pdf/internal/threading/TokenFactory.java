package com.aspose.python.pdf.internal.threading;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The interrupt monitor of image operations: a cancellation token that a caller hands to an image
 * (or makes current for its thread) and cancels to interrupt the operation running on it. The
 * token current on a thread is what the decoders and encoders poll.
 */
public class TokenFactory implements CancellationToken {
    private static final ThreadLocal<CancellationToken> current = new ThreadLocal<CancellationToken>();

    private final AtomicBoolean cancelled = new AtomicBoolean();

    public TokenFactory() {
    }

    @Override
    public boolean isCancellationRequested() {
        return cancelled.get();
    }

    @Override
    public boolean isCancelled() {
        return cancelled.get();
    }

    @Override
    public void cancel() {
        cancelled.set(true);
    }

    public void interrupt() {
        cancel();
    }

    public boolean isInterrupted() {
        return cancelled.get();
    }

    /**
     * The token current on this thread, or null when none was set.
     */
    public static CancellationToken getCurrent() {
        return current.get();
    }

    public static void setCurrent(CancellationToken value) {
        if (value == null) {
            current.remove();
        } else {
            current.set(value);
        }
    }

    /**
     * The token current on this thread; when none was set, a new one that nobody cancels.
     */
    public static CancellationToken current() {
        CancellationToken token = current.get();
        return token != null ? token : new TokenFactory();
    }

    public static CancellationToken getToken() {
        return current();
    }

    public static CancellationToken getCurrentToken() {
        return current();
    }

    public static CancellationToken createToken() {
        return current();
    }
}
