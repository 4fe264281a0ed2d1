package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.colorcommands.GrayCommand;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.awt.Color;

/**
 *  Set gray level for nonstroking operations.
 */
public class SetGray extends SetColorOperator {
    /**
     * Gray level, expected in 0..1 with 0 as black. It stays 0 when the parsed command has no
     * operand.
     */
    private double gray;

    /**
     * Returns currently selected color.
     * *@return Current selected color.
     */
@Override
public java.awt.Color getColor() {
        // The level is scaled to a 0..255 channel, so 0.5 gives 128. A level outside 0..1 makes
        // java.awt.Color throw IllegalArgumentException.
        final int val = (int) MathHelper.round(255 * gray);
        return new Color(val, val, val);
    }

    /**
     * Creates a new instance of <see cref="SetGray"/> object.
     * *@param index Position of the operator in the content stream.
     * *@param command PDF content steam command.
     */
public SetGray(int index, GrayCommand command) {
super(index, command);
parseCommand(command);
}

    /**
     * Creates a new instance of <see cref="SetGray"/> object.
     * *@param gray The number between 0 and 1, specifying the level (0 = black, 1 = white).
     */
    public SetGray(double gray) {
        super(-1, null);
        this.gray = gray;

    }

    /**
     * Intensity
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
     * Return the string representation of SetGray operator
     * *@return Operator presentation as a string.
     */
@Override
public String toString() {
    // A parsed operator reuses the base formatting of its command. A built one formats the field
    // instead.
    if (getCommand() != null) {
        return super.toString();
    }

    // Invariant culture keeps '.' as the decimal separator in every locale, as in "0.5 g".
    return StringHelper.format(
            CultureInfo.getInvariantCulture().getNumberFormat(),
            "{0} g", new Object[]{Double.valueOf(gray)});
}

    /**
     * Parse SetGray command
     * *@param command PDF content stream command.
     */
private void parseCommand(GrayCommand command) {
// An empty operand list leaves gray at 0.
if (command.getOperands().size() > 0) {
gray = command.getOperands().get_Item(0).asNumber().getValue();
}
}

    /**
     * Return GrayCommand, representing current SetGray operator
     * *@return The object of this Operator.
     */
@Override
    protected Command toCommand() {
    // The command is built from the current field, so setGray after parsing is honoured.
    return new GrayCommand(gray);
    }
}
