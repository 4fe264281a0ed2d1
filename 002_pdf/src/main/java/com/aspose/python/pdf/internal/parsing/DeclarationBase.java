/*
 * Base for declarations that map names to NodeTransform hooks. getNames calls the subclass's
 * initNames whenever the names table is still null, so a subclass fills it on first use. By
 * default a declaration has no title and applies to no URI, and NodeTransform returns null from
 * both hooks.
 */
package com.aspose.python.pdf.internal.parsing;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.text.TextReference;

public abstract class DeclarationBase
{
    public static String DEFAULT_NAME = "<default>";
    protected HashDictionary<String, NodeTransform> names = null;
    protected String label = null;

    public HashDictionary<String, NodeTransform> getNames()
    {
        if (names == null)
        {
            initNames();
        }
        return names;
    }

    protected abstract void initNames();

    public String getLabel()
    {
        return label;
    }

    public String getTitle()
    {
        return null;
    }

    public boolean isApplicable(TextReference uri)
    {
        return false;
    }

    public static class NodeTransform
    {
        public FoNode transformStart(FoNode node)
        {
            return null;
        }

        public FoNode transformEnd(FoNode node)
        {
            return null;
        }
    }
}
