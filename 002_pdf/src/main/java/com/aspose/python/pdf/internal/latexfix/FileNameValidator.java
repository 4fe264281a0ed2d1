/*
 * Turns a URL-escaped file name into a plain name and rejects some names that contain invalid path
 * characters.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Uri;

import java.io.FileNotFoundException;

class FileNameValidator {
    public static String validateFileName(String fileName) throws FileNotFoundException {
        if (StringHelper.isNullOrEmpty(fileName)) {
            // A null or empty name fails at once, before any decoding.
            throw new IllegalArgumentException();
        }
        // A plus sign becomes %20 before unescaping, so a+b.tex decodes to a b.tex rather than
        // keeping the plus.
        String urlDecodedFileName = Uri.unescapeDataString(StringHelper.replace(fileName, "+", "%20"));
        String filePath = Path2.getFullPath(new Uri(urlDecodedFileName).getLocalPath());
        // The name is scanned for invalid characters only when the full local path, with alternate
        // separators replaced, differs from the decoded name. In every case the decoded name, not
        // the full path, is returned.
        if (!StringHelper.equals(StringHelper.replaceChars(filePath, Path2.AltDirectorySeparatorChar, Path2.DirectorySeparatorChar), urlDecodedFileName)) {
            if (!StringHelper.isNullOrEmpty(urlDecodedFileName) && StringHelper.indexOfAny(urlDecodedFileName, Path2.getInvalidPathChars()) > -1) {
                throw new FileNotFoundException("FileName not valid");
            }
        }
        return urlDecodedFileName;
    }
}
