/*
 * Builds a table of evenly spaced int offsets that starts at zero and ends at a caller-chosen last
 * offset. findIndex then maps a key back to the segment that contains it by binary search.
 */
package com.aspose.python.pdf.internal.imaging.internal.rasterio;

public class CumulativeIntTable {

    private final int[] offsets;

    /**
     * @param last value stored as the final offset
     * @param count count of steps
     * @param step uniform step value
     */
    public CumulativeIntTable(int last, int count, int step) {
        // Holds count + 1 entries, so getCount returns count + 1 and not the number of steps.
        // Entry 0 stays at the array default of zero.
        offsets = new int[count+1];

        for (int i = 0; i < count; i++) {
            offsets[i+1] = offsets[i]+step;
        }

        // Overwrites the last computed offset, so last=10, count=3, step=4 gives [0, 4, 8, 10].
        offsets[offsets.length-1] = last;
    }

    public int getCount(){
        return offsets.length;
    }

    public int getOffset(int index) {
        return offsets[index];
    }

    /**
     * Returns the largest index whose offset is not above key, assuming ascending offsets. With
     * [0, 4, 8, 10], key 9 returns 2, key 10 returns 3, and any key below 0 returns 0.
     */
    public int findIndex(int key){
        int begin = 0;
        int end = offsets.length;
        int current;

        while (end - begin > 1)
        {
            current = (begin + end) >> 1;
            if (key == offsets[current]) {
                begin = current;
                break;
            }

            if (key < offsets[current]) {
                end = current;
            }
            else {
                begin = current;
            }
        }

        return begin;
    }
}
