/*
 * Supplies a fixed list of fourteen tag ids. ImageTagWriter visits them in exactly this order, so
 * reordering the array reorders its builder calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.tagids;

public class DefaultTagIdSource implements TagIdSource {

    private int[] tagIds = new int[]{
            256,
            257,
            259,
            262,
            258,
            277,
            338,
            278,
            320,
            273,
            279,
            296,
            282,
            283
    };

    @Override
    public int[] getTagIds()
    {
        // Returns the field itself, so a caller that changes the array changes what later calls
        // return.
        return tagIds;
    }
}
