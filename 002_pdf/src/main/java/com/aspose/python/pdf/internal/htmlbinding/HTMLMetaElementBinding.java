/*
 * Binds a meta element to script as HTMLMetaElement under the HTMLElement parent name.
 * registerProperties registers four string properties, content, httpEquiv, name and scheme, each
 * with a getter and a setter that call private helpers. Every getter passes the element's string
 * through toScriptValue. Every setter turns the script value's payload into a String with
 * ValueConverter before storing it on the element.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLMetaElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class HTMLMetaElementBinding
	extends
	ElementBinding2<HTMLMetaElement>
{
	public HTMLMetaElementBinding(HtmlContext context)
	{
		super(context);
	}

	@Override
	public String getTypeName()
	{
		return "HTMLMetaElement";
	}

	@Override
	public String getParentName()
	{
		return "HTMLElement";
	}

	@Override
	protected void registerProperties(PropertyRegistry registrar)
	{
		// Each registration pairs an anonymous getter and setter that only forward to the matching
		// private helper, so the conversion rules live in the helpers below.
		registrar.registerProperty("content", 3, new PropertyGetter<HTMLMetaElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLMetaElement target)
			{
				return getContent(target);
			}
		}, new PropertySetter<HTMLMetaElement, ScriptValue>()
		{
			@Override
			public void set(HTMLMetaElement target, ScriptValue value)
			{
				setContent(target, value);
			}
		});
		// The script name httpEquiv maps to the element's getHttpEquiv and setHttpEquiv.
		registrar.registerProperty("httpEquiv", 3, new PropertyGetter<HTMLMetaElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLMetaElement target)
			{
				return getHttpEquiv(target);
			}
		}, new PropertySetter<HTMLMetaElement, ScriptValue>()
		{
			@Override
			public void set(HTMLMetaElement target, ScriptValue value)
			{
				setHttpEquiv(target, value);
			}
		});
		registrar.registerProperty("name", 3, new PropertyGetter<HTMLMetaElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLMetaElement target)
			{
				return getName(target);
			}
		}, new PropertySetter<HTMLMetaElement, ScriptValue>()
		{
			@Override
			public void set(HTMLMetaElement target, ScriptValue value)
			{
				setName(target, value);
			}
		});
		registrar.registerProperty("scheme", 3, new PropertyGetter<HTMLMetaElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLMetaElement target)
			{
				return getScheme(target);
			}
		}, new PropertySetter<HTMLMetaElement, ScriptValue>()
		{
			@Override
			public void set(HTMLMetaElement target, ScriptValue value)
			{
				setScheme(target, value);
			}
		});
	}

	private ScriptValue getContent(HTMLMetaElement target)
	{
		// The Object cast fixes which toScriptValue overload the compiler picks; the other getters
		// in this class do the same.
		return toScriptValue((Object) target.getContent());
	}

	private void setContent(HTMLMetaElement target, ScriptValue value)
	{
		// value.getValue() is converted, not the raw value, and the result is cast to String;
		// setHttpEquiv, setName and setScheme follow the same pattern.
		target.setContent((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getHttpEquiv(HTMLMetaElement target)
	{
		return toScriptValue((Object) target.getHttpEquiv());
	}

	private void setHttpEquiv(HTMLMetaElement target, ScriptValue value)
	{
		target.setHttpEquiv((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getName(HTMLMetaElement target)
	{
		return toScriptValue((Object) target.getName());
	}

	private void setName(HTMLMetaElement target, ScriptValue value)
	{
		target.setName((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getScheme(HTMLMetaElement target)
	{
		return toScriptValue((Object) target.getScheme());
	}

	private void setScheme(HTMLMetaElement target, ScriptValue value)
	{
		// As with the other setters, whatever ValueConverter returns for the String target type is
		// stored on the element unchanged.
		target.setScheme((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}
}
