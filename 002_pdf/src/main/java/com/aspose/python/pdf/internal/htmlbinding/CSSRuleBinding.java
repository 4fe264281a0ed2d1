/*
 * Exposes ICSSRule objects to scripts as "CSSRule" by registering four properties: type, cssText,
 * parentStyleSheet and parentRule. Only cssText receives a setter, which converts the assigned
 * script value to a String and writes it back to the rule. The other three pass null for the
 * setter and are read-only. The parent references are wrapped through ObjectWrapper with this
 * binding's HtmlContext.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRule;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class CSSRuleBinding extends ElementBinding2<ICSSRule>
{

	public CSSRuleBinding(HtmlContext context)
	{
		super(context);
	}
	
	@Override
	public String getName()
	{
		return "CSSRule";
	}

	@Override
	protected void defineMembers(PropertyRegistry registry)
    {
        registry.defineProperty("type", 1, new PropertyGetter<ICSSRule, ScriptValue>()
        {
            @Override
            public ScriptValue get(ICSSRule obj)
            {
                return getType(obj);
            }
        }, null);
        // cssText is registered with 3 instead of 1 as the second argument, paired with a non-null
        // setter.
        registry.defineProperty("cssText", 3, new PropertyGetter<ICSSRule, ScriptValue>()
        {
            @Override
            public ScriptValue get(ICSSRule obj)
            {
                return getCSSText(obj);
            }

        }, new PropertySetter<ICSSRule, ScriptValue>()
        {
            @Override
            public void set(ICSSRule obj, ScriptValue value)
            {
                setCSSText(obj, value);
            }
        });
        registry.defineProperty("parentStyleSheet", 1, new PropertyGetter<ICSSRule, ScriptValue>()
        {
            @Override
            public ScriptValue get(ICSSRule obj)
            {
                return getParentStyleSheet(obj);
            }
        }, null);
        registry.defineProperty("parentRule", 1, new PropertyGetter<ICSSRule, ScriptValue>()
        {
            @Override
            public ScriptValue get(ICSSRule obj)
            {
                return getParentRule(obj);
            }
        }, null);
    }

	private ScriptValue getType(ICSSRule obj)
	{
		// The short rule type is boxed as a Short before conversion.
		return toScriptValue(TypeHelper.boxValue(Short.valueOf(obj.getType())));
	}

	private ScriptValue getCSSText(ICSSRule obj)
	{
		return toScriptValue((Object) obj.getCSSText());
	}

	private void setCSSText(ICSSRule obj, ScriptValue val)
	{
		// The assigned value goes through toObjectValue and then ValueConverter.changeType to
		// String, so a non-string script value is converted first rather than cast directly, as
		// the argument casts in the other bindings are.
		obj.setCSSText((String) ValueConverter.changeType(val.toObjectValue(), TypeHelper.toType(String.class)));
	}

	private ScriptValue getParentStyleSheet(ICSSRule obj)
	{
		DOMObject object = TypeHelper.castAs(obj.getParentStyleSheet(), DOMObject.class);
		// When castAs yields null, the script gets null rather than a wrapper. getParentRule
		// follows the same path.
		return object != null ? ObjectWrapper.getWrapper(object, getContext()).getScriptValue() : null;
	}

	private ScriptValue getParentRule(ICSSRule obj)
	{
		DOMObject object = TypeHelper.castAs(obj.getParentRule(), DOMObject.class);
		return object != null ? ObjectWrapper.getWrapper(object, getContext()).getScriptValue() : null;
	}
}
