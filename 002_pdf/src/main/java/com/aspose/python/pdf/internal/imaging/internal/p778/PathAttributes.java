/*
 * Mutable holder for the result of converting a vector path: the item list, two line caps and four
 * reference points, each read and written through plain getters and setters with no checks.
 */
package com.aspose.python.pdf.internal.imaging.internal.p778;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap;

public class PathAttributes {
    private PathItemList path;
    private CustomLineCap brush;
    private CustomLineCap pen;
    /**
     * All of these start null; PathConverter.convertArc sets only the path and leaves the end and
     * last points null, so readers must treat each point as possibly absent.
     */
    private FloatPoint startPoint, endPoint, controlPoint, lastPoint;

    /**
     * Leaves every field null until a setter runs.
     */
    public PathAttributes() {
    }
    public PathItemList getPath() {
        return path;
    }

    public void setPath(PathItemList path) {
        this.path = path;
    }

    public FloatPoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(FloatPoint startPoint) {
        this.startPoint = startPoint;
    }

    public FloatPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(FloatPoint endPoint) {
        this.endPoint = endPoint;
    }

    public FloatPoint getControlPoint() {
        return controlPoint;
    }

    public void setControlPoint(FloatPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    public FloatPoint getLastPoint() {
        return lastPoint;
    }

    public void setLastPoint(FloatPoint lastPoint) {
        this.lastPoint = lastPoint;
    }

    public CustomLineCap getBrush() {
        return brush;
    }

    public void setBrush(CustomLineCap brush) {
        this.brush = brush;
    }

    public CustomLineCap getPen() {
        return pen;
    }

    public void setPen(CustomLineCap pen) {
        this.pen = pen;
    }
}
