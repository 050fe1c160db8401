/*
 * Pairs an image's local path with the id it later receives. The path is fixed at construction,
 * and id stays null until setId is called.
 */
package feedback.image;

import java.io.Serializable;

/**
 * An image attached to a feedback: its local path, and the id the server gave it once uploaded.
 */
public class FeedbackImage implements Serializable {

    private final String path;
    private String id;

    public FeedbackImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
