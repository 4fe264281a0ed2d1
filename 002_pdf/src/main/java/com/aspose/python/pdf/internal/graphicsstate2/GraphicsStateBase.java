/*
 * Holds the drawing state that graphics-state implementations share: paints, colour space, line
 * style, current point, clip settings, text transforms, halftone and image settings, plus the
 * generic source, pending items and container that subclasses manage. Several setters keep
 * attributeSet in step with their values. They raise a flag when a text property leaves its
 * default, and they toggle the Pen flag from the ratio of font size to line width. copyTo copies
 * the fields into another state, and subclasses build clone on it. setLineWidth (for widths other
 * than 0 and 1) and setStrokePaint (for non-null paints) read font, so font must be set before
 * them.
 */
package com.aspose.python.pdf.internal.graphicsstate2;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * S is the shape being built, C a ShapeContainer that receives committed shapes, and G the pending
 * item type. GraphicsState fixes these to PathDocument, ClipRegion and TextGlyph.
 */
public abstract class GraphicsStateBase<S, C extends com.aspose.python.pdf.internal.pcl.document.ShapeContainer, G> {

    /**
     * This is the font-size-to-line-width ratio at or above which the Pen flag is raised. With
     * size 20 and width 2 the ratio is 10, which is enough to raise it. The field is public and
     * static, so a change applies to every state at once.
     */
    public static int penThreshold = 10;

    protected com.aspose.python.pdf.internal.pcl.document.FontResource fillPaint;

    protected com.aspose.python.pdf.internal.pcl.document.FontResource strokePaint;

    protected com.aspose.python.pdf.internal.pcl.document.PclObjectType colorSpace;

    protected com.aspose.python.pdf.internal.hpgl3.OpCodes fillMode;


    protected com.aspose.python.pdf.internal.hpgl3.LineCap lineCap;

    protected com.aspose.python.pdf.internal.hpgl3.LineJoin lineJoin;

    protected float miterLimit;

    protected com.aspose.python.pdf.internal.hpgl3.PathData dashPattern;

    protected float lineWidth;

    protected com.aspose.python.pdf.internal.imaging9.Halftone halftone;

    protected int penMode;

    protected Point2D.Float currentPoint;

    protected com.aspose.python.pdf.internal.graphics.FontSettings fontSettings;

    protected ColorLookup indexedLookup;

    protected int blendMode;

    protected boolean antiAlias;

    protected Point2D.Float lineOrigin;

    protected Map<Integer, com.aspose.python.pdf.internal.imaging.internal.metafile.ResourceEntry> resourceMap;

    protected boolean clipEnabled;

    protected int clipLevel;

    protected ClipPath clipPath;

    /**
     * The shape under construction. Subclasses define what counts as empty through isSourceEmpty.
     */
    protected S source;

    /**
     * Items waiting for flushItems to add them to the container. The list starts empty.
     */
    protected List<G> items;

    /**
     * Receives committed shapes and flushed items. It stays null until a subclass assigns one.
     */
    protected C container;

    protected com.aspose.python.pdf.internal.hpgl3.OpCodes fillRule;


    protected com.aspose.python.pdf.internal.pcl.document.PaintStyle font;

    /**
     * The character transform values. Their setters keep the CharAngle, CharScaleX/Y, CharShearX/Y
     * and CharBold flags in step.
     */
    protected float charAngle;

    protected Point2D.Float charScale;

    protected Point2D.Float charShear;

    protected Orientation textOrientation;

    protected float charBold;

    protected com.aspose.python.pdf.internal.imaging9.PixelMode colorIndexMode;

    protected com.aspose.python.pdf.internal.imaging9.BitDepth bitDepth;

    protected Point2D.Float imageOffset;


    /**
     * Bit flags that track which text and pen properties the setters have marked. hasAttributes
     * reads them.
     */
    protected com.aspose.python.pdf.internal.flags.FlagSet attributeSet;

