package se.pridenex.kit.adrequestor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import se.pridenex.kit.http.HttpRequestor;
import se.pridenex.kit.http.HttpTimeout;
import se.pridenex.kit.model.Ad;
import se.pridenex.kit.model.Creative;
import se.pridenex.kit.model.LinearCreative;
import se.pridenex.kit.reflect.ReflectHelper;

/**
 * Download and parse Ads, in particular handle Wrapper Ads.
 */
public class TicketHandler {

  /**
   * One counter per top-level requestTicket call, indexed by requestor id. Slots are only added,
   * never removed, so ids stay stable and grow by one per call.
   */
  private ArrayList<Integer> activeTicketRequests;
  private AdRequestor.OnInfoListener onInfoListener;
  private TicketParser ticketParser;
  private HttpRequestor httpRequestor;

  /**
   * Instantiates a new ticket handler.
   */
  public TicketHandler() {
    httpRequestor = new HttpRequestor();
    activeTicketRequests = new ArrayList<Integer>();
    try {
      ticketParser = new TicketParser();
    } catch (final ParserConfigurationException configurationException) {
      // The parser is left unset if it cannot be configured.
    }
  }

  /**
   * Marks one pending request of the given requestor as finished and notifies the listener once
   * none are pending.
   *
   * @param ads         the ads
   * @param listener    the listener
   * @param requestorId the requestor id
   */
  private void activeTicketRequestFinished(final List<Ad> ads, final TicketRequestListener listener,
                                           final int requestorId) {
    // Example: a ticket holding two wrappers goes to 1, then to 3 once both follow-up requests
    // start, then to 2 when the top request finishes, and reaches 0 after both wrappers finish.
    // The listener is called only on the step that reaches 0.
    activeTicketRequests.set(requestorId, (activeTicketRequests.get(requestorId) - 1));
    if (activeTicketRequests.get(requestorId) == 0) {
      listener.onComplete(ads);
    }
  }

  /**
   * Make an inventory ad out of the provided wrapper ad; i.e. keeps only the impression tracking
   * that pertains to this ad while removing all other tracking, the VAST ad tag uri and the
   * creatives.
   *
   * @param ad The source ad. Note that its tracking events will be modified, such that only
   *           impression events that pertain to this ad are kept by replacing its ad id with
   *           "0" and all other tracking events are removed.
   */
  private void makeAdInventory(final Ad ad) {
    // Impression URIs carrying this ad's id after aid= are kept with the id rewritten. For id
    // "42", "...?aid=42&x=1" becomes "...?aid=0&x=1". With no impressions the ad ends up with an
    // empty impression list.
    final List<String> impressionUris = ad.getTrackingEvents().get("impression");
    final List<String> selectedUris = new ArrayList<String>();
    final HashMap<String, List<String>> inventoryTrackingEvents = new HashMap<String, List<String>>();

    if (impressionUris != null) {

      for (String uri : impressionUris) {
        if (uri.contains("aid=") && uri.contains("aid=" + ad.getId())) {
          selectedUris.add(uri.replace("aid=" + ad.getId(), "aid=" + "0"));
        }
      }
    }

    inventoryTrackingEvents.put("impression", selectedUris);

    ReflectHelper.setPrivateField(ad, "id", "0");
    ReflectHelper.setPrivateField(ad, "type", "inventory");
    ReflectHelper.setPrivateField(ad, "trackingEvents", inventoryTrackingEvents);
    ((Wrapper) ad).setVastAdTagUri(null);
    ReflectHelper.setPrivateField(ad, "creatives", new ArrayList<Creative>());
  }

