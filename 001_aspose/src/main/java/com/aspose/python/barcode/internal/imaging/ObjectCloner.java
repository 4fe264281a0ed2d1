/*
 * Makes a deep copy of an object by serializing it with BinaryFormatter into an in-memory buffer
 * and deserializing it back; the precondition check rejects a null argument.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.serialization.BinaryFormatter;

public class ObjectCloner
{
	public static Object clone(Object cloningObject)
	{
        Preconditions.requireNotNull(cloningObject, "cloningObject");

        BinaryFormatter formatter = new BinaryFormatter();
        ByteBuffer2 memoryStream = new ByteBuffer2();
        try
        {
            formatter.serialize(memoryStream, cloningObject);
            // Repositions the buffer so that deserialize reads the bytes just written.
            memoryStream.seek(0, 0);
            return formatter.deserialize(memoryStream);
        }
        finally
        {
            if (memoryStream != null)
            {
                memoryStream.dispose();
            }
        }
	}
}
