package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.PdfFormatConversionOptions;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.itemindex.ExtGState;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.SetCMYKColor;
import com.aspose.python.pdf.operators.SetCMYKColorStroke;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Checker for PDF/X-1a (2001, 2003) and PDF/X-3 (2003), the print exchange formats on PDF 1.3
 * and 1.4: the document needs a GTS_PDFX output intent, a Trapped value and its PDF/X version in
 * the information dictionary, a TrimBox or ArtBox on each page, embedded fonts, no encryption, no
 * transparency, and no RGB device colour (the output intent is a CMYK condition).
 */
public class PdfXChecker extends PdfFormatConverter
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

	@Override
	protected String getOutputIntentSubtype()
	{
		return "GTS_PDFX";
	}

	/** The PDF/X version, as the information dictionary names it: "PDF/X-1a:2001". */
	@Override
	protected String getTargetName(PdfFormat format)
	{
		return "PDF/X-" + getConformancePart(format) + getConformanceLetter(format) + ":" + getConformanceYear(format);
	}

	@Override
	protected void beforeValidation()
	{
		if (document.isEncrypted())
		{
			reportError("Error", null, null, null, "Encryption is prohibited", false);
		}

		checkOutputIntent();
		checkInfo();
		int pageNumber = 0;
		HashSet<PdfDictionary> visited = new HashSet<PdfDictionary>();
		for (Page page : document.getPages())
		{
			pageNumber++;
			String pageLabel = Int32.toString(pageNumber);
			PdfDictionary pageDict = page.getEngineDict();
			if (!pageDict.containsKey("TrimBox") && !pageDict.containsKey("ArtBox"))
			{
				reportError("Error", null, null, pageLabel, "The page shall have a TrimBox or an ArtBox", true);
				if (isModifying())
				{
					page.setTrimBox(page.getCropBox());
				}
			}

			checkGroup(pageDict, pageLabel);
			checkResources(page.getResources() == null ? null : page.getResources().getEngineDict(), pageLabel, visited);
			if (!isModifying())
			{
				processOperators(page.getContents(), page.getResources());
			}
		}

		processPageContents();
	}

	/**
	 * Without a GTS_PDFX output intent, one is added with the ICC profile the options name, else
	 * with the bundled CMYK profile.
	 */
	private void checkOutputIntent()
	{
		if (hasOutputIntent())
		{
			return;
		}

		reportError("Error", null, null, null, StringHelper.format("The {0} output intent is missing", getOutputIntentSubtype()), true);
		if (isModifying())
		{
			addOutputIntent(getOutputIntentSubtype(), null, 4);
		}
	}

	/**
	 * The information dictionary must say whether the document is trapped (True or False) and
	 * name its PDF/X version (GTS_PDFXVersion; PDF/X-1a:2001 files name PDF/X-1:2001 there and
	 * their conformance in GTS_PDFXConformance). Converting sets Trapped False and the version.
	 */
	private void checkInfo()
	{
		PdfDictionary info = engineDocument.getPdfFile().getInfo();
		ContentItem trapped = info == null ? null : info.find("Trapped");
		if (trapped == null || !trapped.isName() || !("True".equals(trapped.toName().getName()) || "False".equals(trapped.toName().getName())))
		{
			reportError("Error", null, null, null, "The Trapped key shall be True or False", true);
			if (isModifying())
			{
				engineDocument.getPdfFile().getOrCreateInfo().set("Trapped", new PdfName2("False"));
			}
		}

		String target = getTargetName(format);
		String version = format == PdfFormat.PDF_X_1A_2001 ? "PDF/X-1:2001" : target;
		checkInfoString("GTS_PDFXVersion", version);
		if (format == PdfFormat.PDF_X_1A_2001)
		{
			checkInfoString("GTS_PDFXConformance", target);
		}
	}

	private void checkInfoString(String key, String value)
	{
		PdfDictionary info = engineDocument.getPdfFile().getInfo();
		ContentItem item = info == null ? null : info.find(key);
		if (item != null && item.isString() && value.equals(item.toPdfString().toString()))
		{
			return;
		}

		reportError("Error", null, null, null, StringHelper.format("The {0} key shall be '{1}'", key, value), true);
		if (isModifying())
		{
			engineDocument.getPdfFile().getOrCreateInfo().set(key, new PdfString(engineDocument.getPdfFile(), value));
		}
	}

	/** A transparency group is prohibited; removed when invalid objects are deleted. */
	private void checkGroup(PdfDictionary dict, String pageLabel)
	{
		ContentItem group = dict.find("Group");
		ContentItem subtype = group == null || group.toDictionary() == null ? null : group.toDictionary().find("S");
		if (subtype == null || !subtype.isName() || !"Transparency".equals(subtype.toName().getName()))
		{
			return;
		}

		reportError("Error", null, null, pageLabel, StringHelper.format("The transparency is prohibited ('{0}' key)", "Group"), isDeleting());
		if (isDeleting())
		{
			dict.removeKey("Group");
		}
	}

	/**
	 * Checks the graphics states (no transparency), the fonts (embedded) and the XObjects (no
	 * soft mask, no RGB image; forms: their group and resources) of a resources dictionary.
	 */
	private void checkResources(PdfDictionary resources, String pageLabel, HashSet<PdfDictionary> visited)
	{
		if (resources == null || !visited.add(resources))
		{
			return;
		}

		PdfDictionary states = getSubDictionary(resources, "ExtGState");
		for (String name : states == null ? new ArrayList<String>() : states.getKeys())
		{
			PdfDictionary state = getSubDictionary(states, name);
			if (state != null)
			{
				checkGraphicsState(new ExtGState(state), name, pageLabel);
			}
		}

		PdfDictionary fonts = getSubDictionary(resources, "Font");
		for (String name : fonts == null ? new ArrayList<String>() : fonts.getKeys())
		{
			checkFontEmbedded(getSubDictionary(fonts, name), name, pageLabel);
		}

		PdfDictionary xObjects = getSubDictionary(resources, "XObject");
		for (String name : xObjects == null ? new ArrayList<String>() : xObjects.getKeys())
		{
			PdfDictionary xObject = getSubDictionary(xObjects, name);
			ContentItem subtype = xObject == null ? null : xObject.find("Subtype");
			if (subtype == null || !subtype.isName())
			{
				continue;
			}

			if ("Form".equals(subtype.toName().getName()))
			{
				checkGroup(xObject, pageLabel);
				checkResources(getSubDictionary(xObject, "Resources"), pageLabel, visited);
				continue;
			}

			if (xObject.containsKey("SMask"))
			{
				reportError("Error", null, name, pageLabel, StringHelper.format("The transparency is prohibited ('{0}' key)", "SMask"), isDeleting());
				if (isDeleting())
				{
					xObject.removeKey("SMask");
				}
			}

			ContentItem colorSpace = xObject.find("ColorSpace");
			if (colorSpace != null && colorSpace.isName() && "DeviceRGB".equals(colorSpace.toName().getName()))
			{
				reportError("Error", null, name, pageLabel, "The DeviceRGB color space is prohibited", false);
			}
		}
	}

	/** ca and CA must be 1, BM Normal or Compatible and SMask None; converting resets the state. */
	private void checkGraphicsState(ExtGState state, String name, String pageLabel)
	{
		boolean transparent = state.getFillAlpha() != null && !FontNameChecker.approxEquals(state.getFillAlpha().getValue(), 1.0, 0.001)
			|| state.getStrokeAlpha() != null && !FontNameChecker.approxEquals(state.getStrokeAlpha().getValue(), 1.0, 0.001)
			|| state.getBlendMode() != null && !"Normal".equals(state.getBlendMode().toString()) && !"Compatible".equals(state.getBlendMode().toString())
			|| state.getSoftMask() != null && !"None".equals(state.getSoftMask().toString());
		if (!transparent)
		{
			return;
		}

		reportError("Error", null, name, pageLabel, "ExtGState shall not set transparency ('ca', 'CA', 'BM', 'SMask')", true);
		if (isModifying())
		{
			state.resetToDefaults();
		}
	}

	/** A font other than a Type 3 font must embed its program (FontFile, FontFile2 or FontFile3). */
	private void checkFontEmbedded(PdfDictionary font, String name, String pageLabel)
	{
		ContentItem subtype = font == null ? null : font.find("Subtype");
		if (subtype == null || !subtype.isName() || "Type3".equals(subtype.toName().getName()))
		{
			return;
		}

		PdfDictionary described = font;
		ContentItem descendants = font.find("DescendantFonts");
		ContentArray descendantsArray = descendants == null ? null : descendants.toArray();
		if (descendantsArray != null && descendantsArray.size() > 0 && descendantsArray.get(0) != null)
		{
			described = descendantsArray.get(0).toDictionary();
		}

		PdfDictionary descriptor = described == null ? null : getSubDictionary(described, "FontDescriptor");
		if (descriptor != null && (descriptor.find("FontFile") != null || descriptor.find("FontFile2") != null || descriptor.find("FontFile3") != null))
		{
			return;
		}

		ContentItem baseFont = font.find("BaseFont");
		reportError("Error", null, name, pageLabel, StringHelper.format("The font '{0}' is not embedded", baseFont != null && baseFont.isName() ? baseFont.toName().getName() : name), false);
	}

	private static PdfDictionary getSubDictionary(PdfDictionary dict, String key)
	{
		ContentItem item = dict.find(key);
		return item == null ? null : item.toDictionary();
	}

	/**
	 * RGB device colour (rg, RG) is reported; converting replaces it with the CMYK colour (k, K)
	 * the operators' own conversion gives.
	 */
	@Override
	protected boolean processOperators(OperatorCollection operators, Resources currentResources)
	{
		boolean changed = false;
		boolean reported = false;
		for (int i = 1; operators != null && i <= operators.size(); i++)
		{
			Operator op = operators.get_Item(i);
			double[] cmyk = new double[4];
			if (op instanceof SetRGBColor)
			{
				SetRGBColor rgb = (SetRGBColor) op;
				rgb.getCMYKColor(new double[]{rgb.getR(), rgb.getG(), rgb.getB()}, cmyk);
				op = new SetCMYKColor(cmyk[0], cmyk[1], cmyk[2], cmyk[3]);
			}
			else if (op instanceof SetRGBColorStroke)
			{
				SetRGBColorStroke rgb = (SetRGBColorStroke) op;
				rgb.getCMYKColor(new double[]{rgb.getR(), rgb.getG(), rgb.getB()}, cmyk);
				op = new SetCMYKColorStroke(cmyk[0], cmyk[1], cmyk[2], cmyk[3]);
			}
			else
			{
				continue;
			}

			if (!reported)
			{
				reportError("Error", null, null, null, "The DeviceRGB color space is prohibited", true);
				reported = true;
			}

			if (isModifying())
			{
				operators.set_Item(i, op);
				changed = true;
			}
		}

		return changed;
	}
}
