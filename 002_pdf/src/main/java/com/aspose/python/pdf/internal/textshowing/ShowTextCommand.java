package com.aspose.python.pdf.internal.textshowing;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfString;

/** Moves to the next line and shows a text string ('). */
public class ShowTextCommand extends Command {
    public ShowTextCommand() {
        super("'");
    }

    public ShowTextCommand(ContentItem text) {
        super("'", text);
    }

    public PdfString getSecondOperand() {
        return string(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
