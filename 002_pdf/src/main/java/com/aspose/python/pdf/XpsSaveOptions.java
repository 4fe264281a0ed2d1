package com.aspose.python.pdf;

/// <summary>
/// Save options for XPS format
/// </summary>
/// 
public class XpsSaveOptions extends UnifiedSaveOptions implements IPipelineOptions
{
	/**
	 * This defaults to false.
	 */
	private boolean saveTransparentTexts;
	/// 
	/// Save text above shapes
	/// 
	public final boolean getSaveTransparentTexts()
	{
		return this.saveTransparentTexts;
	}

	/// 
	/// Save text above shapes
	/// 
	public final void setSaveTransparentTexts(boolean value)
	{
		this.saveTransparentTexts = value;
	}

	/**
	 * The batch size defaults to 100. The setter stores any value, including zero or a negative
	 * one, without checking it.
	 */
	private int batchSize = 100;
	/// 
	/// Specifies rendering batch size
	/// 
	@Override
	public final int getBatchSize()
	{
		return this.batchSize;
	}

	/// 
	/// Specifies rendering batch size
	/// 
	@Override
	public final void setBatchSize(int value)
	{
		this.batchSize = value;
	}
	
	/**
	 * This defaults to true, as the getter's note states.
	 */
	private boolean useNewImagingEngine = true;

	/// 
	/// Get or set a value to use new imaging engine. Default value is true.
	/// 
	@Deprecated
	public final boolean isUseNewImagingEngine() {
	    return this.useNewImagingEngine;
	}
	
	@Deprecated
	public final void setUseNewImagingEngine(boolean value) {
	    this.useNewImagingEngine = value;
	}

	/// 
	/// Initializes a new instance of the <see cref="T:Aspose.Pdf.XpsSaveOptions"></see> class.
	/// 
	public XpsSaveOptions()
	{
		// saveFormat is set after the base constructor has run.
		saveFormat = SaveFormat.Xps;
	}
}
