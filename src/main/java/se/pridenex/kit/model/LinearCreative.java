/*
 * A creative with a list of media files that keeps every event key from Creative, since it
 * declares no constructor.
 */
package se.pridenex.kit.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinearCreative extends Creative {
    public static final String CREATIVE_ID_VIDEO = "video";
    private List<MediaFile> mediaFiles = new ArrayList<>();

    public List<MediaFile> getMediaFiles() {
        return Collections.unmodifiableList(mediaFiles);
    }
}
