/*
 * Checks a document against PDF/A-1 rules and can also change it, by supplying format limits,
 * clause labels and rule-specific checks to the shared validator base that drives the run. The
 * checks report through reportError, and several of them edit the document only when isModifying()
 * or isDeleting() holds. processPages first lets the base process the pages. It then handles each
 * page in one of two ways: a page whose image placements exceed getPlacementLimit() is rendered
 * whole to a JPEG, and any other page has each supported image flattened to an opaque JPEG through
 * flattenPageImages, renderPlacedImage, convertToOpaque and recolorImage. Whole-page replacements
 * are keyed by page number and applied only after the page walk ends.
 */
package com.aspose.python.pdf.internal.contentfilter;

import com.aspose.python.pdf.ConvertSoftMaskAction;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.FileAttachmentAnnotation;
import com.aspose.python.pdf.ImagePlacement;
import com.aspose.python.pdf.ImagePlacementAbsorber;
import com.aspose.python.pdf.ImagePlacementCollection;
import com.aspose.python.pdf.ImageType;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.Rotation;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.XImage;
import com.aspose.python.pdf.XmpPdfAExtensionSchema;
import com.aspose.python.pdf.devices.JpegDevice;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.cidfont.CidFont;
import com.aspose.python.pdf.internal.cidfont.CidSetBuilder;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.Type1Font;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.font.CidSetParser;
import com.aspose.python.pdf.internal.font.CidSetSource;
import com.aspose.python.pdf.internal.fontcleanup.FontNames;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.bitio.ImageEncoder;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.itemindex.ExtGState;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.pdfa.ConversionStep;
import com.aspose.python.pdf.internal.pdfa.PdfAValidator;
import com.aspose.python.pdf.internal.pdfa.PdfAValidatorBase;
import com.aspose.python.pdf.internal.pdfa.ValidationContext;
import com.aspose.python.pdf.internal.xmp2.XmpMetadata;

import java.util.Iterator;

public final class PdfA1bValidator extends PdfAValidatorBase implements PdfAValidator
{
	/**
	 * Pages whose placement count is above this value, returned by getPlacementLimit, are replaced
	 * whole in processPages. A page with 4095 placements is still flattened image by image, while
	 * one with 4096 is rendered to a JPEG.
	 */
	private static final int maxPlacements = 4095;
	
	/**
	 * Although named as a version, this value is also used as the clause label by checkOperators
	 * when it reports excessive q/Q nesting.
	 */
	@Override
	public final String getVersion()
	{
		return "6.1.12";
	}
	
	@Override
	public final float getMinValue()
	{
		return -32767;
	}
	
	@Override
	public final float getMaxValue()
	{
		return 32767;
	}
	
	@Override
	public final int getMaxUnsignedShort()
	{
		return 65535;
	}
	
	/**
	 * checkOperators compares the measured q/Q nesting depth against this limit with a strict
	 * greater-than, so a depth of 28 passes and a depth of 29 is reported.
	 */
	@Override
	public final int getMaxGraphicsStateDepth()
	{
		return 28;
	}
	
	@Override
	public final int getMaxCharCode()
	{
		return 127;
	}
	
	/**
	 * Both bounds are inclusive. -32767 and 32767 pass, while 32767.5 or -32768 fail.
	 */
	@Override
	public final boolean isInRange(double value)
	{
		return getMinValue() <= value && value <= getMaxValue();
	}
	
	@Override
	public final int getMaxBufferSize()
	{
		return 8191;
	}
	
	@Override
	public final int getPlacementLimit()
	{
		return maxPlacements;
	}
	
	/**
	 * A new list is built on every call, so a caller that changes the result does not affect later
	 * calls.
	 */
	@Override
	protected GenericList<String> getAllowedTags()
	{
		GenericList<String> tags = new GenericList<String>();
		tags.addItem("TBody");
		tags.addItem("THead");
		tags.addItem("TFoot");
		return tags;
	}
	
	@Override
	protected boolean isTransparencyAllowed()
	{
		return false;
	}
	
	/**
	 * True only when the conversionMode field equals 0.
	 */
	@Override
	protected boolean isSinglePass()
	{
		return conversionMode == 0;
	}
	
