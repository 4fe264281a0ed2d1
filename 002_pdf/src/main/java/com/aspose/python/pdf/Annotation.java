package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * The base of the annotations of a page: its dictionary in the document (Type Annot), the entries
 * every annotation has (Rect, NM, Contents, F, C, M, AP), its appearance streams, and its XFDF
 * form. Subclasses add the entries and the appearance of their kind.
 */
public abstract class Annotation extends BaseParagraph {
    /** Numbers are written to and read from XFDF in this culture, so that they round-trip. */
    static final CultureInfo culture = CultureInfo.getInvariantCulture();

    /** The document the annotation belongs to. */
    IDocument document;
    /** The document whose form (default resources, fonts) the appearance is drawn with. */
    IDocument appearanceHolder;
    /** Set while the appearance is being drawn, so that a change made by the drawing does not start another. */
    boolean updating;

    private PdfObjectRef engineObj;
    private Page page;
    private boolean customAppearance;

    /** An annotation with no dictionary yet. */
    Annotation() {
    }

    /**
     * The annotation the dictionary the reference points to describes, as the kind its Subtype names;
     * a widget that is also a field's dictionary (it has FT) is that field.
     *
     * @throws PdfException for a Subtype no kind of annotation here stands for
     */
    public static Annotation createAnnotation(PdfObjectRef reference, Page page) {
        IDocument document = page.getDocument();
        ContentItem subtype = reference.toDictionary().find("Subtype");
        String name = subtype == null || subtype.toName() == null ? "" : subtype.toName().getName();
        switch (name) {
            case "Text": return new TextAnnotation(reference, document);
            case "Link": return new LinkAnnotation(reference, document);
            case "FreeText": return new FreeTextAnnotation(reference, document);
            case "Line": return new LineAnnotation(reference, document);
            case "Square": return new SquareAnnotation(reference, document);
            case "Circle": return new CircleAnnotation(reference, document);
            case "Polygon": return new PolygonAnnotation(reference, document);
            case "PolyLine": return new PolylineAnnotation(reference, document);
            case "Highlight": return new HighlightAnnotation(reference, document);
            case "Underline": return new UnderlineAnnotation(reference, document);
            case "Squiggly": return new SquigglyAnnotation(reference, document);
            case "StrikeOut": return new StrikeOutAnnotation(reference, document);
            case "Stamp": return new StampAnnotation(reference, document);
            case "Caret": return new CaretAnnotation(reference, document);
            case "Ink": return new InkAnnotation(reference, document);
            case "Popup": return new PopupAnnotation(reference, document);
            case "FileAttachment": return new FileAttachmentAnnotation(reference, document);
            case "Sound": return new SoundAnnotation(reference, document);
            case "Movie": return new MovieAnnotation(reference, document);
            case "Screen": return new ScreenAnnotation(reference, document);
            case "Watermark": return new WatermarkAnnotation(reference, document);
            case "Redact": return new RedactionAnnotation(reference, document);
            case "RichMedia": return new RichMediaAnnotation(reference, document);
            case "3D": return new PDF3DAnnotation(reference, document);
            case "PrinterMark": {
                // The mark's name (MN) tells its kind.
                ContentItem mark = reference.toDictionary().find("MN");
                String markName = mark == null || mark.toName() == null ? "" : mark.toName().getName();
                switch (markName) {
                    case "TrimMark": return new TrimMarkAnnotation(reference, document);
                    case "BleedMark": return new BleedMarkAnnotation(reference, document);
                    case "RegistrationTarget": return new RegistrationMarkAnnotation(reference, document);
                    case "ColorBar": return new ColorBarAnnotation(reference, document);
                    case "PageInformation": return new PageInformationAnnotation(reference, document);
                    default: throw new PdfException("Printer marks named '" + markName + "' are not supported.");
                }
            }
            case "Widget":
                return reference.toDictionary().find("FT") != null
                        ? Field.fromObjectRef(reference, document) : new WidgetAnnotation(reference, document);
            default:
                throw new PdfException("Annotations of the subtype '" + name + "' are not supported.");
        }
    }

    /** The annotation the dictionary the reference points to describes. */
    Annotation(PdfObjectRef engineObj, IDocument document) {
        this.engineObj = engineObj;
        this.document = document;
        this.appearanceHolder = document;
        this.customAppearance = engineObj != null && engineObj.toDictionary() != null
                && engineObj.toDictionary().containsKey("AP");
    }

