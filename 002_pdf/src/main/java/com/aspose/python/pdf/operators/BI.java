/*
 * Operator whose toCommand yields a new InlineImageCommand; the no-argument constructor passes
 * index -1 and no command.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.inlineimages.InlineImageCommand;
import com.aspose.python.pdf.internal.annotations.Command;

public class BI extends Operator {
    public BI(){
        this(-1, null);
    }

    public BI(int index, Command command) {
        super(index, command);
    }

    @Override
    public     void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    public Command toCommand() {
        return new InlineImageCommand();
    }
}
