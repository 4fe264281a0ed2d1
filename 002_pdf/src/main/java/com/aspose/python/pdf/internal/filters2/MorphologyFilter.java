/*
 * Computes a running maximum or minimum of an ARGB bitmap over a (2·radiusX+1)×(2·radiusY+1)
 * rectangle, for alpha, red, green and blue separately, which is a grey-scale dilation or erosion.
 * configure sets the radii and the max/min mode. applyFilter then runs a horizontal pass from src
 * into dest, followed by a vertical pass that rewrites dest in place, so dest ends up holding the
 * rectangle result. Each pass keeps a buffer of the current window per channel, plus the index of
 * that channel's extreme, and rescans only when that index leaves the window. Rows or columns no
 * longer than twice the radius go to filterHorizontal or filterVertical, which clip the window at
 * both ends.
 */
package com.aspose.python.pdf.internal.filters2;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

/**
 * Every pass reads the settings made by configure. applyFilter also fills in window sizes still at
 * zero, so one instance carries those values from call to call.
 */
public class MorphologyFilter {
	/**
	 * Half-width of the horizontal window: pixels k-radiusX..k+radiusX feed output k.
	 */
	private int radiusX;
	/**
	 * Half-height of the vertical window: rows y-radiusY..y+radiusY feed output row y.
	 */
	private int radiusY;
	/**
	 * true keeps the largest channel value, false the smallest. Every comparison passes this flag
	 * to isBetter.
	 */
	private boolean findMax;
	/**
	 * Ring-buffer length for the horizontal pass. It is 2·radiusX+1 after configure (5 for radius
	 * 2), or the image width if applyFilter finds it still zero.
	 */
	private int windowWidth;
	/**
	 * Ring-buffer length for the vertical pass, set like windowWidth but from radiusY or the image
	 * height.
	 */
	private int windowHeight;

	/**
	 * Scans v[start+2 .. end-1] and moves maxV/maxIdx to any value isBetter than the current one.
	 * Callers seed maxV with v[start+1], which is why the scan starts two past start. For start 3
	 * and end 8 it visits 5, 6 and 7. c is only scratch for the value just read, and the
	 * one-element arrays serve as in/out parameters.
	 */
	private void findExtremeInRange(int start, int end, int[] c, int[] v, int[] maxV, int[] maxIdx) {
		for (int index2 = start + 2; index2 < end; ++index2) {
			c[0] = v[index2];
			if (isBetter(c[0], maxV[0], findMax)) {
				maxV[0] = c[0];
				maxIdx[0] = index2;
			}
		}
	}

	/**
	 * Walks count-1 slots of the ring buf[0] starting at pos[0], wrapping modulo winwidth, and
	 * keeps the best value and its slot in maxV/maxIdx. pos[0] advances in place. With winwidth 5,
	 * pos 3 and count 4 it reads slots 3, 4 and 0. Callers seed maxV with the newest slot, so the
	 * walk only has to cover the older ones.
	 */
	private void advanceCircularWindow(int count, int[] c, int[][] buf, int[] pos, int[] maxV, int[] maxIdx,
			int winwidth) {
		for (int index3 = 1; index3 < count; ++index3) {
			c[0] = buf[0][pos[0]];
			if (isBetter(c[0], maxV[0], findMax)) {
				maxV[0] = c[0];
				maxIdx[0] = pos[0];
			}

			pos[0] = (pos[0] + 1) % winwidth;
		}
	}

	public void configure(int radiusX, int radiusY, boolean findMax) {
		// A zero or negative radius on either axis returns at once and leaves every field
		// untouched, findMax included, so earlier settings or the zero defaults remain.
		if ((radiusX <= 0) || (radiusY <= 0)) {
			return;
		}

		this.radiusX = radiusX;
		this.radiusY = radiusY;
		// Window lengths are 2·radius+1; radii 3 and 1 give a 7×3 window.
		windowWidth = 2 * radiusX + 1;
		windowHeight = 2 * radiusY + 1;
		this.findMax = findMax;
	}

	public Rectangle2 getBounds(BitmapImage src) {
		// Reports the whole image, with origin 0,0, as the covered area. The RasterImage overload
		// below does the same.
		return new Rectangle2(0, 0, src.getWidth(), src.getHeight());
	}

	public Rectangle2 getBounds(RasterImage src) {
		return new Rectangle2(0, 0, src.getWidth(), src.getHeight());
	}

	// True when c should replace v: larger values win for findMax, smaller otherwise; ties count as better.
	static boolean isBetter(int c, int v, boolean findMax) {
		if (c > v) {
			return findMax;
		} else if (c < v) {
			return !findMax;
		}
		return true;
	}

