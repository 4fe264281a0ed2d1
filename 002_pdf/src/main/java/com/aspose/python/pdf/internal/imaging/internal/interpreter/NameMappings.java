/*
 * Holds two maps, each created once per instance and returned live by its getter for callers to
 * read and fill: one maps literal names to object array segments, and the other maps dictionary
 * operands to dictionary operands.
 */
package com.aspose.python.pdf.internal.imaging.internal.interpreter;

import com.aspose.python.pdf.internal.imaging.internal.operands.DictionaryOperand;
import com.aspose.python.pdf.internal.imaging.internal.operands.LiteralName;
import com.aspose.python.pdf.internal.collections.Dictionary;

public class NameMappings {
    public final Dictionary<LiteralName, ArraySegment<Object>> getLiteralDefinitions() {
        return literalDefinitions;
    }

    public final Dictionary<DictionaryOperand, DictionaryOperand> getSymbolAliases() {
        return symbolAliases;
    }

    private final Dictionary<LiteralName, ArraySegment<Object>> literalDefinitions =
            new Dictionary<LiteralName, ArraySegment<Object>>();
    private final Dictionary<DictionaryOperand, DictionaryOperand> symbolAliases =
            new Dictionary<DictionaryOperand, DictionaryOperand>();
}
