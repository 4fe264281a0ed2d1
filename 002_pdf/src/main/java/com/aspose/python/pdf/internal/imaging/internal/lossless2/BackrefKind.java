package com.aspose.python.pdf.internal.imaging.internal.lossless2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Enum representing the kind of a backreference token.
 */
public final class BackrefKind extends EnumBase {
    private BackrefKind() {
    }

    /**
     * A literal (non-backreference) token.
     */
    public static final int LITERAL = 0;

    /**
     * A cache index.
     */
    public static final int CACHE_IDX = 1;

    /**
     * A regular copy.
     */
    public static final int COPY = 2;

    /**
     * No backreference kind.
     */
    public static final int NONE = 3;

    private static final class BackrefKindRegistry extends EnumBuilder {
        BackrefKindRegistry() {
            super(BackrefKind.class, Integer.class);

            // Names map 0 Literal, 1 CacheIdx, 2 Copy and 3 None, and must stay in step with the
            // constant values above.
            addConstant("Literal", BackrefKind.LITERAL);
            addConstant("CacheIdx", BackrefKind.CACHE_IDX);
            addConstant("Copy", BackrefKind.COPY);
            addConstant("None", BackrefKind.NONE);
        }
    }

    static {
        register(new BackrefKindRegistry());
    }
}
