package app.event;

/**
 * Posted on the EventBus when the theme setting changes.
 */
public class ThemeChangeEvent {
}
