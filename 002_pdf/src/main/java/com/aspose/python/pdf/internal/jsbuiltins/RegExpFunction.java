package com.aspose.python.pdf.internal.jsbuiltins;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.regex.RegexGroups;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexMatcher;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * Provides access to RegExp funtions.
 */
public class RegExpFunction extends FunctionObject {

    private ScriptContext context;

    /**
     * Converts the value of this object to string value.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args [ignored]
     * @return This value converted to string.
     */
    public JsValue toStringMethod(ThisValue thisObj, JsValue[] args) {
        return context.getValueFactory().newString(thisObj.toString());
    }

    /**
     * @param obj  The RegExp object to which this method should be applied.
     * @param args [ignored]
     * @return The value of <code>lastIndex</code> property.
     */
    public static JsValue getLastIndex(RegExpObject obj, JsValue[] args) {
        // Returns the stored property as is, without conversion to a number.
        return obj.get("lastIndex");
    }

    /**
     * Searches a string for matches to a regular expression.
     *
     * @param obj  The RegExp object to which this method should be applied.
     * @param args Array of arguments: String to search.
     * @return Object represents match results: array of matches and input property.
     */
    public JsValue exec(RegExpObject obj, JsValue[] args) {
        // The result is always an array carrying 'input', even with no match. 'index' is set only
        // when there is a match, and it is taken from the first match.
        ArrayObject result = context.getObjectFactory().newArray();
        String s = args[0].toString();
        result.put("input", context.getValueFactory().newString(s));

        int i = 0;
        RegexMatcher matches = RegexPattern.matchAll(s, obj.getSource(), obj.getFlags());
        if (matches.size() > 0) {
            // Global: every whole match, in order. Non-global: every group of the first match,
            // with group 0 (the whole match) at key 0.
            if (obj.isGlobal()) {
                for (RegexMatch match : matches) {
                    result.put(context.getNumberFactory().newNumber((double) i++),
                            context.getValueFactory().newString(match.getValue()));
                }
            } else {
                RegexGroups groups = matches.get(0).getGroups();
                for (int i1 = 0; i1 < groups.size(); i1++) {
                    result.put(context.getNumberFactory().newNumber((double) i++),
                            context.getValueFactory().newString(groups.get(i1).getValue()));
                }
            }

            result.put("index", context.getNumberFactory().newNumber((double) matches.get(0).getIndex()));
        }
        return result;
    }

    /**
     * Returns a boolean value that indicates whether or not a regular expression matches passed string value.
     *
     * @param obj  The RegExp object to which this method should be applied.
     * @param args Array of arguments: String to match.
     * @return A boolean value that indicates whether or not a regular expression matches passed string value.
     */
    public JsValue test(RegExpObject obj, JsValue[] args) {
        return context.getBooleanFactory().newBoolean(
                RegexPattern.matchAll(args[0].toString(), obj.getSource(), obj.getFlags()).size() > 0);
    }

    /**
     * Evaluates this FunctionObject in a function call context.
     *
     * @param callCtx  CallContext object for the current function call.
     * @param thisObj  The ThisValue to operate on.
     * @param args     Arguments of the call.
     */
    @Override
    public JsValue call(CallContext callCtx, ThisValue thisObj, JsValue[] args) {
        JsValue value;
        // Dispatches on the name given at construction, and toLocaleString shares toString. Any
        // other name throws ScriptError. The value is both stored in callCtx and returned.
        if ("toString".equals(functionName)) {
            value = toStringMethod(thisObj, args);
        } else if ("toLocaleString".equals(functionName)) {
            value = toStringMethod(thisObj, args);
        } else if ("lastIndex".equals(functionName)) {
            value = getLastIndex(TypeHelper.cast(thisObj, RegExpObject.class), args);
        } else if ("exec".equals(functionName)) {
            value = exec(TypeHelper.cast(thisObj, RegExpObject.class), args);
        } else if ("test".equals(functionName)) {
            value = test(TypeHelper.cast(thisObj, RegExpObject.class), args);
        } else {
            throw new ScriptError("unknown error function");
        }
        callCtx.setResult(value);
        return value;
    }

    /**
     * Returns string representation of the function object, e.g., 'function foo'.
     *
     * @return String representation of the function object
     */
    @Override
    public String toString() {
        return StringHelper.format("function {0}", new Object[] {this.getDisplayName()});
    }

    /**
     * Initializes new instance of RegExpFunction class.
     *
     * @param context      The scripting context.
     * @param functionName Name of the function.
     * @param prototype    Function's prototype.
     */
    public RegExpFunction(ScriptContext context, String functionName, JsObject prototype) {
        super(prototype);
        // The functionName must be one of the names handled in call, or every call throws.
        this.functionName = functionName;
        this.context = context;
    }
}
