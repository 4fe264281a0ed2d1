/*
 * Static helpers that turn parsed drawing elements into geometry, transforms and drawn text. The
 * box and polygon builders record pen commands into a PathBuilder, and convertPathToGeometry
 * replays those commands as lines and Béziers in a ContentGroup, tracking the pen position as it
 * goes. The text helpers take the font and brush from the first font run and set them on the
 * loader's shared render state. They then split and wrap the text and draw it line by line,
 * passing positions back through single-element arrays. The transform helpers multiply shape
 * matrices found in element trees, and getGeometryBounds measures geometry by drawing it onto a
 * bitmap canvas.
 */
package com.aspose.python.pdf.internal.imaging.internal.shading;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.p43.ByteArrays;
import com.aspose.python.pdf.internal.imaging.internal.paths.BitmapPathCanvas;
import com.aspose.python.pdf.internal.imaging.internal.curves.CurveFitter;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.effects3.ArrayEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.BasicEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.Effect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.EmptyEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.ExtraEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.PairedEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.SingleEffect;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathBuilder;
import com.aspose.python.pdf.internal.imaging.internal.textmodel.TextItem;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrRenderState;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.elements.Bitmap;
import com.aspose.python.pdf.internal.elements.BoxElement;
import com.aspose.python.pdf.internal.elements.ContainerElement;
import com.aspose.python.pdf.internal.elements.ContainerNode;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.FontInfo;
import com.aspose.python.pdf.internal.elements.PolygonElement;
import com.aspose.python.pdf.internal.elements.RadialLayout;
import com.aspose.python.pdf.internal.elements.ShapeElement;
import com.aspose.python.pdf.internal.drawing.EffectParams;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;
import java.util.List;

/**
 * Holds only static methods; the private constructor keeps it from being instantiated.
 */
public final class TextLayoutUtils {
    private TextLayoutUtils() {
    }

    /**
     * Copies one byte per pixel of an 8-bit bitmap into the alpha slot of a 4-byte-per-pixel
     * target and returns true; otherwise returns false and leaves the target untouched. The target
     * must hold at least width * height * 4 bytes.
     */
    public static boolean fillAlphaChannel(byte[] target, Bitmap bitmap) {
        // Every guard must pass before anything is written: a bitmap with data, format 99, 8 bits
        // per pixel, and a non-empty target.
        if (bitmap == null || bitmap.getData() == null || bitmap.getFormat() != 99 || bitmap.getBitsPerPixel() != 8 || target.length == 0) {
            return false;
        }

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int stride = bitmap.getStride();

        ByteArrays.apply(bitmap.getData(), target, new ByteArrays.CopyAction() {
            @Override
            public void process(byte[] src, byte[] dest) {
                // Each source byte becomes the alpha byte of a 4-byte destination pixel.
                int sourceIndex = 0;
                // Starting at 3 and stepping by 4 writes only the fourth byte of each destination
                // pixel, so the other three bytes keep their values.
                int destinationIndex = 3;
                for (int i = 0; i < height; ++i) {
                    for (int j = 0; j < width; ++j) {
                        dest[destinationIndex] = src[sourceIndex + j];
                        destinationIndex += 4;
                    }
                    // Source rows advance by stride rather than width, which skips row padding.
                    // With width 2 and stride 4, source bytes 0, 1, 4 and 5 land at destination
                    // indices 3, 7, 11 and 15, because destination rows have no padding.
                    sourceIndex += stride;
                }
            }
        });

        return true;
    }

