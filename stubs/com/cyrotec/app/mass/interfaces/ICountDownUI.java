// Stand-in for the host app's countdown listener: the page showing the captcha countdown.
package com.cyrotec.app.mass.interfaces;

public interface ICountDownUI {

    /** timeRemaining in milliseconds. */
    void onTickCountingDown(long timeRemaining);

    void onFinishCountingDown();
}
