/*
 * Holds the settings for a composite barcode: the type info of the linear barcode, which 2D
 * component to attach (AUTO unless set), and whether the composite is enabled.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;

public class CompositeInfo
{
	private EncodeTypeInfo barcode;

	public EncodeTypeInfo getBarcode()
	{
		return this.barcode;
	}
	public void setBarcode(EncodeTypeInfo value)
	{
		this.barcode = value;
	}

	private TwoDComponentType componentType = TwoDComponentType.AUTO;

	public TwoDComponentType getComponentType()
	{
		return this.componentType;
	}
	public void setComponentType(TwoDComponentType value)
	{
		this.componentType = value;
	}

	private boolean enabled;

	public boolean isEnabled()
	{
		return this.enabled;
	}
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}

	/** 
	 constructor
	 
	*/
	CompositeInfo()
	{
	}

	/** 
	 Returns the string representation of the Object.
	 
	 @return the string representation of the Object.
	*/
	@Override
	public String toString()
	{
		// Reads the name from getBarcode(), so a barcode must be set before this is called. With
		// no barcode set, this throws NullPointerException.
		return StringHelper.format("{0} composite bar", new Object[]{getBarcode().getName()});
	}

	@Override
	public int hashCode()
	{
		// Mixes three values in order: the enabled flag, then the barcode, then the component
		// type. Each step multiplies the running value by the same constant, lets int overflow
		// wrap, and adds the next hash. A barcode must be set here as well.
		int n = 579377932;

		n = (n * -1521134295) + Boolean.hashCode(isEnabled());
		n = (n * -1521134295) + getBarcode().hashCode();
		n = (n * -1521134295) + getComponentType().hashCode();

		return n;
	}
}
