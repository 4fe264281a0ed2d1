/*
 * Wraps one page node of the page tree and reads or writes the entries of its dictionary,
 * resolving indirect values through getEntry. Resources, MediaBox, CropBox and Rotate fall back to
 * values held by ancestor nodes, found by findInheritedEntry. BleedBox, TrimBox and ArtBox fall
 * back to the crop box, and the crop box falls back to the media box. Resources and boxes are
 * cached in fields once loaded until clearCache runs, and the box setters keep each cache and the
 * dictionary pointing at the same array. The content setters handle Contents being absent, a
 * single reference or an array.
 */
package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.fonts.FontNameChecker;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.objects.ObjectResolver;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.transitions.Transition;
import com.aspose.python.pdf.internal.transitions.TransitionDictionary;

public class Page3 implements PageInfo {
    /**
     * Lazily filled caches: null means not loaded yet, so the next getter reads the dictionary
     * again. clearCache resets all of them except lastModified.
     */
    private FontResourceData resources;
    private PdfBox mediaBox;
    private PdfBox cropBox;
    private PdfBox bleedBox;
    private PdfBox trimBox;
    private PdfBox artBox;
    private ModifiedDate lastModified;
    /**
     * The wrapped tree node; its object is the page dictionary and its parent chain supplies
     * inherited entries.
     */
    private PageObjectArray treeNode;

    public Page3(PageObjectArray pageTreeNode) {
        // Only a leaf page node is accepted, because every getter reads its object as a page
        // dictionary.
        if (pageTreeNode == null) {
            throw new ArgumentNullException2("pageTreeNode");
        }
        if (!pageTreeNode.isPage()) {
            throw new ArgumentException2("Parameter pageTreeNode should be page.");
        }
        this.treeNode = pageTreeNode;
    }

    private PdfDictionary getDictionary() {
        return (PdfDictionary) (treeNode.getObject());
    }

    // Looks the key up in the ancestors of the page node.
    private ContentItem findInheritedEntry(String name) {

        // The search starts at the parent, since the page's own entry is checked by the callers
        // first. It stops at a node with no parent or whose object is null. The entry is returned
        // as stored, without the ObjectResolver step that getEntry applies.
        PageObjectArray currentNode = treeNode.getParent();
        while ((currentNode != null) && !currentNode.getObject().isNull()) {
            PdfDictionary dict = TypeHelper.cast(currentNode.getObject(),
                    PdfDictionary.class);
            if (dict.containsKey(name)) {
                return dict.get(name);
            }
            currentNode = currentNode.getParent();
        }

        return null;
    }

    private ContentItem getEntry(String name) {
        // Every direct read of the page's own entries goes through here, so indirect references
        // come back already resolved.
        return ObjectResolver.resolve(getDictionary().get(name));
    }

    private boolean hasEntry(String name) {
        return getDictionary().containsKey(name);
    }

    public final void setBox(PdfCatalog pdfDocument,
                             String name, Rectangle rectangle) {
        // Each box is passed in a one-element array so assignBox can replace it.
        switch (Page3.BOX_NAMES.indexOf(name)) {
            case 0:

                PdfBox[] trimBoxes = {trimBox};
                this.assignBox(trimBoxes, pdfDocument, rectangle);
                // The dictionary is written only when no box was cached, that is when assignBox
                // built a new array; a cached box was changed in place and is already the object
                // in the dictionary. For example, a first setBox(doc, "TrimBox", r) stores a new
                // array in both the field and the dictionary, and a second call only rewrites its
                // four numbers.
                if (trimBox == null) getDictionary().set(name, trimBoxes[0]);
                trimBox = trimBoxes[0];
                break;
            case 1:
                PdfBox[] artBoxes = {artBox};
                this.assignBox(artBoxes, pdfDocument, rectangle);
                if (artBox == null) getDictionary().set(name, artBoxes[0]);
                artBox = artBoxes[0];
                break;
            case 2:
                PdfBox[] bleedBoxes = {bleedBox};
                this.assignBox(bleedBoxes, pdfDocument, rectangle);
                if (bleedBox == null) getDictionary().set(name, bleedBoxes[0]);
                bleedBox = bleedBoxes[0];
                break;
            case 3:
                PdfBox[] cropBoxes = {cropBox};
                this.assignBox(cropBoxes, pdfDocument, rectangle);
                if (cropBox == null) getDictionary().set(name, cropBoxes[0]);
                cropBox = cropBoxes[0];
                break;
            case 4:
                PdfBox[] mediaBoxes = {mediaBox};
                this.assignBox(mediaBoxes, pdfDocument, rectangle);
                if (mediaBox == null) getDictionary().set(name, mediaBoxes[0]);
                mediaBox = mediaBoxes[0];
                break;
            default:
                throw new PdfException(StringHelper.format("Unknown value ({0}) for the parameter {1}.", new Object[]{name, "name"}));
        }

    }

