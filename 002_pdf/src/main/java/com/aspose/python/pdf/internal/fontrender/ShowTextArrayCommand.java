package com.aspose.python.pdf.internal.fontrender;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentArray;

/** Shows text strings with individual glyph positioning (TJ). */
public class ShowTextArrayCommand extends Command {
    public ShowTextArrayCommand() {
        super("TJ");
    }

    public ShowTextArrayCommand(ContentArray array) {
        super("TJ", array);
    }

    public ContentArray getArray() {
        return array(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
