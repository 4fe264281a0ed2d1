package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.itemindex.PageTree;

/** One page of a document: its dictionary in the page tree, its number, its boxes and rotation. */
public final class Page
{
    /** The document the page belongs to. */
    final ADocument document;
    /** The document the page belongs to, as the stamps name it. */
    final ADocument ownerDocument;
    private final ContentItem engineObj;
    private final int number;
    private Resources resources;
    private OperatorCollection contents;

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

    /** The fonts, images and other resources the page's contents name. */
    public Resources getResources()
    {
        if (resources == null)
        {
            resources = Resources.create(this);
        }
        return resources;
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

    /** The page's MediaBox (inherited from its parents when it has none) as its width and height. */
    public PageInfo getPageInfo()
    {
        PageInfo info = new PageInfo();
        Rectangle box = getMediaBox();
        info.setWidth(box.getWidth());
        info.setHeight(box.getHeight());
        return info;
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

    /** The page's region: the part of the MediaBox that its CropBox shows. */
    public Rectangle getRect()
    {
        Rectangle media = getMediaBox();
        Rectangle crop = getCropBox();
        return new Rectangle(Math.max(media.getLLX(), crop.getLLX()), Math.max(media.getLLY(), crop.getLLY()),
                Math.min(media.getURX(), crop.getURX()), Math.min(media.getURY(), crop.getURY()), true);
    }

    /** Makes the rectangle both the MediaBox and the CropBox of the page. */
    public void setRect(Rectangle value)
    {
        setMediaBox(value);
        setCropBox(value);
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
}
