package com.aspose.python.pdf.internal.imaging.internal.faxcodec;

/**
 * The color of the run being coded. Every row starts with a white run (color 0, the white code
 * table). The level is the weighted luma (30R + 59G + 11B, 0 to 25500) of the pixels of that color:
 * white pixels when white is zero (photometric 0), black pixels otherwise.
 */
public class EncoderState
{
    private static final int WHITE_LEVEL = 25500;

    private final int width;
    private final boolean whiteIsZero;
    private int currentColor;

    public EncoderState(int width, boolean whiteIsZero)
    {
        this.width = width;
        this.whiteIsZero = whiteIsZero;
    }

    public final int getWidth()
    {
        return this.width;
    }

    /**
     * 0 for white, 1 for black.
     */
    public final int getCurrentColor()
    {
        return this.currentColor;
    }

    public final int getOppositeColor()
    {
        return 1 - this.currentColor;
    }

    public final int getColorLevel()
    {
        return (this.currentColor == 0) == this.whiteIsZero ? WHITE_LEVEL : 0;
    }

    public final void switchColor()
    {
        this.currentColor = 1 - this.currentColor;
    }

    public final void resetRow()
    {
        this.currentColor = 0;
    }
}
