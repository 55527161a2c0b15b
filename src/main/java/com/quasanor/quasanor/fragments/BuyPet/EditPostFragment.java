/*
 * Reuses the whole new-ad form and replaces only its setup and submit steps. The ad arrives both
 * as a field and as Gson JSON in the arguments. onCreateView turns its stored images into "Online"
 * entries of postDogsImages and prefills the inputs. Afterwards the remove-image listener and
 * postUserAdd share postDogsImages and removedImageIds. After a 200 reply, leave() takes the user
 * back.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.ImagesAdapter.ImagesRecyclerViewHolder;
import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.quasanor.quasanor.entities.BuyPet.BuyPetImage;
import com.quasanor.quasanor.entities.DogimagesModel.MyImages;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Utils;
import com.google.gson.Gson;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PostAddFragment's form filled from one of the user's ads. Stored images can be removed and new
 * ones picked; saving sends the fields, the removed image ids and the new photos to
 * buy-pets/{id}/edit. The form's bindings are PostAddFragment's.
 */
public class EditPostFragment extends PostAddFragment {

    /**
     * Set directly by getInstance. When the system recreates the fragment, the field is empty and
     * the ad is rebuilt from the "buyPet" argument JSON instead.
     */
    private BuyPet buyPet;
    /**
     * Server ids of the stored images removed in the current view, sent as parts on save.
     */
    private final List<String> removedImageIds = new ArrayList<>();

    public static EditPostFragment getInstance(BuyPet buyPet) {
        EditPostFragment fragment = new EditPostFragment();
        fragment.buyPet = buyPet;
        Bundle args = new Bundle();
        // Arguments survive the system recreating the fragment, while the field set above does
        // not, so the ad is also stored here as JSON.
        args.putString("buyPet", new Gson().toJson(buyPet));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the form and binds its views first; every step below uses those
        // fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (buyPet == null && getArguments() != null)
            buyPet = new Gson().fromJson(getArguments().getString("buyPet"), BuyPet.class);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Edit Post");
        kProgressHUD.setDetailsLabel("Updating your Post");
        // Relabels the button only when its first child is a TextView; otherwise the parent's
        // label stays.
        if (postAddImageButton.getChildAt(0) instanceof TextView) {
            ((TextView) postAddImageButton.getChildAt(0)).setText("Update Ad");
        }
        // Without an ad there is nothing to prefill, and postUserAdd returns early at its own null
        // check.
        if (buyPet == null) {
            Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
            return view;
        }

        // Starts the list empty for this view, so ids from an earlier view are not sent again.
        removedImageIds.clear();
        if (buyPet.getBuyPetImages() != null) {
            for (BuyPetImage image : buyPet.getBuyPetImages()) {
                // The "Online" type and the server id mark an image as already stored. Such images
                // are skipped on upload, and their removal is recorded.
                postDogsImages.add(new MyImages(image.getImage(), image.getImageId(), buyPet.getPetId(), "Online"));
            }
        }
        irAdapter.notifyDataSetChanged();
        // A stored image that is removed is remembered so the server deletes it too.
        irAdapter.setOnEditImageClickedListener(new ImagesRecyclerViewHolder.OnEditImageClickedListener() {
            @Override
            public void onEditImageClicked(int position) {
                // A negative position has no row and is ignored.
                if (position < 0) return;
                MyImages removed = postDogsImages.remove(position);
                // Only stored images with an id are recorded. A newly picked local image is just
                // dropped from the list.
                if (removed.getType().equals("Online") && removed.getImageId() != null) {
                    removedImageIds.add(removed.getImageId());
                }
                irAdapter.notifyDataSetChanged();
                // Hides the image error once the count is back within the limit of 3 that
                // postUserAdd checks; for example, removing one of 4 images leaves 3 and hides it.
                if (postDogsImages.size() <= 3) {
                    imageError.setVisibility(View.GONE);
                }
            }
        });

        select(postAddBreedSpinner, R.array.dog_breeds, buyPet.getBreed());
        select(postAddDescriptionSpinner, R.array.top_reasons_to_leave_pet, buyPet.getDescription());
        postAddDob.getEditText().setText(buyPet.getDob());
        postAddAddress.getEditText().setText(buyPet.getAddress());
        postAddContact.getEditText().setText(buyPet.getContact());
        return view;
    }

    private void select(android.widget.Spinner spinner, int arrayId, String value) {
        // indexOf gives -1 for a value not in the array. Requiring index > 0 means index 0 and an
        // unknown value both leave the spinner as it is.
        int index = Arrays.asList(getResources().getStringArray(arrayId)).indexOf(value);
        if (index > 0) spinner.setSelection(index);
    }

