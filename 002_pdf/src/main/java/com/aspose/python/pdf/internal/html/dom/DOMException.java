package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.HtmlException;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMConstructorAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.interop.MemberName;

/**
 * Represents an exception of the DOM.
 *
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "DOMException")
public class DOMException extends HtmlException {
    // #region Fields

    private int code;
    /**
     * A readable error name, kept apart from the exception's class name.
     */
    private String name;

    // #endregion

    // #region Codes

    /** If index or size is negative, or greater than the allowed value. */
    @DOMNameAttribute(name = "INDEX_SIZE_ERR")
    public static final int INDEX_SIZE_ERR = 1;

    /** If the specified range of text does not fit into a DOMString. */
    @DOMNameAttribute(name = "DOMSTRING_SIZE_ERR")
    public static final int DOMSTRING_SIZE_ERR = 2;

    /**
     * If any node is inserted somewhere it doesn't belong.
     */
    @DOMNameAttribute(name = "HIERARCHY_REQUEST_ERR")
    public static final int HIERARCHY_REQUEST_ERR = 3;

    /** If a node is used in a different document than the one that created it. */
    @DOMNameAttribute(name = "WRONG_DOCUMENT_ERR")
    public static final int WRONG_DOCUMENT_ERR = 4;

    /**
     * If an invalid or illegal character is specified, such as in a name.
     */
    @DOMNameAttribute(name = "INVALID_CHARACTER_ERR")
    public static final int INVALID_CHARACTER_ERR = 5;

    /**
     * Each constant is exposed to scripts under its own name through the annotation.
     */
    @DOMNameAttribute(name = "NO_DATA_ALLOWED_ERR")
    public static final int NO_DATA_ALLOWED_ERR = 6;

    @DOMNameAttribute(name = "NO_MODIFICATION_ALLOWED_ERR")
    public static final int NO_MODIFICATION_ALLOWED_ERR = 7;

    @DOMNameAttribute(name = "NOT_FOUND_ERR")
    public static final int NOT_FOUND_ERR = 8;

    @DOMNameAttribute(name = "NOT_SUPPORTED_ERR")
    public static final int NOT_SUPPORTED_ERR = 9;

    @DOMNameAttribute(name = "INUSE_ATTRIBUTE_ERR")
    public static final int INUSE_ATTRIBUTE_ERR = 10;

    @DOMNameAttribute(name = "INVALID_STATE_ERR")
    public static final int INVALID_STATE_ERR = 11;

    @DOMNameAttribute(name = "SYNTAX_ERR")
    public static final int SYNTAX_ERR = 12;

    @DOMNameAttribute(name = "INVALID_MODIFICATION_ERR")
    public static final int INVALID_MODIFICATION_ERR = 13;

    @DOMNameAttribute(name = "NAMESPACE_ERR")
    public static final int NAMESPACE_ERR = 14;

    @DOMNameAttribute(name = "INVALID_ACCESS_ERR")
    public static final int INVALID_ACCESS_ERR = 15;

    @DOMNameAttribute(name = "VALIDATION_ERR")
    public static final int VALIDATION_ERR = 16;

    @DOMNameAttribute(name = "TYPE_MISMATCH_ERR")
    public static final int TYPE_MISMATCH_ERR = 17;

    @DOMNameAttribute(name = "SECURITY_ERR")
    public static final int SECURITY_ERR = 18;

    @DOMNameAttribute(name = "NETWORK_ERR")
    public static final int NETWORK_ERR = 19;

    @DOMNameAttribute(name = "ABORT_ERR")
    public static final int ABORT_ERR = 20;

    @DOMNameAttribute(name = "URL_MISMATCH_ERR")
    public static final int URL_MISMATCH_ERR = 21;

    @DOMNameAttribute(name = "QUOTA_EXCEEDED_ERR")
    public static final int QUOTA_EXCEEDED_ERR = 22;

    @DOMNameAttribute(name = "TIMEOUT_ERR")
    public static final int TIMEOUT_ERR = 23;

    @DOMNameAttribute(name = "INVALID_NODE_TYPE_ERR")
    public static final int INVALID_NODE_TYPE_ERR = 24;

    @DOMNameAttribute(name = "DATA_CLONE_ERR")
    public static final int DATA_CLONE_ERR = 25;

    /**
     * These two codes sit apart from the 1 to 25 range above.
     */
    @DOMNameAttribute(name = "INVALID_EXPRESSION_ERR")
    public static final int INVALID_EXPRESSION_ERR = 51;

    @DOMNameAttribute(name = "TYPE_ERR")
    public static final int TYPE_ERR = 52;

    // #endregion

    // #region Constructor

    /**
     * Initializes a new DOM exception.
     *
     * @param message
     *            The message.
     */
    @DOMConstructorAttribute()
    public DOMException(String message) {
        // Code 0 stands for no specific DOM code, and the name defaults to "UnknownError".
        this(0, "UnknownError", message);
    }

    /**
     * Initializes a new DOM exception.
     *
     * @param name
     *            The human readable class name of the exception.
     * @param message
     *            The message.
     */
    @DOMConstructorAttribute()
    public DOMException(String name, String message) {
        // Also uses code 0, with a name chosen by the caller.
        this(0, name, message);
    }

    public DOMException(int code, String name, String message) {
        super(message);
        setCode(code);
        setName(name);
    }

    public DOMException(int code, String name, String message, RuntimeException innerException) {
        // The inner exception is passed to the superclass as the cause.
        super(message, innerException);
        setCode(code);
        setName(name);
    }

    // #endregion

    // #region Properties

    /**
     * Specifies the error code.
     */
    @MemberName(name = "Code")
    @DOMNameAttribute(name = "code")
    public long getCode() {
        // Stored as an int and widened to long on return, so no value is lost.
        return code;
    }

    /**
     * The setters are private, so code and name are fixed after construction.
     */
    @MemberName(name = "Code")
    @DOMNameAttribute(name = "code")
    private void setCode(int value) {
        code = value;
    }

    /**
     * Specifies the error name, if available
     */
    @MemberName(name = "Name")
    @DOMNameAttribute(name = "name")
    public String getName() {
        return name;
    }

    @MemberName(name = "Name")
    @DOMNameAttribute(name = "name")
    private void setName(String value) {
        name = value;
    }

    /**
     * Specifies the error message.
     */
    @Override
    @MemberName(name = "Message")
    @DOMNameAttribute(name = "message")
    public String getMessage() {
        // Overridden to carry the script-facing name annotations. The text is the superclass
        // message unchanged.
        return super.getMessage();
    }

    // #endregion
}
