/*
 * Turns border, padding, background-image, font, style-flag and reference data into opcode and
 * operand records on an OperatorWriter. Each public static method reads a CommonBordersAndPadding
 * or a small value object and calls w.write once per operand. Most operands that are zero, null or
 * empty are skipped, so the writer only receives values that are set. Border sides are addressed
 * by index 0 to 3, and private helpers turn each side into a ResourceRef. The class keeps no
 * state, so the order of calls inside each method alone fixes the order of records in the writer.
 */
package com.aspose.python.pdf.internal.layout6;

import com.aspose.python.pdf.internal.borders.CommonBordersAndPadding;
import com.aspose.python.pdf.internal.drawing3.Resource;
import com.aspose.python.pdf.internal.operators.Operator2;
import com.aspose.python.pdf.internal.operators.OperatorWriter;
import com.aspose.python.pdf.internal.rendering.DeferredOffset;
import com.aspose.python.pdf.internal.drawing3.ObjectRef;
import com.aspose.python.pdf.internal.rendering.RenderContext2;
import com.aspose.python.pdf.internal.fonts.FontInfo;
import com.aspose.python.pdf.internal.borders.ActionSource;
import com.aspose.python.pdf.internal.borders.LinkSource;
import com.aspose.python.pdf.internal.borders.OffsetPair;
import com.aspose.python.pdf.internal.borders.StyleFlags;
import com.aspose.python.pdf.internal.borders.TextMetrics;
import com.aspose.python.pdf.internal.borders.Value;
import com.aspose.python.pdf.internal.borders.WrappedAction;
import com.aspose.python.pdf.internal.borders.WrappedLink;
import com.aspose.python.pdf.internal.refs.IntRef;
import com.aspose.python.pdf.internal.refs.RangeRef;
import com.aspose.python.pdf.internal.refs.ResourceRef;
import com.aspose.python.pdf.internal.refs.ScaleInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Holds only static helpers, and the private constructor below stops anyone from creating an
 * instance.
 */
public class ContentWriter {
    private ContentWriter() {
    }

    /**
     * Writes widths and then refs for sides 2, 3, 0 and 1, in that order. The two inherit flags
     * affect only sides 2 and 3. Widths use the overload that takes the render context; refs go
     * through writeIndexedRef, which uses the overload without it.
     */
    public static void writeTextMetrics(OperatorWriter w, CommonBordersAndPadding style, boolean isInherit1, boolean isInherit2, RenderContext2 rc) {
        // Only strictly positive widths are written here, so a negative resolved width is dropped.
        // writeIntOperands, by contrast, also writes negative widths.
        int width = style.getBorderWidth(2, isInherit1, rc);
        if (width > 0) {
            w.write(Operator2.BORDER_WIDTH_2, TypeHelper.box(Integer.valueOf(width)));
        }
        width = style.getBorderWidth(3, isInherit2, rc);
        if (width > 0) {
            w.write(Operator2.BORDER_WIDTH_3, TypeHelper.box(Integer.valueOf(width)));
        }
        width = style.getBorderWidth(0, false, rc);
        if (width > 0) {
            w.write(Operator2.BORDER_WIDTH_0, TypeHelper.box(Integer.valueOf(width)));
        }
        width = style.getBorderWidth(1, false, rc);
        if (width > 0) {
            w.write(Operator2.BORDER_WIDTH_1, TypeHelper.box(Integer.valueOf(width)));
        }
        writeIndexedRef(w, style, isInherit1, 2, ResourceRef.TYPE_DEFAULT, Operator2.BORDER_REF_2);
        writeIndexedRef(w, style, isInherit2, 3, ResourceRef.TYPE_DEFAULT, Operator2.BORDER_REF_3);
        writeIndexedRef(w, style, false, 0, ResourceRef.TYPE_DEFAULT, Operator2.BORDER_REF_0);
        writeIndexedRef(w, style, false, 1, ResourceRef.TYPE_DEFAULT, Operator2.BORDER_REF_1);
    }

    /**
     * Builds a ResourceRef of the given kind for one side, using its style, width, colour code and
     * corners. Both offsets are fixed at 0. A side whose width is not positive writes nothing.
     */
    private static void writeIndexedRef(OperatorWriter w, CommonBordersAndPadding style, boolean isInherit, int idx, int refKind, int opcode) {
        int width = style.getBorderWidth(idx, isInherit);
        if (width > 0) {
            w.write(opcode, new ResourceRef(style.getBorderStyle(idx), width, style.getBorderColor(idx).getCode(), refKind, style.getBorderCorners(idx), 0, 0));
        }
    }

