/*
 * Writes graphics-state operators into a PDF content stream and keeps a GraphicsState mirror of
 * what the stream has set, so each setter emits an operator only when the requested value differs
 * from the tracked one. resetState must run before any other call, because the tracked state
 * starts out null. saveState and restoreState pair "q" and "Q" with a push and pop on a stack of
 * state copies, so values set between them revert in the mirror as they do in the stream.
 * Transforms written with "cm" are also prepended to the tracked matrix, which transformRect and
 * transformPoint then use to map coordinates.
 */
package com.aspose.python.pdf.internal.imaging.internal.imagerender;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.collections.StateStack;
import com.aspose.python.pdf.internal.imaging.internal.format.FormatUtil;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

class ContentStateWriter {
    private final RenderContext2 context;
    /**
     * Tracked state that the setters compare against; it is replaced wholesale by resetState and
     * restoreState.
     */
    private GraphicsState state;
    /**
     * Holds the copies pushed by saveState; each restoreState must match an earlier saveState.
     */
    private final StateStack stateStack = new StateStack();

    ContentStateWriter(RenderContext2 context) {
        this.context = context;
    }

    void resetState() {
        this.state = new GraphicsState();
    }

    void saveState(ContentWriter writer) {
        writer.writeOperator("q");
        // A copy is pushed so that later setters changing the live state do not alter the saved
        // snapshot.
        this.stateStack.push(this.state.copy());
    }

    void restoreState(ContentWriter writer) {
        writer.writeOperator("Q");
        this.state = (GraphicsState)this.stateStack.pop();
    }

