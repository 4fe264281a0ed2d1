package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A field of the document's form: a widget annotation that is also a field dictionary (FT, T, V),
 * or a field whose widgets are its kids (Kids). The kinds of field add their type and flags to the
 * dictionary (initDictionary) and draw their appearance.
 */
public abstract class Field extends WidgetAnnotation implements Iterable<WidgetAnnotation> {
    /** The widgets read of the field (getKids); null until read, and after a change of its kids. */
    List<WidgetAnnotation> cache;

    Field(PdfObjectRef engineObj, IDocument document) {
        super(engineObj, document);
    }

    protected Field(Page page, Rectangle rect) {
        super(page, rect);
    }

    protected Field(IDocument document, Rectangle rect) {
        super(document, rect);
    }

    protected Field(IDocument document) {
        super(document);
    }

    protected Field() {
    }

    /** Makes the widget dictionary, then gives it the entries of the kind of field. */
    @Override
    protected void initWidget(PdfCatalog catalog, Rectangle rect) {
        super.initWidget(catalog, rect);
        initDictionary(catalog);
    }

    /** Makes the field's dictionary in the document, for a field made without a page. */
    void initialize(IDocument document) {
        this.document = document;
        this.appearanceHolder = document;
        initialize(document.getEngineDoc().getCatalog());
    }

    void initialize(PdfCatalog catalog) {
        initWidget(catalog, null);
    }

    /** Gives a new field's dictionary the entries of its kind (FT, Ff...); the base field adds none. */
    void initDictionary(PdfCatalog catalog) {
    }

    /** Sets the field's value (V) to the name of a state, as a button field holds it. */
    void setCurrentValue(String value) {
        getEngineDict().set("V", new PdfName2(value));
    }


    /** The text of an entry of the field's dictionary (a string or a name); null when it has none. */
    String getString(String key) {
        return com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getStringEntry(getEngineDict(), key);
    }

    void setString(String key, String value) {
        getEngineDict().set(key, value == null ? null : new PdfString(getEngineDict(), value));
    }

    /** Draws the appearances of one of the field's widgets anew. */
    void refreshAppearance(Annotation widget) {
        widget.updateAppearances();
    }

    /** Whether the field stands for itself, not as one widget of a parent field (it has no Parent). */
    boolean isSharedField() {
        return getEngineDict() == null || !getEngineDict().containsKey("Parent");
    }

    /**
     * Draws the appearance of each of the field's widgets anew, for a kind of field that draws its
     * own. The widget's drawing (drawAppearance) itself skips a widget whose drawing is suspended
     * (updating), so it is called without the annotation's guard.
     */
    @Override
    public void updateAppearances() {
        if (getEngineDict() == null || !isAppearanceSupported()) {
            super.updateAppearances();
            return;
        }
        for (WidgetAnnotation widget : getWidgets()) {
            // A kid with a name of its own is a field of this group: it draws its widgets with its own value.
            if (widget != this && widget.getEngineDict().containsKey("T")) {
                widget.updateAppearances();
            } else {
                drawAppearance(widget);
            }
        }
    }

    /** Draws the field's normal appearance. */
    protected void initAppearance(Annotation annotation) {
        drawAppearance(annotation);
    }

    /** Whether the kind of field draws its own appearance. */
    protected boolean isAppearanceSupported() {
        return false;
    }

    /**
     * Draws the field's widgets (the field itself, or its kids) into their pages' contents and takes
     * the field off the form: a filled field or a button with a caption without an appearance gets one drawn first.
     */
    @Override
    public void flatten() {
        boolean drawn = true;
        for (WidgetAnnotation widget : getWidgets()) {
            drawn &= widget.getEngineDict().containsKey("AP");
        }
        if (!drawn && (getValue() != null || this instanceof ButtonField && ((ButtonField) this).getNormalCaption() != null)) {
            updateAppearances();
        }
        for (WidgetAnnotation kid : getKids()) {
            kid.flatten();
        }
        super.flatten();
        document.getForm().delete(this);
    }

