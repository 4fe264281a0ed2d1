package com.aspose.python.pdf.internal.imaging.internal.gradient2;

import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientShape;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;

import java.util.List;

/**
 * Base class for colour mappers that use pre-built colour ramps.
 * Provides methods for sampling ramps using normalised offsets and
 * blending between two colours.
 */
public abstract class AbstractRampMapper<T extends GradientShape> extends AbstractColorMapper<T> {
    protected AbstractRampMapper(OutlineBrush source) {
        super(source);
    }

    /**
     * Samples the colour ramp of the stop segment that contains the given
     * fractional position.
     */
    protected ArgbColor sampleRampByStops(double fractionOriginal, List<ArgbColor[]> ramps, float[] stops) {
        double fraction = Math.max(0, Math.min(1, fractionOriginal));

        // ramp moves in step with i, so ramps must hold one entry per adjacent stop pair, the last
        // ramp matching the last pair.
        int ramp = ramps.size() - 1;
        for (int i = stops.length - 1; i > 0; i--, ramp--) {
            float start = stops[i - 1];
            float end = stops[i];
            // Swapping lets descending stops match; the ramp itself is still sampled from its own
            // start.
            if (start > end) {
                float t = start;
                start = end;
                end = t;
            }

            if (start <= fraction && fraction <= end) {
                // For a zero-width segment this is 0 / 0, a NaN that sampleRamp resolves to index
                // 0.
                double normalizedFraction = normalizeOffset(fraction, start, end);
                return sampleRamp(ramps.get(ramp), normalizedFraction);
            }
        }

        // Reached when no segment covers the fraction, e.g. stops that do not span 0..1.
        return ArgbColor.fromPackedArgb(0);
    }

    /**
     * Samples the gradient stop colours at the given fractional position,
     * summing the weighted contributions of the two colours of the
     * matching segment.
     */
    protected ArgbColor sampleColorsByStops(double fractionOriginal, ArgbColor[] colors, float[] stops) {
        double fraction = Math.max(0, Math.min(1, fractionOriginal));

        for (int i = stops.length - 1; i > 0; i--) {
            ArgbColor firstColor = colors[i - 1];
            ArgbColor secondColor = colors[i];
            float start = stops[i - 1];
            float end = stops[i];

            // Colours are swapped with the positions so firstColor stays tied to the lower stop.
            if (start > end) {
                ArgbColor tempColor = firstColor;
                firstColor = secondColor;
                secondColor = tempColor;
                float tempStart = start;
                start = end;
                end = tempStart;
            }

            if (start <= fraction && fraction <= end) {
                // With t = normalised offset, second gets weight t and first gets 1 - t; t = 0.25
                // gives 75% first plus 25% second. Truncation in each scale can lose one unit per
                // channel.
                ArgbColor firstContribution = blendTowards(fraction, secondColor, start, end);
                ArgbColor secondContribution = blendInverse(fraction, firstColor, start, end);

                int alphaSum = (firstContribution.getAlpha() & 0xFF) + (secondContribution.getAlpha() & 0xFF);
                // createColor pins each summed channel to 255.
                int a = alphaSum;
                int r = (firstContribution.getRed() & 0xFF) + (secondContribution.getRed() & 0xFF);
                int g = (firstContribution.getGreen() & 0xFF) + (secondContribution.getGreen() & 0xFF);
                int b = (firstContribution.getBlue() & 0xFF) + (secondContribution.getBlue() & 0xFF);

                return createColor(a, r, g, b);
            }
        }

        return ArgbColor.fromPackedArgb(0);
    }

    /**
     * Scales a colour by the fractional position within the segment.
     */
    protected ArgbColor blendTowards(double fraction, ArgbColor color, double start, double end) {
        double weight = normalizeOffset(fraction, start, end);
        return scaleColor(color, weight);
    }

    /**
     * Scales a colour by the inverse normalised weight.
     */
    protected ArgbColor blendInverse(double fraction, ArgbColor color, double start, double end) {
        double weight = 1 - normalizeOffset(fraction, start, end);
        return scaleColor(color, weight);
    }

    /**
     * Normalises a fractional position to the range 0 to 1 within a segment
     * defined by start and end positions.
     */
    protected double normalizeOffset(double fraction, double start, double end) {
        // No guard for start equal to end, which divides by zero.
        return (fraction - start) / (end - start);
    }
}
