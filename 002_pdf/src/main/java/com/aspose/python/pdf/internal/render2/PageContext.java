/*
 * Sets up and holds the per-page rendering state: the page, its document, resource data, the
 * graphics device and that device's surface. The page constructor reads offset, zoom, margins,
 * resolution, rotation step, alignment and size values from DeviceOptions. It gets a base
 * transform and pixel size from calculatePageTransform, adds scaling and alignment, writes the
 * output size back into the options, creates the device through DeviceFactory, and can clip it to
 * the crop or media box. Resource lookups go through a stack that pushResources and popResources
 * maintain, falling back to merged root resources and then to the page's own. Font helpers rebuild
 * pending embedding jobs and reload substituted fonts through the owning document's font manager.
 */
package com.aspose.python.pdf.internal.render2;

import com.aspose.python.pdf.HorizontalAlignment;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageCoordinateType;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.RenderingOptions;
import com.aspose.python.pdf.SaveFormat;
import com.aspose.python.pdf.VerticalAlignment;
import com.aspose.python.pdf.internal.annotations.AnnotationEntry;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.blending.BlendContext;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.colorspace.ColorProfiles;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.content2.MergedResourceData;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.DeviceFactory;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.drawing.GraphicsRenderer;
import com.aspose.python.pdf.internal.drivers.ShiftlessDeviceOptions;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.font.ByteArrayFontSource;
import com.aspose.python.pdf.internal.font.FontFactory;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.fontembed.FontEmbeddingJob;
import com.aspose.python.pdf.internal.graphics.ShapeContext;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.raster.RotatingRasterWriter;
import com.aspose.python.pdf.internal.imaging.ClipOptions;
import com.aspose.python.pdf.internal.apsrenderer.ContentRenderer;
import com.aspose.python.pdf.internal.itemindex.PageTree;
import com.aspose.python.pdf.internal.layout.PageSizeAdjuster;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.outputintent.OutputIntentProfile;
import com.aspose.python.pdf.internal.outputintent.OutputIntents;
import com.aspose.python.pdf.internal.renderobjects.ImageSurface;
import com.aspose.python.pdf.internal.renderoptions.DeviceOptions;
import com.aspose.python.pdf.text.FontSubstitution;
import com.aspose.python.pdf.text.SimpleFontSubstitution;
import com.aspose.python.pdf.text.TextProcessingHelper;

import java.util.Iterator;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Only the two public constructors create instances; each first runs one of the private
 * constructors for page or resource setup.
 */
public class PageContext
{
	/**
	 * Used only by prepareEmbeddedFonts, to log the exception before it falls back to re-saving
	 * every font.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(PageContext.class.getName());

	
	private Page page;
	
	private EngineDocument document;
	
	/**
	 * The page's own resources, or the resources passed to the resource-based constructor;
	 * getResources returns these last, and setRootResources merges from them.
	 */
	private FontResourceData resources;
	
	/**
	 * Set by setRootResources and cleared by resetRootResources; when set, getResources returns it
	 * ahead of resources if the stack is empty.
	 */
	private FontResourceData mergedResources;
	
	/**
	 * Assigned only through setGraphics, which rejects null and rebuilds the surface for the
	 * device's type.
	 */
	private GraphicsDevice graphics;
	
	private ImageSurface surface;
	
	/**
	 * getResources returns the top entry ahead of both merged and own resources; the field is
	 * final, so the stack object itself is never replaced.
	 */
	private final GenericStack<FontResourceData> resourceStack = new GenericStack<FontResourceData>();
	
	/**
	 * Returned directly by getAnnotations; callers push and pop entries on the same stack.
	 */
	private GenericStack<AnnotationEntry> annotations = new GenericStack<AnnotationEntry>();
	
	/**
	 * The page constructor sets the PDF/X-1 flag and the profile on this object when the document
	 * declares them.
	 */
	private OutputIntents outputIntents = new OutputIntents();
	
	private ColorProfiles colorProfiles = new ColorProfiles();
	
	private boolean transparent = false;
	
	/** How deep forms are drawn inside forms (AnnotationRenderer counts each Do it enters). */
	private int nestingLevel;
	
	private boolean embedFonts = false;
	
	private boolean clipToBounds = false;
	
	private boolean autoSize = false;
	
	private RenderingOptions renderingOptions;
	
	/**
	 * Used in place of the resolution option when the option under key 12 is true; a
	 * 612-point-wide page then becomes 220 × 612 / 72 = 1870 pixels wide.
	 */
	private float defaultResolution = 220;

	private boolean forceRasterize;
	
	private boolean smoothing = true;
	
	/**
	 * Changed only by setRotation; the angle that calculatePageTransform computes is a local value
	 * and never updates this field.
	 */
	private int rotation;
	
	private BlendContext blendContext;
	
	private SaveFormat saveFormat;
	
	/**
	 * Names pushed by pushState; popState saves the device image as a PNG under the most recently
	 * pushed name.
	 */
	private Stack<String> stateNames = new Stack<String>();
	
	private boolean locked;

	/**
	 * The same object the constructors write keys 3, 6 and 13 into, so getRendererOptions returns
	 * those updated values.
	 */
	private DeviceOptions options;

	private boolean active = true;

	private boolean collectText;

	private boolean collectGraphics;

	private boolean collectFonts;

