/*
 * Renders a laid-out HTML document into a PDF Document. Page, path, text and image callbacks
 * become content operators on the current page, form controls become AcroForm fields, and anchors
 * become link annotations. beginPage sets up the per-page state (page, operators, textBuilder,
 * textContext), drawing calls use it, and endPage flushes it into the shared resources. Fonts are
 * cached across pages under a key built from name, subfamily and data size. Links that point to
 * named anchors are collected while rendering and resolved only in endDocument, once every
 * anchor's annotation and page exist.
 */
package com.aspose.python.pdf.internal.htmlforms;

import com.aspose.python.pdf.internal.fontmap.RenderSettings;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.Border;
import com.aspose.python.pdf.BorderStyle;
import com.aspose.python.pdf.CheckboxField;
import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.ComboBoxField;
import com.aspose.python.pdf.CoordinateOrigin;
import com.aspose.python.pdf.DateField;
import com.aspose.python.pdf.DefaultAppearance;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.GoToAction;
import com.aspose.python.pdf.GoToURIAction;
import com.aspose.python.pdf.HorizontalAlignment;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.LightweightOperatorCollection;
import com.aspose.python.pdf.LinkAnnotation;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.NumberField;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Position;
import com.aspose.python.pdf.RadioButtonField;
import com.aspose.python.pdf.RadioButtonOptionField;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.TextBoxField;
import com.aspose.python.pdf.TextBuilder;
import com.aspose.python.pdf.TextEditOptions;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.XImage;
import com.aspose.python.pdf.XYZExplicitDestination;
import com.aspose.python.pdf.internal.font.BaseFont;
import com.aspose.python.pdf.internal.font.FontBytes;
import com.aspose.python.pdf.internal.font.FontCollectionParser;
import com.aspose.python.pdf.internal.font.FontByteSource;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontFactory;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.html.HTMLAnchorElement;
import com.aspose.python.pdf.internal.html.HTMLElement;
import com.aspose.python.pdf.internal.html.HTMLInputElement;
import com.aspose.python.pdf.internal.html.HTMLOptionElement;
import com.aspose.python.pdf.internal.html.HTMLSelectElement;
import com.aspose.python.pdf.internal.html.HTMLTextAreaElement;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.IViewCSS;
import com.aspose.python.pdf.internal.html.drawing.ISolidBrush;
import com.aspose.python.pdf.internal.html.drawing.ITrueTypeFont;
import com.aspose.python.pdf.internal.html.rendering.BaseHtmlRenderer;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.ObjectHolder;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.content2.ContentStreamBuilder;
import com.aspose.python.pdf.internal.content2.PageResources;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImagingColor;
import com.aspose.python.pdf.internal.gif.GifImage;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.gradient.Matrix2;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.utils.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.Uri;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.text.TextProcessingContext;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Renderer bound to RenderContext; every drawing call reads state such as font, brush, line style
 * and transform from getCurrentContext() cast to RenderContext.
 */
class PdfHtmlRenderer<T extends RenderSettings> extends BaseHtmlRenderer<RenderContext, T> implements RenderHandler {
  private static final Logger LOG = LoggerFactory.getLogger(PdfHtmlRenderer.class.getName());
  /**
   * Current target page, replaced by addPage at each beginPage; most drawing calls write to its
   * engine content operators.
   */
  protected Page page;
  protected Document document;
  private com.aspose.python.pdf.internal.html.dom.Document htmlDocument;
  private TextProcessingContext textContext;
  /**
   * Operator collection over the current page's contents, created in beginPage and appended to the
   * page in flushPage.
   */
  protected LightweightOperatorCollection operators;
  protected TextBuilder textBuilder;
  /**
   * Shared across all pages: it gathers content stream builders, text segments and pages, and
   * finish() runs at the end of every page.
   */
  protected final PageResources resources;
  /**
   * Page number to field name to radio field, so radio inputs that share a name on one page become
   * options of a single field.
   */
  private final com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Integer, com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, RadioButtonField>>
      radioGroups;
  /**
   * Parsed font programs keyed by fontKey, so each embedded HTML font's bytes are parsed only once
   * per renderer.
   */
  private final com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, TrueTypeFont> fontCache;
  /**
   * Fonts already registered in the form's default resources, under the same key as fontCache, so
   * each is added there only once.
   */
  private final com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, Font> pdfFonts;
  /**
   * Set from the first non-null element's base URI and never replaced afterwards.
   */
  private String baseUrl;
  /**
   * Taken from the constructor's useCss flag; when false, drawText marks text fonts as not
   * embedded.
   */
  private boolean partialRendering;
  /**
   * True by default; it controls field borders and how far field rectangles are inflated.
   */
  private boolean formMode;
  /**
   * Page number on which each base URL was first seen during rendering.
   */
  private com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, Integer> baseUrlPages;
  /**
   * Links collected by renderLink, both named anchors and links to targets, matched up later by
   * resolveLinks.
   */
  private GenericList<LinkEntry> links;
  private LoggerFactory.Stopwatch documentTimer;
  private LoggerFactory.Stopwatch pageTimer;
  /**
   * Index positions drive the switch in renderElement: 0 checkbox, 1 to 3 button/reset/submit, 4
   * to 6 password/search/text, 7 date, 8 number, 9 radio.
   */
  private static final NameTable INPUT_TYPES =
      new NameTable("checkbox", "button", "reset", "submit", "password", "search", "text", "date", "number",
          "radio");

  public final boolean isPartialRendering() {
    return partialRendering;
  }

  public final void setPartialRendering(boolean partialRendering) {
    this.partialRendering = partialRendering;
  }

  public boolean isFormMode() {
    return formMode;
  }

  public void setFormMode(boolean value) {
    formMode = value;
  }

