package com.aspose.python.pdf.internal.imaging.internal.graphicsstate;

import com.aspose.python.pdf.internal.elements.Element2;

/**
 * A CDR clip record. The reader attaches it to the open container that precedes it (as it does a
 * polygon) and does not draw it as an object of its own.
 */
public class ClipObject extends Element2 {
}
