package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.rendering.RenderUtils;

/** 
 Contains information about how bitmap and metafile colors are adjusted
 when they are rendered. It keeps a default settings object and four
 per-type settings objects (types 1 to 4); a type whose settings were
 never set starts from a copy of the default settings.
*/
public final class ImageAttributes implements DeepCloneable, CloseableIterator{		
	/**
	 * These hold settings for type 0 (default) and types 1 to 4, in that order, as getSettings and
	 * peekSettings map them.
	 */
	private ChannelSettings defaultSettings;
	private ChannelSettings bitmapSettings;
	private ChannelSettings textSettings;
	private ChannelSettings pathSettings;
	private ChannelSettings fillSettings;
	
	/**
	 * Starts at 4; setColor overwrites it.
	 */
	public int colorAdjustType = 4;
	private boolean adjusted = false;	
	public Color2 defaultColor ;
	
	@Override
	public void dispose() {

	  }  
	  @Override
	  public Object deepClone() {
		  // The adjusted flag is not carried over, so the clone reports isAdjusted false until
		  // setColor is called on it.
		  ImageAttributes ret=new ImageAttributes();
		  ret.defaultSettings= this.defaultSettings!=null?this.defaultSettings.copy():null;
		  ret.bitmapSettings=this.bitmapSettings!=null?this.bitmapSettings.copy():null;
		  ret.textSettings=this.textSettings!=null?this.textSettings.copy():null;
		  ret.pathSettings=this.pathSettings!=null?this.pathSettings.copy():null;
		  ret.fillSettings=this.fillSettings!=null?this.fillSettings.copy():null;
		  ret.defaultColor= this.defaultColor!=null?this.defaultColor.copy():null;
		  ret.colorAdjustType =this.colorAdjustType;
		  
	 	 return ret;
	 }
	 /**
	  * <p>Data object for ImageAttributes (GDI+)</p>
	  * 
	  *
	  */
	  public final class ChannelSettings{
		public ColorMatrix brush;
		public int brushIndex;
		public ColorMatrix pen;
		public float threshold;
		public boolean thresholdEnabled = false;
		public float gamma;
		public int colorMode;
		public boolean colorModeEnabled = false;
		public String tag;
		public Color2	lowColor;
		public Color2	highColor;
		public RegionStats[] colorMaps;
		public boolean useColorMaps;
		public LookupTables palette;
		public boolean outlineEnabled;
		
		public ChannelSettings() {
			super();
			this.lowColor = new Color2();
			this.highColor = new Color2();
		}
		/**
		 * Matrices, color maps, palette and tag are shared with the source. The low and high
		 * colors go into the copy's own Color2 objects from the constructor. A new ChannelSettings
		 * has gamma 0, which applyGamma treats as "no gamma".
		 */
		public ChannelSettings copy() {
			ChannelSettings c=new ChannelSettings();
			c.brush = this.brush;
			c.brushIndex = this.brushIndex;
			c.pen = this.pen;
			c.threshold = this.threshold;
			c.thresholdEnabled = this.thresholdEnabled;
			c.gamma = this.gamma;
			c.colorMode = this.colorMode;
			c.colorModeEnabled = this.colorModeEnabled;
			c.tag = this.tag;
			this.lowColor.copyTo(c.lowColor);
			this.highColor.copyTo(c.highColor);
			
			c.colorMaps = this.colorMaps;
			c.useColorMaps = this.useColorMaps;;
			c.palette = this.palette;
			c.outlineEnabled = this.outlineEnabled;
			return c;
		}
		
	}
	// type 0 is the default settings (replaced by a fresh copy on each call); types 1-4 are created on first use
	public ChannelSettings getSettings(int type)
	{
		// If no default is stored yet, a fresh one is used. For type 0 the stored default is
		// replaced by a copy on every call, so an object kept from an earlier type-0 call is no
		// longer the stored default.
		ChannelSettings sDefault = defaultSettings != null ?defaultSettings :new ChannelSettings();		
		switch(type)
		{
			case 0:
				defaultSettings = sDefault.copy();
				return defaultSettings;
			case 1:
				bitmapSettings = bitmapSettings != null ? bitmapSettings : sDefault.copy();
				return bitmapSettings;
			case 2:
				textSettings = textSettings != null ? textSettings : sDefault.copy();
				return textSettings;
			case 3:
				pathSettings = pathSettings != null ? pathSettings : sDefault.copy();
				return pathSettings;
			case 4:
				fillSettings = fillSettings != null ? fillSettings : sDefault.copy();
				return fillSettings;
		}
		// Types outside 0 to 4 return null, so the setters below throw NullPointerException for
		// them.
		return null;
	}
	/**
	 * Returns what is stored without creating anything; null if that type was never set.
	 */
	private ChannelSettings peekSettings(int type)
	{
		switch(type)
		{
		case 0:
			return defaultSettings;
		case 1:
			return bitmapSettings;
		case 2:
			return textSettings;
		case 3:
			return pathSettings;
		case 4:
			return fillSettings;
		}
		return null;
	}
	// like getSettings, but an unset type 1-4 yields a detached copy that is not stored
	ChannelSettings obtainSettings(int type)
	{
		ChannelSettings sDefault = defaultSettings != null ?defaultSettings :new ChannelSettings();		
		switch(type)
		{
			case 0:
				defaultSettings = sDefault.copy();
				return defaultSettings;
			case 1:
				// An unset type gives a copy that is not stored, so changes made to it are not
				// kept.
				return bitmapSettings == null ? sDefault.copy() : bitmapSettings;
			case 2:
				return textSettings == null ? sDefault.copy() : textSettings;
			case 3:
				return pathSettings == null ? sDefault.copy() : pathSettings;
			case 4:
				return fillSettings == null ? sDefault.copy() : fillSettings;
		}
		return null;
	}
	
