/*
 * Builds one step of a colour transform chain from an ICC profile and a direction. create chooses
 * between four step kinds in a fixed order: a lookup table for the intent (or the table of intent
 * 0), a numerically inverted forward table when a table-only profile is run backwards, a gray tone
 * curve, and finally an RGB matrix with tone curves. Callers pass each pixel to transform as a
 * float array that is overwritten in place. prepare builds the inverse tables only once, and every
 * backward transform calls it itself, so calling prepare first only moves that cost before the
 * first pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.colortransforms;

import com.aspose.python.pdf.internal.icc.CurveTag;
import com.aspose.python.pdf.internal.icc.IccProfile;
import com.aspose.python.pdf.internal.icc.LutTag;
import com.aspose.python.pdf.internal.icc.ProfileHeader;
import com.aspose.python.pdf.internal.icc.TagData;
import com.aspose.python.pdf.internal.icc.XyzTag;
import com.aspose.python.pdf.internal.imageexceptions.InvalidProfileException;

/**
 * One step of a colour transform chain: an ICC profile run from its device space to its profile
 * connection space (forward) or back. Values are 0..1: XYZ in the u1Fixed15 scale (1.0 at
 * 65535/32768), Lab as L/100 and (a+128)/255, (b+128)/255, or in the legacy 16-bit Lab scale for
 * 16-bit lookup tables (isLinearized). A profile with a lookup table for the rendering intent
 * ('A2Bn' forward, 'B2An' back; the perceptual one when the intent has none) uses it; otherwise
 * its matrix and tone curves (RGB) or gray tone curve; a profile with only the forward table is
 * run back by inverting that table numerically. Black point compensation is not applied.
 */
public abstract class ProfileTransform {
    /**
     * Header PCS value that GrayTransform compares against to take its Lab branch; any other PCS
     * value is handled as XYZ.
     */
    private static final long LAB = 1281450528L;
    /**
     * D50 white in XYZ; gray luminance is scaled by it, so Y = 1 gives X = 0.9642, stored as
     * 0.9642 * 32768 / 65535, about 0.4821.
     */
    private static final float[] D50 = {0.9642F, 1.0F, 0.8249F};

    /**
     * Header signatures: forward runs from the device colour space to the PCS, and backward swaps
     * the two.
     */
    private final long inputSpace;
    private final long outputSpace;

    protected ProfileTransform(long inputSpace, long outputSpace) {
        this.inputSpace = inputSpace;
        this.outputSpace = outputSpace;
    }