    protected com.aspose.python.pdf.internal.imaging9.ColorMatching colorMatching;

    protected com.aspose.python.pdf.internal.imaging9.RenderMode renderMode;

    protected LpiSetting highLpi;

    protected LpiSetting mediumLpi;

    protected LpiSetting lowLpi;

    /**
     * The defaults match what the flags assume: line width 1, angle 0, scale (1, 1), shear (0, 0)
     * and bold 0, with a FlagSet of 0. strokePaint, font, fontSettings, dashPattern, halftone,
     * lineOrigin and imageOffset stay null.
     */
    public GraphicsStateBase() {
        super();


        this.fillPaint = new com.aspose.python.pdf.internal.pcl.document.FontResource(0, 0, 0);
        this.colorSpace = com.aspose.python.pdf.internal.pcl.document.PclObjectType.RGB;
        this.lineCap = com.aspose.python.pdf.internal.hpgl3.LineCap.BUTT;
        this.lineJoin = com.aspose.python.pdf.internal.hpgl3.LineJoin.MITERED;
        this.lineWidth = 1;
        this.currentPoint = new Point2D.Float(0, 0);
        this.antiAlias = true;
        this.resourceMap = new HashMap<>();
        this.clipPath = new ClipPath();
        this.items = new ArrayList<>();
        this.fillRule = com.aspose.python.pdf.internal.hpgl3.OpCodes.winding;

        this.charAngle = 0.0f;
        this.charScale = new Point2D.Float(1.0f, 1.0f);
        this.charShear = new Point2D.Float(0.0f, 0.0f);
        this.textOrientation = Orientation.Horizontal;

        this.bitDepth = com.aspose.python.pdf.internal.imaging9.BitDepth.e8BIT;
        this.attributeSet = new com.aspose.python.pdf.internal.flags.FlagSet(0);
        this.colorMatching = com.aspose.python.pdf.internal.imaging9.ColorMatching.SCREEN_MATCH;
        this.renderMode = com.aspose.python.pdf.internal.imaging9.RenderMode.Normal;
        this.highLpi = new LpiSetting(com.aspose.python.pdf.internal.imaging9.LpiLevel.HIGH_LPI,
                com.aspose.python.pdf.internal.imaging9.BlackMode.TonerBlack);

        this.mediumLpi = new LpiSetting(com.aspose.python.pdf.internal.imaging9.LpiLevel.MEDIUM_LPI,
                com.aspose.python.pdf.internal.imaging9.BlackMode.TonerBlack);
        this.lowLpi = new LpiSetting(com.aspose.python.pdf.internal.imaging9.LpiLevel.LOW_LPI,
                com.aspose.python.pdf.internal.imaging9.BlackMode.ProcessBlack);
    }

    /**
     * Replaces the container with a fresh, empty one.
     */
    public abstract void resetContainer();

    /**
     * Drops the source and empties the pending items.
     */
    public abstract void clearSource();

    /**
     * GraphicsState reports true when there is no source or the source holds no shapes.
     */
    public abstract boolean isSourceEmpty();

    /**
     * Builds a new source from the container's contents and stores it with setSource.
     */
    public abstract void commitContainer();

    /**
     * Adds a copy of the current source to the container. The source must be non-null.
     */
    public abstract void appendSource();

    /**
     * Adds the pending items to the container, creating the container first if it is null.
     */
    public abstract void flushItems();

    /**
     * Implementations create an instance of their own type, call copyTo, and then copy source and
     * container themselves.
     */
    @Override
    public abstract Object clone();