	/**
	 * <p>Set output brush filter
	 * </p> 
	 * @param newBrush ColorMatrix describes the color filter.
	 */
	public void setBrush( ColorMatrix newBrush)
	{
		setBrush(newBrush, 0, 0);
	}	
	/**
	 * <p>Set output brush filter
	 * </p> 
	 * @param newBrush ColorMatrix describes the color filter.
	 * @param flags ColorMatrixFlag
	 */
	public void setBrush( ColorMatrix newBrush, int flags)
	{
		setBrush(newBrush, flags, 0);
	}	
	/**
	 * <p>Set output brush filter
	 * </p> 
	 * @param newBrush ColorMatrix describes the color filter.
	 * @param flags ColorMatrixFlag
	 * @param type ColorAdjustType 
	 */
	public void setBrush( ColorMatrix newBrush, int flags, int type)
	{
		// For type 0 each call returns a new copy of the previous default. The brush set by the
		// first call survives into the second, because copy carries the brush reference.
		getSettings(type).brush = newBrush;
		getSettings(type).brushIndex = flags;
	}	
	public void reset()
	{
		resetBrush(0);
	}
	
	public void resetBrush(int type)
	{
		// reset affects only the default settings' brush; thresholds, gamma and the other types
		// are left as they are.
		ColorMatrix cm = new ColorMatrix();
		getSettings(type).brush = cm;
	}
	
	/**
	 * <p>Set brush and pen (line) color transforms
	 * </p> 
	 * @param brushColorMatrix ColorMatrix describes the color filter.
	 * @param penColorMatrix ColorMatrix describes the color filter.
	 */
	public void  setBrushAndPen( ColorMatrix brushColorMatrix,  ColorMatrix penColorMatrix) 
	{
		 setBrushAndPen(brushColorMatrix, penColorMatrix, 0, 0);
	}	
	/**
	 * <p>Set brush and pen (line) color transforms
	 * </p> 
	 * @param brushColorMatrix ColorMatrix describes the color filter.
	 * @param penColorMatrix ColorMatrix describes the color filter.
	 * @param flags ColorMatrixFlag
	 */
	public void  setBrushAndPen( ColorMatrix brushColorMatrix,  ColorMatrix penColorMatrix, int flags) 
	{
		setBrushAndPen(brushColorMatrix, penColorMatrix, flags, 0);
	}	/**
	 * <p>Set brush and pen (line) color transforms
	 * </p> 
	 * @param brushColorMatrix ColorMatrix describes the color filter.
	 * @param penColorMatrix ColorMatrix describes the color filter.
	 * @param flags ColorMatrixFlag
	 * @param type ColorAdjustType 
	 */
	public void  setBrushAndPen( ColorMatrix brushColorMatrix,  ColorMatrix penColorMatrix, int flags, int type) 
	{
		getSettings(type).brush = brushColorMatrix;
		getSettings(type).pen = penColorMatrix;
		getSettings(type).brushIndex = flags;
	}

