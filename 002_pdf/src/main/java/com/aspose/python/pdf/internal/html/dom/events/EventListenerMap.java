/*
 * Keeps, for one owning event target, a list of registered listeners per event type and a separate
 * list of supported type names. register and add fill the supported types without duplicates.
 * addListener and removeListener edit the list for one type, matching an entry by listener
 * equality and capture flag, and getListeners hands out that list. Both lists keep insertion
 * order. dispose empties the listener map but leaves the supported types.
 */
package com.aspose.python.pdf.internal.html.dom.events;

import com.aspose.python.pdf.internal.html.dom.EventTarget;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * The event listeners of one event target by event type, in registration order, and the event
 * types the target supports. A listener is registered once per type and capture flag, as the DOM
 * asks.
 */
public class EventListenerMap implements Disposable {
    private final EventTarget owner;
    /**
     * Maps each event type to its entries. A type gets its list on its first addListener and keeps
     * it, even once it is empty, until dispose.
     */
    private final HashDictionary<String, GenericList<EventListenerEntry>> listeners = new HashDictionary<String, GenericList<EventListenerEntry>>();
    /**
     * The supported types in registration order. supports checks only this list, whether or not a
     * listener is registered for the type.
     */
    private final GenericList<String> types = new GenericList<String>();

    public EventListenerMap(EventTarget owner) {
        this.owner = owner;
    }

    public EventTarget getOwner() {
        return owner;
    }

    /**
     * Records the event types the target supports.
     */
    public void register(String... eventTypes) {
        for (String type : eventTypes) {
            if (!types.containsItem(type))
                types.addItem(type);
        }
    }

    /**
     * Does the same as register.
     */
    public void add(String... eventTypes) {
        register(eventTypes);
    }

    public boolean supports(String eventType) {
        return types.containsItem(eventType);
    }

    public void addListener(String type, IEventListener listener, EventListenerOptions options) {
        // A null listener is ignored. options is read without a check, so it must not be null.
        if (listener == null)
            return;
        GenericList<EventListenerEntry> entries;
        if (listeners.containsKey(type)) {
            entries = listeners.get_Item(type);
        } else {
            entries = new GenericList<EventListenerEntry>();
            listeners.set_Item(type, entries);
        }
        // A second registration with an equal listener and the same capture flag is dropped, so
        // its once and passive values never replace those of the first. The same listener
        // registered with capture true and with capture false gives two entries.
        for (int i = 0; i < entries.size(); i++) {
            EventListenerEntry entry = entries.get_Item(i);
            if (entry.getListener().equals(listener) && entry.isCapture() == options.getCapture())
                return;
        }
        entries.addItem(new EventListenerEntry(listener, options.getCapture(), options.getOnce(), options.getPassive()));
    }

    public void removeListener(String type, IEventListener listener, EventListenerOptions options) {
        if (listener == null || !listeners.containsKey(type))
            return;
        GenericList<EventListenerEntry> entries = listeners.get_Item(type);
        for (int i = 0; i < entries.size(); i++) {
            EventListenerEntry entry = entries.get_Item(i);
            if (entry.getListener().equals(listener) && entry.isCapture() == options.getCapture()) {
                // Set before the entry leaves the list, so anyone still holding it can see through
                // isRemoved that it was taken out.
                entry.removed = true;
                // removeAt shifts the later entries down. The return right after it means no index
                // is skipped, and at most one entry goes, which is all addListener allows.
                entries.removeAt(i);
                return;
            }
        }
    }

    /**
     * The listeners of the type in registration order (empty when there are none).
     */
    public GenericList2<EventListenerEntry> getListeners(String type) {
        // When the type has entries, the stored list itself comes back, not a copy, so changes to
        // it change the map. Otherwise a fresh empty list is returned that is not stored.
        if (!listeners.containsKey(type))
            return new GenericList<EventListenerEntry>();
        return listeners.get_Item(type);
    }

    @Override
    public void dispose() {
        listeners.clear();
    }

    /**
     * One registration of a listener.
     */
    public static class EventListenerEntry {
        private final IEventListener listener;
        private final boolean capture;
        private final boolean once;
        private final boolean passive;
        /**
         * Package-private and not final; only removeListener sets it, and only to true.
         */
        boolean removed;

        public EventListenerEntry(IEventListener listener, boolean capture, boolean once, boolean passive) {
            this.listener = listener;
            this.capture = capture;
            this.once = once;
            this.passive = passive;
        }

        public IEventListener getListener() {
            return listener;
        }

        public boolean isCapture() {
            return capture;
        }

        public boolean isOnce() {
            return once;
        }

        public boolean isPassive() {
            return passive;
        }

        public boolean isRemoved() {
            return removed;
        }
    }
}
