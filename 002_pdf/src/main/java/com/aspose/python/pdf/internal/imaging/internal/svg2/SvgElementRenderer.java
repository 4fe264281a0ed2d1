/*
 * Turns SVG shape elements into ContentGroup node trees on a Canvas. Path data, circles, ellipses,
 * rectangles, polylines and lines each go through a converter, after which clip paths, transform
 * attributes and styles are attached and markers are drawn. parsePathData handles path data in two
 * passes: first it tokenizes the d string into PathCommand2 segments with type codes from
 * getCommandIndex, then it walks those segments. During the walk, a PathBuilder gathers
 * straight-line points and flushes them into Subpath objects, while arcs and curves are appended
 * directly. Clip references are resolved by id through the definitions table in buildClipPath, and
 * renderWithEffects may add a blurred raster image in place of the vector group. The render
 * methods catch runtime exceptions, so a failing element is left unfinished rather than stopping
 * the caller.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.p508.BlurFilter;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.p513.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.p513.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.p513.SolidFill;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.paths.BitmapPathCanvas;
import com.aspose.python.pdf.internal.imaging.internal.paths.ContentRenderer;
import com.aspose.python.pdf.internal.imaging.internal.p548.TextOptions;
import com.aspose.python.pdf.internal.imaging.internal.p554.SvgElement;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.p569.Clock;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.p604.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.p605.FloatSequence;
import com.aspose.python.pdf.internal.imaging.internal.p826.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.format.MatrixConverter;
import com.aspose.python.pdf.internal.imaging.internal.format.PenFactory;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Instances hold the definitions table and the helper objects wired in the constructor; the static
 * methods use no instance state.
 */
class SvgElementRenderer {
    /**
     * Positions in this table matter: indices 0 to 19 are path command letters mapped to type
     * codes by getCommandIndex, 20 to 23 are the line attributes read by renderLine, and 24 to 29
     * are the element names switched on in buildClipPath and getBounds. Reordering entries changes
     * the meaning of all of these switches.
     */
    private static final KeywordTable commandNames = new KeywordTable("M", "m", "Z", "z", "L", "l", "H", "h", "V", "v", "C", "c", "S", "s", "Q", "q", "T", "t", "A", "a", "x1", "y1", "x2", "y2", "circle", "ellipse", "path", "polygon", "rect", "polyline");
    /**
     * Characters that parsePathData pads with spaces, so a command letter glued to a number, as in
     * M10, becomes its own token.
     */
    private static final List<Character> pathCommandChars = Arrays.asList('M', 'm', 'Z', 'z', 'L', 'l', 'H', 'h', 'V', 'v', 'C', 'c', 'S', 's', 'Q', 'q', 'T', 't', 'A', 'a');
    private final SvgStyleResolver transformApplier;
    private final FloatSequence scratchStack = new FloatSequence();
    /**
     * Type codes 9 to 16, which getCommandIndex gives to C, c, S, s, Q, q, T and t; segments with
     * these codes are converted as whole Bezier segments rather than as point lists.
     */
    private final ByteBuffer2 shapeTypes = new ByteBuffer2((new int[] { 9, 10, 11, 12, 13, 14, 15, 16 }));
    /**
     * Type codes 0 and 1, that is M and m; a curve segment followed by one of these ends the
     * current subpath.
     */
    private final ByteBuffer2 moveTypes = new ByteBuffer2((new int[] { 0, 1 }));
    /**
     * Elements keyed by id that buildClipPath resolves clip-path references against; this class
     * only reads it and exposes it through getDefinitions.
     */
    private final Dictionary<String, SvgElement> definitions = new Dictionary<>();
    private final LengthParser lengthResolver;
    private final ShapeConverter shapeGeometryBuilder;
    private final SvgStyleParser styleApplier;
    private final SvgRenderer renderContext;
    private static final String VIEW_CLIP_ID = "view-clip-id";

    /**
     * The style parser receives this renderer, and both it and the shape converter share the same
     * length parser and style resolver, so lengths and transforms are resolved the same way in
     * every helper.
     */
    SvgElementRenderer(SvgRenderer context, LengthParser lengthParser, SvgStyleResolver styleResolver) {
        this.renderContext = context;
        this.lengthResolver = lengthParser;
        this.shapeGeometryBuilder = new ShapeConverter(lengthParser, styleResolver);
        this.transformApplier = styleResolver;
        this.styleApplier = new SvgStyleParser(this, lengthResolver, transformApplier);
    }

    // Moves the last value of an overlong move or curve segment into a new segment.
    static void normalizeSegments(DictionaryObject<PathCommand2> segments, int[] type) {
        // Because this runs after each token, the last segment is at most one value over its
        // limit, and that single value is the one moved; runtime exceptions are swallowed.
        try {
            PathCommand2 last = segments.get(segments.size() - 1);
            // Example: tokens M 10 20 30 40 put 10, 20 and 30 into the M segment; at the third
            // value a new L segment (or l for m) takes 30 and the type becomes L, so 40 lands
            // there too, giving M(10,20) L(30,40), the SVG rule that extra move pairs are
            // line-tos.
            if ((type[0] == 1 || type[0] == 0) && last.values.size() > 2) {
                PathCommand2 segment = new PathCommand2(type[0], new FloatSequence());
                if (type[0] == 1) {
                    segment.type = 4;
                }

                if (type[0] == 0) {
                    segment.type = 3;
                }

                type[0] = segment.type;
                segment.values.insert(segment.values.size(), last.values.get(last.values.size() - 1));
                last.values.removeAt(last.values.size() - 1);
                segments.insert(segments.size(), segment);
            }

            // Cubic C and c segments are cut after six values: the seventh starts a fresh segment
            // of the same type, so C 1 2 3 4 5 6 7 8 9 10 11 12 becomes two C segments of six
            // values each. Other curve letters are not split here.
            if ((type[0] == 10 || type[0] == 9) && last.values.size() > 6) {
                PathCommand2 segment = new PathCommand2(type[0], new FloatSequence());
                if (type[0] == 10) {
                    segment.type = 10;
                }

                if (type[0] == 9) {
                    segment.type = 9;
                }

                type[0] = segment.type;
                segment.values.insert(segment.values.size(), last.values.get(last.values.size() - 1));
                last.values.removeAt(last.values.size() - 1);
                segments.insert(segments.size(), segment);
            }
        } catch (RuntimeException e) {
        }
    }

