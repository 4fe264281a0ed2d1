/*
 * Holds a 256-slot table of three-component entries, each component one of 0x00, 0x33, 0x66, 0x99,
 * 0xcc or 0xff, and gives every instance its own working copy of that table. A static initializer
 * fills slots 0 to 215 of a shared default array once, when the class loads, and leaves slots 216
 * to 255 null. Each constructor call copies the default array's references into a fresh
 * per-instance array, which the getter and setter then expose or replace directly. The bit depth
 * is fixed at 8, and cloning builds a fresh default-filled instance before handing it to the
 * inherited copyTo.
 */
package com.aspose.python.pdf.internal.imaging9;

import com.aspose.python.pdf.internal.graphicsstate2.ColorLookup;
import com.aspose.python.pdf.internal.pcl.document.FontResource;

/**
 * Indexed color space palette.
 */
public class IndexedPalette extends ColorLookup {
    /**
     * Shared by every instance and filled once by the static block below; it is neither final nor
     * private, so replacing a slot here changes what every palette constructed afterwards starts
     * with, though arrays already copied keep their old references.
     */
    static FontResource[] defaultPalette = new FontResource[256];

    static {
        // Fills slots 0 through 215 in order, each with three arguments in the 0x00 to 0xff range;
        // nothing assigns slots 216 to 255, so they stay null, and a lookup of, say, index 230 on
        // a default palette yields null.
        defaultPalette[0] = new FontResource(0xff, 0xff, 0xcc);
        defaultPalette[1] = new FontResource(0xff, 0xff, 0x99);
        defaultPalette[2] = new FontResource(0xff, 0xff, 0x66);
        defaultPalette[3] = new FontResource(0xff, 0xff, 0x33);
        defaultPalette[4] = new FontResource(0xff, 0xff, 0x00);
        defaultPalette[5] = new FontResource(0xcc, 0xcc, 0x00);
        defaultPalette[6] = new FontResource(0xff, 0xcc, 0x66);
        defaultPalette[7] = new FontResource(0xff, 0xcc, 0x00);
        defaultPalette[8] = new FontResource(0xff, 0xcc, 0x33);
        defaultPalette[9] = new FontResource(0xcc, 0x99, 0x00);
        defaultPalette[10] = new FontResource(0xcc, 0x99, 0x33);
        defaultPalette[11] = new FontResource(0x99, 0x66, 0x00);
        defaultPalette[12] = new FontResource(0xff, 0x99, 0x00);
        defaultPalette[13] = new FontResource(0xff, 0x99, 0x33);
        defaultPalette[14] = new FontResource(0xcc, 0x99, 0x66);
        defaultPalette[15] = new FontResource(0xcc, 0x66, 0x00);
        defaultPalette[16] = new FontResource(0x99, 0x66, 0x33);
        defaultPalette[17] = new FontResource(0x66, 0x33, 0x00);
        defaultPalette[18] = new FontResource(0xff, 0xcc, 0x99);
        defaultPalette[19] = new FontResource(0xff, 0x99, 0x66);
        defaultPalette[20] = new FontResource(0xff, 0x66, 0x00);
        defaultPalette[21] = new FontResource(0xcc, 0x66, 0x33);
        defaultPalette[22] = new FontResource(0x99, 0x33, 0x00);
        defaultPalette[23] = new FontResource(0x66, 0x00, 0x00);
        defaultPalette[24] = new FontResource(0xff, 0x66, 0x33);
        defaultPalette[25] = new FontResource(0xcc, 0x33, 0x00);
        defaultPalette[26] = new FontResource(0xff, 0x33, 0x00);
        defaultPalette[27] = new FontResource(0xff, 0x00, 0x00);
        defaultPalette[28] = new FontResource(0xcc, 0x00, 0x00);
        defaultPalette[29] = new FontResource(0x99, 0x00, 0x00);
        defaultPalette[30] = new FontResource(0xff, 0xcc, 0xcc);
        defaultPalette[31] = new FontResource(0xff, 0x99, 0x99);
        defaultPalette[32] = new FontResource(0xff, 0x66, 0x66);
        defaultPalette[33] = new FontResource(0xff, 0x33, 0x33);
        defaultPalette[34] = new FontResource(0xff, 0x00, 0x33);
        defaultPalette[35] = new FontResource(0xcc, 0x00, 0x33);
        defaultPalette[36] = new FontResource(0xcc, 0x99, 0x99);
        defaultPalette[37] = new FontResource(0xcc, 0x66, 0x66);
        defaultPalette[38] = new FontResource(0xcc, 0x33, 0x33);
        defaultPalette[39] = new FontResource(0x99, 0x33, 0x33);
        defaultPalette[40] = new FontResource(0x99, 0x00, 0x33);
        defaultPalette[41] = new FontResource(0x33, 0x00, 0x00);
        defaultPalette[42] = new FontResource(0xff, 0x66, 0x99);
        defaultPalette[43] = new FontResource(0xff, 0x33, 0x66);
        defaultPalette[44] = new FontResource(0xff, 0x00, 0x66);
        defaultPalette[45] = new FontResource(0xcc, 0x33, 0x66);
        defaultPalette[46] = new FontResource(0x99, 0x66, 0x66);
        defaultPalette[47] = new FontResource(0x66, 0x33, 0x33);
        defaultPalette[48] = new FontResource(0xff, 0x99, 0xcc);
        defaultPalette[49] = new FontResource(0xff, 0x33, 0x99);
        defaultPalette[50] = new FontResource(0xff, 0x00, 0x99);
        defaultPalette[51] = new FontResource(0xcc, 0x00, 0x66);
        defaultPalette[52] = new FontResource(0x99, 0x33, 0x66);
        defaultPalette[53] = new FontResource(0x66, 0x00, 0x33);
        defaultPalette[54] = new FontResource(0xff, 0x66, 0xcc);
        defaultPalette[55] = new FontResource(0xff, 0x00, 0xcc);
        defaultPalette[56] = new FontResource(0xff, 0x33, 0xcc);
        defaultPalette[57] = new FontResource(0xcc, 0x66, 0x99);
        defaultPalette[58] = new FontResource(0xcc, 0x00, 0x99);
        defaultPalette[59] = new FontResource(0x99, 0x00, 0x66);
        defaultPalette[60] = new FontResource(0xff, 0xcc, 0xff);
        defaultPalette[61] = new FontResource(0xff, 0x99, 0xff);
        defaultPalette[62] = new FontResource(0xff, 0x66, 0xff);
        defaultPalette[63] = new FontResource(0xff, 0x33, 0xff);
        defaultPalette[64] = new FontResource(0xff, 0x00, 0xff);
        defaultPalette[65] = new FontResource(0xcc, 0x33, 0x99);
        defaultPalette[66] = new FontResource(0xcc, 0x99, 0xcc);
        defaultPalette[67] = new FontResource(0xcc, 0x66, 0xcc);
        defaultPalette[68] = new FontResource(0xcc, 0x00, 0xcc);
        defaultPalette[69] = new FontResource(0xcc, 0x33, 0xcc);
        defaultPalette[70] = new FontResource(0x99, 0x00, 0x99);
        defaultPalette[71] = new FontResource(0x99, 0x33, 0x99);
        defaultPalette[72] = new FontResource(0xcc, 0x66, 0xff);
        defaultPalette[73] = new FontResource(0xcc, 0x33, 0xff);
        defaultPalette[74] = new FontResource(0xcc, 0x00, 0xff);
        defaultPalette[75] = new FontResource(0x99, 0x00, 0xcc);
        defaultPalette[76] = new FontResource(0x99, 0x66, 0x99);
        defaultPalette[77] = new FontResource(0x66, 0x00, 0x66);
        defaultPalette[78] = new FontResource(0xcc, 0x99, 0xff);
        defaultPalette[79] = new FontResource(0x99, 0x33, 0xcc);
        defaultPalette[80] = new FontResource(0x99, 0x33, 0xff);
        defaultPalette[81] = new FontResource(0x99, 0x00, 0xff);
        defaultPalette[82] = new FontResource(0x66, 0x00, 0x99);
        defaultPalette[83] = new FontResource(0x66, 0x33, 0x66);
        defaultPalette[84] = new FontResource(0x99, 0x66, 0xcc);
        defaultPalette[85] = new FontResource(0x99, 0x66, 0xff);
        defaultPalette[86] = new FontResource(0x66, 0x00, 0xcc);
        defaultPalette[87] = new FontResource(0x66, 0x33, 0xcc);
        defaultPalette[88] = new FontResource(0x66, 0x33, 0x99);
        defaultPalette[89] = new FontResource(0x66, 0x33, 0x66);
        defaultPalette[90] = new FontResource(0xcc, 0xcc, 0xff);
        defaultPalette[91] = new FontResource(0x99, 0x99, 0xff);
        defaultPalette[92] = new FontResource(0x66, 0x33, 0xff);
        defaultPalette[93] = new FontResource(0x66, 0x00, 0xff);
        defaultPalette[94] = new FontResource(0x33, 0x00, 0x99);
        defaultPalette[95] = new FontResource(0x33, 0x00, 0x66);
        defaultPalette[96] = new FontResource(0x99, 0x99, 0xcc);
        defaultPalette[97] = new FontResource(0x66, 0x66, 0xff);
        defaultPalette[98] = new FontResource(0x66, 0x66, 0xcc);
        defaultPalette[99] = new FontResource(0x66, 0x66, 0x99);
        defaultPalette[100] = new FontResource(0x33, 0x33, 0x99);
        defaultPalette[101] = new FontResource(0x33, 0x33, 0x66);
        defaultPalette[102] = new FontResource(0x33, 0x33, 0xff);
        defaultPalette[103] = new FontResource(0x33, 0x00, 0xff);
        defaultPalette[104] = new FontResource(0x33, 0x00, 0xcc);
        defaultPalette[105] = new FontResource(0x33, 0x33, 0xcc);
        defaultPalette[106] = new FontResource(0x00, 0x00, 0x99);
        defaultPalette[107] = new FontResource(0x00, 0x00, 0x66);
        defaultPalette[108] = new FontResource(0x66, 0x99, 0xff);
        defaultPalette[109] = new FontResource(0x33, 0x66, 0xff);
        defaultPalette[110] = new FontResource(0x00, 0x00, 0xff);
        defaultPalette[111] = new FontResource(0x00, 0x00, 0xcc);
        defaultPalette[112] = new FontResource(0x00, 0x33, 0xcc);
        defaultPalette[113] = new FontResource(0x00, 0x00, 0x33);
        defaultPalette[114] = new FontResource(0x00, 0x66, 0xff);
        defaultPalette[115] = new FontResource(0x00, 0x66, 0xcc);
        defaultPalette[116] = new FontResource(0x33, 0x66, 0xcc);
        defaultPalette[117] = new FontResource(0x00, 0x33, 0xff);
        defaultPalette[118] = new FontResource(0x00, 0x33, 0x99);
        defaultPalette[119] = new FontResource(0x00, 0x33, 0x66);
        defaultPalette[120] = new FontResource(0x99, 0xcc, 0xff);
        defaultPalette[121] = new FontResource(0x33, 0x99, 0xff);
        defaultPalette[122] = new FontResource(0x00, 0x99, 0xff);
        defaultPalette[123] = new FontResource(0x66, 0x99, 0xcc);
        defaultPalette[124] = new FontResource(0x33, 0x66, 0x99);
        defaultPalette[125] = new FontResource(0x00, 0x66, 0x99);
        defaultPalette[126] = new FontResource(0x66, 0xcc, 0xff);
        defaultPalette[127] = new FontResource(0x33, 0xcc, 0xff);
        defaultPalette[128] = new FontResource(0x00, 0xcc, 0xff);
        defaultPalette[129] = new FontResource(0x33, 0x99, 0xcc);
        defaultPalette[130] = new FontResource(0x00, 0x99, 0xcc);
        defaultPalette[131] = new FontResource(0x00, 0x33, 0x33);
        defaultPalette[132] = new FontResource(0x99, 0xcc, 0xcc);
        defaultPalette[133] = new FontResource(0x66, 0xcc, 0xcc);
        defaultPalette[134] = new FontResource(0x33, 0x99, 0x99);
        defaultPalette[135] = new FontResource(0x66, 0x99, 0x99);
        defaultPalette[136] = new FontResource(0x00, 0x66, 0x66);
        defaultPalette[137] = new FontResource(0x33, 0x66, 0x66);
        defaultPalette[138] = new FontResource(0xcc, 0xff, 0xff);
        defaultPalette[139] = new FontResource(0x99, 0xff, 0xff);
        defaultPalette[140] = new FontResource(0x66, 0xff, 0xff);
        defaultPalette[141] = new FontResource(0x33, 0xff, 0xff);
        defaultPalette[142] = new FontResource(0x00, 0xff, 0xff);
        defaultPalette[143] = new FontResource(0x00, 0xcc, 0xcc);
        defaultPalette[144] = new FontResource(0x99, 0xff, 0xcc);
        defaultPalette[145] = new FontResource(0x66, 0xff, 0xcc);
        defaultPalette[146] = new FontResource(0x33, 0xff, 0xcc);
        defaultPalette[147] = new FontResource(0x00, 0xff, 0xcc);
        defaultPalette[148] = new FontResource(0x33, 0xcc, 0xcc);
        defaultPalette[149] = new FontResource(0x00, 0x99, 0x99);
        defaultPalette[150] = new FontResource(0x66, 0xcc, 0x99);
        defaultPalette[151] = new FontResource(0x33, 0xcc, 0x99);
        defaultPalette[152] = new FontResource(0x00, 0xcc, 0x99);
        defaultPalette[153] = new FontResource(0x33, 0x99, 0x66);
        defaultPalette[154] = new FontResource(0x00, 0x99, 0x66);
        defaultPalette[155] = new FontResource(0x00, 0x66, 0x33);
        defaultPalette[156] = new FontResource(0x66, 0xff, 0x99);
        defaultPalette[157] = new FontResource(0x33, 0xff, 0x99);
        defaultPalette[158] = new FontResource(0x00, 0xff, 0x99);
        defaultPalette[159] = new FontResource(0x33, 0xcc, 0x66);
        defaultPalette[160] = new FontResource(0x00, 0xcc, 0x66);
        defaultPalette[161] = new FontResource(0x00, 0x99, 0x33);
        defaultPalette[162] = new FontResource(0x99, 0xff, 0x99);
        defaultPalette[163] = new FontResource(0x66, 0xff, 0x66);
        defaultPalette[164] = new FontResource(0x33, 0xff, 0x66);
        defaultPalette[165] = new FontResource(0x00, 0xff, 0x66);
        defaultPalette[166] = new FontResource(0x33, 0x99, 0x33);
        defaultPalette[167] = new FontResource(0x00, 0x66, 0x00);
        defaultPalette[168] = new FontResource(0xcc, 0xff, 0xcc);
        defaultPalette[169] = new FontResource(0x99, 0xcc, 0x99);
        defaultPalette[170] = new FontResource(0x66, 0xcc, 0x66);
        defaultPalette[171] = new FontResource(0x66, 0x99, 0x66);
        defaultPalette[172] = new FontResource(0x33, 0x66, 0x33);
        defaultPalette[173] = new FontResource(0x00, 0x33, 0x00);
        defaultPalette[174] = new FontResource(0x33, 0xff, 0x33);
        defaultPalette[175] = new FontResource(0x00, 0xff, 0x33);
        defaultPalette[176] = new FontResource(0x00, 0xff, 0x00);
        defaultPalette[177] = new FontResource(0x00, 0xcc, 0x00);
        defaultPalette[178] = new FontResource(0x33, 0xcc, 0x33);
        defaultPalette[179] = new FontResource(0x00, 0xcc, 0x33);
        defaultPalette[180] = new FontResource(0x66, 0xff, 0x00);
        defaultPalette[181] = new FontResource(0x66, 0xff, 0x33);
        defaultPalette[182] = new FontResource(0x33, 0xff, 0x00);
        defaultPalette[183] = new FontResource(0x33, 0xcc, 0x00);
        defaultPalette[184] = new FontResource(0x33, 0x99, 0x00);
        defaultPalette[185] = new FontResource(0x00, 0x99, 0x00);
        defaultPalette[186] = new FontResource(0xcc, 0xff, 0x99);
        defaultPalette[187] = new FontResource(0x99, 0xff, 0x66);
        defaultPalette[188] = new FontResource(0x66, 0xcc, 0x00);
        defaultPalette[189] = new FontResource(0x66, 0xcc, 0x33);
        defaultPalette[190] = new FontResource(0x66, 0x99, 0x33);
        defaultPalette[191] = new FontResource(0x33, 0x66, 0x00);
        defaultPalette[192] = new FontResource(0x99, 0xff, 0x00);
        defaultPalette[193] = new FontResource(0x99, 0xff, 0x33);
        defaultPalette[194] = new FontResource(0x99, 0xcc, 0x66);
        defaultPalette[195] = new FontResource(0x99, 0xcc, 0x00);
        defaultPalette[196] = new FontResource(0x99, 0xcc, 0x33);
        defaultPalette[197] = new FontResource(0x66, 0x99, 0x00);
        defaultPalette[198] = new FontResource(0xcc, 0xff, 0x66);
        defaultPalette[199] = new FontResource(0xcc, 0xff, 0x00);
        defaultPalette[200] = new FontResource(0xcc, 0xff, 0x33);
        defaultPalette[201] = new FontResource(0xcc, 0xcc, 0x99);
        defaultPalette[202] = new FontResource(0x66, 0x66, 0x33);
        defaultPalette[203] = new FontResource(0x33, 0x33, 0x00);
        defaultPalette[204] = new FontResource(0xcc, 0xcc, 0x66);
        defaultPalette[205] = new FontResource(0xcc, 0xcc, 0x33);
        defaultPalette[206] = new FontResource(0x99, 0x99, 0x33);
        defaultPalette[207] = new FontResource(0x99, 0x99, 0x66);
        defaultPalette[208] = new FontResource(0x99, 0x99, 0x00);
        defaultPalette[209] = new FontResource(0x66, 0x66, 0x00);
        // The last six entries have equal components stepping down by 0x33, from (0xff, 0xff,
        // 0xff) at index 210 to (0x00, 0x00, 0x00) at index 215.
        defaultPalette[210] = new FontResource(0xff, 0xff, 0xff);
        defaultPalette[211] = new FontResource(0xcc, 0xcc, 0xcc);
        defaultPalette[212] = new FontResource(0x99, 0x99, 0x99);
        defaultPalette[213] = new FontResource(0x66, 0x66, 0x66);
        defaultPalette[214] = new FontResource(0x33, 0x33, 0x33);
        defaultPalette[215] = new FontResource(0x00, 0x00, 0x00);
    }

