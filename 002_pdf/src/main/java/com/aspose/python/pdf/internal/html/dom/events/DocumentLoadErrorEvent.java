/*
 * Builds an error event whose init dictionary carries only the given file name.
 */
package com.aspose.python.pdf.internal.html.dom.events;

public class DocumentLoadErrorEvent extends ErrorEvent {
    public DocumentLoadErrorEvent(final String fileName) {
        super(new ErrorEventInit() {
            {
                setFileName2(fileName);
            }
        });
    }
}
