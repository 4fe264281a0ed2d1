/*
 * Detects edges in a grayscale ByteBitmap using the Canny steps. EdgeDetector supplies gradient
 * orientation and magnitude, and the orientations are snapped to four angles. Each interior pixel
 * is kept only if it is a local maximum along its snapped direction, and kept pixels are scaled to
 * 0–255 by the largest magnitude. A hysteresis pass then drops weak pixels, comparing low and high
 * as unsigned bytes against the scaled values.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.filter2.EdgeDetector;
import com.aspose.python.barcode.internal.tuples.Pair;

public class CannyEdgeDetector {
    /**
     * Only pixels with x in 1..width-2 and y in 1..height-2 are written, so border rows and
     * columns keep whatever the new bitmap starts with.
     */
    public static ByteBitmap detectEdges(ByteBitmap source, byte low, byte high) {
        ByteBitmap edges = new ByteBitmap(source.width, source.height);
        Pair gradient = EdgeDetector.computeGradientPair(source);
        ByteBitmap orientation = (ByteBitmap) gradient.first;
        RasterBitmap orientationImage = new RasterBitmap(orientation.width, orientation.height);
        FloatBitmap magnitude = (FloatBitmap) gradient.second;
        // Quantization must run before the suppression loop, whose switch only has cases for 0,
        // 45, 90 and 135; after it every orientation is one of these four.
        quantizeGradientDirections(orientation);
        float maxMagnitude = 0.0f;
        // The global maximum is the divisor that rescales surviving magnitudes into the byte
        // range.
        for (int i = 0; i < magnitude.values.length; i++) {
            maxMagnitude = MathHelper.max(magnitude.values[i], maxMagnitude);
        }
        // Non-maximum suppression along the quantized gradient direction
        for (int y = 1; y < source.height - 1; y++) {
            for (int x = 1; x < source.width - 1; x++) {
                float gradient1 = 1.0f;
                float gradient2 = 1.0f;
                switch (orientation.getValue(x, y) & 255) {
                    case 0:
                        gradient1 = magnitude.getValue(x - 1, y);
                        gradient2 = magnitude.getValue(x + 1, y);
                        break;
                    case 45:
                        gradient1 = magnitude.getValue(x + 1, y + 1);
                        gradient2 = magnitude.getValue(x - 1, y - 1);
                        break;
                    case 90:
                        gradient1 = magnitude.getValue(x, y + 1);
                        gradient2 = magnitude.getValue(x, y - 1);
                        break;
                    case 135:
                        gradient1 = magnitude.getValue(x - 1, y + 1);
                        gradient2 = magnitude.getValue(x + 1, y - 1);
                        break;
                }
                // A pixel smaller than either neighbour along its direction is suppressed; a pixel
                // equal to its neighbours is kept.
                if (magnitude.getValue(x, y) < gradient1 || magnitude.getValue(x, y) < gradient2) {
                    edges.setValue(x, y, (byte) 0);
                } else {
                    // Example: magnitude 50 with a maximum of 200 gives 50/200*255 = 63.75, which
                    // the cast truncates to 63.
                    edges.setValue(x, y, (byte) ((magnitude.getValue(x, y) / maxMagnitude) * 255.0f));
                }
            }
        }
        // Hysteresis: weak pixels survive only next to a strong one
        for (int y2 = 1; y2 < source.height - 1; y2++) {
            for (int x2 = 1; x2 < source.width - 1; x2++) {
                // Example with low 40 and high 100: a pixel at 120 stays, 30 becomes 0, and 70
                // stays only if one of its eight neighbours is at least 100. Because this pass
                // rewrites edges in place, neighbours above and to the left are read after their
                // own update.
                if ((edges.getValue(x2, y2) & 255) < (high & 255)) {
                    if ((edges.getValue(x2, y2) & 255) < (low & 255)) {
                        edges.setValue(x2, y2, (byte) 0);
                    } else if ((edges.getValue(x2 - 1, y2) & 255) < (high & 255) && (edges.getValue(x2 + 1, y2) & 255) < (high & 255) && (edges.getValue(x2 - 1, y2 - 1) & 255) < (high & 255) && (edges.getValue(x2, y2 - 1) & 255) < (high & 255) && (edges.getValue(x2 + 1, y2 - 1) & 255) < (high & 255) && (edges.getValue(x2 - 1, y2 + 1) & 255) < (high & 255) && (edges.getValue(x2, y2 + 1) & 255) < (high & 255) && (edges.getValue(x2 + 1, y2 + 1) & 255) < (high & 255)) {
                        edges.setValue(x2, y2, (byte) 0);
                    }
                }
            }
        }
        return edges;
    }

    /**
     * Snaps each orientation byte in place, read as unsigned: below 22.5 becomes 0, below 67.5
     * becomes 45, below 112.5 becomes 90, below 157.5 becomes 135, and anything from 158 to 255
     * becomes 0.
     */
    public static void quantizeGradientDirections(ByteBitmap t1orientationImage) {
        for (int i = 0; i < t1orientationImage.data.length; i++) {
            byte orientationValue = t1orientationImage.data[i];
            int quantNbr = 0;
            if ((orientationValue & 255) < 22.5d) {
                quantNbr = 0;
            } else if ((orientationValue & 255) < 67.5d) {
                quantNbr = 45;
            } else if ((orientationValue & 255) < 112.5d) {
                quantNbr = 90;
            } else if ((orientationValue & 255) < 157.5d) {
                quantNbr = 135;
            }
            t1orientationImage.data[i] = (byte) quantNbr;
        }
    }
}
