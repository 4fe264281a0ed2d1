package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.itemindex.PageTree;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/** One page of a document: its dictionary in the page tree, its number, its boxes and rotation. */
public final class Page implements ResourceHolder, com.aspose.python.pdf.internal.apsconvert.ResourceOwner
{
    /** The document the page belongs to. */
    final ADocument document;
    /** The document the page belongs to, as the stamps name it. */
    final ADocument ownerDocument;
    private final ContentItem engineObj;
    private int number;
    private Resources resources;
    private OperatorCollection contents;
    private PageInfo pageInfo;
    private Paragraphs paragraphs;
    private HeaderFooter header;
    private HeaderFooter footer;
    private boolean headerFooterLaidOut;
    private TocInfo tocInfo;
    private GraphInfo noteLineStyle;
    /** Set while a table row measures its height on the page, with the height it has left. */
    private boolean measuring;
    private double measuringHeight;
    /** Whether PageLayoutEngine leaves the page's paragraphs unlaid; nothing in the tree sets it. */
    private boolean layoutSkipped;
    /** Whether the page is hidden (Form leaves its widgets out of a rebuilt AcroForm); nothing in the tree hides a page. */
    private boolean hidden;
    /**
     * Whether the page's contents were edited in place (a text fragment's text replaced) and not yet
     * written: ContentsAppender then writes them first and keeps them instead of reading them again.
     */
    private boolean contentsModified;
    /** Operators to put before and after the page's contents; made on first use. */
    private ContentsAppender contentsAppender;
    private ArtifactCollection artifacts;

    Page(ADocument document, ContentItem engineObj, int number)
    {
        this.document = document;
        this.ownerDocument = document;
        this.engineObj = engineObj;
        this.number = number;
    }

    /** The page as the page tree holds it (a reference to its dictionary). */
    public ContentItem getEngineObj()
    {
        return engineObj;
    }

    public PdfDictionary getEngineDict()
    {
        return engineObj.toDictionary();
    }

    /**
     * The page in the engine: the reference to its dictionary in the page tree, which also serves as
     * the object table new objects of the page are made in. Null for a page dictionary that a faulty
     * file holds directly in its parent's Kids.
     */
    public PdfObjectRef getEnginePage()
    {
        return engineObj.toReference();
    }

    /**
     * The operators to put before and after the page's contents, written by its updateData; the
     * same object each time, so that a suppressed update is resumed on the one that holds it.
     */
    public ContentsAppender getContentsAppender()
    {
        if (contentsAppender == null)
        {
            contentsAppender = new ContentsAppender(this);
        }
        return contentsAppender;
    }

    /** The annotations on the page. */
    public AnnotationCollection getAnnotations()
    {
        return new AnnotationCollection(this);
    }

    /**
     * Brings the annotations up to date after the Annots array was changed directly: getAnnotations
     * reads the array each time it is called, so nothing is held that could be out of date.
     */
    public void refreshAnnotations()
    {
    }

    /** Puts the stamp on the page. */
    public void addStamp(Stamp stamp)
    {
        stamp.put(this);
    }

    /** The page's annotations (its Annots array); null when it has none. */
    public ContentArray getAnnotsArray()
    {
        ContentItem annots = getEngineDict().find("Annots");
        return annots == null ? null : annots.toArray();
    }

    public void setAnnotsArray(ContentArray value)
    {
        getEngineDict().set("Annots", value);
    }

    /** The document the page belongs to. */
    public IDocument getDocument()
    {
        return (IDocument) document;
    }

    public EngineDocument getEngineDoc()
    {
        return document.getEngineDoc();
    }

    /** The 1-based number of the page in the document. */
    public int getNumber()
    {
        return number;
    }

    /** Gives the page its new number when pages are inserted before it. */
    void setNumber(int value)
    {
        number = value;
    }

    /** The fonts, images and other resources the page's contents name. */
    public Resources getResources()
    {
        if (resources == null)
        {
            resources = Resources.create(this);
        }
        return resources;
    }

