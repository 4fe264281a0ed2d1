package com.aspose.python.pdf.internal.imaging.internal.imagedata;

import com.aspose.python.pdf.internal.graphics.ColorMatrix;
import com.aspose.python.pdf.internal.graphics.ColorPair;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * The colour adjustments applied when an image is drawn, kept per adjustment type: 0 default, 1
 * bitmap, 2 brush, 3 pen, 4 text. A type with no setting of its own is drawn with the default
 * type's settings. The overloads without a type change the default type.
 */
public class ImageAttributes implements Disposable
{
	private static final int TYPE_COUNT = 5;

	private final AdjustmentResult[] adjustments = new AdjustmentResult[TYPE_COUNT];
	private int wrapMode;
	private ArgbColor wrapColor;
	private boolean wrapClamp;

	/**
	 * The settings of one adjustment type. A null field (or false flag) is a setting that is not
	 * made.
	 */
	public static final class AdjustmentResult
	{
		public ColorMatrix colorMatrix;
		public ColorMatrix grayMatrix;
		/** How the matrices apply (ColorMatrixFlag: 0 all colours, 1 skip grays, 2 alternate gray). */
		public int matrixFlags;
		public Float threshold;
		public Float gamma;
		public boolean noOp;
		public ArgbColor colorKeyLow;
		public ArgbColor colorKeyHigh;
		public Integer outputChannel;
		public String outputChannelColorProfile;
		public ColorPair[] colorMap;

		private boolean isEmpty()
		{
			return colorMatrix == null && threshold == null && gamma == null && !noOp && colorKeyLow == null
					&& outputChannel == null && outputChannelColorProfile == null && colorMap == null;
		}
	}

	/**
	 * The settings drawing applies for a type: its own when any is made, else the default type's;
	 * null when neither has one.
	 */
	public AdjustmentResult getAdjustment(int type)
	{
		checkType(type);
		AdjustmentResult own = adjustments[type];
		if (own != null && !own.isEmpty())
		{
			return own;
		}
		AdjustmentResult fallback = adjustments[0];
		return fallback != null && !fallback.isEmpty() ? fallback : null;
	}

	/**
	 * Copies every setting into target: each type's settings as a new set (later changes to one
	 * do not reach the other), sharing the matrices, colours and maps they refer to.
	 */
	public void copyTo(ImageAttributes target)
	{
		for (int i = 0; i < TYPE_COUNT; i++)
		{
			AdjustmentResult source = adjustments[i];
			AdjustmentResult copy = null;
			if (source != null)
			{
				copy = new AdjustmentResult();
				copy.colorMatrix = source.colorMatrix;
				copy.grayMatrix = source.grayMatrix;
				copy.matrixFlags = source.matrixFlags;
				copy.threshold = source.threshold;
				copy.gamma = source.gamma;
				copy.noOp = source.noOp;
				copy.colorKeyLow = source.colorKeyLow;
				copy.colorKeyHigh = source.colorKeyHigh;
				copy.outputChannel = source.outputChannel;
				copy.outputChannelColorProfile = source.outputChannelColorProfile;
				copy.colorMap = source.colorMap;
			}
			target.adjustments[i] = copy;
		}
		target.wrapMode = wrapMode;
		target.wrapColor = wrapColor;
		target.wrapClamp = wrapClamp;
	}

	private AdjustmentResult edit(int type)
	{
		checkType(type);
		if (adjustments[type] == null)
		{
			adjustments[type] = new AdjustmentResult();
		}
		return adjustments[type];
	}

	private static void checkType(int type)
	{
		if (type < 0 || type >= TYPE_COUNT)
		{
			throw new ArgumentException("Parameter is not valid.", "type");
		}
	}

	public void setColorMatrix(ColorMatrix matrix)
	{
		setColorMatrix(matrix, 0);
	}

	public void setColorMatrix(ColorMatrix matrix, int type)
	{
		setColorMatrix(matrix, type, 0);
	}

	public void setColorMatrix(ColorMatrix matrix, int type, int flags)
	{
		setColorMatrices(matrix, null, flags, type);
	}

	public void setColorMatrices(ColorMatrix colorMatrix, ColorMatrix grayMatrix)
	{
		setColorMatrices(colorMatrix, grayMatrix, 0);
	}

	public void setColorMatrices(ColorMatrix colorMatrix, ColorMatrix grayMatrix, int mode)
	{
		setColorMatrices(colorMatrix, grayMatrix, mode, 0);
	}

	/**
	 * mode is the ColorMatrixFlag; the alternate-gray mode (2) needs a gray matrix.
	 */
	public void setColorMatrices(ColorMatrix colorMatrix, ColorMatrix grayMatrix, int mode, int type)
	{
		if (colorMatrix == null || mode < 0 || mode > 2 || (mode == 2 && grayMatrix == null))
		{
			throw new ArgumentException("Parameter is not valid.");
		}
		AdjustmentResult a = edit(type);
		a.colorMatrix = colorMatrix;
		a.grayMatrix = grayMatrix;
		a.matrixFlags = mode;
	}