    void concatTransform(Matrix2 matrix, ContentWriter writer) {
        if (matrix == null) {
            return;
        }
        // The gcd of the matrix width and height decides whether the transform is split into
        // repeated unit steps.
        int scale = NumberFormat.gcd(matrix.getWidth(), matrix.getHeight());
        if (scale > 1) {
            // Example: width 6 and height 4 give scale 2, so a unit of size 3 by 2 is written
            // twice, followed by the A to D part of the matrix with zero translation.
            Matrix2 unit = new Matrix2();
            unit.setSize(matrix.getWidth() / scale, matrix.getHeight() / scale);
            for (int index = 0; index < scale; index++) {
                applyMatrix(unit, writer);
            }
            applyMatrix(new Matrix2(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), 0.0f, 0.0f), writer);
        } else {
            applyMatrix(matrix, writer);
        }
    }

    private void applyMatrix(Matrix2 matrix, ContentWriter writer) {
        writer.writeMatrix(matrix, "cm");
        // Prepending keeps the tracked transform in step with the stream, so that coordinate
        // mapping reflects every "cm" written.
        this.state.getTransform().prepend(matrix, 0);
    }

    void setColorSpace(ColorSpace2 colorSpace, boolean isStroke, ContentWriter writer) {
        if (isStroke) {
            // Color spaces are compared by reference, so only the same instance suppresses the
            // operator.
            if (colorSpace == this.state.getStrokeColorSpace()) {
                return;
            }
            this.state.setStrokeColorSpace(colorSpace);
        } else {
            if (colorSpace == this.state.getFillColorSpace()) {
                return;
            }
            this.state.setFillColorSpace(colorSpace);
        }
        writer.writeFormat("/{0} {1}", colorSpace.getResourceName(), isStroke ? "CS" : "cs");
    }

    void setColor(Color2 color, boolean isStroke, ContentWriter writer) {
        if (isStroke) {
            // The call is skipped only when both the space is already DeviceRGB and the color
            // matches, because "RG" and "rg" also select DeviceRGB.
            if (this.state.getStrokeColorSpace() == ColorSpace2.getDeviceRgb() && Color2.areSameColor(color, this.state.getStrokeColor())) {
                return;
            }
            this.state.setStrokeColorSpace(ColorSpace2.getDeviceRgb());
            this.state.setStrokeColor(color);
        } else {
            if (this.state.getFillColorSpace() == ColorSpace2.getDeviceRgb() && Color2.areSameColor(color, this.state.getFillColor())) {
                return;
            }
            this.state.setFillColorSpace(ColorSpace2.getDeviceRgb());
            this.state.setFillColor(color);
        }
        // Alpha values are carried by an ExtGState resource
        if (color.getAlpha() < 255) {
            ExtGState state = this.context.getResources().createExtGState();
            float alpha = color.getAlpha() / 255.0f;
            if (isStroke) {
                this.state.setStrokeAlpha(alpha);
            } else {
                this.state.setFillAlpha(alpha);
            }
            state.setStrokeAlpha(this.state.getStrokeAlpha());
            state.setFillAlpha(this.state.getFillAlpha());
            applyExtGState(state, writer);
        } else if (needsScaling()) {
            ExtGState state = this.context.getResources().createExtGState();
            if (isStroke) {
                this.state.setStrokeAlpha(1.0f);
            } else {
                this.state.setFillAlpha(1.0f);
            }
            state.setStrokeAlpha(this.state.getStrokeAlpha());
            state.setFillAlpha(this.state.getFillAlpha());
            applyExtGState(state, writer);
        }
        writer.writeFormat("{0} {1}", NumberFormat.formatColor(color), isStroke ? "RG" : "rg");
    }

    void setLeading(float leading, ContentWriter writer) {
        if (leading == this.state.getLeading()) {
            return;
        }
        this.state.setLeading(leading);
        writer.writeFormat("{0} TL", NumberFormat.formatNumber(leading));
    }

    void setFont(Font2 font, float size, ContentWriter writer) {
        if (font == this.state.getFont() && size == this.state.getFontSize()) {
            return;
        }
        this.state.setFont(font);
        this.state.setFontSize(size);
        writer.writeFormat("/{0} {1} Tf", font.getResourceName(), NumberFormat.formatNumber(size));
    }

    void setTextRenderMode(int mode, ContentWriter writer) {
        if (mode == this.state.getRenderMode()) {
            return;
        }
        this.state.setRenderMode(mode);
        writer.writeFormat("{0} Tr", FormatUtil.formatIntLocale(mode));
    }

    void setCharSpacing(float spacing, ContentWriter writer) {
        if (spacing == this.state.getCharSpacing()) {
            return;
        }
        this.state.setCharSpacing(spacing);
        writer.writeFormat("{0} Tc", NumberFormat.formatNumber(spacing));
    }

    void setLineWidth(float width, ContentWriter writer) {
        if (width == this.state.getLineWidth()) {
            return;
        }
        this.state.setLineWidth(width);
        writer.writeFormat("{0} w", NumberFormat.formatNumber(width));
    }

    void setLineCap(int cap, ContentWriter writer) {
        if (cap == this.state.getLineCap()) {
            return;
        }
        this.state.setLineCap(cap);
        writer.writeFormat("{0} J", FormatUtil.formatIntLocale(cap));
    }

    void setLineJoin(int join, ContentWriter writer) {
        if (join == this.state.getLineJoin()) {
            return;
        }
        this.state.setLineJoin(join);
        writer.writeFormat("{0} j", FormatUtil.formatIntLocale(join));
    }

    void setMiterLimit(float limit, ContentWriter writer) {
        if (limit == this.state.getMiterLimit()) {
            return;
        }
        this.state.setMiterLimit(limit);
        writer.writeFormat("{0} M", NumberFormat.formatNumber(limit));
    }

    private static void applyExtGState(ExtGState state, ContentWriter writer) {
        writer.writeFormat("/{0} gs", state.getResourceName());
    }

    RectangleF transformRect(RectangleF rect) {
        FloatPoint[] srcPoints = new FloatPoint[2];
        // Two opposite corners are mapped because a rotation-free transform keeps the rectangle
        // axis-aligned.
        srcPoints[0] = new FloatPoint(rect.getLeft(), rect.getTop());
        srcPoints[1] = new FloatPoint(rect.getRight(), rect.getBottom());
        FloatPoint[] points = srcPoints;
        this.state.getTransform().transformPoints(points);
        // Taking the minimum and absolute difference keeps the width and height positive under a
        // flip. Example: a y scale of -1 maps top 0 and bottom 10 to 0 and -10, giving y -10 and
        // height 10.
        return new RectangleF(MathUtils.min(points[0].getX(), points[1].getX()), MathUtils.min(points[0].getY(), points[1].getY()), MathUtils.abs(points[0].getX() - points[1].getX()), MathUtils.abs(points[0].getY() - points[1].getY()));
    }

    FloatPoint transformPoint(FloatPoint point) {
        // The transform is applied to the result of point.copy() instead of to the argument.
        FloatPoint[] points = {point.copy()};
        this.state.getTransform().transformPoints(points);
        return points[0];
    }

    GraphicsState getState() {
        // Returns the live tracked state, not a copy.
        return this.state;
    }

    /**
     * True when either tracked alpha is below 1; setColor uses it to decide whether an opaque
     * color must reset alpha.
     */
    boolean needsScaling() {
        return this.state.getFillAlpha() < 1.0f || this.state.getStrokeAlpha() < 1.0f;
    }
}
