/*
 * Trimming modes numbered 0 to 5, registered under EnumBase through a PlainInfo so each value is
 * paired with its display name.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;

	public final class StringTrimming extends EnumBase
	{
		public static final int none = 0;
		public static final int character = 1;
		public static final int word = 2;
		public static final int ellipsisCharacter = 3;
		public static final int ellipsisWord = 4;
		public static final int ellipsisPath = 5;
		
		/**
		 * The names registered here are the ones EnumBase associates with each value, for example
		 * 3 with "EllipsisCharacter".
		 */
		static
		{
			register(new PlainInfo(StringTrimming.class, Integer.class) {{
				addValue("None", none);
				addValue("Character", character);
				addValue("Word", word);
				addValue("EllipsisCharacter", ellipsisCharacter);
				addValue("EllipsisWord", ellipsisWord);
				addValue("EllipsisPath", ellipsisPath);
			}});
		}
	}
