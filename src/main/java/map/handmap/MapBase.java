/*
 * Empty base type with no members, extended by MapContent and LocusDetail.
 */
package map.handmap;

public class MapBase {
}
