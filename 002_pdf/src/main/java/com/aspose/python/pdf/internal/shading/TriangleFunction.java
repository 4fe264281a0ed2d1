package com.aspose.python.pdf.internal.shading;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class TriangleFunction implements PostScriptCode
{
    private PostScriptCode function;

    private PointF origin = new PointF();

    private PointF edgeB = new PointF();

    private PointF edgeC = new PointF();

    private double determinant;

    /**
     * Initializes a new instance of the {@link TriangleFunction} class.
     *
     * @param function A function.
     * @param a The origin vertex of a triangle to be shaded.
     * @param b The edge vector from the origin to the second vertex.
     * @param c The edge vector from the origin to the third vertex.
     */
    public TriangleFunction(PostScriptCode function, PointF a, PointF b, PointF c)
    {
        this.function = function;
        a.copyTo(this.origin);
        b.copyTo(this.edgeB);
        c.copyTo(this.edgeC);
        this.determinant = this.computeDeterminant();
    }

    /**
     * Computes determinant.
     *
     * @return Determinant.
     */
    private double computeDeterminant()
    {
        // Cross product of the two edges. It is 0 when the three vertices are collinear, and the
        // emitted code divides by it, so the triangle must not be degenerate.
        return this.edgeB.getX() * this.edgeC.getY() - this.edgeB.getY() * this.edgeC.getX();
    }

    /**
     * Gets PostScript code.
     *
     * @return PostScript code.
     */
    @Override
    public String toPostScript()
    {
        // F10 with the invariant culture always gives ten decimals and a '.' separator in every
        // locale, as PostScript requires.
        String deltaX = StringHelper.concat(new String[] { " ", FloatFormatter.format(this.origin.getX(), "F10", CultureInfo.getInvariantCulture()), " sub " });
        String deltaY = StringHelper.concat(new String[] { " ", FloatFormatter.format(this.origin.getY(), "F10", CultureInfo.getInvariantCulture()), " sub " });
        String factor1 = StringHelper.concat(new String[] { " exch ", FloatFormatter.format(this.edgeC.getY(), "F10", CultureInfo.getInvariantCulture()), " mul exch ", FloatFormatter.format(this.edgeC.getX(), "F10", CultureInfo.getInvariantCulture()), " mul sub ", Double.format(this.determinant, "F10", CultureInfo.getInvariantCulture()), " div " });
        String factor2 = StringHelper.concat(new String[] { " ", FloatFormatter.format(this.edgeB.getX(), "F10", CultureInfo.getInvariantCulture()), " mul exch ", FloatFormatter.format(this.edgeB.getY(), "F10", CultureInfo.getInvariantCulture()), " mul sub ", Double.format(this.determinant, "F10", CultureInfo.getInvariantCulture()), " div " });
        // Takes x y and shifts them by the origin. It then solves x-origin = u*edgeB + v*edgeC by
        // Cramer's rule, leaving u v for the function. Example: origin (0,0), edgeB (1,0), edgeC
        // (0,1) and point (0.25,0.5) give u 0.25, v 0.5.
        return StringHelper.concat(new String[] { " exch ", deltaX, " exch ", deltaY, " 2 copy ", factor1, " 3 1 roll ", factor2, " ", this.function.toPostScript(), " " });
    }

}
