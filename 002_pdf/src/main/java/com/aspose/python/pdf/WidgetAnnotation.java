/*
 * Wraps a form-field widget annotation dictionary and exposes its activation action, highlighting,
 * parent, default appearance, text alignment and field flags. The activation action, parent field
 * and default appearance are read from the dictionary once and cached; setDefaultAppearance clears
 * the appearance cache so it is rebuilt from the new DA entry. Once an engine object exists, field
 * flags live in the inheritable Ff entry; before that they are held in the flags field and written
 * to Ff at initialization. createAppearance finds or makes the state's form, fixes its matrix and
 * bounding box and empties it, and drawAppearance then fills the normal form with operators.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.FontNotFoundException;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.signatures.SignatureReference;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 Base class for field widgets.
 */
public class WidgetAnnotation extends Annotation {

    private static final Logger logger = LoggerFactory.getLogger(WidgetAnnotation.class.getName());
    /**
     * Field flag bit masks for Ff: bit 1 is read-only, bit 2 is required, and bit 3 (value 4) is
     * no-export.
     */
    static final int READ_ONLY_FLAG = 1;
    static final int REQUIRED_FLAG = 2;
    static final int NO_EXPORT_FLAG = 4;
    /**
     * Holds pending flag bits while there is no engine object; setFlag writes here in that case,
     * and a non-zero value is copied into Ff on initialization.
     */
    protected int flags;
    private PdfAction onActivatedAction;
    private AnnotationActionCollection annotationActions;
    private DefaultAppearance defaultAppearance = null;
    private Field parentField;

    /**
     * Built from the A entry on the first call and then cached, so a change to A made elsewhere is
     * not seen until setOnActivated replaces the action.
     */
    public PdfAction getOnActivated() {
        if (onActivatedAction == null && getEngineDict().containsKey("A")) {
            onActivatedAction = PdfAction.fromDictionary(getEngineDict().get("A").toDictionary());
        }

        return onActivatedAction;
    }

    /**
     It is used to set action that will be run when field is activation event occurs.
     @param value The action.
     */
    public void setOnActivated(PdfAction value) {
        onActivatedAction = value;
        // A null action removes the A entry; otherwise the action's engine object is stored under
        // A.
        if (value != null) {
            if (onActivatedAction.getEngineObject() == null) {
                onActivatedAction.setEngineObject(onActivatedAction.getEngineObject());
            }
            getEngineDict().put("A", onActivatedAction.getEngineObject());
        } else {
            getEngineDict().remove("A");
        }
    }

    public AnnotationActionCollection getAnnotationActions() {
        return annotationActions;
    }

    public HighlightingMode getHighlighting() {
        return HighlightingModeConverter.fromName(AnnotationValueHelper.getNameEntry(getEngineDict(), "H"));
    }

    /**
     Gets or sets the annotations highlight mode.
    */
    public void setHighlighting(HighlightingMode value) {
        getEngineDict().put("H", new PdfName2(HighlightingModeConverter.toName(value)));
    }

    /**
     A field containing a reference to the widget annotation's parent field.
     A reference to a field that shall act as a parent of the widget annotation.
     This entry shall be present only if the annotation is one of several widgets
     that represent a single field.
     */
    public Field getParent() {
        // Resolved once from the Parent reference, with no document, and cached; setParentField
        // replaces the cached value.
        if (parentField == null) {
            parentField = TypeHelper.as(Field.fromObjectRef(TypeHelper
                    .as(getEngineDict().get("Parent"), PdfObjectRef.class), (IDocument) null), Field.class);
        }

        return parentField;
    }

    final void setParentField(Field value) {
        parentField = value;
    }

    /**
     * Returns the name under which the font is registered in the AcroForm default resources,
     * creating those resources if they are absent. An existing entry whose font has the same
     * internal name is reused, so a font matching entry F1 returns F1. Otherwise the font is added
     * and the name the collection picks is returned through a one-element array. The font is first
     * switched to non-subset, which changes the caller's object.
     */
    private String getFontResourceName(Font font) {
        font.setSubset(false);
        String result = null;

        Resources resources = appearanceHolder.getForm().getDefaultResources();
        if (resources == null)
            resources = appearanceHolder.getForm().createAcroFormResources();

        if (resources != null) {
            for (String resource : appearanceHolder.getForm().getDefaultResources().getFonts().getHash().getKeys())
            {
                Font actual =
                        appearanceHolder.getForm().getDefaultResources().getFonts().get_Item(resource);
                // If a null is hit during the comparison, for example for an entry without a
                // resolvable font, it is caught and rethrown as FontNotFoundException with a hint
                // to add a font path.
                try {
                    if (font.getIFont().getInternalName().equals(actual.getIFont().getInternalName())) {
                        result = resource;
                        break;
                    }
                }catch (NullPointerException e){
                    logger.log(Level.INFO, "Exception occur", e);
                    throw new FontNotFoundException("Font " + font.getIFont().getInternalName() + " is not found. Use the FontRepository.addLocalFontPath(path) to add a path to needed font.");
                }
            }

            if (result == null) {
                String[] resName = new String[1];
                appearanceHolder.getForm().getDefaultResources().getFonts()
                        .add(font, resName);
                result = resName[0];
            }
        }

        return result;
    }

