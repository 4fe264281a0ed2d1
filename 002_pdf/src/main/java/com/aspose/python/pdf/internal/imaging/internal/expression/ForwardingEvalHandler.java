/*
 * Fans one evaluation call out to every handler in the owner's invocation list, in list order,
 * with the same sender and context. Later handlers therefore see and can overwrite earlier
 * results, and an empty list does nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.expression;

class ForwardingEvalHandler extends FloatParser.EvalHandler {

    final FloatParser.EvalHandlerList owner;

    ForwardingEvalHandler(FloatParser.EvalHandlerList owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EvalContext context) {
        for (FloatParser.EvalHandler item : this.owner.invocationList) {
            item.invoke(sender, context);
        }
    }
}
