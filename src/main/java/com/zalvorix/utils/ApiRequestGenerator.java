/*
 * Builds the HttpParamObject request descriptions used for the app's server calls. Each public
 * static method either creates a new HttpParamObject or fills in the one it is given. It then sets
 * the URL, an HTTP method where one is chosen, headers, parameters or a JSON body, and the class
 * stored for the response, and returns the object to the caller. Shared values are read from
 * Preferences at build time: token type and token, userId, languageCode, organization and
 * fcm_registration_id. Values saved later do not change an object that was already built. Most
 * authenticated builders call commonHttpParams together with an Authorization header, while the
 * login, sign-up, version and device-status builders leave both out.
 */
package com.zalvorix.utils;

import com.zalvorix.activities.purchaseRequest.response.AssetForRequestResponse;
import com.zalvorix.activities.purchaseRequest.response.RequestTypeResponse;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.models.catalog.CatalogResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.utility.Preferences;

/**
 * Holds no fields and only static methods, so every builder depends only on its arguments and the
 * Preferences values it reads while running.
 */
public class ApiRequestGenerator {


    /**
     * Never calls a method setter, so the request keeps whichever method the passed or new object
     * already has. Every request code gets the URL, the common headers, Authorization,
     * maxResponseId, lastUpdatedDate and company. The switch only adds extra parameters, and id is
     * sent as statusTypeId, activityHistoryId or userGroupId depending on the code. The index
     * argument is read only for the paged codes 997 to 999.
     */
    public static HttpParamObject getData(int requestCode, HttpParamObject httpParamObject, String pageUrl,
                                          String maxResponseId, String lastUpdatedDate,
                                          String company, String id, Class classType, int index) {
        // A caller-supplied object is reused as is, so anything it already holds stays and the
        // parameters below are added to it.
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        commonHttpParams(httpParamObject);
        // The header value is the stored token type, one space, then the stored token. Both are
        // read from Preferences on each call, so a token refreshed before the next build is picked
        // up.
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("maxResponseId", maxResponseId);
        httpParamObject.addParameter("lastUpdatedDate", lastUpdatedDate);

        // Worked example: requestCode 998 with index 2 adds pageIndex "2" and pageSize "45000". It
        // then continues into the 1000 branch for userId, isCustomData, offset, columnCheck and
        // the image size values, and finally gets company after the switch. A code that matches no
        // case, such as 1010, reaches default and gets only the parameters set outside the switch.
        switch (requestCode) {
            case 997:
            case 998:
            case 999:
                // Concatenating with the empty string turns the int into its decimal text, so
                // index 0 is sent as "0".
                httpParamObject.addParameter("pageIndex", "" + index);
                httpParamObject.addParameter("pageSize", "45000");
                // falls through: paged requests also carry the custom data parameters
            case 1000:
                // Code 1000 starts here directly, while the paged codes arrive here after adding
                // their page parameters.
                httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
                httpParamObject.addParameter("isCustomData", "1");
                // The offset text comes from AppUtil.getOffsetForService and is computed once,
                // when the request is built.
                httpParamObject.addParameter("offset", AppUtil.getOffsetForService());
                httpParamObject.addParameter("columnCheck", "1");
                httpParamObject.addParameter("imageWidth", "800");
                httpParamObject.addParameter("imageHeight", "1000");
                break;
            case 1001:
            case 1002:
            case 1007:
                httpParamObject.addParameter("languageCode", Preferences.getData("languageCode", ""));
                httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
                break;
            case 1003:
                httpParamObject.addParameter("languageCode", Preferences.getData("languageCode", ""));
                break;
            // For codes 1009 and 1022, the caller's id becomes statusTypeId and responseType is
            // fixed at "1". Code 1011 below sends the same three values and adds userId.
            case 1009:
            case 1022:
                httpParamObject.addParameter("languageCode", Preferences.getData("languageCode", ""));
                httpParamObject.addParameter("statusTypeId", id);
                httpParamObject.addParameter("responseType", "1");
                break;
            case 1011:
                httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
                httpParamObject.addParameter("languageCode", Preferences.getData("languageCode", ""));
                httpParamObject.addParameter("statusTypeId", id);
                httpParamObject.addParameter("responseType", "1");
                break;
            // For these two codes, id is sent as activityHistoryId, together with the service
            // offset.
            case 1066:
            case 1071:
                httpParamObject.addParameter("activityHistoryId", id);
                httpParamObject.addParameter("offset", AppUtil.getOffsetForService());
                break;
            // Here id is sent as userGroupId, and no user or language value is added.
            case 1073:
                httpParamObject.addParameter("userGroupId", id);
                break;
            case 1004:
            case 1005:
            case 1006:
            case 1027:
            case 1028:
            case 1039:
            case 1047:
            case 1048:
            case 1049:
            case 1054:
            case 1063:
            case 1067:
            case 1082:
            case 1086:
            case 1094:
            case 1096:
            case 1097:
            case 1099:
            case 1100:
            case 1111:
            case 1112:
            case 1115:
            case 1122:
            case 1124:
            case 1125:
                // Every code in this long list gets only the stored userId beyond the parameters
                // shared by all codes.
                httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
                break;
            default:
                break;
        }
        // Added after the switch, so every request code, including the default ones, carries the
        // company argument.
        httpParamObject.addParameter("company", company);

        httpParamObject.setClassType(classType);

        return httpParamObject;
    }

