package com.aspose.python.pdf.internal.cdr;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imageexceptions.ImageLoadException;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;

/**
 * A CDR document read from a stream; drawn as its first page.
 */
public class CdrImageDocument extends CdrImage {
    public CdrImageDocument(ByteStream stream, ImageLoadOptions options) {
        super(new CdrReader(stream, options), stream, stream.getPosition());
        if (!getReader().load()) {
            getReader().dispose();
            throw new ImageLoadException("The stream holds no readable CDR document.");
        }
    }

    /**
     * Id 1 (the first page after the master page) when the document has more than one page,
     * else 0.
     */
    @Override
    protected int getPageId() {
        return getData().getPageCount() > 1 ? 1 : 0;
    }

    @Override
    protected void releaseManagedResources() {
        getReader().dispose();
        super.releaseManagedResources();
    }
}
