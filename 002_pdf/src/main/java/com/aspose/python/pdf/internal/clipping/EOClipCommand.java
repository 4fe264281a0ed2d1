package com.aspose.python.pdf.internal.clipping;

import com.aspose.python.pdf.internal.annotations.Command;

/** Clips to the path, even-odd rule (W*). */
public class EOClipCommand extends Command {
    public EOClipCommand() {
        super("W*");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }
}