    public DefaultAppearance getDefaultAppearance() {
        // Parent is consulted only when there is no Kids entry, and only the first kid is
        // examined. If none of these has DA, the appearance is built from this dictionary itself.
        // The result is cached until setDefaultAppearance clears it.
        if (defaultAppearance == null) {
            // The default appearance is taken from the field itself, its first kid or its parent.
            if (getEngineDict().containsKey("DA")) {
                defaultAppearance = new DefaultAppearance(getEngineDict().get("DA"));
            } else if (getEngineDict().containsKey("Kids")) {
                if (getEngineDict().get("Kids").isArray()) {
                    ContentArray kidsList = getEngineDict().get("Kids").toArray();
                    if (kidsList.size() > 0) {
                        ContentItem kid = kidsList.get(0);
                        // Kids entries may be indirect, so a reference is followed before testing
                        // for a dictionary.
                        kid = kid.isReference() ? TypeHelper.as(kid.toReference().getValue(),
                                ContentItem.class) : kid;
                        if (kid.isDictionary() && kid.toDictionary().containsKey("DA")) {
                            defaultAppearance = new DefaultAppearance(kid.toDictionary()
                                    .get("DA"));
                        }
                    }
                }
            } else if (getEngineDict().containsKey("Parent")) {
                ContentItem parent =
                        getEngineDict().get("Parent").isReference()
                                ? getEngineDict().get("Parent").toReference().getValue()
                                : getEngineDict().get("Parent");

                if (parent.isDictionary()) {
                    PdfDictionary dictionary = parent.toDictionary();
                    if (dictionary.containsKey("DA")) {
                        defaultAppearance = new DefaultAppearance(dictionary.get("DA"));
                    }
                }
            }

            if (defaultAppearance == null)
                defaultAppearance = new DefaultAppearance(getEngineDict());
        }

        return defaultAppearance;
    }

    /**
     Sets the default appearance of the field and of its kids.
     */
    public void setDefaultAppearance(DefaultAppearance value) {

        // When only a font is given, its resource name is resolved or registered first, so the DA
        // entry can name it.
        if (value.getFontName() == null && value.getFont() != null) {
            value.setFontName(getFontResourceName(value.getFont()));
        }

        ContentItem item = value.toContentItem(TypeHelper
                .as(getEngineDict(), PdfCatalog.class));

        getEngineDict().put("DA", item);

        // Cleared so the next getDefaultAppearance rebuilds from the DA just stored instead of
        // returning the old object.
        defaultAppearance = null;

        if (getEngineDict().containsKey("Kids")
                && getEngineDict().get("Kids").isArray()) {
            // The same DA item is written to each kid, following references to their dictionaries,
            // so every widget of the field gets this default appearance.
            for (ContentItem kid : getEngineDict().get("Kids").toArray()) {
                PdfDictionary kidDict =
                        kid.isReference()
                                ? TypeHelper.as(kid.toReference().getValue(),
                                ContentItem.class).toDictionary()
                                : kid.toDictionary();

                kidDict.put("DA", item);
            }
        }

        // Regenerates the appearance streams so they use the new default appearance.
        updateAppearances();
    }

    /** Moves the widget so that the lower left corner of its rectangle is at the point. */
    public void setPosition(Point value) {
        // Keeps width and height: a rectangle from 10,20 to 110,50 moved to point 200,300 becomes
        // 200,300 to 300,330.
        Rectangle rect = getRect();
        setRect(new Rectangle(value.getX(), value.getY(), value.getX() + rect.getWidth(), value.getY() + rect.getHeight()));
    }

    /** The alignment of the field's text (Q, inheritable: 0 left, 1 centred, 2 right); Left when it has none. */
    public HorizontalAlignment getTextHorizontalAlignment() {
        ContentItem q = Field.inherited(getEngineDict(), "Q");
        // A missing or non-number Q reads as 0, and any value other than 1 or 2, such as 3, maps
        // to Left, matching the setter's 0.
        int value = q == null || q.toNumber() == null ? 0 : q.toNumber().toInt();
        return value == 1 ? HorizontalAlignment.Center : value == 2 ? HorizontalAlignment.Right : HorizontalAlignment.Left;
    }

