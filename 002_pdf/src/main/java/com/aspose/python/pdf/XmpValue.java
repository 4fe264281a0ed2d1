package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.FormatProvider;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.globalization.CultureInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/// 
/// The XMP value
/// 
public class XmpValue
{
	/**
	 * Each constructor fills only the fields for its own kind. The has* flags record which
	 * primitive or DateTime fields hold a value, because those fields cannot be checked against
	 * null.
	 */
	private String stringValue;
	private int integerValue;
	private double doubleValue;
	/**
	 * This field keeps its own DateTime instance, created here before any constructor body runs.
	 * Values are moved into it with copyTo, and the field itself is never reassigned.
	 */
	private com.aspose.python.pdf.internal.ms.System.DateTime dateTimeValue = new com.aspose.python.pdf.internal.ms.System.DateTime();
	private XmpField field;
	private KeyValuePair<String, XmpValue> namedValue;
	private HashDictionary<String, XmpValue> namedValues = null;
	private XmlNode raw;
	private XmpField[] structure;
	private XmpValue[] array;
	private boolean hasInteger = false;
	private boolean hasDouble = false;
	private boolean hasDateTime = false;
	private boolean hasNamedValue = false;
	
	public XmpValue(String value)
	{
		this(value, false);
	}


	/**
	 * parse receives the text as passed, not the result of fixEncoding. The integer, double and
	 * date readings therefore come from the unconverted text.
	 */
	public XmpValue(String value, boolean fixEncoding)
	{
		this.stringValue = fixEncoding ? fixEncoding(value) : value;
		// One text can set several flags at once, for example both integer and double. toString
		// and formatValue still return the string, because isString is checked first.
		parse(value);
	}

	/// 
	/// Tries to read the text also as an integer, a double and a date/time value.
	/// 
	private void parse(String value)
	{
		// The one-element arrays act as out parameters. Their content is written back whether or
		// not parsing succeeded, so only the flag tells whether the number is meaningful.
		int[] integerHolder = {this.integerValue};
		boolean temp_hasInteger = Int32.tryParse(value, integerHolder);
		this.integerValue = integerHolder[0];
		if (temp_hasInteger)
		{
			this.hasInteger = true;
		}
		
		double[] doubleHolder = {this.doubleValue};
		// The invariant culture keeps the result independent of the machine's locale settings.
		boolean temp_hasDouble = com.aspose.python.pdf.internal.ms.System.Double.tryParse(value, 511, CultureInfo.getInvariantCulture(), doubleHolder);
		this.doubleValue = doubleHolder[0];
		if (temp_hasDouble)
		{
			this.hasDouble = true;
		}
		
		DateTime[] dateTimeHolder = {this.dateTimeValue};
		boolean temp_hasDateTime = DateTime.tryParse(value, CultureInfo.getInvariantCulture(), 0, dateTimeHolder);
		dateTimeHolder[0].copyTo(this.dateTimeValue);
		if (temp_hasDateTime)
		{
			this.hasDateTime = true;
		}
	}

	/// 
	/// Reinterprets characters in the range 0x7F..0xFF as windows-1252 bytes.
	/// 
	private static String fixEncoding(String value)
	{

		// Only chars from 0x7F to 0xFF are treated as one windows-1252 byte. Chars below 0x7F and
		// above 0xFF pass through unchanged.
		TextBuilder2 builder = new TextBuilder2();

        for (char c : StringHelper.toCharArray(value))
        {
            if (c >= 0x7F && c <= 0xFF)
            {
                // Casting to byte loses nothing here, because c is at most 0xFF.
                builder.append(toWindows1252Char((byte)c));
            }
            else
                builder.append(c);
        }

        return builder.toString();
	}

	private static char toWindows1252Char(byte b)
    {
        // The mask undoes sign extension. For example, char 0x80 becomes byte -128, and code is
        // 128 again.
        int code = b & 0xFF;
        // From fixEncoding, only 0x7F arrives below 128, and it comes back unchanged.
        if (code < 128)
        {
            return (char)(b & 0xFF);
        }
        // codes undefined in windows-1252 become a space
        if (code != 129 && code != 141 && code != 143 && code != 144 && code != 157)
        {
            return CodePageEncoding.getEncodingByName("windows-1252").getString(new byte[] { b }, 0, 1).charAt(0);
        }
        return ' ';
    }

