/*
 * Supplies fixed metrics for one Type1 font face to the FontMetrics2 framework: a 256-slot width
 * table indexed by character code, a two-level map of kerning adjustments between pairs of codes,
 * and a set of vertical and width constants. All of this data sits in static fields that static
 * initializers fill when the class loads, so every instance shares it; only the symbolic flag and
 * the Encoding object belong to an instance. The size getters multiply a stored constant by the
 * caller's unitsPerEM, getCharWidths copies the slots for codes 32 through 255 into a new array,
 * and getKerning looks a pair up in the nested map. Character conversion goes through a
 * WinAnsiEncoding Encoding, and encode reports characters it cannot map through inherited hooks
 * before returning CharConstants.NOT_FOUND.
 */
package com.aspose.python.pdf.internal.fonts;

import com.aspose.python.pdf.internal.typography.CharConstants;
import com.aspose.python.pdf.internal.typography.Encoding;
import com.aspose.python.pdf.internal.font5.FontType;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

/**
 * Overrides the FontMetrics2 accessors with values read from the static tables below. Those tables
 * are built once, when the class is initialized, and every instance reads the same data. Only the
 * symbolic flag and the encoding object are created per instance.
 */
public class HelveticaObliqueMetrics extends FontMetrics2 {

    /**
     * Returned by getFontName and, because getBaseName delegates to getFontName, also by
     * getBaseName unless a subclass overrides getFontName.
     */
    private static String fontName = "Helvetica-Oblique";
    private static String displayName = "Helvetica Oblique";
    /**
     * Static and shared by all instances. The static block further down adds exactly one entry.
     * getAliases returns this list object itself, so an item a caller adds or removes through it
     * is seen by every instance and by later calls.
     */
    private static GenericList<String> aliases = new GenericList<String>();
    /**
     * Only getEncodingName returns this string. The encoding field near the end of the class is
     * built from its own literal with the same text, not from this field, so changing one of them
     * leaves the other as it was.
     */
    private static String encodingName = "WinAnsiEncoding";
    /**
     * Vertical metrics that the matching get...(unitsPerEM) getters multiply by their argument.
     * The descender is the only negative one, so getDescender returns a negative product for any
     * positive unitsPerEM.
     */
    private static int capHeight = 718;
    private static int xHeight = 523;
    private static int ascender = 718;
    private static int descender = -207;
    /**
     * Together with lastChar this bounds the slice that getCharWidths returns: 255 - 32 + 1 gives
     * 224 entries, and code 32 lands at index 0. Codes below 32 are never part of that result.
     */
    private static int firstChar = 32;
    private static int lastChar = 255;
    /**
     * Used only by getStemWidth. It has no link to the width table.
     */
    private static int stemWidth = 500;
    /**
     * getSpaceWidth reads this field, not the width table. charWidths[32] is set to 278 below, so
     * getSpaceWidth(1) returns 250 while getCharWidths()[0] returns 278.
     */
    private static int spaceWidth = 250;

    /**
     * Sized 256 so that any 8-bit code is a valid index. Java fills a new int array with 0, so a
     * slot the static block never assigns, for example 127, reports a width of 0 from
     * getCharWidths.
     */
    private static int[] charWidths = new int[256];

