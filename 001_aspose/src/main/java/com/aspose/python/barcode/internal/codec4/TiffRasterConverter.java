/*
 * Turns decoded TIFF pixels, packed ints whose channels are taken out by shifts of 24, 16, 8 and
 * 0, into the raw sample layout of a TIFF stream, and passes the bytes to a ByteSink. createWriter
 * reads bits per sample, photometric value and predictor from the TiffOptions and picks a
 * PixelWriter subclass or throws; createWriterWithModel hands the choice to
 * RawDataConverterFactory instead. PixelWriter owns a reusable byte buffer sized for a group of
 * rows and drives writeChunky: its loop has the subclass's convertSamples pack a chunk of pixels
 * at bufferPos and bitOffset, then flushes when a row group ends or the buffer is full.
 * Differencing writers keep the previous pixel's channels across calls and reset them when a row
 * or row group ends.
 */
package com.aspose.python.barcode.internal.codec4;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.CachingPalette;
import com.aspose.python.barcode.internal.imaging.ColorConverter2;
import com.aspose.python.barcode.internal.imaging.BitCopier;
import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.subsampling.SubsamplingBase;

/// <summary>
/// Base writer and factory for converting decoded TIFF pixel data into raw bitmap output.
/// </summary>
public abstract class TiffRasterConverter extends com.aspose.python.barcode.internal.tiff4.BlockDecoder
{
	/// <summary>
	/// Initializes a new instance.
	/// </summary>
	protected TiffRasterConverter(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height)
	{
		// Passes the options and image size straight to BlockDecoder; this class adds no state of
		// its own.
		super(options, width, height);
	}

	/// <summary>
	/// factory method
	/// </summary>
	protected static PixelWriter createWriter(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip)
	{
		// A predictor value of 2 selects the differencing writers below; any other value uses the
		// plain writers.
		int predictor = options.getPredictor();
		PixelWriter writer = null;
		int[] bits = options.getBitsPerSample();
		int bpp = options.getBitsPerPixel();
		// bits is checked for null before any branch reads bits.length.
		if (bits == null)
		{
			throw new com.aspose.python.barcode.internal.jpeg2.CodedDecodeException("The bits per sample are not specified");
		}
		// The photometric value picks the colour model: 3 needs a palette, 2 and 6 are the RGB and
		// YCbCr branches, 5 the CMYK branch, while 0 and 1 only change how the generated gray
		// palettes are built.
		int imageType = options.getPhotometric();
		//for tiff images with palette
		if (bits.length == 1)
		{
			// For one sample per pixel the palette starts as options.getEncoding(); for
			// non-palette photometric values with 1, 4, 8 or 16 bits it is replaced below by a
			// generated one.
			com.aspose.python.barcode.internal.pipeline.Buffer palette = options.getEncoding();
			if (imageType == 3 && palette == null)
			{
				throw new com.aspose.python.barcode.internal.jpeg2.CodedDecodeException("The palette is not defined for palettized tiff image.");
			}

			//check here if palette infill is needed
			if (imageType != 3)
			{
				// Gray images get a synthetic palette so the same palette writers handle them: two
				// entries for 1 bit, 16 for 4 bits and 256 for 8 and 16 bits; with any other bit
				// depth the palette stays as read.
				switch (bits[0])
				{
					case 1:
						// With photometric 1 the foreground colour is entry 0 and the background
						// entry 1; every other non-palette value swaps the two.
						if (imageType != 1)
						{
							palette = new com.aspose.python.barcode.internal.imaging.Palette(new int[] {com.aspose.python.barcode.internal.imaging.ColorUtils.getDefaultBackground(), com.aspose.python.barcode.internal.imaging.ColorUtils.getDefaultForeground()});
						}
						else
						{
							palette = new com.aspose.python.barcode.internal.imaging.Palette(new int[] {com.aspose.python.barcode.internal.imaging.ColorUtils.getDefaultForeground(), com.aspose.python.barcode.internal.imaging.ColorUtils.getDefaultBackground()});
						}
						break;
					case 4:
						// The flag imageType == 0 goes to the palette factory, so photometric 0
						// and 1 get differently built 16-entry gray ramps.
						palette = new com.aspose.python.barcode.internal.imaging.Palette(com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteFactory.grayscalePalette16(imageType == 0).getValues());
						break;
					case 8:
					case 16:
						palette = new com.aspose.python.barcode.internal.imaging.Palette(com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteFactory.grayscalePalette256(imageType == 0).getValues());
						break;
				}
			}

			// Differencing exists only for 8- and 16-bit single samples; with predictor 2 and 1 or
			// 4 bits the writer stays null and the error below is thrown.
			if (predictor == 2)
			{
				if ((bits[0] & 0xffff) == 8)
				{
					writer = new DifferencingPalette8Writer(options, width, height, palette);
				}
				else if ((bits[0] & 0xffff) == 16)
				{
					writer = new DifferencingPalette16Writer(options, width, height, rowsPerStrip, palette);
				}
			}
			else
			{
				switch (bits[0])
				{
					case 1:
						writer = new Palette1Writer(options, width, height, rowsPerStrip, palette);
						break;
					case 4:
						writer = new Palette4Writer(options, width, height, rowsPerStrip, palette);
						break;
					case 8:
						writer = new Palette8Writer(options, width, height, rowsPerStrip, palette);
						break;
					case 16:
						// A real 16-bit palette goes through Palette16Writer; a gray 16-bit image
						// uses the generated 256-entry palette and ShiftedPalette16Writer moves
						// each index into the upper bits.
						if (imageType == 3)
						{
							writer = new Palette16Writer(options, width, height, rowsPerStrip, palette);
						}
						else
						{
							writer = new ShiftedPalette16Writer(options, width, height, rowsPerStrip, palette);
						}
						break;
				}
			}
		}
		else if (bits.length == 3)
		{
			// Three samples are accepted only when all are 8 bits or all are 16 bits; 8-bit needs
			// photometric 2 or 6, 16-bit only photometric 2, and anything else falls through to
			// the error.
			if ((bits[0] & 0xffff) == 8 && (bits[1] & 0xffff) == 8 && (bits[2] & 0xffff) == 8)
			{
				if (imageType == 2) // RGB color
				{
					if (predictor == 2)
					{
						writer = new DifferencingRgb24Writer(options, width, height);
					}
					else
					{
						writer = new RgbaPremultipliedWriter(options, width, height, rowsPerStrip);
					}
				}
				else if (imageType == 6) // YCbCr color
				{
					if (predictor == 2)
					{
						writer = new LookupDifferencingRgbWriter(width, height, bpp, options);
					}
					else
					{
						writer = new LookupRgbWriter(width, height, rowsPerStrip, options);
					}
				}
			}
			else if ((bits[0] & 0xffff) == 16 && (bits[1] & 0xffff) == 16 && (bits[2] & 0xffff) == 16)
			{
				//RGB color
				if (imageType == 2)
				{
					if (predictor == 2)
					{
						writer = new DifferencingRgb48Writer(options, width, height, rowsPerStrip);
					}
					else
					{
						writer = new Rgb48Writer(options, width, height, rowsPerStrip);
					}
				}
			}
		}
		else if (bits.length == 4 && imageType == 5)
		{
			//Separated image, consisting CMYK values
			options.setInkSet(0);
			// Four samples with photometric 5 go to the CMYK writer; setInkSet(0) just above
			// changes the caller's TiffOptions before the writer is made.
			writer = new Rgba32Writer(options, width, height, rowsPerStrip);
		}
		else if (bits.length >= 4)
		{
			// check 32-bit ARGB
			boolean armask = true;
			// Every sample must be 8 bits for the 32-bit writers; a mixed list such as 8, 8, 8, 16
			// fails both scans and reaches the error.
			for (int bitsPerSample : bits)
			{
				if ((bitsPerSample & 0xffff) != 8)
				{
					armask = false;
					break;
				}
			}
			if (armask)
			{
				if (predictor == 2)
				{
					// stride is the sample count, so each pixel advances the output by that many
					// bytes while four are written.
					writer = new DifferencingArgbWriter(options, width, height, bpp, bits.length);
				}
				else
				{
					writer = new ArgbReorderWriter(options, width, height, rowsPerStrip, bits.length, bpp);
				}
			}

			// This second scan runs even after an 8-bit match, but all-8 and all-16 cannot both
			// hold, so at most one branch sets the writer.
			armask = true; // check 64-bit ARGB
			for (int bitsPerSample : bits)
			{
				if ((bitsPerSample & 0xffff) != 16)
				{
					armask = false;
					break;
				}
			}
			if (armask)
			{
				if (predictor == 2)
				{
					writer = new DifferencingRgbaWriter(options, width, height, rowsPerStrip, bpp, bits.length);
				}
				else
				{
					writer = new Rgba64Writer(options, width, height, rowsPerStrip, bits.length, bpp);
				}
			}
		}
		// Builds a message listing every sample size, for example bits {8, 8, 8, 16} gives
		// "Unsupported bits per sample 8, 8, 8, 16 count.".
		if (writer == null)
		{
			String error = "Unsupported bits per sample ";
			for (int i = 0; i < bits.length; i++)
			{
				error = StringHelper.appendInt(error, bits[i]);
				if (i < bits.length - 1)
				{
					error = StringHelper.concat(error, ", ");
				}
			}
			error = StringHelper.concat(error, " count.");
			throw new com.aspose.python.barcode.internal.jpeg2.CodedDecodeException(error);
		}
		return writer;
	}

