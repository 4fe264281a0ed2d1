package com.aspose.python.pdf.internal.graphicsstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.EmptyPdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Sets the line dash pattern (d): the dash array and the phase. */
public class DashCommand extends Command {
    public DashCommand() {
        super("d");
    }

    public DashCommand(double[] array, double phase) {
        super("d", dashArray(array), new PdfNumber(phase));
    }

    public ContentArray getArray() {
        return array(0);
    }

    public PdfNumber getPhase() {
        return number(1);
    }

    @Override
    protected int getParameterCount() {
        return 2;
    }

    private static ContentArray dashArray(double[] values) {
        PdfArray array = new PdfArray(EmptyPdfCatalog.getInstance());
        for (double value : values) {
            array.add(new PdfNumber(value));
        }
        return array;
    }
}
