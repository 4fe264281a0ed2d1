/*
 * Registers named code-page values with EnumBase, and mirrors each one as an int constant for
 * direct comparison. The registered names and the constants are two separate lists. A value added
 * to only one of them is missing from either name-based lookups or code that uses the constants.
 * The values are not kept in numeric order.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class CodePage  extends EnumBase {

    static
    {
        register(new PlainInfo(CodePage.class, Integer.class) {{
            addValue("Ansi", 0L);
            addValue("Default", 1L);
            addValue("Symbol", 2L);
            addValue("Shiftjis", 128L);
            // Hangeul and Hangul are both registered with 129, so one number has two names.
            addValue("Hangeul", 129L);
            addValue("Hangul", 129L);
            addValue("Gb2312", 134L);
            addValue("ChineseBig5", 136L);
            addValue("Oem", 255L);
            addValue("Johab", 130L);
            addValue("Hebrew", 177L);
            addValue("Arabic", 178L);
            addValue("Greek", 161L);
            addValue("Turkish", 162L);
            addValue("Vietnamese", 163L);
            addValue("Thai", 222L);
            addValue("Easteurope", 238L);
            addValue("Russian", 204L);
            addValue("Mac", 77L);
            addValue("Baltic", 186L);
        }});
    }

    public final static int ANSI = 0;
    public final static int DEFAULT = 1;
    public final static int SYMBOL = 2;
    /**
     * The constant is spelled SHIFT_JIS while the registered name is Shiftjis.
     */
    public final static int SHIFT_JIS = 128;
    public final static int HANGEUL = 129;
    /**
     * This must stay equal to HANGEUL, since both mirror the shared value 129.
     */
    public final static int HANGUL = 129;
    public final static int GB2312 = 134;
    public final static int CHINESE_BIG5 = 136;
    public final static int OEM = 255;
    public final static int JOHAB = 130;
    public final static int HEBREW = 177;
    public final static int ARABIC = 178;
    public final static int GREEK = 161;
    public final static int TURKISH = 162;
    public final static int VIETNAMESE = 163;
    public final static int THAI = 222;
    public final static int EASTEUROPE = 238;
    public final static int RUSSIAN = 204;
    public final static int MAC = 77;
    public final static int BALTIC = 186;

    //region Constructor
    private CodePage() {}
    //endregion Constructor
}
