package com.aspose.python.barcode.internal.drawing;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;

/**
 * Represents transformation for SVG elements, allows to handle translate, rotation and scaling.
 *
 */
public class SvgTransform
{
	/**
	 * type holds a TransformKind value. For scale and translate, x and y are the factors; for
	 * rotate, they are the center.
	 */
	private final int type;
    private final float angle;
    private final float x;
    private final float y;

    private SvgTransform(int type, float angle, float x, float y)
    {
        this.type = type;
        this.angle = angle;
        this.x = x;
        this.y = y;
    }

    /**
     * Gets an identity transform (doesn't alter coordinate system).
     *
     * @return The initialized SvgTransform instance.
     */
    public static SvgTransform identity()
    {
        return new SvgTransform(TransformKind.IDENTITY, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Gets a rotation transform.
     *
     * @param angle The rotation angle.
     * @param x the x coordinate of rotation center.
     * @param y the y coordinate of rotation center.
     *
     * @return The initialized SvgTransform instance.
     */
    public static SvgTransform rotation(float angle, float x, float y)
    {
        // Java's % keeps the sign of the dividend, so -90 first stays -90 and is then lifted to
        // 270; 450 becomes 90.
        angle = angle % 360.0f;

        if (angle < 0.0f) {
            angle += 360.0f;
        }

        // Full turns such as 360 or -720 reduce to 0 and return identity.
        if (angle == 0.0f) {
            return identity();
        }

        return new SvgTransform(TransformKind.ROTATE, angle, x, y);
    }

    /**
     * Gets a scale transform.
     *
     * @param x the horizontal scale multiplier.
     * @param y the vertical scale multiplier.
     * @return The initialized SvgTransform instance.
     */
    public static SvgTransform scale2(float x, float y) {

        // Uses exact float comparison; only exactly 1.0 on both axes counts as identity.
        if (x == 1.0f && y == 1.0f)
            return identity();

        return new SvgTransform(TransformKind.SCALE, 0.0f, x, y);
    }

    /**
     * Gets a translation transform.
     *
     * @param x the horizontal offset factor.
     * @param y the vertical offset factor.
     * @return The initialized SvgTransform instance.
     */
    public static SvgTransform translation(float x, float y) {

        // Uses exact float comparison; only a zero offset on both axes counts as identity.
        if (x == 0.0f && y == 0.0f) {
            return identity();
        }

        return new SvgTransform(TransformKind.TRANSLATE, 0.0f, x, y);
    }

	/**
     * Transforms to SVG attribute string.
     *
     * @return the transform attribute value, or null for an unknown kind
     */
    public String toSvgString() {
        // Callers must check isIdentity first, because an identity transform has no SVG text here
        // and throws.
        if (this.isIdentity()) {
            throw new InvalidOperationException("Can't create SVG text. Tranform is identity");
        }

        switch (type) {
            case TransformKind.TRANSLATE:
                return StringHelper.format("translate({0}, {1})",
                    new Object[]{SvgNumbers.formatDouble(x), SvgNumbers.formatDouble(y)});
            case TransformKind.ROTATE:
                if (y == 0.0f) {
                    // A center at the origin is written as plain rotate(angle).
                    if (x == 0.0f) {
                        return StringHelper.format("rotate({0})", new Object[]{SvgNumbers.formatDouble(angle)});
                    }
                    return StringHelper.format("rotate({0}, {1}, {2})", new Object[]{
                        SvgNumbers.formatDouble(angle),
                        SvgNumbers.formatDouble(x),
                        SvgNumbers.formatDouble(y)});
                }
                return StringHelper.format("rotate({0}, {1}, {2})", new Object[]{
                    SvgNumbers.formatDouble(angle),
                    SvgNumbers.formatDouble(x),
                    SvgNumbers.formatDouble(y)});
            case TransformKind.SCALE:
                return StringHelper.format("scale({0}, {1})", new Object[]{SvgNumbers.formatDouble(x), SvgNumbers.formatDouble(y)});
            default:
                // Not reached through the factories, because the private constructor is only
                // called with the four kinds.
                return null;
        }
    }

    /**
     * Checks if transformation is identity.
     *
     * @return True if it is identity, otherwise False.
     */
    public boolean isIdentity() {
        // Also true for any non-scale kind whose angle, x and y are all zero; scale2(0, 0)
        // is not identity and is written as a scale.
        return type == TransformKind.IDENTITY ||
                (type != TransformKind.SCALE && angle == 0.0f && x == 0.0f && y == 0.0f);
    }

    /**
     * Int constants registered with EnumBase under display names that map to the same values.
     */
    private static final class TransformKind extends EnumBase
    {
        /**
         * Identity transform.
         */
        public static final int IDENTITY = 0;
        /**
         * Translate transform kind.
         */
        public static final int TRANSLATE = 1;
        /**
         * Rotate transform kind.
         */
        public static final int ROTATE = 2;
        /**
         * Scale transform kind.
         */
        public static final int SCALE = 3;
        static {
            EnumBase.register(new EnumBase.PlainInfo(TransformKind.class, Integer.class) {
                {
                    addValue("Identity", 0L);
                    addValue("Translate", 1L);
                    addValue("Rotate", 2L);
                    addValue("Scale", 3L);
                }
            });
        }
    }

}
