package com.aspose.python.pdf.internal.imaging.internal.disposal;

import java.lang.ref.Cleaner;

/**
 * Holds a DisposeAction for an owner whose close and dispose are kept from the caller, and runs
 * the action once the holder (and so its owner, the only one that references it) is no longer
 * reachable. The action must not reference the holder or the owner.
 */
public final class ArrayConverter {
    private static final Cleaner cleaner = Cleaner.create();

    public ArrayConverter(DisposeAction action) {
        cleaner.register(this, new ActionRunner(action));
    }

    /**
     * Static, so that it keeps no reference to the holder it cleans up after.
     */
    private static final class ActionRunner implements Runnable {
        private final DisposeAction action;

        ActionRunner(DisposeAction action) {
            this.action = action;
        }

        @Override
        public void run() {
            action.deleteFiles();
        }
    }
}
