package com.aspose.python.pdf.internal.observers;

import com.aspose.python.pdf.internal.html.dom.mutations.MutationObserver;
import com.aspose.python.pdf.internal.html.dom.mutations.MutationObserverInit;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

/**
 * The mutation observers registered on a node, with the options of each registration. A
 * transient registration (made on a node removed from an observed subtree) remembers the
 * registration it was copied from.
 */
public class RegisteredObserverList implements IEnumerable<RegisteredObserverList.RegisteredObserver> {
    private final GenericList<RegisteredObserver> items = new GenericList<RegisteredObserver>();

    public void add(MutationObserver observer, MutationObserverInit options) {
        items.addItem(new RegisteredObserver(observer, options, null));
    }

    public void add(RegisteredObserver registered) {
        items.addItem(registered);
    }

    public void addTransientObserver(MutationObserver observer, MutationObserverInit options, RegisteredObserver source) {
        items.addItem(new RegisteredObserver(observer, options, source));
    }

    /**
     * Removes every registration of the observer.
     */
    public void remove(MutationObserver observer) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get_Item(i).observer == observer)
                items.removeAt(i);
        }
    }

    /**
     * Removes the transient registrations of the observer (the ones copied from an ancestor).
     */
    public void removeTransient(MutationObserver observer) {
        for (int i = items.size() - 1; i >= 0; i--) {
            RegisteredObserver registered = items.get_Item(i);
            if (registered.observer == observer && registered.source != null)
                items.removeAt(i);
        }
    }

    public int size() {
        return items.size();
    }

    @Override
    public Enumerator<RegisteredObserver> iterator() {
        return items.iterator();
    }

    public static class RegisteredObserver {
        public final MutationObserver observer;
        public final MutationObserverInit options;
        public final RegisteredObserver source;

        public RegisteredObserver(MutationObserver observer, MutationObserverInit options, RegisteredObserver source) {
            this.observer = observer;
            this.options = options;
            this.source = source;
        }
    }
}
