package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.PdfFormatConversionOptions;
import com.aspose.python.pdf.internal.fontcheck.FontMapper;
import com.aspose.python.pdf.internal.fontcheck.FontSettings;
import com.aspose.python.pdf.internal.fontcheck.PendingFlags;
import com.aspose.python.pdf.internal.fontembedding.FontResourceMap;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

/**
 * What the helpers of a format conversion read from the converter that runs it: the target
 * format, the document and its objects, whether it may be changed, the options, and the font
 * state of the conversion.
 */
public interface ConverterSource
{
    PdfFormat getFormat();

    IDocument getDocument();

    boolean isModifying();

    boolean isReadOnly();

    XrefRegistry getObjectTable();

    PdfFormatConversionOptions getOptions();

    PdfFormatConverter getConverter();

    FontResourceMap getResourceMap();

    PendingFlags getPendingFlags();

    FontMapper getFontMapper();

    FontSettings getFontSettings();
}