    /**
     * Runs when the class is initialized. charWidths is already allocated at that point, because
     * Java runs static field initializers and static blocks in the order they appear in the
     * source. The assignments are not in numeric order; each one just fills the slot named by its
     * index.
     */
    static
    {
        // Worked example: getCharWidths copies from index 32 onward, so this value of 667 appears
        // at result[65 - 32], which is result[33].
        charWidths[65] = 667;
        charWidths[198] = 1000;
        charWidths[193] = 667;
        charWidths[194] = 667;
        charWidths[196] = 667;
        charWidths[192] = 667;
        charWidths[197] = 667;
        charWidths[195] = 667;
        charWidths[66] = 667;
        charWidths[67] = 722;
        charWidths[199] = 722;
        charWidths[68] = 722;
        charWidths[69] = 667;
        charWidths[201] = 667;
        charWidths[202] = 667;
        charWidths[203] = 667;
        charWidths[200] = 667;
        charWidths[208] = 722;
        // Slots above 127 also receive widths. This one ends up at result[128 - 32], which is
        // result[96], in the array getCharWidths returns.
        charWidths[128] = 556;
        charWidths[70] = 611;
        charWidths[71] = 778;
        charWidths[72] = 722;
        charWidths[73] = 278;
        charWidths[205] = 278;
        charWidths[206] = 278;
        charWidths[207] = 278;
        charWidths[204] = 278;
        charWidths[74] = 500;
        charWidths[75] = 667;
        charWidths[76] = 556;
        charWidths[77] = 833;
        charWidths[78] = 722;
        charWidths[209] = 722;
        charWidths[79] = 778;
        charWidths[140] = 1000;
        charWidths[211] = 778;
        charWidths[212] = 778;
        charWidths[214] = 778;
        charWidths[210] = 778;
        charWidths[216] = 778;
        charWidths[213] = 778;
        charWidths[80] = 667;
        charWidths[81] = 778;
        charWidths[82] = 722;
        charWidths[83] = 667;
        charWidths[138] = 667;
        charWidths[84] = 611;
        charWidths[222] = 667;
        charWidths[85] = 722;
        charWidths[218] = 722;
        charWidths[219] = 722;
        charWidths[220] = 722;
        charWidths[217] = 722;
        charWidths[86] = 667;
        charWidths[87] = 944;
        charWidths[88] = 667;
        charWidths[89] = 667;
        charWidths[221] = 667;
        // Index 159 falls between 128 and 159, a range where several slots are set (128, 130
        // through 140, 142, 145 through 156, 158, 159) and a few are not; the unset ones, such as
        // 129 and 141, stay 0.
        charWidths[159] = 667;
        charWidths[90] = 611;
        charWidths[142] = 611;
        charWidths[97] = 556;
        charWidths[225] = 556;
        charWidths[226] = 556;
        charWidths[180] = 333;
        charWidths[228] = 556;
        charWidths[230] = 889;
        charWidths[224] = 556;
        charWidths[38] = 667;
        charWidths[229] = 556;
        charWidths[94] = 469;
        charWidths[126] = 584;
        charWidths[42] = 389;
        charWidths[64] = 1015;
        charWidths[227] = 556;
        charWidths[98] = 556;
        charWidths[92] = 278;
        charWidths[124] = 260;
        charWidths[123] = 334;
        charWidths[125] = 334;
        charWidths[91] = 278;
        charWidths[93] = 278;
        charWidths[166] = 260;
        charWidths[149] = 350;
        charWidths[99] = 500;
        charWidths[231] = 500;
        charWidths[184] = 333;
        charWidths[162] = 556;
        charWidths[136] = 333;
        charWidths[58] = 278;
        charWidths[44] = 278;
        charWidths[169] = 737;
        charWidths[164] = 556;
        charWidths[100] = 556;
        charWidths[134] = 556;
        charWidths[135] = 556;
        charWidths[176] = 400;
        charWidths[168] = 333;
        charWidths[247] = 584;
        charWidths[36] = 556;
        charWidths[101] = 556;
        charWidths[233] = 556;
        charWidths[234] = 556;
        charWidths[235] = 556;
        charWidths[232] = 556;
        charWidths[56] = 556;
        charWidths[133] = 1000;
        charWidths[151] = 1000;
        charWidths[150] = 556;
        charWidths[61] = 584;
        charWidths[240] = 556;
        charWidths[33] = 278;
        charWidths[161] = 333;
        charWidths[102] = 278;
        charWidths[53] = 556;
        charWidths[131] = 556;
        charWidths[52] = 556;
        charWidths[103] = 556;
        charWidths[223] = 611;
        charWidths[96] = 333;
        charWidths[62] = 584;
        charWidths[171] = 556;
        charWidths[187] = 556;
        charWidths[139] = 333;
        charWidths[155] = 333;
        charWidths[104] = 556;
        charWidths[45] = 333;
        charWidths[105] = 222;
        charWidths[237] = 278;
        charWidths[238] = 278;
        charWidths[239] = 278;
        charWidths[236] = 278;
        charWidths[106] = 222;
        charWidths[107] = 500;
        charWidths[108] = 222;
        charWidths[60] = 584;
        charWidths[172] = 584;
        charWidths[109] = 833;
        charWidths[175] = 333;
        charWidths[181] = 556;
        charWidths[215] = 584;
        charWidths[110] = 556;
        charWidths[57] = 556;
        charWidths[241] = 556;
        charWidths[35] = 556;
        charWidths[111] = 556;
        charWidths[243] = 556;
        charWidths[244] = 556;
        charWidths[246] = 556;
        charWidths[156] = 944;
        charWidths[242] = 556;
        charWidths[49] = 556;
        charWidths[189] = 834;
        charWidths[188] = 834;
        charWidths[185] = 333;
        charWidths[170] = 370;
        charWidths[186] = 365;
        charWidths[248] = 611;
        charWidths[245] = 556;
        charWidths[112] = 556;
        charWidths[182] = 537;
        charWidths[40] = 333;
        charWidths[41] = 333;
        charWidths[37] = 889;
        charWidths[46] = 278;
        charWidths[183] = 278;
        charWidths[137] = 1000;
        charWidths[43] = 584;
        charWidths[177] = 584;
        charWidths[113] = 556;
        charWidths[63] = 556;
        charWidths[191] = 611;
        charWidths[34] = 355;
        charWidths[132] = 333;
        charWidths[147] = 333;
        charWidths[148] = 333;
        charWidths[145] = 222;
        charWidths[146] = 222;
        charWidths[130] = 222;
        charWidths[39] = 191;
        charWidths[114] = 333;
        charWidths[174] = 737;
        charWidths[115] = 500;
        charWidths[154] = 500;
        charWidths[167] = 556;
        charWidths[59] = 278;
        charWidths[55] = 556;
        charWidths[54] = 556;
        charWidths[47] = 278;
        // The slot for the first code in the range. getCharWidths copies it to result[0], so the
        // first element of every returned array is 278.
        charWidths[32] = 278;
        charWidths[163] = 556;
        charWidths[116] = 278;
        charWidths[254] = 556;
        charWidths[51] = 556;
        charWidths[190] = 834;
        charWidths[179] = 333;
        charWidths[152] = 333;
        charWidths[153] = 1000;
        charWidths[50] = 556;
        charWidths[178] = 333;
        charWidths[117] = 556;
        charWidths[250] = 556;
        charWidths[251] = 556;
        charWidths[252] = 556;
        charWidths[249] = 556;
        charWidths[95] = 556;
        charWidths[118] = 500;
        charWidths[119] = 722;
        charWidths[120] = 500;
        charWidths[121] = 500;
        charWidths[253] = 500;
        // The slot for lastChar. It becomes the final element, result[223], of the 224-entry
        // array.
        charWidths[255] = 500;
        charWidths[165] = 556;
        charWidths[122] = 500;
        charWidths[158] = 500;
        // This is the last assignment. From here on the table is only read: by getCharWidths,
        // through a copy.
        charWidths[48] = 556;
    }