	private boolean convertType3Fonts;

	private boolean reSaveFonts;

	private boolean saveFullFont;

	/**
	 * A null page throws; the document may be null. Resources are built from the page's engine
	 * resources and its owning document.
	 */
	private PageContext(EngineDocument document, Page page)
	{
		if (page == null)
		{
			throw new ArgumentNullException2("page");
		}
		this.page = page;
		this.document = document;
		this.resources = new FontResourceData(page.getResources().getEngineResources(), page.getDocument());
	}
	
	/**
	 * Leaves page and document null; callers that use this must not rely on getPage or
	 * getDocument.
	 */
	private PageContext(FontResourceData resources)
	{
		this.resources = resources;
	}
	
	/**
	 * Draws with the caller's matrix as is, without a page transform; the document field stays
	 * null even when a document is passed, since only the metadata is taken from it.
	 */
	public PageContext(EngineDocument document, FontResourceData resources, DeviceOptions options, Matrix2 matrix)
	{
		this(resources);
		this.options = options;
		if (document != null)
		{
			// The catalog's Metadata entry is stored before the device is created, so the device
			// receives it with the rest of the options.
			options.set(3, new MetadataOption(document.getDocument().getCatalog().find("Metadata")));
		}
		this.setGraphics(DeviceFactory.createDevice(options, matrix));
	}
	
