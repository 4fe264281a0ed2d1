package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets the gray level for nonstroking operations (g). */
public class GrayCommand extends ColorCommand {
    public GrayCommand() {
        super("g");
    }

    public GrayCommand(double gray) {
        super("g", new double[]{gray}, null);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // the colour space becomes the device space of the operator, which a later sc reads its components in
        device.getGraphicsState().setFillColorSpace(null);
        if (toDeviceColor() != null) {
            device.getGraphicsState().setFillColor(toDeviceColor());
        }
    }
}