	/**
	 * Horizontal pass that applyFilter uses when width <= 2·radiusX, so no output pixel ever sees
	 * a full window. It reads row y of src and writes the same row of dest, using per-channel
	 * buffers as long as the row instead of a ring.
	 */
	private void filterHorizontal(BitmapImage src, BitmapImage dest) {
		var width = src.getWidth();
		var height = src.getHeight();
		var bufferX = 0;
		var c = 0;
		var k_a2 = 0;
		var k_r2 = 0;
		var k_g2 = 0;
		var k_b2 = 0;
		// When the row is no longer than radiusX, every pixel's window covers the whole row, so
		// all outputs get the row's overall extreme. With width 3 and radius 4, all three outputs
		// are equal.
		if (width <= radiusX) {
			for (var y = 0; y < height; y++) {

				bufferX = y * src.getWidth();
				var p = y * dest.getWidth();
				c = PixelAccess.toInt(PixelAccess.getPixel(src, bufferX++).toArgb());
				// Alpha comes from the unsigned 32-bit view of c, so the top byte is 0..255 and
				// not sign-extended.
				var k_a = (int) (ValueConverter.toUInt32(c) >> 24);
				// Red and green are shifted down as well, so every channel holds a value in
				// 0..255.
				var k_r = (c & 0xff0000) >> 16;
				var k_g = (c & 0xff00) >> 8;
				var k_b = (c & 0xff);
				for (var x = 1; x < width; x++) {
					c = PixelAccess.toInt(PixelAccess.getPixel(src, bufferX++).toArgb());
					var v_a = (int) (ValueConverter.toUInt32(c) >> 24);
					var v_r = (c & 0xff0000) >> 16;
					var v_g = (c & 0xff00) >> 8;
					var v_b = (c & 0xff);
					if (isBetter(v_a, k_a, findMax)) {
						k_a = v_a;
					}
					if (isBetter(v_r, k_r, findMax)) {
						k_r = v_r;
					}
					if (isBetter(v_g, k_g, findMax)) {
						k_g = v_g;
					}
					if (isBetter(v_b, k_b, findMax)) {
						k_b = v_b;
					}
				}
				for (var x = 0; x < width; x++) {
					// setPixel receives dest through a one-element array, and dest is reloaded
					// from it afterwards, so any image stored there is used from then on.
					var destRef = new BitmapImage[] { dest };
					// (byte) k & 0xff casts first and masks after, giving an int in 0..255.
					PixelAccess.setPixel(destRef, p++, Color2.fromArgb((byte) k_a & 0xff, (byte) k_r & 0xff,
							(byte) k_g & 0xff, (byte) k_b & 0xff).toArgb());
					dest = destRef[0];
				}
			}
		} else {
			// In this branch radiusX < width <= 2·radiusX. Output k's window is [max(0,k-radiusX),
			// min(width-1,k+radiusX)], handled in four phases below, and buffers are indexed
			// directly by column.
			var a = new int[width];
			var r = new int[width];
			var g = new int[width];
			var b = new int[width];

			for (var y = 0; y < height; y++) {
				bufferX = y * src.getWidth();
				var offsetX = y * dest.getWidth();
				// Columns holding each channel's current extreme; all start at column 0.
				var k_a_pos = 0;
				var k_r_pos = 0;
				var k_g_pos = 0;
				var k_b_pos = 0;
				c = PixelAccess.toInt(PixelAccess.getPixel(src, bufferX++).toArgb());
				var k_a = (int) (ValueConverter.toUInt32(c) >> 24);
				var k_r = (c & 0xff0000) >> 16;
				var k_g = (c & 0xff00) >> 8;
				var k_b = (c & 0xff);

				a[0] = k_a;
				r[0] = k_r;
				g[0] = k_g;
				b[0] = k_b;
				// Fills columns 1..radiusX, the right half of output 0's window, recording each
				// channel's extreme and its column.
				for (var k = 1; k <= radiusX; k++) {
					c = PixelAccess.toInt(PixelAccess.getPixel(src, bufferX++).toArgb());
					k_a2 = (int) (ValueConverter.toUInt32(c) >> 24);
					k_r2 = (c & 0xff0000) >> 16;
					k_g2 = (c & 0xff00) >> 8;
					k_b2 = (c & 0xff);
					a[k] = k_a2;
					r[k] = k_r2;
					g[k] = k_g2;
					b[k] = k_b2;
					if (isBetter(k_a2, k_a, findMax)) {
						k_a = k_a2;
						k_a_pos = k;
					}
					if (isBetter(k_r2, k_r, findMax)) {
						k_r = k_r2;
						k_r_pos = k;
					}
					if (isBetter(k_g2, k_g, findMax)) {
						k_g = k_g2;
						k_g_pos = k;
					}
					if (isBetter(k_b2, k_b, findMax)) {
						k_b = k_b2;
						k_b_pos = k;
					}
				}
				var destRef = new BitmapImage[] { dest };
				PixelAccess.setPixel(destRef, offsetX++, Color2.fromArgb((byte) k_a & 0xff, (byte) k_r & 0xff,
						(byte) k_g & 0xff, (byte) k_b & 0xff).toArgb());
				dest = destRef[0];

				// Outputs 1..width-radiusX-1 each add column k+radiusX. Nothing leaves yet because
				// k-radiusX is still negative, so one comparison with the stored extreme is
				// enough. For width 5 and radius 3 this is output 1 alone, covering columns 0..4.
				for (var k = 1; k <= width - radiusX - 1; k++) {
					c = PixelAccess.toInt(PixelAccess.getPixel(src, bufferX++).toArgb());
					// u_a starts as the extreme so far and becomes output k's alpha.
					var u_a = a[k_a_pos];
					var v_a = (int) (ValueConverter.toUInt32(c) >> 24);
					a[k + radiusX] = v_a;
					if (isBetter(v_a, u_a, findMax)) {
						u_a = v_a;
						k_a_pos = k + radiusX;
					}

					var u_r = r[k_r_pos];
					var v_r = (c & 0xff0000) >> 16;
					r[k + radiusX] = v_r;
					if (isBetter(v_r, u_r, findMax)) {
						u_r = v_r;
						k_r_pos = k + radiusX;
					}

					var u_g = g[k_g_pos];
					var v_g = (c & 0xff00) >> 8;
					g[k + radiusX] = v_g;
					if (isBetter(v_g, u_g, findMax)) {
						u_g = v_g;
						k_g_pos = k + radiusX;
					}

					var u_b = b[k_b_pos];
					var v_b = (c & 0xff);
					b[k + radiusX] = v_b;
					if (isBetter(v_b, u_b, findMax)) {
						u_b = v_b;
						k_b_pos = k + radiusX;
					}
					destRef[0] = dest;
					PixelAccess.setPixel(destRef, offsetX++, Color2.fromArgb((byte) u_a & 0xff, (byte) u_r & 0xff,
							(byte) u_g & 0xff, (byte) u_b & 0xff).toArgb());
					dest = destRef[0];
				}

				// Repeat the previous pixel where the row is shorter than the window
				for (var k = width - radiusX; k <= radiusX; ++k) {
					destRef[0] = dest;
					// Copies dest[offsetX-1] forward. These columns, width-radiusX..radiusX, see
					// the whole row, as did output width-radiusX-1. With width 5 and radius 3 they
					// are columns 2 and 3.
					PixelAccess.setPixel(destRef, offsetX, PixelAccess.getPixel(destRef[0], offsetX - 1).toArgb());
					dest = destRef[0];
					offsetX++;
				}

				// cIndex is the column leaving output k's window, k-radiusX-1. No column enters,
				// because the right edge is past the end of the row.
				var cIndex = 0;
				for (var k = radiusX + 1; k < width; k++) {
					var u_a = 0;
					var max_a_idx = 0;
					// If the departing column held the extreme, the remaining row is rescanned:
					// the scan is seeded with column cIndex+1, and findExtremeInRange covers
					// cIndex+2..width-1. Otherwise the stored extreme is still inside the window
					// and is reused.
					if (k_a_pos == cIndex) {
						u_a = a[cIndex + 1];
						max_a_idx = cIndex + 1;
						// One-element holders carry the helper's in/out values and are copied back
						// below. k_a2 only serves as scratch.
						var ku_a = new int[] { (int) k_a2 };
						var uu_a = new int[] { (int) u_a };
						var uu_a_idx = new int[] { (int) max_a_idx };
						findExtremeInRange(cIndex, width, ku_a, a, uu_a, uu_a_idx);
						k_a2 = ku_a[0];
						u_a = uu_a[0];
						max_a_idx = uu_a_idx[0];
						k_a_pos = max_a_idx;
					} else {
						u_a = a[k_a_pos];
					}

					var u_r = 0;
					var max_r_idx = 0;
					if (k_r_pos == cIndex) {
						u_r = r[cIndex + 1];
						max_r_idx = cIndex + 1;
						var ku_r = new int[] { (int) k_r2 };
						var uu_r = new int[] { (int) u_r };
						var uu_r_idx = new int[] { (int) max_r_idx };
						findExtremeInRange(cIndex, width, ku_r, r, uu_r, uu_r_idx);
						k_r2 = ku_r[0];
						u_r = uu_r[0];
						max_r_idx = uu_r_idx[0];
						k_r_pos = max_r_idx;
					} else {
						u_r = r[k_r_pos];
					}

					var u_g = 0;
					var max_g_idx = 0;
					if (k_g_pos == cIndex) {
						u_g = g[cIndex + 1];
						max_g_idx = cIndex + 1;
						var ku_g = new int[] { (int) k_g2 };
						var uu_g = new int[] { (int) u_g };
						var uu_g_idx = new int[] { (int) max_g_idx };
						findExtremeInRange(cIndex, width, ku_g, g, uu_g, uu_g_idx);
						k_g2 = ku_g[0];
						u_g = uu_g[0];
						max_g_idx = uu_g_idx[0];
						k_g_pos = max_g_idx;
					} else {
						u_g = g[k_g_pos];
					}

					var u_b = 0;
					var max_b_idx = 0;
					if (k_b_pos == cIndex) {
						u_b = b[cIndex + 1];
						max_b_idx = cIndex + 1;
						var ku_b = new int[] { (int) k_b2 };
						var uu_b = new int[] { (int) u_b };
						var uu_b_idx = new int[] { (int) max_b_idx };
						findExtremeInRange(cIndex, width, ku_b, b, uu_b, uu_b_idx);
						k_b2 = ku_b[0];
						u_b = uu_b[0];
						max_b_idx = uu_b_idx[0];
						k_b_pos = max_b_idx;
					} else {
						u_b = b[k_b_pos];
					}

					// Advanced only after all four channels are checked, because each compares
					// against the same departing column.
					++cIndex;
					destRef[0] = dest;
					PixelAccess.setPixel(destRef, offsetX++, Color2.fromArgb((byte) u_a & 0xff, (byte) u_r & 0xff,
							(byte) u_g & 0xff, (byte) u_b & 0xff).toArgb());
					dest = destRef[0];
				}
			}
		}
	}

