package se.pridenex.kit.adrequestor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import se.pridenex.kit.model.Ad;
import se.pridenex.kit.model.Companion;
import se.pridenex.kit.model.LinearCreative;
import se.pridenex.kit.model.MediaFile;
import se.pridenex.kit.reflect.ReflectHelper;

/**
 * A logicle unit that does parsing of VAST documents. It takes a VAST
 * document as input and parsing it, returns a list of {@link Ad} as
 * output.
 *
 * @see Ad
 */
class Vast2Parser {

    /**
     * Read out Ad elements from a VAST document and creates
     * Ad objects and respective creatives etc.
     *
     * @param adNodes The Ad elements of the VAST document.
     */
    private List<Ad> createAds(final NodeList adNodes)
            throws VastException {

        final List<Ad> ads = new ArrayList<Ad>();
        Ad ad;
        Element extension;
        Element adElement;
        Element adInfo;
        Element companionNode;
        NodeList nodes, companionNodes;
        NodeList creativesNodes;
        NodeList impressions;

        // Map of companion id to zone.
        Map<String, String> zoneIds;
        int i, j, k;

        for (i = 0; i < adNodes.getLength(); ++i) {
            adElement = (Element) adNodes.item(i);
            // The cast needs the first child node of Ad to be an element, so no text or whitespace
            // may come before InLine or Wrapper.
            final Element inLineOrWrapper = (Element) adElement.getFirstChild();

            // Check if this is a wrapper.
            if ((inLineOrWrapper != null) && inLineOrWrapper.getTagName().equals("Wrapper")) {
                ad = new Wrapper();
                // getElementsByTagName searches all descendants, so this takes the first
                // VASTAdTagURI anywhere in the Ad, trimmed.
                ReflectHelper.setPrivateField(ad, "vastAdTagUri",
                                              adElement.getElementsByTagName("VASTAdTagURI")
                                              .item(0).getTextContent().trim());
            }
            else {
                ad = new Ad();
            }

            // Append the newly created ad node.
            ads.add(ad);

            // Check if there are any Impression elements.
            impressions = adElement.getElementsByTagName("Impression");
            // Every ad, wrappers included, needs at least one Impression.
            if (impressions.getLength() <= 0)
                throw new VastException("No Impression element.");

            // Relies on the trackingEvents map already holding a list under "impression".
            for (j = 0; j < impressions.getLength(); ++j)
                ((Map<String, List<String>>) ReflectHelper.getPrivateField(ad, "trackingEvents"))
                .get("impression")
                .add(impressions.item(j).getTextContent().trim());

            // Without an id attribute, the first impression decides whether this is a blank ad.
            if (adElement.hasAttribute("id"))
                ReflectHelper.setPrivateField(ad, "id", adElement.getAttribute("id"));
            if (ad.getId() == null) {
                if (impressions.item(0).getTextContent().contains("aid=0")) {
                    ReflectHelper.setPrivateField(ad, "id", "0");
                    ReflectHelper.setPrivateField(ad, "type", "inventory");
                } else
                    throw new VastException("No id attribute on the Ad element.");
            }

            /* Check if there is one and only one AdSystem element. */
            nodes = adElement.getElementsByTagName("AdSystem");
            // The count includes AdSystem elements nested anywhere inside the Ad, not just direct
            // children.
            if (nodes.getLength() == 0)
                throw new VastException("No AdSystem element.");
            else if (nodes.getLength() > 1)
                throw new VastException("More then one AdSystem element.");

            /* Check if there is one and only on AdTitle element. */
            nodes = adElement.getElementsByTagName("AdTitle");
            // AdTitle may be missing only for inventory ads and wrappers. More than one is always
            // rejected.
            if (!((ad.getType() != null && ad.getType().equals("inventory"))) && !(ad instanceof Wrapper) &&
                nodes.getLength() == 0)
                throw new VastException("No AdTitle element.");
            else if (nodes.getLength() > 1)
                throw new VastException("More then one AdTitle element.");

            // Built fresh for each ad so companion zones never carry over to the next ad.
            zoneIds = new HashMap<String, String>();

            // Extract stuff from the Pridenex Extension node, if there is one.
            nodes = adElement.getElementsByTagName("Extension");
            for (j = 0; j < nodes.getLength(); ++j) {
                extension = (Element) nodes.item(j);

                // Only the Pridenex AdServer extension is read. If several match, each one is
                // applied in turn and later values overwrite earlier ones.
                if (extension.getAttribute("type").equals("AdServer") &&
                        extension.getAttribute("name").equals("Pridenex")) {
                    // Requires an AdInfo element inside a matching extension.
                    adInfo = (Element) extension.getElementsByTagName("AdInfo").item(0);

                    // A format here replaces the type, including an "inventory" type set from the
                    // impression. The Creatives check below sees the new type, but the AdTitle
                    // check above has already run.
                    if (adInfo.hasAttribute("format"))
                        ReflectHelper.setPrivateField(ad, "type", adInfo.getAttribute("format"));
                    if (adInfo.hasAttribute("gid"))
                        ReflectHelper.setPrivateField(ad, "goalId", adInfo.getAttribute("gid"));
                    if (adInfo.hasAttribute("cid"))
                        ReflectHelper.setPrivateField(ad, "campaignId",
                                                      adInfo.getAttribute("cid"));
                    if (adInfo.hasAttribute("customaid"))
                        ReflectHelper.setPrivateField(ad, "customId",
                                                      adInfo.getAttribute("customaid"));
                    if (adInfo.hasAttribute("customgid"))
                        ReflectHelper.setPrivateField(ad, "customGoalId",
                                                      adInfo.getAttribute("customgid"));
                    if (adInfo.hasAttribute("customcid"))
                        ReflectHelper.setPrivateField(ad, "customCampaignId",
                                                      adInfo.getAttribute("customcid"));
                    // The "normal" default applies only when a Pridenex extension exists. Without
                    // one, variant is never set here.
                    if (adInfo.hasAttribute("variant"))
                        ReflectHelper.setPrivateField(ad, "variant",
                                                      validateAdVariant(adInfo.getAttribute("variant")));
                    else ReflectHelper.setPrivateField(ad, "variant", "normal");

                    // A timeout is only read for wrappers and is converted from VAST time to
                    // seconds.
                    if (ad instanceof Wrapper && adInfo.hasAttribute("timeout"))
                        ((Wrapper) ad)
                        .setTimeout(vastTimeToSeconds(adInfo.getAttribute("timeout")));

                    // Get some information about Companions.
                    companionNodes = adInfo.getElementsByTagName("Companion");
                    for (k = 0; k < companionNodes.getLength(); ++k) {
                        companionNode = (Element) companionNodes.item(k);
                        // Companions without an id cannot be matched later, so they are skipped.
                        if (companionNode.hasAttribute("id"))
                            zoneIds.put(companionNode.getAttribute("id"),
                                        companionNode.getAttribute("zone"));
                    }
                }
            }

            // Check that there is exactly one Creatives element.
            creativesNodes = adElement.getElementsByTagName("Creatives");
            // Inventory ads may have no Creatives. All other ads need exactly one, and more than
            // one is rejected for every ad.
            if (!(ad.getType() != null && ad.getType().equals("inventory")) && creativesNodes.getLength() != 1)
                throw new VastException("No Creatives element.");
            else if (creativesNodes.getLength() > 1)
                throw new VastException("More then one Creatives element.");

            // Get a list with creative nodes and do some work on them.
            nodes = adElement.getElementsByTagName("Creative");
            // This collects Creative elements at any depth under the Ad.
            for (j = 0; j < nodes.getLength(); ++j) {
                /* Read some essential and optional things. */
                final Element creativeElement = (Element) nodes.item(j);
                String id = null;
                if (creativeElement.hasAttribute("id"))
                    id = creativeElement.getAttribute("id");
                // A missing or non-numeric sequence becomes 0.
                int sequence = toInt(creativeElement.getAttribute("sequence"));

                // Each creative node is supposed to have exactly one child node that is either Linear,
                // NoLinearAds or CompanionAds.  Follow these instructions.
                final Element creativeChild = (Element) creativeElement.getFirstChild();
                // The same first-child rule applies: Linear, NonLinearAds or CompanionAds must be
                // the first node of the Creative.
                String tagName = creativeChild.getTagName();

                // If this creative is Linear, create a LinearCreative and
                // get some information from it.
                if (tagName.equals("Linear"))
                    ((ArrayList<LinearCreative>) ReflectHelper.getPrivateField(ad, "creatives"))
                    .add(createLinearCreative(creativeChild, ad, id, sequence));
                // NonLinearAds are not supported.
                else if (tagName.equals("NonLinearAds"));
                // If not, create a bunch of Companions.
                else if (tagName.equals("CompanionAds")) {
                    // Companions from every CompanionAds creative of this ad are appended to the
                    // same list.
                    final ArrayList<Companion> companions = (ArrayList<Companion>) ReflectHelper.getPrivateField(ad, "companions");

                    companionNodes = creativeChild.getElementsByTagName("Companion");
                    // Each companion carries the id and sequence of its enclosing Creative.
                    for (k = 0; k < companionNodes.getLength(); ++k)
                        companions.add(createCompanion((Element) companionNodes.item(k), ad,
                                                       id, sequence, zoneIds));
                }
            }
        }

        return ads;
    }