    // First char code -> (second char code -> kerning adjustment).
    private static HashDictionary<Integer, HashDictionary<Integer, Integer>> kerningPairs = new HashDictionary<Integer, HashDictionary<Integer, Integer>>();

    static {
        // This block and the kerning block after it come after the kerningPairs declaration, and
        // Java runs static initializers in source order. Because of that, kerningPairs is already
        // a non-null map when the kerning block begins adding to it. Moving either block above the
        // declaration would make its first use fail on a null reference.
        aliases.addItem("Helvetica");
    }
    static {
        {
            // Every braced block in this initializer has the same shape. It sets char1, makes sure
            // an inner map exists for it, fetches that map, and then adds one entry for each
            // following code. The braces give char1, char2 and charPair their own scope, which
            // lets each block declare them again.
            int char1 = 107;
            // The inner map is created only when char1 has none yet, so the get_Item that follows
            // always finds an entry. If a later block used the same char1, its pairs would go into
            // the existing inner map rather than replace it.
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            // charPair is the same object that is stored in kerningPairs. The addItem calls below
            // therefore fill the stored map directly, and nothing needs to be written back.
            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 111;
            // Worked example: after this line getKerning(107, 111) returns -20. Reversing the
            // order to getKerning(111, 107) searches the inner map for 111 instead, and that
            // returns 0 because the 111 block adds no entry for 107.
            charPair.addItem(char2, -20);
            char2 = 101;
            charPair.addItem(char2, -20);
        }

        {
            int char1 = 79;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 65;
            // Entries are keyed, so the order inside a block has no effect on lookup.
            // getKerning(79, 89) returns -70 wherever that pair appears in the block.
            charPair.addItem(char2, -20);
            char2 = 87;
            charPair.addItem(char2, -30);
            char2 = 89;
            charPair.addItem(char2, -70);
            char2 = 84;
            charPair.addItem(char2, -40);
            char2 = 46;
            charPair.addItem(char2, -40);
            char2 = 86;
            charPair.addItem(char2, -50);
            char2 = 88;
            charPair.addItem(char2, -60);
            char2 = 44;
            charPair.addItem(char2, -40);
        }

        {
            int char1 = 104;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 121;
            // A block may add just one entry. The inner map for 104 holds only 121, so
            // getKerning(104, 121) returns -30 and any other second code after 104 returns 0.
            charPair.addItem(char2, -30);
        }

        {
            int char1 = 87;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 111;
            charPair.addItem(char2, -30);
            char2 = 45;
            charPair.addItem(char2, -40);
            char2 = 79;
            charPair.addItem(char2, -20);
            char2 = 97;
            charPair.addItem(char2, -40);
            char2 = 65;
            charPair.addItem(char2, -50);
            char2 = 117;
            charPair.addItem(char2, -30);
            char2 = 121;
            charPair.addItem(char2, -20);
            char2 = 46;
            // Several blocks give the same value to the pair ending in 46 and to the pair ending
            // in 44; here both are -80. They are still two separate keys, and each has to be added
            // on its own.
            charPair.addItem(char2, -80);
            char2 = 101;
            charPair.addItem(char2, -30);
            char2 = 44;
            charPair.addItem(char2, -80);
        }

        {
            int char1 = 99;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 107;
            charPair.addItem(char2, -20);
            char2 = 44;
            charPair.addItem(char2, -15);
        }

        {
            int char1 = 112;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 121;
            charPair.addItem(char2, -30);
            char2 = 46;
            charPair.addItem(char2, -35);
            char2 = 44;
            charPair.addItem(char2, -35);
        }

        {
            int char1 = 80;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 111;
            charPair.addItem(char2, -50);
            char2 = 97;
            charPair.addItem(char2, -40);
            char2 = 65;
            charPair.addItem(char2, -120);
            char2 = 46;
            // Among the shown values, -180 for the second codes 46 and 44 after 80 has the largest
            // magnitude. getKerning returns it unchanged, with no clamping or scaling.
            charPair.addItem(char2, -180);
            char2 = 101;
            charPair.addItem(char2, -50);
            char2 = 44;
            charPair.addItem(char2, -180);
        }

        {
            int char1 = 86;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 111;
            charPair.addItem(char2, -80);
            char2 = 45;
            charPair.addItem(char2, -80);
            char2 = 79;
            charPair.addItem(char2, -40);
            char2 = 58;
            charPair.addItem(char2, -40);
            char2 = 97;
            charPair.addItem(char2, -70);
            char2 = 65;
            charPair.addItem(char2, -80);
            char2 = 117;
            charPair.addItem(char2, -70);
            char2 = 46;
            charPair.addItem(char2, -125);
            char2 = 71;
            charPair.addItem(char2, -40);
            char2 = 101;
            charPair.addItem(char2, -80);
            char2 = 59;
            charPair.addItem(char2, -40);
            char2 = 44;
            charPair.addItem(char2, -125);
        }

        {
            int char1 = 118;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 111;
            charPair.addItem(char2, -25);
            char2 = 97;
            charPair.addItem(char2, -25);
            char2 = 46;
            charPair.addItem(char2, -80);
            char2 = 101;
            charPair.addItem(char2, -25);
            char2 = 44;
            charPair.addItem(char2, -80);
        }

        {
            int char1 = 59;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 32;
            // Code 59 as the first code has a single entry, pointing to 32. Code 32 also has its
            // own block below, so the pair (59, 32) and the pairs that begin with 32 are stored in
            // different inner maps.
            charPair.addItem(char2, -50);
        }

        {
            int char1 = 32;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 87;
            // The block for first code 32 mixes second codes below and above 127, here 87, 147 and
            // 145. Keys are plain Integer codes, so the map treats them all alike.
            charPair.addItem(char2, -40);
            char2 = 147;
            charPair.addItem(char2, -30);
            char2 = 89;
            charPair.addItem(char2, -90);
            char2 = 84;
            charPair.addItem(char2, -50);
            char2 = 145;
            charPair.addItem(char2, -60);
            char2 = 86;
            charPair.addItem(char2, -50);
        }

        {
            int char1 = 97;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 119;
            charPair.addItem(char2, -20);
            char2 = 121;
            charPair.addItem(char2, -30);
            char2 = 118;
            charPair.addItem(char2, -20);
        }

        {
            int char1 = 65;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 79;
            charPair.addItem(char2, -30);
            char2 = 119;
            charPair.addItem(char2, -40);
            char2 = 87;
            charPair.addItem(char2, -50);
            char2 = 67;
            charPair.addItem(char2, -30);
            char2 = 81;
            charPair.addItem(char2, -30);
            char2 = 71;
            charPair.addItem(char2, -30);
            char2 = 86;
            charPair.addItem(char2, -70);
            char2 = 118;
            charPair.addItem(char2, -40);
            char2 = 85;
            charPair.addItem(char2, -50);
            char2 = 117;
            charPair.addItem(char2, -30);
            char2 = 89;
            charPair.addItem(char2, -100);
            char2 = 84;
            // The block for first code 65 holds 13 pairs. Its largest magnitude is -120 for second
            // code 84, so getKerning(65, 84) returns -120.
            charPair.addItem(char2, -120);
            char2 = 121;
            charPair.addItem(char2, -40);
        }

        {
            int char1 = 70;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 111;
            charPair.addItem(char2, -30);
            char2 = 114;
            charPair.addItem(char2, -45);
            char2 = 97;
            charPair.addItem(char2, -50);
            char2 = 65;
            charPair.addItem(char2, -80);
            char2 = 46;
            charPair.addItem(char2, -150);
            char2 = 101;
            charPair.addItem(char2, -30);
            char2 = 44;
            charPair.addItem(char2, -150);
        }

        {
            int char1 = 85;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 65;
            charPair.addItem(char2, -40);
            char2 = 46;
            charPair.addItem(char2, -40);
            char2 = 44;
            charPair.addItem(char2, -40);
        }

        {
            int char1 = 115;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 119;
            charPair.addItem(char2, -30);
            char2 = 46;
            charPair.addItem(char2, -15);
            char2 = 44;
            charPair.addItem(char2, -15);
        }

        {
            int char1 = 122;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 111;
            charPair.addItem(char2, -15);
            char2 = 101;
            charPair.addItem(char2, -15);
        }

        {
            int char1 = 83;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 46;
            charPair.addItem(char2, -20);
            char2 = 44;
            charPair.addItem(char2, -20);
        }

        {
            int char1 = 111;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 119;
            charPair.addItem(char2, -15);
            char2 = 121;
            charPair.addItem(char2, -30);
            char2 = 46;
            charPair.addItem(char2, -40);
            char2 = 120;
            charPair.addItem(char2, -30);
            char2 = 118;
            charPair.addItem(char2, -15);
            char2 = 44;
            charPair.addItem(char2, -40);
        }

        {
            int char1 = 68;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 65;
            charPair.addItem(char2, -40);
            char2 = 87;
            charPair.addItem(char2, -40);
            char2 = 89;
            charPair.addItem(char2, -90);
            char2 = 46;
            charPair.addItem(char2, -70);
            char2 = 86;
            charPair.addItem(char2, -70);
            char2 = 44;
            charPair.addItem(char2, -70);
        }

        {
            int char1 = 146;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 100;
            charPair.addItem(char2, -50);
            char2 = 32;
            charPair.addItem(char2, -70);
            char2 = 146;
            // A code can be paired with itself. getKerning(146, 146) returns -57, and the same
            // holds for the (145, 145) entry further down.
            charPair.addItem(char2, -57);
            char2 = 114;
            charPair.addItem(char2, -50);
            char2 = 115;
            charPair.addItem(char2, -50);
        }

        {
            int char1 = 82;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 79;
            charPair.addItem(char2, -20);
            char2 = 87;
            charPair.addItem(char2, -30);
            char2 = 85;
            charPair.addItem(char2, -40);
            char2 = 89;
            charPair.addItem(char2, -50);
            char2 = 84;
            charPair.addItem(char2, -30);
            char2 = 86;
            charPair.addItem(char2, -50);
        }

        {
            int char1 = 75;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 111;
            charPair.addItem(char2, -40);
            char2 = 79;
            charPair.addItem(char2, -50);
            char2 = 117;
            charPair.addItem(char2, -30);
            char2 = 121;
            charPair.addItem(char2, -50);
            char2 = 101;
            charPair.addItem(char2, -40);
        }

        {
            int char1 = 119;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 111;
            charPair.addItem(char2, -10);
            char2 = 97;
            charPair.addItem(char2, -15);
            char2 = 46;
            charPair.addItem(char2, -60);
            char2 = 101;
            charPair.addItem(char2, -10);
            char2 = 44;
            charPair.addItem(char2, -60);
        }

        {
            int char1 = 58;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 32;
            charPair.addItem(char2, -50);
        }

        {
            int char1 = 114;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 107;
            // Not every adjustment is negative. The 114 block mixes positive values such as 15,
            // 25, 30 and 40 with negative ones such as -50 and -10, and getKerning passes
            // whichever sign is stored straight to the caller.
            charPair.addItem(char2, 15);
            char2 = 58;
            charPair.addItem(char2, 30);
            char2 = 112;
            charPair.addItem(char2, 30);
            char2 = 108;
            charPair.addItem(char2, 15);
            char2 = 118;
            charPair.addItem(char2, 30);
            char2 = 44;
            charPair.addItem(char2, -50);
            char2 = 59;
            charPair.addItem(char2, 30);
            char2 = 105;
            charPair.addItem(char2, 15);
            char2 = 109;
            charPair.addItem(char2, 25);
            char2 = 97;
            charPair.addItem(char2, -10);
            char2 = 117;
            charPair.addItem(char2, 15);
            char2 = 116;
            charPair.addItem(char2, 40);
            char2 = 121;
            charPair.addItem(char2, 30);
            char2 = 46;
            charPair.addItem(char2, -50);
            char2 = 110;
            charPair.addItem(char2, 25);
        }

        {
            int char1 = 67;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 46;
            charPair.addItem(char2, -30);
            char2 = 44;
            charPair.addItem(char2, -30);
        }

        {
            int char1 = 145;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 145;
            // The only entry for first code 145 is 145 itself. For example, getKerning(145, 32)
            // returns 0, even though the pair (32, 145) is listed with -60.
            charPair.addItem(char2, -57);
        }

        {
            int char1 = 103;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 114;
            charPair.addItem(char2, -10);
        }

        {
            int char1 = 66;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 85;
            charPair.addItem(char2, -10);
            char2 = 46;
            charPair.addItem(char2, -20);
            char2 = 44;
            charPair.addItem(char2, -20);
        }

        {
            int char1 = 81;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 85;
            charPair.addItem(char2, -10);
        }

        {
            int char1 = 76;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 148;
            // Worked example: getKerning(76, 148) finds the inner map for 76 and returns -140.
            // getKerning(148, 76) looks in the 148 map, which holds only 32, and returns 0.
            charPair.addItem(char2, -140);
            char2 = 146;
            charPair.addItem(char2, -160);
            char2 = 87;
            charPair.addItem(char2, -70);
            char2 = 89;
            charPair.addItem(char2, -140);
            char2 = 121;
            charPair.addItem(char2, -30);
            char2 = 84;
            charPair.addItem(char2, -110);
            char2 = 86;
            charPair.addItem(char2, -110);
        }

        {
            int char1 = 98;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 117;
            charPair.addItem(char2, -20);
            char2 = 121;
            charPair.addItem(char2, -20);
            char2 = 46;
            charPair.addItem(char2, -40);
            char2 = 108;
            charPair.addItem(char2, -20);
            char2 = 98;
            charPair.addItem(char2, -10);
            char2 = 118;
            charPair.addItem(char2, -20);
            char2 = 44;
            charPair.addItem(char2, -40);
        }

        {
            int char1 = 44;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 148;
            charPair.addItem(char2, -100);
            char2 = 146;
            charPair.addItem(char2, -100);
        }

        {
            int char1 = 148;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 32;
            charPair.addItem(char2, -40);
        }

        {
            int char1 = 109;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 117;
            charPair.addItem(char2, -10);
            char2 = 121;
            charPair.addItem(char2, -15);
        }

        {
            int char1 = 248;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 107;
            // With 28 second codes, the block for first code 248 is the largest here. Most of its
            // values are -55; the exceptions are -70 for 118, 119 and 121, -85 for 120, and -95
            // for 44 and 46.
            charPair.addItem(char2, -55);
            char2 = 104;
            charPair.addItem(char2, -55);
            char2 = 99;
            charPair.addItem(char2, -55);
            char2 = 112;
            charPair.addItem(char2, -55);
            char2 = 113;
            charPair.addItem(char2, -55);
            char2 = 118;
            charPair.addItem(char2, -70);
            char2 = 105;
            charPair.addItem(char2, -55);
            char2 = 97;
            charPair.addItem(char2, -55);
            char2 = 117;
            charPair.addItem(char2, -55);
            char2 = 116;
            charPair.addItem(char2, -55);
            char2 = 106;
            charPair.addItem(char2, -55);
            char2 = 115;
            charPair.addItem(char2, -55);
            char2 = 122;
            charPair.addItem(char2, -55);
            char2 = 100;
            charPair.addItem(char2, -55);
            char2 = 111;
            charPair.addItem(char2, -55);
            char2 = 119;
            charPair.addItem(char2, -70);
            char2 = 114;
            charPair.addItem(char2, -55);
            char2 = 103;
            charPair.addItem(char2, -55);
            char2 = 108;
            charPair.addItem(char2, -55);
            char2 = 98;
            charPair.addItem(char2, -55);
            char2 = 44;
            charPair.addItem(char2, -95);
            char2 = 109;
            charPair.addItem(char2, -55);
            char2 = 102;
            charPair.addItem(char2, -55);
            char2 = 121;
            charPair.addItem(char2, -70);
            char2 = 46;
            charPair.addItem(char2, -95);
            char2 = 110;
            charPair.addItem(char2, -55);
            char2 = 120;
            charPair.addItem(char2, -85);
            char2 = 101;
            charPair.addItem(char2, -55);
        }

        {
            int char1 = 102;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 148;
            // Positive again: getKerning(102, 148) returns 60 and getKerning(102, 146) returns 50,
            // while the other five pairs that begin with 102 return -30.
            charPair.addItem(char2, 60);
            char2 = 111;
            charPair.addItem(char2, -30);
            char2 = 146;
            charPair.addItem(char2, 50);
            char2 = 97;
            charPair.addItem(char2, -30);
            char2 = 46;
            charPair.addItem(char2, -30);
            char2 = 101;
            charPair.addItem(char2, -30);
            char2 = 44;
            charPair.addItem(char2, -30);
        }

        {
            int char1 = 74;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 97;
            charPair.addItem(char2, -20);
            char2 = 65;
            charPair.addItem(char2, -20);
            char2 = 117;
            charPair.addItem(char2, -20);
            char2 = 46;
            charPair.addItem(char2, -30);
            char2 = 44;
            charPair.addItem(char2, -30);
        }

        {
            int char1 = 89;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 111;
            charPair.addItem(char2, -140);
            char2 = 45;
            charPair.addItem(char2, -140);
            char2 = 105;
            charPair.addItem(char2, -20);
            char2 = 79;
            charPair.addItem(char2, -85);
            char2 = 58;
            charPair.addItem(char2, -60);
            char2 = 97;
            charPair.addItem(char2, -140);
            char2 = 65;
            charPair.addItem(char2, -110);
            char2 = 117;
            charPair.addItem(char2, -110);
            char2 = 46;
            charPair.addItem(char2, -140);
            char2 = 101;
            charPair.addItem(char2, -140);
            char2 = 59;
            charPair.addItem(char2, -60);
            char2 = 44;
            charPair.addItem(char2, -140);
        }

        {
            int char1 = 121;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 111;
            charPair.addItem(char2, -20);
            char2 = 97;
            charPair.addItem(char2, -20);
            char2 = 46;
            charPair.addItem(char2, -100);
            char2 = 101;
            charPair.addItem(char2, -20);
            char2 = 44;
            charPair.addItem(char2, -100);
        }

        {
            int char1 = 84;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 111;
            charPair.addItem(char2, -120);
            char2 = 79;
            charPair.addItem(char2, -40);
            char2 = 58;
            charPair.addItem(char2, -20);
            char2 = 119;
            charPair.addItem(char2, -120);
            char2 = 114;
            charPair.addItem(char2, -120);
            char2 = 44;
            charPair.addItem(char2, -120);
            char2 = 59;
            charPair.addItem(char2, -20);
            char2 = 45;
            // Every value in the block for first code 84 is -120, except -40 for 79, -20 for 58
            // and 59, and -140 for 45.
            charPair.addItem(char2, -140);
            char2 = 65;
            charPair.addItem(char2, -120);
            char2 = 97;
            charPair.addItem(char2, -120);
            char2 = 117;
            charPair.addItem(char2, -120);
            char2 = 121;
            charPair.addItem(char2, -120);
            char2 = 46;
            charPair.addItem(char2, -120);
            char2 = 101;
            charPair.addItem(char2, -120);
        }

        {
            int char1 = 46;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 148;
            charPair.addItem(char2, -100);
            char2 = 32;
            charPair.addItem(char2, -60);
            char2 = 146;
            charPair.addItem(char2, -100);
        }

        {
            int char1 = 110;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 117;
            charPair.addItem(char2, -10);
            char2 = 121;
            charPair.addItem(char2, -15);
            char2 = 118;
            charPair.addItem(char2, -20);
        }

        {
            int char1 = 120;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 101;
            charPair.addItem(char2, -30);
        }

        {
            int char1 = 101;
            if (!kerningPairs.containsKey(char1))
                kerningPairs.addItem(char1, new HashDictionary<Integer, Integer>());

            // Once this last block has run, the outer map holds 46 first codes, one for each
            // braced block, because no char1 value is repeated. getKerningPairs exposes all of
            // them.
            HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
            int char2 = 119;
            charPair.addItem(char2, -20);
            char2 = 121;
            charPair.addItem(char2, -20);
            char2 = 46;
            charPair.addItem(char2, -15);
            char2 = 120;
            charPair.addItem(char2, -30);
            char2 = 118;
            charPair.addItem(char2, -30);
            char2 = 44;
            charPair.addItem(char2, -15);
        }

    }

