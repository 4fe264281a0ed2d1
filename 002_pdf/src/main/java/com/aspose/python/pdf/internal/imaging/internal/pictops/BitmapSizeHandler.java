package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.SizeRecord;

public class BitmapSizeHandler extends PictOpcodeHandler {
    /// <summary>
    ///     Reads the size record: width, height, start and end angles and the closed flag.
    /// </summary>
    /// <param name="reader">The reader used to read the record data.</param>
    /// <param name="stream">The CDR reader that holds the document being loaded.</param>
    /// <param name="element">SizeRecord reference</param>
    /// <param name="version">The version of the image format.</param>
    @Override
    protected void execute(ReadStream reader, CdrReader stream, Element2 element, int version) {
        // Elements other than SizeRecord are skipped without reading, so the stream is not
        // advanced.
        SizeRecord sizeElement = TypeChecks.asType(element, SizeRecord.class);
        if (sizeElement == null) {
            return;
        }

        // The fields are read in a fixed order: width, height, start angle, end angle, closed
        // flag. Each read is sized by the stream's bits-per-pixel value, so the order must match
        // the record layout.
        sizeElement.setWidth(reader.readMeasure(stream.getBitsPerPixel()));
        sizeElement.setHeight(reader.readMeasure(stream.getBitsPerPixel()));
        sizeElement.setStartAngle(reader.readAngle(stream.getBitsPerPixel()));
        sizeElement.setEndAngle(reader.readAngle(stream.getBitsPerPixel()));
        // Any nonzero value counts as closed.
        sizeElement.setClosed(0 != reader.readSizedValue(stream.getBitsPerPixel()));
    }
}
