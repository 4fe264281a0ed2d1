/*
 * Collects CSS rules as selector-to-declaration text and returns the declarations whose selectors
 * name any of an element's classes. parseStyles must run first to fill the shared map that
 * lookupClassNames scans. Matching is a plain text comparison of each comma-separated selector
 * with ".name", not full CSS selector logic.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.util.Iterator;

public class CssClassMap
{
	private Dictionary<String, String> classStyles = new Dictionary<String, String>();

	public void parseStyles(String styles)
	{
		String[] tmp = StringHelper.split(styles, '}');

		for (String style : tmp)
		{
			String[] tmp1 = StringHelper.split(style, '{');

			// A repeated selector keeps its first body, and pieces without an opening brace are
			// skipped.
			if (tmp1.length > 1 &&
					!classStyles.containsKey(StringHelper.trim(tmp1[0])))
			{
				classStyles.addItem(StringHelper.trim(tmp1[0]), StringHelper.trim(tmp1[1]));
			}
		}
	}

	public String lookupClassNames(String classList)
	{
		String[] classNames = StringHelper.split(classList, ' ');
		StringBuilder builder = new StringBuilder();

		Iterator iterator = classStyles.iterator();
		while (iterator.hasNext())
		{
			KeyValuePair entry = (KeyValuePair) iterator.next();
			String className = (String) entry.getKey();
			String[] tmp = StringHelper.split(className, ',');

			if (StringHelper.contains(className, "."))
			{
				for (String name : classNames)
				{
					// Keys without a dot never match. For classList "y" and key "a.x, .y", this
					// builds ".y", which equals the trimmed second selector, so that key's body is
					// appended with a trailing semicolon.
					className = StringHelper.format(".{0}", new Object[] { StringHelper.trim(name) });

					for (String s : tmp)
					{
						if (StringHelper.trim(StringHelper.replace(s, ",", "")).equals(className))
						{
							builder.append((String) entry.getValue()).append(";");
						}
					}
				}
			}
		}
		return builder.toString();

	}
}
