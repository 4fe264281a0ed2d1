/*
 * Signals identities that could not be translated. Its constructors pass a default message, a
 * message, or a message and cause to SystemException, and it holds an IdentityTranslator that is
 * created lazily for callers.
 */
package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.security.IdentityTranslator;
import com.aspose.python.barcode.internal.fixup.ObjectInfo;
import com.aspose.python.barcode.internal.fixup.StreamingContext;

/**
 * The exception that is thrown to indicate that identities (effectively references) were
 * encountered that were not found.
 */
public final class IdentityTranslationException extends SystemException {
    private IdentityTranslator translator;

    public IdentityTranslationException() {
        super("Couldn't translate some identities.");
    }

    public IdentityTranslationException(String message) {
        super(message);
    }

    public IdentityTranslationException(String message, java.lang.Exception cause) {
        super(message, cause);
    }

    /**
     * Creates the translator on the first call and returns that same instance on every later call
     * on this exception.
     */
    public IdentityTranslator getTranslator() {
        if (translator == null) {
            translator = new IdentityTranslator();
        }
        return translator;
    }

    public void translate(ObjectInfo owner, StreamingContext context) {
        throw new NotImplementedException();
    }
}
