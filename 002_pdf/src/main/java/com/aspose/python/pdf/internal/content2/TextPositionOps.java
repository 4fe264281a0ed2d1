package com.aspose.python.pdf.internal.content2;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/** The end of a text object and what follows it, as a content stream builder writes them. */
public interface TextPositionOps {
    TextPositionOps asTextPositionOps();

    TextPositionOps endText();

    TextPositionOps endTextBlock(boolean saveRestoreBlock);

    TextPositionOps setOperators(GenericList<Command> ops);
}