  /**
   * Starts in form mode, and useCss becomes the partial-rendering flag; the page and its operators
   * stay unset until beginPage.
   */
  public PdfHtmlRenderer(Document document, T settings, boolean useCss) {
    super(settings, new DefaultRenderContext());
    this.document = document;

    resources = new PageResources();
    radioGroups = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Integer,
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, RadioButtonField>>();
    fontCache = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, TrueTypeFont>();
    pdfFonts = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, Font>();

    setFormMode(true);
    links = new GenericList<LinkEntry>();
    baseUrlPages = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, Integer>();
    setPartialRendering(useCss);
  }

  @Override
  public void beginContent() {
    // Unwinds any container states still open first, so the save below sits at the base of the
    // stack and endContent's restore pairs with it.
    exitContainers();
    page.getEnginePage().getContent().getOperators().saveState();
    ((RenderContext) getCurrentContext()).setClipping(true);

    super.beginContent();

    ((RenderContext) getCurrentContext()).setClipping(false);
  }

  @Override
  public void endContent() {
    // Closes open containers before the restore, so the restore pops the state saved in
    // beginContent and not a container's state.
    exitContainers();
    page.getEnginePage().getContent().getOperators().restoreState();
    super.endContent();
  }


  @Override
  public void applyClip(RectangleF clip) {
    // The clip is given as left, top, width and height in the page's current coordinate space.
    page.getEnginePage().getContent().getOperators().getPainter()
        .clipRect(clip.getLeft(), clip.getTop(), clip.getWidth(), clip.getHeight());
  }

  @Override
  public void setHtmlDocument(com.aspose.python.pdf.internal.html.dom.Document document) {
    // The document timer starts here and is logged in endDocument.
    documentTimer = new LoggerFactory.Stopwatch();

    htmlDocument = document;
    initLinks();

    ((RenderContext) getCurrentContext()).setRenderer(this);
  }

  /**
   * Dispatches form controls and anchors to their field or annotation builders. It returns false
   * for text areas, checkboxes, password/search/text, radio, date, number and select elements. It
   * returns true for buttons, unlisted input types and every other element.
   */
  @Override
  public boolean renderElement(com.aspose.python.pdf.internal.html.dom.Element element, RectangleF rc) {
    // Only the first non-null element sets baseUrl; later elements do not overwrite it.
    if (element != null && baseUrl == null) {
      baseUrl = element.getBaseURI();
    }

    // Records the page where the base URL first appears; repeated URLs keep their first page.
    if (element != null && !StringHelper.isNullOrEmpty(baseUrl) && !(baseUrlPages.containsKey(baseUrl))) {
      baseUrlPages.set_Item(baseUrl, page.getNumber());
    }

    HTMLElement htmlElement = TypeHelper.cast(element, HTMLElement.class);
    HTMLTextAreaElement textArea = TypeHelper.cast(element, HTMLTextAreaElement.class);

    // Text areas are tested before inputs and become multiline text boxes through fillTextField.
    if (textArea != null) {
      renderTextBox(textArea, rc.getTerminal());
      return false;
    }

    HTMLInputElement input = TypeHelper.cast(element, HTMLInputElement.class);
    if (input != null) {
      // An input type whose index is not handled here takes the default branch and is rendered as
      // ordinary content.
      switch (INPUT_TYPES.indexOf(input.getType())) {
        case 0:
          renderCheckbox(input, rc.getTerminal());
          return false;
        case 4:
        case 5:
        case 6:
          renderTextBox(input, rc.getTerminal());
          return false;
        case 9:
          renderRadio(input, rc.getTerminal());
          return false;
        case 7:
          renderDateField(input, rc.getTerminal());
          return false;
        case 8:
          renderNumberField(input, rc.getTerminal());
          return false;
        case 1:
        case 2:
        case 3:
          renderButton(input, rc.getTerminal());
          return true;
        default:
          return true;
      }
    }

    HTMLSelectElement select = TypeHelper.cast(element, HTMLSelectElement.class);
    if (select != null) {
      renderComboBox(select, rc.getTerminal());
      return false;
    }

    if (htmlElement != null) {
      // A BUTTON tag is rendered as a button field even though it is not an input element.
      if (StringHelper.equalsIgnoreCase(htmlElement.getTagName(), "BUTTON", (short) 3)) {
        renderButton(htmlElement, rc.getTerminal());
        return true;

      } else if (StringHelper.equalsIgnoreCase(htmlElement.getTagName(), "", (short) 3)) {
        renderLink(htmlElement, rc.getTerminal());
      }
    }

    return true;
  }

  /**
   * Overridable hook that appends a new page to the document and sizes it to the laid-out page.
   */
  protected void addPage(SizeF pageSize) {
    page = document.getPages().add();
    page.setPageSize(pageSize.getWidth(), pageSize.getHeight());
  }

  protected LightweightOperatorCollection createOperators() {
    return new LightweightOperatorCollection(page.getContents());
  }

  /**
   * Flips the y axis so HTML's top-down coordinates map onto PDF's bottom-up page. For a 792-high
   * page, HTML y 100 becomes PDF y 692.
   */
  protected void applyPageTransform(SizeF pageSize) {
    ((RenderContext) getCurrentContext()).transform(new Matrix2(1, 0, 0, -1, 0, pageSize.getHeight()));
  }

  @Override
  public void beginPage(SizeF pageSize) {

    pageTimer = new LoggerFactory.Stopwatch();

    addPage(pageSize.toSize());
    ((RenderContext) getCurrentContext()).setPage(page);
    this.textContext = TextProcessingContext.getInstance(page.getEnginePage().getContext());
    // Text edits are batched from here until endPage calls endMassChanges.
    this.textContext.beginMassChanges();
    this.operators = createOperators();

    this.textBuilder = new TextBuilder(page, operators);
    // Clears segments left from the previous page so they are not flushed onto this one.
    this.textBuilder.getSegmenter().getContainer().clear();

    beginContent();
    applyPageTransform(pageSize.toSize());
  }

