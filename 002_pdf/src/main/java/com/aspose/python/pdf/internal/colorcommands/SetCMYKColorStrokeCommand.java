package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets a CMYK colour for stroking operations (K). */
public class SetCMYKColorStrokeCommand extends ColorCommand {
    public SetCMYKColorStrokeCommand() {
        super("K");
    }

    public SetCMYKColorStrokeCommand(double c, double m, double y, double k) {
        super("K", new double[]{c, m, y, k}, null);
    }

    @Override
    protected int getParameterCount() {
        return 4;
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
