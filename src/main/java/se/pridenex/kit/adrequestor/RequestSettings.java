package se.pridenex.kit.adrequestor;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for an ad request. The settings influence the tickets returned.
 */
public class RequestSettings {
  /**
   * Codes for addInsertionPointType. The list keeps them in the order added with no check or
   * de-duplication, so adding a code twice stores it twice.
   */
  public static final String INSERTION_POINT_TYPE_ON_BEFORE_CONTENT ="p";
  public static final String INSERTION_POINT_TYPE_ON_CONTENT_END ="po";
  public static final String INSERTION_POINT_TYPE_ON_PAUSE = "pa";
  public static final String INSERTION_POINT_TYPE_ON_SEEK = "s";
  public static final String INSERTION_POINT_TYPE_PLAYBACK_POSITION = "m";
  public static final String INSERTION_POINT_TYPE_PLAYBACK_TIME = "o";

  /**
   * Both lists start empty but can become null through the setters; the copy constructor treats a
   * null list as empty.
   */
  private List<Double> playbackPositions = new ArrayList<Double>();
  private List<String> insertionPointTypes = new ArrayList<String>();
  // The demanded remote content height
  private int height;
  // The remote content's maximum bit rate
  private int maxBitRate;
  // The demanded remote content width
  private int width;

  /**
   * Empty constructor.
   */
  public RequestSettings() {
  }

  /**
   * Copy constructor.
   *
   * @param settings The settings to be copied.
   */
  public RequestSettings(final RequestSettings settings) {
    this.height = settings.height;
    this.maxBitRate = settings.maxBitRate;
    // Copies element by element, so later adds on either object do not show in the other.
    if (settings.playbackPositions != null) {
      for (Double position : settings.playbackPositions) {
        this.playbackPositions.add(position);
      }
    }
    if (settings.insertionPointTypes != null) {
      for (String type : settings.insertionPointTypes) {
        this.insertionPointTypes.add(type);
      }
    }
    this.width = settings.width;
  }

  /**
   * Adds an insertion point type.
   *
   * @param type The insertion point type to add.
   */
  public void addInsertionPointType(final String type) {
    this.insertionPointTypes.add(type);
  }

  /**
   * Adds a playback position to request an ad at.
   *
   * @param position The position to add.
   */
  public void addPlaybackPosition(final double position) {
    this.playbackPositions.add(position);
  }

  /**
   * Gets the demanded remote content height.
   *
   * @return the demanded remote content height
   */
  public int getHeight() {
    return height;
  }

  /**
   * Gets the list of insertion point types to request for.
   *
   * @return the insertion point types
   */
  public List<String> getInsertionPointTypes() {
    // Returns the live list, so changes made by the caller alter these settings.
    return insertionPointTypes;
  }

  /**
   * Gets the remote content's maximum bit rate.
   *
   * @return the remote content's maximum bit rate
   */
  public int getMaxBitRate() {
    return maxBitRate;
  }

  /**
   * Gets the list of playback positions to request for.
   *
   * @return the playback positions
   */
  public List<Double> getPlaybackPositions() {
    // Returns the live list, so changes made by the caller alter these settings.
    return playbackPositions;
  }

  /**
   * Gets the demanded remote content width.
   *
   * @return the demanded remote content width
   */
  public int getWidth() {
    return width;
  }

  /**
   * Sets the demanded remote content height.
   *
   * @param height the new demanded remote content height
   */
  public void setHeight(final int height) {
    this.height = height;
  }

  /**
   * Sets the insertion point types.
   *
   * @param insertionPointTypes the new insertion point types
   */
  public void setInsertionPointTypes(final List<String> insertionPointTypes) {
    // Stores the given list itself, null included; later changes the caller makes to it show here.
    this.insertionPointTypes = insertionPointTypes;
  }

  /**
   * Sets the remote content's maximum bit rate.
   *
   * @param maxBitRate the remote content's maximum bit rate
   */
  public void setMaxBitRate(final int maxBitRate) {
    this.maxBitRate = maxBitRate;
  }

  /**
   * Sets the playback positions.
   *
   * @param playbackPositions the new playback positions
   */
  public void setPlaybackPositions(final List<Double> playbackPositions) {
    // Stores the given list itself, null included; later changes the caller makes to it show here.
    this.playbackPositions = playbackPositions;
  }

  /**
   * Sets the demanded remote content width.
   *
   * @param width the new demanded remote content width
   */
  public void setWidth(final int width) {
    this.width = width;
  }
}
