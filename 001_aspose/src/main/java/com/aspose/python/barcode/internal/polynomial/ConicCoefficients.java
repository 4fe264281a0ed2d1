package com.aspose.python.barcode.internal.polynomial;

/**
 * The offset of a stroke drawn with a sheared or rotated pen transform: the pen's half width
 * times the transform (m00 m10 / m01 m11 as the offset builders read them: x' = m00 x + m10 y,
 * y' = m01 x + m11 y), applied to the unit left normal of a direction.
 */
public final class ConicCoefficients
{
    private final float halfWidth;
    private final float m00;
    private final float m10;
    private final float m01;
    private final float m11;

    private ConicCoefficients(float halfWidth, float m00, float m10, float m01, float m11)
    {
        this.halfWidth = halfWidth;
        this.m00 = m00;
        this.m10 = m10;
        this.m01 = m01;
        this.m11 = m11;
    }

    public static ConicCoefficients create(float halfWidth, float m00, float m10, float m01, float m11)
    {
        return new ConicCoefficients(halfWidth, m00, m10, m01, m11);
    }

    /**
     * The offset vector {x, y} for the direction (dx, dy), which must not be zero: the normal
     * (dy, -dx) / |d| scaled by the half width and mapped through the transform, as the
     * axis-aligned ScaleShearOffset does with its diagonal.
     */
    public float[] evaluate(float dx, float dy)
    {
        float length = (float)Math.sqrt(dx * dx + dy * dy);
        float nx = dy * halfWidth / length;
        float ny = -dx * halfWidth / length;
        return new float[] { m00 * nx + m10 * ny, m01 * nx + m11 * ny };
    }
}
