/*
 * Every refused call throws a new ErrorCodeException carrying 503, a message that ends with path,
 * and 0. getInstance makes one shared client from empty strings on first use.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the client of the maker's hosted-world web service, which can't be had here.
 * It keeps what it was built with and answers as the service would when it is out of reach:
 * no access, the service off, and every request refused with an ErrorCodeException.
 */
public class ApiClient {

    private static final int UNAVAILABLE = 503;
    private static ApiClient instance;

    private final Object user;
    private final Object token;
    private final String path;
    private final Object source;

    public ApiClient(Object user, Object token, String path, Object source) {
        this.user = user;
        this.token = token;
        this.path = path;
        this.source = source;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient("", "", "", null);
        }
        return instance;
    }

    public String getSessionId() {
        // A null token comes back as the text null rather than as null.
        return String.valueOf(token);
    }

    public Boolean isServiceEnabled() throws ErrorCodeException, IOException, RetryException {
        return Boolean.FALSE;
    }

    public boolean hasAccess() throws ErrorCodeException, IOException {
        return false;
    }

    public void checkConnection() throws ErrorCodeException {
        throw unavailable();
    }

    public String getDescription(long id) throws ErrorCodeException {
        throw unavailable();
    }

    public void saveNote(String text, String name) throws ErrorCodeException, UnsupportedEncodingException {
        throw unavailable();
    }

    public void submitForm(long id, String label) throws ErrorCodeException {
        throw unavailable();
    }

    public ServerInfo findItem(long id, String name) throws ErrorCodeException, IOException {
        throw unavailable();
    }

    public boolean isFavorite(long id) throws ErrorCodeException, IOException {
        throw unavailable();
    }

    public boolean isMember(long id) throws ErrorCodeException, IOException {
        throw unavailable();
    }

    public void rename(long id, String name) throws ErrorCodeException {
        throw unavailable();
    }

    public ApiResponse requestLogin(long id) throws ErrorCodeException, IOException, RetryException {
        throw unavailable();
    }

    public ApiResponse fetchHistory(long id) throws ErrorCodeException {
        throw unavailable();
    }

    public ServerInfo getStats(long id) throws ErrorCodeException, IOException {
        throw unavailable();
    }

    public void deleteItem(long id) throws ErrorCodeException {
        throw unavailable();
    }

    public ApiResponse getServers() throws ErrorCodeException {
        throw unavailable();
    }

    public void connect(String key) throws ErrorCodeException {
        throw unavailable();
    }

    public void connectAlt(String key) throws ErrorCodeException {
        throw unavailable();
    }

    public ApiResponse getEntries() throws ErrorCodeException {
        throw unavailable();
    }

    private ErrorCodeException unavailable() {
        return new ErrorCodeException(UNAVAILABLE, "Service unavailable: " + path, 0);
    }

    public void connect(long id, String name, String description, int first, int second) throws ErrorCodeException, UnsupportedEncodingException {
        throw unavailable();
    }

    public JsonSettings getGroup(long id) throws ErrorCodeException, IOException {
        throw unavailable();
    }
}