    /**
     * A box that is already cached is updated in place, items 0 to 3 as llx, lly, urx, ury, so the
     * same array object keeps holding it. Otherwise a new rectangle is built, and setBox stores it
     * in the field and in the page dictionary.
     */
    private void assignBox(PdfBox[] rectArray,
                           PdfCatalog document, Rectangle rectangle) {
        if (rectArray[0] != null) {
            rectArray[0].getItems().set_Item(0, new PdfNumber(rectangle.getLLX()));
            rectArray[0].getItems().set_Item(1, new PdfNumber(rectangle.getLLY()));
            rectArray[0].getItems().set_Item(2, new PdfNumber(rectangle.getURX()));
            rectArray[0].getItems().set_Item(3, new PdfNumber(rectangle.getURY()));
        } else {
            rectArray[0] = PdfObjectFactory.createRectangle(document, rectangle.getLLX(), rectangle.getLLY(), rectangle.getURX(), rectangle.getURY());
        }

    }

    @Override
    public ModifiedDate getLastModified() {
        // The date is parsed once and kept. When the entry is absent the result is null and the
        // dictionary is checked again on every call.
        if (this.lastModified == null && this.hasEntry("LastModified")) {
            this.lastModified = PdfObjectFactory.createOperatorWrapper(this.getEntry("LastModified").asString());
        }

        return this.lastModified;
    }

    @Override
    public FontResourceData getResources() {
        // The cached wrapper is returned even if the dictionary has changed since; clearCache
        // forces a reread.
        if (resources != null) {
            return resources;
        }

        PdfDictionary dict = null;
        // The page's own Resources wins, as long as it resolves to a non-null value; otherwise the
        // nearest ancestor's entry is used.
        if (hasEntry("Resources") && getEntry("Resources") != null) {
            dict = getEntry("Resources").asDictionary();
        } else {
            ContentItem node = findInheritedEntry("Resources");
            if (node != null) {
                dict = node.asDictionary();
            }
        }

        if (dict != null) {
            resources = PdfObjectFactory.createFontDescriptorWrapper(dict);
        } else {
            // With no Resources anywhere, an empty dictionary is created, owned by this page node
            // and added to the page itself, so later calls and copyInheritedAttributes find it as
            // a page entry.
            resources = PdfObjectFactory.createFontDescriptorWrapper(PdfObjectFactory.createDictionaryValue((PdfCatalog) treeNode));
            resources.setOwner(treeNode);
            getDictionary().add("Resources", resources);
        }

        return resources;
    }

    @Override
    public PdfBox getMediaBox() {
        if (mediaBox == null) {

            // The page's own MediaBox is tried first, then an inherited one.
            if (hasEntry("MediaBox")) {
                mediaBox = PdfObjectFactory.createDestination(getEntry("MediaBox").asArray());
            }

            if (mediaBox == null) {
                ContentItem node = findInheritedEntry("MediaBox");
                if (node != null) {
                    mediaBox = PdfObjectFactory.createDestination(node.asArray());
                }
            }

            if (mediaBox == null) {
                // With no media box found, setPaperSize with size code 4 writes a default MediaBox
                // into the page and sets the mediaBox field through setMediaBoxSize, so this
                // getter does not return null.
                setPaperSize(4);
            }
        }

        return mediaBox;
    }

