package com.aspose.python.pdf;

/**
 * Options for loading MHT documents. Inherits from LoadOptions
 * 
 */
public final class MhtLoadOptions extends LoadOptions {

	/**
	 * Package-private switch, off by default.
	 */
	private boolean preserveStructure = false;

	boolean getPreserveStructure() {
		return preserveStructure;
	}

	void setPreserveStructure(boolean value) {
		preserveStructure = value;
	}

	/**
	 * Instantiate MhtLoadOptions class object
	 */
	public MhtLoadOptions() {
		// Fixes the load format to MHT and gives each options object its own PageInfo.
		loadFormat = LoadFormat.MHT;
		pageInfo = new PageInfo();
	}

	private PageInfo pageInfo;
	
	/**
	 * Returns that same PageInfo object, so changes to it apply to these options.
	 */
	public PageInfo getPageInfo() {
		return pageInfo;
	}
}
