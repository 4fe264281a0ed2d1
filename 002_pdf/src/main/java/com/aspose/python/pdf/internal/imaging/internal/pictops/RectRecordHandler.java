package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.internal.elements.ContainerElement;
import com.aspose.python.pdf.internal.elements.Element2;

public class RectRecordHandler extends PictOpcodeHandler {
    /// <summary>
    ///     Handles a Rect record with the given binary reader, chunky reader, and container element.
    /// </summary>
    /// <param name="reader">The reader used to read the record data.</param>
    /// <param name="stream">The CDR reader that holds the document being loaded.</param>
    /// <param name="element">ContainerElement reference</param>
    /// <param name="version">The version of the image format.</param>
    @Override
    protected void execute(ReadStream reader, CdrReader stream, Element2 element, int version) {
        // Elements other than ContainerElement are skipped without reading.
        ContainerElement containerElement = TypeChecks.asType(element, ContainerElement.class);
        if (containerElement == null) {
            return;
        }

        // Six doubles arrive as m11, m12, m13, m21, m22, m23. Only m13 and m23 are divided by
        // 254000 (508000 gives 2.0) and go into the Matrix as its last two arguments. All six are
        // narrowed to float.
        double m11 = reader.readDouble();
        double m12 = reader.readDouble();
        double m13 = reader.readDouble() / 254000d;
        double m21 = reader.readDouble();
        double m22 = reader.readDouble();
        double m23 = reader.readDouble() / 254000d;
        containerElement.setTransform(new Matrix((float) m11, (float) m12, (float) m21, (float) m22, (float) m13,
                (float) m23));
    }
}