	/**
	 * Each getClause method returns the fixed label that reportError calls cite for its rule.
	 */
	@Override
	protected String getClause6_1_13()
	{
		return "6.1.13";
	}
	
	@Override
	protected String getClause6_6_2()
	{
		return "6.6.2";
	}
	
	@Override
	protected String getClause6_5_3()
	{
		return "6.5.3";
	}
	
	@Override
	protected String getClause6_5_2()
	{
		return "6.5.2";
	}
	
	@Override
	protected String getClause6_1_11()
	{
		return "6.1.11";
	}
	
	@Override
	protected String getClause6_4()
	{
		return "6.4";
	}
	
	@Override
	protected String getClause6_8_3_3()
	{
		return "6.8.3.3";
	}
	
	@Override
	protected String getClause6_8_2_2()
	{
		return "6.8.2.2";
	}
	
	@Override
	protected String getClause6_6_1()
	{
		return "6.6.1";
	}
	
	@Override
	protected String getClause6_7_3()
	{
		return "6.7.3";
	}
	
	@Override
	protected String getClause6_7_11()
	{
		return "6.7.11";
	}
	
	@Override
	protected String getClause6_7_2()
	{
		return "6.7.2";
	}
	
	/**
	 * Returns the same label as getClause6_7_3.
	 */
	@Override
	protected String getClause6_7_3b()
	{
		return "6.7.3";
	}
	
	@Override
	protected String getClause6_7_8()
	{
		return "6.7.8";
	}
	
	@Override
	protected String getClause6_7_7()
	{
		return "6.7.7";
	}
	
	@Override
	protected String getClause6_3_6()
	{
		return "6.3.6";
	}
	
	/**
	 * Returns null because no optional clause label applies here.
	 */
	@Override
	protected String getOptionalClause()
	{
		return null;
	}
	
	@Override
	protected String getClause6_3_3_3()
	{
		return "6.3.3.3";
	}
	
	@Override
	protected String getClause6_3_5()
	{
		return "6.3.5";
	}
	
	@Override
	protected String getClause6_3_3_2()
	{
		return "6.3.3.2";
	}
	
	@Override
	protected String getClause6_3_7()
	{
		return "6.3.7";
	}
	
	@Override
	protected String getClause6_3_2()
	{
		return "6.3.2";
	}
	
	@Override
	protected String getClause6_1_8()
	{
		return "6.1.8";
	}
	
	@Override
	protected String getClause6_1_7()
	{
		return "6.1.7";
	}
	
	@Override
	protected String getClause6_1_10()
	{
		return "6.1.10";
	}
	
	@Override
	protected String getClause6_2_4()
	{
		return "6.2.4";
	}
	
	@Override
	protected String getClause6_2_9()
	{
		return "6.2.9";
	}
	
	@Override
	protected String getClause6_2_5()
	{
		return "6.2.5";
	}
	
	@Override
	protected String getClause6_2_6()
	{
		return "6.2.6";
	}
	
	@Override
	protected String getClause6_2_8()
	{
		return "6.2.8";
	}
	
	@Override
	protected String getClause6_9()
	{
		return "6.9";
	}
	
	@Override
	protected String getClause6_8_3_4()
	{
		return "6.8.3.4";
	}
	
	@Override
	protected String getClause6_2_3_3()
	{
		return "6.2.3.3";
	}
	
	@Override
	public String getClause6_3_4()
	{
		return "6.3.4";
	}
	
	/**
	 * After the base check runs, the catalog's EmbeddedFiles name tree is also checked under
	 * clause 6.1.11. Findings go into the same references list.
	 */
	@Override
	protected void checkEmbeddedFiles(GenericList<PdfObjectRef> references)
	{
		super.checkEmbeddedFiles(references);
		checkNameTree(engineDocument.getNameTreeRoot(), engineDocument.getCatalog().getNamesDict().getEmbeddedFilesTree(), getClause6_1_11(), "EmbeddedFiles", references);
	}
	
	/**
	 * A null annotation is ignored. When deleting, only the EF entry is removed from the
	 * dictionary of the annotation's file, and the rest of that file specification stays.
	 */
	@Override
	protected void processFileAttachment(FileAttachmentAnnotation annotation)
	{
		if (annotation != null && isDeleting())
		{
			(annotation.getFile()).getEngineDict().removeKey("EF");
		}
	}
	
