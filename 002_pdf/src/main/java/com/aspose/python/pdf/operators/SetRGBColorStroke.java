package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.colorspaces.RgbToCmykConverter;
import com.aspose.python.pdf.internal.colorcommands.RgbStrokeCommand;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.awt.Color;

/**
 *  Set stroking RGB color.
 */
public class SetRGBColorStroke extends SetColorOperator {
    /**
     * Stroking components are expected in 0..1. Any that the parsed command omits stay 0.
     */
    private double red;
    private double green;
    private double blue;

  /**
     * Returns currently selected color.
     * *@return Current selected color.
     */
@Override
    public java.awt.Color getColor() {
        // Each component is scaled to 0..255, so (0.2, 0.4, 1) gives (51, 102, 255). A component
        // outside 0..1 makes java.awt.Color throw IllegalArgumentException.
        return new Color(
                (int) MathHelper.round(255 * red),
                (int) MathHelper.round(255 * green),
                (int) MathHelper.round(255 * blue));
    }

    /**
     * Create instance of <see cref="SetRGBColorStroke"/> object.
     * *@param index Position of operator in content stream.
     * *@param command RGB Color command of PDF content stream.
     */
public SetRGBColorStroke(int index, RgbStrokeCommand command) {
super(index, command);
parseCommand(command);
}

    /**
     * Creates a new instance of <see cref="SetRGBColorStroke" /> class.
     *
     * @param r Red component value. The number must be between 0.0 and 1.0.
     * @param g Green component value. The number must be between 0.0 and 1.0.
     * @param b Blue component value. The number must be between 0.0 and 1.0.
     */
    public SetRGBColorStroke(double r, double g, double b) {
        super(-1, null);

        red = r;
        green = g;
        blue = b;
    }

    /**
     * Creates a new instance of <see cref="SetRGBColorStroke" /> class.
     * *@param color Set color.
     */
    public SetRGBColorStroke(Color color) {
        super(-1, null);
        // Channels are mapped from 0..255 to 0..1 with a floating-point division, so 51 becomes
        // exactly 0.2.
        red = (color.getRed() & 0xFF) / 255.0;
        green = (color.getGreen() & 0xFF) / 255.0;
        blue = (color.getBlue() & 0xFF) / 255.0;
    }

public final double getR() {
    return red;
}

public final void setR(double value) {
    red = value;
}

public final double getG() {
    return green;
}

public final void setG(double value) {
    green = value;
}

public final double getB() {
    return blue;
}

public final void setB(double value) {
    blue = value;
}

    /**
     *  Accept the corresponding operator
     * *@param visitor the implemented IOperatorSelector
     */
    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    /** Whether the operator was built from its components rather than parsed from a command. */
    private boolean hasComponents() {
        return getCommand() == null;
    }

    /**
     * Return the string representation of SetRGBColorStroke operator
     * *@return Operator presentation as a string.
     */
    @Override
    public String toString() {
        // When hasComponents reports false, the base class formatting is used instead of the
        // fields.
        if (!hasComponents()) {
            return super.toString();
        }

        // Three decimals with the invariant '.' separator, so (0.2, 0.4, 1) prints as "0.200 0.400
        // 1.000 RG".
        return StringHelper.format(
                CultureInfo.getInvariantCulture().getNumberFormat(),
                "{0:0.000} {1:0.000} {2:0.000} RG",
                new Object[]{Double.valueOf(red), Double.valueOf(green), Double.valueOf(blue)});
    }

    /**
     * Parse SetRGBColoStroke command
     * *@param command PDF content stream command
     */
private void parseCommand(RgbStrokeCommand command) {
// Operands are read by position. Missing trailing operands leave those components at 0.
if (command.getOperands().size()> 0) {
red = command.getOperands().get_Item(0).asNumber().getValue();
}

if (command.getOperands().size()> 1) {
green = command.getOperands().get_Item(1).asNumber().getValue();
}

if (command.getOperands().size()> 2) {
blue = command.getOperands().get_Item(2).asNumber().getValue();
}
}

    /**
     *  Create RgbStrokeCommand, representing current SetRGBColorStroke operator
     * *@return The object of this operator.
     */
    @Override
    protected Command toCommand() {
        // The command is built from the fields, so setter changes after parsing are written out.
        return new RgbStrokeCommand(red, green, blue);
    }

    /**
     * Converts RGBColorStroke to CMYK
     * *@param rgb RGB Values of Color
     * *@param cmykOut CMYK Values obtained after Conversion.
     */

    public void getCMYKColor(double[] rgb, double[] cmykOut) {
        // This converts the caller's arrays only and does not use this operator's components.
        new RgbToCmykConverter().convert(rgb, cmykOut);
    }
}