    /**
     * Creates and parses a VAST {@link se.pridenex.kit.model.Companion}.
     *
     * @param companionNode The companion node from the VAST document.
     * @return A companion object containing data from a VAST document.
     * @throws VastException If a mandatory attribute is missing.
     */
    private Companion createCompanion(final Element companionNode, final Ad parent,
                                      final String crId, final int sequence,
                                      final Map<String, String> zoneIds)
            throws VastException {

        final Companion companion = new Companion();
        Element resourceNode;

        /*
         * Set some essentials. If certain mandatory stuff isn't found, throw
         * exceptions.
         * */
        if (companionNode.hasAttribute("height"))
            ReflectHelper.setPrivateField(companion, "height",
                                          toDouble(companionNode.getAttribute("height")));
        else throw new VastException("No height attribute for the Companion.");
        // Height and width are required to be present, but an unparseable value is stored as 0.0
        // rather than rejected.
        if (companionNode.hasAttribute("width"))
            ReflectHelper.setPrivateField(companion, "width",
                                          toDouble(companionNode.getAttribute("width")));
        else throw new VastException("No width attribute for the Companion.");

        ReflectHelper.setPrivateField(companion, "parent", parent);
        ReflectHelper.setPrivateField(companion, "id", crId);
        ReflectHelper.setPrivateField(companion, "sequence", sequence);

        // Optional.
        if (companionNode.hasAttribute("id"))
            ReflectHelper.setPrivateField(companion, "companionId",
                                          companionNode.getAttribute("id"));
        // Zone id from the Pridenex extension, if one matches the companion id.
        if (companion.getCompanionId() != null && zoneIds.containsKey(companion.getCompanionId()))
            ReflectHelper.setPrivateField(companion, "zoneId", zoneIds.get(companion.getCompanionId()));

        // Each companion node is supposed to have exactly one child node describing the actual
        // resource of this companion.
        resourceNode = (Element) companionNode.getFirstChild();
        ReflectHelper.setPrivateField(companion, "resourceType", resourceNode.getTagName());
        ReflectHelper.setPrivateField(companion, "resource", resourceNode.getTextContent().trim());
        if (resourceNode.hasAttribute("creativeType"))
            ReflectHelper.setPrivateField(companion, "mimeType", resourceNode.getAttribute("creativeType"));

        // Supported tracking events.
        populateTrackingEvents((Map) ReflectHelper.getPrivateField(companion, "trackingEvents"), companionNode, new ArrayList<String>() {{
                // Only Tracking events named in this list get a new list. Events whose key already
                // exists in the map are also kept.
                add("91");
            }});

        return companion;
    }