    /** A new annotation of the document, not yet placed on a page. */
    protected Annotation(IDocument document) {
        this(document, (Rectangle) null);
    }

    /** A new annotation of the document, with the rectangle, not yet placed on a page. */
    protected Annotation(IDocument document, Rectangle rect) {
        this.document = document;
        this.appearanceHolder = document;
        if (document != null) {
            initWidget(document.getEngineDoc().getCatalog(), rect);
        }
    }

    /** A new annotation of the page's document, with the rectangle, on the page (P). */
    protected Annotation(Page page, Rectangle rect) {
        this.page = page;
        this.document = page.getDocument();
        this.appearanceHolder = document;
        initWidget(page.getEngineDict(), rect);
        getEngineDict().set("P", page.getEngineObj());
    }

    /** Makes the annotation's dictionary (Type Annot and the rectangle) a new object of the catalog's document. */
    protected void initWidget(PdfCatalog catalog, Rectangle rect) {
        PdfDictionary dictionary = new PdfDictionary(catalog);
        dictionary.set("Type", new PdfName2("Annot"));
        if (rect != null) {
            dictionary.set("Rect", rect.toArray(dictionary));
        }
        engineObj = catalog.getRegistry().add(dictionary);
    }

    /** The reference to the annotation's dictionary. */
    public PdfObjectRef getEngineObj() {
        return engineObj;
    }

    /** The annotation's dictionary; null for an annotation that has none yet. */
    public PdfDictionary getEngineDict() {
        return engineObj == null ? null : engineObj.toDictionary();
    }

    /** The actions the annotation runs (A, each action's Next after it); null for one with no dictionary. */
    public PdfActionCollection getPdfActions() {
        return getEngineDict() == null ? null : new PdfActionCollection(this);
    }

    public abstract AnnotationType getAnnotationType();

    /** Lets the visitor visit the annotation as the kind it is. */
    public abstract void accept(AnnotationSelector visitor);

    /**
     * The page the annotation is on: the one it was made on, the page its P entry names or, for an
     * annotation without P, the page whose Annots list it.
     */
    public Page getPage() {
        if (page == null && document != null && getEngineDict() != null) {
            ContentItem p = getEngineDict().get("P");
            int number = p != null && p.isReference() ? p.toReference().getObjectNumber() : -1;
            for (int i = 1; i <= document.getPages().size(); i++) {
                Page candidate = document.getPages().getUnrestricted(i);
                ContentItem obj = candidate.getEngineObj();
                ContentArray annots = candidate.getAnnotsArray();
                if (number >= 0 ? obj != null && obj.isReference() && obj.toReference().getObjectNumber() == number
                        : annots != null && indexOf(annots, getEngineObj().getObjectNumber()) >= 0) {
                    page = candidate;
                    break;
                }
            }
        }
        return page;
    }

    void setPage(Page value) {
        page = value;
        if (value != null && getEngineDict() != null) {
            getEngineDict().set("P", value.getEngineObj());
        }
    }

    /** The annotation's border; null when its dictionary gives none (no BS). */
    public Border getBorder() {
        return getEngineDict() == null || getEngineDict().find("BS") == null ? null : new Border(this);
    }

    /** Gives the annotation the width, style and dash of the border. */
    public void setBorder(Border value) {
        if (value != null) {
            value.copyTo(this);
        }
        updateAppearances();
    }

    /** The 1-based number of the annotation's page; 0 when it is on no page. */
    public int getPageIndex() {
        return getPage() == null ? 0 : getPage().getNumber();
    }

    /** The annotation's rectangle on the page (Rect); null when there is none. */
    public Rectangle getRect() {
        ContentItem item = getEngineDict() == null ? null : getEngineDict().find("Rect");
        ContentArray rect = item == null ? null : item.toArray();
        if (rect == null || rect.size() < 4) {
            return null;
        }
        return new Rectangle(number(rect, 0), number(rect, 1), number(rect, 2), number(rect, 3));
    }

    static double number(ContentArray array, int index) {
        ContentItem item = array.get(index);
        PdfNumber number = item == null ? null : item.toNumber();
        return number == null ? 0 : number.toDouble();
    }

    public void setRect(Rectangle value) {
        getEngineDict().set("Rect", value.toArray(getEngineDict()));
        updateAppearances();
    }

