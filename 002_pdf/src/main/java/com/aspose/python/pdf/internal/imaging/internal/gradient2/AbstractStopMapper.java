package com.aspose.python.pdf.internal.imaging.internal.gradient2;

import com.aspose.python.pdf.internal.imaging.internal.blending.ColorMixer;
import com.aspose.python.pdf.internal.imaging.internal.blending.ColorRamp;
import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientTriangle;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for mappers that use the brush's blend factors and positions.
 * Provides helpers for interpolating between stops and building colour
 * ramps from those factors.
 */
public abstract class AbstractStopMapper<T extends GradientShape> extends AbstractColorMapper<T> {
    /**
     * Parallel arrays from the brush's blend: factor i applies at position i. Both are read once
     * at construction.
     */
    protected float[] alphas;
    protected float[] stops;

    protected AbstractStopMapper(OutlineBrush source) {
        super(source);

        this.alphas = source.getBlend().getFactors();
        this.stops = source.getBlend().getPositions();
    }

    /**
     * Scales a colour by the factor interpolated between two stop points.
     */
    protected ArgbColor interpolateStopColor(double fraction, ArgbColor source, double start, double end, double alphaStart, double alphaEnd) {
        double position = interpolateStop(fraction, start, end, alphaStart, alphaEnd);
        return scaleColor(source, position);
    }

    /**
     * Scales a colour by one minus the factor interpolated between two
     * stop points.
     */
    protected ArgbColor interpolateInverseStopColor(double fraction, ArgbColor source, double start, double end, double alphaStart, double alphaEnd) {
        double position = 1 - interpolateStop(fraction, start, end, alphaStart, alphaEnd);
        return scaleColor(source, position);
    }

    /**
     * Computes the linear interpolated value between two factor values
     * for a given fractional position within a segment.
     */
    protected double interpolateStop(double fraction, double start, double end, double alphaStart, double alphaEnd) {
        double position;
        // Both branches give the same line: alphaStart at fraction == start and alphaEnd at
        // fraction == end. Stops 0 and 1 with factors 0.2 and 0.6 give 0.4 at fraction 0.5. start
        // equal to end divides by zero.
        if (alphaStart <= alphaEnd) {
            position = alphaStart + ((fraction - start) / (end - start)) * (alphaEnd - alphaStart);
        } else {
            position = alphaEnd + (1 - (fraction - start) / (end - start)) * (alphaStart - alphaEnd);
        }
        return position;
    }

    /**
     * Builds one colour ramp per segment of the blend. Each ramp runs
     * between mixes of the brush's base colour and its first end colour,
     * weighted by the factors at the segment's ends.
     */
    protected List<ArgbColor[]> buildRamps() {
        // Samples per whole unit of stop span, so each ramp's length tracks its segment's width.
        int sampleCount = 256;
        ArgbColor startColor = source.getBaseColor();
        // Throws if the brush has no end colours.
        ArgbColor endColor = source.getEndColors()[0];

        // One stop gives an empty list; an empty stops array gives capacity -1, which ArrayList
        // rejects.
        List<ArgbColor[]> ramps = new ArrayList<>(stops.length - 1);
        for (int i = 0; i < stops.length - 1; i++) {
            float start = stops[i];
            float end = stops[i + 1];
            float alphaStart = alphas[i];
            float alphaEnd = alphas[i + 1];

            // Each ramp end mixes the base and first end colours with weights that sum to 1.
            ArgbColor colorStart = ColorMixer.mix(startColor, endColor, alphaStart, 1 - alphaStart);
            ArgbColor colorEnd = ColorMixer.mix(startColor, endColor, alphaEnd, 1 - alphaEnd);

            // A span of 0.25 gives 64 samples and 0.1 gives ceil(25.6) = 26; a zero-width span
            // gives an empty ramp.
            int sampleSize = (int) Math.ceil(Math.abs(end - start) * sampleCount);
            ArgbColor[] ramp = new ColorRamp(sampleSize).build(colorStart, colorEnd);
            ramps.add(ramp);
        }
        return ramps;
    }

    /**
     * Samples the gradient stops to find the colour at the given fraction.
     * Walks the segments from the last stop to the first and returns the
     * sampled colour from the matching segment.
     */
    protected ArgbColor sampleStops(List<ArgbColor[]> ramps, GradientTriangle geometry, double fraction) {
        double position = Math.max(0, Math.min(1, fraction));
        // Walks from the last segment down, so a position on a shared stop uses the later segment.
        // Both ascending and descending segments match; anything outside every segment gives the
        // all-zero colour.
        for (int stop = stops.length - 1; stop > 0; stop--) {
            float stopStart = stops[stop - 1];
            float stopEnd = stops[stop];
            if (stopStart <= position && position <= stopEnd) {
                // Stops 0.2 and 0.6 at position 0.5 give (0.5 - 0.2) / 0.4 = 0.75 along that ramp.
                return sampleRamp(ramps.get(stop - 1), (position - stopStart) / (stopEnd - stopStart));
            } else if (stopEnd <= position && position <= stopStart) {
                return sampleRamp(ramps.get(stop - 1), (stopStart - position) / (stopStart - stopEnd));
            }
        }
        return ArgbColor.fromPackedArgb(0);
    }
}
