package com.aspose.python.barcode.internal.linecaps;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.path2.Path;
import com.aspose.python.barcode.internal.path2.PathItem;
import com.aspose.python.barcode.internal.polynomial.GeometryUtil;

/**
 * Sends both line and quadratic segments through alignArc, so every segment it emits is a straight
 * lineTo.
 */
public class LineAligner extends OffsetTracer
{
    // ************************************************************************
    //						CONSTRUCTORS
    // ************************************************************************

    /**
     * Constructor
     */
    public LineAligner(StrokeSpec strokeParams, OutlinedPath style)
    {
        super(strokeParams, style);
    }


    // ************************************************************************
    //						INTERFACE
    // ************************************************************************

    @Override
    protected GraphicsPath createInitialShape()
    {
        // alignArc later rotates the path obtained from style.getStrokePath() in place.
        return style.getStrokePath();
    }


    /**
     * Returns an ArcState with default fields. createState uses it so that the casts in this class
     * succeed.
     */
    protected ArcState computeLimit()
    {
        ArcState limit = new ArcState();
        return limit;
    }


    protected ArcState prepareState()
    {
        // The cast requires the base beginTrace to return an ArcState. createState is overridden
        // here to supply one.
        ArcState limit = (ArcState)super.beginTrace();

        // if twice the tolerance is below the minimum width, join the points with straight lines
        if (2.0f * computeTolerance() < source.getMinWidth()) {
            limit.tangentFlag = true;
        }

        return limit;
    }

    @Override
    protected float computeWidth()
    {
        float maxEM = super.computeWidth();

        // if factor is to be applied...
        if ((source.getOriginalWidth() >= 0) && (maxEM * source.getOriginalWidth() < source.getMinWidth())) {
            maxEM /= 2;
        }

        return maxEM;
    }


    protected boolean isOpen(ArcState state)
    {
        // Returns false only when the tangent flag is set and the original width is non-negative.
        if (state.tangentFlag && (source.getOriginalWidth() >= 0)) {
            return false;
        }

        return true;
    }


    protected void alignArc(ArcState state)
    {
        float xA = state.lastX;
        float yA = state.lastY;
        float xB = state.coords[0];
        float yB = state.coords[1];
        float xC = state.pointX;
        float yC = state.pointY;

        double length = GeometryUtil.distance(xA, yA, xB, yB);

        // if it is a tangent mock-up, connect...
        if (state.tangentFlag) {
            // ...only if it's not a degenerate path
            if (!((source.getOriginalWidth() < 0) && (length < state.limit))) {
                state.segments.append(PathItem.lineTo(xB, yB));
                state.finished = true;
            }
        }
        else if (length < style.getMiterLimit() * graphics.getPointSize()) {
            // segments shorter than the miter-based threshold are skipped
        }
        else if (length == state.limit) {
            if (state.nearMiss) {
                state.segments.clear();
                state.segments.append(PathItem.lineTo(xB, yB));
                state.finished = true;
            }
        }
        else if (length > state.limit) {
            if (state.nearMiss) {
                FloatPoint p = offsetPoint(state, xB, yB, new FloatPoint(0, state.offset));

                // discard the pending segments
                state.segments.clear();

                // if it's not a degenerate segment, add it
                FloatPoint p1 = new FloatPoint(state.pointX, state.pointY);

                // The 0.01 tolerance drops a lineTo that would barely move from the current point.
                if (!GeometryUtil.nearlyEqual(p, p1, 0.01f)) {
                    state.segments.append(PathItem.lineTo(p.getX(), p.getY()));
                }

                // add a new segment
                state.segments.append(PathItem.lineTo(xB, yB));

                state.finished = true;
            }
            else {
                // add this line segment
                state.segments.append(PathItem.lineTo(xB, yB));
                state.finished = true;

                // if the segment does not start at the current point, rotate the stroke path by the arc angle
                if (!((state.lastX == xC) && (state.lastY == yC))) {
                    float delta = arcAngle(state, xC, yC, xB, yB);

                    if (delta != 0) {
                        Matrix rotation = new Matrix();
                        // arcAngle gives radians, which are converted to degrees before being
                        // passed to rotate6.
                        rotation.rotate6((float)Math.toDegrees(delta));

                        // rotate the stroke path
                        style.getStrokePath().transform(rotation);
                        state.style = style;
                    }
                }
            }
        }

        // update the point
        setPoint(state, xB, yB);
    }

    
    /**
     * Traces a segment of a quadratic Bezier curve
     *
     * @param state The current state of the tracing algorithm
     */
    @Override
    protected void quadTo(OffsetState state)
    {
        // The cast requires the state to be an ArcState. createState guarantees this for states
        // created by this class.
        alignArc((ArcState)state);
    }    
    

    @Override
    /**
     * Traces a segment of a linear spline
     *
     * @param state A context of the tracing algorithm
     */
    protected void alignLine(TraceState state)
    {
        alignArc((ArcState)state);
    }    


    @Override
    protected boolean moveTo(OffsetState state)
    {
        return isOpen((ArcState)state);
    }

    @Override
    protected OffsetState beginTrace()
    {
        return prepareState();
    }    
    
    @Override
    protected OffsetState createState()
    {
        return computeLimit();
    }    
    
    @Override
    /**
     * Creates a context of the outline generation algorithm
     *
     * @return A fresh instance of the tracer context object
     */
    protected TraceState createContext() {            
        // Both createContext and beginTrace go through prepareState, so each one runs the base
        // beginTrace and sets the tangent flag.
        return prepareState();
    }    
    
    
    @Override
    /**
     * Outlines a path.
     *
     * @param path The path to outline
     *
     * @return The image of the path after the transformation
     */
    public Tracer.Result trace(Path path)
    {
        // call the same-named base class method
        return super.trace(path);
    }
}
