package com.aspose.python.pdf.internal.paths;

import com.aspose.python.pdf.internal.linebreak.TextContentProcessor.OperatorPosition;

/**
 * A further subpath of a collected path: the m or re operator that opens it within its chunk.
 */
public class SubPath {
    private final PathChunk owner;
    private final OperatorPosition startPosition;

    public SubPath(PathChunk owner, OperatorPosition startPosition) {
        this.owner = owner;
        this.startPosition = startPosition;
    }

    public PathChunk getOwner() {
        return owner;
    }

    public OperatorPosition getStartPosition() {
        return startPosition;
    }
}