    public void setTextHorizontalAlignment(HorizontalAlignment value) {
        // Q is written on this dictionary only, overriding any inherited value, and the appearance
        // is redrawn to show the new alignment.
        getEngineDict().set("Q", new PdfNumber(value == HorizontalAlignment.Center ? 1 : value == HorizontalAlignment.Right ? 2 : 0));
        updateAppearances();
    }

    public boolean getReadOnly() {
        // Without an engine object the pending flags are read; otherwise the inherited Ff value is
        // used.
        if (getEngineObj() == null) {
            return (flags & READ_ONLY_FLAG) != 0;
        }
        return (getFlags((ContentItem) getEngineObj()) & READ_ONLY_FLAG) != 0;
    }

    public void setReadOnly(boolean value) {
        setFlag(READ_ONLY_FLAG, value);
    }

    public boolean getRequired() {
        if (getEngineObj() == null) {
            return (flags & REQUIRED_FLAG) != 0;
        }
        return (getFlags((ContentItem) getEngineObj()) & REQUIRED_FLAG) != 0;
    }

    public void setRequired(boolean value) {
        setFlag(REQUIRED_FLAG, value);
    }

    public boolean getExportable() {
        if (getEngineObj() == null) {
            // Exportable is the inverse of the no-export bit, which is why the setter passes the
            // negated value.
            return (flags & NO_EXPORT_FLAG) == 0;
        }
        return (getFlags((ContentItem) getEngineObj()) & NO_EXPORT_FLAG) == 0;
    }

    public void setExportable(boolean value) {
        setFlag(NO_EXPORT_FLAG, !value);
    }