    /** The name in the form of the field the annotation is a widget of: the partial names (T) of its parents and its own, joined by dots. */
    public String getFullName() {
        StringBuilder name = new StringBuilder();
        PdfDictionary dictionary = getEngineDict();
        int depth = 0;
        while (dictionary != null && depth++ < 64) {
            ContentItem t = dictionary.find("T");
            if (t != null && t.toPdfString() != null) {
                name.insert(0, name.length() == 0 ? t.toPdfString().getText() : t.toPdfString().getText() + ".");
            }
            ContentItem parent = dictionary.find("Parent");
            dictionary = parent == null ? null : parent.toDictionary();
        }
        return name.toString();
    }

    /** The annotation's name, unique on its page (NM). */
    public String getName() {
        return text("NM");
    }

    public void setName(String value) {
        getEngineDict().set("NM", value == null ? null : new PdfString(getEngineDict(), value));
    }

    /** The text the annotation shows or stands for (Contents). */
    public String getContents() {
        return text("Contents");
    }

    public void setContents(String value) {
        getEngineDict().set("Contents", value == null ? null : new PdfString(getEngineDict(), value));
        notifyChanged(this);
        updateAppearances();
    }

    /** The annotation's title (T): for a markup annotation, the author. */
    public String getTitle() {
        return text("T");
    }

    public void setTitle(String value) {
        getEngineDict().set("T", new PdfString(getEngineDict(), value == null ? "" : value));
        notifyChanged(this);
    }

    private String text(String key) {
        ContentItem item = getEngineDict() == null ? null : getEngineDict().find(key);
        if (item == null) {
            return null;
        }
        if (item.toPdfString() != null) {
            return item.toPdfString().getText();
        }
        return item.toName() != null ? item.toName().getName() : item.toString();
    }

    /** The annotation flags (F): 1 invisible, 2 hidden, 4 print, 8 no zoom, 16 no rotate, 32 no view, 64 read only... */
    public int getFlags() {
        ContentItem item = getEngineDict().find("F");
        return item == null || item.toNumber() == null ? 0 : item.toNumber().toInt();
    }

    public void setFlags(int value) {
        getEngineDict().set("F", new PdfNumber(value));
    }

    /** The annotation's colour (C: none, gray, RGB or CMYK components); null when it has none. */
    public Color getColor() {
        return colorEntry("C");
    }

    /** The colour an array entry (C, IC) holds: gray, RGB or CMYK components; null for none. */
    Color colorEntry(String key) {
        ContentItem item = getEngineDict().find(key);
        ContentArray c = item == null ? null : item.toArray();
        if (c == null) {
            return null;
        }
        switch (c.size()) {
            case 1:
                return Color.fromGray(number(c, 0));
            case 3:
                return Color.fromRgb(number(c, 0), number(c, 1), number(c, 2));
            case 4:
                return Color.fromCmyk(number(c, 0), number(c, 1), number(c, 2), number(c, 3));
            default:
                return null;
        }
    }

    public void setColor(Color value) {
        setColorEntry("C", value);
        updateAppearances();
    }

    void setColorEntry(String key, Color value) {
        PdfArray c = new PdfArray(getEngineDict());
        if (value != null) {
            for (double component : value.getData()) {
                c.add(new PdfNumber(component));
            }
        }
        getEngineDict().set(key, c);
    }

    /**
     * The annotation's rectangle in the coordinates of its appearance: at the origin, with width and
     * height swapped when the appearance is turned by 90 or 270 degrees (MK R).
     */
    Rectangle getLocalRect() {
        Rectangle rect = getRect();
        Rotation rotate = getCharacteristics().getRotate();
        return rotate == Rotation.on90 || rotate == Rotation.on270
                ? new Rectangle(0, 0, rect.getHeight(), rect.getWidth())
                : new Rectangle(0, 0, rect.getWidth(), rect.getHeight());
    }

    /** How the annotation (a widget) looks: its MK dictionary's colours and rotation. */
    public Characteristics getCharacteristics() {
        return new Characteristics(this);
    }

    /** The appearance streams of the annotation (AP) by state; null while it has none. */
    public AppearanceDictionary getStates() {
        ContentItem ap = getEngineDict().find("AP");
        return ap == null || ap.toDictionary() == null ? null : new AppearanceDictionary(ap.toDictionary(), document);
    }

