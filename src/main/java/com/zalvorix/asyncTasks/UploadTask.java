/*
 * Builds and sends one multipart upload on a background thread, choosing the endpoint, form fields
 * and part names by taskCode. Each constructor fills a different subset of fields, and each
 * taskCode branch reads only the fields it needs, so a task must be built with the constructor
 * that suits its code. Every run sets the auth headers, opens the connection, adds the branch's
 * parts, then appends userId and appId and calls finish(). The response string, or null after any
 * exception, reaches the listener in onPostExecute. Two branches instead send files one at a time
 * through ApiClass callbacks.
 */
package com.zalvorix.asyncTasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvorix.constants.AppConstant;
import com.zalvorix.listeners.UploadingStatusListener;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.network.ApiClass;
import com.zalvorix.network.OnResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import simplifii.framework.asyncmanager.MultipartUtility;
import simplifii.framework.utility.Preferences;

public class UploadTask extends AsyncTask<String, Integer, String> {

    private int taskCode;
    private ArrayList<String> filePath;
    private ArrayList<Asset> assetArrayList;
    private String assetId;
    private UploadingStatusListener uploadingStatusListener;
    private String guidId;
    private Context context;
    private String ticketId;
    private int appId;
    private String path;
    private int columnControllId;
    /**
     * check is set only by the last two constructors. Elsewhere it stays 0, which sends codes 1032
     * and 1070 down their multipart paths.
     */
    private int check;
    private ArrayList<Integer> moduleMetaDataId;
    private HashMap<Integer, String> customFilePath;
    private String referenceCode;
    private String ticketNumber;

    public UploadTask(Context context, ArrayList<String> filePath, int id, int taskCode, String guidId, UploadingStatusListener updateUpdateListner) {
        this.uploadingStatusListener = updateUpdateListner;
        this.filePath = filePath;
        this.guidId = guidId;
        this.context = context;
        this.appId = id;
        this.taskCode = taskCode;
        this.ticketNumber = ticketNumber;
    }

    /**
     * This is the only constructor that takes ticketNumber. Code 1055 calls
     * ticketNumber.isEmpty(), so it needs this constructor with a non-null value; otherwise the
     * call throws and the task returns null.
     */
    public UploadTask(Context context, ArrayList<String> filePath, int appId, int taskCode, String guidId, String ticketId, UploadingStatusListener uploadingStatusListener,String ticketNumber) {
        this.uploadingStatusListener = uploadingStatusListener;
        this.filePath = filePath;
        this.guidId = guidId;
        this.ticketId = ticketId;
        this.context = context;
        this.appId = appId;
        this.taskCode = taskCode;
        this.ticketNumber = ticketNumber;
    }

    public UploadTask(Context context, ArrayList<Asset> assetArrayList, ArrayList<String> filePath, int appId, UploadingStatusListener imageWebService) {
        this.uploadingStatusListener = imageWebService;
        this.filePath = filePath;
        this.assetArrayList = assetArrayList;
        this.context = context;
        this.appId = appId;
        this.taskCode = 0;
        this.assetId = "0";
        this.ticketNumber = ticketNumber;
    }


    /**
     * appId is stored as guidId and the appId field stays 0, so the appId form field is sent as
     * "0".
     */
    public UploadTask(Context context, ArrayList<Asset> assetArrayList, ArrayList<String> filePath, int appId, UploadingStatusListener updateUpdateListner, int taskCode) {
        this.uploadingStatusListener = updateUpdateListner;
        this.filePath = filePath;
        this.assetArrayList = assetArrayList;
        this.context = context;
        this.guidId = String.valueOf(appId);
        this.taskCode = taskCode;
    }

    public UploadTask(Context context, ArrayList<Asset> assetArrayList, ArrayList<String> filePath, int appId, UploadingStatusListener updateUpdateListner, int taskCode, String assetId) {
        this.uploadingStatusListener = updateUpdateListner;
        this.filePath = filePath;
        this.assetArrayList = assetArrayList;
        this.context = context;
        this.appId = appId;
        this.taskCode = taskCode;
        this.assetId = assetId;
        this.ticketNumber = ticketNumber;
    }

    /**
     * This constructor serves the 1032 single-file path: id becomes columnControllId, i becomes
     * check, and assetId must parse as an int.
     */
    public UploadTask(Context context, int id, String path, int taskCode, String assetId, int i, UploadingStatusListener uploadingStatusListener) {
        this.uploadingStatusListener = uploadingStatusListener;
        this.path = path;
        this.columnControllId = id;
        this.context = context;
        this.taskCode = taskCode;
        this.assetId = assetId;
        this.check = i;
    }

    /**
     * This constructor serves the 1070 per-file path: assetId is kept as referenceCode. Each id in
     * moduleMetaDataId must map to a path, because new File(null) throws a NullPointerException.
     */
    public UploadTask(Context context, HashMap<Integer, String> filePath, ArrayList<Integer> moduleMetaDataId, int taskCode, String assetId, int i, UploadingStatusListener uploadingStatusListener) {
        this.uploadingStatusListener = uploadingStatusListener;
        this.customFilePath = filePath;
        this.context = context;
        this.taskCode = taskCode;
        this.referenceCode = assetId;
        this.moduleMetaDataId = moduleMetaDataId;
        this.check = i;
    }

