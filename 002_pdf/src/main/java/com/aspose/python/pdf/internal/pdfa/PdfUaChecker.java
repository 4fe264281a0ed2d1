package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.PdfFormatConversionOptions;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.xmp2.XmpMetadata;

/**
 * Checker for PDF/UA-1 (ISO 14289-1): the tagged PDF basics the document model exposes. The
 * catalog marks the document as tagged (MarkInfo Marked) and holds a structure tree and the
 * natural language (Lang); the XMP metadata holds a dc:title, which the viewer shows
 * (ViewerPreferences DisplayDocTitle), and the PDF/UA identification (pdfuaid:part). Converting
 * sets what follows from the document itself: Marked (when there is a structure tree),
 * DisplayDocTitle, the title from the information dictionary and pdfuaid:part.
 */
public final class PdfUaChecker extends PdfFormatConverter
{
	@Override
	public boolean convert(ReportWriter report, PdfFormat format, IDocument document, boolean readOnly, ConvertErrorAction errorAction)
	{
		return super.convert(report, format, document, readOnly, errorAction) && validate();
	}

	@Override
	public boolean convert(PdfFormatConversionOptions options)
	{
		return super.convert(options) && validate();
	}

	@Override
	protected boolean requiresExtraValidation()
	{
		return true;
	}

	/**
	 * The part of ISO 14289 the format belongs to.
	 */
	public static String getPartNumber(PdfFormat format)
	{
		if (format == PdfFormat.PDF_UA_1)
		{
			return "1";
		}
		throw new PdfException(StringHelper.format("{0} is no PDF/UA format", new Object[]{format}));
	}

	@Override
	protected void beforeValidation()
	{
		PdfDictionary catalog = engineDocument.getCatalog().asDictionary();
		boolean tagged = catalog.find("StructTreeRoot") != null;
		if (!tagged)
		{
			reportError("Error", "7.1", null, null, "The document shall have a structure tree (StructTreeRoot)", false);
		}

		ContentItem markInfo = catalog.find("MarkInfo");
		ContentItem marked = markInfo == null || markInfo.toDictionary() == null ? null : markInfo.toDictionary().find("Marked");
		if (marked == null || !marked.isBoolean() || !marked.toBoolean().getValue())
		{
			reportError("Error", "7.1", null, null, "The MarkInfo dictionary shall have Marked true", tagged);
			if (tagged && isModifying())
			{
				getOrCreate(catalog, "MarkInfo").set("Marked", new PdfBoolean(true));
			}
		}

		ContentItem lang = catalog.find("Lang");
		if (lang == null || !lang.isString() || StringHelper.isNullOrEmpty(lang.toPdfString().toString()))
		{
			reportError("Error", "7.2", null, null, "The natural language of the document shall be set (Lang)", false);
		}

		ContentItem preferences = catalog.find("ViewerPreferences");
		ContentItem displayTitle = preferences == null || preferences.toDictionary() == null ? null : preferences.toDictionary().find("DisplayDocTitle");
		if (displayTitle == null || !displayTitle.isBoolean() || !displayTitle.toBoolean().getValue())
		{
			reportError("Error", "7.1", null, null, "The ViewerPreferences dictionary shall have DisplayDocTitle true", true);
			if (isModifying())
			{
				getOrCreate(catalog, "ViewerPreferences").set("DisplayDocTitle", new PdfBoolean(true));
			}
		}

		checkMetadata();
	}

	/** The XMP packet must hold dc:title (7.1) and pdfuaid:part (5). */
	private void checkMetadata()
	{
		XmpMetadata xmp = document.getMetadata() == null ? null : document.getMetadata().getXmp();
		if (xmp == null)
		{
			reportError("Error", "7.1", null, null, "The document shall have XMP metadata", false);
			return;
		}

		if (StringHelper.isNullOrEmpty(xmp.getStringValue("dc:title")))
		{
			PdfDictionary info = engineDocument.getPdfFile().getInfo();
			ContentItem title = info == null ? null : info.find("Title");
			boolean fixable = title != null && title.isString() && !StringHelper.isNullOrEmpty(title.toPdfString().toString());
			reportError("Error", "7.1", null, null, "The XMP metadata shall contain a dc:title", fixable);
			if (fixable && isModifying())
			{
				xmp.setEntryValue("dc", "http://purl.org/dc/elements/1.1/");
				xmp.setEntryValue("dc:title", title.toPdfString().toString());
			}
		}

		String part = getPartNumber(format);
		if (!part.equals(xmp.getStringValue("pdfuaid:part")))
		{
			reportError("Error", "5", null, null, StringHelper.format("The XMP metadata shall contain pdfuaid:part {0}", part), true);
			if (isModifying())
			{
				// The prefix is declared first: a packet without it cannot take the property.
				xmp.setEntryValue("pdfuaid", "http://www.aiim.org/pdfua/ns/id/");
				xmp.setEntryValue("pdfuaid:part", part);
			}
		}
	}

	private PdfDictionary getOrCreate(PdfDictionary dict, String key)
	{
		ContentItem item = dict.find(key);
		if (item != null && item.toDictionary() != null)
		{
			return item.toDictionary();
		}

		PdfDictionary created = new PdfDictionary(engineDocument.getPdfFile());
		dict.set(key, created);
		return created;
	}

	/** The content streams are not rewritten: nothing calls processPageContents here. */
	@Override
	protected boolean processOperators(OperatorCollection operators, Resources currentResources)
	{
		return false;
	}
}
