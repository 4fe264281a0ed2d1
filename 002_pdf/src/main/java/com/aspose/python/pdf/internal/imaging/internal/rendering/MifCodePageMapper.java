/*
 * Maps MIF code-page identifiers "1" to "5", and raw code-page numbers, onto CodePage values, with
 * 4 used for one case that has no named constant.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.exportexceptions.ExportException;
import com.aspose.python.pdf.internal.helpers.NameTable;

public final class MifCodePageMapper {
    public static final NameTable codePages = new NameTable("1", "2", "3", "4", "5");

    public static int toCodePage(String identification) {
        // The identifier's position in codePages picks the value, so "1" gives JAPANESE (2) and
        // "3" gives 4; any other string throws ExportException naming it.
        switch (codePages.indexOf(identification)) {
            case 0:
                return CodePage.JAPANESE;
            case 1:
                return CodePage.TRAD_CHINESE;
            case 2:
                return 4;
            case 3:
                return CodePage.KOREAN_JOHAB;
            case 4:
                return CodePage.SIMP_CHINESE;
            default:
                throw new ExportException(StringHelper.concat(new String[]{"Unknown MIF symbol codepage: ", identification}));
        }
    }

    /**
     * Known values pass through unchanged, KOREAN_WANSUNG (39) becomes the same 4 that toCodePage
     * returns for "3", and anything else gives DEFAULT (0).
     */
    public static int normalizeCodePage(int codePage) {
        switch (codePage) {
            case CodePage.JAPANESE:
                return CodePage.JAPANESE;
            case CodePage.TRAD_CHINESE:
                return CodePage.TRAD_CHINESE;
            case CodePage.SIMP_CHINESE:
                return CodePage.SIMP_CHINESE;
            case CodePage.KOREAN_JOHAB:
                return CodePage.KOREAN_JOHAB;
            case CodePage.KOREAN_WANSUNG:
                return 4;
            default:
                return CodePage.DEFAULT;
        }
    }

    private MifCodePageMapper() {
    }
}
