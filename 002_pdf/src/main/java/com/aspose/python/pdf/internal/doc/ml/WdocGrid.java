/*
 * Reads document-grid settings from binary property records and exposes them as the type,
 * linePitch and charSpace attributes. accept is called with each record and handles three opcodes,
 * each of which overwrites its own field, so the last matching record wins. Fields that no record
 * sets stay null, and type stays NullValue.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.fileheader.Prl;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class WdocGrid implements IXmlWordProperties {
    private WdocGridValue type = WdocGridValue.NullValue;
    private WdecimalNumberType linePitch;
    private WdecimalNumberType charSpace;

    public boolean accept(Prl prl) {
        boolean processed = false;
        // Returns true for any of the three opcodes, even when the grid-type value is unknown and
        // nothing changes.
        switch (prl.getSprm().getOpcode()) {
            case 20530:
                processed = true;
                // The raw value is read unsigned and narrowed to short. Raw 0 selects Default, 1
                // selects Lines_and_chars, 2 selects Lines and 3 selects Snap_to_chars; any other
                // value leaves type as it was.
                switch ((short) (BitConverterHelper.toUInt16(prl.getOperand(), 0))) {
                    case 0:
                        type = WdocGridValue.Default;
                        break;
                    case 1:
                        type = WdocGridValue.Lines_and_chars;
                        break;
                    case 2:
                        type = WdocGridValue.Lines;
                        break;
                    case 3:
                        type = WdocGridValue.Snap_to_chars;
                        break;
                }
                break;
            case 36913:
                processed = true;
                // Narrowing to short makes the pitch signed, so 0xFFFF becomes -1 rather than
                // 65535.
                linePitch = new WdecimalNumberType((short) BitConverterHelper.toUInt16(prl.getOperand(), 0));
                break;
            case 28720:
                processed = true;
                // Character spacing goes through the same signed narrowing, so 0xFFFF also becomes
                // -1 here.
                charSpace = new WdecimalNumberType((short) BitConverterHelper.toUInt16(prl.getOperand(), 0));
                break;
        }
        return processed;
    }

    public XmlWordAttribute[] getAttributes() {
        GenericList<XmlWordAttribute> list = new GenericList<XmlWordAttribute>();
        list.addItem(new XmlWordAttribute("type", type));
        list.addItem(new XmlWordAttribute("linePitch", linePitch));
        list.addItem(new XmlWordAttribute("charSpace", charSpace));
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
     * NullValue is 4, after the four grid kinds, and it is the starting value of the type field.
     */
    public static final class WdocGridValue extends com.aspose.python.pdf.internal.ms.System.EnumBase<WdocGridValue> {
        public static final int _Default = 0;
        public static final WdocGridValue Default = new WdocGridValue(0);
        public static final int _Lines = 1;
        public static final WdocGridValue Lines = new WdocGridValue(1);
        public static final int _Lines_and_chars = 2;
        public static final WdocGridValue Lines_and_chars = new WdocGridValue(2);
        public static final int _Snap_to_chars = 3;
        public static final WdocGridValue Snap_to_chars = new WdocGridValue(3);
        public static final int _NullValue = 4;
        public static final WdocGridValue NullValue = new WdocGridValue(4);
        static { register(WdocGridValue.class); }
        public WdocGridValue() {
        }
        public WdocGridValue(int value) {
            super(value);
        }
    }
}
