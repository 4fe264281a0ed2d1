package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.util.Arrays;

/**
 * Represents blend factors and their positions.
 */
@MarkerAnnotation
public final class ColorBlend {
    /**
     * The two arrays are independent. Nothing here checks that their lengths match.
     */
    private float[] factors;
    private float[] positions;

    /**
     * Initializes a new instance of the {@link ColorBlend} class.
     */
    public ColorBlend() {
        factors = new float[1];
        positions = new float[1];
    }

    /**
     * Initializes a new instance of the {@link ColorBlend} class
     * with the specified number of points.
     */
    public ColorBlend(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count");
        }

        factors = new float[count];
        positions = new float[count];
    }

    /**
     * Gets or sets the blend factors.
     */
    public float[] getFactors() {
        return factors;
    }

    /**
     * Sets the blend factors.
     */
    public void setFactors(float[] value) {
        if (value == null)
            throw new ArgumentNullException("value");
        factors = value;
    }

    /**
     * Gets or sets the blend positions.
     */
    public float[] getPositions() {
        return positions;
    }

    /**
     * Sets the blend positions.
     */
    public void setPositions(float[] value) {
        if (value == null)
            throw new ArgumentNullException("value");
        positions = value;
    }

    /**
     * Compares the array contents, not the references. hashCode uses the same contents so the two
     * stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ColorBlend)) {
            return false;
        }

        ColorBlend c = (ColorBlend) obj;

        return Arrays.equals(c.factors, factors) && Arrays.equals(c.positions, positions);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(factors) ^ Arrays.hashCode(positions);
    }
}
