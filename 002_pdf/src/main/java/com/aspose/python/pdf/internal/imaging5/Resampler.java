/*
 * Base for pixel resamplers that scale a source PixelAction from one size to another. Subclasses
 * implement process, while this class holds both sizes and the scale factors taken from them.
 * create picks the subclass from a ResizeType value. getSourceRect multiplies a rectangle by the
 * destination-to-source size ratio and snaps its edges to whole pixels.
 */
package com.aspose.python.pdf.internal.imaging5;

import com.aspose.python.pdf.internal.imagingapi.PixelAction;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

abstract class Resampler extends DisposableObject implements PixelAction {
    private final PixelAction source;
    private final int sourceWidth;
    private final int sourceHeight;
    private final double invScaleX;
    private final double invScaleY;
    private final double scaleX;
    private final double scaleY;
    private final int destWidth;
    private final int destHeight;

    @Override
    public abstract void process(Rectangle2 rect, int[] dest, IntPair offset, IntPair base);

    protected Resampler(int sourceWidth, int sourceHeight, int destWidth, int destHeight, PixelAction source) {
        this.source = source;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.destWidth = destWidth;
        this.destHeight = destHeight;
        // Scale is destination over source, so 100 to 50 gives 0.5 with inverse 2.0; getSourceRect
        // multiplies by the inverse to map pixel centres back.
        this.scaleX = (double) destWidth / sourceWidth;
        this.scaleY = (double) destHeight / sourceHeight;
        this.invScaleX = 1.0d / this.scaleX;
        this.invScaleY = 1.0d / this.scaleY;
    }

    public double getInvScaleX() {
        return this.invScaleX;
    }

    public double getInvScaleY() {
        return this.invScaleY;
    }

    public PixelAction getSource() {
        return this.source;
    }

    public double getScaleX() {
        return this.scaleX;
    }

    public double getScaleY() {
        return this.scaleY;
    }

    public int getSourceWidth() {
        return this.sourceWidth;
    }

    public int getSourceHeight() {
        return this.sourceHeight;
    }

    public int getDestWidth() {
        return this.destWidth;
    }

    public int getDestHeight() {
        return this.destHeight;
    }

    public static Resampler create(int resizeType, int sourceWidth, int sourceHeight, int destWidth, int destHeight, PixelAction source) {
        // Values 1 to 5 are the five alignment modes of ResizeType and all go to AlignedResampler,
        // which receives the mode; 6 and 7 choose Lanczos and nearest neighbour, and 0 (NONE) or
        // any other value throws.
        switch (resizeType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return new AlignedResampler(resizeType, sourceWidth, sourceHeight, destWidth, destHeight, source);
            case 6:
                return new LanczosResampler(sourceWidth, sourceHeight, destWidth, destHeight, source);
            case 7:
                return new NearestNeighbourResampler(sourceWidth, sourceHeight, destWidth, destHeight, source);
            default:
                throw new ArgumentOutOfRangeException3("resizeType", "The resize type is not supported.");
        }
    }

    public Rectangle2 getSourceRect(Rectangle2 rect) {
        // Scale each edge, then nudge it by one so that mapping back lands on the requested pixels.
        int right = (int) ((rect.getRight() * this.scaleX) + 0.5d);
        int left = (int) ((rect.getLeft() * this.scaleX) + 0.5d);
        // Each scaled edge is checked by mapping a pixel centre back through the inverse scale and
        // truncating it. left moves right when its own centre falls before rect.left. While it is
        // above zero, it moves left when the previous pixel's centre still lands on rect.left.
        if (((int) ((left + 0.5d) * this.invScaleX)) < rect.getLeft()) {
            left++;
        }
        if (left > 0 && ((int) ((left - 0.5d) * this.invScaleX)) == rect.getLeft()) {
            left--;
        }
        // The last included pixel is right minus one: it is dropped when its centre maps to
        // rect.right or beyond. right grows by one, never past destWidth, when the next centre
        // still maps inside.
        if (((int) ((right - 0.5d) * this.invScaleX)) >= rect.getRight()) {
            right--;
        }
        if (right < this.destWidth && ((int) ((right + 0.5d) * this.invScaleX)) < rect.getRight()) {
            right++;
        }
        // The vertical edges repeat the same four checks with scaleY, invScaleY and destHeight.
        int bottom = (int) ((rect.getBottom() * this.scaleY) + 0.5d);
        int top = (int) ((rect.getTop() * this.scaleY) + 0.5d);
        if (((int) ((top + 0.5d) * this.invScaleY)) < rect.getTop()) {
            top++;
        }
        if (top > 0 && ((int) ((top - 0.5d) * this.invScaleY)) == rect.getTop()) {
            top--;
        }
        if (((int) ((bottom - 0.5d) * this.invScaleY)) >= rect.getBottom()) {
            bottom--;
        }
        if (bottom < this.destHeight && ((int) ((bottom + 0.5d) * this.invScaleY)) < rect.getBottom()) {
            bottom++;
        }
        // Example: source width 10, dest width 20, rect left 3 and right 5 give left 6 and right
        // 10. The centre checks give 3, 2, 4 and 5, and none of them triggers a change, so x=6 and
        // width=4.
        return new Rectangle2(left, top, right - left, bottom - top);
    }
}
