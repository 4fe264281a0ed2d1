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

    /**
     * Puts the image the stream holds (JPEG, PNG, BMP, GIF: what javax.imageio reads) into the
     * resources as an image XObject under the first free name Im1, Im2..., and returns the name. A
     * JPEG keeps its coded data (DCTDecode); other images are stored as 8-bit RGB (or gray),
     * Flate compressed, with their transparency as a soft mask.
     */
    public String add(java.io.InputStream image)
    {
        com.aspose.python.pdf.internal.dashing.PdfStream stream = readImage(image);
        PdfDictionary xObjects = getXObjects();
        if (xObjects == null)
        {
            xObjects = new PdfDictionary(resources);
            resources.set("XObject", xObjects);
        }
        int index = 1;
        while (xObjects.containsKey("Im" + index))
        {
            index++;
        }
        String name = "Im" + index;
        xObjects.set(name, resources.getRegistry().add(stream));
        return name;
    }

    public String add(com.aspose.python.pdf.internal.ms.System.IO.Stream image)
    {
        return add(image.toInputStream());
    }

    /** Puts the image the stream holds in place of the image at the index (from 1), under the same name. */
    public void replace(int index, com.aspose.python.pdf.internal.ms.System.IO.Stream image)
    {
        getXObjects().set(nameAt(index), resources.getRegistry().add(readImage(image.toInputStream())));
    }

    /** The image XObject of the image the stream holds. */
    private com.aspose.python.pdf.internal.dashing.PdfStream readImage(java.io.InputStream image)
    {
        byte[] data;
        java.awt.image.BufferedImage picture;
        try
        {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = image.read(buffer)) > 0; )
            {
                bytes.write(buffer, 0, n);
            }
            data = bytes.toByteArray();
            picture = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
        }
        catch (java.io.IOException e)
        {
            throw new IllegalArgumentException("The image cannot be read.", e);
        }
        if (picture == null)
        {
            throw new IllegalArgumentException("The image format is not supported.");
        }
        return imageStream(picture, data);
    }

    /** The image XObject of the picture; data is the file it was read from. */
    private com.aspose.python.pdf.internal.dashing.PdfStream imageStream(java.awt.image.BufferedImage picture, byte[] data)
    {
        int width = picture.getWidth();
        int height = picture.getHeight();
        boolean gray = picture.getColorModel().getNumColorComponents() == 1;
        com.aspose.python.pdf.internal.dashing.PdfStream stream = new com.aspose.python.pdf.internal.dashing.PdfStream(resources);
        stream.set("Type", new com.aspose.python.pdf.internal.dashing.PdfName2("XObject"));
        stream.set("Subtype", new com.aspose.python.pdf.internal.dashing.PdfName2("Image"));
        stream.set("Width", new com.aspose.python.pdf.internal.dashing.PdfNumber(width));
        stream.set("Height", new com.aspose.python.pdf.internal.dashing.PdfNumber(height));
        stream.set("BitsPerComponent", new com.aspose.python.pdf.internal.dashing.PdfNumber(8));
        stream.set("ColorSpace", new com.aspose.python.pdf.internal.dashing.PdfName2(gray ? "DeviceGray" : "DeviceRGB"));
        boolean jpeg = data.length > 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8;
        if (jpeg && !picture.getColorModel().hasAlpha())
        {
            stream.setRawData(data);
            stream.set("Filter", new com.aspose.python.pdf.internal.dashing.PdfName2("DCTDecode"));
            return stream;
        }
        byte[] samples = new byte[width * height * (gray ? 1 : 3)];
        byte[] alpha = picture.getColorModel().hasAlpha() ? new byte[width * height] : null;
        int position = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int argb = picture.getRGB(x, y);
                if (gray)
                {
                    samples[position] = (byte) (argb & 0xFF);
                }
                else
                {
                    samples[position * 3] = (byte) (argb >> 16);
                    samples[position * 3 + 1] = (byte) (argb >> 8);
                    samples[position * 3 + 2] = (byte) argb;
                }
                if (alpha != null)
                {
                    alpha[position] = (byte) (argb >>> 24);
                }
                position++;
            }
        }
        stream.setData(samples, true);
        if (alpha != null)
        {
            com.aspose.python.pdf.internal.dashing.PdfStream mask = new com.aspose.python.pdf.internal.dashing.PdfStream(resources);
            mask.set("Type", new com.aspose.python.pdf.internal.dashing.PdfName2("XObject"));
            mask.set("Subtype", new com.aspose.python.pdf.internal.dashing.PdfName2("Image"));
            mask.set("Width", new com.aspose.python.pdf.internal.dashing.PdfNumber(width));
            mask.set("Height", new com.aspose.python.pdf.internal.dashing.PdfNumber(height));
            mask.set("BitsPerComponent", new com.aspose.python.pdf.internal.dashing.PdfNumber(8));
            mask.set("ColorSpace", new com.aspose.python.pdf.internal.dashing.PdfName2("DeviceGray"));
            mask.setData(alpha, true);
            stream.set("SMask", resources.getRegistry().add(mask));
        }
        return stream;
    }

    /** The name the image stands under in the resources; null when it is not among them. */
    String getImageName(XImage image)
    {
        PdfDictionary xObjects = getXObjects();
        if (xObjects != null)
        {
            for (String key : xObjects.getKeys())
            {
                ContentItem item = xObjects.get(key);
                if (isImage(item) && item.toStream() == image.getEngineImg())
                {
                    return key;
                }
            }
        }
        return null;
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
