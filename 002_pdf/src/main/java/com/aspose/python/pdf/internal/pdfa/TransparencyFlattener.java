/*
 * Removes transparency from one page. It walks the page's content operators, and those of the
 * forms and tiling patterns the page uses, tracking alpha, blend mode, soft mask, pattern color
 * spaces, CTM and path bounds in one graphics state that every visitor shares through the
 * flattener. flatten runs a RegionCollector over the page, which recurses into forms through
 * visitOperators and probes patterns with TransparencyDetector. The collector records page-space
 * regions to cover and, per content owner, the operator indices to blank. Unless only analysis is
 * requested, RectangleMerger sweeps the regions into fewer rectangles, and each one is cropped
 * from a raster of the whole page and drawn by operators appended after the original content. The
 * recorded operators are then replaced with EndPath, and the object numbers of masked images go to
 * the skipped set.
 */
package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.BlendMode;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.ImageFilterType;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.Rotation;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.XImage;
import com.aspose.python.pdf.devices.JpegDevice;
import com.aspose.python.pdf.devices.Resolution;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.ImageInfo;
import com.aspose.python.pdf.internal.apsconvert.ProcessingOptions;
import com.aspose.python.pdf.internal.apsconvert.ResourceOwner;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.engine.ImageEngine;
import com.aspose.python.pdf.internal.patterns.PdfPattern;
import com.aspose.python.pdf.internal.patterns.PdfTilingPattern;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Comparer;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.BI;
import com.aspose.python.pdf.operators.BMC;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.BX;
import com.aspose.python.pdf.operators.Clip;
import com.aspose.python.pdf.operators.ClosePath;
import com.aspose.python.pdf.operators.ClosePathEOFillStroke;
import com.aspose.python.pdf.operators.ClosePathFillStroke;
import com.aspose.python.pdf.operators.ClosePathStroke;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.CurveTo1;
import com.aspose.python.pdf.operators.CurveTo2;
import com.aspose.python.pdf.operators.DP;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.EI;
import com.aspose.python.pdf.operators.EMC;
import com.aspose.python.pdf.operators.EOClip;
import com.aspose.python.pdf.operators.EOFill;
import com.aspose.python.pdf.operators.EOFillStroke;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.EX;
import com.aspose.python.pdf.operators.EndPath;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.FillStroke;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.ID;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MP;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.MoveTextPositionSetLeading;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.MoveToNextLine;
import com.aspose.python.pdf.operators.MoveToNextLineShowText;
import com.aspose.python.pdf.operators.ObsoleteFill;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetAdvancedColor;
import com.aspose.python.pdf.operators.SetAdvancedColorStroke;
import com.aspose.python.pdf.operators.SetCMYKColor;
import com.aspose.python.pdf.operators.SetCMYKColorStroke;
import com.aspose.python.pdf.operators.SetCharWidth;
import com.aspose.python.pdf.operators.SetCharWidthBoundingBox;
import com.aspose.python.pdf.operators.SetCharacterSpacing;
import com.aspose.python.pdf.operators.SetColor;
import com.aspose.python.pdf.operators.SetColorRenderingIntent;
import com.aspose.python.pdf.operators.SetColorSpace;
import com.aspose.python.pdf.operators.SetColorSpaceStroke;
import com.aspose.python.pdf.operators.SetColorStroke;
import com.aspose.python.pdf.operators.SetDash;
import com.aspose.python.pdf.operators.SetFlat;
import com.aspose.python.pdf.operators.SetGlyphsPositionShowText;
import com.aspose.python.pdf.operators.SetGray;
import com.aspose.python.pdf.operators.SetGrayStroke;
import com.aspose.python.pdf.operators.SetHorizontalTextScaling;
import com.aspose.python.pdf.operators.SetLineCap;
import com.aspose.python.pdf.operators.SetLineJoin;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetMiterLimit;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.SetSpacingMoveToNextLineShowText;
import com.aspose.python.pdf.operators.SetTextLeading;
import com.aspose.python.pdf.operators.SetTextMatrix;
import com.aspose.python.pdf.operators.SetTextRenderingMode;
import com.aspose.python.pdf.operators.SetTextRise;
import com.aspose.python.pdf.operators.SetWordSpacing;
import com.aspose.python.pdf.operators.ShFill;
import com.aspose.python.pdf.operators.ShowText;
import com.aspose.python.pdf.operators.Stroke;
import com.aspose.python.pdf.operators.TextOperator;
import com.aspose.python.pdf.operators.TextShowOperator;

import java.util.HashSet;

/**
 * The regions, indices, images and cached raster gathered by one pass are never cleared, so a
 * second flatten on the same instance starts from them.
 */
public class TransparencyFlattener {

    /**
     * With analyzeOnly set, RegionCollector gathers no regions, and flatten leaves the page
     * content, the image dictionaries and the skipped set untouched; isFlattened still reports
     * what the walk found.
     */
    final ProcessingOptions options;
    

    /**
     * Whether any content was found to be flattened.
     */
    private boolean flattened;

    /**
     * Alpha below which content is treated as invisible.
     */
    private double alphaThreshold;

    /**
     * Rendering resolution for the page raster, 300 by default; getRenderedPage scales it by the
     * page's UserUnit and reads it only on the first render.
     */
    private int resolution = 300;

    /**
     * The page to flatten.
     */
    private Page page;

    /**
     * The list of operators that are inserted.
     */
    private GenericList<Operator> newOperators = new GenericList<>();

    /**
     * Page-space rectangles to be covered by raster patches; addOpaqueRegion keeps out a rectangle
     * that an entry already contains, so the merger sees fewer overlaps.
     */
    private GenericList<Rectangle> opaqueRegions;

    /**
     * Per content owner (page, form or tiling pattern), the 1-based indices of operators to be
     * replaced by EndPath; an index can appear more than once, which only repeats the same
     * replacement.
     */
    private HashDictionary<ResourceOwner, GenericList<Integer>> pendingIndices;

    /**
     * Images found partly or fully masked; after flattening, their object numbers and those of
     * their soft masks go into the skipped set.
     */
    private GenericList<XImage> images;

    /**
     * The graphics states stack.
     */
    private GenericStack<GraphicsState> graphicsStates = new GenericStack<GraphicsState>();

    /**
     * The current graphics state.
     */
    private GraphicsState currentState = new GraphicsState();

    /**
     * The bounds of the current path.
     */
    private Rectangle currentClip;

    /**
     * Supplied by the caller; while it is null, markSMaskImage and addImageMasks record no object
     * numbers.
     */
    private HashSet<Integer> skippedIndices;

    public final HashSet<Integer> getSkippedIndices() {
        return skippedIndices;
    }

    public final void setSkippedIndices(HashSet<Integer> value) {
        skippedIndices = value;
    }

    /**
     * Becomes true when the walk records any pending index or meets invisible paint, including
     * paint inside probed patterns and forms.
     */
    public final boolean isFlattened() {
        return flattened;
    }

    private void setFlattened(boolean value) {
        flattened = value;
    }

    public int getResolution() {
        return resolution;
    }

    /**
     * Only takes effect before the first patch is rasterized, because the page raster is rendered
     * once and then cached.
     */
    public void setResolution(int value) {
        resolution = value;
    }

    /**
     * The page image rendered to draw small areas where transparency is too complex to handle.
     */
    private BitmapImage renderedPage;

    /**
     * Renders the whole page once and caches the bitmap; later calls ignore targetResolution and
     * return the same object, which rasterizeArea crops from and so must never dispose.
     */
    private BitmapImage getRenderedPage(int targetResolution) {
        if (renderedPage == null) {
            // The rotation is cleared for rendering so the bitmap lines up with the unrotated page
            // box that rasterizeArea maps into; it is set back once the raster exists.
            Rotation rotation = page.getRotate();
            if (rotation != Rotation.None) {
                page.setRotate(Rotation.None);
            }

            int resolution = targetResolution;
            // A numeric UserUnit multiplies the resolution, e.g. 300 with a UserUnit of 2 renders
            // at 600, keeping pixels per user-space unit in step with the enlarged page.
            if (page.getEngineDict().find("UserUnit") != null && page.getEngineDict().find("UserUnit").toNumber() != null) {
                resolution = TypeHelper.castToInt(resolution * page.getEngineDict().find("UserUnit").toNumber().toDouble(), 14);
            }


            //compute the resolution according to the scale factor
            JpegDevice device = new JpegDevice(new Resolution(resolution));
            
            InternalHelper.configureRendering(device.getRenderingOptions(), true);
            
            // The device result is taken as a raster image, and only its bitmap is kept for
            // cropping.
            renderedPage = TypeHelper.asType(com.aspose.python.pdf.devices.InternalHelper.processPresentation(device, page).getImage(), RasterImage.class).getBitmapImage();

            if (rotation != Rotation.None) {
                page.setRotate(rotation);
            }
        }

        return renderedPage;
    }

