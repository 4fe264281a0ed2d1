package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.PdfFormatConversionOptions;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

/**
 * Converts a document to a plain PDF version (1.0 to 2.0): the features the object model exposes
 * that came after the target version are reported and, when converting, removed or converted
 * (object and cross-reference streams, JPEG 2000 images and optional content came with 1.5,
 * transparency with 1.4); then the header declares the target version, and the catalog too from
 * 1.4 on (it had no Version entry before).
 */
public class PdfVersionHandler extends PdfFormatConverter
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

	/** The version a format names: "1.4" for v_1_4. */
	static String getTargetVersion(PdfFormat format)
	{
		return format.name().substring(2).replace('_', '.');
	}

	@Override
	protected void beforeValidation()
	{
		String target = getTargetVersion(format);
		if (target.compareTo("1.5") < 0)
		{
			checkCrossReferences();
			convertFilter(getObjectTable(), "JPXDecode");
			PdfDictionary catalog = engineDocument.getCatalog().asDictionary();
			if (catalog.containsKey("OCProperties"))
			{
				reportError("Error", null, null, null, StringHelper.format("The catalog entry {0} needs PDF {1}", "OCProperties", "1.5"), true);
				if (isModifying())
				{
					catalog.removeKey("OCProperties");
				}
			}
		}

		if (target.compareTo("1.4") < 0)
		{
			checkVersionTransparency();
		}

		DocumentHandle file = engineDocument.getPdfFile();
		if (target.equals(file.getVersion()))
		{
			return;
		}

		reportError("Error", null, null, null, StringHelper.format("The file is a PDF {0} file", file.getVersion()), true);
		if (!isModifying())
		{
			return;
		}

		file.setVersion(target);
		file.getCatalog().set("Version", target.compareTo("1.4") < 0 ? null : new PdfName2(target));
		// The encryption may need a later version than the target (getVersion raises to it).
		if (!target.equals(file.getVersion()))
		{
			reportError("Error", null, null, null, StringHelper.format("The encryption needs PDF {0}", file.getVersion()), false);
		}
	}

	/** Transparency is flattened when converting, else the pages with a transparency group are reported. */
	private void checkVersionTransparency()
	{
		if (isModifying())
		{
			checkTransparency();
			return;
		}

		for (Page page : document.getPages())
		{
			ContentItem group = page.getEngineDict().find("Group");
			ContentItem subtype = group == null || group.toDictionary() == null ? null : group.toDictionary().find("S");
			if (subtype != null && subtype.isName() && "Transparency".equals(subtype.toName().getName()))
			{
				reportError("Error", null, null, Int32.toString(page.getNumber()), StringHelper.format("The transparency needs PDF {0}", "1.4"), true);
			}
		}
	}

	/** The content streams need no change for a version: nothing calls processPageContents here. */
	@Override
	protected boolean processOperators(OperatorCollection operators, Resources currentResources)
	{
		return false;
	}
}
