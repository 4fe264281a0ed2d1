package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.ADocument;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.MemoryExtender;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.RenderingOptions;
import com.aspose.python.pdf.exceptions.DrawStringException;
import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.font.FontStyle;
import com.aspose.python.pdf.internal.font.l13k;
import com.aspose.python.pdf.internal.font.l14t;
import com.aspose.python.pdf.internal.font.l16j;
import com.aspose.python.pdf.internal.font.l16y;
import com.aspose.python.pdf.internal.font.l17f;
import com.aspose.python.pdf.internal.font.l17k;
import com.aspose.python.pdf.internal.font.l17p;
import com.aspose.python.pdf.internal.font.l19f;
import com.aspose.python.pdf.internal.font.l21k;
import com.aspose.python.pdf.internal.font.l33k;
import com.aspose.python.pdf.internal.font.l47u;
import com.aspose.python.pdf.internal.foundation.rendering.l2f;
import com.aspose.python.pdf.internal.foundation.rendering.l4u;
import com.aspose.python.pdf.internal.imaging4.l1l;
import com.aspose.python.pdf.internal.gradient.l0k;
import com.aspose.python.pdf.internal.gradient.l2u;
import com.aspose.python.pdf.internal.drawing2.l0n;
import com.aspose.python.pdf.internal.drawing2.l13h;
import com.aspose.python.pdf.internal.drawing2.l13j;
import com.aspose.python.pdf.internal.drawing2.l14k;
import com.aspose.python.pdf.internal.drawing2.l15k;
import com.aspose.python.pdf.internal.drawing2.l1n;
import com.aspose.python.pdf.internal.drawing2.l2t;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.IO.l1j;
import com.aspose.python.pdf.internal.ms.System.l10l;
import com.aspose.python.pdf.internal.ms.System.l13p;
import com.aspose.python.pdf.internal.ms.System.l8u;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Renders content onto a bitmap it creates when raster resources are present. Otherwise it renders
 * onto the graphics object taken from the resources, and the bitmap stays null.
 */
public class GraphicsRenderer extends com.aspose.python.pdf.internal.l12h.l0if implements com.aspose.python.pdf.internal.l12h.ld {
    private static final Logger logger = com.aspose.python.pdf.internal.l3l.l0y
            .lI(GraphicsRenderer.class.getName());
    private com.aspose.python.pdf.internal.l13p.l0h pageSize = new com.aspose.python.pdf.internal.l13p.l0h();

    public com.aspose.python.pdf.internal.l13p.lk getFlipMatrix() {
        return flipMatrix;
    }

    public final com.aspose.python.pdf.internal.l13p.lk clipRect;

    /**
     * Both matrices start as the same vertical flip (1, 0, 0, -1, 0, 0). Only flipMatrix is later
     * translated by -lb() in the constructor.
     */
    final com.aspose.python.pdf.internal.l13p.lk flipMatrix = com.aspose.python.pdf.internal.l12h.ly.lI(1.0F, 0.0F,
            0.0F, -1.0F, 0.0F, 0.0F, 0);
    final com.aspose.python.pdf.internal.l13p.lk inverseFlipMatrix = com.aspose.python.pdf.internal.l12h.ly.lI(1.0F,
            0.0F, 0.0F, -1.0F, 0.0F, 0.0F, 0);

    private volatile com.aspose.python.pdf.internal.l13p.lh cachedBitmap;
    private final Object bitmapLock = new Object();

    public void disposeBitmap() {
        if (cachedBitmap != null) {
            cachedBitmap.dispose();
        }
    }

    private com.aspose.python.pdf.internal.l4y.l0p displayState;

    /**
     * These fields are static, so changing one affects every renderer constructed or rendered
     * afterwards.
     */
    static int smoothingMode = 2;
    static int interpolationMode = 0;
    static int compositingMode = 0;
    static int textRenderingMode = 3;
    static int imageQuality = 0;
    static int colorMode = 0;

    private l2f renderer;
    private final com.aspose.python.pdf.internal.ms.System.Collections.Generic.lf<com.aspose.python.pdf.internal.l13p.le, l2f.ld> elementCache;

    private com.aspose.python.pdf.internal.l12f.lI resources;

    private com.aspose.python.pdf.internal.l5p.lb<l19f, com.aspose.python.pdf.internal.l5p.lb<l16y, l16j>> glyphCache;
    private RenderingOptions renderingOptions;
    private com.aspose.python.pdf.internal.l5p.lf symbolCache;

    private int pixelFormat = 2498570;
    private int pageCounter = 0;
    String outputDirectory = null;

    private Rectangle clipArea;

    public GraphicsRenderer(com.aspose.python.pdf.internal.l13t.lc resourcesIn) {
        this(resourcesIn, com.aspose.python.pdf.internal.l12h.ly.lj(0));
    }

    public GraphicsRenderer(com.aspose.python.pdf.internal.l13t.lc resourcesIn,
            com.aspose.python.pdf.internal.l13p.lk clipIn) {
        super(0, resourcesIn, clipIn);
        this.resources = (com.aspose.python.pdf.internal.l12f.lI) resourcesIn;

        com.aspose.python.pdf.internal.l66p.lf bitmap = null;
        com.aspose.python.pdf.internal.l66p.l0n graphics = null;

        // Installs a 72 x 72 default for resource 13 before it is read into pageSize at 123.
        if (!resources.lI(13)) {
            resources.lI(13,
                    new com.aspose.python.pdf.internal.l4y.l0u(new com.aspose.python.pdf.internal.l13p.l0h(72f, 72f)));
        }

        if (resources.lI(16)) {
        }

        if (resources.lI(12)) {
            this.displayState = (com.aspose.python.pdf.internal.l4y.l0p) resources.lf(12);
        } else {
            this.displayState = new com.aspose.python.pdf.internal.l4y.l0p(false, false, 0, 0, false, false);
        }
        ((com.aspose.python.pdf.internal.l4y.l0u) resources.lf(13)).lI().lI(pageSize);

        lc().lI(new lj((byte) 0, (byte) 0, (byte) 0));
        lc().lf(new lj((byte) 0, (byte) 0, (byte) 0));
        com.aspose.python.pdf.internal.l12f.lj rasterResources = com.aspose.python.pdf.internal.l89u.ld
                .<com.aspose.python.pdf.internal.l12f.lj>lI(resourcesIn,
                        com.aspose.python.pdf.internal.l12f.lj.class);
        if (rasterResources != null) {
            // The bitmap is created before key 17 is read. A pixel format supplied there therefore
            // only affects bitmaps created later in lj().
            bitmap = com.aspose.python.pdf.internal.l8p.lf.lI(ld(), lb(), pixelFormat);
            if (rasterResources.lI(17)) {
                pixelFormat = ((com.aspose.python.pdf.internal.l4y.lv) rasterResources.lf(17)).lI();
            }

            bitmap.lI(pageSize.lf(), pageSize.lj());

            graphics = com.aspose.python.pdf.internal.l66p.l0n.lI(bitmap);
            graphics.lI(com.aspose.python.pdf.internal.l66p.ld.lI(0, 255, 255, 255).l12if());

            graphics.lu(smoothingMode);
            // Text rendering uses 7 when displayState.lu() is set, and the static
            // textRenderingMode otherwise. lj() applies the same rule.
            graphics.lt(this.displayState.lu() ? 7 : textRenderingMode);
            graphics.lj(colorMode);
            graphics.lf(compositingMode);
            graphics.lh(interpolationMode);
            graphics.ld(imageQuality);

            lI(bitmap.lh());
            lf(bitmap.l0u());
        } else {
            com.aspose.python.pdf.internal.l12f.lt graphicsSource = com.aspose.python.pdf.internal.l89u.ld
                    .<com.aspose.python.pdf.internal.l12f.lt>lI(resourcesIn,
                            com.aspose.python.pdf.internal.l12f.lt.class);
            if (graphicsSource != null) {
                graphics = graphicsSource.lI();
            }
        }
        renderer = new l2f(bitmap, graphics);
        this.elementCache = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.lf<com.aspose.python.pdf.internal.l13p.le, l2f.ld>();

        // Without an own bitmap, the renderer is switched with lI(1) to drawing on the supplied
        // graphics only.
        if (bitmap == null) {
            renderer.lI(1);
        }

        clipRect = lc().lI().lh();
        lI(new GenericStack<com.aspose.python.pdf.internal.l13p.lk>());
        // Must run after the size is set at 148 and 149, because the translation depends on lb().
        flipMatrix.lI(0.0F, -lb());
    }

