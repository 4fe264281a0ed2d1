package com.aspose.python.pdf.internal.imaging.internal.zip;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/** 
 Provides methods and properties used to compress and decompress streams by using the Deflate algorithm.
 
*/
public class DeflateFilterStream extends ByteStream implements Disposable {
    private static final String streamTypeName = "DeflateStream";
    /**
     The underlying deflate codec.
     
    */
    DeflateCodec deflater;
    /**
     Indicates whether the stream has been disposed.
     
    */
    private boolean disposed;

	/**
	 Initializes a  DeflateStream  class with a specified stream and buffer size.
	 
	 @param stream An arbitrary stream.
	 @param bufferSize Size of buffer.
	*/
	public DeflateFilterStream(ByteStream stream, int bufferSize) {
		// Without an explicit level, compression level 6 is used and the base stream is closed on
		// close().
		this(stream, bufferSize, 6, false);
	}

	/**
	 Initializes a  DeflateStream  class with a specified stream and a specified compression level.
	 
	 @param stream An arbitrary stream.
	 @param bufferSize Size of buffer.
	 @param level Compression level to be used.
	*/
	public DeflateFilterStream(ByteStream stream, int bufferSize, int level) {
		this(stream, bufferSize, level, false);
	}

	/**
	 Initializes a  DeflateStream  class with a specified stream and a  Boolean  indicating whether to leave the stream open.
	 
	 @param stream An arbitrary stream.
	 @param bufferSize Size of buffer.
	 @param leaveOpen Specifies whether closing  DeflateStream  would close underlying  baseStream .
	*/
	public DeflateFilterStream(ByteStream stream, int bufferSize, boolean leaveOpen) {
		this(stream, bufferSize, 6, leaveOpen);
	}

	/**
	 Initializes a  DeflateStream  class with a specified stream, a compression level and a  Boolean  indicating whether to leave the stream open.
	 
	 @param stream An arbitrary stream.
	 @param bufferSize Size of buffer.
	 @param level Compression level to be used.
	 @param leaveOpen Specifies whether closing  DeflateStream  would close underlying  baseStream .
	*/
	public DeflateFilterStream(ByteStream stream, int bufferSize, int level, boolean leaveOpen) {
		// 1951: raw deflate format (RFC 1951)
		deflater = new DeflateCodec(stream, bufferSize, level, 1951, leaveOpen);
	}

	/**
	 Compresses a string to a stream of bytes.
	 
	 @param str String to compress.
	 @return Compressed bytes.
	*/
	public static byte[] compressString(String str) {
		// DeflateCodec.compress chooses the buffer size and level and builds this stream through
		// the factory, which uses the three-argument constructor, so the base stream is not left
		// open.
		return DeflateCodec.compress(str, new DeflateCodec.LevelCodecFactory() {

			@Override
			public ByteStream create(ByteStream stream, int bufferSize, int level) {
				return new DeflateFilterStream(stream, bufferSize, level);
			}
		});
	}

	/**
	 Compresses a stream of bytes.
	 
	 @param data Bytes to compress.
	 @return Compressed bytes.
	*/
	public static byte[] compressBytes(byte[] data) {
		return DeflateCodec.compress(data, new DeflateCodec.LevelCodecFactory() {

			@Override
			public ByteStream create(ByteStream stream, int bufferSize, int level) {
				return new DeflateFilterStream(stream, bufferSize, level);
			}
		});
	}

	/**
	 Decompresses a compressed stream of bytes to a string.
	 
	 @param bytes Bytes to decompress.
	 @return Decompressed string.
	*/
	public static String decompressToString(byte[] bytes) {
		// The factory uses the two-argument constructor, so decompression runs with level 6 and
		// closes the base stream.
		return DeflateCodec.decompressToString(bytes, new DeflateCodec.BufferCodecFactory() {

			@Override
			public ByteStream create(ByteStream stream, int bufferSize) {
				return new DeflateFilterStream(stream, bufferSize);
			}
		});
	}

	/**
	 Decompresses a compressed stream of bytes.
	 
	 @param data Bytes to decompress.
	 @return Decompressed bytes.
	*/
	public static byte[] decompressBytes(byte[] data) {
		return DeflateCodec.decompress(data, new DeflateCodec.BufferCodecFactory() {

			@Override
			public ByteStream create(ByteStream stream, int bufferSize) {
				return new DeflateFilterStream(stream, bufferSize);
			}
		});
	}

	/**
	 Gets or sets compression level of the stream.
	 
	*/
	public int getCompressionLevel() {
		return deflater.compressionLevel;
	}

	/**
	 * Only disposal is checked; any int value is stored as given.
	 */
	public void setCompressionLevel(int value) {
		if (this.disposed) {
			throw new ObjectDisposedException(streamTypeName);
		}

		deflater.compressionLevel = value;
	}

	/**
	 Gets or sets buffer size for IO operations.
	 
	*/
	public final int getBufferSize() {
		return deflater.bufferSize;
	}

	/**
	 * The buffer size can change only before the codec allocates its working buffer, and it must
	 * be at least 128 bytes.
	 */
	public final void setBufferSize(int value) {
		if (disposed) {
			throw new ObjectDisposedException(streamTypeName);
		}

		if (deflater.workBuffer != null) {
			throw new CompressionException("The working buffer is already set.");
		}
		// 128 itself is accepted; 127 or less throws.
		if (value < 128) {
			throw new CompressionException(StringHelper.format("Don't be silly. {0} bytes?? Use a bigger buffer.", new Object[]{Integer.valueOf(value)}));
		}

		deflater.bufferSize = value;
	}