	/**
	 * Vertical pass for heights <= 2·radiusY. It runs on dest in place, with src only supplying
	 * width and height. Columns are walked with stride dest.getWidth().
	 */
	private void filterVertical(BitmapImage src, BitmapImage dest) {
		var width = src.getWidth();
		var height = src.getHeight();
		var stride = dest.getWidth();
		var bufferX = 0;
		var c = 0;
		var k_a2 = 0;
		var k_r2 = 0;
		var k_g2 = 0;
		var k_b2 = 0;

		// If the column is no taller than radiusY, every output in it gets the column's overall
		// extreme. The column is read in full before any pixel of it is rewritten.
		if (height <= radiusY) {
			for (var x = 0; x < width; x++) {
				bufferX = x + 0;
				var p = x + 0;
				// p is the top of column x; q is the next row to read, one stride further down.
				c = PixelAccess.toInt(PixelAccess.getPixel(dest, p).toArgb());
				var q = p + stride;
				var k_a = (int) (ValueConverter.toUInt32(c) >> 24);
				var k_r = (c & 0xff0000) >> 16;
				var k_g = (c & 0xff00) >> 8;
				var k_b = (c & 0xff);

				for (var y = 1; y < height; y++) {
					c = PixelAccess.toInt(PixelAccess.getPixel(dest, q).toArgb());
					q += stride;
					var v_a = (int) (ValueConverter.toUInt32(c) >> 24);
					var v_r = (c & 0xff0000) >> 16;
					var v_g = (c & 0xff00) >> 8;
					var v_b = (c & 0xff);

					if (isBetter(v_a, k_a, findMax)) {
						k_a = v_a;
					}
					if (isBetter(v_r, k_r, findMax)) {
						k_r = v_r;
					}
					if (isBetter(v_g, k_g, findMax)) {
						k_g = v_g;
					}
					if (isBetter(v_b, k_b, findMax)) {
						k_b = v_b;
					}
				}

				for (var y = 0; y < height; y++) {
					var destRef = new BitmapImage[] { dest };
					PixelAccess.setPixel(destRef, bufferX, Color2.fromArgb((byte) k_a & 0xff, (byte) k_r & 0xff,
							(byte) k_g & 0xff, (byte) k_b & 0xff).toArgb());
					dest = destRef[0];
					bufferX += dest.getWidth();
				}
			}
		} else {
			// The same four phases as filterHorizontal run down each column. q reads radiusY rows
			// ahead of bufferX, so each row is read before it is overwritten.
			var a = new int[height];
			var r = new int[height];
			var g = new int[height];
			var b = new int[height];
			for (var x = 0; x < width; x++) {
				bufferX = x + 0;
				var p = x + 0;
				var k_a_pos = 0;
				var k_r_pos = 0;
				var k_g_pos = 0;
				var k_b_pos = 0;
				c = PixelAccess.toInt(PixelAccess.getPixel(dest, p).toArgb());
				var q = p + stride;
				var k_a = (int) (ValueConverter.toUInt32(c) >> 24);
				var k_r = (c & 0xff0000) >> 16;
				var k_g = (c & 0xff00) >> 8;
				var k_b = (c & 0xff);

				a[0] = k_a;
				r[0] = k_r;
				g[0] = k_g;
				b[0] = k_b;

				for (var y = 1; y <= radiusY; y++) {
					c = PixelAccess.toInt(PixelAccess.getPixel(dest, q).toArgb());
					q += stride;
					k_a2 = (int) (ValueConverter.toUInt32(c) >> 24);
					k_r2 = (c & 0xff0000) >> 16;
					k_g2 = (c & 0xff00) >> 8;
					k_b2 = (c & 0xff);

					a[y] = k_a2;
					r[y] = k_r2;
					g[y] = k_g2;
					b[y] = k_b2;
					if (isBetter(k_a2, k_a, findMax)) {
						k_a = k_a2;
						k_a_pos = y;
					}
					if (isBetter(k_r2, k_r, findMax)) {
						k_r = k_r2;
						k_r_pos = y;
					}
					if (isBetter(k_g2, k_g, findMax)) {
						k_g = k_g2;
						k_g_pos = y;
					}
					if (isBetter(k_b2, k_b, findMax)) {
						k_b = k_b2;
						k_b_pos = y;
					}
				}
				var destRef = new BitmapImage[] { dest };
				PixelAccess.setPixel(destRef, bufferX, Color2.fromArgb((byte) k_a & 0xff, (byte) k_r & 0xff,
						(byte) k_g & 0xff, (byte) k_b & 0xff).toArgb());
				dest = destRef[0];
				bufferX += stride;
				// Rows 1..height-radiusY-1 take in row y+radiusY and compare it with the stored
				// extreme. No row leaves yet.
				for (var y = 1; y <= height - radiusY - 1; y++) {
					c = PixelAccess.toInt(PixelAccess.getPixel(dest, q).toArgb());
					q += stride;
					var u_a = a[k_a_pos];
					var v_a = (int) (ValueConverter.toUInt32(c) >> 24);
					a[y + radiusY] = v_a;
					if (isBetter(v_a, u_a, findMax)) {
						u_a = v_a;
						k_a_pos = y + radiusY;
					}

					var u_r = r[k_r_pos];
					var v_r = (c & 0xff0000) >> 16;
					r[y + radiusY] = v_r;
					if (isBetter(v_r, u_r, findMax)) {
						u_r = v_r;
						k_r_pos = y + radiusY;
					}

					var u_g = g[k_g_pos];
					var v_g = (c & 0xff00) >> 8;
					g[y + radiusY] = v_g;
					if (isBetter(v_g, u_g, findMax)) {
						u_g = v_g;
						k_g_pos = y + radiusY;
					}

					var u_b = b[k_b_pos];
					var v_b = (c & 0xff);
					b[y + radiusY] = v_b;
					if (isBetter(v_b, u_b, findMax)) {
						u_b = v_b;
						k_b_pos = y + radiusY;
					}
					destRef[0] = dest;
					PixelAccess.setPixel(destRef, bufferX, Color2.fromArgb((byte) u_a & 0xff, (byte) u_r & 0xff,
							(byte) u_g & 0xff, (byte) u_b & 0xff).toArgb());
					dest = destRef[0];
					bufferX += stride;
				}
				// Repeat the pixel above where the column is shorter than the window
				for (var y = height - radiusY; y <= radiusY; ++y) {
					destRef[0] = dest;
					// Copies the pixel one row above, which already holds the whole-column
					// extreme.
					PixelAccess.setPixel(destRef, bufferX,
							PixelAccess.getPixel(destRef[0], bufferX - destRef[0].getWidth()).toArgb());
					dest = destRef[0];
					bufferX += stride;
				}
				// cIndex is the row leaving the window, y-radiusY-1. If the extreme leaves, rows
				// cIndex+1..height-1 are rescanned.
				var cIndex = 0;
				for (var y = radiusY + 1; y < height; y++) {
					var u_a = 0;
					var max_a_idx = 0;
					if (k_a_pos == cIndex) {
						u_a = a[cIndex + 1];
						max_a_idx = cIndex + 1;
						// One-element holders for findExtremeInRange's in/out values, unpacked
						// right after the call.
						var ku_a = new int[] { (int) k_a2 };
						var uu_a = new int[] { (int) u_a };
						var uu_a_idx = new int[] { (int) max_a_idx };
						findExtremeInRange(cIndex, height, ku_a, a, uu_a, uu_a_idx);
						k_a2 = ku_a[0];
						u_a = uu_a[0];
						max_a_idx = uu_a_idx[0];
						k_a_pos = max_a_idx;
					} else {
						u_a = a[k_a_pos];
					}

					var u_r = 0;
					var max_r_idx = 0;
					if (k_r_pos == cIndex) {
						u_r = r[cIndex + 1];
						max_r_idx = cIndex + 1;
						var ku_r = new int[] { (int) k_r2 };
						var uu_r = new int[] { (int) u_r };
						var uu_r_idx = new int[] { (int) max_r_idx };
						findExtremeInRange(cIndex, height, ku_r, r, uu_r, uu_r_idx);
						k_r2 = ku_r[0];
						u_r = uu_r[0];
						max_r_idx = uu_r_idx[0];
						k_r_pos = max_r_idx;
					} else {
						u_r = r[k_r_pos];
					}

					var u_g = 0;
					var max_g_idx = 0;
					if (k_g_pos == cIndex) {
						u_g = g[cIndex + 1];
						max_g_idx = cIndex + 1;
						var ku_g = new int[] { (int) k_g2 };
						var uu_g = new int[] { (int) u_g };
						var uu_g_idx = new int[] { (int) max_g_idx };
						findExtremeInRange(cIndex, height, ku_g, g, uu_g, uu_g_idx);
						k_g2 = ku_g[0];
						u_g = uu_g[0];
						max_g_idx = uu_g_idx[0];
						k_g_pos = max_g_idx;
					} else {
						u_g = g[k_g_pos];
					}

					var u_b = 0;
					var max_b_idx = 0;
					if (k_b_pos == cIndex) {
						u_b = b[cIndex + 1];
						max_b_idx = cIndex + 1;
						var ku_b = new int[] { (int) k_b2 };
						var uu_b = new int[] { (int) u_b };
						var uu_b_idx = new int[] { (int) max_b_idx };
						findExtremeInRange(cIndex, height, ku_b, b, uu_b, uu_b_idx);
						k_b2 = ku_b[0];
						u_b = uu_b[0];
						max_b_idx = uu_b_idx[0];
						k_b_pos = max_b_idx;
					} else {
						u_b = b[k_b_pos];
					}

					++cIndex;
					destRef[0] = dest;
					PixelAccess.setPixel(destRef, bufferX, Color2.fromArgb((byte) u_a & 0xff, (byte) u_r & 0xff,
							(byte) u_g & 0xff, (byte) u_b & 0xff).toArgb());
					dest = destRef[0];
					bufferX += dest.getWidth();
				}
			}
		}
	}

