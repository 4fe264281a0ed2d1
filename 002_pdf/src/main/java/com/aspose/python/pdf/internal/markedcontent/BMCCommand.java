/*
 * Builds the BMC operator, which takes one operand: the tag of the sequence it opens.
 */
package com.aspose.python.pdf.internal.markedcontent;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfName;

/** Begins a marked-content sequence (BMC). */
public class BMCCommand extends Command {
    public BMCCommand() {
        super("BMC");
    }

    public BMCCommand(PdfName tag) {
        super("BMC", tag);
    }

    /**
     * Operand 0 read as a PDF name.
     */
    public PdfName getName() {
        return name(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