    /**
     * Searches two levels deep: for each ContainerElement child of root, the transform of every
     * ShapeElement inside it is multiplied into one matrix. When root is not a ContainerNode, the
     * freshly created matrix is returned unchanged.
     */
    public static Matrix2 collectShapes(Element2 root) {
        Matrix2 transform = new Matrix2();
        ContainerNode container = TypeChecks.as(root, ContainerNode.class);
        if (container != null) {
            Iterator iterator = container.getChildren().iterator();
            try {
                while (iterator.hasNext()) {
                    Element2 child = (Element2) iterator.next();
                    if (TypeChecks.is(child, ContainerElement.class)) {
                        Iterator elements = TypeChecks.as(child, ContainerElement.class).getChildren().iterator();
                        try {
                            while (elements.hasNext()) {
                                Element2 element = (Element2) elements.next();
                                if (TypeChecks.is(element, ShapeElement.class)) {
                                    transform.multiply(extractTransform(TypeChecks.as(element, ShapeElement.class)), 1);
                                }
                            }
                        } finally {
                            // The iterator is disposed in finally when it implements Disposable,
                            // so this happens even if a child throws during the walk.
                            if (TypeChecks.isInstanceOf(elements, Disposable.class)) {
                                ((Disposable) elements).dispose();
                            }
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        return transform;
    }

    /**
     * Same as collectShapes, but it multiplies only ShapeElement children that sit directly under
     * root and does not descend into containers.
     */
    public static Matrix2 collectShapesDirect(Element2 root) {
        Matrix2 transform = new Matrix2();
        ContainerNode container = TypeChecks.as(root, ContainerNode.class);
        if (container != null) {
            Iterator iterator = container.getChildren().iterator();
            try {
                while (iterator.hasNext()) {
                    Element2 child = (Element2) iterator.next();
                    if (TypeChecks.is(child, ShapeElement.class)) {
                        transform.multiply(extractTransform(TypeChecks.as(child, ShapeElement.class)), 1);
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        return transform;
    }

    /**
     * Keeps the linear part (a, b, c, d) of the base transform and drops its translation. It then
     * translates so that the transformed rectangle is placed relative to bounds.getX() and
     * bounds.getY().
     */
    public static Matrix2 buildRectTransform(Matrix2 baseTransform, RectangleF bounds) {
        Matrix2 rectTransform = new Matrix2(
                baseTransform.getA(),
                baseTransform.getB(),
                baseTransform.getC(),
                baseTransform.getD(),
                0.0f,
                0.0f
        );

        // The corners are taken relative to the origin, so only size matters here; the rectangle's
        // position is applied afterwards.
        FloatPoint[] corners = {
                FloatPoint.ZERO,
                new FloatPoint(bounds.getWidth(), 0.0f),
                new FloatPoint(bounds.getWidth(), bounds.getHeight()),
                new FloatPoint(0.0f, bounds.getHeight())
        };
        rectTransform.transform(corners);

        // Seeding with Float.MAX_VALUE lets the first of the four corners set the minimum.
        // Example: with a = -1, d = 1 and width 10, the x values map to 0, -10, -10 and 0, so minX
        // is -10 and the second translate shifts by +10.
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        for (FloatPoint corner : corners) {
            if (minX > corner.getX()) {
                minX = corner.getX();
            }
            if (minY > corner.getY()) {
                minY = corner.getY();
            }
        }

        // Move to the rectangle's position, then compensate for the transformed corners' minimum.
        rectTransform.translate(bounds.getX(), bounds.getY(), 1);
        rectTransform.translate(-minX, -minY, 1);
        return rectTransform;
    }

    /**
     * originX, originY and fontSizes are one-element arrays used as in/out values. originX[0] is
     * only read. fontSizes[0] receives the resolved font size, and originY[0] receives the y below
     * the last drawn line, so a later call can continue underneath.
     */
    public static void drawTextRun(
            CdrImageLoader loader,
            TextItem textItem,
            boolean withTransform,
            boolean advanceLine,
            SizeF bounds,
            float[] originX,
            float[] originY,
            float[] fontSizes
    ) {
        // This size from the source style is the default, and it is used unchanged when the text
        // item has no font run.
        float fontSize = loader.getSource().getStyle().getFont().getSize();
        String text = textItem.getText();
        FontInfo font = null;
        if (textItem.getFonts() != null && textItem.getFonts().length > 0) {
            font = textItem.getFonts()[0];
        }

        // Alignment stays 0 without a font run, and drawLines treats 0 like any value other than 2
        // or 3, leaving x at the origin.
        int alignment = 0;
        Font2 font2;
        CdrRenderState state = loader.getState();
        if (font != null) {
            String fontName = font.getFontName();
            fontSize = (float) font.getSize();
            // Before file version 1600 the font size is converted to pixels. From version 1600 on
            // it is used as given.
            if (loader.getSource().getVersion() < 1600) {
                fontSize = PdfPaintConverter.toPixels(fontSize);
            }

            // Bold (font style 1) only for weights above 600.
            int boldFlag = font.getWeight() > 600 ? 1 : 0;
            // Brush precedence: the font run's own fill first, then the loader's shape fill, then
            // Color2.DEFAULT.
            if (font.getFill() != null && font.getFill().getFill() != null) {
                state.setBrush(new SolidBrush(PdfPaintConverter.toBlendMode(font.getFill().getFill().getArgb())));
            } else {
                if (loader.getShape() != null && loader.getShape().getFill() != null) {
                    state.setBrush(new SolidBrush(PdfPaintConverter.toBlendMode(loader.getShape().getFill().getArgb())));
                } else {
                    state.setBrush(new SolidBrush(Color2.DEFAULT));
                }
            }

            if (fontName == null) {
                fontName = loader.getSource().getStyle().getFont().getName();
            }
            // The zero check runs after any version conversion, and the style size that replaces
            // it is used as given, without conversion.
            if (fontSize == 0.0f) {
                fontSize = loader.getSource().getStyle().getFont().getSize();
            }

            alignment = font.getAlignment();
            font2 = EffectFactory.getInstance().createFont(fontName, fontSize, boldFlag);
        } else {
            state.setBrush(new SolidBrush(Color2.DEFAULT));
            font2 = EffectFactory.getInstance().createFont(loader.getSource().getStyle().getFont().getName(), fontSize, 0);
        }

        state.setTextStyle(font2);
        // Without a transform and with advanceLine set, the start moves down by one font size
        // first. For example, origin y 100 with size 12 starts drawing at 112.
        if (!withTransform && advanceLine) {
            originY[0] += fontSize;
        }

        fontSizes[0] = fontSize;
        originY[0] = drawLines(text, font2, new PointF(originX[0], originY[0]), alignment, loader, withTransform, bounds);
    }

    /**
     * Replays the builder's effects in order. current is the pen, starting at (0, 0), and each
     * drawing effect extends the current subpath from the pen and then moves the pen to its end
     * point. The type checks run in this order and the first match wins. A BasicEffect only moves
     * the pen, and effects matching none of the types are skipped.
     */
    public static ContentGroup convertPathToGeometry(PathBuilder builder) {
        ContentGroup group = new ContentGroup();
        EffectParams current = new EffectParams(0.0d, 0.0d);
        Subpath subpath = new Subpath();
        // The group always starts with one subpath, so an EmptyEffect placed first leaves that
        // first subpath empty.
        group.addSubpath(subpath);

        for (int i = 0; i < builder.getEffects().size(); ++i) {
            Effect effect = builder.getEffects().get_Item(i);
            BasicEffect basic = TypeChecks.as(effect, BasicEffect.class);
            if (basic != null) {
                current.copyFrom(basic.getState());
                continue;
            }

            SingleEffect single = TypeChecks.as(effect, SingleEffect.class);
            if (single != null) {
                // A straight segment from the pen to the effect's state.
                subpath.addLine(GeometryConverter.toFloatPoint(PdfPaintConverter.toPoint(current)), GeometryConverter.toFloatPoint(PdfPaintConverter.toPoint(single.getState())));
                current.copyFrom(single.getState());
                continue;
            }

            ArrayEffect array = TypeChecks.as(effect, ArrayEffect.class);
            if (array != null) {
                // The array's points are fitted as one curve with the pen prepended as the first
                // point, using getCount() as the smoothness. The pen then moves to the last fitted
                // point rather than to the last input point.
                EffectParams[] points = smoothPolyline(array.getStates(), current, array.getCount());
                subpath.addBeziers(GeometryConverter.toFloatPointArray(PdfPaintConverter.toPoints(points)));
                current.copyFrom(points[points.length - 1]);
                continue;
            }

            // An empty command starts a new subpath.
            if (TypeChecks.as(effect, EmptyEffect.class) != null) {
                subpath = new Subpath();
                group.addSubpath(subpath);
                continue;
            }

            PairedEffect paired = TypeChecks.as(effect, PairedEffect.class);
            if (paired != null) {
                // A cubic curve from the pen through the control points (state, first) to second, where the pen moves.
                subpath.addBeziers(GeometryConverter.toFloatPointArray(new PointF[]{
                        PdfPaintConverter.toPoint(current),
                        PdfPaintConverter.toPoint(paired.getState()),
                        PdfPaintConverter.toPoint(paired.getFirst()),
                        PdfPaintConverter.toPoint(paired.getSecond())
                }));
                current.copyFrom(paired.getSecond());
                continue;
            }

            ExtraEffect extra = TypeChecks.as(effect, ExtraEffect.class);
            if (extra != null) {
                // A three-point Bézier segment: the pen, the control point getState(), and the end
                // point getExtra().
                BezierSegment bezier = new BezierSegment(
                        GeometryConverter.toFloatPoint(PdfPaintConverter.toPoint(current)),
                        GeometryConverter.toFloatPoint(PdfPaintConverter.toPoint(extra.getState())),
                        GeometryConverter.toFloatPoint(PdfPaintConverter.toPoint(extra.getExtra()))
                );
                subpath.addSegment(new BezierSegment2(bezier));
                current.copyFrom(extra.getExtra());
            }
        }

        return group;
    }

    /**
     * Traces the box outline from the left edge down to height, across to width, back to y 0, and
     * returns to the left. Each positive corner value (left, right, bottom, top) is divided by the
     * scale to get local units, and its horizontal size is capped at the width. For example, left
     * 10 with scaleX 2 gives 5, and with width 4 it is clamped to 4. The shape of each corner
     * follows getLeftStyle.
     */
    public static ContentGroup buildBoxPath(BoxElement box) {
        PathBuilder path = new PathBuilder();

        if (box.getTop() > 0.0d) {
            // Example: top 6 with scaleY 2 gives -3, and with height 20 the path starts at (0,
            // 20).
            double top = Math.max(-(box.getTop() / box.getScaleY()), box.getHeight());
            path.moveTo(new EffectParams(0.0d, top));
        } else {
            path.moveTo(new EffectParams(0.0d, 0.0d));
        }

        // Corner styles: 0 draws a curve through the corner, 1 a curve across it, 2 a straight cut.
        if (box.getLeft() > 0.0d) {
            double horizontal = box.getLeft() / box.getScaleX();
            double vertical = box.getLeft() / box.getScaleY();
            double clamped = Math.min(horizontal, box.getWidth());
            double offsetY = -vertical < box.getHeight() ? -box.getHeight() : vertical;
            path.lineTo(new EffectParams(0.0d, box.getHeight() + offsetY));
            if (box.getLeftStyle() == 0) {
                path.curveTo(new EffectParams(0.0d, box.getHeight()), new EffectParams(clamped, box.getHeight()));
            } else if (box.getLeftStyle() == 1) {
                path.curveTo(new EffectParams(clamped, box.getHeight() + offsetY), new EffectParams(clamped, box.getHeight()));
            } else if (box.getLeftStyle() == 2) {
                path.lineTo(new EffectParams(clamped, box.getHeight()));
            }
        } else {
            path.lineTo(new EffectParams(0.0d, box.getHeight()));
        }

        if (box.getRight() > 0.0d) {
            double horizontal = box.getRight() / box.getScaleX();
            double vertical = box.getRight() / box.getScaleY();
            double clamped = Math.min(horizontal, box.getWidth());
            double offsetY = -vertical < box.getHeight() ? -box.getHeight() : vertical;
            path.lineTo(new EffectParams(box.getWidth() - clamped, box.getHeight()));
            if (box.getLeftStyle() == 0) {
                path.curveTo(new EffectParams(box.getWidth(), box.getHeight()), new EffectParams(box.getWidth(), box.getHeight() + offsetY));
            } else if (box.getLeftStyle() == 1) {
                path.curveTo(new EffectParams(box.getWidth() - clamped, box.getHeight() + offsetY), new EffectParams(box.getWidth(), box.getHeight() + offsetY));
            } else if (box.getLeftStyle() == 2) {
                path.lineTo(new EffectParams(box.getWidth(), box.getHeight() + offsetY));
            }
        } else {
            path.lineTo(new EffectParams(box.getWidth(), box.getHeight()));
        }

        if (box.getBottom() > 0.0d) {
            double horizontal = box.getBottom() / box.getScaleX();
            double vertical = box.getBottom() / box.getScaleY();
            double clamped = Math.min(horizontal, box.getWidth());
            double offsetY = Math.max(-vertical, box.getHeight());
            path.lineTo(new EffectParams(box.getWidth(), offsetY));
            if (box.getLeftStyle() == 0) {
                path.curveTo(new EffectParams(box.getWidth(), 0.0d), new EffectParams(box.getWidth() - clamped, 0.0d));
            } else if (box.getLeftStyle() == 1) {
                path.curveTo(new EffectParams(box.getWidth() - clamped, offsetY), new EffectParams(box.getWidth() - clamped, 0.0d));
            } else if (box.getLeftStyle() == 2) {
                path.lineTo(new EffectParams(box.getWidth() - clamped, 0.0d));
            }
        } else {
            path.lineTo(new EffectParams(box.getWidth(), 0.0d));
        }

        if (box.getTop() > 0.0d) {
            double horizontal = box.getTop() / box.getScaleX();
            double vertical = box.getTop() / box.getScaleY();
            double clamped = Math.min(horizontal, box.getWidth());
            double offsetY = Math.max(-vertical, box.getHeight());
            path.lineTo(new EffectParams(clamped, 0.0d));
            if (box.getLeftStyle() == 0) {
                path.curveTo(new EffectParams(0.0d, 0.0d), new EffectParams(0.0d, offsetY));
            } else if (box.getLeftStyle() == 1) {
                path.curveTo(new EffectParams(clamped, offsetY), new EffectParams(0.0d, offsetY));
            } else if (box.getLeftStyle() == 2) {
                path.lineTo(new EffectParams(0.0d, offsetY));
            }
        } else {
            path.lineTo(new EffectParams(0.0d, 0.0d));
        }

        // The outline is closed before conversion, so the result forms one closed subpath.
        path.closePath();
        return convertPathToGeometry(path);
    }

    /**
     * Returns null when vertices or flags are missing or empty. flags is read at every vertex
     * index, so it must be at least as long as the vertex list. A vertex with a positive flag ends
     * a segment: two pending points give a line, three give a curveTo, and more are passed to
     * curveThrough with that flag. For example, flags 0, 0, 1 emit curveTo(p1, p2) at index 2.
     */
    public static ContentGroup buildPolygonPath(PolygonElement polygon) {
        EffectParams[] points = polygon.getVertices();
        int[] flags = polygon.getFlags();
        if (points == null || flags == null || points.length == 0 || flags.length == 0) {
            return null;
        }

        PathBuilder path = new PathBuilder();
        EffectParams first = points[0].copy();
        path.moveTo(first.copy());

        // Points are collected until a flagged node closes the current segment.
        ObjectList pending = new ObjectList<EffectParams>();
        pending.addItem(first.copy());

        for (int i = 1; i < points.length; ++i) {
            pending.addItem(points[i].copy());
            if (flags[i] > 0) {
                if (pending.size() == 2) {
                    path.lineTo((EffectParams) pending.get_Item(1));
                } else if (pending.size() == 3) {
                    path.curveTo((EffectParams) pending.get_Item(1), (EffectParams) pending.get_Item(2));
                } else {
                    path.curveThrough((EffectParams[]) pending.toArray(new EffectParams[0]), flags[i]);
                }

                pending.clear();
                // The node that ended the segment becomes the first pending point of the next one,
                // so consecutive segments share their end points.
                pending.addItem(points[i].copy());
            }
        }

        // When only the last flagged node remains, a lineTo to that same point is added. Because
        // the checks below start at size 2, this case adds nothing more.
        if (pending.size() == 1) {
            path.lineTo((EffectParams) pending.get_Item(0));
        }
        if (pending.size() == 2) {
            path.lineTo((EffectParams) pending.get_Item(1));
        } else if (pending.size() == 3) {
            path.curveTo((EffectParams) pending.get_Item(1), (EffectParams) pending.get_Item(2));
        } else if (pending.size() > 3) {
            // Trailing points with no closing flag are joined by curveThrough with the fixed value
            // 1.
            path.curveThrough((EffectParams[]) pending.toArray(new EffectParams[0]), 1);
        }

        path.closePath();
        return convertPathToGeometry(path);
    }

    /**
     * Returns null when the mode is 0. Otherwise the base path is appended first, followed by
     * rotated copies. The copy is transformed in place, so each rotation adds to the previous
     * ones. Each single step is -360 / count degrees, and rotation covers groups steps at once.
     */
    public static PathBuilder applyRadialRotation(RadialLayout layout, PathBuilder basePath) {
        // The polygon record as the reader keeps it: the mode is the number of corners, the length
        // the step to the next joined corner, the start the scale and the end point the centre.
        int count = layout.getMode();
        int groups = layout.getLength();
        if (count == 0) {
            return null;
        }

        PathBuilder result = new PathBuilder();
        result.append(basePath);

        PathBuilder rotated = PathBuilder.copy(basePath);
        float angle = -360.0f / count;
        Matrix2 rotation = new Matrix2();
        rotation.rotate(angle * groups);

        // Testing groups == 0 first avoids a division by zero in count % groups, and with groups 0
        // the loop body never runs. Example: count 6, groups 2 gives steps of -60 and -120, and
        // the copies land at -120, -240, -300, -60 and -180, so with the base all six positions
        // are covered.
        if (groups == 0 || count % groups == 0) {
            Matrix2 groupRotation = new Matrix2();
            groupRotation.rotate(angle);

            for (int group = 0; group < groups; ++group) {
                if (group != 0) {
                    rotated.transform(groupRotation);
                    result.append(rotated);
                }

                for (int i = 1; i < count / groups; ++i) {
                    rotated.transform(rotation);
                    result.append(rotated);
                }

                // Each group is closed separately before the final closePath below.
                result.closePath();
            }
        } else {
            // When count is not a multiple of groups, count copies are made, each turned by a
            // further angle * groups. Example: count 5, groups 2 turns by -144 each time, reaching
            // -720 on the fifth copy, which falls back onto the base.
            for (int i = 0; i < count; ++i) {
                rotated.transform(rotation);
                result.append(rotated);
            }
        }

        result.closePath();
        // Applied after all copies, so the rotations happen about the origin before the result is
        // scaled and moved.
        result.transform(new Matrix2(
                (float) layout.getStartX(),
                0.0f,
                0.0f,
                (float) layout.getStartY(),
                (float) layout.getEndPoint().getX(),
                (float) layout.getEndPoint().getY()
        ));
        return result;
    }

    /**
     * Returns RectangleF.getEmpty() for null. Otherwise the group is drawn onto a new
     * BitmapPathCanvas, and the bounds of that canvas's bitmap are returned.
     */
    public static RectangleF getGeometryBounds(ContentGroup group) {
        if (group == null) {
            return RectangleF.getEmpty();
        }

        BitmapPathCanvas canvas = new BitmapPathCanvas();
        group.accept(canvas);
        return canvas.getBitmap().getBounds();
    }

    /**
     * Prepends start to the given points, fits a curve through them with CurveFitter (passing
     * false and the smoothness), and returns the fitted points as new EffectParams. The result's
     * length is whatever the fitter produces, not points.length + 1.
     */
    private static EffectParams[] smoothPolyline(EffectParams[] points, EffectParams start, int smoothness) {
        PointF[] pointsF = new PointF[points.length + 1];
        pointsF[0] = new PointF((float) start.getX(), (float) start.getY());
        for (int i = 1; i < pointsF.length; ++i) {
            pointsF[i] = new PointF((float) points[i - 1].getX(), (float) points[i - 1].getY());
        }

        PointF[] smoothed = GeometryConverter.toPointFs(CurveFitter.fit(GeometryConverter.toFloatPointArray(pointsF), false, smoothness));
        EffectParams[] result = new EffectParams[smoothed.length];
        for (int i = 0; i < smoothed.length; ++i) {
            result[i] = new EffectParams(smoothed[i].getX(), smoothed[i].getY());
        }
        return result;
    }

    /**
     * Uses only the first matrix of the shape and returns null when the shape is null or has no
     * matrices. The translation is converted to pixels with y negated, zero scales become 1, and b
     * and c are negated and swapped. Example: a 0, b 0.5, c 0, d 2 gives the linear part (1, -0,
     * -0.5, 2).
     */
    private static Matrix2 extractTransform(ShapeElement shape) {
        if (shape != null) {
            List transforms = shape.getMatrices();
            if (transforms != null && !transforms.isEmpty()) {
                Matrix2 first = (Matrix2) transforms.get(0);
                float translateX = PdfPaintConverter.toPixels(first.getE());
                float translateY = -PdfPaintConverter.toPixels(first.getF());
                float scaleX = first.getA() == 0.0f ? 1.0f : first.getA();
                float scaleY = first.getD() == 0.0f ? 1.0f : first.getD();
                float negC = -first.getC();
                float negB = -first.getB();
                return new Matrix2(scaleX, negC, negB, scaleY, translateX, translateY);
            }
        }
        return null;
    }

    /**
     * Splits the text at '\n' and, when bounds is not empty, wraps each part to the truncated
     * bounds width. Each line is drawn at the cursor, the cursor moves down by the line's measured
     * height, and the final cursor y is returned.
     */
    private static float drawLines(
            String text,
            Font2 font,
            PointF origin,
            int alignment,
            CdrImageLoader loader,
            boolean withTransform,
            SizeF bounds
    ) {
        ObjectList lines = new ObjectList<String>();
        String[] parts = StringHelper.split(text, '\n');
        if (bounds.isEmpty()) {
            lines.addRange(SystemArray.asList(parts));
        } else {
            for (String part : parts) {
                lines.addRange(wrapText(part, font, (float) MathUtils.truncate(bounds.getWidth())));
            }
        }

        PointF cursor = origin.Clone();
        Iterator iterator = lines.iterator();
        try {
            while (iterator.hasNext()) {
                // '\r' is removed so CRLF text neither measures nor draws the carriage return.
                String line = StringHelper.replace((String) iterator.next(), "\r", "");
                SizeF lineSize = font.measure(line);
                // 2 centres the line within the bounds, 3 right-aligns it at the origin.
                switch (alignment) {
                    case 2:
                        // Example: origin x 10, bounds width 100 and line width 40 give x 40. Both
                        // cases recompute from origin, so one line's alignment does not affect the
                        // next.
                        cursor.setX(origin.getX() + (bounds.getWidth() - lineSize.getWidth()) / 2.0f);
                        break;
                    case 3:
                        cursor.setX(origin.getX() - lineSize.getWidth());
                        break;
                    default:
                        break;
                }

                RectangleF lineBounds = new RectangleF(cursor.getX(), cursor.getY(), lineSize.getWidth(), lineSize.getHeight());
                cursor.setY(cursor.getY() + lineSize.getHeight());
                // The state's current transform is passed only when withTransform is set;
                // otherwise null is passed.
                loader.getState().drawText(line, lineBounds, withTransform ? loader.getState().getTransform() : null);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return cursor.getY();
    }

    /**
     * Text already narrower than maxWidth is returned as a single line. Otherwise the words are
     * packed greedily: each candidate is current plus a space plus the word, so candidates begin
     * with a space. A candidate wider than maxWidth flushes current and starts a new line with the
     * word. A candidate of exactly maxWidth is emitted and resets the line. If the very first
     * candidate is too wide, the empty current string is added as a line.
     */
    private static ObjectList<String> wrapText(String text, Font2 font, float maxWidth) {
        ObjectList result = new ObjectList<String>();
        SizeF measured = font.measure(text);
        if (measured.getWidth() < maxWidth) {
            result.addItem(text);
            return result;
        }

        String current = StringHelper.EMPTY;
        for (String word : StringHelper.split(text, ' ')) {
            String candidate = StringHelper.concat(new Object[]{current, Character.valueOf(' '), word});
            // The measurement is copied into the existing measured object instead of replacing it.
            font.measure(candidate).CloneTo(measured);
            if (measured.getWidth() > maxWidth) {
                result.addItem(current);
                current = word;
            } else if (measured.getWidth() == maxWidth) {
                result.addItem(candidate);
                current = StringHelper.EMPTY;
            } else {
                current = candidate;
            }
        }

        // Whatever is left after the last word becomes the final line unless it is empty.
        if (!StringHelper.isNullOrEmpty(current)) {
            result.addItem(current);
        }

        return result;
    }

    /**
     * Counts how many characters of text fit in the area available (x is the width limit, y the
     * height limit), starting from positions[0]. positions[0] is updated to the pen position of
     * the last character processed. The font is created at 1.08 times the run's size and is not
     * bold.
     */
    public static int countFittingChars(String text, FontInfo fontInfo, EffectParams available, EffectParams[] positions) {
        // Empty text is treated as a single newline so that the line height below is measured from
        // a real character.
        if ("".equals(text)) {
            text = "\n";
        }

        Font2 font = EffectFactory.getInstance().createFont(fontInfo.getFontName(), (float) fontInfo.getSize() * 1.08f, 0);
        float lineHeight = font.measure(text).getHeight();

        // Returns 0 at once when even one line would reach the bottom limit.
        if (positions[0].getY() + lineHeight >= available.getY()) {
            return 0;
        }

        // Advances the pen character by character, wrapping at the available width, and stops when the height is used up.
        EffectParams origin = positions[0].copy();
        // direction counts lines below the origin. When the start x is positive, the first partial
        // line stays at the origin y (multiplier 0). Otherwise it starts at 1, so origin y 5 with
        // line height 10 gives y 15 for the first character.
        int direction = origin.getX() > 0.0d ? 0 : 1;
        double pen = origin.getX();
        int length = text.length();
        int count = 0;
        StringBuilder builder = new StringBuilder(length);

        for (int index = 0; index < length; ++index) {
            char ch = text.charAt(index);
            builder.append(ch);

            SizeF measured = font.measure(builder.toString());
            double x = measured.getWidth() + pen;
            double y = (direction * measured.getHeight()) + origin.getY();
            positions[0].setX(x);
            positions[0].setY(y);

            // Reaching the width or a line break starts a new line: the measured text is cleared
            // and the pen returns to x 0. If the line no longer fits above available.getY(), the
            // method returns without counting the current character.
            if (x >= available.getX() || ch == '\n' || ch == '\r') {
                builder.delete(0, builder.length());
                pen = 0.0d;
                if (y > available.getY() - measured.getHeight()) {
                    return count;
                }
                direction++;
            }
            // Characters that cause a wrap are still counted when the method does not stop there.
            count++;
        }

        return count;
    }
}