	/// <summary>
	/// factory method for the given raw data settings
	/// </summary>
	protected static PixelWriter createWriterWithModel(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip,
			RawDataSettings rawDataModel)
	{
		// createWriter's selection is bypassed here; RawDataConverterFactory decides from the raw
		// data settings.
		return com.aspose.python.barcode.internal.rawdata.RawDataConverterFactory.create(options, width, height, rowsPerStrip, rawDataModel);
	}

	/**
	 * Writes 32 bits per pixel as C, M, Y, K bytes for four-sample photometric-5 images.
	 */
	private static class Rgba32Writer extends PixelWriter
	{
		/**
		 * ICC profile taken from the options; null selects ColorConverter2.toCmykBytes instead of
		 * an ICC transform.
		 */
		private final com.aspose.python.barcode.internal.io.ByteStream transform;
		public Rgba32Writer(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip)
		{
			super(options, width, height, rowsPerStrip, 32);
			this.transform = options.getIccProfileObject();
		}

		/**
		 * Converts the whole chunk into a temporary array and copies it at bufferPos; 32 bits is a
		 * whole number of bytes, so bitOffset is left at 7 and only bufferPos moves.
		 */
		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			byte[] data;
			if (this.transform == null)
			{
				data = ColorConverter2.toCmykBytes(source, offset, count);
			}
			else
			{
				// A new ColorTransform from the image profile to the profile from
				// IccProfiles.createSwopProfile() is built on every call.
				data = toCmykBytes(source, offset, count, new com.aspose.python.barcode.internal.icc.ColorTransform(this.transform, IccProfiles.createSwopProfile().getNode()));
			}

			com.aspose.python.barcode.internal.arrays.SystemArray.copy(data, 0, buffer, bufferPos, data.length);
			bufferPos += data.length;
		}

		/**
		 * Four bytes per pixel, C, M, Y, K, converted from the frame's ICC profile to the built-in
		 * CMYK profile.
		 */
		private static byte[] toCmykBytes(int[] argbs, int index, int count, com.aspose.python.barcode.internal.icc.ColorTransform transform)
		{
			// Output is count * 4 bytes, filled in pixel order.
			byte[] bytes = new byte[count * 4];
			for (int i = 0, j = 0; i < count; i++)
			{
				// Alpha is passed first (the unsigned shift keeps it in 0..255), then red, green
				// and blue.
				int argb = argbs[index + i];
				com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorValue cmyk =
						com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorConverter.toCmykIcc(
								argb >>> 24, (argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, transform);
				bytes[j++] = cmyk.getCyan();
				bytes[j++] = cmyk.getMagenta();
				bytes[j++] = cmyk.getYellow();
				bytes[j++] = cmyk.getBlack();
			}
			return bytes;
		}
	}

	/**
	 * Two bytes per sample: each pixel's palette lookup result, high byte first.
	 */
	private static class Palette16Writer extends PixelWriter
	{
		private final com.aspose.python.barcode.internal.pipeline.Buffer palette;
		private final CachingPalette lookup;

		public Palette16Writer(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip,
				com.aspose.python.barcode.internal.pipeline.Buffer palette)
		{
			super(options, width, height, rowsPerStrip, 16);
			// A null palette fails at construction rather than on the first convertSamples call;
			// the other palette writers check the same way.
			if (palette == null)
			{
				throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("palette");
			}
			this.palette = palette;
			this.lookup = new CachingPalette(palette);
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			CachingPalette lut = this.lookup;
			byte[] buffer = this.buffer;
			int i = bufferPos;
			int sample;

			for (int j = 0; j < count; j++)
			{
				// Only the low 16 bits of the lookup result reach the buffer; higher bits are
				// dropped by the masks.
				sample = lut.lookup(source[offset++]);
				buffer[i++] = (byte) ((sample >> 8) & 0xff);
				buffer[i++] = (byte) (sample & 0xff);
			}
			bufferPos = i;
		}
	}

	/**
	 * Scales a palette index up to 16 bits by shifting it left by 16 minus the index width in
	 * bits.
	 */
	private static class ShiftedPalette16Writer extends PixelWriter
	{
		private final com.aspose.python.barcode.internal.pipeline.Buffer palette;
		private final CachingPalette lookup;

		public ShiftedPalette16Writer(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip,
				com.aspose.python.barcode.internal.pipeline.Buffer palette)
		{
			super(options, width, height, rowsPerStrip, 16);
			if (palette == null)
			{
				throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("palette");
			}
			this.palette = palette;
			this.lookup = new CachingPalette(palette);
		}

		@Override
		protected void convertSamples(int[] source, int start, int count)
		{
			CachingPalette lut = this.lookup;
			byte[] buffer = this.buffer;
			int pos = bufferPos;
			// For a 256-entry palette ceilLog2 gives 8, so shift is 8 and index 0xAB becomes
			// 0xAB00, written as bytes 0xAB, 0x00.
			int shift = 16 - ceilLog2(lut.getCount());
			for (int i = 0; i < count; i++)
			{
				// The shift runs before the mask, so bits pushed past 16 are cut; a 16-entry
				// palette gives shift 12 and index 0xF becomes 0xF000.
				int sample = lut.lookup(source[start++]) << shift & 0xffff;
				buffer[pos++] = (byte) ((sample >> 8) & 0xff);
				buffer[pos++] = (byte) (sample & 0xff);
			}

			bufferPos = pos;
		}
	}

