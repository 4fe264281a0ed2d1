/*
 * Maps drawing objects to recorded resources by handing each one to a static converter: pens go to
 * PenConverter, brushes to BrushConverter and fonts to FontConverter. mapType turns type value 1
 * into 2 and every other value into 1. It keeps no state, so one instance can serve any number of
 * calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.contentwriter;

import com.aspose.python.pdf.internal.emf.ShallowCloneable;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.graphics.Pen;
import com.aspose.python.pdf.internal.imaging.internal.graphics.BrushConverter;
import com.aspose.python.pdf.internal.imaging.internal.graphics.FontConverter;
import com.aspose.python.pdf.internal.imaging.internal.graphics.PenConverter;

/**
 * Default {@link Converter} that delegates to the pen, brush and font converters.
 */
public class DefaultConverter implements Converter {

    @Override
    public int getMinCode() {
        return -2147483640;
    }

    @Override
    public int getMaxCode() {
        return -2147483643;
    }

    @Override
    public int mapType(int origType) {
        // Only 1 gets its own case: mapType(1) gives 2, while mapType(0), mapType(2) or
        // mapType(-5) all fall to the default and give 1.
        switch (origType) {
            case 1:
                return 2;

            default:
                return 1;
        }
    }

    @Override
    public ShallowCloneable convertPath(Pen pen) {
        return PenConverter.convertPen(pen);
    }

    @Override
    public ShallowCloneable convertBrush(Paint2 g4Brush) {
        return BrushConverter.convertBrush(g4Brush);
    }

    /**
     * The font goes to FontConverter.convertFont, even though the method is named for images.
     */
    @Override
    public ShallowCloneable convertImage(FontDetails font) {
        return FontConverter.convertFont(font);
    }
}