	/**
	 * Builds the device matrix for one page in four stages: read the options, get the base
	 * transform and pixel size, apply one of three sizing rules, then create the device and
	 * optionally clip it.
	 */
	public PageContext(EngineDocument document, Page page, DeviceOptions options)
	{
		this(document, page);
		this.options = options;
		float xOffset = 0;
		float yOffset = 0;
		float zoomFactor = 1.0f;
		float topMargin = 0;
		float bottomMargin = 0;
		float leftMargin = 0;
		float rightMargin = 0;
		int rotationStep = 0;
		Matrix2 matrix = null;
		boolean autoRotate = true;
		float vOffset = 0;
		float hOffset = 0;
		VerticalAlignment vAlignment = VerticalAlignment.Top;
		HorizontalAlignment hAlignment = HorizontalAlignment.Left;

		// One-element arrays serve as out parameters that calculatePageTransform fills with the
		// pixel width, pixel height and base matrix.
		double[] pageWidth = new double[1], pageHeight = new double[1];
		Matrix2[] cropMatrix = new Matrix2[1];
		cropMatrix[0] = matrix;
		
		// Page shifts are handled here unless the options belong to a shiftless device
		boolean needToHandlePageShift = !(options instanceof ShiftlessDeviceOptions);

		// The Y offset is negated before it becomes the translation of the base matrix.
		if (options.contains(11))
		{
			PageOffsetOption point = (PageOffsetOption) options.get(11);
			xOffset = (float) point.getX();
			yOffset = (float) -point.getY();
		}
		if (options.contains(14))
		{
			zoomFactor = ((ZoomOption) options.get(14)).getValue();
		}
		// Margins stay zero when absent; they shrink the available area only in the two branches
		// that use the page-size option.
		if (options.contains(9))
		{
			MarginsOption augmentedRect = (MarginsOption) options.get(9);
			leftMargin = augmentedRect.getLeft();
			topMargin = augmentedRect.getTop();
			rightMargin = augmentedRect.getRight();
			bottomMargin = augmentedRect.getBottom();
		}
		// With no resolution option, 72 by 72 is stored, so calculatePageTransform maps one point
		// to one pixel (72 × w / 72).
		if (!options.contains(13))
		{
			options.set(13, new ResolutionOption(new Resolution(72.0f, 72.0f)));
		}
		if (options.contains(5))
		{
			// A step of zero turns off the orientation adjustment in calculatePageTransform.
			rotationStep = ((RotationStepOption) options.get(5)).getValue();
		}
		if (options.contains(15))
		{
			vAlignment = ((VerticalAlignmentOption) options.get(15)).getValue();
		}
		if (options.contains(8))
		{
			hAlignment = ((HorizontalAlignmentOption) options.get(8)).getValue();
		}
		Resolution resolution = ((ResolutionOption) options.get(13)).getValue().copy();
		// autoRotate becomes false only when a page size is given that is not taller than wide;
		// calculatePageTransform uses it to decide whether to add the rotation step.
		if (options.contains(4))
		{
			PageSizeOption size = (PageSizeOption) options.get(4);
			autoRotate = size.getHeight() > size.getWidth();
		}

		calculatePageTransform(page, options, resolution.copy(), xOffset, yOffset, autoRotate, rotationStep,
				needToHandlePageShift, pageWidth, pageHeight, cropMatrix);
		double w = pageWidth[0];
		double h = pageHeight[0];
		matrix = cropMatrix[0];
		Matrix2 m = matrix;

		// The three sizing rules are exclusive. Under key 0, the page is fit inside the page size
		// minus margins, keeping its aspect ratio by using the smaller ratio. For example, w=1000
		// and h=500 into 800×800 gives dx=0.8, dy=1.6, coefficient 0.8 and a size of 800×400; with
		// centred vertical alignment and zoom 1, vOffset is round((800−400)/2)=200.
		if (options.contains(0))
		{
			PageSizeOption size = (PageSizeOption) options.get(4);

			int newSnc_w = (int) w;
			int newSnc_h = (int) h;

			/* Render bitmap only with specified size */
			double availableWidth = size.getWidth() - leftMargin - rightMargin;
			double availableHeight = size.getHeight() - topMargin - bottomMargin;

			double dx = availableWidth / w;
			double dy = availableHeight / h;
			double coefficient = Math.min(dx, dy);

			// Only when both ratios are exactly 1 does the truncated page size stay unscaled.
			if (Double.compare(dx, 1) != 0 || Double.compare(dy, 1) != 0)
			{
				newSnc_w = (int) (w * coefficient);
				newSnc_h = (int) (h * coefficient);
			}

			switch (hAlignment)
			{
				case Right:
					hOffset = (float) MathHelper.round(availableWidth - newSnc_w * zoomFactor);
					break;
				case Center:
					hOffset = (float) MathHelper.round((availableWidth - newSnc_w * zoomFactor) / 2.0);
					break;
				case Left:
				default:
					break;
			}

			switch (vAlignment)
			{
				case Bottom:
					vOffset = (float) MathHelper.round(availableHeight - newSnc_h * zoomFactor);
					break;
				case Center:
					vOffset = (float) MathHelper.round((availableHeight - newSnc_h * zoomFactor) / 2.0);
					break;
				case Top:
				default:
					break;
			}

			// The margins plus the alignment offsets form the translation, with the top margin and
			// vertical offset subtracted. The result is multiplied with the base transform, and
			// the zoomed size is truncated and stored as the output size under key 6.
			m = DeviceFactory.createMatrix((float) coefficient * zoomFactor, 0, 0,
					(float) coefficient * zoomFactor, leftMargin + hOffset, -topMargin - vOffset,
					options.getFormat());
			m.multiply(matrix);
			options.set(6, new OutputSizeOption((int) (newSnc_w * zoomFactor), (int) (newSnc_h * zoomFactor)));
		}
		else if (options.contains(6))
		{
			OutputSizeOption size = (OutputSizeOption) options.get(6);
			m = DeviceFactory.createMatrix(
					(float) (size.getWidth() / w) * zoomFactor, 0, 0,
					(float) (size.getHeight() / h) * zoomFactor, 0, 0, options.getFormat());
			m.multiply(matrix);
		}
		else
		{
			// Alignment offsets are computed only on an axis where the zoomed page is smaller than
			// the available space; otherwise that offset stays zero, which keeps the page at the
			// left or top.
			if (options.contains(4))
			{
				PageSizeOption size = (PageSizeOption) options.get(4);
				double availableWidth = size.getWidth() - leftMargin - rightMargin;
				double availableHeight = size.getHeight() - topMargin - bottomMargin;
				
				if (w * zoomFactor < availableWidth)
				{
					switch (hAlignment)
					{
						case Right:
							hOffset = (float) MathHelper.round(availableWidth - w * zoomFactor);
							break;
						case Center:
							hOffset = (float) MathHelper.round((availableWidth - w * zoomFactor) / 2.0);
							break;
						case Left:
						default:
							break;
					}
				}

				if (h * zoomFactor < availableHeight)
				{
					switch (vAlignment)
					{
						case Bottom:
							vOffset = (float) MathHelper.round(availableHeight - h * zoomFactor);
							break;
						case Center:
							vOffset = (float) MathHelper.round((availableHeight - h * zoomFactor) / 2.0);
							break;
						case Top:
						default:
							break;
					}
				}

			}
			// Zoom multiplies entries a and d of the base transform; the horizontal offset is
			// added to e and the vertical offset is subtracted from f.
			m = DeviceFactory.createMatrix(
					m.getA() * zoomFactor, m.getB(), m.getC(),
					m.getD() * zoomFactor, m.getE() + hOffset,
					m.getF() - vOffset, options.getFormat());

			// When a side shorter than one point truncates to zero pixels and zoom is positive,
			// one pixel is used instead: w=0.6 at zoom 1 gives 0, which becomes 1. A side of one
			// point or more that truncates to zero stays 0.
			int newWidth = TypeHelper.castToInt(w * zoomFactor, 14);
			if (w < 1 && zoomFactor > 0 && newWidth == 0)
			{
				newWidth = 1;
			}
			int newHeight = TypeHelper.castToInt(h * zoomFactor, 14);
			if (h < 1 && zoomFactor > 0 && newHeight == 0)
			{
				newHeight = 1;
			}

			options.set(6, new OutputSizeOption(newWidth, newHeight));

		}

		// PDF/X and output-intent data are read only when a document was given, and the metadata
		// option is stored before the device is created.
		if (this.document != null)
		{
			String pdfxVersion = StringHelper.EMPTY;
			// The PDF/X version is looked up in a fixed order: the trailer Info entry first, then
			// the pdfxid XMP property, then the pdfx one. The first source present wins, even when
			// its value is neither a string nor a name.
			// A document without an information dictionary goes on to the XMP properties.
			if (this.document.getDocument().getInfo() != null
					&& this.document.getDocument().getInfo().containsKey("GTS_PDFXVersion"))
			{
				ContentItem item = this.document.getDocument().getInfo().getValue(
						"GTS_PDFXVersion");
				if (item.isString())
				{
					pdfxVersion = item.toPdfString().getValue();
				}
				else if (item.isName())
				{
					pdfxVersion = item.toName().getName();
				}
			}
			else if (page.getDocument().getMetadata().getXmp().hasKey("pdfxid:GTS_PDFXVersion"))
			{
				pdfxVersion = page.getDocument().getMetadata().getXmp().getXmpValue("pdfxid:GTS_PDFXVersion").toString();
			}
			else if (page.getDocument().getMetadata().getXmp().hasKey("pdfx:GTS_PDFXVersion"))
			{
				pdfxVersion = page.getDocument().getMetadata().getXmp().getXmpValue("pdfx:GTS_PDFXVersion").toString();
			}

			// Only an exact match on this string sets the PDF/X-1 flag; any other version leaves
			// it unset.
			if ("PDF/X-1:2001".equals(pdfxVersion))
			{
				this.outputIntents.setPdfX1(true);
			}
			// The profile is built from the first dictionary in the catalog's OutputIntents array;
			// when there is none, no profile is set.
			if (getOutputIntent(this.document.getDocument()) != null)
			{
				this.outputIntents.setProfile(new OutputIntentProfile(
						getOutputIntent(this.document.getDocument())));
			}			

			options.set(3, new MetadataOption(this.document.getDocument().getCatalog().find("Metadata")));
		}
		
		// The device is created after every option write above, so it sees the final output size,
		// resolution and metadata.
		this.setGraphics(DeviceFactory.createDevice(options, m));

		// Clip the content renderer to the selected page box
		ContentBoxOption deviceBox;
		// This is the same box choice calculatePageTransform makes; any value other than MediaBox
		// clips to the crop box.
		if (options.contains(2))
		{
			deviceBox = (ContentBoxOption) options.get(2);
		}
		else
		{
			deviceBox = new ContentBoxOption(PageCoordinateType.CropBox);
		}

		Rectangle box = (deviceBox.getValue() == PageCoordinateType.MediaBox ? page.getMediaBox()
				: page.getCropBox());
		// The path follows the box corners from the lower-left, up, across, down and back, then
		// closes, giving a rectangle in page coordinates.
		ShapeContext boxPath = DeviceFactory.createPath(options.getFormat());
		boxPath.moveTo((float) box.getLLX(), (float) box.getLLY());
		boxPath.lineTo((float) box.getLLX(), (float) box.getURY());
		boxPath.lineTo((float) box.getURX(), (float) box.getURY());
		boxPath.lineTo((float) box.getURX(), (float) box.getLLY());
		boxPath.lineTo((float) box.getLLX(), (float) box.getLLY());
		boxPath.closePath();
		
		// Clipping applies only when the device is a ContentRenderer and the options ask for
		// clip-to-page. The origin is moved to the box's lower-left corner before the clip path is
		// added and applied.
		if (TypeHelper.isInstanceOf(this.getGraphics(), ContentRenderer.class) &&
				TypeHelper.asType(options, ClipOptions.class).isClipToPage())
		{ 
			getGraphics().setOrigin((float) box.getLLX(), (float) box.getLLY());
			getGraphics().getClip().add(boxPath);
			getGraphics().applyClip();
		}
	}
	
