package com.aspose.python.pdf.internal.inlineimages;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.xobject2.XObjectDoOperator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/** The inline image's data (ID): the entries of its dictionary (keys and values) as operands, and the image data that follows the operator. */
public class IdCommand extends Command {
    public IdCommand() {
        super("ID");
    }

    private byte[] data = new byte[0];

    /** The image data, as it stands between ID and EI. */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    /** The data length the dictionary gives (L or Length); 0 when it gives none. */
    public long getLength() {
        ContentItem value = getEntry("L", "Length");
        return value != null && value.isNumber() ? value.toNumber().toLong() : 0L;
    }

    /** The filter entry (F or Filter); null for unfiltered data. */
    public ContentItem getFilter() {
        return getEntry("F", "Filter");
    }

    /**
     * The colour components a pixel has (as content2.ContentParser counts them): 1 for an image mask
     * or an indexed or gray colour space, 3 for RGB, 4 for CMYK; 0 when unset or named in the
     * resources (not known here).
     */
    public int getComponents() {
        ContentItem mask = getEntry("IM", "ImageMask");
        if (mask != null && mask.isBoolean() && mask.toBoolean().getValue()) {
            return 1;
        }
        ContentItem space = getEntry("CS", "ColorSpace");
        if (space == null) {
            return 0;
        }
        if (space.isArray()) {
            ContentItem family = space.toArray().size() > 0 ? space.toArray().get(0) : null;
            return family != null && family.isName()
                    && ("I".equals(family.toName().getName()) || "Indexed".equals(family.toName().getName())) ? 1 : 0;
        }
        switch (space.isName() ? space.toName().getName() : "") {
            case "G":
            case "DeviceGray":
            case "CalGray":
            case "I":
            case "Indexed":
                return 1;
            case "RGB":
            case "DeviceRGB":
            case "CalRGB":
                return 3;
            case "CMYK":
            case "DeviceCMYK":
                return 4;
            default:
                return 0;
        }
    }

    /** BPC or BitsPerComponent; 1 for an image mask; 0 when unset. */
    public int getBitsPerComponent() {
        ContentItem mask = getEntry("IM", "ImageMask");
        if (mask != null && mask.isBoolean() && mask.toBoolean().getValue()) {
            return 1;
        }
        ContentItem value = getEntry("BPC", "BitsPerComponent");
        return value != null && value.isNumber() ? value.toNumber().toInt() : 0;
    }

    /** W or Width; 0 when unset. */
    public int getWidth() {
        ContentItem value = getEntry("W", "Width");
        return value != null && value.isNumber() ? value.toNumber().toInt() : 0;
    }

    /** H or Height; 0 when unset. */
    public int getHeight() {
        ContentItem value = getEntry("H", "Height");
        return value != null && value.isNumber() ? value.toNumber().toInt() : 0;
    }

    /** The value of the entry under the abbreviated or the full key (the operands are key, value pairs); null when absent. */
    private ContentItem getEntry(String shortKey, String key) {
        GenericList<ContentItem> operands = getOperands();
        for (int i = 0; i + 1 < operands.size(); i += 2) {
            ContentItem name = operands.get_Item(i);
            if (name.isName() && (shortKey.equals(name.toName().getName()) || key.equals(name.toName().getName()))) {
                return operands.get_Item(i + 1);
            }
        }
        return null;
    }

    /**
     * Draws the image as an image XObject of the same entries and data is drawn (Do): the abbreviated
     * keys and colour space names spelled out, a colour space named otherwise taken from the
     * ColorSpace resources in force.
     */
    public void draw(PageContext context) {
        PdfDictionary dictionary = new PdfDictionary(context.getResources());
        dictionary.set("Type", new PdfName2("XObject"));
        dictionary.set("Subtype", new PdfName2("Image"));
        GenericList<ContentItem> operands = getOperands();
        for (int i = 0; i + 1 < operands.size(); i += 2) {
            if (!operands.get_Item(i).isName()) {
                continue;
            }
            String key = operands.get_Item(i).toName().getName();
            int at = java.util.Arrays.asList(SHORT_KEYS).indexOf(key);
            key = at < 0 ? key : KEYS[at];
            ContentItem value = operands.get_Item(i + 1);
            if (key.equals("ColorSpace") && value.isName()) {
                String name = value.toName().getName();
                int family = java.util.Arrays.asList(SHORT_SPACES).indexOf(name);
                PdfDictionary spaces = context.getResources().getResources().getColorSpaces();
                ContentItem named = spaces == null ? null : spaces.find(name);
                value = family >= 0 ? new PdfName2(SPACES[family]) : named != null ? named : value;
            }
            dictionary.set(key, value);
        }
        new XObjectDoOperator("ID", new PdfStream(context.getResources(), dictionary, data)).execute(context);
    }

    private static final String[] SHORT_KEYS = {"W", "H", "BPC", "CS", "D", "DP", "F", "IM", "I", "L"};
    private static final String[] KEYS = {"Width", "Height", "BitsPerComponent", "ColorSpace", "Decode", "DecodeParms",
            "Filter", "ImageMask", "Interpolate", "Length"};
    private static final String[] SHORT_SPACES = {"G", "RGB", "CMYK", "I"};
    private static final String[] SPACES = {"DeviceGray", "DeviceRGB", "DeviceCMYK", "Indexed"};

    /** The entries, the operator and, after one white-space character, the data (one char a byte). */
    @Override
    public String toString() {
        return super.toString() + "\n" + new String(data, java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
