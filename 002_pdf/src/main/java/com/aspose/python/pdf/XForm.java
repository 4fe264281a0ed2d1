/*
 * Wraps one PDF form XObject stream, held in engineObj, and reads and writes its dictionary
 * entries (BBox, Name, Matrix, StructParent, Resources) as typed properties. The operator
 * collection, the Opi object and the Resources wrapper are built on first use, cached in fields,
 * and dropped again by freeMemory, dispose and clearResources. Static factories build an empty
 * form, a form from a page's operators, or a form from a page's raw content streams, which are
 * copied or concatenated and deflated, with the page resources duplicated through a Copier. The
 * bounding rectangle is computed once by walking the operators, tracking the transformation matrix
 * across save and restore, and uniting the bounds of each drawn XObject with the bounds of the
 * text.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.itemindex.PageTree;


import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.apsconvert.ResourceOwner;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.filters.Deflater;
import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.streams.ImageStream;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Represent XForm object in PDF document.
 */
public final class XForm implements ResourceOwner, Disposable, ResourceHolder {

    private static final Logger logger = LoggerFactory.getLogger(XForm.class.getName());

    /**
     * Built by getContents on first use and set back to null by freeMemory, which calls
     * resumeUpdate on it first.
     */
    private OperatorCollection contents = null;

    /**
     * Filled on demand by the getResources variants or replaced by setResourcesEntry;
     * releaseResources and clearResources reset it to null.
     */
    Resources resources;

    IDocument document = null;

    /**
     * Cache for getRectangle; it is assigned only there, so once computed it is returned
     * unchanged.
     */
    private Rectangle boundingRectangle = null;

    private Opi opi;

    /**
     * The indirect object holding the form stream; every property reads or writes its dictionary.
     */
    PdfObjectRef engineObj;

    public PdfObjectRef getEngineObj() {
        return engineObj;
    }

    public Rectangle getBBox() {
        // Only an array of exactly four numbers is accepted, taken as llx, lly, urx, ury; for
        // example [0 0 612 792] gives a 612 by 792 rectangle. An absent entry or any other shape
        // raises ArgumentException2.
        GenericList bbox = AnnotationValueHelper.getArrayEntry(engineObj.asStream().getDictionary(), "BBox");
        if (bbox != null && (bbox.size() == 4) && (bbox.get_Item(0) instanceof PdfNumber &&
                bbox.get_Item(1) instanceof PdfNumber && bbox.get_Item(2) instanceof PdfNumber &&
                bbox.get_Item(3) instanceof PdfNumber)) {
            return new Rectangle(
                    ((PdfNumber) bbox.get_Item(0)).toDouble(),
                    ((PdfNumber) bbox.get_Item(1)).toDouble(),
                    ((PdfNumber) bbox.get_Item(2)).toDouble(),
                    ((PdfNumber) bbox.get_Item(3)).toDouble());
        }
        throw new ArgumentException2("Invalid XForm object");
    }

    public void setBBox(Rectangle value) {
        // Always writes a fresh array, in the same llx, lly, urx, ury order that getBBox reads,
        // replacing any previous entry.
        ContentArray array = new PdfArray(engineObj);
        array.add(new PdfNumber(value.getLLX()));
        array.add(new PdfNumber(value.getLLY()));
        array.add(new PdfNumber(value.getURX()));
        array.add(new PdfNumber(value.getURY()));

        engineObj.asStream().set("BBox", array);
    }

    /**
     * Gets the name of the resource which is used to reference the XForm object.
     */
    public String getName() {
        return AnnotationValueHelper.getStringEntry(engineObj.asDictionary(), "Name");
    }

    /**
     * Sets the name of the resource which is used to reference the XForm object.
     */
    public void setName(String value) {
        // A null name removes the entry instead of storing an empty name.
        if (value == null) {
            engineObj.asStream().remove("Name");
        } else {
            engineObj.asStream().set("Name", new PdfName2(value));
        }
    }