    /**
     * Overwrites the target's fields with this state's values. Paints, font settings, lookup, clip
     * path and font are cloned or copied, and the current point and line origin are rebuilt.
     * Enums, numbers and the other references are assigned directly. For a null field guarded by
     * an if, the target keeps its own value instead of becoming null. source, items and container
     * are not touched.
     */
    public void copyTo(GraphicsStateBase<S, C, G> target) {

        if (this.fillPaint != null)
            target.fillPaint = (com.aspose.python.pdf.internal.pcl.document.FontResource) this.fillPaint.clone();

        if (this.strokePaint != null)
            target.strokePaint = (com.aspose.python.pdf.internal.pcl.document.FontResource) this.strokePaint.clone();

        target.colorSpace = this.colorSpace;
        target.fillMode = this.fillMode;
        target.lineCap = this.lineCap;
        target.lineJoin = this.lineJoin;
        target.miterLimit = this.miterLimit;
        target.dashPattern = this.dashPattern;
        target.lineWidth = this.lineWidth;
        target.halftone = this.halftone;
        target.penMode = this.penMode;

        // A fresh Point2D means moving the current point in one state leaves the other state's
        // point where it was.
        if (this.currentPoint != null)
            target.currentPoint = new Point2D.Float(this.currentPoint.x, this.currentPoint.y);

        if (this.fontSettings != null)
            target.fontSettings = (com.aspose.python.pdf.internal.graphics.FontSettings) this.fontSettings.clone();

        if (this.indexedLookup != null)
            target.indexedLookup = (ColorLookup) this.indexedLookup.clone();

        target.blendMode = this.blendMode;
        target.antiAlias = this.antiAlias;

        if (this.lineOrigin != null)
            target.lineOrigin = new Point2D.Float(this.lineOrigin.x, this.lineOrigin.y);

        // A new map means adding or removing entries in one state does not affect the other. The
        // ResourceEntry values themselves are shared between the two maps.
        target.resourceMap = new HashMap<>();
        for (Integer key : this.resourceMap.keySet()) {
            target.resourceMap.put(key, this.resourceMap.get(key));
        }

        target.clipEnabled = this.clipEnabled;
        target.clipLevel = this.clipLevel;

        if (this.clipPath != null)
            target.clipPath = (ClipPath) this.clipPath.clone();

        target.fillRule = this.fillRule;


        if (this.font != null)
            target.font = this.font.copy();

        target.charAngle = this.charAngle;
        target.charScale = this.charScale;
        target.charShear = this.charShear;
        target.textOrientation = this.textOrientation;
        target.charBold = this.charBold;

        target.colorIndexMode = this.colorIndexMode;
        target.bitDepth = this.bitDepth;

        if (this.imageOffset != null)
            target.imageOffset = this.imageOffset;

        // Hands over a copy of the FlagSet, so a flag changed on either state leaves the other alone.
        target.setAttributeSet(new com.aspose.python.pdf.internal.flags.FlagSet(this.attributeSet.getFlags()));
        target.colorMatching = this.colorMatching;
        target.renderMode = this.renderMode;
        target.highLpi = this.highLpi;
        target.lowLpi = this.lowLpi;
        target.mediumLpi = this.mediumLpi;
    }

    public com.aspose.python.pdf.internal.pcl.document.FontResource getFillPaint() {
        return fillPaint;
    }

    public void setFillPaint(com.aspose.python.pdf.internal.pcl.document.FontResource fillPaint) {
        this.fillPaint = fillPaint;
    }

    public com.aspose.python.pdf.internal.pcl.document.FontResource getStrokePaint() {
        return strokePaint;
    }

    /**
     * A null paint clears the Pen flag. A non-null paint can only raise it. With font size 20 and
     * width 2 the ratio of 10 meets penThreshold, so Pen is set. With width 4 the ratio of 5
     * leaves the flag as it was. A width of exactly 1 never raises it.
     */
    public void setStrokePaint(com.aspose.python.pdf.internal.pcl.document.FontResource paint) {
        this.strokePaint = paint;

        if (paint == null) {
            this.attributeSet.setFlag(StateAttribute.Pen.getIndex(), false);
        } else {
            if (this.lineWidth != 1 && this.font.getSize() / this.lineWidth >= penThreshold) {
                this.attributeSet.setFlag(StateAttribute.Pen.getIndex(), true);
            }
        }
    }

