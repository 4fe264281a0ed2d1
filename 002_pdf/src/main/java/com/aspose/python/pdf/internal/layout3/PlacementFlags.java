/*
 * Holds one boolean per element of a PlacementLine, sized from the element count at construction.
 * Flags can only be raised, never cleared, and elements added to the line later have no slot.
 */
package com.aspose.python.pdf.internal.layout3;

public class PlacementFlags {
    private int size;
    private boolean[] flags;
    private PlacementLine line;

    public PlacementFlags(PlacementLine line) {
        this.line = line;
        this.size = line.getElementCount();
        this.flags = new boolean[this.size];

        for (int i = 0; i < this.size; i++) {
            this.flags[i] = false;
        }
    }

    public PlacementLine getLine() {
        return line;
    }

    public boolean isFlagSet(int index) {
        checkIndex(index);
        return this.flags[index];
    }

    public void setFlag(int index) {
        checkIndex(index);
        this.flags[index] = true;
    }

    private void checkIndex(int index) {
        // no range check is performed
    }
}
