package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.FileAttachmentAnnotation;
import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.PdfFormatConversionOptions;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.XImage;
import com.aspose.python.pdf.XmpPdfAExtensionSchema;
import com.aspose.python.pdf.internal.cidfont.CidFont;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.FontDescriptor;
import com.aspose.python.pdf.internal.cidfont.MMType1Font;
import com.aspose.python.pdf.internal.cidfont.Type1Font;
import com.aspose.python.pdf.internal.cidfont.Type0Font;
import com.aspose.python.pdf.internal.cidfont.Type3Font;
import com.aspose.python.pdf.internal.contentfilter.ProgramFixer;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.CidSetSource;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.fontcheck.FontMapper;
import com.aspose.python.pdf.internal.fontcheck.FontSettings;
import com.aspose.python.pdf.internal.fontcheck.PendingFlags;
import com.aspose.python.pdf.internal.fontcleanup.FontNames;
import com.aspose.python.pdf.internal.fontembedding.FontResourceMap;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.itemindex.ExtGState;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.xmp2.XmpMetadata;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.SetCMYKColor;
import com.aspose.python.pdf.operators.SetCMYKColorStroke;
import com.aspose.python.pdf.operators.SetColorSpace;
import com.aspose.python.pdf.operators.SetColorSpaceStroke;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the PDF/A validators. validate() runs its checks through the hooks each profile
 * answers: the clause numbers it reports under, what it allows (transparency, transfer
 * functions, optional content, embedded files) and how it repairs a document. The trailer, the
 * catalog, the embedded files, then every page (its dictionary, transparency group, graphics
 * states, forms, fonts and operators) are checked; a converting run then embeds the fonts whose
 * program is missing, removes OPI entries, processes the pages and writes the XMP identification,
 * and postProcessDocument runs last.
 */
public abstract class PdfAValidatorBase extends PdfFormatConverter implements PdfAValidator
{
	/**
	 * The conversion mode; 0 converts in a single pass (isSinglePass). Nothing sets another mode
	 * yet.
	 */
	protected int conversionMode;

	/** The namespace of the PDF/A identification schema (pdfaid). */
	private static final String PDFA_ID_NAMESPACE = "http://www.aiim.org/pdfa/ns/id/";

	/**
	 * The fonts a converting run embeds (checkFontEmbedding collects them, embedFonts embeds
	 * them): object number -> the font, and the numbers of the pages whose resources hold it.
	 */
	private final Map<Integer, FontBase> fontsToEmbed = new LinkedHashMap<Integer, FontBase>();
	private final Map<Integer, GenericList<Integer>> fontPages = new LinkedHashMap<Integer, GenericList<Integer>>();

	/** Whether a page paints in DeviceRGB (checkPages finds it), which needs an RGB output intent. */
	private boolean deviceRgb;

	/** Whether a page paints in DeviceCMYK, which needs a CMYK output intent. */
	private boolean deviceCmyk;

	protected abstract GenericList<String> getAllowedTags();

	protected abstract boolean isTransparencyAllowed();

	protected abstract boolean isSinglePass();

	/** The clause of the profile's optional checks, or null when the profile has none. */
	protected abstract String getOptionalClause();

	protected abstract String getClause6_1_13();

	protected abstract String getClause6_6_2();

	protected abstract String getClause6_5_3();

	protected abstract String getClause6_5_2();

	protected abstract String getClause6_1_11();

	protected abstract String getClause6_4();

	protected abstract String getClause6_8_3_3();

	protected abstract String getClause6_8_2_2();

	protected abstract String getClause6_6_1();

	protected abstract String getClause6_7_3();

	protected abstract String getClause6_7_11();

	protected abstract String getClause6_7_2();

	protected abstract String getClause6_7_3b();

	protected abstract String getClause6_7_8();

	protected abstract String getClause6_7_7();

	protected abstract String getClause6_3_6();

	protected abstract String getClause6_3_3_3();

	protected abstract String getClause6_3_5();

	protected abstract String getClause6_3_3_2();

	protected abstract String getClause6_3_7();

	protected abstract String getClause6_3_2();

	protected abstract String getClause6_1_8();

	protected abstract String getClause6_1_7();