    /**
     * Gets the IT entry of the XForm dictionary.
     */
    public final String getIT() {
        return AnnotationValueHelper.getStringEntry(engineObj.asDictionary(), "IT");
    }

    /**
     * Gets the Subtype.
     */
    public final String getSubtype() {
        return AnnotationValueHelper.getStringEntry(engineObj.asDictionary(), "Subtype");
    }

    /**
     * Gets a collection of operators which inside the form object.
     */
    @Override
    public OperatorCollection getContents() {
        // Built once from engineObj and reused until freeMemory clears it.
        if (contents == null) {
            contents = new OperatorCollection(engineObj, this);
        }
        return contents;
    }

    /**
     * Gets the OPI object.
     */
    public Opi getOpi() {
        if (opi == null) {
            opi = new Opi(this);
        }
        return opi;
    }

    /**
     * Gets a transformation matrix applied to form's contents before it is rendered.
     */
    public Matrix getMatrix() {
        // An absent entry gives null, while an entry that is not six numbers raises an exception;
        // the six values a b c d e f are passed to Matrix in array order.
        GenericList matrix = AnnotationValueHelper.getArrayEntry(engineObj.asStream().getDictionary(), "Matrix");
        if (matrix != null) {
            if (matrix.size() != 6)
                throw new ArgumentException2("Invalid Matrix entry");
            for (int i = 0; i < 6; i++) {
                if (TypeHelper.<PdfNumber>cast(matrix.get_Item(i), PdfNumber.class) == null)
                    throw new ArgumentException2("Matrix array has incorrect elements");
            }

            return new Matrix(new double[]{
                    ((PdfNumber) matrix.get_Item(0)).toDouble(),
                    ((PdfNumber) matrix.get_Item(1)).toDouble(),
                    ((PdfNumber) matrix.get_Item(2)).toDouble(),
                    ((PdfNumber) matrix.get_Item(3)).toDouble(),
                    ((PdfNumber) matrix.get_Item(4)).toDouble(),
                    ((PdfNumber) matrix.get_Item(5)).toDouble()
            });
        }
        return null;
    }

    /**
     * Sets a transformation matrix applied to form's contents before it is rendered.
     */
    public void setMatrix(Matrix value) {
        engineObj.asStream().set("Matrix", value.getMatrix(engineObj));
    }

    /**
     * Gets the StructParent entry as a single-element array; the element is null when the entry is absent.
     */
    Integer[] getStructParent() {
        // The single-element array lets absence be shown as a null element: StructParent 5 gives
        // {5}, no entry gives {null}.
        if (engineObj.asDictionary().containsKey("StructParent")) {
            return new Integer[]{engineObj.asDictionary().get("StructParent").asNumber().intValue()};
        }
        return new Integer[1];
    }

    /**
     * Sets the StructParent entry, or removes it when the element is null.
     */
    final void setStructParent(Integer[] integers) {
        // Only the first element is read, so the array must have at least one element.
        if (integers[0] == null) {
            engineObj.asStream().remove("StructParent");
        } else
            engineObj.asStream().set("StructParent", new PdfNumber(integers[0].intValue()));
    }

    /**
     * Gets collection of xform objects which inside the form object.
     */
    private XFormCollection forms;

    /**
     * Returns what setForms stored, and null until it has been called; nothing is built here.
     */
    final XFormCollection getForms2() {
        return forms;
    }

    final void setForms(XFormCollection forms) {
        this.forms = forms;
    }

    /**
     * Gets reference to form's resources.
     */
    public final Resources getResources(boolean allowCreate) {
        // Once cached, the wrapper is returned whatever the flag is. Otherwise, with allowCreate
        // false, null comes back when the stream has no Resources entry; with true, a wrapper is
        // created even without one.
        if (resources == null)
            if (engineObj.asDictionary().containsKey("Resources") || allowCreate)
                resources = Resources.create(this);
        return resources;
    }

