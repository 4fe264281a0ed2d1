package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.colorcommands.ColorSpaceStrokeCommand;

/**
 * Sets the colour space of stroking operations (CS): a device space or a ColorSpace resource.
 */
public class SetColorSpaceStroke extends Operator {
    private String name;

    public SetColorSpaceStroke(int index, ColorSpaceStrokeCommand command) {
        super(index, command);
        if (command.getName() != null) {
            name = command.getName().getName();
        }
    }

    public SetColorSpaceStroke(String name) {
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
        return new ColorSpaceStrokeCommand(name);
    }
}
