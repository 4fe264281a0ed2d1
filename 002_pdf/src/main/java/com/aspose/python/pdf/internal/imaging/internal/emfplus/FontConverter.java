/*
 * Maps a logical font record to a Font2: the face name becomes the family, the height becomes the
 * em size, and weight plus the italic, underline and strike-out flags fold into a style bit mask.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.metafileobjects.LogFont;

public final class FontConverter {
    private FontConverter() {
    }

    public static Font2 toFont(LogFont font) {
        String familyName = font.getFaceName() == null ? StringHelper.EMPTY : StringHelper.copy(font.getFaceName());
        float emSize = (float) font.getHeight();
        int fontStyle = 0;
        // Weight 700 or more sets bit 1; each flag counts when its low byte is nonzero, so weight
        // 700 with italic 1 gives 1 | 2 = 3.
        if (font.getWeight() >= 700) {
            fontStyle = 0 | 1;
        }
        if ((font.getItalic() & 255) > 0) {
            fontStyle |= 2;
        }
        if ((font.getUnderline() & 255) > 0) {
            fontStyle |= 4;
        }
        if ((font.getStrikeOut() & 255) > 0) {
            fontStyle |= 8;
        }
        return EffectFactory.getInstance().createFont(familyName, emSize, fontStyle);
    }
}