	/**
	 Gets or sets count of bytes of working buffer.
	 
	*/
	public final int getWorkSize() {
		return deflater.workSize;
	}

	public final void setWorkSize(int value) {
		if (disposed) {
			throw new ObjectDisposedException(streamTypeName);
		}
		deflater.workSize = value;
	}

	/**
	 Amount of bytes compressed.
	 
	 @return The read-only total in.
	*/
	public long getTotalIn() {
		return deflater.engine.getTotalIn();
	}

	/**
	 Amount of bytes produced after compression.
	 
	 @return The read-only total out.
	*/
	public long getTotalOut() {
		return deflater.engine.getTotalOut();
	}

	@Override
	public void close() {
		// close() and dispose() do the same work; repeated calls are no-ops because
		// releaseResources checks the disposed flag.
		releaseResources(true);
		GC.suppressFinalize(this);
	}

	/**
	 Releases the unmanaged resources used by the  DeflateStream  class and optionally releases the managed resources.
	 
	 @param disposing true to release both managed and unmanaged resources; false to release only unmanaged resources.
	*/
	protected void releaseResources(boolean disposing) {
		// Runs at most once. The disposed flag is set even if deflater is null or disposing is
		// false.
		if (!disposed) {
			if (disposing) {
				if (deflater != null) {
					deflater.close();
				}
			}

			disposed = true;
		}
	}

	/**
	 Gets a value indicating whether the current stream supports reading.
	 
	 @return true if the stream supports reading; otherwise, false.
	*/
	@Override
	public boolean canRead() {
		if (disposed) {
			throw new ObjectDisposedException(streamTypeName);
		}

		// After disposal this throws instead of returning false.
		return deflater.baseStream.canRead();
	}

	/**
	 Gets a value indicating whether the current stream supports seeking.
	 
	 @return false.
	*/
	@Override
	public boolean canSeek() {
		// Always false, even after disposal. Position, length and seek cannot be set.
		return false;
	}

	/**
	 Gets a value indicating whether the current stream supports writing.
	 
	 @return true if the stream supports writing; otherwise, false.
	*/
	@Override
	public boolean canWrite() {
		if (disposed) {
			throw new ObjectDisposedException(streamTypeName);
		}

		return deflater.baseStream.canWrite();
	}

	/**
	 When overridden in a derived class, clears all buffers for this stream and causes any buffered data to be written to the underlying device.
	 
	*/
	@Override
	public void flush() {
		if (disposed) {
			throw new ObjectDisposedException(streamTypeName);
		}

		deflater.flush();
	}

	/**
	 Compressed size of the stream.
	 
	 @return Long value.
	*/
	@Override
	public long getLength() {
		// writing mode
		if (deflater.mode == 1) {
			// Only writing mode (mode 1) reports a length; every other mode reports 0.
			return deflater.engine.getSize();
		}

		return 0;
	}

	/**
	 Sets the length of the current stream.
	 
	*/
	@Override
	public void setLength(long value) {
		throw new NotImplementedException();
	}

	/**
	 Position of the stream. If stream is in writing mode, returns amount of bytes compressed; if stream is in reading mode, returns amount of bytes produced after compression.
	 
	*/
	@Override
	public long getPosition() {
		// Reports 0 while no engine exists and does not check disposal, so the position can be
		// read at any time.
		if (deflater.engine == null)
			return 0;

		// reading mode
		if (deflater.mode == 0) {
			// Reading mode (mode 0) counts decompressed bytes produced. Writing mode counts bytes
			// taken in.
			return deflater.engine.getTotalOut();
		}
		// writing mode
		if (deflater.mode == 1) {
			return deflater.engine.getTotalIn();
		}

		return 0;
	}

	/**
	 Position of the stream.
	 
	*/
	@Override
	public void setPosition(long value) {
		throw new NotImplementedException();
	}

	/**
	 Reads a number of decompressed bytes into the specified byte array.
	 
	 @param buffer The array used to store decompressed bytes.
	 @param offset The location in the array to begin reading.
	 @param count The number of bytes decompressed.
	 @return The number of bytes that were decompressed into the byte array. If the end of the stream has been reached, zero or the number of bytes read is returned.
	*/
	@Override
	public int read(byte[] buffer, int offset, int count) {
		if (disposed) {
			throw new ObjectDisposedException(streamTypeName);
		}

		return deflater.read(buffer, offset, count);
	}

	/**
	 When overridden in a derived class, sets the position within the current stream.
	 
	 @param offset A byte offset relative to the origin parameter.
	 @return A value of type System.Int64 indicating the new position within the stream obtained by adding origin and offset.
	*/
	@Override
	public long seek(long offset, int origin) {
		throw new NotImplementedException();
	}

	/**
	 Writes a number of bytes into the stream and compresses the bytes.
	 
	 @param buffer The array used to compress bytes.
	 @param offset The location in the array to begin compressing.
	 @param count The number of bytes compressed.
	*/
	@Override
	public void write(byte[] buffer, int offset, int count) {
		if (disposed) {
			throw new ObjectDisposedException(streamTypeName);
		}

		deflater.write(buffer, offset, count);
	}

	/**
	 Releases all resources used by the  DeflateStream  .
	 
	*/
	@Override
	public final void dispose() {
		releaseResources(true);
		GC.suppressFinalize(this);
	}
}