	/**
	 * Horizontal differencing for 16-bit samples: each output is the scaled difference from the
	 * previous index in the same row.
	 */
	private static class DifferencingPalette16Writer extends PixelWriter
	{
		private final com.aspose.python.barcode.internal.pipeline.Buffer palette;
		private final CachingPalette lookup;
		/**
		 * Previous index carried between convertSamples calls, since one row can be split over
		 * several chunks.
		 */
		private int prevIndex;

		public DifferencingPalette16Writer(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip,
				com.aspose.python.barcode.internal.pipeline.Buffer palette)
		{
			super(options, width, height, rowsPerStrip, 16);
			if (palette == null)
			{
				throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("palette");
			}
			this.palette = palette;
			this.lookup = new CachingPalette(palette);
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			CachingPalette lut = this.lookup;
			byte[] buffer = this.buffer;
			int i = bufferPos;
			int prev = prevIndex;
			int shift = 16 - ceilLog2(lut.getCount());
			// this.samplesLeft still holds the count from before this chunk, because the caller
			// subtracts count only after convertSamples returns; the local copy counts down per
			// sample.
			long samplesLeft = this.samplesLeft;
			for (int j = 0; j < count; j++)
			{
				int current = lut.lookup(source[offset++]);
				// The difference is taken on the index, then scaled: 256 entries, prev 10, current
				// 12 gives (2 << 8) & 0xffff = 0x0200; a difference of -1 wraps to 0xFF00.
				int sample = (current - prev) << shift & 0xffff;
				buffer[i++] = (byte) ((sample >> 8) & 0xff);
				buffer[i++] = (byte) (sample & 0xff);

				samplesLeft--;
				// When the remaining count becomes a multiple of width a row has just ended, so
				// the next pixel is differenced against 0; with width 4 and 8 samples left the
				// reset happens after the 4th and 8th pixels.
				if (samplesLeft % width == 0)
				{
					prev = 0;
				}
				else
				{
					prev = current;
				}
			}
			bufferPos = i;
			prevIndex = prev;
		}
	}

	/**
	 * 8-bit horizontal differencing on palette indexes, one byte per sample, with rowsPerStrip
	 * fixed at 1 so each buffer group is one row.
	 */
	private static class DifferencingPalette8Writer extends PixelWriter
	{
		private final com.aspose.python.barcode.internal.pipeline.Buffer palette;
		/**
		 * Last index of the previous chunk, so differences continue across chunks of the same row.
		 */
		private byte prevByte;
		private final CachingPalette lookup;

		public DifferencingPalette8Writer(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height,
				com.aspose.python.barcode.internal.pipeline.Buffer palette)
		{
			super(options, width, height, 1, 8);
			if (palette == null)
			{
				throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("palette");
			}
			this.palette = palette;
			this.lookup = new CachingPalette(palette);
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			CachingPalette lut = this.lookup;
			byte[] buffer = this.buffer;
			int i = bufferPos;
			byte prev = prevByte;
			for (int j = 0; j < count; j++)
			{
				byte current = (byte) (lut.lookup(source[offset++]));
				// Differences wrap modulo 256: prev 200, current 10 gives -190, stored as 66.
				buffer[i++] = (byte) ((current & 0xff) - (prev & 0xff));
				prev = current;
			}
			bufferPos = i;
			// samplesLeft is the pre-chunk value, so samplesLeft - count == 0 means this chunk
			// ends the row and the next row starts from 0.
			prevByte = samplesLeft - count == 0 ? 0 : prev;
		}
	}

	/**
	 * One byte per sample, the low 8 bits of each palette lookup.
	 */
	private static class Palette8Writer extends PixelWriter
	{
		private final com.aspose.python.barcode.internal.pipeline.Buffer palette;
		private final CachingPalette lookup;

		public Palette8Writer(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip, com.aspose.python.barcode.internal.pipeline.Buffer palette)
		{
			super(options, width, height, rowsPerStrip, 8);
			if (palette == null)
			{
				throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("palette");
			}
			this.palette = palette;
			this.lookup = new CachingPalette(palette);
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			CachingPalette lut = this.lookup;
			byte[] buffer = this.buffer;
			int i = bufferPos;
			for (int j = 0; j < count; j++)
			{
				byte sample = (byte) lut.lookup(source[offset++]);
				buffer[i++] = (sample);
			}
			bufferPos = i;
		}
	}

	/**
	 * Packs two 4-bit indexes per byte, high nibble first, continuing a byte left half-filled by
	 * the previous call through bitOffset.
	 */
	private static class Palette4Writer extends PixelWriter
	{
		private final com.aspose.python.barcode.internal.pipeline.Buffer palette;
		private final CachingPalette lookup;

		public Palette4Writer(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip,
				com.aspose.python.barcode.internal.pipeline.Buffer palette)
		{
			super(options, width, height, rowsPerStrip, 4);
			if (palette == null)
			{
				throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("palette");
			}
			this.palette = palette;
			this.lookup = new CachingPalette(palette);
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			CachingPalette lut = this.lookup;
			byte[] buffer = this.buffer;
			int pos = bufferPos;
			int bit = bitOffset;
			while (count > 0)
			{
				// (bit + 1) >> 2 is the number of nibbles still free in the current byte: bit 7
				// gives 2, bit 3 gives 1.
				int n = MathHelper.min(bit + 1 >> 2, count);
				// The current byte is read back so a nibble already written into it is kept.
				byte b = this.buffer[pos];

				for (int i = 0; i < n; i++, bit -= 4)
				{
					int index = lut.lookup(source[offset++]);
					// At bit 7 the index goes to bits 7..4 (shift 4), at bit 3 to bits 3..0 (shift
					// 0); the mask clears just that nibble before the OR.
					int shift = bit - 3;
					b = (byte) ((b & 0xff) & ((byte) ~(0xf << shift)) & 0xff | (byte) (index << shift) & 0xff);
				}
				buffer[pos] = b;
				count -= n;
				// After the second nibble bit is -1, so packing moves to the next byte and starts
				// again at bit 7.
				if (bit < 0)
				{
					bit = 7;
					pos++;
				}
			}
			bufferPos = pos;
			bitOffset = bit;
		}
	}

	/**
	 * Packs eight 1-bit samples per byte, most significant bit first.
	 */
	private static class Palette1Writer extends PixelWriter
	{
		private final com.aspose.python.barcode.internal.pipeline.Buffer palette;
		private final CachingPalette lookup;

		public Palette1Writer(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip,
				com.aspose.python.barcode.internal.pipeline.Buffer palette)
		{
			super(options, width, height, rowsPerStrip, 1);
			if (palette == null)
			{
				throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("palette");
			}
			this.palette = palette;
			this.lookup = new CachingPalette(palette);
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			CachingPalette lut = this.lookup;
			byte[] buffer = this.buffer;
			int pos = bufferPos;
			int bit = bitOffset;
			while (count > 0)
			{
				// bit + 1 is the number of free bits in the current byte, so a chunk starting at
				// bitOffset 2 fills 3 bits before moving on.
				int n = MathHelper.min(bit + 1, count);
				byte b = buffer[pos];

				for (int i = 0; i < n; i++, bit--)
				{
					int index = lut.lookup((source[offset++]));
					byte val = (byte) (1 << bit);
					// Only a lookup result of exactly 1 sets the bit; every other value clears it.
					if (index == 1)
					{
						b = (byte) (b & 0xff | (val) & 0xff);
					}
					else
					{
						b = (byte) ((b & 0xff) & ((byte) ~(val & 0xff)) & 0xff);
					}
				}
				buffer[pos] = b;
				count -= n;
				if (bit < 0)
				{
					bit = 7;
					pos++;
				}
			}
			bufferPos = pos;
			bitOffset = bit;
		}
	}

