package com.aspose.python.pdf.internal.content2;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/** What a content stream builder holds: the commands it collected, the page and resources they are written to. */
public interface TextBlockOps {
    GenericList<Command> getOperators();

    FontResourceData getResources();

    void setResources(FontResourceData value);

    ContentItem getPage();

    void setPage(ContentItem value);

    void accept(PdfVisitor visitor);

    void transferTo(GenericList<Command> container);

    void flushTo(GenericList<Command> container);

    int getLastIndex();

    void setLastIndex(int value);
}
