package com.aspose.python.pdf.internal.patterns;

import com.aspose.python.pdf.internal.colorspace.CmykValue;
import com.aspose.python.pdf.internal.colorspace.ColorValue;
import com.aspose.python.pdf.internal.colorspace.GrayValue;
import com.aspose.python.pdf.internal.colorspace.RgbValue;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * The Shading dictionary of a shading pattern (PatternType 2).
 */
public class PdfShading {
    private final PdfDictionary dictionary;

    public PdfShading(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    /**
     * The colour the shading starts with: the C0 of its exponential function (FunctionType 2; of
     * the first function a stitching function (3) joins), as gray, RGB or CMYK by its number of
     * components. Null for a shading whose start colour its functions do not give (sampled or
     * PostScript functions, meshes without a function) or of another number of components.
     */
    public ColorValue getColorValue() {
        ContentItem function = dictionary.find("Function");
        if (function != null && function.isArray() && function.toArray().size() > 0) {
            function = function.toArray().get(0);
        }
        PdfDictionary f = function == null ? null : function.toDictionary();
        while (f != null && numberOf(f, "FunctionType") == 3) {
            ContentItem parts = f.find("Functions");
            f = parts != null && parts.isArray() && parts.toArray().size() > 0 ? parts.toArray().get(0).toDictionary() : null;
        }
        if (f == null || numberOf(f, "FunctionType") != 2) {
            return null;
        }
        ContentItem c0 = f.find("C0");
        double[] c;
        if (c0 == null) {
            c = new double[] { 0 };
        } else {
            ContentArray array = c0.toArray();
            c = new double[array.size()];
            for (int i = 0; i < c.length; i++) {
                c[i] = array.get(i).toNumber().toDouble();
            }
        }
        switch (c.length) {
            case 1:
                return new GrayValue(c[0]);
            case 3:
                return new RgbValue(c[0], c[1], c[2]);
            case 4:
                return new CmykValue(c[0], c[1], c[2], c[3]);
            default:
                return null;
        }
    }

    private static int numberOf(PdfDictionary d, String key) {
        ContentItem item = d.find(key);
        return item != null && item.isNumber() ? item.toNumber().toInt() : -1;
    }
}
