/*
 * Derives a black point for an ICC profile and turns it into a scaled XYZ offset. getCompensation
 * rejects form type 3 and two profile classes. chooseCompensation then either renders the
 * profile's device black straight through it (computeRelative, used for inverse forms) or, for
 * forward forms, probes a round-trip transform across lightness 0 to 100 and fits a quadratic to
 * the dark end (searchCompensation and solveRoot). Lab values cross each TransformEngine boundary
 * through applyForward and applyInverse, which pick an encoding from the profile's connection
 * space. transform recomputes the compensation on every call and uses only its Y component to
 * build the output.
 */
package com.aspose.python.barcode.internal.blackpoint;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.colorengine.ColorConversions;
import com.aspose.python.barcode.internal.colorengine.ColorUtils;
import com.aspose.python.barcode.internal.colorengine.TransformEngine;
import com.aspose.python.barcode.internal.colorerrors.ColorEngineException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.icc2.IccProfile;
import com.aspose.python.barcode.internal.transforms.TransformForm;

public class BlackPointCompensation implements ColorTransform {
    private final IccProfile profile;
    private final TransformForm form;
    private static final float TOLERANCE_LOW = 0.00336f;
    private static final float TOLERANCE_MID = 0.0034731f;
    private static final float TOLERANCE_HIGH = 0.00287f;
    /**
     * Per-axis factors multiplied by (1 - ratio) in transform, spreading the single ratio over X,
     * Y and Z.
     */
    private static final float WHITE_X = 0.9642f;
    private static final float WHITE_Y = 1.0f;
    private static final float WHITE_Z = 0.8249f;


    /**
     * Both arguments are required; a null in either ends construction with ArgumentNullException,
     * so every built instance has a profile and a form.
     */
    public BlackPointCompensation(IccProfile profile, TransformForm form) {
        this.profile = profile;
        this.form = form;
        if (this.profile == null) {
            throw new ArgumentNullException("profile");
        }
        if (this.form == null) {
            throw new ArgumentNullException("form");
        }
    }

    @Override
    public final void transform(float[] input, float[] output) {
        // Nothing is cached: each call reruns the whole black-point computation, which on the
        // forward path means more than a hundred engine transforms.
        float[] compensation = getCompensation();

        // Ratio between the profile black's Y and the fixed TOLERANCE_MID level; inverse forms
        // take the reciprocal. Example: Y = 0.1 gives 0.9 / 0.9965269 ≈ 0.9031 forward and ≈
        // 1.1072 inverse.
        if (form.isInverse()) {
            input[0] = (float) ((1.0 - TOLERANCE_MID) / (1.0 - compensation[1]));
        } else {
            input[0] = (float) ((1.0 - compensation[1]) / (1.0 - TOLERANCE_MID));
        }
        // The same ratio goes into all three input slots, replacing whatever the caller passed,
        // and those slots feed the output lines below.
        input[1] = input[0];
        input[2] = input[0];

        // With ratio 0.9031 the output is about 0.0934, 0.0969 and 0.0799 before XYZ encoding; a
        // black Y equal to TOLERANCE_MID gives ratio 1 and an all-zero output.
        output[0] = (float) ((1.0 - input[0]) * WHITE_X);
        output[1] = (float) ((1.0 - input[1]) * WHITE_Y);
        output[2] = (float) ((1.0 - input[2]) * WHITE_Z);
        ColorConversions.encodeXyz(output);
    }

    @Override
    public final float[] getCompensation() {

        // Type 3, which the message names absolute colorimetric, and the two profile-class codes
        // named in the second message are refused before any buffer or engine work.
        if (form.getType() == 3) {
            throw new NotSupportedException("Black point compensation not supported for absolute colorimetric");
        }
        if ((profile.getHeader().profileClass == 1818848875) || (profile.getHeader().profileClass == 1633842036)) {
            throw new NotSupportedException("The LinkClass and AbstractClass profile classes are not supported");
        }

        // chooseCompensation fills this three-element buffer with an XYZ value; transform reads
        // only index 1 from it.
        float[] compensation = new float[3];

        chooseCompensation(compensation);

        return compensation;
    }

