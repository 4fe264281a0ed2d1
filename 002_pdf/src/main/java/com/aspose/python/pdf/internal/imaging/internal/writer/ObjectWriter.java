package com.aspose.python.pdf.internal.imaging.internal.writer;

import com.aspose.python.pdf.internal.imaging.internal.context.RecordBase;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.codec2.TypedHandler;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imageexceptions.WriterException;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/// <summary>
/// Writes record blocks via the corresponding handlers.
/// </summary>
public abstract class ObjectWriter<T extends RecordBase>
{
	/// <summary>
	/// The current write state.
	/// </summary>
	protected WriteContext status;
	/// <summary>
	/// The underlying stream interface.
	/// </summary>
	protected OffsetStream stream;
	/// <summary>
	/// Binary writer
	/// </summary>
	protected BinaryWriter dataWriter;

	//
	// underlying stream
	//
	private final ByteStream output;
	/**
	 * Each payload is encoded here first, so its length is known before the block header goes to
	 * output.
	 */
	private final ImageStream buffer;
	private final BinaryWriter bufferWriter;

	/// <summary>
	/// header block size.
	/// </summary>
	public abstract int getHeaderSize();

	/// <summary>
	/// Initializes a new instance of the <see cref="ObjectWriter{T}"/> class.
	/// </summary>
	/// <param name="stream">The <see cref="OffsetStream"/> to use.</param>
	public ObjectWriter(OffsetStream stream)
	{
		this.stream = stream;
		output = stream.getBaseStream();
		dataWriter = new BinaryWriter(output);
		buffer = new ImageStream();
		bufferWriter = new BinaryWriter(buffer);
		status = new WriteContext();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="ObjectWriter{T}"/> class.
	/// </summary>
	/// <param name="output">The <see cref="BinaryWriter"/> to use.</param>
	/// <param name="status">The <see cref="WriteContext"/> to use.</param>
	public ObjectWriter(BinaryWriter output, WriteContext status)
	{
		this.dataWriter = output;
		this.output = output.getBaseStream();
		this.stream = null;
		buffer = new ImageStream();
		bufferWriter = new BinaryWriter(buffer);
		this.status = status;
	}

	/// <summary>
	/// Writes the block fields to a stream.
	/// </summary>
	/// <param name="writer">The <see cref="BinaryWriter"/> to use.</param>
	/// <param name="block">The record <typeparamref name="T"/> to write.</param>
	protected abstract void writeFields(BinaryWriter writer, T block);

	/// <summary>
	/// Adjusts the block size.
	/// </summary>
	/// <param name="block">The record <typeparamref name="T"/> to adjust.</param>
	/// <param name="size">The new block size.</param>
	protected abstract void adjustSize(T block, int size);

	/// <summary>
	/// Writes the specified block to the stream.
	/// </summary>
	/// <param name="handler">The handler to use.</param>
	/// <param name="block">The <typeparamref name="T"/> to write.</param>
	/// <returns><c>true</c> if the handler finished in the ongoing state; otherwise, <c>false</c>.</returns>
	protected boolean writeObject(TypedHandler<T> handler, T block)
	{
		boolean flag = false;
		// Drops bytes from the previous block so the buffer holds only this payload.
		buffer.setLength(0);
		handler.encode(block, bufferWriter, status);
		// State 0 marks a counted record and 1 aborts. State 2 drops the block without writing
		// anything and resets the state. Any other value still writes the block but returns false.
		switch (status.state)
		{
			case 0: flag = true; break;
			case 1: throw new WriterException("Internal writer error.");
			case 2: status.state = 0; return false;
		}

		int bytes = (int)buffer.getPosition();
		int padded = bytes;
		// The payload is padded to a multiple of 4. For example, 13 bytes gives padbytes 1 and
		// padded 16.
		int padbytes = padded % 4;

		// ceil to next 4-block
		if (padbytes != 0)
		{
			padded += 4 - padbytes;
		}

		adjustSize(block, padded);
		// adjustSize must add exactly getHeaderSize to the padded length, or this check fails.
		Preconditions.check(block.getSize() - padded == getHeaderSize());

		// The header goes out directly, then the unpadded payload, then zero bytes up to the
		// padded length.
		writeFields(dataWriter, block);
		byte[] bytes2 = buffer.toArray();
		output.write(bytes2, 0, bytes);

		// pad the block
		if (padbytes != 0)
		{
			for (int i = 0; i < 4 - padbytes; i++)
			{
				output.writeByte((byte)0);
			}
		}

		return flag;
	}
}
