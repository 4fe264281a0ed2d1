/*
 * Base for the per-color-type JPEG scan encoders: it receives pixels as a pixel callback and
 * passes them on as bytes to a wrapped load context. create chooses the subclass from the color
 * type in the encode options, and for CMYK it first makes sure both stream sources exist and start
 * at position 0. Int pixels are turned into bytes by the subclass's convert, while byte pixels are
 * forwarded unchanged.
 */
package com.aspose.python.pdf.internal.jpeg2;

import com.aspose.python.pdf.internal.imaging5.ColorSpaceDefaults;
import com.aspose.python.pdf.internal.imaging5.IntPair;
import com.aspose.python.pdf.internal.imaging.PixelLoadOptions;
import com.aspose.python.pdf.internal.imaging.Rectangle2;
import com.aspose.python.pdf.internal.tiff5.EncodeOptions;

/** 
 Jpeg scan encoder
 
*/
public abstract class JpegScanEncoder implements com.aspose.python.pdf.internal.sources.PixelCallback, com.aspose.python.pdf.internal.sources.LoadContext
{
    /** 
     LoadContext instance
     
    */
    protected com.aspose.python.pdf.internal.sources.LoadContext context;
    /** 
     Color space
     
    */
    protected com.aspose.python.pdf.internal.graphics.PixelFormat colorSpace;
    /** 
     Creates jpeg scan encoder
     
     @param loader LoadContext instance
     @param encodeOptions Encode options
     @return new scan encoder
    */
    public static JpegScanEncoder create(com.aspose.python.pdf.internal.sources.LoadContext loader, EncodeOptions encodeOptions)
    {
        // Codes: 0 RGB, 1 gray, 2 indexed, 3 CMYK, 4 YCCK; any other value throws.
        switch (encodeOptions.getColorType())
        {
            case 0:
                return new com.aspose.python.pdf.internal.encoders.RgbScanEncoder(loader);
            case 1:
                return new com.aspose.python.pdf.internal.encoders.GrayScanEncoder(loader);
            case 2:
                return new com.aspose.python.pdf.internal.encoders.IndexedScanEncoder(loader);
            case 3:
            	// Missing sources are filled with defaults that stay in encodeOptions; existing
            	// ones are rewound because their streams may already have been read, as
            	// JpegImage.write does when it copies the second source.
            	if(encodeOptions.getStreamSource() == null)
            	{
            	    encodeOptions.setStreamSource(ColorSpaceDefaults.defaultStreamSource());
            	}
            	else
            	{
            		encodeOptions.getStreamSource().getStream().seek(0L, 0);
            	}
            	
            	if(encodeOptions.getSecondSource() == null)
            	{
            	    encodeOptions.setSecondSource(ColorSpaceDefaults.defaultSecondSource());
            	}
            	else
            	{
            		encodeOptions.getSecondSource().getStream().seek(0L, 0);
            	}
                return new com.aspose.python.pdf.internal.encoders.CmykScanEncoder(
                		loader, 
                		encodeOptions.getStreamSource().getStream(), 
                		encodeOptions.getSecondSource().getStream());

            case 4:
                return new com.aspose.python.pdf.internal.encoders.YcckScanEncoder(loader);
            default:
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException();
    
        }
    }
    
    /**
     * Relies on context and colorSpace having been set by the subclass. The buffer covers the
     * whole rectangle, e.g. 8 by 8 pixels at 3 bytes per pixel take 192 bytes, and convert must
     * fill it before it is handed on.
     */
    @Override
    public void writeInts(
    		Rectangle2 rect, 
    		int[] data, 
    		IntPair cropOpt, 
    		IntPair packOpt)
    {
       	// Convert to bytes
        byte[] result = new byte[rect.getWidth() * rect.getHeight() * colorSpace.getBytesPerPixel()];
        convert(data, result);
    	context.loadPixels(rect.copy(), result, cropOpt.getPackedValue(), packOpt.getPackedValue());
    }
    
    @Override
    public void writeBytes(
    		Rectangle2 rect, 
    		byte[] data, 
    		IntPair cropOpt, 
    		IntPair packOpt)
    {
    	// The bytes are taken to be in the target layout already and are passed on without
    	// conversion.
    	context.loadPixels(
    			rect.copy(), 
    			data, 
    			cropOpt.getPackedValue(), 
    			packOpt.getPackedValue());
    }
    
    @Override
    public void writeBytes(Rectangle2 rect, byte[] data, IntPair cropOpt, IntPair packOpt, PixelLoadOptions options)
    {
    	// The overload that takes pixel load options is not supported and throws on every call.
    	throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException();
   	}
    
    /** 
     Converts int pixel array to byte array
     
     @param data int pixel array
     @param result byte array
    */
    protected abstract void convert(int[] data, byte[] result);
}
