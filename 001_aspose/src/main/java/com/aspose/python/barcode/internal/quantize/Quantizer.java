package com.aspose.python.barcode.internal.quantize;

import com.aspose.python.barcode.internal.bitmap.ArgbColor;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.IntBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.collections3.MapWrapper;
import com.aspose.python.barcode.internal.timing.BoolCheck;

public class Quantizer {
    /// <summary>Quantize passed image into a bi-colored image.</summary>
    /// <param name="image">Image to quantize.</param>
    /// <param name="bits">Max colors count kept by the color tree.</param>
    /// <param name="progress">Progress information request.</param>
    /// <returns>Quantized bi-colored image.</returns>
    public static ByteBitmap quantize(IntBitmap image, int bits, BoolCheck progress){
        // Progress is checked between stages. Every early exit below returns the input converted
        // directly rather than a quantized result.
        progress.test(true);
        //If max bits is less than 2 assume image is bi-colored already
        if (bits < 2)
        {
            return IntBitmap.toByteBitmap(image);
        }
        progress.test(true);

        //Transform image into quantized image using octree rough quantanization
        QuantizedImage quantizedImage = new PixelMapper(bits).forward(image, progress);

        progress.test(true);
        //Assume it is a bi-colored image already if quantizedImage is null
        if (quantizedImage == null)
        {
            return IntBitmap.toByteBitmap(image);
        }
        //assume original image contains one color
        else if (quantizedImage.getColorMap().size() < 2)
        {
            return IntBitmap.toByteBitmap(image);
        }
        GenericList2<ArgbColor> palette = selectPalette(quantizedImage);
        progress.test(true);
        //Assume it is a bi-colored image already if palette is empty
        if (palette.size() == 0)
        {
            return IntBitmap.toByteBitmap(image);
        }
        //remap the image
        return remapPixels(quantizedImage, palette, progress);
    }

    /**
     * Picks the darker colors of the color map as the foreground palette. If all colors share one
     * lightness L of 10 or more, the border falls below L and the palette is empty. Below 10,
     * every color is kept.
     */
    protected static GenericList2<ArgbColor> selectPalette(QuantizedImage img)
    {
        CodewordList lightness = new CodewordList();
        //Capture lightness of every image color
        for (ArgbColor color : img.getColorMap().keys()){
            int max = Math.max(Math.max(color.getRed() & 0xFF, color.getGreen() & 0xFF), color.getBlue() & 0xFF);
            int min = Math.min(Math.min(color.getRed() & 0xFF, color.getGreen() & 0xFF), color.getBlue() & 0xFF);
            // HSL lightness on a 0..240 scale, rounded to nearest by the added 255. For example,
            // white gives 240, black 0 and pure red (255,0,0) gives 61455/510 = 120.
            lightness.add(((max + min) * 240 + 255) / 510);
        }

        //Use half of gradient to define foreground
        int foregroundBorder = (lightness.max() + lightness.min()) / 2;
        //decrease border to fill up gradient peak
        foregroundBorder -= foregroundBorder / 10;

        int count = 0;
        //Palette is the list of foreground colors
        GenericList2<ArgbColor> palette = new GenericList2<ArgbColor>();
        // Lightness values are matched to colors by position, so this loop must visit keys() in
        // the same order as the first one.
        for (ArgbColor color :img.getColorMap().keys())
        {
            // Colors at or below the border, the darker ones, go into the palette.
            if (lightness.get(count) <= foregroundBorder)
            {
                palette.add(color);
            }
            count++;
        }
        return palette;
    }

    protected static ByteBitmap remapPixels(
            QuantizedImage img,
            GenericList2<ArgbColor> palette,
            BoolCheck progress)
    {
        ByteBitmap result = new ByteBitmap(img.getImage().width, img.getImage().height);
        byte[] data = result.data;
        int[] pixels = img.getImage().pixels;
        MapWrapper<Integer, ArgbColor> map = new MapWrapper<Integer, ArgbColor>();

        //compose a map of palette colors
        for (int index = 0; index < palette.size(); index++)
        {
            // Duplicate argb values keep the first copy. Only key presence is used later.
            if (!map.containsKey(palette.getAt(index).argb))
            {
                map.put(palette.getAt(index).argb, palette.getAt(index).copy());
            }
        }

        //remap pixel using palette colors to black and non-palette colors to white
        for (int j = 0; j < result.height; j++)
        {
            // On cancellation the remaining rows are skipped and keep whatever values the new
            // ByteBitmap started with.
            if (progress.test(false))
            {
                break;
            }
            for (int k = 0; k < result.width; k++)
            {
                // Row-major index. The source pixels and the result data share the same width and
                // height.
                int pixel = (j * result.width) + k;
                int source = img.getImage().pixels[pixel];

                // Palette (dark) colors become 0 and all others 255.
                data[pixel] = (byte)255;
                if (map.containsKey(source))
                {
                    data[pixel] = (byte)0;
                }
            }
        }

        progress.test(true);

        return result;
    }
}
