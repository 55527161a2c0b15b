/*
 * Shows a fixed About page as a collapsible list. onCreateView sets the action bar title, builds
 * five section headings and their texts in memory, and hands both to ExpandedListAdapter for the
 * bound ExpandableListView. Each heading string is also the map key for its text, so the heading
 * list sets the section order and the map holds the content. The host activity must be
 * MainActivity, since the title is set through a cast to it.
 */
package com.quasanor.quasanor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.ExpandedList.ExpandedListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AboutUsFragment extends Fragment{

    String string = "The Beginning";
    private ExpandableListAdapter expandableListAdapter;
    /**
     * Group order of the list; each entry is also the key for its text in listHashMap.
     */
    private List<String> listDataHeader;
    /**
     * Maps each heading to a one-item list holding that section's text.
     */
    private HashMap<String, List<String>> listHashMap;

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.expandable_list_view)
    ExpandableListView expListView;

    public AboutUsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container can be null when there is no parent; otherwise any views already in it are
        // removed before this layout is inflated.
        if (container != null) {
            container.removeAllViews();
        }

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        ButterKnife.bind(this, view);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("About Us");

        // The data must exist before the adapter is built, as the adapter receives these two
        // fields as they stand at that moment.
        initData();
        expandableListAdapter = new ExpandedListAdapter(getActivity(), listDataHeader, listHashMap);
        expListView.setAdapter(expandableListAdapter);

        return view;
    }

    /**
     * Creates both collections anew on each call, so a recreated view gets fresh lists instead of
     * appended duplicates. Headings are added first, and the puts below look them up by index 0 to
     * 4. Adding, removing or reordering a heading therefore needs the matching put changed too.
     * Two equal headings would share one map key, and the later put would overwrite the earlier
     * text.
     */
    private void initData() {

        listDataHeader = new ArrayList<>();
        listHashMap = new HashMap<>();

        listDataHeader.add("The Beginning");
        listDataHeader.add("Growth & Vision");
        listDataHeader.add("Franchise Partnership Form");
        listDataHeader.add("Social");
        listDataHeader.add("Contact Us");

        List<String> tbcContent = new ArrayList<>();
        tbcContent.add("Bhola Shola is a pet initiative.  \n" +
                "\n" +
                "Think of us as your dog’s favourite store. Think of us as your dog’s new friend. \n" +
                "We’re your dog-related literature hub. We’re your pet health care professional. \n" +
                "We’re your guide to everything dogs.\n" +
                "\n" +
                "We consider Bhola Shola a movement. Our corporate philosophy is driven by building favourable environment for dogs both at home and society. We’ve been working to raise social consciousness towards dogs for the last couple of years. We’ve taken small steps in developing a network where pet parents can ask some of the most basic, complex questions on health, behaviour and diseases. ");

        List<String> chContent = new ArrayList<>();
        chContent.add("In the next phase of growth, we’ve rewarded our audience by launching E-commerce portal related to everything dogs. You can browse and buy high quality products, accessories etc. We wanted to extend our expertise, experience and support network to nationwide pet lovers. \n" +
                "\n" +
                "“The more we grow, better we learn”.\n" +
                "\n" +
                "To make the dream possible and associate with real difference makers we’ve introduced the franchise partnership model. It’s an attempt to bring pet lovers, pet enthusiasts under one umbrella. Anyone who shares similar passion and finds itself competent could apply for it.");

        List<String> oContent = new ArrayList<>();
        oContent.add("Excited? Pet lover? Looking to turn passion into livelihood. Be a part of one of the most loved and popular dog care and management brands in country- Bhola Shola. \n" +
                "\n" +
                "Your turn is now. Fill the form to help us know a bit about you. You could contact us if you prefer talking to a real person. \n" +
                "Mail us: info@petstore.example\n" +
                "Franchise Form: https://www.petstore.example/franchise-form");

        List<String> bmContent = new ArrayList<>();
        bmContent.add("Want to share your favourite pet tales with us or read. Visit our profile on social channels:");

        List<String> wsContent = new ArrayList<>();
        wsContent.add("Do you want to know how special you’re for us, call us.\n" +
                "\n" +
                "Customer Support Team: 5550100100\n" +
                "\n" +
                "Write to us: info@petstore.example");

        listHashMap.put(listDataHeader.get(0), tbcContent);
        listHashMap.put(listDataHeader.get(1), chContent);
        listHashMap.put(listDataHeader.get(2), oContent);
        listHashMap.put(listDataHeader.get(3), bmContent);
        listHashMap.put(listDataHeader.get(4), wsContent);
    }
}