	/**
	 * The base update runs first, and then pdfaid:conformance is written with the letter that
	 * getConformanceLetter derives from the current format.
	 */
	@Override
	protected void updateXmpMetadata(XmpMetadata xmpMetadata)
	{
		super.updateXmpMetadata(xmpMetadata);
		setXmpProperty(xmpMetadata, "pdfaid", "conformance", getConformanceLetter(format));
	}
	
	/**
	 * Returns false when the schema has no InstanceID property, that is, when the index is -1.
	 * Otherwise it reports the property under 6.7.7, passing the caller's clause as a further
	 * report argument, removes the property at that index when modifying, and returns true.
	 */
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
	
	/**
	 * The CIDSet check runs only for PDF_A_1B when a CIDSet source exists and both the CID font
	 * and its descriptor are present. Every other case, including all other formats, falls back to
	 * the general font processing under clause 6.3.5.
	 */
	@Override
	protected void processCidFont(FontEntry entry, int type, ConversionStep conversion, CidSetSource cidSetSource, CidFont cidFont, CidFont cffFont)
	{
		if (format == PdfFormat.PDF_A_1B)
		{
			if (cidSetSource == null || !cidSetSource.hasCidSet() || cidFont == null || cidFont.getFontDescriptor() == null)
			{
				processFont(entry, type, conversion, getClause6_3_5());
			}
			else
			{
				checkCidSet(cidFont, cidSetSource);
			}
		}
		else
		{
			processFont(entry, type, conversion, getClause6_3_5());
		}
	}
	
	@Override
	protected void onFontSubstitution(Type1Font font)
	{
	}
	
	/**
	 * After the base check, the descriptor's own Subtype is compared with the expected value. A
	 * missing descriptor, descriptor dictionary or Subtype entry ends the check silently. On a
	 * mismatch the report names the font as Type1 or Type0, and when modifying a ProgramFixer
	 * built on the context is applied.
	 */
	@Override
	protected void checkFontSubtype(FontBase font, String expected, int objectNumber, int generationNumber, ValidationContext context)
	{
		super.checkFontSubtype(font, expected, objectNumber, generationNumber, context);
		if (font.getFontDescriptor() == null || font.getFontDescriptor().getDescriptorDict() == null)
		{
			return;
		}
		
		ContentItem item = (font.getFontDescriptor().getDescriptorDict()).get("Subtype");
		if (item == null)
		{
			return;
		}
		
		if (StringHelper.isEqual(item.asStringObject().getValue(), expected))
		{
			return;
		}
		
		reportError("Error", getClause6_3_2(), Int32.toString(objectNumber), Int32.toString(generationNumber), StringHelper.format("Font program subtype is invalid for {0} font '{1}'", TypeHelper.isInstanceOf(font, Type1Font.class) ? "Type1" : "Type0", FontNames.getInstance().getName(font)), true);
		if (isModifying())
		{
			new ProgramFixer(context).apply();
		}
	}
	
	/**
	 * The CIDs are parsed from the source first. A missing CIDSet is reported, and when modifying
	 * a new CidSetBuilder is attached and filled with those CIDs. An existing CIDSet that is not
	 * complete for those CIDs is reported and, when modifying, refilled. A complete CIDSet
	 * produces no report.
	 */
	private void checkCidSet(CidFont cff, CidSetSource cidSetSource)
	{
		int[] newCids = CidSetParser.parseCidSet(cidSetSource);
		
		if (cff.getFontDescriptor().getCidSet() == null)
		{
			reportError("Error", getClause6_3_5(), null, null, StringHelper.format("CIDSet is missing or incomplete for font '{0}'", FontNames.getInstance().getName(cff)), true);
			if (!isModifying())
			{
				return;
			}
			
			cff.getFontDescriptor().setCidSet(new CidSetBuilder(cff));
			(cff.getFontDescriptor().getCidSet()).fill(newCids);
		}
		else if (!cff.getFontDescriptor().getCidSet().isComplete(newCids))
		{
			reportError("Error", getClause6_3_5(), null, null, StringHelper.format("CIDSet is missing or incomplete for font '{0}'", FontNames.getInstance().getName(cff)), true);
			if (!isModifying())
			{
				return;
			}
			
			(cff.getFontDescriptor().getCidSet()).fill(newCids);
		}
	}
	