	protected abstract String getClause6_1_10();

	protected abstract String getClause6_2_4();

	protected abstract String getClause6_2_9();

	protected abstract String getClause6_2_5();

	protected abstract String getClause6_2_6();

	protected abstract String getClause6_2_8();

	protected abstract String getClause6_9();

	protected abstract String getClause6_8_3_4();

	protected abstract String getClause6_2_3_3();

	/** Handles a file attachment annotation found while the embedded files are checked. */
	protected abstract void processFileAttachment(FileAttachmentAnnotation annotation);

	/** Checks the InstanceID property of an XMP extension schema; true when it was present. */
	protected abstract boolean checkInstanceId(XmpPdfAExtensionSchema extensionSchema, String clause);

	/** Called with each font program context before its subtype is checked. */
	protected abstract void onValidationContext(ValidationContext context);

	protected abstract void processCidFont(FontEntry entry, int type, ConversionStep conversion, CidSetSource cidSetSource, CidFont cidFont, CidFont cffFont);

	protected abstract void onFontSubstitution(Type1Font font);

	protected abstract void checkTrailer();

	/** Whether the document can be converted to one of the target formats. */
	protected abstract boolean canConvert(Document doc, PdfFormat[] targetFormats);

	/** Called for a page whose Group is a transparency group when the profile forbids transparency. */
	protected abstract void checkPageTransparency(Page page, int pageNumber);

	/** Called for a form XObject whose Group is a transparency group when the profile forbids transparency. */
	protected abstract void checkGroupEntry(int objectNumber, PdfDictionary dict, ContentItem item);

	/** Whether an ExtGState key is a transfer function the profile forbids. */
	protected abstract boolean isTransferKey(String key);

	protected abstract void checkOcProperties();

	/** Checks a content stream; true when it was changed. */
	protected abstract boolean checkOperators(OperatorCollection operators, Resources resources);

	protected abstract void postProcessDocument();

	/** Initializes the converter, then validates (and, unless read-only, converts) the document. */
	@Override
	public boolean convert(ReportWriter report, PdfFormat format, IDocument document, boolean readOnly, ConvertErrorAction errorAction)
	{
		return super.convert(report, format, document, readOnly, errorAction) && validate();
	}

	/** Initializes the converter from the options, then validates (and converts) the document. */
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
	protected void beforeValidation()
	{
		checkTrailer();
		checkDictionary(engineDocument.getCatalog().asDictionary());
		checkOcProperties();
		checkEmbeddedFiles(new GenericList<PdfObjectRef>());
		checkPages();
		checkOutputIntent();
		if (isModifying())
		{
			embedFonts();
			removeOpiEntries();
			processPages();
		}

		if (document.getMetadata() != null && document.getMetadata().getXmp() != null)
		{
			updateXmpMetadata(document.getMetadata().getXmp());
		}
	}

	@Override
	protected void afterValidation()
	{
		postProcessDocument();
	}

	@Override
	protected String getOutputIntentSubtype()
	{
		return "GTS_PDFA1";
	}

	/**
	 * DeviceRGB and DeviceCMYK may be used only when the file has a PDF/A output intent; a
	 * converting run adds one with the sRGB profile, else with the bundled CMYK profile. The
	 * intent holds one profile, so DeviceCMYK beside DeviceRGB stays in error.
	 */
	private void checkOutputIntent()
	{
		if (!(deviceRgb || deviceCmyk) || hasOutputIntent())
		{
			return;
		}

		if (deviceRgb)
		{
			reportError("Error", getClause6_2_3_3(), null, null, "DeviceRGB may be used only if the file has a PDF/A OutputIntent", true);
		}
		if (deviceCmyk)
		{
			reportError("Error", getClause6_2_3_3(), null, null, "DeviceCMYK may be used only if the file has a PDF/A OutputIntent", !deviceRgb);
		}
		if (isModifying())
		{
			addOutputIntent(getOutputIntentSubtype(), deviceRgb ? "sRGB" : null, deviceRgb ? 3 : 4);
		}
	}

