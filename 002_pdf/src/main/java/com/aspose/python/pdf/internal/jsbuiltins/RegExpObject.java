package com.aspose.python.pdf.internal.jsbuiltins;

import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.regex.RegexPattern;

/**
 * Represents a wrapper for regular expressions, provides callback from evaluator to perform pattern matching.
 */
@Serializable2
public class RegExpObject extends JsObject {

    private String source;

    private int flags;

    /**
     * Checks if match will be performed in global context.
     *
     * @return <code>true</code> if match will be performed in global context; otherwise <code>false</code>.
     */
    public boolean isGlobal() {

        // Global comes from the 'global' property, not from the flags. The flags field holds only
        // the ignore-case and multiline bits.
        return get("global").toBoolean();

    }

    /**
     * Checks if ignore case matching.
     *
     * @return <code>true</code> if match will be performed case insensitive; otherwise <code>false</code>.
     */
    public boolean isIgnoreCase() {

        // Both bits of 0x42 must be set. The constructor always sets them together.
        return (flags & 0x42) == 66;

    }

    /**
     * Checks if match will be performed per line.
     *
     * @return <code>true</code> if match will be performed per line; otherwise <code>false</code>.
     */
    public boolean isMultiline() {

        return (flags & 8) == 8;

    }

    /**
     * This constructor leaves source null and the flags at 0.
     */
    public RegExpObject(JsObject prototype) {

        super(prototype);

    }

    /**
     * Creates new object represents regular expression.
     *
     * @param pattern      The pattern of the regular expression.
     * @param global       if set to <code>true</code> the match will be performed in global context.
     * @param ignoreCase   if set to <code>true</code> the match will be performed case insensitive.
     * @param multiline    if set to <code>true</code> the match will be performed per line.
     * @param prototype    The object prototype.
     */
    public RegExpObject(String pattern, boolean global, boolean ignoreCase, boolean multiline, JsObject prototype) {

        super(prototype);

        // The global argument is not stored here, since isGlobal reads the 'global' property
        // instead.
        if (multiline) {

            flags |= 8;

        }

        if (ignoreCase) {

            flags |= 0x42;

        }

        this.source = pattern;

    }

    public String getSource() {

        return source;

    }

    public RegexPattern getPattern() {

        // A new RegexPattern is built from source and flags on every call.
        return new RegexPattern(source, flags);

    }

    public int getFlags() {

        return flags;

    }

    @Override
    public Object toPrimitive() {

        return null;

    }

    @Override
    public String toSourceString() {

        return StringHelper.concat(new String[] {"/", source.toString(), "/"});

    }

    @Override
    public String toString() {

        // Flags print in g, i, m order, e.g. /a+/gi.
        return StringHelper.concat(new String[] {"/", source.toString(), "/",
                        (isGlobal() ? "g" : StringHelper.EMPTY),
                        (isIgnoreCase() ? "i" : StringHelper.EMPTY),
                        (isMultiline() ? "m" : StringHelper.EMPTY)});

    }

    @Override
    public String getClassName() {

        return "RegExp";

    }
}
