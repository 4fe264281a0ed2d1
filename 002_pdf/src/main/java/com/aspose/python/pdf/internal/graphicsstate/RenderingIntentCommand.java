/*
 * Holds the PDF ri operator with one name operand, the intent, which getIntent reads back; it
 * defines no execute of its own.
 */
package com.aspose.python.pdf.internal.graphicsstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfName;

/** Sets the colour rendering intent (ri). */
public class RenderingIntentCommand extends Command {
    public RenderingIntentCommand() {
        super("ri");
    }

    /**
     * The intent string is wrapped as a name object, the operand's form in a content stream.
     */
    public RenderingIntentCommand(String intent) {
        super("ri", new PdfName2(intent));
    }

    public PdfName getIntent() {
        return name(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
