package com.aspose.python.pdf.internal.imaging.internal.writer;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.emf.VectorImage;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/// <summary>
/// Base class for stream handlers.
/// </summary>
public abstract class StreamHandler
{
	/**
	 * The stream is given at construction and is final, so subclasses always see the same one.
	 */
	protected final ByteStream sink;

	/// <summary>
	/// Initializes a new instance of the <see cref="StreamHandler"/> class.
	/// </summary>
	/// <param name="stream">The stream to use.</param>
	public StreamHandler(ByteStream stream)
	{
		// Stored as given, with no null check.
		sink = stream;
	}

	/// <summary>
	/// Determines whether this instance can handle the specified options.
	/// </summary>
	/// <param name="options">The <see cref="ImageLoadOptions"/> to use.</param>
	/// <returns>
	///   <c>true</c> if the handler supports the specified options; otherwise, <c>false</c>.
	/// </returns>
	public abstract boolean canHandle(ImageLoadOptions options);

	/// <summary>
	/// Creates the writer.
	/// </summary>
	/// <returns>The <see cref="VectorImage"/> instance.</returns>
	public abstract VectorImage createWriter();
}
