package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Map;

/**
 Class that contain multiple or zero single barcode types. 
 */
public class MultiDecodeType extends BaseDecodeType
{
	/**
	 * Keyed by type index, so each index appears at most once. When two types share an index, the
	 * first one added stays and later ones are ignored.
	 */
	private java.util.Map<Short, SingleDecodeType> types = new java.util.HashMap<Short, SingleDecodeType>();

	/** 
	 Initializes a new instance of the <see cref="MultiDecodeType"/> class from a number of single barcode types.
	 
	 @param barcodeTypes Zero or more numbers of single barcode types.
	*/
	public MultiDecodeType(SingleDecodeType... barcodeTypes)
	{
		// Drops later duplicates by type index. Unlike flatten, this constructor does not filter
		// out NONE.
		for (int i = 0; i < barcodeTypes.length; i++)
		{
			SingleDecodeType type = barcodeTypes[i];
			if (!types.containsKey(type.getTypeIndex()))
			{
				types.put(type.getTypeIndex(), type);
			}
		}
	}

	/** 
	 Initializes a new instance of the <see cref="MultiDecodeType"/> class from a number of multiple barcode types.
	 
	 @param barcodeTypes Zero or more numbers of multiple barcode types.
	*/
	public MultiDecodeType(BaseDecodeType... barcodeTypes)
	{
		// flatten turns a null or empty array into all supported types, so an empty BaseDecodeType
		// array gives every type, not none.
		this(flatten(barcodeTypes));
	}

	/** 
	 Adds a single barcode type.
	 
	 @param singleType The single barcode type.
	*/
	public final void add(SingleDecodeType singleType)
	{
		if (!types.containsKey(singleType.getTypeIndex()))
		{
			types.put(singleType.getTypeIndex(), singleType);
		}
	}

	/** 
	 Subtracts a single barcode type.
	 
	 @param singleType The single barcode type.
	 @return The modified instance of <see cref="MultiDecodeType"/> class.
	*/
	public final MultiDecodeType exclude(SingleDecodeType singleType)
	{
		// Works on a copy and returns a new instance, so this instance keeps its types. Excluding
		// a type that is not held gives an equal copy.
		java.util.Map<Short, SingleDecodeType> temp = new java.util.HashMap<Short, SingleDecodeType>(types);
		temp.remove(singleType.getTypeIndex());
		return new MultiDecodeType(new java.util.ArrayList<SingleDecodeType>(temp.values()).toArray(new SingleDecodeType[0]));
	}

	/** 
	 Returns the value, indicating whether this <see cref="MultiDecodeType"/> instance contains all barcode types specified in the parameters.
	 
	 @param barcodeTypes The array of multiple decode types.
	 @return If this instance contains all barcode types specified in the parameters returns **true**; otherwise, **false**.
	*/
	public final boolean containsAll(BaseDecodeType... barcodeTypes)
	{
		// The arguments pass through flatten, which has two effects. An empty argument list stands
		// for all supported types. NONE among the arguments is dropped, so it is never required.
		for (Short index : new MultiDecodeType(barcodeTypes).types.keySet())
		{
			if (!types.containsKey(index))
			{
				return false;
			}
		}
		return true;
	}

	/** 
	 Returns the value, indicating whether this <see cref="MultiDecodeType"/> instance contains any barcode type specified in the parameters.
	 
	 @param decodeTypes The array of multiple decode types.
	 @return If this instance contains any barcode types specified in the parameters returns **true**; otherwise, **false**.
	*/
	@Override
	public boolean containsAny(BaseDecodeType... decodeTypes)
	{
		// True when any held type matches. An instance that holds no types always returns false.
		for (SingleDecodeType sType : types.values())
		{
			if (sType.containsAny(decodeTypes))
			{
				return true;
			}
		}

		return false;
	}

	/** 
	 Returns a <see cref="String"/> that represents this instance.
	 
	 @return A <see cref="String"/> that represents this instance.
	*/
	@Override
	public String toString()
	{
		// Compared by count only. Holding as many types as the supported list prints
		// "AllSupportedTypes".
		if (types.size() == DecodeType.getAllSupportedTypesArray().length)
		{
			return "AllSupportedTypes";
		}

		MutableText sb = new MutableText();
		int i = 0;
		// The order follows HashMap iteration, not insertion order. The counter keeps ", " off the
		// last entry.
		for (Short index : types.keySet())
		{
			sb.append((types.get(index)).toString());
			i++;
			if (i < types.size())
			{
				sb.append(", ");
			}
		}
		return sb.toString();
	}

