package unnamed;

import java.net.URL;

/**
 * Represents a browser page navigator. Page navigator holds references to
 * visited pages.
 * 
 */
public interface PageNavigator {

	/**
	 * Get a description of the current page
	 * 
	 * @return String representing the page
	 */
	String getPageTitle();

	/**
	 * Set the active page
	 * 
	 * @param index
	 *            The index of the page
	 */
	void setPageIndex(int index);

	/**
	 * Returns the url of the current page
	 * 
	 * @return The url of the current page
	 */
	URL getPageUrl();

	/**
	 * Sets the status text
	 */
	void setStatus(String text);

	/**
	 * Tells the page navigator to reload the page
	 */
	void reload();

	/**
	 * Tells the page navigator to stop loading the current page
	 */
	void stop();

	/**
	 * Returns the status message
	 * 
	 * @return The status message
	 */
	String getStatusText();

	/**
	 * Navigates to the given URL
	 * 
	 * @param url
	 *            The URL to navigate to
	 */
	void navigateTo(String url);

	/**
	 * Navigates back in the history
	 */
	void goBack();

	/**
	 * Activates or deactivates navigation history
	 * 
	 * @param activate
	 *            If true, the page will be placed in history, if not the
	 *            page will not be placed in history
	 */
	void setHistoryEnabled(boolean activate);

	/**
	 * Updates browser properties
	 * 
	 * @param name
	 *            The property name
	 * @param value
	 *            The property value
	 */
	void setProperty(String name, String value);

	/**
	 * Resolves the specified relative path
	 * 
	 * @param pageUrl
	 *            The current page
	 * @param relPath
	 *            The path to resolve
	 * @return The resolved link
	 */
	String resolveLink(URL pageUrl, String relPath);

	/**
	 * @param iLocation
	 *            The location to load
	 */
	void loadUrl(String iLocation);

}