    /** The field's own name (T), without the names of its parents. */
    public String getPartialName() {
        ContentItem t = getEngineDict().find("T");
        return t == null || t.toPdfString() == null ? null : t.toPdfString().getText();
    }

    public void setPartialName(String value) {
        getEngineDict().set("T", new PdfString(getEngineDict(), value));
    }

    /** Makes the field's dictionary in its document when it has none yet (a field made without one). */
    void ensureInitialized() {
        if (getEngineObj() == null) {
            initialize(document);
        }
    }

    /**
     * The field's appearance as it shows on its page, as an image of the format (JPEG, BMP, GIF,
     * else PNG): the page rendered cropped to the field's rectangle; null for a field on no page.
     */
    com.aspose.python.pdf.internal.ms.System.IO.Stream getAppearanceImageStream(com.aspose.python.pdf.internal.imaging4.ImageFormat2 format) {
        Page page = getPage();
        Rectangle rect = page == null || getEngineDict() == null ? null : getRect();
        if (rect == null) {
            return null;
        }
        com.aspose.python.pdf.devices.ImageDevice device;
        if (format.equals(com.aspose.python.pdf.internal.imaging4.ImageFormat2.jpeg())) {
            device = new com.aspose.python.pdf.devices.JpegDevice();
        } else if (format.equals(com.aspose.python.pdf.internal.imaging4.ImageFormat2.bmp())) {
            device = new com.aspose.python.pdf.devices.BmpDevice();
        } else if (format.equals(com.aspose.python.pdf.internal.imaging4.ImageFormat2.gif())) {
            device = new com.aspose.python.pdf.devices.GifDevice();
        } else {
            device = new com.aspose.python.pdf.devices.PngDevice();
        }
        device.setCropRectangle(rect);
        com.aspose.python.pdf.internal.ms.System.IO.MemoryStream image = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
        device.process(page, image.toOutputStream());
        image.setPosition(0L);
        return image;
    }

    /** Takes the field's value (V) away and draws its appearance anew. */
    public void clear() {
        getEngineDict().remove("V");
        updateAppearances();
    }

    /** The value of a field that has no dictionary yet (setValueDirect). */
    private String directValue;

    /** Keeps the value of a field that has no dictionary yet; getValue gives it back. */
    void setValueDirect(String value) {
        directValue = value;
    }

    /** The field's value (V) as text; null when it has none. */
    public String getValue() {
        if (getEngineDict() == null) {
            return directValue;
        }
        ContentItem v = getEngineDict().find("V");
        if (v == null) {
            return null;
        }
        if (v.toPdfString() != null) {
            return v.toPdfString().getText();
        }
        if (v.toArray() != null) {
            // A multi-select list's value is the array of its chosen values: they read as one text, comma-separated.
            StringBuilder items = new StringBuilder();
            for (ContentItem item : v.toArray()) {
                items.append(items.length() == 0 ? "" : ", ").append(item.toPdfString() != null ? item.toPdfString().getText() : item.toString());
            }
            return items.toString();
        }
        return v.toName() != null ? v.toName().getName() : v.toString();
    }

    public void setValue(String value) {
        getEngineDict().set("V", value == null ? null : new PdfString(getEngineDict(), value));
        updateAppearances();
        // A static XFA form keeps the value in its data too, as CheckboxField.setValue does.
        if (document != null && document.getForm().getType() == FormType.Static && !java.util.Objects.equals(document.getForm().getXFA().get_Item(getFullName()), value)) {
            document.getForm().getXFA().set_Item(getFullName(), value);
        }
    }

    /** The field's alternate name (TU), shown to the user in place of its name; null when it has none. */
    public String getAlternateName() {
        return getString("TU");
    }

    /** Whether the field groups other fields: one of its kids has a name (T) of its own. */
    public boolean isGroup() {
        ContentItem kids = getEngineDict().find("Kids");
        if (kids != null && kids.toArray() != null) {
            for (ContentItem kid : kids.toArray()) {
                if (kid != null && kid.toDictionary() != null && kid.toDictionary().containsKey("T")) {
                    return true;
                }
            }
        }
        return false;
    }

