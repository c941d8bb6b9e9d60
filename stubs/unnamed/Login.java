package unnamed;

import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

/**
 * Stand-in for signing in to the maker's account service with a name and password, which can't be had:
 * the service is unreachable, so every sign-in is refused and the session stays as it was.
 */
public final class Login {
    public static Session logIn(String username, String password) throws AuthenticationException {
        throw new AuthenticationUnavailableException("the account service is not reachable");
    }
}
