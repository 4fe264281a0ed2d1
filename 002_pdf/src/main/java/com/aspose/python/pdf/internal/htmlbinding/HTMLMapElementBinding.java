/*
 * Exposes a map element to script code as the HTMLMapElement type, listed under HTMLElement as its
 * parent name. registerProperties hooks two properties to private helpers. areas wraps the
 * element's area collection through ObjectWrapper with the binding's context. name is a string
 * that scripts can both read and write, with ValueConverter turning script values into a String.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLMapElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.objectwrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class HTMLMapElementBinding
	extends
	ElementBinding2<HTMLMapElement>
{
	public HTMLMapElementBinding(HtmlContext context)
	{
		super(context);
	}

	@Override
	public String getTypeName()
	{
		return "HTMLMapElement";
	}

	@Override
	public String getParentName()
	{
		return "HTMLElement";
	}

	@Override
	protected void registerProperties(PropertyRegistry registrar)
	{
		// areas gets a null setter, so only a getter is registered for it.
		registrar.registerProperty("areas", 1, new PropertyGetter<HTMLMapElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLMapElement target)
			{
				return getAreas(target);
			}
		}, null);
		registrar.registerProperty("name", 3, new PropertyGetter<HTMLMapElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLMapElement target)
			{
				return getName(target);
			}
		}, new PropertySetter<HTMLMapElement, ScriptValue>()
		{
			@Override
			public void set(HTMLMapElement target, ScriptValue value)
			{
				setName(target, value);
			}
		});
	}

	private ScriptValue getAreas(HTMLMapElement target)
	{
		// When the cast yields null the getter returns null rather than a wrapped object;
		// otherwise the wrapper is built with this binding's context.
		DOMObject value = TypeHelper.castTo(target.getAreas(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, getContext()).toScriptValue() : null;
	}

	private ScriptValue getName(HTMLMapElement target)
	{
		// The cast to Object fixes which toScriptValue overload the compiler picks.
		return toScriptValue((Object) target.getName());
	}

	private void setName(HTMLMapElement target, ScriptValue value)
	{
		target.setName((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}
}
