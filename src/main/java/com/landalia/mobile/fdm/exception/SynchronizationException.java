package com.landalia.mobile.fdm.exception;

/**
 * exception to be thrown when there is an error during synchronization process
 */

public class SynchronizationException extends RuntimeException {

    /**
     * ctor with exception as argument
     *
     * @param cause exception that caused synchronization process failure
     */
    public SynchronizationException(Throwable cause) {
        super(cause);
    }

    /**
     * ctor with message as argument
     *
     * @param message message associated with the exception
     */
    public SynchronizationException(String message) {
        super(message);
    }
}
