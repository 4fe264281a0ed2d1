/*
 * Base XSLT exception whose message is built once, at construction. formatMessage looks the
 * message up through ResourceStrings and fills in arguments with the invariant culture; for a
 * nonzero line it appends a localized location suffix. The constructors also record the raw format
 * string, source URI, line and column, which getContext, getLine and getColumn return.
 */
package com.aspose.python.barcode.internal.xslt;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.MissingManifestResourceException;
import com.aspose.python.barcode.internal.exceptions.SystemException;
import com.aspose.python.barcode.internal.resources.ResourceStrings;

@Immutable
public class XsltError extends SystemException {
    private String formatString;

    private String[] arguments;

    private String source;


    private int line;


    private int column;

    private String overrideMessage;

    public XsltError() {
        // The BaseException cast selects the two-argument constructor, which makes the message the
        // single argument of a "{0}" template.
        this(StringHelper.empty, (BaseException) null);
    }

    public XsltError(String message) {
        this(message, (BaseException) null);
    }

    public XsltError(String message, RuntimeException e) {
        this("{0}", new String[]{message}, null, 0, 0, e);
    }

    public static XsltError create(String message, String... arguments) {
        return new XsltError(message, arguments, null, 0, 0, null);
    }

    public static XsltError create(String message, String[] arguments, BaseException inner) {
        return new XsltError(message, arguments, null, 0, 0, inner);
    }

    public XsltError(String message, String[] arguments, String sourceUri, int lineNumber, int linePosition,
                     RuntimeException inner) {
        super(formatMessage(message, arguments, sourceUri, lineNumber, linePosition), inner);
        // Sets the fixed HResult code for this exception type.
        setHResultValue(-2146231998);
        formatString = message;
        source = sourceUri;
        line = lineNumber;
        column = linePosition;
    }

    public String getContext() {
        return source;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    @Override public String getMessage() {
        if (overrideMessage == null) {
            return super.getMessage();
        }
        return overrideMessage;
    }

    private static String formatMessage(String message, String[] arguments, String sourceUri, int lineNumber,
                                        int linePosition) {
        try {
            String msg = localize(message, arguments);
            // The compile-error template already names the location, so the suffix is skipped for
            // it. Any other message with lineNumber 5 and column 12 gets a space plus the located
            // text, filled with sourceUri, "5" and "12".
            if (!("XSLT compile error at {0}({1},{2}). See InnerException for details.").equals(message) &&
                    lineNumber != 0) {
                msg = StringHelper.concat2(msg,
                        StringHelper.concatAll(new String[]{" ",
                                localize("An error occurred at {0}({1},{2}).", sourceUri,
                                        DigitFormat.format(lineNumber, Culture.getInvariantCulture()),
                                        DigitFormat.format(linePosition, Culture.getInvariantCulture()))}));
            }
            return msg;
        } catch (MissingManifestResourceException e) {
            return StringHelper.concatAll(new String[]{"UNKNOWN(", message, ")"});
        }
    }

    private static String localize(String message, String... arguments) {
        // Formatting happens only when the lookup returns text and arguments are present;
        // otherwise the lookup result is returned unchanged, including null.
        String localized = ResourceStrings.getString(message);
        if (localized != null) {
            if (arguments != null) {
                return StringHelper.formatWith(Culture.getInvariantCulture(), localized, (Object[]) arguments);
            }
        }
        return localized;
    }
}
