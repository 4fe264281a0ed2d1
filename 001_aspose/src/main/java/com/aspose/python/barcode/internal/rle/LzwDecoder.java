package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;

/// <summary>
/// Provides decompression of LZW compressed streams.  
/// </summary>
public class LzwDecoder extends LzwBase
{
	/**
	 * Index in buffer where block data starts. fillBuffer puts the length byte at index 0 and the
	 * data from index 1, matching the default offset of 1.
	 */
	private final int offset;
	///The stream reader.
	private final ImageStream input;
	///Contains the bytes which have been read from the stream, but not yet decoded.
	private byte[] buffer;
	private int bitBuffer;
	private int bitCount;
	private int mask;
	private int savedBits;
	private int savedBitCount;
	/// <summary>Index of the next available byte in <see cref="buffer"/> array.</summary>
	private int bufferPos;
	/// <summary>The maximum index in <see cref="buffer"/>.</summary>
	private int bufferLimit;

	/// <summary> Initializes a new instance of the <see cref="LzwDecoder"/> class. </summary>
	/// <param name="stream"> The stream. </param>
	/// <param name="codeSize"> Initial code size in bits. </param>
	public LzwDecoder(ImageStream stream, int codeSize) {
		this(stream, codeSize, LzwMode.LZW_GIF, 1);
	}


	/// <summary> Initializes a new instance of the <see cref="LzwDecoder"/> class. </summary>
	/// <param name="stream"> The stream. </param>
	/// <param name="codeSize"> Initial code size in bits. </param>
	/// <param name="mode">Mode of decompression</param>
	/// <param name="offset">The offset.</param>
	protected LzwDecoder(
		ImageStream stream,
		int codeSize,
		int mode,
		int offset)
	{
		super(codeSize, mode);
		if (stream == null) {
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("streamContainer");
		}

		this.input = stream;
		this.offset = offset;
		// 255 is the largest block length a single length byte can state.
		this.buffer = new byte[255 + this.offset];
		this.mask = (1 << this.getCodeSize()) - 1;
		// pos equal to limit makes the first readCode fetch a block.
		this.bufferLimit = this.bufferPos = this.offset;
	}

	protected byte[] getBuffer() { return buffer; }
	protected void setBuffer(byte[] value) { buffer = value;  }

	protected ImageStream getInput() { return input; }

	/// <summary> Read variable-bit code. </summary>
	/// <returns> The read code, the clear code if no more data is available, or the failed
	/// result of reading the next block. </returns>
	@Override
	protected DecodeResult readCode()
	{
		DecodeResult result = new DecodeResult();
		result.success = true;
		int code = this.getClearCode();

		// Bytes are added above the bits already held until a whole code is present. Example: a
		// 9-bit code needs two bytes and leaves 7 bits.
		while (bitCount < this.getCodeSize())
		{
			if (bufferPos < bufferLimit)
			{
				bitBuffer = ((buffer[bufferPos++] & 0xFF) << bitCount) | bitBuffer;
				bitCount += 8;
			}
			else
			{
				DecodeResult blockResult = fillBuffer().copy();
				if(! blockResult.success){
					// the next block could not be read
					return blockResult;
				}
				bufferLimit = blockResult.count;
				// A block of length 0 ends the data; code then stays the clear code.
				if (bufferLimit <= 0)
				{
					// no more data
					break;
				}

				bufferLimit += offset;

				bufferPos = offset;
			}
		}

		if (bufferLimit > 0)
		{
			// The buffer and count from before this code are saved so restoreState can step back.
			code = bitBuffer & mask;
			savedBits = bitBuffer;
			bitBuffer >>= this.getCodeSize();
			savedBitCount = bitCount;
			bitCount -= this.getCodeSize();
		}

		result.count = code;
		return result;
	}

	/// <summary>
	/// Reads codes, moving the bit position one bit past the start of each code that is not
	/// the end code, until the end code or no more data is reached.
	/// </summary>
	/// <returns>The read result.</returns>
	@Override
	protected DecodeResult readCodeChecked()
	{
		DecodeResult decodeResult = readCode().copy();

		// Any code other than the end code is read again starting one bit later, so the search
		// slides one bit at a time.
		while (bufferLimit != 0 && decodeResult.success && decodeResult.count != this.getEndCode())
		{
			// restore the bits of the last code, skipping its first bit
			restoreState();
			decodeResult = readCode().copy();
		}
		return decodeResult;
	}

	/**
	 * Returns to the state before the last code and drops one bit.
	 */
	protected void restoreState(){
		bitBuffer = savedBits;
		bitBuffer >>= 1;
		bitCount = savedBitCount;
		bitCount--;
	}

	/** A data block of length 0 (bufferLimit 0) ends the data. */
	@Override
	protected boolean isAtEnd() {
		return bufferLimit <= 0;
	}

	@Override
	protected void resetMask() {
		// Must be called after the code size changes so the mask keeps the same width.
		mask = (1 << getCodeSize()) - 1;
	}

	/// <summary> Refills the input buffer with bytes from the stream. </summary>
	/// <returns>Read bytes count.</returns>
	protected DecodeResult fillBuffer(){
		DecodeResult decodeResult = new DecodeResult();
		decodeResult.success = false;
		int count = input.read(buffer, 0, 1);
		if(count != 1){
			decodeResult.errorMessage = "Unexpected end of stream. Cannot decompress data.";
			return decodeResult;
		}
		int length = (buffer[0]) & 0xff;
		count = input.read(buffer, 1, length);
		// A short read is a failure with a message. A zero length succeeds with count 0, which
		// readCode treats as end of data.
		if(count == length){
			decodeResult.success = true;
			decodeResult.count = length;
		}else{
			decodeResult.success = false;
			decodeResult.errorMessage = "Unexpected end of stream. Cannot decompress data.";
		}
		return decodeResult;
	}
}
