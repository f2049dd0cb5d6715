/*
 * Checks that Schoolacitivity shows its "key" extra, "Monday" here, as the DayName title and that
 * the back view finishes the screen.
 */
package com.galvinix.ratenkhatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SchoolTest extends AppTest {

    @Test
    public void showsTheKeyExtraAsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Schoolacitivity.class).putExtra("key", "Monday");
        Schoolacitivity school = Robolectric.buildActivity(Schoolacitivity.class, intent).setup().get();
        assertEquals("Monday", ((TextView) school.findViewById(R.id.DayName)).getText().toString());
        school.findViewById(R.id.back).performClick();
        assertTrue(school.isFinishing());
    }
}
