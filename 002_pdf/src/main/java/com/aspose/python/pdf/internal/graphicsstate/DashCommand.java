package com.aspose.python.pdf.internal.graphicsstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.EmptyPdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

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

    /**
     * d: the device keeps the dash lengths followed by the phase (the renderers read the last entry as
     * the phase); an empty array is a solid line (no dash array).
     */
    @Override
    public void execute(GraphicsDevice device) {
        ContentArray lengths = getArray();
        if (lengths == null || getPhase() == null) {
            return;
        }
        if (lengths.size() == 0) {
            device.getGraphicsState().setDashArray(null);
            return;
        }
        float[] dashes = new float[lengths.size() + 1];
        for (int i = 0; i < lengths.size(); i++) {
            if (!lengths.get(i).isNumber()) {
                return;
            }
            dashes[i] = lengths.get(i).toNumber().floatValue();
        }
        dashes[lengths.size()] = getPhase().floatValue();
        device.getGraphicsState().setDashArray(dashes);
    }
}
