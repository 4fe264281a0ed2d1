package com.aspose.python.pdf.internal.imaging.internal.cdrrender;

import com.aspose.python.pdf.internal.imaging.internal.cff.FontDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.rendering.StateBase;
import com.aspose.python.pdf.internal.imaging.internal.serializationcontext.NoopSerializationContext;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/// <summary>
///     Represents the current state of the rendering process for CDR images, managing various
///     rendering options such as brushes, transformations, and text styling.
/// </summary>
public class CdrRenderState extends StateBase {
    /**
     * The getters hand back these same references, so a caller that changes a returned object
     * changes this state.
     */
    private Pen pen;
    private Brush2 brush;
    private Font2 textStyle;
    private Color2 shading;

    /// <summary>
    ///     Gets or sets the current transformation matrix applied to the renderer.
    /// </summary>
    private Matrix2 transform;

    /// <summary>
    ///     Gets or sets a value indicating whether grouped rendering is enabled.
    /// </summary>
    private boolean grouped;

    public final Matrix2 getTransform() {
        return transform;
    }

    public final void setTransform(Matrix2 value) {
        transform = value;
    }

    public final boolean isGrouped() {
        return grouped;
    }

    public final void setGrouped(boolean value) {
        grouped = value;
    }

    /// <summary>
    ///     Initializes a new instance of the <see cref="CdrRenderState" /> class and sets up the node factory.
    /// </summary>
    public CdrRenderState() {
        // The base state gets a no-op serialization context, and the node factory is built with a
        // null owner tag.
        super(new NoopSerializationContext());
        this.mappingState = new DefaultNodeFactory(null);
    }

    /// <summary>
    ///     Adds the given <see cref="ContentGroup" /> node to the current canvas.
    /// </summary>
    /// <param name="node">The <see cref="ContentGroup" /> node to add.</param>
    public final void applyStyle(ContentGroup node) {
        canvas.add(node);
    }

    /**
     * Adds a line of text to the current canvas in the current text style, brush and pen: its
     * top-left at the bounds (the baseline one ascent lower), under the transform when one is given.
     */
    public final void drawText(String text, RectangleF bounds, Matrix2 transform) {
        TextElement element = new TextElement(textStyle, brush, pen,
                new FloatPoint(bounds.getX(), bounds.getY() + textStyle.getAscent()), text, bounds.getSize(), 0);
        if (transform != null) {
            element.setMatrix(transform.copy());
        }
        canvas.add(element);
    }

    /// <summary>
    ///     Pushes a nested node to the rendering list. This allows for a hierarchical structure of nodes.
    /// </summary>
    public final void pushNode(Matrix2 transform) {
        // The new canvas is attached to the current one before it becomes current, so later adds
        // nest under it; the transform may be null.
        Canvas node = new Canvas();
        canvas.add(node);
        node.setMatrix(transform);
        canvas = node;
    }

    /// <summary>
    ///     Restores the rendering list to the previous parent node.
    /// </summary>
    public final void restoreNode() {
        // The current canvas never climbs to baseCanvas itself. A restore at the top level, or
        // with a parent that is not a Canvas, leaves it unchanged, so extra restore calls are
        // harmless.
        Canvas parent = TypeChecks.asType(canvas.getParent(), Canvas.class);
        if (parent != null && parent != baseCanvas) {
            canvas = parent;
        }
    }

    /// <summary>
    ///     Adds a transformation to the current node by combining it with the existing transformation matrix.
    /// </summary>
    /// <param name="transform">The <see cref="Matrix2" /> representing the transformation to be applied.</param>
    public final void addTransform(Matrix2 transform) {
        // A null transform leaves the current canvas untouched.
        if (transform == null) {
            return;
        }

        // A canvas without a matrix gets a fresh Matrix2 first, so the append below always has a
        // target. Append then changes that matrix in place.
        if (canvas.getMatrix() == null) {
            canvas.setMatrix(new Matrix2());
        }

        canvas.getMatrix().multiply(transform, 1);
    }

    /// <summary>
    ///     Sets the brush to be used for painting in the current state.
    /// </summary>
    /// <param name="value">The <see cref="Brush2" /> used to paint the shapes.</param>
    public final void setBrush(Brush2 value) {
        brush = value;
    }

    /// <summary>
    ///     Sets the pen to be used for stroking in the current state.
    /// </summary>
    /// <param name="value">The <see cref="Pen" /> used for stroking the shapes.</param>
    public final void setPen(Pen value) {
        pen = value;
    }

    /// <summary>
    ///     Applies the current state (like brush and pen) to a given <see cref="ContentGroup" />.
    /// </summary>
    /// <param name="node">The <see cref="ContentGroup" /> to which the current state is applied.</param>
    public final void applyState(ContentGroup node) {
        // The state transform replaces the node's transform rather than combining with it; when it
        // is null, the node keeps its own.
        if (transform != null) {
            node.setMatrix(transform);
        }

        // A group carries its own brush, so grouped mode sets it there too.
        node.setBrush(brush);

        node.setPen(pen);
        canvas.add((ContainerNode) node);
    }

    /// <summary>
    ///     Sets the text style for the current rendering state.
    /// </summary>
    /// <param name="textStyle">The <see cref="Font2" /> used for text rendering.</param>
    public final void setTextStyle(Font2 textStyle) {
        // A null argument installs a default Font2 (16.0F, style 0 = regular, a new
        // FontDescriptor). After any call, getClipState is therefore non-null.
        this.textStyle = textStyle != null ? textStyle : new Font2(16.0F, 0, new FontDescriptor());
    }

    /// <summary>
    ///     Sets the background shading color for the current rendering state.
    /// </summary>
    /// <param name="value">The <see cref="Color2" /> used for the background shading.</param>
    public final void setShading(Color2 value) {
        shading = value;
    }

    /// <summary>
    ///     Gets the current text style used in rendering operations.
    /// </summary>
    @Override
    public Font2 getClipState() {
        return textStyle;
    }

    /// <summary>
    ///     Gets the current shading color applied during rendering.
    /// </summary>
    @Override
    public Color2 getTextColor() {
        return shading;
    }

    /// <summary>
    ///     Gets the current pen; the state holds no pen table, so it needs no conversion.
    /// </summary>
    /// <returns>The <see cref="Pen" /> currently used for stroking.</returns>
    @Override
    public Pen getCurrentBrush() {
        return pen;
    }

    /// <summary>
    ///     Gets the current pen used for stroking.
    /// </summary>
    /// <returns>The <see cref="Pen" /> currently used for stroking.</returns>
    @Override
    public Pen getCurrentPen() {
        // This returns the same instance as getCurrentBrush, not a separate object.
        return pen;
    }

    /// <summary>
    ///     Gets the current brush used for filling.
    /// </summary>
    /// <returns>The <see cref="Brush2" /> currently used for rendering.</returns>
    @Override
    public Brush2 getFontResource() {
        return brush;
    }
}
