package com.aspose.python.pdf.internal.exif;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Key value pair.
 */
public class KeyValuePair
{
	/**
	 * name.
	 */
	private final String key;

	/**
	 * value.
	 */
	private final String value;

	/**
	 * Initializes a new instance of the {@link KeyValuePair} class.
	 * 
	 * @param key
	 *            key
	 * @param value
	 *            value
	 */
	KeyValuePair ( String key, String value )
	{
		// Both fields are final, so a pair never changes after construction.
		this.key = key;
		this.value = value;
	}

	/**
	 * Creates a {@link KeyValuePair}
	 * 
	 * @param key
	 *            key
	 * @param value
	 *            value
	 * 
	 * @return the {@link KeyValuePair} instance
	 */
	public static KeyValuePair create ( String key, String value )
	{
		return new KeyValuePair ( key, value );
	}

	/**
	 * Gets key.
	 * 
	 * @return key
	 */
	public final String getKey ( )
	{
		return key;
	}

	/**
	 * Gets value.
	 * 
	 * @return value
	 */
	public final String getValue ( )
	{
		return value;
	}

	/**
	 * To string.
	 * 
	 * @return string
	 */

	@Override
	public String toString ( )
	{
		// Formats as key, colon, space, value. For example, key Model and value A1 give "Model:
		// A1".
		return StringHelper.format ( "{0}: {1}", new Object [ ] { key, value } );
	}

}