    /**
     * Adds the shared pieces used by most authenticated builders: the stored TokenId header, a
     * fixed AppVersion header, and deviceType "1". Callers add their own Authorization header,
     * some before this call and some after it.
     */
    private static void commonHttpParams(HttpParamObject httpParamObject) {
        httpParamObject.addHeader("TokenId", Preferences.getData("TokenId", ""));
        httpParamObject.addHeader("AppVersion", "5.8.34");
        httpParamObject.addParameter("deviceType", "1");
    }


    /**
     * Builds a POST login request with client id, username, password, grant type and scope. It
     * adds neither commonHttpParams nor an Authorization header. A non-null object passed in is
     * reused, and anything it already holds is kept.
     */
    public static HttpParamObject postLoginData(
            HttpParamObject httpParamObject,
            String clientId,
            String userName,
            String password,
            String pageUrl,
            Class classType, String grantType, int requestCode) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        httpParamObject.setPostMethod();

        httpParamObject.addParameter("Client_id", clientId);
        httpParamObject.addParameter("username", userName);
        httpParamObject.addParameter("Password", password);
        httpParamObject.addParameter("grant_Type", grantType);
        // Scope is the stored fcm_registration_id, a pipe, then a three-part suffix. Request code
        // 1078 selects "|0 0 0" and any other code selects "|0 1 0". The other login builders
        // below follow the same layout with a different last digit.
        if (requestCode == 1078)
            httpParamObject.addParameter("scope", Preferences.getData("fcm_registration_id", "") + "|0 0 0");
        else
            httpParamObject.addParameter("scope", Preferences.getData("fcm_registration_id", "") + "|0 1 0");

        httpParamObject.setClassType(classType);