    /**
     * Writes the four side refs first and then the four side widths. The widths are resolved with
     * every inherit flag set to false.
     */
    public static void writeResourceRefs(OperatorWriter w, CommonBordersAndPadding style, RenderContext2 rc) {
        ResourceRef ref = createResourceRef(style, 0);
        if (ref != null) {
            w.write(Operator2.BORDER_REF_0, ref);
        }
        ref = createResourceRef(style, 1);
        if (ref != null) {
            w.write(Operator2.BORDER_REF_1, ref);
        }
        ref = createResourceRef(style, 2);
        if (ref != null) {
            w.write(Operator2.BORDER_REF_2, ref);
        }
        ref = createResourceRef(style, 3);
        if (ref != null) {
            w.write(Operator2.BORDER_REF_3, ref);
        }
        writeDefaultResourceRefs(w, style, rc);
    }

    /**
     * Writes the same refs as writeResourceRefs, but a true flag suppresses its side (f0 for side
     * 0, up to f3 for side 3). No widths are written.
     */
    public static void writeResourceRefsFiltered(OperatorWriter w, CommonBordersAndPadding style, boolean f0, boolean f1, boolean f2, boolean f3, RenderContext2 rc) {
        ResourceRef ref = createResourceRef(style, 0);
        if (ref != null && !f0) {
            w.write(Operator2.BORDER_REF_0, ref);
        }
        ref = createResourceRef(style, 1);
        if (ref != null && !f1) {
            w.write(Operator2.BORDER_REF_1, ref);
        }
        ref = createResourceRef(style, 2);
        if (ref != null && !f2) {
            w.write(Operator2.BORDER_REF_2, ref);
        }
        ref = createResourceRef(style, 3);
        if (ref != null && !f3) {
            w.write(Operator2.BORDER_REF_3, ref);
        }
    }

    public static void writeMarker(OperatorWriter w, int code) {
        // A null writer is ignored silently instead of raising an exception.
        if (w == null) return;
        w.writeOperator(code);
    }

    public static void writeRange(OperatorWriter w, TextMetrics metrics, RenderContext2 rc) {
        // Ranges of zero or negative length are skipped. Otherwise the start, the length and the
        // format code travel together in one RangeRef.
        if (metrics.getLength() > 0) {
            RangeRef range = new RangeRef(metrics.getStart(), metrics.getLength(), metrics.getFormat().getCode());
            w.write(Operator2.RANGE_REF, range);
        }
    }

    /**
     * flags must hold at least four elements, or indexing throws ArrayIndexOutOfBoundsException.
     * flags[i] chooses the selected or plain ref kind for side i.
     */
    public static void writeSegmentRefs(OperatorWriter w, CommonBordersAndPadding.BorderInfo2 b0, CommonBordersAndPadding.BorderInfo2 b1, CommonBordersAndPadding.BorderInfo2 b2, CommonBordersAndPadding.BorderInfo2 b3, boolean[] flags) {
        ResourceRef ref = createSegmentRef(b0, flags[0]);
        if (ref != null) {
            w.write(Operator2.BORDER_REF_0, ref);
        }
        ref = createSegmentRef(b1, flags[1]);
        if (ref != null) {
            w.write(Operator2.BORDER_REF_1, ref);
        }
        ref = createSegmentRef(b2, flags[2]);
        if (ref != null) {
            w.write(Operator2.BORDER_REF_2, ref);
        }
        ref = createSegmentRef(b3, flags[3]);
        if (ref != null) {
            w.write(Operator2.BORDER_REF_3, ref);
        }
    }

    /**
     * Resolves all four widths with every flag set to false.
     */
    private static void writeDefaultResourceRefs(OperatorWriter w, CommonBordersAndPadding style, RenderContext2 rc) {
        writeIntOperands(w, style, false, false, false, false, rc);
    }

    /**
     * Each boolean goes to the side with the same position (resetEnd to side 0, up to resetLast to
     * side 3). Any non-zero width is written, negative ones included.
     */
    public static void writeIntOperands(OperatorWriter w, CommonBordersAndPadding style, boolean resetEnd, boolean resetInline, boolean resetRef1, boolean resetLast, RenderContext2 rc) {
        int v = style.getBorderWidth(0, resetEnd, rc);
        if (v != 0) {
            w.write(Operator2.BORDER_WIDTH_0, TypeHelper.box(Integer.valueOf(v)));
        }
        v = style.getBorderWidth(1, resetInline, rc);
        if (v != 0) {
            w.write(Operator2.BORDER_WIDTH_1, TypeHelper.box(Integer.valueOf(v)));
        }
        v = style.getBorderWidth(2, resetRef1, rc);
        if (v != 0) {
            w.write(Operator2.BORDER_WIDTH_2, TypeHelper.box(Integer.valueOf(v)));
        }
        v = style.getBorderWidth(3, resetLast, rc);
        if (v != 0) {
            w.write(Operator2.BORDER_WIDTH_3, TypeHelper.box(Integer.valueOf(v)));
        }
    }

