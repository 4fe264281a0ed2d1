package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.util.HandlerList;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.EventArgs;

import java.util.Iterator;

/** 
 Class for setting various properties for ReplaceText methods.
 
 
*/
public final class ReplaceTextStrategy {
private boolean regularExpressionUsed = false;
/**
 * Assigned while changeHandlers is initialized. It must stay declared above that field: an
 * initializer on it placed below would run later and reset it.
 */
private EventHandler changeListener;

/**
 * The anonymous subclass's initializer builds the single listener, which passes each notification
 * to every handler in the list.
 */
final HandlerList<EventHandler> changeHandlers = new HandlerList<EventHandler>() {{
    // forwards a change notification to every registered handler
    changeListener = new EventHandler() {
        @Override
        public void invoke(Object sender, EventArgs e) {
            for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                EventHandler handler = (EventHandler) iterator.next();
                handler.invoke(sender, e);
            }
        }
    };
}};

	/** 
	 Enumerates possible ways to handle situation when not all characters for the specified text could be found in the specified font.
	 
	*/
	public enum NoCharacterAction
    {
        /**
         * getValue gives 0, 1 and 2 in declaration order.
         */
        ThrowException(0),
        /** 
         Means you use standard font.
         
        */
        UseStandardFont(1),
        /** 
         Means try to replace text anyway, even if there are no characters for such text in charset.
         
        */
        ReplaceAnyway(2);
		private final int value;

        NoCharacterAction(int value)
        {
            this.value = value;
        }

		public int getValue()
		{
			return this.value;
		}
};

/** 
 Enumerates possible ways to handle specified text found several times.
 
*/
public enum Scope
{
	/** 
	 Means replace only first found occurrence of specified text
	*/
	ReplaceFirst(0),
	/** 
	 Means replace all found occurrences of specified text
	*/
	ReplaceAll(1);

	private final int value;

	Scope(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}
}

	/** 
	 Flag indicating - whether specified text should be interpreted as regular expression. To be able to search for
	 occurrences of characters that have a specific meaning in regular expressions, you should escape them with
	 backslash (e.g. to search for &quot;1+2&quot; use &quot;\\d\\+\\d&quot;).
	 
	 <value>True if specified text should be interpreted as regular expression.</value>
	*/
	public boolean isRegularExpressionUsed() {
		return regularExpressionUsed;
	}

	public void setRegularExpressionUsed(boolean value)
	{
	    // Each setter stores the value before notifying, so handlers read the new setting. The
	    // notification fires even when the value is unchanged.
	    regularExpressionUsed = value;
	    if (changeListener != null)
	    {
	        changeListener.invoke(this, EventArgs.Empty);
	    }
	}

	/**
	 * Defaults to falling back to a standard font rather than throwing.
	 */
	private NoCharacterAction noCharacterBehavior = NoCharacterAction.UseStandardFont;

	/** 
	 Specifies action that should be taken in case if not all characters for the specified text could be found in the
	 specified font.
	 When you replace text with a font that lack glyphs for some characters of the text, PdfFormEditor
	 uses the default font for replacement. By setting this parameter you define what to do in this case.
	 
	 <value>The action.</value>
	*/
	public NoCharacterAction getNoCharacterBehavior() {
		return noCharacterBehavior;
	}

	public void setNoCharacterBehavior(NoCharacterAction value)
	{
	    noCharacterBehavior = value;
	    if (changeListener != null)
	    {
	        changeListener.invoke(this, EventArgs.Empty);
	    }
	}

	/**
	 * Defaults to replacing only the first match.
	 */
	private ReplaceTextStrategy.Scope replaceScope = ReplaceTextStrategy.Scope.ReplaceFirst;

	/** 
	 Gets or sets the scope.
	*/
	public ReplaceTextStrategy.Scope getReplaceScope() {
		return replaceScope;
	}

	public void setReplaceScope(ReplaceTextStrategy.Scope value)
	{
	    replaceScope = value;
	    if (changeListener != null)
	    {
	        changeListener.invoke(this, EventArgs.Empty);
	    }
	}
}
