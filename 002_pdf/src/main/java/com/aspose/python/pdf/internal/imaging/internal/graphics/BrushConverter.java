/*
 * Turns a drawing paint into a metafile brush object. convertBrush checks the paint's runtime type
 * in a fixed order. Solid, hatch and gradient paints become a LogBrush, and a texture paint
 * becomes a ValueHolder around a converted bitmap; any other type throws. mapHatchStyle is shared
 * with PenConverter, so hatch brushes and hatch pens pick the same hatch kind.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics;

import com.aspose.python.pdf.internal.brushes.HatchBrush;
import com.aspose.python.pdf.internal.gradient.LinearGradientBrush;
import com.aspose.python.pdf.internal.brushes.PathGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;
import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.holders.ValueHolder;
import com.aspose.python.pdf.internal.metacore.BrushObject;
import com.aspose.python.pdf.internal.metaobjects.LogBrush;
import com.aspose.python.pdf.internal.metarecords.BitmapSource;

public final class BrushConverter {
    private BrushConverter() {
    }

    /**
     * A null paint matches none of the instanceof tests and reaches the final throw.
     */
    public static BrushObject convertBrush(Paint2 paint) {
        if (paint instanceof SolidBrush) {
            LogBrush solidFill = new LogBrush();
            solidFill.setColor(((SolidBrush) paint).getColor().toArgb());
            solidFill.setStyle(0);
            return solidFill;
        }

        // Only the foreground colour is carried over. The hatch kind goes through mapHatchStyle,
        // and the LogBrush gets style 2 rather than the style 0 used for solid fills.
        if (paint instanceof HatchBrush) {
            HatchBrush hatchBrush = (HatchBrush) paint;
            int swHatchBrushType = mapHatchStyle(hatchBrush.getHatchStyle());
            int argbForeground = hatchBrush.getForegroundColor().toArgb();

            LogBrush solidFill = new LogBrush();
            solidFill.setColor(argbForeground);
            solidFill.setStyle(2);
            solidFill.setHatch(swHatchBrushType);

            return solidFill;
        }

        if (paint instanceof TextureBrush) {
            TextureBrush swTextureBrush = (TextureBrush) paint;

            // The texture's image rectangle selects the region that ImageConverter encodes; an
            // image that is not a raster image makes that call throw.
            BitmapSource wicBitmapSource = ImageConverter.convertImageRegion(swTextureBrush.getImage(), swTextureBrush.getImageRectangle());

            ValueHolder holder = new ValueHolder();
            holder.setTarget(wicBitmapSource);
            holder.setIndex(0);
            return holder;
        }

        // A gradient is reduced to a solid fill in its first interpolation colour; an empty colour
        // array throws ArrayIndexOutOfBoundsException here.
        if (paint instanceof LinearGradientBrush) {
            int argbForeground = ((LinearGradientBrush) paint).getInterpolationColors().getColors()[0].toArgb();

            LogBrush solidFill = new LogBrush();
            solidFill.setColor(argbForeground);
            solidFill.setStyle(0);

            return solidFill;
        }

        // This is the same reduction as the linear case, using the path gradient's first
        // interpolation colour.
        if (paint instanceof PathGradientBrush) {
            int argbForeground = ((PathGradientBrush) paint).getInterpolationColors().getColors()[0].toArgb();

            LogBrush solidFill = new LogBrush();
            solidFill.setColor(argbForeground);
            solidFill.setStyle(0);

            return solidFill;
        }

        throw new ArgumentOutOfRangeException("brush", "Support only SolidBrush, HatchBrush and TextureBrush.");
    }

    // Maps a hatch style onto one of the six supported hatch kinds (0..5).
    public static int mapHatchStyle(int style) {
        // Styles 2 to 5 pass through unchanged. For example, 26 maps to 1, while 30 or any
        // negative value falls to the default and maps to 0.
        switch (style) {
            case 2:
                return 2;

            case 3:
                return 3;

            case 4:
                return 4;

            case 5:
                return 5;

            case 1:
            case 24:
            case 26:
            case 28:
            case 33:
                return 1;

            case 0:
            case 25:
            case 27:
            case 29:
            case 32:
            case 39:
            default:
                return 0;
        }
    }
}
