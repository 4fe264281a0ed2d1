/*
 * Turns a DOM object's PropertyChanged event into subscriptions. subscribe adds one listener per
 * handler that rewraps each change as a ChangedEventArgs naming the property, and the returned
 * Disposable removes that same listener.
 */
package com.aspose.python.pdf.internal.observable;

import com.aspose.python.pdf.internal.componentmodel.PropertyChangedEventArgs;
import com.aspose.python.pdf.internal.componentmodel.PropertyChangedEventHandler;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.senders.DOMEventSender;

/**
 * Observes the property changes of DOM objects.
 */
public final class ObservableHelper {
    private ObservableHelper() {
    }

    public static Observable observe(DOMObject source) {
        return new Observable(source);
    }

    /**
     * The property changes of one DOM object; each subscription lasts until it is disposed.
     */
    public static final class Observable {
        private final DOMObject source;

        Observable(DOMObject source) {
            this.source = source;
        }

        public Disposable subscribe(final Action<ChangedEventArgs<DOMEventSender>> handler) {
            // The listener is held in a final local so that dispose removes this exact instance
            // and leaves other subscriptions on the source in place.
            final PropertyChangedEventHandler listener = new PropertyChangedEventHandler() {
                @Override
                public void invoke(Object sender, PropertyChangedEventArgs e) {
                    // The event's own sender is not used; each change gets a new DOMEventSender
                    // around the observed source.
                    handler.invoke(new ChangedEventArgs<DOMEventSender>(new DOMEventSender(source), e.getPropertyName()));
                }
            };
            source.PropertyChanged.add(listener);
            return new Disposable() {
                @Override
                public void dispose() {
                    source.PropertyChanged.remove(listener);
                }
            };
        }
    }
}
