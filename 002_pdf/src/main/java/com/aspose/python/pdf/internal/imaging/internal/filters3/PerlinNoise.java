/*
 * Produces smooth pseudo-random values by summing octaves of lattice noise. Each octave hashes the
 * integer lattice points around the sample, blends them with cosine interpolation, then doubles
 * the frequency and multiplies the amplitude by persistence. The only state is these four
 * parameters, so the same input always gives the same output.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters3;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

/**
 * Perlin Noise class
 */
public class PerlinNoise
{
	private double baseFrequency = 0.0625;
	private double amplitude = 1.0;
	private double persistence = 0.65;
	private int octaves = 4;

	public PerlinNoise()
	{
	}

	/**
	 * Stores octaves as given, without the minimum of 1 that setOctaves applies; 0 or less makes
	 * both sample methods return 0.
	 */
	public PerlinNoise(double frequency, double amplitude, double persistence, int octaves)
	{
		baseFrequency = frequency;
		this.amplitude = amplitude;
		this.persistence = persistence;
		this.octaves = octaves;
	}

	public double getBaseFrequency()
	{
		return baseFrequency;
	}

	public void setBaseFrequency(double baseFrequency)
	{
		this.baseFrequency = baseFrequency;
	}

	public double getAmplitude()
	{
		return amplitude;
	}

	public void setAmplitude(double amplitude)
	{
		this.amplitude = amplitude;
	}

	public double getPersistence()
	{
		return persistence;
	}

	public void setPersistence(double persistence)
	{
		this.persistence = persistence;
	}

	public int getOctaves()
	{
		return octaves;
	}

	public void setOctaves(int octaves)
	{
		this.octaves = MathUtils.max(1, octaves);
	}

	public double sample1D(double x)
	{
		double freq = baseFrequency;
		double amp = amplitude;
		double noiseValue = 0;

		// With the defaults the four octaves use frequencies 0.0625, 0.125, 0.25, 0.5 and
		// amplitudes 1, 0.65, 0.4225, 0.274625.
		for (int i = 0; i < octaves; ++i)
		{
			noiseValue += valueNoise1D(x * freq) * amp;
			freq *= 2.0;
			amp *= persistence;
		}

		return noiseValue;
	}

	public double sample2D(double x, double y)
	{
		double freq = baseFrequency;
		double amp = amplitude;
		double noiseValue = 0;

		for (int i = 0; i < octaves; ++i)
		{
			noiseValue += valueNoise2D(x * freq, y * freq) * amp;
			freq *= 2.0;
			amp *= persistence;
		}

		return noiseValue;
	}

	public double hashValue(int n)
	{
		n = (n << 13) ^ n;
		int nn = (n * (n * n * 15731 + 789221) + 1376312589) & 0x7fffffff;
		// The masked hash lies in 0..2^31-1 and 1073741824 is 2^30, so the result falls in roughly
		// -1..1; a hash of 0 gives 1.0.
		return 1.0 - nn / 1073741824.0;
	}

	public double latticeValue(int ix, int iy)
	{
		// Folds both coordinates into one integer before hashing, so (ix, iy) and (ix + 57, iy -
		// 1) give the same value.
		int n = ix + iy * 57;
		n = (n << 13) ^ n;
		int nn = (n * (n * n * 15731 + 789221) + 1376312589) & 0x7fffffff;
		return 1.0 - nn / 1073741824.0;
	}

	public double valueNoise1D(double x)
	{
		// The cast truncates toward zero, so for x = -0.5 ix is 0 and fracX is -0.5.
		int ix = (int) x;
		double fracX = x - ix;
		double v1 = hashValue(ix);
		double v2 = hashValue(ix + 1);
		return interpolate(v1, v2, fracX);
	}

	public double interpolate(double x, double y, double v)
	{
		// Cosine easing: v 0 returns x, v 1 returns y, and v 0.5 gives their average.
		double f = (1 - MathUtils.cos(v * Math.PI)) * 0.5;
		return x * (1 - f) + y * f;
	}

	public double valueNoise2D(double x, double y)
	{
		int ix = (int) x;
		int iy = (int) y;
		double fracX = x - ix;
		double fracY = y - iy;
		double v1 = latticeValue(ix, iy);
		double v2 = latticeValue(ix + 1, iy);
		double v3 = latticeValue(ix, iy + 1);
		double v4 = latticeValue(ix + 1, iy + 1);
		double i1 = interpolate(v1, v2, fracX);
		double i2 = interpolate(v3, v4, fracX);
		return interpolate(i1, i2, fracY);
	}
}
