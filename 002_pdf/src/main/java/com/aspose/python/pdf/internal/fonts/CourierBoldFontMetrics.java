/*
 * Supplies fixed metrics for the Courier-Bold base font under WinAnsiEncoding through the
 * FontMetrics2 contract. A static block fills a shared 256-entry width table and a shared alias
 * list once, when the class loads. Every instance reads those statics, so all instances report
 * identical metrics; the only per-instance state is the Encoding looked up at construction. The
 * scaled getters multiply a stored value by the caller's size, getWidths slices the table over
 * codes 32 to 255, and encodeChar maps a character through the encoding, falling back to a
 * replacement character when the encoding yields no code.
 */
package com.aspose.python.pdf.internal.fonts;

import com.aspose.python.pdf.internal.fontcore.CharConstants;
import com.aspose.python.pdf.internal.fontcore.Encoding;
import com.aspose.python.pdf.internal.fontcore.FontType;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class CourierBoldFontMetrics extends FontMetrics2
{
    private static String fontName = "Courier-Bold";
    private static String fullName = "Courier Bold";
    /**
     * Stays null until the static block builds a one-element list; static initializers run in
     * textual order, so glyphWidths is already allocated when the block fills it.
     */
    private static GenericList<String> aliases = null;
    private static String encodingName = "WinAnsiEncoding";
    private static int capHeight = 562;
    private static int xHeight = 439;
    private static int ascent = 626;
    /**
     * Negative because it lies below the baseline, so getDescent returns a negative product, e.g.
     * size 10 gives 10 * -142 = -1420.
     */
    private static int descent = -142;
    /**
     * Inclusive bounds of the slice getWidths copies: 255 - 32 + 1 = 224 entries, the first being
     * code 32.
     */
    private static int firstChar = 32;
    private static int lastChar = 255;
    /**
     * Read only by getScaledDefaultWidth; it is not the value stored for any code in glyphWidths,
     * where every assigned entry is 600.
     */
    private static int defaultWidth = 865;
    private static int lineSpacing = 285;
    // Advance widths indexed by character code.
    private static int[] glyphWidths = new int[256];
    /**
     * Looked up by name each time an instance is constructed; encodeChar and canEncode both go
     * through it.
     */
    private Encoding encoding = Encoding.getByName(encodingName);

    static {
        // Every code assigned here gets 600, so the widths are uniform over those codes; codes
        // never assigned, including 0 to 31, keep Java's default 0, and getCharWidth returns 0 for
        // them at any size.
        glyphWidths[65] = 600;
        glyphWidths[198] = 600;
        glyphWidths[193] = 600;
        glyphWidths[194] = 600;
        glyphWidths[196] = 600;
        glyphWidths[192] = 600;
        glyphWidths[197] = 600;
        glyphWidths[195] = 600;
        glyphWidths[66] = 600;
        glyphWidths[67] = 600;
        glyphWidths[199] = 600;
        glyphWidths[68] = 600;
        glyphWidths[69] = 600;
        glyphWidths[201] = 600;
        glyphWidths[202] = 600;
        glyphWidths[203] = 600;
        glyphWidths[200] = 600;
        glyphWidths[208] = 600;
        glyphWidths[128] = 600;
        glyphWidths[70] = 600;
        glyphWidths[71] = 600;
        glyphWidths[72] = 600;
        glyphWidths[73] = 600;
        glyphWidths[205] = 600;
        glyphWidths[206] = 600;
        glyphWidths[207] = 600;
        glyphWidths[204] = 600;
        glyphWidths[74] = 600;
        glyphWidths[75] = 600;
        glyphWidths[76] = 600;
        glyphWidths[77] = 600;
        glyphWidths[78] = 600;
        glyphWidths[209] = 600;
        glyphWidths[79] = 600;
        glyphWidths[140] = 600;
        glyphWidths[211] = 600;
        glyphWidths[212] = 600;
        glyphWidths[214] = 600;
        glyphWidths[210] = 600;
        glyphWidths[216] = 600;
        glyphWidths[213] = 600;
        glyphWidths[80] = 600;
        glyphWidths[81] = 600;
        glyphWidths[82] = 600;
        glyphWidths[83] = 600;
        glyphWidths[138] = 600;
        glyphWidths[84] = 600;
        glyphWidths[222] = 600;
        glyphWidths[85] = 600;
        glyphWidths[218] = 600;
        glyphWidths[219] = 600;
        glyphWidths[220] = 600;
        glyphWidths[217] = 600;
        glyphWidths[86] = 600;
        glyphWidths[87] = 600;
        glyphWidths[88] = 600;
        glyphWidths[89] = 600;
        glyphWidths[221] = 600;
        glyphWidths[159] = 600;
        glyphWidths[90] = 600;
        glyphWidths[142] = 600;
        glyphWidths[97] = 600;
        glyphWidths[225] = 600;
        glyphWidths[226] = 600;
        glyphWidths[180] = 600;
        glyphWidths[228] = 600;
        glyphWidths[230] = 600;
        glyphWidths[224] = 600;
        glyphWidths[38] = 600;
        glyphWidths[229] = 600;
        glyphWidths[94] = 600;
        glyphWidths[126] = 600;
        glyphWidths[42] = 600;
        glyphWidths[64] = 600;
        glyphWidths[227] = 600;
        glyphWidths[98] = 600;
        glyphWidths[92] = 600;
        glyphWidths[124] = 600;
        glyphWidths[123] = 600;
        glyphWidths[125] = 600;
        glyphWidths[91] = 600;
        glyphWidths[93] = 600;
        glyphWidths[166] = 600;
        glyphWidths[149] = 600;
        glyphWidths[99] = 600;
        glyphWidths[231] = 600;
        glyphWidths[184] = 600;
        glyphWidths[162] = 600;
        glyphWidths[136] = 600;
        glyphWidths[58] = 600;
        glyphWidths[44] = 600;
        glyphWidths[169] = 600;
        glyphWidths[164] = 600;
        glyphWidths[100] = 600;
        glyphWidths[134] = 600;
        glyphWidths[135] = 600;
        glyphWidths[176] = 600;
        glyphWidths[168] = 600;
        glyphWidths[247] = 600;
        glyphWidths[36] = 600;
        glyphWidths[101] = 600;
        glyphWidths[233] = 600;
        glyphWidths[234] = 600;
        glyphWidths[235] = 600;
        glyphWidths[232] = 600;
        glyphWidths[56] = 600;
        glyphWidths[133] = 600;
        glyphWidths[151] = 600;
        glyphWidths[150] = 600;
        glyphWidths[61] = 600;
        glyphWidths[240] = 600;
        glyphWidths[33] = 600;
        glyphWidths[161] = 600;
        glyphWidths[102] = 600;
        glyphWidths[53] = 600;
        glyphWidths[131] = 600;
        glyphWidths[52] = 600;
        glyphWidths[103] = 600;
        glyphWidths[223] = 600;
        glyphWidths[96] = 600;
        glyphWidths[62] = 600;
        glyphWidths[171] = 600;
        glyphWidths[187] = 600;
        glyphWidths[139] = 600;
        glyphWidths[155] = 600;
        glyphWidths[104] = 600;
        glyphWidths[45] = 600;
        glyphWidths[105] = 600;
        glyphWidths[237] = 600;
        glyphWidths[238] = 600;
        glyphWidths[239] = 600;
        glyphWidths[236] = 600;
        glyphWidths[106] = 600;
        glyphWidths[107] = 600;
        glyphWidths[108] = 600;
        glyphWidths[60] = 600;
        glyphWidths[172] = 600;
        glyphWidths[109] = 600;
        glyphWidths[175] = 600;
        glyphWidths[181] = 600;
        glyphWidths[215] = 600;
        glyphWidths[110] = 600;
        glyphWidths[57] = 600;
        glyphWidths[241] = 600;
        glyphWidths[35] = 600;
        glyphWidths[111] = 600;
        glyphWidths[243] = 600;
        glyphWidths[244] = 600;
        glyphWidths[246] = 600;
        glyphWidths[156] = 600;
        glyphWidths[242] = 600;
        glyphWidths[49] = 600;
        glyphWidths[189] = 600;
        glyphWidths[188] = 600;
        glyphWidths[185] = 600;
        glyphWidths[170] = 600;
        glyphWidths[186] = 600;
        glyphWidths[248] = 600;
        glyphWidths[245] = 600;
        glyphWidths[112] = 600;
        glyphWidths[182] = 600;
        glyphWidths[40] = 600;
        glyphWidths[41] = 600;
        glyphWidths[37] = 600;
        glyphWidths[46] = 600;
        glyphWidths[183] = 600;
        glyphWidths[137] = 600;
        glyphWidths[43] = 600;
        glyphWidths[177] = 600;
        glyphWidths[113] = 600;
        glyphWidths[63] = 600;
        glyphWidths[191] = 600;
        glyphWidths[34] = 600;
        glyphWidths[132] = 600;
        glyphWidths[147] = 600;
        glyphWidths[148] = 600;
        glyphWidths[145] = 600;
        glyphWidths[146] = 600;
        glyphWidths[130] = 600;
        glyphWidths[39] = 600;
        glyphWidths[114] = 600;
        glyphWidths[174] = 600;
        glyphWidths[115] = 600;
        glyphWidths[154] = 600;
        glyphWidths[167] = 600;
        glyphWidths[59] = 600;
        glyphWidths[55] = 600;
        glyphWidths[54] = 600;
        glyphWidths[47] = 600;
        glyphWidths[32] = 600;
        glyphWidths[163] = 600;
        glyphWidths[116] = 600;
        glyphWidths[254] = 600;
        glyphWidths[51] = 600;
        glyphWidths[190] = 600;
        glyphWidths[179] = 600;
        glyphWidths[152] = 600;
        glyphWidths[153] = 600;
        glyphWidths[50] = 600;
        glyphWidths[178] = 600;
        glyphWidths[117] = 600;
        glyphWidths[250] = 600;
        glyphWidths[251] = 600;
        glyphWidths[252] = 600;
        glyphWidths[249] = 600;
        glyphWidths[95] = 600;
        glyphWidths[118] = 600;
        glyphWidths[119] = 600;
        glyphWidths[120] = 600;
        glyphWidths[121] = 600;
        glyphWidths[253] = 600;
        glyphWidths[255] = 600;
        glyphWidths[165] = 600;
        glyphWidths[122] = 600;
        glyphWidths[158] = 600;
        glyphWidths[48] = 600;
        // This one list is shared by every instance and handed out as is by getAliases, so a
        // change made through that reference is seen by all callers.
        aliases = new GenericList<String>();
        aliases.addItem("Courier");
    }

    public CourierBoldFontMetrics()
    {
        this(false);
    }

    public CourierBoldFontMetrics(boolean defEncoding)
    {
    }

    @Override
    public String getEncodingName()
    {
        return encodingName;
    }

    @Override
    public String getFontName()
    {
        return fontName;
    }

    @Override
    public String getDisplayName()
    {
        // Delegates to getFontName rather than reading the field, so a subclass overriding
        // getFontName changes the display name too.
        return getFontName();
    }

    @Override
    public String getFullName()
    {
        return fullName;
    }

    @Override
    public GenericList<String> getAliases()
    {
        return aliases;
    }

    @Override
    public FontType getFontType()
    {
        return FontType.builtIn;
    }

    @Override
    public int getAscent(int size)
    {
        // Each scaled getter returns size times a stored integer with no division, e.g. size 12
        // gives 12 * 626 = 7512; int arithmetic wraps silently for large sizes, for the 865
        // default width once size exceeds 2,482,640.
        return size * ascent;
    }

    @Override
    public int getCapHeight(int size)
    {
        return size * capHeight;
    }

    @Override
    public int getDescent(int size)
    {
        return size * descent;
    }

    @Override
    public int getXHeight(int size)
    {
        return size * xHeight;
    }

    @Override
    public int getScaledLineSpacing(int size)
    {
        return size * lineSpacing;
    }

    @Override
    public int getScaledDefaultWidth(int size)
    {
        return size * defaultWidth;
    }

    /**
     * Not marked as overrides; getWidths calls both to bound the slice it copies.
     */
    public int getFirstChar()
    {
        return firstChar;
    }

    public int getLastChar()
    {
        return lastChar;
    }

    @Override
    public int getCharWidth(int code, int size)
    {
        // Indexes the 256-entry table with no range check of its own, so a code below 0 or above
        // 255 throws ArrayIndexOutOfBoundsException; code 65 at size 10 gives 6000, while code 10
        // gives 0.
        return size * glyphWidths[code];
    }

    @Override
    public int[] getWidths()
    {
        // Allocates 224 slots and copies glyphWidths[32..255] into them, so widths[i] holds the
        // width of code i + 32; a new array is built on each call, so callers cannot alter the
        // static table through it.
        int[] widths = new int[getLastChar() - getFirstChar() + 1];
        SystemArray.copyRange(SystemArray.wrap(glyphWidths), getFirstChar(), SystemArray.wrap(widths), 0, getLastChar() - getFirstChar() + 1);
        return widths;
    }

    @Override
    public boolean isItalic()
    {
        return false;
    }

    @Override
    public HashDictionary<Integer, HashDictionary<Integer, Integer>> getKerningPairs()
    {
        // A fresh empty dictionary on each call: this font reports no kerning pairs, and a caller
        // that fills the result affects no other caller.
        return new HashDictionary<Integer, HashDictionary<Integer, Integer>>();
    }

    @Override
    public char encodeChar(char c)
    {
        // The inherited hook runs before every lookup, including lookups that end in the fallback.
        beforeEncode();
        char temp = encoding.encode(c);
        // A '\0' from the encoding means no code, so any character for which encode returns '\0'
        // takes the fallback path below.
        if (temp != '\0')
        {
            return temp;
        }
        // No code in this encoding: report the character and fall back to the replacement.
        onUnencodableChar(c);
        return CharConstants.replacementChar;
    }

    @Override
    public boolean canEncode(char code)
    {
        // Same lookup as encodeChar but without the hook call or the unencodable report; because
        // char is unsigned, > '\0' is the same test as != '\0'.
        return encoding.encode(code) > '\0';
    }

}
