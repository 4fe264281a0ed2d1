/*
 * Builds the EMC operator, which closes the innermost open BDC or BMC sequence and takes no
 * operands.
 */
package com.aspose.python.pdf.internal.markedcontent;

import com.aspose.python.pdf.internal.annotations.Command;

/** Ends a marked-content sequence (EMC). */
public class EMCCommand extends Command {
    public EMCCommand() {
        super("EMC");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
