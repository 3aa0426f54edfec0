/*
 * Stand-in for the simplifii framework's Service (the maker's own library, not served by any
 * registry), written from the app's callers.
 */
package simplifii.framework.asyncmanager;

import java.io.IOException;
import java.sql.SQLException;

import org.json.JSONException;

import simplifii.framework.exceptionhandler.RestException;

public interface Service {

    /** Runs the request in params[0] (an HttpParamObject) and returns the parsed reply. */
    Object getData(Object... params) throws JSONException, SQLException, RestException, IOException;
}
