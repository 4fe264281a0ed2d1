/*
 * Names sixteen raster operation codes, numbered 1 through 16, and registers each code under a
 * display name with EnumBase through a nested binder. Registration happens once, in the static
 * block, when the class is first loaded, so lookups between names and values work from then on.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class RasterOperation extends EnumBase {
    /**
     * The values run without gaps from 0x01 to 0x10, one per operation.
     */
    public static final int BLACK = 0x01;
    public static final int NOT_MERGE_PEN = 0x02;
    public static final int MASK_NOT_PEN = 0x03;
    public static final int NOT_COPY_PEN = 0x04;
    public static final int MASK_PEN_NOT = 0x05;
    public static final int NOT = 0x06;
    public static final int XOR_PEN = 0x07;
    public static final int NOT_MASK_PEN = 0x08;
    public static final int MASK_PEN = 0x09;
    public static final int NOT_XOR_PEN = 0x0A;
    public static final int NOP = 0x0B;
    public static final int MERGE_NOT_PEN = 0x0C;
    public static final int COPY_PEN = 0x0D;
    public static final int MERGE_PEN_NOT = 0x0E;
    public static final int MERGE_PEN = 0x0F;
    public static final int WHITE = 0x10;

    /**
     * Never instantiated; only the static constants are used.
     */
    private RasterOperation() {
    }

    private static final class RasterOpBinder extends EnumBuilder {

        RasterOpBinder() {
            // The binder ties the names to this class, with Integer as the value type.
            super(RasterOperation.class, Integer.class);

            // Each display name gets the same number as its matching constant.
            addConstant("Black", 0x01L);
            addConstant("NotMergePen", 0x02L);
            addConstant("MaskNotPen", 0x03L);
            addConstant("NotCopyPen", 0x04L);
            addConstant("MaskPenNot", 0x05L);
            addConstant("Not", 0x06L);
            addConstant("XorPen", 0x07L);
            addConstant("NotMaskPen", 0x08L);
            addConstant("MaskPen", 0x09L);
            addConstant("NotXorPen", 0x0AL);
            addConstant("Nop", 0x0BL);
            addConstant("MergeNotPen", 0x0CL);
            addConstant("CopyPen", 0x0DL);
            addConstant("MergePenNot", 0x0EL);
            addConstant("MergePen", 0x0FL);
            addConstant("White", 0x10L);
        }
    }

    static {
        // Runs when the class loads, before any name or value lookup.
        register(new RasterOpBinder());
    }
}
