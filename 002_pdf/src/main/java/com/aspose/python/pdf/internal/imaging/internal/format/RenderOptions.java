package com.aspose.python.pdf.internal.imaging.internal.format;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * The scratch context of one render pass over a scene: the font families the pass's text names,
 * resolved once and shared by every font loader the pass makes (ShaderFactory). A family the
 * system does not have resolves to the default sans-serif family. dispose drops them.
 */
public class RenderOptions implements Disposable {
    private final Map<String, FontFamily> families = new HashMap<String, FontFamily>();

    /**
     * The family of the name, resolved on first use in this pass.
     */
    public FontFamily getFamily(String name) {
        FontFamily family = families.get(name);
        if (family == null) {
            try {
                family = new FontFamily(name);
            } catch (ArgumentException e) {
                // A family that is not installed.
                family = FontFamily.getDefaultSansSerif();
            }
            families.put(name, family);
        }
        return family;
    }

    @Override
    public void dispose() {
        families.clear();
    }
}
