/*
 * Lets script call evaluate on an XPath expression object. The single registered method forwards
 * to a private helper that unpacks the three arguments, runs the expression, and wraps the result
 * as a DOM object for the script context.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.xpath.IXPathExpression;
import com.aspose.python.pdf.internal.wrapping.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class XPathExpressionBinding extends ElementBinding2<IXPathExpression> {
   public XPathExpressionBinding(HtmlContext context) {
      super(context);
   }

   @Override
   public String getName() {
      return "XPathExpression";
   }

   @Override
   protected void defineMembers(PropertyRegistry registry) {
      // addMethod is used because evaluate hands its result back to the caller.
      registry.addMethod("evaluate", new BinaryCallback<IXPathExpression, ScriptValue[], ScriptValue>() {
         @Override
         public ScriptValue call(IXPathExpression expression, ScriptValue[] args) {
            return XPathExpressionBinding.this.evaluate(expression, args);
         }
      });
   }

   private ScriptValue evaluate(IXPathExpression expression, ScriptValue[] args) {
      // args[0] must already hold a Node, args[1] is converted to int, and args[2] is passed
      // through unconverted; a result that asType gives back as null makes evaluate return null.
      DOMObject domObject = (DOMObject)TypeHelper.asType(expression.evaluate((Node)args[0].getValue(), ((Integer)TypeHelper.cast(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(Integer.TYPE)), Integer.TYPE)).intValue(), args[2].getValue()), DOMObject.class);
      return domObject != null?ObjectWrapper.wrap(domObject, this.getContext()).toScriptValue():null;
   }
}
