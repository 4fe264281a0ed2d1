package com.aspose.python.pdf.internal.html.net.headers;

import com.aspose.python.pdf.internal.collections.NameValueCollection;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Represents a name value header.
*/
public class NameValueHeaderValue {
	/**
	 * The value is not stored in this object. It lives in the collection under headerName, so
	 * instances that share a collection see each other's edits.
	 */
	private String headerName;

	private NameValueCollection collection;

	/**
	 Creates the instance.
	 
	 @param name Name of the header.
	 @param collection Collection of the headers.
	*/
	public NameValueHeaderValue(String name, NameValueCollection collection) {
		this.collection = collection;
		this.setName(name);
	}

	public NameValueHeaderValue(String name, String value)
	{
		// This constructor builds its own one-entry collection that holds only this name and
		// value.
		this(name, new NameValueCollection() {{
			add(name,value);
		}});
	}

		public static NameValueHeaderValue find(GenericList<NameValueHeaderValue> values, String name){
			// Returns the first match. A null or empty list gives null.
			if (values != null && values.size() != 0) {
				for (NameValueHeaderValue nameValue : values) {
					if (StringHelper.equals(nameValue.getName(), name, (short) 5)) {
						return nameValue;
					}
				}
			}
			return null;
	}

	/**
	 Converts the value to a string.
	
	 @param values Values to convert.
	 @param separator Value separator.
	 @param leadingSeparator Indicates if a leading separator is needed.
	 @param destination Destination for the string.
	*/
	public static void toString(GenericList<NameValueHeaderValue> values, char separator, boolean leadingSeparator, TextBuilder2 destination) {
		if (values == null || values.size() == 0)
			return;

		for (NameValueHeaderValue value : values) {
			// Each item gets a "; " before it when leadingSeparator is set or the destination
			// already has text. For example, "attachment" with [a=1, b] gives "attachment; a=1;
			// b".
			if (leadingSeparator || destination.getLength() > 0) {
				destination.append(separator);
				destination.append(' ');
			}

			destination.append(value);
		}
	}

	/// <summary>
	///    Gets the name of the header.
	/// </summary>
	/// <returns> The mame.</returns>
	public String getName() { return headerName; }

	private void setName(String value) { headerName = value; }

	/// <summary>
	///    Gets the value to link with the name.
	/// </summary>
	/// <returns> The value.</returns>
	public String getValue() { return collection.get(this.getName()); }

	public void setValue(String value) { collection.set(this.getName(), value); }

	/// <summary>
	///   Returns a string that represents the current object.
	/// </summary>
	/// <returns>A string that represents the current object.</returns>
	@Override
	public String toString()
	{
			// A null or empty value prints the name alone, with no "=".
			if (!StringHelper.isNullOrEmpty(this.getValue()))
				return StringHelper.concat(new String[]{this.getName(), "=", this.getValue()});

			return this.getName();
	}


}
