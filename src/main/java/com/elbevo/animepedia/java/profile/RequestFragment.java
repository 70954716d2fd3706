/*
 * Shows a request form where a spinner picks the kind of request and the send button checks the
 * fields before handing off. The spinner listener stores the chosen label in selectedType and
 * shows either the layout1 or the layout2 input section. The click listener reads that same field
 * to decide which inputs must be filled. Once they are, it passes the tap to a
 * SendRequestClickListener built with this fragment. Both listeners compare selectedType against
 * the exact spinner labels, so a renamed label must be changed in all three places.
 */
package com.elbevo.animepedia.java.profile;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.elbevo.animepedia.R;

public class RequestFragment extends Fragment {

    View rootView;
    /**
     * selectedType starts as "None", the same as the spinner's first item, so a tap before any
     * selection is refused. appVersion keeps "version" if the package lookup fails.
     */
    String appVersion = "version", selectedType = "None";
    MaterialButton sendButton;
    EditText animeNameInput , detailsInput;
    FirebaseAuth auth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_request, container, false);
        // Inflate the layout for this fragment

        sendButton = rootView.findViewById(R.id.reqSend_btn);
        animeNameInput = rootView.findViewById(R.id.animeName_input);
        detailsInput = rootView.findViewById(R.id.details_input);
        LinearLayout layout1 = rootView.findViewById(R.id.layout1);
        LinearLayout layout2 = rootView.findViewById(R.id.layout2);
        auth = FirebaseAuth.getInstance();

        FirebaseFirestore.getInstance();

        try {
            // Reads the installed version name of this app's own package. On
            // NameNotFoundException, the trace is printed and the default string stays.
            appVersion = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Spinner spinner = (Spinner) rootView.findViewById(R.id.spinnerOptions);
        // Index 0 must remain "None" so that the spinner's starting item agrees with
        // selectedType's starting value.
        String[] items = new String[]{"None","Quotes","Sounds", "Both", "Issue/Bug", "Feature Suggestion"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireActivity(), R.layout.item_spinner, items);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Each selection overwrites selectedType, and that field is all the send button
                // reads.
                selectedType = adapter.getItem(position);
                // Quotes, Sounds and Both show only layout1. Issue/Bug and Feature Suggestion show
                // only layout2. None hides both. For example, choosing "Sounds" (position 2) sets
                // layout1 VISIBLE and layout2 GONE.
                switch (selectedType){
                    case "None":
                        layout1.setVisibility(View.GONE);
                        layout2.setVisibility(View.GONE);
                        break;
                    case "Quotes":
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                        break;
                    case "Sounds":
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                        break;
                    case "Both":
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                        break;
                    case "Issue/Bug":
                        layout1.setVisibility(View.GONE);
                        layout2.setVisibility(View.VISIBLE);
                        break;
                    case "Feature Suggestion":
                        layout1.setVisibility(View.GONE);
                        layout2.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A filled form is sent. The checks run in order and stop at the first empty
                // field, so only one message appears per tap.
                if (selectedType.equals("None")) {
                    // No request goes out while the type is still "None".
                    Toast.makeText(requireActivity(), "You didn't select any option", Toast.LENGTH_SHORT).show();
                } else if (selectedType.equals("Quotes") || selectedType.equals("Sounds") || selectedType.equals("Both")) {
                    // isEmpty is checked on the untrimmed text, so input made only of spaces
                    // counts as filled.
                    if (animeNameInput.getText().toString().isEmpty()) {
                        Toast.makeText(requireActivity(), "Please enter anime name", Toast.LENGTH_SHORT).show();
                    } else if (detailsInput.getText().toString().isEmpty()) {
                        Toast.makeText(requireActivity(), "Please provide the character name with the correct spelling", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only reached when both text fields hold at least one character. The
                        // click is passed on with the same view v.
                        new SendRequestClickListener(RequestFragment.this).onClick(v);
                    }
                } else if (selectedType.equals("Issue/Bug") || selectedType.equals("Feature Suggestion")) {
                    if (animeNameInput.getText().toString().isEmpty()) {
                        // The type is built into the message. For example, with "Feature
                        // Suggestion" selected it reads "Please describe the Feature Suggestion
                        // clearly".
                        Toast.makeText(requireActivity(), "Please describe the " + selectedType + " clearly", Toast.LENGTH_SHORT).show();
                    } else {
                        new SendRequestClickListener(RequestFragment.this).onClick(v);
                    }
                }
            }
        });

        return rootView;
    }
}