	/**
	 * <p>Set threshold used for converting the destination image
	 * </p> 
	 * @param threshold float Real number that specifies the
	 * color intensity boundary for what is converted to white and what is
	 * converted to black. Colors above the threshold value become white
	 * and those below become black.
	 */
	public void setThreshold(float threshold)
	{
		this.setThreshold(threshold, 0);
	}

	/**
	 * <p>Set threshold used for converting the destination image
	 * </p> 
	 * @param threshold float Real number that specifies the
	 * color intensity boundary for what is converted to white and what is
	 * converted to black. Colors above the threshold value become white
	 * and those below become black.
	 * @param type int
	 */
	public void setThreshold(float threshold, int type)
	{
		ChannelSettings settings = getSettings(type);
		settings.threshold = threshold;
		// applyThreshold acts only when this flag is set; the stored value alone has no effect.
		settings.thresholdEnabled = true;		
	}
	public void clearThreshold()
	{
		this.clearThreshold(0);
	}
	public void clearThreshold(int type)
	{
		ChannelSettings settings = getSettings(type);
		settings.threshold = 1;
		settings.thresholdEnabled = false;
	}

	/**
	 * <p>Set gamma used for output
	 * </p> 
	 * @see #resetGamma()
	 * @param gamma float - Real number greater than 0 that specifies the
	 *  gamma value for output.
	 *  @throws ArgumentException gamma is less than or equal to zero
	 */
	public void setGamma(float gamma)
	{
		this.setGamma(gamma,0);
	}
	/**
	 * <p>Set gamma used for output
	 * </p> 
	 * @see #resetGamma()
	 * @param gamma float - Real number greater than 0 that specifies the
	 *  gamma value for output.
	 * @param type int 
	 *  @throws ArgumentException gamma is less than or equal to zero
	 */
	public void setGamma(float gamma,int type)
	{
		// Zero and negative values are rejected. NaN passes, because any comparison with NaN is
		// false.
		if (gamma <= 0)
			throw new ArgumentException();
		getSettings(type).gamma = gamma;
	}

	/**
	 * <p>Reset gamma used for output to default
	 * </p> 
	 * @see #setGamma(float)
	 */
	
	public void resetGamma()
	{
		this.resetGamma(0);
	}
	/**
	 * <p>Reset gamma used for output to default
	 * </p> 
	 * @see #setGamma(float)
	 * @param type int 
	 */
	public void resetGamma(int type)
	{
		// Uses getSettings, so an unset type 1 to 4 is created and stored before the reset.
		ChannelSettings settings = getSettings(type);
		settings.gamma = 1.0f;
	}
	public void enableOutline()
	{
		this.enableOutline(0);
	}
	public void enableOutline(int type)
	{
		ChannelSettings settings = getSettings(type);
		settings.outlineEnabled = true;
	}
	
	public void disableOutline()
	{
		this.disableOutline(0);
	}
	public void disableOutline(int type)
	{
		ChannelSettings settings = getSettings(type);
		settings.outlineEnabled = false;
	}

	public void setColorRange(Color2 low, Color2 high)
	{
		// Copies of low and high are passed on, so the range stored later is not tied to the
		// caller's objects.
		this.setColorRange(low.copy(),high.copy(),0);
	}
	
	public void setColorRange(Color2 low, Color2 high,int type)
	{
		// Each of the three channels read by n, o and p, masked to 0 to 255, must have low no
		// greater than high. Equal values are allowed; otherwise ArgumentException is thrown.
		if (!((low.getR() & 0xff) <= (high.getR() & 0xff) && (low.getG() & 0xff) <= (high.getG() & 0xff) && (low.getB() & 0xff) <= (high.getB() & 0xff)))
			throw new ArgumentException();

		low.copyTo(getSettings(type).lowColor);
		high.copyTo(getSettings(type).highColor);
	}
	
	public void resetColorRange()
	{
		this.resetColorRange(0);
	}
	
	public void resetColorRange(int paramInt)
	{
		
	}
	public void resetColorMode(int flags)
	{
		setColorMode(flags, 0);
	}
	/**
	 * <p>
	 * Set color emboss or range-recolor mode.
	 * </p>
	 * @param paramInt - mode, 0 to 3
	 * @param paramInt2- type; 5 and 6 are rejected
	 * @see #setColorRange(Color2,Color2,int) setColorRange 
	 * @see #clearColorMode() clearColorMode
	 */
	
