package com.lannebex.vdc;

/**
 * Exception signalling that not all required music fields are present.
 */
public class NotAllMusicFieldsException extends Exception {
    /**
     * Thrown without a detail message.
     */
    public NotAllMusicFieldsException() {
        super();
    }

    public NotAllMusicFieldsException(String message) {
        super(message);
    }
}
