/*
 * A plain holder whose public fields are filled from a reply; the lists are raw, and the request
 * decides their element types.
 */
package unnamed;

import java.util.List;

/**
 * The web service's answer: to a login request, the address of the world's server; to a history request, the
 * world's backups (SavedRecord); to an invitations request, the pending invitations (ServerInfo); to a templates
 * request, the world templates (JsonEntry).
 */
public final class ApiResponse {
	public String serverAddress;
	public List body;
	public List servers;
	public List value;
}