	/** Whether the operators set a colour in the device space (rg, RG or k, K, or cs or CS with its name). */
	private static boolean paintsDevice(OperatorCollection operators, String space)
	{
		boolean rgb = "DeviceRGB".equals(space);
		for (Operator op : operators)
		{
			if ((rgb ? op instanceof SetRGBColor || op instanceof SetRGBColorStroke : op instanceof SetCMYKColor || op instanceof SetCMYKColorStroke)
					|| (op instanceof SetColorSpace && space.equals(((SetColorSpace) op).getName()))
					|| (op instanceof SetColorSpaceStroke && space.equals(((SetColorSpaceStroke) op).getName())))
			{
				return true;
			}
		}
		return false;
	}

	/** The content streams are checked through checkOperators when processPageContents runs. */
	@Override
	protected boolean processOperators(OperatorCollection operators, Resources currentResources)
	{
		return checkOperators(operators, currentResources);
	}

	/**
	 * Checks a dictionary against the profile's implementation limits (getVersion's clause): its
	 * number of entries, its real numbers and the length of its strings. A profile that strips
	 * unsupported entries calls removeUnsupportedEntries after this.
	 */
	protected void checkDictionary(PdfDictionary engineDict)
	{
		if (engineDict == null)
		{
			return;
		}

		if (engineDict.size() > getMaxUnsignedShort())
		{
			reportError("Error", getVersion(), null, null, StringHelper.format("Dictionary has more than {0} entries", Int32.toString(getMaxUnsignedShort())), false);
		}

		for (String key : engineDict.getKeys())
		{
			ContentItem value = engineDict.get(key);
			if (value == null)
			{
				continue;
			}

			if (value.isNumber())
			{
				PdfNumber number = value.toNumber();
				if (!number.isInteger() && !isInRange(number.getValue()))
				{
					reportError("Error", getVersion(), null, null, StringHelper.format("Real value of '{0}' is out of range", key), false);
				}
			}
			else if (value.isString())
			{
				PdfString text = value.toPdfString();
				if (text != null && text.toString() != null && text.toString().length() > getMaxBufferSize())
				{
					reportError("Error", getVersion(), null, null, StringHelper.format("String value of '{0}' is longer than {1} bytes", key, Int32.toString(getMaxBufferSize())), false);
				}
			}
		}
	}

	/**
	 * Reports an AA (additional actions) entry under the profile's trigger events clause and
	 * removes it when the document is converted.
	 */
	protected static void removeUnsupportedEntries(PdfDictionary engineDict, PdfAValidatorBase validator)
	{
		if (engineDict == null || !engineDict.containsKey("AA"))
		{
			return;
		}

		validator.reportError("Error", validator.getClause6_6_2(), null, null, StringHelper.format("The {0} entry is prohibited", "AA"), true);
		if (validator.isModifying())
		{
			engineDict.removeKey("AA");
		}
	}

	/**
	 * Hands each file attachment annotation of the document to processFileAttachment and collects
	 * the references of their file specifications.
	 */
	protected void checkEmbeddedFiles(GenericList<PdfObjectRef> references)
	{
		for (Page page : document.getPages())
		{
			for (Annotation annotation : page.getAnnotations())
			{
				FileAttachmentAnnotation attachment = TypeHelper.as(annotation, FileAttachmentAnnotation.class);
				if (attachment == null)
				{
					continue;
				}

				if (attachment.getFile() != null && attachment.getFile().getEngineObj() != null && attachment.getFile().getEngineObj().isReference())
				{
					references.addItem(attachment.getFile().getEngineObj().toReference());
				}

				processFileAttachment(attachment);
			}
		}
	}

	/**
	 * Reports a name tree the profile prohibits (the entry key of the names dictionary) under the
	 * clause, collects the references its leaves name, and removes it from the names dictionary
	 * when invalid objects are deleted.
	 */
	protected void checkNameTree(PdfDictionary names, PdfDictionary tree, String clause, String key, GenericList<PdfObjectRef> references)
	{
		if (names == null || tree == null)
		{
			return;
		}

		collectNameTreeValues(tree, references, new HashSet<PdfDictionary>());
		reportError("Error", clause, null, null, StringHelper.format("The names dictionary entry '{0}' is prohibited", key), isDeleting());
		if (isDeleting())
		{
			names.removeKey(key);
		}
	}

