/*
 * Plain value for one media file: id, URI, MIME type, delivery method, bit rate, width and height.
 * It is not Trackable and has no tracking events.
 */
package se.pridenex.kit.model;

public class MediaFile {
    public static final String DELIVERY_METHOD_PROGRESSIVE = "progressive";
    public static final String DELIVERY_METHOD_STREAMING = "streaming";

    /**
     * The numeric fields are doubles and read 0.0 when they are never set.
     */
    private double bitRate;
    private String deliveryMethod;
    private double height;
    private String id;
    private String mimeType;
    private String uri;
    private double width;

    public double getBitRate() {
        return bitRate;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public double getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUri() {
        return uri;
    }

    public double getWidth() {
        return width;
    }
}