  protected void flushPage() {
    // Pending text segments are flushed before the operators are appended, so the text reaches the
    // page's content.
    this.textBuilder.getSegmenter().getContainer().flush();
    page.getContents().add(operators);
    // The content stream builder and the page are registered before finish() completes this page's
    // resources.
    resources.addOperators(TypeHelper
        .cast(page.getEnginePage().getContent(), ContentStreamBuilder.class));
    resources.addPage(page.getEnginePage());
    resources.finish();
  }

  @Override
  public void endPage() {
    // endContent runs before flushPage, so its restore operator is part of the content that gets
    // flushed.
    endContent();
    flushPage();
    // The text context is ended and cleared so a later page starts a fresh batch.
    if (this.textContext != null) {
      this.textContext.endMassChanges();
      this.textContext = null;
    }
    if (pageTimer != null) {
      pageTimer.logElapsed(new StringBuilder().append("PdfDevice.beginPage()->endPage() (").append(page.getNumber())
          .append("")
          .toString());
    }
  }

  @Override
  public void setLineCap(int lineCapStyle) {
    // Style 0 selects butt caps and any other value selects round caps; applyLineCap then emits
    // the chosen cap.
    if (lineCapStyle == 0) {
      page.getEnginePage().getContent().getOperators().getPainter().setLineCapButt();
    } else {
      page.getEnginePage().getContent().getOperators().getPainter().setLineCapRound();
    }

    page.getEnginePage().getContent().getOperators().getPainter().applyLineCap();
  }

  @Override
  public void endPath() {
    page.getEnginePage().getContent().getOperators().getPainter().endPath();
  }

  @Override
  public void curveTo(PointF pt1, PointF pt2, PointF pt3) {
    page.getEnginePage().getContent().getOperators().getPainter()
        .curveTo(toDouble(pt1.getX()), toDouble(pt1.getY()), toDouble(pt2.getX()), toDouble(pt2.getY()),
            toDouble(pt3.getX()), toDouble(pt3.getY()));
  }

  /**
   * Adds the image bytes to the page's image resources and draws the newest one into destImg. Type
   * 3 is treated as GIF. A GIF with a background index and a transparent colour is redrawn onto a
   * transparent bitmap and stored as JPEG. Other GIFs and all other types are added as they are.
   */
  @Override
  public void drawImage(byte[] imageBytes, int imageType, RectangleF destImg) {
    if (imageType == 3) {
      GifImage gifImage = TypeHelper
          .cast(Image2.load(new MemoryStream(imageBytes).toInputStream()), GifImage.class);
      try {
        // The GIF is prepared by the helpers before its transparency is checked, and it is
        // disposed in the finally block whichever branch runs.
        com.aspose.python.pdf.internal.images.GifImageHelper.prepare(gifImage);

        InternalHelper.prepareImage(document, gifImage);

        ImagingColor.fromArgb(255, 0, 0, 0);
        RasterImage ri;
        BitmapImage b;
        // GIF images with a transparent color are redrawn into a new bitmap first
        if (gifImage != null && gifImage.getBackgroundColorIndex() != null && gifImage.hasTransparentColor()) {
          ri = RasterImage.load(new MemoryStream(imageBytes));
          try {

            b = new BitmapImage(gifImage.getWidth(), gifImage.getHeight());
            try {

              Graphics2 graphics = Graphics2.createFor(b);
              try {
                graphics.setBackground(Color2.getTransparent().getValue());
                graphics.drawImage(ri, 0, 0);
                MemoryStream ms = new MemoryStream();
                try {
                  b.save(ms, ImageFormat2.jpeg());
                  // The stream is rewound after saving so the image collection reads the JPEG from
                  // its start.
                  ms.setPosition(0);
                  page.getResources().getImages().add(ms.toInputStream());
                } finally { if (ms != null) ms.dispose(); }
              } finally { if (graphics != null) graphics.dispose(); }
            } finally { if (b != null) b.dispose(); }
          } finally { if (ri != null) ri.dispose(); }
        } else {
          page.getResources().getImages().add(new MemoryStream(imageBytes).toInputStream());
        }
      } catch (NullPointerException e) {
        LOG.log(Level.INFO, "Exception occur", e);
        AnnotationValueHelper.reportError(e);
        LoggerFactory.logException(e);
      } finally {
        if (gifImage != null) {
          gifImage.dispose();
        }
      }
    } else {
      page.getResources().getImages().add(new MemoryStream(imageBytes).toInputStream());
    }

    if (page.getResources().getImages().size() > 0) {
      // The image collection is indexed from 1, so get_Item(size()) returns the image added just
      // above.
      XImage img = page.getResources().getImages().get_Item(page.getResources().getImages().size());

      // The first transform maps the unit square onto destImg. The second mirrors it vertically (y
      // becomes 1 - y) before the XObject is drawn, and the state is saved and restored around it.
      page.getEnginePage().getContent().getOperators().saveState().transform(destImg.getWidth(), 0, 0, destImg.getHeight(),
              destImg.getLeft(), destImg.getTop()).transform(1, 0, 0, -1, 0, 1)
          .beginImage()
          .drawXObject(img.getName()).endImage()
          .restoreState();
    }
  }

