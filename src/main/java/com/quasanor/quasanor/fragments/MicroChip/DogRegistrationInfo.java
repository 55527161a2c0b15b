/*
 * Shows the microchip registration intro screen and leads on to the registration form.
 * onCreateView inflates the intro layout and binds its two text views and its button. It then sets
 * the action bar title and fills the text views with the benefit list and the note on required
 * documents. Tapping the register button replaces the main_frame content with a new
 * DogRegistrationFragment.
 */
package com.quasanor.quasanor.fragments.MicroChip;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;

public class DogRegistrationInfo extends Fragment {

    /**
     * Filled with a fixed list in onCreateView; the bullets are literal characters with newline
     * separators, not markup.
     */
    @BindView(R.id.benefits_of_microchip)
    TextView textView;
    /**
     * Receives text built by Html.fromHtml, so its line breaks come from break tags, not newlines.
     */
    @BindView(R.id.microchip_note)
    TextView microChipNoteTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clear any views left in the container before inflating this screen
        if (container != null) {
            container.removeAllViews();
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_microchip_intro, container, false);
        // The bound fields stay null until this call, so the setText calls below must follow it.
        ButterKnife.bind(this,view);
        // Requires the host activity to be MainActivity; any other host makes this cast throw
        // ClassCastException.
        MainActivity mainActivity = (MainActivity)getActivity();
        mainActivity.getSupportActionBar().setTitle("Dog Registration");
        textView.setText("• By a law microchip is mandatory if you adopt any pet.\n• It helps to transfer pet from one city or country to another by air.\n• Registered dog will be eligible to participate in our item quiz competition.\n• Extra discount on online shopping from our company website or application.\n• It may help to find your lost pet.\n• It is easy to maintain health card digitally.\n• If your dog is ever lost or stolen, a microchip could play an important role to get him or her back.\n");
        microChipNoteTextView.setText(Html.fromHtml("<b>Note:</b>" + "<br>" + "Registration form required the following documents:<br>1. Aadhar card Image (front and back)<br>2. Passport size Image<br>3. Dog image"));

        return view;
    }

    /**
     * Invoked through the binding class's click listener. The back stack entry named after this
     * class means Back removes the form and shows this intro screen again.
     */
    @OnClick(R.id.register_single_dog_button) public void opens(){
        DogRegistrationFragment dogRegistrationFragment = new DogRegistrationFragment();
        getFragmentManager().beginTransaction().replace(R.id.main_frame,dogRegistrationFragment)
                .addToBackStack(getClass().getName()).commit();
    }

    public void open(){
        DogRegistrationFragment dogRegistrationFragment = new DogRegistrationFragment();
        getFragmentManager().beginTransaction().replace(R.id.main_frame,dogRegistrationFragment)
                .addToBackStack(getClass().getName()).commit();
    }
}
