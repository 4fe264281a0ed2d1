package com.aspose.python.pdf.internal.graphicsstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfName;

/** Sets parameters from an ExtGState resource (gs). */
public class GSCommand extends Command {
    public GSCommand() {
        super("gs");
    }

    public GSCommand(String name) {
        super("gs", new PdfName2(name));
    }

    public PdfName getNameObject() {
        return name(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
