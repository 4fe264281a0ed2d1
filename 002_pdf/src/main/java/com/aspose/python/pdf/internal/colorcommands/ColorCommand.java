package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.paint.ColorValue;

/**
 * A command that sets a colour: its components (gray, RGB, CMYK or those of the current colour
 * space) and, for a pattern colour, the pattern's name after them.
 */
public class ColorCommand extends Command {
    protected ColorCommand(String keyword) {
        super(keyword);
    }

    protected ColorCommand(String keyword, double[] components, String patternName) {
        super(keyword);
        for (double component : components == null ? new double[0] : components) {
            getOperands().addItem(new PdfNumber(component));
        }
        if (patternName != null) {
            getOperands().addItem(new PdfName2(patternName));
        }
    }

    /**
     * The device colour of a gray (one number), RGB (three numbers) or CMYK (four numbers: each of red,
     * green and blue is (1 - c) * (1 - k), as the CMYK decoders here convert) command, each component
     * 0..1 taken to 0..255; null for other operands.
     */
    protected ColorValue toDeviceColor() {
        int count = getOperands().size();
        if (count < 1 || count > 4 || count == 2) {
            return null;
        }
        double[] values = new double[count];
        for (int i = 0; i < count; i++) {
            PdfNumber value = number(i);
            if (value == null) {
                return null;
            }
            values[i] = Math.max(0.0, Math.min(1.0, value.doubleValue()));
        }
        byte[] rgb = new byte[3];
        for (int i = 0; i < 3; i++) {
            double component = count == 1 ? values[0] : count == 3 ? values[i] : (1.0 - values[i]) * (1.0 - values[3]);
            rgb[i] = (byte) Math.round(component * 255);
        }
        return new ColorValue(rgb[0], rgb[1], rgb[2]);
    }
}