    /**
     * Converts a Lab triple in place into the form the profile's connection space expects: one
     * code takes encoded Lab, the other converts to XYZ with the form's white point and encodes
     * that; any other code leaves the values untouched.
     */
    private void applyForward(float[] input) {
        switch ((int) profile.getHeader().connectionSpace) {
            case 1281450528:
                ColorConversions.encodeLab(input);
                break;
            case 1482250784:
                ColorConversions.labToXyz(input, form.getWhitePoint());
                ColorConversions.encodeXyz(input);
                break;
        }
    }

    /**
     * Reverses applyForward, returning a connection-space value to plain Lab in place; unmatched
     * connection-space codes likewise leave the array unchanged.
     */
    private void applyInverse(float[] input) {
        switch ((int) profile.getHeader().connectionSpace) {
            case 1281450528:
                ColorConversions.decodeLab(input);
                break;
            case 1482250784:
                ColorConversions.decodeXyz(input);
                ColorConversions.xyzToLab(input, form.getWhitePoint());
                break;
        }
    }

    // sum of x^powerX * y^powerY over the first count points
    private float sumPowers(float[] x, float[] y, int count, int powerX, int powerY) {
        // A zero power skips that factor, since it would be 1; with both powers zero the sum is
        // just count, e.g. count 5 gives 5.
        float total = 0;
        if (powerX != 0 && powerY != 0) {
            for (int i = 0; i < count; i++) {
                total += (float) (MathHelper.pow(x[i], powerX) * MathHelper.pow(y[i], powerY));
            }
        } else if (powerX != 0) {
            for (int i = 0; i < count; i++) {
                total += (float) MathHelper.pow(x[i], powerX);
            }
        } else if (powerY != 0) {
            for (int i = 0; i < count; i++) {
                total += (float) MathHelper.pow(y[i], powerY);
            }
        } else {
            total = count;
        }
        return total;
    }

    // least-squares quadratic fit of the points, returns the root of the fitted curve
    private float solveRoot(float[] x, float[] y, int count) {
        // Fewer than four points leave the result at 0, which the caller takes as a black
        // lightness of 0.
        float result = 0.0F;
        if (count > 3) {
            // Normal equations of the least-squares fit y = a + b·x + c·x², held in rows and
            // columns 1 to 3; row and column 0 stay zero.
            double[][] A = new double[4][4];
            A[1][1] = count;
            A[1][2] = sumPowers(x, y, count, 1, 0);
            A[1][3] = sumPowers(x, y, count, 2, 0);
            A[2][1] = sumPowers(x, y, count, 1, 0);
            A[2][2] = sumPowers(x, y, count, 2, 0);
            A[2][3] = sumPowers(x, y, count, 3, 0);
            A[3][1] = sumPowers(x, y, count, 2, 0);
            A[3][2] = sumPowers(x, y, count, 3, 0);
            A[3][3] = sumPowers(x, y, count, 4, 0);

            A = ColorUtils.invertMatrix(A);

            // Right-hand side of the normal equations: the sums of y, x·y and x²·y.
            double[] v = {sumPowers(x, y, count, 0, 1), sumPowers(x, y, count, 1, 1), sumPowers(x, y, count, 2, 1)};
            // Multiplying the inverted matrix by v yields the coefficients a, b and c of the
            // fitted curve.
            double a = A[1][1] * v[0] + A[1][2] * v[1] + A[1][3] * v[2];
            double b = A[2][1] * v[0] + A[2][2] * v[1] + A[2][3] * v[2];
            double c = A[3][1] * v[0] + A[3][2] * v[1] + A[3][3] * v[2];

            // Root of c·x² + b·x + a = 0 taken with the plus sign of the quadratic formula; a zero
            // c gives a non-finite value, which searchCompensation clamps to 0.
            result = (float) ((-1.0f * b + MathHelper.sqrt(b * b - 4.0f * c * a)) / (2.0f * c));
        }
        return result;
    }