    public double getHeight() {
        if (getEngineDict() == null) {
            return height;
        }
        Rectangle rect = getRect();
        return rect == null ? 0 : rect.getHeight();
    }

    @Override
    public double getWidth() {
        return getEngineDict() == null ? width : super.getWidth();
    }

    /** The size of a field that has no dictionary yet (the size it is laid out with). */
    private double width;
    private double height;

    /** The width of the field's box: its rectangle's right edge moves; a field without a dictionary keeps the size. */
    void setWidth(double value) {
        Rectangle rect = getEngineDict() == null ? null : getRect();
        if (rect == null) {
            width = value;
        } else {
            setRect(new Rectangle(rect.getLLX(), rect.getLLY(), rect.getLLX() + value, rect.getURY()));
        }
    }

    /** The height of the field's box: its rectangle's top edge moves; a field without a dictionary keeps the size. */
    void setHeight(double value) {
        Rectangle rect = getEngineDict() == null ? null : getRect();
        if (rect == null) {
            height = value;
        } else {
            setRect(new Rectangle(rect.getLLX(), rect.getLLY(), rect.getURX(), rect.getLLY() + value));
        }
    }

    /**
     * The first operators of the field's appearance: its background (MK BG) filling the box, darker
     * (85%) in the down appearance as a button's, and its border (MK BC, the border's width) stroked
     * inside the box; each only when its colour is set.
     */
    java.util.List<Operator> startOperators(Annotation.AppearanceParameters parameters, Annotation field) {
        java.util.List<Operator> operators = new ArrayList<Operator>();
        Rectangle rect = field.getLocalRect();
        java.awt.Color background = getCharacteristics().getBackground();
        if (background != null && background.getAlpha() != 0) {
            if ("D".equals(parameters.getAppearanceType())) {
                background = new java.awt.Color((int) (background.getRed() * 0.85), (int) (background.getGreen() * 0.85),
                        (int) (background.getBlue() * 0.85));
            }
            operators.add(new com.aspose.python.pdf.operators.SetRGBColor(background));
            operators.add(new com.aspose.python.pdf.operators.Re(0, 0, rect.getWidth(), rect.getHeight()));
            operators.add(new com.aspose.python.pdf.operators.Fill());
        }
        java.awt.Color border = getCharacteristics().getBorder();
        double lineWidth = getBorder() == null ? 1 : getBorder().getWidth();
        if (border != null && border.getAlpha() != 0 && lineWidth > 0) {
            operators.add(new com.aspose.python.pdf.operators.SetRGBColorStroke(border));
            operators.add(new com.aspose.python.pdf.operators.SetLineWidth(lineWidth));
            operators.add(new com.aspose.python.pdf.operators.Re(lineWidth / 2, lineWidth / 2, rect.getWidth() - lineWidth,
                    rect.getHeight() - lineWidth));
            operators.add(new com.aspose.python.pdf.operators.Stroke());
        }
        return operators;
    }

    private static final java.util.regex.Pattern SIMPLE_CALCULATION = java.util.regex.Pattern.compile(
            "AFSimple_Calculate\\s*\\(\\s*\"(SUM|PRD|AVG|MIN|MAX)\"\\s*,\\s*new\\s+Array\\s*\\(([^)]*)\\)\\s*\\)");

