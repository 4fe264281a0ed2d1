package com.aspose.python.pdf.internal.imaging.internal.contentwriter;

import com.aspose.python.pdf.internal.emf.ShallowCloneable;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.graphics.Pen;

/**
 * Supplies record codes and converts drawing objects into recorded resources.
 */
public interface Converter {

    int getMinCode();

    int getMaxCode();

    /**
     * Maps a type value to the recorded one.
     *
     * @param origType the type value to map
     * @return the mapped value
     */
    int mapType(int origType);

    /**
     * Converts a pen into a recorded resource.
     *
     * @param pen the pen to convert
     * @return the converted resource
     */
    ShallowCloneable convertPath(Pen pen);

    /**
     * Converts the specified brush into a recorded resource.
     *
     * @param g4Brush
     *            The brush to be converted.
     * @return the converted resource
     */
    ShallowCloneable convertBrush(Paint2 g4Brush);

    /**
     * Converts a font into a recorded resource.
     *
     * @param font
     *            the font to convert
     * @return the converted resource
     */
    ShallowCloneable convertImage(FontDetails font);
}
