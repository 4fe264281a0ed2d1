/*
 * Reads the effect's switches, blend mode and opacity from its descriptor items by key, and the
 * gradient into settings through BlendModeFactory.readFillSettings. apply paints the gradient over
 * the layer box clipped to the pixel bounds, blends it into the pixels, and returns the pixels
 * cropped to that clipped area. refresh goes the other way and writes the fields and settings back
 * into the same descriptor items. Changes made through the setters reach the descriptor only once
 * refresh is called.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientFillSettings;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelCopier;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The gradient overlay effect ('GrFl' in a layer's effects): the gradient of its descriptor painted
 * over the layer's box, keeping the layer's shape (each pixel's alpha times the gradient's), and
 * blended onto the layer with the effect's blend mode and opacity.
 */
public class GradientFillResource implements ImageEffect {
    /**
     * The positions 0 to 4 of these keys are the case labels in both the constructor and refresh,
     * so reordering the keys changes which field each item feeds.
     */
    private static final KeywordTable KEYS = new KeywordTable("enab", "present", "showInDialog", "Md  ", "Opct");

    private final EffectGroupNode descriptor;
    private final GradientFillSettings settings = new GradientFillSettings();
    /**
     * Stays true when the descriptor has no 'enab' item; the other flags default to false, and
     * blendMode and opacity to 0.
     */
    private boolean enabled = true;
    private boolean present;
    private boolean showInDialog;
    private long blendMode;
    private byte opacity;

    public GradientFillResource(DataItem descriptor) {
        // The argument must be an EffectGroupNode, and each recognised item must be of the type
        // its case casts to, or a ClassCastException is thrown.
        this.descriptor = (EffectGroupNode) descriptor;
        for (DataItem item : this.descriptor.getItems()) {
            switch (KEYS.indexOf(item.getKey().getName())) {
                case 0:
                    enabled = ((BooleanRecord) item).getValue();
                    break;
                case 1:
                    present = ((BooleanRecord) item).getValue();
                    break;
                case 2:
                    showInDialog = ((BooleanRecord) item).getValue();
                    break;
                case 3:
                    blendMode = BlendModeFactory.readBlendMode((BlendModeNode) item);
                    break;
                case 4:
                    // The percent value is scaled towards 0..255, with 0.5 added for rounding, so
                    // 50 percent gives 128.0 before the conversion to a byte.
                    opacity = TypeChecks.toByte(((IntDoubleRecord) item).getDoubleValue() * 2.55 + 0.5);
                    break;
            }
        }

        // Items with unknown keys are skipped by the switch; the gradient's own items are read
        // here.
        BlendModeFactory.readFillSettings(settings, descriptor);
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    public final long getBlendMode() {
        return blendMode;
    }

    @Override
    public final void setBlendMode(long value) {
        blendMode = value;
    }

    @Override
    public final byte getOpacity() {
        return opacity;
    }

    @Override
    public final void setOpacity(byte value) {
        opacity = value;
    }

    @Override
    public final boolean isPresent() {
        return present;
    }

    @Override
    public final void setPresent(boolean value) {
        present = value;
    }

    @Override
    public final boolean isShowInDialog() {
        return showInDialog;
    }

    @Override
    public final void setShowInDialog(boolean value) {
        showInDialog = value;
    }

    @Override
    public final int getId() {
        return LayerEffectType.gradientOverlay;
    }

    @Override
    public final Pair<int[], Rectangle2> apply(int[] pixels, LayerEffects effects, Rectangle2 bounds, Point2 origin, Point2 size, PsdLayer layer) {
        // The layer's rectangle in canvas coordinates. pixels covers bounds, which can be larger
        // or smaller than the box, so only their intersection is painted.
        Rectangle2 box = new Rectangle2(layer.getLeft(), layer.getTop(), layer.getWidth(), layer.getHeight());
        Rectangle2 area = Rectangle2.intersect(bounds, box);
        // With no overlap, the pixels and bounds are returned unchanged.
        if (area.isEmpty()) {
            return new Pair<int[], Rectangle2>(pixels, bounds);
        }

        // Sized to the whole layer box rather than the clipped area, so the gradient keeps its
        // place when only part of the layer lies inside bounds.
        GradientBrush brush = new GradientBrush(settings, box.getWidth(), box.getHeight());
        int[] overlay = new int[area.getWidth() * area.getHeight()];
        for (int y = area.getTop(); y < area.getBottom(); y++) {
            for (int x = area.getLeft(); x < area.getRight(); x++) {
                // The index into pixels is row-major relative to bounds, while the brush point is
                // relative to the box origin.
                int alpha = (pixels[x - bounds.getLeft() + (y - bounds.getTop()) * bounds.getWidth()] >>> 24) & 0xFF;
                int color = brush.mapPoint(x - box.getLeft(), y - box.getTop());
                int gradientAlpha = (color >>> 24) & 0xFF;
                // The layer's alpha times the gradient's, rounded: 200 and 128 give (25600 + 127)
                // / 255 = 100. The colour channels come from the gradient.
                overlay[x - area.getLeft() + (y - area.getTop()) * area.getWidth()] =
                        ((alpha * gradientAlpha + 127) / 255) << 24 | (color & 0xFFFFFF);
            }
        }

        PixelCopier.blend(pixels, bounds, overlay, area, blendMode, opacity);
        // The returned pixels and rectangle both describe area, so the result is smaller whenever
        // the layer box lies partly outside bounds.
        return new Pair<int[], Rectangle2>(PixelCopier.crop(pixels, bounds, area), area);
    }

    @Override
    public final void refresh() {
        for (DataItem item : descriptor.getItems()) {
            switch (KEYS.indexOf(item.getKey().getName())) {
                case 0:
                    ((BooleanRecord) item).setValue(enabled);
                    break;
                case 1:
                    ((BooleanRecord) item).setValue(present);
                    break;
                case 2:
                    ((BooleanRecord) item).setValue(showInDialog);
                    break;
                case 3:
                    ((BlendModeNode) item).setValue(new DescriptorKey(BlendModeFactory.toKey(blendMode)));
                    break;
                // Opacity goes back to percent without rounding, so 128 becomes about 50.2 rather
                // than 50.
                case 4:
                    ((IntDoubleRecord) item).setDoubleValue((opacity & 0xFF) / 255.0 * 100.0);
                    break;
            }
        }

        // Runs after the loop, so the gradient's own items are updated together with the switches
        // above.
        BlendModeFactory.applyFillSettings(settings, descriptor);
    }
}