    /**
     * Runs the field's calculation (its calculate action, AA C) when it is the simple calculation a
     * form editor writes, AFSimple_Calculate("SUM" | "PRD" | "AVG" | "MIN" | "MAX", new Array(names
     * of fields)), over the named fields' numbers (an empty value counts 0), and sets the result as
     * the value; true when the value changed. Other scripts cannot run here (no JavaScript engine).
     */
    boolean recalculate() {
        ContentItem actions = getEngineDict() == null ? null : getEngineDict().find("AA");
        ContentItem calculate = actions == null || actions.toDictionary() == null ? null : actions.toDictionary().find("C");
        String script = calculate == null || calculate.toDictionary() == null ? null
                : new JavascriptAction(calculate.toDictionary()).getScript();
        java.util.regex.Matcher matcher = script == null ? null : SIMPLE_CALCULATION.matcher(script);
        if (matcher == null || !matcher.find()) {
            return false;
        }
        String operation = matcher.group(1);
        java.util.regex.Matcher names = java.util.regex.Pattern.compile("\"([^\"]*)\"").matcher(matcher.group(2));
        double result = operation.equals("PRD") ? 1 : 0;
        int count = 0;
        while (names.find()) {
            WidgetAnnotation widget = document.getForm().get(names.group(1));
            String text = widget instanceof Field ? ((Field) widget).getValue() : null;
            double number;
            try {
                number = text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
            } catch (NumberFormatException e) {
                number = 0;
            }
            if (operation.equals("PRD")) {
                result *= number;
            } else if (operation.equals("MIN")) {
                result = count == 0 ? number : Math.min(result, number);
            } else if (operation.equals("MAX")) {
                result = count == 0 ? number : Math.max(result, number);
            } else {
                result += number;
            }
            count++;
        }
        if (operation.equals("AVG") && count > 0) {
            result /= count;
        }
        String value = result == Math.rint(result) && !Double.isInfinite(result) ? Long.toString((long) result) : Double.toString(result);
        if (value.equals(getValue())) {
            return false;
        }
        setValue(value);
        return true;
    }

    /**
     * Readies a field that is its own widget (field and widget in one dictionary) for another
     * widget: its widget entries move into a first kid, and its page lists that kid where it listed
     * the field.
     */
    void prepareForNewOption() {
        PdfDictionary field = getEngineDict();
        if (field.containsKey("Kids") || !field.containsKey("Rect")) {
            return;
        }
        PdfObjectRef kid = splitWidget(field);
        PdfArray kids = new PdfArray(field);
        kids.add(kid);
        field.set("Kids", kids);
        ContentItem page = kid.toDictionary().find("P");
        ContentItem annots = page == null || page.toDictionary() == null ? null : page.toDictionary().find("Annots");
        if (annots != null && annots.toArray() != null) {
            int index = indexOf(annots.toArray(), getEngineObj().getObjectNumber());
            if (index >= 0) {
                annots.toArray().set(index, kid);
            }
        }
        refresh();
    }

    /**
     * The field the dictionary the reference points to describes, as the kind its type (FT) and flags
     * (Ff) name, each inherited from its parents when it has none: Btn is a push button, radio buttons
     * or a check box; Tx a text box; Ch a combo box or a list box; Sig a signature; a node of the
     * field tree that has no type and whose kids are fields, a Field that groups them. Null for no
     * reference, and for a field of no type without such kids.
     */
    static Field fromObjectRef(PdfObjectRef reference, IDocument document) {
        if (reference == null || reference.toDictionary() == null) {
            return null;
        }
        ContentItem type = inherited(reference.toDictionary(), "FT");
        ContentItem flags = inherited(reference.toDictionary(), "Ff");
        int ff = flags == null || flags.toNumber() == null ? 0 : flags.toNumber().toInt();
        switch (type == null || type.toName() == null ? "" : type.toName().getName()) {
            case "Btn":
                if ((ff & (1 << 16)) != 0) {
                    return new ButtonField(reference, document);
                }
                return (ff & (1 << 15)) != 0 ? new RadioButtonField(reference, document) : new CheckboxField(reference, document);
            case "Tx":
                return (ff & (1 << 25)) != 0 ? new RichTextBoxField(reference, document) : new TextBoxField(reference, document);
            case "Ch":
                return (ff & (1 << 17)) != 0 ? new ComboBoxField(reference, document) : new ListBoxField(reference, document);
            case "Sig":
                return new SignatureField(reference, document);
            default:
                // A field of no type whose kids are fields only groups them (a parent in a field tree).
                return isTerminal(reference.toDictionary()) ? null : new Field(reference, document) { };
        }
    }