	/** Collects the references the leaves of a name tree hold as values, each node walked once. */
	protected static void collectNameTreeValues(PdfDictionary node, GenericList<PdfObjectRef> references, HashSet<PdfDictionary> visited)
	{
		if (node == null || !visited.add(node))
		{
			return;
		}

		ContentItem namesItem = node.get("Names");
		if (namesItem != null && namesItem.toArray() != null)
		{
			// Leaves hold [name value name value ...]: the values are the odd entries.
			for (int i = 1; i < namesItem.toArray().size(); i += 2)
			{
				ContentItem value = namesItem.toArray().get_Item(i);
				if (value != null && value.isReference())
				{
					references.addItem(value.toReference());
				}
			}
		}

		ContentItem kids = node.get("Kids");
		if (kids != null && kids.toArray() != null)
		{
			for (int i = 0; i < kids.toArray().size(); i++)
			{
				ContentItem kid = kids.toArray().get_Item(i);
				collectNameTreeValues(kid == null ? null : kid.toDictionary(), references, visited);
			}
		}
	}

	private void checkPages()
	{
		int pageNumber = 0;
		HashSet<Integer> forms = new HashSet<Integer>();
		HashSet<Integer> fonts = new HashSet<Integer>();
		for (Page page : document.getPages())
		{
			pageNumber++;
			String pageLabel = Int32.toString(pageNumber);
			checkDictionary(page.getEngineDict());
			if (!isTransparencyAllowed() && isTransparencyGroup(page.getEngineDict().get("Group")))
			{
				checkPageTransparency(page, pageNumber);
			}

			checkResources(page.getResources(), pageNumber, forms, fonts);
			deviceRgb = deviceRgb || paintsDevice(page.getContents(), "DeviceRGB");
			deviceCmyk = deviceCmyk || paintsDevice(page.getContents(), "DeviceCMYK");
			// A converting run checks the content streams in processPages (processPageContents).
			if (!isModifying())
			{
				checkOperators(page.getContents(), page.getResources());
			}
		}
	}

	private void checkResources(Resources resources, int pageNumber, HashSet<Integer> forms, HashSet<Integer> fonts)
	{
		if (resources == null)
		{
			return;
		}

		String pageLabel = Int32.toString(pageNumber);

		ContentItem states = resources.getEngineDict() == null ? null : resources.getEngineDict().get("ExtGState");
		if (states != null && states.toDictionary() != null)
		{
			PdfDictionary statesDict = states.toDictionary();
			for (String name : new ArrayList<String>(statesDict.getKeys()))
			{
				ContentItem state = statesDict.get(name);
				if (state != null && state.toDictionary() != null)
				{
					checkExtGState(new ExtGState(state.toDictionary()), name, pageLabel);
				}
			}
		}

		for (Font font : resources.getFonts())
		{
			FontBase fontObject = TypeHelper.as(font.getIPdfFont(), FontBase.class);
			if (fontObject != null && fonts.add(Integer.valueOf(fontObject.getObjectNumber())))
			{
				checkFontProgram(fontObject);
				checkFontEmbedding(fontObject, pageNumber);
			}
			GenericList<Integer> pages = fontObject == null ? null : fontPages.get(Integer.valueOf(fontObject.getObjectNumber()));
			if (pages != null && !pages.containsItem(Integer.valueOf(pageNumber)))
			{
				pages.addItem(Integer.valueOf(pageNumber));
			}
		}

		for (XForm form : resources.getForms())
		{
			PdfObjectRef formObject = form.getEngineObj();
			if (formObject == null || !forms.add(Integer.valueOf(formObject.getObjectNumber())))
			{
				continue;
			}

			PdfDictionary formDict = formObject.asDictionary();
			ContentItem group = formDict == null ? null : formDict.get("Group");
			if (!isTransparencyAllowed() && isTransparencyGroup(group))
			{
				checkGroupEntry(formObject.getObjectNumber(), formDict, group);
			}

			checkResources(form.getResources(), pageNumber, forms, fonts);
			deviceRgb = deviceRgb || paintsDevice(form.getContents(), "DeviceRGB");
			deviceCmyk = deviceCmyk || paintsDevice(form.getContents(), "DeviceCMYK");
		}

		for (XImage image : resources.getImages())
		{
			PdfStream stream = image.getEngineImg();
			ContentItem space = stream == null ? null : stream.get("ColorSpace");
			deviceRgb = deviceRgb || (space != null && space.isName() && "DeviceRGB".equals(space.toName().getName()));
			deviceCmyk = deviceCmyk || (space != null && space.isName() && "DeviceCMYK".equals(space.toName().getName()));
			// A soft mask is transparency, which a converting run flattens where the page paints it.
			if (!isTransparencyAllowed() && stream != null && stream.containsKey("SMask"))
			{
				reportError("Error", getClause6_4(), stream.getOwner() == null ? null : Int32.toString(stream.getOwner().getObjectNumber()), pageLabel,
						StringHelper.format("The transparency is prohibited ('{0}' key)", "SMask"), true);
			}
		}
	}