    /**
     * Creates and parses a VAST {@link se.pridenex.kit.model.LinearCreative}.
     *
     * @param linearNode The linear node from the VAST document.
     * @return A LinearCreative object containing data from a VAST document.
     * @throws VastException If mandatory data is missing or duplicated.
     */
    private LinearCreative createLinearCreative(final Element linearNode,
            final Ad parent, final String crId, final int sequence)
            throws VastException {

        final LinearCreative linearCreative = new LinearCreative();
        NodeList nodes;

        ReflectHelper.setPrivateField(linearCreative, "parent", parent);
        ReflectHelper.setPrivateField(linearCreative, "id", crId);
        ReflectHelper.setPrivateField(linearCreative, "sequence", sequence);

        /* Check if we have a duration and get it. */
        nodes = linearNode.getElementsByTagName("Duration");
        // Exactly one Duration is expected. Only wrappers may omit it.
        if (nodes.getLength() == 1)
            ReflectHelper.setPrivateField(linearCreative, "duration",
                                          vastTimeToSeconds(nodes.item(0).getTextContent().trim()));
        else if (nodes.getLength() > 1)
            throw new VastException("More then one Duration element.");
        else if (!(parent instanceof Wrapper))
            throw new VastException("No Duration element.");

        // The map must already hold a "clickThrough" list, which receives the ClickTracking URIs
        // below.
        final Map<String, List<String>> trackingEvents = (Map) ReflectHelper.getPrivateField(linearCreative, "trackingEvents");

        // Supported tracking events.
        populateTrackingEvents(trackingEvents, linearNode, new ArrayList<String>() {{
                add("3");
                add("4");
                add("10");
            }});

        nodes = linearNode.getElementsByTagName("ClickTracking");
        // Click tracking URIs are stored under the clickThrough event.
        for (int i = 0; i < nodes.getLength(); ++i)
            trackingEvents.get("clickThrough").add(nodes.item(i).getTextContent().trim());

        nodes = linearNode.getElementsByTagName("ClickThrough");
        // ClickThrough is optional, but at most one is allowed. Without it the click-through URI
        // stays unset.
        if (nodes.getLength() > 0) {
            if (nodes.getLength() == 1)
                ReflectHelper.setPrivateField(linearCreative, "clickThroughUri",
                                              nodes.item(0).getTextContent().trim());
            else if (nodes.getLength() > 1)
                throw new VastException("More then one ClickThrough element.");
        }

        /*
         * Get a list of MediaFile nodes and pass the array to createMediaFiles
         * to be parsed. Store the result in the media files array
         * element.
         */
        final NodeList mediaFiles = linearNode.getElementsByTagName("MediaFile");
        // Wrappers may carry no MediaFile. Any other linear creative needs at least one.
        if (mediaFiles.getLength() > 0) {
            ((List) ReflectHelper.getPrivateField(linearCreative, "mediaFiles"))
            .addAll(createMediaFiles(mediaFiles));
        }
        else if (!(parent instanceof Wrapper))
            throw new VastException("No MediaFile element.");

        return linearCreative;
    }

