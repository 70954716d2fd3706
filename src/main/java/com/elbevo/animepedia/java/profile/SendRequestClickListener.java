/*
 * Validates the request form in a fixed order (type, then title) and shows a toast at the first
 * check that fails. When both pass, it builds the subject and a body of labelled lines from the
 * fragment's current inputs, app version and signed-in account, then hands a mailto intent to the
 * system chooser.
 */
package com.elbevo.animepedia.java.profile;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elbevo.animepedia.R;
import com.google.firebase.firestore.FieldValue;

import java.util.HashMap;

/**
 * The request form's send action: composes the request e-mail (to R.string.email, subject
 * "Request <type> : <title>") and opens the chooser. RequestFragment runs it once its checks pass.
 */
public final class SendRequestClickListener implements View.OnClickListener {
    public final RequestFragment target;

    public SendRequestClickListener(final RequestFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        final RequestFragment fragment = (RequestFragment)target;
        // The type is checked first, so with both the type and the title missing, only the type
        // toast shows.
        if (!fragment.selectedType.equals("None")) {
            // TextUtils.isEmpty checks only the length, so a title of spaces passes.
            if (!TextUtils.isEmpty((CharSequence)fragment.animeNameInput.getText().toString())) {
                final HashMap hashMap = new HashMap();
                hashMap.put("title", fragment.animeNameInput.getText().toString());
                // Needs a signed-in user, since getCurrentUser() returns null when nobody is
                // signed in.
                hashMap.put("userId", fragment.auth.getCurrentUser().getUid());
                hashMap.put("time", FieldValue.serverTimestamp());
                if (!TextUtils.isEmpty((CharSequence)fragment.detailsInput.getText().toString())) {
                    hashMap.put("desc", fragment.detailsInput.getText().toString());
                }
                else {
                    hashMap.put("desc", "");
                }
                // EXTRA_EMAIL takes an array of addresses; this one holds the single address from
                // resources.
                final String[] recipients = {fragment.getString(R.string.email)};
                final StringBuilder subjectBuilder = new StringBuilder();
                subjectBuilder.append("Request ");
                subjectBuilder.append(fragment.selectedType);
                subjectBuilder.append(" : ");
                subjectBuilder.append(fragment.animeNameInput.getText());
                final String subject = subjectBuilder.toString();
                final StringBuilder bodyBuilder = new StringBuilder();
                bodyBuilder.append("App Version : ");
                bodyBuilder.append(fragment.appVersion);
                bodyBuilder.append("\nRequest : ");
                bodyBuilder.append(fragment.animeNameInput.getText());
                bodyBuilder.append("\nRequest Type : ");
                bodyBuilder.append(fragment.selectedType);
                bodyBuilder.append("\nEmail Id :");
                bodyBuilder.append(fragment.auth.getCurrentUser().getEmail());
                // The description is appended as typed; a blank one leaves this heading with
                // nothing under it.
                bodyBuilder.append("\n Description : \n");
                bodyBuilder.append(fragment.detailsInput.getText());
                final String body = bodyBuilder.toString();
                // SENDTO with a bare mailto: URI limits the handlers to mail apps, and the
                // recipient, subject and body travel as extras.
                final Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", recipients);
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", body);
                try {
                    // If no app can take the intent, startActivity throws; the catch turns that,
                    // or any other exception, into a toast with its message.
                    fragment.startActivity(Intent.createChooser(intent, "Send Email"));
                }
                catch (Exception ex) {
                    Toast.makeText(fragment.getContext(), "Sorry, No email apps are available " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(fragment.getContext(), "Enter a title", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(fragment.getContext(), "Please Select  a Request Type instead of None", Toast.LENGTH_LONG).show();
        }
    }
}
