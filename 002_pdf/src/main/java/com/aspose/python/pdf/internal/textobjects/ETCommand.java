package com.aspose.python.pdf.internal.textobjects;

import com.aspose.python.pdf.internal.annotations.Command;

/** Ends a text object (ET). */
public class ETCommand extends Command {
    public ETCommand() {
        super("ET");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
