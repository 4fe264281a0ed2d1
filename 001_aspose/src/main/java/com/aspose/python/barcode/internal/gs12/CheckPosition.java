/*
 * Lists where a GS1 Company Prefix check starts within a component, each constant carrying an
 * integer code that fromCode maps back to the constant.
 */
package com.aspose.python.barcode.internal.gs12;

enum CheckPosition {
    NONE(0),
    POSITION_1(1),
    POSITION_2(2);

    private final int code;

    private CheckPosition(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static CheckPosition[] copyValues() {return values().clone();}

    public static CheckPosition fromName(String name){return Enum.valueOf(CheckPosition.class, name);}

    /**
     * Searches the constants one by one; a code other than 0, 1 or 2 throws.
     */
    public static CheckPosition fromCode(int code) {
        for (CheckPosition entry : CheckPosition.values()) {
            if (entry.getCode() == code) {
                return entry;
            }
        }
        throw new IllegalArgumentException("Unknown GS1GcpValidation value: " + code);
    }
}
