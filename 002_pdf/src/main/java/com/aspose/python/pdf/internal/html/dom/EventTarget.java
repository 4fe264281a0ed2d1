/*
 * Lets a DOM object register, remove and fire event listeners, kept in one EventListenerMap that
 * the constructor creates for each instance. Every public add or remove overload funnels into a
 * private method that hands the type, the listener and an EventListenerOptions object to the map.
 * The boolean overloads set only the options' capture flag, and the two-argument forms pass false
 * for it. DOMEventHandler callbacks are wrapped in a DOMEventHandlerListener first. Dispatch lets
 * the event run with this object as its target, and disposal releases the map.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.events.DOMEventHandler;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.html.dom.events.IEventListener;
import com.aspose.python.pdf.internal.html.dom.events.IEventTarget;
import com.aspose.python.pdf.internal.ms.System.Disposable;

@DOMObjectAttribute()
@DOMNameAttribute(name = "EventTarget")
public class EventTarget extends DOMObject implements IEventTarget, Disposable {
    /**
     * The field is public and non-final, so outside code can read or reassign it. Listeners
     * already registered stay only in the map instance they were added to.
     */
    public com.aspose.python.pdf.internal.html.dom.events.EventListenerMap EventMap;

    protected EventTarget() {
        EventMap = new com.aspose.python.pdf.internal.html.dom.events.EventListenerMap(this);
    }

    public void addEventListener(String type, DOMEventHandler handler, boolean useCapture) {
        com.aspose.python.pdf.internal.html.dom.events.EventListenerOptions options = new com.aspose.python.pdf.internal.html.dom.events.EventListenerOptions();
        options.setCapture(useCapture);
        addEventListener(type, handler, options);
    }

    @Override
    public void addEventListener(String type, IEventListener listener) {
        addEventListener(type, listener, false);
    }

    @Override
    public void addEventListener(String type, IEventListener listener, boolean useCapture) {
        com.aspose.python.pdf.internal.html.dom.events.EventListenerOptions options = new com.aspose.python.pdf.internal.html.dom.events.EventListenerOptions();
        options.setCapture(useCapture);
        addEventListener(type, listener, options);
    }

    public void addEventListener(String type, DOMEventHandler handler, com.aspose.python.pdf.internal.html.dom.events.EventListenerOptions options) {
        addEventListener(type, new com.aspose.python.pdf.internal.handlers.DOMEventHandlerListener(handler), options);
    }

    /**
     * All four public add overloads end here, so this is the only place the class writes listeners
     * into the map.
     */
    private void addEventListener(String type, IEventListener listener, com.aspose.python.pdf.internal.html.dom.events.EventListenerOptions options) {
        EventMap.addListener(type, listener, options);
    }

    public void removeEventListener(String type, DOMEventHandler handler, boolean useCapture) {
        removeEventListener(type, new com.aspose.python.pdf.internal.handlers.DOMEventHandlerListener(handler), useCapture);
    }

    @Override
    public void removeEventListener(String type, IEventListener listener) {
        removeEventListener(type, listener, false);
    }

    @Override
    public void removeEventListener(String type, IEventListener listener, boolean useCapture) {
        com.aspose.python.pdf.internal.html.dom.events.EventListenerOptions options = new com.aspose.python.pdf.internal.html.dom.events.EventListenerOptions();
        options.setCapture(useCapture);
        removeEventListener(type, listener, options);
    }

    /**
     * All three public remove overloads end here, with the capture flag carried inside the options
     * object.
     */
    private void removeEventListener(String type, IEventListener listener, com.aspose.python.pdf.internal.html.dom.events.EventListenerOptions options) {
        EventMap.removeListener(type, listener, options);
    }

    @Override
    public boolean dispatchEvent(Event ev) {
        // A null event returns false instead of throwing, and the listener map is never touched.
        if (ev == null) {
            return false;
        }

        // The event's own dispatch does the work with this object as its target, and its result is
        // returned unchanged.
        return ev.dispatch(this);
    }


    @Override
    public void dispose() {
        dispose(true);
    }

    /**
     * Only a true flag disposes the map, and a false flag does nothing here. The public dispose
     * always passes true.
     */
    protected void dispose(boolean disposing) {
        if (disposing) {
            EventMap.dispose();
        }
    }
}
