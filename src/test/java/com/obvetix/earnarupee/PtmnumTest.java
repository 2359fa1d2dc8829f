/*
 * Tests the Ptmnum screen. A ten-character entry is saved, then shown while the input and the
 * button are hidden. Any other length, empty included, brings a toast and leaves the screen as it
 * was.
 */
package com.obvetix.earnarupee;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PtmnumTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly set up activity
     * and views.
     */
    private final Ptmnum activity = Robolectric.buildActivity(Ptmnum.class).setup().get();
    private final TextView number = activity.findViewById(R.id.ptmnumber);
    private final EditText input = activity.findViewById(R.id.edtptmnum);
    private final View save = activity.findViewById(R.id.btnsave);

    @Test
    public void aTenCharacterNumberIsShownAndCannotBeChanged() {
        assertEquals(View.INVISIBLE, number.getVisibility());
        input.setText("9876543210");
        save.performClick();
        assertEquals("9876543210", number.getText().toString());
        assertEquals(View.VISIBLE, number.getVisibility());
        assertEquals(View.INVISIBLE, input.getVisibility());
        assertEquals(View.INVISIBLE, save.getVisibility());
    }

    @Test
    public void emptyInputAndOtherLengthsAreRefused() {
        // The empty string is refused, and so are strings one character shorter and one longer
        // than the accepted ten.
        for (String refused : new String[] {"", "987654321", "98765432101"}) {
            input.setText(refused);
            save.performClick();
            assertEquals("Please Enter A Valid Format", ShadowToast.getTextOfLatestToast());
            // The toast is reset so that the next pass asserts its own toast, not this one.
            ShadowToast.reset();
            assertEquals(View.INVISIBLE, number.getVisibility());
            assertEquals(View.VISIBLE, save.getVisibility());
        }
    }
}
