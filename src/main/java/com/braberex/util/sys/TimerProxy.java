/*
 * Adapts Timer to a TimerTask callback: each tick passes this proxy to the task, and in timeout
 * mode the timer is stopped before the callback, so it fires once.
 */
package com.braberex.util.sys;

import com.braberex.std.Timer;

public class TimerProxy extends Timer {
	private TimerTask timerTask;
	private boolean isTimeout;

	public TimerProxy(int time_ms, boolean timeout, TimerTask timerTask) {
		super(time_ms);
		this.isTimeout = timeout;
		this.timerTask = timerTask;
	}

	@Override
	public void run() {		
		if (isTimeout) stop();
		timerTask.run(this);
	}
}
