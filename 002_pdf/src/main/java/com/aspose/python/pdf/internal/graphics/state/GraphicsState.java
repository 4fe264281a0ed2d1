/*
 * Holds a text state plus a line width and rendering mode, with copy and equality on their values.
 * copy, clone and Clone all make a new GraphicsState and fill it through copyTo, which has the
 * text state copy itself into the target's own TextState2, so the two states never share the
 * nested object. equals compares all three parts, while hashCode uses only the two numbers.
 */
package com.aspose.python.pdf.internal.graphics.state;

import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

class GraphicsState extends ObjectBase {
    TextState2 textState;

    float lineWidth;

    int renderingMode;


    public GraphicsState() {
        // Each instance owns a TextState2 from construction; copyTo depends on this because it
        // writes into gs.textState instead of replacing it.
        textState = new TextState2();
    }


    /// <summary>
    /// Copies GraphicState to passed object. 
    /// </summary>
    /// <param name="gs">Place where to copy original GraphicState.</param>
    public void copyTo(GraphicsState gs) {
        textState.copyTo(gs.textState);
        gs.lineWidth = this.lineWidth;
        gs.renderingMode = this.renderingMode;
    }


    /// <summary>
    /// Copies GraphicState to the new created object.
    /// </summary>
    /// <returns>Copy of current value.</returns>
    public GraphicsState copy() {
        GraphicsState gs = new GraphicsState();
        this.copyTo(gs);
        return gs;
    }


    /// <summary>
    /// Copies GraphicState to the new created object.
    /// </summary>
    /// <returns>Copy of current value.</returns>
    @Override
    public final Object clone() {
        return copy();
    }


    private boolean isEqualTo(GraphicsState gs) {
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return ObjectHelper.areEqual(gs.textState, this.textState) && Float.compare(gs.lineWidth, this.lineWidth) == 0 && Float.compare(gs.renderingMode, this.renderingMode) == 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof GraphicsState)) {
            return false;
        }

        return isEqualTo((GraphicsState) obj);
    }

    public static boolean areEqual(GraphicsState a, GraphicsState b) {
        // Throws NullPointerException when a is null; a null b gives false.
        return a.equals(b);
    }

    @Override
    public int hashCode() {
        // Leaves out textState, but equal objects still hash the same because equality also
        // requires the same lineWidth and renderingMode.
        return 31 * Float.floatToIntBits(lineWidth) + Float.floatToIntBits((float) renderingMode);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        copyTo((GraphicsState) o);
    }
}
