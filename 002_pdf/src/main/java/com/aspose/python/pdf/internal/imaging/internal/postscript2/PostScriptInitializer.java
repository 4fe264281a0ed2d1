/*
 * Sets up a DictionaryStack for a PostScript interpreter around a caller-supplied operator
 * dictionary. It creates the global, user and error dictionaries, makes the operator map the
 * system dictionary, and registers the standard dictionary names and a few system values in it.
 * Finally it pushes system, global and user in that order.
 */
package com.aspose.python.pdf.internal.imaging.internal.postscript2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.postscript.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.postscript.LiteralName;

public final class PostScriptInitializer {
    /**
     * The order of steps is required: registerSystemValues stores the dictionaries that
     * createDictionaries builds, so swapping the two would store nulls, and the push step needs
     * the system dictionary already set.
     */
    public static void initialize(final DictionaryStack dictionaryStack, final Dictionary operatorMap) {
        if (dictionaryStack == null) {
            throw new ArgumentNullException("dictionaryStack");
        }
        if (operatorMap == null) {
            throw new ArgumentNullException("operatorMap");
        }
        createDictionaries(dictionaryStack);
        registerSystemValues(dictionaryStack, operatorMap);
        pushStandardDictionaries(dictionaryStack);
    }

    private static void createDictionaries(final DictionaryStack dictionaryStack) {
        dictionaryStack.setGlobalDict(new Dictionary());
        dictionaryStack.setUserDict(new Dictionary());
        dictionaryStack.setErrorDict(new Dictionary());
        // The error dictionary starts with a single handleerror entry holding an empty
        // LiteralName.
        dictionaryStack.getErrorDict().put("handleerror", new LiteralName());
    }

    private static void registerSystemValues(final DictionaryStack dictionaryStack, final Dictionary operatorMap) {
        final Dictionary fontDirectory = new Dictionary();

        // The operator map itself becomes the system dictionary, so the systemdict entry points
        // back to the same dictionary that holds it.
        dictionaryStack.setSystemDict(operatorMap);
        operatorMap.put("systemdict", dictionaryStack.getSystemDict());
        operatorMap.put("globaldict", dictionaryStack.getGlobalDict());
        operatorMap.put("userdict", dictionaryStack.getUserDict());
        operatorMap.put("errordict", dictionaryStack.getErrorDict());
        operatorMap.put("$error", new Dictionary());
        operatorMap.put("HalftoneType", 1);
        operatorMap.put("Frequency", 1);
        operatorMap.put("languagelevel", 3);
        // Both font-directory names share one Dictionary object, so an entry added through either
        // name is visible through the other.
        operatorMap.put("GlobalFontDirectory", fontDirectory);
        operatorMap.put("SharedFontDirectory", fontDirectory);
    }

    private static void pushStandardDictionaries(final DictionaryStack dictionaryStack) {
        // The user dictionary is pushed last, so it is the one peek returns and where define
        // places new keys.
        dictionaryStack.push(dictionaryStack.getSystemDict());
        dictionaryStack.push(dictionaryStack.getGlobalDict());
        dictionaryStack.push(dictionaryStack.getUserDict());
    }

    private PostScriptInitializer() {
    }
}