    /** The appearance streams of the annotation (AP), made when it has none. */
    public AppearanceDictionary getAppearance() {
        ContentItem ap = getEngineDict().find("AP");
        if (ap == null || ap.toDictionary() == null) {
            getEngineDict().set("AP", new PdfDictionary(getEngineDict()));
            ap = getEngineDict().get("AP");
        }
        return new AppearanceDictionary(ap.toDictionary(), document);
    }

    /** The appearance state the annotation shows (AS): the name of one of its appearances; "Off" when it names none. */
    public String getActiveState() {
        ContentItem as = getEngineDict() == null ? null : getEngineDict().find("AS");
        return as == null || as.toName() == null ? "Off" : as.toName().getName();
    }

    public void setActiveState(String value) {
        getEngineDict().set("AS", new PdfName2(value));
    }

    private static boolean updateAppearanceOnConvert;

    /** Whether a document device draws the appearances of the form's fields anew before it converts the document; off unless set. */
    public static boolean isUpdateAppearanceOnConvert() {
        return updateAppearanceOnConvert;
    }

    public static void setUpdateAppearanceOnConvert(boolean value) {
        updateAppearanceOnConvert = value;
    }

    /** The width the annotation takes in the flow of a page's paragraphs: its rectangle's. */
    double getLayoutWidth() {
        Rectangle rect = getRect();
        return rect == null ? 0 : rect.getWidth();
    }

    /** The width of the annotation's rectangle. */
    public double getWidth() {
        Rectangle rect = getRect();
        return rect == null ? 0 : rect.getWidth();
    }

    /** How far the annotation reaches below the position it is placed at: its rectangle's height. */
    double getMinY() {
        return getHeight();
    }

    /** The height the flow moves down by after the annotation: its rectangle's. */
    double getHeight() {
        Rectangle rect = getRect();
        return rect == null ? 0 : rect.getHeight();
    }

    /** Puts the annotation on the page, at the rectangle. */
    void placeOn(Page page, Rectangle rect) {
        setPage(page);
        setRect(rect);
    }

    /** Draws the appearance anew for the annotation placed on the page at the rectangle. */
    void refreshAppearance(Page page, Rectangle rect) {
        updateAppearances();
    }

    /** The normal appearance of the annotation (AP N); null when it has none. */
    public XForm getNormalAppearance() {
        AppearanceDictionary states = getStates();
        return states == null ? null : states.get_Item("N");
    }

    /** Records that the annotation has changed: its modification date (M) becomes now. */
    void notifyChanged(Annotation annotation) {
        PdfDictionary dictionary = annotation.getEngineDict();
        if (dictionary != null) {
            String now = ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssxxx"));
            dictionary.set("M", new PdfString(dictionary, "D:" + now.replace(":", "'") + "'"));
        }
    }

    /** Whether a change redraws the appearance: not while it is being drawn. */
    boolean shouldUpdate() {
        return !updating;
    }

    /** Draws the normal appearance of the annotation anew, when its kind draws one. */
    void updateAppearances() {
        if (getEngineDict() == null) {
            appearanceDirty = true;
            return;
        }
        if (!shouldUpdate() || shouldUseEngineAppearance()) {
            return;
        }
        updating = true;
        try {
            drawAppearance(this);
            appearanceDirty = false;
        } finally {
            updating = false;
        }
    }

    /** Set when a change the appearance shows was made before the annotation had a dictionary to draw it in. */
    private boolean appearanceDirty;

    boolean isAppearanceDirty() {
        return appearanceDirty;
    }

    /** Whether the appearance must be drawn before the annotation is shown: a change it shows is not drawn yet. */
    boolean needsAppearance() {
        return isAppearanceDirty();
    }

    /** Whether the appearance stored in the document is kept rather than drawn anew. */
    boolean shouldUseEngineAppearance() {
        return isCustomAppearanceEnabled();
    }

    /** Whether the kind keeps an appearance the document brought (see hasCustomAppearance). */
    boolean isCustomAppearanceEnabled() {
        return false;
    }

    /** Whether the annotation's dictionary held an appearance (AP) when it was read from the document. */
    boolean hasCustomAppearance() {
        return customAppearance;
    }

    /** Moves the annotation with its page when the page is resized by the transformation. */
    public void changeAfterResize(Matrix transform) {
        Rectangle rect = getRect();
        if (rect != null) {
            setRect(transform.transform(rect));
        }
    }

    /** Draws the normal appearance ("N") from the operators the annotation's kind gives. */
    void drawAppearance(Annotation annotation) {
        List<Operator> operators = getAppearanceOperators(new AppearanceParameters("N"), annotation);
        if (operators == null) {
            return;
        }
        XForm xForm = createAppearance("N", annotation);
        xForm.getContents().add(operators);
    }