	/**
	 * Converts each pixel to Y, Cb, Cr through the inherited lookupTable and stores each channel
	 * as its difference from the previous pixel's value.
	 */
	private static class LookupDifferencingRgbWriter extends com.aspose.python.barcode.internal.colorconvert2.RgbToYCbCrConverter
	{
		/**
		 * These three hold the previous pixel's Y, Cb and Cr bytes.
		 */
		private byte prevR;
		private byte prevG;
		private byte prevB;

		public LookupDifferencingRgbWriter(int width, int height, int bpp, com.aspose.python.barcode.internal.imageoptions.TiffOptions options)
		{
			super(width, height, 1, bpp, options);
			// Sets the sample budget to one row of width samples.
			samplesLeft = width;
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			int min = 0, max = 255;
			final int s = 16;
			int[] lut = lookupTable;
			byte[] buffer = this.buffer;
			int k = bufferPos;
			byte prevR = this.prevR, prevG = this.prevG, prevB = this.prevB;
			for (int j = 0; j < count; j++, offset++)
			{
				int i = source[offset];
				byte r = (byte) ((i >> 16) & 0xff);
				byte b = (byte) ((i >> 8) & 0xff);
				byte g = (byte) (i & 0xff);
				// Each channel is the sum of three 256-entry table lookups shifted right by 16; Y
				// uses the tables at offsets 0 to 512, Cr 768 to 1280 and Cb 1536 to 2048.
				int Y = (lut[0 + (r & 0xff)] + lut[256 + (b & 0xff)] + lut[512 + (g & 0xff)]) >> s;
				int Cb = (lut[1536 + (r & 0xff)] + lut[1792 + (b & 0xff)] + lut[2048 + (g & 0xff)]) >> s;
				int Cr = (lut[768 + (r & 0xff)] + lut[1024 + (b & 0xff)] + lut[1280 + (g & 0xff)]) >> s;
				// Clamp each channel to 0..255 so the byte casts cannot wrap; a sum giving 260 is
				// stored as 255.
				if (Y < min)
				{
					Y = min;
				}
				else if (Y > max)
				{
					Y = max;
				}
				if (Cb < min)
				{
					Cb = min;
				}
				else if (Cb > max)
				{
					Cb = max;
				}
				if (Cr < min)
				{
					Cr = min;
				}
				else if (Cr > max)
				{
					Cr = max;
				}
				byte y = (byte) Y;
				byte cb = (byte) Cb;
				byte cr = (byte) Cr;

				// Differences wrap modulo 256, as in the other differencing writers.
				buffer[k++] = (byte) ((y & 0xff) - (prevR & 0xff));
				buffer[k++] = (byte) ((cb & 0xff) - (prevG & 0xff));
				buffer[k++] = (byte) ((cr & 0xff) - (prevB & 0xff));
				prevR = y;
				prevG = cb;
				prevB = cr;
			}
			bufferPos = k;
			// The previous values reset to 0 when this chunk ends the row group, judged by the
			// pre-chunk samplesLeft.
			this.prevR = samplesLeft - count == 0 ? (byte) 0 : prevR;
			this.prevG = samplesLeft - count == 0 ? (byte) 0 : prevG;
			this.prevB = samplesLeft - count == 0 ? (byte) 0 : prevB;
		}
	}

	/**
	 * Same table conversion without differencing: three bytes Y, Cb, Cr per pixel at 24 bits per
	 * pixel.
	 */
	private static class LookupRgbWriter extends com.aspose.python.barcode.internal.colorconvert2.RgbToYCbCrConverter
	{
		public LookupRgbWriter(int width, int height, int rowsPerStrip, com.aspose.python.barcode.internal.imageoptions.TiffOptions options)
		{
			super(width, height, rowsPerStrip, 24, options);
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			int min = 0, max = 255;
			final int s = 16;
			int[] lut = lookupTable;
			byte[] buffer = this.buffer;
			int k = bufferPos;
			for (int j = 0; j < count; j++, offset++)
			{
				int i = source[offset];
				byte r = (byte) ((i >> 16) & 0xff);
				byte b = (byte) ((i >> 8) & 0xff);
				byte g = (byte) (i & 0xff);
				int Y = (lut[0 + (r & 0xff)] + lut[256 + (b & 0xff)] + lut[512 + (g & 0xff)]) >> s;
				int Cb = (lut[1536 + (r & 0xff)] + lut[1792 + (b & 0xff)] + lut[2048 + (g & 0xff)]) >> s;
				int Cr = (lut[768 + (r & 0xff)] + lut[1024 + (b & 0xff)] + lut[1280 + (g & 0xff)]) >> s;
				if (Y < min)
				{
					Y = min;
				}
				else if (Y > max)
				{
					Y = max;
				}
				if (Cb < min)
				{
					Cb = min;
				}
				else if (Cb > max)
				{
					Cb = max;
				}
				if (Cr < min)
				{
					Cr = min;
				}
				else if (Cr > max)
				{
					Cr = max;
				}

				buffer[k++] = (byte) Y;
				buffer[k++] = (byte) Cb;
				buffer[k++] = (byte) Cr;
			}
			bufferPos = k;
		}
	}

	/**
	 * Blends each pixel over a background colour by its alpha, converts it to Y, Cb, Cr and writes
	 * each as a byte followed by a zero byte, 48 bits per pixel.
	 */
	private static class RgbaAlphaWriter extends com.aspose.python.barcode.internal.colorconvert2.RgbToYCbCrConverter
	{
		public RgbaAlphaWriter(int width, int height, int rowsPerStrip, com.aspose.python.barcode.internal.imageoptions.TiffOptions options)
		{
			super(width, height, rowsPerStrip, 48, options);
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			int min = 0, max = 255;
			final int s = 16;
			int[] lut = lookupTable;
			byte[] buffer = this.buffer;
			int k = bufferPos;
			//convert to Y Cb Cr
			final int br = this.source.getEncoding2().getR() & 0xff;
			final int bg = this.source.getEncoding2().getG() & 0xff;
			final int bb = this.source.getEncoding2().getB() & 0xff;
			for (int j = 0; j < count; j++, offset++)
			{
				int v = source[offset];
				int a = (v >> 24) & 0xff;
				int r = (v >> 16) & 0xff;
				int g = (v >> 8) & 0xff;
				int b = (v) & 0xff;

				// blend with the background color by alpha
				r = (r * a + br * (0xff - a)) / 0xff;
				g = (g * a + bg * (0xff - a)) / 0xff;
				b = (b * a + bb * (0xff - a)) / 0xff;

				int Y = (lut[0 + (r & 0xff)] + lut[256 + (g & 0xff)] + lut[512 + (b & 0xff)]) >> s;
				int Cb = (lut[1536 + (r & 0xff)] + lut[1792 + (g & 0xff)] + lut[2048 + (b & 0xff)]) >> s;
				int Cr = (lut[768 + (r & 0xff)] + lut[1024 + (g & 0xff)] + lut[1280 + (b & 0xff)]) >> s;
				if (Y < min)
				{
					Y = min;
				}
				else if (Y > max)
				{
					Y = max;
				}
				if (Cb < min)
				{
					Cb = min;
				}
				else if (Cb > max)
				{
					Cb = max;
				}
				if (Cr < min)
				{
					Cr = min;
				}
				else if (Cr > max)
				{
					Cr = max;
				}

				// Each 2-byte slot gets the 8-bit value in its first byte and 0 in its second.
				buffer[k] = (byte) Y;
				buffer[k + 1] = (0);
				buffer[k + 2] = (byte) Cb;
				buffer[k + 3] = (0);
				buffer[k + 4] = (byte) Cr;
				buffer[k + 5] = (0);
				k += 6;
			}
			bufferPos = k;
		}
	}

