/*
 * Model for one feedback entry and its reply, built only by parsing the JSON of a list answer.
 * parseList walks data.list and copies each object's fields with the lenient opt getters, so a
 * missing key becomes an empty string, false or 0 rather than an error. helpStatus and rated can
 * change in memory later.
 */
package com.drarorix.feedback.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One feedback of a list answer, {"code":1,"data":{"list":[{...}]}}, with its reply. helpStatus:
 * 2 = reply not rated yet, 1 = rated useful, 0 = rated not useful.
 */
public class FeedbackItem {

    private String id;
    private String userName;
    private String publishTime;
    private String content;
    private ArrayList<String> thumbnails;
    private ArrayList<String> images;
    private String replyName;
    private String replyTime;
    private String replyContent;
    private boolean showHelp;
    private int helpStatus;
    private boolean rated;

    /**
     * An empty list when the answer holds none or is no list answer.
     */
    public static List<FeedbackItem> parseList(String json) {
        List<FeedbackItem> items = new ArrayList<>();
        try {
            // Text that is not JSON, or has no data or list, throws here, and the catch returns
            // the items built so far.
            JSONArray list = new JSONObject(json).getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                // An entry that is not an object throws and ends parsing while keeping earlier
                // entries, e.g. a bad third entry yields two items.
                JSONObject o = list.getJSONObject(i);
                FeedbackItem item = new FeedbackItem();
                item.id = o.optString("id");
                item.userName = o.optString("user_name");
                item.publishTime = o.optString("publish_time");
                item.content = o.optString("content");
                // Absent image arrays become empty lists, never null.
                item.thumbnails = strings(o.optJSONArray("thumbnails"));
                item.images = strings(o.optJSONArray("images"));
                item.replyName = o.optString("reply_name");
                item.replyTime = o.optString("reply_time");
                item.replyContent = o.optString("reply_content");
                item.showHelp = o.optBoolean("show_help");
                // optInt also accepts a numeric string, e.g. "2" reads as 2.
                item.helpStatus = o.optInt("help_status");
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    private static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        // Elements are read as text, so a number 5 becomes "5"; a null array gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getThumbnails() {
        return thumbnails;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public boolean isShowHelp() {
        return showHelp;
    }

    public int getHelpStatus() {
        return helpStatus;
    }

    public void setHelpStatus(int helpStatus) {
        this.helpStatus = helpStatus;
    }

    public void setRated(boolean rated) {
        this.rated = rated;
    }
}
