/*
 * Binds a modification element to script as HTMLModElement under the HTMLElement parent name. Two
 * string properties, cite and dateTime, are registered for both reading and writing. Getters hand
 * the element's string to toScriptValue, and setters convert the script value to String through
 * ValueConverter before calling the element's setter.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLModElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class HTMLModElementBinding
	extends
	ElementBinding2<HTMLModElement>
{
	public HTMLModElementBinding(HtmlContext context)
	{
		super(context);
	}

	@Override
	public String getTypeName()
	{
		return "HTMLModElement";
	}

	@Override
	public String getParentName()
	{
		return "HTMLElement";
	}

	@Override
	protected void registerProperties(PropertyRegistry registrar)
	{
		registrar.registerProperty("cite", 3, new PropertyGetter<HTMLModElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLModElement target)
			{
				return getCite(target);
			}
		}, new PropertySetter<HTMLModElement, ScriptValue>()
		{
			@Override
			public void set(HTMLModElement target, ScriptValue value)
			{
				setCite(target, value);
			}
		});
		// dateTime is handled as a plain string here: no date parsing happens in this binding,
		// only ValueConverter's String conversion.
		registrar.registerProperty("dateTime", 3, new PropertyGetter<HTMLModElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLModElement target)
			{
				return getDateTime(target);
			}
		}, new PropertySetter<HTMLModElement, ScriptValue>()
		{
			@Override
			public void set(HTMLModElement target, ScriptValue value)
			{
				setDateTime(target, value);
			}
		});
	}

	private ScriptValue getCite(HTMLModElement target)
	{
		return toScriptValue((Object) target.getCite());
	}

	private void setCite(HTMLModElement target, ScriptValue value)
	{
		// Converts value.getValue() to the String type, and the cast is what gives setCite the
		// String it needs.
		target.setCite((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getDateTime(HTMLModElement target)
	{
		// The Object cast fixes which toScriptValue overload the compiler picks.
		return toScriptValue((Object) target.getDateTime());
	}

	private void setDateTime(HTMLModElement target, ScriptValue value)
	{
		target.setDateTime((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}
}