  /**
   * Merges the target ad into the source ad: takes over the target's VAST ad tag uri, appends its
   * impression trackings and, if the creative counts match, copies the linear creative data and
   * appends the creative trackings.
   *
   * @param sourceAd The source ad. This will be the one that gets updated.
   * @param targetAd The target ad. The data from this will be put into the source ad.
   * @return Whether the two provided ads have the same number of creatives.
   */
  private boolean mergeAds(final Ad sourceAd, final Ad targetAd) {
    boolean creativesAreEqual = false;
    final List<Creative> mainCreatives = sourceAd.getCreatives();
    final List<Creative> mergeCreatives = targetAd.getCreatives();

    // A non-wrapper target clears the tag uri, and that null is what ends the chain of follow-up
    // requests in request3rdPartyTicket.
    if (targetAd instanceof Wrapper) {
      ReflectHelper.setPrivateField(sourceAd, "vastAdTagUri", ((Wrapper) targetAd).getVastAdTagUri());
    } else {
      ReflectHelper.setPrivateField(sourceAd, "vastAdTagUri", null);
    }
    // The tag uri and impressions are merged even when the creative counts differ and false is
    // returned.
    sourceAd.getTrackingEvents().get("impression").addAll(targetAd.getTrackingEvents().get("impression"));
    if (mainCreatives.size() == mergeCreatives.size()) {
      creativesAreEqual = true;
      // Creatives are paired by index. When the target's creative is linear, the source creative
      // at the same index is cast to LinearCreative as well.
      for (int i = 0; i < mergeCreatives.size(); i++) {
        if (mergeCreatives.get(i) instanceof LinearCreative) {
          final LinearCreative mainCreative = (LinearCreative) mainCreatives.get(i);
          final LinearCreative linearMergeCreative = (LinearCreative) mergeCreatives.get(i);
          ReflectHelper.setPrivateField(mainCreative, "duration", linearMergeCreative.getDuration());
          ReflectHelper.setPrivateField(mainCreative, "sequence", linearMergeCreative.getSequence());
          ReflectHelper.setPrivateField(mainCreative, "clickThroughUri", linearMergeCreative.getClickThroughUri());
          ReflectHelper.setPrivateField(mainCreative, "mediaFiles", linearMergeCreative.getMediaFiles());
        }
        mergeTrackingUris(mainCreatives.get(i), mergeCreatives.get(i));
      }
    }
    return creativesAreEqual;
  }

  /**
   * From the target creative take all trackings and append them to the source creative.
   *
   * @param sourceCreative The source creative. The tracking events in this creative will be updated.
   * @param targetCreative The target creative. This is where the tracking events are taken from.
   */
  private void mergeTrackingUris(final Creative sourceCreative, final Creative targetCreative) {
    final Map<String, List<String>> sourceTrackingEvents = sourceCreative.getTrackingEvents();
    final Map<String, List<String>> targetTrackingEvents = targetCreative.getTrackingEvents();
    for (final String event : targetTrackingEvents.keySet()) {
      // Appends rather than replaces, so the wrapper's own tracking URIs are kept next to the
      // target's. Every event key of the target needs a list in the source creative.
      sourceTrackingEvents.get(event).addAll(targetTrackingEvents.get(event));
    }
  }

  /**
   * Requests the ticket behind a wrapper ad and merges it into the wrapper ad.
   *
   * @param wrapperAd       the wrapper ad
   * @param sourceAds       the source ads
   * @param listener        the listener
   * @param requestorId     the requestor id
   * @param wrapperTimeout  the wrapper timeout
   */
  private void request3rdPartyTicket(final Wrapper wrapperAd, final ArrayList<Ad> sourceAds,
                                     final TicketRequestListener listener, final int requestorId,
                                     final HttpTimeout wrapperTimeout) {
    // Counted before the request starts, so the parent's finish call cannot bring the counter to 0
    // while this request is still outstanding.
    activeTicketRequests.set(requestorId, (activeTicketRequests.get(requestorId) + 1));

    httpRequestor.httpRequest(wrapperAd.getVastAdTagUri(), new HttpRequestor.HttpRequestListener() {

      @Override
      public void onFail(String errorCode, String message) {
        onInfoListener.onInfo(AdRequestor.REQUEST_INFO_REQUEST_FAILED, "3rd party vast request failed because " + message);
        // On failure the wrapper becomes an inventory ad instead of being removed, so the listener
        // still receives it in the list.
        makeAdInventory(wrapperAd);
        activeTicketRequestFinished(sourceAds, listener, requestorId);
      }

      @Override
      public void onSuccess(String ticket) {
        final ArrayList<Ad> mergeAds = new ArrayList<Ad>();
        try {
          mergeAds.addAll(ticketParser.parse(ticket));
          // Exactly one ad is accepted; zero ads and several ads both take the else branch.
          if (mergeAds.size() == 1) {
            // If the merged ad is still a wrapper, the same ad is requested again from its new tag
            // uri with the same timeout. The nested call counts itself before this call finishes
            // below.
            if (!mergeAds(wrapperAd, mergeAds.get(0))) {
              onInfoListener.onInfo(AdRequestor.REQUEST_INFO_INVALID_RESPONSE, "The 3rdparty vast call returned " +
                      "invalid number of creatives, need to be " + wrapperAd.getCreatives().size());
              makeAdInventory(wrapperAd);
            } else if (wrapperAd.getVastAdTagUri() != null) {
              // If result is a wrapper.
              request3rdPartyTicket(wrapperAd, sourceAds, listener, requestorId, wrapperTimeout);
            }
          } else {
            onInfoListener.onInfo(AdRequestor.REQUEST_INFO_INVALID_RESPONSE, "The 3rd party vast call returned " +
                    "more than one ad");
            makeAdInventory(wrapperAd);
          }
        } catch (IOException e) {
          onInfoListener.onInfo(AdRequestor.REQUEST_INFO_REQUEST_FAILED, "There was a error while reading th 3rd " +
                  "party ticket stream. Reason: " + e.getMessage());
          makeAdInventory(wrapperAd);
        } catch (VastException e) {
          onInfoListener.onInfo(AdRequestor.REQUEST_INFO_INVALID_RESPONSE, "Invalid 3rd Party vast2.0 ticket. " +
                  "Reason: " + e.getMessage());
          makeAdInventory(wrapperAd);
        } catch (SAXException e) {
          onInfoListener.onInfo(AdRequestor.REQUEST_INFO_INVALID_RESPONSE, "Ticket parser was unable to parse the " +
                  "3rd party vast2.0 ticket. Reason: " + e.getMessage());
          makeAdInventory(wrapperAd);
        }

        // Runs on every success path, including after a nested request was started.
        activeTicketRequestFinished(sourceAds, listener, requestorId);
      }
    }, wrapperTimeout);
  }