    public static ProfileTransform create(IccProfile profile, boolean forward, int renderingIntent,
                                          boolean blackPointCompensation, boolean matrixOnly) {
        ProfileHeader header = profile.getHeader();
        long input = forward ? header.getColorSpace() : header.getPcs();
        long output = forward ? header.getPcs() : header.getColorSpace();
        LutTag lut = null;
        // The table is skipped only when matrixOnly is set and the matrix tags are all present;
        // matrixOnly on a profile without a matrix still uses a table.
        if (!matrixOnly || !hasMatrix(profile)) {
            // ICC tables exist for intents 0 to 2, so intent 3 reads the tables of intent 1; the
            // clamp sends other values to 0 or 2, for example intent 3 backward gives "B2A1".
            int intent = renderingIntent == 3 ? 1 : renderingIntent;
            String prefix = forward ? "A2B" : "B2A";
            lut = lutTag(profile, signature(prefix + (char) ('0' + Math.max(0, Math.min(intent, 2)))));
            // Falls back to the table of intent 0 when the table for the requested intent is
            // absent or of another tag type.
            if (lut == null) {
                lut = lutTag(profile, signature(prefix + '0'));
            }
        }
        if (lut != null) {
            return new LutTransform(input, output, lut);
        }
        // Reached only when no table fits the direction; a gray profile that has only an A2B0
        // table is inverted here before the gray check is reached.
        if (!forward && !hasMatrix(profile) && lutTag(profile, signature("A2B0")) != null) {
            // Only the device-to-PCS table stands (the default CMYK profile): run it backwards.
            return new InverseLutTransform(input, output, lutTag(profile, signature("A2B0")));
        }
        // Gray profiles need a kTRC curve; without one the profile cannot be run and
        // InvalidProfileException is thrown.
        if (header.getColorSpace() == signature("GRAY")) {
            CurveTag curve = curveTag(profile, signature("kTRC"));
            if (curve == null) {
                throw new InvalidProfileException();
            }
            return new GrayTransform(input, output, forward, curve, header.getPcs());
        }
        // Only the matrix path is left, so a profile without all six matrix and curve tags is
        // rejected.
        if (!hasMatrix(profile)) {
            throw new InvalidProfileException();
        }
        // These casts cannot fail because hasMatrix has checked the tag types. The colorant XYZ
        // values become the matrix columns, so row r multiplies linear R, G and B into XYZ
        // component r.
        float[] r = ((XyzTag) profile.getTag(signature("rXYZ"))).getXyz();
        float[] g = ((XyzTag) profile.getTag(signature("gXYZ"))).getXyz();
        float[] b = ((XyzTag) profile.getTag(signature("bXYZ"))).getXyz();
        CurveTag[] curves = {curveTag(profile, signature("rTRC")), curveTag(profile, signature("gTRC")),
                curveTag(profile, signature("bTRC"))};
        return new MatrixTransform(input, output, forward, new float[]{
                r[0], g[0], b[0],
                r[1], g[1], b[1],
                r[2], g[2], b[2]}, curves);
    }

    /**
     * Work done once before the first pixel (inverse tables).
     */
    public void prepare() {
    }

    /**
     * Converts the pixel in place: its first values are this step's input channels, afterwards its
     * output channels.
     */
    public abstract void transform(float[] pixel);

    public long getInputSpace() {
        return inputSpace;
    }

    public long getOutputSpace() {
        return outputSpace;
    }

    /**
     * Whether the step reads and writes Lab in the legacy 16-bit scale.
     */
    public boolean isLinearized() {
        return false;
    }

    /**
     * True only when all three colorant tags are XYZ tags and all three tone tags are curves.
     */
    private static boolean hasMatrix(IccProfile profile) {
        return profile.getTag(signature("rXYZ")) instanceof XyzTag && profile.getTag(signature("gXYZ")) instanceof XyzTag
                && profile.getTag(signature("bXYZ")) instanceof XyzTag && curveTag(profile, signature("rTRC")) != null
                && curveTag(profile, signature("gTRC")) != null && curveTag(profile, signature("bTRC")) != null;
    }

    private static LutTag lutTag(IccProfile profile, int signature) {
        TagData data = profile.getTag(signature);
        return data instanceof LutTag ? (LutTag) data : null;
    }

    private static CurveTag curveTag(IccProfile profile, int signature) {
        TagData data = profile.getTag(signature);
        return data instanceof CurveTag ? (CurveTag) data : null;
    }

    /**
     * Packs four characters into an int with the first in the top byte, the big-endian layout of
     * ICC tag and colour-space signatures.
     */
    private static int signature(String text) {
        return (text.charAt(0) << 24) | (text.charAt(1) << 16) | (text.charAt(2) << 8) | text.charAt(3);
    }

    /**
     * Encodes XYZ in 0..1 in the u1Fixed15 scale: 1.0 becomes 32768 / 65535, about 0.5, so XYZ
     * values up to about 1.99997 fit.
     */
    private static float toFixed15(float value) {
        return value * 32768.0F / 65535.0F;
    }

    private static float fromFixed15(float value) {
        return value * 65535.0F / 32768.0F;
    }

    /**
     * Every step clamps its values to 0..1; out-of-range values are cut off, not wrapped.
     */
    private static float clamp(float value) {
        return value < 0 ? 0 : (value > 1 ? 1 : value);
    }

