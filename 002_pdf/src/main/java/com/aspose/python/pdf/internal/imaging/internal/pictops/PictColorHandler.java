/*
 * Copies the document's current color from the shared reader into the element when it is a
 * PageNode; the stream is not read, so the record's bytes are not consumed here, and any other
 * element type is left untouched.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.PageNode;

/**
 * Handles PICT color opcode implementation.
 */
public class PictColorHandler extends PictOpcodeHandler {
    @Override
    protected void execute(ReadStream stream, CdrReader reader, Element2 element, int size) {
        PageNode color = TypeChecks.tryCast(element, PageNode.class);
        if (color == null) {
            return;
        }
        color.setColor(reader.getDocument().getColor());
    }
}
