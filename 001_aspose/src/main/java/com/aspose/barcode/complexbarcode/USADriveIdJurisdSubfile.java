package com.aspose.barcode.complexbarcode;

import com.aspose.python.barcode.internal.arrays.AsyncPredicate;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.BaseException;

/** 
 <para>Represents jurisdiction-specific subfile type.</para>
*/
public class USADriveIdJurisdSubfile
{
	/**
	 * Elements are kept in insertion order. Lookups by ID scan the list and stop at the first
	 * match.
	 */
	private GenericList2<DataElement> elements;

	/**
	 * Lets the anonymous predicates below reach this subfile when building their keys.
	 */
	private USADriveIdJurisdSubfile[] selfRef = new USADriveIdJurisdSubfile[] { this };
	
	public USADriveIdJurisdSubfile()
	{
		elements = new GenericList2<DataElement>();
	}

	/** 
	 Gets the <see cref="DataElement"/> by elementID . This property value can be written.
	
	 @param elementID Element identifier.
	*/
	public final DataElement get(final String elementID)
	{
		// Returns null when no element has this ID.
		return elements.find(new AsyncPredicate<DataElement>()
			{
				@Override
				public String getIdentity() { return Integer.toString(System.identityHashCode(selfRef[0])) + "-2147483449"; }
				@Override
				public boolean evaluate(DataElement item)
				{
					return StringHelper.equalsString(item.getElementID(), elementID);
				}
			}
		);
	}

	/** 
	 Sets the <see cref="DataElement"/> by elementID.
	
	 @param elementID Element identifier.
	 @param value A value of element.
	*/
	public final void set(final String elementID, DataElement value)
	{
		DataElement element = elements.find(new AsyncPredicate<DataElement>()
			{
				@Override
				public String getIdentity() { return Integer.toString(System.identityHashCode(selfRef[0])) + "-2147483329"; }
				@Override
				public boolean evaluate(DataElement item)
				{
					return StringHelper.equalsString(item.getElementID(), elementID);
				}
			}
		);

		if (element != null)
		{
			elements.setAt(elements.indexOf2(element), value);
		}
		else
		{
			// When no element has this ID, the given value is appended at the end.
			elements.add3(value);
		}
	}

	/** 
	 Gets an <see cref="DataElement"/> by index. This property value can be written.
	
	 @param index Element index.
	*/
	public final DataElement get(int index)
	{
		// Only an index at or past the end is rejected here. A negative index goes to the list
		// unchecked.
		if (elements.size() <= index)
		{
			throw new ArgumentException("Wrong index of USADriveId DataElement");
		}
		else
		{
			return elements.getAt(index);
		}
	}

	/** 
	 Sets a <see cref="DataElement"/> by index.
	
	 @param index Element index.
	 @param value A value of element.
	*/
	public final void set(int index, DataElement value)
	{
		// The ID check covers the whole list, including the slot being replaced. Writing an
		// element whose ID is already at that same index therefore throws too.
		DataElement duplicate = elements.find(new AsyncPredicate<DataElement>()
			{
				@Override
				public String getIdentity() { return Integer.toString(System.identityHashCode(selfRef[0])) + "-447391923"; }
				@Override
				public boolean evaluate(DataElement item)
				{
					return StringHelper.equalsString(item.getElementID(), value.getElementID());
				}
			}
		);

		// The ID check runs before the index check, so a duplicate ID is reported even when the
		// index is also out of range.
		if (duplicate != null)
		{
			throw new ArgumentException(StringHelper.concatAll(new String[]{"ID ", value.getElementID(), " already exists."}));
		}
		else
		{
			if (elements.size() <= index)
			{
				throw new ArgumentException("Wrong index of USADriveId DataElement");
			}
			else
			{
				elements.setAt(index, value);
			}
		}
	}

	/** 
	 Gets an <see cref="DataElement"/> or creates a new one.
	
	 @param elementID The <see cref="DataElement"/> ID.
	 @param isOpenOrCreate If true the new <see cref="DataElement"/>
						  will be created in case it is missing; otherwise false.
	
	 @return The first DataElement found.
	*/
	public final DataElement findDataElement(final String elementID, final boolean isOpenOrCreate)
	{
		// The ID comparison uses StringHelper.equalsString, the same as every other lookup here.
		DataElement dataElement = elements.find(new AsyncPredicate<DataElement>()
			{
				@Override
				public String getIdentity() { return Integer.toString(System.identityHashCode(selfRef[0])) + "-2147481754"; }
				@Override
				public boolean evaluate(DataElement item)
				{
					return StringHelper.equalsString(item.getElementID(), elementID);
				}
			}
		);

		if (dataElement == null)
		{
			// A created element has only its ID set, with a null value, and is appended at the
			// end.
			if (isOpenOrCreate)
			{
				DataElement element = new DataElement();
				element.setElementID(elementID);
				elements.add3(element);

				return element;
			}
			else
			{
				return null;
			}
		}
		else
		{
			return dataElement;
		}
	}

