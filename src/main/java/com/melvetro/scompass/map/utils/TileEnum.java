/*
 * Maps fixed tile source keys to enum constants and back.
 */
package com.melvetro.scompass.map.utils;

public enum TileEnum {
    GOOGLE_SATE("google_sate"),GOOGLE_FLAT("google_flat"),GAODE_SATE("gaode_sate"),
    GAODE_FLAT("gaode_flat"),HANDMAP_ROUTE("handmap_route");

    private String name ;

    /**
     * Searches the keys in order; an unknown or null name returns null.
     */
    public static TileEnum fromName(String name) {
        for (TileEnum item : TileEnum.values()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    TileEnum( String name ) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


}
