/*
 * Integer link-state constants for smart objects, registered with EnumBase under names that pair
 * each name with the same value; SmartObjectLayer compares getLinkState results against them.
 */
package com.aspose.python.pdf.internal.imaging.internal.smartobjects;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class SmartObjectType extends EnumBase {

    private final static class SmartObjectTypeRegistry extends EnumBase.EnumBuilder {
        SmartObjectTypeRegistry() {
            super(SmartObjectType.class, Integer.class);
            addConstant("Embedded", 0L);
            addConstant("AvailableLinked", 1L);
            addConstant("UnavailableLinked", 2L);
            addConstant("LibraryLink", 3L);
        }
    }

    /**
     * Each value must equal the one registered for the same name in SmartObjectTypeRegistry.
     */
    public final static int EMBEDDED = 0;
    public final static int AVAILABLE_LINKED = 1;
    public final static int UNAVAILABLE_LINKED = 2;
    public final static int LIBRARY_LINK = 3;

    private SmartObjectType() { }

    static {
        register(new SmartObjectTypeRegistry());
    }
}
