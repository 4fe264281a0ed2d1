/*
 * Exposes HTMLLIElement to scripts as two read-write properties registered in defineMembers: type,
 * handled as a String, and value, handled as an int. Getters pass the element's value to the
 * inherited toScriptValue, and setters convert the script value through ValueConverter before
 * calling the element's setter.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLLIElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

// Script binding that exposes the properties of HTMLLIElement.
public class LiElementBinding extends ElementBinding2<HTMLLIElement>
{
	public LiElementBinding(HtmlContext context)
	{
		super(context);
	}

	@Override
	public String getName()
	{
		return "HTMLLIElement";
	}

	@Override
	public String getParentName()
	{
		return "HTMLElement";
	}

	@Override
	protected void defineMembers(PropertyRegistry registry)
	{
		registry.defineProperty("type", 3, new PropertyGetter<HTMLLIElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLLIElement inst)
			{
				return getType(inst);
			}
		}, new PropertySetter<HTMLLIElement, ScriptValue>()
		{
			@Override
			public void set(HTMLLIElement inst, ScriptValue value)
			{
				setType(inst, value);
			}
		});
		registry.defineProperty("value", 3, new PropertyGetter<HTMLLIElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLLIElement inst)
			{
				// getValue(inst) is the private helper below. It is unrelated to value.getValue(),
				// which reads the raw object out of a ScriptValue.
				return getValue(inst);
			}
		}, new PropertySetter<HTMLLIElement, ScriptValue>()
		{
			@Override
			public void set(HTMLLIElement inst, ScriptValue value)
			{
				setValue(inst, value);
			}
		});
	}

	private ScriptValue getType(HTMLLIElement inst)
	{
		return toScriptValue((Object) inst.getType());
	}

	private void setType(HTMLLIElement inst, ScriptValue value)
	{
		inst.setType((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getValue(HTMLLIElement inst)
	{
		// The primitive int goes through TypeHelper.wrap before it is turned into a ScriptValue.
		return toScriptValue(TypeHelper.wrap(inst.getValue()));
	}

	private void setValue(HTMLLIElement inst, ScriptValue value)
	{
		// Converts the raw script value to the int type, and TypeHelper.cast then gives the
		// primitive that setValue takes. If either step throws, setValue is not reached and the
		// element's value is unchanged.
		inst.setValue(TypeHelper.cast(ValueConverter.convert(value.getValue(), TypeHelper.typeOf(int.class)), int.class));
	}

}
