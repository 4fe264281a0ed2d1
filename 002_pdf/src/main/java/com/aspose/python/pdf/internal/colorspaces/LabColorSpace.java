package com.aspose.python.pdf.internal.colorspaces;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/** The Lab colour space ([/Lab dictionary]): L from 0 to 100, a and b within the dictionary's Range. */
public class LabColorSpace extends ColorSpace {
    public LabColorSpace(ContentArray parms, PdfName2 name) {
        super(parms, name);
    }

    @Override
    public int getType() {
        return ColorSpaceKind.LAB;
    }

    @Override
    public int getComponentCount() {
        return 3;
    }

    /** The ranges of a and b (amin amax bmin bmax): the dictionary's Range, else -100 to 100. */
    public double[] getRange() {
        double[] range = {-100, 100, -100, 100};
        ContentItem parms = entry((ContentArray) getDefinition(), 1);
        ContentItem given = parms == null || parms.toDictionary() == null ? null
                : parms.toDictionary().find("Range");
        if (given != null && given.isArray() && given.toArray().size() >= 4) {
            for (int i = 0; i < 4; i++) {
                ContentItem value = entry(given.toArray(), i);
                if (value != null && value.isNumber()) {
                    range[i] = value.toNumber().toDouble();
                }
            }
        }
        return range;
    }
}
