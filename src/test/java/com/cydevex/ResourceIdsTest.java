/*
 * Checks that the ViewIds constants and the generated R.id fields carry the same numbers; each row
 * holds the expected literal, the ViewIds value and the R.id value.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;

import app.res.ViewIds;
import com.direction.compass.R;
import org.junit.Test;

public class ResourceIdsTest {
    /** R.id is pinned to ViewIds' numbers, those set in its static block included. */
    @Test
    public void idsMatchViewIds() {
        int[][] pairs = {
            {2131296433, ViewIds.full_screen, R.id.full_screen},
            {2131296278, ViewIds._3d_dot, R.id._3d_dot},
            {2131296465, ViewIds.level_2_ball1, R.id.level_2_ball1},
            {2131296588, ViewIds.tf_pip, R.id.tf_pip},
            {2131296341, ViewIds.ad_splash_frame, R.id.ad_splash_frame},
        };
        // Each value is compared to the literal, so the test also fails if both sides change
        // together.
        for (int[] pair : pairs) {
            assertEquals(pair[0], pair[1]);
            assertEquals(pair[0], pair[2]);
        }
    }
}
