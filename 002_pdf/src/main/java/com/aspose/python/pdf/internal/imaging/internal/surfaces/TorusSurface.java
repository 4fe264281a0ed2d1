/*
 * Holds a torus surface: a location, a center point, an axis point, major and minor radii, an
 * optional transform and an orientation matrix. load fills these from the float list after the
 * base class has read its part, then derives the orientation from the center alone. The
 * orientation is built against a fixed reference normal of (0, 0, 1). The axis does not take part
 * in it. equals adds the center, the axis and both radii to the base comparison, while hashCode
 * stays with the base hash.
 */
package com.aspose.python.pdf.internal.imaging.internal.surfaces;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Transform;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtil;
import com.aspose.python.pdf.internal.imaging.internal.math3d.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.math3d.Matrix3;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.acis.FloatList;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;

/// <summary>
/// Represents a torus surface object.
/// </summary>
public class TorusSurface extends SurfaceBase {
    private Matrix2 center;
    private Matrix2 axis;

    public final Transform getTransform() {
        return this.transform;
    }

    private Transform transform;

    public final void setTransform(Transform value) {
        this.transform = value;
    }

    public final Matrix2 getCenter() {
        return this.center;
    }

    public final void setCenter(Matrix2 value) {
        this.center = value;
    }

    public final Matrix2 getAxis() {
        return this.axis;
    }

    public final void setAxis(Matrix2 value) {
        this.axis = value;
    }

    private float majorRadius, minorRadius;

    public final float getMajorRadius() {
        return this.majorRadius;
    }

    public final void setMajorRadius(float value) {
        this.majorRadius = value;
    }

    public final float getMinorRadius() {
        return this.minorRadius;
    }

    public final void setMinorRadius(float value) {
        this.minorRadius = value;
    }

    public final Matrix3 getOrientation() {
        return this.orientation;
    }

    public final void setOrientation(Matrix3 value) {
        this.orientation = value;
    }

    private Matrix3 orientation;

    /// <summary>
    /// Gets the name of the type.
    /// </summary>
    @Override
    public String getTypeName() {
        return "torus-surface";
    }


    /// <summary>
    /// Loads the surface from parsed data and computes its orientation.
    /// </summary>
    @Override
    public void load(String group, ByteBuffer2 buffer, FloatList group12, ObjectList<String> sat) {
        // The base load runs first, and setLocation is called afterwards, so the location set here
        // is the one that remains.
        super.load(group, buffer, group12, sat);
        // The float list layout is: indices 0 to 2 hold the location, 3 to 5 the center, 6 and 7
        // the major and minor radii, and 8 to 10 the axis. Every point gets a fourth component of
        // 1.0.
        this.setLocation(new Matrix2(group12.get(0), group12.get(1), group12.get(2), 1.0));
        this.majorRadius = group12.get(6);
        this.minorRadius = group12.get(7);
        var center = new Matrix2(group12.get(3), group12.get(4), group12.get(5), 1.0);
        var axis = new Matrix2(group12.get(8), group12.get(9), group12.get(10), 1.0);
        this.center = center;
        this.axis = axis;
        // This must come after the center is assigned, because computeOrientation reads
        // this.center.
        computeOrientation();
    }

    /**
     * If a guard below fails, the orientation stays a default-constructed Matrix3.
     */
    private void computeOrientation() {
        var result = new Matrix3();
        // components of the reference normal (0, 0, 1)
        float normalX = 0.0f;
        float normalY = 0.0f;
        float normalZ = 1.0f;
        Matrix2 Center = center;
        {
            double x = Center.getX();
            double y = Center.getY();
            // With the fixed normal, p is 1 and alpha is 0. So beta is asin(y), p1 is 0 and p2
            // equals y.
            float p = (float) MathUtils.sqrt(normalY * normalY + normalZ * normalZ);
            // If |y| exceeds p, asin(y / p) would have no real angle, so the default matrix is
            // kept.
            if (MathUtils.abs(y) <= p && MathUtils.abs(p) > 0.0001f) {
                float alpha = (float) (MathUtils.sign(normalZ) * MathUtils.asin(normalY / p));
                float beta = (float) (MathUtils.asin(y / p) - alpha);
                float p1 = normalX;
                float p2 = (float) (normalY * MathUtils.cos(beta) + normalZ * MathUtils.sin(beta));
                float alpha0 = (float) MathUtils.asin(p1 / MathUtils.sqrt(p1 * p1 + p2 * p2));
                // For example, center (0.5, 1, 2) gives beta = asin(1) = 90° and beta0 = asin(0.5
                // / 1) = 30°. The result is rotationX(-30°) times rotationZ(90°).
                float beta0 = (float) MathUtils.asin(x / MathUtils.sqrt(p1 * p1 + p2 * p2)) - alpha0;
                // A center below the XY plane mirrors both angles. In the example, z = -2 gives
                // rotationX(30°) times rotationZ(-90°).
                if (Center.getZ() < 0) {
                    beta *= -1;
                    beta0 *= -1;
                }

                float angle = (float) GeometryUtil.toDegrees(beta);
                // This check keeps the default matrix when the second angle comes out as NaN.
                if (!Float.isNaN(beta0))
                    result = Matrix3.multiply(Matrix3.rotationX(-(float) GeometryUtil.toDegrees(beta0)), Matrix3.rotationZ(angle));
            }
        }

        this.orientation = result;
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj))
            return false;
        // A null from the cast makes equals return false.
        TorusSurface other = TypeChecks.cast(obj, TorusSurface.class);
        if (other == null)
            return false;
        // Transform and orientation are not compared.
        return (Matrix2.areEqual(this.center, other.center)) && (Matrix2.areEqual(this.axis, other.axis)) && this.majorRadius == other.majorRadius && this.minorRadius == other.minorRadius;
    }

    @Override
    public int hashCode() {
        // The hash ignores the torus fields, so two surfaces that differ only in those fields
        // share a hash code. This still agrees with equals, because equals requires the base
        // comparison to pass.
        return super.hashCode();
    }
}
