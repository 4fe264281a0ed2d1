package com.aspose.python.barcode.internal.icc;

import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;

import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;

/**
 * Converts colour components from the colour space of one ICC profile to that of another,
 * through the profile connection space. The platform's colour management applies the profiles.
 */
public class ColorTransform {
    private final ICC_ColorSpace source;
    private final ICC_ColorSpace target;

    /**
     * Both streams are read from their start to their end; each must hold a whole ICC profile.
     */
    public ColorTransform(ByteStream sourceProfile, ByteStream targetProfile) {
        this.source = new ICC_ColorSpace(ICC_Profile.getInstance(readAll(sourceProfile)));
        this.target = new ICC_ColorSpace(ICC_Profile.getInstance(readAll(targetProfile)));
    }

    /**
     * Converts the source components (each 0 to 1, as many as the source space has) into the
     * target components (as many as the target space has).
     */
    public void transform(double[] input, double[] output) {
        float[] components = new float[source.getNumComponents()];
        for (int i = 0; i < components.length; i++) {
            components[i] = (float) input[i];
        }
        float[] result = target.fromCIEXYZ(source.toCIEXYZ(components));
        for (int i = 0; i < result.length && i < output.length; i++) {
            output[i] = result[i];
        }
    }

    /**
     * The number of components of the target colour space: 3 for RGB, 4 for CMYK.
     */
    public int getOutputChannelCount() {
        return target.getNumComponents();
    }

    private static byte[] readAll(ByteStream stream) {
        stream.setPosition(0);
        ByteBuffer2 buffer = new ByteBuffer2();
        byte[] chunk = new byte[8192];
        int count;
        while ((count = stream.read(chunk, 0, chunk.length)) > 0) {
            buffer.write(chunk, 0, count);
        }
        return buffer.toArray();
    }
}
