package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.colorcommands.ColorCommand;

/**
 * An operator that sets the colour of the operations that follow it (g, rg, k, sc, scn and their
 * stroking forms).
 */
public abstract class SetColorOperator extends Operator {
    protected SetColorOperator(int index, Command command) {
        super(index, command);
    }

    /** The colour the operator sets, as an RGB colour. */
    public abstract java.awt.Color getColor();

    /** Reads the colour's components from the command; each operator reads its own. */
    protected void loadFromCommand(ColorCommand command) {
    }
}