	private static boolean isTransparencyGroup(ContentItem group)
	{
		PdfDictionary groupDict = group == null ? null : group.toDictionary();
		ContentItem subtype = groupDict == null ? null : groupDict.get("S");
		return subtype != null && subtype.isName() && "Transparency".equals(subtype.toName().getName());
	}

	/** The FontFile3 program of a Type 1 or CID-keyed font gets its subtype checked. */
	private void checkFontProgram(FontBase font)
	{
		if (font.getFontDescriptor() == null || font.getFontDescriptor().getFontFile3() == null)
		{
			return;
		}

		String expected;
		if (TypeHelper.isInstanceOf(font, Type1Font.class) || TypeHelper.isInstanceOf(font, MMType1Font.class))
		{
			expected = "Type1C";
		}
		else if (TypeHelper.isInstanceOf(font, CidFont.class) || TypeHelper.isInstanceOf(font, Type0Font.class))
		{
			expected = "CIDFontType0C";
		}
		else
		{
			return;
		}

		ValidationContext context = new ValidationContext(font.getFontDescriptor().getFontFile3().getDictionary(), expected);
		onValidationContext(context);
		checkFontSubtype(font, expected, font.getObjectNumber(), font.getGeneration(), context);
	}

	/**
	 * A font whose program is not in the file (its descriptor has no FontFile, FontFile2 or
	 * FontFile3; a Type3 font draws its glyphs itself) is reported under the embedding clause. A
	 * simple or composite font shown with a TrueType program can be converted: a converting run
	 * embeds it (embedFonts).
	 */
	private void checkFontEmbedding(FontBase font, int pageNumber)
	{
		if (TypeHelper.isInstanceOf(font, Type3Font.class) || font.hasFontFileEntry())
		{
			return;
		}

		boolean convertable = font.loadFontProgram() instanceof TrueTypeFont;
		reportError("Error", getClause6_3_4(), Int32.toString(font.getObjectNumber()), Int32.toString(pageNumber), StringHelper.format("The font '{0}' is not embedded", FontNames.getInstance().getName(font)), convertable);
		if (convertable && isModifying())
		{
			fontsToEmbed.put(Integer.valueOf(font.getObjectNumber()), font);
			fontPages.put(Integer.valueOf(font.getObjectNumber()), new GenericList<Integer>());
		}
	}

	/**
	 * Embeds the fonts checkFontEmbedding collected through the converter's font pass: each simple font
	 * gets what a TrueType font dictionary needs (completeTrueTypeFont), then resolveFont embeds
	 * its program (a substituted font becomes a TrueType font of its substitute); checkFontSet
	 * applies what the pass left pending.
	 */
	private void embedFonts()
	{
		if (fontsToEmbed.isEmpty())
		{
			return;
		}

		contentStreams = new HashDictionary<Integer, ContentStreamInfo>();
		fontIndex = new HashDictionary<String, FontEntry>();
		resourceMap = new FontResourceMap();
		pendingFlags = new PendingFlags();
		fontMapper = new FontMapper(getObjectTable());
		fontSettings = new FontSettings();
		helper = new ConverterContext(this);
		for (Map.Entry<Integer, FontBase> entry : fontsToEmbed.entrySet())
		{
			GenericList<Integer> pages = fontPages.get(entry.getKey());
			contentStreams.addItem(entry.getKey(), new ContentStreamInfo(entry.getKey().intValue(), entry.getValue(), pages.toArray(new Integer[0])));
		}

		for (FontBase font : fontsToEmbed.values())
		{
			if (!TypeHelper.isInstanceOf(font, Type0Font.class))
			{
				completeTrueTypeFont(font);
			}
			resolveFont(font, contentStreams);
		}

		checkFontSet();
		fontsToEmbed.clear();
		fontPages.clear();
	}

