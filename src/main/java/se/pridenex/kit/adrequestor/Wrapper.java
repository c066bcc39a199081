package se.pridenex.kit.adrequestor;

import se.pridenex.kit.model.Ad;

/**
 *
 * This class represents an ad wrapped in a VAST document, containing just an URI to another ticket
 * file, probably containing the actual advertisement.
 */
class Wrapper extends Ad {

    /**
     * Set by the parser from the first VASTAdTagURI, trimmed.
     */
    private String vastAdTagUri;
    /**
     * In seconds, from the Pridenex AdInfo timeout attribute. It stays 0 when the attribute is
     * absent.
     */
    private double timeout;

    /**
     * Returns the timeout for loading this ad.
     *
     * @return Timeout for loading this ad.
     */
    public double getTimeout() {
        return timeout;
    }

    /**
     * Returns the URI for the real VAST document.
     *
     * @return URI for the VAST document.
     */
    public String getVastAdTagUri() {
        return vastAdTagUri;
    }

    public void setTimeout(final double timeout) {
        this.timeout = timeout;
    }

    public void setVastAdTagUri(final String vastAdTagUri) {
        this.vastAdTagUri = vastAdTagUri;
    }
}