	/** The document's output intent: the first dictionary of the catalog's OutputIntents array, or null. */
	private static PdfDictionary getOutputIntent(DocumentHandle document)
	{
		ContentItem intents = document.getCatalog().find("OutputIntents");
		ContentArray array = intents == null ? null : intents.toArray();
		return array == null || array.size() == 0 ? null : array.get(0).toDictionary();
	}

	/**
	 * Device types 0 and 1 each get a new ImageSurface; any other type throws. setGraphics has
	 * already stored the device by then.
	 */
	private void initSurface()
	{
		switch (getGraphics().getDeviceType())
		{
			case 0:
			case 1:
				surface = new ImageSurface();
				return;
			default:
				throw new ArgumentOutOfRangeException3();
		}		
	}

	/**
	 * Normalises a box whose corners may be stored in either order: the first outputs take the
	 * larger coordinate and the second the smaller, so width and height are never negative.
	 * LLX=600 with URX=0 gives 600 and 0, width 600.
	 */
	private void getBoxBounds(Rectangle mediaBox, float[] pageX1,
			float[] pageY1, float[] pageX2, float[] pageY2, float[] width, float[] height)
	{
		pageX1[0] = (float) MathHelper.max(mediaBox.getURX(), mediaBox.getLLX());
		pageY1[0] = (float) MathHelper.max(mediaBox.getURY(), mediaBox.getLLY());
		pageX2[0] = (float) MathHelper.min(mediaBox.getLLX(), mediaBox.getURX());
		pageY2[0] = (float) MathHelper.min(mediaBox.getLLY(), mediaBox.getURY());

		width[0] = pageX1[0] - pageX2[0];
		height[0] = pageY1[0] - pageY2[0];
	}
	