    /**
     * Lets the page's resources and contents, as read so far, go; they are read again when next asked
     * for. Changes held back by suppressUpdate are written first.
     */
    @Override
    public void freeMemory()
    {
        if (contents != null)
        {
            contents.resumeUpdate();
        }
        resources = null;
        contents = null;
    }

    /** The operators of the page's contents. */
    public OperatorCollection getContents()
    {
        if (contents == null)
        {
            contents = new OperatorCollection(engineObj, this);
        }
        return contents;
    }

    /**
     * The page's size (its MediaBox, inherited from its parents when it has none), margins and default
     * text state; the margins and text state start as the document's. A size set here becomes the
     * MediaBox when the document lays out its pages.
     */
    public PageInfo getPageInfo()
    {
        if (pageInfo == null)
        {
            pageInfo = new PageInfo();
            Rectangle box = getMediaBox();
            pageInfo.setWidth(box.getWidth());
            pageInfo.setHeight(box.getHeight());
            PageInfo defaults = document.getPageInfo();
            pageInfo.setMargin((MarginInfo) defaults.getMargin().deepClone());
            pageInfo.setDefaultTextState(defaults.getDefaultTextState());
        }
        return pageInfo;
    }

    public void setPageInfo(PageInfo value)
    {
        pageInfo = value;
    }

    /**
     * Lays out the header from the top of the page down to its top margin, and the footer's notes and
     * then its paragraphs from its bottom margin (raised above the notes, where the text made room for
     * them) down to its bottom; once for the page.
     */
    void layoutHeaderFooter()
    {
        if (headerFooterLaidOut || header == null && footer == null)
        {
            return;
        }
        headerFooterLaidOut = true;
        Rectangle rect = getPageRect(true);
        MarginInfo margin = getPageInfo().getMargin();
        if (header != null)
        {
            layoutArea(header, header.getParagraphs(), rect.getURY(), rect.getURY() - margin.getTop());
        }
        if (footer != null)
        {
            Paragraphs paragraphs = new Paragraphs();
            for (Paragraphs part : new Paragraphs[]{footer.getPrimaryParagraphs(), footer.getSecondaryParagraphs(), footer.getParagraphs()})
            {
                for (BaseParagraph paragraph : part)
                {
                    paragraphs.add(paragraph);
                }
            }
            layoutArea(footer, paragraphs, Math.max(rect.getLLY() + margin.getBottom(), footer.getFooterCurrentY()), rect.getLLY());
        }
    }

    private void layoutArea(HeaderFooter area, Paragraphs paragraphs, double top, double bottom)
    {
        if (paragraphs.getCount() > 0)
        {
            Rectangle rect = getPageRect(true);
            GenericList<Operator> operators = new GenericList<Operator>();
            new PageLayoutEngine(this, (Paragraphs) paragraphs.deepClone(), operators, rect.getWidth(), top - bottom,
                    area.getMargin(), rect.getLLX(), top, true, false, false, area == footer, HorizontalAlignment.Left, false,
                    VerticalAlignment.Top, bottom, null).layout();
            addLaidOut(operators);
        }
    }

    /**
     * Adds operators laid out on the page as the viewer shows it to the page's contents: on a turned
     * page after the page's turn (getRotationMatrix), inside q and Q so that the turn ends with them.
     */
    void addLaidOut(GenericList<Operator> operators)
    {
        boolean turned = getRotate() != Rotation.None;
        if (turned)
        {
            getContents().add(new com.aspose.python.pdf.operators.GSave());
            getContents().add(new com.aspose.python.pdf.operators.ConcatenateMatrix(getRotationMatrix()));
        }
        getContents().add(operators);
        if (turned)
        {
            getContents().add(new com.aspose.python.pdf.operators.GRestore());
        }
    }

    /** Gives the MediaBox the page info's size (width and height swapped in landscape) where it differs. */
    void applyPageInfo()
    {
        if (pageInfo == null)
        {
            return;
        }
        double width = pageInfo.isLandscape() ? pageInfo.getHeight() : pageInfo.getWidth();
        double height = pageInfo.isLandscape() ? pageInfo.getWidth() : pageInfo.getHeight();
        Rectangle box = getMediaBox();
        if (box.getWidth() != width || box.getHeight() != height)
        {
            setBox("MediaBox", new Rectangle(box.getLLX(), box.getLLY(), box.getLLX() + width, box.getLLY() + height));
        }
    }

