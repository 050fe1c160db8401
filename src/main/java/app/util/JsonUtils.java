/*
 * Null-tolerant Gson helpers: field readers on a JsonObject, serialization, and parsing into a
 * tree, an object or a typed list. Each method catches exceptions, prints the stack trace and
 * returns a fallback such as false, a default, an empty string or null instead of throwing.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 *
 * json解析工具类
 **/
public class JsonUtils {

    /**
     * Single shared Gson instance used by toJson and both typed parsers.
     */
    private static Gson gson = new Gson();

    /**
     *
     * 根据key值获取boolean，没有返回false
     **/
    public static boolean getBoolean(JsonObject obj, String key) {
        if (obj == null) return false;
        try {
            JsonElement jsonElement = obj.get(key);
            // A missing key skips this branch and gives false; an explicit JSON null, object or
            // array throws in getAsBoolean and also ends as false.
            if (jsonElement != null) {
                return jsonElement.getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     *
     * 根据key值获取int值，没有返回0
     **/
    public static int getInt(JsonObject obj, String key) {
        return getInt(obj, key, 0);
    }

    /**
     *
     * 根据key值获取int值，没有返回默认值
     **/
    public static int getInt(JsonObject obj, String key, int defaultValue) {
        if (obj == null) return defaultValue;
        try {
            JsonElement jsonElement = obj.get(key);
            if (jsonElement != null) {
                // A non-numeric string or a JSON null throws here and is caught, so the caller
                // gets defaultValue.
                return jsonElement.getAsInt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     *
     * 根据key值获取String，没有返回null
     **/
    public static String getString(JsonObject obj, String key) {
        return getString(obj, key, null);
    }

    /**
     *
     * 根据key值获取String，没有返回默认值
     **/
    public static String getString(JsonObject jsonObject, String key, String defaultValue) {
        if (jsonObject == null) {
            return defaultValue;
        } else {
            try {
                JsonElement jsonElement = jsonObject.get(key);
                if (jsonElement != null) {
                    // A number yields its text; an object or a JSON null throws, and the catch
                    // returns defaultValue.
                    return jsonElement.getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
            return defaultValue;
        }
    }

    /**
     *
     * 把对象转为json字符串
     **/
    public static String toJson(Object object) {
        // Null gives an empty string rather than Gson's "null" text, and a serialization failure
        // gives the same empty string.
        if (object == null) return "";
        if (gson != null) {
            try {
                return gson.toJson(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     *
     * json字符串转化为json对象
     **/
    public static JsonObject parseObject(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            // JSON that parses but is not an object, such as an array, makes getAsJsonObject
            // throw, so the result is null.
            JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *
     * json解析，得到clazz类型的列表
     **/
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (!TextUtils.isEmpty(json) && clazz != null && gson != null) {
            try {
                // ListType describes List<clazz> to Gson, so each element is built as a clazz
                // instance rather than a generic map.
                ListType<T> listType = new ListType<>(clazz);
                List<T> list = gson.fromJson(json, listType);
                return list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     *
     * json解析，得到的是一个clazz对象
     **/
    public static <T> T parseObject(String json, Class<T> clazz) {
        Object result = null;
        if (!TextUtils.isEmpty(json) && clazz != null && gson != null) {
            try {
                result = gson.fromJson(json, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stays null for empty input, a null clazz or a parse failure.
        return (T) result;
    }

    /**
     * ParameterizedType for List<elementClass>, built from a Class object so parseList can hand
     * Gson a complete list type.
     */
    public static class ListType<T> implements ParameterizedType {
        public Class<T> elementClass;

        public ListType(Class<T> elementClazz) {
            elementClass = elementClazz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementClass};
        }

        @Override
        public Type getOwnerType() {
            // No owner, because List is a top-level type.
            return null;
        }

        @Override
        public Type getRawType() {
            return List.class;
        }
    }

}