    @Override
    public PdfBox getCropBox() {
        // The inherited value is used both when the page has no CropBox and when its own entry
        // does not resolve to an array.
        if (cropBox == null && hasEntry("CropBox") && getEntry("CropBox").asArray() != null) {
            cropBox = PdfObjectFactory.createDestination(getEntry("CropBox").asArray());

        } else if (cropBox == null) {
            ContentItem node = findInheritedEntry("CropBox");
            if (node != null) {
                cropBox = PdfObjectFactory.createDestination(node.asArray());
            }
        }

        // A page without any crop box reports its media box, which may also create the default
        // one.
        return cropBox == null ? getMediaBox() : cropBox;
    }

    @Override
    public PdfBox getBleedBox() {
        // Unlike the crop and media boxes, this box is never looked up in ancestors. A missing
        // entry falls back to the crop box.
        if (bleedBox == null && hasEntry("BleedBox")) {
            bleedBox = PdfObjectFactory.createDestination(getEntry("BleedBox").asArray());
        }

        return bleedBox == null ? getCropBox() : bleedBox;
    }

    @Override
    public PdfBox getTrimBox() {
        // Only the page's own entry is read. A missing one falls back to the crop box, and from
        // there possibly to the media box.
        if (trimBox == null && hasEntry("TrimBox")) {
            trimBox = PdfObjectFactory.createDestination(getEntry("TrimBox").asArray());
        }

        return trimBox == null ? getCropBox() : trimBox;
    }

    @Override
    public PdfBox getArtBox() {
        // Same pattern as the trim box: own entry only, then the crop box.
        if (artBox == null && hasEntry("ArtBox")) {
            artBox = PdfObjectFactory.createDestination(getEntry("ArtBox").asArray());
        }

        return artBox == null ? getCropBox() : artBox;
    }

    @Override
    public PdfDictionary getBoxColorInfo() {
        if (hasEntry("BoxColorInfo")) {
            return getEntry("BoxColorInfo").asDictionary();
        } else {
            return null;
        }
    }

    public ContentItem getContentsEntry() {
        // Returns the raw dictionary value through getValue, skipping the ObjectResolver step that
        // getContents applies.
        return getDictionary().getValue("Contents");
    }

    @Override
    public ContentItem getContents() {
        if (hasEntry("Contents")) {
            return getEntry("Contents");
        } else {
            return null;
        }
    }

    @Override
    public PdfNumber getRotate() {
        // Rotate is inheritable: the page's own value wins, then the nearest ancestor's value, and
        // null when neither exists.
        if (hasEntry("Rotate")) {
            return getEntry("Rotate").asNumber();
        }

        ContentItem node = findInheritedEntry("Rotate");
        if (node != null) {
            return node.asNumber();
        }

        return null;
    }

    @Override
    public PdfDictionary getGroup() {
        if (hasEntry("Group")) {
            return getEntry("Group").asDictionary();
        } else {
            return null;
        }
    }

    @Override
    public PdfStream getThumb() {
        if (hasEntry("Thumb")) {
            return getEntry("Thumb").asStream();
        } else {
            return null;
        }
    }

    @Override
    public ContentArray getBeads() {
        if (hasEntry("B")) {
            return getEntry("B").asArray();
        } else {
            return null;
        }
    }

    @Override
    public PdfNumber getDuration() {
        if (hasEntry("Dur")) {
            return getEntry("Dur").asNumber();
        } else {
            return null;
        }
    }

    @Override
    public Transition getTransition() {
        if (hasEntry("Trans")) {
            return new TransitionDictionary(getEntry("Trans").asDictionary());
        } else {
            return null;
        }
    }

    @Override
    public void setTransition(Transition
                                      transition) {
        // When the existing entry is a reference, its target is replaced, so the same indirect
        // object now holds the new transition. Otherwise the dictionary value itself is
        // overwritten.
        if (hasEntry("Trans") && getEntry("Trans").isReference()) {
            getEntry("Trans").asReference().setTarget(transition);
            return;
        }

        getDictionary().set("Trans", transition);
    }

    @Override
    public ContentArray getAnnotations() {
        if (hasEntry("Annots")) {
            ContentItem annots = getEntry("Annots");
            // Guards against an Annots key whose value resolves to null.
            if (annots != null) {
                return annots.asArray();
            }
        }

        return null;
    }

