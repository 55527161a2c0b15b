/*
 * Lists the user's registered dogs for a single contest id. For each row it searches the dog's
 * contest list for that id. A dog already entered shows only its image and an "already
 * participated" notice, while any other dog shows its details. The checkbox mirrors each dog's
 * selected flag. Check changes reach the caller through the listener, which is copied into each
 * holder at creation along with the row position.
 */
package com.quasanor.quasanor.adapters.OnlineContest.RegisteredDogs;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.OnlineContest.Contest;
import com.quasanor.quasanor.entities.OnlineContest.RegisteredDog;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

public class RegisteredDogsRecyclerViewAdapter extends RecyclerView.Adapter<RegisteredDogsRecyclerViewHolder> {

    private List<RegisteredDog> registeredDogList;
    private Context context;
    /**
     * Passed to Utils.setColorBackground, and the index it returns picks the placeholder. It has
     * nine slots, while the random argument ranges 0 to 7.
     */
    private int[] color = new int[8 + 1];
    private Random random = new Random();
    /**
     * Shared across binds, and its placeholder is reset on every bind.
     */
    private RequestOptions requestOptions = new RequestOptions();
    /**
     * Matched with equals against each contest id in a dog's data. A null value here never
     * matches, so every dog would be shown as not enrolled.
     */
    private String contestId;
    /**
     * Copied into holders only in onCreateViewHolder, so it must be set before the list is laid
     * out.
     */
    RegisteredDogsRecyclerViewHolder.OnCheckBoxClick onCheckBoxClick;

    public RegisteredDogsRecyclerViewAdapter(List<RegisteredDog> registeredDogList, Context context, String contestId) {
        this.registeredDogList = registeredDogList;
        this.context = context;
        this.contestId = contestId;
    }


    @Override
    public RegisteredDogsRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.registered_dogs_card_item, viewGroup, false);
        RegisteredDogsRecyclerViewHolder vaccinatedRecyclerViewHolder = new RegisteredDogsRecyclerViewHolder(view);
        vaccinatedRecyclerViewHolder.setOnCheckBoxClick(onCheckBoxClick);
        return vaccinatedRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RegisteredDogsRecyclerViewHolder registeredDogsRecyclerViewHolder, int i) {
        // Runs before the empty check, so the placeholder changes even when nothing is bound.
        requestOptions.placeholder(color[Utils.setColorBackground(color, random.nextInt(8))]);
        if (!registeredDogList.isEmpty()) {
            // a dog counts as enrolled when one of its contests matches this contest
            boolean isEnrolled = false;
            // An empty data list leaves isEnrolled false, so the dog is shown as available.
            if(!registeredDogList.get(i).getData().isEmpty()){
                for(Contest contest : registeredDogList.get(i).getData()){
                    Log.d("contestIDs", "onBindViewHolder: "+contest.getContestId()+"  =="+contestId);
                    // Each contest's id must be non-null. For example, with contestId "c2" and
                    // data ids [c1, c2], the second item matches and the loop stops with
                    // isEnrolled true.
                    if(contest.getContestId().equals(contestId)) {
                        isEnrolled = true;
                        break;
                    }
                }
            }
            // Both branches set the visibility of both views, so a recycled row shows the right
            // one of the details or the notice.
            if(!isEnrolled) {
                registeredDogsRecyclerViewHolder.relativeLayout.setVisibility(View.VISIBLE);
                registeredDogsRecyclerViewHolder.alreadyParticipated.setVisibility(View.GONE);
                Glide.with(context).load("https://media.example/" + registeredDogList.get(i).getDogImage()).apply(requestOptions).into(registeredDogsRecyclerViewHolder.dogImage);
                registeredDogsRecyclerViewHolder.dogBreed.setText("Breed: " + registeredDogList.get(i).getBreed());
                registeredDogsRecyclerViewHolder.dogName.setText("Name: " + registeredDogList.get(i).getDogName());
                registeredDogsRecyclerViewHolder.dogDob.setText("D.o.b: " + registeredDogList.get(i).getDob());
                registeredDogsRecyclerViewHolder.dogGender.setText("Gender: " + registeredDogList.get(i).getGender());
            }
            else{
                registeredDogsRecyclerViewHolder.relativeLayout.setVisibility(View.GONE);
                registeredDogsRecyclerViewHolder.alreadyParticipated.setVisibility(View.VISIBLE);
                // The image is loaded in both branches, so an enrolled dog still shows its picture
                // beside the notice.
                Glide.with(context).load("https://media.example/" + registeredDogList.get(i).getDogImage()).apply(requestOptions).into(registeredDogsRecyclerViewHolder.dogImage);
                registeredDogsRecyclerViewHolder.alreadyParticipated.setText(registeredDogList.get(i).getDogName()+" have already participated in this contest");
            }
            // If setChecked changes the box's state, the holder's check listener fires. The
            // caller's callback then runs during binding as well as on user taps.
            if (registeredDogList.get(i).getSelected())
                registeredDogsRecyclerViewHolder.checkBox.setChecked(true);
            else
                registeredDogsRecyclerViewHolder.checkBox.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        // With an empty list this returns 0, so onBindViewHolder is not called and the isEmpty
        // check there never skips a row.
        return registeredDogList.size();
    }


    public void setOnCheckBoxClick(RegisteredDogsRecyclerViewHolder.OnCheckBoxClick onCheckBoxClick) {
        this.onCheckBoxClick = onCheckBoxClick;
    }
}