	public void setColorMode(int paramInt, int paramInt2)
	{
		// Mode must be 0 to 3. Types 5 and 6 are rejected here; other types outside 0 to 4 reach
		// getSettings, which returns null.
		if (paramInt != 0 && paramInt != 1 && paramInt != 2 && paramInt != 3)
			throw new ArgumentException();
		if (paramInt2 == 5 || paramInt2 == 6)
			throw new ArgumentException();

		getSettings(paramInt2).colorMode = paramInt;
		getSettings(paramInt2).colorModeEnabled = true;
	}
	/**
	 * <p>Disable color emboss or range-recolor mode
	 * </p> 
	 * @see #setColorMode(int,int) 
	 */
	public void clearColorMode()
	{
		clearColorMode(0);
	}
	
	/**
	 * <p>Disable color emboss or range-recolor mode
	 * </p> 
	 * @param type int
	 * @see #setColorMode(int,int)  
	 */
	public void clearColorMode(int type)
	{
		if (type == 5 || type == 6)
			throw new ArgumentException();

		getSettings(type).colorMode = 0;
		getSettings(type).colorModeEnabled = false;
	}

	public void setTag(String paramString)
	{
		setTag(paramString, 0);
	}
	
	/**
	 * <p>Set user-defined tag string
	 * </p> 
	 * @see #clearTag(int) 
	 */
	public void setTag(String paramString, int paramInt)
	{
		getSettings(paramInt).tag = paramString;
	}
	public void clearTag()
	{
		clearTag(0);
	}
	/**
	 * <p>Removes user tag string
	 * </p> 
	 * @param type int
	 * @see #setTag(String,int) 
	 */
	public void clearTag(int type)
	{
		getSettings(type).tag = null;
	}

	public void setColorMaps(RegionStats[] paramArrayOfColorMap)
	{
		setColorMaps(paramArrayOfColorMap, 0);
	}
	
	/**
	 * <p>Set output color remapping filter
	 * </p> 
	 * @param paramArrayOfColorMap color maps to use
	 * @param paramInt type int
	 * @see #clearColorMaps(int) 
	 */
	public void setColorMaps(RegionStats[] paramArrayOfColorMap, int paramInt)
	{
		getSettings(paramInt).colorMaps = paramArrayOfColorMap;
	}
	public void clearColorMaps()
	{
		clearColorMaps(0);
	}
	
	/**
	 * <p>Disable output color remapping filter
	 * </p> 
	 * @param paramInt type int
	 * @see #setColorMaps(RegionStats[],int)
	 */
	public void clearColorMaps(int paramInt)
	{
		getSettings(paramInt).colorMaps = null;
	}
	public void setOutputColorMaps(RegionStats[] colorMap)
	{
		// Output color maps are stored in the type-2 settings.
		this.setColorMaps(colorMap,2);
	}
	public void clearOutputColorMaps()
	{
		this.clearColorMaps(2);
	}
	public boolean isAdjusted()
	{
		return this.adjusted;
	}
	
	public void setDefaultColor(int paramInt)
	{
		setColor(paramInt, new Color2(), false);		
	}
	
	public void setColor(int paramInt, Color2 color)
	{
		setColor(paramInt, color.copy(), false);			
	}

	public void setColor(int paramInt, Color2 color, boolean paramBoolean)
	{
		// Set by every setColor call; nothing in this class clears it.
		this.adjusted = true;
		
		this.colorAdjustType = paramInt;
		// The first call stores a copy of the color; later calls write into that existing
		// defaultColor through a.
		if (this.defaultColor == null)
			this.defaultColor = color.copy();
		else
			color.copyTo(this.defaultColor);
		
		getSettings(0).useColorMaps = paramBoolean;
	}
	
	public void setColorPalette(LookupTables paramColorPalette, int paramInt)
	{
		
		// The palette's isMutable() must be true, and types 0, 5 and 6 are rejected.
		if(!paramColorPalette.isMutable())
		{
			throw new ArgumentException();
		}		
		if(paramInt==6 || paramInt==0 ||paramInt==5  )
		{
			throw new ArgumentException();
		}
		// For an unset type the palette is assigned to a detached copy, but the steps below still
		// rewrite entries of the caller's palette in place. Threshold runs last, so it sees
		// gamma-corrected values.
		ChannelSettings cr =obtainSettings(paramInt);	
		cr.palette = paramColorPalette;
		applyColorKey(cr);
		applyGamma(cr);
		applyThreshold(cr);					
	}
	 
