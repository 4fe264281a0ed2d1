package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 * An action of a document, an annotation or an outline item: the action dictionary, whose S entry
 * names the kind of action, and whose Next entry chains the actions that follow it.
 */
public class PdfAction implements IAppointment
{
    private PdfDictionary actionDict;
    private ContentItem engineObject;

    protected PdfAction()
    {
    }

    PdfAction(PdfDictionary actionDict)
    {
        this.actionDict = actionDict;
    }

    /**
     * The action held in the dictionary, as the class of its kind (S); null for no dictionary.
     */
    public static PdfAction fromDictionary(PdfDictionary dictionary)
    {
        if (dictionary == null)
        {
            return null;
        }
        ContentItem kind = dictionary.find("S");
        String name = kind != null && kind.isName() ? kind.toName().getName() : "";
        PdfAction action;
        switch (name)
        {
            case "Hide":
                action = new HideAction(dictionary);
                break;
            case "Rendition":
                action = new RenditionAction(dictionary);
                break;
            case "GoTo":
                action = new GoToAction(dictionary);
                break;
            case "URI":
                action = new GoToURIAction(dictionary);
                break;
            case "Launch":
                action = new LaunchAction(dictionary);
                break;
            case "JavaScript":
                action = new JavascriptAction(dictionary);
                break;
            case "SubmitForm":
                action = new SubmitFormAction(dictionary);
                break;
            case "GoToR":
                action = new GoToRemoteAction(dictionary);
                break;
            case "Named":
                action = new NamedAction(dictionary);
                break;
            default:
                action = new PdfAction(dictionary);
                break;
        }
        return action;
    }

    PdfDictionary getActionDict()
    {
        return actionDict;
    }

    void setActionDict(PdfDictionary value)
    {
        actionDict = value;
    }

    /** The engine's action dictionary. */
    public PdfDictionary getEngineDict()
    {
        return actionDict;
    }

    /**
     * What an entry that holds the action gets: the indirect object of the action when it has one
     * (or was given one), else its dictionary.
     */
    public ContentItem getEngineObject()
    {
        if (engineObject != null)
        {
            return engineObject;
        }
        PdfObjectRef owner = actionDict == null ? null : actionDict.getOwner();
        return owner != null ? owner : actionDict;
    }

    public void setEngineObject(ContentItem value)
    {
        engineObject = value;
    }

    /** The indirect object of the action; null when the action is written in place. */
    public PdfObjectRef getEngineObj()
    {
        ContentItem item = getEngineObject();
        return item != null && item.isReference() ? item.toReference() : null;
    }

    public PdfObjectRef getEngineRef()
    {
        return getEngineObj();
    }

    /** The action's dictionary, as an entry holds it when the action has no indirect object. */
    public ContentItem getEngineItem()
    {
        return actionDict;
    }

    public ContentItem getObject()
    {
        return getEngineObject();
    }

    /** The actions that follow this one (the chain under Next); adding one appends it to the chain. */
    public PdfActionCollection getNext()
    {
        return new PdfActionCollection(actionDict, "Next");
    }
}