    /**
     * The inverse of a monotonic curve over 0..1, sampled at 4096 points (by bisection) and read
     * with linear interpolation.
     */
    static float[] invert(CurveTag curve) {
        // Each entry comes from 24 halvings of 0..1, which pins the input to about 6e-8. rising
        // flips the comparison, so falling curves also invert. A target the curve never reaches
        // drives the search to the end of the range nearest to that target.
        final int size = 4096;
        float[] table = new float[size];
        boolean rising = curve.evaluate(1) >= curve.evaluate(0);
        for (int i = 0; i < size; i++) {
            float target = (float) i / (size - 1);
            float low = 0;
            float high = 1;
            for (int k = 0; k < 24; k++) {
                float middle = (low + high) / 2;
                boolean below = curve.evaluate(middle) < target;
                if (below == rising) {
                    low = middle;
                } else {
                    high = middle;
                }
            }
            table[i] = (low + high) / 2;
        }
        return table;
    }

    /**
     * Linear interpolation over an evenly spaced table. With 4096 entries, 0.5 gives position
     * 2047.5, index 2047 and weight 0.5. The index is capped at length - 2, so 1.0 reads the last
     * pair with weight 1.
     */
    static float lookup(float[] table, float value) {
        float position = clamp(value) * (table.length - 1);
        int index = Math.min((int) position, table.length - 2);
        return table[index] + (table[index + 1] - table[index]) * (position - index);
    }

    /**
     * A lookup-table step.
     */
    private static final class LutTransform extends ProfileTransform {
        private final LutTag lut;

        LutTransform(long input, long output, LutTag lut) {
            super(input, output);
            this.lut = lut;
        }

        @Override
        public void transform(float[] pixel) {
            // The table reads its input channels from the start of the array and writes its output
            // channels there.
            lut.evaluate(pixel);
        }

        @Override
        public boolean isLinearized() {
            // Legacy 16-bit Lab comes from the table itself, so callers must check it on each step
            // before connecting the PCS values.
            return lut.isLegacyLab();
        }
    }

    /**
     * An RGB matrix/tone-curve step: linear RGB = curves(device), XYZ = matrix x linear RGB, and back.
     */
    private static final class MatrixTransform extends ProfileTransform {
        private final boolean forward;
        private final float[] matrix;
        private final CurveTag[] curves;
        /**
         * Built by prepare for backward steps only; they stay null for forward steps.
         */
        private float[] inverseMatrix;
        private float[][] inverseCurves;

        MatrixTransform(long input, long output, boolean forward, float[] matrix, CurveTag[] curves) {
            super(input, output);
            this.forward = forward;
            this.matrix = matrix;
            this.curves = curves;
        }

        @Override
        public void prepare() {
            if (!forward && inverseMatrix == null) {
                inverseMatrix = invert3x3(matrix);
                inverseCurves = new float[3][];
                for (int i = 0; i < 3; i++) {
                    inverseCurves[i] = invert(curves[i]);
                }
            }
        }

        @Override
        public void transform(float[] pixel) {
            if (forward) {
                float[] linear = new float[3];
                for (int i = 0; i < 3; i++) {
                    // Forward: each clamped device value passes through its tone curve, the matrix
                    // gives XYZ, and the XYZ values are encoded in the 0..1 fixed scale and
                    // clamped.
                    linear[i] = curves[i].evaluate(clamp(pixel[i]));
                }
                for (int row = 0; row < 3; row++) {
                    float v = matrix[row * 3] * linear[0] + matrix[row * 3 + 1] * linear[1] + matrix[row * 3 + 2] * linear[2];
                    pixel[row] = clamp(toFixed15(v));
                }
            } else {
                // Builds the inverse on the first pixel and does nothing after that.
                prepare();
                float x = fromFixed15(pixel[0]);
                float y = fromFixed15(pixel[1]);
                float z = fromFixed15(pixel[2]);
                for (int row = 0; row < 3; row++) {
                    float v = inverseMatrix[row * 3] * x + inverseMatrix[row * 3 + 1] * y + inverseMatrix[row * 3 + 2] * z;
                    // The inverse matrix gives linear RGB, which is clamped and then mapped
                    // through the sampled inverse tone curve of its channel.
                    pixel[row] = lookup(inverseCurves[row], clamp(v));
                }
            }
        }

