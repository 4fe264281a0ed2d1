/*
 * Operator "b*", which closes the path, fills it with the even-odd rule and strokes it. toString
 * and getCommandName both return that text, and toCommand yields a new
 * ClosePathEOFillStrokeCommand. The no-argument constructor uses index -1 and no command.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.painting.ClosePathEOFillStrokeCommand;

public class ClosePathEOFillStroke extends Operator {
    public ClosePathEOFillStroke()
    {
        super(-1, null);
    }
    public ClosePathEOFillStroke(int index, Command command)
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
        return "b*";
    }

    @Override
    public String getCommandName()
    {
        return "b*";
    }

    @Override
    protected Command toCommand(){
        return new ClosePathEOFillStrokeCommand();
    }
}
