package com.aspose.python.pdf.internal.markedcontent;

import com.aspose.python.pdf.internal.annotations.Command;

/** Begins a marked-content sequence with a property list (BDC). */
public class BDCCommand extends Command {
    public BDCCommand() {
        super("BDC");
    }

    @Override
    protected int getParameterCount() {
        return 2;
    }
}
