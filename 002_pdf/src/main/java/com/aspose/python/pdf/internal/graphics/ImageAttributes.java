package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * Contains information about how bitmap and metafile colors are manipulated during rendering.
 */
@MarkerAnnotation
public final class ImageAttributes
{
	/**
	 * Every setting is forwarded to this rendering-side object. It is public, so changes made to
	 * it directly bypass the conversions done here.
	 */
	public final com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes adjuster = new com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes();

	/**
	 * Sets the color-adjustment matrix for the default color and gray categories.
	 * @param newColorMatrix The color-adjustment matrix to set.
	 */
	public void setColorMatrix(ColorMatrix newColorMatrix)
	{
		// Only this overload rejects null up front. The typed overloads pass the matrix on as
		// given.
		if (newColorMatrix == null)
		{
			throw new ArgumentNullException("newColorMatrix");
		}
		adjuster.setColorMatrix(newColorMatrix);
	}

	/**
	 * type picks the category to change instead of the default color and gray categories.
	 */
	public void setColorMatrix(ColorMatrix colorMatrix, int type)
	{
		adjuster.setColorMatrix(colorMatrix, type);
	}

	public void setColorMatrix(ColorMatrix colorMatrix, int type, int flags)
	{
		adjuster.setColorMatrix(colorMatrix, type, flags);
	}

	/**
	 * Clears the color-adjustment matrix for the default color and gray categories. The old color-adjustment matrix is deleted.
	 */
	public void clearColorMatrix()
	{
		adjuster.clearColorMatrix();
	}

	public void clearColorMatrix(int type)
	{
		adjuster.clearColorMatrix(type);
	}

	public void setColorMatrices(ColorMatrix colorMatrix, ColorMatrix grayMatrix)
	{
		adjuster.setColorMatrices(colorMatrix, grayMatrix);
	}

	public void setColorMatrices(ColorMatrix colorMatrix, ColorMatrix grayMatrix, int mode)
	{
		adjuster.setColorMatrices(colorMatrix, grayMatrix, mode);
	}

	public void setColorMatrices(ColorMatrix colorMatrix, ColorMatrix grayMatrix, int mode, int flags)
	{
		adjuster.setColorMatrices(colorMatrix, grayMatrix, mode, flags);
	}

	/**
	 * Sets the threshold (transparency range) for the default color and gray categories.
	 * @param threshold The threshold value to set.
	 */
	public void setThreshold(float threshold)
	{
		adjuster.setThreshold(threshold);
	}

	public void setThreshold(float threshold, int type)
	{
		adjuster.setThreshold(threshold, type);
	}

	/**
	 * Clears the threshold (transparency range) for the default color and gray categories. The old threshold is deleted.
	 */
	public void clearThreshold()
	{
		adjuster.clearThreshold();
	}

	public void clearThreshold(int type)
	{
		adjuster.clearThreshold(type);
	}

	/**
	 * Sets the gamma value for the default color and gray categories.
	 * @param gamma The gamma value to set.
	 */
	public void setGamma(float gamma)
	{
		adjuster.setGamma(gamma);
	}

	public void setGamma(float gamma, int type)
	{
		adjuster.setGamma(gamma, type);
	}

	/**
	 * Clears the gamma value for the default color and gray categories. The old gamma value is deleted.
	 */
	public void clearGamma()
	{
		adjuster.clearGamma();
	}

	public void clearGamma(int type)
	{
		adjuster.clearGamma(type);
	}

	/**
	 * Turns off color adjustment for the default color and gray categories.
	 */
	public void setNoOp()
	{
		adjuster.setNoOp();
	}

	public void setNoOp(int type)
	{
		adjuster.setNoOp(type);
	}

	/**
	 * Clears a previous {@link ImageAttributes#setNoOp ImageAttributes.setNoOp} for the default color and gray categories.
	 */
	public void clearNoOp()
	{
		adjuster.clearNoOp();
	}

	public void clearNoOp(int type)
	{
		adjuster.clearNoOp(type);
	}

	public void setColorKey(Color2 colorLow, Color2 colorHigh)
	{
		// Both colors are copied as packed ARGB into new ArgbColor objects, so later changes to
		// the Color2 arguments have no effect. A null color fails in toArgb before adjuster is
		// touched.
		adjuster.setColorKey(ArgbColor.fromArgb(colorLow.toArgb()),
				ArgbColor.fromArgb(colorHigh.toArgb()));
	}

	public void setColorKey(Color2 colorLow, Color2 colorHigh, int type)
	{
		adjuster.setColorKey(ArgbColor.fromArgb(colorLow.toArgb()),
				ArgbColor.fromArgb(colorHigh.toArgb()), type);
	}

	public void clearColorKey()
	{
		adjuster.clearColorKey();
	}

	public void clearColorKey(int type)
	{
		adjuster.clearColorKey(type);
	}

	public void setOutputChannel(int channelFlags)
	{
		adjuster.setOutputChannel(channelFlags);
	}

	public void setOutputChannel(int channelFlags, int type)
	{
		adjuster.setOutputChannel(channelFlags, type);
	}

	public void clearOutputChannel()
	{
		adjuster.clearOutputChannel();
	}

	public void clearOutputChannel(int type)
	{
		adjuster.clearOutputChannel(type);
	}

	public void setOutputChannelColorProfile(String colorProfileFilename)
	{
		adjuster.setOutputChannelColorProfile(colorProfileFilename);
	}

	public void setOutputChannelColorProfile(String colorProfileFilename, int type)
	{
		adjuster.setOutputChannelColorProfile(colorProfileFilename, type);
	}

	public void clearOutputChannelColorProfile()
	{
		adjuster.clearOutputChannelColorProfile();
	}

	public void clearOutputChannelColorProfile(int type)
	{
		adjuster.clearOutputChannelColorProfile(type);
	}

	public void setRemapTable(ColorPair[] map)
	{
		// The ColorPair array is handed on as it is: later changes to it reach adjuster.
		adjuster.setRemapTable(map);
	}

	public void setRemapTable(ColorPair[] map, int type)
	{
		adjuster.setRemapTable(map, type);
	}

	public void clearRemapTable()
	{
		adjuster.clearRemapTable();
	}

	public void clearRemapTable(int type)
	{
		adjuster.clearRemapTable(type);
	}

	public void setBrushRemapTable(ColorPair[] map)
	{
		// Only the untyped form exists for the brush remap table.
		adjuster.setBrushRemapTable(map);
	}

	public void clearBrushRemapTable()
	{
		adjuster.clearBrushRemapTable();
	}

	/**
	 * Sets the wrap mode for textures and gradients that use this {@link ImageAttributes ImageAttributes}.
	 * @param mode Specifies how a texture or gradient is tiled.
	 */
	public void setWrapMode(int mode)
	{
		adjuster.setWrapMode(mode);
	}

	public void setWrapMode(int mode, Color2 color)
	{
		// color is converted to ArgbColor the same way as in setColorKey.
		adjuster.setWrapMode(mode, ArgbColor.fromArgb(color.toArgb()));
	}

	public void setWrapMode(int mode, Color2 color, boolean clamp)
	{
		adjuster.setWrapMode(mode, ArgbColor.fromArgb(color.toArgb()), clamp);
	}

	/**
	 * A copy with the same adjustments (each kept as its own set).
	 */
	public Object deepClone()
	{
		ImageAttributes result = new ImageAttributes();
		adjuster.copyTo(result.adjuster);
		return result;
	}

	/**
	 * Releases the adjustments this object holds.
	 */
	public void dispose()
	{
		adjuster.dispose();
	}
}
