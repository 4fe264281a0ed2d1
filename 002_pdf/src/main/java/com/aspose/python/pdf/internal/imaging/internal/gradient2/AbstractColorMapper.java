package com.aspose.python.pdf.internal.imaging.internal.gradient2;

import com.aspose.python.pdf.internal.imaging.internal.blending.ColorRamp;
import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientShape;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for colour mappers. Provides shared utilities for ramp
 * construction, per-channel blending, and colour scaling.
 */
public abstract class AbstractColorMapper<T extends GradientShape> implements ColorMapping<T> {
    /**
     * Every ramp from interpolateSegment has this many entries, so sampleRamp resolves a fraction
     * in steps of 1/255.
     */
    private static final int SAMPLE_COUNT = 256;

    protected OutlineBrush source;

    protected AbstractColorMapper(OutlineBrush source) {
        this.source = source;
    }

    /**
     * Builds colour ramp segments from the given colours. Each segment
     * contains a linearly interpolated array of colours between adjacent
     * entries.
     */
    protected List<ArgbColor[]> buildSegments(ArgbColor[] colors) {
        List<ArgbColor[]> segments = new ArrayList<>();

        // n colours give n - 1 segments, segment i running from colors[i] to colors[i + 1]; fewer
        // than two colours give an empty list.
        for (int i = 0; i < colors.length - 1; i++) {
            segments.add(interpolateSegment(colors[i], colors[i + 1]));
        }

        return segments;
    }

    /**
     * Creates a linearly interpolated ramp of {@value SAMPLE_COUNT} samples
     * between the start and end colours.
     */
    protected ArgbColor[] interpolateSegment(ArgbColor start, ArgbColor end) {
        return new ColorRamp(SAMPLE_COUNT).build(start, end);
    }

    /**
     * Maps a normalised position to the corresponding entry in a colour ramp.
     *
     * @param colors ramp array
     * @param fraction normalised position (0 to 1)
     * @return colour at the nearest index
     */
    protected ArgbColor sampleRamp(ArgbColor[] colors, double fraction) {
        // Out-of-range fractions are pinned to the ramp's ends; an empty ramp still throws on the
        // index below.
        double clamped = Math.max(0.0, Math.min(1.0, fraction));
        // Rounds to the nearest entry: with 256 entries, 0.5 gives 127.5, which rounds to index
        // 128.
        int index = (int) Math.round(clamped * (colors.length - 1));
        return colors[index];
    }

    /**
     * Linearly blends two colour channels using the specified weight.
     */
    protected int blendChannel(int first, int second, double weight) {
        // The weight is the share of first, so 1 returns first and 0 returns second; values
        // outside 0..1 are pinned.
        double w = weight;
        if (w < 0) {
            w = 0;
        }
        if (w > 1) {
            w = 1;
        }

        // Only the low eight bits of each input take part.
        int a = first & 0xFF;
        int b = second & 0xFF;
        return clampChannel((int) (a * w + b * (1.0 - w)));
    }

    /**
     * Scales all four channels of a colour, alpha included, by the given
     * factor.
     */
    protected ArgbColor scaleColor(ArgbColor color, double factor) {
        return ArgbColor.fromArgb(scaleChannel(color.getAlpha(), factor),
                scaleChannel(color.getRed(), factor),
                scaleChannel(color.getGreen(), factor),
                scaleChannel(color.getBlue(), factor));
    }

    /**
     * Scales a single colour channel by the given factor.
     */
    protected int scaleChannel(int channel, double factor) {
        // Truncates toward zero: 200 * 0.5 gives 100 and 255 * 0.999 gives 254; factors above 1 or
        // below 0 are pinned by clampChannel.
        return clampChannel((int) ((channel & 0xFF) * factor));
    }

    /**
     * Clamps a channel value to the valid 0 to 255 range.
     */
    protected int clampChannel(int channel) {
        return Math.min(255, Math.max(0, channel));
    }

    /**
     * Constructs a colour from individual channel values, clamping each
     * to the valid 0 to 255 range.
     */
    protected ArgbColor createColor(int alpha, int red, int green, int blue) {
        return ArgbColor.fromArgb(
                clampChannel(alpha),
                clampChannel(red),
                clampChannel(green),
                clampChannel(blue));
    }
}