	/* Calculate needed offset/rotation/crop and related parameters (pageWidth/Height) */
	private void calculatePageTransform(final Page page, final DeviceOptions options,
			final Resolution resolution, final float xOffset,
			final float yOffset, final boolean autoRotate,
			final int rotationStep, final boolean myDev, final double[] pageWidth2,
			final double[] pageHeight2, final Matrix2[] matrix)
	{
		// Picks the base box, turns it by the page's Rotate value plus any rotation step, and
		// converts its size to pixels. The matrix it returns maps page space onto that pixel area.
		double pageW;
		double pageH;
		double rotation = 0;
		ContentBoxOption box;
		if (options.contains(2))
		{
			box = (ContentBoxOption) options.get(2);
		}
		else
		{
			box = new ContentBoxOption(PageCoordinateType.CropBox);
		}

		Rectangle cropBox = page.getCropBox();
		Rectangle mediaBox = page.getMediaBox();

		float ux1 = 0;
		float uy1 = 0;
		float ux2 = 0;
		float uy2 = 0;

		float fmw = 0;
		float fmh = 0;
		float fcw = 0;
		float fch = 0;

		float[] parsOut = new float[] { 0 };
		float[] parsOut1 = new float[] { 0 };
		float[] parsOut2 = new float[] { 0 };
		float[] parsOut3 = new float[] { 0 };
		float[] parsOut4 = new float[] { 0 };
		float[] parsOut5 = new float[] { 0 };

		// media box bounds
		getBoxBounds(mediaBox, parsOut, parsOut1, parsOut2, parsOut3, parsOut4, parsOut5);
		ux1 = parsOut[0];
		uy1 = parsOut1[0];
		ux2 = parsOut2[0];
		uy2 = parsOut3[0];
		fmw = parsOut4[0];
		fmh = parsOut5[0];

		// The crop box replaces the media box only when it is narrower or shorter. Otherwise the
		// media box's corners and size are used unchanged.
		if (box.getValue() == PageCoordinateType.CropBox)
		{
			float fcx1 = 0;
			float fcy1 = 0;
			float fcx2 = 0;
			float fcy2 = 0;
			float[] pars = new float[] { 0 };
			float[] pars1 = new float[] { 0 };
			float[] pars2 = new float[] { 0 };
			float[] pars3 = new float[] { 0 };
			float[] pars4 = new float[] { 0 };
			float[] pars5 = new float[] { 0 };

			// crop box bounds
			getBoxBounds(cropBox, pars, pars1, pars2, pars3, pars4, pars5);
			fcx1 = pars[0];
			fcy1 = pars1[0];
			fcx2 = pars2[0];
			fcy2 = pars3[0];
			fcw = pars4[0];
			fch = pars5[0];

			// use the crop box when it is smaller than the media box
			if (fcw < fmw || fch < fmh)
			{ 
				ux1 = fcx1;
				uy1 = fcy1;

				ux2 = fcx2;
				uy2 = fcy2;

				pageW = fcw;
				pageH = fch;
			}
			else
			{
				pageW = fmw;
				pageH = fmh;
			}
		}
		else
		{
			pageW = fmw;
			pageH = fmh;
		}		

		
		// Rotate may be inherited from parent page-tree nodes; it is brought into the range [0,
		// 360), so −90 becomes 270 and 450 becomes 90.
		PdfNumber pageRotationObj = TypeHelper.asType(PageTree.getInherited(page.getEngineDict(), "Rotate"), PdfNumber.class);
		if (pageRotationObj != null)
		{
			rotation = pageRotationObj.toDouble();
			while (rotation < 0)
			{
				rotation += 360;
			}
			while (rotation >= 360)
			{
				rotation -= 360;
			}			
		}

		// The loop swaps width and height once for each quarter turn it counts: once for 90, twice
		// for 180 (no net change) and three times for 270. If the turned page's orientation
		// differs from the one autoRotate asks for, the step is added. For example, a 612×792 page
		// rotated 90 is landscape, so with autoRotate the angle becomes 90 plus the step.
		if (rotationStep != 0)
		{
			double tmp;
			
			for (int i = 0; i < rotation / 90; i++)
			{
				tmp = pageW;
				pageW = pageH;
				pageH = tmp;
			}			
			
			if (autoRotate && pageW > pageH || !autoRotate && pageH > pageW)
			{
				rotation += rotationStep;
			}
		}

		Matrix2 readerTransform = null;
		// Any angle other than +0.0 gets a rotation matrix about the box's upper corner; +0.0 gets
		// the identity.
		if (Double.doubleToRawLongBits(rotation) != 0)
		{
			readerTransform = createRotationMatrix(rotation, ux1, uy1, options.getFormat());
		}
		else
		{
			readerTransform = DeviceFactory.createMatrix(1, 0, 0, 1, 0, 0, options.getFormat());
		}

		// Both corners are rotated and min/max are taken again, because a turn can swap which
		// corner is larger; the size recomputed from them swaps width and height for 90 and 270.
		PointF corner = readerTransform.transformPoint(new PointF(ux2, uy2));
		ux2 = corner.getX();
		uy2 = corner.getY();
		corner = readerTransform.transformPoint(new PointF(ux1, uy1));
		ux1 = corner.getX();
		uy1 = corner.getY();

		float x1 = Math.max(ux1, ux2);
		float y1 = Math.max(uy1, uy2);

		float x2 = Math.min(ux2, ux1);
		float y2 = Math.min(uy2, uy1);

		ux1 = x1;
		uy1 = y1;
		ux2 = x2;
		uy2 = y2;

		pageW = (double) ux1 - ux2;
		pageH = (double) uy1 - uy2;
		double scaledW = pageW;
		double scaledH = pageH;
		
		// For devices that are not shiftless, PageSizeAdjuster may change the size in points.
		// pageW and pageH stay unadjusted, so the scale below (pixels / pageW) includes the
		// adjustment.
		if (myDev)
		{
			double[] pagewidth2 = new double[] { scaledW };
			double[] pageheight2 = new double[] { scaledH };
			PageSizeAdjuster.getInstance(page.getDocument()).adjust(page,
					resolution.getHorizontal(), resolution.getVertical(), pagewidth2, pageheight2);

			scaledW = pagewidth2[0];
			scaledH = pageheight2[0];
		}

		boolean useDefaultResolution = false;
		if (options.contains(12))
		{
			useDefaultResolution = ((DefaultResolutionOption) options.get(12)).getValue();
		}
		
		// Pixels = resolution × points / 72; a 612-point width at 150 gives 1275 pixels.
		pageWidth2[0] = (useDefaultResolution ? defaultResolution : resolution.getHorizontal()) * scaledW / 72.0;
		pageHeight2[0] = (useDefaultResolution ? defaultResolution : resolution.getVertical()) * scaledH / 72.0;

		// The scale maps points to pixels on each axis, with the option offsets as the
		// translation. Shifting by the rotated box's lower-left corner and combining with the
		// rotation matrix completes the page-to-pixel transform.
		matrix[0] = DeviceFactory.createMatrix(
				TypeHelper.castToFloat(Double.valueOf(pageWidth2[0] / pageW), 14),
				0,
				0, 
				TypeHelper.castToFloat(Double.valueOf(pageHeight2[0] / pageH), 14),
				xOffset, yOffset, options.getFormat());
		
		matrix[0].translate(-x2, -y2);
		matrix[0].multiply(readerTransform);
	}
	
