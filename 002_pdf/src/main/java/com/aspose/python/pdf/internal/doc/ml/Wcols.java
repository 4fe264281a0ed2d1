/*
 * Builds the section-columns property from binary property records and renders it both as XML
 * attributes with nested col elements and as XSL-FO column attributes. accept reads each record's
 * opcode: one opcode sets the gap, one sets the column count and allocates the per-column array,
 * and two more fill the width or spacing of an indexed column. Order matters, because per-column
 * records only take effect after the count record has created the array, and a later count record
 * replaces the array and drops earlier column data.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileheader.Prl;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class Wcols implements IXmlWordProperties {
    private WonOfType equalWidth;
    private WtwipsMeasureType space;
    private WdecimalNumberType num;
    private WonOfType sep = new WonOfType(0);

    /**
     * Stays null until the count record arrives, and its slots stay null until columnAt creates
     * them.
     */
    private Wcol[] cols;


    /**
     * Returns true whenever the opcode is one of the four handled here, even when the record is
     * then ignored because of an out-of-range column.
     */
    public boolean accept(Prl prl) {
        boolean processed = false;

        switch (prl.getSprm().getOpcode()) {
            case 36876:
                processed = true;
                // The gap is read as a signed 16-bit twip value from the first two operand bytes.
                space = new WtwipsMeasureType(BitConverterHelper.toInt16(prl.getOperand(), 0));
                break;
            case 20491:
                processed = true;
                // the stored value is the column count minus one
                num = new WdecimalNumberType((short) BitConverterHelper.toUInt16(prl.getOperand(), 0) + 1);
                // The cast binds to the unsigned read before the one is added. A stored 2 gives 3
                // columns, while 0xFFFF becomes -1 + 1 = 0. Stored values from 0x8000 up turn
                // negative, and Math.max keeps the array length at zero for them.
                cols = new Wcol[Math.max(num.getVal(), 0)];
                break;
            case 61955:
                // first operand byte is the column index
                processed = true;
                // The index byte is masked to the range 0–255, and the signed width follows at
                // operand offset 1.
                Wcol widthCol = columnAt(prl.getOperand()[0] & 0xFF);
                if (widthCol != null) {
                    widthCol.setW(new WtwipsMeasureType(BitConverterHelper.toInt16(prl.getOperand(), 1)));
                }
                break;
            case 61956:
                processed = true;
                Wcol spaceCol = columnAt(prl.getOperand()[0] & 0xFF);
                if (spaceCol != null) {
                    spaceCol.setSpace(new WtwipsMeasureType(BitConverterHelper.toInt16(prl.getOperand(), 1)));
                }
                break;
        }
        return processed;
    }

    /**
     * Creates the Wcol in a slot on first use. Returns null when no count has been read or the
     * index lies outside the array, and callers then skip the record.
     */
    private Wcol columnAt(int index) {
        if (cols == null || index < 0 || index >= cols.length) {
            return null;
        }
        if (cols[index] == null) {
            cols[index] = new Wcol();
        }
        return cols[index];
    }


    public XmlWordAttribute[] getAttributes() {
        GenericList<XmlWordAttribute> list = new GenericList<XmlWordAttribute>();
        list.addItem(new XmlWordAttribute("equalWidth", equalWidth));
        list.addItem(new XmlWordAttribute("space", space));
        list.addItem(new XmlWordAttribute("num", num));
        list.addItem(new XmlWordAttribute("sep", sep));

        XmlWordAttribute[] attributes = new XmlWordAttribute[list.size()];
        for (int i = 0; i < list.size(); i++) {
            attributes[i] = list.get_Item(i);
        }
        return attributes;
    }


    public XmlWordElement[] getElements() {
        ObjectList list = new ObjectList();
        // Slots never touched by a width or spacing record are still null, and they are still
        // emitted as col elements.
        if (cols != null) {
            for (Wcol col : cols) {
                list.addItem(new XmlWordElement("col", col));
            }
        }

        XmlWordElement[] arr = (XmlWordElement[]) SystemArray.unbox(list.toArray(TypeHelper.toType(XmlWordElement.class)));
        return arr;
    }

    public void convertToXslFo(XslFoProperties parent, FoCommonContext common) {
        // A column count is required, so a gap on its own adds nothing. The gap is converted to
        // points before it is formatted.
        if (num != null) {
            parent.addAttribute(new XslFoAttribute("column-count", num));
            if (space != null) {
                parent.addAttribute(new XslFoAttribute("column-gap", XslFoMeasurer.toPt(space.convertToPoints())));
            }
        }
    }
}
