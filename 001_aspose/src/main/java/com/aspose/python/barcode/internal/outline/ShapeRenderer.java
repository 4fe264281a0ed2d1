/*
 * Turns a shape and a stroke style into outline shapes, one layer per subpath, collected once in
 * the constructor into a TriangleSet. A shape with any non-finite coordinate gives an empty set.
 * Otherwise the shape is split at each move and each close. Each non-empty subpath is flattened,
 * converted by OutlineBuilder and replayed through an optional effect into a PathContext painter.
 * The painter and CapHandler write into three transform-wrapped PathBuilders, which become the
 * layer's center, left and right shapes. Custom caps on the style params are overwritten for each
 * layer and restored afterwards through SavedStyle.
 */
package com.aspose.python.barcode.internal.outline;

import com.aspose.python.barcode.internal.caps.CapHandler;
import com.aspose.python.barcode.internal.effects.EffectConsumer;
import com.aspose.python.barcode.internal.effects.EffectFactory;
import com.aspose.python.barcode.internal.exceptions.InvalidEnumArgumentException;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.joins.BevelJoin;
import com.aspose.python.barcode.internal.joins.LineJoiner;
import com.aspose.python.barcode.internal.joins.MiterClippedJoin;
import com.aspose.python.barcode.internal.joins.MiterJoin;
import com.aspose.python.barcode.internal.joins.RoundJoin;
import com.aspose.python.barcode.internal.offset.OffsetFactory;
import com.aspose.python.barcode.internal.offset.PathAlignment;
import com.aspose.python.barcode.internal.strokeparts.Triangle;
import com.aspose.python.barcode.internal.strokeparts.TriangleSet;
import com.aspose.python.barcode.internal.painting.PathContext;
import com.aspose.python.barcode.internal.path2.OutlineBuilder;
import com.aspose.python.barcode.internal.path2.ShapeResult;
import com.aspose.python.barcode.internal.transform.TransformSinks;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShapeRenderer {
    /**
     * Input rendering configuration.
     */
    private RenderParams settings;
    /**
     * Pre-built output paths, assigned once during construction.
     */
    private final TriangleSet paths;

    /**
     * Creates a renderer with the given configuration.
     * <p>Builds layered paths immediately during construction.</p>
     */
    public ShapeRenderer(RenderParams settings) {
        // Settings must be assigned before buildPaths reads them. All conversion runs here, so
        // errors such as an unknown line join are thrown by the constructor.
        this.settings = settings;
        this.paths = buildPaths();
    }

    /**
     * Converts the input shape into layered output paths.
     * <p>Returns an empty result if the shape contains non-finite coordinates
     * (NaN or Infinity). Otherwise the shape is split into subpaths and each
     * non-empty subpath is rendered into its own layer.</p>
     */
    private TriangleSet buildPaths() {
        /* Early exit guards */
        if (!hasFiniteCoords(settings.getShape())) {
            // One NaN or infinite coordinate anywhere discards the whole shape, not just the
            // subpath that holds it.
            return new TriangleSet();
        }


        /* Subpath separation */
        GraphicsPath[] subpaths = splitSubpaths(GraphicsPath.fromObject((Object) settings.getShape()));
        TriangleSet result = new TriangleSet();
        for (GraphicsPath subpath : subpaths) {
            // Skips a subpath only when its iterator yields no segment, so a subpath holding just
            // a move still gets a layer.
            if (subpath.getNativePath().getPathIterator(null).isDone()) {
                continue;
            }
            Triangle layer = renderLayer(subpath);
            result.add(layer);
        }
        return result;
    }

    /**
     * Renders one subpath into a Triangle of three shapes. It changes the custom caps on the style
     * params while it runs and restores them in the finally block, even if rendering throws, so
     * each layer starts from the original caps.
     */
    private Triangle renderLayer(GraphicsPath layer) {
        CacheEntry params = settings.getStyle().getParams();
        // The snapshot must be taken before the custom caps are overwritten below.
        SavedStyle savedStyle = new SavedStyle(params);
        boolean isDashed = settings.getStyle().getParams().getDashStyle() != 0;
        boolean isCurved = layer.hasCurves();
        try {
            /* Transform pipeline: flatten curves in transformed space, then map back */
            Matrix matrix = Matrix.fromTransform(settings.getTransform());
            // Only a dashed, curved subpath under a non-identity, invertible transform is
            // flattened in transformed space. The inverse then maps the points back, so later
            // steps still work in user space.
            if (!matrix.isIdentity() && matrix.isInvertible() && isDashed && isCurved) {
                layer.transform(matrix);
                layer.flatten();
                // Inverts a copy because invert changes its receiver, and the original matrix is
                // still needed as the forward transform.
                Matrix inverse = matrix.copy();
                inverse.invert();
                layer.transform(inverse);
            } else {
                // In every other case the curves are flattened directly in user space.
                layer.flatten();
            }
            /* Render to output */
            ShapeResult shapeResult = convertShape(layer, settings.isStrokeOnly());
            // A cap code of 255 marks a custom cap. The outline builder's cap path replaces it
            // only in that case and only when the builder produced one, so a null result keeps the
            // configured cap.
            if (params.getStartCap() == 255 && shapeResult.getStartCap() != null) {
                params.setCustomStartCap(shapeResult.getStartCap());
            }
            if (params.getEndCap() == 255 && shapeResult.getEndCap() != null) {
                params.setCustomEndCap(shapeResult.getEndCap());
            }
            // The alignment is computed from the flattened subpath, not from the original curves.
            PathAlignment alignment = OffsetFactory.buildOffset(settings.getStyle(), layer);
            // Each builder is wrapped in the render transform, so it stores transformed
            // coordinates. Builder A is the painter's fill sink; C, B and A are also passed to
            // CapHandler in that order.
            PathBuilder outputA = new PathBuilder();
            PathConsumer outputSinkA = wrapPathSink(outputA);
            PathBuilder outputC = new PathBuilder();
            PathConsumer outputSinkC = wrapPathSink(outputC);
            PathBuilder outputB = new PathBuilder();
            PathConsumer sink = wrapPathSink(outputB);
            // PathContext receives the same CapHandler for both of its handler arguments.
            PathContext painter = createPainter(alignment, outputSinkA, new CapHandler(settings, layer, isCurved, shapeResult, outputSinkC, sink, outputSinkA));
            // If an effect applies, segments pass through it before they reach the painter.
            PathConsumer paintSink = applyEffect(layer, painter);
            // Replaying drives the whole pipeline, and finish is called once after the last item,
            // so all three builders hold their final geometry when this returns.
            PathReplayer.replayPrimary(shapeResult.getPath(), paintSink);
            Triangle output = new Triangle();
            // left (the start cap) takes outputC and right (the end cap) takes outputB. This crossing
            // must stay in step with the sink order passed to CapHandler.
            output.center = outputA.getShape();
            output.left = outputC.getShape();
            output.right = outputB.getShape();
            return output;
        } finally {
            // Runs on success and on failure, so a throwing layer cannot leave replaced caps on
            // the params for the next layer.
            savedStyle.restore(params);
        }
    }

    /**
     * Returns the set built in the constructor, the same instance on every call.
     */
    public TriangleSet getPaths() {
        return this.paths;
    }

    /**
     * Reads the transform from settings each time it is called; within one layer all three
     * builders get the same transform.
     */
    private PathConsumer wrapPathSink(PathBuilder target) {
        return TransformSinks.wrap(settings.getTransform(), target);
    }

    private PathContext createPainter(PathAlignment alignment, PathConsumer fillSink, CapHandler spec) {
        List<PathAlignment> paintParts;
        // A composite alignment contributes each of its parts. A plain alignment becomes a
        // one-element list.
        if (alignment.isComposite()) {
            paintParts = alignment.getParts();
        } else {
            paintParts = Collections.singletonList(alignment);
        }
        // A new list of joins is built for every layer.
        List<LineJoiner> joins = createLineEnds();
        return new PathContext(settings.getStyle(), settings.isClipped(), fillSink, spec, spec, paintParts, joins);
    }

    private PathConsumer applyEffect(GraphicsPath original, PathConsumer painter) {
        EffectConsumer rasterPainter = EffectFactory.create(settings.getStyle().getParams(), original, painter);
        // The factory returns null when no effect applies, and the painter is then used directly.
        return rasterPainter != null ? rasterPainter : painter;
    }

    private ShapeResult convertShape(GraphicsPath layer, boolean strokeOnly) {
        return new OutlineBuilder(settings.getStyle(), strokeOnly).build(layer);
    }

    /**
     * Without a pattern, one join uses half the width on both sides. With one, the compound array
     * is read in pairs starting at even indices. Each pair gives one join whose extents are the
     * entries' distances from the centre value 0.5, scaled by the full width. Example: width 10
     * with pair 0.2, 0.8 gives |0.5-0.2|*2*5 = 3 and |0.5-0.8|*2*5 = 3. An odd trailing entry is
     * ignored, and an empty array gives no joins.
     */
    private List<LineJoiner> createLineEnds() {
        CacheEntry params = settings.getStyle().getParams();
        float halfWidth = params.getWidth() / 2.0f;
        if (OffsetFactory.hasDashPattern(params)) {
            List<LineJoiner> result = new ArrayList<LineJoiner>();
            float[] array = params.getCompoundArray();
            for (int i = 0; i < array.length - 1; i++) {
                if (i % 2 == 0) {
                    float leftGap = array[i];
                    float rightGap = array[i + 1];
                    result.add(createJoin(params, Math.abs(0.5f - leftGap) * 2.0f * halfWidth, Math.abs(0.5f - rightGap) * 2.0f * halfWidth));
                }
            }
            return result;
        }
        return Arrays.asList(createJoin(params, halfWidth, halfWidth));
    }

    private LineJoiner createJoin(CacheEntry params, float width, float height) {
        // Join codes 0 to 3 map to miter, bevel, round and clipped miter. Only the round join uses
        // the width, the height and the params' transform. Any other code throws
        // InvalidEnumArgumentException.
        switch (params.getLineJoin()) {
            case 0:
                return new MiterJoin(params);
            case 1:
                return new BevelJoin();
            case 2: {
                AffineTransform currentTransform = params.getTransform().getTransform();
                return new RoundJoin(width, height, currentTransform);
            }
            case 3:
                return new MiterClippedJoin(params);
            default:
                throw new InvalidEnumArgumentException("LineJoin");
        }
    }

    /**
     * Splits the path into separate GeneralPaths at every move and close. After a close, the
     * current point returns to that subpath's start, so a following segment without a move begins
     * a new subpath there. A close with no open subpath is dropped. A first segment with no
     * earlier point starts at its own first coordinate pair, so a leading line has zero length.
     */
    private GraphicsPath[] splitSubpaths(GraphicsPath source) {
        List<GraphicsPath> result = new ArrayList<GraphicsPath>();
        float[] coords = new float[6];
        GeneralPath current = null;
        FloatPoint subPathStart = null;
        FloatPoint currentPoint = null;
        Shape nativePath = source.getNativePath();
        for (PathIterator iterator = nativePath.getPathIterator(null); !iterator.isDone(); iterator.next()) {
            int segmentType = iterator.currentSegment(coords);
            if (segmentType == 0) {
                // A new move ends the open subpath, even when that subpath holds only its move.
                if (current != null) {
                    result.add(GraphicsPath.fromObject((Object) current));
                }
                current = new GeneralPath();
                current.moveTo(coords[0], coords[1]);
                subPathStart = new FloatPoint(coords[0], coords[1]);
                currentPoint = new FloatPoint(coords[0], coords[1]);
            } else if (segmentType == 4) {
                if (current != null) {
                    current.closePath();
                    result.add(GraphicsPath.fromObject((Object) current));
                    currentPoint = new FloatPoint(subPathStart.getX(), subPathStart.getY());
                }
                current = null;
            } else {
                // Opens an implicit subpath for a segment that follows a close or starts the path
                // without a move.
                if (current == null) {
                    current = new GeneralPath();
                    if (currentPoint == null) {
                        subPathStart = new FloatPoint(coords[0], coords[1]);
                        current.moveTo(coords[0], coords[1]);
                    } else {
                        subPathStart = new FloatPoint(currentPoint.getX(), currentPoint.getY());
                        current.moveTo(currentPoint.getX(), currentPoint.getY());
                    }
                }
                if (segmentType == 1) {
                    current.lineTo(coords[0], coords[1]);
                    currentPoint = new FloatPoint(coords[0], coords[1]);
                } else if (segmentType == 2) {
                    current.quadTo(coords[0], coords[1], coords[2], coords[3]);
                    currentPoint = new FloatPoint(coords[2], coords[3]);
                } else if (segmentType == 3) {
                    current.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                    currentPoint = new FloatPoint(coords[4], coords[5]);
                }
            }
        }
        // Keeps the last subpath when the path does not end with a close.
        if (current != null) {
            result.add(GraphicsPath.fromObject((Object) current));
        }
        return result.toArray(new GraphicsPath[result.size()]);
    }

    /**
     * Checks only the coordinates each segment type fills: all three points for a cubic, two for a
     * quad, one for a move or line, and none for a close. The case order and the fall-through
     * carry this, and an empty shape counts as finite.
     */
    private boolean hasFiniteCoords(Shape source) {
        float[] coords = new float[6];
        for (PathIterator iterator = source.getPathIterator(null); !iterator.isDone(); iterator.next()) {
            switch (iterator.currentSegment(coords)) {
                case 3:
                    if (!this.isFinite(coords[4]) || !this.isFinite(coords[5])) {
                        return false;
                    }
                    // fall through: the control points are checked too
                case 2:
                    if (!this.isFinite(coords[2]) || !this.isFinite(coords[3])) {
                        return false;
                    }
                    // fall through
                case 0:
                case 1:
                    if (!this.isFinite(coords[0]) || !this.isFinite(coords[1])) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private boolean isFinite(float value) {
        // NaN and both infinities give false; every other float counts as finite.
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }
}
