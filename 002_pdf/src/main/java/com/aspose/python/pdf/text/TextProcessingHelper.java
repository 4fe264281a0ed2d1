/*
 * Static entry points that pass calls on to package-private or instance members of the text
 * classes: change recording, context lookup, substitution font definitions and the save-option
 * flag.
 */
package com.aspose.python.pdf.text;

import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.dashing.ContextHolder;
import com.aspose.python.pdf.internal.font.FontDefinition;

public class TextProcessingHelper {
    private TextProcessingHelper() {
    }

    /**
     * Flushes at once or defers until the batch ends, depending on the context's mass-change
     * depth.
     */
    public static void recordChange(TextProcessingContext context, FontContract fontImpl) {
        context.recordChange(fontImpl);
    }

    /**
     * Returns the holder's single context and creates it on first use.
     */
    public static TextProcessingContext getTextProcessingContext(ContextHolder contextHolder) {
        return TextProcessingContext.getInstance(contextHolder);
    }

    public static FontDefinition getSubstitutionFontDefinition(FontSubstitution fontSubstitution) {
        return fontSubstitution.getSubstitutionFontDefinition();
    }

    public static void setSubstitutionFontDefinition(FontSubstitution fontSubstitution, FontDefinition substitutionFontDefinition) {
        fontSubstitution.setSubstitutionFontDefinition(substitutionFontDefinition);
    }

    /**
     * Exposes the package-private flag of SimpleFontSubstitution to code outside this package.
     */
    public static boolean isForcedBySaveOption(SimpleFontSubstitution fontSubstitution) {
        return fontSubstitution.isForcedBySaveOption();
    }
}
