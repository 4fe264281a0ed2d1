/*
 * Stores three parallel arrays per color component number: primary int samples, secondary int
 * samples and double coefficients. They sit in three dictionaries that add fills together. Each
 * getter checks the component number against its own dictionary's count, then returns the primary
 * array, narrows it to bytes, or reduces secondary samples or coefficients to a sum through
 * QuantizationMath. The static psnr turns a peak sample value and a set of error terms into a peak
 * signal-to-noise ratio.
 */
package com.aspose.python.pdf.internal.imaging.internal.quantization;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.quantizationutils.QuantizationMath;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ObjectCloner;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingException;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class ComponentSamples {
    /**
     * Keys are expected to run from 0 to count - 1, because every range check compares the
     * component number against the dictionary's count.
     */
    private final DictionaryObject<int[]> primarySamples;
    private final DictionaryObject<int[]> secondarySamples;
    private final DictionaryObject<double[]> coefficients;

    public ComponentSamples() {
        this.primarySamples = new DictionaryObject<int[]>();
        this.secondarySamples = new DictionaryObject<int[]>();
        this.coefficients = new DictionaryObject<double[]>();
    }

    private ComponentSamples(DictionaryObject<int[]> primarySamples, DictionaryObject<int[]> secondarySamples, DictionaryObject<double[]> coefficients) {
        // of stores the passed dictionaries themselves, so changes made later through the caller's
        // references are seen here.
        this.primarySamples = primarySamples;
        this.secondarySamples = secondarySamples;
        this.coefficients = coefficients;
    }

    public int count() {
        // Counts primary entries only. The other two maps stay in step with it only when they are
        // filled through add.
        return this.primarySamples.getCount();
    }

    public static ComponentSamples of(DictionaryObject<int[]> primarySamples, DictionaryObject<int[]> secondarySamples, DictionaryObject<double[]> coefficients) {
        return new ComponentSamples(primarySamples, secondarySamples, coefficients);
    }

    public ComponentSamples copy() {
        // Relies on ObjectCloner.deepCopy for the copy and casts its result back.
        return (ComponentSamples) ObjectCloner.deepCopy(this);
    }

    public static double psnr(double[] sumCoefficients, int maximumSampleCoefficient) {
        // The result is 20·log10(max) − 10·log10(total), where total is the sum of
        // sumCoefficients. For example, max 100 with terms summing to 10 gives 40 − 10 = 30. A
        // zero or negative max or total throws ImagingException, since the logarithm would be
        // undefined.
        if (maximumSampleCoefficient <= 0) {
            throw new ImagingException("Maximum sample coefficient should be positive");
        }

        double sumTotalError = QuantizationMath.sumDoubles(sumCoefficients);
        if (sumTotalError <= 0) {
            throw new ImagingException("Total error should be positive to calculate PSNR");
        }

        return (20.0 * MathUtils.log10(maximumSampleCoefficient)) - (10.0 * MathUtils.log10(sumTotalError));
    }

    public double getScaledCoefficient(int colorComponentNumber, int bppScaleCoefficient) {
        if (bppScaleCoefficient <= 0) {
            throw new ImagingException("BPP scale coefficient should be positive");
        }

        if (colorComponentNumber < 0 || colorComponentNumber >= this.secondarySamples.getCount()) {
            throw new ImagingException("Color component number is out of range");
        }

        // The cast comes before the division, so the fraction is kept: secondary samples summing
        // to 301 with scale 4 give 75.25, not 75.
        return (double) QuantizationMath.sumInts(this.secondarySamples.get(colorComponentNumber)) / bppScaleCoefficient;
    }

    public double getCoefficient(int colorComponentNumber) {
        if (colorComponentNumber < 0 || colorComponentNumber >= this.coefficients.getCount()) {
            throw new ImagingException("Color component number is out of range");
        }

        return QuantizationMath.sumDoubles(this.coefficients.get(colorComponentNumber));
    }

    public int[] getSamples(int colorComponentNumber) {
        if (colorComponentNumber < 0 || colorComponentNumber >= this.primarySamples.getCount()) {
            throw new ImagingException("Color component number is out of range");
        }

        // Returns the stored array itself, so writes to it change this object.
        return this.primarySamples.get(colorComponentNumber);
    }

    public byte[] getSamplesAsBytes(byte colorComponentNumber) {
        // Masking reads the byte as 0..255, so no negative check is needed; a byte of -56 becomes
        // component 200.
        int colorComponent = colorComponentNumber & 0xFF;
        if (colorComponent >= this.primarySamples.getCount()) {
            throw new ImagingException("Color component number is out of range");
        }

        int[] componentSamples = this.primarySamples.get(colorComponent);

        byte[] result = new byte[componentSamples.length];
        for (int i = 0; i < result.length; i++) {
            // Keeps only the low 8 bits of each sample; 300 becomes 44 and 256 becomes 0.
            result[i] = (byte) componentSamples[i];
        }

        return result;
    }

    public void add(int colorComponentNumber, int[] primarySamples, int[] secondarySamples, double[] coefficients) {
        // Replaces any arrays already stored under this number in all three maps at once, which
        // keeps them in step.
        this.primarySamples.put(colorComponentNumber, primarySamples);
        this.secondarySamples.put(colorComponentNumber, secondarySamples);
        this.coefficients.put(colorComponentNumber, coefficients);
    }
}