    /**
     * Gets reference to form's resources.
     */
    @Override
    public Resources getResources() {
        return getResources(true);
    }

    /**
     * Behaves like getResources(false): it never creates a wrapper for a form whose stream lacks a
     * Resources entry.
     */
    public final Resources getResources2() {
        if (resources == null)
            if (engineObj.asDictionary().containsKey("Resources"))
                resources = Resources.create(this);
        return resources;
    }

    XForm(PdfObjectRef xform) {
        this(xform, false);
    }

    /**
     * A null reference or one that is not a stream raises ArgumentException2. For non-pattern
     * streams, only missing Type, Subtype and FormType keys are filled in and existing values are
     * kept; pattern streams are left untouched.
     */
    XForm(PdfObjectRef xform, boolean isPattern) {
        if (xform == null)
            throw new ArgumentException2("XForm object cant be null.");
        engineObj = xform;
        this.document = (IDocument) xform.getDocument();

        PdfStream stream = xform.asStream();
        if (stream == null)
            throw new ArgumentException2("XForm object must represent pdf stream.");

        if (!isPattern) {
            if (!stream.containsKey("Type"))
                stream.add("Type", new PdfName2("XObject"));

            if (!stream.containsKey("Subtype"))
                stream.add("Subtype", new PdfName2("Form"));

            if (!stream.containsKey("FormType"))
                stream.add("FormType", new PdfNumber(1d));
        }

        this.document = (IDocument) xform.getDocument();
    }

    public static XForm createNewForm(PdfCatalog trailerable) {
        // Only Subtype is set here; the constructor adds Type and FormType. The stream is
        // registered as an indirect object with the registry's next object number and generation
        // 0.
        PdfStream formStream = new PdfStream(trailerable);
        formStream.add("Subtype", new PdfName2("Form"));
        PdfObjectRef ref = PdfObjectFactory.createIndirectObject(trailerable,
                trailerable.getRegistry().getNextObjectNumber(),
                0,
                formStream);
        return new XForm(ref);
    }

    public boolean containsOwnResources() {
        // Looks only at the stream's own dictionary, whether or not a Resources wrapper is cached.
        return engineObj.asStream().containsKey("Resources");
    }

    void setResourcesEntry(ContentItem entry) {
        // A reference is first resolved to the dictionary it points to; when the cast yields null,
        // an empty dictionary is stored instead, so the Resources entry always ends up a
        // dictionary. The wrapper is then rebuilt to match the new entry.
        if (entry instanceof PdfObjectRef) {
            entry = TypeHelper.<PdfDictionary>cast(entry.asObjectRef().getValue(), PdfDictionary.class);
        }
        if (TypeHelper.<PdfDictionary>cast(entry, PdfDictionary.class) == null) {
            entry = new PdfDictionary(TypeHelper.<PdfCatalog>cast(engineObj, PdfCatalog.class));
        }

        engineObj.asStream().set("Resources", entry);
        resources = Resources.create(this);
    }

    /**
     * Resources come from the page's own entry, or else from the root Pages node; the operators
     * are added one by one and the BBox is the page's media box.
     */
    static XForm createFormFromPageContents(Page page, PdfCatalog catalog, Copier copier) {
        XForm form = XForm.createNewForm(catalog);
        if (TypeHelper.<PdfObjectRef>cast(page.getEnginePage(), PdfObjectRef.class).asDictionary().containsKey("Resources")) {
            form.setResourcesEntry(copier.duplicate(TypeHelper.<PdfObjectRef>cast(page.getEnginePage(), PdfObjectRef.class)
                    .asDictionary()
                    .get("Resources")));
        } else {
            // Only the root Pages dictionary is consulted here, not the intermediate nodes of the
            // page tree.
            PdfDictionary pagesDict = page.document.getEngineDoc().getCatalog().asDictionary().get("Pages").asDictionary();
            if (pagesDict.containsKey("Resources")) {
                form.setResourcesEntry(copier.duplicate(pagesDict.get("Resources")));
            }
        }
        Iterator iterator = page.getContents().iterator();
        while (iterator.hasNext()) {
            Object oper = iterator.next();
            form.getContents().add(((Operator) oper));
        }

        form.setBBox(page.getMediaBox());
        form.document = (IDocument) page.document;
        return form;
    }