	/**
	 * Differencing for four or more 16-bit samples: channels are optionally premultiplied,
	 * differenced against the previous pixel and written into 2-byte slots.
	 */
	private static class DifferencingRgbaWriter extends PixelWriter
	{
		private final boolean premultiplied;
		private final int stride;
		private byte prevR;
		private byte prevG;
		private byte prevB;
		private byte prevA;

		public DifferencingRgbaWriter(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip, int bpp, int stride)
		{
			super(options, width, height, rowsPerStrip, bpp);
			this.stride = stride;
			// An extra-sample value of 1 turns on premultiplying red, green and blue by alpha
			// before differencing.
			this.premultiplied = source.getExtraSample() == 1;
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			byte[] buffer = this.buffer;
			int k = bufferPos;
			// Each pixel takes stride * 2 bytes, one 2-byte slot per sample; the first four slots
			// are written.
			int step = stride * 2;
			byte prevA = this.prevA;
			byte prevR = this.prevR, prevG = this.prevG, prevB = this.prevB;
			long samplesLeft = this.samplesLeft;

			for (int j = 0; j < count; j++, offset++, k += step)
			{
				int i = source[offset];
				int a = (i >> 24) & 0xff;
				int r = (i >> 16) & 0xff;
				int g = (i >> 8) & 0xff;
				int b = i & 0xff;
				if (premultiplied)
				{
					// Integer premultiply: r 200 with alpha 128 becomes 25600 / 255 = 100.
					r = (r * a) / 255;
					g = (g * a) / 255;
					b = (b * a) / 255;
				}

				// The difference goes into the first byte of each slot, wrapped to 8 bits, and the
				// second byte is 0.
				buffer[k] = (byte) (r - (prevR & 0xff));
				buffer[k + 1] = (0);
				buffer[k + 2] = (byte) (g - (prevG & 0xff));
				buffer[k + 3] = (0);
				buffer[k + 4] = (byte) (b - (prevB & 0xff));
				buffer[k + 5] = (0);
				buffer[k + 6] = (byte) (a - (prevA & 0xff));
				buffer[k + 7] = (0);

				samplesLeft--;
				// After the last pixel of each row (remaining count a multiple of width) the
				// previous values are zeroed so the next row starts from 0.
				if (samplesLeft % width == 0)
				{
					prevA = prevR = prevG = prevB = 0;
				}
				else
				{
					// The premultiplied values are kept, so each difference is between values as
					// written.
					prevA = (byte) a;
					prevR = (byte) r;
					prevG = (byte) g;
					prevB = (byte) b;
				}
			}
			this.bufferPos = k;
			this.prevR = prevR;
			this.prevG = prevG;
			this.prevB = prevB;
			this.prevA = prevA;
		}
	}

	/**
	 * Three bytes per pixel, each channel the difference from the previous pixel, one row per
	 * buffer group through DifferencingWriterBase.
	 */
	private static class DifferencingRgb24Writer extends DifferencingWriterBase
	{
		public DifferencingRgb24Writer(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height)
		{
			super(options, width, height, 24);
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			byte[] buffer = this.buffer;
			int k = this.bufferPos;
			byte prevR = this.prevR, prevG = this.prevG, prevB = this.prevB;

			for (int j = 0; j < count; j++, offset++, k += 3)
			{
				int i = source[offset];
				byte r = (byte) ((i >> 16) & 0xff);
				byte g = (byte) ((i >> 8) & 0xff);
				byte b = (byte) (i & 0xff);
				buffer[k] = (byte) ((r & 0xff) - (prevR & 0xff));
				buffer[k + 1] = (byte) ((g & 0xff) - (prevG & 0xff));
				buffer[k + 2] = (byte) ((b & 0xff) - (prevB & 0xff));
				prevR = r;
				prevG = g;
				prevB = b;
			}
			this.bufferPos = k;
			this.prevR = prevR;
			this.prevG = prevG;
			this.prevB = prevB;

			// finishRow reads the pre-chunk samplesLeft, so it must run after the new previous
			// values are stored; it overwrites them with 0 when this chunk ends the row.
			this.finishRow(count);
		}
	}

	/**
	 * Four differenced bytes per pixel in R, G, B, A order, advancing stride bytes per pixel.
	 */
	private static class DifferencingArgbWriter extends DifferencingWriterBase
	{
		private final int stride;

		public DifferencingArgbWriter(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int bpp, int stride)
		{
			super(options, width, height, bpp);
			this.stride = stride;
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			byte[] buffer = this.buffer;
			int k = bufferPos;
			byte a, prevA = this.prevA;
			byte r, prevR = this.prevR, b, g, prevG = this.prevG, prevB = this.prevB;

			for (int j = 0; j < count; j++, offset++, k += stride)
			{
				int i = source[offset];
				// The byte cast keeps the top 8 bits; the & 0xff where it is used makes alpha
				// unsigned.
				a = (byte) (i >> 24);
				r = (byte) ((i >> 16) & 0xff);
				g = (byte) ((i >> 8) & 0xff);
				b = (byte) (i & 0xff);
				buffer[k] = (byte) ((r & 0xff) - (prevR & 0xff));
				buffer[k + 1] = (byte) ((g & 0xff) - (prevG & 0xff));
				buffer[k + 2] = (byte) ((b & 0xff) - (prevB & 0xff));
				buffer[k + 3] = (byte) ((a & 0xff) - (prevA & 0xff));
				prevA = a;
				prevR = r;
				prevG = g;
				prevB = b;
			}
			this.bufferPos = k;
			this.prevR = prevR;
			this.prevG = prevG;
			this.prevB = prevB;
			this.prevA = prevA;

			this.finishRow(count);
		}
	}

	/**
	 * Shared previous-channel state for differencing writers that pass 1 as rowsPerStrip, so each
	 * buffer group is exactly one row.
	 */
	private static abstract class DifferencingWriterBase extends PixelWriter
	{
		protected byte prevR;
		protected byte prevG;
		protected byte prevB;
		protected byte prevA;

		protected DifferencingWriterBase(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int bpp)
		{
			super(options, width, height, 1, bpp);
			// Budget of one row of width samples, matching what configure computes for a one-row
			// group.
			this.samplesLeft = width;
		}

		/**
		 * Called at the end of convertSamples with the chunk size; the caller has not yet
		 * subtracted count, so samplesLeft - count == 0 means the row just finished and all four
		 * channels reset to 0.
		 */
		protected final void finishRow(int count)
		{
			if (this.samplesLeft - count == 0)
			{
				this.prevA = 0;
				this.prevR = 0;
				this.prevG = 0;
				this.prevB = 0;
			}
		}
	}