    /**
     * Fixed at 8 and never changed by the shown code; 2 to the power 8 is 256, which matches the
     * length of both the default table and each per-instance array.
     */
    private int bitDepth = 8;

    /**
     * Per-instance table; starts as a 256-slot copy of the default array, but setCurrentPalette
     * can swap it for any array, including one of another length or null.
     */
    private FontResource[] currentPalette;

    /**
     * Initializes a new instance of the {@link IndexedPalette} class.
     */
    public IndexedPalette() {
        // Runs the copy so a new instance never points at the shared default array itself; without
        // it the field would stay null until a setter call.
        resetPalette();
    }

    // Resets the palette to a copy of the default palette.
    private void resetPalette() {
        // A fresh array per call, so storing into a slot of one palette leaves the default table
        // and other instances untouched.
        this.currentPalette = new FontResource[256];
        // Copies 256 references, taking the count from the destination, which has the same length
        // as the source; the entry objects themselves are shared with the default table, not
        // duplicated, and the null slots 216 to 255 are copied as null.
        System.arraycopy(defaultPalette, 0, this.currentPalette, 0, this.currentPalette.length);
    }

    /**
     * Gets the colors from the palette.
     * @return An array of colors.
     */
    @Override
    public FontResource[] getCurrentPalette() {
        // Returns the live array rather than a copy, so a caller that writes into it changes this
        // palette directly, and two calls return the same array until the setter replaces it.
        return this.currentPalette;
    }

    /**
     * Sets the colors.
     * @param value An array of colors.
     */
    @Override
    public void setCurrentPalette(FontResource[] value) {
        // Stores the caller's reference as is, with no copy, length check or null check; after
        // this call the caller and this palette share one array, and getCurrentPalette returns
        // exactly what was passed.
        this.currentPalette = value;
    }

    /**
     * Gets bit depth (read-only)
     * @return Bit depth
     */
    @Override
    public int getBitDepth() {
        // Always 8 here, whatever array the setter installed, so a replacement palette of, for
        // example, 16 entries still reports 8.
        return this.bitDepth;
    }

    /**
     * Creates a new object that is a copy of the current instance.
     * @return A new object that is a copy of this instance.
     */
    @Override
    public Object clone() {
        // The constructor gives the new object its own copy of the default table first, so the
        // clone is complete even before copyTo runs.
        IndexedPalette cloneObject = new IndexedPalette();
        // Uses the inherited copyTo to carry state from this instance into the clone; whatever
        // that method copies overwrites the defaults just set, and anything it leaves alone stays
        // at the default values.
        copyTo(cloneObject);
        // Declared as Object to match the overridden signature, so callers cast the result back to
        // IndexedPalette to reach its members.
        return cloneObject;
    }
}