    /**
     * Rewinds the source, copies it into memory in 1 KB chunks until read returns zero or less,
     * then encodes the whole buffer in one call and wraps the result in a new stream.
     */
    private static Stream applyFilter(Stream imageData, Deflater filter) {
        MemoryStream memStream = new MemoryStream();
        imageData.seek(0L, 0);
        byte[] buffer = new byte[1024];
        int i = 0;
        while ((i = imageData.read(buffer, 0, buffer.length)) > 0) {
            memStream.write(buffer, 0, i);
        }
        buffer = filter.encode(memStream.toByteArray());
        return new MemoryStream(buffer);
    }

    /**
     * A single content stream is copied as is through the copier. An array of streams is read,
     * joined with spaces, deflated and written into the new stream. Page resources are then
     * duplicated entry by entry, and the BBox is set from the page rectangle.
     */
    public static XForm createNewForm(Page source, PdfCatalog trailerable, Copier copier) {
        PdfStream formStream = new PdfStream(trailerable);
        FilterType filterType = FilterFactory.create(2);
        Deflater deflater = DeflaterFactory.create(2);
        // Works as a flag: 0 until the first stream is written, so a separator goes only between
        // streams and never before the first.
        int i = 0;

        PdfDictionary dictValue = new PdfDictionary(trailerable);

        PdfDictionary contentDict = null;

        // When the engine page is not a ContentItem, contentDict stays null; the form then gets no
        // content and no resources, only a BBox.
        ContentItem sourceContent = TypeHelper.<ContentItem>cast(source.getEnginePage(), ContentItem.class);

        if (sourceContent != null) {
            contentDict = sourceContent.asDictionary();
        }

        if (contentDict != null) {
            ContentItem contentsItem = null;
            contentsItem = contentDict.get("Contents");

            if (contentsItem != null && contentsItem.asStream() != null) {
                copier.copyStreamData(contentsItem.asStream(), formStream);
            } else if (contentsItem != null && contentsItem.asArray() != null) {
                byte[] buffer = new byte[1024];
                Stream imageStream;
                MemoryStream memStream = new MemoryStream();

                // Array items that are not streams are skipped and do not set the separator flag.
                for (ContentItem item : contentsItem.asArray()) {
                    if (item.asStream() == null)
                        continue;

                    // separate the concatenated content streams with a space
                    if (i != 0) {
                        // The space, byte 32, keeps the last token of one stream from running into
                        // the first token of the next; for example "Q" and "q" become "Q q" rather
                        // than "Qq".
                        memStream.writeByte((byte) 32);
                    } else
                        i = 1;

                    // The ImageStream is disposed in the finally block even when opening or
                    // reading it fails.
                    ImageStream imgStream = item.asStream().getImageStream();
                    try {
                        imageStream = imgStream.openStream();
                        while (true) {
                            int read = imageStream.read(buffer, 0, buffer.length);
                            if (read == 0)
                                break;
                            memStream.write(buffer, 0, read);
                        }
                    } finally {
                        imgStream.dispose();
                    }
                }

                // The joined bytes are encoded by applyFilter and written with filterType and the
                // dictValue parameter dictionary.
                formStream.getImageStream().write(filterType, dictValue, applyFilter(memStream, deflater));
            }
        }

        PdfObjectRef ref = PdfObjectFactory.createIndirectObject(trailerable,
                trailerable.getRegistry().getNextObjectNumber(),
                0,
                formStream);
        XForm form = new XForm(ref);

        // Each page resource entry is duplicated on its own, with references followed first, so
        // the form owns copies of the objects rather than shared references. A page without
        // resources of its own takes those it inherits from the nearest node of the page tree.
        ContentItem pageResources = contentDict == null ? null : PageTree.getInherited(contentDict, "Resources");
        if (pageResources != null && pageResources.asDictionary() != null) {
            PdfDictionary resDict = pageResources.asDictionary();
            // Makes sure the form has a Resources wrapper, so getEngineDict below has a dictionary
            // to write into.
            form.getResources(true);

            for (Object key : (resDict).keys()) {
                ContentItem value = resDict.get((String) key);
                PdfObjectRef objRef = value.asObjectRef();

                form.getResources().getEngineDict().set((String) key,
                        copier.duplicate((objRef != null ? objRef.getValue() : value), true));
            }
        }

        // Uses the page rectangle from getRect, not the media box used by
        // createFormFromPageContents.
        form.setBBox(source.getRect());
        form.document = (IDocument) source.document;
        return form;
    }

