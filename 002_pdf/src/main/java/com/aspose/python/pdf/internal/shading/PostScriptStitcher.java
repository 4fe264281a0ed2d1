/*
 * Joins PostScript fragments into one expression that tries them in order, each fallback nested
 * inside the previous test.
 */
package com.aspose.python.pdf.internal.shading;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class PostScriptStitcher implements PostScriptCode {
    private final PostScriptCode[] functions;

    public PostScriptStitcher(PostScriptCode[] functions) {
        this.functions = functions;
    }

    @Override
    public String toPostScript() {
        return this.buildFrom(0);
    }

    /**
     * A non-last fragment runs on a copy of the two inputs; if its top result is 256, three values
     * are popped and the next fragment runs. The last fragment replaces such a result with 256 0
     * 256.
     */
    private String buildFrom(int index) {
        if (index < this.functions.length - 1) {
            return StringHelper.concat(new String[]{" 2 copy ", this.functions[index].toPostScript(), " dup 256 eq { pop pop pop ", this.buildFrom(index + 1), " } if "});
        } else {
            return StringHelper.concat(new String[]{this.functions[index].toPostScript(), " dup 256 eq { pop pop pop 256 0 256 } if"});
        }
    }
}
