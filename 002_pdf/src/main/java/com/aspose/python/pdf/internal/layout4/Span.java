/*
 * Represents a slice of one layout node's content, from a start to an end index measured on the
 * same scale as a base index, together with an integer marker that is pushed onto the node as its
 * position. The constructors fix the target and indices, setMarker changes the marker later, and
 * apply() writes it to the node. Equality and hashing depend only on the target identity and the
 * two slice indices, and toString renders a compact debug form.
 */
package com.aspose.python.pdf.internal.layout4;

import com.aspose.python.pdf.internal.parsing.TextNode;
import com.aspose.python.pdf.internal.parsing.FoNode;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.layout9.BlockNode;
import com.aspose.python.pdf.internal.inline.CharacterNode;
import com.aspose.python.pdf.internal.inline.GraphicNode;
import com.aspose.python.pdf.internal.inline.LeaderNode;
import com.aspose.python.pdf.internal.inline.PageNumberNode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;

class Span {
    private final FoNode target;

    private int baseIndex;

    private int startIndex;

    private int endIndex;

    /**
     * Defaults to -1 through the three-argument constructor, and apply() passes it unchanged to
     * the target node.
     */
    private int marker;

    /**
     * The base index is set equal to the start index, so for a text node apply() passes a relative
     * start of 0.
     */
    public Span(FoNode target, int index, int endIndex) {
        this(target, index, index, endIndex, -1);
    }

    public Span(FoNode target, int baseIndex, int startIndex, int endIndex, int marker) {
        this.target = target;
        this.baseIndex = baseIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.marker = marker;
    }

    public FoNode getTarget() {
        return this.target;
    }

    private int getBaseIndex() {
        return this.baseIndex;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getEndIndex() {
        return this.endIndex;
    }

    private int getMarker() {
        return this.marker;
    }

    public void setMarker(int value) {
        this.marker = value;
    }

    /**
     * Nothing enforces end being at or after start, so this can be negative; for example, start 3
     * and end 7 give 4.
     */
    public int length() {
        return this.endIndex - this.startIndex;
    }

    /**
     * Returns null for block, page-number, graphic, leader and any other node types, and for a
     * text node it gives the whole content rather than only the start-to-end slice.
     */
    public String text() {
        String result = null;
        if (this.target instanceof TextNode) {
            result = ((TextNode) this.target).getContent().toString();
        } else if (this.target instanceof CharacterNode) {
            result = StringHelper.fromChars(new char[] { ((CharacterNode) this.target).getCharacter() });
        }
        return result;
    }

    /**
     * Targets of any type not listed here, such as block nodes, are left unchanged; for text with
     * base 10, start 12 and end 15, fillPositions receives offsets 2 and 5.
     */
    public void apply() {
        if (this.target instanceof TextNode) {
            // Text positions are relative to the base index
            ((TextNode) this.target).fillPositions(this.marker, this.startIndex - this.baseIndex, this.endIndex - this.baseIndex);
        } else if (this.target instanceof CharacterNode) {
            ((CharacterNode) this.target).setPosition(this.marker);
        } else if (this.target instanceof PageNumberNode) {
            ((PageNumberNode) this.target).setPosition(this.marker);
        } else if (this.target instanceof GraphicNode) {
            ((GraphicNode) this.target).setPosition(this.marker);
        } else if (this.target instanceof LeaderNode) {
            ((LeaderNode) this.target).setPosition(this.marker);
        }
    }

    /**
     * The base index and marker are ignored, and the target is compared by reference, so spans
     * over equal but distinct nodes differ.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Span) {
            Span span = (Span) obj;
            result = span.getTarget() == this.target;
            if (result) {
                result = span.getStartIndex() == this.startIndex;
            }
            if (result) {
                result = span.getEndIndex() == this.endIndex;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // A null target hashes as 0, so only the indices vary the result.
        int hash = this.target != null ? this.target.hashCode() : 0;
        // Mix in the start and end indices
        int mixed = (hash ^ this.startIndex) + (hash << 19);
        return (mixed ^ this.endIndex) + (mixed << 11);
    }

    @Override
    public String toString() {
        TextBuilder2 sb = new TextBuilder2();
        // One-character tag for the kind of target node
        int symbol = 63;
        if (this.target instanceof TextNode) {
            symbol = 84;
        } else if (this.target instanceof CharacterNode) {
            symbol = 67;
        } else if (this.target instanceof BlockNode) {
            symbol = 66;
        } else if (this.target instanceof PageNumberNode) {
            symbol = 35;
        } else if (this.target instanceof GraphicNode) {
            symbol = 71;
        } else if (this.target instanceof LeaderNode) {
            symbol = 76;
        }
        sb.append((char)symbol);
        // Produces the tag followed by the form [start,end][base](marker), for example
        // [2,5][2](-1) for a span built with the three-argument constructor.
        sb.append(StringHelper.concat(new String[] { "[", Int32.toString(this.startIndex), ",", Int32.toString(this.endIndex), "][", Int32.toString(this.baseIndex), "](", Int32.toString(this.marker), ")" }));
        return sb.toString();
    }
}