    /** The paragraphs laid out on the page when the document processes its paragraphs. */
    public Paragraphs getParagraphs()
    {
        if (paragraphs == null)
        {
            paragraphs = new Paragraphs();
        }
        return paragraphs;
    }

    public void setParagraphs(Paragraphs value)
    {
        paragraphs = value;
    }

    /** The page's header; null when it has none. */
    public HeaderFooter getHeader()
    {
        return header;
    }

    public void setHeader(HeaderFooter value)
    {
        header = value;
    }

    /** The page's footer, which also holds its footnotes and endnotes; null when it has none. */
    public HeaderFooter getFooter()
    {
        return footer;
    }

    public void setFooter(HeaderFooter value)
    {
        footer = value;
    }

    /** The table of contents the page holds; null when it is no TOC page. */
    public TocInfo getTocInfo()
    {
        return tocInfo;
    }

    public void setTocInfo(TocInfo value)
    {
        tocInfo = value;
    }

    /** The line drawn between the page's text and its footnotes. */
    public GraphInfo getNoteLineStyle()
    {
        if (noteLineStyle == null)
        {
            noteLineStyle = new GraphInfo();
        }
        return noteLineStyle;
    }

    public void setNoteLineStyle(GraphInfo value)
    {
        noteLineStyle = value;
    }

    boolean isLayoutSkipped()
    {
        return layoutSkipped;
    }

    boolean isHidden()
    {
        return hidden;
    }

    boolean isContentsModified()
    {
        return contentsModified;
    }

    void setContentsModified(boolean value)
    {
        contentsModified = value;
    }

    void setMeasuring(boolean value)
    {
        measuring = value;
    }

    void setMeasuringHeight(double value)
    {
        measuringHeight = value;
    }

    /** The box under the key, on the page or inherited; null when neither has it. */
    private Rectangle getBox(String key)
    {
        ContentItem box = PageTree.getInherited(getEngineDict(), key);
        ContentArray array = box == null ? null : box.toArray();
        if (array == null || array.size() != 4)
        {
            return null;
        }
        return new Rectangle(array.get(0).toNumber().toDouble(), array.get(1).toNumber().toDouble(),
                array.get(2).toNumber().toDouble(), array.get(3).toNumber().toDouble(), true);
    }

    private void setBox(String key, Rectangle value)
    {
        PdfArray array = new PdfArray(getEngineDict().getCatalog());
        array.add(new PdfNumber(value.getLLX()));
        array.add(new PdfNumber(value.getLLY()));
        array.add(new PdfNumber(value.getURX()));
        array.add(new PdfNumber(value.getURY()));
        getEngineDict().set(key, array);
    }

    /** The page's media, where it is drawn; US Letter when the page tree gives none. */
    public Rectangle getMediaBox()
    {
        Rectangle box = getBox("MediaBox");
        return box != null ? box : new Rectangle(0, 0, 612, 792);
    }

    public void setMediaBox(Rectangle value)
    {
        setBox("MediaBox", value);
        // the page info takes the size, so laying the page out keeps it (applyPageInfo): a page
        // info of the page's own, as pages may share one
        if (pageInfo != null)
        {
            PageInfo own = new PageInfo();
            own.setLandscape(pageInfo.isLandscape());
            own.setMargin(pageInfo.getMargin());
            own.setDefaultTextState(pageInfo.getDefaultTextState());
            pageInfo = own;
            pageInfo.setWidth(pageInfo.isLandscape() ? value.getHeight() : value.getWidth());
            pageInfo.setHeight(pageInfo.isLandscape() ? value.getWidth() : value.getHeight());
        }
    }

    /** The visible region of the page; the MediaBox when it has none. */
    public Rectangle getCropBox()
    {
        Rectangle box = getBox("CropBox");
        return box != null ? box : getMediaBox();
    }