	/**
	 * Converts the values from getRotationMatrix to floats for a matrix in the device's format.
	 */
	private Matrix2 createRotationMatrix(double rotate, float ux1, float uy1, int fmt)
	{
		double[] result = getRotationMatrix(rotate, ux1, uy1);
		return DeviceFactory.createMatrix((float)result[0], (float)result[1], (float)result[2], (float)result[3], (float)result[4],
				(float)result[5], fmt);
	}
	
	/**
	 * The angle is truncated to whole degrees before normalising. Quarter turns take their
	 * translation from the box's upper corner: 90 gives [0, −1, 1, 0, 0, ux1] and 180 gives [−1,
	 * 0, 0, −1, ux1, uy1]. Any other angle gets a zero translation.
	 */
	public static double[] getRotationMatrix(double rotate, final float ux1, final float uy1)
	{	
		rotate = RotatingRasterWriter.normalizeAngle((float) (int) rotate);
		double angle = (rotate * Math.PI / 180.0);
		float a45 = 0;
		float a46 = 0;

		switch ((int) rotate)
		{
			case 0:
				a45 = 0;
				a46 = 0;
				break;
			case 90:
				a45 = 0;
				a46 = ux1;
				break;
			case 180:
				a45 = ux1;
				a46 = uy1;
				break;
			case 270:
				a45 = uy1;
				a46 = 0;
				break;
		}
		// A quarter turn is exact, so the turned box keeps its size (cos 90 is 6e-17, not 0).
		double cos = rotate % 90 == 0 ? Math.rint(Math.cos(angle)) : Math.cos(angle);
		double sin = rotate % 90 == 0 ? Math.rint(Math.sin(angle)) : Math.sin(angle);
		return new double[] {
				(float) cos,
				-(float) sin,
				(float) sin,
				(float) cos,
				a45,
				a46 };
	}
	
	// Angle in degrees of the vector (points[0], points[1])
	public static float getAngle(float[] points)
	{
		// atan2 gives a result in (−180, 180]; the vector (0, 1) gives 90 and (−1, 0) gives 180.
		return (float) (MathHelper.atan2(points[1], points[0]) * 180.0 / Math.PI);
	}
	
	public OutputIntents getOutputIntents()
	{
		return this.outputIntents;
	}
	
	public ColorProfiles getColorProfiles()
	{
		return this.colorProfiles;
	}
	
	public Page getPage()
	{
		return page;
	}
	
	public int getRotation()
	{
		return rotation;
	}

	public void setRotation(int rotation)
	{
		this.rotation = rotation;
	}
	
	public EngineDocument getDocument()
	{
		return document;
	}
		
	public GraphicsDevice getGraphics()
	{
		return this.graphics;
	}
	
	/**
	 * A null device throws. A valid one replaces the surface, so a new device never keeps the
	 * previous device's surface.
	 */
	private void setGraphics(GraphicsDevice value)
	{
		if (value == null)
		{
			throw new ArgumentNullException2();
		}
		this.graphics = value;
		this.initSurface();
	}
	
	public ImageSurface getSurface()
	{
		return surface;
	} 
	
