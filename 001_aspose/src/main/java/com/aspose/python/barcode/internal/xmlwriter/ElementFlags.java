/*
 * Distinct power-of-two flags describing how the HTML writer treats an element, combinable in one
 * long; HtmlWriter saves them through a byte, so every value fits in eight bits.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ElementFlags extends EnumBase {
    public static final long DEFAULT = 0;
    /**
     * URI_PARENT, BOOL_PARENT and NAME_PARENT have the same bit values as URI, BOOLEAN and NAME in
     * AttributeFlags, which lets HtmlWriter AND an attribute's flags with its element's.
     */
    public static final long URI_PARENT = 1;
    public static final long BOOL_PARENT = 2;
    public static final long NAME_PARENT = 4;
    public static final long EMPTY = 8;
    public static final long NO_ENTITIES = 16;
    public static final long HEAD = 32;
    public static final long BLOCK_WS = 64;
    public static final long HAS_NS = 128;

    static

    {
        EnumBase.register(new EnumBase.PlainInfo(ElementFlags.class, Long.class) {
            {
                addValue("DEFAULT", DEFAULT);
                addValue("URI_PARENT", URI_PARENT);
                addValue("BOOL_PARENT", BOOL_PARENT);
                addValue("NAME_PARENT", NAME_PARENT);
                addValue("EMPTY", EMPTY);
                addValue("NO_ENTITIES", NO_ENTITIES);
                addValue("HEAD", HEAD);
                addValue("BLOCK_WS", BLOCK_WS);
                addValue("HAS_NS", HAS_NS);
            }
        });
    }

    private ElementFlags() {
    }
}
