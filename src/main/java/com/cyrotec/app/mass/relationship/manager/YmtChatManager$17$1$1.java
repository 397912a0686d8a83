/*
 * Posted to the stars view by the evaluation timer task; it resets the displayed score to zero.
 */
package com.cyrotec.app.mass.relationship.manager;

class YmtChatManager$17$1$1 implements Runnable {
    final YmtChatManager$17$1 task;

    YmtChatManager$17$1$1(YmtChatManager$17$1 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.clickListener.starsView.setScroe(0);
    }
}
