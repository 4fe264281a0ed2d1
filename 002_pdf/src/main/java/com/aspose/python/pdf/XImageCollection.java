package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The images among the XObject resources of a page or form, by name (the key in the XObject
 * dictionary) or by index (from 1, in the order of the dictionary).
 */
public final class XImageCollection implements Iterable<XImage>
{
    private final PdfDictionary resources;

    XImageCollection(PdfDictionary resources)
    {
        this.resources = resources;
    }

    private PdfDictionary getXObjects()
    {
        ContentItem item = resources.find("XObject");
        return item == null ? null : item.toDictionary();
    }

    /** Whether the XObject is an image (Subtype Image), a stream. */
    private static boolean isImage(ContentItem item)
    {
        if (item == null || item.toStream() == null)
        {
            return false;
        }
        ContentItem subtype = item.toStream().getDictionary().find("Subtype");
        return subtype != null && subtype.toName() != null && "Image".equals(subtype.toName().getName());
    }

    /** The names of the images, in the order of the XObject dictionary. */
    public String[] getNames()
    {
        List<String> names = new ArrayList<String>();
        PdfDictionary xObjects = getXObjects();
        if (xObjects != null)
        {
            for (String key : xObjects.getKeys())
            {
                if (isImage(xObjects.get(key)))
                {
                    names.add(key);
                }
            }
        }
        return names.toArray(new String[0]);
    }

    public int size()
    {
        return getNames().length;
    }

    private String nameAt(int index)
    {
        String[] names = getNames();
        if (index < 1 || index > names.length)
        {
            throw new IndexOutOfBoundsException("Invalid index: index should be in the range [1..n] where n equals to the images count.");
        }
        return names[index - 1];
    }

    /** The image at the index, from 1. */
    public XImage get_Item(int index)
    {
        return get_Item(nameAt(index));
    }

    /** The image under the name; null when the resources hold no image under it. */
    public XImage get_Item(String name)
    {
        PdfDictionary xObjects = getXObjects();
        ContentItem item = xObjects == null ? null : xObjects.get(name);
        return isImage(item) ? new XImage(item.toStream(), this) : null;
    }

    public boolean hasImage(String name)
    {
        return get_Item(name) != null;
    }

    /** Takes the image under the name out of the resources. */
    public void delete(String name)
    {
        PdfDictionary xObjects = getXObjects();
        if (xObjects != null && isImage(xObjects.get(name)))
        {
            xObjects.remove(name);
        }
    }

    /** Takes the image at the index, from 1, out of the resources. */
    public void delete(int index)
    {
        delete(nameAt(index));
    }

    /** Takes every image out of the resources. */
    public void delete()
    {
        for (String name : getNames())
        {
            delete(name);
        }
    }

    public Iterator<XImage> iterator()
    {
        List<XImage> images = new ArrayList<XImage>();
        for (String name : getNames())
        {
            images.add(get_Item(name));
        }
        return images.iterator();
    }
}