	/// 
	/// Initializes a new instance of the XmpValue class.
	/// 
	/// <param name="value">The value.</param>
	public XmpValue(int value)
	{
		this.integerValue = value;
		this.hasInteger = true;
	}

	/// 
	/// Initializes a new instance of the XmpValue class.
	/// 
	/// <param name="value">The value.</param>
	public XmpValue(double value)
	{
		this.doubleValue = value;
		this.hasDouble = true;
	}

	/// 
	/// Initializes a new instance of the XmpValue class.
	/// 
	/// <param name="node">The value.</param>
	XmpValue(XmlNode node)
	{
		this.raw = node;
	}

	/// 
	/// Initializes a new instance of the XmpValue class.
	/// 
	/// <param name="value">The value.</param>
	public XmpValue(Date value)
	{
		this(DateTime.fromJava(value));
	}

	/// 
	/// Initializes a new instance of the XmpValue class.
	/// 
	/// <param name="value">The value.</param>
	XmpValue(DateTime value)
	{
		value.copyTo(this.dateTimeValue);
		hasDateTime = true;
	}

	/// 
	/// Initializes a new instance of the XmpValue class.
	/// 
	/// <param name="array">The array.</param>
	public XmpValue(XmpValue[] array)
	{
		this.array = array;
	}

	/// 
	/// Initializes a new instance of the XmpValue class.
	/// 
	/// <param name="field">The value.</param>
	XmpValue(XmpField field)
	{
		this.field = field;
	}

	/// 
	/// Initializes a new instance of the XmpValue class.
	/// 
	/// <param name="structure">The value.</param>
	XmpValue(XmpField[] structure)
	{
		this.structure = structure;
	}

	/// 
	/// Initializes a new instance of the XmpValue class.
	/// 
	/// <param name="dictionaryEntry">The value.</param>
	XmpValue(KeyValuePair<String, XmpValue> dictionaryEntry)
	{
		this.namedValue = dictionaryEntry;
		hasNamedValue = true;
	}

	/// 
	/// Initializes a new instance of the XmpValue class.
	/// 
	/// <param name="dictionaryEntries">The value.</param>
	XmpValue(KeyValuePair<String, XmpValue>[] dictionaryEntries)
	{
		// Even an empty array sets namedValues. isNamedValues is then true, and toString returns
		// an empty string.
		this.setNamedValues((KeyValuePair[]) dictionaryEntries);
	}

	private void setNamedValues(KeyValuePair[] value)
	{
		namedValues = new HashDictionary<String, XmpValue>();
		for (KeyValuePair values : value)
		{
			namedValues.set_Item((String) values.getKey(), (XmpValue) values.getValue());
		}
	}

