package com.aspose.python.pdf.internal.imaging.internal.shapes2;

/**
 * Thrown by an element visitor to stop visiting the rest of a page; the page still gets its
 * endPage, and whoever started the visit keeps what was done so far.
 */
public class RenderStopException extends RuntimeException {
    public RenderStopException() {
        super("Rendering was stopped.");
    }
}