    /**
     * Belongs to the instance and is set only by the constructors. Within this class, isSymbolic
     * is the only method that reads it; none of the width, kerning or encoding code consults it.
     */
    private boolean symbolic = false;

    public HelveticaObliqueMetrics()
    {
        // The no-argument constructor chains to the boolean one with false, so both constructors
        // go through the same assignment.
        this(false);
    }

    public HelveticaObliqueMetrics(boolean symbolic)
    {
        this.symbolic = symbolic;
    }

    @Override
    public String getEncodingName()
    {
        // Returns the name string alone. encode and isEncodable do not look at this name; they use
        // the separate encoding field.
        return encodingName;
    }

    @Override
    public String getFontName()
    {
        return fontName;
    }

    @Override
    public String getBaseName()
    {
        // Delegates through the getter rather than reading fontName, so a subclass that overrides
        // getFontName changes the base name as well.
        return getFontName();
    }

    @Override
    public String getDisplayName()
    {
        return displayName;
    }

    @Override
    public GenericList<String> getAliases()
    {
        // Hands out the static list itself, not a copy. A change a caller makes through this
        // reference alters the aliases for every instance.
        return aliases;
    }

    @Override
    public FontType getFontType()
    {
        // The answer is fixed: Type1 whatever the instance state or the symbolic flag.
        return FontType.Type1;
    }

