package com.braberex.util.sys;

/**
 * The work a TimerProxy runs on each tick.
 */
public interface TimerTask {
	
	void run(TimerProxy timer);
}
