/*
 * Exception for identities that could not be translated, carrying a collection of the unmapped
 * ones. Constructors only set the message and cause. The collection is created lazily on first
 * access and then reused, so callers fill it through the getter.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Principal;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.imaging.internal.serialization.StreamingContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization.SerializationInfo;
import com.aspose.python.pdf.internal.imaging.internal.principal.IdentityCollection;

public final class IdentityNotMappedException extends SystemException
{
    private IdentityCollection unmappedIdentities;

    public IdentityNotMappedException()
    {
        super("Couldn't translate some identities.");
    }

    public IdentityNotMappedException(String message)
    {
        super(message);
    }

    public IdentityNotMappedException(String message, Exception inner)
    {
        super(message, inner);
    }

    /**
     * Creates the collection on the first call and returns that same instance afterwards, so items
     * added by one caller are seen by the next.
     */
    public IdentityCollection getUnmappedIdentities()
    {
        if (unmappedIdentities == null)
        {
            unmappedIdentities = new IdentityCollection();
        }

        return unmappedIdentities;
    }

    public void getObjectData(SerializationInfo serializationInfo, StreamingContext streamingContext)
    {
        throw new NotImplementedException();
    }
}