  /**
   * Gives each link that has a target a GoTo action. "top" in any letter case jumps to page 1 at x
   * 0 and the page height. A target equal to an entry's anchor name jumps to that anchor
   * annotation's page at its lower-left x and upper y. Matches are applied in list order, so the
   * last matching anchor wins, including over "top".
   */
  private void resolveLinks() {
    for (LinkEntry i : links) {
      // Entries without a target are named anchors that serve only as destinations.
      if (i.getTarget() == null) {
        continue;
      }
      String lowerTarget = StringHelper.lowerCase(i.getTarget());
      if ("top".equals(lowerTarget)) {
        i.getAnnotation().setAction(new GoToAction(XYZExplicitDestination
            .createDestination(document.getPages().get_Item(1), 0,
                document.getPages().get_Item(1)
                    .getRect().getHeight(), 0, true)));
      }

      for (LinkEntry i1 : links) {
        // The comparison uses the original target, not the lower-cased copy, so anchor names must
        // match case exactly.
        if (StringHelper.equals(i.getTarget(), i1.getAnchorName())) {
          i.getAnnotation().setAction(new GoToAction(XYZExplicitDestination
              .createDestination(i1.getAnnotation().getPage(), i1.getAnnotation().getRect().getLLX(),
                  i1.getAnnotation().getRect().getURY(), 0, true)));
        }
      }
    }
  }

  @Override
  public void endDocument() {
    // Links are resolved only here, after every page exists, so anchors on later pages can be
    // reached.
    resolveLinks();
    if (documentTimer != null) {
      documentTimer.logElapsed("PdfDevice.beginDocument()->endDocument() ms: ");
    }
  }

  protected void saveDocument() {
    // Saves the target document with the parameterless save.
    document.save();
  }

  @Override
  public void visitElement(com.aspose.python.pdf.internal.html.dom.Element element) {
  }

  @Override
  public void setLineJoin(int lineJoinStyle) {
    // Style 0 selects miter joins and any other value selects round joins.
    if (lineJoinStyle == 0) {
      page.getEnginePage().getContent().getOperators().getPainter().setLineJoinMiter();
    } else {
      page.getEnginePage().getContent().getOperators().getPainter().setLineJoinRound();
    }
  }

  @Override
  public void drawText(String text, PointF point) {
    // Builds one text fragment per call from the context's font, size, style and fill colour, then
    // appends it through the page's TextBuilder.
    TextFragment textFragment = new TextFragment(text);
    // Segments are indexed from 1; the first segment is set to apply no language transformation to
    // the text.
    textFragment.getSegments().get_Item(1)
        .setTextEditOptions(new TextEditOptions(TextEditOptions.LanguageTransformation.None));
    textFragment.getTextState().setFontSize(((RenderContext) getCurrentContext()).getFontSize());

    ITrueTypeFont font = ((RenderContext) getCurrentContext()).getFont();

    textFragment.getTextState().setFont(createFont(font));
    // A baseline origin plus a matrix that negates y places the text at the HTML point inside the
    // flipped page coordinates.
    InternalHelper.setCoordinateOrigin(textFragment.getTextState(), CoordinateOrigin.BaseLine);
    textFragment.setPosition(new Position(point.getX(), point.getY()));
    InternalHelper.setTextMatrix(textFragment.getTextState(), new Matrix(1, 0, 0, -1, 0, 0));

    // Only font style values 1 and 2 are copied; any other value leaves the fragment's default
    // style.
    if (((RenderContext) getCurrentContext()).getFontStyle() == 1) {
      textFragment.getTextState().setFontStyle(1);
    }

    if (((RenderContext) getCurrentContext()).getFontStyle() == 2) {
      textFragment.getTextState().setFontStyle(2);
    }

    // Colour is copied only from a brush of type 0 (a solid brush); other brushes leave the
    // default foreground colour.
    if (((RenderContext) getCurrentContext()).getFillBrush() != null &&
        ((RenderContext) getCurrentContext()).getFillBrush().getType() == 0) {
      textFragment.getTextState().setForegroundColor(
          Color
              .fromRgb(
                  ((ISolidBrush) ((RenderContext) getCurrentContext()).getFillBrush()).getColor()
                      .lI()));
    }

    if (!isPartialRendering()) {
      textFragment.getTextState().getFont().setEmbedded(false);
    }

    textBuilder.appendText(textFragment);

    // After each fragment, the content builder and segment container are registered again so
    // resources include this text.
    resources.addOperators(TypeHelper
        .cast(page.getEnginePage().getContent(), ContentStreamBuilder.class));
    resources.addSegments(textBuilder.getSegmenter().getContainer());
  }

  @Override
  public void lineTo(PointF newPoint) {
    page.getEnginePage().getContent().getOperators().getPainter()
        .lineTo(toDouble(newPoint.getX()), toDouble(newPoint.getY()));
  }

  @Override
  public void moveTo(PointF newPoint) {
    page.getEnginePage().getContent().getOperators().getPainter()
        .moveTo(toDouble(newPoint.getX()), toDouble(newPoint.getY()));
  }

  @Override
  public void strokePath() {
    // The dash pattern is set before stroking so the stroke uses the context's current dash style.
    applyLineDash();
    page.getEnginePage().getContent().getOperators().getPainter().stroke();
  }

  @Override
  public void fillPath(int fillStyle) {
    applyLineDash();
    // Fill style 0 selects the even-odd rule and any other value selects nonzero winding.
    if (fillStyle == 0) {
      page.getEnginePage().getContent().getOperators().getPainter().fillEvenOdd();
    } else {
      page.getEnginePage().getContent().getOperators().getPainter().fillNonZero();
    }
  }

  @Override
  public void showText(String path, PointF point) {
  }

  /**
   * Converts float to decimal, rounds to 4 places, then to 15 significant digits. For example,
   * 12.3456789f gives 12.3457, which drops float noise from path coordinates.
   */
  private static double toDouble(float value) {
    return TypeHelper.roundTo(
        MathHelper.round(ValueConverter.box(value).toDecimal().doubleValue(), 4), 15);
  }