    @Override
    public int getAscender(int unitsPerEM)
    {
        // Multiplies the stored metric by the argument. For example, unitsPerEM = 2 gives 2 * 718
        // = 1436, and 0 gives 0. The arithmetic is int, so a product beyond Integer.MAX_VALUE
        // wraps around instead of failing.
        return unitsPerEM * ascender;
    }

    @Override
    public int getCapHeight(int unitsPerEM)
    {
        return unitsPerEM * capHeight;
    }

    @Override
    public int getDescender(int unitsPerEM)
    {
        // The stored descender is negative, so the product is negative for a positive argument:
        // unitsPerEM = 2 gives -414.
        return unitsPerEM * descender;
    }

    @Override
    public int getXHeight(int unitsPerEM)
    {
        return unitsPerEM * xHeight;
    }

    @Override
    public int getSpaceWidth(int unitsPerEM)
    {
        // Uses the spaceWidth constant of 250. The width-table entry for code 32 plays no part, so
        // unitsPerEM = 4 gives 1000.
        return unitsPerEM * spaceWidth;
    }

    @Override
    public int getStemWidth(int unitsPerEM)
    {
        // Same pattern as the other getters: the stored 500 times the argument. unitsPerEM = 3
        // gives 1500.
        return unitsPerEM * stemWidth;
    }