    // Extends the region so that it contains the given point.
    private static Rectangle clampRectangle(Rectangle nullable, double x, double y) {
        // An absent region starts as a zero-size rectangle at the point.
        if (nullable == null) {
            return new Rectangle(x, y, x, y);
        }

        if (containsPoint(nullable, x, y)) {
            return nullable;
        }

        // Each edge moves only as far as needed, e.g. region (0, 0, 10, 10) and point (15, -5)
        // give (0, -5, 15, 10).
        return new Rectangle(MathHelper.min(x, nullable.getLLX()), MathHelper.min(y, nullable.getLLY()), MathHelper.max(x, nullable.getURX()), MathHelper.max(y, nullable.getURY()));
    }

    /**
     * Maps the point through the matrix before growing the region, so the tracked bounds are in
     * page space rather than in the space of the current operator.
     */
    static Rectangle includePoint(Rectangle region, Point pt, Matrix ctm) {
        double x, y;
        double[] a_x = new double[] {
                0.0
        };
        double[] a_y = new double[] {
                0.0
        };
        ctm.transform(pt.getX(), pt.getY(), a_x, a_y);
        x = a_x[0];
        y = a_y[0];

        return clampRectangle(region, x, y);
    }

    /**
     * Grows the region by the page-space bounding box of all points; an empty array leaves the
     * region as it is, and a null region becomes exactly that box.
     */
    static Rectangle includePoints(Rectangle region, Point[] points, Matrix ctm) {

        if (points.length < 1) {
            return region;
        }

        double x, y;
        double[] a_x = new double[] {
                0.0
        };
        double[] a_y = new double[] {
                0.0
        };

        // The first transformed point seeds the four extremes, so the box starts from a real point
        // instead of the origin.
        Point pt = points[0];
        ctm.transform(pt.getX(), pt.getY(), a_x, a_y);
        x = a_x[0];
        y = a_y[0];

        double maxX = x, maxY = y, minX = x, minY = y;

        // Every point, the first included, is transformed and folded into the extremes.
        x = y = 0;
        for (Point p : points) {
            a_x[0] = x;
            a_y[0] = y;

            ctm.transform(p.getX(), p.getY(), a_x, a_y);
            x = a_x[0];
            y = a_y[0];

            maxX = MathHelper.max(maxX, x);
            maxY = MathHelper.max(maxY, y);
            minX = MathHelper.min(minX, x);
            minY = MathHelper.min(minY, y);
        }

        // Growing by the max corner and then by the min corner yields the union of region and box,
        // e.g. region (0, 0, 5, 5) with box (2, 3, 8, 9) becomes (0, 0, 8, 9).
        Rectangle temp = clampRectangle(region, maxX, maxY);
        return clampRectangle(temp, minX, minY);
    }

    // Extends the region by the box transformed with the current transformation matrix.
    private Rectangle includeTransformed(Rectangle region, Rectangle box) {
        

        // Maps the box's lower-left and upper-right corners through the current CTM and grows the
        // region by each; collectTextBounds uses it to lift text bounds into page space.
        double x, y;
        double[] a_x = new double[] {
                0.0
        };
        double[] a_y = new double[] {
                0.0
        };

        currentState.getCtm().transform(box.getLLX(), box.getLLY(), a_x, a_y);
        x = a_x[0];
        y = a_y[0];

        Rectangle r = clampRectangle(region, x, y);
        a_x[0] = x;
        a_y[0] = y;
        currentState.getCtm().transform(box.getURX(), box.getURY(), a_x, a_y);
        x = a_x[0];
        y = a_y[0];

        return clampRectangle(r, x, y);
    }

    /**
     * Starts with opaque fill and stroke and an alpha threshold of 0.01: strokes and text at or
     * below it, and path fills below it, count as invisible and are blanked rather than
     * rasterized.
     */
    public TransparencyFlattener(Page page, ProcessingOptions options) {
        

        this.currentState.setStrokeAlpha(1);
        this.currentState.setFillAlpha(1);
        this.alphaThreshold = 0.01;

        this.page = page;
        this.options = options;

        this.opaqueRegions = new GenericList<Rectangle>();
        this.pendingIndices = new HashDictionary<ResourceOwner, GenericList<Integer>>();
        this.images = new GenericList<XImage>();
    }

    // Collects the regions of the page or form content that need flattening.
    private void visitOperators(OperatorCollection oi, Resources resources, double depth, ResourceOwner owner) {
        // Updates of the collection are suspended while its operators are walked, and are resumed
        // even if the walk throws.
        oi.suppressUpdate();
        try {
            // A fresh collector per content stream keeps the operator indices and the ExtGState
            // cache local to that stream, while the graphics state and path bounds stay shared
            // through this flattener.
            RegionCollector rc = new RegionCollector(this, 
                                                    resources, 
                                                    oi, 
                                                    depth, 
                                                    owner);
            rc.collect();
        } finally {
            oi.resumeUpdate();
        }
    }

    /**
     * One-element arrays holding null make rasterizeArea size the patch from the region itself.
     */
    private void rasterizeRegion(Rectangle targetRegion) {
        rasterizeArea(targetRegion, new Double[1], new Double[1]);
    }

    // Draws the rendered page image over the region in place of the original content.
    private void rasterizeArea(Rectangle targetRegion, Double[] width, Double[] height) {
        // A region that reaches past the page box is cut to it; a region wholly outside gives
        // null, and nothing is drawn.
        Rectangle pageBox = page.getRect();
        if (!pageBox.isInclude(targetRegion, 0)) {
            targetRegion = targetRegion.intersect(pageBox);
        }

        if (targetRegion == null) {
            return;
        }

        // The first patch triggers the page render, and flatten runs this before it blanks any
        // operator, so the raster still shows the original content.
        BitmapImage sourceImage = getRenderedPage(resolution);

        // Pixels per page unit on each axis, e.g. a 2550-pixel-wide raster of a 612-unit-wide page
        // gives about 4.17.
        double xScale = sourceImage.getWidth() / pageBox.getWidth();
        double yScale = sourceImage.getHeight() / pageBox.getHeight();

        // The pixel size of the patch is derived from the region unless the caller passed explicit
        // sizes.
        if (width == null || height[0] == null) {
            width = new Double[] {
                    xScale * targetRegion.getWidth()
            };
            height = new Double[] {
                    yScale * targetRegion.getHeight()
            };
        }

        // Ensure the area is at least one pixel
        if (height[0] != null && height[0] < 1) {
            // A region thinner than one pixel in either direction still gets a crop one pixel wide
            // or tall.
            height = new Double[] {
                    1.0
            };
        }

        if (width[0] != null && width[0] < 1) {
            width = new Double[] {
                    1.0
                };
        }

        
        
        // Bitmap rows run top-down while page y runs bottom-up, so the crop's top row is the
        // distance from the region's upper edge to the page top.
        double x = xScale * (targetRegion.getLLX());
        double y = yScale * (pageBox.getHeight() - targetRegion.getURY());
        // The origin is floored and the size is rounded up, e.g. x 416.7 and width 208.3 give
        // pixel column 416 and 209 columns.
        Rectangle2 sourceRectangle = new Rectangle2(TypeHelper.castToInt(MathHelper.floor(x), 14), TypeHelper.castToInt(MathHelper.floor(y), 14), TypeHelper.castToInt(MathHelper.ceiling(width[0]), 14), TypeHelper
                .castToInt(MathHelper.ceiling(height[0]), 14));
        Rectangle2 pageRectangle = new Rectangle2(0, 0, sourceImage.getWidth(), sourceImage.getHeight());
        // A crop that runs past the bitmap edge is trimmed to it, and an empty result draws
        // nothing.
        if (!pageRectangle.containsRect(sourceRectangle)) {
            sourceRectangle.intersectWith(pageRectangle.copy());
        }

        if (sourceRectangle.getWidth() == 0 || sourceRectangle.getHeight() == 0) {
            return;
        }

        
        BitmapImage targetImage = null;
        try {
            // The crop becomes a Flate-compressed image resource of the page.
            targetImage = cropBitmap(sourceImage, sourceRectangle.copy());

            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setImage(targetImage);
            imageInfo.setFilter(ImageFilterType.Flate);
            InternalHelper.addImage(page.getResources().getImages(), imageInfo);
        } finally {
            // Only a separate crop is disposed; when cropBitmap returned the cached raster itself,
            // that raster must stay alive for later patches.
            if (!(targetImage == null || ObjectHelper.referenceEquals(targetImage, sourceImage))) {
                targetImage.dispose();
            }
        }

        // The new image's name is read as the last entry of the page's image names, which relies
        // on addImage appending it.
        String name = page.getResources().getImages().getNames()[page.getResources().getImages().size() - 1];

        // The patch is drawn in its own q/Q pair with a cm that stretches the image's unit square
        // over the region, e.g. region (100, 200, 150, 260) gives cm 50 0 0 60 100 200.
        newOperators.addItem(new GSave());
        newOperators.addItem(new ConcatenateMatrix(targetRegion.getWidth(), 0, 0, targetRegion.getHeight(), targetRegion.getLLX(), targetRegion.getLLY()));
        newOperators.addItem(new Do(name));
        newOperators.addItem(new GRestore());
    }

