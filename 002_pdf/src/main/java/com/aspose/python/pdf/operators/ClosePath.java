/*
 * Path operator named "h", which closes the current subpath, producing a new ClosePathCommand from
 * toCommand; it overrides getCommandName but not toString.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.paths.ClosePathCommand;

public class ClosePath extends Operator {
    public ClosePath() {
        super(-1, null);
    }

    public ClosePath(int index, Command command) {
        super(index, command);
    }

    @Override
    public String getCommandName() {
        return "h";
    }

    @Override
    public     void accept(IOperatorSelector visitor)
    {
        visitor.visit(this);
    }

    @Override
    protected Command toCommand(){
        return new ClosePathCommand();
    }
}
