package com.aspose.python.pdf.internal.imaging.internal.pixeltransform;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.iccprofile.ColorTransformImpl;
import com.aspose.python.pdf.internal.imaging.internal.iccprofile.ColorTransform;
import com.aspose.python.pdf.internal.imaging.internal.iccprofile.ColorTransformException;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Transforms Cmyk pixels.
 */
public class CmykTransform extends PixelTransform
{
	/**
	 * Creates Cmyk pixels transform instance.
	 *
	 * @param height Number of pixels per row.
	 * @param width Number of rows.
	 * @param src Source color profile; a default one is used if it cannot be read.
	 * @param dst Destination color profile; a default one is used if it cannot be read.
	 * @param image Image to fill.
	 */
	public CmykTransform(int height, int width, StreamSource src, StreamSource dst, BufferedImage image) 
	{
		super(height, width, image);
		try{
			// Profiles are added source first, then destination. A profile that cannot be read
			// falls back to the matching default, so construction does not fail on it.
			converter.addProfile(src.readProfile());
		}catch(ColorTransformException ex){
			converter.addProfile(ColorProfiles.getDefaultInput().getProfileData());
		}

		try{
			converter.addProfile(dst.readProfile());
		}catch(ColorTransformException ex){
			converter.addProfile(ColorProfiles.getDefaultOutput().getProfileData());
		}
	}
	
	/**
	 * This initializer runs after super() and before the rest of the constructor body, so
	 * converter already exists when profiles are added.
	 */
	protected ColorTransform converter = new ColorTransformImpl();

	@Override
	protected void convertRows(byte[][] rows, int rowStride)
	{
		final int cmykChannels = 4;
		final int rgbChannels = 3;
		int srcIndex = 0;
		int dstIndex = 0;

		double[] cmyk = new double[cmykChannels];
		double[] rgb = new double[rgbChannels];

		final byte[] dstArr = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
		for (int y = 0; y < width; y++)
		{
			for (int x = 0; x < height; x++)
			{
				for (int i = 0; i < cmykChannels; i++)
				{
					// Masking with 0xFF reads the signed byte as 0..255 before scaling to 0..1.
					// For example, byte -1 becomes 1.0.
					cmyk[i] = (rows[i][srcIndex] & 0xFF) / 255.0;
				}
				converter.transform(cmyk, rgb);
				for (int i = 0; i < rgbChannels; i++)
				{
					// The scale back to bytes truncates rather than rounds, so 0.999 gives 254.
					dstArr[dstIndex++] = (byte) (rgb[i] * 255);
				}
				srcIndex++;
			}
			srcIndex += rowStride - height;
		}
	}

}
