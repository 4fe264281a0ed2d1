package com.aspose.python.pdf.internal.imaging.internal.cdrrender;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.rendersupport.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.render.ContentVisitor;
import com.aspose.python.pdf.internal.imaging.internal.registry.DecoderMap;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.cdr.CdrImage;
import com.aspose.python.pdf.internal.cdr.CdrImageDocument;
import com.aspose.python.pdf.internal.cdr.CdrImagePage;
import com.aspose.python.pdf.internal.elements.CdrPageData;
import com.aspose.python.pdf.internal.elements.GlyphInfo;
import com.aspose.python.pdf.internal.elements.ShapeRecord;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Drives the visitor that matches the CDR data, passing itself so the visitor can read and update
 * offsets, margins, shape and glyph data.
 */
public class CdrImageLoader {
    /// <summary>
    ///     Gets the rendering state used during the CDR loading process.
    /// </summary>
    private final CdrRenderState state = new CdrRenderState();
    /// <summary>
    ///     Gets the page index passed to the render options.
    /// </summary>
    private final int pageCount;
    /// <summary>
    ///     Gets or sets the horizontal offset to apply when rendering elements.
    /// </summary>
    private double offsetX;
    /// <summary>
    ///     Gets or sets the vertical offset to apply when rendering elements.
    /// </summary>
    private double offsetY;
    /// <summary>
    ///     Gets the source CDR page data being processed.
    /// </summary>
    private final CdrPageData source;
    /// <summary>
    ///     Gets or sets the resolution for the CDR image.
    /// </summary>
    private int resolution;
    /// <summary>
    ///     Gets or sets the left margin.
    /// </summary>
    private float marginLeft;
    /// <summary>
    ///     Gets or sets the top margin.
    /// </summary>
    private float marginTop;
    /// <summary>
    ///     Gets or sets the right margin.
    /// </summary>
    private float marginRight;
    /// <summary>
    ///     Gets or sets the bottom margin.
    /// </summary>
    private float marginBottom;
    /// <summary>
    ///     Gets or sets the color table size for the CDR document.
    /// </summary>
    private SizeF colorTable = new SizeF();
    /// <summary>
    ///     Gets or sets a value indicating whether the current node is visible during rendering.
    /// </summary>
    private boolean visible;
    /// <summary>
    ///     Gets or sets the shape information associated with the current rendering node.
    /// </summary>
    private ShapeRecord shape;
    /// <summary>
    ///     Gets or sets the raw flags byte associated with a shape record.
    /// </summary>
    private byte flags;
    /// <summary>
    ///     Gets or sets the map of glyph information by character code.
    /// </summary>
    private SortedMap<Short, GlyphInfo> glyphMap;

    /// <summary>
    ///     Initializes a new instance of the <see cref="CdrImageLoader" /> class.
    /// </summary>
    /// <param name="image">The image to be loaded, which can be a document or a page.</param>
    public CdrImageLoader(CdrImage image) {
        // Only a CdrImageDocument or a CdrImagePage is accepted; any other CdrImage throws
        // ArgumentException before source is stored.
        CdrImageDocument document = TypeChecks.asType(image, CdrImageDocument.class);
        if (document != null) {
            // For a document the page index is 1 when it has more than one page, otherwise 0. For
            // example, 3 pages gives 1 and 1 page gives 0.
            this.pageCount = document.getData().getPageCount() > 1 ? 1 : 0;
        } else {
            CdrImagePage page = TypeChecks.asType(image, CdrImagePage.class);
            if (page == null) {
                throw new ArgumentException("input image is not CdrImage or CdrImagePage");
            }

            // For a page the index is its page number, plus one when the file version exceeds 300 (from
            // version 400 on, page 0 is the master page). For example, page 2 gives 3 in a version 600 file.
            this.pageCount = image.getData().getVersion() > 300 ? page.getPageNumber() + 1
                    : page.getPageNumber();
        }

        this.source = image.getData();
    }

    /// <summary>
    ///     Gets the rendering state used during the CDR loading process.
    /// </summary>
    public final CdrRenderState getState() {
        return state;
    }

    /// <summary>
    ///     Gets or sets the horizontal offset to apply when rendering elements.
    /// </summary>
    public final double getOffsetX() {
        return offsetX;
    }

    public final void setOffsetX(double value) {
        offsetX = value;
    }

    /// <summary>
    ///     Gets or sets the vertical offset to apply when rendering elements.
    /// </summary>
    public final double getOffsetY() {
        return offsetY;
    }

    public final void setOffsetY(double value) {
        offsetY = value;
    }

    /// <summary>
    ///     Gets the source CDR page data being processed.
    /// </summary>
    public final CdrPageData getSource() {
        return source;
    }

