/*
 * Fans one constant lookup out to every handler in the owner's invocation list, in list order,
 * sharing one sender and context. Later handlers can overwrite earlier results, and an empty list
 * does nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.expression;

class ForwardingHandler extends FloatParser.Handler {

    final FloatParser.HandlerList owner;

    ForwardingHandler(FloatParser.HandlerList owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, ConstantContext context) {
        for (FloatParser.Handler item : this.owner.invocationList) {
            item.invoke(sender, context);
        }
    }
}
