package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.internal.cidfont.FontCatalog;
import com.aspose.python.pdf.internal.imaging.internal.fonts2.FontFallback;
import com.aspose.python.pdf.internal.imaging.internal.fonts2.UnicodeScript;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * The fonts a Unicode block is shown in when the text's own font lacks it: the fallback families
 * of the script whose ranges meet the block, those the font catalog holds first-to-last.
 * Latin has none: its text keeps the font it is set in.
 */
final class GlyphTable {
    private GlyphTable() {
    }

    /** The catalog's font names for the block, in preference order; empty when none fits. */
    static GenericList<String> lookup(GlyphInfo block) {
        GenericList<String> result = new GenericList<String>();
        for (UnicodeScript script : UnicodeScript.getValues()) {
            if (script == UnicodeScript.LATIN || !meets(script, block)) {
                continue;
            }
            for (String family : FontFallback.getInstance().getFontFamilies()[script.ordinal()]) {
                if (!result.contains(family) && FontCatalog.getInstance().findDefinition(family, false) != null) {
                    result.addItem(family);
                }
            }
        }
        return result;
    }

    private static boolean meets(UnicodeScript script, GlyphInfo block) {
        for (int[] range : FontFallback.getUnicodeRanges(script)) {
            if (range[0] <= block.getLast() && range[1] >= block.getFirst()) {
                return true;
            }
        }
        return false;
    }
}
