package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.Url;

/**
 * An error of a browsing context: its kind, message and name, the exception that tells it, and
 * where it happened (the address and the element concerned, when known).
 */
public class ErrorEvent {
    private final byte type;
    private final String message;
    private final String name;
    private final DOMException error;
    private final Url url;
    private final Element element;

    public ErrorEvent(byte type, String message, String name, DOMException error, Url url, Element element) {
        this.type = type;
        this.message = message;
        this.name = name;
        this.error = error;
        this.url = url;
        this.element = element;
    }

    public byte getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public DOMException getError() {
        return error;
    }

    public Url getUrl() {
        return url;
    }

    public Element getElement() {
        return element;
    }
}
