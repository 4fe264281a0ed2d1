/*
 * Converts between pixel-interleaved bytes and per-component planes. splitComponents copies each
 * component of a rectangle into one scratch plane, pads it right and down to multiples of the
 * largest sampling factors, and can reduce sample precision. It then calls downsampleComponent,
 * which returns a new array, so the scratch plane can be reused for the next component.
 * resampleComponents expands stored planes back to the rectangle size by repeating samples.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;

/// <summary>
/// Splits and resamples image components.
/// </summary>
public class ComponentResampler {
    /// <summary>
    /// Splits image into components.
    /// </summary>
    /// <param name="data"> A image data. </param>
    /// <param name="offset"> Data offset. </param>
    /// <param name="frame"> The frame parameters. </param>
    /// <param name="rect"> Image region. </param>
    public static byte[][] splitComponents(byte[] data, int offset, FrameParameters frame, IntRect rect) {
        int n = frame.getComponentCount();

        // For width 5 and a largest horizontal factor of 2, w is 6.
        int w = IntMath.roundUpToMultiple(rect.getWidth(), frame.getMaxSampleA() & 0xFF);
        int h = IntMath.roundUpToMultiple(rect.getHeight(), frame.getMaxSampleB() & 0xFF);

        byte[] plane = new byte[w * h];
        byte[][] planes = new byte[n][];
        // The source has n bytes per pixel and rows of getScaleX() pixels, so this is the index of
        // the rectangle's top-left pixel.
        int k1 = offset + ((rect.getTop() * frame.getScaleX()) + rect.getLeft()) * n;
        // Bytes from a row's last rectangle pixel to the next row's first. With scaleX 10, width 4
        // and n 3, the inner loop advances 12 and this adds 18, making one 30-byte row.
        int k2 = (frame.getScaleX() - rect.getWidth()) * n;
        for (int c = 0; c < n; ++c) {
            int k = k1 + c;

            // Copy to component array and add right border.
            int i = 0;
            for (int y2 = 0; y2 < rect.getHeight(); ++y2) {
                for (int x2 = 0; x2 < rect.getWidth(); ++x2) {
                    plane[i++] = data[k];
                    k += n; // next pixel
                }

                // Right padding repeats the last copied pixel; a zero-width rectangle would read
                // index -1 and throw.
                byte px = plane[i - 1];
                for (int x2 = rect.getWidth(); x2 < w; ++x2) {
                    plane[i++] = px;
                }

                k += k2;
            }

            // Add bottom border.
            i = (rect.getHeight() - 1) * w;
            // Every padded row below is a copy of the last real row.
            int next = i + w;
            for (int y2 = rect.getHeight(); y2 < h; ++y2) {
                System.arraycopy(plane, i, plane, next, w);
                next += w;
            }

            // Apply tolerance.
            if (frame.getTolerance() < 8) {
                // Below 8 bits, the reset interval picks the reduction; any value other than 0 or
                // 1 throws.
                switch (frame.getResetInterval()) {
                    case 0: {
                        // Right shift pixels.
                        int shift = (8 - frame.getTolerance());
                        for (int i2 = 0; i2 < plane.length; ++i2) {
                            // Tolerance 6 gives shift 2, so 200 becomes 50.
                            plane[i2] = ((byte)((plane[i2] & 0xFF) >> shift));
                        }

                        break;
                    }
                    case 1: {
                        // Cut off left bits.
                        int mask = (1 << frame.getTolerance()) - 1;
                        for (int i2 = 0; i2 < plane.length; ++i2) {
                            // Tolerance 6 gives mask 63, so 200 becomes 8.
                            plane[i2] &= (byte)mask;
                        }

                        break;
                    }
                    default: {
                        throw new ArgumentOutOfRangeException();
                    }

                }

            }

            planes[c] = downsampleComponent(plane, w, h, c, frame);
        }

        return planes;
    }

    /// <summary>
    /// Resamples (or downsamples) component to image resolution (width x height).
    /// </summary>
    public static byte[][] resampleComponents(byte[][] data, FrameParameters frame, IntRect rect) {
        byte[][] dst = new byte[frame.getComponentCount()][];

        for (int c = 0; c < frame.getComponentCount(); ++c) {
            byte[] plane = new byte[rect.getWidth() * rect.getHeight()];

            // Rescale height and width (re-sampling).
            int hScale = (frame.getMaxSampleA() & 0xFF) / (frame.getRowA()[c] & 0xFF);
            // Integer ratios of the largest factor to this component's factor; a zero factor
            // throws ArithmeticException.
            int vScale = (frame.getMaxSampleB() & 0xFF) / (frame.getRowB()[c] & 0xFF);

            int stride = IntMath.roundUpToMultiple(rect.getWidth() * (frame.getRowA()[c] & 0xFF),
                    frame.getMaxSampleA() & 0xFF);
            for (int y = 0; y < rect.getHeight(); ++y) {
                int k = y * rect.getWidth();

                // Nearest-sample lookup: with vScale 2, output rows 0 and 1 both read stored row
                // 0, and columns map through x / hScale.
                int j = (y / vScale) * stride;
                for (int x = 0; x < rect.getWidth(); ++x) {
                    plane[k + x] = data[c][j + (x / hScale)];
                }
            }

            dst[c] = plane;
        }

        return dst;
    }

    /// <summary>
    /// Downsamples specified component data.
    /// </summary>
    /// <param name="w"> Width. </param>
    /// <param name="h"> Height. </param>
    private static byte[] downsampleComponent(byte[] data, int w, int h, int component,
                                              FrameParameters frame) {
        byte[] result;
        // Factors at the maximum mean full resolution, so the padded plane is copied unchanged.
        if (frame.getRowA()[component] == frame.getMaxSampleA() &&
                frame.getRowB()[component] == frame.getMaxSampleB()) {
            result = new byte[data.length];

            // No need to downsample.
            System.arraycopy(data, 0, result, 0, data.length);
        } else {
            // The padded size is scaled by factor over maximum, so 6 by 4 with factors 1 of 2
            // gives 3 by 2.
            result = new byte[((w * (frame.getRowA()[component] & 0xFF)) /
                    (frame.getMaxSampleA() &
                    0xFF)) * ((h * (frame.getRowB()[component] & 0xFF)) / (frame.getMaxSampleB() & 0xFF))];

            int hScale = (frame.getMaxSampleA() & 0xFF) / (frame.getRowA()[component] & 0xFF);
            int vScale = (frame.getMaxSampleB() & 0xFF) / (frame.getRowB()[component] & 0xFF);
            int denom = hScale * vScale;

            // Downsampling to component resolution or copy samples.
            int dp = 0;
            // Loop bounds come from the frame's per-component index arrays, not from w and h.
            for (int y = 0; y < frame.getIndexB()[component]; ++y) {
                int k = ((y * vScale) * w);
                for (int x = 0; x < frame.getIndexA()[component]; ++x) {
                    int sum = 0;
                    int kjl = k + (x * hScale);

                    // Find blocks average.
                    for (int j = 0; j < vScale; ++j) {
                        for (int i = 0; i < hScale; ++i) {
                            sum += (data[kjl + i] & 0xFF);
                        }

                        kjl += w;
                    }

                    // The integer average truncates: a 2 by 2 block of 10, 20, 30 and 41 sums to
                    // 101 and stores 25.
                    int val = sum / denom;
                    result[dp++] = ((byte)val);
                }
            }
        }

        return result;
    }
}
