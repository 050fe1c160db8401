/*
 * Checks that simplifyRecordingPath, given six fixes that run 100 m east and then straight back
 * north-west past the start, keeps only the start, the turning fix and the end.
 */
package com.melvetro.scompass.map.utils;

import static org.junit.Assert.assertEquals;

import com.melvetro.scompass.map.database_entity.RecordingPathTable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DouglasPeuckerUtilTest {

    /**
     * About 50 m east (u) and 50 m north (v) at latitude 30.
     */
    private static final double U = 0.00052, V = 0.00045;

    @Test
    public void pathBackPastTheStartKeepsOnlyItsCorner() {
        // East 100 m, then straight back north-west past the start's meridian.
        double[][] steps = {{0, 0}, {1, 0}, {2, 0}, {0, 1}, {-1, 1.5}, {-2, 2}};
        List<RecordingPathTable> rows = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            // The second argument is the longitude and the third the latitude, each offset by a
            // step count times U or V; ids run 1 to 6, so id 3 is the eastmost fix at step (2, 0).
            rows.add(new RecordingPathTable(i + 1, 120 + steps[i][0] * U, 30 + steps[i][1] * V, 0, 0, i, 0));
        }
        List<RecordingPathTable> kept = DouglasPeuckerUtil.simplifyRecordingPath(rows);
        // The fixes at (1, 0), (0, 1) and (-1, 1.5) lie exactly on the straight legs (2, 0) to
        // (-2, 2) and (0, 0) to (2, 0), so they add no deviation and are dropped.
        assertEquals(3, kept.size());
        assertEquals(1, kept.get(0).getId());
        assertEquals(3, kept.get(1).getId());
        assertEquals(6, kept.get(2).getId());
    }
}
