package com.aspose.python.barcode.internal.transforms;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.metafile.Metafile;

import java.awt.geom.AffineTransform;
import java.io.IOException;

/// <summary>
/// Represents a Transform memento.
/// </summary>
public final class TransformOption extends Chunk {
    /// <summary>
    /// The image transformation.
    /// </summary>
    AffineTransform transform;

    /// <summary>
    /// Initializes a new instance.
    /// </summary>
    public TransformOption() {
    }

    /// <summary>
    /// Initializes a new instance.
    /// </summary>
    /// <param name="transform">The image transformation.</param>
    public TransformOption(AffineTransform transform) {
        this.transform = transform;
    }

    /// <summary>
    /// Reads the memento data from the specified byte buffer.
    /// </summary>
    /// <param name="buffer">The byte buffer.</param>
    /// <param name="offset">The buffer offset.</param>
    /// <param name="count">The count of data bytes.</param>
    @Override
    public void writeBytes(byte[] buffer, int offset, int count)
            throws BarcodeRuntimeException, IOException {
        transform = ByteUtils.readTransform(buffer, offset);
    }

    /// <summary>
    /// Gets the type constant for option.
    /// </summary>
    /// <value>
    /// The type constant for memento.
    /// </value>
    @Override
    public int getType() {
        return 35;
    }

    /// <summary>
    /// Gets the flags constant for memento.
    /// </summary>
    /// <value>
    /// The flags constant for memento.
    /// </value>
    @Override
    public int getFlags() {
        return 24;
    }

    /// <summary>
    /// Writes the memento data to the specified byte buffer.
    /// </summary>
    /// <param name="buffer">The byte buffer.</param>
    /// <param name="offset">The buffer offset.</param>
    /// <returns>The new buffer offset.</returns>
    @Override
    public int writeTo(byte[] buffer, int offset) {
        ByteUtils.writeTransform(buffer, offset, transform);
        return offset + 24;
    }

    /// <summary>
    /// Applies the memento data to the specified EMF renderer.
    /// </summary>
    /// <param name="renderer">The EMF renderer.</param>
    /// <param name="metafile">The metafile.</param>
    /// <param name="flags">The flags.</param>
    @Override
    protected void readFrom(EmfRecorder renderer, Metafile metafile, int flags)
            throws BarcodeRuntimeException {
        if (!renderer.isFixedScale()) {
            renderer.setWorldTransform(transform);
        }
    }
}
