/*
 * Builds and throws the library's error exceptions: DOMException instances carrying a numeric
 * code, a name and a message, plus ArgumentException, SecurityException and several library
 * exception types. Most named helpers pass a fixed code, name and text to throwException2, which
 * forwards to throwException, which throws what createException builds; helpers without a code end
 * up with code 0. Overloads taking an Object... array send the text through StringHelper.format,
 * while those taking a SystemException2 keep the text as is and attach it as the cause. Methods
 * declared to return T never return normally; the type only lets callers use them in a return
 * statement.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.exceptions.InternalException;
import com.aspose.python.pdf.internal.exceptions.LibraryException;
import com.aspose.python.pdf.internal.exceptions.OperationFailedException;
import com.aspose.python.pdf.internal.exceptions.ProcessingException;
import com.aspose.python.pdf.internal.html.dom.DOMException;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

public class DomErrors {
    /**
     * Throws ArgumentException with the message; type only fixes T. A call with just a Class and
     * one String binds here, not to the Class/String/Object... overload, which throws
     * SecurityException instead.
     */
    public static <T> T throwException(java.lang.Class<T> type, String message) {
        throw new ArgumentException(message);
    }

    public static void throwException(String message) {
        throw new ArgumentException(message);
    }

    /**
     * A call with exactly two Strings binds here and throws ArgumentException, not the
     * DOMException that the name/message/Object... overload would produce.
     */
    public static void throwException(String paramName, String message) {
        throw new ArgumentException(paramName, message);
    }

    /**
     * Like the other fixed-code helpers it passes no format args, so the fixed text still goes
     * through StringHelper.format with an empty array.
     */
    public static void throwTypeError() {
        throwException2(52, "TypeError", "The expression cannot be converted to return the specified type.");
    }

    public static void throwIndexSizeError() {
        throwException2(1, "IndexSizeError", "Deprecated. The index is not in the allowed range");
    }

    public static void throwDOMStringSizeError() {
        throwException2(2, "DOMStringSizeError", "Deprecated. The specified range of text does not fit into a DOMString.");
    }

    public static void throwHierarchyRequestError() {
        throwException2(3, "HierarchyRequestError", "The operation would yield an incorrect node tree.");
    }

    public static void throwWrongDocumentError() {
        throwException2(4, "WrongDocumentError", "The object is in the wrong document");
    }

    public static void throwInvalidCharacterError() {
        throwException2(5, "InvalidCharacterError", "The string contains invalid characters.");
    }

    public static void throwNoDataAllowedError() {
        throwException2(6,"NoDataAllowedError","Deprecated. If data is specified for a Node which does not support data.");
    }

    public static void throwNoModificationAllowedError() {
        throwException2(7, "NoModificationAllowedError", "The object can not be modified.");
    }

    public static void throwNotFoundError() {
        throwException2(8, "NotFoundError", "The object can not be found here.");
    }

    /**
     * The return after throwException2 is never reached, because that call always throws; it is
     * there because throwException2 is void and the method must yield a T.
     */
    public static <T> T throwNotSupportedError(java.lang.Class<T> type) {
        throwException2(9, "NotSupportedError", "The operation is not supported.");
        return TypeHelper.defaultValue(type);
    }

    public static void throwNotSupportedError() {
        throwException2(9, "NotSupportedError", "The operation is not supported.");
    }

    public static void throwInUseAttributeError() {
        throwException2(10, "InUseAttributeError", "The attribute is in use.");
    }

    /**
     * The caller's format string replaces the default text and is formatted with args on its way
     * to createException; the no-argument overload below uses the fixed message.
     */
    public static void throwInvalidStateError(String format, Object... args) {
        throwException2(11, "InvalidStateError", format, args);
    }

    public static void throwInvalidStateError() {
        throwException2(11, "InvalidStateError", "The object is in an invalid state.");
    }

    /**
     * Calls the generic throwException directly so it can return T, while throwSyntaxError below
     * goes through the void throwException2; both throw the same code-12 SyntaxError.
     */
    public static <T> T throwSyntaxError2() {
        return throwException(12, "SyntaxError", "The string did not match the expected pattern.");
    }

    /**
     * Builds the same SyntaxError as the throwing forms but returns it, leaving the caller to
     * throw it or pass it on.
     */
    public static DOMException createSyntaxError() {
        return createException(12, "SyntaxError", "The string did not match the expected pattern.");
    }

    public static void throwSyntaxError() {
        throwException2(12, "SyntaxError", "The string did not match the expected pattern.");
    }

    public static void throwInvalidModificationError() {
        throwException2(13, "InvalidModificationError", "The object can not be modified in this way.");
    }

    /**
     * Here the suffix 2 marks the void form, while for SyntaxError and InvalidAccessError the
     * suffix 2 marks the generic form.
     */
    public static void throwNamespaceError2() {
        throwException2(14, "NamespaceError", "The operation is not allowed by Namespaces in XML. ");
    }

    public static <T> T throwNamespaceError() {
        return throwException(14, "NamespaceError", "The operation is not allowed by Namespaces in XML. ");
    }

    public static <T> T throwInvalidAccessError2() {
        return throwException(15, "InvalidAccessError", "Deprecated. Use TypeError for invalid arguments, 'NotSupportedError' DOMException for unsupported operations, and 'NotAllowedError' DOMException for denied requests instead.");
    }

    public static void throwInvalidAccessError() {
        throwException2(15, "InvalidAccessError", "Deprecated. Use TypeError for invalid arguments, 'NotSupportedError' DOMException for unsupported operations, and 'NotAllowedError' DOMException for denied requests instead.");
    }

    public static void throwValidationError() {
        throwException2(16, "ValidationError", "Deprecated. If a call to a method such as insertBefore or removeChild would make the Node invalid with respect to 'partial validity', this exception would be raised and the operation would not be done. This code is used in [DOM Level 3 Validation]. Refer to this specification for further information.");
    }

    public static void throwTypeMismatchError() {
        throwException2(17, "TypeMismatchError", "Deprecated. Use TypeError instead.");
    }

    public static void throwSecurityError() {
        throwException2(18, "SecurityError", "The operation is insecure.");
    }

    public static void throwNetworkError(String format, Object... args) {
        throwException2(19, "NetworkError", format, args);
    }

    public static void throwNetworkError() {
        throwException2(19, "NetworkError", "A network error occurred.");
    }

    public static DOMException createNetworkError() {
        return createException(19, "NetworkError", "A network error occurred.");
    }

    /**
     * Formats the caller's text with args, then returns the code-19 DOMException without throwing.
     */
    public static DOMException createNetworkError(String format, Object... args) {
        return createException(19, "NetworkError", format, args);
    }

    public static void throwAbortError() {
        throwException2(20, "AbortError", "The operation was aborted.");
    }

    public static void throwURLMismatchError() {
        throwException2(21, "URLMismatchError", "The given URL does not match another URL.");
    }

    public static void throwQuotaExceededError() {
        throwException2(22, "QuotaExceededError", "The quota has been exceeded.\t");
    }

    public static void throwTimeoutError() {
        throwException2(23, "TimeoutError", "The operation timed out.");
    }

    public static void throwInvalidNodeTypeError() {
        throwException2(24, "InvalidNodeTypeError", "The supplied node is incorrect or has an incorrect ancestor for this operation.");
    }

    public static void throwDataCloneError() {
        throwException2(25, "DataCloneError", "The object can not be cloned.\t");
    }

    /**
     * No code is passed, so the name-only throwException2 overload routes through
     * throwException(String, String, Object...) and the DOMException gets code 0.
     */
    public static void throwEncodingError() {
        throwException2("EncodingError", "The encoding operation (either encoded or decoding) failed.");
    }

    public static void throwNotReadableError() {
        throwException2("NotReadableError", "The I/O read operation failed.");
    }

    public static void throwUnknownError() {
        throwException2("UnknownError", "The operation failed for an unknown transient reason (e.g. out of memory).");
    }

    /**
     * Takes the SystemException2 path: code 0, the fixed text left unformatted, and ex passed to
     * DOMException as its cause.
     */
    public static void throwUnknownError(SystemException2 ex) {
        throwException2("UnknownError", "The operation failed for an unknown transient reason (e.g. out of memory).", ex);
    }

    /**
     * Uses code 0 explicitly, so it builds the same exception that throwUnknownError(ex) throws.
     */
    public static DOMException createUnknownError(SystemException2 ex) {
        return createException(0, "UnknownError", "The operation failed for an unknown transient reason (e.g. out of memory).", ex);
    }

    public static void throwConstraintError() {
        throwException2("ConstraintError", "A mutation operation in a transaction failed because a constraint was not satisfied.");
    }

    public static void throwDataError() {
        throwException2("DataError", "Provided data is inadequate.");
    }

    public static void throwTransactionInactiveError() {
        throwException2("TransactionInactiveError", "A request was placed against a transaction which is currently not active, or which is finished.");
    }

    public static void throwReadOnlyError() {
        throwException2("ReadOnlyError", "The mutating operation was attempted in a 'readonly' transaction.");
    }

    public static void throwVersionError() {
        throwException2("VersionError", "An attempt was made to open a database using a lower version than the existing version.");
    }

    public static void throwOperationError() {
        throwException2("OperationError", "The operation failed for an operation-specific reason.");
    }

    public static void throwNotAllowedError() {
        throwException2("NotAllowedError", "The request is not allowed by the user agent or the platform in the current context, possibly because the user denied permission.");
    }

    public static void throwInvalidExpressionError() {
        throwException2(51, "InvalidExpressionError", "The expression has a syntax error or otherwise is not a legal expression according to the rules of the specific XPathEvaluator or contains specialized extension functions or variables not supported by this implementation.");
    }

    /**
     * Fills in code 0. Calls with two Strings and no args bind to the two-String ArgumentException
     * overload instead, so a DOMException with code 0 needs args or throwException2.
     */
    public static <T> T throwException(String name, String message, Object... args) {
        return throwException(0, name, message, args);
    }

    /**
     * When ex is statically a SystemException2 this overload wins over the Object... one, so ex
     * becomes the cause rather than a format argument.
     */
    public static <T> T throwException(String name, String message, SystemException2 ex) {
        return throwException(0, name, message, ex);
    }

    /**
     * createException builds the DOMException and this line throws it; no T is ever produced.
     */
    public static <T> T throwException(int code, String name, String message, Object... args) {
        throw createException(code, name, message, args);
    }

    public static <T> T throwException(int code, String name, String message, SystemException2 ex) {
        throw createException(code, name, message, ex);
    }

    /**
     * The message always goes through StringHelper.format, including when args is empty.
     */
    public static DOMException createException(int code, String name, String message, Object... args) {
        return new DOMException(code, name, StringHelper.format(message, args));
    }

    /**
     * Stores the message unchanged and ex as the cause; nothing on this path formats the text.
     */
    public static DOMException createException(int code, String name, String message, SystemException2 ex) {
        return new DOMException(code, name, message, ex);
    }

    /**
     * The void throwException2 overloads only forward their arguments to throwException. Passing
     * args on as an array keeps this call on the name/message/Object... overload rather than the
     * two-String ArgumentException one.
     */
    public static void throwException2(String name, String message, Object... args) {
        throwException(name, message, args);
    }

    public static void throwException2(String name, String message, SystemException2 ex) {
        throwException(name, message, ex);
    }

    public static void throwException2(int code, String name, String message, Object... args) {
        throwException(code, name, message, args);
    }

    public static void throwException2(int code, String name, String message, SystemException2 ex) {
        throwException(code, name, message, ex);
    }

    /**
     * The four throwLibraryException variants differ only in the type thrown: suffix 4 throws
     * InternalException, none LibraryException, 2 OperationFailedException and 3
     * ProcessingException; each formats the message with args first.
     */
    public static void throwLibraryException4(String message, Object... args) {
        throw new InternalException(StringHelper.format(message, args));
    }

    public static void throwLibraryException(String message, Object... args) {
        throw new LibraryException(StringHelper.format(message, args));
    }

    public static void throwLibraryException2(String message, Object... args) {
        throw new OperationFailedException(StringHelper.format(message, args));
    }

    /**
     * Ends in SecurityException with StringHelper.EMPTY as its text, via throwSecurityException
     * and the Class/String/Object... overload.
     */
    public static void throwDefaultError() {
        throwSecurityException(StringHelper.EMPTY);
    }

    /**
     * Passing new Object[0] explicitly binds this call to the Class/String/Object... overload,
     * which throws SecurityException, rather than the Class/String one, which throws
     * ArgumentException.
     */
    public static <T> T throwUnsupportedType(java.lang.Class<T> type) {
        return throwException(type, StringHelper.EMPTY, new Object[0]);
    }

    public static void throwSecurityException(String message, Object... args) {
        // The text goes through StringHelper.format once, in the overload called here.
        throwException(SecurityException.class, message, args);
    }

    /**
     * Throws SecurityException whatever class is given; type serves only to fix T.
     */
    public static <T> T throwException(java.lang.Class<T> type, String message, Object... args) {
        throw new SecurityException(StringHelper.format(message, args));
    }

    public static void throwLibraryException3(String message, Object... args) {
        throw new ProcessingException(StringHelper.format(message, args));
    }
}
