/*
 * Quantizes an IntBitmap in two passes: each pixel's RGB is inserted into a KdTree along a path
 * built from the top three bits of each channel, with the tree trimmed to bits leaves during
 * insertion; then each pixel is replaced by its nearest leaf average. The result carries the
 * recoloured bitmap and a count of pixels per resulting colour. Both passes poll progress per
 * pixel and return the result as it stands when the check reports true. inverse is not supported.
 */
package com.aspose.python.barcode.internal.quantize;

import com.aspose.python.barcode.internal.bitmap.ArgbColor;
import com.aspose.python.barcode.internal.bitmap.IntBitmap;
import com.aspose.python.barcode.internal.collections3.MapWrapper;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.timing.BoolCheck;

///<summery>
/// Quantize image pixels
///</summery>
class PixelMapper implements Mapper<IntBitmap, QuantizedImage> {
    ///<summery>
    /// Max colors count of the tree.
    ///</summery>
    final private int bits;

    ///<summery>
    /// Construct mapper
    ///</summery>
    ///<param name="bits">Max colors count of the tree.</param>
    public PixelMapper(int bits){
        this.bits = bits;
    }

    ///<summery>
    /// Quantize image
    ///</summery>
    ///<param name="source">Image to quantize.</param>
    ///<param name="progress">Progress information receiver.</param>
    ///<returns>Compressed image series.</returns>
    public QuantizedImage forward(IntBitmap source, BoolCheck progress){
        QuantizedImage result = new QuantizedImage();
        // Eight children per node match the 0..7 step values encodeBits makes; bits becomes the
        // root's maxColors with reduce-on-insert and reducible on, so the leaf count is trimmed
        // while pixels are added.
        KdTree tree = KdTree.create(8, bits, true, true);
        if (source == null){
            return null;
        }
        for (int i = 0; i < source.width; i++){
            for (int j = 0; j < source.height; j++){
                // An early return here hands back a result with no image or colour map set.
                if (progress.test(false)){
                    return result;
                }
                ArgbColor color = source.getPixel(i, j);
                byte[] path = encodeBits(color, (byte) 3);
                tree.insert(path, new int[]{color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF});
            }
        }
        MapWrapper<ArgbColor, Integer> usage = new MapWrapper<ArgbColor, Integer>();
        IntBitmap image = new IntBitmap(source.width, source.height);
        for (int i = 0; i < source.width; i++){
            for (int j = 0; j < source.height; j++){
                if (progress.test(false)){
                    return result;
                }
                ArgbColor color = source.getPixel(i, j);
                int[] usedColor = tree.nearestColor(new int[]{color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF});
                ArgbColor newColor = new ArgbColor(usedColor[0], usedColor[1], usedColor[2]);
                // Counts pixels per quantized colour, starting each new colour at 0 before
                // incrementing.
                if (!usage.containsKey(newColor)){
                    usage.put(newColor, 0);
                }
                usage.set(newColor, usage.get(newColor) + 1);
                image.setArgb(i, j, newColor.argb);
            }
        }
        result.setColorMap(usage);
        result.setImage(image);
        return result;
    }

    ///<summery>
    /// Image decompression doesn't implemented.
    ///</summery>
    ///<param name="target">Compressed image.</param>
    ///<param name="progress">Progress information receiver.</param>
    ///<returns>Decompressed image.</returns>
    public IntBitmap inverse(QuantizedImage target, BoolCheck progress){
        throw new NotImplementedException();
    }

    ///<summery>
    /// Create coordinate from color.
    ///</summery>
    private static byte[] encodeBits(ArgbColor color, byte bits){
        // Each channel is padded to 8 binary digits, so index 0 is its most significant bit; step
        // i packs bit i of blue, green and red as b + 2g + 4r, a value 0..7, and bits must not
        // exceed 8. Example: red 200 (11001000), green 100 (01100100), blue 50 (00110010) with
        // bits 3 gives {4, 6, 3}.
        String[] bytes = new String[]{
                Integer.toString(color.getRed() & 0xFF, 2),
                Integer.toString(color.getGreen() & 0xFF, 2),
                Integer.toString(color.getBlue() & 0xFF, 2)
        };
        for (int i = 0; i < bytes.length; i++){
            while (bytes[i].length() < 8){
                bytes[i] = "0" + bytes[i];
            }
        }
        char[] b = bytes[2].toCharArray();
        char[] g = bytes[1].toCharArray();
        char[] r = bytes[0].toCharArray();
        byte[] result = new byte[bits & 0xFF];
        for (int i = 0; i < (bits & 0xFF); i++){
            result[i] = (byte) ((b[i] == '0' ? 0 : 1) + (g[i] == '0' ? 0 : 1) * 2 + (r[i] == '0' ? 0 : 1) * 4);
        }
        return result;
    }
}