    /** The value of the key in the field's dictionary or, when it has none, in the nearest parent that has it. */
    static ContentItem inherited(PdfDictionary field, String key) {
        int depth = 0;
        for (PdfDictionary node = field; node != null && depth++ < 64; ) {
            ContentItem value = node.find(key);
            if (value != null) {
                return value;
            }
            ContentItem parent = node.find("Parent");
            node = parent == null ? null : parent.toDictionary();
        }
        return null;
    }

    /** Whether the field dictionary is a terminal field: its kids (if any) are widgets, not fields. */
    static boolean isTerminal(PdfDictionary field) {
        ContentItem kids = field.find("Kids");
        if (kids == null || kids.toArray() == null) {
            return true;
        }
        for (ContentItem kid : kids.toArray()) {
            PdfDictionary dictionary = kid == null ? null : kid.toDictionary();
            if (dictionary != null && dictionary.containsKey("T")) {
                return false;
            }
        }
        return true;
    }

    /** The kids of the field: its widgets, or the fields of a group; none for a field that is its own widget. */
    private List<WidgetAnnotation> getKids() {
        if (cache == null) {
            cache = new ArrayList<WidgetAnnotation>();
            ContentItem array = getEngineDict().find("Kids");
            if (array != null && array.toArray() != null) {
                for (ContentItem kid : array.toArray()) {
                    if (kid != null && kid.isReference()) {
                        // A kid with a name of its own is a field of this group, else a widget of this field.
                        WidgetAnnotation field = kid.toDictionary() != null && kid.toDictionary().containsKey("T")
                                ? fromObjectRef(kid.toReference(), document) : null;
                        cache.add(field != null ? field : createKid(kid.toReference()));
                    }
                }
            }
        }
        return cache;
    }

    /** The widgets of the field: its kids, or the field itself when it has none. */
    private List<WidgetAnnotation> getWidgets() {
        return size() == 0 ? java.util.Collections.<WidgetAnnotation>singletonList(this) : getKids();
    }

    /** Adds the widget to the field's kids (Kids). */
    void addWidget(WidgetAnnotation widget) {
        ContentItem kidsItem = getEngineDict().find("Kids");
        ContentArray kidsArray = kidsItem == null ? null : kidsItem.toArray();
        if (kidsArray == null) {
            kidsArray = new PdfArray(getEngineDict());
            getEngineDict().set("Kids", kidsArray);
        }
        kidsArray.add(widget.getEngineObj());
        refresh();
    }

    /** The widget object of a kid of the field; a kind of field whose widgets are objects of their own makes those. */
    WidgetAnnotation createKid(PdfObjectRef reference) {
        return new WidgetAnnotation(reference, document);
    }

    /** Drops what the field read of its kids, so that it reads them anew. */
    void refresh() {
        cache = null;
    }

    /** The number of the field's widgets. */
    public int size() {
        return getKids().size();
    }

    /** The widget of the 1-based index. */
    public WidgetAnnotation get_Item(int index) {
        return getKids().get(index - 1);
    }

    /**
     * The kid field or widget whose partial name (T) is the name; null when there is none. An empty
     * name (a full name with nothing after this field's own part) gives the field itself.
     */
    public WidgetAnnotation get_Item(String name) {
        return "".equals(name) ? this : getKidByName(name);
    }

    WidgetAnnotation getKidByName(String name) {
        for (WidgetAnnotation kid : getKids()) {
            ContentItem t = kid.getEngineDict().find("T");
            if (t != null && t.toPdfString() != null && t.toPdfString().getText().equals(name)) {
                return kid;
            }
        }
        // A name of several parts (a.b) is looked up part by part down the field tree.
        int dot = name.indexOf('.');
        WidgetAnnotation group = dot < 0 ? null : getKidByName(name.substring(0, dot));
        return group instanceof Field ? ((Field) group).get_Item(name.substring(dot + 1)) : null;
    }