    private static ObjectList<String> splitNumberTokens(String[] parts) {
        ObjectList<String> result = new ObjectList<String>();
        result.addRange(parts);
        for (int idx = 0; idx < result.size(); idx++) {
            String token = result.get_Item(idx);
            int firstDot = StringHelper.indexOf(token, '.');
            if (firstDot >= 0) {
                int secondDot = StringHelper.indexOfFrom(token, '.', firstDot + 1);
                if (secondDot >= 0) {
                    result.set_Item(idx, StringHelper.substring(token, 0, secondDot));
                    result.insertItem(idx + 1, StringHelper.substringFrom(token, secondDot));
                }
            }
        }

        return result;
    }

    public Dictionary<String, SvgElement> getDefinitions() {
        return definitions;
    }

    LengthParser getLengthResolver() {
        return lengthResolver;
    }

    public SvgStyleParser getStyleApplier() {
        return styleApplier;
    }

    public SvgRenderer getRenderContext() {
        return renderContext;
    }

    /**
     * Returns a ContentGroup of Subpath objects built from the element's d attribute. Pass one
     * rewrites the string and tokenizes it into PathCommand2 segments; pass two walks the segments
     * while tracking the current point and the start of the current subpath. The size argument is
     * used only for the final transform step.
     */
    ContentGroup parsePathData(SvgElement element, SizeF size, LengthParser lengthParser) {
        ContentGroup group = new ContentGroup();
        // Code 19 means no command, the same value getCommandIndex returns for a number.
        int prevType = 19;
        boolean pendingCoord = false;
        String pathData = element.getAttributes().get("d").toString();
        int i = 0;
        String data = StringHelper.EMPTY;
        int len = pathData.length();
        Culture ci = Culture.getInvariant();
        while (i < len) {
            char srcChar = pathData.charAt(i);
            String cur = CharHelper.toText(srcChar);
            // A minus sign starts a new number, so it gets a space in front: 10-5 becomes 10 -5.
            // After an e, as in 1e-5, it belongs to the exponent and stays attached.
            if ("-".equals(cur) && !StringHelper.endsWith(data, "e", true, ci)) {
                cur = " -";
            }

            // Command letters get a space on both sides, so M10,20L30 tokenizes as M, 10, 20, L,
            // 30.
            if (pathCommandChars.contains(srcChar)) {
                data = data + " " + cur + " ";
            } else {
                data = data + cur;
            }

            i++;
        }

        // The string is split on spaces, commas, tabs and line breaks with empty pieces dropped,
        // and then double-dot numbers are separated.
        ObjectList<String> tokens = splitNumberTokens(splitTokens(data, "[ ,\r\n\t]"));
        DictionaryObject<PathCommand2> segments = new DictionaryObject<>();
        int coordIndex = 0;
        boolean checkFirstStyle = false;
        for(Iterator iterator = tokens.iterator(); iterator.hasNext(); coordIndex++) {
            String token = (String)iterator.next();
            int typeIndex = getCommandIndex(token);
            // Set only when the path starts with a lowercase m. If the fourth token is a number,
            // more pairs follow the first move, so an l segment is inserted to keep them relative;
            // otherwise normalizeSegments would turn them into an absolute L. Example: m 10 20 30
            // 40 gives M(10,20) l(30,40).
            if (checkFirstStyle && coordIndex == 3 && typeIndex == 19) {
                segments.insert(segments.size(), new PathCommand2(4, new FloatSequence()));
                prevType = 4;
                checkFirstStyle = false;
            }

            if (typeIndex != 19) {
                // A leading m has no current point to be relative to, so it is stored as an
                // absolute M.
                if (segments.size() == 0 && typeIndex == 1) {
                    typeIndex = 0;
                    checkFirstStyle = true;
                }

                segments.insert(segments.size(), new PathCommand2(typeIndex, new FloatSequence()));
                prevType = typeIndex;
                pendingCoord = false;
            } else {
                // The number is converted through the length parser and appended to the last
                // segment, so a command must already be in the list.
                int index = segments.get(segments.size() - 1).values.size();
                segments.get(segments.size() - 1).values.insert(index, lengthParser.toValue(token, StringHelper.EMPTY, element));
                if (pendingCoord) {
                    pendingCoord = false;
                } else if (prevType != 17 && prevType != 18) {
                    pendingCoord = true;
                }
            }

            // prevType goes through a one-element array so normalizeSegments can switch it, for
            // example from M to L.
            int[] ptr = new int[]{prevType};
            normalizeSegments(segments, ptr);
            prevType = ptr[0];
        }

        // State for pass two: xPos and yPos are the current point, subpathX and subpathY the point
        // where the current subpath began, and the PathBuilder gathers straight-line points until
        // they are flushed into subpath.
        PathBuilder pathBuilder = new PathBuilder();
        float xPos = 0.0F;
        float yPos = 0.0F;
        float subpathX = 0.0F;
        float subpathY = 0.0F;
        // Stays 0 until the first Z that is not the last segment; Z reuses the first recorded
        // point of segment 0 only while this is 0.
        int pathStartIdx = 0;
        Subpath subpath = new Subpath();
        int idx = 0;

        float pcurX;
        float pcurY;
        PathCommand2 seg;
        // Each segment runs in its own try block, so a malformed one, such as an L with one value
        // or an odd number of coordinates, stops at the failing value while later segments are
        // still processed. pcurX keeps its value from one segment to the next.
        for(pcurX = 0.0F; idx < segments.size(); ++idx) {
            scratchStack.clear();
            PathCommand2 prev = null;

            try {
                pcurY = 0.0F;
                seg = segments.get(idx);
                PathCommand2 next = null;
                if (idx < segments.size() - 1) {
                    next = segments.get(idx + 1);
                }

                if (idx > 0) {
                    prev = segments.get(idx - 1);
                }

                int number;
                // M: an open polyline of two or more points is first flushed into the current
                // subpath, close(true) is called and the subpath goes to the group; then the pairs
                // are added as absolute points.
                if (seg.type == 0) {
                    if (pathBuilder.hasAtLeastTwoPoints()) {
                        subpath.addAll(pathBuilder.toShape());
                        subpath.close(true);
                        pathBuilder.reset();
                        if (subpath.getCount() > 0) {
                            group.add(subpath);
                        }

                        subpath = new Subpath();
                    }

                    number = 0;

                    while(true) {
                        if (number >= seg.values.size()) {
                            subpathX = xPos;
                            subpathY = yPos;
                            break;
                        }

                        // A pair equal to the previous point is skipped by addPoint and not
                        // recorded; seg.points keeps the absolute points reached, and Z reads the
                        // first of them from segment 0.
                        if (pathBuilder.addPoint(seg.values.get(number), seg.values.get(number + 1))) {
                            xPos = pathBuilder.getLastX();
                            yPos = pathBuilder.getLastY();
                            seg.points.insert(seg.points.size(), xPos);
                            seg.points.insert(seg.points.size(), yPos);
                        }

                        number += 2;
                    }
                } else if (seg.type == 1) {
                    if (pathBuilder.hasAtLeastTwoPoints()) {
                        subpath.addAll(pathBuilder.toShape());
                        subpath.close(true);
                        pathBuilder.reset();
                        if (subpath.getCount() > 0) {
                            group.add(subpath);
                        }

                        subpath = new Subpath();
                    }

                    number = 0;

                    while(true) {
                        if (number >= seg.values.size()) {
                            subpathX = xPos;
                            subpathY = yPos;
                            break;
                        }

                        if (pathBuilder.addPoint(xPos + seg.values.get(number), yPos + seg.values.get(number + 1))) {
                            xPos = pathBuilder.getLastX();
                            yPos = pathBuilder.getLastY();
                            seg.points.insert(seg.points.size(), xPos);
                            seg.points.insert(seg.points.size(), yPos);
                        }

                        number += 2;
                    }
                } else if (seg.type == 3) {
                    // L: fewer than two values throws, which the per-segment catch turns into
                    // skipping the segment.
                    if (seg.values.size() < 2) {
                        throw new ArgumentException("Path-command 'LineTo' must have at least 2 values of coordinates");
                    }

                    // After an arc or a curve the builder has been reset, so the current point is
                    // added first to start the new polyline there.
                    if (prev != null && pathBuilder.isEmpty()) {
                        pathBuilder.addPoint(xPos, yPos);
                    }

                    for(int n = 0; n < seg.values.size(); n += 2) {
                        pcurX = seg.values.get(n);
                        pcurY = seg.values.get(n + 1);
                        if (pathBuilder.addPoint(pcurX, pcurY)) {
                            seg.points.insert(seg.points.size(), xPos);
                            seg.points.insert(seg.points.size(), yPos);
                        }
                    }

                    // The current point becomes the last pair given, even when addPoint skipped
                    // that pair as a duplicate.
                    xPos = pcurX;
                    yPos = pcurY;
                } else if (seg.type == 4) {
                    if (prev != null && pathBuilder.isEmpty()) {
                        pathBuilder.addPoint(xPos, yPos);
                    }

                    number = 0;

                    while(true) {
                        if (number >= seg.values.size()) {
                            break;
                        }

                        if (pathBuilder.addPoint(xPos + seg.values.get(number), yPos + seg.values.get(number + 1))) {
                            xPos = pathBuilder.getLastX();
                            yPos = pathBuilder.getLastY();
                            seg.points.insert(seg.points.size(), xPos);
                            seg.points.insert(seg.points.size(), yPos);
                        }

                        number += 2;
                    }
                } else if (seg.type == 5) {
                    if (prev != null) {
                        pathBuilder.addPoint(xPos, yPos);
                    }

                    for(number = 0; number < seg.values.size(); ++number) {
                        if (pathBuilder.addPoint(seg.values.get(number), yPos)) {
                            xPos = pathBuilder.getLastX();
                            yPos = pathBuilder.getLastY();
                            seg.points.insert(seg.points.size(), xPos);
                            seg.points.insert(seg.points.size(), yPos);
                        }
                    }
                } else if (seg.type == 6) {
                    if (prev != null) {
                        pathBuilder.addPoint(xPos, yPos);

                        for(number = 0; number < seg.values.size(); ++number) {
                            if (pathBuilder.addPoint(xPos + seg.values.get(number), yPos)) {
                                xPos = pathBuilder.getLastX();
                                yPos = pathBuilder.getLastY();
                                seg.points.insert(seg.points.size(), xPos);
                                seg.points.insert(seg.points.size(), yPos);
                            }
                        }
                    }
                } else if (seg.type == 7) {
                    // V keeps x and sets an absolute y; v below adds each value to y instead.
                    if (prev != null) {
                        pathBuilder.addPoint(xPos, yPos);

                        for(number = 0; number < seg.values.size(); ++number) {
                            if (pathBuilder.addPoint(xPos, seg.values.get(number))) {
                                xPos = pathBuilder.getLastX();
                                yPos = pathBuilder.getLastY();
                                seg.points.insert(seg.points.size(), xPos);
                                seg.points.insert(seg.points.size(), yPos);
                            }
                        }
                    }
                } else if (seg.type == 8) {
                    if (prev != null) {
                        pathBuilder.addPoint(xPos, yPos);

                        for(number = 0; number < seg.values.size(); ++number) {
                            if (pathBuilder.addPoint(xPos, yPos + seg.values.get(number))) {
                                xPos = pathBuilder.getLastX();
                                yPos = pathBuilder.getLastY();
                                seg.points.insert(seg.points.size(), xPos);
                                seg.points.insert(seg.points.size(), yPos);
                            }
                        }
                    }
                } else if (seg.type == 17 || seg.type == 18) {
                    if (pathBuilder.hasAtLeastTwoPoints()) {
                        subpath.addAll(pathBuilder.toShape());
                    }

                    // Each group of seven values is rx, ry, x-axis rotation, large-arc flag, sweep
                    // flag, x and y, and a flag counts as set when it is nonzero.
                    // CurveBuilder.appendCurve appends the arc from the current point to the end
                    // point straight into subpath.
                    for(number = 0; number < seg.values.size(); number += 7) {
                        float relativeX = 0.0F;
                        float relativeY = 0.0F;
                        if (seg.type == 18) {
                            // For a, the offset is the current point at the start of each group,
                            // and that point is updated after every group, so a second relative
                            // arc starts where the first ended.
                            relativeX = xPos;
                            relativeY = yPos;
                        }

                        CurveBuilder.appendCurve(new FloatPoint(xPos, yPos), new FloatPoint(seg.values.get(number + 5) + relativeX, seg.values.get(number + 6) + relativeY), new SizeF(seg.values.get(number), seg.values.get(number + 1)), seg.values.get(number + 2), seg.values.get(number + 3) != 0.0F, seg.values.get(number + 4) != 0.0F, subpath);
                        xPos = seg.values.get(number + 5) + relativeX;
                        yPos = seg.values.get(number + 6) + relativeY;
                    }

                    // The builder is cleared so the points already copied are not written to the
                    // subpath a second time; a following line segment starts again from the
                    // current point.
                    pathBuilder.reset();
                } else if (shapeTypes.contains(seg.type)) {
                    if (pathBuilder.hasAtLeastTwoPoints()) {
                        subpath.addAll(pathBuilder.toShape());
                    }

                    BezierSegment2 converted = ShapeConverter.buildPathSegment(element, new PathCommand2[] { seg }, prev, true, xPos, yPos);
                    subpath.add(converted);
                    // A following move ends the subpath here, because the M branch flushes only
                    // when the builder holds points, and a curve leaves the builder empty.
                    if (next != null && moveTypes.contains(next.type)) {
                        if (subpath.getCount() > 0) {
                            group.add(subpath);
                        }

                        subpath = new Subpath();
                    }

                    pathBuilder.reset();
                    // The new current point is read from the converted segment's getPoints.
                    xPos = converted.getPoints().copy().getX();
                    yPos = converted.getPoints().copy().getY();
                } else if (seg.type == 2) {
                    pathBuilder.addPoint(xPos, yPos);
                    // segments.get(0).points holds the first M point; pathStartIdx is 0 only until
                    // the first close.
                    if (pathStartIdx == 0 && pathBuilder.addPoint(segments.get(0).points.get(0), segments.get(0).points.get(1))) {
                        xPos = pathBuilder.getLastX();
                        yPos = pathBuilder.getLastY();
                        seg.points.insert(seg.points.size(), xPos);
                        seg.points.insert(seg.points.size(), yPos);
                    }

                    if (pathBuilder.hasAtLeastTwoPoints()) {
                        subpath.addAll(pathBuilder.toShape());
                    }

                    subpath.close(true);
                    if (subpath.getCount() > 0) {
                        group.add(subpath);
                    }

                    subpath = new Subpath();
                    // Swap: the current point becomes subpathX and subpathY, the start recorded by
                    // the last move, while those take the builder's last point. Example: M 0 0 L
                    // 10 0 L 10 10 Z leaves the current point at (0,0).
                    xPos = pathBuilder.getLastX();
                    yPos = pathBuilder.getLastY();
                    pcurX = subpathX;
                    pcurY = subpathY;
                    subpathX = xPos;
                    subpathY = yPos;
                    xPos = pcurX;
                    yPos = pcurY;
                    pathBuilder.reset();
                    // A Z that is the last segment leaves pathStartIdx unchanged.
                    if (idx < segments.size() - 1) {
                        pathStartIdx = idx + 1;
                    }
                }

            } catch (RuntimeException e) {
            }
        }

        // Points still open after the last segment, as in a path without Z, are flushed into the
        // final subpath, which is added without close(true).
        if (pathBuilder.hasAtLeastTwoPoints()) {
            subpath.addAll(pathBuilder.toShape());
        }

        if (subpath.getCount() > 0) {
            group.add(subpath);
        }

        // The element transform is applied to the whole group after all segments are built.
        if (element.getAttributes().containsKey("transform")) {
            this.transformApplier.applyTransform(element, group, size.copy());
        }

        return group;
    }