	/**
	 * Gives a font that is to be embedded as a TrueType font what its dictionary lacks: a
	 * descriptor of its program (a standard font has none; the font is renamed after the program it
	 * is now shown with), WinAnsiEncoding where it names no encoding (PDF/A asks it of a
	 * nonsymbolic TrueType font), and the widths of codes 32 to 255 in that program.
	 */
	private static void completeTrueTypeFont(FontBase font)
	{
		TrueTypeFont program = (TrueTypeFont) font.loadFontProgram();
		if (font.getFontDescriptor() == null)
		{
			FontDescriptor descriptor = PdfObjectFactory.createFontDescriptor(program, font);
			font.setBaseFont(descriptor.getFontNameObject());
			font.setFontDescriptor(descriptor);
			// Resolved again with a descriptor, a simple font shown with a TrueType program holds
			// it as its substitution (configureSubstitution), which resolveFont turns into a
			// TrueType font, even where the program was found under the font's own name.
			font.reloadFont();
		}

		if (font.getFontDictionary().containsKey("Widths"))
		{
			return;
		}

		boolean winAnsi = !font.getFontDictionary().containsKey("Encoding");
		if (winAnsi)
		{
			font.getFontDictionary().set("Encoding", PdfObjectFactory.createNameObject("WinAnsiEncoding"));
		}

		final int firstChar = 32;
		final int lastChar = 255;
		ContentArray widths = PdfObjectFactory.createArray(font);
		for (int code = firstChar; code <= lastChar; code++)
		{
			String text = winAnsi ? new String(new byte[] { (byte) code }, Charset.forName("windows-1252")) : font.getEncoding().decode(code);
			widths.add(PdfObjectFactory.createInteger(text == null ? 0 : (int) Math.round(program.measure(text, 1000))));
		}

		font.getFontDictionary().set("FirstChar", PdfObjectFactory.createInteger(firstChar));
		font.getFontDictionary().set("LastChar", PdfObjectFactory.createInteger(lastChar));
		font.getFontDictionary().set("Widths", widths);
	}

	/**
	 * Checks that the embedded FontFile3 program has the subtype its font's type expects; a wrong
	 * one is reported under the font clause and replaced when the document is converted.
	 */
	protected void checkFontSubtype(FontBase font, String expected, int objectNumber, int generationNumber, ValidationContext context)
	{
		if (context == null || context.getProgramDictionary() == null)
		{
			return;
		}

		ContentItem subtype = context.getProgramDictionary().get("Subtype");
		PdfName name = subtype == null ? null : subtype.toName();
		if (name != null && StringHelper.isEqual(name.getName(), expected))
		{
			return;
		}

		reportError("Error", getClause6_3_2(), Int32.toString(objectNumber), Int32.toString(generationNumber), StringHelper.format("Font program subtype shall be '{0}' for font '{1}'", expected, FontNames.getInstance().getName(font)), true);
		if (isModifying())
		{
			new ProgramFixer(context).apply();
		}
	}

	/**
	 * Checks the keys of a graphics state: the transfer keys the profile forbids are reported
	 * under its ExtGState clause and removed when the document is converted.
	 */
	protected void checkExtGState(ExtGState graphicsState, String position, String clause)
	{
		List<String> transferKeys = new ArrayList<String>();
		for (String key : graphicsState.getDictionary().getKeys())
		{
			if (isTransferKey(key))
			{
				transferKeys.add(key);
			}
		}

		for (String key : transferKeys)
		{
			reportError("Error", getClause6_2_8(), position, clause, StringHelper.format("ExtGState '{0}' key is prohibited", key), true);
			if (isModifying())
			{
				graphicsState.getDictionary().removeKey(key);
			}
		}
	}