    public void setCropBox(Rectangle value)
    {
        setBox("CropBox", value);
    }

    /** The finished page after trimming; the CropBox when it has none. */
    public Rectangle getTrimBox()
    {
        Rectangle box = getBox("TrimBox");
        return box != null ? box : getCropBox();
    }

    public void setTrimBox(Rectangle value)
    {
        setBox("TrimBox", value);
    }

    /**
     * The matrix that turns the page by its rotation (Rotate) and moves the turned page rectangle
     * (getPageRect(true)) onto the page's region: what maps content laid out on the upright page onto the page.
     */
    public Matrix getRotationMatrix()
    {
        Matrix matrix = Matrix.rotation(Matrix.getAngle(getRotate()));
        Rectangle rotated = matrix.transform(getPageRect(true));
        matrix.setE(matrix.getE() - rotated.getLLX() + getRect().getLLX());
        matrix.setF(matrix.getF() - rotated.getLLY() + getRect().getLLY());
        return matrix;
    }

    /** The region the page's contents are clipped to in production (BleedBox); the CropBox when it has none. */
    public Rectangle getBleedBox()
    {
        Rectangle box = getBox("BleedBox");
        return box != null ? box : getCropBox();
    }

    /** The page's region: the part of the MediaBox that its CropBox shows. */
    public Rectangle getRect()
    {
        Rectangle media = getMediaBox();
        Rectangle crop = getCropBox();
        return new Rectangle(Math.max(media.getLLX(), crop.getLLX()), Math.max(media.getLLY(), crop.getLLY()),
                Math.min(media.getURX(), crop.getURX()), Math.min(media.getURY(), crop.getURY()), true);
    }

    /**
     * The page's region (getRect); with considerRotation, its width and height are swapped when the page
     * is turned by 90 or 270 degrees.
     */
    public Rectangle getPageRect(boolean considerRotation)
    {
        Rectangle rect = getRect();
        if (considerRotation && (getRotate() == Rotation.on90 || getRotate() == Rotation.on270))
        {
            return new Rectangle(rect.getLLX(), rect.getLLY(), rect.getLLX() + rect.getHeight(), rect.getLLY() + rect.getWidth(), true);
        }
        return rect;
    }

    /** Makes the rectangle both the MediaBox and the CropBox of the page. */
    public void setRect(Rectangle value)
    {
        setMediaBox(value);
        setCropBox(value);
    }

    /** The page's transparency group (its Group entry); null when the page has none. */
    public Group getGroup()
    {
        ContentItem group = getEngineDict().find("Group");
        return group == null || group.toDictionary() == null ? null : new Group(this);
    }

    /** The page's rotation, clockwise in steps of 90 degrees (inherited from its parents). */
    public Rotation getRotate()
    {
        ContentItem rotate = PageTree.getInherited(getEngineDict(), "Rotate");
        int degrees = rotate == null || !rotate.isNumber() ? 0 : ((rotate.toNumber().toInt() % 360) + 360) % 360;
        return Rotation.values()[degrees / 90];
    }

    public void setRotate(Rotation value)
    {
        getEngineDict().set("Rotate", new PdfNumber(value.getValue() * 90));
    }

    /** The operators of the contents that paint the XObject of the name (its Do operators), in order. */
    public static java.util.List<Object> findReferences(OperatorCollection contents, String name)
    {
        java.util.List<Object> references = new java.util.ArrayList<Object>();
        java.util.Iterator<Operator> operators = contents.iterator();
        while (operators.hasNext())
        {
            Operator operator = operators.next();
            if (operator instanceof com.aspose.python.pdf.operators.Do && name.equals(((com.aspose.python.pdf.operators.Do) operator).getName()))
            {
                references.add(operator);
            }
        }
        return references;
    }

    /** Takes out of the contents every Do operator that draws the XObject of that name. */
    public static void removeObjectReferences(OperatorCollection contents, String name)
    {
        for (Object operator : findReferences(contents, name))
        {
            contents.remove((Operator) operator);
        }
    }

    /** Lets the selector visit each annotation of the page. */
    public void accept(AnnotationSelector visitor)
    {
        for (Annotation annotation : getAnnotations())
        {
            annotation.accept(visitor);
        }
    }