    // Returns the area of the bitmap, or the bitmap itself when the area covers all of it.
    private static BitmapImage cropBitmap(BitmapImage bitmap, Rectangle2 area) {
        // An area equal to the whole bitmap returns the bitmap itself, and the caller must then
        // not dispose it.
        if (area.getX() == 0 && area.getY() == 0 && area.getWidth() == bitmap.getWidth() && area.getHeight() == bitmap.getHeight()) {
            return bitmap;
        }

        // Otherwise the area is drawn into a new bitmap of the same pixel size, which the caller
        // owns and disposes.
        BitmapImage crop = new BitmapImage(area.getWidth(), area.getHeight(), 137224);
        Graphics2 g = Graphics2.create(crop);
        try{
            g.setTextAntiAlias(2);
            g.setAntiAlias(2);

            g.drawImage(bitmap, new Rectangle2(0, 0, crop.getWidth(), crop.getHeight()), area.copy(), 2);
            return crop;
        }
        finally{
            if(g != null)
                g.dispose();
        }
        
    }

    /**
     * Null regions are ignored. The region is first cut to the clip box, then dropped if an entry
     * already contains it, or put in place of the first entry it contains; further entries it
     * contains stay in the list. For example, with entry (0, 0, 10, 10), adding (2, 2, 4, 4)
     * changes nothing, and adding (0, 0, 20, 20) replaces it.
     */
    final void addOpaqueRegion(Rectangle shapeRegion) {
        if (shapeRegion == null) {
            return;
        }

        Rectangle clippedRegion = intersectWithClip(shapeRegion);

        for (int i = 0; i < opaqueRegions.size(); i++) {
            Rectangle rectangle = opaqueRegions.get_Item(i);
            if (rectangle.isInclude(clippedRegion, 0)) {
                return;
            }

            if (clippedRegion.isInclude(rectangle, 0)) {

                opaqueRegions.set_Item(i, clippedRegion);
                return;
            }
        }

        opaqueRegions.addItem(clippedRegion);
    }

    /**
     * Without a clip box the region passes unchanged; when region and clip box do not overlap, the
     * clip box itself is returned instead of null.
     */
    private Rectangle intersectWithClip(Rectangle shapeRegion) {
        if (currentState.getClipBox() == null) {
            return shapeRegion;
        }

        Rectangle res = currentState.getClipBox().intersect(shapeRegion);
        if (res == null) {

            return currentState.getClipBox();
        }

        return res;
    }

    public final void flatten() {
        // The whole pass runs inside a document operation scope, which is closed even on failure.
        Document.startOperation();
        try {

            // Collection starts at the page, with alpha depth 1 and the page as owner of the
            // recorded indices.
            visitOperators(page.getContents(), page.getResources(), 1, page);

            // Any recorded index marks the page as flattened, on top of the flags set during the
            // walk.
            setFlattened(isFlattened() || pendingIndices.size() > 0);

            if (!options.analyzeOnly) {
                // Rasterizing comes before blanking: the first patch renders the page, which must
                // still hold the content that the EndPath replacements below remove.
                if (opaqueRegions.size() > 0) {
                    mergeOpaqueRegions();
                }

                for (KeyValuePair<ResourceOwner, GenericList<Integer>> entry : pendingIndices) {
                    OperatorCollection contents = entry.getKey().getContents();
                    contents.suppressUpdate();
                    try {
                        for (int i : entry.getValue()) {
                            // Replacing rather than removing keeps every other recorded index of
                            // the same collection pointing at its operator; EndPath ends the path
                            // without painting it.
                            contents.set_Item(i, new EndPath());
                        }
                    } finally {
                        contents.resumeUpdate();
                    }
                }

                // Each masked image's object number, and that of its SMask, goes into the skipped
                // set.
                for (XImage image : images) {
                    addImageMasks(image);
                }
            }

            if (newOperators.size() > 0) {
                if (!options.analyzeOnly) {
                    OperatorCollection contentOperators = page.getContents();
                    // The original content is wrapped in q ... Q, with index 1 as the first
                    // position, so the patches appended after it start from the default graphics
                    // state and are drawn on top of everything.
                    contentOperators.insert(1, new GSave());
                    contentOperators.add(new GRestore());
                    contentOperators.add(newOperators);

                }

            }
            
        } finally {
            Document.endOperation();
        }
    }

    // Merges the opaque regions with a sweep-line algorithm and rasterizes each merged area.
    private void mergeOpaqueRegions() {
        // The sweep runs along x for landscape page boxes and along y otherwise.
        Rectangle pageBox = page.getPageRect(true);
        RectangleMerger collector = new RectangleMerger(opaqueRegions, pageBox.getWidth() > pageBox.getHeight());
        GenericList<Rectangle> clusters = collector.mergeRegions();

        for (Rectangle rectangle : clusters) {

            rasterizeRegion(rectangle);
        }
    }

    /**
     * Points on the edges count as inside.
     */
    private static boolean containsPoint(Rectangle r, double x, double y) {
        return r.getLLX() <= x && x <= r.getURX() && r.getLLY() <= y && y <= r.getURY();
    }

    final void addImage(XImage image) {
        images.addItem(image);
    }

    /**
     * Creates the owner's list on first use.
     */
    final void addPendingIndex(ResourceOwner content, int index) {
        if (!pendingIndices.containsKey(content)) {
            pendingIndices.set_Item(content, new GenericList<Integer>());
        }
        pendingIndices.get_Item(content).addItem(index);
    }

    // Records the object numbers of the image and its soft mask as skipped.
    private void addImageMasks(XImage image) {

        // Records the image's object number and, when its dictionary has an SMask entry, the
        // referenced mask's number; with no skipped set nothing is recorded.
        if (getSkippedIndices() != null) {
            getSkippedIndices().add(image.getEngineImg().getOwner().getObjectNumber());


            if (image.getEngineImg().getOwner().toDictionary().containsKey("SMask")) {
                PdfObjectRef r = image.getEngineImg().getOwner().toDictionary().get("SMask").toReference();


                getSkippedIndices().add(r.getObjectNumber());
            }
        }
    }

    /**
     * Snapshot of what the visitors need: alpha, blend mode, CTM, text matrix and font, pattern
     * color spaces and resources, soft mask and clip box. q pushes a copy of it and Q pops one.
     */
    static class GraphicsState {

        private double strokeAlpha = 1;

        private double fillAlpha = 1;

        private Matrix ctm = new Matrix();

        private Rectangle clipBox = null;

        public Rectangle getClipBox() {
            return clipBox;
        }

        /**
         * Stores a deep clone, so later changes to the caller's rectangle do not reach the saved
         * clip box.
         */
        public void setClipBox(Rectangle value) {
            if (value == null)
                clipBox = null;
            else
                clipBox = (Rectangle) value.deepClone();
        }

        /**
         * Font and size from the last Tf, used to measure text; text shown before any Tf finds
         * them null and zero.
         */
        FontDefinition2 font = null;
        double fontSize = 0;

        /**
         * Text matrix, reset to identity by BT and changed by Tm and Td; it maps text space to
         * user space before the CTM applies.
         */
        Matrix textMatrix = new Matrix();

        /**
         * True while the stroke color space is Pattern.
         */
        private boolean strokePattern;

        public final boolean isStrokePattern() {
            return strokePattern;
        }

        public final void setStrokePattern(boolean value) {
            strokePattern = value;
        }

        private boolean fillPattern;

        public final boolean isFillPattern() {
            return fillPattern;
        }

        public final void setFillPattern(boolean value) {
            fillPattern = value;
        }

        public Matrix getCtm() {
            return ctm;
        }

        public double getStrokeAlpha() {
            return strokeAlpha;
        }

        public void setStrokeAlpha(double value) {
            strokeAlpha = value;
        }

        public double getFillAlpha() {
            return fillAlpha;
        }

        public void setFillAlpha(double value) {
            fillAlpha = value;
        }

        private com.aspose.python.pdf.BlendMode blendMode = com.aspose.python.pdf.BlendMode.Normal;

        public final com.aspose.python.pdf.BlendMode getBlendMode() {
            return blendMode;
        }

        public final void setBlendMode(com.aspose.python.pdf.BlendMode value) {
            blendMode = value;
        }

        /**
         * Pattern named by the last SCN, or null when the name is empty or is not a pattern
         * resource.
         */
        private PdfPattern strokePatternResource;

        public final PdfPattern getStrokePatternResource() {
            return strokePatternResource;
        }

        public final void setStrokePatternResource(PdfPattern value) {
            strokePatternResource = value;
        }

        private String strokePatternName;

        public final String getStrokePatternName() {
            return strokePatternName;
        }

        public final void setStrokePatternName(String value) {
            strokePatternName = value;
        }

        private PdfPattern fillPatternResource;

        public final PdfPattern getFillPatternResource() {
            return fillPatternResource;
        }

        public final void setFillPatternResource(PdfPattern value) {
            fillPatternResource = value;
        }

        private String fillPatternName;

        public final String getFillPatternName() {
            return fillPatternName;
        }

        public final void setFillPatternName(String value) {
            fillPatternName = value;
        }

        /**
         * Set by gs when its ExtGState carries an SMask dictionary.
         */
        private boolean hasSoftMask;

        public final boolean hasSoftMask() {
            return hasSoftMask;
        }

        public final void setSoftMask(boolean value) {
            hasSoftMask = value;
        }

