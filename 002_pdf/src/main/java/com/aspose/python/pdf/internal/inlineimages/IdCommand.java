package com.aspose.python.pdf.internal.inlineimages;

import com.aspose.python.pdf.internal.annotations.Command;

/** The inline image's data (ID): its dictionary entries as operands, the data read after it. */
public class IdCommand extends Command {
    public IdCommand() {
        super("ID");
    }
}