    public com.aspose.python.pdf.internal.l13p.l0h getPageSize() {
        return pageSize;
    }

    protected void copyPageSize(com.aspose.python.pdf.internal.l13p.l0h dest) {
        dest.lI(pageSize);
    }

    @Override
    public com.aspose.python.pdf.internal.l13t.lc l0l() {
        return resources;
    }

    public l0n getGraphics() {
        return renderer.le();
    }

    /**
     * A null options value is replaced by defaults. Zero cache sizes become 10 fonts and 100
     * symbols, written back into the caller's options object. Both caches are rebuilt, so earlier
     * entries are dropped. This must be called before drawGlyphsSeparately, which reads glyphCache
     * and renderingOptions.
     */
    public void setRenderingOptions(RenderingOptions options) {

        if (options == null) {
            options = new RenderingOptions();
        }
        renderingOptions = options;

        if (options.getMaxFontsCacheSize() == 0) {
            options.setMaxFontsCacheSize(10);
        }

        if (options.getMaxSymbolsCacheSize() == 0) {
            options.setMaxSymbolsCacheSize(100);
        }

        glyphCache = new com.aspose.python.pdf.internal.l5p.lb<l19f, com.aspose.python.pdf.internal.l5p.lb<l16y, l16j>>(
                options.getMaxFontsCacheSize());

        symbolCache = new com.aspose.python.pdf.internal.l5p.lf(options.getMaxFontsCacheSize(),
                options.getMaxSymbolsCacheSize());
    }

    /**
     * Returns false when path.lu() is 0, or when both bound values exceed 1E07. One huge dimension
     * alone still renders. The bounds are written into bounds[0] so the caller can use them.
     */
    private boolean isRenderableBounds(l0k path, final l13h[] bounds) {
        l13h.lI.lb(bounds[0]);
        if (path.lu() == 0)
            return false;
        path.lk().lb(bounds[0]);
        if (bounds[0].lk() > 1E07F && bounds[0].lj() > 1E07F)
            return false;
        return true;
    }