    @Override
    public void setAnnotations(ContentArray
                                       annotations) {
        getDictionary().add("Annots", annotations);
    }

    @Override
    public PdfDictionary getAdditionalActions() {
        if (hasEntry("AA")) {
            return getEntry("AA").asDictionary();
        } else {
            return null;
        }
    }

    @Override
    public PdfStream getMetadata() {
        if (hasEntry("Metadata")) {
            return getEntry("Metadata").asStream();
        } else {
            return null;
        }
    }

    @Override
    public PdfDictionary getPieceInfo() {
        if (hasEntry("PieceInfo")) {
            return getEntry("PieceInfo").asDictionary();
        } else {
            return null;
        }
    }

    @Override
    public PdfNumber getStructParents
            () {
        if (hasEntry("StructParents")) {
            return getEntry("StructParents").asNumber();
        } else {
            return null;
        }
    }

    @Override
    public PdfName getId() {
        if (hasEntry("ID")) {
            return getEntry("ID").asString();
        } else {
            return null;
        }
    }

    @Override
    public PdfNumber getPageZoom
            () {
        if (hasEntry("PZ")) {
            return getEntry("PZ").asNumber();
        } else {
            return null;
        }
    }

    @Override
    public PdfDictionary getSeparationInfo() {
        if (hasEntry("SeparationInfo")) {
            return getEntry("SeparationInfo").asDictionary();
        } else {
            return null;
        }
    }

    @Override
    public PdfName
            getTabs() {
        if (hasEntry("Tabs")) {
            return getEntry("Tabs").asName();
        } else {
            return null;
        }
    }

    @Override
    public void setTabs(PdfName
                                tabs) {
        if (tabs == null) {
            // A null argument removes the key instead of storing a null value.
            getDictionary().remove("Tabs");
        } else {
            getDictionary().set("Tabs", tabs);
        }
    }

    @Override
    public PdfName
            getTemplateInstantiated
            () {
        if (hasEntry("TemplateInstantiated")) {
            return getEntry("TemplateInstantiated").asName();
        } else {
            return null;
        }
    }

    @Override
    public PdfDictionary getPresSteps
            () {
        if (hasEntry("PresSteps")) {
            return getEntry("PresSteps").asDictionary();
        } else {
            return null;
        }
    }

    @Override
    public PdfNumber getUserUnit() {
        if (hasEntry("UserUnit")) {
            return getEntry("UserUnit").asNumber();
        } else {
            return null;
        }
    }

    @Override
    public ContentArray getViewports() {
        if (hasEntry("VP")) {
            return getEntry("VP").asArray();
        } else {
            return null;
        }
    }

    @Override
    public void setContents(PdfObjectRef
                                    content) {
        // An absent Contents gets the reference added directly. An array has its last element
        // replaced, and a single stream is replaced at index 0. For example, with three streams,
        // setContentAt(2, content) drops the old third stream object and puts the new reference
        // there.
        if (getContents() == null) {
            getDictionary().add("Contents", content);
        } else if (getContents().isArray()) {
            this.setContentAt(getContents().asArray().getCount() - 1, content);
        } else {
            this.setContentAt(0, content);
        }

    }

    @Override
    public void setContentAt(int contentIndex, PdfObjectRef
            content) {
        // Only negative indexes are rejected. An index past the end of an array appends, so index
        // 7 on a three-element array becomes element 3.
        if (contentIndex < 0) {
            throw new ArgumentException2("contentIndex");
        }

        if (getContents().isArray()) {
            ContentArray array = getContents().asArray();
            if (contentIndex < array.getCount()) {
                PdfObjectRef ref = array.get(contentIndex).asReference();
                // The overwritten stream object is removed from the document before its slot is
                // reused, so it does not stay in the file unreferenced.
                getDictionary().getDocument().removeObject(ref);
                array.set_Item(contentIndex, content);
            } else {
                array.add(content);
            }
        } else if (contentIndex == 0) {
            PdfObjectRef ref = getDictionary().get("Contents").asReference();
            getDictionary().getDocument().removeObject(ref);
            getDictionary().set("Contents", content);
        } else {
            // For a single stream and an index above 0, Contents becomes a new array holding the
            // old reference followed by the new one. The old object is kept, not removed.
            PdfObjectRef ref = getDictionary().get("Contents").asReference();
            ContentArray array = PdfObjectFactory.createArray((PdfCatalog) getDictionary());
            array.add(ref);
            array.add(content);
            getDictionary().set("Contents", array);
        }

    }

