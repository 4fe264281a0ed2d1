/*
 * Wraps a ResetCommand. Running it resets the shared context and uses no data from the command.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.commands.ResetCommand;

public class ResetWrapper extends PdfOperation {
    public ResetWrapper(ResetCommand source) {
        super(source);
    }

    @Override
    protected void execute() {
        getContext().reset();
    }
}
