/*
 * Empty event type: it carries no data, so only its type tells it apart.
 */
package com.melvetro.scompass.map.event;

import com.melvetro.scompass.keep.INoProguard;

public class PathSaveEvent implements INoProguard {
}
