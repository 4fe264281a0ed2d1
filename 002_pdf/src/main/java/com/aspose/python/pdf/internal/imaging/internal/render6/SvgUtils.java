/*
 * Helpers that rasterize an SVG document into a page element through SvgRenderer, draw such a page
 * onto a raster image through PageDrawer, and read or rewrite the width and height of the first
 * "svg" element below the root. getSvgSize and scaleSvgSize go together. The first reads the
 * current pixel size. The second writes a new size as "px" values and multiplies the document
 * transform by the ratio of new to original size, so content is drawn at the new size.
 */
package com.aspose.python.pdf.internal.imaging.internal.render6;

import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.paint.AffineMatrix;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.svg.SvgDocument;
import com.aspose.python.pdf.internal.imaging.internal.svg.SvgElement;
import com.aspose.python.pdf.internal.imaging.internal.svgrender.SvgRenderer;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.rendering.PageRenderOptions;

public final class SvgUtils {
    public static final String WIDTH_ATTRIBUTE = "width";
    public static final String HEIGHT_ATTRIBUTE = "height";
    public static final String PIXEL_UNIT = "px";

    /**
     * The renderer is disposed in the finally block, whether rendering succeeds or throws.
     */
    public static PageElement rasterize(SvgDocument svgDocument, int width, int height) {
        SvgRenderer createSVGRenderer = new SvgRenderer();
        try {
            return createSVGRenderer.render(svgDocument, new FormSource(width, height));
        } finally {
            createSVGRenderer.dispose();
        }
    }

    public static void renderPage(PageElement pageElement, RasterImage rasterImage, PageRenderOptions pageRenderOptions) {
        PageDrawer.drawPage(pageElement, rasterImage, pageRenderOptions);
    }

    /**
     * Returns (0, 0) when no "svg" element exists below the root, and 0 for either attribute that
     * is missing.
     */
    public static Size2 getSvgSize(SvgDocument svgDocument) {
        float width = 0.0f;
        float height = 0.0f;
        String numberDecimalSeparator = Culture.getCurrent().getNumberFormat().getDecimalSeparator();
        SvgElement findSvgElement = findSvgElement(svgDocument.getRoot(), "svg");
        if (findSvgElement != null) {
            ObjectHashtable attributes = findSvgElement.getAttributes();
            if (attributes.containsKey("width")) {
                // Swaps "." for the current culture's decimal separator and strips "px", then
                // parses with that culture. With a "." separator, "12.6px" becomes "12.6", parses
                // to 12.6 and is rounded to 13. With a "," separator it becomes "12,6" and yields
                // the same number.
                String replace = StringHelper.replace(StringHelper.replace(attributes.get("width").toString(), ".", numberDecimalSeparator), "px", "");
                float[] fArr = new float[]{0.0f};
                FloatChecks.tryParse(replace, 164, Culture.getCurrent(), fArr);
                width = fArr[0];
            }
            if (attributes.containsKey("height")) {
                String replace2 = StringHelper.replace(StringHelper.replace(attributes.get("height").toString(), ".", numberDecimalSeparator), "px", "");
                float[] fArr2 = new float[]{0.0f};
                FloatChecks.tryParse(replace2, 164, Culture.getCurrent(), fArr2);
                height = fArr2[0];
            }
        }
        return new Size2(TypeChecks.toInt(MathUtils.round(width)), TypeChecks.toInt(MathUtils.round(height)));
    }

    /**
     * Width and height are written as integer pixel strings, replacing existing attributes or
     * adding missing ones.
     */
    public static void scaleSvgSize(SvgDocument svgDocument, int width, int height, int originalWidth, int originalHeight) {
        SvgElement findSvgElement = findSvgElement(svgDocument.getRoot(), "svg");
        if (findSvgElement != null) {
            if (findSvgElement.getAttributes().containsKey("width")) {
                findSvgElement.getAttributes().set("width", StringHelper.concat(new String[]{IntFormatter.format(width), "px"}));
            } else {
                findSvgElement.getAttributes().add("width", StringHelper.concat(new String[]{IntFormatter.format(width), "px"}));
            }
            if (findSvgElement.getAttributes().containsKey("height")) {
                findSvgElement.getAttributes().set("height", StringHelper.concat(new String[]{IntFormatter.format(height), "px"}));
            } else {
                findSvgElement.getAttributes().add("height", StringHelper.concat(new String[]{IntFormatter.format(height), "px"}));
            }
        }
        // The ratio uses float division. For example, a new width of 200 against an original of
        // 100 gives a factor of 2, and a height of 50 against 100 gives 0.5.
        float scaleX = width * 1.0f / originalWidth;
        float scaleY = height * 1.0f / originalHeight;
        // A missing document transform starts as a new AffineMatrix. The scale is applied, and the
        // transform set, even when no "svg" element was found, so the two steps can apply
        // independently.
        AffineMatrix transform = svgDocument.getTransform();
        if (transform == null) {
            transform = new AffineMatrix();
        }
        transform.scale(scaleX, scaleY, 1);
        svgDocument.setTransform(transform);
    }

    // Depth-first search for the first descendant element with the given name, ignoring case.
    private static SvgElement findSvgElement(SvgElement parent, String name) {
        // Lower-cases the name once; the recursive call passes the lower-cased name, so each level
        // compares against it.
        String lowerCase = StringHelper.lowerCase(name);
        int size = parent.children.size();
        for (int i = 0; i < size; i++) {
            SvgElement child = TypeChecks.asInstance(parent.children.get_Item(Integer.valueOf(i)), SvgElement.class);
            if (child != null) {
                if (StringHelper.equals(StringHelper.lowerCase(child.name), lowerCase)) {
                    return child;
                }
                SvgElement findSvgElement = findSvgElement(child, lowerCase);
                if (findSvgElement != null) {
                    return findSvgElement;
                }
            }
        }
        return null;
    }

    private SvgUtils() {
    }
}