        /**
         * The matrices are rebuilt from their six values so the copy's CTM and text matrix are
         * separate objects; font and pattern resources are shared by reference, and setClipBox
         * clones the clip box.
         */
        public GraphicsState copyState() {
            GraphicsState state = new GraphicsState();
            state.setStrokeAlpha(getStrokeAlpha());
            state.setFillAlpha(getFillAlpha());
            state.ctm = new Matrix(ctm.getA(), ctm.getB(), ctm.getC(), ctm.getD(), ctm.getE(), ctm.getF());
            state.textMatrix = new Matrix(textMatrix.getA(), textMatrix.getB(), textMatrix.getC(), textMatrix.getD(), textMatrix.getE(), textMatrix.getF());
            state.font = font;
            state.fontSize = fontSize;
            state.setBlendMode(getBlendMode());
            state.setStrokePattern(isStrokePattern());
            state.setFillPattern(isFillPattern());
            state.setClipBox(clipBox);
            state.setStrokePatternResource(getStrokePatternResource());
            state.setStrokePatternName(getStrokePatternName());
            state.setFillPatternResource(getFillPatternResource());
            state.setFillPatternName(getFillPatternName());
            state.setSoftMask(hasSoftMask());

            return state;
        }

        /**
         * Computed as operand times current CTM, the order cm uses in PDF: a point passes through
         * the new matrix first and then the old CTM.
         */
        public void concatMatrix(Matrix matrix) {
            this.ctm = matrix.multiply(this.ctm);
        }

        /**
         * A soft mask combined with a fill or stroke pattern color space counts as a transparency
         * group, which the visitors treat like partial alpha.
         */
        public final boolean isTransparentGroup() {
            return hasSoftMask() && (isStrokePattern() || isFillPattern());
        }
    }

    /**
     * Shared operator dispatch for both visitors. The graphics state, the state stack and the path
     * bounds live on the flattener, so a nested visitor created for a form or pattern changes the
     * same state as its parent; this is why parents push a copy before nesting and pop it
     * afterwards. Subclasses decide what painting means through the four on* hooks.
     */
    abstract static class OperatorVisitorBase implements IOperatorSelector {

        protected TransparencyFlattener flattener;

        protected Resources resources;

        protected OperatorCollection collection;

        /**
         * Alpha multiplier for images and forms in this content: 1 for the page, and the stroke
         * alpha at the Do or pattern use for nested content.
         */
        protected double depth;

        /**
         * ExtGState dictionary of these resources, looked up on the first gs and cached.
         */
        private PdfDictionary extGState;

        protected ResourceOwner owner;

        protected OperatorVisitorBase(TransparencyFlattener flattener, Resources resources, OperatorCollection collection, double depth, ResourceOwner owner) {
            this.flattener = flattener;
            this.resources = resources;
            this.collection = collection;
            this.depth = depth;
            this.owner = owner;
        }

        protected final GraphicsState getState() {
            return flattener.currentState;
        }

        protected final void setState(GraphicsState value) {
            flattener.currentState = value;
        }

        protected final Rectangle getClip() {
            return flattener.currentClip;
        }

        protected final void setClip(Rectangle value) {
            flattener.currentClip = value;
        }

        /**
         * Returns null when the resources have no ExtGState entry; that null is not cached, so the
         * lookup repeats on each gs.
         */
        protected final PdfDictionary getExtGState() {
            if (extGState == null) {
                if (!InternalHelper.getResourceDictionary(resources).containsKey("ExtGState")) {
                    return null;
                }

                extGState = InternalHelper.getResourceDictionary(resources).get("ExtGState").toDictionary();
            }
            return extGState;
        }

        /**
         * f, f*, b and b* reach onPathPaint; F, B and B* do nothing here, and S and s are left to
         * the subclasses.
         */
        @Override
        public final void visit(Fill f) {
            onPathPaint();
        }

        @Override
        public final void visit(ObsoleteFill F) {
        }

        @Override
        public final void visit(EOFill fEO) {
            onPathPaint();
        }

        @Override
        public final void visit(SetGrayStroke G) {
        }

        @Override
        public final void visit(SetGray g) {
        }

        /**
         * Applies the named ExtGState: CA sets stroke alpha, ca sets fill alpha, BM sets the blend
         * mode by its name, and SMask sets the soft-mask flag only when the value converts to a
         * dictionary. Unknown names, and entries that are not dictionaries, change nothing.
         */
        @Override
        public final void visit(GS gs) {
            if (getExtGState() == null || !getExtGState().containsKey(gs.getName())) {
                return;
            }

            PdfDictionary extGState = getExtGState().get(gs.getName()).toDictionary();
            if (extGState == null) {
                return;
            }

            if (extGState.containsKey("CA")) {
                getState().setStrokeAlpha(extGState.get("CA").toNumber().toDouble());
            }
            if (extGState.containsKey("ca")) {
                getState().setFillAlpha(extGState.get("ca").toNumber().toDouble());
            }
            if (extGState.containsKey("BM")) {
                getState().setBlendMode(com.aspose.python.pdf.BlendMode.valueOf(extGState.get("BM").toName().getValue()));
            }

            if (extGState.containsKey("SMask")) {
                getState().setSoftMask(extGState.get("SMask").toDictionary() != null);
            }

        }

        @Override
        public final void visit(ClosePath h) {
        }

        @Override
        public final void visit(SetFlat i) {
        }

        @Override
        public final void visit(ID ID) {
        }

        @Override
        public final void visit(SetColorRenderingIntent ri) {
        }

        @Override
        public final void visit(SetLineCap J) {
        }

        @Override
        public final void visit(SetMiterLimit M) {
        }

        @Override
        public final void visit(MP MP) {
        }

        @Override
        public final void visit(EndPath n) {
        }

        /**
         * Pushes a copy, so later changes to the current state cannot alter the saved one.
         */
        @Override
        public final void visit(GSave q) {

            flattener.graphicsStates.push(getState().copyState());
        }

        /**
         * Puts the saved copy back as the current state; RegionCollector also drops the path
         * bounds here.
         */
        @Override
        public void visit(GRestore Q) {
            setState(flattener.graphicsStates.pop());
        }

        @Override
        public abstract void visit(Re re);

        @Override
        public final void visit(SetRGBColorStroke RG) {
        }

        @Override
        public final void visit(SetRGBColor rg) {
        }

        @Override
        public final void visit(SetCMYKColorStroke K) {
        }

        @Override
        public final void visit(SetCMYKColor k) {
        }

        @Override
        public abstract void visit(LineTo lineTo);

        @Override
        public abstract void visit(MoveTo moveTo);

        @Override
        public final void visit(SetWordSpacing Tw) {
        }

        @Override
        public abstract void visit(ClosePathStroke closeStroke);

        @Override
        public final void visit(MoveTextPositionSetLeading TD) {
        }

        @Override
        public abstract void visit(SelectFont selectFont);

        /**
         * Tj, TJ and both quote operators all go to onTextShow.
         */
        @Override
        public final void visit(ShowText Tj) {
            onTextShow(Tj);
        }

        @Override
        public final void visit(SetGlyphsPositionShowText TJ) {
            onTextShow(TJ);
        }

        @Override
        public final void visit(SetTextLeading TL) {
        }

        @Override
        public abstract void visit(SetTextMatrix setTextMatrix);

        @Override
        public final void visit(SetTextRenderingMode Tr) {
        }

        @Override
        public final void visit(SetTextRise Ts) {
        }

        @Override
        public abstract void visit(Stroke stroke);

        @Override
        public final void visit(SetColorStroke SC) {
        }

        @Override
        public final void visit(SetColor sc) {
        }

        /**
         * Remembers the name and the resolved pattern; a color without a pattern name leaves both
         * empty or null.
         */
        @Override
        public final void visit(SetAdvancedColorStroke SCN) {
            getState().setStrokePatternName(SCN.getPatternName());
            getState().setStrokePatternResource(resolvePattern(SCN.getPatternName()));
        }

        @Override
        public final void visit(SetAdvancedColor scn) {
            getState().setFillPatternName(scn.getPatternName());
            getState().setFillPatternResource(resolvePattern(scn.getPatternName()));
        }

        /**
         * Resolves the name through the Patterns resource dictionary; an empty name, a missing
         * dictionary or an unknown key gives null.
         */
        private PdfPattern resolvePattern(String name) {
            
            if (!StringHelper.isNullOrEmpty(name))
                if (InternalHelper.getEngineResources(resources).getPatterns() != null) {
                    if (InternalHelper.getEngineResources(resources).getPatterns().containsKey(name)) {
                        
                        return PdfObjectFactory.createPattern(InternalHelper.getEngineResources(resources).getPatterns().get(name).toReference());
                    }

                }

            return null;
        }

        @Override
        public final void visit(ShFill sh) {
        }

        @Override
        public final void visit(MoveToNextLine T_) {
        }

        @Override
        public final void visit(SetCharacterSpacing Tc) {
        }

        @Override
        public abstract void visit(MoveTextPosition moveTextPosition);

        @Override
        public final void visit(CurveTo2 y) {
        }

        @Override
        public final void visit(EOClip eoClipOp) {
        }

        @Override
        public final void visit(SetHorizontalTextScaling Tz) {
        }

        @Override
        public final void visit(CurveTo1 v) {
        }

        @Override
        public abstract void visit(Clip clip);

        @Override
        public final void visit(SetLineWidth w) {
        }

