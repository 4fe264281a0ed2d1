package com.aspose.python.pdf.internal.content;

import com.aspose.python.pdf.internal.linebreak.TextContentProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * What a text paragraph drew into a content stream beside its text: the positions of the
 * operators its background inserted and the processor that keeps them, so that the background can
 * be taken out again before the paragraph draws it anew. (The paragraph keeps its border in the
 * same state; that drawing is not written yet.)
 */
public final class ContentState
{
    private TextContentProcessor processor;
    private final List<TextContentProcessor.OperatorPosition> backgroundPositions = new ArrayList<TextContentProcessor.OperatorPosition>();

    public TextContentProcessor getProcessor()
    {
        return processor;
    }

    public void setProcessor(TextContentProcessor value)
    {
        processor = value;
    }

    /** The positions of the background's operators, in content order. */
    public List<TextContentProcessor.OperatorPosition> getBackgroundPositions()
    {
        return backgroundPositions;
    }
}
