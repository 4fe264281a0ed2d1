/*
 * Describes a field-character marker, meaning its kind plus a lock flag, and exports both as
 * attributes with no child elements. The kind starts as NullValue and the lock starts as null
 * until the setters change them.
 */
package com.aspose.python.pdf.internal.doc.ml;

import java.util.ArrayList;
import java.util.List;

public class WfldChar implements IXmlWordProperties {
    private WfldCharTypeProperty fldCharType = WfldCharTypeProperty.NullValue;
    private WonOfType fldLock;


    public WfldCharTypeProperty getFldCharType() {
        return fldCharType;
    }

    public void setFldCharType(WfldCharTypeProperty value) {
        fldCharType = value;
    }

    public WonOfType getFldLock() {
        return fldLock;
    }

    public void setFldLock(WonOfType value) {
        fldLock = value;
    }

    public XmlWordAttribute[] getAttributes() {

        List<XmlWordAttribute> list = new ArrayList<XmlWordAttribute>();
        // The kind is turned into text by XmlWordAttribute.enumToString before it is wrapped,
        // while fldLock is passed as the object itself. Both attributes are always present, with
        // the kind first.
        list.add(new XmlWordAttribute("fldCharType", XmlWordAttribute.enumToString(fldCharType)));
        list.add(new XmlWordAttribute("fldLock", fldLock));

        return list.toArray(new XmlWordAttribute[0]);
    }

    public XmlWordElement[] getElements() {
        return new XmlWordElement[0];
    }


    /**
     * Enum-style wrapper with Begin at 0, Separate at 1, End at 2 and NullValue at 3 as the unset
     * default. The static block registers the class with EnumBase.
     */
    public static final class WfldCharTypeProperty extends com.aspose.python.pdf.internal.ms.System.EnumBase<WfldCharTypeProperty> {
        public static final int _Begin = 0;
        public static final WfldCharTypeProperty Begin = new WfldCharTypeProperty(0);
        public static final int _Separate = 1;
        public static final WfldCharTypeProperty Separate = new WfldCharTypeProperty(1);
        public static final int _End = 2;
        public static final WfldCharTypeProperty End = new WfldCharTypeProperty(2);
        public static final int _NullValue = 3;
        public static final WfldCharTypeProperty NullValue = new WfldCharTypeProperty(3);
        static { register(WfldCharTypeProperty.class); }
        public WfldCharTypeProperty() {
        }
        public WfldCharTypeProperty(int value) {
            super(value);
        }
    }
}