	/**
	 * Non-differencing form of DifferencingRgbaWriter: optional premultiply, then R, G, B, A each
	 * in a 2-byte slot with the value first and 0 second.
	 */
	private static class Rgba64Writer extends PixelWriter
	{
		private final boolean premultiplied;
		private final int stride;

		public Rgba64Writer(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip, int stride, int bpp)
		{
			super(options, width, height, rowsPerStrip, bpp);
			this.stride = stride;
			this.premultiplied = source.getExtraSample() == 1;
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			byte[] buffer = this.buffer;
			int k = bufferPos;
			int step = stride * 2;

			for (int j = 0; j < count; j++, offset++, k += step)
			{
				int i = source[offset];
				int a = (i >> 24) & 0xff;
				int r = (i >> 16) & 0xff;
				int g = (i >> 8) & 0xff;
				int b = (i) & 0xff;
				if (premultiplied)
				{
					r = (r * a) / 255;
					g = (g * a) / 255;
					b = (b * a) / 255;
				}

				buffer[k] = (byte) r;
				buffer[k + 1] = (0);
				buffer[k + 2] = (byte) g;
				buffer[k + 3] = (0);
				buffer[k + 4] = (byte) b;
				buffer[k + 5] = (0);
				buffer[k + 6] = (byte) a;
				buffer[k + 7] = (0);
			}
			bufferPos = k;
		}
	}

	/**
	 * Differencing for three 16-bit RGB samples; alpha is dropped and each difference fills the
	 * first byte of a 2-byte slot.
	 */
	private static class DifferencingRgb48Writer extends PixelWriter
	{
		private int prevR;
		private int prevG;
		private int prevB;

		public DifferencingRgb48Writer(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip)
		{
			super(options, width, height, rowsPerStrip, 48);
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			byte[] buffer = this.buffer;
			int k = bufferPos;
			int r, prevR = this.prevR, b, g, prevG = this.prevG, prevB = this.prevB;
			long samplesLeft = this.samplesLeft;

			for (int j = 0; j < count; j++, offset++, k += 6)
			{
				int i = source[offset];
				r = (i >> 16) & 0xff;
				g = (i >> 8) & 0xff;
				b = (i) & 0xff;
				// The previous values are ints, so r - prevR can be negative and the byte cast
				// wraps it: 5 - 10 is stored as 251.
				buffer[k + 0] = (byte) (r - prevR);
				buffer[k + 1] = (0);
				buffer[k + 2] = (byte) (g - prevG);
				buffer[k + 3] = (0);
				buffer[k + 4] = (byte) (b - prevB);
				buffer[k + 5] = (0);
				samplesLeft--;
				// Same row-boundary reset as the other per-sample counters: a multiple of width
				// left means the next pixel begins a row.
				if (samplesLeft % width == 0)
				{
					prevR = prevG = prevB = 0;
				}
				else
				{
					prevR = r;
					prevG = g;
					prevB = b;
				}
			}
			bufferPos = k;
			this.prevR = prevR;
			this.prevG = prevG;
			this.prevB = prevB;
		}
	}

	/**
	 * Writes each pixel's bytes in R, G, B, A order, stepping stride bytes per pixel, where stride
	 * is the sample count from createWriter.
	 */
	private static class ArgbReorderWriter extends PixelWriter
	{
		private final int stride;

		public ArgbReorderWriter(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip, int stride, int bpp)
		{
			super(options, width, height, rowsPerStrip, bpp);
			this.stride = stride;
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			byte[] buffer = this.buffer;
			int k = this.bufferPos;

			for (int j = 0; j < count; j++, offset++, k += stride)
			{
				int i = source[offset];
				byte a = (byte) (i >> 24);
				byte r = (byte) ((i >> 16) & 0xff);
				byte g = (byte) ((i >> 8) & 0xff);
				byte b = (byte) (i & 0xff);
				buffer[k] = (r);
				buffer[k + 1] = (g);
				buffer[k + 2] = (b);
				buffer[k + 3] = (a);
			}
			bufferPos = k;
		}
	}

	/// <summary>
	/// RGB48
	/// </summary>
	public static class Rgb48Writer extends PixelWriter
	{
		/**
		 * 48 bits per pixel: R, G, B each as an 8-bit value followed by a zero byte; alpha is
		 * ignored.
		 */
		public Rgb48Writer(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip)
		{
			super(options, width, height, rowsPerStrip, 48);
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			byte[] buffer = this.buffer;
			int k = this.bufferPos;

			for (int j = 0; j < count; j++, offset++, k += 6)
			{
				int i = source[offset];
				int r = (i >> 16) & 0xff;
				int g = (i >> 8) & 0xff;
				int b = (i) & 0xff;

				buffer[k + 0] = (byte) r;
				buffer[k + 1] = (0);
				buffer[k + 2] = (byte) g;
				buffer[k + 3] = (0);
				buffer[k + 4] = (byte) b;
				buffer[k + 5] = (0);
			}
			bufferPos = k;
		}
	}

	/**
	 * Writes three bytes per pixel, red, green and blue scaled by alpha; the alpha byte itself is
	 * not written.
	 */
	private static class RgbaPremultipliedWriter extends PixelWriter
	{
		public RgbaPremultipliedWriter(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip)
		{
			super(options, width, height, rowsPerStrip, 24);
		}

		@Override
		protected void convertSamples(int[] source, int offset, int count)
		{
			byte[] buffer = this.buffer;
			int k = bufferPos;

			for (int j = 0; j < count; j++, offset++)
			{
				int v = (source[offset]);
				int b = (v) & 0xff;
				int g = (v >> 8) & 0xff;
				int r = (v >> 16) & 0xff;
				// Float scaling truncates: r 200 with alpha 128 gives 200 * 0.50196 = 100.39,
				// stored as 100; alpha 255 keeps the value.
				float a = ((v >> 24) & 0xff) / 255f;

				// premultiply alpha
				r = (int) (r * a);
				g = (int) (g * a);
				b = (int) (b * a);
				buffer[k++] = (byte) r;
				buffer[k++] = (byte) g;
				buffer[k++] = (byte) b;
			}
			bufferPos = k;
		}
	}

	/// <summary>
	/// Internal bitmap encoding helper.
	/// </summary>
	public static abstract class PixelWriter
	{
		/**
		 * True only for photometric 6 with compression other than 6 or 7; then each flushed block
		 * goes through SubsamplingBase instead of being written as packed.
		 */
		private boolean predictorEnabled;
		/**
		 * Samples still expected in the current row group; convertSamples sees the value from
		 * before its chunk because the loops subtract count afterwards.
		 */
		protected long samplesLeft;
		/**
		 * Holds one row group packed at bitsPerSample bits per unit and is reused after each
		 * flush.
		 */
		protected byte[] buffer;
		/**
		 * Index of the byte being filled; reset to 0 after every flush.
		 */
		protected int bufferPos;
		/**
		 * Next free bit in buffer[bufferPos], counting down from 7; only the sub-byte writers move
		 * it.
		 */
		protected int bitOffset;
		protected com.aspose.python.barcode.internal.imageoptions.TiffOptions source;
		/**
		 * Bits per packed unit, set from the bitsPerPixel each subclass passes, for example 4 for
		 * Palette4Writer or 24 for DifferencingRgb24Writer.
		 */
		private int bitsPerSample;
		protected int width;
		/**
		 * Set from the constructor's rowsPerStrip argument and used as the number of rows per
		 * buffer group; forced to 1 when a row does not end on a byte boundary.
		 */
		private int samplesPerPixel;
		/**
		 * Rows still to be written, set from the constructor's height; once it reaches 0 the next
		 * samplesLeft is 0 and packing stops.
		 */
		private int rowsRemaining;