    @Override
    protected String doInBackground(String... strings) {

        try {
            MultipartUtility multipart = null;

            // Code 1032 posts to SAVE_FILE, while every other code, including unknown ones, posts
            // to FILE_UPLOAD.
            if (taskCode == 1032) {
                multipart = new MultipartUtility(AppConstant.PAGE_URLS.SAVE_FILE, "UTF-8");
            } else {
                multipart = new MultipartUtility(AppConstant.PAGE_URLS.FILE_UPLOAD, "UTF-8");
            }
            // Authorization is token_type and token joined by a space, so stored values "X" and
            // "Y" give "X Y".
            multipart.addHeaderField("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
            multipart.addHeaderField("TokenId", Preferences.getData("TokenId", ""));
            multipart.createConnection();
            StringBuilder builder = new StringBuilder();
            List<File> files = new ArrayList<>();

            // Comma-separated list of asset ids
            if (assetArrayList != null) {
                // Assets with ids 5 and 9 give "5,9": the trailing comma is removed, and a null or
                // empty list leaves the text empty.
                for (Asset asset : assetArrayList) {
                    builder.append(String.valueOf(asset.getAssetId()));
                    builder.append(",");
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
            }

            // Entries of filePath may be "type:path", where the type picks the form part
            if (taskCode == 1032) {
                // With check 1, the file goes through ApiClass instead of this request.
                // Integer.parseInt(assetId) throws on a non-numeric id, which ends the task with
                // null.
                if (check == 1) {
                    File sourceFile = new File(path);

                    MultipartBody.Part part = MultipartBody.Part.createFormData("files", sourceFile.getName(), RequestBody.create(MediaType.parse("image/*"), sourceFile));
                    uploadFile(part, columnControllId, Integer.parseInt(assetId), Preferences.getData("userId", ""));

                } else {
                    for (String str : filePath) {
                        List<String> path = Arrays.asList(str.split(":"));
                        // "1:/a.jpg" is sent as Image with mode 3, "/b.pdf" as files with the
                        // whole string, and "3:/b.pdf" as files with the second segment.
                        if (path.get(0).equalsIgnoreCase("1")) {
                            String sourceFileUri = path.get(1);
                            multipart.addFilePart("Image", new File(sourceFileUri));
                            multipart.addFormField("mode", "3");
                        } else {
                            if (path.size() == 1) {
                                multipart.addFilePart("files", new File(path.get(0)));
                            } else {
                                multipart.addFilePart("files", new File(path.get(1)));
                            }
                        }

                    }
                }


            } else if (taskCode == 1081) {
                // assetId comes from guidId here. A type 1 entry adds mode 2 and an Image part,
                // type 2 goes under Column8, and any other entry sends its first segment as files.
                multipart.addFormField("assetId", guidId);
                for (String str : filePath) {
                    List<String> path = Arrays.asList(str.split(":"));
                    if (path.get(0).equalsIgnoreCase("1")) {
                        String sourceFileUri = path.get(1);
                        File sourceFile = new File(sourceFileUri);
                        multipart.addFormField("mode", "2");
                        multipart.addFilePart("Image", sourceFile);

                    } else if (path.get(0).equalsIgnoreCase("2")) {
                        String sourceFileUri = path.get(1);
                        File sourceFile = new File(sourceFileUri);
                        multipart.addFilePart("Column8", sourceFile);
                    } else {
                        File sourceFile = new File(path.get(0));
                        multipart.addFilePart("files", sourceFile);
                    }
                }


            } else if (taskCode == 1055) {
                // isTicket is 1 and assetId is ticketId. A type 2 entry uses its second segment,
                // and any other entry is used as the whole string.
                multipart.addFormField("guidId", guidId);
                multipart.addFormField("isTicket", "1");
                multipart.addFormField("assetId", ticketId);
                for (String str : filePath) {
                    List<String> path = Arrays.asList(str.split(":"));
                    if (path.get(0).equalsIgnoreCase("2")) {
                        String sourceFileUri = path.get(1);
                        File sourceFile = new File(sourceFileUri);
                        // Renames the upload to ticketNumber-random.ext: ticket "T12", file
                        // "scan.pdf" and 123456789 give "T12-123456789.pdf". The extension is the
                        // text after the last dot, so "a.tar.gz" yields "gz"; no dot gives none.
                        if (!ticketNumber.isEmpty()) {
                            // nextInt(999999999) returns 0 to 999999998, so the number ranges from
                            // 100000000 to 1099999998 and has nine or ten digits.
                            int number = new Random().nextInt(999999999) + 100000000;
                            multipart.addFilePartForTicket("files", sourceFile, ticketNumber + "-" + String.valueOf(number) + extensionOf(sourceFile.getName()));
                        } else {
                            multipart.addFilePartForTicket("files", sourceFile, "");
                        }
                    } else {
                        // Untyped entries are renamed when ticketNumber is non-empty;
                        // otherwise they are sent under their own name.
                        File sourceFile = new File(str);
                        if (!ticketNumber.isEmpty()) {
                            int number = new Random().nextInt(999999999) + 100000000;
                            multipart.addFilePartForTicket("files", sourceFile, ticketNumber + "-" + String.valueOf(number) + extensionOf(sourceFile.getName()));
                        } else {
                            multipart.addFilePartForTicket("files", sourceFile, "");
                        }
                    }
                }

            } else if (taskCode == 1146) {
                // Entries are used as plain paths with no type prefix, sent alongside guidId.
                multipart.addFormField("guidId", guidId);
                for (String str : filePath) {
                    File sourceFile = new File(str);
                    multipart.addFilePart("files", sourceFile);
                }
            } else if (taskCode == 1076) {
                // isActivity is 1 and assetId comes from guidId. Type 2 entries use their second
                // segment, and all others use the whole string.
                multipart.addFormField("isActivity", "1");
                multipart.addFormField("assetId", guidId);
                for (String str : filePath) {
                    List<String> path = Arrays.asList(str.split(":"));
                    if (path.get(0).equalsIgnoreCase("2")) {
                        String sourceFileUri = path.get(1);
                        File sourceFile = new File(sourceFileUri);
                        multipart.addFilePart("files", sourceFile);
                    } else {
                        File sourceFile = new File(str);
                        multipart.addFilePart("files", sourceFile);
                    }
                }
            } else if (taskCode == 1070) {
                // With check 1, each file is sent separately through uploadCustomFile in list
                // order, keyed by its moduleMetaDataId and the referenceCode.
                if (check == 1) {
                    for (int i = 0; i < moduleMetaDataId.size(); i++) {
                        String str = customFilePath.get(moduleMetaDataId.get(i));
                        File sourceFile = new File(str);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("files", sourceFile.getName(), RequestBody.create(MediaType.parse("image/*"), sourceFile));
                        uploadCustomFile(part, moduleMetaDataId.get(i), referenceCode);
                    }
                } else {
                    multipart.addFormField("isActivity", "1");
                    // ticketId is set only by the constructor that also takes ticketNumber, and it
                    // stays null for the others.
                    multipart.addFormField("assetId", ticketId);
                    for (String str : filePath) {
                        File sourceFile = new File(str);
                        multipart.addFilePart("files", sourceFile);
                    }
                }


            } else if (taskCode == 1088) {
                multipart.addFormField("guidId", guidId);
                for (String str : filePath) {
                    File sourceFile = new File(str);
                    multipart.addFilePart("files", sourceFile);
                }
            } else if (taskCode == 1118) {
                // This branch matches code 1088 with an added mode field of 1.
                multipart.addFormField("guidId", guidId);
                multipart.addFormField("mode", "1");
                for (String str : filePath) {
                    File sourceFile = new File(str);
                    multipart.addFilePart("files", sourceFile);
                }
            } else {
                // This is the default branch. All paths are gathered and added in one addFilePart
                // call, with assetId set to the comma-joined ids; it is the only branch that reads
                // builder.
                for (String str : filePath) {
                    File sourceFile = new File(str);
                    files.add(sourceFile);
                }
                multipart.addFormField("assetId", String.valueOf(builder));
                multipart.addFilePart("files", files);
            }
            // These two fields are appended for every taskCode, including the ApiClass paths,
            // right before finish() sends the request.
            multipart.addFormField("userId", Preferences.getUserId());
            multipart.addFormField("appId", appId + "");
            return multipart.finish();
        } catch (Exception e) {
            // Any failure, whether from parsing, a missing field or the request, is logged and
            // leads to a null result.
            Log.d("file", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String aString) {
        super.onPostExecute(aString);
        // A null result is passed on as "null complete" through string concatenation.
        uploadingStatusListener.onUploadComplete(aString + " complete");
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Each progress value is logged and forwarded to the listener in the order it was
        // received.
        for (Integer value : values) {
            Log.d("file uploading...", String.valueOf(value));
            uploadingStatusListener.onProgressUpdate(value);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Returns the suffix from the last dot, dot included: "scan.pdf" gives ".pdf", "a.tar.gz"
     * gives ".gz", and "README" gives "".
     */
    private static String extensionOf(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    private void uploadFile(MultipartBody.Part part, int columnControllId, int assetId, String userId) {
        // The callback only logs the response, and onError does nothing, so this task's result
        // comes from the multipart request alone.
        ApiClass.INSTANCE.onUpdateFile(part, columnControllId, assetId, userId, new OnResponseListener() {
            @Override
            public void onResponse(Object object) {
                Log.d("response", object.toString());
            }

            @Override
            public void onError(Object object) {

            }
        });
    }

    private void uploadCustomFile(MultipartBody.Part part, int moduleMetaDataId, String referenceCode) {
        // As in uploadFile, the response is only logged and errors are dropped. It runs once per
        // moduleMetaDataId.
        ApiClass.INSTANCE.onUpdateActivityFile(part, moduleMetaDataId, referenceCode, new OnResponseListener() {
            @Override
            public void onResponse(Object object) {
                Log.d("response", object.toString());
            }

            @Override
            public void onError(Object object) {

            }
        });
    }
}
