/*
 * Reverses PNG row filtering on a buffer in which each row is one filter-type byte followed by its
 * data bytes. unfilter walks the rows from top to bottom and undoes each row's filter in place in
 * the input array. Because of that order, each row's reconstruction reads the already restored row
 * above it. Only the data bytes are copied to the output, and the caller's array is left modified.
 */
package com.aspose.python.barcode.internal.pngfilter;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;

public class PngUnfilter {

	/**
	 * Row length in the input, including the leading filter byte.
	 */
	private int stride = 0;
	private int bytesPerPixel = 0;

	public PngUnfilter(int width, int depth, int channels) {
		// Depths below 8 still count as one byte per channel; depth 16 with 4 channels gives 8.
		bytesPerPixel = (depth >= 8 ? depth >> 3 : 1) * channels;
		// width is taken as the number of data bytes per row, since each row is width bytes plus
		// the filter byte.
		stride = width + 1;
	}

	public byte[] unfilter(byte[] pixels) {
		ByteBuffer2 output = new ByteBuffer2();
		// Integer division ignores any trailing bytes that do not fill a whole row.
		int height = pixels.length / stride;

		for (int i = 0; i < height; i++) {
			// each row starts with its filter type byte
			byte filter = pixels[stride * i];
			if ((filter & 0xff) != 0) {
				// Filter types outside 1..4, including byte values read as negative, throw
				// ArgumentException.
				switch (filter) {
				case 1:
					unfilterSub(pixels, i, stride);
					break;
				case 2:
					unfilterUp(pixels, i, stride);
					break;
				case 3:
					unfilterAverage(pixels, i, stride);
					break;
				case 4:
					unfilterPaeth(pixels, i, stride);
					break;
				default:
					throw new ArgumentException();
				}
			}

			// Skips the filter byte, so only the restored data bytes reach the output.
			output.writeBytes(pixels, i * stride + 1, stride - 1);
		}

		return output.toByteArray();
	}

	private void unfilterAverage(byte[] bytes, int row, int rowLength) {
		byte left;
		byte up;

		// In the first row up counts as zero, so the first bytesPerPixel bytes need no change and
		// each later byte adds half of left.
		if (row == 0) {
			for (int i = 1 + bytesPerPixel; i < rowLength; i++) {
				left = bytes[row * rowLength + i - bytesPerPixel];

				bytes[row * rowLength + i] += (byte) MathHelper.floor((left & 0xff) / 2.0);
			}
		} else {
			// The first pixel has no left neighbour, so it adds only half of up; for example, up
			// 200 adds 100.
			for (int i = 1; i <= bytesPerPixel; i++) {
				bytes[row * rowLength + i] += (byte) MathHelper.floor((bytes[(row - 1) * rowLength + i] & 0xff) / 2.0);
			}

			for (int i = 1 + bytesPerPixel; i < rowLength; i++) {
				left = bytes[row * rowLength + i - bytesPerPixel];
				up = bytes[(row - 1) * rowLength + i];

				bytes[row * rowLength + i] += (byte) MathHelper.floor(((left & 0xff) + (up & 0xff)) / 2.0);
			}
		}
	}

	private void unfilterPaeth(byte[] bytes, int row, int rowLength) {
		byte left;
		byte up;
		byte upLeft;

		if (row == 0) {
			bytes[0] += PaethPredictor.predict((byte) 0, (byte) 0, (byte) 0);
			// With up and upLeft zero the predictor returns left, so the first row decodes the
			// same way as Sub.
			for (int i = 1 + bytesPerPixel; i < rowLength; i++) {
				left = bytes[row * rowLength + i - bytesPerPixel];
				bytes[row * rowLength + i] += PaethPredictor.predict(left, (byte) 0, (byte) 0);
			}
		} else {
			for (int i = 1; i <= bytesPerPixel; i++) {
				bytes[row * rowLength + i] += PaethPredictor.predict((byte) 0, bytes[(row - 1) * rowLength + i], (byte) 0);
			}

			for (int i = 1 + bytesPerPixel; i < rowLength; i++) {
				left = bytes[row * rowLength + i - bytesPerPixel];
				up = bytes[(row - 1) * rowLength + i];
				upLeft = bytes[(row - 1) * rowLength + i - bytesPerPixel];
				bytes[row * rowLength + i] += PaethPredictor.predict(left, up, upLeft);
			}
		}
	}

	private void unfilterSub(byte[] bytes, int row, int stride) {
		byte left;
		// The first bytesPerPixel bytes have no left neighbour and stay as stored; each later byte
		// adds the already restored byte one pixel to its left, wrapping mod 256.
		for (int i = 1 + bytesPerPixel; i < stride; i++) {
			left = bytes[row * stride + i - bytesPerPixel];
			bytes[row * stride + i] += left;
		}
	}

	private void unfilterUp(byte[] bytes, int row, int stride) {
		// The first row has no row above, so Up decodes to the stored bytes.
		if (row == 0) return;

		byte up;
		for (int i = 1; i < stride; i++) {
			up = bytes[(row - 1) * stride + i];
			bytes[row * stride + i] += up;
		}
	}

}
