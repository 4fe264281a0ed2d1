package com.aspose.python.pdf.internal.imaging.internal.pixeltransform;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.iccprofile.ColorTransformImpl;
import com.aspose.python.pdf.internal.imaging.internal.iccprofile.ColorTransform;
import com.aspose.python.pdf.internal.imaging.internal.iccprofile.ColorTransformException;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Transforms Ycck pixels.
 */
public class YcckTransform extends PixelTransform
{
	/**
	 * Creates Ycck pixels transform instance.
	 *
	 * @param height Number of pixels per row.
	 * @param width Number of rows.
	 * @param src Source color profile; a default one is used if it cannot be read.
	 * @param dst Destination color profile; a default one is used if it cannot be read.
	 * @param image Image to fill.
	 */
	public YcckTransform(int height, int width, StreamSource src, StreamSource dst, BufferedImage image) 
	{
		super(height, width, image);
		try{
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
				// Each stored sample is inverted before use, so stored 255 becomes 0.
				int Y = 255 - (rows[0][srcIndex] & 0xFF);
				int Cb = 255 - (rows[1][srcIndex] & 0xFF);
				int Cr = 255 - (rows[2][srcIndex] & 0xFF);
				int K = 255 - (rows[3][srcIndex] & 0xFF);

				// The YCbCr-to-RGB result is inverted again, giving values in the 0..255 range for
				// the CMYK profile. The constants fold in the 128 chroma offset; for example,
				// 1.402 * 128 = 179.456.
				double r = 255.0 - (Y + 1.402 * Cr - 179.456);
				double g = 255.0 - (Y - 0.34414 * Cb - 0.71414 * Cr + 135.45984);
				double b = 255.0 - (Y + 1.772 * Cb - 226.816);

				cmyk[0] = r / 255.0;
				cmyk[1] = g / 255.0;
				cmyk[2] = b / 255.0;
				// K is only inverted and goes to the profile unchanged by the colour math.
				cmyk[3] = K / 255.0;
				converter.transform(cmyk, rgb);
				for (int i = 0; i < rgbChannels; i++)
				{
					// The scale back to bytes truncates rather than rounds.
					dstArr[dstIndex++] = (byte) (rgb[i] * 255);
				}
				srcIndex++;
			}
			srcIndex += rowStride - height;
		}
	}
}