  /**
   * Turns an HTML font into a PDF Font. It looks in fontCache by key, otherwise reads the font's
   * whole data stream and builds a TrueTypeFont, and caches the result when the key is non-empty.
   * If an exception occurs or no font is built, it falls back to Times New Roman, then BPGArial
   * when the first lookup returns null.
   */
  private Font createFont(ITrueTypeFont font) {
    try {
      String fontKey = fontKey(font);
      TrueTypeFont[] fontHolder = { null };
      boolean cached = !(StringHelper.isNullOrEmpty(fontKey)) && fontCache.tryGetValue(fontKey, fontHolder);
      boolean createNewFont = !cached;
      TrueTypeFont fontDefinition = fontHolder[0];
      if (createNewFont) {
        Stream stream = font.getData();
        // The buffer is sized from the stream length, and the stream is rewound and read once into
        // it, then disposed.
        byte[] fontBytes = new byte[(int) stream.getLength()];
        try {
          stream.seek(0, 0);
          stream.read(fontBytes, 0, fontBytes.length);
        } finally {
          if (stream != null) {
            stream.dispose();
          }
        }
        FontDefinition fontDefinition2;
        // When the bytes carry the expected header they are parsed as a collection and the face is
        // picked by full name; otherwise they are used as a single TTF.
        if (hasFontHeader(fontBytes)) {
          fontDefinition2 =
              findFontByName(new FontCollectionParser(new FontByteSource() {

                @Override
                public InputStream openStream() {
                  return new MemoryStream(fontBytes).toInputStream();
                }

                @Override
                public Object createHolder() {
                  return new ObjectHolder(this);
                }
              }).parse(), font.getFullFontName());
        } else {
          fontDefinition2 = new FontDefinition(FontFormat.TTF,
              new FontBytes(fontBytes));
        }

        fontDefinition = (TrueTypeFont) FontFactory.create(fontDefinition2);
        if (!StringHelper.isNullOrEmpty(fontKey) && fontDefinition != null) {
          fontCache.set_Item(fontKey, fontDefinition);

        }
      }

      if (fontDefinition != null) {
        return InternalHelper.toFont((BaseFont) fontDefinition);
      }
    } catch (RuntimeException ex) {
      LOG.log(Level.INFO, "Exception occur", ex);
      AnnotationValueHelper.reportError(ex);
    }

    Font times;
    times = FontRepository.findFont("Times New Roman");
    if (times == null) {
      times = FontRepository.findFont("BPGArial");
    }
    return times;
  }

  /**
   * Returns the first definition whose name matches case-insensitively, otherwise the first
   * definition in the array.
   */
  private static FontDefinition findFontByName(FontDefinition[] fonts, String name) {
    for (FontDefinition font : fonts) {
      if (StringHelper.equalsIgnoreCase(font.getName(), name, (short) 5)) {
        return font;
      }
    }

    return fonts[0];
  }

