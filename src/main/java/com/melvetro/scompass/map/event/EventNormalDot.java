/*
 * Event wrapping one RecordedDotTable row, fixed at construction because there is no setter; the
 * getter returns that same object, so changes made through it alter the row itself.
 */
package com.melvetro.scompass.map.event;

import com.melvetro.scompass.keep.INoProguard;
import com.melvetro.scompass.map.database_entity.RecordedDotTable;

public class EventNormalDot implements INoProguard {

    private RecordedDotTable recordedDotEntity;

    public EventNormalDot(RecordedDotTable recordedDotEntity) {
        this.recordedDotEntity = recordedDotEntity;
    }

    public RecordedDotTable getRecordedDotEntity() {
        return recordedDotEntity;
    }
}