    /**
     * Creates and parses VAST {@link se.pridenex.kit.model.MediaFile}
     * elements.
     *
     * @param mediaFileNodes For example the output of a call to
     * getElementsByTagName.
     * @return An array of {@link MediaFile} elements. may be
     * empty, but not null.
     * @throws VastException If a mandatory attribute is missing.
     */
    private ArrayList<MediaFile> createMediaFiles(final NodeList mediaFileNodes)
    throws VastException {

        /* Reserve the media files array, fill it and return it. */
        final ArrayList<MediaFile> resultArray = new ArrayList<MediaFile>();

        /* Fill the media files array with new MediaFile objects. */
        for (int i = 0; i < mediaFileNodes.getLength(); ++i) {
            MediaFile mf;
            final Element el = (Element) mediaFileNodes.item(i);
            mf = new MediaFile();

            // The first missing required attribute aborts the whole list, not just this media
            // file.
            if (el.hasAttribute("delivery"))
                ReflectHelper.setPrivateField(mf, "deliveryMethod", el.getAttribute("delivery"));
            else throw new VastException("No delivery attribute for the MediaFile.");

            if (el.hasAttribute("height"))
                ReflectHelper.setPrivateField(mf, "height", toDouble(el.getAttribute("height")));
            else throw new VastException("No height attribute for the MediaFile.");

            if (el.hasAttribute("type"))
                ReflectHelper.setPrivateField(mf, "mimeType", el.getAttribute("type"));
            else throw new VastException("No type attribute for the MediaFile.");

            if (el.hasAttribute("width"))
                ReflectHelper.setPrivateField(mf, "width", toDouble(el.getAttribute("width")));
            else throw new VastException("No width attribute for the MediaFile.");

            // optional
            ReflectHelper.setPrivateField(mf, "bitRate", toDouble(el.getAttribute("bitrate")));
            if (el.hasAttribute("id")) ReflectHelper.setPrivateField(mf, "id", el.getAttribute("id"));

            // The URI is the trimmed text content of the MediaFile element.
            ReflectHelper.setPrivateField(mf, "uri", el.getTextContent().trim());

            /* Append the parsed mediaFile object. */
            resultArray.add(mf);
        }

        return resultArray;
    }