    static XForm createFormFromPage(Page page, PdfCatalog catalog) {
        // Uses a fresh Copier bound to the catalog rather than the document's default copier.
        XForm form = createNewForm(page, catalog, new Copier(catalog));
        form.document = (IDocument) page.document;
        return form;
    }


    /**
     * Creates a new XForm on the basis of the given page.
     *
     * @param source Page.
     * @param document Document the new XForm belongs to.
     * @return The new XForm object.
     */
    public static XForm createNewForm(Page source, IDocument document) {
        // The document's catalog and default copier are used, and the form is then tied to that
        // document.
        XForm form = createNewForm(source, TypeHelper.<PdfCatalog>cast(document.getEngineDoc().getCatalog(), PdfCatalog.class), document.getDefaultCopier());
        form.document = document;
        return form;
    }

    /**
     * The array holds llx, lly, urx, ury and is grown in place and returned. A null rectangle
     * leaves it unchanged, and a null array starts from the rectangle. For example [0,0,10,10]
     * united with (5,-2,20,8) gives [0,-2,20,10].
     */
    private double[] unionBounds(double[] a, Rectangle b) {
        if (b != null) {
            if (a == null) {
                a = new double[]{b.getLLX(), b.getLLY(), b.getURX(), b.getURY()};
            } else {
                if (b.getLLX() < a[0]) {
                    a[0] = b.getLLX();
                }
                if (b.getLLY() < a[1]) {
                    a[1] = b.getLLY();
                }
                if (b.getURX() > a[2]) {
                    a[2] = b.getURX();
                }
                if (b.getURY() > a[3]) {
                    a[3] = b.getURY();
                }
            }
        }
        return a;
    }

    /**
     * Starts from the unit square. A nested form uses its own getRectangle, which computes its
     * bounds in turn; an image always uses the unit square, as PDF draws images into it. The
     * result is mapped through the current matrix: a scale of 100 by 200 with offset (10,20) turns
     * the unit square into (10,20,110,220).
     */
    private Rectangle getTransformedBounds(String resName, Matrix matrix) {
        Rectangle bounds = new Rectangle(0.0, 0.0, 1.0, 1.0);
        XForm innerForm = getResources().getForms().get_Item(resName);
        if (innerForm != null) {
            bounds = innerForm.getRectangle();
        }
        XImage img = null;
        if (getResources().getImages().hasImage(resName)) {
            img = getResources().getImages().get_Item(resName);
        }
        if (img != null) {
            bounds = new Rectangle(0.0, 0.0, 1.0, 1.0);
        }
        if (bounds != null) {
            bounds = matrix.transform(bounds);
        }
        return bounds;
    }


