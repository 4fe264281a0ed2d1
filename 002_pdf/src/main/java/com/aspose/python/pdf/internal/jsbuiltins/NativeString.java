package com.aspose.python.pdf.internal.jsbuiltins;

import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.regex.RegexGroups;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexMatcher;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.regex.RegexReplacer;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Provides the ECMA-262 'String' constructor and prototype methods.
 */
@Serializable2
public class NativeString extends NativeObject {

    /**
     * The fromCharCode function is put on the constructor object itself, not on the prototype, so
     * it is reached through String rather than through string values.
     */
    public NativeString(ScriptContext ctx) {

        super(ctx);

        // The constructor entry is defined with attribute value 7, unlike the methods below, which
        // are added with put.
        define(CONSTRUCTOR_KEY, ctx.getRuntime().getConstructorFor(this), 7);
        setClassName("String");
        put("fromCharCode", new NativeFunction(ctx, "fromCharCode", getObjectPrototype()));

    }

    @Override
    public void initPrototype(ScriptContext ctx) {

        // Each method is a NativeFunction given its own name and this prototype. The length is
        // added as a property object, so it is read like a field rather than called.
        JsObject proto = getObjectPrototype();

        proto.put("split", new NativeFunction(ctx, "split", proto), 2);
        proto.put("replace", new NativeFunction(ctx, "replace", proto), 2);
        proto.put("toString", new NativeFunction(ctx, "toString", proto), 2);
        proto.put("toLocaleString", new NativeFunction(ctx, "toLocaleString", proto), 2);
        proto.put("match", new NativeFunction(ctx, "match", proto), 2);
        proto.put("localeCompare", new NativeFunction(ctx, "localeCompare", proto), 2);
        proto.put("substring", new NativeFunction(ctx, "substring", proto), 2);
        proto.put("substr", new NativeFunction(ctx, "substr", proto), 2);
        proto.put("search", new NativeFunction(ctx, "search", proto), 2);
        proto.put("valueOf", new NativeFunction(ctx, "valueOf", proto), 2);
        proto.put("concat", new NativeFunction(ctx, "concat", proto), 2);
        proto.put("charAt", new NativeFunction(ctx, "charAt", proto), 2);
        proto.put("charCodeAt", new NativeFunction(ctx, "charCodeAt", proto), 2);
        proto.put("lastIndexOf", new NativeFunction(ctx, "lastIndexOf", proto), 2);
        proto.put("indexOf", new NativeFunction(ctx, "indexOf", proto), 2);
        proto.put("toLowerCase", new NativeFunction(ctx, "toLowerCase", proto), 2);
        proto.put("toLocaleLowerCase", new NativeFunction(ctx, "toLocaleLowerCase", proto), 2);
        proto.put("toUpperCase", new NativeFunction(ctx, "toUpperCase", proto), 2);
        proto.put("toLocaleUpperCase", new NativeFunction(ctx, "toLocaleUpperCase", proto), 2);
        proto.put("slice", new NativeFunction(ctx, "slice", proto), 2);
        proto.addProperty(new LengthProperty(ctx, proto, "length"));


    }

    /**
     * Creates a JavaScript String object wrapping '' string, with attached prototype.
     *
     * @return JavaScript String object wrapping '' string.
     */
    public JsString newEmptyStringObject() {

        return newStringObject(StringHelper.EMPTY);

    }

    /**
     * Creates a JavaScript String object wrapping the specified string, with attached prototype.
     *
     * @param v String primitive value.
     * @return JavaScript String object wrapping the specified string.
     */
    public JsString newStringObject(String v) {

        return new JsString(v, getObjectPrototype());

    }

