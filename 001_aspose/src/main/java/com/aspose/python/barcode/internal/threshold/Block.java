/*
 * A scored rectangle with a validity flag, where count and weight start at 1 and the second
 * constructor keeps the given rectangle and score.
 */
package com.aspose.python.barcode.internal.threshold;

import com.aspose.python.barcode.internal.graphics.IntRect;

public class Block
{
    public float score = 0;
    public boolean valid = false;
    public IntRect bounds = new IntRect(0, 0, 0, 0);
    public int count = 1;
    public float weight = 1;

    public Block()
    {
    }

    public Block(IntRect rect, float score)
    {
        this.bounds = rect;
        this.score = score;
    }
}
