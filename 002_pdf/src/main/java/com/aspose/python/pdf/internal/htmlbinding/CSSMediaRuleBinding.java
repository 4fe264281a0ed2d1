/*
 * Exposes ICSSMediaRule objects to scripts as "CSSMediaRule", with "CSSRule" as the parent name.
 * defineMembers registers the read-only media and cssRules properties, which wrap the returned DOM
 * objects through ObjectWrapper with this binding's HtmlContext, and the insertRule and deleteRule
 * operations. The rule helpers convert script arguments to Java types before they call the rule.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.css.ICSSMediaRule;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class CSSMediaRuleBinding extends ElementBinding2<ICSSMediaRule>
{

	public CSSMediaRuleBinding(HtmlContext context)
	{
		super(context);
	}
	
	@Override
	public String getName()
	{
		return "CSSMediaRule";
	}

	@Override
	public String getParentName()
    {
        return "CSSRule";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry)
    {
        registry.defineProperty("media", 1, new PropertyGetter<ICSSMediaRule, ScriptValue>()
        {
            @Override
            public ScriptValue get(ICSSMediaRule obj)
            {
                return getMedia(obj);
            }
        }, null);
        registry.defineProperty("cssRules", 1, new PropertyGetter<ICSSMediaRule, ScriptValue>()
        {
            @Override
            public ScriptValue get(ICSSMediaRule obj)
            {
                return getCSSRules(obj);
            }
        }, null);
        registry.defineFunction("insertRule", new BinaryCallback<ICSSMediaRule, ScriptValue[], ScriptValue>()
        {
            @Override
            public ScriptValue invoke(ICSSMediaRule obj, ScriptValue[] args)
            {
                return invokeInsertRule(obj, args);
            }
        });
        // deleteRule is registered with defineProcedure and a PropertySetter over the argument
        // array, so it gives the script no value. insertRule is registered with defineFunction and
        // returns one.
        registry.defineProcedure("deleteRule", new PropertySetter<ICSSMediaRule, ScriptValue[]>()
        {
            @Override
            public void set(ICSSMediaRule obj, ScriptValue[] args)
            {
                invokeDeleteRule(obj, args);
            }
        });
    }

	private ScriptValue getMedia(ICSSMediaRule obj)
	{
		DOMObject object = TypeHelper.castAs(obj.getMedia(), DOMObject.class);
		// A null from castAs becomes a null script value instead of a wrapper. getCSSRules follows
		// the same path.
		return object != null ? ObjectWrapper.getWrapper(object, getContext()).getScriptValue() : null;
	}

	private ScriptValue getCSSRules(ICSSMediaRule obj)
	{
		DOMObject object = TypeHelper.castAs(obj.getCSSRules(), DOMObject.class);
		return object != null ? ObjectWrapper.getWrapper(object, getContext()).getScriptValue() : null;
	}

	private ScriptValue invokeInsertRule(ICSSMediaRule obj, ScriptValue[] args)
	{
		// Expects at least two arguments. The first must already be a String holding the rule
		// text, and the second is converted to a long index. The long returned by insertRule is
		// boxed and handed back to the script.
		long result = obj.insertRule((String)args[0].getValue(), TypeHelper.unbox(ValueConverter.changeType(args[1].getValue(), TypeHelper.toType(long.class)), long.class).longValue());
		return toScriptValue(TypeHelper.boxValue(Long.valueOf(result)));
	}

	private void invokeDeleteRule(ICSSMediaRule obj, ScriptValue[] args)
	{
		// Only the first argument is read, and it is converted to a long index before deleteRule
		// is called.
		obj.deleteRule(TypeHelper.unbox(ValueConverter.changeType(args[0].getValue(), TypeHelper.toType(long.class)), long.class).longValue());
	}
}
