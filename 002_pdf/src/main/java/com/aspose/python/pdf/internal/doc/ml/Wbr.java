/*
 * Holds the two settings of a break element, a break kind and a clearing mode, and turns them into
 * attribute pairs for the XML writer. Both settings start at their NullValue members and change
 * only through the setters. getAttributes reads whatever the fields hold at call time, and the
 * element list is always empty.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class Wbr implements IXmlWordProperties {
    private WbrType type = WbrType.NullValue;
    private WbrClearType clear = WbrClearType.NullValue;

    public WbrType getType() {
        return type;
    }

    public void setType(WbrType value) {
        type = value;
    }

    public WbrClearType getClear() {
        return clear;
    }

    public void setClear(WbrClearType value) {
        clear = value;
    }

    /**
     * Always yields exactly two attributes, "type" then "clear", in that order. A NullValue
     * setting is still passed along as an attribute value rather than being dropped here.
     */
    public XmlWordAttribute[] getAttributes() {
        GenericList<XmlWordAttribute> list = new GenericList<XmlWordAttribute>();
        list.addItem(new XmlWordAttribute("type", type));
        list.addItem(new XmlWordAttribute("clear", clear));
        XmlWordAttribute[] attributes = new XmlWordAttribute[list.size()];
        for (int i = 0; i < list.size(); i++) {
            attributes[i] = list.get_Item(i);
        }
        return attributes;
    }

    public XmlWordElement[] getElements() {
        return new XmlWordElement[0];
    }

    /**
     * Enum-style wrapper over ints: each member pairs an int constant with an instance of the same
     * value, and the static block registers the class with EnumBase. NullValue takes the last
     * value, 3, after Page, Column and TextWrapping.
     */
    public static final class WbrType extends com.aspose.python.pdf.internal.ms.System.EnumBase<WbrType> {
        public static final int _Page = 0;
        public static final WbrType Page = new WbrType(0);
        public static final int _Column = 1;
        public static final WbrType Column = new WbrType(1);
        public static final int _TextWrapping = 2;
        public static final WbrType TextWrapping = new WbrType(2);
        public static final int _NullValue = 3;
        public static final WbrType NullValue = new WbrType(3);
        static { register(WbrType.class); }
        public WbrType() {
        }
        public WbrType(int value) {
            super(value);
        }
    }

    /**
     * Follows the same pattern as WbrType but has five values, with NullValue at 4 after None,
     * Left, Right and All.
     */
    public static final class WbrClearType extends com.aspose.python.pdf.internal.ms.System.EnumBase<WbrClearType> {
        public static final int _None = 0;
        public static final WbrClearType None = new WbrClearType(0);
        public static final int _Left = 1;
        public static final WbrClearType Left = new WbrClearType(1);
        public static final int _Right = 2;
        public static final WbrClearType Right = new WbrClearType(2);
        public static final int _All = 3;
        public static final WbrClearType All = new WbrClearType(3);
        public static final int _NullValue = 4;
        public static final WbrClearType NullValue = new WbrClearType(4);
        static { register(WbrClearType.class); }
        public WbrClearType() {
        }
        public WbrClearType(int value) {
            super(value);
        }
    }
}
