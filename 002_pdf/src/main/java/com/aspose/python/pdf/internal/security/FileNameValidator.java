/*
 * Checks a caller-supplied file name and returns its decoded form. It throws FileNotFoundException
 * when the decoded name carries a path part or contains a character that Path2 rejects.
 */
package com.aspose.python.pdf.internal.security;

import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Uri;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;

public class FileNameValidator {
    public static String validateFileName(String fileName) {
        // Null or empty input throws ArgumentNullException2, not FileNotFoundException.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException2();
        }

        // Plus signs become %20 before unescaping, so "a+b.pdf" decodes to "a b.pdf". The decoded
        // text is what gets checked and returned.
        String fileNameNoEncoding = Uri.unescapeDataString(StringHelper.replace(fileName, "+", "%20"));
        String filePart = Path2.getFileName(new Uri(fileNameNoEncoding).getLocalPath());
        // The name is rejected when the trimmed file part of the parsed local path is not the
        // whole decoded name, for example when a directory prefix precedes it.
        if (!StringHelper.equals(StringHelper.trim(filePart, Path2.separatorChars, Path2.trimChars), fileNameNoEncoding)) {
            throw new FileNotFoundException("FileName not valid");
        }
        if ((StringHelper.isNullOrEmpty(fileNameNoEncoding)) || (StringHelper.indexOf(fileNameNoEncoding, Path2.invalidChars()) > -1))
            throw new FileNotFoundException("FileName not valid");

        return fileNameNoEncoding;
    }
}
