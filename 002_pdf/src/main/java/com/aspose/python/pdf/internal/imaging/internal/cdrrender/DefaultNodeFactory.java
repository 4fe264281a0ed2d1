package com.aspose.python.pdf.internal.imaging.internal.cdrrender;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicsState;

/// <summary>
///     Graphics state that creates <see cref="Matrix2" /> transforms for rendered nodes.
/// </summary>
public class DefaultNodeFactory extends GraphicsState {
    /**
     * The tag may be null; CdrRenderState passes null.
     */
    public DefaultNodeFactory(NodeOwner tag) {
        super(tag);
    }

    /// <summary>
    ///     Creates a new <see cref="Matrix2" /> object.
    /// </summary>
    /// <returns>A new instance of <see cref="Matrix2" />.</returns>
    @Override
    protected Matrix2 createTransform() {
        // Every call returns a new Matrix2, so no two nodes share one transform instance.
        return new Matrix2();
    }
}
