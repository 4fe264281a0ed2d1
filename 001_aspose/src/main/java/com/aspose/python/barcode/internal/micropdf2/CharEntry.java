/*
 * Pairs a numeric table index with the string that index stands for; both fields are final.
 */
package com.aspose.python.barcode.internal.micropdf2;

public class CharEntry {
    public final int value;
    public final String string;
    public CharEntry(int value, String string) {
        this.value = value;
        this.string = string;
    }
}