        @Override
        public final void visit(SetLineJoin j) {
        }

        @Override
        public final void visit(EX EX) {
        }

        @Override
        public final void visit(ET ET) {
        }

        @Override
        public final void visit(EMC EMC) {
        }

        @Override
        public final void visit(EI EI) {
        }

        @Override
        public final void visit(DP DP) {
        }

        /**
         * Image names are checked before form names; a name that is neither is ignored.
         */
        @Override
        public final void visit(Do doOp) {
            String name = doOp.getName();

            if (resources.getImages().hasImage(name)) {
                onImage(resources.getImages().get_Item(name));
            } else if (resources.getForms().hasForm(name)) {
                onForm(resources.getForms().get_Item(name));
            }
        }

        @Override
        public final void visit(SetDash d) {
        }

        @Override
        public final void visit(SetCharWidth charWidthOp) {
        }

        @Override
        public final void visit(SetCharWidthBoundingBox charBoundingBoxOp) {
        }

        /**
         * Only the Pattern color space sets the flag, and any other CS clears it, so
         * getActivePattern uses the SCN pattern only while Pattern is current.
         */
        @Override
        public final void visit(SetColorSpaceStroke CS) {
            getState().setStrokePattern("Pattern".equals(CS.getName()));
        }

        @Override
        public final void visit(SetColorSpace cs) {
            getState().setFillPattern("Pattern".equals(cs.getName()));
        }

        @Override
        public abstract void visit(ConcatenateMatrix concatenateMatrix);

        @Override
        public abstract void visit(CurveTo curveTo);

        @Override
        public final void visit(BX BX) {
        }

        /**
         * Each text object starts with an identity text matrix.
         */
        @Override
        public final void visit(BT BT) {
            getState().textMatrix = new Matrix();
        }

        @Override
        public final void visit(BMC BMC) {
        }

        @Override
        public final void visit(BI BI) {
        }

        @Override
        public final void visit(BDC BDC) {
        }

        @Override
        public final void visit(FillStroke B) {
        }

        @Override
        public final void visit(ClosePathFillStroke b) {
            onPathPaint();
        }

        @Override
        public final void visit(EOFillStroke fillStrokeEO) {
        }

        @Override
        public final void visit(ClosePathEOFillStroke closeFillStrokeEO) {
            onPathPaint();
        }

        @Override
        public final void visit(MoveToNextLineShowText value) {
            onTextShow(value);
        }

        @Override
        public final void visit(SetSpacingMoveToNextLineShowText value) {
            onTextShow(value);
        }

        @Override
        public final void visit(TextOperator textOperator) {
        }

        
        /**
         * Compatible is treated the same as Normal.
         */
        protected static boolean isNormalBlend(com.aspose.python.pdf.BlendMode blendMode) {

            return blendMode == BlendMode.Normal || blendMode == BlendMode.Compatible;
        }

        protected abstract void onPathPaint();

        protected abstract void onTextShow(TextShowOperator textShow);

        protected abstract void onImage(XImage image);

        protected abstract void onForm(XForm form);

        // Returns the pattern of the active pattern color space, fill before stroke.
        protected final PdfTilingPattern getActivePattern() {
            // The fill pattern wins when both spaces are Pattern; the result is narrowed to a
            // tiling pattern, whose content the callers probe.
            PdfPattern pattern;
            if (getState().isFillPattern()) {
                pattern = getState().getFillPatternResource();
            } else if (getState().isStrokePattern()) {
                pattern = getState().getStrokePatternResource();
            } else {
                pattern = null;
            }
            return TypeHelper.asType(pattern, PdfTilingPattern.class);
        }

        /**
         * Name of the pattern chosen by the same fill-first rule, or empty when neither color
         * space is Pattern; detectors compare it with their own name so a pattern is not probed
         * inside itself.
         */
        protected final String getCurrentName() {
            if (getState().isFillPattern()) {
                return getState().getFillPatternName();
            } else if (getState().isStrokePattern()) {
                return getState().getStrokePatternName();
            }
            return StringHelper.EMPTY;
        }

        // Classifies the image mask by the values of MaskType.
        protected static int getMaskType(ImageEngine image) {
            // A stencil Mask is classified by its data and takes precedence over any SMask.
            if (image.getMaskImage() != null) {

                return getStencilMaskType(image.getMaskImage());
            }

            // An SMask stream with BitsPerComponent above 1 means partial masking, e.g. 8 bits
            // gives PARTIALLY_MASKED; a depth of 1 or none, or an SMask that is not a stream,
            // gives NO_MASK.
            if (image.getSoftMask() != null) {

                PdfStream imageDict = image.getSoftMask().toStream();

                if (imageDict == null) {
                    return MaskType.NO_MASK;
                } else {
                    if (imageDict.containsKey("BitsPerComponent")) {


                        if (imageDict.get("BitsPerComponent").toNumber().toInt() > 1)
                            return MaskType.PARTIALLY_MASKED;
                    } else return MaskType.NO_MASK;
                }
            }

            return MaskType.NO_MASK;
        }

        // Returns 3 when every byte is blank, 1 when every byte is full, 2 for mixed data or fractional decode values.
        private static int getStencilMaskType(PdfStream imageDict) {

            // A Decode array of other than two entries, or with an end strictly between 0 and 1,
            // gives partial masking at once; a reversed array such as [1 0] flips which byte value
            // counts as blank.
            ContentArray decodeArray = null;
            if (imageDict.containsKey("Decode")) {
                decodeArray = imageDict.get("Decode").toArray();
            }

            int xor = 0x00;
            if (decodeArray != null) {
                if (decodeArray.getCount() != 2) return MaskType.PARTIALLY_MASKED;
                double min = decodeArray.get(0).toNumber().toDouble();
                double max = decodeArray.get(1).toNumber().toDouble();
                if (min > 0 && min < 1) return MaskType.PARTIALLY_MASKED;
                if (max > 0 && max < 1) return MaskType.PARTIALLY_MASKED;
                // With a reversed Decode, xor 0xFF makes all-0xFF bytes count as blank and
                // all-0x00 bytes as full; by default 0x00 is blank and 0xFF is full.
                if (min > max) xor = 0xFF;
            }

            int and = ~xor;
            boolean blank = true, full = true;

            // Bytes are read until the stream ends or both candidates have failed; empty data
            // leaves both true and is reported as blank.
            Stream st = new MemoryStream(imageDict.getData());
            do {
                int b = st.readByte();
                if (b < 0) break;
                blank = blank && b == (xor & 0xFF);
                full = full && b == (and & 0xFF);
            } while (blank || full);

            return blank ? MaskType.FULLY_MASKED : full ? MaskType.EMPTY_MASK : MaskType.PARTIALLY_MASKED;
        }
    }

    /**
     * Probes the content of a form or pattern without recording any region. It only sets
     * transparent, when some paint inside needs blending, and mode, the mask class found, for the
     * caller to read. formName holds the name of the pattern being probed, so a pattern of that
     * name is not descended into again.
     */
    static class TransparencyDetector extends OperatorVisitorBase {

        private final String formName;

        private boolean transparent;

        public final boolean isTransparent() {
            return transparent;
        }

        private void setTransparent(boolean value) {
            transparent = value;
        }

        /**
         * Starts at NO_MASK; invisible paint raises it to FULLY_MASKED, images set it to their
         * mask class, and nested probes copy their own mode up.
         */
        private int mode;

        public final int getMode() {
            return mode;
        }

        private void setMode(int value) {
            mode = value;
        }

        public TransparencyDetector(TransparencyFlattener flattener, Resources resources, OperatorCollection collection, double depth, String formName, ResourceOwner owner) {
            super(flattener, resources, collection, depth, owner);
            this.formName = formName;
        }

        @Override
        public void visit(Re re) {
        }

        @Override
        public void visit(LineTo lineTo) {
        }

        @Override
        public void visit(MoveTo moveTo) {
        }

        @Override
        public void visit(ClosePathStroke closeStroke) {
            onPathPaint();
        }

        @Override
        public void visit(SelectFont Tf) {
        }

        @Override
        public void visit(SetTextMatrix Tm) {
        }

        @Override
        public void visit(Stroke S) {
        }

        @Override
        public void visit(MoveTextPosition Td) {
        }

        @Override
        public void visit(Clip W) {
        }

        @Override
        public void visit(ConcatenateMatrix cm) {
        }

        @Override
        public void visit(CurveTo c) {
        }

        /**
         * Visits every operator of the probed collection in order.
         */
        public final void visitPending() {
            GenericList<Operator> operators = collection.toList();
            for (Operator op : operators) {
                op.accept(this);
            }
        }

        @Override
        protected void onPathPaint() {
            // A fill alpha below the threshold makes the content count as fully masked, unless
            // partial or full masking is already recorded, and marks the flattener as flattened.
            if (getState().getFillAlpha() < flattener.alphaThreshold) {
                if (getMode() == MaskType.NO_MASK || getMode() == MaskType.EMPTY_MASK)
                    setMode(MaskType.FULLY_MASKED);

                flattener.setFlattened(true);
                return;

            } else if (!isTransparent() && getMode() != MaskType.PARTIALLY_MASKED) {
                // Paint is examined only until the content turns out transparent or partly masked.
                // Partial alpha, a blend other than Normal or a transparency group sets the flag,
                // and the active tiling pattern is probed whether or not it was set.
                if (getState().getFillAlpha() < 1 || !(getState().getBlendMode() == com.aspose.python.pdf.BlendMode.Normal ||
                        getState().getBlendMode() == com.aspose.python.pdf.BlendMode.Compatible) || getState().isTransparentGroup()) {
                    setTransparent(true);

                }
                flattenGroup();
            }
        }

