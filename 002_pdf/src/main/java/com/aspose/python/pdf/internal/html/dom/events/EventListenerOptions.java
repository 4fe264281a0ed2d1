package com.aspose.python.pdf.internal.html.dom.events;

/**
 * How a listener is registered: for the capture phase, for one call only, or as passive (it may
 * not cancel the event).
 */
public class EventListenerOptions {
    private boolean capture;
    private boolean once;
    private boolean passive;

    public boolean getCapture() {
        return capture;
    }

    public void setCapture(boolean value) {
        capture = value;
    }

    public boolean getOnce() {
        return once;
    }

    public void setOnce(boolean value) {
        once = value;
    }

    public boolean getPassive() {
        return passive;
    }

    public void setPassive(boolean value) {
        passive = value;
    }
}
