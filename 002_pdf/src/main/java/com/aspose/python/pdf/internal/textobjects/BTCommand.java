package com.aspose.python.pdf.internal.textobjects;

import com.aspose.python.pdf.internal.annotations.Command;

/** Begins a text object (BT). */
public class BTCommand extends Command {
    public BTCommand() {
        super("BT");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
