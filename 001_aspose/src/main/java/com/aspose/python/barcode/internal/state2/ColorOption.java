package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.metafile.Metafile;

import java.awt.Color;

/// <summary>
/// Represents a color option.
/// </summary>
public final class ColorOption extends ColorBase {
    /// <summary>
    /// Initializes a new instance. Default constructor.
    /// </summary>
    public ColorOption() {
    }

    /// <summary>
    /// Initializes a new instance.
    /// </summary>
    /// <param name="color">The color.</param>
    public ColorOption(Color color) {
        this.color = color;
    }

    /// <summary>
    /// Gets the type constant for option.
    /// </summary>
    /// <value>
    /// The type constant for memento.
    /// </value>
    @Override
    public int getType() {
        return 24;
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
        renderer.setForeground(color);
    }
}
