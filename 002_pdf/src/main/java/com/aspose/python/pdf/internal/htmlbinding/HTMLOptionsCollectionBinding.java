/*
 * Binds an options collection to script as HTMLOptionsCollection, exposing a read-only length and
 * two methods, item and namedItem. Both methods take the raw value of the first script argument
 * and convert it with ValueConverter to an int index or a String name. They then look up the
 * collection and wrap any non-null DOMObject result with ObjectWrapper in this binding's context.
 * bindContext also swaps the bound value for the ObjectService target.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.IHTMLOptionsCollection;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.services.ObjectService;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.objectwrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class HTMLOptionsCollectionBinding extends ElementBinding2<IHTMLOptionsCollection>
{
	public HTMLOptionsCollectionBinding(HtmlContext context)
	{
		super(context);
	}

	@Override
	public String getTypeName()
	{
		return "HTMLOptionsCollection";
	}

	@Override
	protected void registerProperties(PropertyRegistry registrar)
	{
		// length is registered with a null setter, so scripts get no setter for it.
		registrar.registerProperty("length", 1, new PropertyGetter<IHTMLOptionsCollection, ScriptValue>()
		{
			@Override
			public ScriptValue get(IHTMLOptionsCollection target)
			{
				return getLength(target);
			}
		}, null);
		// Methods are registered with BinaryCallback, which receives the target and the full
		// argument array; the helpers ignore any arguments beyond the first.
		registrar.registerMethod("item", new BinaryCallback<IHTMLOptionsCollection, ScriptValue[], ScriptValue>()
		{
			@Override
			public ScriptValue invoke(IHTMLOptionsCollection target, ScriptValue[] arguments)
			{
				return invokeItem(target, arguments);
			}
		});
		registrar.registerMethod("namedItem",
				new BinaryCallback<IHTMLOptionsCollection, ScriptValue[], ScriptValue>()
				{
					@Override
					public ScriptValue invoke(IHTMLOptionsCollection target, ScriptValue[] arguments)
					{
						return invokeNamedItem(target, arguments);
					}
				});
	}

	private ScriptValue getLength(IHTMLOptionsCollection target)
	{
		// The collection's int length is boxed before it is converted to a script value.
		return toScriptValue(TypeHelper.box(Integer.valueOf(target.getLength())));
	}

	/**
	 * Like item, the first argument's raw value goes through ValueConverter, here to String. An
	 * empty argument array throws ArrayIndexOutOfBoundsException. A null lookup result comes back
	 * as null.
	 */
	private ScriptValue invokeNamedItem(IHTMLOptionsCollection target, ScriptValue[] arguments)
	{
		DOMObject value = TypeHelper.castTo(target.namedItem((String) ValueConverter.convert(arguments[0].getRawValue(),
				TypeHelper.typeOf(String.class))), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, getContext()).toScriptValue() : null;
	}

	/**
	 * The index goes through ValueConverter to int before lookup. A missing
	 * first argument throws ArrayIndexOutOfBoundsException, and a null result is returned
	 * unwrapped.
	 */
	private ScriptValue invokeItem(IHTMLOptionsCollection target, ScriptValue[] arguments)
	{
		DOMObject value = TypeHelper.castTo(
				target.get_Item(TypeHelper.<Integer> unbox(ValueConverter.convert(arguments[0].getRawValue(),
						TypeHelper.typeOf(int.class)), int.class)), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, getContext()).toScriptValue() : null;
	}

	@Override
	protected void bindContext(ScriptValue value)
	{
		// super.bindContext runs first, and the setValue that follows then replaces the value with
		// the ObjectService target, so that target is what the value holds afterwards.
		super.bindContext(value);
		value.setValue(getContext().<ObjectService>getService(ObjectService.class).getTarget());
	}
}
