/*
 * Stands for the S operator, which has no operands: it keeps only its index and command, gives S
 * from toString and builds a new StrokeCommand in toCommand.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.pathpainting.StrokeCommand;

/**
 * Strokes the current path (S).
 */
public class Stroke extends Operator {
    public Stroke(int index, Command command) {
        super(index, command);
    }

    public Stroke() {
        super(-1, null);
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // The bare keyword, since the operator carries no operands.
        return "S";
    }

    @Override
    protected Command toCommand() {
        return new StrokeCommand();
    }
}
