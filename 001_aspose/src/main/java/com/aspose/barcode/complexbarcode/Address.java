/*
 * Holds one parsed postal address as string fields, plus an AddressType that records which style
 * of address was filled in. The address-line setters mark the address as combined-element style,
 * and the city, region, post-code and country setters mark it as structured. mergeAddressType
 * folds each mark into the current type, so mixing both styles yields CONFLICTING. The constructor
 * and clear reset every field without going through the merge. equals and hashCode cover the type
 * and all eight strings.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/** 
 <para>Specifies an address in a parsed barcode data.</para>
*/
public final class Address
{
	/**
	 * Default-state instance that equals uses in place of a null argument.
	 */
	private static final Address DEFAULT = new Address();

	/** 
	 <para>Identifies what kind of address it is, if determined.</para>
	 <see cref="AddressType"/>
	*/
	private AddressType addressType;

	public AddressType getAddressType()
	{
		return addressType;
	}
	
	private void setAddressType(AddressType value)
	{
		this.addressType = value;
	}
	
	/**
	 * Only moves the type forward: UNDETERMINED takes the new value, an equal value is kept, and
	 * any other mismatch becomes CONFLICTING, which then stays. For example, setCity with
	 * non-empty text gives STRUCTURED, and a following setAddressLine1 with non-empty text gives
	 * CONFLICTING.
	 */
	private void mergeAddressType(AddressType value)
	{
		if (getAddressType() == value)
			return;
		
		setAddressType(getAddressType() == AddressType.UNDETERMINED ? value : AddressType.CONFLICTING);
	}

	/** 
	 Recipient name part.
	*/
	private String name;

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	/** 
	 Line 1 of usual address, may contain words, building and premises numbers.
	*/
	private String addressLine1;

	public String getAddressLine1()
	{
		return addressLine1;	
	}

	public void setAddressLine1(String value)
	{
		addressLine1 = value;
		
		// Null or empty text leaves the type as it was, and clearing a line later does not undo an
		// earlier mark.
		if(!StringHelper.isNullOrEmpty(addressLine1))
			mergeAddressType(AddressType.COMBINED_ELEMENTS);
	}

	/** 
	 Line 2 of usual address, may contain words, building and premises numbers.
	*/

	private String addressLine2;

	public String getAddressLine2()
	{
		return addressLine2;	
	}

	public void setAddressLine2(String value)
	{
		addressLine2 = value;
		
		if(!StringHelper.isNullOrEmpty(addressLine2))
			mergeAddressType(AddressType.COMBINED_ELEMENTS);
	}

	/** 
	 The name of the city or post town.
	*/

	private String city;

	public String getCity()
	{
		return city;	
	}

	public void setCity(String value)
	{
		city = value;
		
		// Non-empty city text marks the address as structured, as do region, post code and country
		// below.
		if(!StringHelper.isNullOrEmpty(city))
			mergeAddressType(AddressType.STRUCTURED);
	}

	/** 
	 The region part of the address.
	*/

	private String region;

	public String getRegion()
	{
		return region;	
	}

	public void setRegion(String value)
	{
		region = value;
		
		if(!StringHelper.isNullOrEmpty(region))
			mergeAddressType(AddressType.STRUCTURED);
	}

	/** 
	 The postal code.
	*/

	private String postCode;

	public String getPostCode()
	{
		return postCode;	
	}

	public void setPostCode(String value)
	{
		postCode = value;
		
		if(!StringHelper.isNullOrEmpty(postCode))
			mergeAddressType(AddressType.STRUCTURED);
	}

	/** 
	 The country part of the address.
	*/

	private String country;

	public String getCountry()
	{
		return country;		
	}

	public void setCountry(String value)
	{
		country = value;
		
		if(!StringHelper.isNullOrEmpty(country))
			mergeAddressType(AddressType.STRUCTURED);
	}

	private String extra;
	
	public String getExtra()
	{
		return extra;
	}

	public void setExtra(String value)
	{
		extra = value;
	}

	/** 
	 Initializes a new instance of the <see cref="Address"/> class.
	*/
	public Address()
	{
		super();
		
		// The address fields are then assigned directly rather than through their setters, so
		// these reset values cannot change the type set here.
		setAddressType(AddressType.UNDETERMINED);
		
		setName(StringHelper.empty);
		
		addressLine1 = StringHelper.empty;
		
		addressLine2 = StringHelper.empty;
		
		city = StringHelper.empty;
		
		region = StringHelper.empty;
		
		postCode = StringHelper.empty;
		
		country = StringHelper.empty;

		setExtra(StringHelper.empty);
	}

