package com.aspose.python.pdf.internal.lifetime;

import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Makes disposables from actions.
 */
public final class Disposables {
    private Disposables() {
    }

    /**
     * A disposable that runs the action (with a null argument) when first disposed.
     */
    public static Disposable create(final Action action) {
        return new Disposable() {
            private boolean disposed;

            @Override
            public void dispose() {
                if (disposed)
                    return;
                disposed = true;
                action.invoke(null);
            }
        };
    }
}