    /**
     * Evaluates this NativeObject in a function call context.
     *
     * @param callCtx  CallContext object for the current function call.
     * @param thisObj  The ThisValue to operate on.
     * @param args     Arguments of the call.
     */
    @Override
    public JsValue call(CallContext callCtx, ThisValue thisObj, JsValue[] args) {

        // A this value that is not the current script context gets the string stored into it, and
        // the wrapped this is returned. Otherwise the call returns a new primitive string. Only
        // the first argument is used, and no argument yields the empty string.
        if ((thisObj != null) && (TypeHelper.cast(thisObj, ScriptContext.class) != callCtx.getContext())) {

            if (args.length > 0) {

                thisObj.setValue((Object) args[0].toString());

            } else {

                thisObj.setValue((Object) StringHelper.EMPTY);

            }

            return callCtx.wrapThis(thisObj);

        } else if (args.length > 0) {

            return callCtx.setResult(this.getRuntime().getValueFactory().newString(args[0].toString()));

        } else {

            return callCtx.setResult(this.getRuntime().getValueFactory().newString(StringHelper.EMPTY));
        }
    }

    /**
     * The order here is relied on: expandReplacement switches on the index of each token, 0 for $$
     * through 3 for $'.
     */
    private static final NameTable replaceTokens = new NameTable("$$", "$&", "$`", "$'");

    /**
     * Expands $ patterns in a replacement string. A replacement with no '$' is returned as is,
     * without compiling a pattern. At most two digits are taken after '$', so '$123' looks up
     * group 12 and keeps '3' as literal text.
     */
    private static String expandReplacement(final String matched, final String before,
            final String after, final String replacement, final RegexGroups groups) {

        if (!StringHelper.contains(replacement, "$")) {

            return replacement;

        }

        RegexPattern pattern = new RegexPattern("\\$\\$|\\$&|\\$`|\\$'|\\$\\d{1,2}", 0);
        return pattern.replace(replacement, new RegexReplacer() {

            @Override
            public String apply(RegexMatch match) {

                switch (NativeString.replaceTokens.indexOf(match.getValue())) {
                    case 0:

                        // $$ -> $
                        return "$";

                    case 1:

                        // $& -> matched
                        return matched;

                    case 2:

                        // $` -> before
                        return before;

                    case 3:

                        // $' -> after
                        return after;

                    default:

                        // Drops the leading '$' before parsing, e.g. '$07' parses to 7. '$0' and
                        // '$00' are returned exactly as written.
                        int groupIndex = Int32.parse(StringHelper.substring(match.getValue(), 1));
                        return ((groupIndex == 0) || (groups == null) || (groupIndex >= groups.size()))
                                ? match.getValue() : groups.get(groupIndex).getValue();

                }
            }
        });
    }

    /**
     * Converts the value of this object to string value.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    [ignored]
     * @return This value converted to string.
     */
    public JsValue toStringMethod(ThisValue thisObj, JsValue[] args) {

        return this.getRuntime().getValueFactory().newString(thisObj.toString());

    }

    /**
     * Returns the primitive string value of the specified String object.
     *
     * @param str  The JavaScript String object.
     * @param args [ignored]
     * @return The primitive string value of the specified parameter.
     */
    public JsValue valueOf(JsString str, JsValue[] args) {

        return this.getRuntime().getValueFactory().newString(str.toString());

    }

    /**
     * Returns the character at the specified index, or empty string.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    Index of the character to return.
     * @return The character at the specified index, or empty String.
     */
    public JsValue charAt(ThisValue thisObj, JsValue[] args) {

        // Delegates to substring with end = index + 1, e.g. charAt(2) on 'abcd' reads substring(2,
        // 3) and gives 'c'. The result is therefore a String object. args[0] is read
        // unconditionally, so at least one argument is required.
        return substring(thisObj, new JsValue[] {


                                args[0],


                                getRuntime().getNumberFactory().newNumber(args[0].toNumber() + 1d)});

    }