    public com.aspose.python.pdf.internal.pcl.document.PclObjectType getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(com.aspose.python.pdf.internal.pcl.document.PclObjectType colorSpace) {
        this.colorSpace = colorSpace;
    }

    public com.aspose.python.pdf.internal.hpgl3.OpCodes getFillMode() {
        return fillMode;
    }

    public void setFillMode(com.aspose.python.pdf.internal.hpgl3.OpCodes fillMode) {
        this.fillMode = fillMode;
    }

    public com.aspose.python.pdf.internal.hpgl3.LineCap getLineCap() {
        return lineCap;
    }

    public void setLineCap(com.aspose.python.pdf.internal.hpgl3.LineCap lineCap) {
        this.lineCap = lineCap;
    }

    public com.aspose.python.pdf.internal.hpgl3.LineJoin getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(com.aspose.python.pdf.internal.hpgl3.LineJoin lineJoin) {
        this.lineJoin = lineJoin;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float miterLimit) {
        this.miterLimit = miterLimit;
    }

    public com.aspose.python.pdf.internal.hpgl3.PathData getDashPattern() {
        return dashPattern;
    }

    public void setDashPattern(com.aspose.python.pdf.internal.hpgl3.PathData dashPattern) {
        this.dashPattern = dashPattern;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * A width of 0 clears Pen. Other widths follow the setStrokePaint rule. For example, size 12
     * with width 0.5 gives 24 and raises Pen. Size 12 with width 3 gives 4 and leaves the flag
     * unchanged, so a Pen flag raised earlier survives a wider line.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;

        if (width == 0) {
            this.attributeSet.setFlag(StateAttribute.Pen.getIndex(), false);
        } else {
            if (width != 1 && this.font.getSize() / width >= penThreshold) {
                this.attributeSet.setFlag(StateAttribute.Pen.getIndex(), true);
            }
        }
    }

    public com.aspose.python.pdf.internal.imaging9.Halftone getHalftone() {
        return halftone;
    }

    public void setHalftone(com.aspose.python.pdf.internal.imaging9.Halftone halftone) {
        this.halftone = halftone;
    }

    public int getPenMode() {
        return penMode;
    }

    public void setPenMode(int penMode) {
        this.penMode = penMode;
    }

    public Point2D.Float getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(Point2D.Float currentPoint) {
        this.currentPoint = currentPoint;
    }

    public com.aspose.python.pdf.internal.graphics.FontSettings getFontSettings() {
        return fontSettings;
    }

    public void setFontSettings(com.aspose.python.pdf.internal.graphics.FontSettings fontSettings) {
        this.fontSettings = fontSettings;
    }

    public ColorLookup getIndexedLookup() {
        return indexedLookup;
    }

    public void setIndexedLookup(ColorLookup indexedLookup) {
        this.indexedLookup = indexedLookup;
    }

    public int getBlendMode() {
        return blendMode;
    }

    public void setBlendMode(int blendMode) {
        this.blendMode = blendMode;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    public Point2D.Float getLineOrigin() {
        return lineOrigin;
    }

    public void setLineOrigin(Point2D.Float lineOrigin) {
        this.lineOrigin = lineOrigin;
    }

    /**
     * Returns the live map, so changes a caller makes are visible in this state.
     */
    public Map<Integer, com.aspose.python.pdf.internal.imaging.internal.metafile.ResourceEntry> getResourceMap() {
        return resourceMap;
    }

    /**
     * Returns null when no entry is stored under id, as HashMap.get does.
     */
    public com.aspose.python.pdf.internal.imaging.internal.metafile.ResourceEntry getResource(int id) {
        return this.resourceMap.get(id);
    }

    public boolean isClipEnabled() {
        return clipEnabled;
    }

    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
    }

