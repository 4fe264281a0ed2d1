package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.List;

/**
 Represents a single barcode type. Contains index and name of barcode type.
 */
@Immutable public final class SingleDecodeType extends BaseDecodeType
{

	/**
	 Barcode type index.
	*/
	private short typeIndex;
	public short getTypeIndex()
	{
		return typeIndex;
	}

	/**
	 Barcode type name.
	*/
	private String typeName;
	public String getTypeName()
	{
		return typeName;
	}

	private SingleDecodeType()
	{

	}

	/**
	 Initializes a new instance of the <see cref="SingleDecodeType"/> class.

	 @param typeIndex Barcode type index.
	 @param typeName Barcode type name.
	*/
	SingleDecodeType(short typeIndex, String typeName)
	{
		this.typeIndex = typeIndex;
		this.typeName = typeName;
	}

	/**
	 Returns a <see cref="String"/> that represents this instance.

	 @return A <see cref="String"/> that represents this instance.
	*/
	@Override
	public String toString()
	{
		return this.typeName;
	}

	public String getString()
	{
		// For index 5 and name "X" this gives "Index:5; Name:X", formatted with
		// Culture.getFormatCulture().
		return StringHelper.formatWith(Culture.getFormatCulture(), "Index:{0}; Name:{1}", new Object[]{Short.valueOf(this.typeIndex), this.typeName});
	}

	public static String getString(SingleDecodeType instance)
	{
		if (instance != null)
		{
			return instance.getString();
		}
		// A null instance gives the empty string rather than throwing.
		return StringHelper.empty;
	}

	@Override
	public boolean containsAny(BaseDecodeType... types)
	{
		// Fast path: a lone SingleDecodeType argument is compared directly and skips flatten. As a
		// result NONE.containsAny(NONE) is true here, while NONE inside a longer list is dropped.
		if (types.length == 1 && NumberUtil.isInstanceOf(types[0], SingleDecodeType.class))
		{
			if (types[0].equals(this))
			{
				return true;
			}
		}
		else
		{
			// Any other argument list goes through flatten, so an empty list means all supported
			// types.
			MultiDecodeType md = new MultiDecodeType(types);
			List<SingleDecodeType> singleTypes = md.getSingleTypes();
			for (int i = 0; i < singleTypes.size(); i++)
			{
				SingleDecodeType sType = singleTypes.get(i);
				if (sType.equals(this))
				{
					return true;
				}
			}
		}
		return false;
	}

	/** 
	 Indicates whether the current object is equal to another object of the same type.
	 @param other An object to compare with this object.
	 
	 @return true if the current object is equal to the **other** parameter; otherwise, false.
	*/
	@Override
	public boolean equals(SingleDecodeType other)
	{
		if (other != null)
		{
			// Both the index and the name must match.
			return this.getTypeIndex() == other.getTypeIndex() && this.getTypeName().equals(other.getTypeName());
		}
		else
		{
			return false;
		}
	}

	/** 
	 Indicates whether the current object is equal to another object of the same type.
	 @param other An object to compare with this object.
	 
	 @return true if the current object is equal to the **other** parameter; otherwise, false.
	*/
	@Override
	public boolean equals(MultiDecodeType other)
	{
		if (other != null)
		{
			if (other.getSingleTypesCount() != 1)
			{
				return false;
			}
			else
			{
				// The count is 1 here, so element 0 exists.
				SingleDecodeType single = (other.getSingleTypes().get(0) instanceof SingleDecodeType) ? other.getSingleTypes().get(0) : null;
				return this.getTypeIndex() == single.getTypeIndex() && this.getTypeName().equals(single.getTypeName());
			}
		}
		else
		{
			return false;
		}
	}

	/** 
	 Determines whether the specified object is equal to the current object.
	 @param obj The object to compare with the current object.
	 
	 @return true if the specified object is equal to the current object; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		// Either branch may match, so a MultiDecodeType holding exactly one equal type counts as
		// equal.
		boolean isSingleType = false;
		boolean isMultiType = false;
		if (obj instanceof SingleDecodeType)
		{
			isSingleType = this.equals((SingleDecodeType)obj);
		}
		if (obj instanceof MultiDecodeType)
		{
			isMultiType = this.equals((MultiDecodeType)obj);
		}
		return isSingleType || isMultiType;
	}

	/** 
	 Returns a hash code for this instance.
	 
	 @return A hash code for this instance, suitable for use in hashing algorithms 
	 and data structures like a hash table.
	*/
	@Override
	public int hashCode()
	{
		// The same index and name always give the same hash.
		return this.getTypeIndex() ^ 0x1f ^ this.getTypeName().hashCode();
	}

	public static SingleDecodeType parseSingleDecodeType(String stringDecodeType)
	{
		return DecodeType.parse(stringDecodeType);
	}
}