    /**
     * Returns the character code at the specified index, or undefined.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    Argument array.
     * @return The character code at the specified index.
     */
    public JsValue charCodeAt(ThisValue thisObj, JsValue[] args) {

        String s = (String) (thisObj.toString());
        // args[0] is required. An empty subject, or an index past the last character, gives
        // undefined instead of a number.
        int index = TypeHelper.toInt(args[0].toNumber(), 14);

        if (StringHelper.equals(s, StringHelper.EMPTY) || (index < 0) || (index > (s.length() - 1))) {

            return getRuntime().getUndefined();

        }

        return getRuntime().getNumberFactory().newNumber((double) ValueConverter.toCharCode(Character.valueOf(s.charAt(index))));

    }

    /**
     * Returns length of the string.
     *
     * @param thisObj The ThisValue to operate on.
     * @return The length of the string.
     */
    public JsValue getLength(ThisValue thisObj) {

        String s = thisObj.toString();
        return getRuntime().getNumberFactory().newNumber((double) s.length());

    }

    /**
     * Returns a copy of the string with the pattern (all matches for a global RegExp) replaced by the replacement.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    Array of arguments: <code>pattern</code> is the pattern to replace, and
     *                <code>replace</code> is the string or function to replace with.
     * @return A copy of the string with the pattern replaced by the replacement.
     */
    public JsValue replace(ThisValue thisObj, JsValue[] args) {

        // With no arguments the subject comes back unchanged as a new primitive string.
        if (args.length == 0) {

            return this.getRuntime().getValueFactory().newString(thisObj.toString());

        }
        // Replace (pattern, replacement)
        JsValue replacement = JsUndefined.INSTANCE;

        // A missing replacement stays undefined and takes part in the replacement as that value
        // converted to string.
        if (args.length > 1) {

            replacement = args[1];

        }
        /* final ref */
        final String[] subjectRef = new String[] {thisObj.toString()};
        /* final ref */
        final FunctionObject[] callableRef = new FunctionObject[] {TypeHelper.cast(replacement, FunctionObject.class)};

        // RegExp patterns are recognised by class name, and anything reporting 'RegExp' is cast to
        // RegExpObject. The single-element arrays above exist so the anonymous replacers can read
        // those values, since Java captures only effectively final locals.
        if ("RegExp".equals(args[0].getClassName())) {

            int matchLimit = ((RegExpObject) args[0]).isGlobal() ? Integer.MAX_VALUE : 1;
            /* final ref */
            final RegExpObject[] regexRef =
                    new RegExpObject[] {(RegExpObject) args[0]};
            /* final ref */
            final int[] remainingRef = new int[] {matchLimit};

            int startIndex = regexRef[0].isGlobal() ? 0 : Math.max(0, TypeHelper.toInt(
                            Double.valueOf(regexRef[0].get("lastIndex").toNumber()), 14)
                            - 1);

            // A global RegExp has lastIndex reset to 0 before any replacement is done.
            if (regexRef[0].isGlobal()) {

                regexRef[0].put("lastIndex", getRuntime().getNumberFactory().newNumber(0d));

            }

            // A function replacement is called once per match with (match, group1..groupN, index,
            // subject). Groups that did not take part are passed as undefined, and the function's
            // value is used as a string.
            if (TypeHelper.isInstance(replacement, FunctionObject.class)) {

                String s = ((RegExpObject) args[0]).getPattern().replace(subjectRef[0],
                        new RegexReplacer() {

                            @Override
                            public String apply(RegexMatch match) {

                                if (remainingRef[0]-- <= 0) {

                                    return match.getValue();

                                }

                                List argsList = new LinkedList();

                                // For a non-global RegExp, lastIndex is set to the match index
                                // plus one, e.g. a match at 4 stores 5.
                                if (!regexRef[0].isGlobal()) {

                                    regexRef[0].put("lastIndex",
                                            NativeString.this.getRuntime().getNumberFactory().newNumber((double) (match.getIndex() + 1)));

                                }

                                argsList.add(NativeString.this.getRuntime().getValueFactory().newString(match.getValue()));

                                for (int g = 1; g < match.getGroups().size(); g++) {

                                    if (match.getGroups().get(g).isMatched()) {

                                        argsList.add(NativeString.this.getRuntime()
                                                .getValueFactory().newString(match.getGroups().get(g).getValue()));

                                    } else {

                                        argsList.add(JsUndefined.INSTANCE);

                                    }
                                }

                                argsList.add(NativeString.this.getRuntime().getNumberFactory()
                                        .newNumber((double) match.getIndex()));

                                argsList.add(NativeString.this.getRuntime().getValueFactory().newString(subjectRef[0]));

                                // The call passes a null this. Its value is read back from the
                                // interpreter's last value afterwards.
                                NativeString.this.getRuntime().getInterpreter().call(callableRef[0], null, (JsValue[])
                                        argsList.toArray(new JsValue[0]));

                                return NativeString.this.getRuntime().getInterpreter().getLastValue().toString();

                            }

                        });

                return this.getRuntime().getValueFactory().newString(s);

            } else {

                /* final ref */
                final String[] replacementRef = new String[] {replacement.toString()};
                String s = ((RegExpObject) args[0]).getPattern().replace(thisObj.toString(), new RegexReplacer() {

                    @Override
                    public String apply(RegexMatch match) {

                        if (remainingRef[0]-- <= 0) {

                            return match.getValue();

                        }

                        if (!regexRef[0].isGlobal()) {

                            regexRef[0].put("lastIndex",
                                    NativeString.this.getRuntime().getNumberFactory().newNumber((double) (match.getIndex() + 1)));

                        }

                        // This is the text after the match, used for $'. For example, subject
                        // 'abcd' with 'b' matched at 1 gives 'cd'.
                        String s = StringHelper.substring(subjectRef[0], Math.min(subjectRef[0].length(),
                                match.getIndex() + match.getLength()));

                        return expandReplacement(match.getValue(),
                                StringHelper.substring(subjectRef[0], 0, match.getIndex()),
                                s, replacementRef[0], match.getGroups());
                    }

                });

                return this.getRuntime().getValueFactory().newString(s);

            }
        } else {

            // A non-RegExp pattern is converted to string, and only its first occurrence is
            // replaced.
            String s = args[0].toString();
            int index = StringHelper.indexOf(subjectRef[0], s);

            if (index != -1) {

                if (TypeHelper.isInstance(replacement, FunctionObject.class)) {

                    // The function receives (matched text, index, subject), with no group
                    // arguments.
                    List argsList = new LinkedList();
                    argsList.add(getRuntime().getValueFactory().newString(s));
                    argsList.add(getRuntime().getNumberFactory().newNumber((double) index));
                    argsList.add(getRuntime().getValueFactory().newString(subjectRef[0]));
                    getRuntime().getInterpreter().call(callableRef[0], null, (JsValue[]) argsList.toArray(new JsValue[0]));
                    JsValue last = getRuntime().getInterpreter().getReturnValue();
                    return getRuntime().getValueFactory().newString(StringHelper.concat(new String[] {
                                                    StringHelper.substring(subjectRef[0], 0, index),
                                                    last.toString(),
                                                    StringHelper.substring(subjectRef[0], index + s.length())}));

                } else {

                    String s1 = StringHelper.substring(subjectRef[0], 0, index);
                    String s2 = StringHelper.substring(subjectRef[0], index + s.length());
                    // A string pattern has no capture groups, so no groups object is passed.
                    String s3 = expandReplacement(s, s1, s2, (replacement.toString()), null);
                    return getRuntime().getValueFactory().newString(StringHelper.concat(new String[] {
                                                    s1, s3, s2}));

                }
            }
        }

        // Reached only when a string pattern does not occur in the subject.
        return this.getRuntime().getValueFactory().newString(subjectRef[0]);

    }