    public int getClipLevel() {
        return clipLevel;
    }

    public void setClipLevel(int clipLevel) {
        this.clipLevel = clipLevel;
    }

    public ClipPath getClipPath() {
        return clipPath;
    }

    public void setClipPath(ClipPath clipPath) {
        this.clipPath = clipPath;
    }

    /**
     * Installs a new default ClipPath in place of the current one.
     */
    public void resetClipPath() {
        this.clipPath = new ClipPath();
    }

    public S getSource() {
        return source;
    }

    public void setSource(S source) {
        this.source = source;
    }

    public List<G> getItems() {
        return items;
    }

    public void setItems(List<G> items) {
        this.items = items;
    }

    public C getContainer() {
        return container;
    }

    public void setContainer(C container) {
        this.container = container;
    }

    public com.aspose.python.pdf.internal.hpgl3.OpCodes getFillRule() {
        return fillRule;
    }

    public void setFillRule(com.aspose.python.pdf.internal.hpgl3.OpCodes fillRule) {
        this.fillRule = fillRule;
    }

    public com.aspose.python.pdf.internal.pcl.document.PaintStyle getFont() {
        return font;
    }

    /**
     * This setter can also clear Pen. A font whose data is a LayoutCollection raises BitmapFont
     * and leaves Pen as it was. Otherwise Pen is set when the width is not 1 and size/width
     * reaches penThreshold, and it is cleared in all other cases. BitmapFont is not cleared by
     * this method. font must be non-null.
     */
    public void setFont(com.aspose.python.pdf.internal.pcl.document.PaintStyle font) {
        this.font = font;

        if (font.hasFontData() && font.getFontData() != null
                && font.getFontData() instanceof com.aspose.python.pdf.internal.font5.LayoutCollection) {
            this.attributeSet.setFlag(StateAttribute.BitmapFont.getIndex(), true);
        } else if (this.lineWidth != 1 && this.font.getSize() / this.lineWidth >= penThreshold) {
            this.attributeSet.setFlag(StateAttribute.Pen.getIndex(), true);
        } else {
            this.attributeSet.setFlag(StateAttribute.Pen.getIndex(), false);
        }
    }

    public float getCharAngle() {
        return charAngle;
    }

    /**
     * Any non-zero angle raises CharAngle; for example, 90 sets it and 0 clears it.
     */
    public void setCharAngle(float angle) {
        this.charAngle = angle;

        if (angle == 0) {
            this.attributeSet.setFlag(StateAttribute.CharAngle.getIndex(), false);
        } else {
            this.attributeSet.setFlag(StateAttribute.CharAngle.getIndex(), true);
        }
    }

    public Point2D.Float getCharScale() {
        return charScale;
    }

    /**
     * Each axis has its own flag, raised when that factor is not 1. For example, scale (1, 2)
     * clears CharScaleX and sets CharScaleY. charScale must be non-null.
     */
    public void setCharScale(Point2D.Float charScale) {
        this.charScale = charScale;

        if (charScale.getX() == 1) {
            this.attributeSet.setFlag(StateAttribute.CharScaleX.getIndex(), false);
        } else {
            this.attributeSet.setFlag(StateAttribute.CharScaleX.getIndex(), true);
        }

        if (charScale.getY() == 1) {
            this.attributeSet.setFlag(StateAttribute.CharScaleY.getIndex(), false);
        } else {
            this.attributeSet.setFlag(StateAttribute.CharScaleY.getIndex(), true);
        }
    }

    public Point2D.Float getCharShear() {
        return charShear;
    }