	/// 
	/// Initializes a new instance of the XmpValue class.
	/// 
	/// <param name="value">The value.</param>
	public XmpValue(Object value)
	{
		if (TypeHelper.isOfType(value, String.class))
		{
			this.stringValue = this.fixEncoding(TypeHelper.asType(value, String.class));
		}
		else if (TypeHelper.isOfType(value, Integer.class))
		{
			this.integerValue = TypeHelper.unbox(value, int.class);
			this.hasInteger = true;
		}
		else if (TypeHelper.isOfType(value, Double.class))
		{
			this.doubleValue = TypeHelper.unbox(value, double.class);
			this.hasDouble = true;
		}
		else if (TypeHelper.isOfType(value, DateTime.class))
		{
			TypeHelper.unbox(value, DateTime.class).copyTo(this.dateTimeValue);
			this.hasDateTime = true;
		}
		else if (TypeHelper.isOfType(value, XmpField.class))
		{
			this.field = (XmpField) value;
		}
		else if (TypeHelper.isOfType(value, XmpField[].class))
		{
			this.structure = TypeHelper.castTo(value, XmpField[].class);
		}
		else if (TypeHelper.isOfType(value, KeyValuePair.class))
		{
			this.namedValue = TypeHelper.unbox(value, KeyValuePair.class);
			this.hasNamedValue = true;
		}
		else if (TypeHelper.isOfType(value, KeyValuePair[].class))
		{
			this.setNamedValues(TypeHelper.castTo(value, KeyValuePair[].class));
		}
		else if (TypeHelper.isOfType(value, int[].class))
		{
			this.fromIntegers((int[]) value);
		}
		else if (TypeHelper.isOfType(value, Integer[].class))
		{
			this.fromObjects((Object[]) TypeHelper.asType(value, Integer[].class));
		}
		else if (TypeHelper.isOfType(value, String[].class))
		{
			this.fromObjects((Object[]) TypeHelper.asType(value, String[].class));
		}
		else if (TypeHelper.isOfType(value, Object[].class))
		{
			this.fromObjects(TypeHelper.asType(value, Object[].class));
		}
		else if (TypeHelper.isOfType(value, SystemArray.class))
		{
			SystemArray valarray = TypeHelper.asType(value, SystemArray.class);
			// Each element goes back through this constructor. Nested arrays therefore become
			// nested XmpValue arrays, and any unsupported element throws.
			this.array = new XmpValue[valarray.getLength()];
			for (int i = 0; i < valarray.getLength(); i++)
			{
				this.array[i] = new XmpValue(valarray.getAt(i));
			}
            
		}
		else
		{
			throw new ArgumentException2("Invalid XMP value type");
		}
	}

	/// 
	/// Froms the integers.
	/// 
	/// <param name="array">The array.</param>
	private void fromIntegers(int[] array)
	{
		this.array = new XmpValue[array.length];
		for (int i = 0; i < array.length; i++)
		{
			// The boxed Integer selects the Object constructor, which lands in its Integer branch.
			// The result matches XmpValue(int).
			this.array[i] = new XmpValue(Integer.valueOf(array[i]));
		}
	}

	/// 
	/// Froms the objects.
	/// 
	/// <param name="array">The array.</param>
	private <T> void fromObjects(T[] array)
	{
		this.array = new XmpValue[array.length];
		for (int i = 0; i < array.length; i++)
		{
			// Elements are routed through the Object constructor. String elements get fixEncoding
			// but no parsing.
			this.array[i] = new XmpValue(TypeHelper.box(array[i]));
		}
	}

	/// 
	/// Gets a value indicating whether this instance is string.
	/// 
	public boolean isString()
	{
		return this.stringValue != null;
	}

	/// 
	/// Gets a value indicating whether this instance is integer.
	/// 
	public boolean isInteger()
	{
		return this.hasInteger;
	}

	/// 
	/// Gets a value indicating whether this instance is double.
	/// 
	public boolean isDouble()
	{
		return this.hasDouble;
	}

	/// 
	/// Gets a value indicating whether this instance is date time.
	/// 
	public boolean isDateTime()
	{
		return this.hasDateTime;
	}

	/// 
	/// Gets a value indicating whether this instance is field.
	/// 
	public boolean isField()
	{
		return this.field != null;
	}

	/// 
	/// Gets a value indicating whether this instance is named value.
	/// 
	public boolean isNamedValue()
	{
		return this.hasNamedValue;
	}

	/// 
	/// Gets a value indicating whether this instance is raw represented.
	/// 
	public final boolean isRaw()
	{
		return this.raw != null;
	}

	/// 
	/// Gets a value indicating whether this instance is named values.
	/// 
	public boolean isNamedValues()
	{
		return this.namedValues != null;
	}

	/// 
	/// Gets a value indicating whether this instance is structure.
	/// 
	public boolean isStructure()
	{
		return this.structure != null;
	}

	/// 
	/// Gets a value indicating whether this instance is array.
	/// 
	public boolean isArray()
	{
		return this.array != null;
	}

	/// 
	/// Values as a string.
	/// 
	public String toStringValue()
	{
		return this.stringValue;
	}

	/// 
	/// Values as integer.
	/// 
	public int toInteger()
	{
		// Meaningful only when isInteger is true. For a string that did not parse, this returns
		// whatever the parse left behind.
		return this.integerValue;
	}

