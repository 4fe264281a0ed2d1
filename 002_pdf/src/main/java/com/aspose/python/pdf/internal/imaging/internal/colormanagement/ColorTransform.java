/*
 * Builds a chain of ICC profile conversion steps and runs single pixels through it. Profiles are
 * appended one at a time from files, streams or loaded profile objects. Each append checks the
 * profile class, resolves the direction and rendering intent, checks the step's input space
 * against the chain's running space, resizes the shared pixel buffers and prepares the step. The
 * direction flips after every append, so a pair of profiles maps a device space to the PCS and
 * then the PCS to another device space. transformFloats copies a pixel into a scratch buffer and
 * lets LabConverter adjust Lab/XYZ encodings around each step; transformDoubles wraps it for
 * double arrays.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormanagement;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imageexceptions.ColorSizeMismatchException;
import com.aspose.python.pdf.internal.imageexceptions.ProfileMismatchException;
import com.aspose.python.pdf.internal.icc.IccProfile;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;

import java.util.ArrayList;
import java.util.Iterator;

public class ColorTransform {
    /**
     * Direction for the next appended profile: true maps the profile's device space to its PCS.
     * appendProfileWith sets it to the opposite of the direction it just used.
     */
    private boolean forward;
    /**
     * Intent resolved for the most recent step; a backward step with no explicit intent inherits
     * it.
     */
    private int renderingIntent;
    private final boolean blackPointCompensation;
    private final boolean matrixOnly;
    /**
     * Prepared steps in the order pixels pass through them; when empty, both transform methods
     * copy input to output unchanged.
     */
    private final ArrayList<com.aspose.python.pdf.internal.imaging.internal.colortransforms.ProfileTransform> steps;
    /**
     * Working pixel shared by all steps; it only grows, and holds at least as many floats as the
     * widest input or output seen so far.
     */
    private float[] scratchPixels;
    /**
     * Its length is the channel count of the first step's input space and is the only source
     * length the transforms accept once steps exist.
     */
    private float[] srcBuffer;
    /**
     * Resized on every append to the channel count of the newest step's output, which fixes the
     * required destination length.
     */
    private float[] dstBuffer;
    private final LabConverter labConverter = new LabConverter();
    /**
     * Space of the first step's input; if left unset, it is adopted from the first appended
     * profile.
     */
    private long inputSpace;
    /**
     * Space LabConverter converts the final pixel into; it follows the last step's output unless a
     * hint was given.
     */
    private long outputSpace;
    /**
     * Output space given at construction; when it is the unset value, outputSpace keeps tracking
     * the end of the chain.
     */
    private final long outputSpaceHint;
    /**
     * Running output space of the chain, against which the next profile's input space is checked.
     */
    private long currentSpace;

    public boolean isForward() {
        return forward;
    }

    // 1061109567 ('????') marks an unset intent or color space
    public ColorTransform() {
        this(true, 1061109567, false, false, 1061109567, 1061109567);
    }

    public ColorTransform(boolean forward) {
        this(forward, 1061109567, false, false, 1061109567, 1061109567);
    }

    public ColorTransform(boolean forward, long inputSpace, long outputSpace) {
        this(forward, 1061109567, false, false, inputSpace, outputSpace);
    }

    public ColorTransform(boolean forward, int renderingIntent) {
        this(forward, renderingIntent, false, false, 1061109567, 1061109567);
    }

    public ColorTransform(boolean forward, boolean blackPointCompensation, boolean matrixOnly) {
        this(forward, 1061109567, blackPointCompensation, matrixOnly, 1061109567, 1061109567);
    }

    public ColorTransform(boolean forward, boolean blackPointCompensation, boolean matrixOnly, long inputSpace, long outputSpace) {
        this(forward, 1061109567, blackPointCompensation, matrixOnly, inputSpace, outputSpace);
    }

    /**
     * Buffers start at three floats and are resized as profiles are appended. currentSpace starts
     * at inputSpace so the first compatibility check compares against the requested input.
     */
    private ColorTransform(boolean forward, int renderingIntent, boolean blackPointCompensation, boolean matrixOnly, long inputSpace, long outputSpace) {
        this.forward = forward;
        this.steps = new ArrayList();
        this.scratchPixels = new float[3];
        this.srcBuffer = new float[3];
        this.dstBuffer = new float[3];
        this.renderingIntent = renderingIntent;
        this.blackPointCompensation = blackPointCompensation;
        this.matrixOnly = matrixOnly;
        this.inputSpace = inputSpace;
        this.outputSpaceHint = outputSpace;
        this.outputSpace = outputSpace;
        this.currentSpace = inputSpace;
    }

    /**
     * The first profile is appended forward and, because each append flips the direction, the
     * second backward, e.g. an RGB profile followed by a CMYK profile gives RGB to PCS to CMYK.
     */
    public ColorTransform(ByteStream stream1, ByteStream stream2) {
        this(true, 1061109567, false, false, 1061109567, 1061109567);
        this.addProfileStream(stream1);
        this.addProfileStream(stream2);
    }

    public ColorTransform(String path1, String path2) {
        this(true, 1061109567, false, false, 1061109567, 1061109567);
        this.addProfileFile(path1);
        this.addProfileFile(path2);
    }

    /**
     * The file stream is disposed in the finally block even when loading or appending throws.
     */
    public void addProfileFile(String path) {
        FileStream stream = StreamFactory.openFile(path);
        try {
            IccProfile profile = new IccProfile();
            profile.load(stream);
            this.appendProfile(profile);
        } finally {
            stream.dispose();
        }
    }

    /**
     * The caller's stream is read but not disposed here, so the caller keeps ownership of it.
     */
    public void addProfileStream(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        } else {
            IccProfile profile = new IccProfile();
            profile.load(stream);
            this.appendProfile(profile);
        }
    }

    /**
     * Values are narrowed to float in srcBuffer, transformed, then widened back into dest. With no
     * steps, the doubles are copied without narrowing and no length check applies.
     */
    public void transformDoubles(double[] source, double[] dest) {
        if (source == null) {
            throw new ArgumentNullException("srcPixel");
        } else if (dest == null) {
            throw new ArgumentNullException("dstPixel");
        } else if (this.steps.isEmpty()) {
            // With no steps, dest must be at least as long as source, or arraycopy throws an index
            // exception.
            System.arraycopy(source, 0, dest, 0, source.length);
        } else if (source.length != this.srcBuffer.length) {
            throw new ColorSizeMismatchException();
        } else if (dest.length != this.dstBuffer.length) {
            throw new ColorSizeMismatchException();
        } else {
            for (int i = 0; i < source.length; ++i) {
                this.srcBuffer[i] = (float) source[i];
            }

            this.transformFloats(this.srcBuffer, this.dstBuffer);

            for (int i = 0; i < dest.length; ++i) {
                dest[i] = (double) this.dstBuffer[i];
            }

        }
    }

    /**
     * Package-level factory that reaches the private constructor and so allows an explicit
     * rendering intent at creation.
     */
    static ColorTransform create(boolean forward, int renderingIntent, boolean blackPointCompensation, boolean matrixOnly, long inputSpace, long outputSpace) {
        return new ColorTransform(forward, renderingIntent, blackPointCompensation, matrixOnly, inputSpace, outputSpace);
    }

    /**
     * Passes the unset intent so that appendProfileWith resolves it from the profile header or
     * from the previous step.
     */
    void appendProfile(IccProfile profile) {
        this.appendProfileWith(profile, 1061109567, this.blackPointCompensation, this.matrixOnly);
    }

    public void appendProfileWith(IccProfile profile, int renderingIntent, boolean blackPointCompensation, boolean matrixOnly) {
        if (profile == null) {
            throw new ArgumentNullException("profile");
        } else {
            long profileClass = profile.getHeader().getProfileClass();
            // only input ('scnr'), display ('mntr') and output ('prtr') profiles are accepted
            if (profileClass != 1935896178 && profileClass != 1835955314 && profileClass != 1886549106) {
                throw new NotSupportedException(StringHelper.format("Type of profile {0} is not supported", new Object[]{ColorSpaceHelper.signatureToString(profileClass)}));
            } else {
                boolean forwardDirection;
                long stepInput;
                long stepOutput;
                // Forward steps map the profile's device color space to its PCS; backward steps
                // swap the two spaces.
                if (this.forward) {
                    forwardDirection = true;
                    stepInput = profile.getHeader().getColorSpace();
                    stepOutput = profile.getHeader().getPcs();
                } else {
                    forwardDirection = false;
                    stepInput = profile.getHeader().getPcs();
                    stepOutput = profile.getHeader().getColorSpace();
                    // A backward profile of class 1633842036 still runs in its forward direction
                    // with intent 0, while its input and output spaces stay swapped.
                    if (profile.getHeader().getProfileClass() == 1633842036) {
                        forwardDirection = true;
                        renderingIntent = 0;
                    }
                }

                // Example: a forward step with an unset intent takes the header's intent, and a
                // backward one takes the previous step's intent. If that is unset too, intent 0 is
                // used.
                if (renderingIntent == 1061109567) {
                    renderingIntent = forwardDirection ? profile.getHeader().getRenderingIntent() : this.renderingIntent;
                    if (renderingIntent == 1061109567) {
                        renderingIntent = 0;
                    }
                }

                // The first profile either sets the chain's input space or must be compatible with
                // the one given at construction. Later profiles must accept the previous step's
                // output. A mismatch throws before any buffer or step is changed.
                if (this.steps.isEmpty()) {
                    if (this.inputSpace == 1061109567) {
                        this.currentSpace = stepInput;
                        this.inputSpace = stepInput;
                    } else if (!ColorSpaceHelper.isCompatible(this.inputSpace, stepInput)) {
                        throw new ProfileMismatchException();
                    }
                } else if (!ColorSpaceHelper.isCompatible(this.currentSpace, stepInput)) {
                    throw new ProfileMismatchException();
                }

                // Only the first step fixes the source length; e.g. a first profile whose input
                // space has 4 channels makes srcBuffer 4 floats long.
                if (this.steps.isEmpty() && this.srcBuffer.length != (ColorSpaceHelper.getChannelCount(stepInput) & 255)) {
                    this.srcBuffer = new float[ColorSpaceHelper.getChannelCount(stepInput)];
                }

                if (this.dstBuffer.length != (ColorSpaceHelper.getChannelCount(stepOutput) & 255)) {
                    this.dstBuffer = new float[ColorSpaceHelper.getChannelCount(stepOutput)];
                }

                // Growing but never shrinking keeps scratch wide enough for every intermediate
                // pixel between steps.
                if (this.scratchPixels.length < MathUtils.max(this.srcBuffer.length, this.dstBuffer.length)) {
                    this.scratchPixels = new float[MathUtils.max(this.srcBuffer.length, this.dstBuffer.length)];
                }

                // The step is prepared before it is added, so transformFloats only iterates
                // prepared steps.
                com.aspose.python.pdf.internal.imaging.internal.colortransforms.ProfileTransform step = com.aspose.python.pdf.internal.imaging.internal.colortransforms.ProfileTransform.create(profile, forwardDirection, renderingIntent, blackPointCompensation, matrixOnly);
                step.prepare();
                this.steps.add(step);
                // Flips the direction for the next profile. After a forced-forward backward step,
                // this leaves the next profile backward too.
                this.forward = !forwardDirection;
                this.renderingIntent = renderingIntent;
                this.currentSpace = stepOutput;
                if (this.outputSpaceHint == 1061109567) {
                    this.outputSpace = this.currentSpace;
                }

            }
        }
    }

    /**
     * Once steps exist, source must match srcBuffer's length and dest must match dstBuffer's
     * length, otherwise ColorSizeMismatchException is thrown.
     */
    public void transformFloats(float[] source, float[] dest) {
        if (source == null) {
            throw new ArgumentNullException("srcPixel");
        } else if (dest == null) {
            throw new ArgumentNullException("dstPixel");
        } else if (this.steps.isEmpty()) {
            System.arraycopy(source, 0, dest, 0, source.length);
        } else if (source.length != this.srcBuffer.length) {
            throw new ColorSizeMismatchException();
        } else if (dest.length != this.dstBuffer.length) {
            throw new ColorSizeMismatchException();
        } else {
            System.arraycopy(source, 0, this.scratchPixels, 0, source.length);
            // Tells the converter that the pixel starts in inputSpace and whether the first step
            // is linearized, which decides whether its Lab values count as pending.
            this.labConverter.setSpace(this.inputSpace, this.steps.get(0).isLinearized());
            Iterator<com.aspose.python.pdf.internal.imaging.internal.colortransforms.ProfileTransform> iterator = this.steps.iterator();

            while (iterator.hasNext()) {
                com.aspose.python.pdf.internal.imaging.internal.colortransforms.ProfileTransform step = iterator.next();
                // Adjusts the pixel's Lab/XYZ encoding to what this step expects; the step then
                // transforms scratch in place.
                this.labConverter.applyStep(this.scratchPixels, step);
                step.transform(this.scratchPixels);
            }

            // Finishes any pending Lab encoding and converts between Lab and XYZ when outputSpace
            // differs from the last step's output.
            this.labConverter.applyToSpace(this.scratchPixels, this.outputSpace);
            // Copies only dest.length values, because scratch may be longer than the output pixel.
            System.arraycopy(this.scratchPixels, 0, dest, 0, dest.length);
        }
    }
}