        /**
         * Probes the active tiling pattern with a nested detector whose alpha depth is the current
         * stroke alpha; the state is saved first because the nested walk changes the shared state.
         * The nested result overwrites this detector's flags, including a transparent flag set
         * just before.
         */
        private void flattenGroup() {
            PdfTilingPattern pattern = getActivePattern();
            String patternName = getCurrentName();
            // No tiling pattern, or the pattern already being probed, ends the probe here.
            if (pattern == null || StringHelper.areEqual(patternName, formName)) {
                return;
            }            
            
            flattener.graphicsStates.push(getState().copyState());

            TransparencyDetector detector = new TransparencyDetector(flattener, pattern.getResources(), pattern.getContents(), getState().getStrokeAlpha(),
                    patternName, pattern);
            detector.visitPending();
            setState(flattener.graphicsStates.pop());
            setTransparent(detector.isTransparent());
            setMode(detector.getMode());

        }

        /**
         * Once transparency or partial masking is found, text adds nothing. Text at or below the
         * threshold sets FULLY_MASKED whatever mode was held before; partial alpha or a
         * transparency group sets the transparent flag before the pattern probe.
         */
        @Override
        protected void onTextShow(TextShowOperator textShow) {
            if (isTransparent() || getMode() == MaskType.PARTIALLY_MASKED) {

                return;
            }

            if (getState().getFillAlpha() <= flattener.alphaThreshold) {
                setMode(MaskType.FULLY_MASKED);

                return;
            } else if (getState().getFillAlpha() < 1 || getState().isTransparentGroup()) {
                setTransparent(true);

            }

            flattenGroup();
        }

        @Override
        protected void onImage(XImage image) {
            if (!isTransparent() && getMode() != MaskType.PARTIALLY_MASKED) {
                // The image alpha is fill alpha times depth, e.g. ca 0.8 inside a form drawn at CA
                // 0.5 gives 0.4, which counts as transparent. An alpha of exactly 1, or one at or
                // below the threshold, falls through to the image's mask class unless a soft mask
                // is active.
                double alpha = getState().getFillAlpha() * depth;
                if ((flattener.alphaThreshold < alpha && alpha < 1) || getState().hasSoftMask()) {
                    setTransparent(true);

                } else {
                    setMode(getMaskType(PdfObjectFactory.createImageEngine(image.getEngineImg())));

                }
            }
        }

        @Override
        protected void onForm(XForm form) {
            if (!isTransparent() && getMode() != MaskType.PARTIALLY_MASKED) {
                // Partial alpha flags the form at once. Otherwise the form's Matrix is applied to
                // a saved state and its content is probed with the same formName; transparency is
                // combined with any found before, while mode is replaced by the nested result.
                double alpha = getState().getFillAlpha() * depth;

                if ((flattener.alphaThreshold < alpha && alpha < 1)) {
                    setTransparent(true);

                    return;
                }

                Matrix ctm = form.getMatrix();
                if (ctm != null) {
                    flattener.graphicsStates.push(getState().copyState());
                    getState().concatMatrix(ctm);
                }

                TransparencyDetector context = new TransparencyDetector(flattener, form.getResources(), form.getContents(), getState().getStrokeAlpha(),
                        formName, form);

                context.visitPending();
                setTransparent(isTransparent() || context.isTransparent());
                setMode(context.getMode());

                // The form's Group entry is removed from its dictionary once the form is probed,
                // which changes the document even though the detector records nothing else.
                form.getEngineObj().toDictionary().remove("Group");

                if (ctm != null) {
                    setState(flattener.graphicsStates.pop());
                }
            }
        }
    }

    /**
     * Walks one content stream in order. It grows the page-space bounds of the current path from
     * re, m, l and c, turns W into the clip box, and tracks the text matrix and font. Invisible
     * paint has its operator recorded for blanking; paint that needs blending adds its bounds as
     * an opaque region, and for paths, images and forms its operator is recorded too. Forms drawn
     * opaquely are walked by a nested collector.
     */
    static class RegionCollector extends OperatorVisitorBase {

        /**
         * 1-based position of the operator being visited, which is the index addPendingIndex
         * stores.
         */
        private int operatorIndex;

        /**
         * False in analyze-only mode, where regions, mask edits and pattern probes are all
         * skipped.
         */
        private boolean collectRegions;

        public RegionCollector(TransparencyFlattener flattener, Resources resources, OperatorCollection collection, double depth, ResourceOwner owner) {
            super(flattener, resources, collection, depth, owner);

            // The mode is read once from the flattener's options when the collector is built.
            this.collectRegions = !flattener.options.analyzeOnly;
        }

        public final void collect() {
            // Operators are visited from a list taken from the collection, and indices are counted
            // from 1 to match the collection's positions.
            GenericList<Operator> operators = collection.toList();
            for (int i = 0; i < operators.size(); i++) {
                // Operator indices in the collection are 1-based
                operatorIndex = i + 1;
                
                operators.get_Item(i).accept(this);
            }
        }

        @Override
        public void visit(GRestore Q) {
            // Q drops the accumulated path bounds before the saved state is restored.
            setClip(null);
            super.visit(Q);
        }

        /**
         * A rectangle path adds its two corners mapped through the CTM, e.g. re 10 20 30 40 under
         * the identity adds (10, 20) and (40, 60).
         */
        @Override
        public void visit(Re re) {
            Point llPoint = new Point(re.getX(), re.getY());
            Point urPoint = new Point(re.getX() + re.getWidth(), re.getY() + re.getHeight());
            setClip(includePoints(getClip(), new Point[] {
                    llPoint, urPoint
            }, getState().getCtm()));
        }

        @Override
        public void visit(LineTo lineTo) {
            // l and m each add their point mapped through the CTM.
            Point pt = new Point(lineTo.getX(), lineTo.getY());
            setClip(includePoint(getClip(), pt, getState().getCtm()));
        }

        @Override
        public void visit(MoveTo moveTo) {
            Point pt = new Point(moveTo.getX(), moveTo.getY());
            setClip(includePoint(getClip(), pt, getState().getCtm()));
        }

        /**
         * s is recorded when its stroke is invisible and is then treated like a filled path, so an
         * invisible fill records it as well.
         */
        @Override
        public void visit(ClosePathStroke closeStroke) {
            markPending();
            onPathPaint();
        }

        @Override
        public void visit(SelectFont Tf) {
            // The font is looked up by its resource name, and its metrics later size text bounds.
            getState().font = resources.getFonts().get_Item(Tf.getName()).getIFont();
            getState().fontSize = Tf.getSize();
        }

        @Override
        public void visit(SetTextMatrix Tm) {
            // Tm replaces the text matrix outright.
            getState().textMatrix = Tm.getMatrix();
        }

        /**
         * Only an invisible stroke is recorded; a translucent S is neither rasterized nor blanked,
         * and the path bounds are left as they are.
         */
        @Override
        public void visit(Stroke S) {
            markPending();
        }

        @Override
        public void visit(MoveTextPosition Td) {
            double x = Td.getX();
            double y = Td.getY();
            // Td prepends a translation, e.g. from identity, Td 5 0 then Td 0 -12 leave the text
            // matrix translated by (5, -12).
            getState().textMatrix = new Matrix(1, 0, 0, 1, x, y).multiply(getState().textMatrix);
        }

        @Override
        public void visit(Clip W) {
            // W makes the current path bounds the clip box, replacing the previous box rather than
            // intersecting with it; the path bounds themselves are kept.
            getState().setClipBox(getClip());
        }

        @Override
        protected void onImage(XImage image) {
            // depth is the stroke alpha at the enclosing Do, so ca 1 inside a form drawn at CA 0.5
            // gives 0.5 and takes the rasterizing branch.
            double alpha = this.getState().getFillAlpha() * depth;

            // Partial alpha or a soft mask rasterizes the image area and blanks the Do. Otherwise
            // the mask type decides: 0 keeps the image, 1 drops its SMask, 2 rasterizes the area
            // and records the image (each Do of it is blanked), and 3 blanks the Do and records
            // the image.
            if ((flattener.alphaThreshold < alpha && alpha < 1) || 
                                    getState().hasSoftMask()) {
                addImageRegion();
                
                return;

            } else {
                switch (getMaskType(PdfObjectFactory.createImageEngine(image.getEngineImg()))) {
                    case MaskType.NO_MASK:
                        return;
                    case MaskType.EMPTY_MASK:
                        markSMaskImage(image);
                        break;
                    case MaskType.PARTIALLY_MASKED:
                        flattener.addImage(image);
                        addImageRegion();
                        break;

                    case MaskType.FULLY_MASKED:
                        // The path bounds are cleared, so the next path starts from nothing.
                        setClip(null);
                        flattener.addImage(image);
                        flattener.addPendingIndex(owner, this.operatorIndex);
                        break;
                }
            }
        }

        
        private void addImageRegion() {
            if (!collectRegions) {
                setClip(null);

                return;
            }

            // An image fills the unit square of its user space, so mapping (0, 0, 1, 1) through
            // the CTM gives its page box, e.g. cm 200 0 0 100 50 60 gives (50, 60, 250, 160). That
            // box becomes an opaque region and the Do is recorded; in analyze-only mode only the
            // bounds are cleared.
            Rectangle r = new Rectangle(0, 0, 1, 1);
            setClip(getState().getCtm().transform(r));
            flattener.addOpaqueRegion(getClip());
            flattener.addPendingIndex(owner, operatorIndex);
            setClip(null);
        }