    /**
     * Return the location of the match between the regexp and the String.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    The RegexpObject to perform match, or String object that wraps the match pattern.
     * @return If match successful, then return the location (index) of match; otherwise -1.
     */
    public JsValue search(ThisValue thisObj, JsValue[] args) {

        // A String argument is compiled as a RegExp with every flag off. It replaces args[0] in
        // the caller's array. The result is the index of the first match, or -1.
        if ("String".equals(args[0].getClassName())) {

            args[0] = getRuntime().getRegExpFunction().createRegExp(
                            args[0].toString(), false, false, false);

        }

        RegexMatch match = ((RegExpObject) args[0]).getPattern().matchFirst(thisObj.toString());

        if ((match != null) && match.isMatched()) {

            return getRuntime().getNumberFactory().newNumber((double) match.getIndex());

        }

        return getRuntime().getNumberFactory().newNumber(-1d);

    }

    /**
     * Returns a part of the string.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    Array of arguments: <code>start</code> is the location to start, and
     *                <code>end</code> is the location to stop, with the character at that location <em>not</em>
     *                included.
     * @return Part of the string.
     */
    public JsValue substr(ThisValue thisObj, JsValue[] args) {

        String s = thisObj.toString();
        // args[0] is required. A negative start counts back from the end, e.g. -2 on a
        // six-character string gives start 4.
        int start = TypeHelper.toInt(args[0].toNumber(), 14);
        int length = s.length();

        if (args.length > 1) {

            length = TypeHelper.toInt(args[1].toNumber(), 14);

            if (length < 0) {

                length = s.length() + length;

            }
        }

        if (start < 0) {

            start = s.length() + start;
        }

        start = Math.min(Math.max(start, 0), s.length());
        return getRuntime().getValueFactory().newString(StringHelper.substring(s, start,
                Math.min(Math.max(length, 0), s.length() - start)));

    }

