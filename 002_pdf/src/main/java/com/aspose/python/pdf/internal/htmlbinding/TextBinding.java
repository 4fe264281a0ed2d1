/*
 * Makes a Text node available to scripts as Text, with CharacterData as its parent type.
 * defineProperties registers four read-only getters (isElementContentWhitespace, wholeText,
 * nodeName, nodeType) and two methods, splitText and replaceWholeText. Each is an anonymous class
 * that forwards to a private helper. Primitive and String results go straight to wrap. The node
 * results of the two methods go through ObjectWrapper with this binding's context.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Text;
import com.aspose.python.pdf.internal.interop.Conversions;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

/**
* Text Binding.
*
*/
public class TextBinding
	extends ElementBinding2<Text>
{
	public TextBinding(HtmlContext context)
	{
		super(context);
	}
	@Override
	public String getName()
	{
		return "Text";
	}
	@Override
	public String getParentName()
	{
		return "CharacterData";
	}
	@Override
	protected void defineProperties(PropertyRegistry registry)
	{
		registry.add("isElementContentWhitespace", 1, new PropertyGetter<Text,ScriptValue>(){
			@Override
			public ScriptValue get(Text element){
				return getElementContentWhitespace(element);
			}
		}
		, null);
		registry.add("wholeText", 1, new PropertyGetter<Text,ScriptValue>(){
			@Override
			public ScriptValue get(Text element){
				return getWholeText(element);
			}
		}
		, null);
		registry.add("nodeName", 1, new PropertyGetter<Text,ScriptValue>(){
			@Override
			public ScriptValue get(Text element){
				return getNodeName(element);
			}
		}
		, null);
		registry.add("nodeType", 1, new PropertyGetter<Text,ScriptValue>(){
			@Override
			public ScriptValue get(Text element){
				return getNodeType(element);
			}
		}
		, null);
		registry.add("splitText", new BinaryCallback<Text,ScriptValue[],ScriptValue>(){
			@Override
			public ScriptValue invoke(Text element, ScriptValue[] arguments){
				return invokeSplitText(element, arguments);
			}
		}
		);
		registry.add("replaceWholeText", new BinaryCallback<Text,ScriptValue[],ScriptValue>(){
			@Override
			public ScriptValue invoke(Text element, ScriptValue[] arguments){
				return invokeReplaceWholeText(element, arguments);
			}
		}
		);
	}

    private ScriptValue getElementContentWhitespace(Text element)
    {
        // The boolean is boxed to Boolean and passed through Conversions.box before wrapping.
        return wrap(Conversions.box(Boolean.valueOf(element.isElementContentWhitespace())));
    }

    private ScriptValue getWholeText(Text element)
    {
        // Both wholeText and nodeName are Strings handed to wrap typed as Object.
        return wrap((Object) element.getWholeText());
    }

    private ScriptValue getNodeName(Text element)
    {
        return wrap((Object) element.getNodeName());
    }

    private ScriptValue getNodeType(Text element)
    {
        // The int node type is boxed the same way as in the other bindings.
        return wrap(Conversions.box(Integer.valueOf(element.getNodeType())));
    }

    private ScriptValue invokeSplitText(Text element, ScriptValue[] arguments)
    {
        // Argument 0 is coerced to an int offset with ValueConverter.changeType and unboxed before
        // splitText runs. The returned node is wrapped only if asType yields a DOMObject.
        // Otherwise null is returned.
        DOMObject result = Conversions.asType(element.splitText(Conversions.unbox(ValueConverter.changeType(arguments[0].getValue(), Conversions.typeOf(int.class)), int.class).intValue()), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    private ScriptValue invokeReplaceWholeText(Text element, ScriptValue[] arguments)
    {
        // Argument 0 must already hold a String, because it is cast rather than converted. The
        // node returned by replaceWholeText is wrapped the same way as the result of splitText.
        // When asType gives null, null is passed back.
        DOMObject result = Conversions.asType(element.replaceWholeText((String)arguments[0].getValue()), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }
	
}
