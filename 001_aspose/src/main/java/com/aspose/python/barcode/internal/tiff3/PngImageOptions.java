/*
 * Holds PNG-related flags and byte settings on top of ImageOptions. Adaptive filtering and enabled
 * start true, and every other field starts false or 0. The only check is in setColorResolution,
 * which rejects values above 7. The copy constructor copies five fields and leaves optimized and
 * enabled alone, so a copy starts with optimized false and enabled true whatever the source holds.
 */
package com.aspose.python.barcode.internal.tiff3;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PngImageOptions extends ImageOptions {

    private boolean adaptiveFilter = true;
    private byte bitDepth;
    private byte colorType;
    private boolean usePalette;
    private byte colorResolution;
    private boolean optimized;
    private boolean enabled = true;

    public PngImageOptions() {
    }

    public PngImageOptions(PngImageOptions o) {
        super(o);
        this.adaptiveFilter = o.adaptiveFilter;
        this.bitDepth = o.bitDepth;
        this.colorType = o.colorType;
        this.usePalette = o.usePalette;
        this.colorResolution = o.colorResolution;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public byte getColorResolution() {
        return colorResolution;
    }

    public void setColorResolution(byte value) {
        // The comparison uses the value converted by NumberUtil.toInt, while the raw byte is what
        // gets stored when the check passes.
        if (NumberUtil.toInt(value, 6) > 7)
            throw new ArgumentOutOfRangeException("value", "The maximal value for color resolution is 7.");
        colorResolution = value;
    }

    public boolean isUsePalette() {
        return usePalette;
    }

    public void setUsePalette(boolean value) {
        usePalette = value;
    }

    public byte getColorType() {
        return colorType;
    }

    public void setColorType(byte value) {
        colorType = value;
    }

    public byte getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(byte value) {
        bitDepth = value;
    }

    public boolean isAdaptiveFilter() {
        return adaptiveFilter;
    }

    public void setAdaptiveFilter(boolean value) {
        adaptiveFilter = value;
    }

    public boolean isOptimized() {
        return optimized;
    }

    public void setOptimized(boolean value) {
        this.optimized = value;
    }
}
