/*
 * Stand-in for the simplifii framework's RestException (the maker's own library, not served by any
 * registry), written from the app's callers: a non-2xx HTTP reply with its status code.
 */
package simplifii.framework.exceptionhandler;

public class RestException extends Exception {

    private final int httpStatusCode;

    public RestException(int httpStatusCode, String message) {
        super(message);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
