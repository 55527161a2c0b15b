/*
 * Lists the registered dogs as text rows and shows the chosen photo. The upload button appears
 * only once a photo file exists. upload sends the contest id, one part per dog registration id and
 * the photo, then leave() pops back on success. onDestroyView cancels a pending call;
 * Config.activeFragment is set in onCreateView and cleared there.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.OnlineContest.RegisteredDog;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the dogs picked for a contest, gets a photo through ImageCropperFragment and uploads the
 * entry. The cropper comes back to a new instance with only "image" in its arguments, so the
 * contest id and the dogs are kept in static fields.
 */
public class ContestUploadVideoOrImageFragment extends Fragment {

    /**
     * Set only when the arguments carry "contest_id"; otherwise the earlier value stays, so later
     * instances still have it.
     */
    private static String contestId;
    /**
     * Replaced by getInstance; empty until then.
     */
    private static List<RegisteredDog> registeredDogs = new ArrayList<>();

    @BindView(R.id.contest_upload_dogs_layout)
    LinearLayout dogsLayout;
    @BindView(R.id.contest_upload_image)
    ImageView photoView;
    @BindView(R.id.contest_upload_button)
    Button uploadButton;

    /**
     * Per instance, taken from the "image" argument.
     */
    private File photo;
    private TokenManager tokenManager;
    private KProgressHUD kProgressHUD;
    /**
     * Kept so onDestroyView can cancel a request still in flight.
     */
    private Call<SimpleResponse> uploadCall;

    public static ContestUploadVideoOrImageFragment getInstance(List<RegisteredDog> registeredDogList) {
        // The dogs are stored statically and the new instance gets no arguments here.
        registeredDogs = registeredDogList;
        return new ContestUploadVideoOrImageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears any views the container still holds before inflating.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_contest_upload, container, false);
        ButterKnife.bind(this, view);

        Config.activeFragment = this;
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Upload Photo");
        // The auth token is read from the "prefs_new" preferences and used for the upload request.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Uploading your Photo")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        Bundle arguments = getArguments();
        if (arguments != null && arguments.getString("contest_id") != null) {
            contestId = arguments.getString("contest_id");
        }
        // The null check keeps a photo already set on this instance when its view is recreated.
        if (photo == null && arguments != null && arguments.getString("image") != null) {
            photo = new File(arguments.getString("image"));
        }
        if (photo != null) {
            photoView.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
        }
        // The upload button stays hidden until a photo exists, so upload is only reachable with
        // one.
        uploadButton.setVisibility(photo != null ? View.VISIBLE : View.GONE);

        // Adds one row per dog, e.g. "Rex (Beagle)", to the freshly inflated layout.
        for (RegisteredDog dog : registeredDogs) {
            TextView dogText = new TextView(getActivity());
            dogText.setText(dog.getDogName() + " (" + dog.getBreed() + ")");
            dogText.setTextSize(16);
            dogText.setPadding(0, 8, 0, 8);
            dogsLayout.addView(dogText);
        }
        return view;
    }

    @OnClick(R.id.contest_upload_select_button)
    public void openImageCropper() {
        // The back-stack entry is named after this class, so Back from the cropper returns here.
        getFragmentManager().beginTransaction()
                .replace(R.id.main_frame, new ImageCropperFragment())
                .addToBackStack(ContestUploadVideoOrImageFragment.class.getName())
                .commit();
    }

    @OnClick(R.id.contest_upload_button)
    public void upload() {
        // Both the contest id and at least one dog are needed before sending.
        if (contestId == null || registeredDogs.isEmpty()) {
            Toasty.info(getActivity(), "OOPS! Select at least one dog", Toast.LENGTH_SHORT).show();
            return;
        }
        kProgressHUD.show();
        RequestBody[] dogIds = new RequestBody[registeredDogs.size()];
        for (int i = 0; i < dogIds.length; i++) {
            // One part per dog, in list order.
            dogIds[i] = Utils.createPartFromString(registeredDogs.get(i).getDogRegistrationId());
        }
        // Sends the single photo under "photos[]" with media type image/png.
        MultipartBody.Part[] photos = {MultipartBody.Part.createFormData("photos[]", photo.getName(),
                RequestBody.create(MediaType.parse("image/png"), photo))};
        ApiService service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        uploadCall = service.upload(Utils.createPartFromString(contestId), dogIds, photos);
        uploadCall.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                kProgressHUD.dismiss();
                // Any 2xx code counts as success here.
                if (response.isSuccessful()) {
                    Toasty.success(getActivity(), "Uploaded Successfully", Toast.LENGTH_LONG).show();
                    leave();
                } else if (response.code() == 422) {
                    SimpleResponse errors = Utils.convertErrors(response.errorBody());
                    // Shows the first message of the first field error, or the top-level message
                    // when the error map is empty; a null message falls back to generic text.
                    String message = errors.getErrors().isEmpty() ? errors.getMessage()
                            : errors.getErrors().values().iterator().next().get(0);
                    Toasty.error(getActivity(), message != null ? message : "Something went wrong!", Toast.LENGTH_LONG).show();
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                // A cancelled call shows no message; onDestroyView cancels the call when the view
                // goes away.
                if (call.isCanceled()) return;
                t.printStackTrace();
                Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Back to the contest's information. This instance came from the cropper outside the back
     * stack, so it is removed first or it would stay in main_frame.
     */
    private void leave() {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().remove(this).commitNow();
        // Pops every entry down to and including the one named after ContestInformationFragment.
        // When no such entry exists the call returns false, and ContestsCategoriesFragment fills
        // main_frame instead.
        if (!fragmentManager.popBackStackImmediate(ContestInformationFragment.class.getName(),
                FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
            fragmentManager.beginTransaction().replace(R.id.main_frame, new ContestsCategoriesFragment()).commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uploadCall != null) {
            // Cancelling stops the callback from touching a destroyed view; onFailure then sees
            // isCanceled and returns.
            uploadCall.cancel();
            uploadCall = null;
        }
        Config.activeFragment = null;
    }
}
