/*
 * Stand-in for the simplifii framework's MultipartUtility (the maker's own library, not served by
 * any registry), written from the app's callers: a multipart/form-data POST over HttpURLConnection.
 * Headers are added before createConnection(); parts after it; finish() returns the reply body.
 */
package simplifii.framework.asyncmanager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultipartUtility {

    private static final String LINE = "\r\n";

    private final String requestURL;
    private final String charset;
    private final String boundary = "----Boundary" + System.currentTimeMillis();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private HttpURLConnection connection;
    private OutputStream out;

    public MultipartUtility(String requestURL, String charset) throws IOException {
        this.requestURL = requestURL;
        this.charset = charset;
    }

    public void addHeaderField(String name, String value) {
        headers.put(name, value);
    }

    public void createConnection() throws IOException {
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setChunkedStreamingMode(0);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            connection.setRequestProperty(h.getKey(), h.getValue());
        }
        out = connection.getOutputStream();
    }

    public void addFormField(String name, String value) throws IOException {
        write("--" + boundary + LINE
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE
                + "Content-Type: text/plain; charset=" + charset + LINE + LINE
                + value + LINE);
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        addFilePartForTicket(fieldName, uploadFile, "");
    }

    public void addFilePart(String fieldName, List<File> uploadFiles) throws IOException {
        for (File file : uploadFiles) {
            addFilePart(fieldName, file);
        }
    }

    /** Sends the file under uploadFileName, or under its own name when that is empty. */
    public void addFilePartForTicket(String fieldName, File uploadFile, String uploadFileName) throws IOException {
        String fileName = uploadFileName == null || uploadFileName.isEmpty() ? uploadFile.getName() : uploadFileName;
        String type = URLConnection.guessContentTypeFromName(fileName);
        write("--" + boundary + LINE
                + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE
                + "Content-Type: " + (type == null ? "application/octet-stream" : type) + LINE + LINE);
        Files.copy(uploadFile.toPath(), out);
        write(LINE);
    }

    /** Ends the body and returns the reply; a non-2xx status is an IOException. */
    public String finish() throws IOException {
        write("--" + boundary + "--" + LINE);
        out.close();
        int status = connection.getResponseCode();
        InputStream in = status / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
        }
        connection.disconnect();
        String body = reply.toString(charset);
        if (status / 100 != 2) {
            throw new IOException("Server returned status " + status + ": " + body);
        }
        return body;
    }

    private void write(String text) throws IOException {
        out.write(text.getBytes(charset));
    }
}
