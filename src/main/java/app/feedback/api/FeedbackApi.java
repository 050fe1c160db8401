/*
 * Sends the feedback HTTP calls: listing feedback, fetching problem types, updating a problem's
 * status, submitting feedback and uploading an image. Every public call follows one path. It
 * checks FeedbackCore.isConfigured, builds a JSON body from DeviceInfo and the caller's values,
 * and encrypts it with the configured key through CryptoUtil. It then posts the form fields appid,
 * platform, sdk_version and post with OkGo, and reports back through a FeedbackResultListener
 * keyed by the caller's requestId. Results arrive asynchronously and nothing is returned. If
 * FeedbackCore is not configured, the listener gets onError immediately.
 */
package app.feedback.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarorix.feedback.FeedbackCore;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import app.feedback.crypto.CryptoUtil;

import java.io.File;

import org.json.JSONObject;

public class FeedbackApi {

    /**
     * Marker type with no methods. FeedbackResultListener implements it for String bodies and
     * carries the actual onSuccess and onError hooks.
     */
    public interface Callback<T> {
    }

    /**
     * The system property "feedback.server" (for example http://127.0.0.1:8080) points the
     * requests at another server, such as the replacement server on this machine.
     */
    private static String getHttpsBaseUrl() {
        // Called once for each URL constant below while the class initializes. The property must
        // therefore be set before FeedbackApi is first used; a later change does not alter the
        // stored URLs.
        return System.getProperty("feedback.server", "https://feedback.service.example");
    }

    /**
     * Each endpoint is built once at class load by appending a fixed path to the base URL read
     * above.
     */
    private static final String listUrl = getHttpsBaseUrl() + "/feedback/list";
    private static final String myListUrl = getHttpsBaseUrl() + "/feedback/list/my";
    private static final String problemListUrl = getHttpsBaseUrl() + "/FeedbackProblem/List";
    private static final String addUrl = getHttpsBaseUrl() + "/feedback/add";
    private static final String addFeedbackUrl = getHttpsBaseUrl() + "/FeedbackProblem/addFeedback";
    private static final String uploadImageUrl = getHttpsBaseUrl() + "/feedback/uploadImage";

    private static String getHttpBaseUrl() {
        return "http://feedback.service.example";
    }

    private static final String problemTypeListUrl = getHttpsBaseUrl() + "/FeedbackProblem/GetProblemTypeList";
    private static final String updateStatusUrl = getHttpsBaseUrl() + "/FeedbackProblem/UpdateStatus";

    /**
     * 获取反馈列表
     *
     * @param context
     * @param startIndex 从第几条开始查询
     * @param reqNum     查询多少条
     * @param requestId  请求id唯一值
     * @param callback
     */
    public static void fetchFeedbackList(Context context, int startIndex, int reqNum, long requestId, final FeedbackResultListener callback) {
        // The three list fetchers share requestList and differ only in the endpoint they pass.
        requestList(context, startIndex, reqNum, requestId, callback, listUrl);
    }

    public static void fetchMyFeedbackList(Context context, int startIndex, int reqNum, long requestId, FeedbackResultListener callback) {
        requestList(context, startIndex, reqNum, requestId, callback, myListUrl);
    }

    public static void fetchProblemFeedbackList(Context context, int startIndex, int reqNum, long requestId, FeedbackResultListener callback) {
        requestList(context, startIndex, reqNum, requestId, callback, problemListUrl);
    }