	/** 
	 Gets the number of data elements.
	*/
	public final int size()
	{
		return elements.size();
	}

	/** 
	 Removes all data elements.
	*/
	public final void clear()
	{
		elements.clear();
	}

	/** 
	 Removes the data element at the specified index.
	
	 @param index Element index.
	
	 @return <c>true</c> if the operation is successful, otherwise false.
	*/
	public final boolean remove(int index)
	{
		// Any failure from removeAt, such as a bad index, is reported as false instead of being
		// thrown.
		try
		{
			elements.removeAt(index);
			return true;
		}
		catch (Throwable e)
		{
			new BaseException(e.getMessage(), e);
			return false;
		}
	}

	/** 
	 Removes the data element with the specified ID.
	
	 @param elementID Element identifier.
	
	 @return <c>true</c> if the operation is successful, otherwise <c>false</c> .
	*/
	public final boolean remove(final String elementID)
	{
		int elementIndex = elements.findIndexWhere(new AsyncPredicate<DataElement>()
			{
				@Override
				public String getIdentity() { return Integer.toString(System.identityHashCode(selfRef[0])) + "894788369"; }
				@Override
				public boolean evaluate(DataElement item)
				{
					return StringHelper.equalsString(item.getElementID(), elementID);
				}
			}
		);

		// A negative index means no element has this ID, so nothing is removed.
		if (elementIndex < 0)
		{
			return false;
		}

		elements.removeAt(elementIndex);
		return true;
	}

	/** 
	 Inserts the data element at the specified index, unless an element with the same ID already exists.
	
	 @param index A zero-based index in which node should be inserted.
	 @param node A data element to insert.
	*/
	public final DataElement insert(int index, final DataElement node)
	{
		// On a duplicate ID nothing is inserted, and the given node is returned unchanged.
		DataElement duplicate = elements.find(new AsyncPredicate<DataElement>()
			{
				@Override
				public String getIdentity() { return Integer.toString(System.identityHashCode(selfRef[0])) + "-178953142"; }
				@Override
				public boolean evaluate(DataElement item)
				{
					return StringHelper.equalsString(item.getElementID(), node.getElementID());
				}
			}
		);

		if (duplicate != null)
		{
			return node;
		}
		else
		{
			elements.insert(index, node);
			// After insertion this is the node just inserted, because it now occupies that index.
			return elements.getAt(index);
		}
	}

	/** 
	 Adds the data element unless an element with the same ID already exists.
	
	 @param element A data element to add.
	
	 @return The given data element.
	*/
	public final DataElement addOrReplace(final DataElement element)
	{
		// Despite the name, an existing element with the same ID is kept as is. The argument is
		// not added, and it is returned in either case.
		DataElement duplicate = elements.find(new AsyncPredicate<DataElement>()
			{
				@Override
				public String getIdentity() { return Integer.toString(System.identityHashCode(selfRef[0])) + "-178952496"; }
				@Override
				public boolean evaluate(DataElement item)
				{
					return StringHelper.equalsString(item.getElementID(), element.getElementID());
				}
			}
		);

		if (duplicate != null)
		{
			return element;
		}
		else
		{
			elements.add3(element);
			return element;
		}
	}

	/** 
	 Adds the data element or replaces the value of an existing one.
	
	 @param elementID Element identifier.
	 @param value A value of data element.
	
	 @return Returns a new added data element or the updated <see cref="DataElement"/> .
	*/
	public final DataElement addOrReplace(final String elementID, final String value)
	{
		// An existing element keeps its identity and position; only its value is overwritten.
		DataElement duplicate = elements.find(new AsyncPredicate<DataElement>()
			{
				@Override
				public String getIdentity() { return Integer.toString(System.identityHashCode(selfRef[0])) + "894790865"; }
				@Override
				public boolean evaluate(DataElement item)
				{
					return StringHelper.equalsString(item.getElementID(), elementID);
				}
			}
		);

		if (duplicate != null)
		{
			duplicate.setValue(value);
			return duplicate;
		}
		else
		{
			DataElement element = new DataElement();
			element.setElementID(elementID);
			element.setValue(value);
			elements.add3(element);

			// The new element was appended, so the last index holds it.
			return elements.getAt(elements.size() - 1);
		}
	}

	/** 
	 Represents the key-value pair type.
	*/
	public static class DataElement
	{
		/** 
		 Default constructor for <see cref="DataElement"/> .
		*/
		public DataElement()
		{
		}

		/** 
		 Gets or sets Element ID.
		*/
		private String elementId;

		public final String getElementID()
		{
			return elementId;
		}

		public final void setElementID(String value)
		{
			this.elementId = value;
		}

		/** 
		 Gets or sets Element value.
		*/
		private String value;

		public final String getValue()
		{
			return value;
		}

		public final void setValue(String value)
		{
			this.value = value;
		}
	}
}
