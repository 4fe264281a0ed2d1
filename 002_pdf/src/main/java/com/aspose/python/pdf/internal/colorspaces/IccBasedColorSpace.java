package com.aspose.python.pdf.internal.colorspaces;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfStream;

/**
 * The ICCBased colour space ([/ICCBased stream]): an ICC profile in a stream, whose dictionary gives
 * the number of components (N), their ranges (Range) and the space to use instead (Alternate).
 */
public class IccBasedColorSpace extends ColorSpace {
    private final PdfStream profile;

    public IccBasedColorSpace(PdfStream profile, PdfName2 name) {
        super(definition(profile), name);
        this.profile = profile;
    }

    private static ContentItem definition(PdfStream profile) {
        PdfArray array = new PdfArray(profile);
        array.add(new PdfName2("ICCBased"));
        if (profile != null) {
            array.add(profile.getOwner() != null ? profile.getOwner() : profile);
        }
        return array;
    }

    @Override
    public int getType() {
        return ColorSpaceKind.ICC_BASED;
    }

    /** N of the profile's dictionary; 3 when it is missing. */
    @Override
    public int getComponentCount() {
        ContentItem n = profile == null ? null : profile.getDictionary().find("N");
        return n != null && n.isNumber() ? n.toNumber().toInt() : 3;
    }

    /** The ranges of the components (min max per component): Range, else 0 to 1 each. */
    public double[] getRange() {
        int count = getComponentCount();
        double[] range = new double[count * 2];
        for (int i = 0; i < count; i++) {
            range[2 * i + 1] = 1;
        }
        ContentItem given = profile == null ? null : profile.getDictionary().find("Range");
        if (given != null && given.isArray()) {
            for (int i = 0; i < range.length && i < given.toArray().size(); i++) {
                ContentItem value = entry(given.toArray(), i);
                if (value != null && value.isNumber()) {
                    range[i] = value.toNumber().toDouble();
                }
            }
        }
        return range;
    }
}