		protected PixelWriter(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, int rowsPerStrip, int bitsPerPixel)
		{
			source = options;
			predictorEnabled = source.getPhotometric() == 6 && source.getCompression() != 7
					&& source.getCompression() != 6;
			// configure receives height in its rowsPerStrip parameter and rowsPerStrip in its
			// samplesPerPixel parameter, so rowsRemaining and samplesPerPixel get those values.
			configure(width, height, rowsPerStrip, bitsPerPixel);
		}

		/// <summary>
		/// public entry points of converter logic.
		/// The source data may be int[] or byte[]
		/// </summary>
		public final void writeChunky(int[] source, com.aspose.python.barcode.internal.pipeline.ByteSink writer)
		{
			// Planar configuration 1 keeps all channels of a pixel together; 2 runs one pass per
			// plane; any other value writes nothing.
			switch (this.source.getPlanarConfiguration())
			{
				case 1:
					//Contig component data
					this.writeChunkyData(source, writer);
					break;
				case 2:
					//Separate component data
					this.writePlanarData(source, writer);
					break;
			}
		}

		/// <summary>
		/// public entry points of converter logic.
		/// The source data may be int[] or byte[]
		/// </summary>
		public final void writeChunky(byte[] source, com.aspose.python.barcode.internal.pipeline.ByteSink writer)
		{
			// Same two paths for byte input, which reaches convertBytes instead of convertSamples.
			switch (this.source.getPlanarConfiguration())
			{
				case 1: //Contig component data
					this.writeChunkyData(source, writer);
					break;
				case 2: //Separate component data
					this.writePlanarData(source, writer);
					break;
			}
		}

		/**
		 * Smallest n with 2^n at least quantizationSize: 256 gives 8, 200 gives 8, 3 gives 2, 1
		 * gives 0, and 0 gives 1 because quant 1 differs from 0.
		 */
		protected static int ceilLog2(int quantizationSize)
		{
			int quant = 1;
			int bpp = 0;
			// Doubles quant while it is at most half the size, leaving the largest power of two
			// not above quantizationSize for sizes of 1 or more.
			while (quant <= quantizationSize >> 1)
			{
				quant = quant << 1;
				bpp++;
			}
			// try to round up if a fractional result is needed
			if (quant != quantizationSize)
			{
				bpp++;
			}
			return bpp;
		}

		/**
		 * Must pack count pixels from source[offset..] at bufferPos and bitOffset and advance
		 * both; the caller has checked the buffer has room for count units and lowers samplesLeft
		 * afterwards.
		 */
		protected abstract void convertSamples(int[] source, int offset, int count);

		/**
		 * The base version throws NotImplementedException, so byte[] input needs a subclass that
		 * overrides it.
		 */
		protected void convertBytes(byte[] source, int offset, int count)
		{
			throw new NotImplementedException();
		}

		/**
		 * Smallest of the requested count, the units that still fit and samplesLeft; a 10-byte
		 * buffer at bufferPos 3, bitOffset 3 holds (7 * 8 - 4) / 4 = 13 more four-bit samples.
		 */
		private long availableSamples(long count)
		{
			return MathHelper.min(MathHelper.min(count, (((long) buffer.length - bufferPos) * 8 - (7 - bitOffset)) / bitsPerSample), samplesLeft);
		}

		/**
		 * Resets the packing state and allocates a fresh buffer for one group of rows;
		 * writePlanarData calls it again before each plane.
		 */
		private void configure(int width, int rowsPerStrip, int samplesPerPixel, int bitsPerSample)
		{
			this.bitOffset = 7;
			this.bitsPerSample = bitsPerSample;
			this.width = width;
			this.samplesPerPixel = samplesPerPixel;
			this.rowsRemaining = rowsPerStrip;
			// if the number of bits in a single row is not divisible by 8 then process one row at a time
			if (this.width * bitsPerSample % 8 != 0)
			{
				this.samplesPerPixel = 1;
			}

			// total sample count
			this.samplesLeft = this.width * (long) this.samplesPerPixel;
			if (this.samplesLeft >= 4294967295L)
			{
				throw new com.aspose.python.barcode.internal.jpeg2.CodedDecodeException(StringHelper.format("The total count of pixels can't exceed {0}", new Object[] {Long.valueOf(4294967295L)}));
			}

			long maxBufferSize = 4294967295L;
			// Bytes per row rounded up, times rows: width 10 at 4 bits gives (40 + 7) / 8 = 5
			// bytes per row, 80 bytes for 16 rows.
			long bufferSize = ((this.width * bitsPerSample) + 7) / 8 * this.samplesPerPixel;
			if (bufferSize > maxBufferSize)
			{
				throw new com.aspose.python.barcode.internal.jpeg2.CodedDecodeException(StringHelper.format("The total buffer lenght {0} exceeds {1} bytes.", new Object[] {Long.valueOf(bufferSize), Long.valueOf(maxBufferSize)}));
			}
			// A new buffer is taken from AllocatorFactory.shared(0) on every configure call.
			this.buffer = AllocatorFactory.shared(0).allocateBytes((int) bufferSize);
			int len = (buffer.length * 8) / bitsPerSample;
			// len counts whole units that fit; width 0 gives a 0-byte buffer and fails here.
			if (len == 0)
			{
				throw new com.aspose.python.barcode.internal.jpeg2.CodedDecodeException("The buffer allocated is too small. Cannot continue execution.");
			}
		}