    @Override
    public void setMediaBoxSize(double width, double height) {
        // The new box is always [0 0 width height], with integer zeros for the lower-left corner
        // and reals for the size.
        ContentArray mediaBox = PdfObjectFactory.createArray((PdfCatalog) getDictionary());
        mediaBox.addAll(PdfObjectFactory.createInteger(0), PdfObjectFactory.createInteger(0), PdfObjectFactory.createReal(width), PdfObjectFactory.createReal(height));
        ContentItem item = getDictionary().get("MediaBox");
        // A MediaBox that is an indirect reference is retargeted, so every holder of that
        // reference sees the new size. Otherwise the page gets its own direct entry, which takes
        // precedence over any inherited one.
        if (item != null && item.isReference()) {
            item.asReference().setTarget(mediaBox);
        } else {
            getDictionary().set("MediaBox", mediaBox);
        }

        // The cache is refreshed here so getMediaBox returns the new size without reading the
        // dictionary again.
        this.mediaBox = PdfObjectFactory.createDestination(mediaBox);
    }

    @Override
    public void setPaperSize(int pageSize) {
        double height = 0.0D;
        double width = 0.0D;
        // One-element arrays act as output parameters that getPageSize fills with the width and
        // height for the given size code.
        double[] paperWidth = new double[]{0.0D};
        double[] paperHeight = new double[]{0.0D};
        FontNameChecker.getPageSize(pageSize, paperWidth, paperHeight);
        width = paperWidth[0];
        height = paperHeight[0];
        this.setMediaBoxSize(width, height);
    }

    @Override
    public void copyInheritedAttributes() {
        // Each inheritable value is resolved first, own or inherited, and copied into the page
        // only when the page lacks its own entry, so the page no longer depends on its ancestors.
        // The cache is cleared after each copy so the next getter wraps the page's own copy and
        // not the ancestor's object.
        FontResourceData resources = getResources();
        if (!hasEntry("Resources")) {
            getDictionary().add("Resources", resources.copy());
            this.resources = null;
        }

        PdfBox mediaBox = getMediaBox();
        if (!hasEntry("MediaBox")) {
            getDictionary().add("MediaBox", mediaBox.copy());
            this.mediaBox = null;
        }

        // The reference comparison skips the copy when getCropBox just fell back to the media box,
        // so no CropBox equal to the media box is written.
        if (!hasEntry("CropBox") && getCropBox() != null && getCropBox() != getMediaBox()) {
            getDictionary().add("CropBox", getCropBox().copy());
            this.cropBox = null;
        }

        PdfNumber rotate = getRotate();
        if (!hasEntry("Rotate") && rotate != null) {
            // Rotate has no cache field, so nothing needs clearing after the copy.
            getDictionary().add("Rotate", rotate.copy());
        }

    }

    public ContentItem findOwnerNode(String name) {
        // Unlike findInheritedEntry, this search starts at the page itself and returns the node
        // holding the key rather than the value. It returns null when no node in the chain has the
        // key.
        PageObjectArray currentNode = treeNode;
        while (currentNode != null) {
            if (TypeHelper.cast(currentNode.getObject(), PdfDictionary.class).containsKey(name)) {
                return currentNode;
            }
            currentNode = currentNode.getParent();
        }

        return null;
    }

    @Override
    public void clearCache() {
        this.resources = null;
        this.cropBox = null;
        this.trimBox = null;
        this.artBox = null;
        this.bleedBox = null;
        this.mediaBox = null;
    }

    /**
     * The order of these names fixes the case numbers in setBox's switch.
     */
    private static final NameTable BOX_NAMES = new NameTable("TrimBox", "ArtBox", "BleedBox", "CropBox", "MediaBox");

}
