/*
 * Exercises the request form opened from MainScreen's requestAnime button. fill picks a request
 * type in the spinner and types the title and details. The tests check which field layouts each
 * type shows, which toast each missing field produces, and the email chooser that a complete form
 * builds. openRequestForm keeps the form's root view in form, which every helper reads, and the
 * Firebase user is signed out after each test.
 */
package com.elbevo.animepedia.java.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.elbevo.animepedia.MainScreen;
import com.elbevo.animepedia.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequestFragmentTest {
    private MainScreen main;
    private View form;

    @Before
    public void openRequestForm() {
        main = new MainScreen();
        main.activity.findViewById(R.id.requestAnime).performClick();
        MainScreen.idle();
        // requireView throws when the fragment has no view, so the idle above must have let the
        // navigation finish.
        form = main.screen().requireView();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private void fill(int type, String title, String details) {
        ((Spinner) form.findViewById(R.id.spinnerOptions)).setSelection(type);
        ((EditText) form.findViewById(R.id.animeName_input)).setText(title);
        ((EditText) form.findViewById(R.id.details_input)).setText(details);
        // Spinner selection listeners run from a posted message, so idling lets the form react to
        // the new type before anything is checked.
        MainScreen.idle();
    }

    /** Taps send and returns the toast it shows; nothing is sent. */
    private String send() {
        form.findViewById(R.id.reqSend_btn).performClick();
        // Every rejected send must start no activity, so the check sits in the helper rather than
        // in each test.
        assertNull(shadowOf(main.activity).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void filledFormComposesTheRequestEmail() {
        // Type 1 shows up as "Quotes" in both the subject and the body.
        fill(1, "Naruto", "Itachi");
        form.findViewById(R.id.reqSend_btn).performClick();

        Intent chooser = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real email intent in its EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[] {main.activity.getString(R.string.email)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Request Quotes : Naruto", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body pins exact spacing: no space after "Email Id :" and a leading space before
        // "Description". The address is the signed-in user's email.
        assertEquals("App Version : 1.0\nRequest : Naruto\nRequest Type : Quotes\nEmail Id :ana@example.com"
                + "\n Description : \nItachi", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void typeShowsItsFields() {
        // Type 3 shows layout1, type 5 shows layout2, and type 0 shows neither.
        fill(3, "", "");
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout1).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.layout2).getVisibility());
        fill(5, "", "");
        assertEquals(View.GONE, form.findViewById(R.id.layout1).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout2).getVisibility());
        fill(0, "", "");
        assertEquals(View.GONE, form.findViewById(R.id.layout1).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.layout2).getVisibility());
    }

    @Test
    public void emptyFieldsGetTheirToasts() {
        // Position 0 means no type chosen, and it is reported even when both fields are filled.
        fill(0, "Naruto", "Itachi");
        assertEquals("You didn't select any option", send());
        fill(2, "", "Itachi");
        assertEquals("Please enter anime name", send());
        fill(2, "Naruto", "");
        assertEquals("Please provide the character name with the correct spelling", send());
        // Type 4 with both fields empty asks for the issue description rather than the anime name.
        fill(4, "", "");
        assertEquals("Please describe the Issue/Bug clearly", send());
    }
}
