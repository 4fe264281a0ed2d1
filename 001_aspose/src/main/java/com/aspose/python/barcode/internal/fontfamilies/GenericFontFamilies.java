/*
 * Resolves a generic family type to an installed family on a fontconfig system and caches one
 * result per generic name. It runs the fc-match command and takes the first quoted name after the
 * colon in its output. If that gives nothing, it scans alias files under /etc/fonts/conf.d with
 * FontconfigAliasHandler. The name, or null, goes to FontUtils.tryCreateFont, and that result is
 * cached even when both lookups failed.
 */
package com.aspose.python.barcode.internal.fontfamilies;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.fonts2.FontUtils;
import com.aspose.python.barcode.internal.graphics.FontFamily;
import com.aspose.python.barcode.internal.io.Directory;
import com.aspose.python.barcode.internal.io.TextFileReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class GenericFontFamilies {
    /**
     * Keyed by generic name, so types 2 and 9 share the monospace entry.
     */
    private static HashMap<String, FontFamily> familyCache = new HashMap<String, FontFamily>(3);

    public static FontFamily getGenericFamily(int familyType) {
        String familyName;
        switch (familyType) {
            case 0:
                familyName = "serif";
                break;
            case 1:
                familyName = "sans-serif";
                break;
            default:
                familyName = "monospace";
                break;
        }
        return resolveFamily(familyName);
    }

    private static  FontFamily  resolveFamily(String family) {
        if(!familyCache.containsKey(family)) {
            String fontFamilyName = queryFcMatch(family);

            // Null here covers a non-zero exit, empty output, a missing colon, or any exception
            // while running the command.
            if (fontFamilyName == null) {
                fontFamilyName = searchConfFiles(family);
            }
            familyCache.put(family, FontUtils.tryCreateFont(fontFamilyName));
        }

        return familyCache.get(family);
    }
    private static  String  queryFcMatch(String family) {
        String fontFamilyName = null;
        try {
            // The command string is split on whitespace; none of the three generic names contains
            // any, so each becomes a single argument.
            Process name = Runtime.getRuntime().exec("fc-match " + family);
            name.waitFor();
            if (name.exitValue() == 0) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(name.getInputStream()));
                String line = null;
                StringBuilder result = new StringBuilder();

                // Output lines are joined without separators before parsing.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }

                if (result.length() > 0) {
                    String matchResult = result.toString();
                    // The colon must exist and must not be the first character.
                    if (matchResult.indexOf(":") > 0) {
                        // the family name is the first quoted value after the colon
                        matchResult = matchResult.substring(matchResult.indexOf(":") + 1);
                        int firstIndex = -1;
                        int lastIndex = -1;

                        for (int i = 0; i < matchResult.length(); i++) {
                            if (matchResult.charAt(i) == '\"') {
                                if (firstIndex >= 0) {
                                    lastIndex = i;
                                    break;
                                } else {
                                    firstIndex = i;
                                }
                            }
                        }

                        // Example: the output file.ttf: "Some Family" "Regular" leaves text whose
                        // quotes sit at indices 1 and 13, so substring(2, 13) gives Some Family.
                        // With fewer than two quotes this call throws, and the catch below leaves
                        // the name null.
                        fontFamilyName = matchResult.substring(firstIndex + 1, lastIndex);
                    }
                }
            }
        } catch (IOException ioe) {
            Diagnostics.writeMessage("Unexpected IOException in LinuxGenericFamilyHelper.getDefaultFontFamily." + ioe.getMessage());
        } catch (InterruptedException ie) {
            Diagnostics.writeMessage("Unexpected InterruptedException in LinuxGenericFamilyHelper.getDefaultFontFamily." + ie.getMessage());
        } catch (SecurityException se) {
            Diagnostics.writeMessage("Unexpected SecurityException in LinuxGenericFamilyHelper.getDefaultFontFamily." + se.getMessage());
        } catch (Exception e) {
            Diagnostics.writeMessage("Unexpected Exception in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        }
        return fontFamilyName;
    }
    private static String searchConfFiles(String family) {
        String result = null;

        // Any exception from listing, reading or parsing ends the whole search with null.
        try {
            String[] files = Directory.getFiles("/etc/fonts/conf.d/", "6?-*.conf");

            // Files are tried in the order returned, and the first file that names a preferred
            // family wins.
            for (String file : files) {
                TextFileReader reader = new TextFileReader(file);
                String str;
                StringBuilder sb = new StringBuilder();

                while ((str = reader.readLine()) != null) {
                    // Lines holding a DOCTYPE declaration are dropped and the rest are joined
                    // without newlines before the text reaches the parser.
                    if (str.contains("<!DOCTYPE")) {
                        continue;
                    }
                    sb.append(str);
                }

                String xmlData = sb.toString();
                reader.close();
                // The generic names are already lowercase, so the handler's lowercased comparison
                // can match them.
                FontconfigAliasHandler handler = new FontconfigAliasHandler(family);
                handler.parse(xmlData);

                result = handler.getFamily();
                if (result != null) {
                    return result;
                }
            }
        } catch (Exception ignored) {
        }

        return result;
    }
}
