package com.aspose.python.pdf.internal.imaging.internal.util;

import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;

/**
 * Provides a numeric ID for supported code pages.
 */
public final class CodePages {

    /**
     * Code page 2
     */
    public static final int CODE_PAGE_2 = 2;

    /**
     * Code page 437
     */
    public static final int CODE_PAGE_OEM_US = 437;

    /**
     * Code page 850
     */
    public static final int CODE_PAGE_OEM_LATIN1 = 850;

    /**
     * Code page 1200
     */
    public static final int CODE_PAGE_UTF16_LE = 1200;

    /**
     * Code page 1201
     */
    public static final int CODE_PAGE_UTF16_BE = 1201;

    /**
     * Code page 1252
     */
    public static final int CODE_PAGE_WINDOWS_1252 = 1252;

    /**
     * Code page 10000
     */
    public static final int CODE_PAGE_MAC_ROMAN = 10000;

    /**
     * Code page 12000
     */
    public static final int CODE_PAGE_UTF32_LE = 12000;

    /**
     * Code page 12001
     */
    public static final int CODE_PAGE_UTF32_BE = 12001;

    /**
     * Code page 65000
     */
    public static final int CODE_PAGE_UTF7 = 65000;

    /**
     * Code page 65001
     */
    public static final int CODE_PAGE_UTF8 = 65001;

    //region static data
    private static final ObjectHashtable charsetToCodePage = new ObjectHashtable();

    static {
        // Charsets not listed here fall back to the caller's default in getCodePageOrDefault.
        charsetToCodePage.set(0, 1252);
        charsetToCodePage.set(1, 1252);
        charsetToCodePage.set(77, 10000);
        charsetToCodePage.set(78, 10001);
        charsetToCodePage.set(79, 10003);
        charsetToCodePage.set(80, 10008);
        charsetToCodePage.set(81, 10002);
        charsetToCodePage.set(83, 10005);
        charsetToCodePage.set(84, 10004);
        charsetToCodePage.set(85, 10006);
        charsetToCodePage.set(86, 10081);
        charsetToCodePage.set(87, 10021);
        charsetToCodePage.set(88, 10029);
        charsetToCodePage.set(89, 10007);
        charsetToCodePage.set(128, 932);
        charsetToCodePage.set(129, 949);
        charsetToCodePage.set(130, 1361);
        charsetToCodePage.set(134, 936);
        charsetToCodePage.set(136, 950);
        charsetToCodePage.set(161, 1253);
        charsetToCodePage.set(162, 1254);
        charsetToCodePage.set(163, 1258);
        charsetToCodePage.set(177, 1255);
        charsetToCodePage.set(178, 1256);
        charsetToCodePage.set(186, 1257);
        charsetToCodePage.set(204, 1251);
        charsetToCodePage.set(222, 874);
        charsetToCodePage.set(238, 1250);
        charsetToCodePage.set(254, 437);
        charsetToCodePage.set(255, 850);
    }

    private static final byte[] UTF7_BOM = new byte[]{(byte) '+', (byte) '/', (byte) 'v', (byte) '8', (byte) '-'};
    private static final byte[] UTF8_BOM = new byte[]{(byte) 0xef, (byte) 0xbb, (byte) 0xbf};
    private static final byte[] UTF16_LE_BOM = new byte[]{(byte) 0xff, (byte) 0xfe};
    private static final byte[] UTF16_BE_BOM = new byte[]{(byte) 0xfe, (byte) 0xff};
    //endregion

    //region Private members
    private static final byte[][] BOMS = {UTF8_BOM, UTF7_BOM, UTF16_LE_BOM, UTF16_BE_BOM};
    /**
     * BOMS and ENCODINGS are parallel: the encoding at index i belongs to the signature at index
     * i. Reordering one without the other returns the wrong encoding.
     */
    private static final CodePageEncoding[] ENCODINGS = {CodePageEncoding.getUTF8(), CodePageEncoding.getUtf7(),
            CodePageEncoding.getUnicode(), CodePageEncoding.getBigEndianUnicode()};
    //endregion

    /**
     * Returns the current code page or default
     *
     * @param charSet   Character set value
     * @param defaultCp Default code page value
     * @return The current code page or default when the value was not found
     */
    public static int getCodePageOrDefault(int charSet, int defaultCp) {
        Object value = charsetToCodePage.get(charSet);
        // A present entry must unbox to int; a missing one yields defaultCp.
        return value != null ? TypeChecks.unbox(value, int.class).intValue() : defaultCp;
    }

    /**
     * Returns the encoding whose byte order mark starts buffer and stores the mark's length in
     * lengthRef[0], so the caller can skip it. With no match it returns null and stores 0.
     * lengthRef needs at least one element.
     */
    public static CodePageEncoding detectEncoding(byte[] buffer, int bomSearchLength, int[] lengthRef) {
        CodePageEncoding result = null;
        lengthRef[0] = 0;
        // Check the BOM at the beginning of the stream, if found pick a suitable encoder
        for (int i = 0; i < BOMS.length && result == null; i++) {
            byte[] bom = BOMS[i];
            int len = bom.length;
            // A signature longer than bomSearchLength is never tried, and buffer must hold at
            // least as many bytes as each signature tried. For example, a bomSearchLength of 2 can
            // only detect the two UTF-16 marks.
            if (len <= bomSearchLength) {
                boolean equal = true;

                for (int j = 0; j < len; j++) {
                    if ((bom[j] & 0xff) != (buffer[j] & 0xff)) {
                        equal = false;
                        break;
                    }
                }

                if (equal) {
                    result = ENCODINGS[i];
                    lengthRef[0] = len;
                }
            }
        }
        return result;
    }

    //region Region getters

    /* pure */
    public static byte[] getUtf7Bom() {
        // Returns the shared array itself; writing into it changes what detectEncoding matches.
        return UTF7_BOM;
    }

    /**
     * Hide the default constructor
     */
    private CodePages() {
    }

}