    /// <summary>
    ///     Gets or sets the resolution for the CDR image.
    /// </summary>
    public final int getResolution() {
        return resolution;
    }

    public final void setResolution(int value) {
        resolution = value;
    }

    /// <summary>
    ///     Gets or sets the left margin.
    /// </summary>
    public final float getMarginLeft() {
        return marginLeft;
    }

    public final void setMarginLeft(float value) {
        marginLeft = value;
    }

    /// <summary>
    ///     Gets or sets the top margin.
    /// </summary>
    public final float getMarginTop() {
        return marginTop;
    }

    public final void setMarginTop(float value) {
        marginTop = value;
    }

    /// <summary>
    ///     Gets or sets the right margin.
    /// </summary>
    public final float getMarginRight() {
        return marginRight;
    }

    public final void setMarginRight(float value) {
        marginRight = value;
    }

    /// <summary>
    ///     Gets or sets the bottom margin.
    /// </summary>
    public final float getMarginBottom() {
        return marginBottom;
    }

    public final void setMarginBottom(float value) {
        marginBottom = value;
    }

    /// <summary>
    ///     Gets or sets the color table size for the CDR document.
    /// </summary>
    public final SizeF getColorTable() {
        // Both getter and setter go through Clone; a null passed to setColorTable throws
        // NullPointerException.
        return colorTable.Clone();
    }

    public final void setColorTable(SizeF value) {
        this.colorTable = value.Clone();
    }

    /// <summary>
    ///     Gets or sets a value indicating whether the current node is visible during rendering.
    /// </summary>
    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean value) {
        visible = value;
    }

    /// <summary>
    ///     Gets or sets the shape information associated with the current rendering node.
    /// </summary>
    public final ShapeRecord getShape() {
        return shape;
    }

    public final void setShape(ShapeRecord value) {
        shape = value;
    }

    /// <summary>
    ///     Gets or sets the raw flags byte associated with a shape record.
    /// </summary>
    public final byte getFlags() {
        return flags;
    }

    public final void setFlags(byte value) {
        flags = value;
    }

    /// <summary>
    ///     Gets or sets the map of glyph information by character code.
    /// </summary>
    public final SortedMap<Short, GlyphInfo> getGlyphMap() {
        // This may be the source's own map, since buildGlyphMap can reuse it, so changes made
        // through it reach the source data.
        return glyphMap;
    }

    public final void setGlyphMap(SortedMap<Short, GlyphInfo> value) {
        this.glyphMap = value;
    }

    /// <summary>
    ///     Renders the CDR page data onto the target rendering surface.
    /// </summary>
    public final void render() {
        // The document root has no visitor of its own: DecoderMap gives the no-op visitor, which
        // walks the pages (ConditionalRenderer draws the one the options name).
        ContentVisitor visitor = DecoderMap.find(source);
        if (visitor == null) {
            return;
        }

        // The glyph map is built before traversal, so it is already set when the visitor runs.
        buildGlyphMap();

        RenderOptions renderOptions = new RenderOptions();
        renderOptions.setPageIndex(this.pageCount);

        visitor.traverse(this, source, renderOptions);
    }

    /// <summary>
    ///     Builds the glyph map from the source data, handling missing entries by sequential fill.
    /// </summary>
    private void buildGlyphMap() {
        // When every key in keyOrder is present, the source map is reused as is, and an empty
        // keyOrder also takes that path. Otherwise a new map pairs keys in keyOrder sequence with
        // source values in ascending-key order, position by position. Once values run out, the
        // last one repeats, and with an empty source map every key maps to null. For example, keys
        // [5,7,9] with source {5:A, 8:B} give {5:A, 7:B, 9:B}. A key listed twice keeps the later
        // value.
        ObjectList keyOrder = source.getClipIds();

        boolean needsBuilding = false;
        SortedMap<Short, GlyphInfo> map = source.getGroups();

        for (int i = 0, n = keyOrder.size(); i < n; i++) {
            if (!map.containsKey(keyOrder.get_Item(i))) {
                needsBuilding = true;
                break;
            }
        }

        if (!needsBuilding) {
            this.glyphMap = source.getGroups();
            return;
        }

        glyphMap = new TreeMap<Short, GlyphInfo>();

        Iterator
                sourceIterator = source.getGroups().values().iterator();
        GlyphInfo current = null;
        Iterator keyIterator = keyOrder.iterator();
        while (keyIterator.hasNext()) {
            Short key = (Short) keyIterator.next();
            if (sourceIterator.hasNext()) {
                current = (GlyphInfo) sourceIterator.next();
            }
            glyphMap.put(key, current);
        }
    }
}
