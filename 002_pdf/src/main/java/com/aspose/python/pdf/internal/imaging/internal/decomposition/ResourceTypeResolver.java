/*
 * Maps a resource name to an int code. A name that parses case-insensitively to a defined
 * ResourceType value returns that value. Otherwise the normalized name is looked up in an alias
 * table, and anything that matches neither falls back to 1.
 */
package com.aspose.python.pdf.internal.imaging.internal.decomposition;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.settings.ResourceType;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public class ResourceTypeResolver {
    private Dictionary<String, Integer> aliases;

    public ResourceTypeResolver() {
        initAliases();
    }

    public final int resolve(String name) {
        try {
            // Names that do not parse throw here and are handled in the catch block, which tries
            // the same alias lookup.
            int resource = (int) EnumBase.parse(TypeChecks.reflect(ResourceType.class), name, true);
            if (EnumBase.isDefined(TypeChecks.reflect(ResourceType.class), resource)) {
                return resource;
            }

            if (!aliases.containsKey(StringHelper.normalize(name))) {
                return 1;
            }

            return aliases.get_Item(StringHelper.normalize(name));
        }
        catch (RuntimeException ignored) {
            if (aliases.containsKey(StringHelper.normalize(name))) {
                return aliases.get_Item(StringHelper.normalize(name));
            }

            return 1;
        }
    }

    private void initAliases() {
        aliases = new Dictionary<String, Integer>();
        // This is the only alias. Lookups use the name after StringHelper.normalize, so a name
        // matches when its normalized form equals this key.
        aliases.addItem("person", 0);
    }
}
