/*
 * Adds and removes listeners by event type, with overloads that take or omit a useCapture value,
 * all passed as strings.
 */
package com.aspose.python.pdf.internal.html.window;

public interface IEventListenerRegistry {
    void addEventListener(String type, String listener, String useCapture);

    void removeEventListener(String type, String listener, String useCapture);

    void addEventListener(String type, String listener);

    void removeEventListener(String type, String listener);
}