	public void clearColorMatrix()
	{
		clearColorMatrix(0);
	}

	public void clearColorMatrix(int type)
	{
		AdjustmentResult a = edit(type);
		a.colorMatrix = null;
		a.grayMatrix = null;
		a.matrixFlags = 0;
	}

	public void setThreshold(float threshold)
	{
		setThreshold(threshold, 0);
	}

	public void setThreshold(float threshold, int type)
	{
		edit(type).threshold = threshold;
	}

	public void clearThreshold()
	{
		clearThreshold(0);
	}

	public void clearThreshold(int type)
	{
		edit(type).threshold = null;
	}

	public void setGamma(float gamma)
	{
		setGamma(gamma, 0);
	}

	public void setGamma(float gamma, int type)
	{
		if (gamma <= 0)
		{
			throw new ArgumentException("Parameter is not valid.", "gamma");
		}
		edit(type).gamma = gamma;
	}

	public void clearGamma()
	{
		clearGamma(0);
	}

	public void clearGamma(int type)
	{
		edit(type).gamma = null;
	}

	public void setNoOp()
	{
		setNoOp(0);
	}

	public void setNoOp(int type)
	{
		edit(type).noOp = true;
	}

	public void clearNoOp()
	{
		clearNoOp(0);
	}

	public void clearNoOp(int type)
	{
		edit(type).noOp = false;
	}

	public void setColorKey(ArgbColor low, ArgbColor high)
	{
		setColorKey(low, high, 0);
	}

	public void setColorKey(ArgbColor low, ArgbColor high, int type)
	{
		AdjustmentResult a = edit(type);
		a.colorKeyLow = low;
		a.colorKeyHigh = high;
	}

	public void clearColorKey()
	{
		clearColorKey(0);
	}

	public void clearColorKey(int type)
	{
		AdjustmentResult a = edit(type);
		a.colorKeyLow = null;
		a.colorKeyHigh = null;
	}

	/**
	 * channelFlags is the ColorChannelFlag: 0 cyan, 1 magenta, 2 yellow, 3 black.
	 */
	public void setOutputChannel(int channelFlags)
	{
		setOutputChannel(channelFlags, 0);
	}

	public void setOutputChannel(int channelFlags, int type)
	{
		if (channelFlags < 0 || channelFlags > 3)
		{
			throw new ArgumentException("Parameter is not valid.", "channelFlags");
		}
		edit(type).outputChannel = channelFlags;
	}

	public void clearOutputChannel()
	{
		clearOutputChannel(0);
	}

	public void clearOutputChannel(int type)
	{
		edit(type).outputChannel = null;
	}

	public void setOutputChannelColorProfile(String colorProfileFilename)
	{
		setOutputChannelColorProfile(colorProfileFilename, 0);
	}

	public void setOutputChannelColorProfile(String colorProfileFilename, int type)
	{
		edit(type).outputChannelColorProfile = colorProfileFilename;
	}

	public void clearOutputChannelColorProfile()
	{
		clearOutputChannelColorProfile(0);
	}

	public void clearOutputChannelColorProfile(int type)
	{
		edit(type).outputChannelColorProfile = null;
	}

	public void setRemapTable(ColorPair[] map)
	{
		setRemapTable(map, 0);
	}

	public void setRemapTable(ColorPair[] map, int type)
	{
		edit(type).colorMap = map;
	}

	public void clearRemapTable()
	{
		clearRemapTable(0);
	}

	public void clearRemapTable(int type)
	{
		edit(type).colorMap = null;
	}

	/**
	 * The remap table of the brush type (2).
	 */
	public void setBrushRemapTable(ColorPair[] map)
	{
		setRemapTable(map, 2);
	}

	public void clearBrushRemapTable()
	{
		clearRemapTable(2);
	}

	/**
	 * How a texture fills past the image edge (WrapMode: 0 tile ... 4 clamp); color is the border
	 * colour of the clamp mode.
	 */
	public void setWrapMode(int mode)
	{
		setWrapMode(mode, ArgbColor.fromArgb(0), false);
	}

	public void setWrapMode(int mode, ArgbColor color)
	{
		setWrapMode(mode, color, false);
	}

	public void setWrapMode(int mode, ArgbColor color, boolean clamp)
	{
		this.wrapMode = mode;
		this.wrapColor = color;
		this.wrapClamp = clamp;
	}

	public int getWrapMode()
	{
		return wrapMode;
	}

	public ArgbColor getWrapColor()
	{
		return wrapColor;
	}

	public boolean isWrapClamp()
	{
		return wrapClamp;
	}

	/**
	 * Drops every setting.
	 */
	@Override
	public void dispose()
	{
		for (int i = 0; i < TYPE_COUNT; i++)
		{
			adjustments[i] = null;
		}
	}
}
