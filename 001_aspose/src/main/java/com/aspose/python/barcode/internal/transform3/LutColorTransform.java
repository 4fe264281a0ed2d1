/*
 * Runs a colour through a LUT tag made of up to three curve sets, a ColorMatrix and a colour
 * lookup table. The order of the stages depends on the tag's chained flag, its kind, its channel
 * counts and which parts are present. The constructor keeps the tag and an optional
 * ConversionChain. prepare resets the curve sets and has the table compute its offsets, and it
 * must run before transform. transform wraps the stages in applyPre and applyPost and, with a
 * chain, first passes the values through gamut clipping.
 */
package com.aspose.python.barcode.internal.transform3;

import com.aspose.python.barcode.internal.clut.Clut;
import com.aspose.python.barcode.internal.clut.ColorMatrix;
import com.aspose.python.barcode.internal.colorerrors.MissingLutException;
import com.aspose.python.barcode.internal.colormath.ColorMath;
import com.aspose.python.barcode.internal.icctag.Lut16Tag;
import com.aspose.python.barcode.internal.icctag.Lut8Tag;
import com.aspose.python.barcode.internal.icctag.LutTag;
import com.aspose.python.barcode.internal.icctag.Tag;
import com.aspose.python.barcode.internal.icctag.ToneCurve;
import com.aspose.python.barcode.internal.util3.NumberUtil;

 class LutColorTransform extends ColorTransform {
    private ConversionChain chain = null;

    private LutTag lut;
    /**
     * inputCurves, outputCurves and middleCurves are filled from the tag's A, M and B curve sets
     * in that order, so outputCurves holds the M curves.
     */
    private ToneCurve[] inputCurves;
    private ToneCurve[] outputCurves;
    private ToneCurve[] middleCurves;
    private Clut matrixTransform;

    public LutColorTransform(Tag tag, Tag tagChain) {

        // If this leaves lut null, prepare throws MissingLutException, so an unusable tag fails
        // there rather than here.
        lut = NumberUtil.tryCast(tag, LutTag.class);

        inputCurves = null;
        outputCurves = null;
        middleCurves = null;
        matrixTransform = null;

        // Only whether a chain tag was found matters; its contents are not read.
        if (tagChain != null) {
            chain = new ConversionChain();
        }
    }

    @Override
    public void prepare() {
        super.prepare();

        if (lut == null) {
            throw new MissingLutException();
        }

        // Each set is reset in place and kept as the same array; a missing set stays null, and
        // applyCurves then skips it.
        inputCurves = prepareCurves(lut.getCurvesA());
        outputCurves = prepareCurves(lut.getCurvesM());
        middleCurves = prepareCurves(lut.getCurvesB());

        // Table offsets are computed once here, before any interpolation in transform.
        if (lut.getClut() != null) {
            lut.getClut().computeOffsets();
        }
    }

    @Override
    public void transform(float[] values) {
        applyPre(values);

        // Gamut clipping runs after the PCS correction of applyPre and before any LUT stage.
        if(chain != null)
        {
            chain.apply(values);
        }

        // The tag's isChained, not the chain field, decides the order: chained tags run their
        // stages starting with outputCurves, and the rest start with inputCurves. applyClut
        // applies the ColorMatrix, while applyMatrix interpolates the Clut.
        if (lut.isChained()) {
            // Lut16Tag and Lut8Tag use one fixed sequence without middle curves, with outputCurves
            // over the input channel count and inputCurves over the output count.
            if (NumberUtil.isInstance(lut, Lut16Tag.class) || NumberUtil.isInstance(lut, Lut8Tag.class)) {
                applyClut(values, lut.getMatrix());
                applyCurves(values, outputCurves, 0xFF & lut.getInputChannels());
                applyMatrix(values, lut.getClut());
                applyCurves(values, inputCurves, 0xFF & lut.getOutputChannels());
            } else if ((0xFF & lut.getOutputChannels()) > 3) {
                if (outputCurves != null && lut.getMatrix() != null && middleCurves != null && lut.getClut() != null && inputCurves != null) {
                    applyCurves(values, outputCurves, 0xFF & lut.getInputChannels());

                    if ((0xFF & lut.getOutputChannels()) == 3 || middleCurves.length == 3) {
                        applyClut(values, lut.getMatrix());
                    }

                    applyCurves(values, middleCurves, 0xFF & lut.getInputChannels());
                    applyMatrix(values, lut.getClut());
                    applyCurves(values, inputCurves, 0xFF & lut.getOutputChannels());
                } else if (outputCurves != null && lut.getClut() != null && inputCurves != null) {
                    applyCurves(values, outputCurves, 0xFF & lut.getInputChannels());
                    applyMatrix(values, lut.getClut());
                    applyCurves(values, inputCurves, 0xFF & lut.getOutputChannels());
                }
            } else if (outputCurves != null && lut.getMatrix() != null && middleCurves != null && lut.getClut() != null && inputCurves != null) {
                applyCurves(values, outputCurves, 0xFF & lut.getInputChannels());

                if ((0xFF & lut.getOutputChannels()) == 3 || middleCurves.length == 3) {
                    applyClut(values, lut.getMatrix());
                }

                applyCurves(values, middleCurves, 0xFF & lut.getInputChannels());
                applyMatrix(values, lut.getClut());
                applyCurves(values, inputCurves, 0xFF & lut.getOutputChannels());
            } else if (outputCurves != null && lut.getClut() != null && inputCurves != null) {
                applyCurves(values, outputCurves, 0xFF & lut.getInputChannels());
                applyMatrix(values, lut.getClut());
                applyCurves(values, inputCurves, 0xFF & lut.getOutputChannels());
            } else if (outputCurves != null && lut.getMatrix() != null && middleCurves != null) {
                applyCurves(values, outputCurves, 0xFF & lut.getInputChannels());

                if ((0xFF & lut.getOutputChannels()) == 3 || middleCurves.length == 3) {
                    applyClut(values, lut.getMatrix());
                }

                applyCurves(values, middleCurves, 0xFF & lut.getOutputChannels());
            } else if (outputCurves != null) {
                applyCurves(values, outputCurves, 0xFF & lut.getOutputChannels());
            }
        } else if (NumberUtil.isInstance(lut, Lut16Tag.class) || NumberUtil.isInstance(lut, Lut8Tag.class)) {

            applyClut(values, lut.getMatrix());
            applyCurves(values, inputCurves, 0xFF & lut.getInputChannels());
            applyMatrix(values, lut.getClut());
            applyCurves(values, outputCurves, 0xFF & lut.getOutputChannels());
        } else if ((0xFF & lut.getInputChannels()) > 3) {
            if (outputCurves != null && lut.getMatrix() != null && middleCurves != null && lut.getClut() != null && inputCurves != null) {
                applyCurves(values, inputCurves, 0xFF & lut.getInputChannels());
                applyMatrix(values, lut.getClut());
                applyCurves(values, middleCurves, 0xFF & lut.getOutputChannels());

                if ((0xFF & lut.getOutputChannels()) == 3 || middleCurves.length == 3) {
                    applyClut(values, lut.getMatrix());
                }

                applyCurves(values, outputCurves, 0xFF & lut.getOutputChannels());
            } else if (outputCurves != null && lut.getClut() != null && inputCurves != null) {
                applyCurves(values, inputCurves, 0xFF & lut.getInputChannels());
                applyMatrix(values, lut.getClut());
                applyCurves(values, outputCurves, 0xFF & lut.getOutputChannels());
            }
        } else if (outputCurves != null && lut.getMatrix() != null && middleCurves != null && lut.getClut() != null && inputCurves != null) {
            applyCurves(values, inputCurves, 0xFF & lut.getInputChannels());
            applyMatrix(values, lut.getClut());
            applyCurves(values, middleCurves, 0xFF & lut.getInputChannels());

            if ((0xFF & lut.getOutputChannels()) == 3 || middleCurves.length == 3) {
                applyClut(values, lut.getMatrix());
            }

            applyCurves(values, outputCurves, 0xFF & lut.getOutputChannels());
        } else if (outputCurves != null && lut.getClut() != null && inputCurves != null) {
            applyCurves(values, inputCurves, 0xFF & lut.getInputChannels());
            applyMatrix(values, lut.getClut());
            applyCurves(values, outputCurves, 0xFF & lut.getOutputChannels());
        } else if (outputCurves != null && lut.getMatrix() != null && middleCurves != null) {
            applyCurves(values, middleCurves, 0xFF & lut.getInputChannels());

            if ((0xFF & lut.getOutputChannels()) == 3 || middleCurves.length == 3) {
                applyClut(values, lut.getMatrix());
            }

            applyCurves(values, outputCurves, 0xFF & lut.getOutputChannels());
        } else if (outputCurves != null) {
            applyCurves(values, outputCurves, 0xFF & lut.getOutputChannels());
        }

        applyPost(values);
    }

    /**
     * Resets every curve and returns the same array rather than a copy; a null set stays null, and
     * every element of a non-null set must be non-null.
     */
    private static ToneCurve[] prepareCurves(ToneCurve[] aCurve) {
        ToneCurve[] curve = aCurve;

        if (aCurve != null) {
            for (int i = 0; i < aCurve.length; i++) {
                curve[i].reset();
            }
        }

        return curve;
    }

    /**
     * Runs the first n channels through their curves and clamps each result with ColorMath.clamp.
     * The call sites mask n with 0xFF, reading the tag's channel count as an unsigned byte. values
     * and aCurve therefore need at least n entries. Example: with n = 3, values[0..2] change and
     * values[3] stays as it was.
     */
    private static void applyCurves(float[] values, ToneCurve[] aCurve,
                                    int n) {
        if (aCurve != null) {
            for (int i = 0; i < n; i++) {
                values[i] = ColorMath.clamp(aCurve[i]
                        .evaluate(values[i]));
            }
        }
    }

    /**
     * Interpolates through the lookup table in place; a null table is skipped.
     */
    private static void applyMatrix(float[] values, Clut clut) {
        if (clut != null) {
            clut.interpolate(values);
        }
    }

    /**
     * Applies the tag's ColorMatrix; a null matrix is skipped.
     */
    private static void applyClut(float[] values, ColorMatrix aColorMatrix)
    {
        if (aColorMatrix != null)
        {
            aColorMatrix.apply(values);
        }
    }


    /**
     * Chooses the Wide variants of the base class's PCS conversions from the tag's wide flag.
     */
    @Override
    public boolean isLinearized() {
        return lut.isWide();
    }
}
