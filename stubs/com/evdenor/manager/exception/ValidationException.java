// A stand-in for the vendor push SDK's validation exception (com.evdenor.manager.exception.ValidationException).
package com.evdenor.manager.exception;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
