/*
 * Gives public int names to raster operation codes and registers them with EnumBase in a static
 * initializer. Unlike the other enums in this package, registration goes through a registrar
 * subclass whose addCode takes the int fields themselves, so each name is paired with its field's
 * value, not with a repeated literal.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class RasterOperationCode extends EnumBase {
    public static final int SrcCopy = 13369376;
    public static final int SrcPaint = 15597702;
    public static final int SrcAnd = 8913094;
    public static final int SrcInvert = 6684742;
    public static final int SrcErase = 4457256;
    public static final int NotSrcCopy = 3342344;
    public static final int NotSrcErase = 1114278;
    public static final int MergeCopy = 12583114;
    public static final int MergePaint = 12255782;
    public static final int PatCopy = 15728673;
    public static final int PatPaint = 16452105;
    public static final int PatInvert = 5898313;
    public static final int DstInvert = 5570569;
    public static final int Blackness = 66;
    public static final int Whiteness = 16711778;
    /**
     * NoMirrorBitmap occupies the sign bit, so it is negative as an int, and CaptureBlt is the bit
     * just below it, 1073741824 being 2 to the 30th.
     */
    public static final int NoMirrorBitmap = Integer.MIN_VALUE;
    public static final int CaptureBlt = 1073741824;
    public static final int D = 11141161;

    private RasterOperationCode() {
    }

    static {
        // Every field needs an addCode call before register runs on the builder; a code left out
        // here has a field but no registered name.
        RasterOperationRegistrar registrar = new RasterOperationRegistrar();
        registrar.addCode("SrcCopy", SrcCopy);
        registrar.addCode("SrcPaint", SrcPaint);
        registrar.addCode("SrcAnd", SrcAnd);
        registrar.addCode("SrcInvert", SrcInvert);
        registrar.addCode("SrcErase", SrcErase);
        registrar.addCode("NotSrcCopy", NotSrcCopy);
        registrar.addCode("NotSrcErase", NotSrcErase);
        registrar.addCode("MergeCopy", MergeCopy);
        registrar.addCode("MergePaint", MergePaint);
        registrar.addCode("PatCopy", PatCopy);
        registrar.addCode("PatPaint", PatPaint);
        registrar.addCode("PatInvert", PatInvert);
        registrar.addCode("DstInvert", DstInvert);
        registrar.addCode("Blackness", Blackness);
        registrar.addCode("Whiteness", Whiteness);
        registrar.addCode("NoMirrorBitmap", NoMirrorBitmap);
        registrar.addCode("CaptureBlt", CaptureBlt);
        registrar.addCode("D", D);
        EnumBase.register(registrar);
    }

    private static final class RasterOperationRegistrar extends EnumBase.EnumBuilder {
        protected RasterOperationRegistrar() {
            super(RasterOperationCode.class, Integer.class);
        }

        /**
         * The int value widens to long with sign extension on its way to addConstant, so
         * NoMirrorBitmap is registered as -2147483648, not as 2147483648.
         */
        public void addCode(String name, int value) {
            super.addConstant(name, value);
        }
    }
}