        private void markSMaskImage(XImage image) {

            // Removes the image's SMask entry and records the referenced mask's object number; in
            // analyze-only mode, or without an SMask entry, only the path bounds are cleared.
            setClip(null);

            if (!collectRegions || (!image.getEngineImg().containsKey("SMask"))) {
                return;
            }

            PdfObjectRef maskRef = image.getEngineImg().get("SMask").toReference();
            image.getEngineImg().remove("SMask");

            
            if (flattener.getSkippedIndices() != null) {
                flattener.getSkippedIndices().add(maskRef.getObjectNumber());
            }

        }

        @Override
        protected void onForm(XForm form) {
            double alpha = this.getState().getFillAlpha() * depth;

            // Partial alpha or a blend other than Normal makes the form's BBox, mapped through the
            // CTM, an opaque region and records the Do. Otherwise the form's Matrix is applied to
            // a saved state, and its content is walked by a nested collector that records indices
            // under the form itself.
            if ((flattener.alphaThreshold < alpha && alpha < 1) || !isNormalBlend(this.getState().getBlendMode())) {
                if (collectRegions) {
                    setClip(getState().getCtm().transform(form.getBBox()));
                    flattener.addOpaqueRegion(getClip());
                    flattener.addPendingIndex(owner, operatorIndex);
                }
                setClip(null);
            } else {
                Matrix ctm = form.getMatrix();
                if (ctm != null) {
                    flattener.graphicsStates.push(getState().copyState());
                    getState().concatMatrix(ctm);
                }

                // The current stroke alpha becomes the nested depth, and the shared state carries
                // the CTM into the form.
                flattener.visitOperators(form.getContents(), form.getResources(), this.getState().getStrokeAlpha(), form);
                
                if (ctm != null) {
                    this.setState(flattener.graphicsStates.pop());
                }
            }
        }

        @Override
        public void visit(ConcatenateMatrix cm) {
            // cm updates the CTM that maps later path points and image and form boxes.
            getState().concatMatrix(cm.getMatrix());
        }

        @Override
        public void visit(CurveTo c) {
            // A curve adds all its points; a Bézier curve lies within the box of its control
            // points, so the bounds contain it.
            setClip(includePoints(getClip(), c.getPoints(), getState().getCtm()));
        }

        @Override
        protected void onTextShow(TextShowOperator textShow) {
            // In analyze-only mode text changes nothing. Invisible text is recorded for blanking.
            // Partial alpha or a transparency group adds the text bounds as a region while the
            // operator stays in place and is covered by the patch; otherwise the active pattern is
            // probed.
            if (!collectRegions) {
                
                return;
            }

            if (getState().getFillAlpha() <= flattener.alphaThreshold) {
                flattener.addPendingIndex(owner, this.operatorIndex);
                
                return;
            } 
            
            if (getState().getFillAlpha() < 1 || getState().isTransparentGroup()) {
                
                
                collectTextBounds(textShow);
            } else {
                
                flattenGroup();                
            }
        }

        private void collectTextBounds(TextShowOperator textShow) {
            String text = textShow.getText();
            double fontSize = getState().fontSize;
            FontDefinition2 font = getState().font;
            // Width is the measured advance of the string at the font size, and height is ascent
            // minus descent, e.g. ascent 8 and descent -2 give 10.
            double width = font.getMetrics().measure(text, fontSize);
            double height = font.getMetrics().getAscent(fontSize) - font.getMetrics().getDescent(fontSize);

            // The box starts at the text origin, passes through the text matrix and then the CTM,
            // and grows the path bounds, which then become the region.
            Rectangle r = new Rectangle(0, 0, width, height);
            r = getState().textMatrix.transform(r);
            setClip(flattener.includeTransformed(getClip(), r));
            flattener.addOpaqueRegion(getClip());
        }

        private void markPending() {
            // A stroke alpha at or below the threshold marks the operator for blanking.
            if (getState().getStrokeAlpha() > flattener.alphaThreshold) {
                return;
            }

            flattener.addPendingIndex(owner, operatorIndex);
            flattener.setFlattened(true);
        }

        @Override
        protected void onPathPaint() {
            // Invisible fill is recorded whatever the collect mode.
            if (getState().getFillAlpha() < flattener.alphaThreshold) {
                
                flattener.addPendingIndex(owner, operatorIndex);
                flattener.setFlattened(true);
                
                return;
            }

            // Skip paths without a usable clip region.
            if (!collectRegions || getClip() == null || getClip().isPoint()) {
                
                return;
            }

            // Opaque, normally blended paint outside a transparency group only needs its pattern
            // probed; anything else adds the path bounds as a region and records the operator. The
            // bounds are not cleared here, so the next path's bounds grow from these until
            // something clears them, such as Q.
            if (!(getState().getFillAlpha() < 1) && (getState().getBlendMode() == com.aspose.python.pdf.BlendMode.Normal ||
                                                        getState().getBlendMode() == com.aspose.python.pdf.BlendMode.Compatible) && 
                                                        !getState().isTransparentGroup()) {
                flattenGroup();
            } else {
                flattener.addOpaqueRegion(getClip());                
                flattener.addPendingIndex(owner, operatorIndex);
            }
        }

        /**
         * Probes the active tiling pattern: transparent or partly masked content makes the path
         * bounds a region and records the operator, while fully masked content only records it.
         */
        private void flattenGroup() {
            PdfTilingPattern pattern = getActivePattern();
            if (pattern == null) {
                return;
            }

            flattener.graphicsStates.push(getState().copyState());

            TransparencyDetector detector = new TransparencyDetector(flattener, pattern.getResources(), pattern.getContents(), getState().getStrokeAlpha(),
                    getCurrentName(), pattern);
            detector.visitPending();
            setState(flattener.graphicsStates.pop());

            if (detector.isTransparent() || detector.getMode() == MaskType.PARTIALLY_MASKED) {
                flattener.addOpaqueRegion(getClip());                
                flattener.addPendingIndex(owner, operatorIndex);
            } else if (detector.getMode() == MaskType.FULLY_MASKED) {
                flattener.addPendingIndex(owner, operatorIndex);
            }
        }
    }