    /**
     * Builds a fresh one-profile engine per call; the argument order is output first, then input.
     * The trc flag, matrix selector and connection code pass through unchanged.
     */
    private void runTransform(float[] output, float[] input, boolean trc, int matrix, long connection) {
        TransformEngine engine = new TransformEngine(trc, connection, 1061109567);
        engine.addProfile(profile, matrix, false, false);
        engine.transform(input, output);
    }

    /**
     * Renders the profile's black through the profile and leaves it in output as XYZ, with
     * lightness capped at 50.
     */
    private void computeRelative(float[] output) {
        float[] source = new float[16];
        // For this colour-space and profile-class pair the device black is not fixed: Lab (0, 0,
        // 0) is encoded and pushed through the profile with matrix 0 to obtain the four device
        // values first.
        if ((profile.getHeader().colorSpace == 1129142603L) && (profile.getHeader().profileClass == 1886549106L)) {
            boolean inverse = !ColorUtils.isFloatSpace(profile.getHeader().connectionSpace);
            source = new float[4];
            output[2] = output[1] = output[0] = 0.0f;
            applyForward(output);
            runTransform(source, output, inverse, 0, profile.getHeader().connectionSpace);
        } else {
            switch ((int) profile.getHeader().colorSpace) {
                case 1129142603:
                    source = new float[4];
                    // The low 8 bits of the channel format give how many leading channels are set
                    // to 1.0.
                    int count = ColorUtils.getChannelFormat(1129142603) & 255;
                    for (int i = 0; i < count; i++) {
                        source[i] = 1.0f;
                    }
                    break;
                case 1196573017:
                    source = new float[1];
                    source[0] = 0.0f;
                    break;
                case 1380401696:
                    source = new float[3];
                    source[0] = 0.0f;
                    source[2] = source[1] = source[0];
                    break;
                // Other colour spaces keep the sixteen-element zero array created above.
                default:
                    break;
            }
        }

        // Device black is transformed with the form's type into the profile's connection space and
        // then decoded back to Lab by applyInverse.
        runTransform(output, source, !ColorUtils.isFloatSpace(profile.getHeader().colorSpace), form.getType(), profile.getHeader().colorSpace);
        applyInverse(output);

        // For this colour space only lightness is kept; a and b are forced to 0.
        if (profile.getHeader().colorSpace == 1129142603) {
            output[2] = output[1] = 0.0f;
        }

        // Lightness is capped at 50, so a rendered black of L = 62 becomes 50 while L = 8 is kept.
        output[0] = MathHelper.min(50.0f, output[0]);

        ColorConversions.labToXyz(output, form.getWhitePoint());
    }


