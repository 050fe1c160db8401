/*
 * Mutable holder that pairs a value of any type with a string tag and an Integer code; all three
 * fields start null.
 */
package app.net;

public class ValueHolder<T> {
    private T value;
    private String tag;
    private Integer code;

    public T getValue() {
        return value;
    }

    public String getTag() {
        return tag;
    }

    public Integer getCode() {
        return code;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
