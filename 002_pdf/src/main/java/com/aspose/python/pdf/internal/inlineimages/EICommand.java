/*
 * Gives the inline image's closing operator, EI, a command type that takes no operands.
 */
package com.aspose.python.pdf.internal.inlineimages;

import com.aspose.python.pdf.internal.annotations.Command;

/** Ends an inline image (EI). */
public class EICommand extends Command {
    public EICommand() {
        super("EI");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