        /**
         * Inverts the matrix by cofactors over the determinant, computed in double; a singular
         * matrix throws InvalidProfileException.
         */
        private static float[] invert3x3(float[] m) {
            double a = m[0], b = m[1], c = m[2], d = m[3], e = m[4], f = m[5], g = m[6], h = m[7], i = m[8];
            double det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
            if (det == 0) {
                throw new InvalidProfileException();
            }
            return new float[]{
                    (float) ((e * i - f * h) / det), (float) ((c * h - b * i) / det), (float) ((b * f - c * e) / det),
                    (float) ((f * g - d * i) / det), (float) ((a * i - c * g) / det), (float) ((c * d - a * f) / det),
                    (float) ((d * h - e * g) / det), (float) ((b * g - a * h) / det), (float) ((a * e - b * d) / det)};
        }
    }

    /**
     * A gray tone-curve step: luminance Y = curve(gray) on the D50 white (XYZ PCS) or as L* with
     * a = b = 0 (Lab PCS), and back.
     */
    private static final class GrayTransform extends ProfileTransform {
        private final boolean forward;
        private final CurveTag curve;
        private final long pcs;
        private float[] inverseCurve;

        GrayTransform(long input, long output, boolean forward, CurveTag curve, long pcs) {
            super(input, output);
            this.forward = forward;
            this.curve = curve;
            this.pcs = pcs;
        }

        @Override
        public void prepare() {
            if (!forward && inverseCurve == null) {
                inverseCurve = invert(curve);
            }
        }

        @Override
        public void transform(float[] pixel) {
            if (forward) {
                float y = curve.evaluate(clamp(pixel[0]));
                if (pcs == LAB) {
                    // CIE L* from luminance: the cube root above 216/24389, otherwise the linear
                    // segment, stored as L/100. Y = 1 gives 1.0, and Y = 0.18 gives f of about
                    // 0.5646, L about 49.5, stored as 0.495.
                    double f = y > 216.0 / 24389.0 ? Math.cbrt(y) : (24389.0 / 27.0 * y + 16) / 116;
                    pixel[0] = clamp((float) ((116 * f - 16) / 100));
                    // a and b of 0 in the (value + 128) / 255 encoding.
                    pixel[1] = 128.0F / 255.0F;
                    pixel[2] = 128.0F / 255.0F;
                } else {
                    for (int i = 0; i < 3; i++) {
                        pixel[i] = clamp(toFixed15(y * D50[i]));
                    }
                }
            } else {
                prepare();
                float y;
                if (pcs == LAB) {
                    // Inverts L*: f = (L + 16) / 116, cubed above 6/29, otherwise the linear
                    // segment. The XYZ branch reads only Y, in pixel[1].
                    double f = (pixel[0] * 100 + 16) / 116;
                    y = (float) (f > 6.0 / 29.0 ? f * f * f : (116 * f - 16) * 27.0 / 24389.0);
                } else {
                    y = fromFixed15(pixel[1]);
                }
                // Gray has one device channel, so only pixel[0] is written; the rest of the array
                // keeps its PCS values.
                pixel[0] = lookup(inverseCurve, clamp(y));
            }
        }
    }

    /**
     * A device-to-PCS table run backwards, for a profile without a PCS-to-device table. The table is
     * inverted once on a grid of PCS values (damped Gauss-Newton steps on the device values at each
     * node), which pixels then read with trilinear interpolation. For four device channels (CMYK)
     * the first three are solved with black at 0, black then takes the gray component they share
     * (the least of the three) and the three are solved again with that black.
     */
    private static final class InverseLutTransform extends ProfileTransform {
        /**
         * 17 nodes per PCS axis, 4913 nodes in all, each holding a full set of device values.
         */
        private static final int GRID = 17;
        private final LutTag lut;
        private final int channels;
        /**
         * Node layout is ((i * GRID + j) * GRID + k) * channels; the table is built on first use.
         */
        private float[] table;