	/// 
	/// Values as double.
	/// 
	public double toDouble()
	{
		return this.doubleValue;
	}

	/// 
	/// Values as date time.
	/// 
	public Date toDateTime()
	{
		// Without a date, this converts the DateTime the field was initialised with, so check
		// isDateTime first.
		return DateTime.toJava(this.getDateTime());
	}

	DateTime getDateTime()
	{
		return this.dateTimeValue;
	}

	/// 
	/// Values as array.
	/// 
	public XmpValue[] toArray()
	{
		return this.array;
	}

	/// 
	/// Values as raw represented.
	/// 
	public final XmlNode toRaw()
	{
		return this.raw;
	}

	/// 
	/// Values as structure.
	/// 
	public XmpField[] toStructure()
	{
		return this.structure;
	}

	/// 
	/// Values as field.
	/// 
	public XmpField toField()
	{
		return this.field;
	}

	/// 
	/// Values as named value.
	/// 
	public HashMap<String, XmpValue> toNamedValue()
	{
		// Requires isNamedValue, because namedValue is used without a null check. A new
		// single-entry map is built on every call.
		HashMap<String, XmpValue> dict = new HashMap<String, XmpValue>();
		dict.put(this.namedValue.getKey(), this.namedValue.getValue());
		return dict;
	}

	public KeyValuePair<String, XmpValue> toNamedValueInternal()
	{
		return this.namedValue;
	}

	/// 
	/// Values as named values.
	/// 
	public HashMap<String, XmpValue> toNamedValues()
	{
		// Returns a new map on every call. Adding or removing entries in it does not change
		// namedValues.
		if (this.namedValues == null)
		{
			return null;
		}
		int i = 0;
		HashMap<String, XmpValue> dict = new HashMap<String, XmpValue>();
		for (Iterator iterator = this.namedValues.iterator(); iterator.hasNext();)
		{
			KeyValuePair entry = (KeyValuePair) iterator.next();
			dict.put((String) entry.getKey(), ((XmpValue)entry.getValue()));
		}
		return dict;
	}

	public KeyValuePair<String, XmpValue>[] toNamedValuesInternal()
	{
		if (this.namedValues == null)
		{
			return null;
		}
		int i = 0;
		// The array length comes from the dictionary. The order follows the dictionary's iterator,
		// so the entry at index 0, which toString uses, is whichever entry the iterator yields
		// first.
		KeyValuePair[] dict = new KeyValuePair[this.namedValues.size()];
		for (Iterator iterator = this.namedValues.iterator(); iterator.hasNext();)
		{
			KeyValuePair entry = (KeyValuePair) iterator.next();
			dict[i++] = new KeyValuePair<String, XmpValue>((String) entry.getKey(), (XmpValue) entry.getValue());
		}
		return dict;
	}

	public final HashDictionary<String, XmpValue> toDictionary()
	{
		return this.namedValues;
	}

	/**
	 * Unlike toString, this renders every element recursively. An array holding 1 and 2 gives "[1,
	 * 2]", and a named value with key "a" and value 1 gives "a => 1". Raw and field values fall
	 * through to Object.toString.
	 */
	final String formatValue()
	{
		if (this.isString())
		{
			return this.stringValue;
		}
		else if (this.isInteger())
		{
			return Int32.toString(this.integerValue);
		}
		else if (this.isDouble())
		{
			return com.aspose.python.pdf.internal.ms.System.Double.toString(this.doubleValue);
		}
		else if (this.isDateTime())
		{
			return this.dateTimeValue.toString();
		}
		else if (this.isStructure())
		{
			return SystemArray.wrap((Object) this.toStructure()).toString();
		}
		
		else if (this.isNamedValue())
		{
			return formatNamedValue(this.toNamedValueInternal());
		}
		else if (this.isNamedValues())
		{
			return formatNamedValues(this.toNamedValuesInternal());
		}
		
		else if (this.isArray())
		{
			return formatArray(this.toArray());
		}
		return super.toString();
	}

