package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/// <summary>
/// Provides external way to implement a stream.
/// </summary>
public abstract class StreamSource {
    /// <summary>
    /// Gets the stream to work with.
    /// </summary>
    /// <value>The stream.</value>
    public abstract ImageStream getStream();
}
