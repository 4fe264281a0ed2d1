/*
 * Exposes HTMLHRElement to scripts as four read-write properties registered in defineMembers:
 * three carry strings and noShade carries a boolean. Each registration pairs an anonymous getter
 * with an anonymous setter, and each forwards to a private helper. The helpers move values between
 * the element and a ScriptValue, using toScriptValue on reads and ValueConverter on writes.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLHRElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

// Script binding that exposes the properties of HTMLHRElement.
public class HrElementBinding extends ElementBinding2<HTMLHRElement>
{
	public HrElementBinding(HtmlContext context)
	{
		super(context);
	}

	@Override
	public String getName()
	{
		return "HTMLHRElement";
	}

	@Override
	public String getParentName()
	{
		return "HTMLElement";
	}

	@Override
	protected void defineMembers(PropertyRegistry registry)
	{
		// Every property in this file is registered with the same flag value 3 and with both a
		// getter and a setter.
		registry.defineProperty("align", 3, new PropertyGetter<HTMLHRElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLHRElement inst)
			{
				return getAlign(inst);
			}
		}, new PropertySetter<HTMLHRElement, ScriptValue>()
		{
			@Override
			public void set(HTMLHRElement inst, ScriptValue value)
			{
				setAlign(inst, value);
			}
		});
		registry.defineProperty("noShade", 3, new PropertyGetter<HTMLHRElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLHRElement inst)
			{
				return getNoShade(inst);
			}
		}, new PropertySetter<HTMLHRElement, ScriptValue>()
		{
			@Override
			public void set(HTMLHRElement inst, ScriptValue value)
			{
				setNoShade(inst, value);
			}
		});
		registry.defineProperty("size", 3, new PropertyGetter<HTMLHRElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLHRElement inst)
			{
				return getSize(inst);
			}
		}, new PropertySetter<HTMLHRElement, ScriptValue>()
		{
			@Override
			public void set(HTMLHRElement inst, ScriptValue value)
			{
				setSize(inst, value);
			}
		});
		registry.defineProperty("width", 3, new PropertyGetter<HTMLHRElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLHRElement inst)
			{
				return getWidth(inst);
			}
		}, new PropertySetter<HTMLHRElement, ScriptValue>()
		{
			@Override
			public void set(HTMLHRElement inst, ScriptValue value)
			{
				setWidth(inst, value);
			}
		});
	}

	private ScriptValue getAlign(HTMLHRElement inst)
	{
		return toScriptValue((Object) inst.getAlign());
	}

	private void setAlign(HTMLHRElement inst, ScriptValue value)
	{
		inst.setAlign((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getNoShade(HTMLHRElement inst)
	{
		// The primitive boolean from getNoShade goes through TypeHelper.wrap before toScriptValue
		// receives it, unlike the string properties, which are passed as Object.
		return toScriptValue(TypeHelper.wrap(inst.getNoShade()));
	}

	private void setNoShade(HTMLHRElement inst, ScriptValue value)
	{
		// Converts the script value to the boolean type, and TypeHelper.cast then yields the
		// primitive that setNoShade takes. If either step throws, setNoShade is never reached and
		// the element keeps its previous setting.
		inst.setNoShade(TypeHelper.cast(ValueConverter.convert(value.getValue(), TypeHelper.typeOf(boolean.class)), boolean.class));
	}

	private ScriptValue getSize(HTMLHRElement inst)
	{
		return toScriptValue((Object) inst.getSize());
	}

	private void setSize(HTMLHRElement inst, ScriptValue value)
	{
		// size is handled as a String here, not a number, so a script write goes through the same
		// String conversion as align and width.
		inst.setSize((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getWidth(HTMLHRElement inst)
	{
		return toScriptValue((Object) inst.getWidth());
	}

	private void setWidth(HTMLHRElement inst, ScriptValue value)
	{
		inst.setWidth((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

}