	/// 
	/// Returns a <see cref="T:System.String"></see> that represents this instance.
	/// 
	/// <returns>A <see cref="T:System.String"></see> that represents this instance.</returns>
	@Override
	public String toString()
	{
		// The order of the checks decides the text when several flags are set. Arrays and named
		// collections show only their first element, or an empty string when they are empty.
		if (this.isString())
		{
			return this.stringValue;
		}
		else if (this.isInteger())
		{
			return Int32.toString(this.integerValue);
		}
		else if (this.isDouble())
		{
			return com.aspose.python.pdf.internal.ms.System.Double.toString(this.doubleValue);
		}
		else if (this.isDateTime())
		{
			return this.dateTimeValue.toString();
		}
		
		else if (this.isStructure())
		{
			return SystemArray.wrap((Object) this.toStructure()).toString();
		}
		
		else if (this.isNamedValue())
		{
			return this.toNamedValueInternal().getValue().toString();
		}
		else if (this.isNamedValues())
		{
			if (toNamedValues().size() > 0)
			{
				return this.toNamedValuesInternal()[0].getValue().toString();
			}
			return StringHelper.Empty;
		}
		
		else if (this.isArray())
		{
			if (toArray().length > 0)
			{
				return this.toArray()[0].toString();
			}
			return StringHelper.Empty;
		}
		
		return super.toString();
	}

	/// 
	/// Formats the array.
	/// 
	/// <param name="array">The array.</param>
	private String formatArray(XmpValue[] array)
	{
		String text = "[";
		for (int i = 0; i < array.length; i++)
		{
			if (i > 0)
			{
				text = StringHelper.concat(text, ", ");
			}
			text = StringHelper.concat(text, array[i].formatValue());
		}
		return StringHelper.concat(text, "]");
	}

	/// 
	/// Formats the named values.
	/// 
	/// <param name="namedValues">The named values.</param>
	private String formatNamedValues(KeyValuePair<String, XmpValue>[] namedValues)
	{
		String text = "[";
		for (int i = 0; i < namedValues.length; i++)
		{
			if (i > 0)
			{
				text = StringHelper.concat(text, ", ");
			}
			text = StringHelper.concat(text, formatNamedValue(namedValues[i]));
		}
		return StringHelper.concat(text, "]");
	}

	/// 
	/// Formats the named value.
	/// 
	/// <param name="value">The value.</param>
	private String formatNamedValue(KeyValuePair<String, XmpValue> value)
	{
		return StringHelper.concat(new String[] {value.getKey(), " => "}) + value.getValue().formatValue();
	}

	/// 
	/// Returns a string that represents the current object.
	/// 
	/// <param name="formatProvider">The value.</param>
	/// <returns>Text for specified provider.</returns>
	public String toString(FormatProvider formatProvider)
	{
		// This uses the same order as toString(). Only the scalar kinds use formatProvider,
		// structures ignore it, and nested values pass it on.
		if (this.isString())
		{
			return ValueConverter.toString(this.stringValue, formatProvider);
		}
		else if (this.isInteger())
		{
			return ValueConverter.toString(Integer.valueOf(this.integerValue), formatProvider);
		}
		else if (this.isDouble())
		{
			return ValueConverter.toString(Double.valueOf(this.doubleValue), formatProvider);
		}
		else if (this.isDateTime())
		{
			return ValueConverter.toString(this.dateTimeValue.copy(), formatProvider);
		}
		
		else if (this.isStructure())
		{
			return SystemArray.wrap((Object) this.toStructure()).toString();
		}
		
		else if (this.isNamedValue())
		{
			return this.toNamedValueInternal().getValue().toString(formatProvider);
		}
		else if (this.isNamedValues())
		{
			if (this.toNamedValuesInternal().length > 0)
			{
				return this.toNamedValuesInternal()[0].getValue().toString(formatProvider);
			}
			return StringHelper.Empty;
		}
		
		else if (this.isArray())
		{
			if (this.toArray().length > 0)
			{
				return this.toArray()[0].toString(formatProvider);
			}
			return StringHelper.Empty;
		}
		return super.toString();
	}

