package com.aspose.python.pdf.internal.images;

import com.aspose.python.pdf.internal.codec.StreamSource;
import com.aspose.python.pdf.internal.colorspaces.ColorSpace;
import com.aspose.python.pdf.internal.colorspaces.DeviceGrayColorSpace;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.engine.ImageEngine;
import com.aspose.python.pdf.internal.itemindex.GroupAttributes;
import com.aspose.python.pdf.internal.masksources.MaskSource;
import com.aspose.python.pdf.internal.masksources.PatternSource;
import com.aspose.python.pdf.internal.masksources.ShadingSource;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.xobjects.XObject;

/**
 * An image XObject: its size, colour space (DeviceGray for an image mask), whether it is a stencil
 * mask (ImageMask), its filters, and its pixels decoded at its own size (engine.ImageEngine, with
 * the transparency its masks give).
 */
public class ImageXObject extends XObject implements DecodableImage {
    /** The colour components a pixel has. */
    public static final class ColorComponents {
        private final int count;

        ColorComponents(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    /** The transparency group an image is drawn in: its Group dictionary's settings. */
    public static final class GroupInfo {
        private final GroupAttributes groupSettings;

        GroupInfo(GroupAttributes groupSettings) {
            this.groupSettings = groupSettings;
        }

        public GroupAttributes getGroupSettings() {
            return groupSettings;
        }
    }

    /** What the header (SIZ marker) of a JPEG 2000 codestream tells: its component count. */
    public static final class JpxInfo {
        private final int components;

        JpxInfo(int components) {
            this.components = components;
        }

        public int getComponents() {
            return components;
        }
    }

    public ImageXObject(PdfStream stream) {
        super(stream);
    }

    /** A new image of the given size, colour space and bits per component over its unfiltered samples. */
    public ImageXObject(PdfCatalog catalog, int width, int height, ColorSpace colorSpace, int bitsPerComponent, byte[] data) {
        super(new PdfStream(catalog, imageDictionary(catalog, width, height, colorSpace, bitsPerComponent), data));
    }

    private static PdfDictionary imageDictionary(PdfCatalog catalog, int width, int height, ColorSpace colorSpace,
                                                 int bitsPerComponent) {
        PdfDictionary dictionary = new PdfDictionary(catalog);
        dictionary.put("Type", new PdfName2("XObject"));
        dictionary.put("Subtype", new PdfName2("Image"));
        dictionary.put("Width", new PdfNumber(width));
        dictionary.put("Height", new PdfNumber(height));
        dictionary.put("ColorSpace", colorSpace.getDefinition());
        dictionary.put("BitsPerComponent", new PdfNumber(bitsPerComponent));
        return dictionary;
    }

    private int intEntry(String key) {
        ContentItem value = getStream().getDictionary().find(key);
        return value != null && value.toNumber() != null ? value.toNumber().toInt() : 0;
    }

    public Number getWidth() {
        return Integer.valueOf(intEntry("Width"));
    }

    public Number getHeight() {
        return Integer.valueOf(intEntry("Height"));
    }

    public boolean isStencil() {
        ContentItem value = getStream().getDictionary().find("ImageMask");
        return value != null && value.toBoolean() != null && value.toBoolean().getValue();
    }

    public ColorSpace getColorSpace() {
        return isStencil() ? new DeviceGrayColorSpace() : ColorSpace.create(getStream().getDictionary().find("ColorSpace"));
    }

    /**
     * Whether the Filter entry (a name or an array of names) names the filter.
     */
    public boolean hasFilter(String name) {
        ContentItem filter = getStream().getDictionary().find("Filter");
        if (filter == null) {
            return false;
        }
        ContentArray filters = filter.toArray();
        if (filters == null) {
            return filter.toName() != null && name.equals(filter.toName().getName());
        }
        for (ContentItem item : filters) {
            if (item != null && item.toName() != null && name.equals(item.toName().getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The image's mask: its soft mask (SMask, a PatternSource), else its Mask entry: a stream (a
     * stencil mask, a ShadingSource) or an array of colour key ranges (a MaskSource); null when
     * it has none.
     */
    public Object getMaskSource() {
        ContentItem soft = getStream().getDictionary().find("SMask");
        if (soft != null && soft.toStream() != null) {
            ContentItem matte = soft.toStream().getDictionary().find("Matte");
            return new PatternSource(new ImageXObject(soft.toStream()), matte == null ? null : matte.toArray());
        }
        ContentItem mask = getStream().getDictionary().find("Mask");
        if (mask != null && mask.toStream() != null) {
            return new ShadingSource(new ImageXObject(mask.toStream()));
        }
        ContentArray ranges = mask == null ? null : mask.toArray();
        if (ranges == null) {
            return null;
        }
        int[] values = new int[ranges.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = ranges.get(i).toNumber() == null ? 0 : ranges.get(i).toNumber().toInt();
        }
        return new MaskSource(values);
    }

    /** The image's Group dictionary (as an XObject's is read when it is drawn); null when it has none. */
    public GroupInfo getGroupInfo() {
        ContentItem group = getStream().getDictionary().find("Group");
        PdfDictionary settings = group == null ? null : group.toDictionary();
        return settings == null ? null : new GroupInfo(new GroupAttributes(settings));
    }

    public ColorComponents getColorComponents() {
        return new ColorComponents(getChannelCount());
    }

    /**
     * The JPEG 2000 codestream's header (its SIZ marker, 0xFF51, right after the start marker
     * 0xFF4F; in a JP2 file, inside its codestream box); null when the image is no JPXDecode one
     * or no header is found.
     */
    public JpxInfo getJpxInfo() {
        if (!hasFilter("JPXDecode")) {
            return null;
        }
        byte[] data = getStream().getData();
        for (int i = 0; data != null && i + 42 <= data.length; i++) {
            if ((data[i] & 0xFF) == 0xFF && (data[i + 1] & 0xFF) == 0x4F && (data[i + 2] & 0xFF) == 0xFF
                    && (data[i + 3] & 0xFF) == 0x51) {
                // SIZ: marker, Lsiz, Rsiz, eight 4-byte sizes and offsets, then Csiz.
                int at = i + 2 + 2 + 2 + 2 + 32;
                return new JpxInfo((data[at] & 0xFF) << 8 | (data[at + 1] & 0xFF));
            }
        }
        return null;
    }

    /**
     * What the image's data carry besides its colours: the SMaskInData value of a JPEG 2000 image
     * (1 or 2: its soft mask is in the codestream); null when there is none.
     */
    public Integer getExtraData() {
        ContentItem inData = getStream().getDictionary().find("SMaskInData");
        int value = inData != null && inData.toNumber() != null ? inData.toNumber().toInt() : 0;
        return value == 0 ? null : Integer.valueOf(value);
    }

    /** The image the XObject reference stands for: here the XObject is its own defining stream. */
    public DecodableImage getXObjectRef() {
        return this;
    }

    /**
     * Whether the stream holds data.
     */
    public boolean hasRawData() {
        return getStream().getRawData() != null && getStream().getRawData().length > 0;
    }

    /**
     * The image at its own pixel size (96 dpi), keeping the transparency its masks give. An image
     * coding that is not read (JPXDecode, JBIG2Decode) throws ImageFormatException.
     */
    public BitmapImage decodeToBitmap() {
        return new ImageEngine(getStream()).render(96, true);
    }

    /**
     * The data as the filters before the image filter leave them (for JPXDecode, the JPEG 2000
     * codestream).
     */
    @Override
    public StreamSource getStreamSource() {
        return new StreamSource(new MemoryStream(getStream().getData()));
    }

    /**
     * The samples of a pixel: one for a stencil mask, else the colour space's components.
     */
    @Override
    public int getChannelCount() {
        return isStencil() ? 1 : getColorSpace().getComponentCount();
    }
}
