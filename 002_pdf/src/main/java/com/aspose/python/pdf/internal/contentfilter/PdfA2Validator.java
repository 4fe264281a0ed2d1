package com.aspose.python.pdf.internal.contentfilter;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.FileAttachmentAnnotation;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.XmpPdfAExtensionSchema;
import com.aspose.python.pdf.internal.cidfont.CidFont;
import com.aspose.python.pdf.internal.cidfont.Type1Font;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.font.CidSetSource;
import com.aspose.python.pdf.internal.itemindex.ExtGState;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.pdfa.ConversionStep;
import com.aspose.python.pdf.internal.pdfa.PdfAValidator;
import com.aspose.python.pdf.internal.pdfa.PdfAValidatorBase;
import com.aspose.python.pdf.internal.pdfa.ValidationContext;
import com.aspose.python.pdf.internal.xmp2.XmpMetadata;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Validator for the PDF/A-2 profiles (ISO 19005-2, on PDF 1.7): transparency, JPEG 2000 and
 * optional content are allowed, embedded files must be PDF/A-1 or PDF/A-2 files, and each check
 * reports under the part 2 clause that holds the requirement part 1 has under the clause its
 * getter is named after.
 */
public class PdfA2Validator extends PdfAValidatorBase implements PdfAValidator
{
	/** The blend modes PDF 1.7 defines (ISO 19005-2, 6.2.10). */
	private static final List<String> standardBlendModes = Arrays.asList("Normal", "Compatible", "Multiply", "Screen", "Overlay", "Darken", "Lighten", "ColorDodge", "ColorBurn", "HardLight", "SoftLight", "Difference", "Exclusion", "Hue", "Saturation", "Color", "Luminosity");

	/** The pdfaid:part value of an XMP packet, as an attribute or as an element. */
	private static final Pattern pdfaPart = Pattern.compile("pdfaid:part\\s*(?:=\\s*[\"']|>)\\s*(\\d)");

	@Override
	public String getVersion()
	{
		return "6.1.13";
	}

	@Override
	public float getMinValue()
	{
		return -Float.MAX_VALUE;
	}

	@Override
	public float getMaxValue()
	{
		return Float.MAX_VALUE;
	}

	@Override
	public int getMaxUnsignedShort()
	{
		return 65535;
	}

	@Override
	public int getMaxGraphicsStateDepth()
	{
		return 28;
	}

	@Override
	public int getMaxCharCode()
	{
		return 255;
	}

	@Override
	public boolean isInRange(double value)
	{
		return getMinValue() <= value && value <= getMaxValue();
	}

	@Override
	public int getMaxBufferSize()
	{
		return 32767;
	}

	@Override
	public int getPlacementLimit()
	{
		return 4095;
	}

	@Override
	protected GenericList<String> getAllowedTags()
	{
		// The table tags part 1 adds are standard structure types of PDF 1.7.
		return new GenericList<String>();
	}

	@Override
	protected boolean isTransparencyAllowed()
	{
		return true;
	}

	@Override
	protected boolean isSinglePass()
	{
		return conversionMode == 0;
	}

	@Override
	protected String getOptionalClause()
	{
		return null;
	}

	@Override
	protected String getClause6_1_13()
	{
		return "6.9";
	}

	@Override
	protected String getClause6_6_2()
	{
		return "6.5.2";
	}

	@Override
	protected String getClause6_5_3()
	{
		return "6.3.2";
	}

	@Override
	protected String getClause6_5_2()
	{
		return "6.3.1";
	}

	@Override
	protected String getClause6_1_11()
	{
		return "6.8";
	}

	@Override
	protected String getClause6_4()
	{
		return "6.2.10";
	}

	@Override
	protected String getClause6_8_3_3()
	{
		return "6.7.3.3";
	}

	@Override
	protected String getClause6_8_2_2()
	{
		return "6.7.2.2";
	}

	@Override
	protected String getClause6_6_1()
	{
		return "6.5.1";
	}

	@Override
	protected String getClause6_7_3()
	{
		return "6.6.3";
	}

	@Override
	protected String getClause6_7_11()
	{
		return "6.6.4";
	}

