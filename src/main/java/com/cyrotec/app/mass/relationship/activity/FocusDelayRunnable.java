/*
 * Scrolls the chat to its bottom; InputFocusListener posts it 200 ms after the input gains focus.
 */
package com.cyrotec.app.mass.relationship.activity;

class FocusDelayRunnable implements Runnable {
    final InputFocusListener listener;

    FocusDelayRunnable(InputFocusListener inputFocusListener) {
        this.listener = inputFocusListener;
    }

    public void run() {
        this.listener.activity.scrollToBottom();
    }
}
