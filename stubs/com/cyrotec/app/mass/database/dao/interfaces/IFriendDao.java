// Stand-in for the host app's dialog table: a stable local dialog id for each peer (uid and type).
package com.cyrotec.app.mass.database.dao.interfaces;

public interface IFriendDao {

    /** The dialog id of the peer; the first call for a peer creates it. */
    int getDialogId(long peerUid, int peerType);

    /** The peer uid of a dialog, 0 for an unknown dialog. */
    int getPeerUid(int dialogId);

    /** The peer type of a dialog, 0 for an unknown dialog. */
    int getPeerType(int dialogId);

    void deleteFriend(int dialogId);
}
