/*
 * Holds the settings CannyEdgeDetector reads: low and high thresholds used unsigned in its
 * hysteresis step, and the aperture size and sigma passed to the Gaussian blur it runs first.
 */
package com.aspose.python.pdf.internal.imaging.internal.canny;

import com.aspose.python.pdf.internal.filteroptions.ImageFilter;

public class CannyOptions extends ImageFilter {

	/**
	 * Thresholds are signed bytes; values above 127 are passed cast, e.g. (byte) 200, and the
	 * detector reads them back as 200.
	 */
	private byte lowThreshold;
	private byte highThreshold;
	private int apertureSize;
	private double sigma;

	public CannyOptions(byte lowThreshold, byte highThreshold) {
		// Uses aperture size 2 and sigma 1.4, the same values the no-argument constructor pairs
		// with thresholds 20 and 100.
		this(lowThreshold, highThreshold, 2, 1.4);
	}
	
	public CannyOptions(byte lowThreshold, byte highThreshold, double sigma) {
		this(lowThreshold, highThreshold, 2, sigma);
	}
	
	public CannyOptions(byte lowThreshold, byte highThreshold, int aperture_size, double sigma) {
		this.lowThreshold = lowThreshold;
		this.highThreshold = highThreshold;
		apertureSize = aperture_size;
		this.sigma = sigma;
	}
	
	public CannyOptions() {
		this((byte)20, (byte)100, 2, 1.4);
	}

	public final byte getLowThreshold() {
		return lowThreshold;
	}

	public final void setLowThreshold(byte value) {
		lowThreshold = value;
	}

	public final byte getHighThreshold() {
		return highThreshold;
	}

	public final void setHighThreshold(byte value) {
		highThreshold = value;
	}

	public final int getApertureSize() {
		return apertureSize;
	}

	public final void setApertureSize(int value) {
		apertureSize = value;
	}

	public final double getSigma() {
		return sigma;
	}

	public final void setSigma(double value) {
		sigma = value;
	}
}
