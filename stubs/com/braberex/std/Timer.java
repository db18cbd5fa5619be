package com.braberex.std;

/**
 * Stand-in for the runtime's timer (com.braberex.std), which the library was written against and
 * which can't be had. Calls run() every ms milliseconds on a background daemon thread until stop().
 */
public class Timer {
	private final java.util.Timer thread = new java.util.Timer(true);

	public Timer(int ms) {
		int period = Math.max(1, ms);
		thread.schedule(new java.util.TimerTask() {
			public void run() {
				Timer.this.run();
			}
		}, period, period);
	}

	public void run() {
	}

	public void stop() {
		thread.cancel();
	}
}