	private void applyColorKey(ChannelSettings cs)
	{
		// Runs only when neither bound reports l(). An entry inside the range on all three
		// channels keeps those channels, and its first component (the one m() reads) is set to 0.
		if (!cs.lowColor.isEmpty() && !cs.highColor.isEmpty())
		{
			Color2 tmp;
			for(int i=0;i<cs.palette.getEntries().length;i++)
			{
				tmp=cs.palette.getEntries()[i];
				if ((tmp.getB() & 0xff)  >= (cs.lowColor.getB() & 0xff) && (tmp.getB() & 0xff) <= (cs.highColor.getB() & 0xff))
				{
					if ((tmp.getG() & 0xff) >= (cs.lowColor.getG() & 0xff) && (tmp.getG() & 0xff) <= (cs.highColor.getG() & 0xff))
					{
						if ((tmp.getR() & 0xff)  >= (cs.lowColor.getR() & 0xff) && (tmp.getR() & 0xff) <= (cs.highColor.getR() & 0xff))
						{
							cs.palette.setEntry(i, Color2.fromArgb(0,tmp.getR() & 0xff,tmp.getG() & 0xff,tmp.getB() & 0xff));							
						}
					}
				}
			}		
		}
	}
	
	private void applyGamma(ChannelSettings cs)
	{
		// Gamma 1 leaves colors unchanged, and a gamma of 0 or below means none was set, so both
		// skip the loop.
		if ((cs.gamma == 1.0f) || (cs.gamma <= 0.0f))
			return;
		Color2 exiColor;
		for(int i=0;i<cs.palette.getEntries().length;i++)
		{
			exiColor = cs.palette.getEntries()[i];
			cs.palette.setEntry(i, Color2.fromArgb((exiColor.getA() & 0xff ), RenderUtils.gammaCorrectArgb(exiColor.getR(), cs.gamma), RenderUtils.gammaCorrectArgb(exiColor.getG(), cs.gamma), RenderUtils.gammaCorrectArgb(exiColor.getB(), cs.gamma)));
		}
	}
	
	private void applyThreshold(ChannelSettings cs)
	{
		if (!cs.thresholdEnabled)
			return;
		float _threshold = cs.threshold;
		// Example: -2.25 has fractional part 0.25 and becomes threshold 0.75. -3.0 has none, so
		// the threshold becomes 0 with inversion. 1.4 becomes 0.4.
		float fractionalPart = Math.abs(cs.threshold) - (int)Math.abs(cs.threshold);
		boolean invert = false;
		if (cs.threshold < 0)
		{
			if (fractionalPart == 0)
			{
				_threshold = 0;
				invert =true;
			}
			else			
				_threshold = 1 - fractionalPart;			
		}
		if (_threshold > 1)
		{
			if (fractionalPart == 1)
				_threshold = 1;
			else
				_threshold = fractionalPart;		
		}
		// Values below 1 scale by 256 and exactly 1 scales by 255, so 0.5 gives 128: channels
		// below 128 become 0 and the rest 255. A channel of 1 always becomes 255, and 0 stays 0
		// when inverting.
		_threshold = _threshold < 1 ? _threshold * 256 : _threshold * 255;
		Color2 exiColor;
		int pc;
		int pb;
		int pa;
		for(int i=0;i<cs.palette.getEntries().length;i++)
		{
			exiColor = cs.palette.getEntries()[i];
			pc = exiColor.getR() & 0xff;
			pb = exiColor.getG() & 0xff;
			pa = exiColor.getB() & 0xff;
			cs.palette.setEntry(i, Color2.fromArgb(exiColor.getA() & 0xff, 
					pc == 0 && invert ? 0 : (pc == 1 ? 255 : (pc<_threshold ? 0 : 255)), 
					pb == 0 && invert ? 0 : (pb == 1 ? 255 : (pb<_threshold ? 0 : 255)), 
					pa == 0 && invert ? 0 : (pa == 1 ? 255 : (pa<_threshold ? 0 : 255))));
		}					
	}


}
