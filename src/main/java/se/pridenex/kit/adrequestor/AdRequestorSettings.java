package se.pridenex.kit.adrequestor;

/**
 * Settings affecting all requests done with an AdRequestor instance.
 *
 */
public class AdRequestorSettings {

	private String deviceContainer;
	private String persistentId;
	
	public AdRequestorSettings() {
	}

	/**
	 * Copies both ids. Either may be null, and a null id leaves its request parameter out.
	 */
	public AdRequestorSettings(AdRequestorSettings adRequestorSettings) {
		this.deviceContainer = adRequestorSettings.deviceContainer;
		this.persistentId = adRequestorSettings.persistentId;
	}

	/**
	 * Sets the Device Container id.
	 */

	public void setDeviceContainer(String deviceContainer) {
		this.deviceContainer = deviceContainer;
	}

	/**
	 * Returns the Device Container id
	 */
	public String getDeviceContainer() {
		return deviceContainer;
	}

	/**
	 * Sets the Persistent id.
	 */
	public void setPersistentId(String persistentId) {
		this.persistentId = persistentId;
	}

	/**
	 * Returns the Persistent id.
	 * 
	 * @see setPersistentId
	 * 
	 */
	public String getPersistentId() {
		return persistentId;
	}
}