        return httpParamObject;
    }

    /**
     * Always starts from a new object and sends the credentials as a JSON body with username and
     * password keys. It sets no Authorization or common headers.
     */
    public static HttpParamObject postSpiceJetLoginData( String userName,
                                                         String password,
                                                         String pageUrl,
                                                         Class classType) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        httpParamObject.setPostMethod();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", userName);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpParamObject.setJSONContentType();
        httpParamObject.setJson(jsonObject.toString());
        httpParamObject.setClassType(classType);

        return httpParamObject;

    }

    /**
     * Needs a userName of at least eight characters, or the substring calls throw
     * StringIndexOutOfBoundsException. The credentials travel in the URL query string, not in a
     * body. The domain value is the first seven characters of the name as it was passed in.
     */
    public static HttpParamObject postHomeProLoginData( String userName,
                                                        String password,
                                                        String pageUrl,
                                                        Class classType) {
        String domain = userName;
        // Keeps the first seven characters, drops the character at index 7, and joins the rest
        // with a backslash. Splitting with limit 2 then gives exactly two parts. Example:
        // "ABCDEFGxrest" becomes "ABCDEFG\rest", which splits into "ABCDEFG" and "rest", so
        // userName becomes "ABCDEFG_rest". A backslash later in the name stays inside the second
        // part.
        String [] paramsArr = (userName.substring(0,7)+"\\"+userName.substring(8,userName.length())).split("\\\\",2);
        userName = paramsArr[0]+"_"+paramsArr[1];
        HttpParamObject httpParamObject = new HttpParamObject();
        // Each value is form-encoded before it goes into the URL, so a space becomes "+" and a
        // backslash becomes "%5C". For the example above, domain is "ABCDEFG".
        httpParamObject.setUrl(pageUrl+"?UserName="+encodeQueryValue(userName)+"&Password="+encodeQueryValue(password)+"&domain="+encodeQueryValue(domain.substring(0,7)));
        httpParamObject.setPostMethod();
        httpParamObject.setClassType(classType);

        return httpParamObject;

    }

    /**
     * String.valueOf turns a null argument into the text "null" before encoding. Every Java
     * runtime must support UTF-8, so the catch only rethrows unchecked to spare callers a checked
     * exception.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Uses the same POST parameter names as postLoginData, but the scope is passed in by the
     * caller instead of being built from Preferences. It always uses a new object.
     */
    public static HttpParamObject getTokenWithoutPassword(String userName,
                                                          String password,
                                                          String pageUrl,String grantType, String clientId, String scope
            , Class classType) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        httpParamObject.setPostMethod();

        httpParamObject.addParameter("Client_id", clientId);
        httpParamObject.addParameter("username", userName);
        httpParamObject.addParameter("Password", password);
        httpParamObject.addParameter("grant_Type", grantType);
        httpParamObject.addParameter("scope", scope);

        httpParamObject.setClassType(classType);

        return httpParamObject;
    }

    /**
     * Same as commonHttpParams except that it adds no TokenId header. ticketData is its only
     * caller in this class.
     */
    private static void commonHttpParams1(HttpParamObject httpParamObject) {
        httpParamObject.addHeader("AppVersion", "5.8.34");
        httpParamObject.addParameter("deviceType", "1");
    }


    /**
     * Builds a POST with the caller's JSON text as the body, plus an offset parameter. Because it
     * uses commonHttpParams1, this request carries Authorization but no TokenId header. The
     * Content-Type header and setJSONContentType are both set.
     */
    public static HttpParamObject ticketData(HttpParamObject httpParamObject,
                                             String params,
                                             Class classType,
                                             String pageUrl) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();

        httpParamObject.setUrl(pageUrl);

        commonHttpParams1(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addHeader("Content-Type", "application/json");
        httpParamObject.setJSONContentType();
        httpParamObject.addParameter("offset", AppUtil.getOffsetForService());
        httpParamObject.setPostMethod();
        httpParamObject.setJson(params);
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Uses neither authentication nor the common headers. The int versionNumber is sent as decimal
     * text, and organization comes from Preferences.
     */
    public static HttpParamObject getVersionName(String currentDeviceVersionName,
                                                 String deviceType,
                                                 String pageUrl,
                                                 Class classType,
                                                 int versionNumber) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        httpParamObject.addParameter("currentDeviceVersionName", currentDeviceVersionName);
        httpParamObject.addParameter("device", deviceType);
        httpParamObject.addParameter("versionCode", String.valueOf(versionNumber));
        httpParamObject.addParameter("organization", Preferences.getData("organization", ""));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Sets no HTTP method, so the object's default applies. It sends the caller's id and appMenuId
     * together with the common headers and Authorization.
     */
    public static HttpParamObject getPendingApprovalHttpParams(String id, String appMenuId, String pageUrl, Class classType) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        commonHttpParams(httpParamObject);
        httpParamObject.addParameter("id", id);
        httpParamObject.addParameter("appMenuId", appMenuId);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Uses the fixed force-update URL from AppConstant. Here Authorization is added before
     * commonHttpParams, the reverse of the order in getData. userId comes from Preferences and
     * versionCode from the int argument.
     */
    public static HttpParamObject getUserWiseForceUpdate(Class classType, int versionNumber) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(AppConstant.PAGE_URLS.USER_WISE_FORCE_UPDATE);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        commonHttpParams(httpParamObject);
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("versionCode", String.valueOf(versionNumber));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Login variant that sends no Password parameter at all. Request code 1084 selects the "|0 0
     * 1" scope suffix, and any other code selects "|0 1 1".
     */
    public static HttpParamObject postCorningLoginData(
            HttpParamObject httpParamObject,
            String clientId,
            String userName,
            String pageUrl,
            Class classType, String grantType, int requestCode) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        httpParamObject.setPostMethod();

        httpParamObject.addParameter("Client_id", clientId);
        httpParamObject.addParameter("username", userName);
        httpParamObject.addParameter("grant_Type", grantType);
        if (requestCode == 1084)
            httpParamObject.addParameter("scope", Preferences.getData("fcm_registration_id", "") + "|0 0 1");
        else
            httpParamObject.addParameter("scope", Preferences.getData("fcm_registration_id", "") + "|0 1 1");

        httpParamObject.setClassType(classType);

        return httpParamObject;
    }

    /**
     * Login variant that always sends Password as an empty string. Request code 1083 selects the
     * "|0 0 2" scope suffix, and any other code selects "|0 1 2".
     */
    public static HttpParamObject postADFSLoginData(
            HttpParamObject httpParamObject,
            String clientId,
            String userName,
            String pageUrl,
            Class classType, String grantType, int requestCode) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        httpParamObject.setPostMethod();

        httpParamObject.addParameter("Client_id", clientId);
        httpParamObject.addParameter("username", userName);
        httpParamObject.addParameter("Password", "");
        httpParamObject.addParameter("grant_Type", grantType);
        if (requestCode == 1083)
            httpParamObject.addParameter("scope", Preferences.getData("fcm_registration_id", "") + "|0 0 2");
        else
            httpParamObject.addParameter("scope", Preferences.getData("fcm_registration_id", "") + "|0 1 2");

        httpParamObject.setClassType(classType);

        return httpParamObject;
    }

    /**
     * Builds the same POST-with-JSON-body shape as ticketData, but uses commonHttpParams, so the
     * TokenId header is included as well.
     */
    public static HttpParamObject commonPasswordData(HttpParamObject httpParamObject,
                                                     String params,
                                                     Class classType,
                                                     String pageUrl) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();

        httpParamObject.setUrl(pageUrl);

        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addHeader("Content-Type", "application/json");
        httpParamObject.setJSONContentType();
        httpParamObject.addParameter("offset", AppUtil.getOffsetForService());
        httpParamObject.setPostMethod();
        httpParamObject.setJson(params);
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Builds a bare POST carrying the caller's JSON text. It reads nothing from Preferences, so it
     * adds no Authorization, TokenId or device parameters.
     */
    public static HttpParamObject signUpRequest(HttpParamObject httpParamObject,
                                                String params,
                                                Class classType,
                                                String pageUrl) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();

        httpParamObject.setUrl(pageUrl);
        httpParamObject.setJSONContentType();
        httpParamObject.setPostMethod();
        httpParamObject.setJson(params);
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Builds an authenticated POST with a JSON body and the common headers. Unlike ticketData and
     * commonPasswordData, it adds no offset parameter.
     */
    public static HttpParamObject postMessage(HttpParamObject httpParamObject,
                                              String params,
                                              String pageUrl,
                                              Class classType) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addHeader("Content-Type", "application/json");
        httpParamObject.setJSONContentType();
        httpParamObject.setPostMethod();
        httpParamObject.setJson(params);
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Same request shape as postMessage: common headers, Authorization, a JSON Content-Type and
     * the caller's JSON body sent by POST.
     */
    public static HttpParamObject logOutUser(HttpParamObject httpParamObject,
                                             String params,
                                             Class classType,
                                             String pageUrl) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();

        httpParamObject.setUrl(pageUrl);
        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addHeader("Content-Type", "application/json");
        httpParamObject.setJSONContentType();
        httpParamObject.setPostMethod();
        httpParamObject.setJson(params);
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Always starts from a new object. It marks the body as JSON through setJSONContentType only,
     * without adding the explicit Content-Type header used by the builders above.
     */
    public static HttpParamObject postLocation(String params,
                                               Class classType,
                                               String pageUrl) {

        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.setJSONContentType();
        httpParamObject.setPostMethod();
        httpParamObject.setClassType(classType);
        httpParamObject.setJson(params);
        return httpParamObject;
    }

    /**
     * Wraps the caller's company name as the single "company" key of a JSON body sent by POST,
     * with no Authorization header. params must not be null, because equalsIgnoreCase is called on
     * it.
     */
    public static HttpParamObject validateSAMLData(HttpParamObject httpParamObject,
                                                   String params,
                                                   Class classType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.addHeader("Content-Type", "application/json");
        httpParamObject.setJSONContentType();
        httpParamObject.setPostMethod();
        httpParamObject.setJson(param);
        // The comparison ignores case, so "HOMEPRO" and "HomePro" both select the AppConstant URL.
        // Every other company name goes to the fixed validation endpoint.
        if(params.equalsIgnoreCase("homepro")){
            httpParamObject.setUrl(AppConstant.PAGE_URLS.HOME_PRO_URL);
        }else {
            httpParamObject.setUrl("https://api.vendor.example/api/validateSAML");
        }
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Uses the fixed TRANSACTION URL from AppConstant. It sends the stored userId with type "2",
     * sets no explicit method, and attaches the common headers and Authorization.
     */
    public static HttpParamObject failedTransactionData(HttpParamObject httpParamObject,
                                                        Class classType) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(AppConstant.PAGE_URLS.TRANSACTION);
        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Content-Type", "application/json");
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("type", "2");
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Uses the fixed NOTIFICATION URL and sends the stored userId and languageCode. The request
     * contents come only from Preferences.
     */
    public static HttpParamObject notificationData(HttpParamObject httpParamObject,
                                                   String params,
                                                   Class classType) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(AppConstant.PAGE_URLS.NOTIFICATION);
        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("languageCode", Preferences.getData("languageCode", ""));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Uses the fixed AUDIT_DETAIL URL and sends the caller's params string as auditId, together
     * with the stored userId.
     */
    public static HttpParamObject auditDetailsData(HttpParamObject httpParamObject,
                                                   Class classType, String params) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(AppConstant.PAGE_URLS.AUDIT_DETAIL);
        httpParamObject.addHeader("Content-Type", "application/json");
        commonHttpParams(httpParamObject);

        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("auditId", params);
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Here params is the request URL. category is sent under the name ticketType.
     * ticketStatusDetail goes through String.valueOf, so a null becomes the text "null", while the
     * other string filters are passed to addParameter unchanged.
     */
    public static HttpParamObject getPendingData(HttpParamObject httpParamObject,
                                                 String params,
                                                 int pageSize,
                                                 String searchFilter,
                                                 String asset,
                                                 String category,
                                                 String location,
                                                 String userGroup,
                                                 String assignee,
                                                 String priority,
                                                 String reportedFromDate,
                                                 String reportedEndDate,
                                                 String closureFromDate,
                                                 String closureEndDate,
                                                 String status,
                                                 String ticketStatusDetail,
                                                 Class classType) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(params);
        httpParamObject.addHeader("Content-Type", "application/json");
        commonHttpParams(httpParamObject);

        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("pageSize", String.valueOf(pageSize));
        httpParamObject.addParameter("searchFilter", searchFilter);
        httpParamObject.addParameter("asset", asset);
        httpParamObject.addParameter("location", location);
        httpParamObject.addParameter("userGroup", userGroup);
        httpParamObject.addParameter("assignee", assignee);
        httpParamObject.addParameter("priority", priority);
        httpParamObject.addParameter("ticketType", category);
        httpParamObject.addParameter("reportedFromDate", reportedFromDate);
        httpParamObject.addParameter("reportedEndDate", reportedEndDate);
        httpParamObject.addParameter("closureFromDate", closureFromDate);
        httpParamObject.addParameter("closureEndDate", closureEndDate);
        httpParamObject.addParameter("status", status);
        httpParamObject.addParameter("ticketStatusDetail", String.valueOf(ticketStatusDetail));
        httpParamObject.addParameter("offset", AppUtil.getOffsetForService());
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * params is the URL here too. The int activity is sent as activityCreated. status goes through
     * String.valueOf, so a null status is sent as the text "null".
     */
    public static HttpParamObject getPendingActivityData(HttpParamObject httpParamObject,
                                                         String params,
                                                         int activity,
                                                         String activityType,
                                                         int pageSize,
                                                         String assignee,
                                                         String location,
                                                         String activityName,
                                                         Class classType, String status, String userGroup) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(params);
        httpParamObject.addHeader("Content-Type", "application/json");
        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("activityCreated", String.valueOf(activity));
        httpParamObject.addParameter("status", String.valueOf(status));
        httpParamObject.addParameter("activityType", activityType);
        httpParamObject.addParameter("pageSize", String.valueOf(pageSize));
        httpParamObject.addParameter("assignee", assignee);
        httpParamObject.addParameter("userGroup", userGroup);
        httpParamObject.addParameter("location", location);
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("offset", AppUtil.getOffsetForService());
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Maps the caller's fromdate and todate to fromDate and toDate, and searchFilter to search.
     * Unlike the other list builders, it sends no offset.
     */
    public static HttpParamObject getPendingApprovalData(HttpParamObject httpParamObject,
                                                         String params,
                                                         int pageSize,
                                                         String menuId,
                                                         String status,
                                                         String fromdate,
                                                         String todate,
                                                         String searchFilter,
                                                         Class classType) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(params);
        httpParamObject.addHeader("Content-Type", "application/json");
        commonHttpParams(httpParamObject);

        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("menuId", menuId);
        httpParamObject.addParameter("status", status);
        httpParamObject.addParameter("fromDate", fromdate);
        httpParamObject.addParameter("toDate", todate);
        httpParamObject.addParameter("search", searchFilter);
        httpParamObject.addParameter("pageSize", String.valueOf(pageSize));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * params is the URL. Both int ids are sent as decimal text, together with the stored userId
     * and the service offset.
     */
    public static HttpParamObject getTicketDetailData(HttpParamObject httpParamObject,
                                                      String params,
                                                      int ticketDetailId,
                                                      int ticketId,
                                                      Class classType) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(params);
        httpParamObject.addHeader("Content-Type", "application/json");
        commonHttpParams(httpParamObject);

        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("ticketDetailId", String.valueOf(ticketDetailId));
        httpParamObject.addParameter("ticketId", String.valueOf(ticketId));
        httpParamObject.addParameter("offset", AppUtil.getOffsetForService());
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Request code 1072 turns this into a DELETE, and any other code into a PUT. In both cases the
     * caller's JSON text is set as the body, along with the common headers and Authorization.
     */
    public static HttpParamObject commonPasswordDataForSaveTicket(int requestCode, HttpParamObject httpParamObject,
                                                                  String params,
                                                                  Class classType,
                                                                  String pageUrl) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();

        httpParamObject.setUrl(pageUrl);

        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addHeader("Content-Type", "application/json");
        httpParamObject.setJSONContentType();
        if (1072 == requestCode)
            httpParamObject.setDeleteMethod();
        else
            httpParamObject.setPutMethod();
        httpParamObject.setJson(params);
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }


    /**
     * Here offset is a caller-supplied string sent as is, instead of the value from
     * AppUtil.getOffsetForService used elsewhere. pageSize is sent as decimal text.
     */
    public static HttpParamObject getMessageBoardData(HttpParamObject httpParamObject,
                                                      String params,
                                                      String offset,
                                                      int pageSize,
                                                      Class classType) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(params);
        httpParamObject.addHeader("Content-Type", "application/json");
        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("offset", offset);
        httpParamObject.addParameter("pageSize", String.valueOf(pageSize));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Sends offset, pageSize and status as decimal text. The stored fcm_registration_id is sent as
     * deviceId.
     */
    public static HttpParamObject getMessageBoardDataForRead(HttpParamObject httpParamObject,
                                                             String params,
                                                             int offset,
                                                             int pageSize,
                                                             Class classType, int status) {
        if (httpParamObject == null)
            httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(params);
        httpParamObject.addHeader("Content-Type", "application/json");
        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("offset", String.valueOf(offset));
        httpParamObject.addParameter("pageSize", String.valueOf(pageSize));
        httpParamObject.addParameter("status", String.valueOf(status));
        httpParamObject.addParameter("deviceId", Preferences.getData("fcm_registration_id", ""));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }


    /**
     * Always starts from a new object. The int partitionKey is sent under the name pageSize, and
     * filter under the name searchFilter.
     */
    public static HttpParamObject getItemsListData(
            String pageUrl,
            int partitionKey,
            String location,
            String category,
            String asset,
            String filter,
            Class classType) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        httpParamObject.addHeader("Content-Type", "application/json");
        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("offset", AppUtil.getOffsetForService());
        httpParamObject.addParameter("location", location);
        httpParamObject.addParameter("category", category);
        httpParamObject.addParameter("asset", asset);
        httpParamObject.addParameter("searchFilter", filter);
        httpParamObject.addParameter("pageSize", String.valueOf(partitionKey));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Sends only partId, as decimal text, together with the common headers and Authorization.
     */
    public static HttpParamObject getItemsPartIdListData(
            String pageUrl,
            int selectedPartId,
            Class classType) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        httpParamObject.addHeader("Content-Type", "application/json");
        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("partId", String.valueOf(selectedPartId));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Uses neither Authorization nor the common headers. company is filled from the stored
     * organization value, the same preference getVersionName sends as organization.
     */
    public static HttpParamObject getDeviceStatusData(String pageUrl, Class classType) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        httpParamObject.addParameter("company", Preferences.getData("organization", ""));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Sets the URL after the headers. It sends only assetId, as decimal text, along with the
     * common headers and Authorization.
     */
    public static HttpParamObject getTicketAssetDetailsData(
            String pageUrl,
            int assetId,
            Class classType) {

        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.addHeader("Content-Type", "application/json");
        commonHttpParams(httpParamObject);


        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.setUrl(pageUrl);
        httpParamObject.addParameter("assetId", String.valueOf(assetId));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * All int filters are sent as decimal text, so a filter value of 0 is still sent as "0" and
     * never left out.
     */
    public static HttpParamObject getPRListData(String pageUrl,
                                                int pageSize,
                                                int requestedBy,
                                                int requestType,
                                                int locationId,
                                                int status,
                                                String searchFilter,
                                                Class classType) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        httpParamObject.addHeader("Content-Type", "application/json");
        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("offset", AppUtil.getOffsetForService());
        httpParamObject.addParameter("pageSize", String.valueOf(pageSize));
        httpParamObject.addParameter("requestedById", String.valueOf(requestedBy));
        httpParamObject.addParameter("requestType", String.valueOf(requestType));
        httpParamObject.addParameter("locationId", String.valueOf(locationId));
        httpParamObject.addParameter("status", String.valueOf(status));
        httpParamObject.addParameter("searchFilter", searchFilter);
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Sends only the stored userId, together with the common headers and Authorization.
     */
    public static HttpParamObject getPRFilterListData(
            String pageUrl,
            Class classType) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl(pageUrl);
        httpParamObject.addHeader("Content-Type", "application/json");
        commonHttpParams(httpParamObject);
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Adds Authorization, the stored userId and ticketTypeId as decimal text, but not
     * commonHttpParams. The response class comes from the caller.
     */
    public static HttpParamObject getResponseData(
            int ticketTypeId,
            Class classType) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.addHeader("Content-Type", "application/json");
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.addParameter("userId", Preferences.getData("userId", ""));
        httpParamObject.addParameter("ticketTypeId", String.valueOf(ticketTypeId));
        httpParamObject.setClassType(classType);
        return httpParamObject;
    }

    /**
     * Fixes both the URL and the response class, RequestTypeResponse. The caller passes only the
     * same maxResponseId and lastUpdatedDate pair that getData sends.
     */
    public static HttpParamObject getPurchaseRequestType(String maxResponseId, String lastUpdatedDate) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.addHeader("Content-Type", "application/json");
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        commonHttpParams(httpParamObject);
        httpParamObject.addParameter("maxResponseId", maxResponseId);
        httpParamObject.addParameter("lastUpdatedDate", lastUpdatedDate);
        httpParamObject.setClassType(RequestTypeResponse.class);
        httpParamObject.setUrl(AppConstant.PAGE_URLS.PURCHASE_REQUEST_TYPE);
        return httpParamObject;
    }

    /**
     * Fixes both the URL and the response class, CatalogResponse, and uses the same maxResponseId
     * and lastUpdatedDate parameters as getPurchaseRequestType.
     */
    public static HttpParamObject getCatalogData(String maxResponseId, String lastUpdatedDate) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.addHeader("Content-Type", "application/json");
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        commonHttpParams(httpParamObject);
        httpParamObject.addParameter("maxResponseId", maxResponseId);
        httpParamObject.addParameter("lastUpdatedDate", lastUpdatedDate);
        httpParamObject.setClassType(CatalogResponse.class);
        httpParamObject.setUrl(AppConstant.PAGE_URLS.CATALOG);
        return httpParamObject;
    }

    /**
     * Fixes both the URL and the response class, AssetForRequestResponse. It sends the int
     * requestTypeId as decimal text and the caller's searchFilter under the name search.
     */
    public static HttpParamObject getAssetDataForPR(int requestTypeId, String searchFilter) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.addHeader("Content-Type", "application/json");
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        commonHttpParams(httpParamObject);
        httpParamObject.addParameter("requestTypeId", String.valueOf(requestTypeId));
        httpParamObject.addParameter("search", searchFilter);
        httpParamObject.setClassType(AssetForRequestResponse.class);
        httpParamObject.setUrl(AppConstant.PAGE_URLS.ASSET_FOR_PR_REQUEST);
        return httpParamObject;
    }
}
