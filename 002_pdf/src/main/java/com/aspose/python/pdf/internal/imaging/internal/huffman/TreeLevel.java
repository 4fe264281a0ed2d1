package com.aspose.python.pdf.internal.imaging.internal.huffman;

import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

/**
 * One token of a run-length coded list of code lengths: a code length (0 to 15) or a repeat code
 * (16 to 18), with the value of its extra bits. A value type: arrays of it hold separate copies.
 */
public class TreeLevel extends CloneableBase<TreeLevel>
{
    private int code;
    private int extraBits;

    public int getCode()
    {
        return code;
    }

    public int getExtraBits()
    {
        return extraBits;
    }

    public void set(int code, int extraBits)
    {
        this.code = code;
        this.extraBits = extraBits;
    }

    @Override
    public void CloneTo(TreeLevel other)
    {
        other.code = code;
        other.extraBits = extraBits;
    }

    @Override
    public TreeLevel Clone()
    {
        TreeLevel copy = new TreeLevel();
        CloneTo(copy);
        return copy;
    }
}