	/**
	 * Lookup order: top of the resource stack, then merged root resources, then the context's own
	 * resources. A pushed form's resources therefore win until they are popped.
	 */
	public FontResourceData getResources()
	{
		if (this.resourceStack.size() > 0)
		{
			return this.resourceStack.peek();
		}
		else
		{
			return mergedResources != null ? mergedResources : this.resources;
		}
	}
	
	
	/**
	 * Adds only keys that the target collection lacks, so entries already in the target win. If
	 * the target has no collection under that name, one is created from the source first. If the
	 * target's entry is not a dictionary, nothing is merged.
	 */
	private static void mergeResourceCollection(PdfDictionary source, FontResourceData targetResources, String name)
	{
		if (source == null)
		{
			return;
		}

		if (!targetResources.getResources().getDictionary().containsKey(name))
		{

			targetResources.put(name, new PdfDictionary(TypeHelper
							.<PdfCatalog> asType(source, PdfCatalog.class)));
		}

		PdfDictionary targetCollection = TypeHelper
				.<PdfDictionary> asType(targetResources.getResources().getDictionary().get(name), PdfDictionary.class);

		if (targetCollection == null)
		{
			return;
		}


		for (String key : source.getKeys())
		{
			if (!targetCollection.containsKey(key))
			{
				targetCollection.put(key, source.get(key));
			}
		}
	}
	
	
	/**
	 * Starts from the root resources and fills in page entries only where the root lacks the key,
	 * across six resource categories. Each call replaces any earlier merge.
	 */
	public void setRootResources(final FontResourceData rootResources)
	{
		mergedResources = new MergedResourceData(rootResources);
		mergeResourceCollection(resources.getResources().getExtGStates(), mergedResources, "ExtGState");
		mergeResourceCollection(resources.getResources().getColorSpaces(), mergedResources, "ColorSpace");
		mergeResourceCollection(resources.getResources().getPatterns(), mergedResources, "Pattern");
		mergeResourceCollection(resources.getResources().getShadings(), mergedResources, "Shading");
		mergeResourceCollection(resources.getResources().getXObjects(), mergedResources, "XObject");
		mergeResourceCollection(resources.getResources().getFonts(), mergedResources, "Font");
	}
	
	public void resetRootResources()
	{
		this.mergedResources = null;
	}
	
	public void pushResources(FontResourceData resources)
	{
		this.resourceStack.push(resources);
	}
	
	/**
	 * Returns null on an empty stack instead of throwing, so an extra pop does no harm.
	 */
	public FontResourceData popResources()
	{
		if (this.resourceStack.size() == 0)
		{
			return null;
		}
		else
		{
			return this.resourceStack.pop();
		}
	}
	
	public GenericStack<AnnotationEntry> getAnnotations()
	{
		return annotations;
	} 
	
	public boolean isTransparent()
	{
		return transparent;
	}
	
	public void setTransparent(boolean value)
	{
		transparent = value;
	}
	
	public int getNestingLevel()
	{
		return nestingLevel;
	}
	
	public void setNestingLevel(int value)
	{
		nestingLevel = value;
	}

	/**
	 * Returns true if rasterization is forced
	 */
	public final boolean isForceRasterize()
	{
		return forceRasterize;
	}

	/**
	 * Forces rasterization
	 */
	public final void setForceRasterize(boolean value)
	{
		forceRasterize = value;
	}

	/**
	 * Returns true if "Smoothing" property was applied false - otherwise
	 */
	public final boolean isSmoothing()
	{
		return smoothing;
	}

	/**
	 * Applies "Smoothing" to current page context
	 */
	public final void setSmoothing(boolean value)
	{
		smoothing = value;
	}
	
	public final RenderingOptions getRenderingOptions()
	{
		return this.renderingOptions;
	}
		
	public final void setRenderingOptions(RenderingOptions value)
	{
		this.renderingOptions = value;
	}
	
	public boolean isClipToBounds()
	{
		return this.clipToBounds;
	}
	
	public void setClipToBounds(boolean value)
	{
		this.clipToBounds = value;
	}
	
	public boolean isAutoSize()
	{
		return this.autoSize;
	}
	
	public void setAutoSize(boolean value)
	{
		this.autoSize = value;
	}

	public boolean isEmbedFonts()
	{
		return this.embedFonts;
	}
	
	public void setEmbedFonts(boolean value)
	{
		this.embedFonts = value;
	}
	
	public BlendContext getBlendContext()
	{
		return blendContext;
	}
	
	public void setBlendContext(BlendContext value)
	{
		blendContext = value;
	}
	
	/**
	 * For each pending embedding job, builds a new job from the same fonts and their subsets and
	 * stores it among the CID jobs under the same font contract. With smoothing on, each font is
	 * first saved and reloaded as TTF. If a RuntimeException occurs, the exception is logged and
	 * the job is rebuilt with every font re-saved regardless of smoothing.
	 */
	public void prepareEmbeddedFonts()
	{
		for (KeyValuePair<FontContract, FontEmbeddingJob> font : getResources().getOwnerDocument().getFontManager()
				.getPendingJobs().entries())
		{
			FontEmbeddingJob embedJob = null;

			try
			{
				FontContract fc = font.getKey();
				FontEmbeddingJob tmpJob = font.getValue();

				GenericList<TrueTypeFont> fonts = tmpJob.getFonts();
				for (int i = 0; i < fonts.size(); i++)
				{
					TrueTypeFont f = fonts.get_Item(i);

					if (this.isSmoothing())
					{
						MemoryStream ms = new MemoryStream();
						try
						{
							f.save(ms.toOutputStream());
							ms.dispose();

							f = (TrueTypeFont) FontFactory.load(
									FontFormat.TTF, new ByteArrayFontSource(ms.toArray()));
						}
						finally
						{
							if (ms != null)
							{
								ms.dispose();
							}
						}
					}
					if (embedJob == null)
					{
						embedJob = new FontEmbeddingJob(fc);
					}
					embedJob.addFont(f);
					embedJob.addSubset(tmpJob, f.getPostScriptName());
				}

				getResources().getOwnerDocument().getFontManager().getCidJobs().put(fc, embedJob);
			}
			catch (RuntimeException ex)
			{
				LOGGER.log(Level.INFO, "Exception occur", ex);
				FontContract fc = font.getKey();
				FontEmbeddingJob tmpJob = font.getValue();

				GenericList<TrueTypeFont> fonts = tmpJob.getFonts();
				for (int i = 0; i < fonts.size(); i++)
				{
					TrueTypeFont f = fonts.get_Item(i);

					MemoryStream ms = new MemoryStream();

					try
					{
						f.save(ms.toOutputStream());
						f = (TrueTypeFont) FontFactory.load(FontFormat.TTF, new ByteArrayFontSource(ms.toArray()));
					}
					finally
					{
						if (ms != null)
						{
							ms.dispose();
						}
					}

					if (embedJob == null)
					{
						embedJob = new FontEmbeddingJob(fc);
					}

					embedJob.addFont(f);
					embedJob.addSubset(tmpJob, f.getPostScriptName());
				}

				getResources().getOwnerDocument().getFontManager().getCidJobs().put(fc, embedJob);
			}
		}
	}
	