	/// 
	/// Performs an implicit conversion from String to <see cref="T:Aspose.Pdf.Xmp.XmpValue"></see>.
	/// 
	/// <param name="value">The value.</param>
	public static XmpValue to_XmpValue(String value)
	{
		// This goes through XmpValue(String), so the text is parsed but not passed through
		// fixEncoding.
		return new XmpValue(value);
	}

	/// 
	/// Performs an implicit conversion from int to <see cref="T:Aspose.Pdf.Xmp.XmpValue"></see>.
	/// 
	/// <param name="value">The value.</param>
	public static XmpValue to_XmpValue(int value)
	{
		return new XmpValue(value);
	}

	/// 
	/// Performs an implicit conversion from double to <see cref="T:Aspose.Pdf.Xmp.XmpValue"></see>.
	/// 
	/// <param name="value">The value.</param>
	public static XmpValue to_XmpValue(double value)
	{
		return new XmpValue(value);
	}

	/// 
	/// Performs an implicit conversion from <see cref="T:System.DateTime"></see> to <see cref="T:Aspose.Pdf.Xmp.XmpValue"></see>.
	/// 
	/// <param name="value">The value.</param>
	static XmpValue fromDateTime(DateTime value)
	{
		return new XmpValue(value.copy());
	}

	/// 
	/// Performs an implicit conversion from <see cref="T:System.DateTime"></see> to <see cref="T:Aspose.Pdf.Xmp.XmpValue"></see>.
	/// 
	/// <param name="value">The value.</param>
	public static XmpValue to_XmpValue(Date value)
	{
		return new XmpValue(value);
	}

	/// 
	/// Performs an implicit conversion from Object[] to <see cref="T:Aspose.Pdf.Xmp.XmpValue"></see>.
	/// 
	/// <param name="value">The value.</param>
	public static XmpValue to_XmpValue(Object[] value)
	{
		// SystemArray.wrap routes the value to the SystemArray branch of the Object constructor,
		// where each element is converted in turn.
		return new XmpValue(SystemArray.wrap((Object) value));
	}

	/// 
	/// Performs an explicit conversion from <see cref="T:Aspose.Pdf.Xmp.XmpValue"></see> to Array.
	/// 
	/// <param name="value">The value.</param>
	public static XmpValue[] to_Array(XmpValue value)
	{
		// A null argument gives null, and so does a value that is not an array.
		if (value == null)
		{
			return null;
		}
		return value.toArray();
	}

	/// 
	/// Performs an explicit conversion from <see cref="T:Aspose.Pdf.Xmp.XmpValue"></see> to Array.
	/// 
	/// <param name="value">The value.</param>
	public static XmpValue[] to_(XmpValue value)
	{
		if (value == null)
		{
			return null;
		}
		return value.toArray();
	}

	/// 
	/// Performs an explicit conversion from <see cref="T:Aspose.Pdf.Xmp.XmpValue"></see> to string.
	/// 
	/// <param name="value">The value.</param>
	public static String to_String(XmpValue value)
	{
		if (value == null)
		{
			return null;
		}
		return value.toStringValue();
	}

	/// 
	/// Performs an explicit conversion from <see cref="T:Aspose.Pdf.Xmp.XmpValue"></see> to <see cref="T:System.Collections.Generic.KeyValuePair`2"></see>.
	/// 
	/// <param name="value">The value.</param>
	public static KeyValuePair<String, XmpValue> to_KeyValuePair(XmpValue value)
	{
		// Unlike the other to_ conversions, a null argument throws instead of returning null.
		if (value == null)
		{
			throw new ArgumentException2("value");
		}
		return value.toNamedValueInternal();
	}

	/// 
	/// Performs an explicit conversion from <see cref="T:Aspose.Pdf.Xmp.XmpValue"></see> to <see cref="T:System.Collections.Generic.KeyValuePair`2"></see>.
	/// 
	/// <param name="value">The value.</param>
	public static KeyValuePair<String, XmpValue>[] to_Generic(XmpValue value)
	{
		if (value == null)
		{
			return null;
		}
		return value.toNamedValuesInternal();
	}
	
}