    /**
     * Returns null only when the width is 0 and the side has no corners. A zero-width side that
     * has corners still yields a ref. Unlike the other ref builders, this one copies the side's
     * start and end offsets.
     */
    private static ResourceRef createResourceRef(CommonBordersAndPadding style, int idx) {
        int width = style.getBorderWidth(idx, false);
        if (width == 0 && style.getBorderCorners(idx) == null) return null;
        return new ResourceRef(style.getBorderStyle(idx), width, style.getBorderColor(idx).getCode(), ResourceRef.TYPE_DEFAULT, style.getBorderCorners(idx), style.getBorder(idx).startOffset, style.getBorder(idx).endOffset);
    }

    /**
     * Takes the width from getLength and returns null when it is 0. The offsets are always 0.
     */
    private static ResourceRef createSegmentRef(CommonBordersAndPadding.BorderInfo2 bi, boolean selected) {
        int width = bi.getLength();
        if (width == 0) return null;
        int kind = selected ? ResourceRef.TYPE_SELECTED : ResourceRef.TYPE_PLAIN;
        return new ResourceRef(bi.getLineStyle(), width, bi.getColor().getCode(), kind, bi.corners, 0, 0);
    }

    /**
     * Writes one BORDER_OP builder holding the colour, corners and gradient, but only when the
     * style is renderable. Image settings are added only when an image exists. The horizontal and
     * vertical adjustments each run only for the opcode values listed and a positive writer
     * position.
     */
    public static void writeTextObject(OperatorWriter w, CommonBordersAndPadding style, RenderContext2 rc, int a, int b, int c, int d) {
        if (!style.isRenderable()) return;
        Operator2.OperatorBuilder builder = new Operator2.OperatorBuilder();
        builder.setColor(style.color.getCode());
        builder.corners = style.corners;
        builder.setGradient(style.getGradient());
        if (style.getImage() != null) {
            builder.setImageName(style.imageName);
            builder.setImage(style.getImage());
            builder.setImageStyle(style.imageStyle);
            if (style.imageBrush != null && (builder.getOpcode() == 96 || builder.getOpcode() == 114)) {
                if (w.getLeftPosition() > 0) {
                    // The expected offset is c minus the layout width. For example, c = 200 and a
                    // width of 50 give 150. That value is resolved through the brush as a
                    // DeferredOffset of kind 9, and a plus the result goes to setColor.
                    int expected = c - builder.getLayout().getBounds().getWidth();
                    DeferredOffset off = new DeferredOffset(rc, 9, expected);
                    int resolved = style.imageBrush.resolve(off);
                    builder.setColor(a + resolved);
                }
            }
            if (style.imageOrigin != null && (builder.getOpcode() == 96 || builder.getOpcode() == 113)) {
                if (w.getTopPosition() > 0) {
                    // This is the vertical counterpart: d minus the layout height, resolved as
                    // kind 10. b plus the result goes to setImageName.
                    int expected = d - builder.getLayout().getBounds().getHeight();
                    DeferredOffset off = new DeferredOffset(rc, 10, expected);
                    int resolved = style.imageOrigin.resolve(off);
                    builder.setImageName(b + resolved);
                }
            }
        }
        w.write(Operator2.BORDER_OP, builder);
    }

