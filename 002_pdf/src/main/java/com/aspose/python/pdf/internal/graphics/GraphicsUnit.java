/*
 * Integer codes 0 to 6 for measurement units, registered by name with the enum registry when the
 * class initializes.
 */
package com.aspose.python.pdf.internal.graphics;

/**
 * The property is used to specify the measurement unit attached to the font or graph drawn.
 
 */
public final class GraphicsUnit extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    public static final int World = 0;
    public static final int Display = 1;
    public static final int Pixel = 2;
    /**
     * FontDetails constructors that take no unit store 3, which is this Point value.
     */
    public static final int Point = 3;
    public static final int Inch = 4;
    public static final int Document = 5;
    public static final int Millimeter = 6;

    private GraphicsUnit() {
    }

    static {
        com.aspose.python.pdf.internal.ms.System.EnumBase.register(new GraphicsUnitRegistrar());
    }

    /**
     * Plain EnumBuilder registrar whose names and values must stay in step with the fields above.
     */
    private static final class GraphicsUnitRegistrar extends EnumBuilder {
        GraphicsUnitRegistrar() {
            super(GraphicsUnit.class, Integer.class);
            addConstant("World", 0L);
            addConstant("Display", 1L);
            addConstant("Pixel", 2L);
            addConstant("Point", 3L);
            addConstant("Inch", 4L);
            addConstant("Document", 5L);
            addConstant("Millimeter", 6L);
        }
    }
}
