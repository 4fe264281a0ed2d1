/*
 * Holds one en-US CultureInfo in a static field, fixed when the class loads, next to a static
 * write method that takes a size, a file header and a document writer.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.fileformats.FileHeader;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.globalization.CultureInfo;

class OpenXmlWriterUtils
{
    static CultureInfo culture = CultureInfo.get("en-US");

    static void write(Size size, Wr output, FileHeader file, OpenXmlDocumentWriter documentWriter)
    {
        // writes nothing
    }
}
