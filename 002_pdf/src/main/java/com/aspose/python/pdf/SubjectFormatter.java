package com.aspose.python.pdf;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a certificate subject name ("CN=Name, O=Organisation, ...") with its elements in the order a
 * signature appearance asks for (SignatureCustomAppearance.getDigitalSubjectFormat).
 */
final class SubjectFormatter
{
    /** The attribute names each SubjectNameElements value goes by in a subject, its OID included. */
    private static final String[][] NAMES = {
            { "CN", "OID.2.5.4.3", "2.5.4.3" },
            { "O", "OID.2.5.4.10", "2.5.4.10" },
            { "L", "OID.2.5.4.7", "2.5.4.7" },
            { "OU", "OID.2.5.4.11", "2.5.4.11" },
            { "S", "ST", "OID.2.5.4.8", "2.5.4.8" },
            { "C", "OID.2.5.4.6", "2.5.4.6" },
            { "E", "EMAILADDRESS", "OID.1.2.840.113549.1.9.1", "1.2.840.113549.1.9.1" } };

    private SubjectFormatter()
    {
    }

    /**
     * The subject's elements of the kinds in the order, in that order, separated by ", "; elements of
     * other kinds are left out.
     */
    static String formatDigitalSubject(String subject, int[] order)
    {
        List<String> parts = split(subject);
        StringBuilder result = new StringBuilder();
        for (int element : order)
        {
            if (element < 0 || element >= NAMES.length)
            {
                continue;
            }
            for (String part : parts)
            {
                int equals = part.indexOf('=');
                if (equals > 0 && isNameOf(part.substring(0, equals).trim(), NAMES[element]))
                {
                    if (result.length() > 0)
                    {
                        result.append(", ");
                    }
                    result.append(part);
                }
            }
        }
        return result.toString();
    }

    private static boolean isNameOf(String name, String[] names)
    {
        for (String candidate : names)
        {
            if (candidate.equalsIgnoreCase(name))
            {
                return true;
            }
        }
        return false;
    }

    /** The "name=value" parts of the subject: split at commas and semicolons outside quotes. */
    private static List<String> split(String subject)
    {
        List<String> parts = new ArrayList<String>();
        StringBuilder part = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < subject.length(); i++)
        {
            char c = subject.charAt(i);
            if (c == '\\' && i + 1 < subject.length())
            {
                part.append(c).append(subject.charAt(++i));
                continue;
            }
            if (c == '"')
            {
                quoted = !quoted;
            }
            if (!quoted && (c == ',' || c == ';'))
            {
                parts.add(part.toString().trim());
                part.setLength(0);
                continue;
            }
            part.append(c);
        }
        if (part.toString().trim().length() > 0)
        {
            parts.add(part.toString().trim());
        }
        return parts;
    }
}
