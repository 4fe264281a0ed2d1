/*
 * Converts TextJustify values to and from their seven keywords. Both switches use the same
 * numbering because the table lists keywords in value order: auto 0, none 1, inter-word 2,
 * inter-ideograph 3, inter-cluster 4, distribute 5, kashida 6. format throws ArgumentException on
 * any other value. tryParse returns false on an unknown word, leaving result[0] unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.styles.TextJustify;

class TextJustifyConverter extends EnumConverter<TextJustify> {

    /**
     * Order equals value order, so a keyword's position here is also its numeric value. Adding an
     * entry anywhere but the end would shift every later case in tryParse.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "auto",             // 0
        "none",             // 1
        "inter-word",       // 2
        "inter-ideograph",  // 3
        "inter-cluster",    // 4
        "distribute",       // 5
        "kashida"           // 6
    );

    @Override
    public String format(TextJustify value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "none";
            case 2:
                return "inter-word";
            case 3:
                return "inter-ideograph";
            case 4:
                return "inter-cluster";
            case 5:
                return "distribute";
            case 6:
                return "kashida";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextJustify[] result) {
        // Lowercasing gives case-insensitive matching: "Inter-Word" → "inter-word" → position 2 →
        // INTER_WORD. The caller's array must have at least one slot.
        switch (keywords.indexOf(StringHelper.toLowerInvariant(text))) {
            case 0:
                result[0] = TextJustify.AUTO;
                return true;
            case 1:
                result[0] = TextJustify.NONE;
                return true;
            case 2:
                result[0] = TextJustify.INTER_WORD;
                return true;
            case 3:
                result[0] = TextJustify.INTER_IDEOGRAPH;
                return true;
            case 4:
                result[0] = TextJustify.INTER_CLUSTER;
                return true;
            case 5:
                result[0] = TextJustify.DISTRIBUTE;
                return true;
            case 6:
                result[0] = TextJustify.KASHIDA;
                return true;
            default:
                return false;
        }
    }
}
