/*
 * Reads and writes an eight-byte formula record: a 16-bit word split into a 13-bit instance and
 * three flag bits, followed by three 16-bit values. Writing rebuilds the word from the same bits,
 * so a record that is read and then written keeps the same word.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class ShapeFormulaRecord extends XmlElementBase {
    private int instance;
    private int value1;
    private int value2;
    private int value3;
    private boolean flagBit13;
    private boolean flagBit14;
    private boolean flagBit15;

    @Override protected void writeContent(BinaryReader reader) {
        int value = reader.readUInt16() & 0xFFFF;
        // The low 13 bits form the instance and bits 13 to 15 become the flags. 0x6003 gives
        // instance 3 with bits 13 and 14 set and bit 15 clear.
        instance = value & 0xFFFF & 0x1FFF;
        flagBit13 = ((value & 0xFFFF) >> 13 & 1) == 1;
        flagBit14 = ((value & 0xFFFF) >> 14 & 1) == 1;
        flagBit15 = ((value & 0xFFFF) >> 15 & 1) == 1;
        value1 = reader.readUInt16();
        value2 = reader.readUInt16();
        value3 = reader.readUInt16();
    }

    @Override protected void writeContent(BinaryWriter writer) {
        // instance is ORed in without a mask, so it must stay within 0 to 0x1FFF or it overwrites
        // the flags. Instance 3 with bits 13 and 14 set writes 0x6003.
        writer.writeUInt16(instance | (flagBit13 ? 0x2000 : 0) | (flagBit14 ? 0x4000 : 0) | (flagBit15 ? 0x8000 : 0));
        writer.writeUInt16(value1);
        writer.writeUInt16(value2);
        writer.writeUInt16(value3);
    }

    /**
     * Seventeen values, 0 to 16, each registered with EnumBase under a name; the read and write
     * code above does not refer to them.
     */
    public static final class FormulaName extends EnumBase {
        public static final int SUM = 0,
            PRODUCT = 1,
            MID = 2,
            ABSOLUTE = 3,
            MIN = 4,
            MAX = 5,
            IF = 6,
            MOD = 7,
            ATAN2 = 8,
            SIN = 9,
            COS = 10,
            COS_ATAN2 = 11,
            SIN_ATAN2 = 12,
            SQRT = 13,
            SUM_ANGLE = 14,
            ELLIPSE = 15,
            TAN = 16;

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(FormulaName.class, Integer.class) {
                {
                    addValue("sgfSum", 0L);
                    addValue("sgfProduct", 1L);
                    addValue("sgfMid", 2L);
                    addValue("sgfAbsolute", 3L);
                    addValue("sgfMin", 4L);
                    addValue("sgfMax", 5L);
                    addValue("sgfIf", 6L);
                    addValue("sgfMod", 7L);
                    addValue("sgfATan2", 8L);
                    addValue("sgfSin", 9L);
                    addValue("sgfCos", 10L);
                    addValue("sgfCosATan2", 11L);
                    addValue("sgfSinATan2", 12L);
                    addValue("sgfSqrt", 13L);
                    addValue("sgfSumAngle", 14L);
                    addValue("sgfEllipse", 15L);
                    addValue("sgfTan", 16L);
                }
            });
        }

        private FormulaName() {
        }
    }
}
