/*
 * Builds a font from a TextItem: the text gives the family name, the scale gives the em size and
 * the index bits give the style, and EffectFactory's shared instance creates the Font2.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.drawing3.TextItem;

public final class FontFactory {
    private FontFactory() {
    }

    public static Font2 createFont(TextItem textItem) {
        String fontName = StringHelper.asString(textItem.getText());

        int style = 0;
        switch (textItem.getRank()) {
            default:
                break;
        }

        float emSize = textItem.getScale();

        // Bits 1, 2, 4 and 8 of the index are copied into style one at a time. Index 11 gives
        // style 11, and index 16 gives 0 because higher bits are dropped.
        if ((textItem.getIndex() & 1) == 1) {
            style |= 1;
        }
        if ((textItem.getIndex() & 2) == 2) {
            style |= 2;
        }
        if ((textItem.getIndex() & 8) == 8) {
            style |= 8;
        }
        if ((textItem.getIndex() & 4) == 4) {
            style |= 4;
        }

        return EffectFactory.getInstance().createFont(fontName, emSize, style);
    }
}
