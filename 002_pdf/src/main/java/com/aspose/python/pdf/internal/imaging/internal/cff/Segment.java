package com.aspose.python.pdf.internal.imaging.internal.cff;

/// <summary>
/// Represents an outline segment.
/// </summary>
class Segment {

    private final int right;
    private final int bottom;
    private final int left;
    private final int top;
    private final boolean onCurve;

    /// <summary>
/// Indicates if this point is a last point in a contour.
/// </summary>
    private final boolean endOfContour;

    /// <summary>
/// Indicates that this point was visited while building path.
/// </summary>
    private boolean visited;

    /// <summary>
/// Initializes a new instance of the <see cref="Segment"/> class.
/// </summary>
/// <param name="onCurve">Whether this point lies on the curve.</param>
/// <param name="isLastOnCurve">Whether this point is the last point in a contour.</param>
    Segment(int left, int bottom, int right, int top, boolean onCurve, boolean isLastOnCurve) {
        this.left = left;
        this.top = bottom;
        this.right = right;
        this.bottom = top;
        this.onCurve = onCurve;
        this.endOfContour = isLastOnCurve;
    }

    /// <summary>
/// Gets left of the bounding rectangle of the current segment.
/// </summary>
    public int getLeft() {
        return left;
    }

    /// <summary>
/// Gets top of the bounding rectangle of the current segment.
/// </summary>
    public int getTop() {
        return top;
    }

    /// <summary>
/// Gets right of the bounding rectangle of the current segment.
/// </summary>
    public int getRight() {
        return right;
    }

    /// <summary>
/// Gets bottom of the bounding rectangle of the current segment.
/// </summary>
    public int getBottom() {
        return bottom;
    }

    /// <summary>
/// Gets a value indicating whether this point lies on the curve.
/// </summary>
    public boolean isOnCurve() {
        return onCurve;
    }

    /// <summary>
/// Gets a value indicating whether this point is a last point in a contour.
/// </summary>
    public boolean isEndOfContour() {
        return endOfContour;
    }

    /// <summary>
/// Gets a value indicating whether this point was visited while building path.
/// </summary>
    public boolean isVisited() {
        return visited;
    }

    /// <summary>
/// Sets a value indicating whether this point was visited while building path.
/// </summary>
    public void setVisited(boolean value) {
        visited = value;
    }
}
