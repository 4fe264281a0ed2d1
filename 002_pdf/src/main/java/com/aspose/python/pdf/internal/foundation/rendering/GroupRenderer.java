package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.ClipRegion;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging.internal.blend.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.interop.ByteCopier;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * The transparency compositor of the page renderers (drawing.GraphicsRenderer and
 * canvas.CanvasRenderer). Drawing goes to the page graphics, or to the layer of the innermost open
 * transparency group. A group (addGroup) is drawn on a transparent layer of the page's size and
 * composited back with its blend mode and opacity (endGroup). A soft mask (pushGroup) is drawn on a
 * layer filled with its backdrop colour; closed (closeGroup), it becomes the pending mask. While a
 * mask is pending and forced rendering is on, each element started with addGroupElement (and ended
 * with setBlendOptions) is drawn on a scratch layer and composited through the mask. Bounds are in
 * device pixels.
 */
public class GroupRenderer {
    /** How an element or a group is composited. */
    public static class BlendOptions {
        /** 0 composites over what is below (a mask from it is its luminosity); 1 knocks it out (a mask is its alpha). */
        public int kind;
        /** The PDF blend mode (pdf.BlendMode numbering: 0 Normal ... 16 Luminosity). */
        public int variant;
        public float opacity = 1.0f;

        public BlendOptions copy() {
            BlendOptions copy = new BlendOptions();
            copy.kind = kind;
            copy.variant = variant;
            copy.opacity = opacity;
            return copy;
        }
    }

    /** A transparency group or soft mask group as it is opened. */
    public static class RenderedGroup {
        private final Object source;
        private final boolean knockout;
        private boolean isolated;
        private final GroupNode.SoftMask softMask;
        /** The kind the group composites with (BlendOptions.kind: 0 over what is below, 1 knockout). */
        private final int kind;

        public RenderedGroup(Object source, boolean knockout, boolean isolated, GroupNode.SoftMask softMask) {
            this.source = source;
            this.knockout = knockout;
            this.isolated = isolated;
            this.softMask = softMask;
            this.kind = 0;
        }

        public RenderedGroup(Object source, boolean knockout, boolean isolated, int kind) {
            this.source = source;
            this.knockout = knockout;
            this.isolated = isolated;
            this.softMask = null;
            this.kind = kind;
        }

        public void setIsolated(boolean value) {
            isolated = value;
        }

        /** Drops the layer drawn for the group, if it is still open. */
        public void reset() {
            layer = null;
        }

        private Layer layer;

        /** The mask the group made when it was closed as a soft mask. */
        private GroupLayer mask;

        /** The mask the group made when it was closed as a soft mask (null until then). */
        public GroupLayer getMask() {
            return mask;
        }

        public void setMask(GroupLayer value) {
            mask = value;
        }
    }

    /** A closed soft mask: one coverage value (0..255) a device pixel. */
    public static class GroupLayer {
        private final int[] values;
        private final int width;
        private final int height;

        GroupLayer(int[] values, int width, int height) {
            this.values = values;
            this.width = width;
            this.height = height;
        }

        int valueAt(int x, int y) {
            if (x < 0 || y < 0 || x >= width || y >= height) {
                return 0;
            }
            return values[y * width + x];
        }
    }

    /** A drawing surface: its bitmap (null for a page drawn without one) and graphics. */
    private static final class Layer {
        private final BitmapImage bitmap;
        private final Graphics2 graphics;
        private final RenderedGroup group;

        Layer(BitmapImage bitmap, Graphics2 graphics, RenderedGroup group) {
            this.bitmap = bitmap;
            this.graphics = graphics;
            this.group = group;
        }
    }

    private final BitmapImage bitmap;
    private final Graphics2 graphics;
    private final List<Layer> layers = new ArrayList<Layer>();
    private int renderFlags;
    private boolean forceRender;
    private GroupLayer pendingGroup;
    private Layer element;
    private int[] elementBounds;
    private boolean elementStarted;

