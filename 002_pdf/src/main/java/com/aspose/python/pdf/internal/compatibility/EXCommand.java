/*
 * Represents the EX operator, which closes a compatibility section. It takes no operands.
 */
package com.aspose.python.pdf.internal.compatibility;

import com.aspose.python.pdf.internal.annotations.Command;

/** Ends a compatibility section (EX). */
public class EXCommand extends Command {
    public EXCommand() {
        super("EX");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
