/*
 * Declares text output option flags, each a distinct power of two from 2 up to 65536. At class
 * initialization it registers them by name through a value-to-name mapper, not the builder used by
 * the other constant classes here.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
public final class EtoOptions extends EnumBase {
    /**
     * Values are single bits, so options combine with bitwise OR; for example, opaque and clipped
     * together give 2 | 4 = 6.
     */
    public static final int etoOpaque = 2;
    public static final int etoClipped = 4;
    public static final int etoGlyphIndex = 16;
    public static final int etoRtlReading = 128;
    public static final int etoNoRect = 256;
    public static final int etoSmallChars = 512;
    public static final int etoNumericsLocal = 1024;
    public static final int etoNumericsLatin = 2048;
    public static final int etoIgnoreLanguage = 4096;
    public static final int etoPdy = 8192;
    /**
     * This flag is 2^16, and no flag here uses 16384 or 32768, so a mask test must use this exact
     * value rather than the next bit after 8192.
     */
    public static final int etoReverseIndexMap = 65536;

    static {
        register(new ConstantsRegistrar());
    }

    private EtoOptions() {
    }

    private static final class ConstantsRegistrar extends ValueNameMapper {
        ConstantsRegistrar() {
            super(EtoOptions.class, Integer.class);
            addValue("ETO_OPAQUE", etoOpaque);
            addValue("ETO_CLIPPED", etoClipped);
            addValue("ETO_GLYPH_INDEX", etoGlyphIndex);
            addValue("ETO_RTLREADING", etoRtlReading);
            addValue("ETO_NO_RECT", etoNoRect);
            addValue("ETO_SMALL_CHARS", etoSmallChars);
            addValue("ETO_NUMERICSLOCAL", etoNumericsLocal);
            addValue("ETO_NUMERICSLATIN", etoNumericsLatin);
            addValue("ETO_IGNORELANGUAGE", etoIgnoreLanguage);
            addValue("ETO_PDY", etoPdy);
            addValue("ETO_REVERSE_INDEX_MAP", etoReverseIndexMap);
        }
    }
}