    public GroupRenderer(BitmapImage bitmap, Graphics2 graphics) {
        this(bitmap, graphics, 0);
    }

    public GroupRenderer(BitmapImage bitmap, Graphics2 graphics, int renderFlags) {
        this.bitmap = bitmap;
        this.graphics = graphics != null ? graphics : Graphics2.create(bitmap);
        this.renderFlags = renderFlags;
        layers.add(new Layer(bitmap, this.graphics, null));
    }

    public BitmapImage getBitmap() {
        return bitmap;
    }

    public Graphics2 getGraphics() {
        return graphics;
    }

    public int getRenderFlags() {
        return renderFlags;
    }

    public void setRenderFlags(int value) {
        renderFlags = value;
    }

    public boolean isForceRender() {
        return forceRender;
    }

    public void setForceRender(boolean value) {
        forceRender = value;
    }

    public GroupLayer getPendingGroup() {
        return pendingGroup;
    }

    public void setPendingGroupFrom(GroupLayer layer) {
        pendingGroup = layer;
    }

    /** The mask a closed soft mask group made becomes pending again (null: none), as a restored state asks. */
    public void restoreMask(RenderedGroup group) {
        pendingGroup = group != null ? group.mask : null;
    }

    /** Drops the element being drawn on its own layer (null) without compositing it. */
    public void setPendingItem(Layer item) {
        if (element != null && element != item) {
            element.graphics.dispose();
        }
        element = item;
        elementBounds = null;
        elementStarted = false;
    }

    /**
     * Clips the graphics drawn on (the current layer's, and the element's while one is open) to the
     * region, in place of their clip so far: the clip of the graphics state in force.
     */
    public void setClip(ClipRegion region) {
        top().graphics.setClip(region, 0);
        if (element != null) {
            element.graphics.setClip(region, 0);
        }
    }

    /** The page in device pixels. */
    public RectangleF getBounds() {
        return new RectangleF(0, 0, width(), height());
    }

    /** The group of the innermost open layer; null on the page. */
    public RenderedGroup getCurrentGroup() {
        return top().group;
    }

    public boolean isKnockout() {
        RenderedGroup group = getCurrentGroup();
        return group != null && group.knockout;
    }

    /** Whether an element is being drawn on a layer of its own, whose drawn area setRect reports. */
    public boolean isDrawClipped() {
        return element != null;
    }

    /** Adds a drawn area to the element's area (what setBlendOptions composites). */
    public void setRect(RectangleF rect) {
        // No area (null) already means the whole page.
        if (elementBounds != null) {
            elementBounds = union(elementBounds, toPixels(rect, false));
        }
    }

    /** Sets the element's area; an empty rectangle leaves it unbounded (the whole page). */
    public void setClipBounds(RectangleF rect) {
        int[] r = toPixels(rect, false);
        elementBounds = r[2] <= r[0] || r[3] <= r[1] ? null : r;
    }

    /**
     * The graphics to draw on: the element's own layer while one is open (a started element with a
     * non-Normal blend mode opens one here), else the current layer's.
     */
    public Graphics2 getGroupPage(int blendMode) {
        if (element == null && elementStarted && blendMode > 1) {
            element = newLayer(null, top().graphics);
        }
        return element != null ? element.graphics : top().graphics;
    }

    /**
     * Starts an element with its device bounds (widened by a pixel for antialiased edges); the caller
     * ends it with setBlendOptions. Under a pending mask with forced rendering it is drawn on a layer
     * of its own, which setBlendOptions composites through the mask.
     */
    public void addGroupElement(RectangleF bounds, boolean widen) {
        addGroupElement(bounds, widen, false, false);
    }

