/*
 * Packs and unpacks a 16-bit operand word into a 9-bit code, a one-bit flag, a three-bit category
 * and a three-bit group. It also builds Instruction objects that pair an operand with its data
 * bytes. The factory methods clamp short and float values to ranges chosen by the operand code
 * before storing their bytes. Two name-registered enumerations list operand kinds and element
 * kinds.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class OperandRecord extends XmlElementBase {
    /**
     * Each value is registered with EnumBase under a display name, so numbers and names can be
     * mapped in both directions.
     */
    public static final class OperandKind extends EnumBase {
        public static final int TOGGLE_OPERAND = (int) 0;
        public static final int BYTE1 = (int) 1;
        public static final int BYTE2 = (int) 2;
        public static final int BYTE4 = (int) 3;
        public static final int BYTE24 = (int) 4;
        public static final int BYTE25 = (int) 5;
        public static final int VARIABLE = (int) 6;
        public static final int BYTE3 = (int) 7;

        private OperandKind() {
            super();
        }

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(OperandKind.class, Integer.class) {
                {
                    addValue("ToggleOperand", (long) TOGGLE_OPERAND);
                    addValue("Byte1", (long) BYTE1);
                    addValue("Byte2", (long) BYTE2);
                    addValue("Byte4", (long) BYTE4);
                    addValue("Byte24", (long) BYTE24);
                    addValue("Byte25", (long) BYTE25);
                    addValue("Variable", (long) VARIABLE);
                    addValue("Byte3", (long) BYTE3);
                }
            });
        }
    }

    public static final class ElementKind extends EnumBase {
        public static final int PARAGRAPH = (int) 1;
        public static final int CHARACTER = (int) 2;
        public static final int PICTURE = (int) 3;
        public static final int SECTION = (int) 4;
        public static final int TABLE = (int) 5;

        private ElementKind() {
            super();
        }

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(ElementKind.class, Integer.class) {
                {
                    addValue("Paragraph", (long) PARAGRAPH);
                    addValue("Character", (long) CHARACTER);
                    addValue("Picture", (long) PICTURE);
                    addValue("Section", (long) SECTION);
                    addValue("Table", (long) TABLE);
                }
            });
        }
    }

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean value) {
        this.flag = value;
    }

    private short code;

    public short getCode() {
        return code;
    }

    public void setCode(short value) {
        this.code = value;
    }

    private int category;

    public int getCategory() {
        return category;
    }

    public void setCategory(int value) {
        this.category = value;
    }

    private int group;

    public int getGroup() {
        return group;
    }

    public void setGroup(int value) {
        this.group = value;
    }

    /**
     * Splits the given word into its fields straight away, as unpack does.
     */
    public OperandRecord(int value) {
        unpack(value);
    }

    public OperandRecord() {
    }

    @Override
    public String toString() {
        // Shows the packed word as a number, so the text always reflects the current fields.
        return StringHelper.format("{0}", pack());
    }

    @Override
    protected void writeContent(BinaryReader streamReader) {
        int value = BitConverter.readUInt16(streamReader);
        unpack(value);
    }

    @Override
    protected void writeContent(BinaryWriter streamWriter) {
        // The packed value is cast to short, so only its low 16 bits are written.
        streamWriter.writeInt16((short) pack());
    }

    public void unpack(int value) {
        // Bits 0-8 are the code, bit 9 the flag, bits 10-12 the category and bits 13-15 the group.
        // Example: 0x2C05 gives code 5, flag false, category 3 and group 1.
        setCode((short) (value & 0b1_1111_1111));
        setFlag((value & 0b10_0000_0000) == 0b10_0000_0000);
        setCategory((int) ((value >> 10) & 0b111));
        setGroup((int) ((value >> 13) & 0b111));
    }

    public int pack() {
        // This reverses unpack. Fields are not masked, so a code above 511, or a category or group
        // above 7, spills into neighbouring bits. Example: group 1, category 3, flag false and
        // code 5 rebuild 0x2C05.
        int value = 0;
        value |= getGroup() << 13;
        value |= getCategory() << 10;
        value |= (isFlag() ? 1 : 0) << 9;
        value |= getCode();
        return value;
    }

    /**
     * The code is unpacked into a new operand, and the byte array is stored as the instruction's
     * data as given.
     */
    public static Instruction createFromBytes(int code, byte[] value) {
        Instruction instruction = new Instruction();
        instruction.setOperand(new OperandRecord(code));
        instruction.setData(value);
        return instruction;
    }

    // Limits the value to the range allowed for the given operand code.
    private static int clamp(int code, int original) {
        // Codes not listed here return the value unchanged. Example: code 42003 with -5 gives 0;
        // code 19011 with 5000 gives 3276 and with 1 gives 2; code 33816 with 40000 gives 31681.
        int updated = original;
        switch (code) {
            case 33816:
            case 33817: {
                if (original < -31679) {
                    updated = -31679;
                } else if (original > 31681) {
                    updated = 31681;
                }
                break;
            }
            case 42003:
            case 42004: {
                if (original < 0) {
                    updated = 0;
                } else if (original > 31680) {
                    updated = 31680;
                }
                break;
            }
            // As the last case, it needs no break to avoid falling through.
            case 19011:{
                if (original < 2) {
                    updated = 2;
                } else if (original > 3276) {
                    updated = 3276;
                }
            }
        }

        return updated;
    }

    public static Instruction createFromShort(int code, short value) {
        // Every clamped range fits in a short, so the cast back loses nothing for the listed
        // codes.
        short updated = (short)clamp(code, value);
        Instruction instruction = new Instruction();
        // The code goes through unpack, so only its low 16 bits survive in the operand, while
        // clamp compared the full value.
        instruction.setOperand(new OperandRecord(code));
        instruction.setData(BitConverter.toBytes(updated));
        return instruction;
    }

    public static Instruction createFromFloat(int code, int original) {
        int updated = clamp(code, original);
        Instruction instruction = new Instruction();
        instruction.setOperand(new OperandRecord(code));
        // The integer is clamped first and then converted to a float, whose bytes become the data.
        instruction.setData(BitConverter.toBytes((float)updated));
        return instruction;
    }
}
