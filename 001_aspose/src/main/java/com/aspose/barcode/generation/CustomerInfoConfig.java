/*
 * Pairs a Length setting with the customer-information interpreting type, which is C_TABLE unless
 * set, and gives the pair a text form and a hash.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

public class CustomerInfoConfig
{
	private Length config;

	public final Length getConfig()
	{
		return this.config;
	}
	public final void setConfig(Length value)
	{
		this.config = value;
	}

	private CustomerInformationInterpretingType __CustomerInfoType = CustomerInformationInterpretingType.C_TABLE;

	public final CustomerInformationInterpretingType getCustomerInfoType()
	{
		return this.__CustomerInfoType;
	}
	public final void setCustomerInfoType(CustomerInformationInterpretingType value)
	{
		this.__CustomerInfoType = value;
	}

	/** 
	 constructor
	 
	*/
	CustomerInfoConfig()
	{
	}

	/** 
	 Returns the string representation of the Object.
	 
	 @return the string representation of the Object.
	*/
	@Override
	public String toString()
	{
		// The text is the config's string, a semicolon and a space, and then the type's name.
		return StringHelper.format("{0}; {1}", new Object[]{getConfig(), getCustomerInfoType()});
	}

	@Override
	public final int hashCode()
	{
		// Mixes the config's hash with the integer code of the type, not the hash of the enum
		// object. Enum hashes are identity based, so the integer code gives the same result in
		// every run. getConfig() must not be null.
		int n = -76234579;

		n = (n * -1521134295) + getConfig().hashCode();
		n = (n * -1521134295) + Integer.hashCode(getCustomerInfoType().getValue());

		return n;
	}
}
