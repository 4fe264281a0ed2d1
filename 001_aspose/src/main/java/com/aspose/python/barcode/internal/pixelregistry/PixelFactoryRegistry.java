/*
 * Maps the integer type keys 1 through 13 to factories, each building one kind of tag value, and
 * exposes one static lookup that turns a type key and a tag id into a new entry. The table is
 * filled once in the static initializer and afterwards only read by create, so the same factory
 * instances serve every call while each call still builds a fresh entry object.
 */
package com.aspose.python.barcode.internal.pixelregistry;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.pixelfactories.Type10Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type11Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type12Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type13Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type1Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type2Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type3Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type4Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type5Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type6Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type7Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type8Factory;
import com.aspose.python.barcode.internal.pixelfactories.Type9Factory;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;

public class PixelFactoryRegistry
{

    /**
     * Keyed by type code; the factories hold no fields, so one shared instance per key serves all
     * calls.
     */
    private static final HashDictionary<Integer, PixelFactory> factories= new HashDictionary<>();
    static
    {
    	// Each of the keys 1 to 13 is set exactly once, so the order of these calls does not
    	// change the lookups.
    	factories.set(2, new Type2Factory());
    	factories.set(1, new Type1Factory());
    	factories.set(12, new Type12Factory());
    	factories.set(11, new Type11Factory());
    	factories.set(4, new Type4Factory());
    	factories.set(5, new Type5Factory());
    	factories.set(6, new Type6Factory());
    	factories.set(3, new Type3Factory());
    	factories.set(9, new Type9Factory());
    	factories.set(10, new Type10Factory());
    	factories.set(8, new Type8Factory());
    	factories.set(7, new Type7Factory());
    	factories.set(13, new Type13Factory());
    }

    ///<summary>Creates an entry using the factory registered for the given type.</summary>
    ///<param name="pixelType">The type key the factory is registered under.</param>
    ///<param name="tagId">The tag identifier.</param>
    ///<returns>The created entry, or null if no factory is registered for the type.</returns>
    public static TiffEntry create(int pixelType, int tagId)
    {
        // Example: create(3, t) returns a new UnsignedShortArrayTagValue for t, while create(0, t)
        // or create(14, t) finds no key and returns null.
        if (factories.containsKey(pixelType))
            return factories.get(pixelType).create(tagId);
        return null;
    }
}
