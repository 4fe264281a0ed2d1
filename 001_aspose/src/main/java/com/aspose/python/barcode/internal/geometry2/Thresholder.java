/*
 * Turns 1-D arrays of unsigned 8-bit samples into black-and-white arrays, with 0x00 for dark and
 * 0xFF for light, and resamples such arrays to other lengths. binarizeAuto picks one global level
 * and applies it with thresholdGlobal; the level comes from a binned split search for short inputs
 * or from Otsu's method through Thresholder2. The local methods build IntegralImage prefix sums
 * and compare each sample with a windowed mean, scaled by a contrast or deviation factor.
 * removeIsolatedPixels reshapes short runs in an array that is already binarized.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;

import java.util.Arrays;

public class Thresholder
{
    public static byte[] binarizeAuto(byte[] bytes)
    {
        // Inputs shorter than 150 samples use estimateThreshold; longer ones use a full 256-bin
        // histogram.
        return thresholdGlobal(bytes, bytes.length < 150 ? estimateThreshold(bytes) : otsuThreshold(bytes));
    }

    public static byte estimateThreshold(byte[] bytes)
    {
        // c1sum holds the sum of all samples, c2sum only the sum of the dark ones
        float c1sum = 0;
        float c2sum = 0;
        int c2count = 0;
        // Samples below missingFrom start in the dark class. Values 61 to 194 are counted in
        // two-value bins, so similarRegion has 135/2 = 67 slots and value 194 lands in slot 66.
        // Values 195 and up stay in the light class.
        int missingFrom = 61;
        int missingTo = 195;

        int similarRegionSize = missingTo - missingFrom + 1;
        int[] similarRegion = new int[similarRegionSize / 2];

        for(int i = 0; i < bytes.length; i++)
        {
            c1sum += bytes[i] & 0xFF;

            if ((bytes[i] & 0xFF) < missingFrom)
            {
                c2sum += bytes[i] & 0xFF;
                c2count++;
            }
            else if ((bytes[i] & 0xFF) < missingTo)
                similarRegion[((bytes[i] & 0xFF) - missingFrom) / 2]++;
        }

        int length = bytes.length;

        float c2mean = c2count == 0 ? 0 : c2sum / c2count;
        int c1count = length - c2count;
        float c1mean = (c1sum - c2sum) / c1count;
        // Between-class criterion, as in Otsu's method: the squared gap between the class means
        // times both class counts. The starting split is at 60.
        float bestCriterion = (c2mean - c1mean) * (c2mean - c1mean) * c2count * c1count;

        int bestThreshold = missingFrom - 1;

        for(int i = 0; i < similarRegion.length; i++)
        {
            if(similarRegion[i] == 0)
                continue;

            // A whole bin moves into the dark class and the new split is scored. Empty bins are
            // skipped because they cannot change the score, and the loop stops once no light
            // samples remain.
            c2count += similarRegion[i];
            c1count = length - c2count;

            if(c1count == 0)
                break;

            // Each bin's samples are added at the bin's midpoint, so bin 0 (values 61 and 62) adds
            // 61.5 per sample.
            c2sum += (i * 2 + 0.5f + missingFrom) * similarRegion[i];

            c2mean = c2sum / c2count;
            c1mean = (c1sum - c2sum) / c1count;

            float criterion = (c2mean - c1mean) * (c2mean - c1mean) * c2count * c1count;

            if(criterion > bestCriterion)
            {
                bestCriterion = criterion;
                // The threshold is the upper value of the best bin, which thresholdGlobal counts
                // as dark because it compares with <=.
                bestThreshold = i * 2 + 1 + missingFrom;
            }
        }

        return (byte) bestThreshold;
    }

    public static byte otsuThreshold(byte[] bytes)
    {
        final int GRAY_LEVELS = 256;

        int[] histogram = new int[GRAY_LEVELS];

        for (int i = 0; i < bytes.length; i++)
            histogram[bytes[i] & 0xff]++;

        return Thresholder2.otsuThreshold(histogram);
    }

    public static byte[] thresholdGlobal(byte[] bytes, byte threshold)
    {
        byte[] res = new byte[bytes.length];

        for(int i = 0; i < bytes.length; i++)
        {
            res[i] = (byte) 0xFF;

            // A sample equal to the threshold goes dark; the threshold is also read unsigned.
            if((bytes[i] & 0xFF) <= (threshold & 0xFF))
                res[i] = (byte) 0x00;
        }

        return res;
    }

    public static byte[] resampleLinear(byte[] bytes, int resampledLength)
    {
        // An equal length returns a copy, and an empty input yields an all-zero array of the new
        // length.
        if (resampledLength == bytes.length)
            return Arrays.copyOf(bytes, bytes.length);

        if (bytes.length == 0)
            return new byte[resampledLength];

        if (bytes.length == 1)
        {
            byte[] res = new byte[resampledLength];
            byte v = bytes[0];
            for (int i = 0; i < resampledLength; i++)
                res[i] = v;
            return res;
        }

        byte[] resampled = new byte[resampledLength];
        // Input-to-output length ratio: 4 samples resampled to 8 give 0.5, so output 3 falls
        // halfway between inputs 1 and 2.
        float resampleRate = (float) bytes.length / resampledLength;

        for (int i = 0; i < resampledLength; i++)
        {
            float index = resampleRate * i;
            int iFloor = (int) index;
            float w2 = index - iFloor;
            int vLeft = bytes[iFloor] & 0xFF;
            // The last input has no right neighbour, so its own value is used on both sides.
            int vRight = bytes.length - 1 <= iFloor ? bytes[iFloor] & 0xFF : bytes[iFloor + 1] & 0xFF;
            // The interpolated value is truncated, not rounded.
            int v = (int) (vLeft * (1 - w2) + vRight * w2);
            resampled[i] = (byte) v;
        }

        return resampled;
    }

    public static byte[] resampleNearest(byte[] bytes, int resampledLength)
    {
        if (resampledLength == bytes.length)
            return Arrays.copyOf(bytes, bytes.length);

        if (bytes.length == 0)
            return new byte[resampledLength];

        if (bytes.length == 1)
        {
            byte[] res = new byte[resampledLength];
            byte v = bytes[0];
            for (int i = 0; i < resampledLength; i++)
                res[i] = v;
        }

        byte[] resampled = new byte[resampledLength];
        float resampleRate = (float)bytes.length / resampledLength;

        for (int i = 0; i < resampledLength; i++) {
            float index = resampleRate * i;
            // Takes the input at the truncated position, with no interpolation.
            resampled[i] = bytes[(int) index];
        }

        return resampled;
    }

    public static byte[] thresholdLocalContrast(byte[] bytes, int radius, float radiusNormFactor)
    {
        byte[] result = new byte[bytes.length];

        IntegralImage integral = new IntegralImage(bytes);
        float[] means = new float[bytes.length];

        // All window means are computed up front from the prefix sums, so each one costs constant
        // time whatever the radius.
        for (int i = 0; i < bytes.length; i++)
            means[i] = integral.windowMean(i, radius);

        for (int ii = 0; ii < bytes.length; ii++)
        {
            float v = bytes[ii] & 0xFF;

            // Pure black stays 0 and pure white becomes 0xFF, with no reference to the local mean.
            if(v == 0x00)
                continue;

            if(v == 0xFF)
            {
                result[ii] = (byte)0xFF;
                continue;
            }

            // w starts as the sample's offset from the local mean, normalised by 255 - w, then
            // shaped around 1 by radiusNormFactor; with radiusNormFactor 0 the factor is 1, so the
            // threshold is just the rounded mean.
            float w = v - means[ii];
            w /= 255 - w;
            w = MathHelper.abs(1 + radiusNormFactor * (w - 1));
            w = w * means[ii] + 0.5f;
            w = w > 255 ? 255 : w;
            // A sample goes light only when it is strictly above the scaled mean.
            result[ii] = (byte)(w < v ? 0xFF : 0);
        }

        return result;
    }

    public static byte[] thresholdLocalDeviation(byte[] bytes, int radiusPixels, float radius)
    {
        byte[] result = new byte[bytes.length];

        IntegralImage integral = new IntegralImage(bytes);
        float[] means = new float[bytes.length];

        for (int i = 0; i < bytes.length; i++)
            means[i] = integral.windowMean(i, radiusPixels);

        float[] deviations = new float[bytes.length];

        for (int ii = 0; ii < bytes.length; ii++)
        {
            // Absolute difference from the local mean; these values are averaged again over the
            // same window to give a smoothed local deviation.
            float t = (bytes[ii] & 0xFF) - means[ii];

            if (t < 0)
                t = -t;

            deviations[ii] = t;
        }

        float[] smoothedDeviations = new float[bytes.length];

        integral = null;
        integral = new IntegralImage(deviations);

        float localDevMax = 0;

        for (int i = 0; i < bytes.length; i++)
        {
            float dev = integral.windowMean(i, radiusPixels);
            smoothedDeviations[i] = dev;
            if (localDevMax < dev)
                localDevMax = dev;
        }

        // clamp the largest local deviation to [30, 128]
        float maxDeviation = localDevMax;

        if (128 < maxDeviation)
            maxDeviation = 128;

        if (maxDeviation < 30)
            maxDeviation = 30;

        for (int ii = 0; ii < bytes.length; ii++)
        {
            float threshold = means[ii];
            // diff is 1 where the smoothed deviation equals the clamped maximum, leaving the
            // threshold at the mean. Flatter areas give a diff below 1, so a radius between 0 and
            // 1 scales the mean down there.
            float diff = smoothedDeviations[ii] / maxDeviation;
            threshold = threshold * MathHelper.abs(1 + radius * (diff - 1));

            result[ii] = (byte)0xFF;

            if ((bytes[ii] & 0xFF) <= threshold)
                result[ii] = 0x00;
        }

        return result;
    }

    public static byte[] thresholdLocalMean(byte[] bytes, int radius, float multiplier)
    {
        byte[] result = new byte[bytes.length];

        IntegralImage integral = new IntegralImage(bytes);
        float threshold = 0;

        for (int i = 0; i < bytes.length; i++)
        {
            // The threshold is the windowed mean times multiplier, and samples at or below it go
            // dark.
            threshold = integral.windowMean(i, radius) * multiplier;
            result[i] = (byte)0xFF;

            if ((bytes[i] & 0xFF) <= threshold)
                result[i] = 0x00;
        }

        return result;
    }
    
    public static byte[] thresholdByMean(byte[] bytes, float multiplier)
    {
        byte[] result = new byte[bytes.length];
        double threshold = 0.0;
        for (int i = 0; i < bytes.length; i++)
            threshold += (bytes[i] & 0xFF);
        // The threshold is the global mean scaled by multiplier; an empty array skips both loops
        // and returns an empty result.
        threshold = threshold * multiplier / bytes.length;

        for (int i = 0; i < bytes.length; i++)
        {
            result[i] = (byte)0xFF;

            if (((float)(bytes[i] & 0xFF)) <= threshold)
                result[i] = 0x00;
        }

        return result;
    }

    public static byte[] removeIsolatedPixels(byte[] bytes, boolean treatAsDark)
    {
        byte[] resample = Arrays.copyOf(bytes, bytes.length);

        // Arrays of length 0, 1 or 2 are returned as an unchanged copy.
        if(resample.length <= 2)
            return resample;

        if(treatAsDark)
        {
            // With treatAsDark, a dark first sample followed by a light one becomes light.
            if((bytes[0] & 0xFF) == 0 && (bytes[1] & 0xFF) != 0)
                resample[0] = (byte)0xFF;

            // Every decision reads the original bytes, so a change never feeds into the next one,
            // and the last sample is never changed. A dark sample turns light when it ends a dark
            // run (dark before, light after). It also turns light when it starts a run (light
            // before, dark after) and the sample two ahead is dark too, or when it is second to
            // last. A dark sample whose two neighbours match is kept.
            for(int i = 1; i < bytes.length - 1; i++)
                if((bytes[i] & 0xFF) == 0 && (!(i < bytes.length - 2) || (bytes[i + 1] & 0xFF) != 0 || (bytes[i + 2] & 0xFF) == 0))
                    if(((bytes[i - 1] & 0xFF) == 0) ^ ((bytes[i + 1] & 0xFF) == 0))
                        resample[i] = (byte)0xFF;
        }
        else
        {
            // Mirrors the dark branch with the roles swapped: a light first sample followed by a
            // dark one becomes dark.
            if((bytes[0] & 0xFF) != 0 && (bytes[1] & 0xFF) == 0)
                resample[0] = 0x00;

            // Applies the same neighbour rule as the dark branch to light samples, turning them
            // dark.
            for(int i = 1; i < resample.length - 1; i++)
                if((bytes[i] & 0xFF) != 0 && (!(i < bytes.length - 2) || (bytes[i + 1] & 0xFF) == 0 || (bytes[i + 2] & 0xFF) != 0))
                    if(((bytes[i - 1] & 0xFF) != 0) ^ ((bytes[i + 1] & 0xFF) != 0))
                        resample[i] = 0x00;
        }

        return resample;
    }
}
