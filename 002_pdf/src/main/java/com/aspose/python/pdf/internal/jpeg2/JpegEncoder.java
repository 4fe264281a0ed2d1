package com.aspose.python.pdf.internal.jpeg2;

import com.aspose.python.pdf.internal.jpeg3.JpegScanDecoder;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging.Rectangle2;
import com.aspose.python.pdf.internal.imaging5.RenderOptions;

/** 
 Jpeg Source
 
*/
public class JpegEncoder implements com.aspose.python.pdf.internal.sources.ImageSource
{
    /** 
     JpegScanDecoder instance
     
    */
    private final JpegScanDecoder decoder;
    /** 
     Source RasterImage
     
    */
    private JpegImage image;
    /** 
     Creates the source for the specified JpegScanDecoder instance.
     
     @param decoder JpegScanDecoder instance
    */
    public JpegEncoder(JpegScanDecoder decoder)
    {
        this.decoder = decoder;
    }
    /** 
     Can decode rectangle directly to pixels bytes, without any transformations.
     
    */
    @Override
    public boolean isSupported()
    {
        // Direct decoding of a rectangle is always available.
        return true;
    }

    /** 
     Gets render options of the decoder.
     
    */
    @Override
    public RenderOptions getRenderOptions()
    {
        return getDecoder().getImageSource();
    }

    /** 
     Gets JpegScanDecoder instance.
     
    */
    public final JpegScanDecoder getDecoder()
    {
        return decoder;
    }
	
    /** 
     Gets Source RasterImage.
     
    */
    public final JpegImage getImage()
    {
        return image;
    }

    public void setImage(JpegImage value)
    {
        image = value;
    }

    /** 
     Decodes rectangle from jpeg file and writes bytes directly to callback.
     
     @param rect Rectangle
     @param callback PixelCallback instance
    */
    @Override
    public void decode(Rectangle2 rect, com.aspose.python.pdf.internal.sources.PixelCallback callback)
    {
    	com.aspose.python.pdf.internal.sources.LoadContext loadContext;
    	RenderOptions renderOptions = new RenderOptions();
        // A null image source, or any colour space other than direct, takes the converting path.
        if (this.getDecoder().getImageSource() != null 
        		&& PixelFormat.areEqual(
        					PixelFormat.direct(),
        					this.getDecoder().getImageSource().getColorSpace()))
        {
        	loadContext = new DirectLoadContext(callback);
        	renderOptions.setColorSpace(PixelFormat.direct());
        }
        else
        {
        	loadContext = new ConvertingLoadContext(callback);
        	renderOptions.setColorSpace(PixelFormat.ycck());
        }
        this.decode(rect.copy(), renderOptions, loadContext);
    }

 
    /** 
     Decodes rectangle from jpeg file and writes into specified LoadContext.
     
     @param rect Rectangle
     @param options Render options
     @param loader LoadContext
    */
    @Override
    public void decode(Rectangle2 rect, RenderOptions options, com.aspose.python.pdf.internal.sources.LoadContext loader)
    {
    	JpegScanWriter jpegScanWriter = new JpegScanWriter(this.getDecoder(), loader, options, getImage());
        jpegScanWriter.process(rect.copy());
    }
}