	@Override
	protected void checkTrailer()
	{
	}
	
	/**
	 * Returns false for every document and every set of target formats.
	 */
	@Override
	protected boolean canConvert(Document doc, PdfFormat[] targetFormats)
	{
		return false;
	}
	
	/**
	 * The base checks run before removeUnsupportedEntries, which receives this validator.
	 */
	@Override
	protected void checkDictionary(PdfDictionary engineDict)
	{
		super.checkDictionary(engineDict);
		removeUnsupportedEntries(engineDict, this);
	}
	
	/**
	 * When deleting, the page group is removed before the report is made. The final report
	 * argument is isDeleting(), which is the same condition that guards the removal.
	 */
	@Override
	protected void checkPageTransparency(Page page, int pageNumber)
	{
		if (isDeleting())
		{
			InternalHelper.removeGroup(page);
		}
		
		reportError("Error", getClause6_4(), null, Int32.toString(pageNumber), StringHelper.format("The transparency is prohibited ('{0}' key)", "Group"), isDeleting());
	}
	
	/**
	 * Uses the literal "6.4", which equals getClause6_4(). The Group key is removed only when
	 * deleting.
	 */
	@Override
	protected void checkGroupEntry(int objectNumber, PdfDictionary dict, ContentItem item)
	{
		reportError("Error", "6.4", Int32.toString(objectNumber), null, StringHelper.format("The transparency is prohibited ('{0}' key)", "Group"), isDeleting());
		if (isDeleting())
		{
			dict.removeKey("Group");
		}
	}
	
	/**
	 * Only the exact key "TR" counts as a transfer key.
	 */
	@Override
	protected boolean isTransferKey(String key)
	{
		return "TR".equals(key);
	}
	
	/**
	 * A null state returns before the base check runs. Alpha values pass within 0.001 of 1.0, so a
	 * ca of 0.9995 passes and 0.998 is reported. When modifying, the state is reset to its
	 * defaults whether or not any error was found.
	 */
	@Override
	protected void checkExtGState(ExtGState graphicsState, String position, String clause)
	{
		if (graphicsState == null)
		{
			return;
		}
		super.checkExtGState(graphicsState, position, clause);
		if (graphicsState.getFillAlpha() != null && !FontNameChecker.approxEquals(graphicsState.getFillAlpha().getValue(), 1.0, 0.001))
		{
			reportError("Error", getClause6_4(), position, clause, StringHelper.format("ExtGState '{0}' value shall be 1.0", "ca"), true);
		}
		
		if (graphicsState.getStrokeAlpha() != null && !FontNameChecker.approxEquals(graphicsState.getStrokeAlpha().getValue(), 1.0, 0.001))
		{
			reportError("Error", getClause6_4(), position, clause, StringHelper.format("ExtGState '{0}' value shall be 1.0", "CA"), true);
		}
		
		if (graphicsState.getBlendMode() != null && !"Normal".equals(graphicsState.getBlendMode().toString()) && !"Compatible".equals(graphicsState.getBlendMode().toString()))
		{
			reportError("Error", getClause6_4(), position, clause, "ExtGState 'BM' value shall be 'Normal' or 'Compatible'", true);
		}
		
		if (graphicsState.getSoftMask() != null && !"None".equals(graphicsState.getSoftMask().toString()))
		{
			reportError("Error", getClause6_4(), position, clause, "ExtGState 'SMask' value shall be 'None'", true);
		}
		
		if (isModifying())
		{
			graphicsState.resetToDefaults();
		}
	}
	
	/**
	 * Returns early when the catalog has no OCProperties entry. Otherwise the final report
	 * argument is isDeleting(), the same condition under which the entry is removed.
	 */
	@Override
	protected void checkOcProperties()
	{
		PdfDictionary asDict = engineDocument.getCatalog().asDictionary();
		if (!asDict.containsKey("OCProperties"))
		{
			return;
		}
		
		reportError("Error", getClause6_1_13(), null, null, "The catalog entry OCProperties is prohibited", isDeleting());
		if (isDeleting())
		{
			asDict.removeKey("OCProperties");
		}
	}
	