    /**
     * Runs between Document.startOperation and endOperation, which are paired in finally even if
     * the walk throws. Returns null when the form draws no XObject and has no text.
     */
    double[] calculateBounds() {
        double[] xformBounds = null;
        Document.startOperation();
        try {
            GenericStack<Matrix> matrixStack = new GenericStack<Matrix>();
            Matrix matrix = new Matrix();
            Iterator iterator = getContents().iterator();
            Rectangle textRect = null;
            while (iterator.hasNext()) {
                Operator oper = (Operator) iterator.next();
                if (oper instanceof GSave) {
                    // A copy is pushed, so later cm operators do not change the saved state that Q
                    // restores.
                    matrixStack.push(new Matrix(matrix));
                }

                if (oper instanceof GRestore) {
                    matrix = matrixStack.pop();
                }

                if (oper instanceof ConcatenateMatrix) {
                    // The new matrix is multiplied on the left of the current one, so it applies
                    // in the coordinate space set up so far.
                    matrix = TypeHelper.<ConcatenateMatrix>cast(oper, ConcatenateMatrix.class).getMatrix().multiply(matrix);
                }

                if (oper instanceof Do) {
                    xformBounds = unionBounds(xformBounds, getTransformedBounds(TypeHelper.<Do>cast(oper, Do.class).getName(), matrix));
                }
            }
            // Text is measured afterwards by an absorber over the whole form, not through the
            // matrix tracked above.
            textRect = getTextBounds();
            xformBounds = unionBounds(xformBounds, textRect);
        } finally {
            Document.endOperation();
        }
        return xformBounds;
    }

    /**
     * Each fragment gives a rectangle from its position plus the width and height of its char
     * bounds; position (50,700) with bounds of 100 by 12 gives (50,700,150,712). Returns null when
     * there are no fragments.
     */
    Rectangle getTextBounds() {
        double[] textBounds = null;
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        absorber.visit(this);
        if (absorber.getTextFragments() != null && absorber.getTextFragments().size() > 0) {
            for (TextFragment textFragment : absorber.getTextFragments()) {
                Rectangle charBounds = textFragment.getCharBounds();
                textBounds = unionBounds(textBounds, new Rectangle(textFragment.getPosition().getXIndent(),
                        textFragment.getPosition().getYIndent(),
                        textFragment.getPosition().getXIndent() + charBounds.getWidth(),
                        textFragment.getPosition().getYIndent() + charBounds.getHeight()));
            }
        }

        if (textBounds != null) {
            return new Rectangle(textBounds[0], textBounds[1], textBounds[2], textBounds[3]);
        } else {
            return null;
        }
    }

    /**
     * Gets bounding rectangle of XForm in default coordinates system.
     */
    public Rectangle getRectangle() {
        // Computed on the first call only. A form that draws neither XObjects nor text gets the
        // unit rectangle (0,0,1,1).
        if (boundingRectangle == null) {
            double[] xformBounds = calculateBounds();
            if (xformBounds != null) {
                boundingRectangle = new Rectangle(xformBounds[0], xformBounds[1], xformBounds[2], xformBounds[3]);
            } else {
                boundingRectangle = new Rectangle(0.0, 0.0, 1.0, 1.0);
            }
        }

        return boundingRectangle;
    }

    @Override
    public final void dispose() {
        releaseResources(true);
    }

    /**
     * Contents are freed first (changes held back are written), then the resources, and the
     * underlying stream data is disposed last.
     */
    private void releaseResources(boolean disposing) {
        // Nothing happens unless disposing is true; afterwards resources is null, so a later
        // getResources call builds a new wrapper.
        if (disposing) {
            freeMemory();
            if (resources != null) {
                resources.freeMemory();
            }

            resources = null;
            engineObj.asStream().getImageStream().dispose();
        }
    }

    @Override
    public void freeMemory() {
        // Does nothing when the operators were never loaded; the next getContents builds a fresh
        // collection.
        if (contents != null) {
            contents.resumeUpdate();
            contents = null;
        }
    }

    List<Object> findReferences(String name) {
        // Searches this form's operator collection with the same routine used for pages.
        return Page.findReferences(getContents(), name);
    }

    void clearResources() {
        // Requires resources to be non-null, so a getResources call must have produced a wrapper
        // first.
        resources.freeMemory();
        resources = null;
    }
}
