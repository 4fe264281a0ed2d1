package com.aspose.python.pdf.internal.observable;

import com.aspose.python.pdf.internal.ms.System.Action;

/**
 * Makes change handlers from actions.
 */
public final class EventHandlers {
    private EventHandlers() {
    }

    /**
     * A change handler that runs the action for each change.
     */
    public static <T> Action<ChangedEventArgs<T>> wrap(Action<ChangedEventArgs<T>> action) {
        return action;
    }
}
