/*
 * Operator "b", which closes the path, fills it with the nonzero winding rule and strokes it.
 * toString and getCommandName both return "b", and toCommand yields a new
 * ClosePathFillStrokeCommand.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.painting.ClosePathFillStrokeCommand;

public class ClosePathFillStroke extends Operator {
    public ClosePathFillStroke(){
        super(-1, null);
    }

    public ClosePathFillStroke(int index, Command command)
    {
        super(index, command);
    }

    @Override
    public     void accept(IOperatorSelector visitor)
    {
        visitor.visit(this);
    }

    @Override
    public String toString(){
        return "b";
    }

    @Override
    public String getCommandName()
    {
        return "b";
    }

    @Override
    protected Command toCommand(){
        return new ClosePathFillStrokeCommand();
    }
}
