/*
 * Script constructor for error objects of one named error kind. The constructor creates the
 * prototype object; initializePrototype then gives it name, toString and toLocaleString. Both call
 * paths produce an ErrorInstance whose "message" comes from the first argument's string form, or
 * is empty when there is no argument. call makes a new instance only when there is no receiver or
 * the receiver is the realm. Otherwise it writes the message into the receiver's internal value.
 */
package com.aspose.python.pdf.internal.script;

import com.aspose.python.pdf.internal.ms.System.Serializable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

@Serializable
public class ErrorConstructor extends BuiltinConstructor {
    private String name;

    public ErrorConstructor(Rectangle2 realm, String name) {
        super(realm);
        this.name = name;
        setName(name);
        // Flags 7 match the bits read by ScriptObject.defineOwnProperty, where bit 1 makes a
        // property non-configurable and bit 2 makes it non-enumerable.
        defineOwnProperty(PROTOTYPE, realm.getPrototypeFactory().create(this),
                7);
    }

    @Override
    public void initializePrototype(Rectangle2 realm) {
        ObjectInstance proto = getPrototype();
        proto.defineOwnProperty("name", realm.getStringValues().valueOf(name),
                7);
        // With flags 2, toString stays configurable but is hidden from enumeration. toLocaleString
        // is a second BuiltinFunction that is also named "toString".
        proto.defineOwnProperty("toString", new BuiltinFunction(realm, "toString",
                proto), 2);
        proto.defineOwnProperty("toLocaleString", new BuiltinFunction(realm,
                "toString", proto), 2);

    }

    @Override
    public ScriptValue call(ExecutionContext ctx, ScriptObject thisObj,
            ScriptValue[] args) {
        ScriptObject result;
        // A null receiver or the context's realm object means a plain call, so a fresh error is
        // built. Any other receiver is treated as an object under construction and gets the
        // message stored on it.
        if (thisObj == null
                || TypeHelper.as(thisObj, Rectangle2.class) == ctx
                .getRealm()) {
            result = args.length > 0 ? makeError(args[0].toString())
                    : makeDefaultError();
        } else {
            result = thisObj;
            if (args.length > 0) {
                result.setInternalValue((Object) args[0].toString());
            } else {
                result.setInternalValue((Object) StringHelper.EMPTY);
            }
        }
        // The error goes out through the context's result. The return value is the receiver as
        // passed, which is null on the plain-call path when no receiver was given.
        ctx.setResult(result);
        return thisObj;
    }

    /**
     * The instance is created in this constructor's realm. The message is stored as a string value
     * with put, so it becomes an own property of the new instance.
     */
    public ErrorInstance makeError(String message) {
        ErrorInstance e = new ErrorInstance(getRealm());
        e.put("message", getRealm().getStringValues().valueOf(message));
        return e;
    }

    public ErrorInstance makeDefaultError() {
        return makeError(StringHelper.EMPTY);
    }

    /**
     * Errors come from the realm's registered error constructor, not from this instance. A null or
     * empty argument array gives an error with an empty message.
     */
    @Override
    public ObjectInstance construct(ScriptValue[] args2,
            SystemType[] types, ExecutionContext ctx) {
        if (args2 == null || args2.length <= 0) {
            return ctx.getRealm().getErrorConstructor()
                    .makeDefaultError();
        }
        return ctx.getRealm().getErrorConstructor().makeError(
                args2[0].toString());
    }
}