    @Override
    protected void lI(com.aspose.python.pdf.internal.l13p.lc path,
            com.aspose.python.pdf.internal.l13p.lv context) {
        path.lI(context, getPageSize().lf(), getPageSize().lj());
        context.lI(flipMatrix);

        boolean drawn = false;
        l0k lPath = com.aspose.python.pdf.internal.l89u.ld.<ly>lI(context, ly.class).lI();
        final l13h bounds = new l13h();
        l13h[] rBounds = { bounds };
        // drawn means the path is skipped: it is either empty or too large.
        if (!isRenderableBounds(lPath, rBounds)) {
            drawn = true;
        }
        rBounds[0].lb(bounds);

        if (drawn) {
            return;
        }

        float thickness = (float) lI(lc().lh());

        final l0if paint = (l0if) path;
        final l1n pen = paint.lt() == null
                ? paint.lI().lI(rBounds[0].ly(), thickness)
                : (l1n) paint.lt().deepClone();

        // Outside layer mode 0, the bounds grow by half the stroke width on each side. A thickness
        // of 4 grows each side by 2.
        if (getLayerMode() != 0) {
            rBounds[0].lI(thickness / 2, thickness / 2);
        }

        renderer.lf(rBounds[0].ly(), true);

        try {
            int capStyle = convertLineCap(lc().lb());
            if (lc().lu() != null) {
                int length = lc().lu().length;
                // Dashing applies only when the array has at least two entries. The last entry
                // becomes the phase, and the entries before it become the pattern.
                if (length > 1 && l13p.lI(lc().lu()[1]) > 0.01f) {
                    // floatToRawIntBits is 0 only for +0.0f. The replacement keeps the divisions
                    // below from dividing by zero: a page height of 792 gives 72 / 792 ≈ 0.0909.
                    if (Float.floatToRawIntBits(thickness) == 0) {
                        thickness = 72f / getPageSize().lj();
                    }
                    // Phase and dash lengths are divided by thickness, so they are expressed in
                    // multiples of the pen width. For example, a converted length of 6 with
                    // thickness 2 gives 3.
                    pen.lI((float) lI(lc().lu()[length - 1]) / thickness);
                    float[] pattern = new float[length - 1];
                    com.aspose.python.pdf.internal.ms.System.ly.lf(
                            com.aspose.python.pdf.internal.ms.System.ly.lI(lc().lu()), 0,
                            com.aspose.python.pdf.internal.ms.System.ly.lI(pattern), 0, length - 1);
                    for (int i = 0; i < pattern.length; i++) {
                        pattern[i] = (float) lI(pattern[i]) / thickness;
                    }
                    // With a non-zero cap style, one unit is moved from the first gap to the first
                    // dash.
                    if (capStyle != 0) {
                        pattern[0] += 1;
                        pattern[1] -= 1;
                    }
                    // Every pattern entry is raised to at least 1. For example, [0.5, 0.2] becomes
                    // [1, 1].
                    for (int i = 0; i < pattern.length; i++) {
                        if (pattern[i] < 1) {
                            pattern[i] = 1;
                        }
                    }
                    pen.lf(pattern);
                    pen.lf(convertDashCap(lc().lb()));
                }
            }
            pen.lj(thickness);
            pen.lb(capStyle);
            pen.ld(convertLineJoin(lc().ld()));
            pen.lf(lc().le());
            pen.lt(capStyle);

            // Duplicates are removed first, so only the case of a move followed by a line at the
            // same point is left for adjustZeroLengthSegments.
            lPath = removeDuplicatePoints(lPath);

            // && binds tighter than ||. Zero-length segments are adjusted when either pen.ly() or
            // pen.lc() has a value other than 0 and 16.
            if (pen.ly() != 0 && pen.ly() != 16 || pen.lc() != 0 && pen.lc() != 16) {
                lPath = adjustZeroLengthSegments(lPath);
            }

            try {
                if (MemoryExtender.isSkipHeavyContentEnabled()) {
                    try {
                        TimeoutRunner timeoutRunner = new TimeoutRunner(MemoryExtender.getElementRenderingTimeout());
                        // lPath is reassigned earlier in this method, so it is copied into final
                        // locals that the anonymous Runnable can capture.
                        final l0k params = lPath;
                        final l2f rendererCopy = renderer;
                        // An exception thrown in run() stays on the worker thread and never
                        // reaches the l8u handler below. The point-nudging fallback therefore only
                        // covers the direct draw at 310.
                        timeoutRunner.runWithTimeout(new Runnable() {
                            @Override
                            public void run() {
                                rendererCopy.lf(getLayerMode()).lI(pen, params);
                            }
                        });
                    } catch (InterruptedException e) {
                        com.aspose.python.pdf.internal.l3l.l0y.lI(e);
                    } catch (PdfException e) {
                        com.aspose.python.pdf.internal.l3l.l0y.lI(e);
                    }
                } else {
                    renderer.lf(getLayerMode()).lI(pen, lPath);
                }
            } catch (final l8u e) {
                logger.log(Level.INFO, "Exception occur", e);

                l2t[] points = lPath.lb();
                byte[] types = lPath.ld();
                l2t lastMoveTo = new l2t(0, 0);

                int moveIndex = -1;
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == 0) {
                        moveIndex = i;
                        points[i].lI(lastMoveTo);
                    } else if (types[i] == 1 && i == moveIndex + 1
                            && Float.compare(points[i].lf(), lastMoveTo.lf()) == 0
                            && Float.compare(points[i].lj(), lastMoveTo.lj()) == 0) {
                        points[i] = new l2t((float) (points[i].lf() + 0.5),
                                (float) (points[i].lj() + 0.5));
                    }
                }
                l0k adjustedPath = new l0k(points, types);
                renderer.lf(getLayerMode()).lI(pen, adjustedPath);
            }
        } catch (OutOfMemoryError e) {
            logger.log(Level.INFO, "Exception occur", e);
            if (!MemoryExtender.isSkipHeavyContentEnabled()) {
                throw e;
            }
        } catch (InternalError e) {
            logger.log(Level.INFO, "Exception occur", e);
            renderer.lf(getLayerMode()).lI(pen, lPath);
        } finally {
            pen.dispose();
            l2f.lt snapshot = new l2f.lt();
            snapshot.lj = lc().lv();
            snapshot.lf = getLayerMode();
            snapshot.lI = getGroupType(lc().l0p());
            this.renderer.lI(snapshot);
        }
    }

    @Override
    protected void lI(com.aspose.python.pdf.internal.l13p.lt image,
            com.aspose.python.pdf.internal.l13p.lv context) {
        context.lI(flipMatrix);
        com.aspose.python.pdf.internal.l66p.lj paint = com.aspose.python.pdf.internal.l89u.ld
                .<lf>lI(image, lf.class).lf();
        boolean fillColorIsAPattern = com.aspose.python.pdf.internal.l89u.ld
                .lf(lc().l0v(),
                        lk.class);
        // A texture paint under a non-pattern fill gets its transform flipped vertically and
        // shifted up by the texture's lk().lh().
        if (paint instanceof l15k) {
            l15k texture = (l15k) paint;
            if (!fillColorIsAPattern) {
                com.aspose.python.pdf.internal.l13p.lk tilingPatternMatrix = lk.lI(this,
                        new lc(texture.lv()), !fillColorIsAPattern);
                tilingPatternMatrix.lI(new lc(1, 0, 0, -1, 0, texture.lk().lh()));
                texture.lj(com.aspose.python.pdf.internal.l89u.ld
                        .<lc>lI(tilingPatternMatrix, lc.class)
                        .lI());
            }
        }

        l0k path = com.aspose.python.pdf.internal.l89u.ld.<ly>lI(context,
                ly.class).lI();

        l13h boundary = path.lk();
        // Tiling is switched on only for pattern fills with renderer.lb() present. The finally
        // block switches it off again.
        boolean tile = fillColorIsAPattern
                && renderer.lb() != null;
        if (tile) {
            renderer.lI(true);
        }
        renderer.lf(boundary.ly(), true);

        try {
            l0n graphics = renderer.lf(getLayerMode());
            int interpolation = graphics.l0u();
            boolean hiClip = false;
            // Under displayState.lf(), with context.le() set, the graphics is set with lu(3) for
            // this draw. The saved l0u() value is put back afterwards on the normal path.
            if (this.displayState.lf() && context.le()) {
                hiClip = true;
                graphics.lu(3);
            }
            if (fillColorIsAPattern) {
                ((lf) image).lI().lI(graphics, path);
            } else {
                graphics.lI(paint, path);
            }
            if (this.displayState.lf() && hiClip) {
                graphics.lu(interpolation);
            }
        } catch (OutOfMemoryError e) {
            logger.log(Level.INFO, "Exception occur", e);
            if (!MemoryExtender.isSkipHeavyContentEnabled()) {
                throw e;
            }
        } finally {
            l2f.lt snapshot = new l2f.lt();
            snapshot.lj = lc().lv();
            snapshot.lf = getLayerMode();
            snapshot.lI = getCurrentGroupType();
            this.renderer.lI(snapshot);

            // The paint and path are disposed here, so the caller must not reuse them.
            if (paint != null) {
                paint.dispose();
            }
            if (path != null) {
                path.dispose();
            }
            if (renderer.ld()) {
                renderer.lI(false);
            }
        }
    }

    @Override
    protected void lI(com.aspose.python.pdf.internal.l13p.l0v glyphs,
            com.aspose.python.pdf.internal.l13p.lv[] contexts) {
        contexts[0] = null;
        drawGlyphsSeparately(glyphs, contexts);
    }

    @Override
    public void lI(l0u launcher) {
        if (renderer.lb() != null) {
            renderer.lI(true);
        }
        renderer.lf(renderer.lf(getLayerMode()).lu(), false);

        try {
            l0k path = new l0k();
            path.lf(renderer.lf(getLayerMode()).lu());
            launcher.lI(renderer.lf(getLayerMode()), path);
        } finally {
            l2f.lt snapshot = new l2f.lt();
            snapshot.lj = lc().lv();
            snapshot.lf = getLayerMode();
            snapshot.lI = getCurrentGroupType();
            this.renderer.lI(snapshot);
        }
    }

    @Override
    public void lI(com.aspose.python.pdf.internal.l13p.lh imageCommand) {
        com.aspose.python.pdf.internal.l66p.lf bmp = ((lv) imageCommand).ld();
        boolean disposeBitmap = false;
        l1j ms = null;
        try {
            bmp.lI(getPageSize().lf(),
                    getPageSize().lj());
            com.aspose.python.pdf.internal.l66j.l2t m = com.aspose.python.pdf.internal.l89u.ld
                    .<lc>lI(lc().lI(), lc.class).lI();
            // Mirrors the current matrix vertically. Elements 1 and 2 are negated and the y offset
            // becomes lb() minus the old value: lb() 792 and offset 100 give 692.
            com.aspose.python.pdf.internal.l66j.l2t imageMatrix = new com.aspose.python.pdf.internal.l66j.l2t(
                    m.lI()[0], -m.lI()[1], -m.lI()[2], m.lI()[3], m.lI()[4],
                    lb() - m.lI()[5]);

            try {
                int bmpWidth = bmp.l0u();
                int bmpHeight = bmp.lh();

                // Scales the unit source square to the bitmap's pixel grid, inverted vertically. A
                // 200 x 100 bitmap gives factors 0.005 and -0.01.
                imageMatrix.lf(new com.aspose.python.pdf.internal.l66j.l2t(
                        com.aspose.python.pdf.internal.l89u.ld.<Integer>lh(Integer.valueOf(1), 9) / bmpWidth, 0,
                        0,
                        com.aspose.python.pdf.internal.l89u.ld.<Integer>lh(Integer.valueOf(-1), 9) / bmpHeight,
                        0,
                        1));
                imageMatrix
                        .lf(com.aspose.python.pdf.internal.l89u.ld.<lc>lI(inverseFlipMatrix, lc.class)
                                .lI());

                l13h srcRect = renderer.lf(getLayerMode()).lu().ly();

                // Saved and restored in the finally block, because adjustMonochromePalette may set
                // the renderer with lI(2).
                int mode = renderer.lf();

                this.adjustMonochromePalette(bmp, getLayerMode());
                renderer.lf(srcRect.ly(), true);

                // renderer.lh() here is paired with renderer.lk() in the finally block, under the
                // same imageCommand.lb() test.
                if (imageCommand.lb()) {
                    renderer.lh();
                }

                int smoothingMode = 0;
                int interpolationMode = 0;

                int[] smoothingModeArgRef = new int[] { smoothingMode };
                int[] interpolationModeArgRef = new int[] { interpolationMode };

                this.applyImageTransform(imageMatrix, bmp, smoothingModeArgRef, interpolationModeArgRef);

                smoothingMode = smoothingModeArgRef[0];
                interpolationMode = interpolationModeArgRef[0];

                try {

                    l1l ia = new l1l();
                    // The l1l attribute ly(3) is set for every resource type except l12f.lt.
                    if (!(resources instanceof com.aspose.python.pdf.internal.l12f.lt)) {
                        ia.ly(3);
                    }

                    // The destination starts at -2 x height. A one-pixel-high bitmap is drawn two
                    // units tall.
                    l13j r = new l13j(0, -bmpHeight * 2,
                            bmpWidth, bmpHeight == 1 ? 2 : bmpHeight);
                    try {
                        renderer.lf(getLayerMode()).lI(bmp, r, 0, 0, bmpWidth, bmpHeight, 2, ia);
                    } catch (OutOfMemoryError e) {
                        throwDrawError(e);
                    }
                } finally {
                    // The values restored here were captured by applyImageTransform before it
                    // changed anything: a new l2t for the transform, then the interpolation and
                    // smoothing values.
                    setRenderState(smoothingMode, interpolationMode);

                    l2f.lt imageState = new l2f.lt();
                    imageState.lI = getGroupType(lc().l0u());
                    imageState.lf = getLayerMode();
                    imageState.lj = lc().lv();
                    renderer.lI(imageState);

                    renderer.lI(mode);

                    if (imageCommand.lb()) {
                        renderer.lk();
                    }
                }
            } finally {
                if (imageMatrix != null) {
                    imageMatrix.dispose();
                }
            }
        } finally {
            if (disposeBitmap && bmp != null) {
                bmp.dispose();
            }

            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * s and i are one-element out parameters. After m is set, they receive the graphics' l0u() and
     * lc() values, before lt(5) may change them.
     */
    private void applyImageTransform(com.aspose.python.pdf.internal.l66j.l2t m,
            com.aspose.python.pdf.internal.l66p.lf bmp, int[] s, int[] i) {
        com.aspose.python.pdf.internal.l66p.l0n g = renderer.lf(getLayerMode());
        g.lf(m);
        i[0] = g.lc();
        s[0] = g.l0u();

        int bmpWidth = bmp.l0u();
        int bmpHeight = bmp.lh();

        // Small images that are scaled up strongly get a different interpolation
        if (bmpWidth < 30 && bmpHeight < 30) {
            if (l13p.l0u(l13p.ld(m.lI()[0], 2.0) + l13p.ld(m.lI()[1], 2.0)) >= 4.0) {
                g.lt(5);
            } else {
                if (l13p.l0u(l13p.ld(m.lI()[2], 2.0) + l13p.ld(m.lI()[3], 2.0)) >= 4.0) {
                    g.lt(5);
                }
            }
        }

    }

    /**
     * Acts only on pixel format 196865, a non-zero color argument, and a two-entry palette that is
     * exactly white and black in either order. Any other palette is left unchanged.
     */
    private void adjustMonochromePalette(com.aspose.python.pdf.internal.l66p.lf bmp, int color) {
        if (bmp.ly() != 196865) {
            return;
        }

        if (color == 0) {
            return;
        }

        com.aspose.python.pdf.internal.l66h.l0if palette = bmp.lv();
        com.aspose.python.pdf.internal.l66p.ld black = com.aspose.python.pdf.internal.l66p.ld
                .lI(0, 0, 0)
                .l12if();
        com.aspose.python.pdf.internal.l66p.ld white = com.aspose.python.pdf.internal.l66p.ld
                .lI(255, 255, 255)
                .l12if();

        int i = -1;

        if (com.aspose.python.pdf.internal.l66p.ld
                .lI(palette.lI()[0], white)
                && com.aspose.python.pdf.internal.l66p.ld
                        .lI(palette.lI()[1], black)) {
            i = getCornerIndex(color, false);
        } else if (com.aspose.python.pdf.internal.l66p.ld
                .lI(palette.lI()[1], white)
                && com.aspose.python.pdf.internal.l66p.ld
                        .lI(palette.lI()[0], black)) {
            i = getCornerIndex(color, true);
        }

        if (i != -1) {
            com.aspose.python.pdf.internal.l66p.ld.l0v().lI(palette.lI()[i]);
            bmp.lI(palette);
            renderer.lI(2);
        }
    }

    /**
     * Modes 1 and 4 always select the white palette entry, and modes 2 and 5 the black one.
     * reverse is set when white is at index 1. Other modes return -1.
     */
    private int getCornerIndex(int color, boolean reverse) {
        switch (color) {
            case 1:
            case 4:
                return reverse ? 1 : 0;
            case 2:
            case 5:
                return reverse ? 0 : 1;
            default:
                return -1;
        }
    }

    private void setRenderState(int smoothingMode, int interpolationMode) {
        renderer.lf(getLayerMode())
                .lf(new com.aspose.python.pdf.internal.l66j.l2t());

        renderer.lf(getLayerMode())
                .lt(interpolationMode);
        renderer.lf(getLayerMode())
                .lu(smoothingMode);
    }

    @Override
    protected void lj(com.aspose.python.pdf.internal.l13p.lv context,
            int strokeColor) {
        if (!context.lh()) {
            com.aspose.python.pdf.internal.l13p.lv newContext = context.lj();
            newContext.lI(lc().lI());
            newContext.lI(flipMatrix);
            this.applyPaint(newContext, strokeColor);
        }
    }

    private void applyPaint(com.aspose.python.pdf.internal.l13p.lv context,
            int strokeColor) {

        context.lf(strokeColor);
        com.aspose.python.pdf.internal.l13p.l0t overprintElement = lc()
                .l0if();
        overprintElement.lI(context);

        renderer.lI(com.aspose.python.pdf.internal.l89u.ld.lI(overprintElement, l0p.class).lI());
    }

    @Override
    public void l0t() {
        super.l0t();
    }

    @Override
    public void l0v() {
        super.l0v();

        if (this.lc() != null) {
            renderer.lI(com.aspose.python.pdf.internal.l89u.ld.lI(this.lc().l0if(), l0p.class).lI());

            l2f.ld l2dAttributes = this.getCachedAttributes(this.lc().l0j());
            renderer.lI(l2dAttributes);
        }
    }

    @Override
    public void lI(com.aspose.python.pdf.internal.l13p.le overprintElement) {
        l2f.ld l2dAttributes = this.getCachedAttributes(overprintElement);
        renderer.lf(l2dAttributes);

    }

    @Override
    public void lf(com.aspose.python.pdf.internal.l13p.le element) {
        l2f.ld l2dAttributes = this.getCachedAttributes(element);
        l2f.lt attributes = new l2f.lt();
        attributes.lI = this.getExtGStateGroupType(element);
        attributes.lf = getLayerMode();
        attributes.lj = lc().lv();
        renderer.lf(l2dAttributes, attributes);
    }

    @Override
    public void lI(com.aspose.python.pdf.internal.l13p.le fillColor,
            com.aspose.python.pdf.internal.l13p.lu strokeColor) {
        l2f.ld l2dAttributes = this.getCachedAttributes(fillColor);
        if (strokeColor != null) {
            com.aspose.python.pdf.internal.l66p.ld c = com.aspose.python.pdf.internal.l89u.ld.<lj>lI(
                    strokeColor, lj.class).lb()
                    .l12if();

            // A stroke color whose l0if, l0l and l0t components are all 0 is replaced by ld.l0v().
            // That is the same value used when no stroke color is given.
            if ((c.l0if() & 0xff) == 0 && (c.l0l() & 0xff) == 0 && (c.l0t() & 0xff) == 0) {
                renderer.lI(l2dAttributes,
                        com.aspose.python.pdf.internal.l66p.ld.l0v().l12if());
            } else {
                renderer.lI(l2dAttributes, c.l12if());
            }
        } else {
            renderer.lI(l2dAttributes, com.aspose.python.pdf.internal.l66p.ld.l0v().l12if());
        }
    }

    @Override
    public void lj(com.aspose.python.pdf.internal.l13p.le element) {
        l2f.ld l2dAttributes = this.getCachedAttributes(element);

        l2f.lt attributes = new l2f.lt();
        attributes.lI = this.getExtGStateGroupType(element);
        attributes.lf = getLayerMode();
        attributes.lj = lc().lv();
        renderer.lI(l2dAttributes, attributes);

        applyGroupAttributes(l2dAttributes, element);
        lc().lI(element);

    }

    @Override
    public void l1h() {
        renderer.lI((l2f.lu) null);
        lc().lI((com.aspose.python.pdf.internal.l13p.le) null);
    }

    @Override
    public void dispose() {
        if (!this.lt()) {
            lc().l0y();
        }
        if (renderer != null) {
            renderer.dispose();
        }

        elementCache.clear();
    }

    public com.aspose.python.pdf.internal.l13p.lh getBitmap() {
        return new lv(renderer.lu());
    }

    /**
     * Double-checked locking on the volatile cachedBitmap, so the bitmap is composed once and
     * later calls return it.
     */
    @Override
    public com.aspose.python.pdf.internal.l13p.lh lj() {
        if (cachedBitmap == null) {
            synchronized (bitmapLock) {
                if (cachedBitmap == null) {
                    com.aspose.python.pdf.internal.l8p.lf session = com.aspose.python.pdf.internal.l8p.lf
                            .lI(new com.aspose.python.pdf.internal.l8if.lI());
                    session.lb();

                    try {
                        int beginJobRetCode;

                        // Repeats the job until the session reports success
                        do {
                            // Reset on each pass so that a pass without an exception ends the
                            // loop. After an exception, the session's lk() decides: 1 rethrows, 2
                            // stops, and anything else retries.
                            beginJobRetCode = 2;
                            try {
                                int pageX = 0;
                                int pageY = 0;
                                int[] pageXRef = new int[] { pageX };
                                int[] pageYRef = new int[] { pageY };

                                float[] dpi = new float[] { 0f };
                                session.lI(renderer.lu().l0u(), renderer.lu().lh(), 3, pageXRef, pageYRef, dpi);
                                pageX = pageXRef[0];
                                pageY = pageYRef[0];

                                float s = dpi[0];

                                com.aspose.python.pdf.internal.l66p.lf bmp = null;
                                // The clip area is scaled in place by the lI() factors and stored
                                // back. The clip bitmap always uses format 139273; otherwise the
                                // configured pixelFormat is used.
                                if (getClipArea() != null) {
                                    lc().lI().lf();
                                    this.getClipArea().setLLX(this.getClipArea().getLLX() * lc().lI().lf());
                                    this.getClipArea().setLLY(this.getClipArea().getLLY() * lc().lI().lb());
                                    this.getClipArea().setURX(this.getClipArea().getURX() * lc().lI().lf());
                                    this.getClipArea().setURY(this.getClipArea().getURY() * lc().lI().lb());
                                    this.setClipArea(this.getClipArea());
                                    bmp = com.aspose.python.pdf.internal.l8p.lf
                                            .lI((int) getClipArea().getWidth(), (int) getClipArea().getHeight(),
                                                    139273);
                                } else {
                                    bmp = com.aspose.python.pdf.internal.l8p.lf
                                            .lI(pageX, pageY, pixelFormat);
                                }

                                // Resolution is multiplied by the session's dpi factor only when
                                // the factor is not exactly 1.
                                if (Float.compare(s, 1.0f) != 0) {
                                    bmp.lI(renderer.lu().lk() * s,
                                            renderer.lu().l0p() * s);
                                } else {
                                    bmp.lI(renderer.lu().lk(),
                                            renderer.lu().l0p());
                                }

                                com.aspose.python.pdf.internal.l66p.l0n g = com.aspose.python.pdf.internal.l66p.l0n
                                        .lI(bmp);

                                g.lf(com.aspose.python.pdf.internal.l66p.lt.l10p(), 0,
                                        0, pageX, pageY);
                                g.lu(0);
                                g.lt(this.displayState.lu() ? 7 : textRenderingMode);
                                g.lh(interpolationMode);

                                if (getClipArea() != null) {
                                    // Offsets the source by the clip's lower-left corner, so that
                                    // corner lands at the origin. An LLX of 50 draws at x = -50.
                                    int diffX = (int) (-getClipArea().getLLX());
                                    int diffY = (int) (-getClipArea().getLLY());
                                    g.lI(renderer.lu(), diffX, diffY, pageX,
                                            pageY);
                                } else {
                                    g.lI(renderer.lu(), 1,
                                            1, (bmp.l0u() - 1), (bmp.lh() - 1));
                                }
                                cachedBitmap = new lv(bmp);

                            } catch (l8u e) {
                                beginJobRetCode = session.lk();
                                if (beginJobRetCode == 1) {
                                    throw new RuntimeException(e);
                                }
                            } catch (com.aspose.python.pdf.internal.ms.System.lh e) {
                                beginJobRetCode = session.lk();
                                if (beginJobRetCode == 1) {
                                    throw new RuntimeException(e);
                                }
                            }

                        } while (beginJobRetCode != 2);

                    } finally {
                        session.ld();
                    }
                }
            }
        }

        return cachedBitmap;
    }

    /**
     * Fills with the same color value the constructor uses for a new bitmap.
     */
    public void clearBitmap() {
        com.aspose.python.pdf.internal.l66p.l0n.lI(renderer.lu())
                .lI(com.aspose.python.pdf.internal.l66p.ld.lI(0, 255,
                        255, 255).l12if());
    }

    /**
     * outputDirectory must be set, because new File(null) throws NullPointerException. A missing
     * directory is created, and failure to create it raises PdfException. The file name gets a
     * ".png" suffix.
     */
    public void saveAsPng(String filename) {
        boolean pageSizeRequested = false;
        Document document = null;

        if (resources.lI(3)) {

            document = (Document) ((com.aspose.python.pdf.internal.l4y.lt) resources
                    .lf(3)).lI();
            // pageSizeRequested is false only when a document is present and InternalHelper.l0p is
            // false for it, or when resource 3 is absent.
            pageSizeRequested = document != null && !InternalHelper.l0p(document) ? false
                    : true;
        }

        if (!pageSizeRequested) {
            // pageCounter counts calls that take this branch. It throws once InternalHelper.lI
            // reports the count for this document.
            ++pageCounter;

            if (InternalHelper.lI((ADocument) document, pageCounter)) {
                throw new IndexOutOfRangeException(
                        com.aspose.python.pdf.internal.l3l.l0h.lf());
            }

            float width0 = renderer.lu().l0u();
            l13k cidfont = com.aspose.python.pdf.internal.l7t.l0v
                    .lj().lf("Arial");

            // Falls back to "DejaVu Serif" when "Arial" is not found.
            if (cidfont == null) {
                cidfont = com.aspose.python.pdf.internal.l7t.l0v.lj().lf("DejaVu Serif");
            }
            l19f font = com.aspose.python.pdf.internal.l8j.lf.lI(cidfont);
            // Text size follows the bitmap width. A width of 1200 gives scale 3, height 24, and a
            // baseline 45 units below the top edge at x = 20.
            double scale = width0 / 400.0F;
            double textHeight = 8 * scale;

            l0p();

            this.l0t();
            lv().lI(font);
            lv().lj(textHeight);
            lc().lI(new lj((byte) 255, (byte) 0, (byte) 100));
            lc().lf(new lj((byte) 255, (byte) 0, (byte) 100));
            lv().lh().lf(com.aspose.python.pdf.internal.l12h.ly.lI(1.0f, 0.0f, 0.0f, 1.0f, 20.0f,
                    (float) (renderer.lu().lh() - 15 * scale), 0));
            this.lI(com.aspose.python.pdf.internal.l12h.ly.lI(this,
                    com.aspose.python.pdf.internal.l3l.l0h.lI(),
                    font, textHeight));
            this.l0u();
            this.l0v();
        }

        File f = new File(outputDirectory);
        f = new File(f.getAbsolutePath());
        if (!f.exists()) {
            if (!f.mkdirs()) {
                throw new PdfException(
                        "The path (" + f.getAbsolutePath()
                                + ") cannot be created.");
            }
        }
        renderer.lu().lf(f.getAbsolutePath() + "/"
                + filename + ".png");
    }

    public String getOutputDirectory() {
        return outputDirectory;
    }

    public void setOutputDirectory(String value) {
        outputDirectory = value;
    }

    /**
     * Fills a 1 x 1 rectangle at (x, y) with the current fill paint.
     */
    @Override
    public void lj(float x, float y) {
        com.aspose.python.pdf.internal.l66p.lj paint = com.aspose.python.pdf.internal.l89u.ld
                .<lf>lI(com.aspose.python.pdf.internal.l12h.ly.lI(lc().l0v(),
                        lc().lv(), l0if()), lf.class)
                .lf();
        renderer.lf(getLayerMode()).lf(paint, new l13h(x, y, 1, 1));
    }

    @Override
    public com.aspose.python.pdf.internal.l5p.lf lI() {
        return symbolCache;
    }

    private String stripFontSubsetPrefix(String s) {
        if (l10l.lf(s))
            return s;
        String[] t = l10l.lI(s, '+');
        // Keeps the text after the last '+'. For example, "ABCDEF+Arial" becomes "Arial", and a
        // name without '+' is returned whole.
        return t[t.length - 1];
    }

    private void drawTextString(com.aspose.python.pdf.internal.l13p.l0v pgText) {
        com.aspose.python.pdf.internal.l66p.lj paint = com.aspose.python.pdf.internal.l89u.ld
                .<lf>lI(com.aspose.python.pdf.internal.l12h.ly.lI(lc().l0v(),
                        lc().lv(), l0if()), lf.class)
                .lf();
        com.aspose.python.pdf.internal.l89u.ld.<l0if>lI(
                com.aspose.python.pdf.internal.l12h.ly.lI(lc().l0t(),
                        lc().lk(), l0if(), this),
                l0if.class).lt();
        com.aspose.python.pdf.internal.l89u.ld
                .<ly>lI(com.aspose.python.pdf.internal.l12h.ly.lt(l0if()), ly.class).lI();
        String fontName = stripFontSubsetPrefix(pgText.lv().ld());
        com.aspose.python.pdf.internal.l66p.l0l f = new com.aspose.python.pdf.internal.l66p.l0l(fontName,
                (float) lv().lj(), getFontStyleFlags(pgText.lv()),
                2);

        double logicalXPosition = 0;
        double logicalYPosition = 0;
        for (com.aspose.python.pdf.internal.l13p.lb glyphPositioning : pgText.ld().l0y()) {
            pgText.lv().l1if().lI(glyphPositioning.lf());
            com.aspose.python.pdf.internal.l13p.ly translationMatrix = com.aspose.python.pdf.internal.l12h.ly
                    .lf(l0if(), (float) (logicalXPosition - glyphPositioning.lj().ld()),
                            (float) (logicalYPosition - glyphPositioning.lj().lu()));
            if (pgText.ly()) {
                logicalXPosition += glyphPositioning.lj().lt() + glyphPositioning.lt();
            } else {
                logicalYPosition += glyphPositioning.lj().lb();
            }
            if ((pgText.l0v() & 4) != 0
                    && (glyphPositioning.lf() instanceof l17f
                            && glyphPositioning.lf() == l17f.lj()
                            || glyphPositioning.lf() instanceof l17k
                                    && glyphPositioning.lf() == l17k.lt())) {
                continue;
            }

            com.aspose.python.pdf.internal.l66j.l2t prevTransform = renderer
                    .lf(getLayerMode()).l0y();

            com.aspose.python.pdf.internal.l66j.l2t transform = new com.aspose.python.pdf.internal.l66j.l2t();
            transform.lf(com.aspose.python.pdf.internal.l89u.ld
                    .<lc>lI(lc().lI(), lc.class)
                    .lI());
            transform.lf(new com.aspose.python.pdf.internal.l66j.l2t(
                    lv().lh().lf(),
                    lv().lh().lj(), lv().lh().lt(), lv().lh().lb(),
                    lv().lh().ld(), lv().lh().lu()));
            renderer.lf(getLayerMode())
                    .lf(new com.aspose.python.pdf.internal.l66j.l2t(transform.lI()[0],
                            -1.0F * transform.lI()[1], -1.0F * transform.lI()[2],
                            transform.lI()[3],
                            transform.lI()[4], lb() - transform.lI()[5]));

            String glyph = l10l.lI(glyphPositioning.lI(), 1);

            switch (this.lv().ld()) {
                case 0: {
                    l2t pos = new l2t(translationMatrix.lf(), translationMatrix.lj() -
                            (float) (pgText.lv().l0if().lI() / pgText.lv().l0if().lb() * lv().lj()));

                    renderer.lf(getLayerMode()).lI(glyph, f, paint, pos, l14k.lh());
                    break;
                }
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    break;
                default:
                    throw new com.aspose.python.pdf.internal.ms.System.lv();
            }

            renderer.lf(getLayerMode()).lf(prevTransform);
        }
    }

    /**
     * Draws each glyph on its own. contexts[0] is an out parameter that collects every glyph
     * outline, including those drawn with no paint. A font of type l47u is drawn through a painter
     * chosen by character code instead of by glyph.
     */
    public void drawGlyphsSeparately(com.aspose.python.pdf.internal.l13p.l0v txt,
            com.aspose.python.pdf.internal.l13p.lv[] contexts) {
        contexts[0] = null;
        if (txt.lv() == null) {
            throw new com.aspose.python.pdf.internal.ms.System.lh("Text has not font information.");
        }

        l19f glyphsPainter = null;
        double logicalXPosition = 0;
        double logicalYPosition = 0;

        if (txt.lv() instanceof l47u) {
            glyphsPainter = com.aspose.python.pdf.internal.l8j.lf
                    .lI(com.aspose.python.pdf.text.lI.lI(
                            com.aspose.python.pdf.internal.l7p.lI
                                    .lI(txt.lv().lu(), false)));
        }

        com.aspose.python.pdf.internal.l13p.lt image = com.aspose.python.pdf.internal.l12h.ly
                .lf(lc().l0v(), lc().lv(), l0if(), this);

        try {
            com.aspose.python.pdf.internal.l66p.lj paint = com.aspose.python.pdf.internal.l89u.ld
                    .<lf>lI(image, lf.class)
                    .lf();
            l1n pen = com.aspose.python.pdf.internal.l89u.ld.<l0if>lI(
                    com.aspose.python.pdf.internal.l12h.ly.lI(lc().l0t(),
                            lc().lk(), l0if(), this),
                    l0if.class).lt();

            contexts[0] = com.aspose.python.pdf.internal.l12h.ly.lt(l0if());

            if (!glyphCache.lI().lf(txt.lv())) {
                glyphCache.lI(txt.lv(), new com.aspose.python.pdf.internal.l5p.lb(renderingOptions.getMaxSymbolsCacheSize()));
            }

            for (com.aspose.python.pdf.internal.l13p.lb glyphPositioning : txt.ld().l0y()) {
                com.aspose.python.pdf.internal.l13p.lv glyphContext = com.aspose.python.pdf.internal.l12h.ly
                        .lt(l0if());
                l0k glyphPath = com.aspose.python.pdf.internal.l89u.ld
                        .<ly>lI(glyphContext, ly.class).lI();

                l16y glyph = glyphPositioning.lf();
                com.aspose.python.pdf.internal.l13p.ly translationMatrix = com.aspose.python.pdf.internal.l12h.ly
                        .lf(l0if(),
                                com.aspose.python.pdf.internal.l89u.ld.<Double>lh(
                                        Double.valueOf(logicalXPosition - glyphPositioning.lj().ld()), 14),
                                com.aspose.python.pdf.internal.l89u.ld.<Double>lh(Double.valueOf(
                                        logicalYPosition - glyphPositioning.lj().lu()),
                                        14));

                // Advance happens before the skip test below, so skipped glyphs still move the
                // pen. Horizontal text adds width plus lt(), and vertical text adds lj().lb().
                if (txt.ly()) {
                    logicalXPosition += glyphPositioning.lj().lt() +
                            glyphPositioning.lt();

                } else {
                    logicalYPosition += glyphPositioning.lj().lb();
                }

                // With flag 4 set in l0v(), the two specific glyphs l17f.lj() and l17k.lt() are
                // not drawn.
                if ((txt.l0v() & 4) != 0
                        && (com.aspose.python.pdf.internal.l89u.ld.lf(
                                glyphPositioning.lf(), l17f.class)
                                && l16y.lI(glyphPositioning.lf(), l17f.lj())
                                || com.aspose.python.pdf.internal.l89u.ld
                                        .lf(glyphPositioning.lf(), l17k.class)
                                        && l16y.lI(glyphPositioning.lf(), l17k.lt()))) {
                    continue;
                }

                // The x scale is lv().lj() times lv().lf() divided by 100. A value of 12 with 150
                // gives 18, and 100 leaves x equal to y.
                l33k matrix = new l33k(new double[] {
                        lv().lj()
                                * lv().lf()
                                / 100,
                        0, 0, lv().lj(),
                        translationMatrix.lf(),
                        translationMatrix.lj()
                });

                com.aspose.python.pdf.internal.l12h.lj glyphSink = new com.aspose.python.pdf.internal.l12h.lj(glyphContext);
                l21k writer = new l17p(glyphSink);
                try {
                    if (glyphsPainter == null) {
                        if (glyph != null) {
                            com.aspose.python.pdf.internal.l5p.lb glyphsCache = (com.aspose.python.pdf.internal.l5p.lb) glyphCache
                                    .lI()
                                    .lI(txt.lv());
                            l16j glyphInfo;
                            // Glyph info is cached per font, up to the symbol cache size, and
                            // filled on first use.
                            if (!glyphsCache.lI().lf(glyph)) {
                                glyphInfo = txt.lv().l1if()
                                        .lI(glyph);
                                glyphsCache.lI(glyph, glyphInfo);
                            } else {
                                glyphInfo = (l16j) glyphsCache
                                        .lI()
                                        .lI(glyph);
                            }
                            writer.lf(txt.lv(), glyph, glyphInfo, matrix);
                        } else {
                            writer.lI(txt.lv(), glyph, matrix);
                        }
                    } else {
                        writer.lI(glyphsPainter, glyphsPainter.l0l()
                                .lf(txt.lu()
                                        .charAt(glyphPositioning.ld())),
                                matrix);
                    }
                } catch (l14t e) {
                    logger.log(Level.INFO, "Exception occur, something is wrong.", e);
                }
                // Order matters. The text matrix is applied, then a copy goes into contexts[0],
                // and only then are the current and flip matrices applied. The accumulated
                // outlines therefore never contain those two matrices.
                glyphContext.lI(lv().lh());
                contexts[0].lI(glyphContext.lj());
                glyphContext.lI(lc().lI());
                glyphContext.lI(flipMatrix);

                l0k glyphPathCopy = com.aspose.python.pdf.internal.l89u.ld
                        .<ly>lI(glyphContext, ly.class).lI();
                glyphPathCopy.lI(1);

                final l13h bounds = new l13h(glyphPathCopy.getBounds());
                renderer.lf(bounds.ly(), true);
                try {
                    // Values 4 to 6 paint as 0 to 2 do, 3 and 7 paint nothing, and any other value
                    // throws.
                    switch (this.lv().ld()) {
                        case 0:
                            if (lc().l0v() instanceof lk) {
                                ((lf) image).lI().lI(renderer.lf(getLayerMode()), glyphPathCopy);
                            } else {
                                renderer.lf(getLayerMode()).lI(paint, glyphPath);
                            }
                            break;
                        case 1:
                            renderer.lf(getLayerMode()).lI(pen, glyphPath);
                            break;
                        case 2:
                            renderer.lf(getLayerMode()).lI(paint, glyphPath);
                            renderer.lf(getLayerMode()).lI(pen, glyphPath);
                            break;
                        case 3:
                        case 7:
                            break;
                        case 4:
                            renderer.lf(getLayerMode()).lI(paint, glyphPath);
                            break;
                        case 5:
                            renderer.lf(getLayerMode()).lI(pen, glyphPath);
                            break;
                        case 6:
                            renderer.lf(getLayerMode()).lI(paint, glyphPath);
                            renderer.lf(getLayerMode()).lI(pen, glyphPath);
                            break;
                        default:
                            throw new com.aspose.python.pdf.internal.ms.System.lv();
                    }
                } catch (OutOfMemoryError e) {
                    logger.log(Level.INFO, "Exception occur", e);
                    if (!MemoryExtender.isSkipHeavyContentEnabled()) {
                        throw e;
                    }
                } finally {
                    l2f.lt snapshot = new l2f.lt();
                    snapshot.lj = lc().lv();
                    snapshot.lf = getLayerMode();
                    snapshot.lI = this.getCurrentGroupType();
                    this.renderer.lI(snapshot);
                }

            }
        } finally {
            if (image != null) {
                image.dispose();
            }
        }
    }

    /**
     * Collects all glyph outlines first and draws them in one call. Unlike drawGlyphsSeparately,
     * it has no glyph cache, and it passes outline failures to the caller.
     */
    public void drawGlyphsCombined(com.aspose.python.pdf.internal.l13p.l0v txt,
            com.aspose.python.pdf.internal.l13p.lv[] contexts) {
        contexts[0] = null;
        if (txt.lv() == null) {
            throw new com.aspose.python.pdf.internal.ms.System.lh("Text has not font information.");
        }

        l19f glyphsPainter = null;
        double logicalXPosition = 0;
        double logicalYPosition = 0;

        if (txt.lv() instanceof l47u) {
            glyphsPainter = com.aspose.python.pdf.internal.l8j.lf
                    .lI(com.aspose.python.pdf.text.lI.lI(com.aspose.python.pdf.internal.l7p.lI
                            .lI(txt.lv().lu(), false)));
        }

        com.aspose.python.pdf.internal.l13p.lt image = com.aspose.python.pdf.internal.l12h.ly
                .lf(lc().l0v(), lc().lv(), l0if(), this);
        try {
            com.aspose.python.pdf.internal.l66p.lj paint = com.aspose.python.pdf.internal.l89u.ld
                    .<lf>lI(image, lf.class)
                    .lf();
            l1n pen = com.aspose.python.pdf.internal.l89u.ld.<l0if>lI(
                    com.aspose.python.pdf.internal.l12h.ly.lI(lc().l0t(),
                            lc().lk(), l0if(), this),
                    l0if.class).lt();

            contexts[0] = com.aspose.python.pdf.internal.l12h.ly.lt(l0if());

            for (com.aspose.python.pdf.internal.l13p.lb glyphPositioning : txt.ld().l0y()) {
                com.aspose.python.pdf.internal.l13p.lv glyphContext = com.aspose.python.pdf.internal.l12h.ly
                        .lt(l0if());

                l16y glyph = glyphPositioning.lf();
                com.aspose.python.pdf.internal.l13p.ly translationMatrix = com.aspose.python.pdf.internal.l12h.ly
                        .lf(l0if(),
                                (float) (logicalXPosition - glyphPositioning.lj().ld()),
                                (float) (logicalYPosition - glyphPositioning.lj().lu()));

                if (txt.ly()) {
                    logicalXPosition += glyphPositioning.lj().lt() + glyphPositioning.lt();
                } else {
                    logicalYPosition += glyphPositioning.lj().lb();
                }

                if ((txt.l0v() & 4) != 0
                        && (glyphPositioning.lf() instanceof l17f
                                && glyphPositioning.lf() == l17f.lj()
                                || glyphPositioning.lf() instanceof l17k
                                        && glyphPositioning.lf() == l17k.lt())) {
                    continue;

                }

                l33k matrix = new l33k(new double[] {
                        lv().lj()
                                * lv().lf()
                                / 100,
                        0, 0, lv().lj(),
                        translationMatrix.lf(),
                        translationMatrix.lj()
                });

                com.aspose.python.pdf.internal.l12h.lj glyphSink = new com.aspose.python.pdf.internal.l12h.lj(glyphContext);
                l21k writer = new l17p(glyphSink);
                if (glyphsPainter == null) {
                    writer.lI(txt.lv(), glyph, matrix);
                } else {
                    writer.lI(glyphsPainter, glyphsPainter.l0l()
                            .lf(txt.lu().charAt(glyphPositioning.ld())),
                            matrix);
                }
                contexts[0].lI(glyphContext.lj());
            }

            com.aspose.python.pdf.internal.l13p.lv glyphContext = contexts[0].lj();

            l0k boundsPathCopy = com.aspose.python.pdf.internal.l89u.ld
                    .<ly>lI(glyphContext, ly.class).lI();
            glyphContext.lI(lv().lh());
            glyphContext.lI(lc().lI());
            glyphContext.lI(flipMatrix);

            com.aspose.python.pdf.internal.l66j.l2t prevTransform = new com.aspose.python.pdf.internal.l66j.l2t();

            l0k glyphPath = com.aspose.python.pdf.internal.l89u.ld
                    .<ly>lI(glyphContext, ly.class).lI();

            final l13h bounds = (l13h) glyphPath
                    .getBounds().clone();
            renderer.lf(bounds.ly(), true);
            // The graphics transform is replaced by a new l2t while drawing and restored from
            // savedState in finally, even after a swallowed OutOfMemoryError.
            com.aspose.python.pdf.internal.l66j.l2t savedState = renderer
                    .lf(getLayerMode()).l0y();
            try {
                renderer.lf(getLayerMode()).lf(prevTransform);
                switch (this.lv().ld()) {
                    case 0:
                        if (lc().l0v() instanceof lk) {
                            ((lf) image).lI().lI(renderer.lf(getLayerMode()),
                                    glyphPath);
                        } else {
                            renderer.lf(getLayerMode()).lI(paint,
                                    boundsPathCopy);
                        }
                        break;
                    case 1:
                        renderer.lf(getLayerMode()).lI(pen, boundsPathCopy);
                        break;
                    case 2:
                        renderer.lf(getLayerMode()).lI(paint,
                                boundsPathCopy);
                        renderer.lf(getLayerMode()).lI(pen, boundsPathCopy);
                        break;
                    case 3:
                    case 7:
                        break;
                    case 4:
                        renderer.lf(getLayerMode()).lI(paint,
                                boundsPathCopy);
                        break;
                    case 5:
                        renderer.lf(getLayerMode()).lI(pen, boundsPathCopy);
                        break;
                    case 6:
                        renderer.lf(getLayerMode()).lI(paint,
                                boundsPathCopy);
                        renderer.lf(getLayerMode()).lI(pen, boundsPathCopy);
                        break;
                    default:
                        throw new com.aspose.python.pdf.internal.ms.System.lv();
                }
            } catch (OutOfMemoryError e) {
                logger.log(Level.INFO, "Exception occur", e);
                if (!MemoryExtender.isSkipHeavyContentEnabled()) {
                    throw e;
                }
            } finally {
                renderer.lf(getLayerMode()).lf(savedState);

                l2f.lt snapshot = new l2f.lt();
                snapshot.lj = lc().lv();
                snapshot.lf = getLayerMode();
                snapshot.lI = this.getCurrentGroupType();
                this.renderer.lI(snapshot);
            }
        } finally {
            if (image != null) {
                image.dispose();
            }
        }
    }

    /**
     * Bold sets 1 and italic sets 2, so both together give 3.
     */
    private int getFontStyleFlags(l19f font) {

        int fontStyle = 0;
        if (font.lv().contains(FontStyle.Bold)) {
            fontStyle |= 1;
        }
        if (font.lv().contains(FontStyle.Italic)) {
            fontStyle |= 2;
        }
        if (fontStyle == 0) {
            fontStyle |= 0;
        }
        return fontStyle;
    }

    /**
     * Swaps 1 and 2. Any value outside 0 to 2 maps to 1.
     */
    public static int convertLineCap(int capStyle) {
        switch (capStyle) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 1;
        }
    }

    /**
     * Swaps 1 and 2. Any value outside 0 to 2 maps to 0.
     */
    public static int convertLineJoin(int join) {
        switch (join) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Only 1 maps to a non-zero value, 2.
     */
    public static int convertDashCap(int dash) {
        switch (dash) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 0;
            default:
                return 0;
        }
    }

    // Shifts a line point that coincides with its preceding move point so the segment is not empty
    private l0k adjustZeroLengthSegments(l0k path) {
        boolean assigned = false;
        if (com.aspose.python.pdf.internal.ms.System.ly.lI((Object) path.lt().lI()).ld() > 0) {
            l2t[] points = path.lb();
            byte[] types = path.ld();
            l2t lastMoveTo = new l2t(0, 0);

            int moveIndex = -1;
            for (int i = 0; i < com.aspose.python.pdf.internal.ms.System.ly.lI(types).ld(); i++) {
                if (types[i] == 0) {
                    moveIndex = i;
                    points[i].lI(lastMoveTo);
                } else {
                    if (types[i] == 1 && i == moveIndex + 1 &&
                            Float.compare(points[i].lf(),
                                    lastMoveTo.lf()) == 0 &&
                            Float.compare(points[i].lj(),
                                    lastMoveTo.lj()) == 0) {
                        points[i] = new l2t(
                                (float) (points[i].lf() + 0.05),
                                (float) (points[i].lj() + 0.05));
                        assigned = true;
                    }
                }
            }
            if (assigned) {
                path = new l0k(points, types);
            }
        }
        return path;
    }

    public Rectangle getClipArea() {
        return clipArea;
    }

    public void setClipArea(Rectangle value) {
        clipArea = value;
    }

    private static void throwDrawError(OutOfMemoryError e) {
        throw new DrawStringException(e);
    }

    /**
     * Drops a line point equal to the line point before it. Because it compares against the
     * previous original point, a run such as L(1,1) L(1,1) L(1,1) keeps one point. Move points are
     * never dropped, and an empty path is returned unchanged.
     */
    private l0k removeDuplicatePoints(l0k path) {
        l2u pathData = path.lt();
        if (pathData.lI().length > 0) {
            List<l2t> newPoints = new ArrayList<l2t>();
            List<Byte> newTypes = new ArrayList<Byte>();

            byte prevByteValue = 0;
            l2t prevPointValue = null;

            for (int i = 0; i < pathData.lf().length; i++) {
                l2t point = pathData.lI()[i];
                byte type = pathData.lf()[i];

                if (prevPointValue == null || !isDuplicatePoint(point, type, prevPointValue, prevByteValue)) {
                    newPoints.add(point);
                    newTypes.add(type);
                }
                prevByteValue = type;
                prevPointValue = point;
            }
            return new l0k(newPoints.toArray(new l2t[0]), toByteArray(newTypes));
        }
        return path;
    }

    private byte[] toByteArray(List<Byte> newTypes) {
        byte[] o = new byte[newTypes.size()];
        for (int i = 0; i < o.length; i++) {
            o[i] = newTypes.get(i).byteValue();
        }
        return o;
    }

    /**
     * Only a line point after a line point counts as a duplicate, and equality must be exact.
     */
    private boolean isDuplicatePoint(l2t point, byte cmd, l2t prevPoint, byte prevCmd) {
        if (1 == cmd && 1 == prevCmd) {
            if (point.equals(prevPoint)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void lh() {
        super.lh();

        // lk().lb() is called only when lk() has entries.
        if (this.lk().size() > 0) {
            this.lk().lb();
        }
    }

    private int getLayerMode() {
        return lc().lj();
    }

    /**
     * Does nothing when the attributes are null or the element is not l2f.ld.
     */
    private void applyGroupAttributes(l2f.ld l2dAttrs, com.aspose.python.pdf.internal.l13p.le overprintElement) {
        if (l2dAttrs == null) {
            Object o = null;
            return;
        }

        l2f.ld target = com.aspose.python.pdf.internal.l89u.ld.<l2f.ld>lI(overprintElement, l2f.ld.class);

        if (target == null) {
            return;
        }

        l4u.lI(target, l2dAttrs.lf());
    }

    private int getCurrentGroupType() {
        if (lc() == null) {
            return 0;
        }
        return getGroupType(lc().l0u());
    }

    /**
     * Returns 1 for an l3f.lu element, or for an l3f.l0l whose le() is l3f.lu. Every other element
     * returns 0.
     */
    private int getGroupType(com.aspose.python.pdf.internal.l3f.l0if element) {
        int type = 0;

        if (com.aspose.python.pdf.internal.l89u.ld.lf(element, com.aspose.python.pdf.internal.l3f.lu.class)) {
            type = 1;
        } else {
            if (com.aspose.python.pdf.internal.l89u.ld.lf(element,
                    com.aspose.python.pdf.internal.l3f.l0l.class)) {
                if (com.aspose.python.pdf.internal.l89u.ld
                        .lf(((com.aspose.python.pdf.internal.l3f.l0l) element).le(),
                                com.aspose.python.pdf.internal.l3f.lu.class)) {
                    type = 1;
                }
            }
        }

        return type;
    }

    /**
     * Results are cached per element until dispose() clears the cache. A null element returns
     * null. An element that is not lh also returns null and is not cached, so it is checked again
     * on each call.
     */
    private l2f.ld getCachedAttributes(com.aspose.python.pdf.internal.l13p.le overprintElement) {
        if (overprintElement == null) {
            return null;
        }

        if (elementCache.containsKey(overprintElement)) {
            return elementCache.get_Item(overprintElement);
        }

        lh qgs = com.aspose.python.pdf.internal.l89u.ld.<lh>lI(overprintElement, lh.class);

        if (qgs == null) {
            return null;
        }

        l2f.ld l2dAttrs = new l2f.ld(qgs.lI(),
                qgs.lf(), qgs.lj(), getGroupType(qgs.lb()));
        elementCache.addItem(overprintElement, l2dAttrs);

        return l2dAttrs;
    }

    private int getExtGStateGroupType(com.aspose.python.pdf.internal.l13p.le overprint) {
        boolean overprint2 = com.aspose.python.pdf.internal.l89u.ld.lf(
                com.aspose.python.pdf.internal.l89u.ld.<lh>lI(overprint, lh.class).lt(),
                com.aspose.python.pdf.internal.l3f.lu.class);
        return overprint2 ? 1 : 0;
    }

    // Runs a block on its own thread and stops it once the timeout has elapsed
    public static class TimeoutRunner {
        private final long timeoutMillis;
        private long pollInterval = 100;

        public TimeoutRunner(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        /**
         * Starts the block on a new thread and polls until it ends or the timeout is reached. A
         * block that times out raises PdfException here. An exception thrown inside the block
         * stays on the worker thread and never reaches the caller.
         */
        public void runWithTimeout(final Runnable block) throws InterruptedException {
            long timeoutTimeMarker = 0;

            Thread thread = new Thread(block);
            thread.start();

            while (true) {
                // This is checked before each sleep. A timeout of 0 or less stops the block at
                // once. A timeout of 250 with the default 100 ms poll trips when the counter
                // reaches 300, so the real limit is rounded up to the next multiple of
                // pollInterval.
                if (timeoutTimeMarker >= timeoutMillis) {
                    thread.stop();
                    throw new PdfException(
                            "<<<<<<<<<<****>>>>>>>>>>> TimeoutBlock Execution Time Exceeded In " + timeoutMillis
                                    + " Milli Seconds. Thread Block Terminated.");
                }
                // The counter adds pollInterval per sleep instead of measuring time. The logged
                // figure is therefore a multiple of pollInterval, and even an instant block logs
                // 100.
                timeoutTimeMarker += pollInterval;
                Thread.sleep(pollInterval);

                // Liveness is checked only after sleeping, so a block that finishes at once still
                // costs one full interval.
                if (!thread.isAlive()) {
                    break;
                }
            }

            com.aspose.python.pdf.internal.l3l.l0y
                    .lj("<<<<<<<<<<####>>>>>>>>>>> TimeoutBlock Executed Within " +
                            timeoutTimeMarker + " Milli Seconds.");

        }

        public long getPollInterval() {
            return pollInterval;
        }

        public void setPollInterval(long val) {
            pollInterval = val;
        }
    }

}