	@Override
	protected String getClause6_7_2()
	{
		return "6.6.2.1";
	}

	@Override
	protected String getClause6_7_3b()
	{
		return "6.6.3";
	}

	@Override
	protected String getClause6_7_8()
	{
		return "6.6.2.3";
	}

	@Override
	protected String getClause6_7_7()
	{
		return "6.6.2.3";
	}

	@Override
	protected String getClause6_3_6()
	{
		return "6.2.11.5";
	}

	@Override
	protected String getClause6_3_3_3()
	{
		return "6.2.11.3.3";
	}

	@Override
	protected String getClause6_3_5()
	{
		return "6.2.11.4.2";
	}

	@Override
	protected String getClause6_3_3_2()
	{
		return "6.2.11.3.2";
	}

	@Override
	protected String getClause6_3_7()
	{
		return "6.2.11.6";
	}

	@Override
	protected String getClause6_3_2()
	{
		return "6.2.11.2";
	}

	@Override
	protected String getClause6_1_8()
	{
		return "6.1.9";
	}

	@Override
	protected String getClause6_1_7()
	{
		return "6.1.7";
	}

	@Override
	protected String getClause6_1_10()
	{
		return "6.1.7.2";
	}

	@Override
	protected String getClause6_2_4()
	{
		return "6.2.8";
	}

	@Override
	protected String getClause6_2_9()
	{
		return "6.2.6";
	}

	@Override
	protected String getClause6_2_5()
	{
		return "6.2.9";
	}

	@Override
	protected String getClause6_2_6()
	{
		return "6.2.9";
	}

	@Override
	protected String getClause6_2_8()
	{
		return "6.2.5";
	}

	@Override
	protected String getClause6_9()
	{
		return "6.4.1";
	}

	@Override
	protected String getClause6_8_3_4()
	{
		return "6.7.3.4";
	}

	@Override
	protected String getClause6_2_3_3()
	{
		return "6.2.4.3";
	}

	@Override
	public String getClause6_3_4()
	{
		return "6.2.11.4.1";
	}

	/**
	 * Beyond the file attachment annotations, the files of the EmbeddedFiles name tree are
	 * checked (checkFileSpecification).
	 */
	@Override
	protected void checkEmbeddedFiles(GenericList<PdfObjectRef> references)
	{
		super.checkEmbeddedFiles(references);
		GenericList<PdfObjectRef> files = new GenericList<PdfObjectRef>();
		collectNameTreeValues(engineDocument.getCatalog().getNamesDict().getEmbeddedFilesTree(), files, new HashSet<PdfDictionary>());
		for (PdfObjectRef file : files)
		{
			checkFileSpecification(file.toDictionary(), Int32.toString(file.getObjectNumber()));
			references.addItem(file);
		}
	}

	@Override
	protected void processFileAttachment(FileAttachmentAnnotation annotation)
	{
		if (annotation != null && annotation.getFile() != null)
		{
			checkFileSpecification(annotation.getFile().getEngineDict(), null);
		}
	}

	/**
	 * Checks the file a file specification embeds (its EF entry): a file the profile does not
	 * allow is reported under the embedded files clause and its EF entry removed when invalid
	 * objects are deleted.
	 */
	protected void checkFileSpecification(PdfDictionary fileSpecification, String objectId)
	{
		PdfStream file = getEmbeddedFile(fileSpecification);
		if (file == null || isAllowedEmbeddedFile(file.getData()))
		{
			return;
		}

		reportError("Error", getClause6_1_11(), objectId, null, StringHelper.format("The embedded file is not allowed in PDF/A-{0}", getConformancePart(format)), isDeleting());
		if (isDeleting())
		{
			fileSpecification.removeKey("EF");
		}
	}

	/** The embedded file stream of a file specification (EF's F, else UF), or null. */
	protected static PdfStream getEmbeddedFile(PdfDictionary fileSpecification)
	{
		ContentItem files = fileSpecification == null ? null : fileSpecification.find("EF");
		PdfDictionary filesDict = files == null ? null : files.toDictionary();
		if (filesDict == null)
		{
			return null;
		}

		ContentItem file = filesDict.find("F") != null ? filesDict.find("F") : filesDict.find("UF");
		return file == null ? null : file.toStream();
	}

