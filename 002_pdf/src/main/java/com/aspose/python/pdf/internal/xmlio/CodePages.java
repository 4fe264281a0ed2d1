/*
 * Maps integer keys to code page numbers through a fixed table, and detects a byte order mark at
 * the start of a buffer. preambles and encodings are parallel arrays: the preamble at index i
 * selects the encoding at the same index, so the two must be reordered together. The map is filled
 * once in the static block and only read afterwards.
 */
package com.aspose.python.pdf.internal.xmlio;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;

public class CodePages
{
    public static final int Unknown = 2;
    public static final int Oem437 = 437;
    public static final int Oem850 = 850;
    public static final int Utf16 = 1200;
    public static final int Utf16Be = 1201;
    public static final int Windows1252 = 1252;
    public static final int MacRoman = 10000;
    public static final int Utf32 = 12000;
    public static final int Utf32Be = 12001;
    public static final int Utf7 = 65000;
    public static final int Utf8 = 65001;

    private static final HashDictionary<Integer, Integer> codePageMap;

    private static final byte[] utf7Preamble = new byte[] { 0x2b, 0x2f, 0x76, 0x38, 0x2d };
    private static final byte[] utf8Preamble = new byte[] { (byte)0xef, (byte)0xbb, (byte)0xbf };
    private static final byte[] utf16LePreamble = new byte[] { (byte)0xff, (byte)0xfe };
    private static final byte[] utf16BePreamble = new byte[] { (byte)0xfe, (byte)0xff };
    private static final byte[] utf32LePreamble = new byte[] { (byte)0xff, (byte)0xfe, 0, 0 };
    private static final byte[] utf32BePreamble = new byte[] { 0, 0, (byte)0xfe, (byte)0xff };

    // UTF-32 preambles come before UTF-16 ones, as the UTF-16 LE preamble is a prefix of the UTF-32 LE one
    private static final byte[][] preambles =
            new byte[][] {
                    utf8Preamble,
                    utf7Preamble,
                    utf32LePreamble,
                    utf32BePreamble,
                    utf16LePreamble,
                    utf16BePreamble };

    private static final CodePageEncoding[] encodings =
            new CodePageEncoding[] {
                    CodePageEncoding.getUtf8(),
                    CodePageEncoding.getUtf7(),
                    CodePageEncoding.getUtf32LittleEndian(),
                    CodePageEncoding.getEncoding(Utf32Be),
                    CodePageEncoding.getLittleEndianUnicode(),
                    CodePageEncoding.getBigEndianUnicode(),
            };

    static {
        codePageMap = new HashDictionary<Integer, Integer>();
        codePageMap.addItem(0, 1252);
        codePageMap.addItem(1, 1252);
        codePageMap.addItem(77, 10000);
        codePageMap.addItem(78, 10001);
        codePageMap.addItem(79, 10003);
        codePageMap.addItem(80, 10008);
        codePageMap.addItem(81, 10002);
        codePageMap.addItem(83, 10005);
        codePageMap.addItem(84, 10004);
        codePageMap.addItem(85, 10006);
        codePageMap.addItem(86, 10081);
        codePageMap.addItem(87, 10021);
        codePageMap.addItem(88, 10029);
        codePageMap.addItem(89, 10007);
        codePageMap.addItem(128, 932 );
        codePageMap.addItem(129, 949);
        codePageMap.addItem(130, 1361);
        codePageMap.addItem(134, 936);
        codePageMap.addItem(136, 950);
        codePageMap.addItem(161, 1253);
        codePageMap.addItem(162, 1254);
        codePageMap.addItem(163, 1258);
        codePageMap.addItem(177, 1255);
        codePageMap.addItem(178, 1256);
        codePageMap.addItem(186, 1257);
        codePageMap.addItem(204, 1251);
        codePageMap.addItem(222, 874);
        codePageMap.addItem(238, 1250);
        codePageMap.addItem(254, 437 );
        codePageMap.addItem(255, 850 );
    }

    /**
     * Returns the mapped code page, or the caller's fallback when the key is absent.
     * lookupCodePage(77, Unknown) gives 10000 (MacRoman), and lookupCodePage(5, Unknown) gives 2.
     */
    public static int lookupCodePage(int value, int unknown)
    {
        // Single-element holder that tryGetValue fills as an out parameter.
        Integer[] find = new Integer[] {0};
        if (codePageMap.tryGetValue(value, find))
            return find[0];
        return unknown;
    }

    /**
     * Checks the preambles in table order and stops at the first match. It returns that encoding
     * and writes the preamble length to outLength[0], or returns null with outLength[0] = 0 when
     * none matches. Only the first length bytes are compared, so bytes must hold at least that
     * many.
     */
    public static CodePageEncoding detectEncoding(byte[] bytes, int length, int[] outLength)
    {
        CodePageEncoding pageEncoding = null;

        outLength[0] = 0;
        for (int i = 0; i < SystemArray.wrap(preambles, 1, true).getLength() && pageEncoding == null; i++) {
            byte[] magicBytes = preambles[i];
            int magicLength = magicBytes.length;
            // A preamble longer than the data is skipped. For bytes FF FE 00 00 with length 2, the
            // UTF-32 LE entry is passed over and UTF-16 LE matches with outLength[0] = 2; with
            // length 4, UTF-32 LE matches instead.
            if (magicLength > length)
                continue;
            boolean equal = true;
            for (int j = 0; j < magicLength; j++) {
                if (magicBytes[j] != bytes[j]) {
                    equal = false;
                    break;
                }
            }
            if (equal) {
                pageEncoding = encodings[i];
                outLength[0] = magicLength;
            }
        }
        return pageEncoding;
    }

    /**
     * Returns the same array the detector matches against, not a copy, so writing into it changes
     * detection.
     */
    public static byte[] getUtf7Preamble()
    {
        return utf7Preamble;
    }
}
