/*
 * Holds the integer type codes of JP2 boxes as int constants, with 0 for an unrecognized type, and
 * registers the same names and values with EnumBase when the class loads. Box subclasses carry one
 * of these codes, and Box.writeTo writes it as the 32-bit type field after the length field of
 * each box header.
 */
package com.aspose.python.pdf.internal.imaging.internal.jp2box;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class BoxType extends EnumBase {
    public static final int JP_BOX = 1783636000;

    public static final int FTYP_BOX = 1718909296;

    public static final int JP2H_BOX = 1785737832;

    public static final int JP2C_BOX = 1785737827;

    public static final int JP2I_BOX = 1785737833;

    public static final int XML_BOX = 2020437024;

    public static final int UUID_BOX = 1970628964;

    public static final int UINF_BOX = 1969843814;

    public static final int IHDR_BOX = 1768449138;

    public static final int BPCC_BOX = 1651532643;

    public static final int COLR_BOX = 1668246642;

    public static final int PCLR_BOX = 1885564018;

    public static final int CMAP_BOX = 1668112752;

    public static final int CDEF_BOX = 1667523942;

    public static final int RES_BOX = 1919251232;

    public static final int UNKNOWN_BOX = 0;

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private BoxType() {
    }

    static {
        // Registration runs once, in the static initializer, when BoxType is first initialized.
        EnumBase.register(new BoxTypeRegistry());
    }

    /**
     * Each addConstant pairs a name with the value of the int constant declared above. A change to
     * a constant must be repeated here to keep both views in step.
     */
    private static final class BoxTypeRegistry extends EnumBuilder {
        BoxTypeRegistry() {
            super(BoxType.class, Integer.class);
            addConstant("Jp", 1783636000L);
            addConstant("FTyp", 1718909296L);
            addConstant("Jp2H", 1785737832L);
            addConstant("Jp2C", 1785737827L);
            addConstant("Jp2I", 1785737833L);
            addConstant("Xml", 2020437024L);
            addConstant("Uuid", 1970628964L);
            addConstant("Uinf", 1969843814L);
            addConstant("Ihdr", 1768449138L);
            addConstant("Bpcc", 1651532643L);
            addConstant("Colr", 1668246642L);
            addConstant("Pclr", 1885564018L);
            addConstant("Cmap", 1668112752L);
            addConstant("Cdef", 1667523942L);
            addConstant("Res", 1919251232L);
            addConstant("Unknown", 0L);
        }
    }
}
