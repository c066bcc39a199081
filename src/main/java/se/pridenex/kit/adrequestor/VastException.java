package se.pridenex.kit.adrequestor;

/**
 * Signals a problem while parsing or retrieving a VAST ticket.
 *
 */
class VastException extends Exception {

    public VastException(final String message) {

        super(message);
    }

    /**
     * Keeps the underlying failure as the cause alongside the message.
     */
    public VastException(final String message, final Throwable cause) {

        super(message, cause);
    }

    public VastException(final Throwable cause) {

        super(cause);
    }
}
