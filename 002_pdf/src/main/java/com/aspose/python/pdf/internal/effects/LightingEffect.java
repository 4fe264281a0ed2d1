/*
 * Lights a surface by writing, for each pixel in the bounds, the light source's colour with an
 * alpha from a specular-style term. Illumination turns the input into per-pixel sample vectors,
 * and the light source supplies a vector per pixel. Their dot product over the vector's length is
 * raised to specularExponent and scaled by the ambient factor, then clipped to an alpha of 0 to
 * 255. Surface-normal sources, other varying sources and constant sources each take their own
 * loop, and the constant case uses one pre-normalized vector. When the context scale is not 1,
 * createBuffer and process shrink the bounds by the inverse scale, and the output is rescaled by
 * the inverse factors at the end.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class LightingEffect extends FilterEffect
{
    private LightSource lightSource;
    private float ambientLight;
    private float sampleRadius;
    private float pixelStep;
    private float surfaceHeight;
    private float specularExponent;
    private String inputName;

    public LightingEffect(String inputName, String id, LightSource lightSource, float ambientLight, float specularExponent, float surfaceHeight, float sampleRadius, float pixelStep, boolean linear)
    {
        super(id, linear);

        this.inputName = inputName;
        this.lightSource = lightSource;
        this.ambientLight = ambientLight;
        this.specularExponent = specularExponent;
        this.surfaceHeight = surfaceHeight;
        this.sampleRadius = sampleRadius;
        this.pixelStep = pixelStep;
    }

    @Override
    protected PixelBitmap createBuffer(EffectContext context, IntRect inputBounds, IntRect outputBounds)
    {
        if (context.getScaleX() != 1 || context.getScaleY() != 1)
        {
            // Maps both rectangles in place through a diagonal matrix of 1/scaleX and 1/scaleY, so
            // with scaleX 2 an input spanning x 0 to 200 becomes 0 to 100, and the buffer is sized
            // for that reduced area.
            inputBounds.transformBounds(new Matrix2(1 / context.getScaleX(), 0, 0, 1 / context.getScaleY(), 0, 0)).copyTo(inputBounds);
            outputBounds.transformBounds(new Matrix2(1 / context.getScaleX(), 0, 0, 1 / context.getScaleY(), 0, 0)).copyTo(outputBounds);
        }

        return super.createBuffer(context, inputBounds.copy(), outputBounds.copy());
    }

    @Override
    protected void process(EffectContext context, IntRect bounds, PixelBitmap output)
    {
        PixelBitmap input = context.getInput(bounds.copy(), inputName);

        if (context.getScaleX() != 1 || context.getScaleY() != 1)
        {
            // The input is scaled and the bounds shrunk by the same inverse matrix as in
            // createBuffer, so the loops below cover the same reduced area as the buffer.
            input.scale(context.getScaleX(), context.getScaleY());
            bounds.transformBounds(new Matrix2(1 / context.getScaleX(), 0, 0, 1 / context.getScaleY(), 0, 0)).copyTo(bounds);
        }

        float[] lightColor = convertColors(lightSource.getColor());
        // lightMaxRGB is the largest of the three converted light channels, and ambientColor
        // multiplies it by 255 and ambientLight. A maximum of 1 with ambientLight 0.5 gives 127.5,
        // the alpha reached when the specular factor is 1.
        float lightMaxRGB = lightColor[0] > lightColor[1] ? lightColor[0] : lightColor[1];
        lightMaxRGB = lightMaxRGB > lightColor[2] ? lightMaxRGB : lightColor[2];
        double lightIntensity = 255f / lightMaxRGB;
        float ambientColor = lightMaxRGB * (255f * ambientLight);

        // sample the neighborhood of each pixel
        int counter = 0;
        float f = 0f;
        Illumination illumination = new Illumination(surfaceHeight, sampleRadius, pixelStep);
        // samples holds one vector per pixel, indexed [sy][sx] from the top-left of bounds, which
        // is why sy and sx count from 0 alongside y and x.
        float[][][] samples = illumination.computeSamples(input, bounds.copy());

        if (TypeHelper.isInstance(lightSource, SurfaceNormalSource.class))
        {
            SurfaceNormalSource normalSource = (SurfaceNormalSource)lightSource;

            // compute illumination
            for (int y = bounds.getTop(), sy = 0; y < bounds.getBottom(); y++, sy++)
            {
                float[][] line = samples[sy];

                // Vectors for the whole row come back at once, starting at bounds left with the
                // row placed at y times pixelStep; index 3 of each entry is the weight nz used
                // below.
                float[][] lineNormal = normalSource.computeNormals(bounds.getLeft(), y * pixelStep, sampleRadius, bounds.getWidth(), line);
                for (int x = bounds.getLeft(), sx = 0; x < bounds.getRight(); x++, sx++)
                {
                    float[] sample = line[sx];

                    float[] normal = lineNormal[sx];
                    float nz = normal[3];
                    int irgba;
                    // A zero weight leaves the pixel fully transparent and skips the division by
                    // the vector's length.
                    if (nz == 0)
                        irgba = 0;
                    else
                    {
                        // Adding 1 to the z component adds the unit direction (0,0,1) before the
                        // division by length. A vector (0,0,0) becomes (0,0,1) with length 1, and
                        // a sample (0,0,1) then gives f2 = 1, so irgba is ambientColor times nz
                        // plus 0.5.
                        normal[2] += 1;
                        float normalLength = (float)MathHelper.sqrt(normal[0] * normal[0] + normal[1] * normal[1] + normal[2] * normal[2]);
                        float f2 = (float)MathHelper.pow((sample[0] * normal[0] + sample[1] * normal[1] + sample[2] * normal[2]) / (double)normalLength, specularExponent);
                        // Adding 0.5 before the int conversion rounds positive values to the
                        // nearest integer; 127.5 + 0.5 becomes 128.
                        irgba = TypeHelper.castToInt(ambientColor * (nz * f2) + 0.5, 14);

                        // clip
                        if ((irgba & 0xffffff00L & 0xffffffffL) != 0)
                        {
                            irgba = (irgba & 0x80000000L & 0xffffffffL) != 0 ? 0x0 : 0xff;
                        }
                    }

                    // Every pixel gets the light's own colour; only the alpha, irgba divided by
                    // 255, varies across the surface.
                    output.setColor(x, y, lightColor[0], lightColor[1], lightColor[2], irgba / (float)255);
                }
            }
        }
        else if (!lightSource.isConstant())
        {
            TypeHelper.isInstance(lightSource, SurfaceNormalSource.class);

            // compute illumination
            for (int y = bounds.getTop(), sy = 0; y < bounds.getBottom(); y++, sy++)
            {
                float[][] line = samples[sy];
                // Per-row vectors come from fillColors with the same left edge, row position and
                // width as in the branch above, but there is no weight, so the alpha is
                // ambientColor times f2 alone.
                float[][] lineNormal = lightSource.fillColors(bounds.getLeft(), y * pixelStep, line, sampleRadius, bounds.getWidth());
                for (int x = bounds.getLeft(), sx = 0; x < bounds.getRight(); x++, sx++)
                {
                    float[] sample = line[sx];

                    float[] normal = lineNormal[sx];
                    normal[2] += 1;
                    float normalLength = (float)MathHelper.sqrt(normal[0] * normal[0] + normal[1] * normal[1] + normal[2] * normal[2]);

                    float f2 = (float)MathHelper.pow((sample[0] * normal[0] + sample[1] * normal[1] + sample[2] * normal[2]) / (double)normalLength, specularExponent);
                    int irgba = TypeHelper.castToInt(ambientColor * f2 + 0.5, 14);

                    // clip
                    if ((irgba & 0xffffff00L & 0xffffffffL) != 0)
                    {
                        irgba = (irgba & 0x80000000L & 0xffffffffL) != 0 ? 0x0 : 0xff;
                    }

                    output.setColor(x, y, lightColor[0], lightColor[1], lightColor[2], irgba / (float)255);
                }
            }
        }
        else
        {
            // constant light: one normalized direction serves every pixel
            float[] surfaceNormal = new float[3];
            // The vector is taken once at the origin. Normalizing is skipped when its length is 0,
            // which avoids a division by zero and leaves the zero vector in place.
            lightSource.fillColor(0, 0, 0f, surfaceNormal);
            surfaceNormal[2] += 1;
            float normalLength = (float)MathHelper.sqrt(surfaceNormal[0] * surfaceNormal[0] + surfaceNormal[1] * surfaceNormal[1] + surfaceNormal[2] * surfaceNormal[2]);
            if (normalLength > 0)
            {
                surfaceNormal[0] /= normalLength;
                surfaceNormal[1] /= normalLength;
                surfaceNormal[2] /= normalLength;
            }

            // compute illumination
            for (int y = bounds.getTop(), sy = 0; y < bounds.getBottom(); y++, sy++)
            {
                float[][] line = samples[sy];
                for (int x = bounds.getLeft(), sx = 0; x < bounds.getRight(); x++, sx++)
                {
                    float[] sample = line[sx];
                    double f2;

                    // Because the vector is already unit length, the dot product is raised to
                    // specularExponent directly with no per-pixel division.
                    f2 = MathHelper.pow(sample[0] * surfaceNormal[0] + sample[1] * surfaceNormal[1] + sample[2] * surfaceNormal[2], specularExponent);
                    int irgba = TypeHelper.castToInt(ambientColor * f2 + 0.5, 14);

                    // clip
                    if ((irgba & 0xffffff00L & 0xffffffffL) != 0)
                    {
                        irgba = (irgba & 0x80000000L & 0xffffffffL) != 0 ? 0x0 : 0xff;
                    }

                    output.setColor(x, y, lightColor[0], lightColor[1], lightColor[2], irgba / (float)255);
                }
            }
        }

        // Undoes the earlier reduction by rescaling the output with the inverse factors.
        if (context.getScaleX() != 1 || context.getScaleY() != 1)
            output.scale(1 / context.getScaleX(), 1 / context.getScaleY());
    }
}