	/**
	 * Reports when the measured nesting depth exceeds getMaxGraphicsStateDepth(), using
	 * getVersion() as the clause. The method returns false in every case.
	 */
	@Override
	protected boolean checkOperators(OperatorCollection operators, Resources resources)
	{
		if (measureNesting(this, operators, resources).getDepth() > getMaxGraphicsStateDepth())
		{
			reportError("Error", getVersion(), null, null, "Maximum number of q/Q operators nesting levels exceeded", false);
		}
		
		return false;
	}
	
	/**
	 * Soft masks are applied to page images only under ConvertToStencilMask. The transparency
	 * check runs only when modifying.
	 */
	@Override
	protected void postProcessDocument()
	{
		if (options.getConvertSoftMaskAction() == ConvertSoftMaskAction.ConvertToStencilMask)
		{
			clearImageCaches();
		}
		
		if (isModifying())
		{
			checkTransparency();
		}
	}
	
	/**
	 * After the base removal, the OPI entry is removed from each form in each page's resources,
	 * and then every embedded file of the document is deleted. These steps are not guarded by
	 * isModifying() or isDeleting(). Iterators are disposed in the finally blocks when they
	 * implement Disposable.
	 */
	@Override
	protected void removeOpiEntries()
	{
		super.removeOpiEntries();
		Iterator pages = document.getPages().iterator();
		try
		{
			while (pages.hasNext())
			{
				Iterator forms = ((Page) pages.next()).getResources().getForms().iterator();
				try
				{
					while (forms.hasNext())
					{
						XForm o = (XForm) forms.next();
						if ((o.getEngineObj()).asDictionary().containsKey("OPI"))
						{
							(o.getEngineObj()).asDictionary().removeKey("OPI");
						}
					}
				}
				finally
				{
					if (TypeHelper.isInstanceOf(forms, Disposable.class))
					{
						((Disposable) forms).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(pages, Disposable.class))
			{
				((Disposable) pages).dispose();
			}
		}
		
		document.getEmbeddedFiles().delete();
	}
	
	/**
	 * The base processing runs first. Pages are numbered from 1 through pageNo, which also serves
	 * as the key for the JPEG streams collected for oversized pages.
	 */
	@Override
	protected void processPages()
	{
		super.processPages();
		HashDictionary<Integer, MemoryStream> jpegFiles = new HashDictionary<Integer, MemoryStream>();
		int pageNo = 1;
		try
		{
			Iterator pages = document.getPages().iterator();
			try
			{
				while (pages.hasNext())
				{
					Page page = (Page) pages.next();
					ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
					// The page contents are parsed, honouring lowMemoryMode, before the absorber
					// visits the page to gather its image placements.
					InternalHelper.parseContents(page.getContents(), lowMemoryMode);
					page.accept(absorber);
					// Pages with too many image placements are rasterized as a whole
					if (absorber.getImagePlacements().size() > getPlacementLimit())
					{
						JpegDevice d = new JpegDevice();
						MemoryStream stream = new MemoryStream();
						d.processInternal(page, stream);
						jpegFiles.addItem(Integer.valueOf(pageNo), stream);
					}
					else
					{
						flattenPageImages(page, absorber.getImagePlacements());
					}
					
					pageNo++;
					// The page's memory is freed only after its placements have been used, whether
					// they were rendered or flattened.
					page.freeMemory();
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(pages, Disposable.class))
				{
					((Disposable) pages).dispose();
				}
			}
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure during the page walk ends the method here. The collected JPEG
			// pages are then not applied, and pages already flattened keep their changes.
			return;
		}
		
		// Pages are deleted and reinserted only after the page iterator has been disposed, so the
		// collection is not changed while it is being walked.
		Iterator entries = jpegFiles.iterator();
		try
		{
			while (entries.hasNext())
			{
				KeyValuePair pair = (KeyValuePair) entries.next();
				MemoryStream stream = (MemoryStream) pair.getValue();
				replacePageWithJpeg(((Integer) pair.getKey()).intValue(), stream);
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(entries, Disposable.class))
			{
				((Disposable) entries).dispose();
			}
		}
	}
	
	/**
	 * Pairs each supported image with a decoded bitmap, then replaces each image that can be made
	 * opaque with a JPEG rendering of it. The page's original rotation is restored in the outer
	 * finally block, even when rendering fails.
	 */
	private void flattenPageImages(Page page, ImagePlacementCollection placements)
	{
		GenericList<PlacedImage> pi = new GenericList<PlacedImage>();
		Rotation rotation = page.getRotate();
		try
		{
			Iterator placementIterator = placements.iterator();
			try
			{
				while (placementIterator.hasNext())
				{
					ImagePlacement img = (ImagePlacement) placementIterator.next();
					// Unsupported images never enter the list, so they are left unchanged on the
					// page.
					if (!InternalHelper.isSupported(img.getImage()))
					{
						continue;
					}
					// Rotation is cleared only once a supported image is found. With no supported
					// images, the page rotation is never touched.
					page.setRotate(Rotation.None);
					pi.addItem(createPlacedImage(img, pi));
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(placementIterator, Disposable.class))
				{
					((Disposable) placementIterator).dispose();
				}
			}
			
			Iterator imageIterator = pi.iterator();
			try
			{
				while (imageIterator.hasNext())
				{
					PlacedImage image = (PlacedImage) imageIterator.next();
					BitmapImage finalImg = new BitmapImage(image.getBuffer().getWidth(), image.getBuffer().getHeight());
					try
					{
						// An image that renderPlacedImage cannot make opaque is left unreplaced.
						// The finally block still disposes both bitmaps.
						if (!renderPlacedImage(finalImg, image))
						{
							continue;
						}
						
						MemoryStream stream = new MemoryStream();
						try
						{
							finalImg.saveTo(stream, ImageFormat2.jpeg());
							// The placed colour is still white when the first opaque conversion
							// succeeded, which gives filter 1. It becomes transparent after the
							// PNG retry in renderPlacedImage, which gives filter 2.
							byte filter = (byte) (Color2.isEqual(image.getColor(), Color2.getWhite()) ? 1 : 2);
							replaceImage(page, image.getImage(), stream, filter, true);
						}
						finally
						{
							if (stream != null)
							{
								stream.dispose();
							}
						}
					}
					finally
					{
						if (finalImg != null)
						{
							finalImg.dispose();
						}
						// The decoded buffer belongs to the PlacedImage, which has no dispose
						// method of its own, so it is released here.
						image.getBuffer().dispose();
					}
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(imageIterator, Disposable.class))
				{
					((Disposable) imageIterator).dispose();
				}
			}
		}
		finally
		{
			page.setRotate(rotation);
		}
	}
	
	/**
	 * The page rectangle is read before the page is deleted, and the copy replaces the page at the
	 * same number. Resources are copied only when the old page has at least one font, and the copy
	 * is stored under the Font key of the new page's font dictionary.
	 */
	private void replacePageWithJpeg(int pageNo, MemoryStream stream)
	{
		Rectangle mediaBox = document.getPages().get_Item(pageNo).getRect();
		PdfDictionary resourcesDict = null;
		if (document.getPages().get_Item(pageNo).getResources().getFonts() != null && document.getPages().get_Item(pageNo).getResources().getFonts().size() > 0)
		{
			resourcesDict = document.getPages().get_Item(pageNo).getResources().getEngineDict().copy();
		}
		
		document.getPages().delete(pageNo);
		Page page = document.getPages().insert(pageNo);
		if (resourcesDict != null)
		{
			InternalHelper.ensureFontDictionary(page.getResources()).put("Font", resourcesDict);
		}
		
		page.setRect(mediaBox);
		InternalHelper.setPageImage(page, stream, mediaBox);
	}
	
	/**
	 * Tries the conversion once with the bitmap decoded at 300 resolution. If that fails, the
	 * image is re-encoded as PNG, the old buffer is disposed and replaced, the background colour
	 * is set to transparent, and the conversion is tried once more. Returns the result of the last
	 * attempt.
	 */
	private boolean renderPlacedImage(BitmapImage finalImg, PlacedImage image)
	{
		boolean replaced = convertToOpaque(finalImg, image);
		if (!replaced)
		{
			MemoryStream ms = new MemoryStream();
			try
			{
				image.getImage().saveInternal(ms, ImageType.getPng());
				image.getBuffer().dispose();
				image.setBuffer(new BitmapImage(ms));
				image.setColor(Color2.getTransparent().copy());
				replaced = convertToOpaque(finalImg, image);
			}
			finally
			{
				if (ms != null)
				{
					ms.dispose();
				}
			}
		}
		
		return replaced;
	}
	
	/**
	 * The image is saved at resolution 300 and the stream is rewound so that BitmapImage decodes
	 * from its start. A white colour marks the first conversion attempt, which flattenPageImages
	 * later reads to choose the filter.
	 */
	private static PlacedImage createPlacedImage(ImagePlacement img, GenericList<PlacedImage> pi)
	{
		MemoryStream buffer = new MemoryStream();
		try
		{
			InternalHelper.saveAtResolution(img.getImage(), buffer, 300);
			buffer.seek(0, 0);
			BitmapImage bitmap = new BitmapImage(buffer);
			PlacedImage placedImg = new PlacedImage();
			placedImg.setImage(img.getImage());
			placedImg.setBuffer(bitmap);
			placedImg.setColor(Color2.getWhite().copy());
			return placedImg;
		}
		finally
		{
			if (buffer != null)
			{
				buffer.dispose();
			}
		}
	}
	
	/**
	 * For every image in each page's resources, the soft mask is applied first, and then that
	 * page's image cache is cleared.
	 */
	private void clearImageCaches()
	{
		Iterator pages = document.getPages().iterator();
		try
		{
			while (pages.hasNext())
			{
				Page page = (Page) pages.next();
				Iterator images = page.getResources().getImages().iterator();
				try
				{
					while (images.hasNext())
					{
						ImageEncoder.applySoftMask((XImage) images.next());
					}
				}
				finally
				{
					if (TypeHelper.isInstanceOf(images, Disposable.class))
					{
						((Disposable) images).dispose();
					}
				}
				
				page.getResources().clearImagesCache();
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(pages, Disposable.class))
			{
				((Disposable) pages).dispose();
			}
		}
	}
	
	/**
	 * Fills the target with the placed colour over the source's size, then draws the source into a
	 * temporary bitmap of the same size. Returns true if that copy holds a visible colour.
	 * Otherwise the result comes from recolorImage in the JPEG fallback.
	 */
	private boolean convertToOpaque(BitmapImage bufferFile, PlacedImage placedImg)
	{
		// This gray level is both the level under which containsColor finds a visible colour and
		// the shade recolorImage writes for light pixels.
		byte color = (byte) 235;
		boolean recolored = false;
		BitmapImage sourceBmp = placedImg.getBuffer();
		Graphics2 graphics = Graphics2.create(bufferFile);
		try
		{
			graphics.fillRect(new ClippedFill(placedImg.getColor().copy()), new Rectangle2(0, 0, sourceBmp.getWidth(), sourceBmp.getHeight()));
			float width = sourceBmp.getWidth();
			float height = sourceBmp.getHeight();
			
			// The float sizes are turned back into whole pixel counts by TypeHelper.toInt for the
			// temporary bitmap.
			BitmapImage tmp = new BitmapImage(TypeHelper.toInt(width, 13), TypeHelper.toInt(height, 13));
			try
			{
				Graphics2 gr = Graphics2.create(tmp);
				try
				{
					RectangleF rectDraw2 = new RectangleF(0, 0, width, height);
					RectangleF rect = new RectangleF(0, 0, width, height);
					gr.drawImage(sourceBmp, rect, rectDraw2, 2);
					// The copy is kept only if it holds a colour darker than that gray. Otherwise
					// the JPEG fallback below runs.
					if (InternalHelper.containsColor(tmp, color))
					{
						graphics.drawImage(tmp, rectDraw2, rect, 2);
						recolored = true;
					}
				}
				finally
				{
					if (gr != null)
					{
						gr.dispose();
					}
				}
			}
			finally
			{
				if (tmp != null)
				{
					tmp.dispose();
				}
			}
			
			// Fall back to a JPEG copy of the image whose pixels are recolored
			if (!recolored)
			{
				float widthf = sourceBmp.getWidth();
				float heightf = sourceBmp.getHeight();
				RectangleF rectDraw = new RectangleF(0, 0, widthf, heightf);
				RectangleF rect = new RectangleF(0, 0, widthf, heightf);
				MemoryStream stream = new MemoryStream();
				try
				{
					InternalHelper.saveImageAs(placedImg.getImage(), stream, ImageType.getJpeg());
					BitmapImage jpg = new BitmapImage(stream);
					try
					{
						// The result of recolorImage becomes the return value, and the recolored
						// JPEG is drawn over the target in either case.
						recolored = recolorImage(jpg, placedImg.getColor().copy(), color);
						graphics.drawImage(jpg, rectDraw, rect, 2);
					}
					finally
					{
						if (jpg != null)
						{
							jpg.dispose();
						}
					}
				}
				finally
				{
					if (stream != null)
					{
						stream.dispose();
					}
				}
			}
		}
		finally
		{
			if (graphics != null)
			{
				graphics.dispose();
			}
		}
		
		return recolored;
	}
	
	// Inverts black pixels, replaces light pixels with the given gray level and turns the rest white
	private static boolean recolorImage(BitmapImage iBitmap, Color2 backgroundColor, byte replacementColor)
	{
		// Every channel must be strictly above this threshold. A pixel (210, 220, 205) becomes
		// gray 235, while (200, 250, 250) becomes white because its red channel only equals 200.
		int lightThreshold = 200;
		boolean recolored = false;
		for (int y = 0; y < iBitmap.getHeight(); y++)
		{
			for (int x = 0; x < iBitmap.getWidth(); x++)
			{
				Color2 color = iBitmap.getPixel(x, y).copy();
				// Records whether any pixel differed from the background colour before recoloring.
				// A bitmap whose pixels all match the background therefore returns false, even
				// though its pixels are rewritten.
				if ((backgroundColor.getRed() & 0xff) != (color.getRed() & 0xff) || (backgroundColor.getGreen() & 0xff) != (color.getGreen() & 0xff) || (backgroundColor.getBlue() & 0xff) != (color.getBlue() & 0xff))
				{
					recolored = true;
				}
				
				byte r;
				byte g;
				byte b;
				// Pure black (0, 0, 0) is inverted to (255, 255, 255), the same white that the
				// last branch writes for mid-tones.
				if ((color.getBlue() & 0xff) == 0 && (color.getGreen() & 0xff) == 0 && (color.getRed() & 0xff) == 0)
				{
					r = (byte) (255 - (color.getRed() & 0xff));
					g = (byte) (255 - (color.getGreen() & 0xff));
					b = (byte) (255 - (color.getBlue() & 0xff));
				}
				else if ((color.getGreen() & 0xff) - lightThreshold > 0 && (color.getBlue() & 0xff) - lightThreshold > 0 && (color.getRed() & 0xff) - lightThreshold > 0)
				{
					r = replacementColor;
					g = replacementColor;
					b = replacementColor;
				}
				else
				{
					r = (byte) 255;
					g = (byte) 255;
					b = (byte) 255;
				}
				
				iBitmap.setPixel(x, y, Color2.fromRgb(r & 0xff, g & 0xff, b & 0xff).copy());
			}
		}
		
		return recolored;
	}
	
	/**
	 * Holds an image, the bitmap decoded from it and the background colour used when flattening
	 * it. The caller disposes the bitmap.
	 */
	private static class PlacedImage
	{
		private XImage image;
		private BitmapImage buffer;
		/**
		 * Starts as a default Color2 until createPlacedImage sets it to white.
		 */
		private Color2 color = new Color2();
		
		public final XImage getImage()
		{
			return image;
		}
		
		public final void setImage(XImage value)
		{
			image = value;
		}
		
		public final BitmapImage getBuffer()
		{
			return buffer;
		}
		
		public final void setBuffer(BitmapImage value)
		{
			buffer = value;
		}
		
		/**
		 * Both colour accessors go through copy(), so changing a returned or passed-in colour does
		 * not change the stored one.
		 */
		public final Color2 getColor()
		{
			return color.copy();
		}
		
		public final void setColor(Color2 value)
		{
			color = value.copy();
		}
	}
}
