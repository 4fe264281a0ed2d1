/*
 * Reads the checksummed envelope that MessageEnvelope stores on an image or its load options, and
 * turns it into a license state or a FrameData. getRootValue climbs the container chain to the
 * outermost image and returns that image's tag. getRootInt and getValueInt accept the tag only if
 * it is an EnvelopeInternals whose hash, xor-ed with a fixed key, equals its stored checksum.
 * parseFrameData runs the same kind of check with its own key before unpacking the payload array.
 * A failed check returns 0 or null rather than throwing an exception.
 */
package com.aspose.python.pdf.internal.imaging.internal.licensing;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public final class ContainerUtils {
    /**
     * Returns null for a null image. Otherwise it returns the tag of the outermost image, which
     * can be any object or null.
     */
    public static Object getRootValue(Image2 image) {
        Object result = null;
        if (image != null) {
            // Each pass moves one level outward, and the loop stops at the first image whose
            // container is null.
            while (image.getContainer() != null) {
                if (image.getContainer() != null) {
                    image = image.getContainer();
                }
            }
            result = image.getTag();
        }
        return result;
    }

    /**
     * Returns 0, the NO_VENTURE value, when the root tag is missing, is not an envelope, or fails
     * its checksum. Otherwise it returns the envelope's state, such as 1 for EVALUATION or 2 for
     * LICENSED.
     */
    public static int getRootInt(Image2 image) {
        Object rootValue = getRootValue(image);
        int rootInt = 0;
        if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isType(rootValue, EnvelopeInternals.class)) {
            rootInt = getValueInt(rootValue);
        }
        return rootInt;
    }

    public static int getValueInt(Object value) {
        int result = 0;
        EnvelopeInternals internalEnvelope = TypeChecks.safeCast(value, EnvelopeInternals.class);
        if (internalEnvelope != null) {
            // Key that, xor-ed with the envelope's hash, must match its stored checksum
            int type = (((75211 * 258) - 75157) ^ 19088815 + 33379411) ^ 135771144 / 2;
            if ((internalEnvelope.hashCode() ^ type) == internalEnvelope.checksum) {
                // If the checksum does not match, result stays 0, so an envelope whose fields
                // changed after its checksum was set reads as no license.
                result = internalEnvelope.state;
            }
        }
        return result;
    }

    /**
     * Returns null unless the checksum matches, the state is 1, and the first four payload slots
     * hold a byte array, a Float, an Integer and an Integer.
     */
    public static FrameData parseFrameData(Object value) {
        FrameData result = null;
        EnvelopeInternals internalEnvelope = TypeChecks.safeCast(value, EnvelopeInternals.class);
        if (internalEnvelope != null) {
            // Key that, xor-ed with the envelope's hash, must match its stored checksum
            int type = (154634248 / 8 ^ 607530 + 7606189 + 44254507) ^ 10142 * 6693 + 5166;
            if ((internalEnvelope.hashCode() ^ type) == internalEnvelope.checksum) {
                Object[] values = TypeChecks.safeCast(internalEnvelope.payload, Object[].class);
                int type0 = internalEnvelope.state;
                // State 1 is LicenseState.EVALUATION, so this method never unpacks the payload of
                // an envelope built with the licensed flag set.
                if (values != null
                    && values.length > 3
                    && type0 == 1
                    && com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isType(values[0], byte[].class)
                    && com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isType(values[1], Float.class)
                    && com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isType(values[2], Integer.class)
                    && com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isType(values[3], Integer.class)) {
                    byte[] data = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.cast(values[0], byte[].class);
                    float scale = TypeChecks.asBoxed(values[1], float.class);
                    int width = TypeChecks.asBoxed(values[2], int.class);
                    int height = TypeChecks.asBoxed(values[3], int.class);
                    // All four values must be valid: the data array must be non-empty, and scale,
                    // width and height must be positive. For example, a scale of 0f makes the
                    // method return null.
                    if (data != null && data.length > 0 && scale > 0 && width > 0 && height > 0) {
                        // These are the defaults for optional slots 4 to 6: this fixed five-byte
                        // array, a count of 1 and a mode of 1. A slot that is absent, null or of
                        // the wrong type keeps its default. For example, the payload {data, 2.0f,
                        // 640, 480, null, 3, null} gives count 3, mode 1 and the default extra.
                        byte[] extra = new byte[]{-32, -45, -56, -64, -51};
                        int count = 1;
                        int mode = 1;
                        if (values.length >= 5 && com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isType(values[4], byte[].class)) {
                            extra = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.cast(values[4], byte[].class);
                        }

                        if (values.length >= 6 && com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isType(values[5], Integer.class)) {
                            count = TypeChecks.asBoxed(values[5], int.class);
                        }

                        if (values.length >= 7 && com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isType(values[6], Integer.class)) {
                            mode = TypeChecks.asBoxed(values[6], int.class);
                        }

                        result = new FrameData();
                        result.count = count;
                        result.mode = mode;
                        result.data = data;
                        result.width = width;
                        result.height = height;
                        result.scale = scale;
                        result.extra = extra;
                    }
                }
            }
        }
        return result;
    }

    private ContainerUtils() {
    }
}