    /**
     * Works like writeTextObject, with three differences: it also copies start and end border
     * state and the SVG path, it has no opcode check, and it derives the expected offsets from the
     * writer's current position.
     */
    public static void writeMatrixFromPair(OperatorWriter w, CommonBordersAndPadding style, RenderContext2 rc) {
        if (!style.isRenderable()) return;
        Operator2.OperatorBuilder builder = new Operator2.OperatorBuilder();
        builder.setColor(style.color.getCode());
        builder.corners = style.corners;
        builder.setGradient(style.getGradient());
        builder.setBorders(style.isStartSet(), style.isEndSet(), style.getStartBrush(), style.getEndBrush(), style.isModified());
        if (style.getImage() != null) {
            builder.setImageName(style.imageName);
            if (style.hasSvgPath()) {
                builder.setSvgPath(style.getSvgPath());
            }
            builder.setImage(style.getImage());
            builder.setImageStyle(style.imageStyle);
            if (style.imageBrush != null && w.getLeftPosition() > 0) {
                // For example, a left position of 100, before and end widths of 5 each and a
                // layout width of 60 give 100 + 5 + 5 − 60 = 50. The resolved value replaces the
                // colour outright, with nothing added to it.
                int expected = w.getLeftPosition() + style.getBeforeWidth(false, rc) + style.getEndWidth(false, rc)
                        - builder.getLayout().getBounds().getWidth();
                DeferredOffset off = new DeferredOffset(rc, 9, expected);
                int resolved = style.imageBrush.resolve(off);
                builder.setColor(resolved);
            }
            if (style.imageOrigin != null && w.getTopPosition() > 0) {
                // For example, a top position of 80, after and start widths of 4 each and a layout
                // height of 30 give 58. The resolved value goes straight into setImageName.
                int expected = w.getTopPosition() + style.getAfterWidth(false, rc) + style.getStartWidth(false, rc)
                        - builder.getLayout().getBounds().getHeight();
                DeferredOffset off = new DeferredOffset(rc, 10, expected);
                int resolved = style.imageOrigin.resolve(off);
                builder.setImageName(resolved);
            }
        }
        w.write(Operator2.BORDER_OP, builder);
    }

    /**
     * Writes each raw delta when it is non-zero, followed by its difference from the border widths
     * on that side. For example, a = 20 with a start width of 4 and a before width of 6 writes 20
     * and then 10. A delta that equals the widths writes no offset record.
     */
    public static void writeMatrixDeltas(OperatorWriter w, CommonBordersAndPadding style, int a, int b, RenderContext2 rc) {
        if (a != 0) {
            w.write(Operator2.GRADIENT_START, TypeHelper.box(Integer.valueOf(a)));
        }
        int startDiff = a - style.getStartWidth(false) - style.getBeforeWidth(false, rc);
        if (startDiff != 0) {
            w.write(Operator2.GRADIENT_START_OFFSET, TypeHelper.box(Integer.valueOf(startDiff)));
        }
        if (b != 0) {
            w.write(Operator2.GRADIENT_END, TypeHelper.box(Integer.valueOf(b)));
        }
        int endDiff = b - style.getEndWidth(false) - style.getAfterWidth(false, rc);
        if (endDiff != 0) {
            w.write(Operator2.GRADIENT_END_OFFSET, TypeHelper.box(Integer.valueOf(endDiff)));
        }
    }

    public static void writeTextObjectOffsets(OperatorWriter w, CommonBordersAndPadding style, OffsetPair pair, RenderContext2 rc) {
        // Both offsets are resolved against the same render context, first and then second, before
        // the deltas are written.
        int a = pair.first.resolve(rc);
        int b = pair.second.resolve(rc);
        writeMatrixDeltas(w, style, a, b, rc);
    }

    /**
     * A null info gives 0, which means no operand is written further along. Otherwise the result
     * is the base offset plus the rounded product of the offset and a scale.
     */
    public static int computeScaledOffset(double offset, ScaleInfo info) {
        if (info == null) {
            return 0;
        }
        int result = info.getOffset();
        // Only strictly positive offsets use the positive scale. Zero and negative offsets use the
        // negative scale, so an offset of 0 returns just the base. For example, an offset of 2.5
        // with a positive scale of 4 and a base of 10 gives 10 plus the rounded 10.0.
        if (offset > 0) {
            result += TypeHelper.round(offset * info.getPositiveScale(), 14);
        } else {
            result += TypeHelper.round(offset * info.getNegativeScale(), 14);
        }
        return result;
    }

    /**
     * Both operands come from the same offset, the positive one written first. Either is skipped
     * when its computed value is 0.
     */
    public static void writeScaledPair(OperatorWriter w, double offset, ScaleInfo positive, ScaleInfo negative) {
        writeScaledOperand(w, Operator2.SCALE_POSITIVE, positive, offset);
        writeScaledOperand(w, Operator2.SCALE_NEGATIVE, negative, offset);
    }

    private static void writeScaledOperand(OperatorWriter w, int opcode, ScaleInfo info, double offset) {
        int value = computeScaledOffset(offset, info);
        if (value != 0) {
            w.write(opcode, TypeHelper.box(Integer.valueOf(value)));
        }
    }

    public static void writePlaceholder(OperatorWriter w, int a, int b) {
        // No operation.
    }

    /**
     * Writes the name and then the size with no checks, so font must not be null.
     */
    public static void writeFontSetting(OperatorWriter w, FontInfo font) {
        w.write(Operator2.FONT_NAME, font.getName());
        w.write(Operator2.FONT_SIZE, TypeHelper.box(Integer.valueOf(font.getSize())));
    }

