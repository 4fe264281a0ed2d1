package com.aspose.python.pdf.internal.fontrender;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfString;

/** Sets the word and character spacing, moves to the next line and shows a text string ("). */
public class MoveToNextLineShowTextCommand extends Command {
    public MoveToNextLineShowTextCommand() {
        super("\"");
    }

    public MoveToNextLineShowTextCommand(PdfNumber wordSpacing, PdfNumber charSpacing, PdfString text) {
        super("\"", wordSpacing, charSpacing, text);
    }

    public PdfNumber getWordSpacing() {
        return number(0);
    }

    public PdfNumber getCharSpacing() {
        return number(1);
    }

    public PdfString getText() {
        return string(2);
    }

    @Override
    protected int getParameterCount() {
        return 3;
    }
}