    @Override
    public Iterator<WidgetAnnotation> iterator() {
        return getKids().iterator();
    }

    /**
     * Adds a widget at the rectangle to the field: a kid whose Parent is the field. A field that
     * is its own widget first moves its widget entries into a kid of its own.
     */
    PdfObjectRef createWidget(Rectangle rect) {
        PdfDictionary field = getEngineDict();
        ContentItem kidsItem = field.find("Kids");
        ContentArray kidsArray = kidsItem == null ? null : kidsItem.toArray();
        if (kidsArray == null) {
            kidsArray = new PdfArray(field);
            if (field.containsKey("Rect")) {
                kidsArray.add(splitWidget(field));
            }
            field.set("Kids", kidsArray);
        }
        PdfDictionary widget = new PdfDictionary(field);
        widget.set("Type", new PdfName2("Annot"));
        widget.set("Subtype", new PdfName2("Widget"));
        widget.set("Rect", rect.toArray(widget));
        widget.set("Parent", getEngineObj());
        PdfObjectRef reference = getEngineObj().getRegistry().add(widget);
        kidsArray.add(reference);
        refresh();
        return reference;
    }

    private static final String[] WIDGET_KEYS = {"Type", "Subtype", "Rect", "P", "AP", "AS", "MK", "F", "BS", "Border", "H", "DA"};

    /** Moves the widget entries of the field into a new kid, which becomes the field's first widget. */
    private PdfObjectRef splitWidget(PdfDictionary field) {
        PdfDictionary widget = new PdfDictionary(field);
        for (String key : WIDGET_KEYS) {
            if (field.containsKey(key) && !key.equals("DA")) {
                widget.set(key, field.get(key));
                field.remove(key);
            }
        }
        widget.set("Parent", getEngineObj());
        PdfObjectRef kid = getEngineObj().getRegistry().add(widget);
        ContentItem page = widget.find("P");
        ContentItem annots = page == null || page.toDictionary() == null ? null : page.toDictionary().find("Annots");
        if (annots != null && annots.toArray() != null) {
            int index = indexOf(annots.toArray(), getEngineObj().getObjectNumber());
            if (index >= 0) {
                annots.toArray().set(index, kid);
            }
        }
        return kid;
    }

    /** Takes the widget off the field's kids. */
    void removeKid(WidgetAnnotation widget) {
        ContentItem kidsItem = getEngineDict().find("Kids");
        if (kidsItem != null && kidsItem.toArray() != null) {
            int index = indexOf(kidsItem.toArray(), widget.getEngineObj().getObjectNumber());
            if (index >= 0) {
                kidsItem.toArray().removeAt(index);
            }
        }
        refresh();
    }

    /** Lets the field's widgets no longer name a parent, for a field left with one widget. */
    void clearParentRefs() {
        for (WidgetAnnotation kid : getKids()) {
            if (kid != this) {
                kid.getEngineDict().remove("Parent");
            }
        }
    }

    /** Takes the widgets of the other field (one of the same name) as widgets of this one. */
    void mergeWith(Field other) {
        if (other == this || other.getEngineObj() == null) {
            return;
        }
        PdfDictionary field = getEngineDict();
        ContentItem kidsItem = field.find("Kids");
        ContentArray kidsArray = kidsItem == null ? null : kidsItem.toArray();
        if (kidsArray == null) {
            kidsArray = new PdfArray(field);
            if (field.containsKey("Rect")) {
                kidsArray.add(splitWidget(field));
            }
            field.set("Kids", kidsArray);
        }
        for (WidgetAnnotation widget : other.getWidgets()) {
            PdfObjectRef reference = widget.getEngineObj();
            if (widget == other && other.getEngineDict().containsKey("Rect")) {
                reference = other.splitWidget(other.getEngineDict());
            }
            reference.toDictionary().set("Parent", getEngineObj());
            kidsArray.add(reference);
        }
        refresh();
    }
}