	/** Whether the profile allows the embedded file: a PDF/A-1 or PDF/A-2 file. */
	protected boolean isAllowedEmbeddedFile(byte[] data)
	{
		int part = getPdfAPart(data);
		return part == 1 || part == 2;
	}

	/**
	 * The PDF/A part a PDF file declares in its XMP metadata (pdfaid:part, which PDF/A keeps
	 * unfiltered), or 0 when the data is no PDF file or declares none.
	 */
	protected static int getPdfAPart(byte[] data)
	{
		if (data == null)
		{
			return 0;
		}

		String text = new String(data, StandardCharsets.ISO_8859_1);
		int header = text.indexOf("%PDF-");
		if (header < 0 || header > 1023)
		{
			return 0;
		}

		Matcher match = pdfaPart.matcher(text);
		return match.find() ? match.group(1).charAt(0) - '0' : 0;
	}

	/** Writes pdfaid:part and, for the profiles that have one, pdfaid:conformance. */
	@Override
	protected void updateXmpMetadata(XmpMetadata xmpMetadata)
	{
		super.updateXmpMetadata(xmpMetadata);
		String letter = getConformanceLetter(format);
		if (!StringHelper.isNullOrEmpty(letter))
		{
			setXmpProperty(xmpMetadata, "pdfaid", "conformance", letter);
		}
	}

	/** An extension schema container holds only the fields the profile lists: no InstanceID. */
	@Override
	protected boolean checkInstanceId(XmpPdfAExtensionSchema extensionSchema, String clause)
	{
		int index = extensionSchema.getPropertyIndex("InstanceID");
		if (index == -1)
		{
			return false;
		}

		reportError("Error", getClause6_7_7(), clause, null, "The instanceID field shall not be specified", true);
		if (isModifying())
		{
			extensionSchema.getObjectsInternal().removeAt(index);
		}

		return true;
	}

	@Override
	protected void onValidationContext(ValidationContext context)
	{
	}

	/** A CIDSet is optional in part 2: the font is checked as any embedded font. */
	@Override
	protected void processCidFont(FontEntry entry, int type, ConversionStep conversion, CidSetSource cidSetSource, CidFont cidFont, CidFont cffFont)
	{
		processFont(entry, type, conversion, getClause6_3_5());
	}

	@Override
	protected void onFontSubstitution(Type1Font font)
	{
	}

	@Override
	protected void checkTrailer()
	{
	}

	@Override
	protected boolean canConvert(Document doc, PdfFormat[] targetFormats)
	{
		return false;
	}

	@Override
	protected void checkDictionary(PdfDictionary engineDict)
	{
		super.checkDictionary(engineDict);
		removeUnsupportedEntries(engineDict, this);
	}

	/** Transparency is allowed: validate() never calls this. */
	@Override
	protected void checkPageTransparency(Page page, int pageNumber)
	{
	}

	/** Transparency is allowed: validate() never calls this. */
	@Override
	protected void checkGroupEntry(int objectNumber, PdfDictionary dict, ContentItem item)
	{
	}

	@Override
	protected boolean isTransferKey(String key)
	{
		return "TR".equals(key);
	}

	/**
	 * Beyond TR (the base), TR2 may only be Default and HTP is prohibited (6.2.5), and the blend
	 * mode must be one PDF 1.7 defines (6.2.10); converting sets TR2 to Default, removes HTP and
	 * sets an unknown blend mode to Normal.
	 */
	@Override
	protected void checkExtGState(ExtGState graphicsState, String position, String clause)
	{
		if (graphicsState == null)
		{
			return;
		}

		super.checkExtGState(graphicsState, position, clause);
		PdfDictionary dict = graphicsState.getDictionary();
		ContentItem transfer = dict.find("TR2");
		if (transfer != null && !(transfer.isName() && "Default".equals(transfer.toName().getName())))
		{
			reportError("Error", getClause6_2_8(), position, clause, StringHelper.format("ExtGState '{0}' value shall be '{1}'", "TR2", "Default"), true);
			if (isModifying())
			{
				dict.set("TR2", new PdfName2("Default"));
			}
		}

		if (dict.containsKey("HTP"))
		{
			reportError("Error", getClause6_2_8(), position, clause, StringHelper.format("ExtGState '{0}' key is prohibited", "HTP"), true);
			if (isModifying())
			{
				dict.removeKey("HTP");
			}
		}

		ContentItem blendMode = graphicsState.getBlendMode();
		if (blendMode != null && !isStandardBlendMode(blendMode))
		{
			reportError("Error", getClause6_4(), position, clause, "ExtGState 'BM' value shall be a standard blend mode", true);
			if (isModifying())
			{
				dict.set("BM", new PdfName2("Normal"));
			}
		}
	}