    public int getFirstChar() 
    {
        return firstChar;
    }

    public int getLastChar()
    {
        return lastChar;
    }

    // Kerning adjustment for the pair of character codes, or 0 when the pair is not listed.
    @Override
    public int getKerning(int char1, int char2)
    {
        // The first lookup picks the inner map for the leading code. A code with no block, such as
        // 65 + 1 = 66 with first code 66 present but 69 absent, simply returns 0 here, without
        // checking the second code.
        if (!kerningPairs.containsKey(char1))
            return 0;
        HashDictionary<Integer, Integer> charPair = kerningPairs.get_Item(char1);
        // The second containsKey check handles a first code that is listed but never paired with
        // char2. getKerning(79, 66), for example, returns 0 because the 79 map has no 66 entry.
        if (!charPair.containsKey(char2))
            return 0;
        // The stored Integer is unboxed to int on return. Values come only from the static blocks,
        // so none of them is null.
        return charPair.get_Item(char2);
    }

    @Override
    public int[] getCharWidths()
    {
        // A new array is allocated on every call. With the bounds 32 and 255 its length is 224.
        int[] result = new int[getLastChar() - getFirstChar() + 1];

        // Copies 224 values from charWidths, starting at index 32, into result starting at index
        // 0. result[i] therefore holds the width of code i + 32, and unassigned slots come across
        // as 0.
        SystemArray.copyRange(SystemArray.wrap(charWidths), getFirstChar(), SystemArray.wrap(result), 0, getLastChar() - getFirstChar() + 1);

        // Because result is freshly allocated in this call, a caller may change the returned array
        // without touching charWidths or what later calls return.
        return result;
    }

