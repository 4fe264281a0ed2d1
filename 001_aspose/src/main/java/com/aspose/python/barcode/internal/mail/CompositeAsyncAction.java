/*
 * Runs every action held by a CompositeOwner in turn, passing each one the same user token and
 * CompletedArgs.
 */
package com.aspose.python.barcode.internal.mail;

import com.aspose.python.barcode.internal.async2.CompletedArgs;

import java.util.Iterator;

class CompositeAsyncAction extends AsyncAction {

    final CompositeOwner owner;

    CompositeAsyncAction(CompositeOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object userToken, CompletedArgs e) {

        // owner.actions is read anew on each invoke. Any element that is not an AsyncAction fails
        // the cast.
        for (Iterator iterator = owner.actions.iterator(); iterator.hasNext();) {
            AsyncAction action = (AsyncAction) iterator.next();
            action.invoke(userToken, e);
        }
    }
}
