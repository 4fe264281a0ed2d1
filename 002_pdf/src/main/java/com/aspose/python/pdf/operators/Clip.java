/*
 * Operator that prints as "W", the PDF clipping operator, and produces a new ClipCommand; with no
 * arguments it uses index -1 and no command.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.clipping.ClipCommand;

public class Clip extends Operator {
    public Clip(int index, Command command) {
        super(index, command);
    }

    public Clip() {
        super(-1, null);
    }

    @Override
    public     void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return "W";
    }

    @Override
    protected Command toCommand() {
        return new ClipCommand();
    }
}
