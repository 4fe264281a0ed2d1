/*
 * Builds the MP operator, whose single operand is a tag; it marks a point without opening a
 * sequence, so no EMC pairs with it.
 */
package com.aspose.python.pdf.internal.markedcontent;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfName;

/** Marks a point in the content (MP). */
public class MarkedContentCommand extends Command {
    public MarkedContentCommand() {
        super("MP");
    }

    public MarkedContentCommand(PdfName tag) {
        super("MP", tag);
    }

    /**
     * Operand 0, the tag, read as a PDF name.
     */
    public PdfName getFirstOperand() {
        return name(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
