/*
 * Exposes Blob objects to the script engine under the name "Blob". defineMembers registers the
 * size and type properties and the slice function, and each one is routed to a private helper,
 * while construct handles construction from scripts. Plain results leave Java through
 * toScriptValue, and DOM objects leave through an ObjectWrapper tied to this binding's
 * HtmlContext.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.io.Blob;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class BlobBinding extends ElementBinding2<Blob>
{

	public BlobBinding(HtmlContext context)
	{
		super(context);
	}
	
	@Override
	public String getName()
	{
		return "Blob";
	}

	@Override
	protected void defineMembers(PropertyRegistry registry) 
    {
        // Passing null as the last argument registers the property without a setter, so size and
        // type can only be read.
        registry.defineProperty("size", 1, new PropertyGetter<Blob, ScriptValue>() 
        {
            @Override
            public ScriptValue get(Blob obj) 
            {
                return getSize(obj);
            }
        }, null);

        registry.defineProperty("type", 1, new PropertyGetter<Blob, ScriptValue>() 
        {
            @Override
            public ScriptValue get(Blob obj) 
            {
                return getType(obj);
            }
        }, null);

        registry.defineFunction("slice", new BinaryCallback<Blob, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(Blob obj, ScriptValue[] args)
            {
                return slice(obj, args);
            }
        });
    }

	private ScriptValue getSize(Blob obj)
	{
		// The long size is boxed before toScriptValue receives it as an object.
		return toScriptValue(TypeHelper.boxValue(Long.valueOf(obj.getSize())));
	}
	
	private ScriptValue getType(Blob obj)
	{
		return toScriptValue((Object) obj.getType());
	}

    @Override
    protected ScriptValue construct(ScriptValue[] args)
    {
    	@SuppressWarnings("unused")
		Object parameters = null;
        // The switch has only a default branch, so any argument count, including zero, yields a
        // new empty Blob and the arguments are never read.
        switch (args.length) 
        {
            
            default:
            {
            	DOMObject object = TypeHelper.castAs(new Blob(), DOMObject.class);
            	// If castAs yields null, the script gets null instead of a wrapper.
            	return object != null ? ObjectWrapper.getWrapper(object, getContext()).getScriptValue() : null;
            }
        }
    }

	/**
	 * Missing arguments default to 0, the blob size and an empty type;
	 * the first two are converted to long and the third must already be a String.
	 */
	private ScriptValue slice(Blob obj, ScriptValue[] args)
	{
		long start = args.length > 0 ? TypeHelper.unbox(ValueConverter.changeType(args[0].getValue(), TypeHelper.toType(long.class)), long.class).longValue() : 0L;
		// With the arguments 2 and 5, obj.slice receives start 2 and end 5. With only 2, the end
		// is obj.getSize() at the moment of the call.
		long end = args.length > 1 ? TypeHelper.unbox(ValueConverter.changeType(args[1].getValue(), TypeHelper.toType(long.class)), long.class).longValue() : obj.getSize();
		// A third argument that is not a String makes this cast throw ClassCastException, because
		// the value is cast rather than converted.
		String contentType = args.length > 2 ? (String)args[2].getValue() : "";
		DOMObject object = TypeHelper.castAs(obj.slice(start, end, contentType), DOMObject.class);
		return object != null ? ObjectWrapper.getWrapper(object, getContext()).getScriptValue() : null;
	}
}
