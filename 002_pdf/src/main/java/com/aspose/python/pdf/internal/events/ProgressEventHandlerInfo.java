package com.aspose.python.pdf.internal.events;

import com.aspose.python.pdf.internal.graphics.AsyncAction;
import com.aspose.python.pdf.internal.runtime.InvokeArgument;

/**
 * The progress of one operation: its event handler, the maximum number of steps and the position
 * reached. Each report hands the handler this object (as the argument's value), with the event
 * that was reported.
 */
public class ProgressEventHandlerInfo {
    private AsyncAction handler;
    private int maximum;
    private int position;
    private ProgressEvent eventType = ProgressEvent.Initialization;

    protected ProgressEventHandlerInfo(int maximum) {
        this.maximum = maximum;
    }

    public static ProgressEventHandlerInfo create(int maximum) {
        return new ProgressEventHandlerInfo(maximum);
    }

    public AsyncAction getHandler() {
        return handler;
    }

    public void setHandler(AsyncAction value) {
        handler = value;
    }

    public void setProgressHandler(AsyncAction value) {
        handler = value;
    }

    public void setEventHandler(AsyncAction value) {
        handler = value;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int value) {
        maximum = value;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int value) {
        position = value;
    }

    /**
     * The event last reported.
     */
    public ProgressEvent getEventType() {
        return eventType;
    }

    /**
     * Moves one step on (up to the maximum) and reports the event. Returns false when there is
     * no handler.
     */
    public boolean reportEvent(ProgressEvent event) {
        return reportEventAt(event, Math.min(position + 1, maximum));
    }

    /**
     * Reports the event at the given position. Returns false when there is no handler.
     */
    public boolean reportEventAt(ProgressEvent event, int at) {
        position = at;
        eventType = event;
        if (handler == null) {
            return false;
        }
        handler.invoke(new InvokeArgument(this, this));
        return true;
    }

    public void raise(ProgressEvent event) {
        reportEvent(event);
    }
}
