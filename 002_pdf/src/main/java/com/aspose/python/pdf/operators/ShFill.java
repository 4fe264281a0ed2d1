package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.pathpainting.ShFillCommand;

/**
 * Paints the shape and colour of a Shading resource over the clipping area (sh).
 */
public class ShFill extends Operator {
    private String name;

    public ShFill(int index, ShFillCommand command) {
        super(index, command);
        if (command.getName() != null) {
            name = command.getName().getName();
        }
    }

    public ShFill(String name) {
        super(-1, null);
        this.name = name;
    }

    /** The name the operator refers to, without its slash. */
    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    protected Command toCommand() {
        return new ShFillCommand(name);
    }
}