    /**
     * Finds the lightness at which the round-trip transform starts to respond and stores it in
     * summary as an XYZ black point.
     */
    private void searchCompensation(float[] summary) {
        int type = form.getType();
        float[] levels = new float[3];
        float[] basePix = new float[3];
        // The detailed search needs this tag and one of three colour spaces; any other profile
        // falls back to computeRelative at the end.
        if (profile.getTag(1110589744) != null &&
                (profile.getHeader().colorSpace == 1196573017 || profile.getHeader().colorSpace == 1380401696 || profile.getHeader().colorSpace == 1129142603)) {
            // The engine maps through the profile with the form's type and back with type 1, so
            // each probe compares input lightness with round-tripped lightness.
            TransformEngine engine = createTransform(type);
            float[] references = new float[]{0.0f, 0.0f, 0.0f};
            // For type 1 the a and b of the probes come from the profile's rendered black; other
            // types probe along the neutral axis with a = b = 0.
            if (type == 1) {
                computeRelative(references);
                ColorConversions.xyzToLab(references, form.getWhitePoint());
            }
            float startTolerance;
            float endTolerance;
            boolean widePolicy = false;
            // Round-trip outputs for L = 0 and L = 100 set the range that the scores below are
            // normalised against.
            basePix[0] = 0.0f;
            basePix[1] = references[1];
            basePix[2] = references[2];
            applyForward(basePix);
            engine.transform(basePix, levels);
            applyInverse(levels);
            startTolerance = levels[0];
            basePix[0] = 100.0f;
            basePix[1] = references[1];
            basePix[2] = references[2];
            applyForward(basePix);
            engine.transform(basePix, levels);
            applyInverse(levels);
            endTolerance = levels[0];
            if (type == 1) {
                computeRelative(references);
                ColorConversions.xyzToLab(references, form.getWhitePoint());
                widePolicy = true;
                // Steps L from 0 to 100 (101 probes); the rendered black is accepted directly only
                // if no probe past 20% of the output range differs from its input by more than 4.
                for (float tune = 0.0f; (double) tune < 100.1; tune++) {
                    basePix[0] = tune;
                    basePix[1] = references[1];
                    basePix[2] = references[2];
                    applyForward(basePix);
                    engine.transform(basePix, levels);
                    applyInverse(levels);
                    float observed = levels[0];
                    // Example: start 2 and end 98 put the threshold at 21.2, so an observed 30 at
                    // input 25 (difference 5) ends the scan with widePolicy false.
                    if (observed > startTolerance + 0.2 * (endTolerance - startTolerance) &&
                            MathHelper.abs(observed - tune) > 4.0) {
                        widePolicy = false;
                        break;
                    }
                }
            }
            if (widePolicy) {
                summary[0] = references[0];
                summary[1] = references[1];
                summary[2] = references[2];
                ColorConversions.labToXyz(summary, form.getWhitePoint());
                return;
            }
            // Samples L = 0..100 once each and stores the normalised output (levels[0] - start) /
            // (end - start); e.g. 26 with start 2 and end 98 scores 0.25.
            float[] intervals = new float[101];
            float[] scores = new float[101];
            // Only scores in [floor, invert) are fitted: [0.03, 0.25) by default and [0.1, 0.5)
            // for type 1, so the example score 0.25 is left out for the default type.
            float floor = 0.03F;
            float invert = 0.25F;
            if (type == 1) {
                floor = 0.1F;
                invert = 0.5F;
            }
            for (int i = 0; i < intervals.length; i++) {
                intervals[i] = i;
                basePix[0] = intervals[i];
                basePix[1] = references[1];
                basePix[2] = references[2];
                applyForward(basePix);
                engine.transform(basePix, levels);
                applyInverse(levels);
                scores[i] = (levels[0] - startTolerance) / (endTolerance - startTolerance);
            }
            int index = 0;
            // Compacts the accepted points in place to the front of both arrays; index ends as
            // their count and the entries after it are ignored.
            for (int i = 0; i < scores.length; i++) {
                if (scores[i] >= floor && scores[i] < invert) {
                    intervals[index] = intervals[i];
                    scores[index] = scores[i];
                    index++;
                }
            }
            // An empty window leaves nothing to fit; one to three points pass this check, but
            // solveRoot returns 0 for them.
            if (index == 0) {
                throw new ColorEngineException("There should be at least one point in range.");
            }
            // The fitted root is the lightness where the score reaches zero. Negative or
            // non-finite roots are clamped to 0.
            summary[0] = solveRoot(intervals, scores, index);
            if (!(summary[0] >= 0.0) || Float.isInfinite(summary[0])) {
                summary[0] = 0.0F;
            }
            // The fitted lightness is paired with the reference a and b before conversion to XYZ.
            summary[1] = references[1];
            summary[2] = references[2];
            ColorConversions.labToXyz(summary, form.getWhitePoint());
        } else {
            computeRelative(summary);
        }
    }


    /**
     * Inverse forms use the directly rendered black; forward forms run the search.
     */
    private void chooseCompensation(float[] summary) {
        if (form.isInverse()) {
            computeRelative(summary);
        } else {
            searchCompensation(summary);
        }
    }


    /**
     * The profile is added twice, first with the given matrix selector and then with 1, so one
     * engine call goes there and back.
     */
    private TransformEngine createTransform(int matrix) {
        TransformEngine engine = new TransformEngine(false, profile.getHeader().connectionSpace, 1061109567);
        engine.addProfile(profile, matrix, false, false);
        engine.addProfile(profile, 1, false, false);
        return engine;
    }
}
