/*
 * A stack of PostScript dictionaries that resolves names and stores definitions, plus four named
 * slots for the system, global, user and error dictionaries. Lookups and definitions walk the
 * stacked dictionaries in iteration order and stop at the first one that holds the key. The named
 * slots are separate from the stack contents: setting one does not push it, and
 * PostScriptInitializer fills and pushes them.
 */
package com.aspose.python.pdf.internal.imaging.internal.postscript2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.postscript.Dictionary;

public class DictionaryStack extends GenericStack<Dictionary> {
    private Dictionary systemDict;
    private Dictionary globalDict;
    private Dictionary userDict;
    private Dictionary errorDict;

    public final Dictionary getSystemDict() {
        return systemDict;
    }

    public final void setSystemDict(final Dictionary systemDict) {
        this.systemDict = systemDict;
    }

    public final Dictionary getGlobalDict() {
        return globalDict;
    }

    public final void setGlobalDict(final Dictionary globalDict) {
        this.globalDict = globalDict;
    }

    public final Dictionary getUserDict() {
        return userDict;
    }

    public final void setUserDict(final Dictionary userDict) {
        this.userDict = userDict;
    }

    public final Dictionary getErrorDict() {
        return errorDict;
    }

    public final void setErrorDict(final Dictionary errorDict) {
        this.errorDict = errorDict;
    }

    /**
     * The value goes back through the one-element array. On a hit, tryGet fills value[0]; on a
     * miss, including an empty stack, value[0] is set to null and false is returned. A null key
     * throws before any search.
     */
    public final boolean tryLoad(final Object key, final Object[] value) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        for (final Dictionary dictionary : this) {
            if (dictionary.tryGet(key, value)) {
                return true;
            }
        }
        value[0] = null;
        return false;
    }

    /**
     * Returns the dictionary that owns the key, so a caller can change an existing binding where
     * it lives. On no match, returnDict[0] is null.
     */
    public final boolean tryFindDictionary(final Object key, final Dictionary[] returnDict) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        for (final Dictionary dict : this) {
            if (dict.containsKey(key)) {
                returnDict[0] = dict;
                return true;
            }
        }
        returnDict[0] = null;
        return false;
    }

    /**
     * An existing key is overwritten in the first dictionary that holds it, even if that
     * dictionary is not the one returned by peek. Only a new key goes into the peek dictionary, so
     * at least one dictionary must be on the stack.
     */
    public final void define(final Object key, final Object value) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        for (final Dictionary dict : this) {
            if (dict.containsKey(key)) {
                dict.put(key, value);
                return;
            }
        }
        this.peek().add(key, value);
    }
}