	/**
	 * Returns the instance to the constructor's state, including the UNDETERMINED type, so it can
	 * be reused for another parse.
	 */
	public void clear()
	{
		setAddressType(AddressType.UNDETERMINED);
		
		setName(StringHelper.empty);
		
		addressLine1 = StringHelper.empty;
		
		addressLine2 = StringHelper.empty;
		
		city = StringHelper.empty;
		
		region = StringHelper.empty;
		
		postCode = StringHelper.empty;
		
		country = StringHelper.empty;

		setExtra(StringHelper.empty);
	}

	/** 
	 Checks if the instance is empty.
	
	 @return true if the address type is undetermined and all the values are empty or null; otherwise, false.
	*/
	boolean isEmpty()
	{
		// Every check is folded in with AND, so a single set field or a determined type makes the
		// result false.
		boolean isEmptyValue = true;

		isEmptyValue &= (getAddressType() == AddressType.UNDETERMINED);
		isEmptyValue &= StringHelper.isNullOrEmpty(getName());
		isEmptyValue &= StringHelper.isNullOrEmpty(addressLine1);
		isEmptyValue &= StringHelper.isNullOrEmpty(addressLine2);
		isEmptyValue &= StringHelper.isNullOrEmpty(city);
		isEmptyValue &= StringHelper.isNullOrEmpty(region);
		isEmptyValue &= StringHelper.isNullOrEmpty(postCode);
		isEmptyValue &= StringHelper.isNullOrEmpty(country);
		isEmptyValue &= StringHelper.isNullOrEmpty(getExtra());

		return isEmptyValue;
	}

	public boolean equals(Object obj)
	{
		// A non-Address argument is unequal, while null falls through and is compared as the
		// default instance. So equals(null) is true for an address whose fields and type still
		// match a freshly constructed one.
		if ((obj != null) && !(obj instanceof Address))
		{
			return false;
		}

		Address second = (Address)obj;

		if (second == null)
			second = DEFAULT;

		// Null strings on either side are compared as empty, so a null field and an empty field
		// count as equal.
		return getAddressType() == second.getAddressType() &&
			StringHelper.equalsString(getName() != null ? getName() : "", second.getName() != null ? second.getName() : "") &&
			StringHelper.equalsString(getAddressLine1() != null ? getAddressLine1() : "", second.getAddressLine1() != null ? second.getAddressLine1() : "") &&
			StringHelper.equalsString(getAddressLine2() != null ? getAddressLine2() : "", second.getAddressLine2() != null ? second.getAddressLine2() : "") &&
			StringHelper.equalsString(getCity() != null ? getCity() : "", second.getCity() != null ? second.getCity() : "") &&
			StringHelper.equalsString(getRegion() != null ? getRegion() : "", second.getRegion() != null ? second.getRegion() : "") &&
			StringHelper.equalsString(getPostCode() != null ? getPostCode() : "", second.getPostCode() != null ? second.getPostCode() : "") &&
			StringHelper.equalsString(getCountry() != null ? getCountry() : "", second.getCountry() != null ? second.getCountry() : "") &&
			StringHelper.equalsString(getExtra() != null ? getExtra() : "", second.getExtra() != null ? second.getExtra() : "");
	}

	/**
	 * Mixes the type and the eight strings in a fixed order, starting from a seed and using a
	 * multiplier. int arithmetic wraps silently on overflow, and a null field adds 0.
	 */
	public int hashCode()
	{
		final int hashingBase = 1913794654;
		final int hashingMultiplier = -1521134295;

		int hash = hashingBase;

		hash = hash * hashingMultiplier + (getAddressType() != null ? getAddressType().hashCode() : 0);
		hash = hash * hashingMultiplier + (getName() != null ? getName().hashCode() : 0);
		hash = hash * hashingMultiplier + (getAddressLine1() != null ? getAddressLine1().hashCode() : 0);
		hash = hash * hashingMultiplier + (getAddressLine2() != null ? getAddressLine2().hashCode() : 0);
		hash = hash * hashingMultiplier + (getCity() != null ? getCity().hashCode() : 0);
		hash = hash * hashingMultiplier + (getRegion() != null ? getRegion().hashCode() : 0);
		hash = hash * hashingMultiplier + (getPostCode() != null ? getPostCode().hashCode() : 0);
		hash = hash * hashingMultiplier + (getCountry() != null ? getCountry().hashCode() : 0);
		hash = hash * hashingMultiplier + (getExtra() != null ? getExtra().hashCode() : 0);

		return hash;
	}
}
