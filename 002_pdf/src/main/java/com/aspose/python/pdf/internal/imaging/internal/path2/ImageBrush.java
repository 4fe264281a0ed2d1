package com.aspose.python.pdf.internal.imaging.internal.path2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

import java.awt.Paint;

/**
 * A brush that fills with an encoded image (BMP, PNG...) laid out by a wrap mode: 0 tiles, 1 to 3
 * tile with mirrored copies, 4 draws the image once. The colours, when set, are pairs of an image
 * colour and the colour that replaces it (a 1-bit pattern takes its two colours this way). The
 * image is decoded on first use and painted through a texture PatternBrush.
 */
public class ImageBrush extends Brush2
{
    private final byte[] imageData;
    private int wrapMode;
    private Color2[] colors;
    private float opacity = -Float.MAX_VALUE;
    private Bitmap image;
    private PatternBrush texture;

    public ImageBrush(byte[] imageData, int wrapMode)
    {
        this.imageData = imageData;
        this.wrapMode = wrapMode;
    }

    /**
     * The encoded image, as given.
     */
    public byte[] getImageData()
    {
        return imageData;
    }

    public int getWrapMode()
    {
        return wrapMode;
    }

    public void setWrapMode(int value)
    {
        wrapMode = value;
        texture = null;
    }

    /**
     * Every wrap mode but 4 (clamp) repeats the image.
     */
    public boolean isTiled()
    {
        return wrapMode != 4;
    }

    public Color2[] getColors()
    {
        return colors;
    }

    public void setColors(Color2[] value)
    {
        colors = value;
        image = null;
        texture = null;
    }

    /**
     * The opacity the image is painted with as a backend paint (alpha scale 0..1);
     * -Float.MAX_VALUE: none set, the image's own alpha.
     */
    public float getOpacity()
    {
        return opacity;
    }

    public void setOpacity(float value)
    {
        opacity = value;
    }

    /**
     * The image's own rectangle, at the origin.
     */
    public RectangleF getSourceRect()
    {
        Bitmap bitmap = getImage();
        return new RectangleF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Sets the transform that lays the image out over the rectangle of the given location and
     * size.
     */
    public void setTransform(FloatPoint location, SizeF size)
    {
        RectangleF source = getSourceRect();
        setTransform(new Matrix2(size.getWidth() / source.getWidth(), 0, 0, size.getHeight() / source.getHeight(),
                location.getX(), location.getY()));
    }

    @Override
    protected Paint getPaint()
    {
        if (texture == null)
        {
            texture = new PatternBrush(getImage(), wrapMode);
        }
        return texture.getPaint();
    }

    @Override
    public int getType()
    {
        return 2;
    }

    @Override
    public Object deepClone()
    {
        ImageBrush copy = new ImageBrush(imageData, wrapMode);
        copy.colors = colors == null ? null : colors.clone();
        copy.opacity = opacity;
        copy.setTransform(getTransform());
        return copy;
    }

    private Bitmap getImage()
    {
        if (image == null)
        {
            Bitmap bitmap = new Bitmap(new ImageStream(imageData));
            if (colors != null)
            {
                remap(bitmap);
            }
            image = bitmap;
        }
        return image;
    }

    private void remap(Bitmap bitmap)
    {
        for (int y = 0; y < bitmap.getHeight(); y++)
        {
            for (int x = 0; x < bitmap.getWidth(); x++)
            {
                int argb = bitmap.getPixel(x, y).toArgb();
                for (int i = 0; i + 1 < colors.length; i += 2)
                {
                    if (colors[i].toArgb() == argb)
                    {
                        bitmap.setPixel(x, y, ArgbColor.fromArgb(colors[i + 1].toArgb()));
                        break;
                    }
                }
            }
        }
    }
}
