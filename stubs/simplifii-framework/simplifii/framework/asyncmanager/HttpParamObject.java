/*
 * Stand-in for the simplifii framework's HttpParamObject (the maker's own library, not served by
 * any registry), written from the app's callers: the description of one HTTP request, which
 * ServiceFactory's service sends.
 */
package simplifii.framework.asyncmanager;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParamObject {

    String url;
    String method = "GET";
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    String json;
    String contentType;
    Class<?> classType;

    public void setUrl(String url) {
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Sent in the query string, or as a form body for a POST/PUT without JSON. */
    public void addParameter(String name, String value) {
        params.put(name, value);
    }

    /** The type the reply's JSON is parsed into; without one the reply text is returned. */
    public void setClassType(Class classType) {
        this.classType = classType;
    }

    public void setPostMethod() {
        method = "POST";
    }

    public void setPutMethod() {
        method = "PUT";
    }

    public void setDeleteMethod() {
        method = "DELETE";
    }

    public void setJSONContentType() {
        contentType = "application/json";
    }

    public void setJson(String json) {
        this.json = json;
    }
}