		/**
		 * Main packing loop: converts as many pixels as fit, then flushes when the row group is
		 * complete or the buffer is full.
		 */
		private void writeChunkyData(Object source, com.aspose.python.barcode.internal.pipeline.ByteSink writer)
		{
			long offset = 0, count;
			// Source is either int[] or byte[]; the check below treats both casts failing as no
			// input.
			int[] isource = NumberUtil.tryCast(source, int[].class);
			byte[] bsource = NumberUtil.tryCast(source, byte[].class);

			if (bsource == null && isource == null)
			{
				throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("ConvertChunkyData - Input pixels is null");
			}

			long endOffset = isource == null ? bsource.length : isource.length;

			long bufferLen = this.buffer.length;
			// This local is the first channel's size from the options and only decides the byte
			// swap; packing uses the field of the same name.
			int bitsPerSample = this.source.getBitsPerSample()[0] & 0xffff; // in case if stored as negative
			int bo = this.source.getByteOrder();
			// The loop ends when the input is used up or when samplesLeft stays 0 after the last
			// row group.
			while ((count = availableSamples(endOffset - offset)) > 0)
			{
				if (isource != null)
				{
					this.convertSamples(isource, (int) offset, (int) count);
				}
				else
				{
					this.convertBytes(bsource, (int) offset, (int) count);
				}
				offset += count;
				// samplesLeft is lowered only after convertSamples returns, which the differencing
				// writers rely on to spot the end of a row.
				samplesLeft -= count;

				long remaining = ((bufferLen - bufferPos) * 8 - (7 - bitOffset)) / this.bitsPerSample;
				if (samplesLeft == 0 || remaining == 0)
				{
					// A finished group that ends mid-byte still owns that partial byte, so
					// bufferPos moves past it to include it in the write.
					if (samplesLeft == 0 && bitOffset != 7)
					{
						bufferPos++;
					}
					byte[] target = this.buffer;
					int resCount = bufferPos;
					if (predictorEnabled)
					{
						// Rows passed to SubsamplingBase are the last chunk's sample count divided
						// by width, and the encoded array replaces the buffer for this write.
						int rows = (int) (count / this.width);
						target = SubsamplingBase.createEncoder(this.source, this.width, rows).encode(buffer);
						resCount = target.length;
					}

					// 16-bit samples in little-endian files are swapped pairwise: bytes 0x12, 0x34
					// become 0x34, 0x12.
					if (bitsPerSample == 16 && bo == 18761) // Little-endian
					{
						for (int i = 0; i < resCount; i += 2)
						{
							byte tmp = target[i];
							target[i] = target[i + 1];
							target[i + 1] = tmp;
						}
					}
					writer.writeBlock(target, resCount);

					if (samplesLeft == 0)
					{
						// After each full group the sink receives the number of rows it held, and
						// the next group is sized from the rows left; with none left samplesLeft
						// becomes 0 and the loop ends.
						int rowsToSkip = MathHelper.min(this.rowsRemaining, this.samplesPerPixel);
						writer.writeByte(rowsToSkip);
						this.rowsRemaining -= rowsToSkip;
						this.samplesLeft = this.width * MathHelper.min(this.rowsRemaining, this.samplesPerPixel);
						this.bitOffset = 7;
					}
					else if (bufferPos > 0 && bufferPos < bufferLen && bitOffset < 7)
					{
						// Buffer filled mid-byte: the half-filled byte moves to index 0 so packing
						// continues in it after bufferPos resets.
						buffer[0] = buffer[bufferPos];
					}

					this.bufferPos = 0;
				}
			}
		}

		/**
		 * Splits packed pixels into one plane per sample: each plane repeats the full conversion,
		 * then copies only that plane's bits out of every pixel.
		 */
		private void writePlanarData(Object source, com.aspose.python.barcode.internal.pipeline.ByteSink writer)
		{
			if (writer == null)
			{
				throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("partialDataWriter");
			}
			int[] isource = NumberUtil.tryCast(source, int[].class);
			byte[] bsource = NumberUtil.tryCast(source, byte[].class);

			if (bsource == null && isource == null)
			{
				throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("ConvertPlanarData - Input pixels is null");
			}

			// Planar output needs a sink that is also a Starter; start() is called before each
			// plane.
			com.aspose.python.barcode.internal.pipeline.Starter startable = NumberUtil.tryCast(writer,
					com.aspose.python.barcode.internal.pipeline.Starter.class);
			if (startable == null)
			{
				throw new com.aspose.python.barcode.internal.jpeg2.CodedDecodeException(StringHelper.format("Processing of image data with planar configuration isn't supported for compression={0}",
						new Object[] {EnumFormatter.formatName(com.aspose.python.barcode.internal.tiffenums.TiffCompressions.class, this.source.getCompression())}));
			}

			// Packing state is captured once here so configure can reset to the same values for
			// every plane.
			int bo = this.source.getByteOrder();
			int bitOffset = this.bitOffset;
			int bitsPerSample = this.bitsPerSample;
			int width = this.width;
			int samplesPerPixel = this.samplesPerPixel;
			int rowsRemaining = this.rowsRemaining;

			int numberOfSamples = this.source.getBitsPerSample().length;
			int pixelBits = this.source.getBitsPerPixel();
			int plane = 0;
			int destOffset = 0;
			// The plane buffer is sized from the first buffer: 3 samples and a 30-byte buffer give
			// 10 bytes.
			byte[] pixelPlaneBuffer = new byte[(buffer.length / numberOfSamples)];

			// Copy buffer instance for writing to the plane
			while (plane < numberOfSamples)
			{
				// Per-plane sample size, masked to 16 bits as in writeChunkyData.
				int bpp = this.source.getBitsPerSample()[plane] & 0xffff; // in case if stored as negative

				// Reallocates buffer and resets bitOffset, samplesLeft and rowsRemaining so each
				// plane starts again from the first row.
				this.configure(width, rowsRemaining, samplesPerPixel, bitsPerSample);
				startable.start();

				long offset2 = 0, count;
				long endOffset2 = isource == null ? bsource.length : isource.length;

				long bufferLen = this.buffer.length;
				while ((count = availableSamples(endOffset2 - offset2)) > 0)
				{
					if (isource != null)
					{
						this.convertSamples(isource, (int) offset2, (int) count);
					}
					else
					{
						this.convertBytes(bsource, (int) offset2, (int) count);
					}
					offset2 += count;
					samplesLeft -= count;

					long remaining = ((bufferLen - bufferPos) * 8 - (7 - this.bitOffset)) / this.bitsPerSample;
					if (samplesLeft == 0 || remaining == 0)
					{
						if (samplesLeft == 0 && this.bitOffset != 7)
						{
							bufferPos++;
						}
						int dest = destOffset;
						int start = 0;
						// BitCopier.copyBits is called with the source bit position stepping by
						// pixelBits from this plane's destOffset and the destination stepping by
						// bpp; for 8-8-8 RGB at 24 bits, plane 1 reads bits 8, 32, 56 and so on.
						for (int i = 0; i < count; i++, dest += pixelBits, start += bpp)
						{
							BitCopier.copyBits(this.buffer, dest, pixelPlaneBuffer, start, bpp);
						}
						byte[] target = pixelPlaneBuffer;
						// Whole bytes covering count samples of bpp bits: 10 samples of 12 bits
						// give (120 + 7) / 8 = 15 bytes.
						int resCount = (int) ((count * bpp + 7) / 8);
						// Subsampling applies only to planes 1 and 2 when predictorEnabled is set;
						// plane 0 is written as extracted.
						if (predictorEnabled && (plane == 1 || plane == 2))
						{
							int rows = (int) (count / this.width);
							SubsamplingBase p = new SubsamplingBase(this.source, this.width, rows);
							target = p.subsample(pixelPlaneBuffer);
							resCount = target.length;
						}
						if (bpp == 16 && bo == 18761) // Little-endian
						{
							for (int i = 0; i < resCount; i += 2)
							{
								byte tmp = target[i];
								target[i] = target[i + 1];
								target[i + 1] = tmp;
							}
						}
						writer.writeBlock(target, resCount);

						if (samplesLeft == 0)
						{
							int rowsToSkip = MathHelper.min(this.rowsRemaining, this.samplesPerPixel);
							writer.writeByte(rowsToSkip);
							this.rowsRemaining -= rowsToSkip;
							this.samplesLeft = this.width * MathHelper.min(this.rowsRemaining, this.samplesPerPixel);
							this.bitOffset = 7;
						}
						else if (bufferPos > 0 && bufferPos < bufferLen && this.bitOffset < 7)
						{
							buffer[0] = buffer[bufferPos];
						}

						this.bufferPos = 0;
					}
				}
				// The next plane's bits start bpp further into each pixel.
				destOffset += bpp;
				plane++;
			}
		}
	} // class PixelWriter
}
