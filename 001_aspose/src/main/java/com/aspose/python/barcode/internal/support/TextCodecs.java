package com.aspose.python.barcode.internal.support;

import java.awt.RenderingHints;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Decodes the 8-bit text of metafile records by the GDI character set of the selected font
 * (LOGFONT lfCharSet). A TextCodecs put into the rendering hints under CODEC_KEY replaces
 * DEFAULT_CODEC for a playback.
 */
public class TextCodecs {
    public static final RenderingHints.Key CODEC_KEY = new RenderingHints.Key(0) {
        @Override
        public boolean isCompatibleValue(Object value) {
            return value instanceof TextCodecs;
        }
    };

    public static final TextCodecs DEFAULT_CODEC = new TextCodecs();

    private final Map<Integer, Codec> codecs = new HashMap<Integer, Codec>();

    /**
     * The codec of a GDI character set; an unknown set, or one the runtime lacks, decodes as
     * ANSI (windows-1252).
     */
    public synchronized Codec getCodec(int charset) {
        Codec codec = this.codecs.get(charset);
        if (codec == null) {
            codec = new Codec(charsetOf(charset), isDoubleByte(charset) ? 2 : 1);
            this.codecs.put(charset, codec);
        }
        return codec;
    }

    private static boolean isDoubleByte(int charset) {
        // SHIFTJIS, HANGUL, JOHAB, GB2312, CHINESEBIG5
        return charset == 128 || charset == 129 || charset == 130 || charset == 134 || charset == 136;
    }

    private static Charset charsetOf(int charset) {
        String name;
        switch (charset) {
            case 2: // SYMBOL: the byte is the glyph code
                name = "ISO-8859-1";
                break;
            case 77:
                name = "x-MacRoman";
                break;
            case 128:
                name = "Shift_JIS";
                break;
            case 129:
                name = "x-windows-949";
                break;
            case 130:
                name = "x-Johab";
                break;
            case 134:
                name = "GBK";
                break;
            case 136:
                name = "Big5";
                break;
            case 161:
                name = "windows-1253";
                break;
            case 162:
                name = "windows-1254";
                break;
            case 163:
                name = "windows-1258";
                break;
            case 177:
                name = "windows-1255";
                break;
            case 178:
                name = "windows-1256";
                break;
            case 186:
                name = "windows-1257";
                break;
            case 204:
                name = "windows-1251";
                break;
            case 222:
                name = "x-windows-874";
                break;
            case 238:
                name = "windows-1250";
                break;
            case 255:
                name = "IBM437";
                break;
            default: // ANSI (0), DEFAULT (1) and anything else
                name = "windows-1252";
                break;
        }
        try {
            return Charset.forName(name);
        } catch (IllegalArgumentException e) {
            return Charset.forName("windows-1252");
        }
    }

    /**
     * One character set: decode turns record bytes into text, getCharUnits is how many width
     * entries (bytes) a non-ASCII character takes.
     */
    public static final class Codec {
        private final Charset charset;
        private final int charUnits;

        Codec(Charset charset, int charUnits) {
            this.charset = charset;
            this.charUnits = charUnits;
        }

        public String decode(byte[] data) {
            return data == null ? null : new String(data, this.charset);
        }

        public int getCharUnits() {
            return this.charUnits;
        }
    }
}
