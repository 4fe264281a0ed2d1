package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.ImageMappingEntry;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

/**
 * STAND-IN for the LaTeX engine: typesetting a LaTeX document (document classes, packages, paragraphs and
 * pages) is a whole TeX engine that this library does not hold and no served package provides, so loading
 * refuses (NotSupportedException3) and no page is changed.
 */
final class TeXLoader {
    private TeXLoader() {
    }

    static void load(MemoryStream source, ADocument document, TeXLoadOptions options,
            IGenericList<ImageMappingEntry> imageMapping) {
        throw new NotSupportedException3("Typesetting LaTeX is not supported.");
    }
}
