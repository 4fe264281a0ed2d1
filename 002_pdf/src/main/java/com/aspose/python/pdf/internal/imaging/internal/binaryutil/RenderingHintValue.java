package com.aspose.python.pdf.internal.imaging.internal.binaryutil;

import java.awt.RenderingHints;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * The text-encoding provider a graphics target carries as a rendering hint: it gives the decoder
 * for the bytes of a metafile text record written in a font of a GDI character set.
 */
public class RenderingHintValue {
    /**
     * The rendering-hint key this provider is set under (the key with value 1, which accepts it).
     */
    public static final RenderingHints.Key HINT_KEY = ColorMap.hintKey;

    /**
     * The provider used when the graphics carry none: the Windows code pages of the GDI character
     * sets.
     */
    public static final RenderingHintValue DEFAULT_VALUE = new RenderingHintValue();

    private final Map<Integer, CharDecoder> decoders = new HashMap<Integer, CharDecoder>();

    /**
     * Gets the decoder of a GDI character set (the lfCharSet of a logical font). An unknown
     * character set, or one whose code page this runtime lacks, decodes as ANSI (windows-1252).
     */
    public synchronized CharDecoder getDecoder(int gdiCharset) {
        CharDecoder decoder = decoders.get(gdiCharset);
        if (decoder == null) {
            decoder = new CharDecoder(charsetOf(gdiCharset));
            decoders.put(gdiCharset, decoder);
        }
        return decoder;
    }

    private static Charset charsetOf(int gdiCharset) {
        String name;
        switch (gdiCharset) {
            case 2: // SYMBOL: byte values are the symbol font's codes
                name = "ISO-8859-1";
                break;
            case 77: // MAC
                name = "x-MacRoman";
                break;
            case 128: // SHIFTJIS
                name = "windows-31j";
                break;
            case 129: // HANGUL
                name = "x-windows-949";
                break;
            case 130: // JOHAB
                name = "x-Johab";
                break;
            case 134: // GB2312
                name = "GBK";
                break;
            case 136: // CHINESEBIG5
                name = "x-windows-950";
                break;
            case 161: // GREEK
                name = "windows-1253";
                break;
            case 162: // TURKISH
                name = "windows-1254";
                break;
            case 163: // VIETNAMESE
                name = "windows-1258";
                break;
            case 177: // HEBREW
                name = "windows-1255";
                break;
            case 178: // ARABIC
                name = "windows-1256";
                break;
            case 186: // BALTIC
                name = "windows-1257";
                break;
            case 204: // RUSSIAN
                name = "windows-1251";
                break;
            case 222: // THAI
                name = "x-windows-874";
                break;
            case 238: // EASTEUROPE
                name = "windows-1250";
                break;
            case 255: // OEM
                name = "IBM437";
                break;
            default: // ANSI (0), DEFAULT (1) and the rest
                name = "windows-1252";
                break;
        }
        try {
            return Charset.forName(name);
        } catch (RuntimeException e) {
            return Charset.forName("windows-1252");
        }
    }
}