        InverseLutTransform(long input, long output, LutTag lut) {
            super(input, output);
            this.lut = lut;
            this.channels = lut.getInputChannels();
        }

        @Override
        public boolean isLinearized() {
            return lut.isLegacyLab();
        }

        @Override
        public void prepare() {
            if (table != null) {
                return;
            }
            float[] nodes = new float[GRID * GRID * GRID * channels];
            float[] device = new float[channels];
            float[] target = new float[3];
            // Node (i, j, k) targets PCS values i/16, j/16 and k/16.
            for (int i = 0; i < GRID; i++) {
                for (int j = 0; j < GRID; j++) {
                    for (int k = 0; k < GRID; k++) {
                        target[0] = (float) i / (GRID - 1);
                        target[1] = (float) j / (GRID - 1);
                        target[2] = (float) k / (GRID - 1);
                        // Each node is solved from all-zero device values, not from the previous
                        // node's result.
                        java.util.Arrays.fill(device, 0);
                        solve(target, device);
                        // Gray component replacement: for a first solve of (0.6, 0.5, 0.7, 0) the
                        // gray is 0.5, the start of the second solve is (0.1, 0, 0.2, 0.5), and C,
                        // M and Y are then refitted with K held at 0.5.
                        if (channels == 4) {
                            float gray = Math.min(device[0], Math.min(device[1], device[2]));
                            for (int c = 0; c < 3; c++) {
                                device[c] -= gray;
                            }
                            device[3] = gray;
                            solve(target, device);
                        }
                        System.arraycopy(device, 0, nodes, ((i * GRID + j) * GRID + k) * channels, channels);
                    }
                }
            }
            table = nodes;
        }

        @Override
        public void transform(float[] pixel) {
            prepare();
            int[] base = new int[3];
            float[] fraction = new float[3];
            for (int c = 0; c < 3; c++) {
                // The base is capped at 15 so the upper neighbour stays in the grid; a value of 1
                // gives base 15 and fraction 1.
                float position = clamp(pixel[c]) * (GRID - 1);
                base[c] = Math.min((int) position, GRID - 2);
                fraction[c] = position - base[c];
            }
            float[] result = new float[channels];
            // The eight cube corners are weighted by products of fractions that sum to 1. Bit 2 of
            // the corner picks the step on the first axis, bit 0 the step on the third.
            for (int corner = 0; corner < 8; corner++) {
                float weight = 1;
                int index = 0;
                for (int c = 0; c < 3; c++) {
                    int bit = (corner >> (2 - c)) & 1;
                    weight *= bit == 1 ? fraction[c] : 1 - fraction[c];
                    index = index * GRID + base[c] + bit;
                }
                for (int n = 0; n < channels; n++) {
                    result[n] += weight * table[index * channels + n];
                }
            }
            // Overwrites the first channels entries, so the pixel array must hold at least as many
            // entries as there are device channels.
            System.arraycopy(result, 0, pixel, 0, channels);
        }

