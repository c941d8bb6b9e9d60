/*
 * Lists four HTTP methods; ordinals follow the declaration order, GET first.
 */
package unnamed;

/** The HTTP method of a web request. */
public enum RequestMethod {
   GET,
   POST,
   PUT,
   CONNECT
}
