/*
 * Converts colour values in place between a profile's device colour space and its connection space
 * (PCS), using tags read from an IccProfile. The static create picks a subclass from the profile's
 * LUT tags and colour-space signatures, then initialize stores the profile, direction and type.
 * prepare, which each subclass extends, must run before transform, since it fills the state that
 * transform reads. prepare also fills the shared scale and offset arrays and the adjusted flag.
 * applyPre and applyPost apply that correction on the PCS side of a subclass's conversion: before
 * it when inverse is false, after it when inverse is true.
 */
package com.aspose.python.barcode.internal.transform3;

import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.blackpoint.BlackPointCompensation;
import com.aspose.python.barcode.internal.blackpoint.BlackPointHandler;
import com.aspose.python.barcode.internal.colorerrors.ColorTransformException;
import com.aspose.python.barcode.internal.colorerrors.MissingTagException;
import com.aspose.python.barcode.internal.colorerrors.TransformCreationException;
import com.aspose.python.barcode.internal.colormath.ColorMath;
import com.aspose.python.barcode.internal.colormath.PcsConversion;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.icc2.ColorSpaceSignature;
import com.aspose.python.barcode.internal.icc2.IccProfile;
import com.aspose.python.barcode.internal.icc2.Xyz;
import com.aspose.python.barcode.internal.icctag.CurveTag;
import com.aspose.python.barcode.internal.icctag.MatrixTag;
import com.aspose.python.barcode.internal.icctag.Tag;
import com.aspose.python.barcode.internal.icctag.ToneCurve;
import com.aspose.python.barcode.internal.icctag.XyzTag;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class ColorTransform {
    protected static final float WHITE_SCALE_R = 0.00336f;

    protected static final float WHITE_SCALE_G = 0.0034731f;

    protected static final float WHITE_SCALE_B = 0.00287f;

    /**
     * Default white point for every profile: defaultWhitePoint copies these three values and
     * ignores the profile passed to it, and the weights of GrayTransform start from them.
     */
    protected static final float WHITE_X = 0.9642f;

    protected static final float WHITE_Y = 1.0f;

    protected static final float WHITE_Z = 0.8249f;

    private IccProfile profile;

    /**
     * True when the transform maps device colour space to PCS (getSourceSpace then returns
     * colorSpace); create sets it from isReverse, which also selects A2B rather than B2A tags.
     */
    private boolean inverse;

    /**
     * The transtype given to create, kept unmapped: prepare reacts to 0 and 3, even though create
     * looks up tags for 3 as if it were 1.
     */
    private int type;

    /**
     * Set by prepare when a scale and offset correction applies; applyPre and applyPost do nothing
     * while it is false.
     */
    private boolean adjusted = false;

    /**
     * Copied from create's isAdvanced; when true, initialize builds a black point handler.
     */
    protected boolean hasCurves = true;

    private float[] whitePoint = null;

    /**
     * Created in initialize only when hasCurves is true; prepare passes scale and offset to it
     * once and then clears it, so a repeated prepare does not apply it again.
     */
    private BlackPointHandler blackPoint;

    /**
     * Per-channel correction v * scale + offset used by applyScaleOffset; both arrays start as
     * zeros until prepare or the black point handler fills them.
     */
    private final float[] scale = new float[3];

    private final float[] offset = new float[3];

    protected float[] cachedValues = new float[3];


    /**
     * Chooses and initializes a subclass; it does not call prepare. A found LUT tag yields factory
     * type 1 or 2, chosen by device colour space for device-to-PCS or by PCS for the other
     * direction, and unknown spaces throw NotSupportedException. Without a LUT tag, only two
     * colour-space signatures fall back to GrayTransform or MatrixTrcTransform, and all others
     * throw ColorTransformException.
     */
    public static ColorTransform create(IccProfile profile, boolean isReverse, int transtype, boolean isAdvanced, boolean isChained) {
        ColorTransform colorTransform = null;
        int num = transtype;

        // Intent 3 looks up the same LUT tags as intent 1; the type passed to initialize below is
        // still 3.
        if (num == 3) {
            num = 1;
        }

        // The chain tag is looked up only when isChained. LutColorTransform builds a
        // ConversionChain when it is non-null; the factory gives the other subclasses no use of
        // it.
        Tag tag = (isChained) ? profile.getTag(1919510320) : null;

        Tag tag2;

        if (isReverse) {
            // 'A2B0' plus the intent
            tag2 = profile.getTag((int) (1093812784L + (long) (num & 0xFFFFFFFFL)));

            // Falls back to the intent-0 table when the intent-specific one is absent; for
            // example, transtype 2 tries 1093812786 first and then 1093812784.
            if (tag2 == null) {
                tag2 = profile.getTag(1093812784);
            }

            if (tag2 != null) {
                // Signatures in the first group get factory type 1 and the two in the second get
                // type 2; both build a LutColorTransform, and the type number is not passed on to
                // it.
                switch ((int) profile.getHeader().colorSpace) {
                    case 860048466:
                    case 1129142560:
                    case 1212961568:
                    case 1213421088:
                    case 1281450528:
                    case 1282766368:
                    case 1380401696:
                    case 1482250784:
                    case 1497588338:
                    case 1501067552:
                        colorTransform = ColorTransformFactory.createTransform(1, tag2, tag);
                        break;

                    case 876825682:
                    case 1129142603:
                        colorTransform = ColorTransformFactory.createTransform(2, tag2, tag);
                        break;

                    default:
                        throw new NotSupportedException(StringHelper.format("Not supported ColorSpace: {0}", new Object[]{EnumFormatter.formatName(ColorSpaceSignature.class, profile.getHeader().colorSpace)}));
                }
            }
        } else {
            // 'B2A0' plus the intent
            tag2 = profile.getTag((int) (1110589744L + (long) (num & 0xFFFFFFFFL)));

            if (tag2 == null) {
                tag2 = profile.getTag(1110589744);
            }

            if (tag2 != null) {
                // In the PCS-to-device direction, the B2A table is accepted only for these two PCS
                // signatures.
                switch ((int) profile.getHeader().pcs) {
                    case 1281450528:
                    case 1482250784:
                        colorTransform = ColorTransformFactory.createTransform(1, tag2, tag);
                        break;

                    default:
                        throw new NotSupportedException(StringHelper.format("Wrong ColorSpace: {0}", new Object[]{EnumFormatter.formatName(ColorSpaceSignature.class, profile.getHeader().pcs)}));
                }
            }
        }

        // Without a LUT tag in either direction, only two colour spaces are handled, each by a
        // curve-based transform. 1380401696 also appears in the LUT group above, so such a profile
        // uses its A2B table when present and MatrixTrcTransform otherwise.
        if (tag2 == null) {
            switch ((int) profile.getHeader().colorSpace) {
                case 1196573017:
                    colorTransform = ColorTransformFactory.createTransform(6, null, tag);
                    break;
                case 1380401696:
                    colorTransform = ColorTransformFactory.createTransform(0, null, tag);
                    break;
                default:
                    throw new ColorTransformException();
            }
        }

        ColorTransform transformBase = colorTransform;

        if (transformBase == null) {
            throw new TransformCreationException();
        }

        // initialize receives the unmapped transtype, and isAdvanced becomes hasCurves.
        transformBase.initialize(profile, isReverse, transtype, isAdvanced);
        return transformBase;
    }

    /**
     * Computes the PCS-side correction for this transform's type. Type 0 applies fixed constants
     * to profiles below version 4 whose PCS passes ColorMath.isPcsSpace. Type 3 scales by the
     * media white over the header illuminant. Other types get only the black point step.
     * Subclasses call this first in their own prepare.
     */
    public void prepare() {
        switch (type) {
            case 0:
                // profiles before version 4 that are not of the 'abst' class
                if ((profile.getHeader().version & 0xFFFFFFFFL) < 0x04000000L && ColorMath.isPcsSpace(profile.getHeader().pcs) &&
                        profile.getHeader().profileClass != 1633842036L) {

                    adjusted = true;

                    scale[0] = 0.9965153f;
                    scale[1] = 0.9965269f;
                    scale[2] = 0.9965208f;

                    offset[0] = 0.0016800256f;
                    offset[1] = 0.0017365766f;
                    offset[2] = 0.0014350219f;

                    // The constants describe the inverse direction; forward uses the algebraic
                    // inverse, v = v' * (1/s) - o/s. Example: scale[0] = 1 / 0.9965153 ≈ 1.003497,
                    // and offset[0] = -0.0016800256 * 1.003497 ≈ -0.0016859.
                    if (!inverse) {
                        scale[0] = 1 / scale[0];
                        scale[1] = 1 / scale[1];
                        scale[2] = 1 / scale[2];

                        offset[0] = -offset[0] * scale[0];
                        offset[1] = -offset[1] * scale[1];
                        offset[2] = -offset[2] * scale[2];
                    }
                }

                break;

            case 3:
                // 'wtpt' media white point
                Tag tag = profile.getTag(2004119668);

                // Type 3 requires wtpt to be an XyzTag; otherwise it fails with
                // MissingTagException.
                if (tag == null || !NumberUtil.isInstance(tag, XyzTag.class)) {
                    throw new MissingTagException();
                }

                XyzTag tag2 = (XyzTag) tag;

                // Scaling applies only when the media white differs from the header illuminant.
                // Example: media white x 0.95 over illuminant x 0.9642 gives scale[0] ≈ 0.9853 for
                // inverse transforms and its reciprocal ≈ 1.0149 for forward ones. Offsets are
                // zeroed because this mapping is purely multiplicative.
                if (Xyz.notEquals(tag2.getXyz(), profile.getHeader().illuminant) && ColorMath.isPcsSpace(profile.getHeader().pcs)) {
                    adjusted = true;

                    scale[0] = tag2.getXyz().x / profile.getHeader().illuminant.x;
                    scale[1] = tag2.getXyz().y / profile.getHeader().illuminant.y;
                    scale[2] = tag2.getXyz().z / profile.getHeader().illuminant.z;

                    if (!inverse) {
                        scale[0] = 1 / scale[0];
                        scale[1] = 1 / scale[1];
                        scale[2] = 1 / scale[2];
                    }

                    offset[0] = 0;
                    offset[1] = 0;
                    offset[2] = 0;
                }
                break;
        }

        // Black point compensation runs after the type-specific step, so it sees the scale and
        // offset computed above. It turns adjusted on even for types other than 0 and 3, and
        // clearing the handler keeps a second prepare from repeating it.
        if (blackPoint != null) {
            blackPoint.computeScaleOffset(scale, offset);
            blackPoint = null;
            adjusted = true;
        }
    }

    public abstract void transform(float[] values);

    /**
     * Applies the chad-based adaptation only for device-to-PCS transforms.
     */
    public final void adaptIfInverse(float[] values) {
        if (inverse) {
            applyChromaticAdaptation(values);
        }
    }

    /**
     * Applies the chad-based adaptation only for PCS-to-device transforms.
     */
    public final void adaptIfForward(float[] values) {
        if(!inverse) {
            applyChromaticAdaptation(values);
        }
    }

    /**
     * Re-adapts a PCS colour in place and leaves it unchanged when there is no chad tag. The chad
     * matrix is undone first. A diagonal scaling in the cone space of getChromaticAdaptationMatrix
     * then maps the source white onto the header illuminant. Every 3x3 matrix here lives in a 4x4
     * array with indices 1..3, leaving row and column 0 at zero.
     */
    public final void applyChromaticAdaptation(float[] values) {
        // 'chad' chromatic adaptation tag
        final Tag chadTag = profile.getTag(1667785060);
        if(chadTag != null) {
            final MatrixTag matrix = (MatrixTag)chadTag;
            // The nine chad entries are read in row-major order into rows and columns 1..3.
            final float[][] mtx2 = new float[4][4];
            final float[] matrix2 = matrix.getMatrix();
            mtx2[1][1] = matrix2[0];
            mtx2[1][2] = matrix2[1];
            mtx2[1][3] = matrix2[2];
            mtx2[2][1] = matrix2[3];
            mtx2[2][2] = matrix2[4];
            mtx2[2][3] = matrix2[5];
            mtx2[3][1] = matrix2[6];
            mtx2[3][2] = matrix2[7];
            mtx2[3][3] = matrix2[8];
            final float[][] chadInverse = ColorMath.invert(mtx2);
            // The source white is wtpt when present, or else the header illuminant multiplied by
            // the inverted chad matrix.
            final float[] sourceWhite = this.getMediaWhitePoint(chadInverse);
            final float[] pcsWhite = { this.profile.getHeader().illuminant.x, this.profile.getHeader().illuminant.y, this.profile.getHeader().illuminant.z };
            final boolean environmentIlluminant = false;
            // For PCS 1281450528, the input goes through labToXyz (the Wide variant when
            // isLinearized) so the matrices act on XYZ, and the mirror conversion runs at the end.
            // The flag passed is false here, while applyScaleOffset passes true.
            if (this.profile.getHeader().pcs == 1281450528L) {
                if (this.isLinearized()) {
                    PcsConversion.labToXyzWide(values, environmentIlluminant, this.getWhitePoint());
                }
                else {
                    PcsConversion.labToXyz(values, environmentIlluminant, this.getWhitePoint());
                }
            }
            float x = values[0];
            float y = values[1];
            float z = values[2];
            values[0] = chadInverse[1][1] * x + chadInverse[1][2] * y + chadInverse[1][3] * z;
            values[1] = chadInverse[2][1] * x + chadInverse[2][2] * y + chadInverse[2][3] * z;
            values[2] = chadInverse[3][1] * x + chadInverse[3][2] * y + chadInverse[3][3] * z;
            final float[][] bradford = this.getChromaticAdaptationMatrix();
            final float[][] bradfordInverse = ColorMath.invert(bradford);
            // These are the cone responses of both whites. Each target/source ratio becomes a
            // diagonal entry of mtx3, so adaptation = bradfordInverse * mtx3 * bradford carries
            // sourceWhite onto pcsWhite.
            final float sourceL = bradford[1][1] * sourceWhite[0] + bradford[1][2] * sourceWhite[1] + bradford[1][3] * sourceWhite[2];
            final float sourceM = bradford[2][1] * sourceWhite[0] + bradford[2][2] * sourceWhite[1] + bradford[2][3] * sourceWhite[2];
            final float sourceS = bradford[3][1] * sourceWhite[0] + bradford[3][2] * sourceWhite[1] + bradford[3][3] * sourceWhite[2];
            final float targetL = bradford[1][1] * pcsWhite[0] + bradford[1][2] * pcsWhite[1] + bradford[1][3] * pcsWhite[2];
            final float targetM = bradford[2][1] * pcsWhite[0] + bradford[2][2] * pcsWhite[1] + bradford[2][3] * pcsWhite[2];
            final float targetS = bradford[3][1] * pcsWhite[0] + bradford[3][2] * pcsWhite[1] + bradford[3][3] * pcsWhite[2];
            final float[][] mtx3 = new float[4][4];
            mtx3[1][1] = targetL / sourceL;
            mtx3[2][2] = targetM / sourceM;
            mtx3[3][3] = targetS / sourceS;
            final float[][] adaptation = ColorMath.multiply(ColorMath.multiply(bradfordInverse, mtx3), bradford);
            x = values[0];
            y = values[1];
            z = values[2];
            values[0] = adaptation[1][1] * x + adaptation[1][2] * y + adaptation[1][3] * z;
            values[1] = adaptation[2][1] * x + adaptation[2][2] * y + adaptation[2][3] * z;
            values[2] = adaptation[3][1] * x + adaptation[3][2] * y + adaptation[3][3] * z;
            if (this.profile.getHeader().pcs == 1281450528L) {
                if (this.isLinearized()) {
                    PcsConversion.xyzToLabWide(values, environmentIlluminant, this.getWhitePoint());
                }
                else {
                    PcsConversion.xyzToLab(values, environmentIlluminant, this.getWhitePoint());
                }
            }
        }
    }

    /**
     * The source is the device colour space for inverse transforms and the PCS otherwise;
     * getTargetSpace returns the other one.
     */
    public final long getSourceSpace() {
        return (inverse) ? profile.getHeader().colorSpace : profile.getHeader().pcs;
    }

    public final long getTargetSpace() {
        return (inverse) ? profile.getHeader().pcs : profile.getHeader().colorSpace;
    }

    /**
     * Returns the tag under signature as a ToneCurve; it throws MissingTagException when the tag
     * is absent or of another type.
     */
    public final ToneCurve getCurve(int signature) {
        Tag fitCurveTag = profile.getTag(signature);

        if (fitCurveTag == null || !NumberUtil.isInstance(fitCurveTag, ToneCurve.class)) {
            throw new MissingTagException();
        }

        return (ToneCurve) fitCurveTag;
    }


    /**
     * Builds an inverted copy of a curve as a new 2048-entry CurveTag, sampling curve.invert at
     * evenly spaced inputs j/2047 from 0 to 1; for example, entry 1023 holds invert(0.499756). The
     * source curve is reset first.
     */
    public final ToneCurve buildLut(int signature) {
        ToneCurve curve = getCurve(signature);

        curve.reset();

        CurveTag tagCurve = new CurveTag();
        tagCurve.setTable(new float[2048]);

        for (int j = 0; j < 2048; j++) {
            tagCurve.getTable()[j] = curve.invert(j / 2047.0f);
        }

        return tagCurve;
    }

    /**
     * Stores the direction and type. whitePoint always receives the fixed defaults. The black
     * point handler is handed this transform after the fields above are set and before prepare,
     * which uses it.
     */
    private void initialize(IccProfile iccprofile, boolean inverse, int type, boolean hasCurves) {
        this.profile = iccprofile;
        this.inverse = inverse;
        this.type = type;
        this.hasCurves = hasCurves;
        this.whitePoint = defaultWhitePoint(iccprofile);

        if (hasCurves) {
            this.blackPoint = new BlackPointCompensation(this.profile, this);
        }
    }

    /**
     * Returns the media white: the wtpt XYZ when that tag is an XyzTag, otherwise the header
     * illuminant multiplied by matrix, which is a 1-based 4x4 as in applyChromaticAdaptation.
     */
    private float[] getMediaWhitePoint(float[][] matrix) {
        float[] declared = new float[]{this.profile.getHeader().illuminant.x, this.profile.getHeader().illuminant.y,
                this.profile.getHeader().illuminant.z};

        // 'wtpt' media white point
        Tag tag = profile.getTag(2004119668);

        if (tag == null || !NumberUtil.isInstance(tag, XyzTag.class)) {
            float x = declared[0];
            float y = declared[1];
            float z = declared[2];
            declared[0] = x * matrix[1][1] + y * matrix[1][2] + z * matrix[1][3];
            declared[1] = x * matrix[2][1] + y * matrix[2][2] + z * matrix[2][3];
            declared[2] = x * matrix[3][1] + y * matrix[3][2] + z * matrix[3][3];
        } else {

            XyzTag tag2 = (XyzTag) tag;

            declared[0] = tag2.getXyz().x;
            declared[1] = tag2.getXyz().y;
            declared[2] = tag2.getXyz().z;
        }

        return declared;
    }

    /**
     * Applies v * scale + offset per channel and limits each result with ColorMath.clip. For PCS
     * 1281450528, the values pass through labToXyz before and xyzToLab after (Wide variants when
     * isLinearized) with the flag true, so the correction acts on XYZ components.
     */
    private void applyScaleOffset(float[] values) {
        boolean flag1 = true;

        if (profile.getHeader().pcs == 1281450528L) {
            if (isLinearized()) {
                PcsConversion.labToXyzWide(values, flag1,
                        getWhitePoint());
            } else {
                PcsConversion.labToXyz(values, flag1,
                        getWhitePoint());
            }
        }

        values[0] = ColorMath.clip(values[0] * scale[0] + offset[0]);
        values[1] = ColorMath.clip(values[1] * scale[1] + offset[1]);
        values[2] = ColorMath.clip(values[2] * scale[2] + offset[2]);

        if (profile.getHeader().pcs == 1281450528L) {
            if (isLinearized()) {
                PcsConversion.xyzToLabWide(values, flag1,
                        getWhitePoint());
            } else {
                PcsConversion.xyzToLab(values, flag1,
                        getWhitePoint());
            }
        }
    }

    /**
     * Returns a fresh array per call, so each transform owns its white point copy.
     */
    private float[] defaultWhitePoint(IccProfile profile) {
        float[] values = new float[3];

        values[0] = WHITE_X;
        values[1] = WHITE_Y;
        values[2] = WHITE_Z;
        return values;
    }

    /**
     * Forward transforms correct their PCS input before conversion, while applyPost corrects the
     * PCS output of inverse transforms, so the correction always falls on the PCS side.
     */
    protected final void applyPre(float[] values) {
        if (adjusted) {
            if (!inverse) {
                applyScaleOffset(values);
            }
        }
    }

    protected final void applyPost(float[] values) {
        if (adjusted) {
            if (inverse) {
                applyScaleOffset(values);
            }
        }
    }

    public final IccProfile getProfile() {
        return profile;
    }

    public final boolean isInverse() {
        return inverse;
    }

    public final int getType() {
        return type;
    }

    /**
     * Returns the stored array itself, so writes by a caller change the white used in later PCS
     * conversions.
     */
    public final float[] getWhitePoint() {
        return whitePoint;
    }

    /**
     * The base class reports false, which selects the non-Wide PCS conversions; LutColorTransform
     * overrides this with its LUT's wide flag.
     */
    public boolean isLinearized() {
        return false;
    }

    public float[] getCachedValues() {
        return cachedValues;
    }

    /**
     * A fixed 3x3 cone-response matrix stored 1-based in a fresh 4x4 array, the layout
     * applyChromaticAdaptation expects; a new array per call keeps callers from sharing one.
     */
    private float[][] getChromaticAdaptationMatrix() {
        float[][] mtx = new float[4][4];

        mtx[1][1] = 0.8951f;
        mtx[1][2] = 0.2664f;
        mtx[1][3] = -0.1614f;

        mtx[2][1] = -0.7502f;
        mtx[2][2] = 1.7135f;
        mtx[2][3] = 0.0367f;

        mtx[3][1] = 0.0389f;
        mtx[3][2] = -0.0685f;
        mtx[3][3] = 1.0296f;

        return mtx;
    }
}