        /**
         * Moves the first (up to three) device values so that the table maps them as close to the
         * target as the 0..1 range allows; the other values stay fixed.
         */
        private void solve(float[] target, float[] device) {
            // Only the first three device values move; for CMYK the black value stays as set by
            // the caller.
            int free = Math.min(channels, 3);
            // Damped Gauss-Newton (Levenberg-Marquardt style). It stops after 40 iterations, when
            // the squared error falls to 1e-10 or below, or when eight damping attempts in a row
            // fail to lower it.
            double damping = 1e-4;
            double error = distance(device, target);
            for (int iteration = 0; iteration < 40 && error > 1e-10; iteration++) {
                float[] value = evaluate(device);
                double[][] jacobian = new double[3][free];
                for (int n = 0; n < free; n++) {
                    float saved = device[n];
                    // Forward difference of 0.001, taken downward above 0.5 so the probe stays
                    // inside 0..1.
                    float step = saved > 0.5F ? -1e-3F : 1e-3F;
                    device[n] = saved + step;
                    float[] moved = evaluate(device);
                    device[n] = saved;
                    for (int c = 0; c < 3; c++) {
                        jacobian[c][n] = (moved[c] - value[c]) / step;
                    }
                }
                boolean improved = false;
                for (int attempt = 0; attempt < 8 && !improved; attempt++) {
                    // Normal equations (JᵀJ + damping·I) delta = -Jᵀ(value - target), augmented
                    // with the right-hand side in the last column.
                    double[][] system = new double[free][free + 1];
                    for (int a = 0; a < free; a++) {
                        for (int b = 0; b < free; b++) {
                            for (int c = 0; c < 3; c++) {
                                system[a][b] += jacobian[c][a] * jacobian[c][b];
                            }
                        }
                        system[a][a] += damping;
                        for (int c = 0; c < 3; c++) {
                            system[a][free] -= jacobian[c][a] * (value[c] - target[c]);
                        }
                    }
                    double[] delta = solveLinear(system);
                    float[] candidate = device.clone();
                    for (int n = 0; n < free; n++) {
                        // The candidate is clamped to 0..1, so the solver may settle on the range
                        // boundary when the target is out of gamut.
                        candidate[n] = clamp((float) (device[n] + delta[n]));
                    }
                    double candidateError = distance(candidate, target);
                    // A step that lowers the error is kept and the damping drops tenfold, down to
                    // 1e-9; a step that fails raises the damping tenfold and is retried.
                    if (candidateError < error) {
                        System.arraycopy(candidate, 0, device, 0, free);
                        error = candidateError;
                        damping = Math.max(damping / 10, 1e-9);
                        improved = true;
                    } else {
                        damping *= 10;
                    }
                }
                if (!improved) {
                    break;
                }
            }
        }

        private float[] evaluate(float[] device) {
            // The table works in place, so the array must fit both input and output channels;
            // entries after the device values start at 0.
            float[] pixel = new float[Math.max(channels, lut.getOutputChannels())];
            System.arraycopy(device, 0, pixel, 0, channels);
            lut.evaluate(pixel);
            return pixel;
        }

        /**
         * Squared distance over the three PCS values only.
         */
        private double distance(float[] device, float[] target) {
            float[] value = evaluate(device);
            double sum = 0;
            for (int c = 0; c < 3; c++) {
                sum += (value[c] - target[c]) * (value[c] - target[c]);
            }
            return sum;
        }

        /**
         * Gaussian elimination with partial pivoting on an augmented n x (n + 1) system.
         */
        private static double[] solveLinear(double[][] m) {
            // Works on the rows of the array it is given, swapping and reducing them in place; the
            // caller builds a fresh system on every attempt.
            int n = m.length;
            for (int col = 0; col < n; col++) {
                int pivot = col;
                for (int row = col + 1; row < n; row++) {
                    if (Math.abs(m[row][col]) > Math.abs(m[pivot][col])) {
                        pivot = row;
                    }
                }
                double[] swap = m[col];
                m[col] = m[pivot];
                m[pivot] = swap;
                for (int row = col + 1; row < n; row++) {
                    double factor = m[row][col] / m[col][col];
                    for (int k = col; k <= n; k++) {
                        m[row][k] -= factor * m[col][k];
                    }
                }
            }
            double[] x = new double[n];
            for (int row = n - 1; row >= 0; row--) {
                double sum = m[row][n];
                for (int k = row + 1; k < n; k++) {
                    sum -= m[row][k] * x[k];
                }
                x[row] = sum / m[row][row];
            }
            return x;
        }
    }
}