    /**
     * Fill, stroke and dash each write a true flag followed by their value, in that fixed order.
     * Show writes only its flag.
     */
    public static void writeStyleFlags(OperatorWriter w, StyleFlags flags) {
        if (flags == null) return;
        if (flags.isFilled()) {
            w.write(Operator2.FILL_FLAG, TypeHelper.box(Boolean.valueOf(true)));
            w.write(Operator2.FILL_VALUE, TypeHelper.box(flags.getFillValue()));
        }
        if (flags.isStroked()) {
            w.write(Operator2.STROKE_FLAG, TypeHelper.box(Boolean.valueOf(true)));
            w.write(Operator2.STROKE_VALUE, TypeHelper.box(flags.getStrokeValue()));
        }
        if (flags.isDashed()) {
            w.write(Operator2.DASH_FLAG, TypeHelper.box(Boolean.valueOf(true)));
            w.write(Operator2.DASH_VALUE, TypeHelper.box(flags.getDashValue()));
        }
        if (flags.isShown()) {
            w.write(Operator2.SHOW_FLAG, TypeHelper.box(Boolean.valueOf(true)));
        }
    }

    public static void writeResource(OperatorWriter w, Resource resource) {
        if (resource != null) {
            w.write(Operator2.RESOURCE_OP, resource);
        }
    }

    public static void writeName(OperatorWriter w, String name) {
        // Only length is checked, so a name made of whitespace alone is still written.
        if (name != null && name.length() > 0) {
            w.write(Operator2.STRING_OP, name);
        }
    }

    public static void writeNonBlankString(OperatorWriter w, String s) {
        if (StringHelper.isNullOrEmpty(s)) {
            return;
        }
        w.write(Operator2.NON_BLANK_STRING_OP, s);
    }

    public static void writeObjectRef(OperatorWriter w, ObjectRef ref) {
        if (ref != null) {
            w.write(Operator2.OBJECT_REF_OP, ref);
        }
    }

    public static void writeWrappedAction(OperatorWriter w, ActionSource action) {
        // Unlike writeWrappedLink, this wraps and writes the action without a null check.
        WrappedAction wrapped = new WrappedAction(action);
        w.write(Operator2.WRAPPED_ACTION_OP, wrapped);
    }

    public static void writeWrappedLink(OperatorWriter w, LinkSource link) {
        if (link == null) return;
        WrappedLink wrapped = new WrappedLink(link);
        w.write(Operator2.WRAPPED_LINK_OP, wrapped);
    }

    public static void writeCodeIfSet(OperatorWriter w, int code) {
        // The value 95 is never written, and every other code is written as is.
        if (code != 95) {
            w.write(Operator2.CODE_OP, TypeHelper.box(Integer.valueOf(code)));
        }
    }

    public static void writeCodeIfNotDefault(OperatorWriter w, Value val) {
        // Writes the value's own kind, and skips both a null value and kind 95.
        if (val != null && val.getKind() != 95) {
            w.write(Operator2.CODE_OP, TypeHelper.box(Integer.valueOf(val.getKind())));
        }
    }

    public static void writeAnnotationRef(OperatorWriter w, ObjectRef ref) {
        if (ref != null) {
            w.write(Operator2.ANNOTATION_REF_OP, ref);
        }
    }

    /**
     * Written unconditionally, zero included, as is the secondary int below.
     */
    public static void writeIntValue(OperatorWriter w, int value) {
        w.write(Operator2.INT_VALUE_OP, TypeHelper.box(Integer.valueOf(value)));
    }

    public static void writeSecondaryInt(OperatorWriter w, int value) {
        w.write(Operator2.SECONDARY_INT_OP, TypeHelper.box(Integer.valueOf(value)));
    }

    public static void writeFlagIf149(OperatorWriter w, Value val) {
        // Writes the constant 149 only when the kind matches it. The Alt variant below does the
        // same under a different opcode.
        if (val != null && val.getKind() == 149) {
            w.write(Operator2.FLAG_149_OP, TypeHelper.box(Integer.valueOf(149)));
        }
    }

    public static void writeFlagIf149Alt(OperatorWriter w, Value val) {
        if (val != null && val.getKind() == 149) {
            w.write(Operator2.FLAG_149_ALT_OP, TypeHelper.box(Integer.valueOf(149)));
        }
    }

    public static void writeLimitedInt(OperatorWriter w, int value) {
        // Any non-zero value, negative ones included, is wrapped in an IntRef under
        // INDEXED_REF_OP.
        if (value != 0) {
            w.write(Operator2.INDEXED_REF_OP, new IntRef(value));
        }
    }
}
