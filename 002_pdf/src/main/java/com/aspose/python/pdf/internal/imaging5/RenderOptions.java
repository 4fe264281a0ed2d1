/*
 * Mutable set of rendering settings, which an image hands back through getRenderOptions. Each
 * getter returns the field as last set, with no checks or copying. setScaleOptions is the only
 * setter that rejects null; every other setter takes any value. Until they are set, the reference
 * fields read as null and the int fields as zero.
 */
package com.aspose.python.pdf.internal.imaging5;

import com.aspose.python.pdf.internal.imagingapi.ColorModel2;
import com.aspose.python.pdf.internal.imagingapi.ImageTransform;
import com.aspose.python.pdf.internal.imagingapi.Palette;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

public class RenderOptions {
    private Palette filter;
    private int quality;
    private ColorModel2 palette;
    private ImageTransform transform;
    private int offsetX;
    private int offsetY;
    /**
     * Starts out null; because its setter refuses null, once this field is set it can never be
     * cleared again.
     */
    private ColorSpace2 scaleOptions;

    public ColorSpace2 getScaleOptions() {
        return this.scaleOptions;
    }

    public void setScaleOptions(ColorSpace2 value) {
        // A null value throws ArgumentNullException2 naming the parameter and leaves the earlier
        // value in place.
        if (value != null) {
            this.scaleOptions = value;
            return;
        }
        throw new ArgumentNullException2("value");
    }

    public Palette getFilter() {
        return this.filter;
    }

    public void setFilter(Palette value) {
        this.filter = value;
    }

    public int getQuality() {
        return this.quality;
    }

    public void setQuality(int value) {
        this.quality = value;
    }

    public ColorModel2 getPalette() {
        return this.palette;
    }

    public void setPalette(ColorModel2 value) {
        this.palette = value;
    }

    public ImageTransform getTransform() {
        return this.transform;
    }

    public void setTransform(ImageTransform value) {
        this.transform = value;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public void setOffsetX(int value) {
        this.offsetX = value;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public void setOffsetY(int value) {
        this.offsetY = value;
    }
}