    /**
     * Split the String into an array of substrings on the provided delimiter.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    Array of arguments: <code>delimeter</code> is the String or RegExp to delimit the limit.
     *                delimeter is a string or a regexp.
     * @return An array of substring.
     */
    public JsValue split(ThisValue thisObj, JsValue[] args) {

        // With no separator, or an undefined one, the result is a one-element array holding the
        // whole string at key '0'.
        ArrayObject arr = this.getRuntime().getObjectFactory().newArray();

        String s = (String) thisObj.toString();

        if ((args.length == 0) || (args[0] == JsUndefined.INSTANCE)) {

            arr.put("0", getRuntime().getValueFactory().newString(s));
            return arr;

        }

        JsValue separator = args[0];

        s.length();
        int limit = Integer.MAX_VALUE;

        if (args.length > 1) {

            // The limit reaches only the string separator path. A RegExp separator is split by its
            // pattern with no limit.
            limit = ValueConverter.toInt(Double.valueOf(args[1].toNumber()));

        }

        String[] parts;

        if ("RegExp".equals(separator.getClassName())) {

            RegexPattern rx = ((RegExpObject) args[0]).getPattern();
            parts = rx.split(s);

        } else {

            parts = StringHelper.split(s, new String[] {separator.toString()}, Integer.MAX_VALUE, 0);

            if ((limit >= 0) && (parts.length > limit)) {

                parts = Arrays.copyOf(parts, limit);

            }

        }

        // Elements are stored under decimal string keys '0', '1', and so on.
        for (int i = 0; i < parts.length; i++) {

            arr.put(Int32.toString(i), getRuntime().getValueFactory().newString(parts[i]));

        }

        return arr;

    }

