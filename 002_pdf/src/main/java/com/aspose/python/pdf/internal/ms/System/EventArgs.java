package com.aspose.python.pdf.internal.ms.System;

/**
 * The base of the data an event passes to its handlers; Empty stands for an event without data.
 */
public class EventArgs {
    public static final EventArgs Empty = new EventArgs();

    public EventArgs() {
    }
}