    /**
     * CanvasRenderer's knockout call, which no setBlendOptions ends: the bounds only widen the area
     * of an element that is open; no layer is opened.
     */
    public void addGroupElement(RectangleF bounds, boolean widen, boolean markDrawn) {
        if (element != null && elementBounds != null) {
            elementBounds = union(elementBounds, toPixels(bounds, widen));
        }
    }

    /** As addGroupElement(bounds, widen), the element being the whole page when wholeArea is set. */
    public void addGroupElement(RectangleF bounds, boolean widen, boolean markDrawn, boolean wholeArea) {
        elementBounds = wholeArea ? new int[] {0, 0, width(), height()} : toPixels(bounds, widen);
        elementStarted = true;
        if (element == null && forceRender && pendingGroup != null) {
            element = newLayer(null, top().graphics);
        }
    }

    /** Ends the element: its layer, if it had one, is composited into the current layer. */
    public void setBlendOptions(BlendOptions options) {
        if (element != null) {
            int[] area = elementBounds != null ? elementBounds : new int[] {0, 0, width(), height()};
            composite(element, top(), area, options, forceRender ? pendingGroup : null);
            element.graphics.dispose();
        }
        element = null;
        elementBounds = null;
        elementStarted = false;
    }

    /**
     * Draws the element just started (addGroupElement) on a transparent layer of its own, which
     * setBlendOptions composes with the element's opacity, blend mode and knockout (an image whose
     * pixels carry alpha, as GraphicsRenderer.drawImage asks). Ended by endElementLayer().
     */
    public void beginElementLayer() {
        if (element == null) {
            element = newLayer(null, top().graphics);
        }
    }

    /** Ends what beginElementLayer() began: a layer of the element that setBlendOptions did not compose is dropped. */
    public void endElementLayer() {
        if (element != null) {
            element.graphics.dispose();
        }
        element = null;
        elementBounds = null;
        elementStarted = false;
    }

    /** Opens a transparency group on a transparent layer. */
    public void addGroup(RenderedGroup group) {
        if (group == null) {
            return;
        }
        group.layer = newLayer(group, top().graphics);
        layers.add(group.layer);
    }

    /** Closes a transparency group and composites its layer into the one below. */
    public void endGroup(RenderedGroup group, BlendOptions options) {
        Layer layer = pop(group);
        if (layer == null) {
            return;
        }
        // The whole layer: not every draw reports its area.
        composite(layer, top(), new int[] {0, 0, width(), height()}, options, null);
        layer.graphics.dispose();
    }

    /** Opens a soft mask group on a layer filled with the backdrop colour. */
    public void pushGroup(RenderedGroup group, Color2 backdrop) {
        if (group == null) {
            return;
        }
        group.layer = newLayer(group, top().graphics);
        BufferedImage image = group.layer.bitmap.getBufferedImage();
        int argb = backdrop != null ? backdrop.toArgb() : 0xFF000000;
        int[] row = new int[image.getWidth()];
        java.util.Arrays.fill(row, argb);
        for (int y = 0; y < image.getHeight(); y++) {
            image.setRGB(0, y, row.length, 1, row, 0, row.length);
        }
        layers.add(group.layer);
    }

