/*
 * Shifts the input by a whole-pixel offset. The configured offset is scaled by the context and
 * converted to ints, and each output pixel copies the input pixel that lies that offset up and to
 * the left of it. The buffer is a SubRegionImage built from the input bounds and their overlap
 * with the output bounds.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class OffsetEffect extends FilterEffect
{
    private float offsetX;
    private float offsetY;
    private String inputName;

    public OffsetEffect(String inputName, String id, float offsetX, float offsetY, boolean linear)
    {
        super(id, false);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.inputName = inputName;
    }

    @Override
    protected PixelBitmap createBuffer(EffectContext context, IntRect inputBounds, IntRect outputBounds)
    {
        // SubRegionImage receives the full input bounds together with the overlap of input and
        // output bounds.
        return new SubRegionImage(inputBounds.copy(), IntRect.intersect(inputBounds.copy(), outputBounds.copy()).copy());
    }

    @Override
    protected void process(EffectContext context, IntRect bounds, PixelBitmap output)
    {
        PointF offset = context.scaleOffset(offsetX, offsetY).toPointF();
        // The scaled offset is converted to ints here, so the copy below shifts by whole pixels.
        int intOffsetX = TypeHelper.castToInt(offset.getX(), 13);
        int intOffsetY = TypeHelper.castToInt(offset.getY(), 13);
        PixelBitmap input = context.getInput(bounds.copy(), inputName);
        float r = 0, g = 0, b = 0, a = 0;
        for (int x = bounds.getLeft(); x < bounds.getRight(); x++)
            for (int y = bounds.getTop(); y < bounds.getBottom(); y++)
            {
                float[] outR = { r };
                float[] outG = { g };
                float[] outB = { b };
                float[] outA = { a };
                // Reading at x minus the offset moves content right and down for positive offsets:
                // with intOffsetX 3, output x 10 copies input x 7.
                input.getColor(x - intOffsetX, y - intOffsetY, outR, outG, outB, outA);
                r = outR[0];
                g = outG[0];
                b = outB[0];
                a = outA[0];
                output.setColor(x, y, r, g, b, a);
            }
    }
}
