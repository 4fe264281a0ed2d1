package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.margins.PathSegment;
import java.util.List;

/**
 * A strategy for placing the two offset sides of a path. In a MarginRect, left and top are the x
 * and y offsets of the left side, and right and bottom those of the right side.
 */
public interface PathAlignment
{            
    /**
     * Gets a flag that denotes if the {@link PathAlignment} consists
     * of several component alignments.
     */
    public boolean isComposite();


    /**
     * Gets the list of the component alignments associated with the current instance.
     * @throws UnsupportedOperationException if the alignment is not composite
     */
    public List<PathAlignment> getParts();
    
    
    /**
     * Gets a flag that is set by alignments which place the whole offset on one side of the path.
     */
    public boolean isMirror();
    

    /**
     * Calculates a normal to the specified tangent according to the selected strategy.
     *
     * @param dx The x-coordinate of the tangent to calculate the normal from.
     * @param dy The y-coordinate of the tangent to calculate the normal from.
     * @return The offsets of the left and right margins, perpendicular to the specified tangent.
     */
    public MarginRect normalAt(float dx, float dy);
    
    
    /**
     * Calculates a normal to the specified tangent at the end of a segment,
     * according to the selected strategy.
     *
     * @param dx The x-coordinate of the tangent to calculate the normal from.
     * @param dy The y-coordinate of the tangent to calculate the normal from.
     * @return The offsets of the left and right margins, perpendicular to the specified tangent.
     */
    public MarginRect normalAtEnd(float dx, float dy);
    

    /**
     * Offsets a quadratic segment from the centerline.
     * 
     * @param points The source points of the segment to offset.
     * @param offset The start position.
     * @return  The offset left and right segments.
     */
    public PathSegment offsetSegment(float[] points, int offset);
    

    /**
     * Offsets a cubic Bezier segment from the centerline.
     * 
     * @param points The source points of the segment to offset.
     * @param offset The start position.
     * @return  The offset left and right segments.
     */
    public PathSegment offsetCurve(float[] points, int offset);
}
