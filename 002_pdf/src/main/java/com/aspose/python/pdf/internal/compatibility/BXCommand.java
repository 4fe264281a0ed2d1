/*
 * Represents the BX operator, which opens a compatibility section. It takes no operands.
 */
package com.aspose.python.pdf.internal.compatibility;

import com.aspose.python.pdf.internal.annotations.Command;

/** Begins a compatibility section (BX). */
public class BXCommand extends Command {
    public BXCommand() {
        super("BX");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
