/*
 * Exposes ICSSRuleList objects to scripts as "CSSRuleList", with a read-only length property and
 * an item function that returns the rule at a given index. item converts its argument to an int,
 * reads the rule through get_Item and wraps it for this binding's HtmlContext. initialize finishes
 * setting up each script target after the base class has run.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRuleList;
import com.aspose.python.pdf.internal.html.services.ListPrototypeService;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class CSSRuleListBinding extends ElementBinding2<ICSSRuleList>
{

	public CSSRuleListBinding(HtmlContext context)
	{
		super(context);
	}
	
	@Override
	public String getName()
	{
		return "CSSRuleList";
	}

	@Override
	protected void defineMembers(PropertyRegistry registry) 
    {
        registry.defineProperty("length", 1, new PropertyGetter<ICSSRuleList, ScriptValue>() 
        {
            @Override
            public ScriptValue get(ICSSRuleList obj) 
            {
                return getLength(obj);
            }
        }, null);

        registry.defineFunction("item", new BinaryCallback<ICSSRuleList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(ICSSRuleList obj, ScriptValue[] args)
            {
                return invokeItem(obj, args);
            }
        });
    }

	private ScriptValue getLength(ICSSRuleList obj)
	{
		// The int length is boxed as an Integer before conversion.
		return toScriptValue(TypeHelper.boxValue(Integer.valueOf(obj.getLength())));
	}
	
	private ScriptValue invokeItem(ICSSRuleList obj, ScriptValue[] args)
	{
		// Only the first argument is read and converted to the int index passed to get_Item.
		// Calling with no arguments raises ArrayIndexOutOfBoundsException, and a null from castAs
		// returns null to the script.
		DOMObject object = TypeHelper.castAs(obj.get_Item(TypeHelper.unbox(ValueConverter.changeType(args[0].getValue(), TypeHelper.toType(int.class)), int.class).intValue()), DOMObject.class);
		return object != null ? ObjectWrapper.getWrapper(object, getContext()).getScriptValue() : null;
	}

	@Override
    protected void initialize(ScriptValue target) 
    {
		// The base initialize runs first and the prototype is replaced afterwards, so the list
		// prototype is the one left on the target.
		super.initialize(target);
		// rule lists share the list prototype provided by the context
		target.setPrototype(getContext().getService(ListPrototypeService.class).getListPrototype());
    }
}
