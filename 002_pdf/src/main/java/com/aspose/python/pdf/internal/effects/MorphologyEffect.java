/*
 * Applies a min or max filter over a rectangular neighbourhood. Each output pixel takes, per
 * channel, the smallest value (useMax false) or the largest (useMax true) among itself and the
 * input pixels within rx columns and ry rows of it. The radii are the configured radii multiplied
 * by context matrix entries and the context scale. Work is split by column through ParallelLoop,
 * and each task fills one column top to bottom, writing only pixels in that column. ResultTask
 * wraps a computation to run on AsyncInvoker and collect its float[] result.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.threading.AsyncInvoker;
import com.aspose.python.pdf.internal.threading.AsyncWorker;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;

public class MorphologyEffect extends FilterEffect
{
    private int radiusX;
    private int radiusY;
    private boolean useMax;
    private String inputName;

    public MorphologyEffect(String inputName, String id, int radiusX, int radiusY, boolean useMax, boolean linear)
    {
        super(id, linear);

        this.inputName = inputName;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.useMax = useMax;
    }

    @Override
    protected void process(final EffectContext context, final IntRect bounds, final PixelBitmap output)
    {
        // erode means min, dilate means max

        int rx = TypeHelper.castToInt(radiusX * context.getMatrix().toArray()[0] * context.getScaleX(), 13);
        // Like rx on the line above, the vertical radius is the configured radius times the fourth
        // matrix entry and the context scale. radiusY 3 with entry 1 and scale 2 gives ry 6.
        int ry = TypeHelper.castToInt(radiusY * context.getMatrix().toArray()[3] * context.getScaleY(), 13);
        final PixelBitmap[] input = new PixelBitmap[] { context.getInput(bounds.copy(), inputName) };
        // Reads go through a NearestSampler and use this effect's linear-RGB setting.
        input[0].setConverter(new NearestSampler());
        input[0].setLinear(isLinearRgb());

        // multiple of 2 because of kernel which is rx || ry from two sides added to bounds
        final int[] kernelW = new int[] { rx * 2 + 1 };
        // The kernel reads offsets -rx..rx, symmetric around the centre. For
        // example, rx 2 reads x-2..x+2.
        final int[] kernelH = new int[] { ry * 2 + 1 };

        // The count passed to create is the total number of kernel reads, width times height times
        // kernel area; 100 by 50 bounds with rx and ry 1 give 100*50*3*3 = 45000. forEach then
        // calls the action once for each x from left up to, but not including, right.
        ParallelLoop.create(bounds.getWidth() * bounds.getHeight() * kernelH[0] * kernelW[0]).forEach(bounds.getLeft(), 
        bounds.getRight(), new Action<Integer>() {
        @Override
        public void invoke(Integer x)
            {
                // Starting from the centre pixel keeps it in the min/max. With a zero radius the
                // kernel holds only the centre and the output equals the input.
                float r = 0, g = 0, b = 0, a = 0;
                float r2 = 0, g2 = 0, b2 = 0, a2 = 0;
                for (int y = bounds.getTop(); y < bounds.getBottom(); y++)
                {
                    float[] outR = { r };
                    float[] outG = { g };
                    float[] outB = { b };
                    float[] outA = { a };
                    input[0].getColor(x, y, outR, outG, outB, outA);
                    r = outR[0];
                    g = outG[0];
                    b = outB[0];
                    a = outA[0];
                    // Reads go to x-rx+kx and y-ry+ky, so kx 0 is the leftmost column and kx 2rx
                    // the rightmost. Near the edges these positions fall outside bounds, and the
                    // input bitmap decides what those reads return.
                    for (int ky = 0; ky < kernelH[0]; ky++)
                        for (int kx = 0; kx < kernelW[0]; kx++)
                        {
                            float[] outR2 = { r2 };
                            float[] outG2 = { g2 };
                            float[] outB2 = { b2 };
                            float[] outA2 = { a2 };
                            input[0].getColor(x - rx + kx, y - ry + ky, outR2, outG2, outB2, outA2);
                            r2 = outR2[0];
                            g2 = outG2[0];
                            b2 = outB2[0];
                            a2 = outA2[0];
                            // Channels are compared independently, so one output pixel can combine
                            // channels taken from different neighbours.
                            if (useMax)
                            {
                                r = MathHelper.max(r, r2);
                                g = MathHelper.max(g, g2);
                                b = MathHelper.max(b, b2);
                                a = MathHelper.max(a, a2);
                            }
                            else
                            {
                                r = MathHelper.min(r, r2);
                                g = MathHelper.min(g, g2);
                                b = MathHelper.min(b, b2);
                                a = MathHelper.min(a, a2);
                            }
                        }
                    output.setColor(x, y, r, g, b, a);
                }
            }
        });
        
    }
    
    
    /**
     * Runs compute on AsyncInvoker. computeAsync starts a worker that stores compute's result with
     * pushResult. awaitResult must then be given the holder that computeAsync returned; it waits
     * on that holder with endInvoke and reads the stored array back with peekResult.
     */
    private abstract static class ResultTask extends Delegate
    {
        public abstract float[] compute(float[] x, float[] y);

        public ValueHolder computeAsync(final float[] x, final float[] y, AsyncCallback ecb, Object aso)
        {
            return AsyncInvoker.beginInvoke(new AsyncWorker(this, ecb, aso)
            {
                @Override
                public void run()
                {
                    ResultTask.this.pushResult(ResultTask.this.compute(x, y));
                }
            });
        }

        public float[] awaitResult(ValueHolder task)
        {
            AsyncInvoker.endInvoke(this, task);
            Object result = peekResult();
            return (float[])result;
        }
    }
}
