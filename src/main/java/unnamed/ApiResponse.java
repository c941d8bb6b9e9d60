package unnamed;

/** The web service's answer to a login request: the address of the world's server. */
public final class ApiResponse {
	public String serverAddress;
}