	/** Runs the content streams of the pages and their forms through processOperators. */
	protected void processPages()
	{
		processPageContents();
	}

	/** Removes the OPI entries of the image XObjects the pages use. */
	protected void removeOpiEntries()
	{
		for (Page page : document.getPages())
		{
			for (XImage image : page.getResources().getImages())
			{
				PdfStream stream = image.getEngineImg();
				if (stream != null && stream.containsKey("OPI"))
				{
					stream.remove("OPI");
				}
			}
		}
	}

	/**
	 * Checks the InstanceID of each extension schema of the XMP packet (checkInstanceId, with the
	 * schema's prefix) and writes the PDF/A part to pdfaid:part.
	 */
	protected void updateXmpMetadata(XmpMetadata xmpMetadata)
	{
		IDictionary<String, XmpPdfAExtensionSchema> schemas = xmpMetadata.getExtensionSchemas();
		if (schemas != null)
		{
			for (String prefix : schemas.getKeys())
			{
				checkInstanceId(schemas.get_Item(prefix), prefix);
			}
		}

		setXmpProperty(xmpMetadata, "pdfaid", "part", getConformancePart(format));
	}

	/**
	 * Writes prefix:name = value into the XMP packet when the document is converted; the PDF/A
	 * identification prefix (pdfaid) is declared first, as a packet without it cannot take it.
	 */
	protected void setXmpProperty(XmpMetadata xmpMetadata, String prefix, String name, String value)
	{
		if (isModifying())
		{
			if ("pdfaid".equals(prefix))
			{
				xmpMetadata.setEntryValue(prefix, PDFA_ID_NAMESPACE);
			}
			xmpMetadata.setEntryValue(prefix + ":" + name, value);
		}
	}

	/** Runs the embedding check of a font entry: the content stream its objectId keys. */
	protected final void processFont(FontEntry entry, int pageIndex, ConversionStep step, String clause)
	{
		ContentStreamInfo content = contentStreams == null ? null : contentStreams.get_Item(Integer.valueOf(entry.objectId));
		if (content != null)
		{
			processFont(content, pageIndex, step, clause);
		}
	}

	/**
	 * Measures the deepest q/Q nesting of a content stream, following the forms it paints (Do)
	 * through their own resources; the walk stops once the validator's limit is passed.
	 */
	protected static GraphicsStateNesting measureNesting(PdfAValidatorBase validator, OperatorCollection operators, Resources resources)
	{
		GraphicsStateNesting nesting = new GraphicsStateNesting(validator.getMaxGraphicsStateDepth());
		nesting.walk(operators, resources, 0, new HashSet<Integer>());
		return nesting;
	}

	/** The deepest graphics state nesting found by measureNesting. */
	protected static final class GraphicsStateNesting
	{
		private final int limit;
		private int depth;

		GraphicsStateNesting(int limit)
		{
			this.limit = limit;
		}

		public int getDepth()
		{
			return depth;
		}

		private void walk(OperatorCollection operators, Resources resources, int start, HashSet<Integer> forms)
		{
			if (operators == null)
			{
				return;
			}

			int level = start;
			for (Operator op : operators)
			{
				if (depth > limit)
				{
					return;
				}

				if (op instanceof GSave)
				{
					level++;
					depth = Math.max(depth, level);
				}
				else if (op instanceof GRestore)
				{
					level = Math.max(start, level - 1);
				}
				else if (op instanceof Do && resources != null && resources.getForms().hasForm(((Do) op).getName()))
				{
					XForm form = resources.getForms().get_Item(((Do) op).getName());
					PdfObjectRef formObject = form.getEngineObj();
					// A form that paints itself, directly or through others, is walked once.
					if (formObject == null || forms.add(Integer.valueOf(formObject.getObjectNumber())))
					{
						walk(form.getContents(), form.getResources(), level, forms);
						if (formObject != null)
						{
							forms.remove(Integer.valueOf(formObject.getObjectNumber()));
						}
					}
				}
			}
		}
	}
}
