/*
 * Wraps a ValueCommand. Running it reads the wrapped element back as a ValueCommand and copies
 * that command's value into the shared context.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.commands.ValueCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class ValueWrapper extends PdfOperation {
    public ValueWrapper(ValueCommand source) {
        super(source);
    }

    @Override
    protected void execute() {
        ValueCommand source = TypeHelper.tryCast(getElement(), ValueCommand.class);

        getContext().setValue(source.getValue());
    }
}
