/*
 * Holds four PointD corners in one fixed order: top-left, top-right, bottom-right, bottom-left.
 * Every conversion keeps that order: the eight-value array, the four-element corner array,
 * iteration and the text format. Constructors fill the corners from an array of x/y pairs, a
 * rectangle, a corner array or four points. Arithmetic methods apply one PointD operation to each
 * corner and return a new Quadrilateral built from the four results. Equality compares corner by
 * corner. Copying and cloning go through copyTo, which writes into an existing instance's corner
 * objects.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry2;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.collections.CopyableCollection;
import com.aspose.python.pdf.internal.imaging.internal.collections.ElementIterator;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

@com.aspose.python.pdf.internal.annotations.MarkerAnnotation()
public class Quadrilateral extends com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase implements CopyableCollection<com.aspose.python.pdf.internal.imaging.internal.geometry.PointD>
{
    /**
     * The corner fields are public and can be reassigned. Every method reads them directly, so
     * replacing one changes all later results.
     */
    public com.aspose.python.pdf.internal.imaging.internal.geometry.PointD topLeft = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD();
    public com.aspose.python.pdf.internal.imaging.internal.geometry.PointD topRight = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD();
    public com.aspose.python.pdf.internal.imaging.internal.geometry.PointD bottomRight = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD();
    public com.aspose.python.pdf.internal.imaging.internal.geometry.PointD bottomLeft = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD();


    /**
     * Placeholders 0 to 7 take the x and y of each corner in the fixed order, as toString fills
     * them.
     */
    public static final String FORMAT = "({0}, {1}), ({2}, {3}), ({4}, {5}), ({6}, {7})";

    /**
     * Leaves all four corners as the default PointD objects from the field initializers.
     */
    public Quadrilateral() {
    }

    /**
     * values holds x,y pairs in corner order, so values[4] and values[5] become the bottom-right
     * corner. A null array, or any length other than 8 (for example 7 or 9), throws
     * ArgumentRangeException.
     */
    public Quadrilateral(double[] values)
    {
        if (values != null && values.length == 8) {
            this.topLeft = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD(values[0], values[1]);
            this.topRight = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD(values[2], values[3]);
            this.bottomRight = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD(values[4], values[5]);
            this.bottomLeft = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD(values[6], values[7]);
        } else {
            throw new com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException("Quadrilateral matrix must be not null and have exactly eight values.");
        }
    }

    /**
     * this() adds nothing beyond the field initializers, and all four corners are then replaced.
     * Example: left 1, top 2, right 3, bottom 4 gives (1,2), (3,2), (3,4), (1,4). A null rectangle
     * fails at its first getter call.
     */
    public Quadrilateral(Rectangle2 rectangle) {
        this();
        this.topLeft = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD(rectangle.getLeft(), rectangle.getTop());
        this.topRight = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD(rectangle.getRight(), rectangle.getTop());
        this.bottomRight = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD(rectangle.getRight(), rectangle.getBottom());
        this.bottomLeft = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD(rectangle.getLeft(), rectangle.getBottom());
    }

    /**
     * corners must have exactly four entries, ordered top-left, top-right, bottom-right,
     * bottom-left. Otherwise ArgumentRangeException is thrown. A null entry fails when copyTo is
     * called on it.
     */
    public Quadrilateral(com.aspose.python.pdf.internal.imaging.internal.geometry.PointD[] corners) {
        if (corners != null && corners.length == 4) {
            corners[0].copyTo(this.topLeft);
            corners[1].copyTo(this.topRight);
            corners[2].copyTo(this.bottomRight);
            corners[3].copyTo(this.bottomLeft);
        } else {
            throw new com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException("Quadrilateral corners must be not null and have exactly four corners.");
        }
    }

    /**
     * Each argument writes itself, through copyTo, into this object's own corner field. The
     * argument objects are not stored, and a null argument fails on that call.
     */
    public Quadrilateral(com.aspose.python.pdf.internal.imaging.internal.geometry.PointD topLeft, com.aspose.python.pdf.internal.imaging.internal.geometry.PointD topRight, com.aspose.python.pdf.internal.imaging.internal.geometry.PointD bottomRight, com.aspose.python.pdf.internal.imaging.internal.geometry.PointD bottomLeft) {
        topLeft.copyTo(this.topLeft);
        topRight.copyTo(this.topRight);
        bottomRight.copyTo(this.bottomRight);
        bottomLeft.copyTo(this.bottomLeft);
    }

    /**
     * Example: the rectangle built from left 1, top 2, right 3, bottom 4 yields [1, 2, 3, 2, 3, 4,
     * 1, 4]. This is the same layout that the double[] constructor reads.
     */
    public final double[] toDoubleArray() {
        double[] result = new double[8];

        result[0] = topLeft.getX();
        result[1] = topLeft.getY();
        result[2] = topRight.getX();
        result[3] = topRight.getY();
        result[4] = bottomRight.getX();
        result[5] = bottomRight.getY();
        result[6] = bottomLeft.getX();
        result[7] = bottomLeft.getY();
        return result;
    }

    /**
     * True only when all four corners pass PointD.isValid. The check stops at the first corner
     * that fails.
     */
    public final boolean isValid() {
        return this.topLeft.isValid() && this.topRight.isValid() && this.bottomRight.isValid() && this.bottomLeft.isValid();
    }

    public final com.aspose.python.pdf.internal.imaging.internal.geometry.PointD[] toCorners() {
        // copyTo writes into corners[i], so each slot must already hold a PointD when newArray
        // returns. Replacing a slot in the returned array does not replace this object's fields.
        com.aspose.python.pdf.internal.imaging.internal.geometry.PointD[] corners = (com.aspose.python.pdf.internal.imaging.internal.geometry.PointD[]) SystemArray.getRawArray(com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray.<com.aspose.python.pdf.internal.imaging.internal.geometry.PointD>newArray(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getType(com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.class), 4));

        this.topLeft.copyTo(corners[0]);
        this.topRight.copyTo(corners[1]);
        this.bottomRight.copyTo(corners[2]);
        this.bottomLeft.copyTo(corners[3]);
        return corners;
    }

    /**
     * The PointF is first turned into a PointD from its x and y. The same offset is then added to
     * every corner.
     */
    public static Quadrilateral add(Quadrilateral quadrilateral, PointF point) {
        com.aspose.python.pdf.internal.imaging.internal.geometry.PointD value = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD(point.getX(), point.getY());

        return new Quadrilateral(
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.add(quadrilateral.topLeft, value),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.add(quadrilateral.topRight, value),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.add(quadrilateral.bottomRight, value),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.add(quadrilateral.bottomLeft, value)
        );
    }

    /**
     * Shifts every corner by the negated offset, converting the PointF to a PointD the same way as
     * add.
     */
    public static Quadrilateral subtract(Quadrilateral quadrilateral, PointF point) {
        com.aspose.python.pdf.internal.imaging.internal.geometry.PointD value = new com.aspose.python.pdf.internal.imaging.internal.geometry.PointD(point.getX(), point.getY());

        return new Quadrilateral(
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.subtract(quadrilateral.topLeft, value),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.subtract(quadrilateral.topRight, value),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.subtract(quadrilateral.bottomRight, value),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.subtract(quadrilateral.bottomLeft, value)
        );
    }

    /**
     * The comparison depends on order: the same four points listed in a rotated order do not
     * compare equal. A null argument fails on field access.
     */
    public static boolean areEqual(Quadrilateral a, Quadrilateral b) {
        return com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.areEqual(a.topLeft, b.topLeft) && com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.areEqual(a.topRight, b.topRight) && com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.areEqual(a.bottomRight, b.bottomRight) && com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.areEqual(a.bottomLeft, b.bottomLeft);
    }

    /**
     * The De Morgan negation of areEqual, so areNotEqual(a, b) always equals !areEqual(a, b).
     */
    public static boolean areNotEqual(Quadrilateral a, Quadrilateral b) {
        return !com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.areEqual(a.topLeft, b.topLeft) || !com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.areEqual(a.topRight, b.topRight) || !com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.areEqual(a.bottomRight, b.bottomRight) || !com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.areEqual(a.bottomLeft, b.bottomLeft);
    }

    /**
     * Runs the same per-corner test as areEqual. A null or non-Quadrilateral argument returns
     * false instead of throwing, and subclass instances pass the instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Quadrilateral) {
            Quadrilateral qo = (Quadrilateral) obj;

            return com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.areEqual(this.topLeft, qo.topLeft) && com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.areEqual(this.topRight, qo.topRight) && com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.areEqual(this.bottomRight, qo.bottomRight) && com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.areEqual(this.bottomLeft, qo.bottomLeft);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // XOR ignores order, so the same corners in a rotated order hash alike even though equals
        // rejects them. Two corners with equal hash codes cancel each other out.
        return this.topLeft.hashCode() ^ this.topRight.hashCode() ^ this.bottomRight.hashCode() ^ this.bottomLeft.hashCode();
    }

    /**
     * Each call builds a new four-element corner array through toCorners, so iteration follows the
     * fixed corner order.
     */
    @Override
    public final ElementIterator<com.aspose.python.pdf.internal.imaging.internal.geometry.PointD> iterator() {
        return SystemArray.asArray(this.toCorners()).iterator();
    }

    @Override
    public String toString() {
        // Number formatting follows Culture.getCurrent(), so the same corners can print
        // differently under different current cultures.
        return StringHelper.format(Culture.getCurrent(), FORMAT, this.topLeft.getX(), this.topLeft.getY(), this.topRight.getX(), this.topRight.getY(), this.bottomRight.getX(), this.bottomRight.getY(), this.bottomLeft.getX(), this.bottomLeft.getY());
    }

    /**
     * Unlike the static add, this takes a PointD directly and needs no PointF conversion.
     */
    public final Quadrilateral add(com.aspose.python.pdf.internal.imaging.internal.geometry.PointD point) {
        return new Quadrilateral(
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.add(this.topLeft, point),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.add(this.topRight, point),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.add(this.bottomRight, point),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.add(this.bottomLeft, point)
        );
    }

    public final Quadrilateral subtract(com.aspose.python.pdf.internal.imaging.internal.geometry.PointD point) {
        return new Quadrilateral(
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.subtract(this.topLeft, point),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.subtract(this.topRight, point),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.subtract(this.bottomRight, point),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.subtract(this.bottomLeft, point)
        );
    }

    /**
     * Applies PointD.multiply to each corner with the same point. How the two points combine is up
     * to PointD.multiply.
     */
    public final Quadrilateral multiply(com.aspose.python.pdf.internal.imaging.internal.geometry.PointD point) {
        return new Quadrilateral(
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.multiply(this.topLeft, point),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.multiply(this.topRight, point),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.multiply(this.bottomRight, point),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.multiply(this.bottomLeft, point)
        );
    }

    /**
     * Applies PointD.divide to each corner with the same point. Any zero components are handled as
     * PointD.divide handles them.
     */
    public final Quadrilateral divide(com.aspose.python.pdf.internal.imaging.internal.geometry.PointD point) {
        return new Quadrilateral(
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.divide(this.topLeft, point),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.divide(this.topRight, point),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.divide(this.bottomRight, point),
                com.aspose.python.pdf.internal.imaging.internal.geometry.PointD.divide(this.bottomLeft, point)
        );
    }

    // Copies this quadrilateral's corners into the given one.
    public void copyTo(Quadrilateral qo) {
        // Writes into qo's existing corner objects rather than replacing its fields. A null qo
        // fails here.
        this.topLeft.copyTo(qo.topLeft);
        this.topRight.copyTo(qo.topRight);
        this.bottomRight.copyTo(qo.bottomRight);
        this.bottomLeft.copyTo(qo.bottomLeft);
    }

    /**
     * Starts from default corners, which copyTo then overwrites in full.
     */
    public Quadrilateral copy() {
        Quadrilateral qo = new Quadrilateral();

        this.copyTo(qo);
        return qo;
    }

    @Override
    public Object Clone() {
        // Delegates to copy(), so a clone has separate corner objects filled through copyTo.
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        // The cast throws ClassCastException if dest is not a Quadrilateral.
        copyTo((Quadrilateral) dest);
    }
}
