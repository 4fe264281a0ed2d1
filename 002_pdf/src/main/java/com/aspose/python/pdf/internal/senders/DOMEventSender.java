package com.aspose.python.pdf.internal.senders;

import com.aspose.python.pdf.internal.html.dom.DOMObject;

/**
 * The DOM object that sent a change notification.
 */
public class DOMEventSender {
    private final DOMObject source;

    public DOMEventSender(DOMObject source) {
        this.source = source;
    }

    public DOMObject getSource() {
        return source;
    }
}
