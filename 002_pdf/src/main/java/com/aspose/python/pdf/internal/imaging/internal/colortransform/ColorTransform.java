/*
 * Builds and runs one direction of an ICC colour conversion between a profile's device colour
 * space and its profile connection space (PCS). The static create picks a transform kind from the
 * profile's lookup-table tags and header, has ColorTransformFactory build the subclass, then calls
 * initialize to store the profile, direction and rendering intent. prepare must run before
 * transform, because subclass prepare methods load the curves and matrices that transform reads,
 * and the base prepare fills the shared scale and offset arrays. Subclasses call
 * applyScaleOffsetForward at the start of transform and applyScaleOffsetInverse at the end, so the
 * scale-and-offset step always acts on the PCS side of the data.
 */
package com.aspose.python.pdf.internal.imaging.internal.colortransform;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormath.ColorMath;
import com.aspose.python.pdf.internal.imaging.internal.colormanagement.LabConverter;
import com.aspose.python.pdf.internal.imaging.internal.iccexceptions.InvalidProfileException;
import com.aspose.python.pdf.internal.imaging.internal.iccexceptions.MissingTagException;
import com.aspose.python.pdf.internal.imaging.internal.icctags.IccCurve;
import com.aspose.python.pdf.internal.imaging.internal.icctags.IccMatrixTag;
import com.aspose.python.pdf.internal.imaging.internal.icctags.IccTag;
import com.aspose.python.pdf.internal.imaging.internal.icctags.LookupTable;
import com.aspose.python.pdf.internal.imaging.internal.icctags.XyzTag;
import com.aspose.python.pdf.internal.icc.IccProfile;
import com.aspose.python.pdf.internal.imaging.internal.iccprofile.IccProfileHeader;
import com.aspose.python.pdf.internal.imaging.internal.iccprofile.XyzNumber;
import com.aspose.python.pdf.internal.imaging.internal.deferred.DeferredColorTransform;
import com.aspose.python.pdf.internal.imaging.internal.deferred.DeferredTransform;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public abstract class ColorTransform {
    protected static final float gammaLowFactor = 0.00336f;
    protected static final float gammaHighFactor = 0.0034731f;
    protected static final float gammaOffset = 0.00287f;

    // D50
    protected static final float whitePointX = 0.9642f;
    protected static final float whitePointY = 1.0f;
    protected static final float whitePointZ = 0.8249f;

    /**
     * Per-channel factors used as v * scale + offset by applyScaleAndOffset; both stay zero until
     * prepare or the deferred preparation fills them, and the prepared flag guards their use.
     */
    private final float[] scale = new float[3];
    private final float[] offset = new float[3];
    /**
     * Set by initialize from its prepare argument.
     */
    protected boolean enabled = true;
    protected float[] whitePoint = new float[3];
    private IccProfile colorSpace;
    /**
     * True when the transform reads device values and writes PCS values, false for PCS to device;
     * getInputSpace, getOutputSpace and both scale-offset hooks follow this flag.
     */
    private boolean inverse;
    /**
     * Stored as requested, so intent 3 reaches prepare unchanged even though create remaps it for
     * the tag lookup.
     */
    private int renderingIntent;
    private boolean prepared = false;
    /**
     * Set to D50 by initialize and used as the white when converting Lab PCS values to and from
     * XYZ.
     */
    private float[] sourceWhitePoint = null;
    /**
     * Set by initialize only when preparation was asked for, and consumed and cleared by the first
     * prepare call.
     */
    private DeferredTransform deferredTransform;

    /**
     * Chooses the transform kind from the profile, builds it and initializes it. A device-to-PCS
     * (inverse) transform looks for an 'A2B' table and a PCS-to-device transform for a 'B2A'
     * table; with neither, only GRAY and RGB profiles are accepted. Unsupported spaces throw
     * NotSupportedException and other table-less profiles throw InvalidProfileException.
     */
    public static ColorTransform create(IccProfile profile, boolean inverse, int requestedRenderingIntent, boolean prepare_now, boolean include_deferred) {
        int transform_type = -1; // invalid value
        int renderingIntent = requestedRenderingIntent;
        // Intent 3 uses the same lookup table as intent 1, but only for the tag search; the
        // requested value still goes to initialize.
        if (renderingIntent == 3) renderingIntent = 1;

        // The 'rig0' tag is handed to the factory only when deferred data is requested; otherwise
        // the table argument is null.
        IccTag table = include_deferred ? profile.getTag(1919510320 /* 'rig0' */) : null;
        IccTag curve;
        if (inverse) {
            // Adding the intent raises the tag's last character, so intent 1 searches for 'A2B1';
            // the mask keeps the added intent non-negative as a long.
            curve = profile.getTag((int) (1093812784L /* 'A2B0' */ + (renderingIntent & 0xffffffffL)));
            // Falls back to 'A2B0' when the intent-specific table is absent.
            if (curve == null) curve = profile.getTag(1093812784);
            if (curve != null) {
                // With an 'A2B' table the input is the device space, so the header colour space
                // decides the kind; four-colour spaces take COLOR_INVERSE and the listed
                // three-channel spaces COLOR_FORWARD.
                long colorSpace = profile.getHeader().getColorSpace();
                switch ((int) colorSpace) {
                    case 860048466:  // '3CLR'
                    case 1129142560: // 'CMY '
                    case 1212961568: // 'HLS '
                    case 1213421088: // 'HSV '
                    case 1281450528: // 'Lab '
                    case 1282766368: // 'Luv '
                    case 1380401696: // 'RGB '
                    case 1482250784: // 'XYZ '
                    case 1497588338: // 'YCbr'
                    case 1501067552: // 'Yxy '
                        transform_type = ColorTransformFactory.COLOR_FORWARD;
                        break;
                    case 876825682:  // '4CLR'
                    case 1129142603: // 'CMYK'
                        transform_type = ColorTransformFactory.COLOR_INVERSE;
                        break;
                    default:
                        throw new NotSupportedException(StringHelper.format("Not supported ColorSpace: {0}", colorSpace));
                }
            }
        } else {
            // Same intent offset as above, so intent 2 searches for 'B2A2' before falling back to
            // 'B2A0'.
            curve = profile.getTag((int) (1110589744L /* 'B2A0' */ + (renderingIntent & 0xffffffffL)));
            if (curve == null) curve = profile.getTag(1110589744);
            if (curve != null) {
                // With a 'B2A' table the input is the PCS, which must be Lab or XYZ.
                long connectionSpace = profile.getHeader().getConnectionSpace();
                switch ((int) connectionSpace) {
                    case 1281450528: // 'Lab '
                    case 1482250784: // 'XYZ '
                        transform_type = ColorTransformFactory.COLOR_FORWARD;
                        break;
                    default:
                        throw new NotSupportedException(StringHelper.format("Wrong ColorSpace: {0}", connectionSpace));
                }
            }
        }
        // No lookup table for this direction: a GRAY profile gets a curve-based transform and an
        // RGB profile a matrix-and-curves transform.
        if (curve == null) {
            switch ((int) profile.getHeader().getColorSpace()) {
                case 1196573017: // 'GRAY'
                    transform_type = ColorTransformFactory.GRAY_FORWARD;
                    break;
                case 1380401696: // 'RGB '
                    transform_type = ColorTransformFactory.COLOR_MATRIX;
                    break;
                default:
                    throw new InvalidProfileException();
            }
        }
        // The curve is null on the gray and matrix paths; only the lookup-table transform takes
        // it.
        ColorTransform Transform = ColorTransformFactory.create(transform_type, curve, table);
        Transform.initialize(profile, inverse, requestedRenderingIntent, prepare_now);
        return Transform;
    }

    /**
     * Sets the per-channel scale and offset for intents 0 and 3 when their conditions hold, then
     * applies any pending deferred preparation. Intents 1 and 2 change nothing here unless a
     * deferred transform exists.
     */
    public void prepare() {
        IccProfileHeader header = this.colorSpace.getHeader();
        switch (this.renderingIntent) {
            case 0: {
                // The adjustment applies only when the header size is below 67108864 bytes (64
                // MiB), the PCS is a space ColorMath supports, and the header flags differ from
                // the 'abst' value.
                boolean d50Profiles = (header.getSize() & 0xffffffffL) < 67108864L
                        && ColorMath.isSupportedSpace(header.getConnectionSpace())
                        && header.getFlags() != 1633842036L; // 'abst'

                if (d50Profiles) {
                    this.prepared = true;
                    this.scale[0] = 0.9965153f;
                    this.scale[1] = 0.9965269f;
                    this.scale[2] = 0.9965208f;
                    this.offset[0] = 0.0016800256f;
                    this.offset[1] = 0.0017365766f;
                    this.offset[2] = 0.0014350219f;

                    // The constants describe the device-to-PCS mapping y = x * s + o; the forward
                    // direction inverts it as x = y * (1 / s) - o / s, which is why offset is
                    // multiplied by the already reciprocated scale.
                    if (!this.inverse) {
                        this.scale[0] = 1f / this.scale[0];
                        this.scale[1] = 1f / this.scale[1];
                        this.scale[2] = 1f / this.scale[2];

                        this.offset[0] = -this.offset[0] * this.scale[0];
                        this.offset[1] = -this.offset[1] * this.scale[1];
                        this.offset[2] = -this.offset[2] * this.scale[2];
                    }
                }

                break;
            }


            case 3: {

                // Intent 3 needs a media white point tag of XYZ type; without one prepare throws
                // MissingTagException.
                IccTag _tag = this.colorSpace.getTag(2004119668 /* 'wtpt' */);
                if (_tag == null || !TypeChecks.isInstanceOf(_tag, XyzTag.class))
                    throw new MissingTagException();

                XyzTag xyzTag = (XyzTag) _tag;
                XyzNumber illuminant = header.getIlluminant();
                // Ratios are set only when the white point differs from the header illuminant; they are
                // reciprocated for the forward direction, and the offset is always zero.
                if (!XyzNumber.isEqual(xyzTag.getXyz(), illuminant)
                        && ColorMath.isSupportedSpace(header.getConnectionSpace())) {
                    this.prepared = true;
                    this.scale[0] = xyzTag.getXyz().getX() / illuminant.getX();
                    this.scale[1] = xyzTag.getXyz().getY() / illuminant.getY();
                    this.scale[2] = xyzTag.getXyz().getZ() / illuminant.getZ();

                    if (!this.inverse) {
                        this.scale[0] = 1f / this.scale[0];
                        this.scale[1] = 1f / this.scale[1];
                        this.scale[2] = 1f / this.scale[2];
                    }

                    this.offset[0] = 0;
                    this.offset[1] = 0;
                    this.offset[2] = 0;
                }
                break;
            }
        }

        // apply a pending deferred preparation
        if (this.deferredTransform != null) {
            // Runs after the intent cases so the deferred step can work on the values they
            // produced; clearing the field keeps a second prepare from applying it again.
            this.deferredTransform.apply(this.scale, this.offset);
            this.deferredTransform = null;
            this.prepared = true;
        }
    }

    public abstract void transform(float[] v);

    /**
     * Runs chromatic adaptation only when this transform goes from device to PCS.
     */
    public void inverseTransform(float[] v) {
        if (this.inverse)
            applyChromaticAdaptation(v);
    }

    /**
     * Runs chromatic adaptation only when this transform goes from PCS to device.
     */
    public void forwardTransform(float[] v) {
        if (!this.inverse)
            applyChromaticAdaptation(v);
    }

    /**
     * Implements chromatic adaptation.
     */
    public void applyChromaticAdaptation(float[] v) {
        // Does nothing without a 'chad' tag. Otherwise it undoes the profile's stored adaptation
        // matrix and applies a Bradford adaptation from the source white to the header illuminant,
        // converting Lab PCS values to XYZ first and back afterwards.
        IccTag tag = this.colorSpace.getTag(1667785060 /* 'chad' */);
        if (tag != null) {
            IccMatrixTag matrixTag = (IccMatrixTag) tag;
            // The 3x3 values are copied row by row into a 4x4 array indexed from 1, the layout
            // that ColorMath.invertMatrix and multiplyMatrices are used with here; row and column
            // 0 stay zero.
            float[][] chm = new float[4][4];
            float[] cm = matrixTag.getValues();
            chm[1][1] = cm[0];
            chm[1][2] = cm[1];
            chm[1][3] = cm[2];
            chm[2][1] = cm[3];
            chm[2][2] = cm[4];
            chm[2][3] = cm[5];
            chm[3][1] = cm[6];
            chm[3][2] = cm[7];
            chm[3][3] = cm[8];

            float[][] chmInverted = ColorMath.invertMatrix(chm);

            // Source white comes from the 'wtpt' tag, or from the header illuminant passed through
            // the inverted 'chad' matrix when that tag is absent.
            float[] wXyz = this.computeSourceWhitePoint(chmInverted);

            float[] dXyz = {
                    this.colorSpace.getHeader().getIlluminant().getX(),
                    this.colorSpace.getHeader().getIlluminant().getY(),
                    this.colorSpace.getHeader().getIlluminant().getZ()
            };

            boolean fixed = false;


            if (this.colorSpace.getHeader().getConnectionSpace() == 1281450528L) {
                if (this.isLinearized()) {
                    LabConverter.normalizeLabWithWhite(v, fixed, this.getSourceWhitePoint());
                } else {
                    LabConverter.labToXyzWithWhite(v, fixed, this.getSourceWhitePoint());
                }
            }

            // Applies the inverted 'chad' matrix to the colour; copies are taken first because
            // every output channel reads all three inputs.
            float x = v[0];
            float y = v[1];
            float z = v[2];
            v[0] = (float) (chmInverted[1][1] * x + chmInverted[1][2] * y + chmInverted[1][3] * z);
            v[1] = (float) (chmInverted[2][1] * x + chmInverted[2][2] * y + chmInverted[2][3] * z);
            v[2] = (float) (chmInverted[3][1] * x + chmInverted[3][2] * y + chmInverted[3][3] * z);

            float[][] BradfordM = getBradfordMatrix();
            float[][] BradfordMInverted = ColorMath.invertMatrix(BradfordM);

            // Bradford cone responses of the source white; the next three lines do the same for
            // the destination illuminant.
            float satRGBx = (float) (BradfordM[1][1] * wXyz[0] + BradfordM[1][2] * wXyz[1] + BradfordM[1][3] * wXyz[2]);
            float satRGBy = (float) (BradfordM[2][1] * wXyz[0] + BradfordM[2][2] * wXyz[1] + BradfordM[2][3] * wXyz[2]);
            float satRGBz = (float) (BradfordM[3][1] * wXyz[0] + BradfordM[3][2] * wXyz[1] + BradfordM[3][3] * wXyz[2]);

            float desRGBx = (float) (BradfordM[1][1] * dXyz[0] + BradfordM[1][2] * dXyz[1] + BradfordM[1][3] * dXyz[2]);
            float desRGBy = (float) (BradfordM[2][1] * dXyz[0] + BradfordM[2][2] * dXyz[1] + BradfordM[2][3] * dXyz[2]);
            float desRGBz = (float) (BradfordM[3][1] * dXyz[0] + BradfordM[3][2] * dXyz[1] + BradfordM[3][3] * dXyz[2]);

            float[][] ratio = new float[4][4];

            // Diagonal von Kries scaling of destination over source responses; a zero source
            // response gives infinity or NaN, since float division does not throw.
            ratio[1][1] = desRGBx / satRGBx;
            ratio[2][2] = desRGBy / satRGBy;
            ratio[3][3] = desRGBz / satRGBz;

            float[][] l = ColorMath.multiplyMatrices(BradfordMInverted, ratio);
            // The final matrix is Bradford inverse times ratio times Bradford; when the source
            // white equals the illuminant every ratio is 1 and this product is the identity,
            // leaving the colour unchanged.
            float[][] rgbTransformedMatrix = ColorMath.multiplyMatrices(l, BradfordM);

            x = v[0];
            y = v[1];
            z = v[2];
            v[0] = (float) (rgbTransformedMatrix[1][1] * x + rgbTransformedMatrix[1][2] * y + rgbTransformedMatrix[1][3] * z);
            v[1] = (float) (rgbTransformedMatrix[2][1] * x + rgbTransformedMatrix[2][2] * y + rgbTransformedMatrix[2][3] * z);
            v[2] = (float) (rgbTransformedMatrix[3][1] * x + rgbTransformedMatrix[3][2] * y + rgbTransformedMatrix[3][3] * z);

            if (this.colorSpace.getHeader().getConnectionSpace() == 1281450528L) {
                if (this.isLinearized()) {
                    LabConverter.denormalizeLabWithWhite(v, fixed, this.getSourceWhitePoint());
                } else {
                    LabConverter.xyzToLabWithWhite(v, fixed, this.getSourceWhitePoint());
                }
            }
        }
    }

    /**
     * Returns a new XYZ array for the source white: the 'wtpt' values when that tag is XYZ,
     * otherwise the header illuminant mapped through the given inverted adaptation matrix.
     */
    private float[] computeSourceWhitePoint(float[][] mxInverted) {
        float[] xyz = new float[]{
                this.colorSpace.getHeader().getIlluminant().getX(),
                this.colorSpace.getHeader().getIlluminant().getY(),
                this.colorSpace.getHeader().getIlluminant().getZ()
        };

        IccTag tag = this.colorSpace.getTag(2004119668 /* 'wtpt' */);
        if (tag != null && TypeChecks.isInstanceOf(tag, XyzTag.class)) {
            XyzTag wtp = (XyzTag) tag;
            xyz[0] = (float) wtp.getXyz().getX();
            xyz[1] = (float) wtp.getXyz().getY();
            xyz[2] = (float) wtp.getXyz().getZ();
        } else {
            float x = xyz[0];
            float y = xyz[1];
            float z = xyz[2];
            xyz[0] = (float) (mxInverted[1][1] * x + mxInverted[1][2] * y + mxInverted[1][3] * z);
            xyz[1] = (float) (mxInverted[2][1] * x + mxInverted[2][2] * y + mxInverted[2][3] * z);
            xyz[2] = (float) (mxInverted[3][1] * x + mxInverted[3][2] * y + mxInverted[3][3] * z);
        }

        return xyz;
    }

    /**
     * In a Lab PCS the colour is moved into the working form chosen by isLinearized, scaled and
     * offset per channel, clamped by ColorMath.clampUnit, and converted back. For example, with
     * intent 3, a white point X of 0.95 and an illuminant X of 0.9642 on the inverse path, the
     * scale is about 0.9853, so 0.5 becomes about 0.4926.
     */
    private void applyScaleAndOffset(float[] v) {
        final boolean fixed = true;
        long connectionSpace = this.colorSpace.getHeader().getConnectionSpace();
        if (connectionSpace == 1281450528L) {
            if (this.isLinearized()) {
                LabConverter.normalizeLabWithWhite(v, fixed, this.getSourceWhitePoint());
            } else {
                LabConverter.labToXyzWithWhite(v, fixed, this.getSourceWhitePoint());
            }
        }
        v[0] = ColorMath.clampUnit(v[0] * this.scale[0] + this.offset[0]);
        v[1] = ColorMath.clampUnit(v[1] * this.scale[1] + this.offset[1]);
        v[2] = ColorMath.clampUnit(v[2] * this.scale[2] + this.offset[2]);
        if (connectionSpace == 1281450528L) {
            if (this.isLinearized()) {
                LabConverter.denormalizeLabWithWhite(v, fixed, this.getSourceWhitePoint());
            } else {
                LabConverter.xyzToLabWithWhite(v, fixed, this.getSourceWhitePoint());
            }
        }
    }

    /**
     * In the PCS-to-device direction the input is the PCS, so the adjustment runs on the input.
     */
    protected void applyScaleOffsetForward(final float[] v) {
        if (this.prepared && !this.inverse)
            this.applyScaleAndOffset(v);
    }

    /**
     * In the device-to-PCS direction the output is the PCS, so the adjustment runs on the output.
     */
    protected void applyScaleOffsetInverse(final float[] v) {
        if (this.prepared && this.inverse)
            this.applyScaleAndOffset(v);
    }

    /**
     * Returns the tag as a curve, or throws MissingTagException when it is absent or of another
     * type.
     */
    public IccCurve getCurve(int tag) {
        IccTag tagObj = this.colorSpace.getTag(tag);
        if (tagObj != null && TypeChecks.isInstanceOf(tagObj, IccCurve.class)) {
            return (IccCurve) tagObj;
        }
        throw new MissingTagException();
    }

    /**
     * Returns a new array on every call, so the caller may change it freely.
     */
    private static float[] getD50WhitePoint(IccProfile profile) {
        float[] whitePoint = new float[3];
        whitePoint[0] = whitePointX;
        whitePoint[1] = whitePointY;
        whitePoint[2] = whitePointZ;
        return whitePoint;
    }

    /**
     * Must run before prepare, which reads the profile, direction and intent stored here.
     */
    private void initialize(IccProfile colorSpace, boolean inverse, int renderingIntent, boolean prepare) {
        this.colorSpace = colorSpace;
        this.inverse = inverse;
        this.renderingIntent = renderingIntent;
        this.enabled = prepare;

        this.sourceWhitePoint = ColorTransform.getD50WhitePoint(colorSpace);
        // Preparation is only deferred here; the deferred transform runs when prepare is later
        // called.
        if (prepare) this.deferredTransform = new DeferredColorTransform(this.colorSpace, this);
    }

    /**
     * Builds a 2048-entry table by sampling the curve's inverse at evenly spaced inputs from 0 to
     * 1, turning a device-to-PCS curve into a PCS-to-device one. Throws MissingTagException when
     * the tag is not a curve.
     */
    public IccCurve createLookupTable(int tag) {
        IccCurve curve = this.getCurve(tag);
        curve.prepare();
        final int entryCount = 2048;
        LookupTable lut = new LookupTable();
        float[] values = new float[entryCount];
        lut.setValues(values);
        for (int i = 0; i < entryCount; i++) {
            // Inputs are i / 2047, so entry 0 samples 0, entry 2047 samples 1 and entry 1024
            // samples about 0.50024.
            values[i] = curve.evaluateInverse(i / (float) (entryCount - 1));
        }
        return lut;
    }

    /**
     * Device space for device-to-PCS transforms, PCS otherwise.
     */
    public long getInputSpace() {
        return this.inverse
                ? this.colorSpace.getHeader().getColorSpace()
                : this.colorSpace.getHeader().getConnectionSpace();
    }

    /**
     * The mirror of getInputSpace.
     */
    public long getOutputSpace() {
        return this.inverse
                ? this.colorSpace.getHeader().getConnectionSpace()
                : this.colorSpace.getHeader().getColorSpace();
    }

    public IccProfile getColorSpace() {
        return this.colorSpace;
    }

    public boolean isInverse() {
        return this.inverse;
    }

    public int getRenderingIntent() {
        return this.renderingIntent;
    }

    public float[] getSourceWhitePoint() {
        return this.sourceWhitePoint;
    }

    /**
     * Overridable switch: when true, Lab values are normalized instead of converted to XYZ around
     * the scale, offset and adaptation steps.
     */
    public boolean isLinearized() {
        return false;
    }

    public float[] getWhitePoint() {
        return this.whitePoint;
    }

    /**
     * Bradford cone-response matrix in the same 1-based 4x4 layout as the adapted 'chad' matrix.
     */
    private static float[][] getBradfordMatrix() {
        float[][] BradfordM = new float[4][4];

        BradfordM[1][1] = 0.8951f;
        BradfordM[1][2] = 0.2664f;
        BradfordM[1][3] = -0.1614f;
        BradfordM[2][1] = -0.7502f;
        BradfordM[2][2] = 1.7135f;

        BradfordM[2][3] = 0.0367f;
        BradfordM[3][1] = 0.0389f;
        BradfordM[3][2] = -0.0685f;
        BradfordM[3][3] = 1.0296f;
        return BradfordM;
    }
}