    /**
     * Same checks, in the same order, as posting a new ad.
     */
    @Override
    public void postUserAdd() {
        // Old errors are cleared first, so only the current failure is shown.
        postAddDob.setError(null);
        postAddAddress.setError(null);
        postAddContact.setError(null);
        imageError.setVisibility(View.GONE);
        if (buyPet == null) return;

        // Stored and new images count together and must number 1 to 3. For example, 2 kept stored
        // images plus 2 new ones make 4, which is rejected.
        if (postDogsImages.isEmpty()) {
            imageError.setText("Please select at least one image");
            imageError.setVisibility(View.VISIBLE);
            return;
        }
        if (postDogsImages.size() > 3) {
            imageError.setText("You can select only 3 Images");
            imageError.setVisibility(View.VISIBLE);
            return;
        }
        // These placeholder texts mean nothing was picked, so the error goes on the spinner's
        // shown view.
        if (postAddBreedSpinner.getSelectedItem().toString().equals("Select Breed...")) {
            ((TextView) postAddBreedSpinner.getSelectedView()).setError("Select Breed");
            return;
        }
        if (postAddDescriptionSpinner.getSelectedItem().toString().equals("Select Reason...")) {
            ((TextView) postAddDescriptionSpinner.getSelectedView()).setError("Select Reason");
            return;
        }
        // Dob is the only text field required here; address and contact problems come back from
        // the server as 422 errors.
        if (postAddDob.getEditText().getText().toString().equals("")) {
            postAddDob.setError("Dob Field is required");
            return;
        }

        kProgressHUD.show();
        List<MultipartBody.Part> photos = new ArrayList<>();
        for (MyImages image : postDogsImages) {
            // Stored images are already on the server, so only local paths are uploaded.
            if (image.getType().equals("Online")) continue;
            File imageFile = new File(image.getMyImages());
            try {
                // If compression fails, the uncompressed file is sent instead.
                imageFile = new Compressor(getActivity()).compressToFile(imageFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Every photo uses the "images[]" part name, so the server receives them as one array.
            photos.add(MultipartBody.Part.createFormData("images[]", imageFile.getName(),
                    RequestBody.create(MediaType.parse("text/plain"), imageFile)));
        }
        // One part per removed id; the array is empty when nothing was removed.
        RequestBody[] removedIds = new RequestBody[removedImageIds.size()];
        for (int i = 0; i < removedIds.length; i++) {
            removedIds[i] = Utils.createPartFromString(removedImageIds.get(i));
        }
        String breed = postAddBreedSpinner.getSelectedItem().toString();

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // The title is built from the breed, e.g. "Labrador" gives "Labrador is available for
        // adoption".
        simpleResponse = service.editUserAdd(buyPet.getPetId(),
                Utils.createPartFromString(breed + " is available for adoption"),
                Utils.createPartFromString(postAddDescriptionSpinner.getSelectedItem().toString()),
                Utils.createPartFromString(breed),
                Utils.createPartFromString(postAddDob.getEditText().getText().toString()),
                Utils.createPartFromString(postAddAddress.getEditText().getText().toString()),
                Utils.createPartFromString(postAddContact.getEditText().getText().toString()),
                removedIds, photos.toArray(new MultipartBody.Part[0]));
        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                kProgressHUD.dismiss();
                // Only 200 counts as success here; any other 2xx code falls through to the generic
                // message.
                if (response.code() == 200) {
                    Toast.makeText(getActivity(), "Post Updated Successfully", Toast.LENGTH_SHORT).show();
                    leave();
                } else if (response.code() == 422) {
                    // Each field error shows its first message. dob, contact and address go onto
                    // their inputs, and any other key is shown on imageError.
                    SimpleResponse errors = Utils.convertErrors(response.errorBody());
                    for (Map.Entry<String, List<String>> error : errors.getErrors().entrySet()) {
                        String text = error.getValue().get(0);
                        if (error.getKey().equals("dob")) {
                            postAddDob.setError(text);
                        } else if (error.getKey().equals("contact")) {
                            postAddContact.setError(text);
                        } else if (error.getKey().equals("address")) {
                            postAddAddress.setError(text);
                        } else {
                            imageError.setText(text);
                            imageError.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (response.code() == 413) {
                    imageError.setText("Image size too large");
                    imageError.setVisibility(View.VISIBLE);
                } else if (response.code() == 401) {
                    // On 401 the stored token is dropped, the login screen opens and this activity
                    // finishes.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                // A cancelled call shows no message.
                if (call.isCanceled()) return;
                Toast.makeText(getActivity(), "Please try after sometime", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Back to the screen before the ad. EditOrDeletePostFragment put this one outside the back
     * stack, so it is removed first or it would stay in main_frame.
     */
    private void leave() {
        FragmentManager fragmentManager = getFragmentManager();
        // commitNow finishes the removal before the back stack is popped.
        fragmentManager.beginTransaction().remove(this).commitNow();
        // popBackStackImmediate returns false when the stack is empty; MyAdsFragment then fills
        // main_frame instead.
        if (!fragmentManager.popBackStackImmediate()) {
            fragmentManager.beginTransaction().replace(R.id.main_frame, new MyAdsFragment()).commit();
        }
    }
}
