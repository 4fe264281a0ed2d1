/*
 * Keeps the intent name of an ri operator, taken from the parsed command's intent or passed in,
 * editable with setName, and written back as a RenderingIntentCommand by toCommand.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.graphicsstate.RenderingIntentCommand;

/**
 * Sets the colour rendering intent (ri), such as Perceptual.
 */
public class SetColorRenderingIntent extends Operator {
    private String name;

    public SetColorRenderingIntent(int index, RenderingIntentCommand command) {
        super(index, command);
        // When the command has no intent the name stays null, and toCommand then builds its
        // command from null.
        if (command.getIntent() != null) {
            name = command.getIntent().getName();
        }
    }

    public SetColorRenderingIntent(String name) {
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
        // Built from the current name, so a value set through setName is what gets written.
        return new RenderingIntentCommand(name);
    }
}
