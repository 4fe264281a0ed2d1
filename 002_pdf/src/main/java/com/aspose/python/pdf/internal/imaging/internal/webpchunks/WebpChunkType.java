package com.aspose.python.pdf.internal.imaging.internal.webpchunks;

/**
 * The chunk types of a WebP (RIFF) file, by their four-character codes read as big-endian ints.
 */
public final class WebpChunkType extends com.aspose.python.pdf.internal.ms.System.EnumBase
{
    /** "VP8 ": a lossy frame. */
    public static final int vp8 = 1448097824;
    /** "VP8L": a lossless frame. */
    public static final int vp8l = 1448097868;
    /** "VP8X": the extended header: flags and canvas size. */
    public static final int vp8x = 1448097880;
    /** "ANIM": the animation parameters. */
    public static final int anim = 1095649613;
    /** "ANMF": one animation frame. */
    public static final int anmf = 1095650630;
    /** "ALPH": the alpha of a lossy frame. */
    public static final int alph = 1095520328;
    /** "ICCP": a colour profile. */
    public static final int iccp = 1229144912;
    /** "EXIF": Exif metadata. */
    public static final int exif = 1163413830;
    /** "XMP ": XMP metadata. */
    public static final int xmp = 1481461792;

    static
    {
        com.aspose.python.pdf.internal.ms.System.EnumBase.register(new TypeDescriptor());
    }

    private WebpChunkType()
    {
    }

    private static final class TypeDescriptor extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
    {
        TypeDescriptor()
        {
            super(WebpChunkType.class, Integer.class);
            this.addConstant("Vp8", 1448097824L);
            this.addConstant("Vp8L", 1448097868L);
            this.addConstant("Vp8X", 1448097880L);
            this.addConstant("Anim", 1095649613L);
            this.addConstant("Anmf", 1095650630L);
            this.addConstant("Alph", 1095520328L);
            this.addConstant("Iccp", 1229144912L);
            this.addConstant("Exif", 1163413830L);
            this.addConstant("Xmp", 1481461792L);
        }
    }
}