    /**
     * This method iterates over all nodes between the to companion or linear creative
     * tags looking for the tags that are in the list.
     *
     * @param trackingEvents The map to fill, with event names as the keys and lists empty String
     * lists as the values.
     * @param creativeNode A node containing linear or companion creative.
     * @param events A list of Strings that are the keys we're looking for in this tracking
     */
    private void populateTrackingEvents(final Map<String, List<String>> trackingEvents, final Element creativeNode,
                                        final List<String> events) {
        // This searches Tracking elements at any depth under the creative node.
        final NodeList nodes = creativeNode.getElementsByTagName("Tracking");
        for (int i = 0; i < nodes.getLength(); ++i) {
            final Element el = (Element) nodes.item(i);

            final String eventName = el.getAttribute("event");
            // A list is created only for allowed event names. Existing lists are appended to,
            // never replaced.
            if (events.contains(eventName) && !trackingEvents.containsKey(eventName))
                trackingEvents.put(eventName, new ArrayList<String>());

            if (trackingEvents.containsKey(eventName))
                trackingEvents.get(eventName).add(el.getTextContent().trim());
        }
    }

    /**
     * Interprets a string as a double and return it if valid or default value
     * if not.
     *
     * @param str The number to be interpreted as a double.
     * @return A double value, be that 0.0 or another value.
     */
    private double toDouble(final String str) {

        double result = 0.0;
        try {
            // Any string Double.parseDouble rejects gives 0.0. A missing attribute is therefore
            // indistinguishable from an explicit 0.
            result = Double.parseDouble(str);
        }
        catch (NumberFormatException e) {
        }

        return result;
    }

    /**
     * Interprets a string as an integer and return it if valid or default value
     * if not.
     *
     * @param str The number to be interpreted as an int.
     * @return An integer value, be that 0 or another value.
     */
    private int toInt(final String str) {

        int result = 0;
        try {
            // Any string Integer.parseInt rejects, such as "1.5", gives 0.
            result = Integer.parseInt(str);
        }
        catch (NumberFormatException e) {
        }

        return result;
    }

    /**
     * Maps a passed ad variant to a valid one: "sponsor" and "bumper" become
     * "sponsor", anything else becomes "normal".
     *
     * @return A valid ad variant.
     */
    private String validateAdVariant(final String variant) {

        // The check is case-insensitive, so "Bumper" and "BUMPER" both map to "sponsor".
        final String var = variant.toLowerCase();
        if (!var.equals("sponsor") && !var.equals("bumper"))
            return "normal";
        else
            return "sponsor";
    }

    /**
     * Returns a time in seconds given a time in the VAST format (HH:MM:SS.mmm)
     * or 0 if the string has no parts or more than three parts.
     *
     * @param vastTime A datetime string in the VAST format.
     * @return Time in seconds.
     */
    private double vastTimeToSeconds(final String vastTime) {
        double secondSum = 0.0;
        final String[] elements = TextUtils.split(vastTime, ":");

        if (elements.length <= 0) {
            return 0;
        }
        // More than three colon-separated parts return 0 instead of being interpreted.
        if (elements.length > 3) {
            return 0;
        }

        double temp;
        int multiplier;

        // Parts are read right to left: seconds, then minutes ×60, then hours ×3600. For example,
        // "01:02:03.5" gives 3.5 + 120 + 3600 = 3723.5, and "90" gives 90.
        for (int i = 0; i < elements.length; ++i) {
            // A non-numeric part makes Double.valueOf throw NumberFormatException, which is not a
            // VastException.
            temp = Double.valueOf(elements[elements.length - i - 1]);
            multiplier = (i == 0 ? 1 : (int) Math.pow(60, i));
            secondSum += (temp * multiplier);
        }

        return secondSum;
    }

    /**
     * Parses a VAST XML document into a list of ads.
     *
     * @param doc The XML document (DOM) to be parsed as a VAST ticket.
     * @return The ads found in the document.
     * @throws VastException If the VAST ticket is either malformed or missing
     * critical data.
     */
    public List<Ad> parse(final Document doc)
            throws VastException {

        // Abort parsing if the root element is not VAST.
        final Element vast = doc.getDocumentElement();
        // Only the root tag name is checked. The version attribute is not examined.
        if (vast == null || !vast.getTagName().equals("VAST"))
            throw new VastException("Invalid VAST ticket.");
        else
        {
            // Ad elements are collected at any depth below VAST, in document order.
            return createAds(vast.getElementsByTagName("Ad"));
        }
    }
}
