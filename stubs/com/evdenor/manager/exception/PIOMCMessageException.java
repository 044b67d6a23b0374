// A stand-in for the vendor push SDK's message-centre exception (com.evdenor.manager.exception.PIOMCMessageException).
package com.evdenor.manager.exception;

public class PIOMCMessageException extends Exception {
    public PIOMCMessageException(String message) {
        super(message);
    }
}
