package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.commands.ConditionalCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class ConditionalWrapper extends PdfOperation {
    public ConditionalWrapper(ConditionalCommand source) {
        super(source);
    }

    @Override
    protected void execute() {
        // The constructor only accepts a ConditionalCommand, so this recovers that command.
        ConditionalCommand source = TypeHelper.tryCast(getElement(), ConditionalCommand.class);

        // The command carries either an indirect value that must be resolved or a direct one.
        if (source.isIndirect()) {
            // The reference is resolved at execution time, so the state receives the resolved
            // value rather than the reference itself.
            getContext().getState().setIndirect(source.getReference().resolve());
        }
        else {
            getContext().getState().setDirect(source.getValue());
        }
    }
}
