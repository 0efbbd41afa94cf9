/*
 * Runs one background consumer that takes LoggerTask entries from the shared LoggerQueue and
 * passes each to the LoggerTaskHandler singleton. While isRunning is set, the run loop handles
 * queued tasks and otherwise waits on the queue's lock object. stopThread clears the flag, empties
 * the queue and notifies that lock so a waiting loop wakes, sees the flag and ends. It then sets
 * the queue singleton to null.
 */
package com.landalia.mobile.fdm.logging;

public class LoggerThread implements Runnable {

	// Assign default values
	private boolean isRunning = true;

	/**
	 * Created lazily inside getInstance under the class lock, so concurrent first callers all get
	 * the same instance.
	 */
	private static LoggerThread threadInstance = null;

	private LoggerThread() {
	}

	public static LoggerThread getInstance() {
		synchronized (LoggerThread.class) {
			if (threadInstance == null) {
				threadInstance = new LoggerThread();
			}
			return threadInstance;
		}
	}

	public void stopThread() {
		this.isRunning = false;
		Logger.verbose("LoggerThread: Stopping the logger Thread...");
		LoggerQueue queue = LoggerQueue.getInstance();
		queue.emptyQueue();
		Object lock = queue.getLock();

		// notify must run while holding the lock's monitor; it wakes a run loop blocked in wait so
		// it can recheck isRunning.
		synchronized (lock) {
			lock.notify();
		}
		LoggerQueue.setInstance(null);
	}

	@Override
	public void run() {

		// Get the message queue
		LoggerQueue queue = LoggerQueue.getInstance();

		Logger.verbose("LoggerThread: Logger thread started!");

		// Loop processing the LoggerTask entries from the message queue
		// until the thread is stopped.
		while (this.isRunning) {
			if (queue.isEmpty() == false) {
				try {
					// Remove the first element from the queue.
					LoggerTask task = queue.removeTask();
					// Execute the task
					LoggerTaskHandler taskHandler = LoggerTaskHandler.getInstance();
					taskHandler.execute(task);

				} catch (NoClassDefFoundError e) {
					e.printStackTrace();
					continue;
				} catch (ExceptionInInitializerError e) {
					e.printStackTrace();
					continue;
				} catch (Exception e) {
					Logger.error("Connection failed:" + Logger.stack2string(e));
					continue;
				}
			} else {
				Object lock = queue.getLock();
				synchronized (lock) {
					try {
						// Both conditions are checked again while holding the lock, so a stop seen
						// at this point skips the wait.
						if (this.isRunning && queue.isEmpty()) {
							lock.wait();
						}
					} catch (InterruptedException e) {
						Logger.verbose("InterruptedException on wait:" + Logger.stack2string(e));
					} catch (IllegalMonitorStateException e) {
						Logger.verbose("IllegalMonitorStateException on wait:" + Logger.stack2string(e));
					} catch (Exception e) {
						Logger.verbose("connection failed:" + Logger.stack2string(e));
					}
				}
			}
		}
	}
}
