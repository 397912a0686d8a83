// Stand-in for the host app's dialog table (IFriendDao), kept in memory: dialog ids 1, 2, 3... handed out per peer.
package com.cyrotec.app.mass.database.dao.impl;

import com.cyrotec.app.mass.database.dao.interfaces.IFriendDao;

import java.util.HashMap;
import java.util.Map;

public class FriendStore implements IFriendDao {

    private final Map<String, Integer> dialogByPeer = new HashMap<>();
    private final Map<Integer, long[]> peerByDialog = new HashMap<>();
    private int lastDialogId;

    @Override
    public synchronized int getDialogId(long peerUid, int peerType) {
        String key = peerUid + "/" + peerType;
        Integer dialogId = dialogByPeer.get(key);
        if (dialogId == null) {
            dialogId = ++lastDialogId;
            dialogByPeer.put(key, dialogId);
            peerByDialog.put(dialogId, new long[]{peerUid, peerType});
        }
        return dialogId;
    }

    @Override
    public synchronized int getPeerUid(int dialogId) {
        long[] peer = peerByDialog.get(dialogId);
        return peer == null ? 0 : (int) peer[0];
    }

    @Override
    public synchronized int getPeerType(int dialogId) {
        long[] peer = peerByDialog.get(dialogId);
        return peer == null ? 0 : (int) peer[1];
    }

    @Override
    public synchronized void deleteFriend(int dialogId) {
        long[] peer = peerByDialog.remove(dialogId);
        if (peer != null) {
            dialogByPeer.remove(peer[0] + "/" + peer[1]);
        }
    }
}