    /**
     * Splits str by a regular expression and drops empty pieces, so leading separators or runs of
     * them give no empty tokens: " a,,b" split by [ ,] gives a and b.
     */
    private static String[] splitTokens(String str, String separatorPattern) {
        String[] tokens = str.split(separatorPattern);
        List<String> res = new LinkedList<>();
        for(String t : tokens)
            if (t != null && !t.isEmpty())
                res.add(t);
        return res.toArray(new String[0]);
    }

    /**
     * Renders a path element. x and y are folded into its transform, and the path is parsed,
     * clipped and styled. Either a blurred raster image or the vector group with its start, mid
     * and end markers then goes onto the canvas. The element's transform attribute is changed in
     * place.
     */
    final void renderWithEffects(SvgElement element, Canvas canvas, SizeF size, TextOptions textOptions) {
        try {
            float dx = 0.0F;
            float dy = 0.0F;
            ObjectHashtable attributes = element.getAttributes();
            // A nonzero x or y becomes a translate appended after any existing transform, so x=5
            // with y=0 adds a translate by 5 and 0; when both are zero the attributes are left
            // alone.
            if (attributes.containsKey("x") || attributes.containsKey("y")) {
                if (attributes.containsKey("x")) {
                    dx = lengthResolver.toValue(attributes.get("x").toString(), "x", element);
                }

                if (attributes.containsKey("y")) {
                    dy = lengthResolver.toValue(attributes.get("y").toString(), "y", element);
                }

                if (dx != 0.0F || dy != 0.0F) {
                    String transformStr = StringHelper.concat(new String[]{" translate(", FloatChecks.formatFloat(dx), " ", FloatChecks.formatFloat(dy), ")"});
                    if (attributes.containsKey("transform")) {
                        String trans = attributes.get("transform").toString();
                        // The attribute is rewritten on the element itself, so rendering the same
                        // element again would append the same translate a second time; this
                        // contains check prevents that.
                        if (!StringHelper.contains(trans, transformStr)) {
                            attributes.replace("transform", trans + transformStr);
                        }
                    } else {
                        attributes.put("transform", transformStr);
                    }
                }
            }

            // The group is built after the translate is written, so the transform step of
            // parsePathData picks it up.
            ContentGroup group = parsePathData(element, size, lengthResolver);
            boolean hasClip = attributes.containsKey("clip-path");
            if (hasClip || attributes.containsKey("view-clip-id")) {
                group.setClip(buildClipPath(size, element));
            }

            styleApplier.renderElement(group, element, size, canvas, textOptions);
            // A style whose opacity ends up as 0 is set back to 1.
            if (group.getStyle() != null && group.getStyle().getOpacity() == 0.0F) {
                group.getStyle().setOpacity(1.0F);
            }

            // Only a filter written as url(#id) is examined; the blur branch returns early, and
            // every other case falls through to vector output.
            if (attributes.hasAttribute("filter")) {
                String filterId = (String) attributes.get("filter");
                if (StringHelper.startsWith(filterId, "url(#")) {
                    filterId = extractUrlId(filterId);
                    // Filters are looked up among the style parser's elements, not in definitions.
                    if (styleApplier.getElements().containsKey(filterId)) {
                        Iterator iterator = ((SvgElement) styleApplier.getElements().get_Item(filterId)).children.iterator();

                        // Renders the element offscreen, blurs it and adds the result as an image.
                        gaussianBlur:
                        {
                            try {
                                Culture ci = Culture.getInvariant();
                                KeyValuePair keyValuePair;
                                // Scans the filter's children for the first feGaussianBlur; if
                                // there is none, the block is left and the group is drawn as
                                // vectors.
                                do {
                                    if (!iterator.hasNext()) {
                                        break gaussianBlur;
                                    }

                                    keyValuePair = (KeyValuePair)iterator.next();
                                } while(!"feGaussianBlur".equals(((SvgElement)keyValuePair.getValue()).name));

                                // Rasterizing the group onto a BitmapPathCanvas gives its bounds,
                                // mapped through the render transform when the group has one.
                                BitmapPathCanvas pathCanvas = new BitmapPathCanvas();
                                group.accept(pathCanvas);
                                RectangleF filterBounds = pathCanvas.getBitmap().getTransformedBounds(group.getRenderTransform() != null
                                        ? MatrixConverter.toMatrix(group.getRenderTransform())
                                        : new Matrix2());
                                RectangleF translate = filterBounds.getMatrixPart();
                                float boundsArea = filterBounds.getWidth() * filterBounds.getHeight();
                                // Areas above 4,000,000 skip the blur: 2000 by 2000 is blurred,
                                // 2001 by 2000 is drawn as vectors.
                                if (boundsArea > 4000000.0F) {
                                    break gaussianBlur;
                                }

                                ContentRenderer renderer = new ContentRenderer();
                                float deviation = 1.0F;
                                SvgElement filter = (SvgElement)keyValuePair.getValue();
                                if (filter.getAttributes().hasAttribute("stdDeviation")) {
                                    deviation = ValueConverter.ToSingle((String)filter.getAttributes().get("stdDeviation"), ci);
                                }

                                // The region is scaled by stdDeviation (1 when absent), and the
                                // scaled area must also stay within 4,000,000 before a bitmap is
                                // allocated.
                                translate.scale(deviation, deviation);
                                float scaledArea = translate.getWidth() * translate.getHeight();
                                if (!(scaledArea <= 4000000.0F)) {
                                    break gaussianBlur;
                                }
                                // The bitmap is 1.25 times the region in each direction, so a 40
                                // by 20 region gives 50 by 25 pixels.
                                Bitmap offscreen = new Bitmap(TypeChecks.toInt(translate.getWidth() * 1.25F), TypeChecks.toInt(translate.getHeight() * 1.25F), 2498570);

                                try {
                                    offscreen.setResolution(120.0F, 120.0F);
                                    GraphicsContext context = GraphicsContext.create(offscreen);

                                    try {
                                        // The whole bitmap is first filled with white at alpha 1,
                                        // or with the group's own fill colour at alpha 1 when the
                                        // fill is solid or a linear gradient.
                                        Brush2 newBrush = new SolidBrush(ArgbColor.create(1, 255, 255, 255));
                                        SolidFill solidFill = TypeChecks.asType(group.getFill(), SolidFill.class);
                                        if (solidFill != null) {
                                            SolidBrush solidBrush = (SolidBrush)PenFactory.toBrush(solidFill);
                                            // A solid fill keeps its red, green and blue but gets
                                            // alpha 1.
                                            solidBrush.setColor(ArgbColor.create(1, solidBrush.getColor().getR() & 255, solidBrush.getColor().getG() & 255, solidBrush.getColor().getB() & 255));
                                            newBrush = solidBrush;
                                        } else {
                                            LinearGradientBrush gradientBrush = TypeChecks.asType(group.getFill(), LinearGradientBrush.class);
                                            if (gradientBrush != null) {
                                                ColorStop[] colorStops = gradientBrush.getStops();
                                                // For a linear gradient, every stop's alpha is set
                                                // to 0 while the brush is built and then restored
                                                // from colorsAlpha, so the shared gradient object
                                                // ends with its original colours.
                                                int[] colorsAlpha = new int[colorStops.length];

                                                for(int i = 0; i < colorStops.length; ++i) {
                                                    ColorStop colorStop = colorStops[i];
                                                    Color2 color = colorStop.getColor();
                                                    colorsAlpha[i] = color.getAlpha();
                                                    colorStop.setColor(Color2.fromArgb(0, color.getRed(), color.getGreen(), color.getBlue()));
                                                }

                                                newBrush = PenFactory.toBrush(gradientBrush);

                                                for(int i = 0; i < colorStops.length; ++i) {
                                                    ColorStop colorStop = colorStops[i];
                                                    Color2 color = colorStop.getColor();
                                                    colorStop.setColor(Color2.fromArgb(colorsAlpha[i], color.getRed(), color.getGreen(), color.getBlue()));
                                                }
                                            }
                                        }

                                        context.fillRectangle(newBrush, new RectangleF(0.0F, 0.0F, offscreen.getWidth(), offscreen.getHeight()));
                                        // Scale by 0.75 and shift by the region origin: with the
                                        // region at (100,50) and size 40 by 20, the point (100,50)
                                        // lands on pixel (0,0) and (140,70) on (30,15), inside the
                                        // 50 by 25 bitmap.
                                        context.setTransform2(new Matrix2(0.75F, 0.0F, 0.0F, 0.75F, -translate.getX() * 0.75F, -translate.getY() * 0.75F));
                                        renderer.renderNode(group, context);
                                    } finally {
                                        context.dispose();
                                    }

                                    // The element's opacity attribute, 1 when absent, is handed to
                                    // the blur.
                                    float ox = 1.0F;
                                    if (attributes.hasAttribute("opacity")) {
                                        ox = ValueConverter.ToSingle((String)attributes.get("opacity"), ci);
                                    }

                                    int radius;
                                    // Radius choice: bounds at least 10 on both sides with an area
                                    // up to 1,000,000 get 17, for example 500 by 500; narrower
                                    // bounds or a larger area, such as 1500 by 1000, get 3.
                                    if (!(filterBounds.getWidth() < 10.0F) && !(filterBounds.getHeight() < 10.0F)) {
                                        if (boundsArea > 1000000.0F) {
                                            radius = 3;
                                        } else if (boundsArea > 5000000.0F) {
                                            radius = 15;
                                        } else {
                                            radius = 17;
                                        }
                                    } else {
                                        radius = 3;
                                    }

                                    // The blurred result is disposed in its own finally, after its
                                    // bytes have been taken.
                                    Bitmap bitmapOut = BlurFilter.apply(offscreen, BlurFilter.create(radius, deviation), ox, 1.0, 0);

                                    try {
                                        ImageStream im = new ImageStream();
                                        bitmapOut.saveTo(im, Clock.getTimestamp());
                                        byte[] imageData = im.toArray();
                                        // The encoded bytes are placed on the canvas as one image
                                        // at the region's location and size.
                                        canvas.addImage(new BufferSink(translate.getLocation(), translate.getSize(), imageData));
                                    } finally {
                                        bitmapOut.dispose();
                                    }
                                } finally {
                                    offscreen.dispose();
                                }
                            } finally {
                                if (TypeChecks.isInstance(iterator, Disposable.class)) {
                                    ((Disposable)iterator).dispose();
                                }
                            }

                            // Leaving here skips canvas.add and the marker calls below.
                            return;
                        }
                    }
                }
            }

            // Vector output: the group goes first, then the markers, which read both the element
            // and the group.
            canvas.add((ContainerNode) group);
            (new StartMarker()).renderMarkers(element, group, canvas, size, this, lengthResolver, textOptions);
            (new MidMarker()).renderMarkers(element, group, canvas, size, this, lengthResolver, textOptions);
            (new EndMarker()).renderMarkers(element, group, canvas, size, this, lengthResolver, textOptions);
        } catch (RuntimeException e) {
        }

    }