    /**
     * Closes a soft mask group: its layer becomes the pending mask, from each pixel's luminosity
     * (kind 0) or alpha (kind 1), scaled by the opacity.
     */
    public void closeGroup(RenderedGroup group, BlendOptions options) {
        Layer layer = pop(group);
        if (layer == null) {
            return;
        }
        BufferedImage image = layer.bitmap.getBufferedImage();
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        int[] values = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = p >>> 24;
            int value;
            if (options.kind == 1) {
                value = a;
            } else {
                // Luminosity over black where the mask content is not opaque.
                double lum = 0.30 * ((p >> 16) & 0xFF) + 0.59 * ((p >> 8) & 0xFF) + 0.11 * (p & 0xFF);
                value = (int) Math.round(lum * a / 255.0);
            }
            values[i] = Math.max(0, Math.min(255, Math.round(value * options.opacity)));
        }
        layer.graphics.dispose();
        pendingGroup = new GroupLayer(values, w, h);
        group.mask = pendingGroup;
    }

    /** Folds a mask into the pending one inside the bounds (nested soft masks multiply). */
    public void compositeLayer(GroupLayer layer, BlendOptions options, RectangleF bounds) {
        if (layer == null) {
            return;
        }
        if (pendingGroup == null) {
            pendingGroup = layer;
            return;
        }
        pendingGroup = new GroupLayer(pendingGroup.values.clone(), pendingGroup.width, pendingGroup.height);
        int[] area = clamp(toPixels(bounds, false));
        for (int y = area[1]; y < area[3]; y++) {
            for (int x = area[0]; x < area[2]; x++) {
                int i = y * pendingGroup.width + x;
                if (i < pendingGroup.values.length) {
                    int value = pendingGroup.values[i] * layer.valueAt(x, y) / 255;
                    pendingGroup.values[i] = Math.round(value * options.opacity);
                }
            }
        }
    }

    /**
     * Copies row y of locked bitmap data into row (as many bytes as the row holds, at most the
     * data's stride).
     */
    public static void writeRow(ImageData2 data, byte[] row, int y) {
        ByteCopier.copy(data.getScan0().add((long) y * data.getRowStride()), row, 0,
                Math.min(row.length, data.getRowStride()));
    }

    public void dispose() {
        if (element != null) {
            element.graphics.dispose();
            element = null;
        }
        for (int i = layers.size() - 1; i > 0; i--) {
            layers.get(i).graphics.dispose();
        }
        layers.subList(1, layers.size()).clear();
        pendingGroup = null;
    }

    private Layer top() {
        return layers.get(layers.size() - 1);
    }

    private Layer pop(RenderedGroup group) {
        if (group == null || group.layer == null || layers.size() < 2) {
            return null;
        }
        int index = layers.lastIndexOf(group.layer);
        if (index < 1) {
            return null;
        }
        // Layers opened inside the group and left open end with it.
        while (layers.size() > index + 1) {
            layers.remove(layers.size() - 1).graphics.dispose();
        }
        layers.remove(index);
        Layer layer = group.layer;
        group.layer = null;
        return layer;
    }

    /** A transparent layer of the page's size, drawn with the transform, clip and smoothing of the given graphics. */
    private Layer newLayer(RenderedGroup group, Graphics2 like) {
        BitmapImage layerBitmap = new BitmapImage(width(), height());
        // The graphics' resolution is its bitmap's (getLineWidth / getMiterLimit in this tree).
        layerBitmap.setResolution(like.getLineWidth(), like.getMiterLimit());
        Graphics2 layerGraphics = Graphics2.create(layerBitmap);
        // Graphics2.getFont() is the graphics' world transform in this tree.
        layerGraphics.setTransform(like.getFont());
        layerGraphics.setClip(like);
        // setInterpolation sets the page unit, which getLineJoin reads.
        layerGraphics.setInterpolation(like.getLineJoin());
        // setTextAntiAlias sets the smoothing mode: the layer's edges are antialiased as the page's.
        layerGraphics.setTextAntiAlias(like.getTextAntiAlias());
        return new Layer(layerBitmap, layerGraphics, group);
    }

    /**
     * Composites the source layer into the target inside the area: each source pixel's alpha is
     * scaled by the mask; Normal goes through the target graphics, other blend modes through the
     * target's pixels; knockout (kind 1) replaces the target where the source covers it.
     */
    private void composite(Layer source, Layer target, int[] area, BlendOptions options, GroupLayer mask) {
        area = clamp(area);
        int w = area[2] - area[0];
        int h = area[3] - area[1];
        if (w <= 0 || h <= 0) {
            return;
        }
        int[] pixels = source.bitmap.getBufferedImage().getRGB(area[0], area[1], w, h, null, 0, w);
        if (mask != null) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * w + x;
                    int a = (pixels[i] >>> 24) * mask.valueAt(area[0] + x, area[1] + y) / 255;
                    pixels[i] = (a << 24) | (pixels[i] & 0xFFFFFF);
                }
            }
        }
        float opacity = Math.max(0f, Math.min(1f, options.opacity));
        boolean normal = options.variant <= 1 || blendKey(options.variant) == 0;
        if (target.bitmap == null || (normal && options.kind != 1)) {
            BufferedImage patch = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            patch.setRGB(0, 0, w, h, pixels, 0, w);
            Graphics2D g = target.graphics.getGraphics2D();
            AffineTransform transform = g.getTransform();
            java.awt.Composite composite = g.getComposite();
            java.awt.Shape clip = g.getClip();
            try {
                g.setTransform(new AffineTransform());
                g.setClip(null);
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
                g.drawImage(patch, area[0], area[1], null);
            } finally {
                g.setComposite(composite);
                g.setTransform(transform);
                g.setClip(clip);
            }
            return;
        }
        BufferedImage targetImage = target.bitmap.getBufferedImage();
        int[] backdrop = targetImage.getRGB(area[0], area[1], w, h, null, 0, w);
        byte alpha = (byte) Math.round(opacity * 255);
        for (int i = 0; i < pixels.length; i++) {
            if (options.kind == 1) {
                if ((pixels[i] >>> 24) != 0) {
                    int a = Math.round((pixels[i] >>> 24) * opacity);
                    backdrop[i] = (a << 24) | (pixels[i] & 0xFFFFFF);
                }
            } else {
                backdrop[i] = BlendModeFactory.forId(blendKey(options.variant)).blendArgb(backdrop[i], pixels[i], alpha);
            }
        }
        targetImage.setRGB(area[0], area[1], w, h, backdrop, 0, w);
    }

    /** The blend function's key for a PDF blend mode; 0 for Normal and Compatible. */
    private static long blendKey(int blendMode) {
        switch (blendMode) {
            case 2: return 0x6D756C20L; // mul
            case 3: return 0x7363726EL; // scrn
            case 4: return 0x6F766572L; // over
            case 5: return 0x6461726BL; // dark
            case 6: return 0x6C697465L; // lite
            case 7: return 0x64697620L; // div (colour dodge)
            case 8: return 0x69646976L; // idiv (colour burn)
            case 9: return 0x684C6974L; // hLit
            case 10: return 0x734C6974L; // sLit
            case 11: return 0x64696666L; // diff
            case 12: return 0x736D7564L; // smud (exclusion)
            case 13: return 0x68756520L; // hue
            case 14: return 0x73617420L; // sat
            case 15: return 0x636F6C72L; // colr
            case 16: return 0x6C756D20L; // lum
            default: return 0;
        }
    }

    private int width() {
        return bitmap != null ? bitmap.getWidth() : (int) Math.ceil(graphics.getBounds().getWidth());
    }

    private int height() {
        return bitmap != null ? bitmap.getHeight() : (int) Math.ceil(graphics.getBounds().getHeight());
    }

    private static int[] toPixels(RectangleF rect, boolean widen) {
        int grow = widen ? 1 : 0;
        return new int[] {
                (int) Math.floor(rect.getX()) - grow,
                (int) Math.floor(rect.getY()) - grow,
                (int) Math.ceil(rect.getX() + rect.getWidth()) + grow,
                (int) Math.ceil(rect.getY() + rect.getHeight()) + grow};
    }

    private static int[] union(int[] a, int[] b) {
        return new int[] {Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[2], b[2]), Math.max(a[3], b[3])};
    }

    private int[] clamp(int[] r) {
        return new int[] {Math.max(0, r[0]), Math.max(0, r[1]), Math.min(width(), r[2]), Math.min(height(), r[3])};
    }
}