    @Override
    public boolean isSymbolic()
    {
        return symbolic;
    }

    @Override
    public HashDictionary<Integer, HashDictionary<Integer, Integer>> getKerningPairs()
    {
        // Returns the static two-level map itself. A caller that adds or removes pairs through it
        // changes what getKerning reports for every instance.
        return kerningPairs;
    }

    /**
     * An instance field, so each construction runs Encoding.forName before the constructor body
     * executes. encode and isEncodable both depend on it.
     */
    private Encoding encoding = Encoding.forName("WinAnsiEncoding");

    @Override
    public char encode(char ch)
    {
        // encode calls the inherited hook first, on every call and before any lookup. isEncodable
        // does not call it.
        beforeEncode();

        char enc = encoding.encode(ch);

        // The encoding's result of 0 is read as "no mapping". Any other value is returned as is,
        // so a character that maps to a nonzero byte never reaches the hooks below.
        if (enc != (char)0)
            return enc;


        // Reached only when the lookup gave 0. The inherited onCharNotEncoded receives the
        // original character, and the caller then gets the CharConstants.NOT_FOUND sentinel
        // instead of an encoded value.
        onCharNotEncoded(ch);
        return CharConstants.NOT_FOUND;
    }

    @Override
    public boolean isEncodable(char ch)
    {
        // char is unsigned in Java, so "> 0" is equivalent to "!= 0", the same test encode uses.
        // Unlike encode, this method calls neither beforeEncode nor onCharNotEncoded, so asking
        // about a character reports nothing.
        return encoding.encode(ch) > 0;
    }
}
