package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets the gray level for stroking operations (G). */
public class GrayStrokeCommand extends ColorCommand {
    public GrayStrokeCommand() {
        super("G");
    }

    public GrayStrokeCommand(double gray) {
        super("G", new double[]{gray}, null);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // the colour space becomes the device space of the operator, which a later SC reads its components in
        device.getGraphicsState().setStrokeColorSpace(null);
        if (toDeviceColor() != null) {
            device.getGraphicsState().setStrokeColor(toDeviceColor());
        }
    }
}