    /**
     Gets AnnotationType.Widget.
     */
    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.Widget;
    }

    @Override
    public void accept(AnnotationSelector visitor) {
        visitor.visit(this);
    }

    /**
     * True only for a SignatureField whose signature has a reference with transform method DocMDP;
     * a missing signature or reference list gives false.
     */
    final boolean isDocMdpSigned() {
        if (TypeHelper.as(this, SignatureField.class) == null) {
            return false;
        }

        SignatureField sigField = TypeHelper.as(this, SignatureField.class);
        if (sigField.getSignature() == null || sigField.getSignature().getSignatureReferences() == null) {
            return false;
        }

        for (SignatureReference item : sigField.getSignature().getSignatureReferences()) {
            if (StringHelper.areEqual(item.getTransformMethod(), "DocMDP")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Wraps an existing object: the action collection is built over it, and any pending flags are
     * added as Ff.
     */
    WidgetAnnotation(PdfObjectRef io, IDocument document) {
        super(io, document);
        annotationActions = new AnnotationActionCollection(getEngineObj());
        if (flags != 0) {
            getEngineDict().add("Ff", new PdfNumber(flags));
        }
    }

    WidgetAnnotation(Page page, Rectangle rect) {
        super(page, rect);
    }

    WidgetAnnotation(IDocument document, Rectangle rect) {
        super(document, rect);
    }

    /**
     Initializes a new instance of the Aspose.Pdf.Annotations.WidgetAnnotation
     class.
     */
    WidgetAnnotation() {
    }

    public WidgetAnnotation(IDocument document) {
        super(document);
        annotationActions = new AnnotationActionCollection(getEngineObj());
    }

    @Override
    protected void initWidget(PdfCatalog pdfIndirectObject, Rectangle rect) {
        super.initWidget(pdfIndirectObject, rect);
        // Marks the dictionary as a Widget, writes any flags set before the object existed, then
        // builds the action collection on the new object.
        getEngineDict().add("Subtype", new PdfName2("Widget"));
        if (flags != 0) {
            getEngineDict().add("Ff", new PdfNumber(flags));
        }
        annotationActions = new AnnotationActionCollection(getEngineObj());
    }

    static int getFlags(ContentItem ocg) {
        // "Ff" is inheritable: a field without one takes its nearest parent's; none at all counts as 0.
        ContentItem ff = Field.inherited(ocg.toDictionary(), "Ff");
        return ff == null || ff.toNumber() == null ? 0 : ff.toNumber().toInt();
    }

    void setFlag(int mask, boolean value) {
        if (getEngineObj() != null) {
            // Read-modify-write of "Ff" (inherited when the field has none): with Ff = 3, clearing
            // mask 1 stores 2 and other bits are kept.
            int ff = getFlags((ContentItem) getEngineObj());
            getEngineDict().put("Ff", value ? new PdfNumber(ff | mask) : new PdfNumber(ff & ~mask));
        } else {
            // With no engine object the bits are kept locally: flags 0 with mask 2 set gives 2,
            // and clearing the same mask gives 0 again.
            flags = (value ? flags | mask : flags & ~mask);
        }
    }

    /**
     * Returns the appearance form for the given state, emptied and sized to the annotation. A
     * number under __aspose_annotation on the stream records which annotation owns it. If an
     * existing stream carries another object's number, its AP entry is dropped so a separate form
     * is created and the shared stream is not overwritten. An untagged stream is claimed by
     * writing this object's number.
     */
    @Override
    XForm createAppearance(String appearanceState, Annotation annotation) {
        AppearanceDictionary holder = annotation.getAppearance();
        PdfObjectRef obRef = null;
        if (getEngineDict().containsKey("AP") && getEngineDict().get("AP").toDictionary() != null && getEngineDict().get("AP").toDictionary().containsKey(appearanceState)) {
            obRef = getEngineDict().get("AP").toDictionary().get(appearanceState).toReference();
        }

        if (obRef != null) {
            if (obRef.toDictionary().containsKey("__aspose_annotation")) {
                if (obRef.toDictionary().get("__aspose_annotation").toNumber().toInt() != getEngineObj().getObjectNumber()) {
                    getEngineDict().get("AP").toDictionary().remove(appearanceState);
                }
            } else {
                obRef.toDictionary().put("__aspose_annotation", new PdfNumber(getEngineObj().getObjectNumber()));
            }
        }

        XForm xForm = holder.get_Item(appearanceState);
        if (xForm == null) {
            xForm = XForm.createNewForm(getEngineObj());
            // A newly created form gets Helvetica registered as Helv and is tagged as owned by
            // this annotation.
            xForm.getResources().getFonts().add("Helv", "Helvetica");
            holder.set_Item(appearanceState, xForm);

            annotation.getEngineDict().get("AP").toDictionary().get(appearanceState).toReference().toDictionary().put("__aspose_annotation", new PdfNumber(getEngineObj().getObjectNumber()));
        }

        // The matrix rotates by the widget's rotation and then shifts so the rotated rectangle's
        // lower-left corner sits at the origin. The bounding box takes the rotated size, so a 100
        // by 30 widget rotated 90 degrees gets a 30 by 100 box.
        Matrix matrix = Matrix.rotation(Matrix.getAngle(annotation.getCharacteristics().getRotate()));
        Rectangle transformedRect = matrix.transform(new Rectangle(0, 0, annotation.getRect().getWidth(), annotation.getRect().getHeight()));
        matrix.setE(-transformedRect.getLLX());
        matrix.setF(-transformedRect.getLLY());
        xForm.setMatrix(matrix);
        xForm.setBBox(new Rectangle(0, 0, transformedRect.getWidth(), transformedRect.getHeight()));
        // The contents are emptied so drawing starts from a blank form.
        clearContents(xForm.getContents());
        return xForm;
    }

    @Override
    void clearContents(OperatorCollection contents) {
        contents.clear();
    }

    @Override
    void drawAppearance(Annotation annotation) {
        // Nothing is drawn while an update is already running or when shouldUpdate returns false.
        if (updating) {
            return;
        }

        if (!shouldUpdate()) {
            return;
        }

        XForm xForm = createAppearance("N", annotation);

        // Operators are added between startOperation and endOperation; the finally block makes
        // endOperation run even if building the operators throws.
        Document.startOperation();
        try {
            xForm.getContents().add(getAppearanceOperators(new Annotation.AppearanceParameters("N"), annotation));
        } finally {
            Document.endOperation();
        }
    }

    @Override
    Color2 getBackgroundBrush() {
        Color2 fillBrush = Color2.DEFAULT.copy();
        // A background is used only when it exists and its alpha is non-zero; an absent or fully
        // transparent background leaves the default brush.
        if (getCharacteristics() != null && getCharacteristics().getBackground() != null && (getCharacteristics().getBackground().getAlpha() & 0xFF) != 0) {
            fillBrush = Color2.fromColor(getCharacteristics().getBackground());
        }
        return fillBrush;
    }

    /**
     * Returns the part after the last dot of the first state key that does not end in .Off, so
     * N.Yes gives Yes; a key with no dot is returned whole. The result is empty when there are no
     * states or every key ends in .Off.
     */
    public final String getCheckedStateName() {
        if (getStates() == null) {
            return StringHelper.EMPTY;
        }

        for (String name : getStates().getKeys()) {
            if (!StringHelper.endsWith(name, StringHelper.format(".{0}", new Object[]{"Off"}))) {
                return StringHelper.substring(name, StringHelper.lastIndexOf(name, '.') + 1);
            }
        }

        return StringHelper.EMPTY;
    }
}
