/*
 * Abstract source whose subclasses return an OffsetStream container.
 */
package com.aspose.python.pdf.internal.graphics;

public abstract class StreamContainerProvider {
    public abstract OffsetStream getStreamContainer();
}
