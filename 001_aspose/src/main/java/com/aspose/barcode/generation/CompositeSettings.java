/*
 * Holds an SvgSettings and a BorderSet. The package-private constructor gives both a fresh
 * instance, so hashCode has objects to call when it folds them into one value with a fixed seed
 * and multiplier.
 */
package com.aspose.barcode.generation;

public class CompositeSettings
{
	private SvgSettings options;

	public SvgSettings getOptions()
	{
		return options;
	}
	public void setOptions(SvgSettings value)
	{
		options = value;
	}
	private BorderSet layout;
	public BorderSet getLayout()
	{
		return layout;
	}
	public void setLayout(BorderSet value)
	{
		layout = value;
	}

	CompositeSettings()
	{
		setOptions(new SvgSettings());
		setLayout(new BorderSet());
	}

	/** 
	 Gets hash code for this class fields.
	 
	 @return The hash code of this instance.
	*/
	@Override
	public int hashCode()
	{
            int hash = 748923689;
            hash = hash * -1521134295 + getOptions().hashCode();
            hash = hash * -1521134295 + getLayout().hashCode();
            return hash;
	}
    
}
