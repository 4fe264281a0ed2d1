package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.itemindex.PageTree;

/** One page of a document: its dictionary in the page tree, its number and its size. */
public final class Page
{
    private final ContentItem engineObj;
    private final int number;

    Page(ContentItem engineObj, int number)
    {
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

    /** The 1-based number of the page in the document. */
    public int getNumber()
    {
        return number;
    }

    /** The page's MediaBox (inherited from its parents when it has none) as its width and height. */
    public PageInfo getPageInfo()
    {
        PageInfo info = new PageInfo();
        ContentItem box = PageTree.getInherited(getEngineDict(), "MediaBox");
        ContentArray array = box == null ? null : box.toArray();
        if (array != null && array.size() == 4)
        {
            info.setWidth(Math.abs(array.get(2).toNumber().toDouble() - array.get(0).toNumber().toDouble()));
            info.setHeight(Math.abs(array.get(3).toNumber().toDouble() - array.get(1).toNumber().toDouble()));
        }
        return info;
    }
}
