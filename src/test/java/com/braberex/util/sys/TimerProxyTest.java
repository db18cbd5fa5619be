/*
 * Tests that a TimerProxy built with true runs its task once and one built with false repeats it
 * until the task stops it. Latches wait for the runs and a short sleep catches any extra run.
 */
package com.braberex.util.sys;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class TimerProxyTest {

	@Test
	public void timeoutRunsOnce() throws Exception {
		final AtomicInteger runs = new AtomicInteger();
		final CountDownLatch done = new CountDownLatch(1);
		new TimerProxy(5, true, new TimerTask() {
			public void run(TimerProxy timer) {
				runs.incrementAndGet();
				done.countDown();
			}
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// The sleep gives an unwanted second run time to happen before the count is checked.
		Thread.sleep(60);
		assertEquals(1, runs.get());
	}

	@Test
	public void periodicRunsUntilStopped() throws Exception {
		final AtomicInteger runs = new AtomicInteger();
		final CountDownLatch twice = new CountDownLatch(2);
		new TimerProxy(5, false, new TimerTask() {
			public void run(TimerProxy timer) {
				// The task stops its own timer on the second run, so the count must stay at 2
				// afterwards.
				if (runs.incrementAndGet() == 2) timer.stop();
				twice.countDown();
			}
		});
		assertTrue(twice.await(5, TimeUnit.SECONDS));
		Thread.sleep(60);
		assertEquals(2, runs.get());
	}
}