  /**
   * Requests a ticket and parses it into ads, following any wrapper ads.
   *
   * @param ticketUri      the uri to the ad ticket or documenting containing VAST 2.0
   * @param ticketListener object to allow notification when ticket request is complete
   */
  public void requestTicket(final String ticketUri, final TicketRequestListener ticketListener) {
    // Request remote ticket
    requestTicket(new ArrayList<Ad>(), ticketUri, ticketListener);
  }

  /**
   * Parsed ads are appended to the given list, and the listener receives that same list. Every ad
   * in it is checked for wrappers, including any the caller passed in.
   */
  public void requestTicket(final ArrayList<Ad> ads, final String ticketUrl, final TicketRequestListener ticketListener) {
    // The next free slot, so add(requestorId, 1) appends.
    final int requestorId = activeTicketRequests.size();
    activeTicketRequests.add(requestorId, 1);

    httpRequestor.httpRequest(ticketUrl, new HttpRequestor.HttpRequestListener() {

      @Override
      public void onFail(String errorCode, String message) {
        onInfoListener.onInfo(AdRequestor.REQUEST_INFO_REQUEST_FAILED, message);
        // The listener is still called on failure, with the list unchanged.
        activeTicketRequestFinished(ads, ticketListener, requestorId);
      }

      @Override
      public void onSuccess(String ticket) {
        try {
          ads.addAll(ticketParser.parse(ticket));
          for (Ad ad : ads) {
            if (ad instanceof Wrapper) {
              if (((Wrapper) ad).getVastAdTagUri() != null) {
                // The wrapper's timeout is multiplied by 1000 and truncated to int, so 2.5 becomes
                // 2500.
                request3rdPartyTicket((Wrapper) ad, ads, ticketListener, requestorId, new HttpTimeout((int) (((Wrapper) ad).getTimeout() * 1000.0)));
              }
            }
          }
        } catch (IOException e) {
          onInfoListener.onInfo(AdRequestor.REQUEST_INFO_REQUEST_FAILED, "There was a error while reading th " +
                  "pridenex ticket stream. Reason: " + e.getMessage());
        } catch (VastException e) {
          onInfoListener.onInfo(AdRequestor.REQUEST_INFO_INVALID_RESPONSE, "Invalid pridenex vast2.0 ticket. " +
                  "Reason: " + e.getMessage());
        } catch (SAXException e) {
          onInfoListener.onInfo(AdRequestor.REQUEST_INFO_INVALID_RESPONSE, "Ticket parser was unable to parse the " +
                  "pridenex ticket. Reason: " + e.getMessage());
        }

        // Also reached after parse errors, so the listener is still called with whatever ads the
        // list holds.
        activeTicketRequestFinished(ads, ticketListener, requestorId);
      }
    });
  }

  /**
   * Sets the on info listener.
   *
   * @param onInfoListener the new on info listener
   */
  public void setOnInfoListener(final AdRequestor.OnInfoListener onInfoListener) {
    // Must be set before any request completes; every callback calls it without a null check.
    this.onInfoListener = onInfoListener;
  }

  interface TicketRequestListener {
    void onComplete(List<Ad> adList);
  }
}
