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
    /** The page or form whose contents draw the images; null when not known. */
    private final com.aspose.python.pdf.internal.apsconvert.ResourceOwner holder;
    /** The document the images belong to; null when not known. */
    private final Object document;

    XImageCollection(PdfDictionary resources, com.aspose.python.pdf.internal.apsconvert.ResourceOwner holder, Object document)
    {
        this.resources = resources;
        this.holder = holder;
        this.document = document;
    }

    /** The operators of the page or form the images are resources of; null when not known. */
    OperatorCollection getContents()
    {
        return holder == null ? null : holder.getContents();
    }

    /** The document the images belong to; null when not known. */
    Object getDocument()
    {
        return document;
    }

    /**
     * Puts the image under its name (its Name entry) in the resources, taking it from any key it
     * stood under before (a rename).
     */
    void register(XImage image)
    {
        String old = getImageName(image);
        if (old != null)
        {
            getXObjects().remove(old);
        }
        PdfDictionary xObjects = getXObjects();
        if (xObjects == null)
        {
            xObjects = new PdfDictionary(resources);
            resources.set("XObject", xObjects);
        }
        xObjects.set(image.getName(), image.getImageObject() != null ? image.getImageObject() : image.getEngineImg());
    }

    /** The state of one stencil mask addition (addStreamMask); nothing of it is read back. */
    static final class MaskContext
    {
    }

    /**
     * Fills mask as the stencil mask (ImageMask, 1 bit) of the picture the stream holds: a pixel
     * whose luminance is 128 or more is 1, which masks the image out where the mask is laid.
     */
    static void addStreamMask(com.aspose.python.pdf.internal.ms.System.IO.Stream stream,
            com.aspose.python.pdf.internal.dashing.PdfCatalog catalog, MaskContext context,
            com.aspose.python.pdf.internal.dashing.PdfStream mask)
    {
        XImageCollection images = new XImageCollection(new PdfDictionary(catalog), null, null);
        com.aspose.python.pdf.internal.dashing.PdfStream bilevel = images.readImage(stream.toInputStream(), 0, true);
        for (String key : new String[] { "Type", "Subtype", "Width", "Height", "BitsPerComponent" })
        {
            mask.set(key, bilevel.getDictionary().find(key));
        }
        mask.set("ImageMask", new com.aspose.python.pdf.internal.dashing.PdfBoolean(true));
        mask.setData(bilevel.getData(), true);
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
        return add(image, 0, false);
    }

    /**
     * Puts the image into the resources as add(InputStream) does; frame picks the image of a
     * multi-image file (a TIFF page, from 0), and blackWhite stores it as a 1-bit gray image
     * (each pixel black or white by its luminance).
     */
    String add(java.io.InputStream image, int frame, boolean blackWhite)
    {
        com.aspose.python.pdf.internal.dashing.PdfStream stream = readImage(image, frame, blackWhite);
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
        stream.set("Name", new com.aspose.python.pdf.internal.dashing.PdfName2(name));
        xObjects.set(name, resources.getRegistry().add(stream));
        return name;
    }

    /**
     * Puts the image a paragraph or field draws into the resources (see add(InputStream)): its
     * decoded image when it has one, else its stream; returns the name.
     */
    public String addImageSource(com.aspose.python.pdf.internal.apsconvert.RenderSettings source)
    {
        com.aspose.python.pdf.internal.ms.System.IO.Stream data = source.getStream();
        if (source.getRasterImage() != null)
        {
            data = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
            source.getRasterImage().saveTo(data, com.aspose.python.pdf.internal.imaging4.ImageFormat2.png());
            data.setPosition(0L);
        }
        return add(data.toInputStream(), 0, source.isBlackWhite());
    }

    public String add(com.aspose.python.pdf.internal.ms.System.IO.Stream image)
    {
        return add(image.toInputStream());
    }

    /** Puts the image the stream holds in place of the image at the index (from 1), under the same name. */
    public void replace(int index, com.aspose.python.pdf.internal.ms.System.IO.Stream image)
    {
        String name = nameAt(index);
        com.aspose.python.pdf.internal.dashing.PdfStream stream = readImage(image.toInputStream(), 0, false);
        stream.set("Name", new com.aspose.python.pdf.internal.dashing.PdfName2(name));
        getXObjects().set(name, resources.getRegistry().add(stream));
    }

    /** The image XObject of the image (of the frame, from 0) the stream holds. */
    private com.aspose.python.pdf.internal.dashing.PdfStream readImage(java.io.InputStream image, int frame, boolean blackWhite)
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
            picture = null;
            javax.imageio.stream.ImageInputStream input = javax.imageio.ImageIO.createImageInputStream(new java.io.ByteArrayInputStream(data));
            java.util.Iterator<javax.imageio.ImageReader> readers = javax.imageio.ImageIO.getImageReaders(input);
            if (readers.hasNext())
            {
                javax.imageio.ImageReader reader = readers.next();
                try
                {
                    reader.setInput(input);
                    picture = reader.read(frame);
                }
                finally
                {
                    reader.dispose();
                    input.close();
                }
            }
            else
            {
                input.close();
            }
        }
        catch (java.io.IOException e)
        {
            throw new IllegalArgumentException("The image cannot be read.", e);
        }
        if (picture == null)
        {
            throw new IllegalArgumentException("The image format is not supported.");
        }
        return blackWhite ? bilevelStream(picture) : imageStream(picture, data);
    }

    /** A 1-bit DeviceGray image XObject of the picture: a pixel is white when its luminance is 128 or more. */
    private com.aspose.python.pdf.internal.dashing.PdfStream bilevelStream(java.awt.image.BufferedImage picture)
    {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int rowLength = (width + 7) / 8;
        byte[] samples = new byte[rowLength * height];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int rgb = picture.getRGB(x, y);
                int luminance = (299 * ((rgb >> 16) & 0xFF) + 587 * ((rgb >> 8) & 0xFF) + 114 * (rgb & 0xFF)) / 1000;
                if (luminance >= 128)
                {
                    samples[y * rowLength + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        com.aspose.python.pdf.internal.dashing.PdfStream stream = new com.aspose.python.pdf.internal.dashing.PdfStream(resources);
        stream.set("Type", new com.aspose.python.pdf.internal.dashing.PdfName2("XObject"));
        stream.set("Subtype", new com.aspose.python.pdf.internal.dashing.PdfName2("Image"));
        stream.set("Width", new com.aspose.python.pdf.internal.dashing.PdfNumber(width));
        stream.set("Height", new com.aspose.python.pdf.internal.dashing.PdfNumber(height));
        stream.set("BitsPerComponent", new com.aspose.python.pdf.internal.dashing.PdfNumber(1));
        stream.set("ColorSpace", new com.aspose.python.pdf.internal.dashing.PdfName2("DeviceGray"));
        stream.setData(samples, true);
        return stream;
    }

    /** The image XObject of the picture; data is the file it was read from. */
    private com.aspose.python.pdf.internal.dashing.PdfStream imageStream(java.awt.image.BufferedImage picture, byte[] data)
    {
        int width = picture.getWidth();
        int height = picture.getHeight();
        boolean gray = picture.getColorModel().getNumColorComponents() == 1;
        boolean cmyk = picture.getColorModel().getNumColorComponents() == 4;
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
            if (cmyk)
            {
                stream.set("ColorSpace", new com.aspose.python.pdf.internal.dashing.PdfName2("DeviceCMYK"));
            }
            if (cmyk && hasAdobeMarker(data))
            {
                // an Adobe CMYK JPEG stores its inks inverted
                com.aspose.python.pdf.internal.dashing.PdfArray decode = new com.aspose.python.pdf.internal.dashing.PdfArray(resources);
                for (int i = 0; i < 8; i++)
                {
                    decode.add(new com.aspose.python.pdf.internal.dashing.PdfNumber(1 - i % 2));
                }
                stream.set("Decode", decode);
            }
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
                    // the raster's own gray: getRGB has turned it into sRGB
                    samples[position] = (byte) (picture.getRaster().getSample(x, y, 0) * 255 / ((1 << picture.getColorModel().getComponentSize(0)) - 1));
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

    /** Whether the JPEG's header holds an Adobe (APP14) segment. */
    private static boolean hasAdobeMarker(byte[] data)
    {
        for (int i = 2; i + 9 < data.length && (data[i] & 0xFF) == 0xFF && (data[i + 1] & 0xFF) != 0xDA; )
        {
            if ((data[i + 1] & 0xFF) == 0xEE && new String(data, i + 4, 5, java.nio.charset.StandardCharsets.ISO_8859_1).equals("Adobe"))
            {
                return true;
            }
            i += 2 + ((data[i + 2] & 0xFF) << 8 | (data[i + 3] & 0xFF));
        }
        return false;
    }

    /** The Width and Height of the image under the name (0 when it has none). */
    double[] sizeOf(String name)
    {
        ContentItem image = getXObjects().get(name);
        ContentItem width = image.toStream().getDictionary().find("Width");
        ContentItem height = image.toStream().getDictionary().find("Height");
        return new double[] { width == null ? 0 : width.toNumber().getDouble(), height == null ? 0 : height.toNumber().getDouble() };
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

    /** Takes the image under the name out of the resources, and out of the contents that paint it. */
    public void delete(String name)
    {
        PdfDictionary xObjects = getXObjects();
        if (xObjects != null && name != null && isImage(xObjects.get(name)))
        {
            xObjects.remove(name);
            // The contents no longer paint the image they could not find.
            if (getContents() != null)
            {
                Page.removeObjectReferences(getContents(), name);
            }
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
