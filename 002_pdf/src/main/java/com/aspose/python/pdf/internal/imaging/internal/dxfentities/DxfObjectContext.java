/*
 * Keeps a map from integer group codes to lists of entity items, a separate string-to-string map
 * and an owner layout. The nested ContextAccessor gives typed properties over the code map. Each
 * getter uses only the first item stored under a code, and only when that item has the expected
 * tag type and holds a value. Each setter creates or replaces that first item. Dates are stored as
 * doubles shifted to Julian day numbers, and durations as day counts. readCount parses a lone
 * string under code 1 as a DwgVersion name.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.TimeSpan;
import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DwgVersion;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public class DxfObjectContext
{

	/**
	 * Reads and writes straight through the owning context's objects map, so changes show up in
	 * getObjects and the other way round.
	 */
	public static class ContextAccessor implements DxfProperties
	{
		private final DxfObjectContext context;

		public ContextAccessor(DxfObjectContext context)
		{
			this.context = context;
		}

		/**
		 * The string getters return null when the code is missing, when the first item is not a
		 * StringTag, or when it holds no value.
		 */
		@Override
		public final String getLinetype()
		{
			return getStringValue(6);
		}

		public final void setLinetype(String value)
		{
			setStringValue(6, value);
		}

		@Override
		public final String getTextStyle()
		{
			return getStringValue(7);
		}

		public final void setTextStyle(String value)
		{
			setStringValue(7, value);
		}

		@Override
		public final String getDescription()
		{
			return getStringValue(3);
		}

		public final void setDescription(String value)
		{
			setStringValue(3, value);
		}

		@Override
		public final String getPlotStyle()
		{
			return getStringValue(4);
		}

		public final void setPlotStyle(String value)
		{
			setStringValue(4, value);
		}

		@Override
		public final String getMaterialName()
		{
			return getStringValue(39);
		}

		public final void setMaterialName(String value)
		{
			setStringValue(39, value);
		}

		@Override
		public final String getDisplayName()
		{
			return getStringValue(16);
		}

		public final void setDisplayName(String value)
		{
			setStringValue(16, value);
		}

		@Override
		public final String getAlias()
		{
			return getStringValue(280);
		}

		public final void setAlias(String value)
		{
			setStringValue(280, value);
		}

		@Override
		public final String getDefaultName()
		{
			return getStringValue(223);
		}

		public final void setDefaultName(String value)
		{
			setStringValue(223, value);
		}

		@Override
		public final TimeSpan getLength()
		{
			// Reads code 141 as a number of days, so 1.5 gives a span of one day and twelve hours;
			// a missing entry gives a zero span.
			DoubleProperty property = getTypedValue(DoubleProperty.class, 141);
			if (property != null)
			{
				return toNumber(property.getValue().doubleValue());
			}
			return new TimeSpan(0L);
		}

		public final void setLength(TimeSpan value)
		{
			// Stores the total days, so a 36-hour span is written as 1.5.
			setDoubleValue(141, fromNumber(value.copy()));
		}

		@Override
		public final DateTime getNormal()
		{
			// Falls back to DateTime.EMPTY when code 137 holds no usable double.
			Nullable<DateTime> dateTime = getOptionalDateValue(137);
			return (dateTime.hasValue()) ? dateTime.getValue() : DateTime.EMPTY;
		}

		public final void setNormal(DateTime value)
		{
			setDateValue(137, value.copy());
		}

		@Override
		public final DateTime getOffset()
		{
			Nullable<DateTime> dateTime = getOptionalDateValue(139);
			return (dateTime.hasValue()) ? dateTime.getValue() : DateTime.EMPTY;
		}

		public final void setOffset(DateTime value)
		{
			setDateValue(139, value.copy());
		}

		public final Nullable<DateTime> getBound1()
		{
			return getOptionalDateValue(138);
		}

		public final void setBound1(Nullable<DateTime> value)
		{
			// Writes only when the wrapped DateTime is non-null; otherwise any stored code 138
			// entry is left as it is.
			if (value.getValue() != null)
			{
				setDateValue(138, value.getValue().copy());
			}
		}

		public final Nullable<DateTime> getBound2()
		{
			return getOptionalDateValue(140);
		}

		public final void setBound2(Nullable<DateTime> value)
		{
			if (value.getValue() != null)
			{
				setDateValue(140, value.getValue().copy());
			}
		}

		private static TimeSpan toNumber(double value)
		{
			return TimeSpan.fromDays(value);
		}

		private static double fromNumber(TimeSpan value)
		{
			return value.getTotalDays();
		}

		// Shifts between Julian day numbers and the DateTime day count
		private static DateTime fromJulianDate(double value)
		{
			// Subtracts 2415019, so a stored 2415020.5 becomes DateTime.fromDouble(1.5).
			return DateTime.fromDouble(value - (2415020 - 1));
		}

		private static double toJulianDate(DateTime value)
		{
			// Adds back the 2415019 removed in fromJulianDate, so a stored double comes back
			// unchanged after a round trip.
			return value.toDouble() + (2415020 - 1);
		}

		// Unpacks a date/time value stored as decimal digit groups
		private static DateTime decodeDateTime(double value)
		{
			int date = TypeChecks.toInt(MathUtils.truncate(value));
			int time = TypeChecks.toInt((value - date) * 100000000);

			int year = date / 10000;
			int month = (date - year) / 100;
			int day = date - year - month;

			int hour = time / 100000;
			int min = (time - hour) / 10000;
			int sec = (time - hour - min) / 100;
			int nanosecond = (time - hour - min - sec) * 10;

			return new DateTime(year, month, day, hour, min, sec, nanosecond, DateTime.KIND_UTC);
		}

		/**
		 * Returns null if the code is absent, if item 0 is not of type T, or if that item reports
		 * no value; any later items in the list are ignored.
		 */
		private <T extends EntityItem> T getTypedValue(Class<T> type, int code)
		{
			// the single-element array receives the list found for the code
			ObjectList[] objectListRef = { null };
			boolean found = context.objects.tryGetValue(code, objectListRef);
			ObjectList objectList = objectListRef[0];
			if (found)
			{
				EntityItem property = TypeChecks.asType(objectList.get_Item(0), type);
				if (property != null && property.hasValue())
				{
					return (T)property;
				}
			}
			return null;
		}

		private String getStringValue(int code)
		{
			StringTag property = getTypedValue(StringTag.class, code);
			return (property != null) ? property.getValue() : null;
		}

		/**
		 * An empty Nullable means code is absent or not a DoubleProperty with a value; otherwise
		 * the stored Julian number is converted.
		 */
		private Nullable<DateTime> getOptionalDateValue(int code)
		{
			DoubleProperty property = getTypedValue(DoubleProperty.class, code);
			if (property != null)
			{
				return new Nullable<DateTime>(fromJulianDate(property.getValue().doubleValue()).copy());
			}
			return new Nullable<DateTime>();
		}

		/**
		 * codeRead is the map key and codeWrite is the code given to TagFactory and assignFrom.
		 * For example, setStringValue(6, "X") looks up key 6, creates a tag with code 1 if needed,
		 * and assigns "X" with code 1.
		 */
		private <T extends EntityItem> void setValue(Class<T> type, int codeRead, int codeWrite, Object value)
		{
			EntityItem property;

			ObjectList[] objectListRef = { null };
			boolean found = context.objects.tryGetValue(codeRead, objectListRef);
			ObjectList objectList = objectListRef[0];
			if (found)
			{
				property = TypeChecks.asType(objectList.get_Item(0), type);
				if (property == null)
				{
					property = TagFactory.create(codeWrite, 1, "");
					// An item of the wrong type at index 0 is replaced and its old content is
					// discarded; the other entries stay in place.
					objectList.set_Item(0, property);
				}
			}
			else
			{
				objectList = new ObjectList<EntityItem>();
				// The new list is registered under the read code before the value is assigned, so
				// the map holds it even if assignFrom fails.
				context.objects.add(codeRead, objectList);
				property = TagFactory.create(codeWrite, 1, "");
				objectList.addItem(property);
			}
			property.assignFrom(codeWrite, value);
		}

		private void setStringValue(int code, String value)
		{
			// String tags are always created and assigned with code 1, whatever the key.
			setValue(StringTag.class, code, 1, value);
		}

		private void setDoubleValue(int code, double value)
		{
			// Double tags are always created and assigned with code 40.
			setValue(DoubleProperty.class, code, 40, value);
		}

		private void setDateValue(int code, DateTime value)
		{
			setDoubleValue(code, toJulianDate(value));
		}
	}

	/**
	 * Each group code maps to a list of items, and the accessor reads and writes only the first
	 * one.
	 */
	private final DictionaryObject<ObjectList<EntityItem>> objects = new DictionaryObject<ObjectList<EntityItem>>();
	/**
	 * Exposed only through getStringProperties; the accessor does not use it.
	 */
	private final Dictionary<String, String> stringProperties = new Dictionary<String, String>();
	/**
	 * One accessor per context, bound to this instance when the fields are initialised.
	 */
	private final ContextAccessor accessor = new ContextAccessor(this);

	public final DictionaryObject<ObjectList<EntityItem>> getObjects()
	{
		return objects;
	}

	public final Dictionary<String, String> getStringProperties()
	{
		return stringProperties;
	}

	/**
	 * Returns 0 unless code 1 holds exactly one StringTag with non-empty text that DwgVersion can
	 * parse. A list with two items, or text that fails to parse, also gives 0.
	 */
	public final int readCount()
	{
		if (objects.containsKey(1))
		{
			ObjectList<EntityItem> subItems = objects.get(1);
			if ((subItems != null) && subItems.size() == 1)
			{
				StringTag stringTag = (StringTag)((subItems.get_Item(0) instanceof StringTag) ? subItems.get_Item(0) : null);
				if (stringTag != null && !(StringHelper.isNullOrEmpty(stringTag.getValue())))
				{
					try
					{
						return (int)EnumBase.parse(DwgVersion.class, stringTag.getValue());
					}
					catch(RuntimeException ex)
					{
						return 0;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Null until setOwner is called; no code in this class sets it.
	 */
	private Layout2 owner;

	public DxfObjectContext()
	{
	}

	public final Layout2 getOwner()
	{
		return owner;
	}

	public final void setOwner(Layout2 value)
	{
		owner = value;
	}

	public final ContextAccessor getAccessor()
	{
		return accessor;
	}
}
