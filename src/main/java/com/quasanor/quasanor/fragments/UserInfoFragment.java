/*
 * Shows and edits the signed-in user's profile. onCreateView binds the views, builds the token and
 * user managers from the "prefs_new" preferences, and prepares a progress HUD. It then calls
 * fetchUser, which fills the form from the account endpoint and caches the result. Tapping the
 * picture opens an image picker, and onActivityResult stores the chosen path. The save button
 * calls updateUserInfo, which sends a multipart update and reacts to the status code.
 * Config.activeFragment points here while the view exists, and onDestroyView cancels any requests
 * still in flight.
 */
package com.quasanor.quasanor.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.entities.User;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.kaopiz.kprogresshud.KProgressHUD;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoFragment extends Fragment {

    /**
     * Rebuilt before each request from tokenManager, so the request uses the token stored at that
     * moment.
     */
    private ApiService service;

    @BindView(R.id.toolbar_user_info)
    Toolbar toolbar;

    // Profile views
    @BindView(R.id.image_user_info)
    ImageView userImage;

    @BindView(R.id.name_user_info)
    TextInputLayout userName;

    @BindView(R.id.email_user_info)
    TextInputLayout userEmail;

    @BindView(R.id.mobile_user_info)
    TextInputLayout userMobile;

    @BindView(R.id.current_password_user_info)
    TextInputLayout userPassword;

    @BindView(R.id.country_code_user_info)
    CountryCodePicker userCountryCode;

    /**
     * Both calls are kept only so onDestroyView can cancel them.
     */
    private Call<User> accountCall;

    private Call<SimpleResponse> simpleResponse;

    /**
     * Null until the picker returns an image. After that it is both the upload source and the
     * image value saved locally.
     */
    private String attachmentPath = null;

    // Manager and services things
    private TokenManager tokenManager;

    private UserManager userManager;

    // KProgressHUD
    private KProgressHUD kProgressHUD;

    // Model things
    private User user;

    /**
     * Set only in onActivityResult. It decides whether updateUserInfo attaches an image part.
     */
    boolean changedUserImage = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears any earlier children from the container. The layout is inflated with attachToRoot
        // false, so the fragment machinery adds the returned view itself.
        if (container != null)
            container.removeAllViews();

        View view = inflater.inflate(R.layout.fragment_user_info_update, container, false);

        // Must run before fetchUser, because its callback writes into the bound views.
        ButterKnife.bind(this, view);

        // Lets other code see which fragment is showing. onResume sets it again and onDestroyView
        // clears it.
        Config.activeFragment = this;

        // Set Toolbar
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Profile");

        // Both managers read the same preferences file. tokenManager must exist before fetchUser
        // builds the authenticated service.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        userManager = UserManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        userManager.getUser();

        // Built once and reused. updateUserInfo shows it, and both save callbacks dismiss it.
        // Because it is cancellable, the user can close it while a save is pending.
        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("while Saving...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Fetch Account
        fetchUser();

        return view;
    }

    /**
     * Loads the account asynchronously and fills the form on the main thread. On success it also
     * caches the fetched user so updateUserInfo can read the profile id and the stored image.
     */
    private void fetchUser(){

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);

        accountCall = service.fetchAccount();

        accountCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                // The response can arrive after the fragment has left its activity. In that case
                // nothing is touched.
                if(getActivity() == null)
                    return;

                Log.d("Fabric", "onResponse: " + response.code());

                if (response.isSuccessful()){

                    User user = response.body();

                    if (user.getImage() != null){
                        String url = "https://storage.example/" + user.getImage();

                        Glide.with(getActivity())
                                .load(url)
                                .into(userImage);
                    }

                    userName.getEditText().setText(user.getName());

                    toolbar.setTitle(user.getName());

                    userEmail.getEditText().setText(user.getEmail());

                    userMobile.getEditText().setText(user.getMobile());

                    // parseInt accepts a leading plus sign, so both "44" and the "+44" that
                    // updateUserInfo saves select code 44. A null or non-numeric value is caught,
                    // and the picker keeps its current country.
                    try {
                        userCountryCode.setCountryForPhoneCode(Integer.parseInt(user.getCountryCode()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    userManager.saveUser(response.body());

                } else {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Log.w("Fabric", "onFailure: " + t.getMessage(), t);
            }
        });


    }

    /**
     * Validates the password, optionally compresses the picked image, and sends every field as
     * multipart parts. It then reacts to the status code. The User built here, not a server
     * response, is what gets cached after a successful save.
     */
    @OnClick(R.id.user_info_save_button)
    public void updateUserInfo(){

        // An empty password stops the method before the HUD is shown or any request is made.
        if (userPassword.getEditText().getText().toString().equals("")){
            userPassword.setError("The password field is required");
            return;
        } else {
            // Clears errors left by an earlier 422 response, so only errors from this attempt are
            // shown.
            userName.setError(null);
            userEmail.setError(null);
            userMobile.setError(null);
            userPassword.setError(null);
        }

        MultipartBody.Part body = null;

        // Only a picked image is uploaded; otherwise body stays null.
        if (changedUserImage) {
            File imageFile = new File(attachmentPath);

            // If compression throws, imageFile still points at the original picked file, and that
            // file is uploaded uncompressed.
            try {
                imageFile = new Compressor(getActivity()).compressToFile(imageFile);
            } catch (IOException e) {
                e.printStackTrace();
            }

            RequestBody reqFile = RequestBody.create(MediaType.parse("text/plain"), imageFile);

            // The file goes in the form field "image" under its own file name.
            body = MultipartBody.Part.createFormData("image", imageFile.getName(), reqFile);
        }

        kProgressHUD.show();

        String name = userName.getEditText().getText().toString();

        String email = userEmail.getEditText().getText().toString();

        String mobile = userMobile.getEditText().getText().toString();

        String password = userPassword.getEditText().getText().toString();

        // The picker returns digits only, so selecting code 44 gives "+44".
        String countryCode = "+" + userCountryCode.getSelectedCountryCode();

        // Starts from the cached image, and a newly picked local path replaces it. The cache must
        // already hold a user, which fetchUser's success provides.
        String image = userManager.getUser().getImage();

        if (attachmentPath != null)
            image = attachmentPath;

        String profileId = userManager.getUser().getProfileId();

        // Stored in a field because the success callback saves this exact object.
        user = new User(profileId, name, mobile, countryCode, email, image);

        RequestBody requestName = Utils.createPartFromString(name);
        RequestBody requestEmail = Utils.createPartFromString(email);
        RequestBody requestMobile = Utils.createPartFromString(mobile);
        RequestBody requestCountryCode = Utils.createPartFromString(countryCode);
        RequestBody requestPassword = Utils.createPartFromString(password);

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);

        simpleResponse = service.updateUserInfo(requestName, requestEmail, requestMobile, requestCountryCode, requestPassword, body);

        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {

                Log.d("Fabric", "onResponse: " + response.code());

                kProgressHUD.dismiss();

                // A 200 with result "success" saves the user. A 200 with any other result shows
                // the server message on the password field. A 422 maps field errors onto inputs, a
                // 401 discards the token and opens LoginActivity, and anything else shows a toast.
                if (response.code() == 200){
                    if (response.body().getResult().equals("success")){
                        userManager.saveUser(user);

                        toolbar.setTitle(null);
                        toolbar.setTitle(user.getName());
                        toolbar.setSubtitle(user.getName());

                        // Empties the password so the next save requires entering it again.
                        userPassword.getEditText().setText("");

                        Toast.makeText(getActivity(), "Saved Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        userPassword.setError(response.body().getMessage());
                    }
                } else if (response.code() == 422) {
                    handleErrors(response.errorBody());
                } else if (response.code() == 401) {
                    // Deletes the token before closing the host activity, so later requests do not
                    // reuse a token the server rejected.
                    tokenManager.deleteToken();

                    startActivity(new Intent(getActivity(), LoginActivity.class));

                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // Network failures and cancellations only log and dismiss the HUD; the user sees
                // no message.
                Log.w("Fabric", "onFailure: " + t.getMessage(), t);
                kProgressHUD.dismiss();
            }
        });

    }

    /**
     * Parses the error body into a map from field name to messages and shows the first message for
     * name, email, mobile or password. Other keys are ignored. Each list must hold at least one
     * message, since get(0) is read. For example, {"email": ["taken"]} shows "taken" under the
     * email field.
     */
    private void handleErrors(ResponseBody responseBody) {

        for (Map.Entry<String, List<String>> error : Utils.convertErrors(responseBody).getErrors().entrySet()) {
            if (error.getKey().equals("name")) {
                userName.setError(error.getValue().get(0));
            }
            if (error.getKey().equals("email")) {
                userEmail.setError(error.getValue().get(0));
            }
            if (error.getKey().equals("mobile")) {
                userMobile.setError(error.getValue().get(0));
            }
            if (error.getKey().equals("password")) {
                userPassword.setError(error.getValue().get(0));
            }

        }


    }

    /**
     * Opens a single-image, gallery-only picker. The result comes back through onActivityResult
     * below.
     */
    @OnClick(R.id.image_user_info)
    public void selectFromGallery(View view){
        ImagePicker imagePicker = ImagePicker.create(getActivity())
                .returnMode(ReturnMode.GALLERY_ONLY) // set whether pick or / and camera action should return immediate result or not.
                .folderMode(true) // folder mode
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .toolbarArrowColor(Color.BLACK) // Toolbar 'up' arrow color
                .single() // single image mode
                .imageDirectory("Camera"); // captured image directory name

        imagePicker.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // shouldHandle filters out results that do not belong to the picker. In single mode the
        // first image is the only one.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            attachmentPath = ImagePicker.getFirstImageOrNull(data).getPath();

            Glide.with(getActivity()).load(attachmentPath).into(userImage);

            // The flag is set after the path is stored, so updateUserInfo never sees the flag with
            // a null path.
            changedUserImage = true;
        }
    }

    /**
     * The fragment has its own toolbar, so it hides the host's action bar while resumed. onPause
     * shows the bar again, keeping the two calls paired.
     */
    @Override
    public void onResume(){
        super.onResume();

        ((MainActivity)getActivity()).getSupportActionBar().hide();

        Config.activeFragment = this;
    }

    @Override
    public void onPause(){
        super.onPause();

        ((MainActivity)getActivity()).getSupportActionBar().show();
    }

    /**
     * Cancels pending requests so their callbacks do not update views that are gone. A cancelled
     * Retrofit call reports to onFailure, which only logs and dismisses the HUD.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(accountCall != null){
            accountCall.cancel();
            accountCall = null;
        }

        if(simpleResponse != null){
            simpleResponse.cancel();
            simpleResponse = null;
        }

        Config.activeFragment = null;
    }
}
