/*
 * Gives the inline image's opening operator, BI, a command type that takes no operands.
 */
package com.aspose.python.pdf.internal.inlineimages;

import com.aspose.python.pdf.internal.annotations.Command;

/** Begins an inline image (BI). */
public class InlineImageCommand extends Command {
    public InlineImageCommand() {
        super("BI");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