    /** The appearance stream of the state, emptied for drawing. */
    XForm createAppearance(String appearanceState, Annotation annotation) {
        return createAppearanceForm(appearanceState, annotation);
    }

    /**
     * The appearance stream of the state, made when the annotation has none: its box is the
     * annotation's rectangle, and its contents are emptied for drawing.
     */
    XForm createAppearanceForm(String appearanceState, Annotation annotation) {
        AppearanceDictionary appearance = annotation.getAppearance();
        XForm xForm = appearance.get_Item(appearanceState);
        if (xForm == null) {
            xForm = XForm.createNewForm(annotation.getEngineObj());
            appearance.set_Item(appearanceState, xForm);
        }
        Rectangle rect = annotation.getRect();
        if (rect != null) {
            xForm.setBBox(rect);
        }
        clearContents(xForm.getContents());
        return xForm;
    }

    void clearContents(OperatorCollection contents) {
        contents.clear();
    }

    /** The operators that draw the annotation in the appearance the parameters name; null for a kind that draws none. */
    protected List<Operator> getAppearanceOperators(AppearanceParameters parameters, Annotation annotation) {
        return null;
    }

    /** The brush the annotation's background is filled with: its colour, or none (empty). */
    Color2 getBackgroundBrush() {
        Color color = getColor();
        return color == null ? Color2.getEmpty() : new Color2(color.toRgb().getRGB());
    }

    boolean isPrinterMark() {
        return false;
    }

    /** Whether the annotation may be flattened; nothing reads it: flatten() draws any annotation it is called on (a redaction once redacted). */
    boolean isFlattenable() {
        return true;
    }

