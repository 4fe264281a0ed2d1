package com.aspose.python.pdf.internal.imaging.internal.layout;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.emf.VectorImage;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseState;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.licensing.LicenseException;

/**
 * The evaluation mark of the EMF and WMF writers (the licence side): the writers ask it for the
 * text lines they draw over a saved metafile. The mark's text is not part of this build, so no
 * mark is laid out: with a licence in force a save carries no mark and this answers false (the
 * writers add no records); without one, writing these formats needs a licence and this throws.
 */
public final class TextLayout {
    private TextLayout() {
    }

    /**
     * Lays out the mark for an image of the given size. The out values (lines, their extent,
     * font, size, line offsets, text and background colours) are only read when it answers true.
     */
    public static boolean tryLayout(SizeF size, VectorImage image, Color2 backgroundColor, String[][] lines, int[] width,
            int[] height, Font2[] font, SizeF[] textSize, FloatPoint[][] lineOffsets, Color2[] textColor,
            Color2[] textBackgroundColor) {
        if (LicenseBase.getLicenseState() != LicenseState.Licensed) {
            throw new LicenseException("Writing this format is supported only in licensed mode");
        }
        return false;
    }
}