    /** The page's artifacts (watermarks, backgrounds...): its /Artifact sequences; read on first use. */
    public ArtifactCollection getArtifacts()
    {
        if (artifacts == null)
        {
            artifacts = new ArtifactCollection(this);
        }
        return artifacts;
    }

    /** Lets the absorber find the images the page draws. */
    public void accept(ImagePlacementAbsorber visitor)
    {
        visitor.visit(this);
    }

    /**
     * The operators that draw the image the source holds into the rectangle (the image goes into the
     * page's resources): stretch fills the rectangle, else the image keeps its aspect ratio, centred
     * in it. A blend mode other than Normal is set through an ExtGState of the resources.
     */
    com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> createImageOperators(
            com.aspose.python.pdf.internal.apsconvert.RenderSettings source, Rectangle rect,
            CompositingParameters compositing, boolean stretch)
    {
        return addImage(source, rect, compositing, stretch, null, false, 0);
    }

    /**
     * As createImageOperators; original, when given, is the coded image (a JPEG) the source was
     * decoded from, kept as it is in place of the source; frameIndex (when frameIndexSet) picks the
     * image of a multi-image file, from 0.
     */
    com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> addImage(
            com.aspose.python.pdf.internal.apsconvert.RenderSettings source, Rectangle rect,
            CompositingParameters compositing, boolean stretch,
            com.aspose.python.pdf.internal.ms.System.IO.Stream original, boolean frameIndexSet, int frameIndex)
    {
        XImageCollection images = getResources().getImages();
        String name;
        if (original != null)
        {
            original.setPosition(0L);
            name = images.add(original.toInputStream(), 0, source.isBlackWhite());
        }
        else if (frameIndexSet && source.getRasterImage() == null)
        {
            name = images.add(source.getStream().toInputStream(), frameIndex, source.isBlackWhite());
        }
        else
        {
            name = images.addImageSource(source);
        }
        double x = rect.getLLX();
        double y = rect.getLLY();
        double width = rect.getWidth();
        double height = rect.getHeight();
        double[] size = images.sizeOf(name);
        if (!stretch && size[0] > 0 && size[1] > 0 && width > 0 && height > 0)
        {
            double ratio = size[0] / size[1];
            if (ratio > width / height)
            {
                double fitted = width / ratio;
                y += (height - fitted) / 2.0;
                height = fitted;
            }
            else
            {
                double fitted = height * ratio;
                x += (width - fitted) / 2.0;
                width = fitted;
            }
        }
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> operators =
                new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator>();
        operators.addItem(new com.aspose.python.pdf.operators.GSave());
        if (compositing != null && compositing.getBlendMode() != null && compositing.getBlendMode() != BlendMode.Normal)
        {
            operators.addItem(new com.aspose.python.pdf.operators.GS(addBlendState(compositing.getBlendMode())));
        }
        operators.addItem(new com.aspose.python.pdf.operators.ConcatenateMatrix(width, 0, 0, height, x, y));
        operators.addItem(new com.aspose.python.pdf.operators.Do(name));
        operators.addItem(new com.aspose.python.pdf.operators.GRestore());
        return operators;
    }

    /** The name of an ExtGState (added under the first free GSn name) that sets the blend mode. */
    private String addBlendState(BlendMode mode)
    {
        PdfDictionary resources = getResources().getEngineDict();
        ContentItem item = resources.find("ExtGState");
        PdfDictionary states = item == null ? null : item.toDictionary();
        if (states == null)
        {
            states = new PdfDictionary(resources);
            resources.set("ExtGState", states);
        }
        int index = 1;
        while (states.containsKey("GS" + index))
        {
            index++;
        }
        PdfDictionary state = new PdfDictionary(resources);
        state.set("Type", new com.aspose.python.pdf.internal.dashing.PdfName2("ExtGState"));
        state.set("BM", new com.aspose.python.pdf.internal.dashing.PdfName2(mode.name()));
        states.set("GS" + index, state);
        return "GS" + index;
    }
}
