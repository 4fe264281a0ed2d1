package com.aspose.python.pdf.internal.contentfilter;

import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmp2.XmpMetadata;

/**
 * Validator for the PDF/A-4 profiles (ISO 19005-4, on PDF 2.0): as PDF/A-3, but the file is a PDF
 * 2.0 file, the XMP identification carries the revision year (pdfaid:rev) and a conformance only
 * for PDF/A-4e and PDF/A-4f, and files of any format may be embedded only in PDF/A-4f (the others
 * embed PDF/A files).
 */
public class PdfA4Validator extends PdfA3Validator
{
	/** A file below PDF 2.0 is reported under the file header clause; converting declares 2.0 in the catalog. */
	@Override
	protected void checkTrailer()
	{
		if (engineDocument.getVersion() >= 2.0)
		{
			return;
		}

		reportError("Error", "6.1.2", null, null, StringHelper.format("The file shall be a PDF {0} file", "2.0"), true);
		if (isModifying())
		{
			engineDocument.getCatalog().asDictionary().set("Version", new PdfName2("2.0"));
		}
	}

	@Override
	protected void updateXmpMetadata(XmpMetadata xmpMetadata)
	{
		super.updateXmpMetadata(xmpMetadata);
		setXmpProperty(xmpMetadata, "pdfaid", "rev", "2020");
	}

	/** PDF/A-4f embeds any file; PDF/A-4 and PDF/A-4e embed PDF/A files of any part. */
	@Override
	protected boolean isAllowedEmbeddedFile(byte[] data)
	{
		return format == PdfFormat.PDF_A_4F || getPdfAPart(data) > 0;
	}
}
