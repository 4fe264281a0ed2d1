package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.metafile.Metafile;

import java.awt.Dimension;

/// <summary>
/// Represents a dimension option.
/// </summary>
public final class DimensionOption extends SizeBase {
    /// <summary>
    /// Initializes a new instance.
    /// </summary>
    public DimensionOption() {
    }

    /// <summary>
    /// Initializes a new instance.
    /// </summary>
    /// <param name="width">The width.</param>
    /// <param name="height">The height.</param>
    public DimensionOption(int width, int height) {
        size = new Dimension(width, height);
    }

    /// <summary>
    /// Gets the type constant for option.
    /// </summary>
    /// <value>
    /// The type constant for memento.
    /// </value>
    @Override
    public int getType() {
        return 11;
    }

    /// <summary>
    /// Applies the option to the specified EMF renderer.
    /// </summary>
    /// <param name="renderer">The EMF renderer.</param>
    /// <param name="metafile">The metafile.</param>
    /// <param name="flags">The flags.</param>
    @Override
    protected void readFrom(EmfRecorder renderer, Metafile metafile, int flags)
            throws BarcodeRuntimeException {
        renderer.setBoundsSize(size);
    }
}
