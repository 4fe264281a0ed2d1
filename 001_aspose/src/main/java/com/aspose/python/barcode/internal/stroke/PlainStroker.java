/*
 * Keeps all of AbstractStroker's behaviour, so every path item stays buffered until flush writes
 * it out.
 */
package com.aspose.python.barcode.internal.stroke;

import com.aspose.python.barcode.internal.render.Region;

public class PlainStroker extends AbstractStroker {
    public PlainStroker(float width, Region sink, int leftStyle, int rightStyle, int joinStyle) {
        super(width, sink, leftStyle, rightStyle, joinStyle);
    }
}
