// Stand-in for the host app's push manager: the dialog on screen (whose messages need no notification) and the push alias of the signed-in account.
package com.cyrotec.app.mass.manager;

import android.util.Log;

public class PushManager {

    private static final PushManager instance = new PushManager();

    private int currentDialogId;
    private String alias;

    public static PushManager getInstance() {
        return instance;
    }

    public synchronized void setCurrentDialog(int dialogId) {
        currentDialogId = dialogId;
    }

    public synchronized void clearCurrentDialog() {
        currentDialogId = 0;
    }

    /** Pushes are addressed to the signed-in account's uid. */
    public synchronized void setJpushAlias() {
        alias = String.valueOf(HostAccount.uid());
        Log.i("PushManager", "push alias " + alias);
    }

    /** Registers the alias again, for an account that changed. */
    public void resetPushAliases() {
        setJpushAlias();
    }
}
