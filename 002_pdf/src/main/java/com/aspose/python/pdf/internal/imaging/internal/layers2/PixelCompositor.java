/*
 * Accumulates layer pixels into a buffer of five bytes per pixel, sized from the bounds given at
 * construction. The first process call allocates the buffer and copies the source into it, filling
 * the fifth byte with 255 when the group has four channels or fewer. Every later call blends four
 * channels over the buffer. The blend uses an alpha taken from the group's color mode byte, scaled
 * by a fifth source channel when one is present. setGroup must be called before the first process
 * call, because both paths read the group.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorMath;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Composites four-channel layer pixels with their opacity into a buffer of five bytes per pixel.
 */
public class PixelCompositor implements RawPixelProcessor {

    private static final int BYTES_PER_PIXEL = 5;

    private ChannelBuffer[] layers;
    private PsdLayer group;
    /**
     * Bytes per buffer row; a bounds width of 100 gives 500.
     */
    private final int stride;
    private byte[] buffer;
    private final Rectangle2 bounds = new Rectangle2();

    public PixelCompositor(Rectangle2 bounds) {
        bounds.CloneTo(this.bounds);
        this.stride = bounds.getWidth() * BYTES_PER_PIXEL;
    }

    public ChannelBuffer[] getLayers() {
        return layers;
    }

    public void setLayers(ChannelBuffer[] value) {
        layers = value;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public PsdLayer getGroup() {
        return group;
    }

    public void setGroup(PsdLayer value) {
        group = value;
    }

    @Override
    public void process(Rectangle2 rectangle, byte[] sBuffer, Point2 sPoint, Point2 dPoint) {
        int channels;
        int sourceIndex;
        byte[] target;
        int alphaK, opaciteM;
        int Y, M, C, K;

        int top = rectangle.getTop();
        int bottom = rectangle.getBottom();
        int left = rectangle.getX();

        // The first call only seeds the buffer; blending starts with the second call.
        if (buffer == null) {
            buffer = new byte[(stride * bounds.getHeight())];

            channels = group.getChannelCount();
            // The start offset counts in rectangle widths, not in the stride: sPoint (2, 1) with
            // width 10 starts at (1*10+2)*5 = 60.
            int destination = (((sPoint.getY() * rectangle.getWidth()) + sPoint.getX()) * BYTES_PER_PIXEL);
            // The loop stops at whichever array ends first; the source advances by the channel
            // count while the target always advances by five.
            for (int i = destination, j = 0; i < buffer.length && j < sBuffer.length; i += BYTES_PER_PIXEL, j += channels) {
                buffer[i] = sBuffer[j];
                buffer[i + 1] = sBuffer[j + 1];
                buffer[i + 2] = sBuffer[j + 2];
                buffer[i + 3] = sBuffer[j + 3];
                buffer[i + 4] = ((channels > 4)) ? sBuffer[j + 4] : (byte) 255;
            }

            return;
        }

        sourceIndex = 0;
        target = buffer;

        // Converts the pixel column to a byte offset within a row.
        left *= BYTES_PER_PIXEL;
        opaciteM = group.getColorMode() & 0xFF;
        channels = group.getChannelCount() & 0xFFFF;

        int width = rectangle.getWidth();
        for (int y = top; y < bottom; y++) {
            // Rows are addressed by the rectangle's own top and bottom, so its coordinates are
            // treated as buffer coordinates.
            int index = (stride * y) + left;
            for (int x = 0; x < width; x++) {
                Y = sBuffer[sourceIndex++];
                M = sBuffer[sourceIndex++];
                C = sBuffer[sourceIndex++];
                K = sBuffer[sourceIndex++];
                // The byte cast makes it signed, for example 200 becomes -56; the later & 0xFF
                // restores 200.
                alphaK = (byte) opaciteM;
                if (channels > 4) {
                    // With a fifth channel, its value is scaled by the group opacity to give the
                    // per-pixel alpha.
                    alphaK = (byte) ColorMath.multiplyByAlpha((sBuffer[sourceIndex++] & 0xFF), opaciteM);
                }

                byte d = target[index];
                byte d1 = target[index + 1];
                byte d2 = target[index + 2];
                byte d3 = target[index + 3];

                // 255 copies the source and 0 keeps the target; otherwise each channel is mixed,
                // for example source 200, target 100 and alpha 128 give 25600/255 + 12700/255 =
                // 100 + 49 = 149.
                switch ((byte) alphaK) {
                    case (byte) 255:
                        target[index] = (byte) Y;
                        target[index + 1] = (byte) M;
                        target[index + 2] = (byte) C;
                        target[index + 3] = (byte) K;
                        break;
                    case 0:
                        target[index] = d;
                        target[index + 1] = d1;
                        target[index + 2] = d2;
                        target[index + 3] = d3;
                        break;
                    default:
                        target[index] = (byte) ((Y & 0xFF) * (alphaK & 0xFF) / 255 + (d & 0xFF) * (255 - (alphaK & 0xFF)) / 255);
                        target[index + 1] = (byte) ((M & 0xFF) * (alphaK & 0xFF) / 255 + (d1 & 0xFF) * (255 - (alphaK & 0xFF)) / 255);
                        target[index + 2] = (byte) ((C & 0xFF) * (alphaK & 0xFF) / 255 + (d2 & 0xFF) * (255 - (alphaK & 0xFF)) / 255);
                        target[index + 3] = (byte) ((K & 0xFF) * (alphaK & 0xFF) / 255 + (d3 & 0xFF) * (255 - (alphaK & 0xFF)) / 255);
                        break;
                }

                // Steps over the fifth byte, which blending never changes.
                index += BYTES_PER_PIXEL;
            }
        }
    }

    @Override
    public void process(Rectangle2 rectangle, byte[] buffer, Point2 sPoint, Point2 dPoint, ImageLoadOptions options) {
        // Delegates to the four-argument overload and does not consult the options.
        process(rectangle, buffer, sPoint, dPoint);
    }
}
