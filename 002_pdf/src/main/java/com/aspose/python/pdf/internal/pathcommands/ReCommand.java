/*
 * The PDF 're' operator as a command object. Its four numeric operands are a corner, a width and a
 * height. Executing it builds the rectangle on the device from one move, three lines and a close.
 */
package com.aspose.python.pdf.internal.pathcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Appends a rectangle (re): x, y, width, height. */
public class ReCommand extends Command {
    public ReCommand() {
        super("re");
    }

    public ReCommand(double x, double y, double width, double height) {
        super("re", new PdfNumber(x), new PdfNumber(y), new PdfNumber(width), new PdfNumber(height));
    }

    public PdfNumber getFirstOperand() {
        return number(0);
    }

    public PdfNumber getSecondOperand() {
        return number(1);
    }

    public PdfNumber getThirdOperand() {
        return number(2);
    }

    public PdfNumber getFourthOperand() {
        return number(3);
    }

    @Override
    protected int getParameterCount() {
        return 4;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // If any operand is missing, the whole rectangle is skipped, so no partial subpath is
        // begun.
        if (getFirstOperand() == null || getSecondOperand() == null || getThirdOperand() == null || getFourthOperand() == null) {
            return;
        }
        // A closed subpath of four lines, counter-clockwise from (x, y) for a positive width and height.
        float x = getFirstOperand().floatValue();
        float y = getSecondOperand().floatValue();
        float width = getThirdOperand().floatValue();
        float height = getFourthOperand().floatValue();
        // For 10 20 30 40 re: move to (10, 20), lines to (40, 20), (40, 60) and (10, 60), then
        // close.
        device.pathMoveTo(x, y);
        device.pathLineTo(x + width, y);
        device.pathLineTo(x + width, y + height);
        device.pathLineTo(x, y + height);
        // The close supplies the fourth side, back to (x, y).
        device.pathClose();
    }
}
