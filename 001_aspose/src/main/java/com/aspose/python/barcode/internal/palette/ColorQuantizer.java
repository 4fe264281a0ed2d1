package com.aspose.python.barcode.internal.palette;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 Provides logic for color quantization.
*/
abstract class ColorQuantizer
{
    /**
     * Keys are original pixel colors; values hold what each key maps to. The map accumulates
     * across addColors and remap calls for the quantizer's whole life, so one instance serves one
     * image.
     */
    private HashDictionary<Integer, ColorEntry> colorMap = new HashDictionary<Integer, ColorEntry>();
    
    public final HashDictionary<Integer, ColorEntry> getColorMap()
    {
        if (colorMap == null)
        {
            colorMap = new HashDictionary<Integer, ColorEntry>();
        } 
        
        return colorMap;
    }
    
    private int threshold;
    
    protected final int getThreshold()
    {
        return threshold;
    }
    
    protected final void setThreshold(int value)
    {
        threshold = value;
    }
    
    private int paletteSize;
    
    protected final int getPaletteSize()
    {
        return paletteSize;
    }
    
    protected final void setPaletteSize(int value)
    {
        paletteSize = value;
    }
    
    /**
     Instantiates quantizer for required algorithm.
     
     @param mode The color quantization mode.
     @return The quantizer, or null for mode 0.
    */
    public static ColorQuantizer forMode(int mode)
    {
        // Mode 0 yields null, so callers that use the result directly must not pass it.
        switch (mode)
        {
            case 0:
                return null;
            case 1:
                return new PaletteBuilder();
            default:
                throw new ArgumentException("Not supported");
        }

    }
    
    /**
     Helper for determining if quantizer produced valid result.
     
     @param palette The palette to check.
     @return True if the palette size is a power of two between 2 and 256.
    */
    public static boolean hasPowerOfTwoSize(Buffer palette)
    {
        int paletteSize = palette.getItems().length;
        // n & (n - 1) clears the lowest set bit and is zero only for powers of two. For example,
        // 16 & 15 = 0, while 12 & 11 = 8.
        return paletteSize >= 2 && paletteSize <= 256 && (paletteSize & (paletteSize - 1)) == 0;
    }
    
    /**
     Builds palette respecting color frequencies.
     
     @param samples Sampled pixels values.
     @param bits BPP of the palette.
     @return The color palette or null if one cannot be computed.
    */
    public abstract Buffer reducePalette(int[] samples, int bits);
    
    /**
     Adds colors to the color map.
     
     @param pixels Pixels to consume.
    */
    public void addColors(int[] pixels)
    {
        // force is true so colors from later tiles are still added once the map has entries.
        registerColors(pixels, true);
    }
    
    /**
     Finds suitable palette considering previously added color frequencies.
     
     @param bits Number of bits.
     @return The palette.
    */
    public abstract Buffer findPalette(int bits);
    
