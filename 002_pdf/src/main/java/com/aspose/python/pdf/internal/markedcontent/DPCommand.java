/*
 * Builds the DP operator, which takes two operands, a tag and then a property list; the
 * constructor without arguments supplies neither.
 */
package com.aspose.python.pdf.internal.markedcontent;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;

/** Marks a point in the content with a property list (DP). */
public class DPCommand extends Command {
    public DPCommand() {
        super("DP");
    }

    public DPCommand(PdfName tag, ContentItem properties) {
        super("DP", tag, properties);
    }

    public PdfName getTag() {
        return name(0);
    }

    /**
     * Operand 1 read as a dictionary, although the constructor accepts any ContentItem there.
     */
    public PdfDictionary getProperties() {
        return dictionary(1);
    }

    @Override
    protected int getParameterCount() {
        return 2;
    }
}
