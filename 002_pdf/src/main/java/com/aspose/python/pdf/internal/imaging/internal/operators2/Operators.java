/*
 * Defines seven byte opcodes for page, layer, object, matrix, container, text and text-style
 * records. It registers the same numbers under display names with the EnumBase machinery, so each
 * code can be mapped to its name.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class Operators extends EnumBase {
    private Operators() { }

    public static final byte beginPageOp = (byte)11;
    public static final byte beginLayerOp = (byte)14;
    public static final byte textOp = (byte)114;
    public static final byte objectMatrixOp = (byte)101;
    public static final byte objectContainerOp = (byte)92;
    public static final byte textStyleOp = (byte)113;
    public static final byte beginObjectOp = (byte)71;

    static {
        // The static initializer registers the binder once, when the class is first loaded. The
        // names and values added there must match the byte constants above.
        EnumBase.register(new Operators.OperatorBinder());
    }

    private static final class OperatorBinder extends EnumBase.EnumBuilder {
        OperatorBinder() {
            // Binds the names to this class with Byte as the underlying type, matching the width
            // of the constants; the values are passed as longs.
            super(Operators.class, Byte.class);
            addConstant("BeginPage", 11L);
            addConstant("BeginLayer", 14L);
            addConstant("Text", 114L);
            addConstant("ObjectMatrix", 101L);
            addConstant("ObjectContainer", 92L);
            addConstant("TextStyle", 113L);
            addConstant("BeginObject", 71L);
        }
    }
}