	/** 
	 Gets single barcode types.
	 
	 @return A list of single barcode types.
	*/
	public final java.util.List<SingleDecodeType> getSingleTypes()
	{
		// Returns a new list, so changing it does not change this instance. The order is HashMap
		// iteration order.
		java.util.List<SingleDecodeType> singleTypes = new java.util.ArrayList<SingleDecodeType>();
		for (Short index : types.keySet())
		{
			singleTypes.add(types.get(index));
		}
		return singleTypes;
	}

	/** 
	 Returns number of single barcode types.
	 
	 @return Number of single barcode types.
	*/
	public final int getSingleTypesCount()
	{
		return types.size();
	}

	private static SingleDecodeType[] flatten(BaseDecodeType[] types)
	{
		// Null or empty input means every supported type.
		if (types == null || types.length == 0)
		{
			return DecodeType.getAllSupportedTypesArray();
		}
		// The map serves as a set that drops duplicates by SingleDecodeType equality, meaning same
		// index and name.
		java.util.Map<SingleDecodeType, Integer> temp = new java.util.HashMap<SingleDecodeType, Integer>();
		for (int i = 0; i < types.length; i++)
		{
			BaseDecodeType mType = types[i];
			if (NumberUtil.isInstanceOf(mType, SingleDecodeType.class))
			{
				SingleDecodeType sType = (SingleDecodeType)mType;
				// NONE is not added
				if (!temp.containsKey(sType) && !sType.equals(DecodeType.NONE))
				{
					temp.put(sType, 0);
				}
			}
			else if (NumberUtil.isInstanceOf(mType, MultiDecodeType.class))
			{
				MultiDecodeType md = NumberUtil.castOrNull(mType, MultiDecodeType.class);
				for (Short index : md.types.keySet())
				{
					SingleDecodeType sType = md.types.get(index);
					if (!temp.containsKey(sType))
					{
						temp.put(sType, 0);
					}
				}
			}
		}
		return temp.keySet().toArray(new SingleDecodeType[0]);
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
			// Equal when both hold the same number of types and every type on each side is found
			// in the other.
			if (types.size() == other.types.size())
			{
				boolean result = true;
				for (Map.Entry<Short, SingleDecodeType> key : types.entrySet())
				{
					result = other.containsAny(key.getValue());
					if (! result)
					{
						break;
					}
				}

				if (result)
				{
					for (Map.Entry<Short, SingleDecodeType> key : other.types.entrySet())
					{
						result = containsAny(key.getValue());
						if (! result)
						{
							break;
						}
					}
				}
				return result;
			}
			else
			{
				return false;
			}
		}
		else // other is null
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
	public boolean equals(SingleDecodeType other)
	{
		if (other != null)
		{
			if (types.size() != 1)
			{
				return false;
			}
			else
			{
				// types.size() is 1 here, so element 0 exists.
				SingleDecodeType single = (this.getSingleTypes().get(0) instanceof SingleDecodeType) ? this.getSingleTypes().get(0) : null;
				return other.getTypeIndex() == single.getTypeIndex() && other.getTypeName().equals(single.getTypeName());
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
		// Equal to a MultiDecodeType holding the same types, or to a SingleDecodeType when exactly
		// that one type is held.
		return (equals(NumberUtil.castOrNull(obj, MultiDecodeType.class))) || (equals(NumberUtil.castOrNull(obj, SingleDecodeType.class)));
	}

	/** 
	 Returns a hash code for this instance.
	 
	 @return A hash code for this instance, suitable for use in hashing algorithms 
	 and data structures like a hash table.
	*/
	@Override
	public int hashCode()
	{
		// XOR does not depend on iteration order, so equal sets of types give the same hash
		// whatever the HashMap order.
		int hashCode = 0x11;

		for (Short key : types.keySet())
		{
			hashCode = hashCode ^ types.get(key).hashCode();
		}
		return hashCode;
	}
}