    /**
     * Maps a token's position in commandNames to a segment type code: M 0, m 1, Z and z 2, L 3, l
     * 4, H 5, h 6, V 7, v 8, C 9, c 10, S 11, s 12, Q 13, q 14, T 15, t 16, A 17, a 18, and 19 for
     * anything else, numbers and the non-command names included.
     */
    private static int getCommandIndex(String text) {
        int type;
        switch (commandNames.indexOf(text)) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
            case 3:
                type = 2;
                break;
            case 4:
                type = 3;
                break;
            case 5:
                type = 4;
                break;
            case 6:
                type = 5;
                break;
            case 7:
                type = 6;
                break;
            case 8:
                type = 7;
                break;
            case 9:
                type = 8;
                break;
            case 10:
                type = 9;
                break;
            case 11:
                type = 10;
                break;
            case 12:
                type = 11;
                break;
            case 13:
                type = 12;
                break;
            case 14:
                type = 13;
                break;
            case 15:
                type = 14;
                break;
            case 16:
                type = 15;
                break;
            case 17:
                type = 16;
                break;
            case 18:
                type = 17;
                break;
            case 19:
                type = 18;
                break;
            default:
                type = 19;
        }

        return type;
    }

    /**
     * Renders a circle element, passing checkFirstStyle through to convertCircle. The group is put
     * on the canvas before clip, transform and style are set, and those calls then change the same
     * group object.
     */
    void renderGroup(SvgElement element, Canvas canvas, SizeF size, boolean checkFirstStyle, TextOptions textOptions) {
        try {
            ContentGroup group = new ContentGroup();
            canvas.add((ContainerNode) group);
            group.add(this.shapeGeometryBuilder.convertCircle(element, checkFirstStyle, size));
            ObjectHashtable attributes = element.getAttributes();
            boolean hasClip = attributes.containsKey("clip-path");
            if (hasClip || attributes.containsKey("view-clip-id")) {
                group.setClip(this.buildClipPath(size, element));
            }

            if (attributes.containsKey("transform")) {
                this.transformApplier.applyTransform(element, group, size);
            }

            this.styleApplier.renderElement(group, element, size, canvas, textOptions);
        } catch (RuntimeException e) {
        }

    }

    /**
     * Renders a rect element: the style is set before the group is added and the clip after it;
     * this method applies no transform attribute of its own.
     */
    void renderClipped(SvgElement element, Canvas canvas, SizeF size, boolean checkFirstStyle, TextOptions textOptions) {
        try {
            Subpath shape = this.shapeGeometryBuilder.convertRect(element, size);
            ContentGroup group = new ContentGroup();
            group.add(shape);
            this.styleApplier.renderElement(group, element, size, canvas, textOptions);
            canvas.add((ContainerNode) group);
            ObjectHashtable attributes = element.getAttributes();
            boolean hasClip = attributes.containsKey("clip-path");
            if (hasClip || attributes.containsKey("view-clip-id")) {
                group.setClip(this.buildClipPath(size, element));
            }
        } catch (RuntimeException e) {
        }

    }

    /**
     * Renders polyline or polygon data through convertPolyline, with dpi being the size passed on
     * to every helper. Start, mid and end markers follow the group, and no transform attribute is
     * applied here.
     */
    void renderFilled(SvgElement element, Canvas canvas, SizeF dpi, boolean checkFirstStyle, TextOptions textOptions) {
        try {
            ContentGroup content = this.shapeGeometryBuilder.convertPolyline(element, dpi, checkFirstStyle);
            boolean hasClip = element.getAttributes().containsKey("clip-path");
            if (hasClip || element.getAttributes().containsKey("view-clip-id")) {
                content.setClip(this.buildClipPath(dpi, element));
            }

            this.styleApplier.renderElement(content, element, dpi, canvas, textOptions);
            canvas.add((ContainerNode) content);
            (new StartMarker()).renderMarkers(element, content, canvas, dpi, this, this.lengthResolver, textOptions);
            (new MidMarker()).renderMarkers(element, content, canvas, dpi, this, this.lengthResolver, textOptions);
            (new EndMarker()).renderMarkers(element, content, canvas, dpi, this, this.lengthResolver, textOptions);
        } catch (RuntimeException e) {
        }

    }

    /**
     * Renders an ellipse: clip, then transform, then style, with the group added to the canvas
     * last.
     */
    void renderSimple(SvgElement element, Canvas canvas, SizeF size, TextOptions textOptions) {
        try {
            ContentGroup group = new ContentGroup();
            group.add(this.shapeGeometryBuilder.convertEllipse(element, size));
            ObjectHashtable attributes = element.getAttributes();
            boolean hasClip = attributes.containsKey("clip-path");
            if (hasClip || attributes.containsKey("view-clip-id")) {
                group.setClip(this.buildClipPath(size, element));
            }

            if (attributes.containsKey("transform")) {
                this.transformApplier.applyTransform(element, group, size);
            }

            this.styleApplier.renderElement(group, element, size, canvas, textOptions);
            canvas.add((ContainerNode) group);
        } catch (RuntimeException e) {
        }

    }

    /**
     * Renders a line from x1, y1, x2 and y2, where any missing coordinate stays 0, so only x2=10
     * and y2=5 gives a line from (0,0) to (10,5). Only start and end markers are drawn.
     */
    void renderLine(SvgElement element, Canvas canvas, SizeF size, TextOptions textOptions) {
        try {
            ContentGroup group = new ContentGroup();
            float[] lineCoords = new float[4];
            ObjectHashtable attributes = element.getAttributes();
            Iterator iter = attributes.iterator();

            KeyValuePair attr;
            try {
                while(iter.hasNext()) {
                    attr = (KeyValuePair)iter.next();
                    // Indices 20 to 23 of commandNames are x1, y1, x2 and y2; other attributes
                    // fall through the switch.
                    switch (commandNames.indexOf(attr.getKey().toString())) {
                        case 20:
                            lineCoords[0] = this.lengthResolver.toValue(attributes.get("x1").toString(), "x1", element);
                            break;
                        case 21:
                            lineCoords[1] = this.lengthResolver.toValue(attributes.get("y1").toString(), "y1", element);
                            break;
                        case 22:
                            lineCoords[2] = this.lengthResolver.toValue(attributes.get("x2").toString(), "x2", element);
                            break;
                        case 23:
                            lineCoords[3] = this.lengthResolver.toValue(attributes.get("y2").toString(), "y2", element);
                    }
                }
            } finally {
                if (TypeChecks.isInstance(iter, Disposable.class)) {
                    ((Disposable)iter).dispose();
                }
            }

            // The four numbers, holding the two endpoints, become one NumberArray, the same form
            // PathBuilder.toShape produces.
            NumberArray lineShape = new NumberArray(lineCoords);
            Subpath subpath = new Subpath();
            subpath.addAll(lineShape);
            group.add(subpath);
            if (attributes.containsKey("transform")) {
                this.transformApplier.applyTransform(element, group, size);
            }

            boolean hasClip = attributes.containsKey("clip-path");
            if (hasClip || attributes.containsKey("view-clip-id")) {
                group.setClip(this.buildClipPath(size, element));
            }

            this.styleApplier.renderElement(group, element, size, canvas, textOptions);
            canvas.add((ContainerNode) group);
            (new StartMarker()).renderMarkers(element, group, canvas, size, this, this.lengthResolver, textOptions);
            (new EndMarker()).renderMarkers(element, group, canvas, size, this, this.lengthResolver, textOptions);
        } catch (RuntimeException e) {
        }

    }

    /**
     * True for references starting with url(# or url('#; null and any other string give false.
     */
    public static boolean isUrlReference(String url) {
        return url != null && (StringHelper.startsWith(url, "url(#") || StringHelper.startsWith(url, "url('#"));
    }

    /**
     * Strips url(, cuts at the first ), trims single quotes and drops one leading #: url('#clip1')
     * goes to '#clip1') and then to clip1. Text without url( goes through the same trimming, so #a
     * gives a.
     */
    static String extractUrlId(String value) {
        String result = StringHelper.replace(value, "url(", StringHelper.EMPTY);
        int indexOfClosingBracket = StringHelper.indexOf(result, ')');
        if (indexOfClosingBracket != -1) {
            result = StringHelper.substring(result, 0, indexOfClosingBracket);
        }

        result = StringHelper.trim(result, new char[]{'\''});
        // An empty result, as from url(), makes charAt(0) throw StringIndexOutOfBoundsException.
        if (result.charAt(0) == '#') {
            result = StringHelper.remove(result, 0, 1);
        }

        return result;
    }

    /**
     * Builds clip geometry for clippee from its clip-path attribute, which may list several
     * references separated by ';'. Each reference found in definitions rebuilds clipPathGroup from
     * scratch, so the last one that resolves wins. Returns null, not an empty group, when nothing
     * resolves or the group has no children.
     */
    ContentGroup buildClipPath(SizeF size, SvgElement clippee) {
        ContentGroup clipPathGroup = null;
        if (clippee.getAttributes().containsKey("clip-path")) {
            ObjectList<String> shapeNames = new ObjectList<String>(new String[]{"circle", "ellipse", "path", "polygon", "rect"});
            String[] urls = splitTokens(clippee.getAttributes().get("clip-path").toString(), "[;]");

            for (String s : urls) {
                String clipPathId = extractUrlId(s);
                if (this.definitions.containsKey(clipPathId)) {
                    SvgElement clipPath = this.definitions.get_Item(clipPathId);
                    ObjectHashtable attributes = clipPath.getAttributes();
                    // With clipPathUnits set to objectBoundingBox, the clip children hold
                    // fractions of the clippee's bounds, so those bounds are measured once per
                    // reference.
                    boolean clipPathUnitsObjectBoundingBox = attributes.containsKey("clipPathUnits") && "objectBoundingBox".equals(attributes.get("clipPathUnits").toString());
                    RectangleF bbox = new RectangleF();
                    if (clipPathUnitsObjectBoundingBox) {
                        getBounds(clippee, size).copyTo(bbox);
                    }

                    clipPathGroup = new ContentGroup();
                    Iterator iter = clipPath.children.iterator();

                    try {
                        while (iter.hasNext()) {
                            SvgElement child = (SvgElement) ((KeyValuePair) iter.next()).getValue();
                            ObjectHashtable originalAttributes = null;
                            // Only these five shape kinds are scaled to the bounds; other children
                            // keep their attributes.
                            if (clipPathUnitsObjectBoundingBox && shapeNames.containsItem(child.name)) {
                                originalAttributes = child.getAttributes();
                                SvgElement[] clipPathChildPtr = new SvgElement[]{child};
                                applyObjectBoundingBox(clipPathChildPtr, bbox);
                                child = clipPathChildPtr[0];
                            }

                            try {
                                // circle, ellipse and rect are appended to the group, while a path
                                // or polygon child replaces the group built so far; any other
                                // child name, polyline included, adds nothing.
                                switch (commandNames.indexOf(child.name)) {
                                    case 24:
                                        clipPathGroup.add(this.shapeGeometryBuilder.convertCircle(child, true, size));
                                        break;
                                    case 25:
                                        clipPathGroup.add(this.shapeGeometryBuilder.convertEllipse(child, size));
                                        break;
                                    case 26:
                                        clipPathGroup = parsePathData(child, size, this.lengthResolver);
                                        break;
                                    case 27:
                                        clipPathGroup = this.shapeGeometryBuilder.convertPolyline(child, size, true);
                                        break;
                                    case 28:
                                        clipPathGroup.add(this.shapeGeometryBuilder.convertRect(child, size));
                                }
                            } finally {
                                // The shared definition keeps its fractional attributes for later uses.
                                if (originalAttributes != null) {
                                    child.setAttributes(originalAttributes);
                                }
                            }
                        }
                    } finally {
                        if (TypeChecks.isInstance(iter, Disposable.class)) {
                            ((Disposable)iter).dispose();
                        }

                    }

                    // The clipPath element's own transform applies to the whole group once all
                    // children are in.
                    if (clipPath.getAttributes().hasAttribute("transform")) {
                        this.transformApplier.applyTransform(clipPath, clipPathGroup, size);
                    }
                }
            }
        }

        return clipPathGroup == null || clipPathGroup.getCount() == 0 ? null : clipPathGroup;
    }

    /**
     * Replaces the attributes of element[0] with a new table that holds only the scaled position
     * and size values; every other attribute, such as rx, ry, d or points, is left out of the new
     * table.
     */
    private static void applyObjectBoundingBox(SvgElement[] element, RectangleF bbox) {
        List<String> sizeAttributes = Arrays.asList("x", "cx", "r", "width");
        List<String> sizeYAttributes = Arrays.asList("y", "cy", "height");
        Dictionary<String, String> props = new Dictionary<String, String>();
        Iterator iter = element[0].getAttributes().iterator();

        try {
            Culture ci = Culture.getInvariant();
            StringBuilder sb = (new StringBuilder(50));

            while(iter.hasNext()) {
                KeyValuePair keyValuePair = (KeyValuePair) iter.next();
                String key = keyValuePair.getKey().toString();
                // x, cx, r and width are multiplied by the bounds width, and y, cy and height by
                // the bounds height, so r=0.5 with a 200-wide box becomes 100.0pt.
                if (sizeAttributes.contains(key) || sizeYAttributes.contains(key)) {
                    float val = ValueConverter.ToSingle(keyValuePair.getValue().toString(), ci);
                    if (sizeAttributes.contains(key)) {
                        val *= bbox.getWidth();
                    }

                    if (sizeYAttributes.contains(key)) {
                        val *= bbox.getHeight();
                    }

                    // The StringBuilder is reused: it is cleared, then filled with the float and a
                    // pt unit.
                    sb.delete(0, sb.length()).append(val).append("pt");
                    props.addItem(key, sb.toString());
                }
            }
        } finally {
            if (TypeChecks.isInstance(iter, Disposable.class)) {
                ((Disposable)iter).dispose();
            }

        }

        ObjectHashtable attributes = new ObjectHashtable();
        Iterator propIterator = props.iterator();

        while(propIterator.hasNext()) {
            KeyValuePair entry = (KeyValuePair)propIterator.next();
            attributes.put(entry.getKey(), entry.getValue());
        }

        element[0].setAttributes(attributes);
    }

    /**
     * Measures an element by building its geometry and rasterizing it, then sets the result from
     * the measured bounds' size alone. Names other than circle, ellipse, path, polygon, rect and
     * polyline return an empty rectangle.
     */
    RectangleF getBounds(SvgElement element, SizeF size) {
        RectangleF bounds = new RectangleF();
        ContentGroup tempGroup;
        Subpath tempSubpath;
        switch (commandNames.indexOf(element.name)) {
            case 24:
                tempGroup = new ContentGroup();
                tempGroup.add(this.shapeGeometryBuilder.convertCircle(element, true, size));
                bounds.setBounds(getPathBounds(tempGroup).getSize());
                break;
            case 25:
                tempGroup = new ContentGroup();
                tempGroup.add(this.shapeGeometryBuilder.convertEllipse(element, size));
                bounds.setBounds(getPathBounds(tempGroup).getSize());
                break;
            case 26:
                bounds.setBounds(getPathBounds(parsePathData(element, size, this.lengthResolver)).getSize());
                break;
            case 27:
            case 29:
                bounds.setBounds(getPathBounds(this.shapeGeometryBuilder.convertPolyline(element, size, true)).getSize());
                break;
            case 28:
                tempSubpath = this.shapeGeometryBuilder.convertRect(element, size);
                tempGroup = new ContentGroup();
                tempGroup.add(tempSubpath);
                bounds.setBounds(getPathBounds(tempGroup).getSize());
        }

        return bounds;
    }

    /**
     * Rasterizes the group onto a fresh BitmapPathCanvas and returns the bitmap's bounds.
     */
    static RectangleF getPathBounds(ContentGroup group) {
        BitmapPathCanvas canvas = new BitmapPathCanvas();
        group.accept(canvas);
        return canvas.getBitmap().getBounds();
    }

    /**
     * Collects the points of one straight-line run as x, y pairs in a flat FloatSequence until the
     * path code flushes them with toShape and reset.
     */
    private static class PathBuilder {
        private final FloatSequence points = new FloatSequence();
        /**
         * Number of floats stored, twice the number of points; insert and the last-point getters
         * index by it.
         */
        private int count;

        /**
         * Four floats, that is two points, are needed before the path code turns a run into a
         * shape.
         */
        public final boolean hasAtLeastTwoPoints() {
            return this.points.size() >= 4;
        }

        /**
         * Reads count rather than the list; L and l use it to decide whether to seed the builder
         * with the current point.
         */
        public final boolean isEmpty() {
            return this.count == 0;
        }

        /**
         * Both getters need a non-empty builder, since they read positions count - 2 and count -
         * 1.
         */
        public final float getLastX() {
            return this.points.get(this.count - 2);
        }

        public final float getLastY() {
            return this.points.get(this.count - 1);
        }

        public final void reset() {
            this.points.clear();
            this.count = 0;
        }

        /**
         * Appends the point unless it exactly equals the last one and reports whether it was
         * added, so (5,5) after (5,5) is rejected and callers leave the current point unchanged.
         */
        public final boolean addPoint(float x, float y) {
            if (this.count != 0 && this.points.get(this.count - 2) == x && this.points.get(this.count - 1) == y) {
                return false;
            } else {
                this.points.insert(this.count++, x);
                this.points.insert(this.count++, y);
                return true;
            }
        }

        /**
         * Copies the first count floats into a new array for a NumberArray; the builder keeps its
         * points until reset.
         */
        public final NumberArray toShape() {
            float[] nums = new float[this.count];

            for(int idx = 0; idx < this.count; idx++) {
                nums[idx] = this.points.get(idx);
            }

            return new NumberArray(nums);
        }
    }
}
