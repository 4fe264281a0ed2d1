/*
 * An enum-style class whose three int constants are registered with EnumBase under the names
 * Graphic, Text and List; it is never instantiated.
 */
package com.aspose.python.pdf.internal.imaging.internal.odgkind;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The kind of an odg object: a drawing <b>Graphic</b>, a <b>Text</b>, or a <b>List</b>.
 */
public final class OdgObjectKind extends EnumBase {
    /**
     * Values 0, 1 and 2 are plain ints, not instances.
     */
    public static final int graphicKind = 0;
    public static final int textKind = 1;
    public static final int listKind = 2;

    private static final class EnumRegistrar extends EnumBase.EnumBuilder {
        EnumRegistrar() {
            super(OdgObjectKind.class, Integer.class);
            addConstant("Graphic", (long) graphicKind);
            addConstant("Text", (long) textKind);
            addConstant("List", (long) listKind);
        }
    }

    static {
        // This runs once, at class initialization, and registers each name with its value widened
        // to long.
        EnumBase.register(new EnumRegistrar());
    }
    private OdgObjectKind() {
    }
}
