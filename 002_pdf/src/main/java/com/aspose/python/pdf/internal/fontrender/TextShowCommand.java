package com.aspose.python.pdf.internal.fontrender;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfString;

/** Shows a text string (Tj). */
public class TextShowCommand extends Command {
    public TextShowCommand() {
        super("Tj");
    }

    public TextShowCommand(ContentItem text) {
        super("Tj", text);
    }

    public PdfString getString() {
        return string(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