    /**
     * startIndex and reqNum go into the encrypted body as strings, so 20 and 10 become
     * "startindex":"20" and "reqnum":"10". passid is added only when FeedbackCore returns one.
     * requestId is never sent; it is only echoed back to the listener so the caller can match
     * responses to requests.
     */
    private static void requestList(Context context, int startIndex, int reqNum, final long requestId, final FeedbackResultListener callback, String url) {
        FeedbackCore config = FeedbackCore.getInstance();
        if (config.isConfigured(context) && !TextUtils.isEmpty(url)) {
            String encryptStr = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("reqnum", String.valueOf(reqNum));
                jsonObject.put("startindex", String.valueOf(startIndex));
                jsonObject.put("mobileid", DeviceInfo.getAndroidId(context));
                if (config.getPassId(context) != null) {
                    jsonObject.put("passid", config.getPassId(context));
                }
                encryptStr = CryptoUtil.encrypt(jsonObject.toString(), config.getKey(context));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // appid, platform and sdk_version travel as plain form fields; only the JSON body is
            // encrypted.
            PostRequest request = OkGo.<String>post(url)
                    .params("appid", config.getAppId(context), true)
                    .params("platform", DeviceInfo.getPlatform(), true)
                    .params("sdk_version", DeviceInfo.getSdkVersion(), true);
            if (!TextUtils.isEmpty(encryptStr)) {
                request.params("post", encryptStr, true);
            }

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A success with no response object is reported as an error with a null
                    // throwable, so listeners must accept a null exception.
                    if (response != null && callback != null) {
                        callback.onSuccess(requestId, response.body());
                    } else if (callback != null) {
                        callback.onError(requestId,null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    if (callback != null) {
                        // Passes the exception carried by OkGo's response when there is one,
                        // otherwise null.
                        callback.onError(requestId, response != null ? response.getException() : null);
                    }
                }
            });
        } else if (callback != null) {
            // An unconfigured FeedbackCore or an empty URL fails synchronously, on the caller's
            // thread, before any network work.
            callback.onError(requestId, new RuntimeException("request feedback list error"));
        }
    }

    /**
     * 反馈
     *
     * @param context
     * @param requestId ID
     */
    public static void submitFeedback(Context context, long requestId, int problemTypeId, Bundle bundle, final FeedbackResultListener callback) {
        // Reads the keys that buildParams writes; a missing key comes back null. Posts to the
        // problem-feedback endpoint with the given problemTypeId and an empty user-weather value.
        if (bundle != null) {
            String feedback = bundle.getString("feedback_content");
            String contact = bundle.getString("feedback_contact");
            String imageId = bundle.getString("feedback_imageid");
            String memo = bundle.getString("feedback_memo");
            String from = bundle.getString("feedback_from");
            postFeedback(context, requestId, feedback, contact, problemTypeId, memo, imageId, from, "", callback, addFeedbackUrl);
        } else {

            if (callback != null) {
                callback.onError(requestId, new RuntimeException("params error"));
            }
        }
    }

    /**
     * 提交反馈（带用户天气）
     *
     * @param context
     * @param requestId
     * @param bundle
     * @param callback
     */
    public static void addFeedback(Context context, long requestId, Bundle bundle, final FeedbackResultListener callback) {
        if (bundle != null) {
            String feedback = bundle.getString("feedback_content");
            String contact = bundle.getString("feedback_contact");
            String imageId = bundle.getString("feedback_imageid");
            String memo = bundle.getString("feedback_memo");
            String from = bundle.getString("feedback_from");
            String userWeather = bundle.getString("feedback_user_weather");
            // Passes -1 as problemTypeId so postFeedback leaves out problem_type_id, and posts to
            // the plain add endpoint along with the user-weather value.
            postFeedback(context, requestId, feedback, contact, -1, memo, imageId, from, userWeather, callback, addUrl);
        } else {
            if (callback != null) {
                callback.onError(requestId, new RuntimeException("params error"));
            }
        }
    }

    /**
     * Stores only non-empty values, so a null or empty argument leaves its key absent. The keys
     * must stay the same strings that submitFeedback and addFeedback read. For example,
     * buildParams("slow", "", null, null, null, null) yields a Bundle holding only
     * feedback_content.
     */
    public static Bundle buildParams(String feedback, String contact, String memo, String imgIds, String from, String userWeather) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(feedback)) {
            bundle.putString("feedback_content", feedback);
        }

        if (!TextUtils.isEmpty(contact)) {
            bundle.putString("feedback_contact", contact);
        }

        if (!TextUtils.isEmpty(memo)) {
            bundle.putString("feedback_memo", memo);
        }

        if (!TextUtils.isEmpty(imgIds)) {
            bundle.putString("feedback_imageid", imgIds);
        }

        if (!TextUtils.isEmpty(from)) {
            bundle.putString("feedback_from", from);
        }

        if (!TextUtils.isEmpty(userWeather)) {
            bundle.putString("feedback_user_weather", userWeather);
        }
        return bundle;
    }

    /**
     * The body holds only mobileid. Request building and listener handling match requestList.
     */
    public static void fetchProblemTypes(Context context, final long requestId, final FeedbackResultListener callback) {
        FeedbackCore config = FeedbackCore.getInstance();
        if (config.isConfigured(context)) {
            String encryptStr = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobileid", DeviceInfo.getAndroidId(context));
                encryptStr = CryptoUtil.encrypt(jsonObject.toString(), config.getKey(context));
            } catch (Exception e) {
                e.printStackTrace();
            }

            PostRequest request = OkGo.<String>post(problemTypeListUrl)
                    .params("appid", config.getAppId(context), true)
                    .params("platform", DeviceInfo.getPlatform(), true)
                    .params("sdk_version", DeviceInfo.getSdkVersion(), true);
            if (!TextUtils.isEmpty(encryptStr)) {
                request.params("post", encryptStr, true);
            }
            // Same response mapping as requestList: a null response or an OkGo error both reach
            // onError.
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null && callback != null) {
                        callback.onSuccess(requestId, response.body());
                    } else if (callback != null) {
                        callback.onError(requestId, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    if (callback != null) {
                        callback.onError(requestId, response != null ? response.getException() : null);
                    }
                }
            });
        } else if (callback != null) {
            callback.onError(requestId, new RuntimeException("FeedbackConfig is invalid! Please check!"));
        }
    }

    /**
     * isHelp is sent as a string, so 1 becomes "1", alongside the problem id and mobileid.
     */
    public static void updateProblemStatus(Context context, final long requestId, String id, int isHelp, final FeedbackResultListener callback) {
        FeedbackCore config = FeedbackCore.getInstance();
        if (config.isConfigured(context)) {
            String encryptStr = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobileid", DeviceInfo.getAndroidId(context));
                jsonObject.put("id", id);
                jsonObject.put("isHelp", String.valueOf(isHelp));
                encryptStr = CryptoUtil.encrypt(jsonObject.toString(), config.getKey(context));
            } catch (Exception e) {
                e.printStackTrace();
            }

            PostRequest request = OkGo.<String>post(updateStatusUrl)
                    .params("appid", config.getAppId(context), true)
                    .params("platform", DeviceInfo.getPlatform(), true)
                    .params("sdk_version", DeviceInfo.getSdkVersion(), true);
            if (!TextUtils.isEmpty(encryptStr)) {
                request.params("post", encryptStr, true);
            }
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null && callback != null) {
                        callback.onSuccess(requestId, response.body());
                    } else if (callback != null) {
                        callback.onError(requestId, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    if (callback != null) {
                        callback.onError(requestId, response != null ? response.getException() : null);
                    }
                }
            });
        } else if (callback != null) {
            callback.onError(requestId, new RuntimeException("FeedbackConfig is invalid! Please check!"));
        }
    }

    /**
     * Collects a full device snapshot from DeviceInfo at call time, so each submit reflects the
     * network and location at that moment. Null text arguments become empty strings so their keys
     * are always present.
     */
    private static void postFeedback(Context context, final long requestId, String feedback, String contact, int problemTypeId, String memo, String imgIds, String from, String userWeather, final FeedbackResultListener callback, String url) {
        FeedbackCore config = FeedbackCore.getInstance();
        if (config.isConfigured(context) && !TextUtils.isEmpty(url)) {
            String encryptStr = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobileid", DeviceInfo.getAndroidId(context));
                jsonObject.put("feedback", feedback == null ? "" : feedback);
                // getAppVersion can return null. JSONObject.put with a null value removes the key,
                // so "ver" is then absent rather than empty.
                jsonObject.put("ver", DeviceInfo.getAppVersion(context));
                jsonObject.put("brand", DeviceInfo.getBrand());
                jsonObject.put("model", DeviceInfo.getModel());
                jsonObject.put("operator", DeviceInfo.getOperator(context));
                jsonObject.put("network", DeviceInfo.getNetworkType(context));
                jsonObject.put("network_type", DeviceInfo.getNetworkDetail(context));
                jsonObject.put("sys", DeviceInfo.getOsVersion());
                jsonObject.put("contact", contact == null ? "" : contact);
                jsonObject.put("memo", memo == null ? "" : memo);
                jsonObject.put("gps", DeviceInfo.getGps(context));
                jsonObject.put("gps_area", DeviceInfo.getGpsArea(context));
                jsonObject.put("img_ids", imgIds == null ? "" : imgIds);
                jsonObject.put("from", from == null ? "" : from);
                if (config.getPassId(context) != null) {
                    jsonObject.put("passid", config.getPassId(context));
                }
                // -1 is the value addFeedback passes to mean no problem type. Any other value,
                // including 0, is sent.
                if (problemTypeId != -1) {
                    jsonObject.put("problem_type_id", problemTypeId);
                }
                // location and sourceData are JSON text held in FeedbackCore and are embedded as
                // nested objects. Text that fails to parse is skipped on its own, without stopping
                // the rest of the body.
                if (!TextUtils.isEmpty(FeedbackCore.getInstance().getLocation())) {
                    try {
                        jsonObject.put("location", new JSONObject(FeedbackCore.getInstance().getLocation()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(FeedbackCore.getInstance().getSourceData())) {
                    try {
                        jsonObject.put("sourceData", new JSONObject(FeedbackCore.getInstance().getSourceData()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 用户天气情况
                JSONObject otherJSON = new JSONObject();
                // When userWeather is null (addFeedback without that key), the put removes the key
                // and "other" is sent as an empty object. submitFeedback passes "" and so sends
                // "user_weather":"".
                otherJSON.put("user_weather", userWeather);
                jsonObject.put("other", otherJSON);

                encryptStr = CryptoUtil.encrypt(jsonObject.toString(), config.getKey(context));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If encryption failed, encryptStr is null and the form goes out with only the three
            // plain fields.
            PostRequest request = OkGo.<String>post(url)
                    .params("appid", config.getAppId(context), true)
                    .params("platform", DeviceInfo.getPlatform(), true)
                    .params("sdk_version", DeviceInfo.getSdkVersion(), true);
            if (!TextUtils.isEmpty(encryptStr)) {
                request.params("post", encryptStr, true);
            }

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null && callback != null) {
                        callback.onSuccess(requestId, response.body());
                    } else if (callback != null) {
                        callback.onError(requestId, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    if (callback != null) {
                        callback.onError(requestId, response != null ? response.getException() : null);
                    }
                }
            });
        } else if (callback != null) {
            callback.onError(requestId, new RuntimeException("error"));
        }
    }

    /**
     * 上传图片
     *
     * @param context
     * @param path
     * @param requestId
     * @param callback
     */
    public static void uploadImage(Context context, String path, boolean isFromProblem, long requestId, final FeedbackResultListener callback) {
        FeedbackCore config = FeedbackCore.getInstance();
        if (config.isConfigured(context)) {
            String encryptStr = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobileid", DeviceInfo.getAndroidId(context));
                // The flag is sent as the number 1 or 0 rather than a boolean.
                jsonObject.put("isFromProblem", isFromProblem?1:0);
                encryptStr = CryptoUtil.encrypt(jsonObject.toString(), config.getKey(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The image goes as the file field "big". A null path makes the File constructor throw
            // NullPointerException here, outside any catch, so the exception reaches the caller.
            PostRequest request = OkGo.<String>post(uploadImageUrl)
                    .params("appid", config.getAppId(context), true)
                    .params("platform", DeviceInfo.getPlatform(), true)
                    .params("sdk_version", DeviceInfo.getSdkVersion(), true)
                    .params("big", new File(path));
            if (!TextUtils.isEmpty(encryptStr)) {
                request.params("post", encryptStr, true);
            }
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null && callback != null) {
                        callback.onSuccess(requestId, response.body());
                    } else if (callback != null) {
                        callback.onError(requestId, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    if (callback != null) {
                        callback.onError(requestId, response != null ? response.getException() : null);
                    }
                }
            });
        } else if (callback != null) {
            callback.onError(requestId, new RuntimeException("FeedbackConfig is invalid! Please check!"));
        }
    }
}