	/**
	 * Runs the horizontal pass from src into dest, then the vertical pass over dest, and returns
	 * dest. dest needs at least src's width and height, because both passes write src-sized areas
	 * at dest's stride.
	 */
	public BitmapImage applyFilter(BitmapImage src, BitmapImage dest) {
		// Start offsets for rows and columns. Both are 0, so the passes start at the image origin.
		var u = 0;
		var v = 0;
		var width = src.getWidth();
		var height = src.getHeight();
		// Source rows are read as packed: pixel (x, y) is index y·width+x in src and
		// y·destStride+x in dest.
		var stride = src.getWidth();
		var destStride = dest.getWidth();

		// An unconfigured filter spans the whole image
		if (windowWidth == 0) {
			// windowWidth can only still be 0 if configure never accepted radii, and then radiusX
			// is 0 too. The value set here stays on this instance for later calls.
			windowWidth = src.getWidth();
		}

		if (windowHeight == 0) {
			windowHeight = src.getHeight();
		}

		var bufferX = 0;
		var k_a2 = 0;
		var k_r2 = 0;
		var k_g2 = 0;
		var k_b2 = 0;
		// Rows up to twice the radius never reach a full window, so the clipped pass handles them.
		// Radius 3 sends widths up to 6 there.
		if (width <= 2 * radiusX) {
			filterHorizontal(src, dest);
		} else {
			// One ring buffer per channel, windowWidth long, reused for every row. Each row
			// refills it from slot 0.
			var a = new int[windowWidth];
			var r = new int[windowWidth];
			var g = new int[windowWidth];
			var b = new int[windowWidth];
			for (var y = 0; y < height; y++) {
				bufferX = u + y * stride;
				var p = v + y * destStride;
				// curPosition is the ring slot holding the oldest pixel, the one overwritten next.
				// The k_*_pos variables hold the slot of each channel's current extreme.
				var curPosition = 0;
				var k_a_pos = 0;
				var k_r_pos = 0;
				var k_g_pos = 0;
				var k_b_pos = 0;

				var c = PixelAccess.toInt(PixelAccess.getPixel(src, bufferX++).toArgb());
				var k_a = (int) (ValueConverter.toUInt32(c) >> 24);
				var k_r = (c & 0xff0000) >> 16;
				var k_g = (c & 0xff00) >> 8;
				var k_b = (c & 0xff);
				a[0] = k_a;
				r[0] = k_r;
				g[0] = k_g;
				b[0] = k_b;

				// Fills slots 1..radiusX, the right half of output 0's window.
				for (var k = 1; k <= radiusX; k++) {
					c = PixelAccess.toInt(PixelAccess.getPixel(src, bufferX++).toArgb());
					k_a2 = (int) (ValueConverter.toUInt32(c) >> 24);
					k_r2 = (c & 0xff0000) >> 16;
					k_g2 = (c & 0xff00) >> 8;
					k_b2 = (c & 0xff);
					a[k] = k_a2;
					r[k] = k_r2;
					g[k] = k_g2;
					b[k] = k_b2;
					if (isBetter(k_a2, k_a, findMax)) {
						k_a = k_a2;
						k_a_pos = k;
					}
					if (isBetter(k_r2, k_r, findMax)) {
						k_r = k_r2;
						k_r_pos = k;
					}
					if (isBetter(k_g2, k_g, findMax)) {
						k_g = k_g2;
						k_g_pos = k;
					}
					if (isBetter(k_b2, k_b, findMax)) {
						k_b = k_b2;
						k_b_pos = k;
					}
				}
				// Output 0 sees only pixels 0..radiusX, because the window is clipped at the left
				// edge.
				if (k_a <= 255 && k_r <= 255 && k_g <= 255 && k_b <= 255) {
					var destRef = new BitmapImage[] { dest };
					PixelAccess.setPixel(destRef, p++, Color2.fromArgb(k_a, k_r, k_g, k_b).toArgb());
					dest = destRef[0];
				}

				// Outputs 1..radiusX add pixel k+radiusX in slot k+radiusX. Nothing leaves yet, so
				// a single comparison suffices. Afterwards slots 0..2·radiusX hold pixels
				// 0..2·radiusX.
				for (var k = 1; k <= radiusX; k++) {
					c = PixelAccess.toInt(PixelAccess.getPixel(src, bufferX++).toArgb());
					var u_a = a[k_a_pos];
					var v_a = (int) (ValueConverter.toUInt32(c) >> 24);
					a[k + radiusX] = v_a;
					if (isBetter(v_a, u_a, findMax)) {
						u_a = v_a;
						k_a_pos = k + radiusX;
					}

					var u_r = r[k_r_pos];
					var v_r = (c & 0xff0000) >> 16;
					r[k + radiusX] = v_r;
					if (isBetter(v_r, u_r, findMax)) {
						u_r = v_r;
						k_r_pos = k + radiusX;
					}

					var u_g = g[k_g_pos];
					var v_g = (c & 0xff00) >> 8;
					g[k + radiusX] = v_g;
					if (isBetter(v_g, u_g, findMax)) {
						u_g = v_g;
						k_g_pos = k + radiusX;
					}

					var u_b = b[k_b_pos];
					var v_b = (c & 0xff);
					b[k + radiusX] = v_b;
					if (isBetter(v_b, u_b, findMax)) {
						u_b = v_b;
						k_b_pos = k + radiusX;
					}
					var destRef = new BitmapImage[] { dest };
					PixelAccess.setPixel(destRef, p++, Color2.fromArgb((byte) u_a & 0xff, (byte) u_r & 0xff,
							(byte) u_g & 0xff, (byte) u_b & 0xff).toArgb());
					dest = destRef[0];
				}

				// Full window: the buffers are used as a ring indexed by curPosition
				for (var k = radiusX + 1; k <= width - 1 - radiusX; k++) {
					// Reads pixel k+radiusX. With width 10 and radius 2 (window 5), k runs 3..7
					// and reads pixels 5..9 into slots 0..4. Each overwrites pixel k-3, the pixel
					// that has just left the window.
					c = PixelAccess.toInt(PixelAccess.getPixel(src, bufferX++).toArgb());
					var v_a = (int) (ValueConverter.toUInt32(c) >> 24);
					var v_r = (c & 0xff0000) >> 16;
					var v_g = (c & 0xff00) >> 8;
					var v_b = (c & 0xff);

					// The new value is stored before the checks below, so a rescan already
					// includes it.
					a[curPosition] = v_a;
					r[curPosition] = v_r;
					g[curPosition] = v_g;
					b[curPosition] = v_b;

					int u_a;
					// If the overwritten slot held the extreme, the whole ring is rescanned from
					// slot 0, costing windowWidth comparisons. Otherwise only the new value can
					// beat the stored extreme, which costs one comparison.
					if (k_a_pos == curPosition) {
						u_a = a[0];
						k_a_pos = 0;
						for (var kx = 1; kx < windowWidth; kx++) {
							var cx = a[kx];
							if (isBetter(cx, u_a, findMax)) {
								u_a = cx;
								k_a_pos = kx;
							}
						}
					} else {
						u_a = a[k_a_pos];
						if (isBetter(v_a, u_a, findMax)) {
							u_a = v_a;
							k_a_pos = curPosition;
						}
					}

					int u_r;
					if (k_r_pos == curPosition) {
						u_r = r[0];
						k_r_pos = 0;
						for (var kx = 1; kx < windowWidth; kx++) {
							var cx = r[kx];
							if (isBetter(cx, u_r, findMax)) {
								u_r = cx;
								k_r_pos = kx;
							}
						}
					} else {
						u_r = r[k_r_pos];
						if (isBetter(v_r, u_r, findMax)) {
							u_r = v_r;
							k_r_pos = curPosition;
						}
					}

					int u_g;
					if (k_g_pos == curPosition) {
						u_g = g[0];
						k_g_pos = 0;
						for (var kx = 1; kx < windowWidth; kx++) {
							var cx = g[kx];
							if (isBetter(cx, u_g, findMax)) {
								u_g = cx;
								k_g_pos = kx;
							}
						}
					} else {
						u_g = g[k_g_pos];
						if (isBetter(v_g, u_g, findMax)) {
							u_g = v_g;
							k_g_pos = curPosition;
						}
					}

					int u_b;
					if (k_b_pos == curPosition) {
						u_b = b[0];
						k_b_pos = 0;
						for (var kx = 1; kx < windowWidth; kx++) {
							var cx = b[kx];
							if (isBetter(cx, u_b, findMax)) {
								u_b = cx;
								k_b_pos = kx;
							}
						}
					} else {
						u_b = b[k_b_pos];
						if (isBetter(v_b, u_b, findMax)) {
							u_b = v_b;
							k_b_pos = curPosition;
						}
					}
					var destRef = new BitmapImage[] { dest };
					PixelAccess.setPixel(destRef, p++, Color2.fromArgb((byte) u_a & 0xff, (byte) u_r & 0xff,
							(byte) u_g & 0xff, (byte) u_b & 0xff).toArgb());
					dest = destRef[0];
					// After the last full window, curPosition points at the oldest remaining
					// pixel. In the width-10 example it wraps to slot 0, which holds pixel 5.
					curPosition = (curPosition + 1) % windowWidth;
				}

				// prevPos is the slot of the newest pixel, width-1, which stays in every remaining
				// window. prevPosPos bounds how many older slots a rescan walks and shrinks by one
				// per output.
				var prevPos = curPosition == 0 ? windowWidth - 1 : curPosition - 1;
				var prevPosPos = windowWidth - 1;
				// The u_* values carry each channel's extreme through the tail loop. A channel
				// recomputes only when its extreme's slot is dropped.
				var u_a = a[k_a_pos];
				var u_r = r[k_r_pos];
				var u_g = g[k_g_pos];
				var u_b = b[k_b_pos];

				// Outputs width-radiusX..width-1 read no pixels, and the window loses the slot at
				// curPosition each step. In the width-10 example, k=8 drops slot 0 (pixel 5) and
				// k=9 drops slot 1 (pixel 6).
				for (var k = width - radiusX; k < width; ++k) {
					var nextPos = (curPosition + 1) % windowWidth;
					if (k_a_pos == curPosition) {
						// Seeds the rescan with the newest pixel, then walks prevPosPos-1 older
						// slots starting just after the dropped one. That covers exactly the
						// pixels still in the window: on the first step, windowWidth-2 slots plus
						// prevPos.
						u_a = a[prevPos];
						var ku_a = new int[] { k_a2 };
						var zz = new int[][] { a };
						var max_a_idx = new int[] { nextPos };
						var uu_a = new int[] { u_a };
						var uu_a_pos = new int[] { k_a_pos };
						advanceCircularWindow(prevPosPos, ku_a, zz, max_a_idx, uu_a, uu_a_pos, windowWidth);
						k_a2 = ku_a[0];
						// zz only wraps the buffer for the helper, which never reassigns zz[0], so
						// the same array comes back.
						a = zz[0];
						u_a = uu_a[0];
						k_a_pos = uu_a_pos[0];
					}

					if (k_r_pos == curPosition) {
						u_r = r[prevPos];
						var ku_r = new int[] { k_r2 };
						var zz = new int[][] { r };
						var max_r_idx = new int[] { nextPos };
						var uu_r = new int[] { u_r };
						var uu_r_pos = new int[] { k_r_pos };
						advanceCircularWindow(prevPosPos, ku_r, zz, max_r_idx, uu_r, uu_r_pos, windowWidth);
						k_r2 = ku_r[0];
						r = zz[0];
						u_r = uu_r[0];
						k_r_pos = uu_r_pos[0];
					}

					if (k_g_pos == curPosition) {
						u_g = g[prevPos];
						var ku_g = new int[] { k_g2 };
						var zz = new int[][] { g };
						var max_g_idx = new int[] { nextPos };
						var uu_g = new int[] { u_g };
						var uu_g_pos = new int[] { k_g_pos };
						advanceCircularWindow(prevPosPos, ku_g, zz, max_g_idx, uu_g, uu_g_pos, windowWidth);
						k_g2 = ku_g[0];
						g = zz[0];
						u_g = uu_g[0];
						k_g_pos = uu_g_pos[0];
					}

					if (k_b_pos == curPosition) {
						u_b = b[prevPos];
						var ku_b = new int[] { k_b2 };
						var zz = new int[][] { b };
						var max_b_idx = new int[] { nextPos };
						var uu_b = new int[] { u_b };
						var uu_b_pos = new int[] { k_b_pos };
						advanceCircularWindow(prevPosPos, ku_b, zz, max_b_idx, uu_b, uu_b_pos, windowWidth);
						k_b2 = ku_b[0];
						b = zz[0];
						u_b = uu_b[0];
						k_b_pos = uu_b_pos[0];
					}
					var destRef = new BitmapImage[] { dest };
					PixelAccess.setPixel(destRef, p++, Color2.fromArgb((byte) u_a & 0xff, (byte) u_r & 0xff,
							(byte) u_g & 0xff, (byte) u_b & 0xff).toArgb());
					dest = destRef[0];
					curPosition = (curPosition + 1) % windowWidth;
					prevPosPos--;
				}
			}
		}

		// Vertical pass over dest, which now holds the horizontal result. Columns up to twice
		// radiusY tall go to filterVertical.
		if (height <= 2 * radiusY) {
			filterVertical(src, dest);
		} else {
			var a = new int[windowHeight];
			var r = new int[windowHeight];
			var g = new int[windowHeight];
			var b = new int[windowHeight];
			for (var x = 0; x < width; x++) {
				// bufferX is the write cursor and p the read cursor in the same column of dest. p
				// stays radiusY rows ahead, so each row is read before it is overwritten and the
				// pass can work in place.
				bufferX = v + x;
				var p = v + x;
				var curPosition = 0;
				var k_a_pos = 0;
				var k_r_pos = 0;
				var k_g_pos = 0;
				var k_b_pos = 0;

				// Reads row 0 of the horizontal result, then moves p to row 1.
				var c = PixelAccess.toInt(PixelAccess.getPixel(dest, p).toArgb());
				p += destStride;
				var k_a = (int) (ValueConverter.toUInt32(c) >> 24);
				var k_r = (c & 0xff0000) >> 16;
				var k_g = (c & 0xff00) >> 8;
				var k_b = (c & 0xff);
				a[0] = k_a;
				r[0] = k_r;
				g[0] = k_g;
				b[0] = k_b;

				for (var y = 1; y <= radiusY; y++) {
					c = PixelAccess.toInt(PixelAccess.getPixel(dest, p).toArgb());
					p += destStride;
					k_a2 = (int) (ValueConverter.toUInt32(c) >> 24);
					k_r2 = (c & 0xff0000) >> 16;
					k_g2 = (c & 0xff00) >> 8;
					k_b2 = (c & 0xff);

					a[y] = k_a2;
					r[y] = k_r2;
					g[y] = k_g2;
					b[y] = k_b2;

					if (isBetter(k_a2, k_a, findMax)) {
						k_a = k_a2;
						k_a_pos = y;
					}
					if (isBetter(k_r2, k_r, findMax)) {
						k_r = k_r2;
						k_r_pos = y;
					}
					if (isBetter(k_g2, k_g, findMax)) {
						k_g = k_g2;
						k_g_pos = y;
					}
					if (isBetter(k_b2, k_b, findMax)) {
						k_b = k_b2;
						k_b_pos = y;
					}
				}
				// Output row 0 sees only rows 0..radiusY.
				if (k_a <= 255 && k_r <= 255 && k_g <= 255 && k_b <= 255) {
					var destRef = new BitmapImage[] { dest };
					PixelAccess.setPixel(destRef, bufferX, Color2.fromArgb(k_a, k_r, k_g, k_b).toArgb());
					dest = destRef[0];
				}
				bufferX += dest.getWidth();
				// Rows 1..radiusY take in row y+radiusY into slot kk = y+radiusY, filling the ring
				// up to slot 2·radiusY.
				for (var y = 1; y <= radiusY; y++) {
					var kk = y + radiusY;
					c = PixelAccess.toInt(PixelAccess.getPixel(dest, p).toArgb());
					p += destStride;

					var u_a = a[k_a_pos];
					var v_a = (int) (ValueConverter.toUInt32(c) >> 24);
					a[kk] = v_a;
					if (isBetter(v_a, u_a, findMax)) {
						u_a = v_a;
						k_a_pos = kk;
					}

					var u_r = r[k_r_pos];
					var v_r = (c & 0xff0000) >> 16;
					r[kk] = v_r;
					if (isBetter(v_r, u_r, findMax)) {
						u_r = v_r;
						k_r_pos = kk;
					}

					var u_g = g[k_g_pos];
					var v_g = (c & 0xff00) >> 8;
					g[kk] = v_g;
					if (isBetter(v_g, u_g, findMax)) {
						u_g = v_g;
						k_g_pos = kk;
					}

					var u_b = b[k_b_pos];
					var v_b = (c & 0xff);
					b[kk] = v_b;
					if (isBetter(v_b, u_b, findMax)) {
						u_b = v_b;
						k_b_pos = kk;
					}
					var destRef = new BitmapImage[] { dest };
					PixelAccess.setPixel(destRef, bufferX, Color2.fromArgb((byte) u_a & 0xff, (byte) u_r & 0xff,
							(byte) u_g & 0xff, (byte) u_b & 0xff).toArgb());
					dest = destRef[0];
					bufferX += destStride;
				}

				// Full window: the buffers are used as a ring indexed by curPosition
				for (var y = radiusY + 1; y <= height - 1 - radiusY; y++) {
					// Reads row y+radiusY into the oldest slot. The ring logic matches the
					// horizontal pass, and the rescan bound 2·radiusY equals windowHeight-1.
					c = PixelAccess.toInt(PixelAccess.getPixel(dest, p).toArgb());
					p += destStride;
					var v_a = (int) (ValueConverter.toUInt32(c) >> 24);
					var v_r = (c & 0xff0000) >> 16;
					var v_g = (c & 0xff00) >> 8;
					var v_b = (c & 0xff);

					a[curPosition] = v_a;
					r[curPosition] = v_r;
					g[curPosition] = v_g;
					b[curPosition] = v_b;

					int u_a;
					if (k_a_pos == curPosition) {
						u_a = a[0];
						k_a_pos = 0;
						for (var ky = 1; ky <= 2 * radiusY; ky++) {
							var cy = a[ky];
							if (isBetter(cy, u_a, findMax)) {
								u_a = cy;
								k_a_pos = ky;
							}
						}
					} else {
						u_a = a[k_a_pos];
						if (isBetter(v_a, u_a, findMax)) {
							u_a = v_a;
							k_a_pos = curPosition;
						}
					}

					int u_r;
					if (k_r_pos == curPosition) {
						u_r = r[0];
						k_r_pos = 0;
						for (var ky = 1; ky <= 2 * radiusY; ky++) {
							var cy = r[ky];
							if (isBetter(cy, u_r, findMax)) {
								u_r = cy;
								k_r_pos = ky;
							}
						}
					} else {
						u_r = r[k_r_pos];
						if (isBetter(v_r, u_r, findMax)) {
							u_r = v_r;
							k_r_pos = curPosition;
						}
					}

					int u_g;
					if (k_g_pos == curPosition) {
						u_g = g[0];
						k_g_pos = 0;
						for (var ky = 1; ky <= 2 * radiusY; ky++) {
							var cy = g[ky];
							if (isBetter(cy, u_g, findMax)) {
								u_g = cy;
								k_g_pos = ky;
							}
						}
					} else {
						u_g = g[k_g_pos];
						if (isBetter(v_g, u_g, findMax)) {
							u_g = v_g;
							k_g_pos = curPosition;
						}
					}

					int u_b;
					if (k_b_pos == curPosition) {
						u_b = b[0];
						k_b_pos = 0;
						for (var ky = 1; ky <= 2 * radiusY; ky++) {
							var cy = b[ky];
							if (isBetter(cy, u_b, findMax)) {
								u_b = cy;
								k_b_pos = ky;
							}
						}
					} else {
						u_b = b[k_b_pos];
						if (isBetter(v_b, u_b, findMax)) {
							u_b = v_b;
							k_b_pos = curPosition;
						}
					}
					var destRef = new BitmapImage[] { dest };
					PixelAccess.setPixel(destRef, bufferX, Color2.fromArgb((byte) u_a & 0xff, (byte) u_r & 0xff,
							(byte) u_g & 0xff, (byte) u_b & 0xff).toArgb());
					dest = destRef[0];
					bufferX += destStride;
					curPosition = (curPosition + 1) % windowHeight;
				}

				// 2·radiusY is windowHeight-1, the last ring slot, which is the newest slot when
				// curPosition has wrapped to 0.
				var prevPos = curPosition == 0 ? 2 * radiusY : curPosition - 1;
				var prevPosPos = windowHeight - 1;
				var u_a = a[k_a_pos];
				var u_r = r[k_r_pos];
				var u_g = g[k_g_pos];
				var u_b = b[k_b_pos];

				// Bottom rows height-radiusY..height-1 read nothing and drop one slot per step.
				// Only channels whose extreme is dropped are rescanned.
				for (var y = height - radiusY; y < height; ++y) {
					var nextPos = (curPosition + 1) % windowHeight;
					if (k_a_pos == curPosition) {
						u_a = a[prevPos];
						var ku_a = new int[] { k_a2 };
						var zz = new int[][] { a };
						var max_a_idx = new int[] { nextPos };
						var uu_a = new int[] { u_a };
						var uu_a_pos = new int[] { k_a_pos };
						advanceCircularWindow(prevPosPos, ku_a, zz, max_a_idx, uu_a, uu_a_pos, windowHeight);
						k_a2 = ku_a[0];
						a = zz[0];
						u_a = uu_a[0];
						k_a_pos = uu_a_pos[0];
					}

					if (k_r_pos == curPosition) {
						u_r = r[prevPos];
						var ku_r = new int[] { k_r2 };
						var zz = new int[][] { r };
						var max_r_idx = new int[] { nextPos };
						var uu_r = new int[] { u_r };
						var uu_r_pos = new int[] { k_r_pos };
						advanceCircularWindow(prevPosPos, ku_r, zz, max_r_idx, uu_r, uu_r_pos, windowHeight);
						k_r2 = ku_r[0];
						r = zz[0];
						u_r = uu_r[0];
						k_r_pos = uu_r_pos[0];
					}

					if (k_g_pos == curPosition) {
						u_g = g[prevPos];
						var ku_g = new int[] { k_g2 };
						var zz = new int[][] { g };
						var max_g_idx = new int[] { nextPos };
						var uu_g = new int[] { u_g };
						var uu_g_pos = new int[] { k_g_pos };
						advanceCircularWindow(prevPosPos, ku_g, zz, max_g_idx, uu_g, uu_g_pos, windowHeight);
						k_g2 = ku_g[0];
						g = zz[0];
						u_g = uu_g[0];
						k_g_pos = uu_g_pos[0];
					}

					if (k_b_pos == curPosition) {
						u_b = b[prevPos];
						var ku_b = new int[] { k_b2 };
						var zz = new int[][] { b };
						var max_b_idx = new int[] { nextPos };
						var uu_b = new int[] { u_b };
						var uu_b_pos = new int[] { k_b_pos };
						advanceCircularWindow(prevPosPos, ku_b, zz, max_b_idx, uu_b, uu_b_pos, windowHeight);
						k_b2 = ku_b[0];
						b = zz[0];
						u_b = uu_b[0];
						k_b_pos = uu_b_pos[0];
					}
					var destRef = new BitmapImage[] { dest };
					PixelAccess.setPixel(destRef, bufferX, Color2.fromArgb((byte) u_a & 0xff, (byte) u_r & 0xff,
							(byte) u_g & 0xff, (byte) u_b & 0xff).toArgb());
					dest = destRef[0];
					bufferX += destStride;
					curPosition = (curPosition + 1) % windowHeight;
					prevPosPos--;
				}
			}
		}

		// dest holds both passes. It is the image last stored in the setPixel holders.
		return dest;
	}
}