    /** Whether the contents draw or set anything outside q/Q, which stays in force after them. */
    private static boolean leavesState(OperatorCollection contents) {
        int depth = 0;
        for (Operator operator : contents) {
            if (operator instanceof com.aspose.python.pdf.operators.GSave) {
                depth++;
            } else if (operator instanceof com.aspose.python.pdf.operators.GRestore) {
                depth--;
            } else if (depth <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the normal appearance of the annotation (of its state, AS, when it has several) into
     * the contents of its page, its box (BBox through its Matrix) fitted to the annotation's
     * rectangle, and takes the annotation off the page; a hidden one (F Hidden or NoView, which the
     * renderer does not draw either) is only taken off.
     */
    public void flatten() {
        Page target = getPage();
        if (target == null) {
            return;
        }
        XForm xForm = getAppearance().get_Item("N");
        if (xForm == null && getEngineDict().containsKey("AS")) {
            xForm = getAppearance().get_Item("N." + getActiveState());
        }
        Rectangle rect = getRect();
        if (xForm != null && rect != null && (getFlags() & 34) == 0) {
            String name = addXObject(target, xForm);
            Rectangle box = xForm.getMatrix() == null ? xForm.getBBox() : xForm.getMatrix().transform(xForm.getBBox());
            double sx = box.getWidth() == 0 ? 1 : rect.getWidth() / box.getWidth();
            double sy = box.getHeight() == 0 ? 1 : rect.getHeight() / box.getHeight();
            // The page's own drawing is closed in q/Q, as a stamp's is, so the state it leaves (a
            // line width, a matrix) does not reach the appearance.
            if (leavesState(target.getContents())) {
                target.getContents().insert(1, new com.aspose.python.pdf.operators.GSave());
                target.getContents().add(new com.aspose.python.pdf.operators.GRestore());
            }
            target.getContents().add(new com.aspose.python.pdf.operators.GSave());
            target.getContents().add(new com.aspose.python.pdf.operators.ConcatenateMatrix(sx, 0, 0, sy,
                    rect.getLLX() - box.getLLX() * sx, rect.getLLY() - box.getLLY() * sy));
            target.getContents().add(new com.aspose.python.pdf.operators.Do(name));
            target.getContents().add(new com.aspose.python.pdf.operators.GRestore());
        }
        ContentItem annots = target.getEngineDict().find("Annots");
        if (annots != null && annots.toArray() != null) {
            annots.toArray().remove(getEngineObj());
        }
    }

    /** Puts the form into the page's XObject resources under a name not yet used there, and gives the name. */
    private static String addXObject(Page target, XForm xForm) {
        target.getResources().getForms().add(xForm);
        return xForm.getName();
    }

    /** Writes the annotation as its XFDF element. */
    void writeXfdf(AnnotationWriter writer) {
        writer.writeStartElement(getAnnotationType().toString().toLowerCase(Locale.ROOT));
        writeExtras(writer);
        writeContents(writer);
        writer.writeEndElement();
    }

    /** Writes the annotation's XFDF element; the name the popup of a markup annotation is written by. */
    void writeTo(AnnotationWriter writer) {
        writeXfdf(writer);
    }

    /** Reads the annotation from its XFDF element. */
    void readXfdf(AnnotationReader reader) {
        readExtras(reader);
    }

    void readFrom(AnnotationReader reader) {
        readXfdf(reader);
    }

    /** Writes the attributes every annotation has: page, rectangle, name, flags, colour and date. */
    protected void writeExtras(AnnotationWriter writer) {
        if (getPage() != null) {
            writer.writeAttribute("page", Integer.toString(getPage().getNumber() - 1));
        }
        Rectangle rect = getRect();
        if (rect != null) {
            writer.writeAttribute("rect", format(rect.getLLX()) + "," + format(rect.getLLY()) + ","
                    + format(rect.getURX()) + "," + format(rect.getURY()));
        }
        if (getName() != null) {
            writer.writeAttribute("name", getName());
        }
        if (getEngineDict().containsKey("F")) {
            writer.writeAttribute("flags", Integer.toString(getFlags()));
        }
        Color color = getColor();
        if (color != null) {
            writer.writeAttribute("color", color.toString());
        }
        String date = text("M");
        if (date != null) {
            writer.writeAttribute("date", date);
        }
    }

    private static String format(double value) {
        return com.aspose.python.pdf.internal.ms.System.Double.format(value, culture);
    }

    /** Writes the elements inside the annotation's XFDF element; none for the base annotation. */
    protected void writeContents(AnnotationWriter writer) {
    }

    /** Reads the attributes writeExtras writes. */
    protected void readExtras(AnnotationReader reader) {
        if (reader.hasAttribute("rect")) {
            String[] parts = reader.getAttribute("rect").split(",");
            if (parts.length == 4) {
                setRect(new Rectangle(parse(parts[0]), parse(parts[1]), parse(parts[2]), parse(parts[3])));
            }
        }
        if (reader.hasAttribute("name")) {
            setName(reader.getAttribute("name"));
        }
        if (reader.hasAttribute("flags")) {
            setFlags(Integer.parseInt(reader.getAttribute("flags").trim()));
        }
        if (reader.hasAttribute("color")) {
            setColor(Color.parse(reader.getAttribute("color")));
        }
        if (reader.hasAttribute("date")) {
            getEngineDict().set("M", new PdfString(getEngineDict(), reader.getAttribute("date")));
        }
    }

    private static double parse(String text) {
        return com.aspose.python.pdf.internal.ms.System.Double.parse(text.trim(), culture);
    }

    /** Reads the elements of the annotation's XFDF element (by name); the base annotation has none. */
    protected void readImported(com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, String> sourceItems) {
    }

    /** Links a reply to the annotation it answers, once all annotations of its page are read; only markup annotations reply. */
    void linkInReplyTo() {
    }

    /** Copies the entries of the kid (a widget) into its parent field, all but the kid's own Parent. */
    static void copyParentEntries(PdfDictionary kid, PdfDictionary parent) {
        for (String key : kid.getKeys()) {
            if (!key.equals("Parent")) {
                parent.set(key, kid.get(key));
            }
        }
    }

    /** The index in the array of the reference to the object of the number; -1 when it holds none. */
    static int indexOf(ContentArray array, int objectNumber) {
        for (int i = 0; i < array.size(); i++) {
            ContentItem item = array.get(i);
            if (item != null && item.isReference() && item.toReference().getObjectNumber() == objectNumber) {
                return i;
            }
        }
        return -1;
    }

    /** The parameters an appearance is drawn with: the appearance (N normal, D down, R rollover) or a check box's state. */
    public static class AppearanceParameters {
        final String name;
        private final boolean checked;

        public AppearanceParameters(String name) {
            this.name = name;
            this.checked = false;
        }

        /** The normal appearance of a check box, in the state given. */
        public AppearanceParameters(boolean checked) {
            this.name = "N";
            this.checked = checked;
        }

        public String getAppearanceType() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
