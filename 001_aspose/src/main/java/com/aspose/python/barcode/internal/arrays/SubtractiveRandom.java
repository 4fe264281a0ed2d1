/*
 * Pseudo-random generator that keeps a 56-slot table of ints and produces each value by
 * subtracting two table entries, wrapping negatives by adding MBIG. The integer, byte and double
 * outputs all draw from that same step, so every call advances the shared state.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

@com.aspose.python.barcode.internal.arrays.Immutable
public class SubtractiveRandom {
	
	private int inext;
	private int inextp;
	private static final int MBIG = Integer.MAX_VALUE;;
	private static final int MSEED = 161803398;
	private static final int MZ = 0;
	private final int[] seedArray = new int[56];
	
	/**
	 * The seed comes from the low 32 bits of the current time in milliseconds.
	 */
	public SubtractiveRandom() {
		this((int)System.currentTimeMillis());
	}
	
	public SubtractiveRandom(int seed) {
		int mj, mk;

		mj = MSEED - Math.abs(seed);
		seedArray[55] = mj;
		mk = 1;
		for (int i = 1; i < 55; i++) {
			int ii2 = (21 * i) % 55;
			seedArray[ii2] = mk;
			mk = mj - mk;
			if (mk < 0) mk += MBIG;
			mj = seedArray[ii2];
		}
		// Four mixing passes over slots 1..55 spread the seed through the table before the first
		// value is drawn.
		for (int j = 1; j < 5; j++) {
			for (int i = 1; i < 56; i++) {
				seedArray[i] -= seedArray[1 + (i + 30) % 55];
				if (seedArray[i] < MZ) seedArray[i] += MBIG;
			}
		}
		inext = 0;
		inextp = 21;
		seed = 1;
	}
	
	private double nextDoubleSigned() {
		int rndInt = nextSeedValue();
		int rndSign = nextSeedValue();
		if (rndSign % 2 == 0) rndInt = -rndInt;
		return (rndInt + 2147483646.0d) / 4294967293.0d;
	}
	
	private int nextSeedValue() {
		int locInext = inext;
		int locInextp = inextp;
		
		// The two cursors walk slots 1..55, wrapping from 55 back to 1, and stay 21 slots apart.
		if (++locInext >= 56) locInext = 1;
		if (++locInextp >= 56) locInextp = 1;
		int retVal = seedArray[locInext] - seedArray[locInextp];
		if (retVal < MZ) retVal += MBIG;
		seedArray[locInext] = retVal;
		inext = locInext;
		inextp = locInextp;
		return retVal;
	}
	
	public int nextInt() {
		return nextSeedValue();
	}
	
	public int nextInt(int maxValue) {
		if (maxValue < 0) {
			throw new ArgumentOutOfRangeException("maxValue", "Max value is less than min value.");
		}
		return (int)(sampleDouble() * maxValue);
	}

	public int nextInt(int minValue, int maxValue) {
		if (minValue > maxValue) {
			throw new ArgumentOutOfRangeException("minValue", "Min value is greater than max value.");
		}
		long range = (long) maxValue - minValue;
		// Ranges up to MBIG use sampleDouble. Wider ones, such as the full int range, use
		// nextDoubleSigned, which draws two values and uses the parity of the second to pick the
		// sign of the first.
		return range <= MBIG
				? (int)(sampleDouble() * range) + minValue
				: (int)(long)(nextDoubleSigned() * range) + minValue;
	}
	
	public void nextBytes(byte[] buffer) {
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		}
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = (byte)(nextSeedValue() % 256);
		}
	}

	public double nextDouble() {
		return sampleDouble();
	}
	
	protected double sampleDouble() {
		return nextSeedValue() * 4.656612875245797e-10;
	}
}
