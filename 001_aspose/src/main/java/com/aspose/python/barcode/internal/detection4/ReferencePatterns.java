/*
 * Holds fixed reference data as public static fields: two 18-point patterns, an 18-entry flag
 * array and a bounding quad. Both patterns are six groups of three points spread around the
 * origin, with each group the negation of the one three places before it, and the second pattern
 * repeats the first's layout about 1.18 times larger.
 */
package com.aspose.python.barcode.internal.detection4;

import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;

import java.util.Arrays;
import java.util.List;

public class ReferencePatterns {
    /**
     * Arrays.asList gives a fixed-size list whose elements can still be replaced, and the field
     * itself is not final. Groups k and k+3 mirror through the origin: (4.75, 0) pairs with
     * (−4.75, 0).
     */
    public static List<FloatPoint> primaryPattern = Arrays.asList(
            new FloatPoint(4.75f, 0.0f),
            new FloatPoint(5.56f, 0.0f),
            new FloatPoint(5.15f, 0.7f),

            new FloatPoint(2.38f, 4.11f),
            new FloatPoint(2.78f, 4.81f),
            new FloatPoint(1.98f, 4.81f),

            new FloatPoint(-2.38f, 4.11f),
            new FloatPoint(-2.78f, 4.81f),
            new FloatPoint(-3.18f, 4.12f),

            new FloatPoint(-4.75f, 0.0f),
            new FloatPoint(-5.56f, 0.0f),
            new FloatPoint(-5.15f, -0.7f),

            new FloatPoint(-2.38f, -4.11f),
            new FloatPoint(-2.78f, -4.81f),
            new FloatPoint(-1.98f, -4.81f),

            new FloatPoint(2.38f, -4.11f),
            new FloatPoint(2.78f, -4.81f),
            new FloatPoint(3.18f, -4.12f)
    );

    /**
     * Same order and symmetry as primaryPattern, each coordinate scaled by about 1.18, for example
     * 4.75 to 5.63 and 2.38 to 2.82.
     */
    public static List<FloatPoint> secondaryPattern = Arrays.asList(
            new FloatPoint(5.63f, 0.0f),
            new FloatPoint(6.58f, 0.0f),
            new FloatPoint(6.11f, 0.82f),

            new FloatPoint(2.82f, 4.87f),
            new FloatPoint(3.3f, 5.71f),
            new FloatPoint(2.34f, 5.71f),

            new FloatPoint(-2.82f, 4.87f),
            new FloatPoint(-3.3f, 5.71f),
            new FloatPoint(-3.78f, 4.88f),

            new FloatPoint(-5.63f, 0.0f),
            new FloatPoint(-6.58f, 0.0f),
            new FloatPoint(-6.11f, -0.82f),

            new FloatPoint(-2.82f, -4.87f),
            new FloatPoint(-3.3f, -5.71f),
            new FloatPoint(-2.34f, -5.71f),

            new FloatPoint(2.82f, -4.87f),
            new FloatPoint(3.3f, -5.71f),
            new FloatPoint(3.78f, -4.88f)
    );

    /**
     * One entry per pattern point in the same groups of three; each is 0 or −1, the fifth group
     * all 0 and the sixth all −1.
     */
    public static final byte[] sequenceFlags = new byte[]{

            0,
            -1,
            0,

            0,
            0,
            -1,

            -1,
            0,
            0,

            0,
            -1,
            0,

            0,
            0,
            0,

            -1,
            -1,
            -1,
    };

    /**
     * The corners span x from −12.23 to 13.11, so the quad is not centred in x, and y from −11.88
     * to 11.88.
     */
    public static FloatQuad bounds = new FloatQuad(new FloatPoint(-12.23f, -11.88f),
            new FloatPoint(13.11f, -11.88f),
            new FloatPoint(13.11f, 11.88f),
            new FloatPoint(-12.23f, 11.88f));
}