	/** A blend mode name, or an array of them of which the first standard one applies. */
	private static boolean isStandardBlendMode(ContentItem blendMode)
	{
		if (blendMode.isName())
		{
			return standardBlendModes.contains(blendMode.toName().getName());
		}

		ContentArray modes = blendMode.toArray();
		for (int i = 0; modes != null && i < modes.size(); i++)
		{
			if (modes.get(i) != null && modes.get(i).isName() && standardBlendModes.contains(modes.get(i).toName().getName()))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Optional content is allowed; each configuration (D and the Configs entries) must have a
	 * Name and no AS entry (6.9). Converting names a nameless configuration and removes AS.
	 */
	@Override
	protected void checkOcProperties()
	{
		ContentItem properties = engineDocument.getCatalog().asDictionary().find("OCProperties");
		PdfDictionary propertiesDict = properties == null ? null : properties.toDictionary();
		if (propertiesDict == null)
		{
			return;
		}

		GenericList<PdfDictionary> configurations = new GenericList<PdfDictionary>();
		ContentItem defaultConfiguration = propertiesDict.find("D");
		if (defaultConfiguration != null && defaultConfiguration.toDictionary() != null)
		{
			configurations.addItem(defaultConfiguration.toDictionary());
		}

		ContentItem configs = propertiesDict.find("Configs");
		ContentArray configsArray = configs == null ? null : configs.toArray();
		for (int i = 0; configsArray != null && i < configsArray.size(); i++)
		{
			if (configsArray.get(i) != null && configsArray.get(i).toDictionary() != null)
			{
				configurations.addItem(configsArray.get(i).toDictionary());
			}
		}

		for (int i = 0; i < configurations.size(); i++)
		{
			PdfDictionary configuration = configurations.get_Item(i);
			if (configuration.find("Name") == null)
			{
				reportError("Error", getClause6_1_13(), null, null, "Optional content configuration dictionary shall contain the Name key", true);
				if (isModifying())
				{
					configuration.set("Name", new PdfString(engineDocument.getPdfFile(), i == 0 && defaultConfiguration != null ? "Default" : "Configuration " + Int32.toString(i + 1)));
				}
			}

			if (configuration.containsKey("AS"))
			{
				reportError("Error", getClause6_1_13(), null, null, StringHelper.format("Optional content configuration dictionary shall not contain the {0} key", "AS"), true);
				if (isModifying())
				{
					configuration.removeKey("AS");
				}
			}
		}
	}

	@Override
	protected boolean checkOperators(OperatorCollection operators, Resources resources)
	{
		if (measureNesting(this, operators, resources).getDepth() > getMaxGraphicsStateDepth())
		{
			reportError("Error", getVersion(), null, null, "Maximum number of q/Q operators nesting levels exceeded", false);
		}

		return false;
	}

	/** Transparency and soft masks are allowed: nothing is flattened. */
	@Override
	protected void postProcessDocument()
	{
	}

	/** Form XObjects shall not contain OPI (6.2.9), as image XObjects (the base). */
	@Override
	protected void removeOpiEntries()
	{
		super.removeOpiEntries();
		for (Page page : document.getPages())
		{
			for (XForm form : page.getResources().getForms())
			{
				PdfDictionary formDict = form.getEngineObj() == null ? null : form.getEngineObj().asDictionary();
				if (formDict != null && formDict.containsKey("OPI"))
				{
					formDict.removeKey("OPI");
				}
			}
		}
	}
}
