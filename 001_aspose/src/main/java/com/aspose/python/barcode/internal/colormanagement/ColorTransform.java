package com.aspose.python.barcode.internal.colormanagement;

import com.aspose.python.barcode.internal.colortransform.ColorTransformException;
import com.aspose.python.barcode.internal.io.ByteStream;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts color values through a chain of ICC profiles, from the first profile added to the
 * last, with the color management module of the Java platform (java.awt.color): each step goes
 * through the D50 XYZ connection space. Values are in 0..1 per channel of each profile's color
 * space.
 */
public class ColorTransform
{
    private final List<ColorSpace> profiles = new ArrayList<ColorSpace>();

    public ColorTransform()
    {
    }

    /**
     * The rendering flags are accepted as the callers pass them; the platform module applies its
     * own (relative colorimetric) intent.
     */
    public ColorTransform(boolean useCache, boolean relative, boolean blackPointCompensation)
    {
    }

    public ColorTransform(ByteStream source, ByteStream destination)
    {
        addProfile(source);
        addProfile(destination);
    }

    /**
     * Reads an ICC profile from the start of the stream and appends it to the chain. A stream
     * that holds no valid profile throws ColorTransformException.
     */
    public void addProfile(ByteStream profile)
    {
        if (profile == null)
        {
            throw new ColorTransformException("Profile stream is null");
        }
        profile.setPosition(0);
        byte[] data = new byte[(int)profile.getLength()];
        int read = 0;
        while (read < data.length)
        {
            int count = profile.read(data, read, data.length - read);
            if (count <= 0)
            {
                break;
            }
            read += count;
        }
        try
        {
            profiles.add(new ICC_ColorSpace(ICC_Profile.getInstance(data)));
        }
        catch (IllegalArgumentException e)
        {
            throw new ColorTransformException("Invalid ICC profile", e);
        }
    }

    /**
     * Converts one color: input holds the channels of the first profile's space, output receives
     * the channels of the last one's (or D50 XYZ when only one profile is set).
     */
    public void convert(double[] input, double[] output)
    {
        if (profiles.isEmpty())
        {
            throw new ColorTransformException("No profiles");
        }
        float[] values = new float[input.length];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = (float)input[i];
        }
        float[] xyz = profiles.get(0).toCIEXYZ(values);
        for (int p = 1; p < profiles.size() - 1; p++)
        {
            xyz = profiles.get(p).toCIEXYZ(profiles.get(p).fromCIEXYZ(xyz));
        }
        float[] result = profiles.size() > 1 ? profiles.get(profiles.size() - 1).fromCIEXYZ(xyz) : xyz;
        for (int i = 0; i < result.length && i < output.length; i++)
        {
            output[i] = result[i];
        }
    }

    public void transform(double[] input, double[] output)
    {
        convert(input, output);
    }
}
