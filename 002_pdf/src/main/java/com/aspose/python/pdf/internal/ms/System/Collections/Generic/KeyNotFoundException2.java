package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * Thrown when the key given for a dictionary lookup is not in the dictionary.
 */
public class KeyNotFoundException2 extends SystemException2 {
    public KeyNotFoundException2() {
        super("The given key was not present in the dictionary.");
    }

    public KeyNotFoundException2(String message) {
        super(message);
    }

    public KeyNotFoundException2(String message, Throwable cause) {
        super(message, cause);
    }
}