  private static boolean hasFontHeader(byte[] bytes) {
    // Fewer than four bytes cannot hold the four-byte signature that the loop compares.
    if (bytes.length < 4) {
      return false;
    }
    byte[] expectedHeader = { };
    for (int i = 0; i < 4; i++) {
      if ((bytes[i] & 0xFF) != (expectedHeader[i] & 0xFF)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Joins the non-empty full name, the non-empty subfamily and the data size. For example, Arial,
   * Bold and 367112 give "ArialBold367112", so same-named fonts with different data get different
   * keys.
   */
  private String fontKey(ITrueTypeFont font) {
    TextBuilder2 sb = new TextBuilder2();

    if (font.getFullFontName() != null &&
        !StringHelper.equals(font.getFullFontName(), StringHelper.EMPTY)) {
      sb.append(font.getFullFontName());
    }

    if (font.getSubFamilyName() != null &&
        !StringHelper.equals(font.getSubFamilyName(), StringHelper.EMPTY)) {
      sb.append(font.getSubFamilyName());
    }

    sb.appendValue(font.getDataSize());
    return sb.toString();
  }

  private void applyLineDash() {
    // Style 0 means a solid line, and no dash operator is emitted for it.
    if (((RenderContext) getCurrentContext())
        .getLineDashStyle() != 0) {
      // The pattern is built from the dash style, the custom pattern, the line width and whether
      // the line cap is not butt.
      double[] pattern = LineDashHelper.getDashPattern(((RenderContext) getCurrentContext()).getLineDashStyle(),
          ((RenderContext) getCurrentContext()).getLineDashPattern(),
          (((RenderContext) getCurrentContext()).getLineWidth()),
          ((RenderContext) getCurrentContext()).getLineCap() != 0);
      page.getEnginePage().getContent().getOperators()
          .setLineDash(pattern, ((RenderContext) getCurrentContext()).getLineDashOffset());
    }
  }

  /**
   * Makes sure the form has default resources, seeding a "Helv" Helvetica entry when it creates
   * them. It returns the Font for this HTML font and adds it to those resources only the first
   * time its key is seen.
   */
  private Font getOrAddFont(ITrueTypeFont fontDefinition) {
    if (document.getForm().getDefaultResources() == null) {
      InternalHelper.createDefaultResources(document.getForm());
      document.getForm().getDefaultResources().getFonts().add("Helv", "Helvetica");
    }

    Font font = null;

    String fontKey = fontKey(fontDefinition);
    Font[] fontHolder = { font };

    boolean createNewFont = !pdfFonts.tryGetValue(fontKey, fontHolder);
    font = fontHolder[0];

    if (createNewFont) {
      font = createFont(fontDefinition);
      document.getForm().getDefaultResources().getFonts().add(font);
      pdfFonts.addItem(fontKey, font);
    }

    return font;
  }

  private static Rectangle toRectangle(RectangleF rc) {
    // Left/top/right/bottom become the Rectangle's corner values, with no y flip at this point.
    return new Rectangle(rc.getLeft(), rc.getTop(), rc.getRight(), rc.getBottom());
  }

  /**
   * Returns targetRc itself when the context has no matrix or an identity matrix; otherwise it
   * returns a new transformed box.
   */
  protected RectangleF transformRect(RectangleF targetRc) {
    if (((RenderContext) getCurrentContext()).getTransformationMatrix() != null &&
        !((RenderContext) getCurrentContext()).getTransformationMatrix().isIdentity()) {
      return transformRectBy(((RenderContext) getCurrentContext()).getTransformationMatrix(),
          targetRc.getTerminal());
    }

    return targetRc;
  }

  /**
   * Transforms two opposite corners and rebuilds an axis-aligned box. With the 792-high flip,
   * (10,100,50,20) maps its corners to (10,692) and (60,672), which gives x 10, y 672, width 50,
   * height 20.
   */
  private static RectangleF transformRectBy(Matrix2 matrix, RectangleF rc) {
    PointF[] points = ((PointF[]) (PointF[]) SystemArray
        .toJavaArray(SystemArray.createInstance(TypeHelper.typeOf(PointF.class), 2)));
    points[0] = new PointF(rc.getX(), rc.getY());
    points[1] = new PointF(rc.getRight(), rc.getBottom());

    matrix.transform(points);

    return new RectangleF(MathHelper.min(points[0].getX(), points[1].getX()),
        MathHelper.min(points[0].getY(), points[1].getY()),
        MathHelper.abs(points[0].getX() - points[1].getX()),
        MathHelper.abs(points[0].getY() - points[1].getY()));
  }

  /**
   * Hook that leaves the rectangle as it is here; subclasses may override it to shift field and
   * link rectangles.
   */
  protected Rectangle adjustRect(Rectangle rc) {
    return rc;
  }

  /**
   * Creates a radio group field with a white background and the partial name "radio", and adds it
   * to the form on the current page.
   */
  private RadioButtonField createRadioField(Rectangle rc) {
    Rectangle rcAdjusted = adjustRect(rc);
    RadioButtonField radioBox = new RadioButtonField(document.getPages().get_Item(page.getNumber()), rcAdjusted);
    radioBox.getCharacteristics()
        .setBackground(
            TypeHelper.toColor(Color2.getWhite()));
    radioBox.setPartialName("radio");
    document.getForm().add(radioBox, page.getNumber());
    return radioBox;
  }

  /**
   * Uses the name attribute, or the id when the name is null or empty, as the grouping key for
   * radio buttons.
   */
  private String getFieldName(HTMLInputElement input) {
    if (!(StringHelper.isNullOrEmpty(input.getName()))) {
      return input.getName();
    }
    return input.getId();
  }

  protected void renderRadio(HTMLInputElement input, RectangleF rect) {
    // applyTo writes the transformed box back into rect, so later steps see transformed
    // coordinates.
    transformRect(rect.getTerminal()).applyTo(rect);

    RadioButtonField radioBox = null;
    Object placeholder = null;
    Rectangle rc = toRectangle(rect.getTerminal());

    String name = getFieldName(input);
    // An existing group for this page and name receives the new option; otherwise a group field is
    // created and stored under the page number.
    if (radioGroups.containsKey(page.getNumber())) {
      com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, RadioButtonField>
          pageRadioGroups = radioGroups.get_Item(page.getNumber());
      if (pageRadioGroups.containsKey(name)) {
        radioBox = pageRadioGroups.get_Item(name);
      } else {
        radioBox = createRadioField(rc);
        pageRadioGroups.addItem(name, radioBox);
      }
      // Attaches the group field to the page again each time an option joins an existing entry in
      // the page's map.
      InternalHelper.attachToPage((Annotation) radioBox, page);
    } else {
      rc = adjustRect(rc);
      radioBox = createRadioField(rc);
      com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, RadioButtonField>
          groups = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, RadioButtonField>();
      groups.addItem(name, radioBox);
      radioGroups.addItem(page.getNumber(), groups);
    }

    RadioButtonOptionField option = new RadioButtonOptionField(document.getPages().get_Item(page.getNumber()), rc);
    // The option is named from the option count before it is added, so the first option is "Item0"
    // and the second "Item1".
    option.setOptionName_Rename_Namesake(
        StringHelper.concatAll(new String[] { "Item", Int32.toString(radioBox.getOptions().size()) }));
    option.getCharacteristics().setBorder(Color2.getBlack().getBorder());
    radioBox.add(option);

    // After the add, the option count is the new option's 1-based index. A checked third option
    // calls setSelected(3), and a later checked option in the same group replaces it.
    if (input.getChecked()) {
      radioBox.setSelected(radioBox.getOptions().size());
    }
  }

  protected void renderTextBox(HTMLElement input, RectangleF rect) {
    transformRect(rect.getTerminal()).applyTo(rect);

    // In form mode the field box is grown vertically by 0.75 before the field is created.
    if (isFormMode()) {
      rect.inflate(0, 0.75f);
    }

    // This static switch is cleared before each text field is constructed so the field keeps the
    // given rectangle.
    TextBoxField.setFitIntoRectangle(false);
    TextBoxField textBox = new TextBoxField(page, toRectangle(rect.getTerminal()));
    fillTextField(textBox, input);
  }

  protected final void renderDateField(HTMLElement input, RectangleF rect) {
    transformRect(rect.getTerminal()).applyTo(rect);

    if (isFormMode()) {
      rect.inflate(0, 0.75f);
    }

    TextBoxField.setFitIntoRectangle(false);
    DateField textBox = new DateField(page, toRectangle(rect.getTerminal()));
    // Dates are shown as day.month.year, and init(page) runs only after the value and appearance
    // are filled in.
    textBox.setDateFormat("dd.MM.yyyy");
    fillTextField(textBox, input);
    textBox.init(page);
  }

  protected final void renderNumberField(HTMLElement input, RectangleF rect) {
    transformRect(rect.getTerminal()).applyTo(rect);

    if (isFormMode()) {
      rect.inflate(0, 0.75f);
    }

    TextBoxField.setFitIntoRectangle(false);
    TextBoxField textBox = new NumberField(page, toRectangle(rect.getTerminal()));
    fillTextField(textBox, input);
  }

  /**
   * Fills a text-like field from its element. The partial name comes from the id and is overridden
   * by the name for inputs. Date values are parsed into the DateField, text areas become
   * multiline, and the field is added to the form before its default appearance is set.
   */
  protected final void fillTextField(TextBoxField textBox, HTMLElement input) {
    textBox.setPartialName(input.getId());

    HTMLInputElement htmlInput = TypeHelper.cast(input, HTMLInputElement.class);
    if (htmlInput != null) {
      if (htmlInput.getName() != null) {
        textBox.setName(htmlInput.getName());
        textBox.setPartialName(htmlInput.getName());
      }

      // Only a date-typed element with a non-empty value is parsed, and the cast relies on
      // renderElement sending date inputs to renderDateField.
      if ("date".equals(htmlInput.getType()) &&
          !StringHelper.equals(htmlInput.getValue(), StringHelper.EMPTY)) {
        TypeHelper.cast(textBox, DateField.class)
            .setValue_DateField_New(
                com.aspose.python.pdf.internal.ms.System.DateTime
                    .toDate(DateTime.parse(htmlInput.getValue())));
      } else {
        textBox.setValue(htmlInput.getValue());
      }
    } else {
      HTMLTextAreaElement htmlTextArea = TypeHelper.cast(input, HTMLTextAreaElement.class);
      if (htmlTextArea != null) {
        if ("date".equals(htmlTextArea.getType()) &&
            !StringHelper.equals(htmlTextArea.getValue(), StringHelper.EMPTY)) {
          TypeHelper.cast(textBox, DateField.class)
              .setValue_DateField_New(
                  com.aspose.python.pdf.internal.ms.System.DateTime
                      .toDate(DateTime.parse(htmlTextArea.getValue())));
        } else {
          textBox.setValue(htmlTextArea.getValue());
        }
        textBox.setMultiline(true);
      }
    }

    // The computed style is read from the HTML document's default view, so setHtmlDocument must
    // have run first.
    ICSSStyleDeclaration style = ((IViewCSS) htmlDocument
        .getContext()
        .getWindow()
        .getDefaultView()).getComputedStyle(input);
    if (style != null) {
      String alignType = style.getPropertyValue("text-align");
      if (!StringHelper.isNullOrEmpty(alignType)) {
        String alignment = alignType;
        // Only "center" is mapped; any other text-align value keeps the field's default alignment.
        if ("center".equals(alignment)) {
          textBox.setTextHorizontalAlignment(HorizontalAlignment.Center);
        }
      }
    }

    textBox.setBorder(new Border(textBox));

    // Form mode gives a 1-unit solid black border, and otherwise the border width is 0.
    if (isFormMode()) {
      textBox.getBorder().setWidth(1);
      textBox.getBorder().setStyle(BorderStyle.Solid);
      textBox.getCharacteristics().setBorder(Color2.getBlack().getBorder());
    } else {
      textBox.getBorder().setWidth(0);
    }

    document.getForm().add(textBox, page.getNumber());
    // The font comes from the render context, so it matches the text style at the element's
    // position.
    Font font = getOrAddFont(((RenderContext) getCurrentContext()).getFont());

    textBox.setDefaultAppearance(new DefaultAppearance(font,
        ((RenderContext) getCurrentContext()).getFontSize(), Color2.getBlack().getBorder()));
  }

  protected void renderCheckbox(HTMLInputElement input, RectangleF rect) {
    transformRect(rect.getTerminal()).applyTo(rect);
    // Negative inflate amounts shrink the checkbox box before the field is created.
    rect.inflate(-1, -1);

    CheckboxField checkBox = new CheckboxField(page, adjustRect(toRectangle(rect.getTerminal())));
    checkBox.setPartialName(input.getId());
    if (input.getChecked()) {
      checkBox.setChecked(true);
    }

    document.getForm().add(checkBox, page.getNumber());
  }

  protected void renderButton(HTMLElement input, RectangleF rect) {
    transformRect(rect.getTerminal()).applyTo(rect);

    // In form mode the button box is grown by 2 horizontally and 1.5 vertically.
    if (isFormMode()) {
      rect.inflate(2, 1.5f);
    }

    InternalHelper
        .addButtonField(page, toRectangle(rect.getTerminal()), isFormMode(),
            TypeHelper.cast(input, HTMLInputElement.class), document);
  }

  protected void renderComboBox(HTMLSelectElement select, RectangleF rect) {
    // Without a context font no combo box is created at all, because the default appearance needs
    // a font.
    if (((RenderContext) getCurrentContext()).getFont() == null) return;
    transformRect(rect.getTerminal()).applyTo(rect);

    // Horizontally the box always shrinks by 0.25; vertically it grows by 1 in form mode and
    // shrinks by 0.25 otherwise.
    rect.inflate(-0.25f, isFormMode() ? 1f : -0.25f);
    ComboBoxField comboBox = new ComboBoxField(page, toRectangle(rect.getTerminal()));
    comboBox.setPartialName(select.getId());
    document.getForm().add(comboBox, page.getNumber());

    Font font = getOrAddFont(((RenderContext) getCurrentContext()).getFont());

    comboBox.setDefaultAppearance(new DefaultAppearance(font,
        ((RenderContext) getCurrentContext()).getFontSize(), Color2.getBlack().getBorder()));

    // selected holds the 0-based index of the last selected option, or -1 if none is selected.
    int selected = -1;
    for (int i = 0; i < select.getOptions().getLength(); i++) {
      HTMLOptionElement option = (HTMLOptionElement) select.getOptions().get_Item(i);
      if (option.getSelected()) {
        // The option count before the add is this option's 0-based index.
        selected = comboBox.getOptions().size();
      }

      if (option.getFirstChild() != null && TypeHelper.compareInt(option.getFirstChild()
          .getNodeType(), 8) == TypeHelper.compareInt(3, 8)) {
        String value = option.getFirstChild().getNodeValue();
        if (value == null) {
          value = StringHelper.EMPTY;
        }
        comboBox.addOption(StringHelper.trim(value, new char[] { }));
      } else {
        // An option without usable text still adds an empty entry, so option indices stay aligned
        // with the HTML options.
        comboBox.addOption((StringHelper.EMPTY));
      }
    }

    // With nothing selected, the first option becomes the value. Options A, B (selected), C give
    // selected 1 and setSelected(2), because selection is 1-based.
    if (selected == -1 && comboBox.getOptions().size() > 0) {
      comboBox.setSelected(1);
    }

    if (selected > -1) {
      comboBox.setSelected(selected + 1);
    }
    if (isFormMode()) {
      comboBox.setBorder(new Border(comboBox));
      comboBox.getBorder().setWidth(1);
      comboBox.getCharacteristics().setBorder(Color2.getBlack().getBorder());
    }
  }

  /**
   * Creates a borderless dark blue link annotation over the element. Well-formed and root-relative
   * hrefs get a URI action directly. A missing href registers the element as a named anchor, and
   * other hrefs are queued with a target for resolveLinks.
   */
  protected void renderLink(HTMLElement anchor, RectangleF rect) {
    transformRect(rect.getTerminal()).applyTo(rect);

    LinkAnnotation link = new LinkAnnotation(page,
        new Rectangle(rect.getX(), rect.getY(), rect.getX() + rect.getWidth(),
            rect.getY() + rect.getHeight()));
    link.setRect(adjustRect(link.getRect()));
    Border border = new Border(link);
    border.setWidth(0);
    link.setBorder(border);
    String href = anchor.getAttribute("href");

    if (href != null && Uri.isWellFormedUriString(href, 0)) {
      // A well-formed href is resolved against the owner document's location before it is used.
      href = new Url(href, anchor.getOwnerDocument().getLocation().toString()).getHref();
    }

    if (Uri.isWellFormedUriString(href, 0)) {
      link.setAction(new GoToURIAction(href));
    } else {
      // No href means this element is a destination: it is stored with a null target and the
      // anchor's name.
      if (href == null) {
        links.addItem(new LinkEntry(link, null,
            TypeHelper.cast(anchor, HTMLAnchorElement.class).getName()));
      } else if (StringHelper.startsWithChar(href, CharHelper.toChar('/'))) {
        link.setAction(new GoToURIAction(href));
      } else {
        // An href of one character or less is neither queued nor given an action.
        if (href.length() > 1) {
          String[] parts = StringHelper.split(href, new char[] { }, (short) 1);
          if (parts.length < 2) {
            // The target is the href after its first character, so "#intro" becomes "intro".
            String target = StringHelper.substring(href, 1, href.length() - 1);
            links.addItem(new LinkEntry(link, target,
                TypeHelper.cast(anchor, HTMLAnchorElement.class).getName()));
          } else {
            // With two parts, the first part is the target and the second is stored as this
            // entry's anchor name; with more parts the name is empty.
            String targetPart = parts[0];
            String value = parts.length == 2 ? parts[1] : StringHelper.EMPTY;
            links.addItem(new LinkEntry(link, targetPart, value));
          }
        }
      }
    }

    link.setColor(Color.getDarkBlue());

    page.getAnnotations().add(link);
  }

  @Override
  protected String getDefaultTag() {
    return StringHelper.EMPTY;
  }

  @Override
  public void enterContainer() {
    page.getEnginePage().getContent().getOperators().saveState();
    ((RenderContext) getCurrentContext()).setDepth(((RenderContext) getCurrentContext())
        .getDepth() + 1);
  }

  @Override
  public void exitContainers() {
    // Restores once per recorded depth until it reaches zero, so every enterContainer save gets a
    // matching restore.
    while (((RenderContext) getCurrentContext()).getDepth() > 0) {
      ((RenderContext) getCurrentContext())
          .setDepth(((RenderContext) getCurrentContext()).getDepth() - 1);
      page.getEnginePage().getContent().getOperators().restoreState();
    }
  }

  @Override
  protected Class<RenderContext> getContextClass() {
    return RenderContext.class;
  }

  /**
   * Pending link record: target is null for named anchors, and anchorName is what other entries'
   * targets are compared against.
   */
  private static class LinkEntry {
    private final LinkAnnotation annotation;
    private final String target;
    private final String anchorName;

    LinkEntry(LinkAnnotation annotation, String target, String anchorName) {
      this.annotation = annotation;
      this.anchorName = anchorName;
      this.target = target;
    }

    LinkAnnotation getAnnotation() {
      return annotation;
    }

    String getTarget() {
      return target;
    }

    String getAnchorName() {
      return anchorName;
    }
  }
}
