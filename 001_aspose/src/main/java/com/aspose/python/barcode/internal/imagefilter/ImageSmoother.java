/*
 * Softens a bitmap before it is drawn with a downscaling transform. smooth derives a blur sigma
 * from the matrix scale, skips the work when no axis shrinks, and hands the image to a Smoother
 * that createSmoother builds for the chosen algorithm. The Gaussian smoothers share helpers that
 * turn a sigma into an odd kernel size and turn that size back into a Gaussian sigma. The
 * area-average smoothers ignore those sigmas and resample to the scaled size instead.
 */
package com.aspose.python.barcode.internal.imagefilter;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.scaling.ImageScaler;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class ImageSmoother {
	
	public enum SmootherAlgorithm
	{
		ASPOSE_MS_GAUSSIAN,
		FAST_GAUSSIAN,
		SLIDES_GAUSSIAN,
		SHARED_GAUSSIAN,
		SVG_GAUSSIAN,
		AWT_CONVOLVE_GAUSSIAN_1D,
		AWT_CONVOLVE_GAUSSIAN_2D,
		AWT_AREA_AVG_SCALE_SMOOTHER, ASPOSE_MS_AREA_AVG_SCALE_SMOOTHER;

		/**
		 * Returns a separate array, so a caller that changes it cannot affect other callers.
		 */
		public static SmootherAlgorithm[] valuesCopy() {
			SmootherAlgorithm[] values = values();
			SmootherAlgorithm[] copy = new SmootherAlgorithm[values.length];
			System.arraycopy(values, 0, copy, 0, values.length);
			return copy;
		}

		/**
		 * The name must match a constant exactly, such as "FAST_GAUSSIAN"; otherwise Enum.valueOf
		 * throws IllegalArgumentException.
		 */
		public static SmootherAlgorithm parse(String value) {
			return Enum.valueOf(SmootherAlgorithm.class, value);
		}

	}

	public RasterBitmap smooth(RasterBitmap image, Matrix matrix, SmootherAlgorithm smootherAlgo) {
		float sigmaX = (float) matrix.getTransform().getScaleX();
		float sigmaY = (float) matrix.getTransform().getScaleY();

		// Scale magnitudes below 0.01 are raised to 0.01 with their sign kept, which caps the
		// derived sigma at 100. An exact zero is left alone and returned early below.
		if ((sigmaX < 0) && (sigmaX > -0.01))
			sigmaX = Math.min(sigmaX, -0.01f);
		else if ((sigmaX > 0) && (sigmaX < 0.01))
			sigmaX = Math.max(sigmaX, 0.01f);
		if ((sigmaY < 0) && (sigmaY > -0.01))
			sigmaY = Math.min(sigmaY, -0.01f);
		else if ((sigmaY > 0) && (sigmaY < 0.01))
			sigmaY = Math.max(sigmaY, 0.01f);

		float absSigmaX = Math.abs(sigmaX);
		float absSigmaY = Math.abs(sigmaY);

		// Smoothing is needed only when some axis shrinks, so if both magnitudes are at least 1
		// the input is returned as is.
		if ((absSigmaX >= 1) && (absSigmaY >= 1)) return image;
		if ((absSigmaX == 0) || (absSigmaY == 0)) return image;

		final Smoother smoother = createSmoother(smootherAlgo);
		// Each sigma is the reciprocal of the scale: scale 0.25 gives sigma 4 and kernel size 9.
		// An axis scaled by 2 gets sigma 0.5 and kernel size 1, so it is not blurred.
		return smoother.apply(image, matrix, 1/absSigmaX, 1/absSigmaY);
	}

	interface Smoother {
		RasterBitmap apply(RasterBitmap image, Matrix matrix, float sigmaX, float sigmaY);
	}

	/**
	 * A new smoother is built on every call; none of the shown smoothers keep state between calls.
	 */
	Smoother createSmoother(SmootherAlgorithm smootherAlgo) {
		switch (smootherAlgo) {
		case ASPOSE_MS_AREA_AVG_SCALE_SMOOTHER:
			return new MsAreaAverageSmoother();
		case ASPOSE_MS_GAUSSIAN:
			return new MsGaussianSmoother();
		case FAST_GAUSSIAN:
			return new FastGaussianSmoother();
		case SLIDES_GAUSSIAN:
			return new SlidesGaussianSmoother();
		case SHARED_GAUSSIAN:
			return new SharedGaussianSmoother();
		case SVG_GAUSSIAN:
			return new SvgGaussianSmoother();
		case AWT_CONVOLVE_GAUSSIAN_1D:
			return new AwtConvolveGaussian1DSmoother();
		case AWT_CONVOLVE_GAUSSIAN_2D:
			return new AwtConvolveGaussian2DSmoother();
		case AWT_AREA_AVG_SCALE_SMOOTHER:
			return new AwtAreaAverageSmoother();
		default:
			throw new IllegalArgumentException("Not processed smootherAlgo [" + smootherAlgo + "]");
		}
	}

	/**
	 * Smoothers that blur with one sigma use the larger of the two axis sizes, so the weaker axis
	 * is blurred as much as the stronger one.
	 */
	private static int maxKernelSize(float sigmaX, float sigmaY) {
		return Math.max(oddKernelSize(sigmaX), oddKernelSize(sigmaY));
	}

	/**
	 * For example, sigma 4 gives ceil(8) = 8, which is raised to 9, and sigma 0.3 gives 1.
	 */
	private static int oddKernelSize(float sigma) {
		int kernelSize = (int) Math.ceil(sigma * 2); // размер ядра
		if (kernelSize % 2 == 0) kernelSize++; // - только нечетные размеры
		return kernelSize;
	}

	/**
	 * (kernelSize + 1) / 2 uses integer division, so size 9 gives 5 / 3.0, about 1.667. This
	 * matches the width GaussianBlur.createKernel derives from its own size.
	 */
	private static double kernelSigma(int kernelSize) {
		// Сигма по размеру ядра
		return ((kernelSize + 1) / 2) / 3.0;
	}
	
	/**
	 * The source is requested in the destination's pixel format and copied through a temporary
	 * array, so it is unlocked before the destination is locked. The byte count is |stride| *
	 * height, so both bitmaps need the same size.
	 */
	private static void copyPixels(RasterBitmap src, RasterBitmap dst) {

		IntRect entireRect = new IntRect(0, 0, src.getWidth(), src.getHeight());
		BitmapData dataSrc = src.lockRegion(entireRect, 0x0003,dst.getPixelFormat());
		int bytesCountSrc = MathHelper.abs(dataSrc.getStride()) * src.getHeight();
		byte[] bytesSrc = new byte[bytesCountSrc];
		System.arraycopy((byte[])dataSrc.getBuffer().getValue().getOwner(), 0, bytesSrc, 0,
						bytesCountSrc);

		src.unlockRegion(dataSrc);

		BitmapData dataDst = dst.lockRegion(entireRect, 0x0003,dst.getPixelFormat());
		System.arraycopy(bytesSrc, 0, (byte[])dataDst.getBuffer().getValue().getOwner(), 0,
						bytesCountSrc);
		dst.unlockRegion(dataDst);
		
	}

	static class MsGaussianSmoother implements Smoother {

		@Override
		public RasterBitmap apply(RasterBitmap image, Matrix matrix, float sigmaX, float sigmaY) {
			RasterBitmap canvasImage;
			// Read-only formats are redrawn onto a new 32bpp ARGB canvas and other formats are
			// deep-cloned, so the input bitmap is not written.
			if (EncodedImage.isReadOnly(image.getPixelFormat())) {
				// 32bpp ARGB canvas
				canvasImage = new RasterBitmap(image.getWidth(), image.getHeight(),
				    2498570);
				Graphics2.fromImage(canvasImage).drawImage(image, new IntPoint(0, 0));
			} else {
				canvasImage = (RasterBitmap) image.deepClone();
			}

			int width = image.getWidth();
			int height = image.getHeight();
			int[][][] argb = new int[width][height][4];
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					// Channels are read from the input, not from the canvas, and masked to 0..255.
					// They are stored as [x][y][channel] for GaussianBlur.blur and written back to
					// the canvas in the same channel order.
					Color2 pixel = image.getPixel(x, y);
					argb[x][y][0] = pixel.getChannel0() & 0xFF;
					argb[x][y][1] = pixel.getChannel1() & 0xFF;
					argb[x][y][2] = pixel.getChannel2() & 0xFF;
					argb[x][y][3] = pixel.getChannel3() & 0xFF;
				}
			}
			GaussianBlur.blur(argb, sigmaX, sigmaY);
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					canvasImage.setPixel(x, y, Color2.fromChannels(argb[x][y][0],argb[x][y][1],argb[x][y][2],argb[x][y][3]));
				}
			}
			return canvasImage;
		}
		
		
		
	}

	static class FastGaussianSmoother implements Smoother {

		@Override
		public RasterBitmap apply(RasterBitmap image, Matrix matrix, float sigmaX,
		    float sigmaY) {

			RasterBitmap canvasImage;
			// 32bpp ARGB and 24bpp RGB are blurred on a copy as they are
			if (image.getPixelFormat() == 2498570 || image.getPixelFormat() == 137224) {
				canvasImage = (RasterBitmap) image.deepClone();
			} else { 
				// 0x40000 flags a pixel format with an alpha channel
				boolean hasAlphaChannel = (image.getPixelFormat() & 0x40000) != 0;
				canvasImage = new RasterBitmap(image.getWidth(), image.getHeight(),
				    hasAlphaChannel ? 2498570 : 137224);
				copyPixels(image,canvasImage);
			}

			int kernelSize = maxKernelSize(sigmaX, sigmaY);
			// FastBlur gets one sigma derived from the larger axis kernel; for example, kernel 9
			// gives sigma of about 1.667.
			FastBlur.apply(canvasImage, kernelSigma(kernelSize), 1);
			return canvasImage;
		}

	}

	static class SlidesGaussianSmoother implements Smoother {

		@Override
		public RasterBitmap apply(RasterBitmap image, Matrix matrix, float sigmaX,
		    float sigmaY) {

			RasterBitmap canvasImage;
			// A 32bpp ARGB input is passed to the histogram filter itself without a copy; other
			// formats are first copied into a new 32bpp canvas.
			if (image.getPixelFormat() == 2498570) {
				canvasImage = image;
			} else {
				canvasImage = new RasterBitmap(image.getWidth(), image.getHeight(),
				    2498570);
				copyPixels(image,canvasImage);
			}

			return HistogramFilter.applyHistogramFilter(canvasImage,
				maxKernelSize(sigmaX, sigmaY));
		}

	}

	static class SharedGaussianSmoother implements Smoother {

		@Override
		public RasterBitmap apply(RasterBitmap image, Matrix matrix, float sigmaX,
		    float sigmaY) {

			// The kernel size is passed as the filter radius, so the weight table spans 2 * size +
			// 1 entries.
			return new WeightedBlurFilter(maxKernelSize(sigmaX, sigmaY)).filter(image);

		}

	}

	static class SvgGaussianSmoother implements Smoother {

		@Override
		public RasterBitmap apply(RasterBitmap image, Matrix matrix, float sigmaX,
		    float sigmaY) {

			int kernelSize = maxKernelSize(sigmaX, sigmaY);
			double sigma = kernelSigma(kernelSize);

			// One kernel is built from the larger axis size and its derived sigma, so both axes
			// get the same blur.
			return GaussianBlur2.applyGaussianBlur(image, GaussianBlur2.createGaussianKernel(kernelSize,sigma));
		}

	}

	static class AwtConvolveGaussian1DSmoother implements Smoother {

		@Override
		public RasterBitmap apply(RasterBitmap image, Matrix matrix, float sigmaX,
		    float sigmaY) {

			// Unlike the single-sigma smoothers, each axis keeps its own kernel size and sigma.
			// The image goes to AWT as a BufferedImage and comes back as a new RasterBitmap.
			int xKernelSize = oddKernelSize(sigmaX);
			int yKernelSize = oddKernelSize(sigmaY);
			double xKernelSigma = kernelSigma(xKernelSize);
			double yKernelSigma = kernelSigma(yKernelSize);

			BufferedImage src = RasterBitmap.toBufferedImage(image);

			BufferedImage dest = AwtConvolver
			    .convolveGaussian1D(src, xKernelSize, yKernelSize, xKernelSigma, yKernelSigma);

			return RasterBitmap.fromBufferedImage(dest);
		}

	}

	static class AwtConvolveGaussian2DSmoother implements Smoother {

		@Override
		public RasterBitmap apply(RasterBitmap image, Matrix matrix, float sigmaX,
		    float sigmaY) {

			// Uses the same per-axis sizes and sigmas as the 1-D variant, but passes them to
			// AwtConvolver's 2-D convolution.
			int xKernelSize = oddKernelSize(sigmaX);
			int yKernelSize = oddKernelSize(sigmaY);
			double xKernelSigma = kernelSigma(xKernelSize);
			double yKernelSigma = kernelSigma(yKernelSize);

			BufferedImage src = RasterBitmap.toBufferedImage(image);

			BufferedImage dest = AwtConvolver
			    .convolveGaussian2D(src, xKernelSize, yKernelSize, xKernelSigma, yKernelSigma);

			return RasterBitmap.fromBufferedImage(dest);
		}

	}

	/**
	 * Replaces blurring with resampling: the bitmap is scaled to the size the transform would give
	 * and the scale is divided out of the matrix. The sigma arguments are not read.
	 */
	static abstract class AreaAverageSmoother implements Smoother {
		@Override
		public RasterBitmap apply(RasterBitmap image, Matrix matrix, float sigmaX, float sigmaY) {
			float scaleX = (float) matrix.getTransform().getScaleX();
			float scaleY = (float) matrix.getTransform().getScaleY();

			double toScaleX = 1.0 / Math.abs(scaleX);
			double toScaleY = 1.0 / Math.abs(scaleY);

			// The caller's matrix is changed here: its transform is scaled by 1 / |scale| on each
			// axis.
			matrix.getTransform().scale(toScaleX, toScaleY);

			// The target size is rounded and never drops below 1. Width 1000 at scale 0.25 gives
			// 250, and width 3 at scale 0.1 gives 1 rather than 0.
			int toWidth = Math.max(1, Math.round(image.getWidth() * Math.abs(scaleX)));
			int toHeight = Math.max(1, Math.round(image.getHeight() * Math.abs(scaleY)));

			return scaleTo(image, toWidth, toHeight);
		}

		abstract protected RasterBitmap scaleTo(RasterBitmap image, int toWidth, int toHeight);
	};

	static class AwtAreaAverageSmoother extends AreaAverageSmoother {
		@Override
		protected RasterBitmap scaleTo(RasterBitmap image, int toWidth, int toHeight) {

			// SCALE_SMOOTH asks AWT for a smoothing resample. The result is drawn into a new 32bpp
			// ARGB bitmap through a Graphics2D that is disposed after drawing.
			Image scaledImage = RasterBitmap.toBufferedImage(image).getScaledInstance(toWidth, toHeight,
			    Image.SCALE_SMOOTH);

			RasterBitmap scaledBitmap = new RasterBitmap(toWidth, toHeight, 2498570);
			Graphics2D g = RasterBitmap.toBufferedImage(scaledBitmap).createGraphics();
			g.drawImage(scaledImage, 0, 0, null);
			g.dispose();
			return scaledBitmap;
		}
	}

	static class MsAreaAverageSmoother extends AreaAverageSmoother {
		@Override
		protected RasterBitmap scaleTo(RasterBitmap image, int toWidth, int toHeight) {
			// The target is a four-byte ABGR BufferedImage of the final size; ImageScaler fills it
			// from the source before it is converted back.
			BufferedImage toBi = new BufferedImage(toWidth, toHeight,
					BufferedImage.TYPE_4BYTE_ABGR);
			ImageScaler imageScaler = new ImageScaler();
			imageScaler.scale(RasterBitmap.toBufferedImage(image), toBi);
			return RasterBitmap.fromBufferedImage(toBi);
		}
	}
}
