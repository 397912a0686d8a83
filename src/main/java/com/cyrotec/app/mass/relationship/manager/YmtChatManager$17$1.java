/*
 * Timer task run about 100 ms after an evaluation click. It sends a local set_evaluate_score
 * broadcast holding the captured score and the tip's type, then posts a reset of the star view to
 * zero. The reset is posted to the view rather than done here because java.util.Timer runs tasks
 * on its own background thread.
 */
package com.cyrotec.app.mass.relationship.manager;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrotec.app.mass.relationship.RelationshipApp;

import java.util.TimerTask;

class YmtChatManager$17$1 extends TimerTask {
    final YmtChatManager$17 clickListener;
    final int score;

    YmtChatManager$17$1(YmtChatManager$17 clickListener, int score) {
        this.clickListener = clickListener;
        this.score = score;
    }

    @Override
    public void run() {
        Intent intent = new Intent("set_evaluate_score");
        intent.putExtra("score", this.score);
        intent.putExtra("evaluate_type", this.clickListener.sysTip.getType());
        LocalBroadcastManager.getInstance(RelationshipApp.getAppContext()).sendBroadcast(intent);
        this.clickListener.starsView.post(new YmtChatManager$17$1$1(this));
    }
}
