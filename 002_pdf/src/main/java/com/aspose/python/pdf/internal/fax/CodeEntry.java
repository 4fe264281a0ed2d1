/*
 * Holds a triple of type, length and value. FaxEncoder.writeCode uses type as the number of bits
 * to emit and length as the bit pattern. Entries come from the fixed factories or from flat int
 * arrays read three ints per entry.
 */
package com.aspose.python.pdf.internal.fax;

public class CodeEntry {
    /**
     * Holds seven triples. fromIndex shifts its argument by 3, so indices -3 to 3 select them and
     * 0 selects the fourth triple.
     */
    private static final int[] codeTable = new int[]
                                                   {
                                                           7, 3, 0,
                                                           6, 3, 0,
                                                           3, 3, 0,
                                                           1, 1, 0,
                                                           3, 2, 0,
                                                           6, 2, 0,
                                                           7, 2, 0
                                                   };

    private int type;
    private int length;
    private int value;

    /**
     * writeCode emits this entry as the three bits 001, and createTypeFour below gives the four
     * bits 0001.
     */
    public static CodeEntry createTypeThree() {
        CodeEntry code = new CodeEntry();
        code.setType(3);
        code.setLength(1);
        code.setValue(0);
        return code;
    }

    public static CodeEntry createTypeFour() {
        CodeEntry code = new CodeEntry();
        code.setType(4);
        code.setLength(1);
        code.setValue(0);
        return code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static CodeEntry fromIndex(int index) {
        return fromArray(codeTable, index + 3);
    }

    /**
     * Reads data[index*3] through data[index*3+2]; an index past the array's triples throws
     * ArrayIndexOutOfBoundsException.
     */
    public static CodeEntry fromArray(int[] data, int index) {
        CodeEntry code = new CodeEntry();
        code.setType(data[index * 3]);
        code.setLength(data[index * 3 + 1]);
        code.setValue(data[index * 3 + 2]);
        return code;
    }
}
