/*
 * Keeps a six-entry affine matrix, read as [sx, shy, shx, sy, tx, ty]. Each time the matrix is
 * set, the class recomputes rotation, scale, shear and translation, a normalized copy of the
 * linear part, an identity flag and the determinant. decompose does the work. It must call
 * normalize before computeNotIdentity, because that method reads the normalized array.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.psd.MatrixUtil;

public class TransformMatrix {    
    /**
     * A normalized entry within this absolute difference of its identity value counts as equal,
     * and normalize snaps entries this close to 1 to exactly 1.
     */
    public static final double TOLERANCE = 0.0001;
    
    private double[] matrix;
    private boolean notIdentity;
    private double rotation;
    private PointF scale = new PointF();
    private PointF shear = new PointF();
    private PointF translation = new PointF();
    private double [] normalizedMatrix;
    private double determinant;
    
    /**
     * Starts as the identity [1, 0, 0, 1, 0, 0] and is decomposed at once, so the derived fields
     * are valid before any setMatrix call.
     */
    public TransformMatrix() {
        matrix = new double[6];
        matrix[0] = 1;
        matrix[3] = 1;
        decompose();
    }
    
    public final double[] getMatrix() {
        return matrix;
    }
    
    /**
     * Only the length is checked, and a null array fails at value.length. The array is kept by
     * reference, so changing it afterwards does not update the derived values until setMatrix runs
     * again.
     */
    public final void setMatrix(double[] value) {
        if (value.length != 6) {
            throw new ArgumentRangeException("The length of transform matrix must be 6");
        }
        this.matrix = value;
        decompose();
    }

    public final boolean isNotIdentity() {
        return notIdentity;
    }
    
    private void setNotIdentity(boolean value) {
        this.notIdentity = value;
    }
    
    public final double getRotation() {
        return rotation;
    }
    
    private void setRotation(double value) {
        this.rotation = value;
    }
    
    public final PointF getScale() {
        return scale.Clone();
    }
    
    private void setScale(PointF value) {
        this.scale = value.Clone();
    }
    
    public final PointF getShear() {
        return shear.Clone();
    }
    
    private void setShear(PointF value) {
        this.shear = value.Clone();
    }
    
    public final PointF getTranslation() {
        return translation.Clone();
    }
    
    private void setTranslation(PointF value) {
        this.translation = value.Clone();
    }
    
    public final double[] getNormalizedMatrix() {
        return normalizedMatrix;
    }
    
    private void setNormalizedMatrix(double[] value) {
        this.normalizedMatrix = value;
    }

    public final double getDeterminant() {
        return determinant;
    }

    private void setDeterminant(double value) {
        this.determinant = value;
    }

    private void decompose() {
        double sx = matrix[0];
        double shy = matrix[1];
        double shx = matrix[2];
        double sy = matrix[3];
        double tx = matrix[4];
        double ty = matrix[5];
        
        double det = sx * sy - shy * shx;
        
        PointF translation = new PointF((float)tx, (float)ty);
        double rotation = 0;
        PointF scale = new PointF();
        PointF shear = new PointF();
        // When the first column is non-zero, its length gives scale X, and rotation is acos of sx
        // over that length, signed by shy. For [2, 0, 0, 3, 5, 7], det is 6 and the length is 2.
        // Rotation is 0, scale is (2, 3), shear X is asin(0) = 0 and translation is (5, 7).
        if (sx != 0.0 || shy != 0.0) {
            double norm_sx_sy = MathUtils.sqrt(sx * sx + shy * shy);
            rotation = (shy > 0.0) ? MathUtils.acos(sx / norm_sx_sy) : -MathUtils.acos(sx / norm_sx_sy);
            scale.setX((float)norm_sx_sy);
            scale.setY((float)(det / norm_sx_sy));
            shear.setX((float)MathUtils.asin((sx * shx + shy * sy) / (norm_sx_sy * norm_sx_sy)));
            shear.setY(0);
        } else if ((shx != 0) || (sy != 0)) {
            double norm_shx_sy = MathUtils.sqrt(shx * shx + sy * sy);
            rotation = 1.5707963267948966 - ((sy > 0.0) ? MathUtils.acos(-shx / norm_shx_sy) : -MathUtils.acos(shx / norm_shx_sy));
            scale.setX((float)(det / norm_shx_sy));
            scale.setY((float)norm_shx_sy);
            shear.setX(0);
            shear.setY((float)MathUtils.asin((sx * shx + shy * sy) / (norm_shx_sy * norm_shx_sy)));
        }
        setRotation(rotation);
        setTranslation(translation.Clone());
        setScale(scale.Clone());
        setShear(shear.Clone());
        normalize();
        computeNotIdentity();
        computeDeterminant();
    }

    private void computeDeterminant() {
        setDeterminant(MatrixUtil.determinant(matrix));
    }
    
    private void computeNotIdentity() {
        double[] matrix = getNormalizedMatrix();
        // Only the four normalized linear entries are tested; translation plays no part in the
        // flag.
        setNotIdentity(!(MathUtils.abs(matrix[0] - 1) < TOLERANCE) || !(MathUtils.abs(matrix[1] - 0) < TOLERANCE) || !(MathUtils.abs(matrix[2] - 0) < TOLERANCE) || !(MathUtils.abs(matrix[3] - 1) < TOLERANCE));
    }
    
    private void normalize() {
        double[] newMatrix = new double[6];
        // The determinant comes from MatrixUtil as a float and divides each linear entry, so a
        // zero determinant leaves Infinity or NaN in them. Entries within TOLERANCE of 1 become
        // exactly 1, and the translation is copied unchanged.
        float det = MatrixUtil.determinant(matrix);
        for (int i = 0; i < 4; i++) {
            newMatrix[i] = matrix[i] / det;
            if(MathUtils.abs(newMatrix[i] - 1) < TOLERANCE) {
                					newMatrix[i] = 1;
            }
        }
        newMatrix[4] = matrix[4];
        newMatrix[5] = matrix[5];
        setNormalizedMatrix(newMatrix);
    }
}
