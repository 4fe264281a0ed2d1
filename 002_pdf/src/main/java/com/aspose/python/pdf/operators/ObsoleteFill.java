package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.pathpainting.ObsoleteFillCommand;

/**
 * Fills the current path with the nonzero winding rule (F, the older name of f).
 */
public class ObsoleteFill extends Operator {
    public ObsoleteFill(int index, Command command) {
        super(index, command);
    }

    public ObsoleteFill() {
        super(-1, null);
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return "F";
    }

    @Override
    protected Command toCommand() {
        return new ObsoleteFillCommand();
    }
}
