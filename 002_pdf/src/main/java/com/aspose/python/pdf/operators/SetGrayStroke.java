package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.colorcommands.GrayStrokeCommand;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.awt.Color;

/**
 * Set gray level for stroking operations.
 */
public class SetGrayStroke extends SetColorOperator {
    /**
     * Stroking gray level, expected in 0..1. It stays 0 when the parsed command has no operand.
     */
    private double gray;

    /**
     * Returns currently selected color.
     * *@return Current selected color.
     */
@Override
public java.awt.Color getColor() {
// The level is scaled to a 0..255 channel, so 0.25 gives 64. A level outside 0..1 makes
// java.awt.Color throw IllegalArgumentException.
final int val = (int) MathHelper.round(255 * gray);
return new Color(val, val, val);
}

    /**
     * Creates a new instance of <see cref="SetGrayStroke"/> object.
     * *@param index Position of the operator in the content stream.
     * *@param command PDF content steam command.
     */
public SetGrayStroke(int index, GrayStrokeCommand command) {
super(index, command);
parseCommand(command);
}

    /**
     * Creates a new instance of <see cref="SetGrayStroke"/> object.
     * *@param gray The number between 0 and 1, specifying the level (0 = black, 1 = white).
     */

public SetGrayStroke(double gray) {
super(-1, null);
this.gray = gray;
}

    /**
     * Intensity value.
     */
public final double getGray() {
    return gray;
}

public final void setGray(double value) {
    gray = value;
}

    /**
     *  Accept the corresponding operator
     * *@param visitor the implemented IOperatorSelector.
     */
@Override
public void accept(IOperatorSelector visitor) {
visitor.visit(this);
}

    /**
     * Return the string representation of SetGrayStroke operator
     * *@return Operator presentation as a string.
     */
@Override
public String toString() {
    // An operator that came from a stream prints through the base class. Only built ones use the
    // format below.
    if (getCommand() != null) {
        return super.toString();
        }

        // Invariant culture keeps the '.' decimal separator in every locale, as in "0.75 G".
        return StringHelper.format(
                CultureInfo.getInvariantCulture().getNumberFormat(),
                "{0} G", new Object[]{Double.valueOf(gray)});
        }

    /**
     * Parse SetGrayStroke command
     * *@param command PDF content stream command.
     */
private void parseCommand(GrayStrokeCommand command){
// Only the first operand is read. With none, gray keeps 0.
if (command.getOperands().size() > 0) {
gray = command.getOperands().get_Item(0).asNumber().getValue();
}
}

    /**
     * Return GrayStrokeCommand, representing current SetGrayStroke operator
     * *@return The object of this Operator.
     */
@Override
protected Command toCommand() {
        // The command is created from the field, so a later setGray is written out.
        return new GrayStrokeCommand(gray);
        }
        }
