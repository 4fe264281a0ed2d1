package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.colorspaces.RgbToCmykConverter;
import com.aspose.python.pdf.internal.colorcommands.RgbCommand;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.awt.Color;

/**
 * Set nonstroking RGB color.
 */
public class SetRGBColor extends SetColorOperator {
    /**
     * Components are expected in 0..1. Any that the parsed command omits stay 0.
     */
    private double red;
    private double green;
    private double blue;

    /**
     * Returns currently selected color.
     * *@return Current selected color.
     */
@Override
public Color getColor() {
    // Each component is scaled to 0..255, so (1, 0.5, 0) gives (255, 128, 0). A component outside
    // 0..1 makes java.awt.Color throw IllegalArgumentException.
    return new Color(
            (int) MathHelper.round(255 * red),
                (int) MathHelper.round(255 * green),
                (int) MathHelper.round(255 * blue));
    }

    /**
     * Create instance of <see cref="SetRGBColor"/> object.
     * *@param index Position of operator in content stream.
     * *@param command Set nonstroking RGB color command of PDF content stream.
     */
public SetRGBColor(int index, RgbCommand command) {
super(index, command);
parseCommand(command);
}
    /**
     * Initializes a new instance of the <see cref="SetRGBColor" /> class.
     *
     * @param r Red component value. The number must be between 0.0 and 1.0.
     * @param g Green component value. The number must be between 0.0 and 1.0.
     * @param b Blue component value. The number must be between 0.0 and 1.0.
     */
public SetRGBColor(double r, double g, double b) {
super(-1, null);

red = r;
green = g;
blue = b;
}

    /**
     * Initializes a new instance of the <see cref="SetRGBColor" /> class.
     *
     * @param color Set color.
     */
public SetRGBColor(Color color) {
    super(-1, null);
    // Channels are mapped from 0..255 to 0..1 with a floating-point division, so 128 becomes about
    // 0.50196.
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

    /**
     * Return the string representation of SetRGBColor operator
     * *@return Operator presentation as a string.
     */
@Override
    public String toString() {
    // A parsed operator prints through the base class. Only built ones use the fixed format below.
    if (getCommand() != null) {
        return super.toString();
    }

    // Three decimals with the invariant '.' separator, so 128/255 prints as "0.502" and (1, 0.5,
    // 0) as "1.000 0.500 0.000 rg".
    return StringHelper.format(
            CultureInfo.getInvariantCulture().getNumberFormat(),
            "{0:0.000} {1:0.000} {2:0.000} rg",
            new Object[]{Double.valueOf(red), Double.valueOf(green), Double.valueOf(blue)});
}

    /**
     * Parse SetRGBColor command
     * *@param command PDF content stream command
     */
private void parseCommand(RgbCommand command)
{
// Operands are read by position. A single operand sets only red, and green and blue keep 0.
if (command.getOperands().size() > 0) {
red = command.getOperands().get_Item(0).asNumber().getValue();
}

if (command.getOperands().size() > 1) {
green = command.getOperands().get_Item(1).asNumber().getValue();
}

if (command.getOperands().size() > 2) {
blue = command.getOperands().get_Item(2).asNumber().getValue();
}
}

    /**
     * Return RgbCommand, representing current SetRGBColor operator
     * *@return The object of this Operator.
     */
@Override
    protected Command toCommand() {
    // The command is built from the fields, so setter changes after parsing are written out.
    return new RgbCommand(red, green, blue);
    }

    /**
     * Converts RGBColor to CMYK
     * *@param rgb RGB Color value.
     * *@param cmykOut Color value in CMYK.
     */

    public void getCMYKColor(double[] rgb, double[] cmykOut) {
        // This converts the caller's arrays only and does not use this operator's components.
        new RgbToCmykConverter().convert(rgb, cmykOut);
    }
}