    /**
     * Returns a subset of a string.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    Array of arguments: <code>start</code> is the location to start, and
     *                <code>end</code> is the location to stop, with the character at that location <em>not</em>
     *                included.
     * @return A subset of the string.
     */
    public JsValue substring(ThisValue thisObj, JsValue[] args) {

        String s = (String) thisObj.toString();
        int start = 0;
        int length = s.length();

        // A NaN or missing start keeps 0, and a NaN or undefined end keeps the string length.
        if ((args.length > 0) && !Double.isNaN(args[0].toNumber())) {

            start = ValueConverter.toInt(Double.valueOf(args[0].toNumber()));

        }

        if (args.length > 1) {

            if ((args[1] != JsUndefined.INSTANCE) && !Double.isNaN(args[1].toNumber())) {

                length = ValueConverter.toInt(Double.valueOf(args[1].toNumber()));
            }
        }

        start = Math.min(Math.max(start, 0), s.length());
        length = Math.min(Math.max(length, 0), s.length());

        if (length < start) {

            int end = start;
            start = length;
            length = end;

        }

        // StringHelper.substring takes a count, so the end is turned into end minus start, e.g.
        // 'hello' with (1, 3) gives start 1, count 2, 'el'. The result is a String object, not a
        // primitive.
        length = length - start;
        return newStringObject(StringHelper.substring(s, start, length));

    }

    /**
     * Return the position of last occurrence of the search string, activating from the specified position.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    Array of arguments: <code>str</code> - The string to search; <code>end</code> the position to
     *                end searching for the substring.
     * @return Return the position of last occurrence of the search string, activating from specified position.
     */
    public JsValue lastIndexOf(ThisValue thisObj, JsValue[] args) {

        String s = (String) thisObj.toString();
        String s1 = args[0].toString();
        // The subject is cut after 'end' plus the search length before searching from the back, so
        // a match may start at 'end'. For example, 'abcabc' with ('c', 4) searches 'abcab' and
        // returns 2.
        int end = args.length > 1 ? TypeHelper.toInt(Double.valueOf(args[1].toNumber()), 14)
                        : s.length();

        end = Math.min(Math.max(end, 0), s.length());
        s = StringHelper.substring(s, 0, Math.min(s.length(), end + s1.length()));

        return getRuntime().getNumberFactory().newNumber((double) StringHelper.lastIndexOf(s, s1));

    }

    /**
     * Compare two strings according to locale.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    The String to compare with.
     * @return The result of comparison.
     */
    public JsValue localeCompare(ThisValue thisObj, JsValue[] args) {

        return getRuntime().getNumberFactory().newNumber((double) StringHelper.compare(thisObj.toString(),
                        args[0].toString()));

    }

    /**
     * Return the position of first occurrence of the search string, activating from the specified position.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    Array of arguments: <code>str</code> - The string to search; <code>start</code> the position to
     *                start searching for the substring.
     * @return Return the position of first occurrence of the search string, activating from specified position.
     */
    public JsValue indexOf(ThisValue thisObj, JsValue[] args) {

        String s = (String) thisObj.toString();
                String s1 = args[0].toString();
        int start = args.length > 1 ? TypeHelper.toInt(Double.valueOf(args[1].toNumber()), 14) : 0;

        // An empty search string returns the start capped at the length, e.g. 3 for 'abc' with
        // start 10, or 0 when no start is given.
        if (StringHelper.equals(s1, StringHelper.EMPTY)) {

            if (args.length > 1) {

                return getRuntime().getNumberFactory().newNumber((double) Math.min(s.length(), start));

            } else {

                return getRuntime().getNumberFactory().newNumber(0d);

            }
        } else if (start >= s.length()) {

            return getRuntime().getNumberFactory().newNumber(-1d);

        } else {

            return getRuntime().getNumberFactory().newNumber((double) StringHelper.indexOf(s, s1, start));

        }
    }

    /**
     * Creates a string from the specified UTF-16 code units.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    UTF-16 codes (numbers).
     * @return String containing the specified UTF-16 codes.
     */
    public JsValue fromCharCode(ThisValue thisObj, JsValue[] args) {

        String result = StringHelper.EMPTY;

        // Each argument is converted number to long to char, and appended in argument order. No
        // arguments give the empty string.
        for (JsValue arg : args) {

            result = StringHelper.concat(result,
                    (TypeHelper.toText(Character.valueOf(ValueConverter.toChar(Long.valueOf(ValueConverter.toLong(Double.valueOf(arg.toNumber()))))))));

        }

        return getRuntime().getValueFactory().newString(result);

    }