    /**
     Updates previously discovered color entries distances to the palette colors.
     
     @param reducedPalette New palette to consider.
    */
    public final void updateDistances(Buffer reducedPalette)
    {
        if (colorMap != null)
        {
            Iterator iterator = colorMap.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    // Each entry is re-resolved from its current value. A value that is already a
                    // palette color matches itself at distance 0.
                    KeyValuePair de = (KeyValuePair)iterator.next();
                    ((ColorEntry)de.getValue()).setValue(findNearest(((ColorEntry)de.getValue()).getValue(), reducedPalette));
                }
            }
            finally
            {
                if (NumberUtil.isInstance(iterator, CloseableIterator.class))
                {
                    ((CloseableIterator)iterator).close();
                }
            }
            
        }
        
    }
    
    /**
     Replaces colors from the reduced palette with their nearest counterparts.
     
     @param color Color value.
     @param reducedPalette Palette to resolve the color from.
     @return Nearest color value.
    */
    public final int findNearest(int color, Buffer reducedPalette)
    {
        int minDistance = Integer.MAX_VALUE;
        // With an empty palette the color is returned unchanged.
        int nearestColor = color;
        for (int paletteColor : reducedPalette.getValues())
        {
            // The stored palette size acts as the distance mode; only 0 is handled, and any other
            // value throws.
            int distance = colorDistance(color, paletteColor, getPaletteSize());
            if (distance == 0)
            {
                // Distance 0 means identical channels, so the color itself is returned and the
                // scan stops.
                return color;
            } 
            
            if (distance < minDistance)
            {
                minDistance = distance;
                nearestColor = paletteColor;
            } 
            
        }
        
        return nearestColor;
    }
    
    /**
     Maps color to an entry found in the color entry map.
     
     @param color Value to map.
     @return Mapped value.
    */
    public final int mapColor(int color)
    {
        // Colors that were never registered map to themselves.
        if (colorMap.containsKey(color))
        {
            return colorMap.get(color).getValue();
        } 
        
        return color;
    }
    
    /**
     Maps pixels to the palette colors.
     
     @param pixels Pixels to remap.
     @param reducedPalette The reduced palette.
     @param boundsDivider Color distance mode.
     @return Remapped pixels.
    */
    public final int[] remapColors(int[] pixels, Buffer reducedPalette, int boundsDivider)
    {
        setPaletteSize(boundsDivider);
        // With force false, new colors are only registered into an empty map. With existing
        // entries, unseen colors pass through mapColor unchanged.
        registerColors(pixels, false);
        Iterator iterator = colorMap.iterator();
        try
        {
            while (iterator.hasNext())
            {
                // Same re-resolution as updateDistances, applied to every entry in the map.
                KeyValuePair de = (KeyValuePair)iterator.next();
                ((ColorEntry)de.getValue()).setValue(findNearest(((ColorEntry)de.getValue()).getValue(), reducedPalette));
            }
        }
        finally
        {
            if (NumberUtil.isInstance(iterator, CloseableIterator.class))
            {
                ((CloseableIterator)iterator).close();
            }
        }
        
        // Pixels are rewritten in place, and the same array is returned.
        for (int i = 0; i < pixels.length; i++)
        {
            pixels[i] = mapColor(pixels[i]);
        }
        
        return pixels;
    }
    
    /**
     Extended helper for remapping encoded pixels to the palette indices.
     
     @param indices Encoded palette indices.
     @param reducedPalette Original reduced palette.
     @param boundsDivider Color distance mode.
     @return Palette indices to write.
    */
    public final int[] remapIndices(int[] indices, Buffer reducedPalette, int boundsDivider)
    {
        setPaletteSize(boundsDivider);
        // Values are mapped through the color map only; they are not looked up in the palette.
        for (int i = 0; i < indices.length; i++)
        {
            indices[i] = mapColor(indices[i]);
        }
        
        return indices;
    }
    
    /**
     Updates previously collected colors map with new entries.
     
     @param pixels The pixels.
     @param force If true, adds missing colors even when the map already has entries; otherwise only fills an empty map.
    */
    protected final void registerColors(int[] pixels, boolean force)
    {
        // Without force, a map that already has entries is left as it is.
        if (colorMap.size() == 0 || force)
        {
            for (int i = 0; i < pixels.length; i++)
            {
                if (!colorMap.containsKey(pixels[i]))
                {
                    colorMap.add(pixels[i], new ColorEntry(pixels[i]));
                } 
                
            }
            
        } 
        
    }
    
    private static int colorDistance(int color1, int color2, int boundsDivider)
    {
        if (boundsDivider == 0)
        {
            // The mask removes the sign extension that >> brings in from the alpha byte.
            int a1 = 0xFF & ((color1) >> 24);
            int a2 = 0xFF & ((color2) >> 24);
            int r1 = 0xFF & ((color1) >> 16);
            int r2 = 0xFF & ((color2) >> 16);
            int g1 = 0xFF & ((color1) >> 8);
            int g2 = 0xFF & ((color2) >> 8);
            int b1 = 0xFF & color1;
            int b2 = 0xFF & color2;
            
            int a = a1 - a2;
            int r = r1 - r2;
            int g = g1 - g2;
            int b = b1 - b2;
            // Squared ARGB distance; the maximum is 4 * 255 * 255 = 260100, which fits in an int.
            // For example, 0xFF000000 against 0xFF0000FF gives 65025.
            return a * a + r * r + g * g + b * b;
        } 
        
        throw new NotImplementedException();
    }
}
