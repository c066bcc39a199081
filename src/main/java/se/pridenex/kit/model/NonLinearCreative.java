/*
 * A creative shown as a resource with a MIME type, width and height. It keeps all of Creative's
 * event keys because it declares no constructor, and Companion builds on it.
 */
package se.pridenex.kit.model;

public class NonLinearCreative extends Creative {
    public static final String RESOURCE_TYPE_STATIC_RESOURCE = "StaticResource";
    public static final String RESOURCE_TYPE_IFRAME_RESOURCE = "IFrameResource";
    public static final String RESOURCE_TYPE_HTML_RESOURCE = "HTMLResource";

    private String mimeType;
    private double height;
    private double width;
    private String resource;
    /**
     * Names the kind of resource; the three RESOURCE_TYPE constants give the known kinds.
     */
    private String resourceType;

    public double getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getResource() {
        return resource;
    }

    public String getResourceType() {
        return resourceType;
    }

    public double getWidth() {
        return width;
    }
}