    /**
     * The same per-axis rule applies with 0 as the neutral value. For example, shear (0.3, 0) sets
     * CharShearX and clears CharShearY.
     */
    public void setCharShear(Point2D.Float charShear) {
        this.charShear = charShear;

        if (charShear.getX() == 0) {
            this.attributeSet.setFlag(StateAttribute.CharShearX.getIndex(), false);
        } else {
            this.attributeSet.setFlag(StateAttribute.CharShearX.getIndex(), true);
        }

        if (charShear.getY() == 0) {
            this.attributeSet.setFlag(StateAttribute.CharShearY.getIndex(), false);
        } else {
            this.attributeSet.setFlag(StateAttribute.CharShearY.getIndex(), true);
        }
    }

    public Orientation getTextOrientation() {
        return textOrientation;
    }

    public void setTextOrientation(Orientation textOrientation) {
        this.textOrientation = textOrientation;
    }

    public float getCharBold() {
        return charBold;
    }

    /**
     * Any non-zero value raises CharBold, including a negative one.
     */
    public void setCharBold(float bold) {
        this.charBold = bold;

        if (bold == 0) {
            this.attributeSet.setFlag(StateAttribute.CharBold.getIndex(), false);
        } else {
            this.attributeSet.setFlag(StateAttribute.CharBold.getIndex(), true);
        }
    }

    public com.aspose.python.pdf.internal.imaging9.PixelMode getColorIndexMode() {
        return colorIndexMode;
    }

    public void setColorIndexMode(com.aspose.python.pdf.internal.imaging9.PixelMode colorIndexMode) {
        this.colorIndexMode = colorIndexMode;
    }

    public com.aspose.python.pdf.internal.imaging9.BitDepth getBitDepth() {
        return bitDepth;
    }

    /**
     * The lookup is built only when colorIndexMode is already INDEXED_BY_PIXEL and no lookup
     * exists, so the pixel mode has to be set first. A later change of depth keeps the existing
     * table.
     */
    public void setBitDepth(com.aspose.python.pdf.internal.imaging9.BitDepth bitDepth) {
        this.bitDepth = bitDepth;
        // An indexed pixel mode needs a default lookup table matching the bit depth
        if (colorIndexMode == com.aspose.python.pdf.internal.imaging9.PixelMode.INDEXED_BY_PIXEL && indexedLookup == null) {
            this.indexedLookup = com.aspose.python.pdf.internal.imaging9.ColorLookupFactory.create(this.bitDepth.getValue(), colorSpace);
        }
    }

    public void setImageOffset(Point2D.Float offset) {
        this.imageOffset = offset;
    }


    public Point2D.Float getImageOffset() {
        return imageOffset;
    }


    public com.aspose.python.pdf.internal.imaging9.ColorMatching getColorMatching() {
        return colorMatching;
    }

    public void setColorMatching(com.aspose.python.pdf.internal.imaging9.ColorMatching colorMatching) {
        this.colorMatching = colorMatching;
    }

    public com.aspose.python.pdf.internal.imaging9.RenderMode getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(com.aspose.python.pdf.internal.imaging9.RenderMode renderMode) {
        this.renderMode = renderMode;
    }

    public LpiSetting getHighLpi() {
        return highLpi;
    }

    public void setHighLpi(LpiSetting highLpi) {
        this.highLpi = highLpi;
    }

    public LpiSetting getLowLpi() {
        return lowLpi;
    }

    public void setLowLpi(LpiSetting lowLpi) {
        this.lowLpi = lowLpi;
    }

    public LpiSetting getMediumLpi() {
        return mediumLpi;
    }

    public void setMediumLpi(LpiSetting mediumLpi) {
        this.mediumLpi = mediumLpi;
    }


    /**
     * A new state starts with FlagSet(0), so this reports false until a setter raises a flag.
     */
    public boolean hasAttributes() {
        return attributeSet.getFlags() > 0;
    }

    /**
     * Stores the given FlagSet object itself. copyTo passes a fresh one so that two states do not
     * share flags.
     */
    public void setAttributeSet(com.aspose.python.pdf.internal.flags.FlagSet attributeSet) {
        this.attributeSet = attributeSet;
    }

}
