/*
 * Converts metafile color sources into brushes and adjusts brush transforms. createColorSource
 * chooses a solid or hatch brush from a style and hatch code, and for some codes snaps a color to
 * the nearest entry of an 8-bit grayscale palette that is built lazily and held only weakly.
 * applyTransform combines a transform into brushes that carry one, and PenConverter.scalePen also
 * calls it.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.imaging.internal.holders.ValueHolder;
import com.aspose.python.pdf.internal.imaging.internal.encoding2.BmpEncoder;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.TransformedBrush;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ColorPalette;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.records.LayerInfo;

import java.lang.ref.WeakReference;

public final class PixelConverter {
    /**
     * A weak reference lets the palette be collected when nothing else holds it; getGrayscaleCache
     * rebuilds it on the next request.
     */
    private static WeakReference<ColorPalette3> grayscaleCache = new WeakReference<>(null);

    /**
     * Null returns null, as does any style other than 0 and 2 or any hatch code above 11. Hatch
     * codes 0 to 5 give a hatch brush of that code with the source color as foreground and
     * argbPrimary as background.
     */
    public static Brush2 createColorSource(LayerInfo colorSource, int argbPrimary, int argbSecondary) {
        if (colorSource == null) {
            return null;
        }
        Brush2 result = null;
        switch (colorSource.getStyle()) {
            case 0:
                result = new SolidBrush(new Color2(colorSource.getColor()));
                break;
            case 2:
                switch (colorSource.getHatch()) {
                    case 0:
                        result = new HatchBrush(0, new Color2(colorSource.getColor()), new Color2(argbPrimary));
                        break;
                    case 1:
                        result = new HatchBrush(1, new Color2(colorSource.getColor()), new Color2(argbPrimary));
                        break;
                    case 2:
                        result = new HatchBrush(2, new Color2(colorSource.getColor()), new Color2(argbPrimary));
                        break;
                    case 3:
                        result = new HatchBrush(3, new Color2(colorSource.getColor()), new Color2(argbPrimary));
                        break;
                    case 4:
                        result = new HatchBrush(4, new Color2(colorSource.getColor()), new Color2(argbPrimary));
                        break;
                    case 5:
                        result = new HatchBrush(5, new Color2(colorSource.getColor()), new Color2(argbPrimary));
                        break;
                    // Codes 6 to 11 give solid brushes: 6 the source color, 8 argbSecondary, 10
                    // argbPrimary, and the odd codes 7, 9 and 11 the nearest grayscale palette
                    // color to the same value.
                    case 6:
                        result = new SolidBrush(new Color2(colorSource.getColor()));
                        break;
                    case 7:
                        result = new SolidBrush(getNearestColor(colorSource.getColor()));
                        break;
                    case 8:
                        result = new SolidBrush(new Color2(argbSecondary));
                        break;
                    case 9:
                        result = new SolidBrush(getNearestColor(argbSecondary));
                        break;
                    case 10:
                        result = new SolidBrush(new Color2(argbPrimary));
                        break;
                    case 11:
                        result = new SolidBrush(getNearestColor(argbPrimary));
                        break;
                }
        }
        return result;
    }

    /**
     * The pattern's target is encoded as BMP for the image brush, and the given transform is set
     * on it directly.
     */
    public static Brush2 createBrushFromPattern(ValueHolder pattern, Matrix2 transform) {
        ImageBrush result = new ImageBrush(BmpEncoder.encode(pattern.getTarget()), 0);
        result.setTransform(transform);
        return result;
    }

    /**
     * Only a TransformedBrush is changed. With no transform or an identity one, the given matrix
     * is set; otherwise the existing matrix is multiplied by it in place, so transforms build up
     * over repeated calls.
     */
    public static void applyTransform(Brush2 brush, Matrix2 transform) {
        TransformedBrush transformedBrush = TypeChecks.tryCast(brush, TransformedBrush.class);
        if (transformedBrush != null) {
            if (transformedBrush.getTransform() == null || transformedBrush.getTransform().isIdentity()) {
                transformedBrush.setTransform(transform);
            } else {
                transformedBrush.getTransform().multiply(transform);
            }
        }
    }

    private static ColorPalette3 getGrayscaleCache() {
        ColorPalette3 result = grayscaleCache.get();
        if (result == null) {
            result = ColorPalette.create8BitGrayscale(false);
            grayscaleCache = new WeakReference<>(result);
        }
        return result;
    }

    /**
     * The palette's nearest index to the ARGB value is turned back into its 32-bit color, so the
     * result is always one of the palette's gray entries.
     */
    private static Color2 getNearestColor(int color) {
        ColorPalette3 palette = getGrayscaleCache();
        return new Color2(palette.getArgb32Color(palette.getNearestColorIndex(color)));
    }

    private PixelConverter() {
    }
}