	/**
	 * Load mode 3 applies only while the fonts are reloaded; the finally block restores the
	 * previous mode even when a reload throws. Fonts that are not FontBase are skipped.
	 */
	public void reloadSubstitutedFonts()
	{
		getResources().getOwnerDocument().getFontManager().setLoadMode(3);

		Iterator<FontContract> iterator = getResources().getOwnerDocument().getFontManager().getFontCache()
				.getFontMap().values().iterator();
		try
		{
			while (iterator.hasNext())
			{
				FontContract currentFont = iterator.next();
				if (!TypeHelper.isInstanceOf(currentFont, FontBase.class))
				{
					continue;
				}

				FontBase fontBase = TypeHelper.asType(currentFont, FontBase.class);

				FontSubstitution substitution = fontBase.getSubstitution();

				// Only FontBase fonts whose substitution is a standard SimpleFontSubstitution (one the
				// font resolution made, not one forced by a save option) are reapplied: reloading the
				// font resolves its substitution anew. All others are left untouched.
				if (substitution != null
						&& TypeHelper.isInstanceOf(substitution, SimpleFontSubstitution.class)
						&& !TextProcessingHelper
								.isForcedBySaveOption((SimpleFontSubstitution) substitution))
				{
					fontBase.reloadFont();
				}
			}
		}
		finally
		{
			getResources().getOwnerDocument().getFontManager().restoreLoadMode();
		}
	}

	public SaveFormat getSaveFormat()
	{
		return saveFormat;
	}

	public void setSaveFormat(SaveFormat value)
	{
		saveFormat = value;
	}
	
	/**
	 * Requires the device to be a GraphicsRenderer, because of the cast. Each push clears the
	 * background, and the matching pop saves the image under the pushed name, so nested states
	 * save in last-in, first-out order.
	 */
	public void pushState(String stateName)
	{
		stateNames.push(stateName);
		((GraphicsRenderer) getGraphics()).clearBackground();
	}
	
	public void popState()
	{
		// A pop with no pushed state does nothing and saves no image.
		if(stateNames.empty())
			return;	
		((GraphicsRenderer) getGraphics()).saveAsPng(stateNames.pop());
	}
 
	public final boolean isLocked()
	{
		return locked;
	}

	/** The device the page is drawn on. */
	public GraphicsDevice getDevice()
	{
		return getGraphics();
	}

	/** The context the engine renders the page in: this one. */
	public PageContext getEngineContext()
	{
		return this;
	}

	/** The device options the context was made with. */
	public DeviceOptions getRendererOptions()
	{
		return options;
	}

	/** Whether the context is in use; a converter deactivates it when it is done with the page. */
	public boolean isActive()
	{
		return active;
	}

	/**
	 * Deactivation is one-way: no method here sets active back to true.
	 */
	public void deactivate()
	{
		active = false;
	}

	/** Whether the page's text is collected into the output (a converter's device keeps it). */
	public boolean isCollectText()
	{
		return collectText;
	}

	public void setCollectText(boolean value)
	{
		collectText = value;
	}

	/** Whether the page's paths, images and shadings are collected into the output. */
	public boolean isCollectGraphics()
	{
		return collectGraphics;
	}

	public void setCollectGraphics(boolean value)
	{
		collectGraphics = value;
	}

	/** Whether the fonts of the text are collected for the output (HTML). */
	public void setCollectFonts(boolean value)
	{
		collectFonts = value;
	}

	/** Whether Type 3 fonts are converted for the output (DOC). */
	public void setConvertType3Fonts(boolean value)
	{
		convertType3Fonts = value;
	}

	/** Whether fonts are saved anew for the output (DOC). */
	public void setReSaveFonts(boolean value)
	{
		reSaveFonts = value;
	}

	/** Whether whole fonts are saved rather than the glyphs used (HTML). */
	public void setSaveFullFont(boolean value)
	{
		saveFullFont = value;
	}
	
	public final void setLocked(boolean isLocked)
	{
		locked = isLocked;
	}	 
}
