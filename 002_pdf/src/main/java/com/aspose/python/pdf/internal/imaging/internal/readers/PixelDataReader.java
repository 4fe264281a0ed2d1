/*
 * Produces RGB pixel bytes from named image data sources in two steps. DataSourceLoader turns the
 * names into string data, then PixelWriter converts that data sample by sample into RGB triples.
 * Both helpers are built from the same execution context in the constructor, so the color space is
 * fixed when the reader is created.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.operands.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;
import com.aspose.python.pdf.internal.imaging.internal.interpreter.ExecutionContext;
import com.aspose.python.pdf.internal.imaging.internal.pixels2.DataSourceLoader;

public class PixelDataReader {
    private final DataSourceLoader pixelSourceReader;
    private final PixelWriter writer;

    public PixelDataReader(ExecutionContext context) {
        if (context == null) {
            throw new ArgumentNullException("context");
        }

        this.pixelSourceReader = new DataSourceLoader(context);
        // PixelWriter picks its converter here, from the color space current in the context's
        // graphics state. Later color space changes do not affect this reader.
        this.writer = new PixelWriter(context);
    }

    public final int read(LiteralName[] dataSources, byte[] pixelData, int offset, int length) {
        if (dataSources == null) {
            throw new ArgumentNullException("dataSources");
        } else if (pixelData == null) {
            throw new ArgumentNullException("pixelData");
        }

        final PsString[] sources = pixelSourceReader.readArrays(dataSources);
        // Returns the number of bytes written, which is always a multiple of 3.
        return writer.writePixels(sources, pixelData, offset, length);
    }
}
