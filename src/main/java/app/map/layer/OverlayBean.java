package app.map.layer;

/**
 * Base of the map overlay beans. Subclasses carry all the fields.
 */
public class OverlayBean {
}