    /**
     * Concatenates all values, converted to strings, into this string.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    Values to concatenate
     * @return Concatenated string.
     */
    public JsValue concat(ThisValue thisObj, JsValue[] args) {

        TextBuilder2 builder = new TextBuilder2();
        builder.append(thisObj.toString());

        // Arguments are appended after the subject in order. With none, the subject comes back as
        // a primitive string.
        for (int i = 0; i < args.length; i++) {

            builder.append(args[i].toString());

        }

        return getRuntime().getValueFactory().newString(builder.toString());

    }

    /**
     * Retrieve array of matches.
     *
     * @param thisObj The ThisValue to operate on.
     * @param args    A regular expression or String, which indicates the pattern to match.
     * @return Array of string matches, or null when nothing matches.
     */
    public JsValue match(ThisValue thisObj, JsValue[] args) {

        // A String pattern is compiled with every flag off. A non-global pattern is handed to exec
        // with the subject as its only argument.
        RegExpObject regex = "String".equals(args[0].getClassName())
                        ? getRuntime().getRegExpFunction().createRegExp(
                        (args[0].toString()), false, false, false) : (RegExpObject) args[0];

        if (!regex.isGlobal()) {

            return getRuntime().getRegExpFunction().exec(regex, new JsValue[] {thisObj});

        }

        ArrayObject resultArr = this.getRuntime().getObjectFactory().newArray();
        // A global pattern collects every whole match, without groups, under numeric keys. The
        // result is null when nothing matches.
        RegexMatcher matcher = RegexPattern.matchAll(thisObj.toString(), regex.getSource(), regex.getFlags());

        if (matcher.size() > 0) {

            int i = 0;

            for (RegexMatch match : matcher) {

                resultArr.put(getRuntime().getNumberFactory().newNumber((double) i++),
                        getRuntime().getValueFactory().newString(match.getValue()));

            }

            return resultArr;
        }

        return JsNull.INSTANCE;

    }

    public JsValue toLocaleLowerCase(ThisValue thisObj, JsValue[] args) {

        String s = (String) thisObj.toString();
        return getRuntime().getValueFactory().newString(StringHelper.toLocaleLowerCase(s));

    }

    public JsValue toLowerCase(ThisValue thisObj, JsValue[] args) {

        String s = (String) thisObj.toString();
        return getRuntime().getValueFactory().newString(StringHelper.toLowerCase(s));

    }

    public JsValue toLocaleUpperCase(ThisValue thisObj, JsValue[] args) {

        String s = (String) thisObj.toString();
        return getRuntime().getValueFactory().newString(StringHelper.toLocaleUpperCase(s));

    }

    public JsValue toUpperCase(ThisValue thisObj, JsValue[] args) {

        String s = (String) thisObj.toString();
        return getRuntime().getValueFactory().newString(StringHelper.toUpperCase(s));

    }

    public JsValue slice(ThisValue thisObj, JsValue[] args) {

        String s = (String) thisObj.toString();
        int start = 0;
        int length = s.length();

        // Uses the same defaults and end-to-count conversion as substring, with arguments taken as
        // start and end.
        if ((args.length > 0) && !Double.isNaN(args[0].toNumber())) {

            start = ValueConverter.toInt(Double.valueOf(args[0].toNumber()));
        }

        if (args.length > 1) {

            if ((args[1] != JsUndefined.INSTANCE) && !Double.isNaN(args[1].toNumber())) {

                length = ValueConverter.toInt(Double.valueOf(args[1].toNumber()));

            }
        }

        start = Math.min(start < 0 ? Math.max(0, s.length() + start) : start, s.length());
        length = Math.max(Math.min(length < 0 ? s.length() + length : length, s.length()) - start, 0);
        return newStringObject(StringHelper.substring(s, start, length));

    }
}