    /**
     * Marks whether an event opens or closes its rectangle in the sweep.
     */
    static final class SweepEventType extends EnumBase {

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(SweepEventType.class, Integer.class) {
                {
                    addValue("Opening", (long) OPENING);
                    addValue("Closing", (long) CLOSING);
                }
            });
        }

        private SweepEventType() {
        }

        public static final int OPENING = 0;

        public static final int CLOSING = 1;
    }

    /**
     * Keeps its rectangle as a float RectangleF of (llx, lly, width, height), and the merger uses that
     * RectangleF as the identity of the rectangle in its active set. Two regions with equal bounds, or
     * bounds that become equal after float rounding, therefore count as one.
     */
    static class SweepEvent extends ObjectBase {

        public int type;

        public RectangleF bounds = new RectangleF();

        /**
         * Corner where the event sits: lower-left for an opening, upper-right for a closing.
         */
        public double x;

        public double y;

        public SweepEvent() {
            this.type = 0;
            this.x = 0.0;

            this.y = 0.0;
        }

        public SweepEvent(int type, Rectangle bounds, double x, double y) {
            this.type = type;
            this.bounds = new RectangleF((float) bounds.getLLX(), (float) bounds.getLLY(), (float) bounds.getWidth(), (float) bounds.getHeight());
            this.x = x;
            this.y = y;
        }

        public void copyTo(SweepEvent target) {
            target.type = this.type;

            this.bounds.copyTo(target.bounds);
            target.x = this.x;

            target.y = this.y;
        }

        public SweepEvent copy() {
            SweepEvent copy = new SweepEvent();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Compares type, bounds and exact coordinates, while the sorting uses nearlyEqual
         * tolerance.
         */
        private boolean matches(SweepEvent other) {
            return other.type == this.type && ObjectHelper.areEqual(other.bounds, this.bounds) && other.x == this.x && other.y == this.y;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof SweepEvent)) {
                return false;
            }

            return matches((SweepEvent) obj);
        }

        public static boolean equalEvents(SweepEvent left, SweepEvent right) {
            return left.equals(right);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((SweepEvent) target);
        }
    }

    /**
     * Mask classes kept as plain ints; 0 also serves as a detector's unset mode.
     */
    static final class MaskType extends EnumBase {

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(MaskType.class, Integer.class) {
                {
                    addValue("NoMask", 0L);
                    addValue("EmptyMask", 1L);
                    addValue("PartiallyMasked", 2L);
                    addValue("FullyMasked", 3L);
                }
            });
        }

        private MaskType() {
        }

        public static final int NO_MASK = 0;

        public static final int EMPTY_MASK = 1;

        public static final int PARTIALLY_MASKED = 2;

        public static final int FULLY_MASKED = 3;
    }

    /**
     * Replaces overlapping regions with rectangles that cover their union, built strip by strip
     * along the sweep axis, which is x when horizontal and y otherwise.
     */
    static class RectangleMerger {

        /**
         * All events sorted along the sweep axis; consecutive distinct positions bound the strips.
         */
        private final GenericList<SweepEvent> openEvents;

        /**
         * The same events sorted along the other axis, scanned within a strip to find where
         * covered spans start and end.
         */
        private final GenericList<SweepEvent> closeEvents;

        /**
         * Bounds of the rectangles whose opening has been swept but whose closing has not.
         */
        private final HashSet<RectangleF> activeIds;

        private final boolean horizontal;

        public RectangleMerger(GenericList<Rectangle> regions, boolean horizontal) {
            this.horizontal = horizontal;

            GenericList<SweepEvent> xCollection = createEvents(regions);
            // Positions within nearlyEqual tolerance tie and are then ordered by the other
            // coordinate.
            xCollection.sort(new Comparer<SweepEvent>() {
                @Override
                public int compare(SweepEvent x, SweepEvent y) {
                    return AnnotationValueHelper.nearlyEqual(x.x, y.x) ? MathHelper.sign(x.y - y.y)
                            : MathHelper.sign(x.x - y.x);
                }
            });

            // Starts from the x-sorted list and is sorted again by y.
            GenericList<SweepEvent> yCollection = new GenericList<SweepEvent>(xCollection);
            yCollection.sort(new Comparer<SweepEvent>() {
                @Override
                public int compare(SweepEvent x, SweepEvent y) {
                    return AnnotationValueHelper.nearlyEqual(x.y, y.y) ? MathHelper.sign(x.x - y.x)
                            : MathHelper.sign(x.y - y.y);
                }
            });
            if (horizontal) {
                openEvents = xCollection;
                closeEvents = yCollection;
            } else {
                openEvents = yCollection;
                closeEvents = xCollection;
            }

            this.activeIds = new HashSet<RectangleF>();
        }

        /**
         * Only gaps between events at distinct positions produce strips, and the last event ends
         * the final strip without being processed itself. For example, A (0, 0, 10, 10) and B (5,
         * 5, 20, 20) swept along x give (0, 0, 5, 10), then (5, 0, 10, 20) where the y spans of A
         * and B overlap, then (10, 5, 20, 20).
         */
        public final GenericList<Rectangle> mergeRegions() {
            GenericList<Rectangle> result = new GenericList<Rectangle>();

            for (int i = 0; i < openEvents.size() - 1; i++) {
                SweepEvent current = openEvents.get_Item(i).copy();

                // Opening adds a copy of the bounds to the active set, and closing removes an
                // equal value, so the active set relies on RectangleF value equality.
                if (current.type == SweepEventType.OPENING) {
                    activeIds.add(current.bounds.copy());
                } else {
                    activeIds.remove(current.bounds.copy());
                }

                // Events at the same sweep position all update the active set before any strip is
                // emitted.
                SweepEvent next = openEvents.get_Item(i + 1).copy();
                if (isAligned(current.copy(), next.copy(), horizontal)) {
                    continue;
                }

                Double[] xStart = new Double[1];
                Double[] yStart = new Double[1];
                Double[] xEnd = new Double[1];
                Double[] yEnd = new Double[1];

                // The strip's ends on the sweep axis come from the two events; mergeSpan fills in
                // the other axis.
                if (horizontal) {
                    xStart = new Double[] {
                            current.x
                    };
                    xEnd = new Double[] {
                            next.x
                    };
                } else {
                    yStart = new Double[] {
                            current.y
                    };
                    yEnd = new Double[] {
                            next.y
                    };
                }

                mergeSpan(xStart, yStart, xEnd, yEnd, result);
            }

            return result;
        }

        // Extends an existing rectangle that the new area continues, scanning in reverse order;
        // rectangles are extended only to the right or down. Otherwise adds a new rectangle.
        private void addMergedRectangle(GenericList<Rectangle> region, double left, double top, double right, double down) {
            Rectangle rect;

            for (int j = region.size() - 1; j >= 0; j--) {
                rect = region.get_Item(j);
                if (canExtend(rect, left, top, right, down)) {
                    rect.setURX(right);

                    rect.setURY(down);
                    return;
                }
            }
            rect = new Rectangle(left, top, right, down);
            region.addItem(rect);
        }

        /**
         * A strip extends a rectangle it touches on the sweep side and that has the same
         * cross-axis extent, e.g. (0, 0, 5, 10) and a horizontal strip from x 5 to 8 over y 0 to
         * 10 become (0, 0, 8, 10).
         */
        private boolean canExtend(Rectangle r1, double left, double top, double right, double down) {
            if (this.horizontal) {
                // Extend only to the right 
                return AnnotationValueHelper.nearlyEqual(r1.getURX(), left) && AnnotationValueHelper.nearlyEqual(r1.getLLY(), top) &&
                        AnnotationValueHelper.nearlyEqual(r1.getURY(), down);
            } else {
                // Extend only downward
                return AnnotationValueHelper.nearlyEqual(r1.getURY(), top) && AnnotationValueHelper.nearlyEqual(r1.getLLX(), left) &&
                        AnnotationValueHelper.nearlyEqual(r1.getURX(), right);
            }
        }

        // Returns the next close-order event after index k whose rectangle is active, or a single null element.
        private SweepEvent[] findNextActive(int k) {
            // The result is wrapped in a one-element array, so absence is a null element.
            for (int i = 1; k + i < closeEvents.size(); i++) {
                SweepEvent next = closeEvents.get_Item(k + i).copy();
                if (activeIds.contains(next.bounds.copy())) {
                    return new SweepEvent[] {
                            next.copy()
                    };
                }
            }
            return new SweepEvent[1];
        }

        private void mergeSpan(Double[] xStart, Double[] yStart, Double[] xEnd, Double[] yEnd, GenericList<Rectangle> result) {
            // Counts active openings as the close-ordered scan goes. A span starts when the count
            // rises from 0 to 1, and it is emitted at a closing when no active event follows, or
            // when the count is back to 0 and the next active event is at another cross-axis
            // position, so touching rectangles join into one span.
            int minAligned = 0;

            for (int i = 0; i < closeEvents.size(); i++) {
                SweepEvent event = closeEvents.get_Item(i).copy();

                // Rectangles that are not active in this strip are skipped.
                if (!activeIds.contains(event.bounds.copy())) {
                    continue;
                }

                switch (event.type) {
                    case SweepEventType.OPENING:
                        minAligned++;
                        if (minAligned == 1) {
                            if (horizontal) {
                                yStart = new Double[] {
                                        event.y
                                };
                            } else {
                                xStart = new Double[] {
                                        event.x
                                };
                            }
                        }
                        break;

                    case SweepEventType.CLOSING:
                        minAligned--;
                        SweepEvent[] next = findNextActive(i).clone();

                        // With overlapping spans the count stays above 0 at inner closings, so
                        // nothing is emitted until the outer one ends, e.g. y spans 0 to 10 and 5
                        // to 20 give one span from 0 to 20.
                        if (next[0] == null || (minAligned == 0 && !isAligned(next[0], event.copy(), !horizontal))) {
                            if (horizontal) {
                                yEnd = new Double[] {
                                        event.y
                                };
                            } else {
                                xEnd = new Double[] {
                                        event.x
                                };
                            }

                            // The start values are those set at the first opening; reassigning the
                            // array parameters stays local to this call.
                            addMergedRectangle(result, xStart[0], yStart[0], xEnd[0], yEnd[0]);
                            break;
                        } else {
                            break;
                        }
                }
            }
        }

        /**
         * Compares x for a horizontal sweep and y otherwise, within nearlyEqual tolerance.
         */
        private static boolean isAligned(SweepEvent sweepEvent1, SweepEvent sweepEvent2, boolean horizontal) {
            return horizontal ? AnnotationValueHelper.nearlyEqual(sweepEvent1.x, sweepEvent2.x)
                    : AnnotationValueHelper.nearlyEqual(sweepEvent1.y, sweepEvent2.y);
        }

        // Creates an opening event at the lower-left and a closing event at the upper-right corner of each region.
        private static GenericList<SweepEvent> createEvents(
                GenericList<Rectangle> regions) {
            GenericList<SweepEvent> events = new GenericList<SweepEvent>();

            for (Rectangle region : regions) {
                // For a single region (0, 0, 10, 10), the pair of events yields one strip from x 0
                // to 10 spanning y 0 to 10, which is the region itself.
                SweepEvent roughlyRegion = new SweepEvent(SweepEventType.OPENING, region, region.getLLX(), region.getLLY());
                events.addItem(roughlyRegion);

                roughlyRegion = new SweepEvent(SweepEventType.CLOSING, region, region.getURX(), region.getURY());
                events.addItem(roughlyRegion);
            }
            return events;
        }
    }
}
