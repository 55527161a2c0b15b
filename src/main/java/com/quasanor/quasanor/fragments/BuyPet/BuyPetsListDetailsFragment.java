/*
 * Shows one dog-for-sale listing, with its photos in a swipeable pager with dots, the dog and
 * owner details, and a banner ad, and lets the viewer message the owner or report the listing. A
 * tap on the chat panel first shows an interstitial ad if one is loaded; either way it then asks
 * the server for an existing message thread and opens the chat fragment with that thread's
 * messages, or with an empty chat on a 404. The report link opens a dialog, and its send button
 * posts the reason and description to the server. onCreateView must run before any click, because
 * it sets up the listing, the token and user managers, the spinner and the interstitial that the
 * click handlers read. A 401 from either request deletes the token and moves to the login screen.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.viewPagerAdapter.FreeDogViewPagerAdapter;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.quasanor.quasanor.entities.BuyPet.BuyPetCheckThread.BuyPetCheckThreadResponse;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * While its view exists, this fragment is published in Config.activeFragment, and onDestroy clears
 * that reference.
 */
public class BuyPetsListDetailsFragment extends Fragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.spring_dots_indicator)
    SpringDotsIndicator dotsIndicator;
    @BindView(R.id.buy_pet_details_adView)
    AdView mAdView;
    @BindView(R.id.buy_pets_details_show_image)
    CircleImageView ownerImage;
    @BindView(R.id.buy_pets_details_dog_title)
    TextView dogTitle;
    @BindView(R.id.buy_pets_details_dog_dob)
    TextView dogDob;
    @BindView(R.id.buy_pets_details_dog_breed)
    TextView dogBreed;
    @BindView(R.id.buy_pets_details_dog_description)
    TextView dogDescription;
    @BindView(R.id.buy_pets_details_owner_name)
    TextView ownerName;
    @BindView(R.id.buy_pets_details_owner_address)
    TextView ownerAddress;
    @BindView(R.id.buy_pets_details_owner_contact)
    TextView ownerContact;
    @BindView(R.id.chat_bottom_panel)
    LinearLayout chatBottom;
    @BindView(R.id.report_add)
    TextView reportAdd;
    @BindView(R.id.contact_row)
    TableRow contactRow;
    @BindView(R.id.address_row)
    TableRow addressRow;
    /**
     * The spinner is shared by both requests, but sendReportAdd replaces it, so after a report the
     * chat check shows the report's "While processing" label.
     */
    KProgressHUD kProgressHUD;
    ApiService service;
    TokenManager tokenManager;
    UserManager userManager;
    BuyPet buyPetsDetail;
    FreeDogViewPagerAdapter fdViewPager;
    /**
     * Only the most recent call of each kind is kept, because every click overwrites these fields.
     */
    Call<BuyPetCheckThreadResponse> checkThread;
    Call<SimpleResponse> sendReport;
    /**
     * These are set by checkThread only when both the listing and the user's profile id exist;
     * otherwise they keep earlier values (null at first) and are sent as they are.
     */
    String receiverId, senderId, petId;
    /**
     * Created by setupAds in onCreateView; showAd dereferences it, so a click before onCreateView
     * would fail.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Only an instance built here carries a listing, which is also saved in the arguments so an
     * instance the system recreates reads it back. When buyPetsDetail is null, onCreateView
     * leaves every view at its layout default.
     */
    public static BuyPetsListDetailsFragment getInstance(BuyPet buyPets) {
        BuyPetsListDetailsFragment buyPetsListDetailsFragment = new BuyPetsListDetailsFragment();
        buyPetsListDetailsFragment.buyPetsDetail = buyPets;
        Bundle args = new Bundle();
        // The listing is stored as JSON through Gson, so only its serialisable fields survive the
        // round trip back in onCreateView.
        args.putString("buyPetsDetail", new Gson().toJson(buyPets));
        buyPetsListDetailsFragment.setArguments(args);
        return buyPetsListDetailsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Clears whatever views the container already holds, so this layout is its only child.
        if (container != null) container.removeAllViews();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_buy_pets_list_details, container, false);
        ButterKnife.bind(this, view);

        Config.activeFragment = BuyPetsListDetailsFragment.this;
        // The field is null when the system rebuilt the fragment through its no-argument
        // constructor, so the listing is read back from the saved JSON.
        if (buyPetsDetail == null && getArguments() != null)
            buyPetsDetail = new Gson().fromJson(getArguments().getString("buyPetsDetail"), BuyPet.class);

        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner ad loads into the layout's AdView; the interstitial is handled separately in
        // setupAds.
        mAdView.loadAd(adRequest);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Get Dogs");

        // Both managers read the same "prefs_new" preferences: the token manager supplies auth for
        // requests, and the user manager supplies the signed-in profile id.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        userManager = UserManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        RequestOptions options = new RequestOptions();
        // Shows the default user image until the owner photo loads, and also if it never does.
        options.placeholder(R.drawable.user_default_image);

        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Checking your Msg")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // This must run before the chat panel can be tapped, because showAd reads mInterstitialAd
        // without a null check.
        setupAds();

        // Any exception while filling the views, for example a NullPointerException from a listing
        // without a user, shows a toast and returns the partly filled view.
        try {
            if (buyPetsDetail != null) {

                // The owner photo URL is the user's image name appended to a fixed base URL.
                Glide.with(getActivity()).load("https://pet-images.example/" + buyPetsDetail.getUser().getImage()).apply(options).into(ownerImage);

                dogTitle.setText(buyPetsDetail.getTitle());
                dogDob.setText(buyPetsDetail.getDob());
                dogBreed.setText(buyPetsDetail.getBreed());
                dogDescription.setText(buyPetsDetail.getDescription());

                ownerName.setText(buyPetsDetail.getUser().getName());

                // The address and contact rows are made visible only for non-null values;
                // otherwise they keep the visibility set in the layout.
                if (buyPetsDetail.getAddress() != null) {
                    addressRow.setVisibility(View.VISIBLE);
                    ownerAddress.setText(buyPetsDetail.getAddress());
                }

                if (buyPetsDetail.getContact() != null) {
                    contactRow.setVisibility(View.VISIBLE);
                    // String.format with "%s" turns the contact into its string form, whatever
                    // type it has.
                    ownerContact.setText(String.format("%s", buyPetsDetail.getContact()));
                }


                // When the listing's owner profile id equals the signed-in user's, the viewer owns
                // the listing, so the chat and report controls are hidden.
                if (buyPetsDetail.getUser().getProfileId().equals(userManager.getUser().getProfileId())) {
                    chatBottom.setVisibility(View.GONE);
                    reportAdd.setVisibility(View.GONE);
                }

                // The adapter must be set on the pager before the dots indicator is bound, since
                // the indicator reads its pages from the pager's adapter.
                fdViewPager = new FreeDogViewPagerAdapter(buyPetsDetail.getBuyPetImages(), getActivity());
                viewPager.setAdapter(fdViewPager);
                dotsIndicator.setViewPager(viewPager);
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
        }

        return view;
    }

    /**
     * Each tap leads to exactly one thread check: it runs straight away when no ad is loaded, or
     * from onAdClosed after a loaded ad is shown.
     */
    @OnClick(R.id.chat_bottom_panel)
    public void showAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            checkThread();
            Log.d("ContentValues", "The interstitial wasn't loaded yet.");
        }
    }

    public void checkThread() {

        // Fills the three ids used in the request, with the listing owner as receiver and the
        // signed-in user as sender.
        if (buyPetsDetail != null && userManager.getUser().getProfileId() != null) {
            receiverId = buyPetsDetail.getUser().getProfileId();
            senderId = userManager.getUser().getProfileId();
            petId = buyPetsDetail.getPetId();
        }

        // Shown before the request starts and dismissed in both callbacks, so a failed call does
        // not leave it spinning.
        kProgressHUD.show();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);

        checkThread = service.buyPetsCheckThread(petId, senderId, receiverId);

        checkThread.enqueue(new Callback<BuyPetCheckThreadResponse>() {

            @Override
            public void onResponse(Call<BuyPetCheckThreadResponse> call, Response<BuyPetCheckThreadResponse> response) {
                Log.d("Fabric", "checkThread()------onResponse: " + response.code());
                kProgressHUD.dismiss();

                // The callback can arrive after the fragment has left its activity; without a
                // host, getFragmentManager and startActivity cannot be used.
                if (getActivity() == null) return;

                // A 200 means a thread already exists, so the chat opens with its messages, its
                // thread id and its creation time.
                if (response.code() == 200) {

                    BuyPetsChatFragment buyPetsChatFragment = BuyPetsChatFragment.getInstance(
                            response.body().getMessageThread().getTwentyBuyPetMessages(), buyPetsDetail, response.body().getMessageThread().getThreadId(),
                            senderId, receiverId, buyPetsDetail.getUser().getName(), petId, response.body().getMessageThread().getCreatedAt(), "no"
                    );

                    // commitAllowingStateLoss lets the swap happen even after the activity has
                    // saved its state, at the cost of losing the swap if that state is restored.
                    getFragmentManager().beginTransaction().replace(R.id.main_frame, buyPetsChatFragment).commitAllowingStateLoss();

                } else if (response.code() == 404) {
                    // No thread yet: open an empty chat
                    BuyPetsChatFragment buyPetsChatFragment = BuyPetsChatFragment.getInstance(
                            null, buyPetsDetail, null,
                            senderId, receiverId, buyPetsDetail.getUser().getName(), petId, "", "no"
                    );

                    getFragmentManager().beginTransaction().replace(R.id.main_frame, buyPetsChatFragment).commitAllowingStateLoss();

                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }


            // Network failures are only logged, and the viewer stays on this screen.
            public void onFailure(Call<BuyPetCheckThreadResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                t.printStackTrace();
                Log.d("Fabric", "checkThread()------onResponse: " + "Something Went Wrong!");
            }
        });

    }

    /**
     * Builds and shows the report dialog; nothing is sent until its send button is pressed.
     */
    @OnClick(R.id.report_add)
    public void openReportAddFragment() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.report_add_dialog_box);
        dialog.setCancelable(true);
        // A transparent window background leaves only the dialog layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        final RadioGroup radioGroup = dialog.findViewById(R.id.buy_pet_report_radio_grp);
        Button sendReportbutton = dialog.findViewById(R.id.send_report_button);
        ImageView crossIcon = dialog.findViewById(R.id.report_add_cross_icon);

        final EditText descBox = dialog.findViewById(R.id.report_add_edit_text);
        RadioButton askingForMoneyButton = dialog.findViewById(R.id.asking_for_money);

        // Pre-checking this option means a reason is selected by default when the dialog opens.
        askingForMoneyButton.setChecked(true);

        crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sendReportbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = null;

                // -1 means no option is checked, and selectedValue then stays null and is sent as
                // null.
                if (radioGroup.getCheckedRadioButtonId() != -1) {

                    int id = radioGroup.getCheckedRadioButtonId();
                    View radioButton = radioGroup.findViewById(id);
                    // Goes from checked id to view to index and back to the child, for example
                    // index 0 and then getChildAt(0), ending on the same checked button, whose
                    // label becomes the reason sent.
                    int radioId = radioGroup.indexOfChild(radioButton);
                    RadioButton btn = (RadioButton) radioGroup.getChildAt(radioId);
                    selectedValue = (String) btn.getText();
                }

                // The dialog closes before the request starts, and the description may be an empty
                // string.
                dialog.cancel();
                sendReportAdd(selectedValue, descBox.getText().toString());
            }
        });
    }

    /**
     * The new spinner replaces the field's earlier one and is shown before the request begins.
     */
    public void sendReportAdd(String reason, String description) {

        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("While processing")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // The report uses the listing's pet id and the signed-in user's profile id, so it needs a
        // listing that is not null.
        sendReport = service.reportAdd(buyPetsDetail.getPetId(), reason, userManager.getUser().getProfileId(), description);

        sendReport.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {

                Log.d("Fabric", "sendReportAdd()------onResponse: " + response.code());

                kProgressHUD.dismiss();

                if (getActivity() == null) return;

                if (response.code() == 200) {

                    // A 200 whose result is anything other than "success" gives the user no
                    // message.
                    if (response.body().getResult().equals("success")) {

                        Toast.makeText(getContext(), "Reported Successfully", Toast.LENGTH_SHORT).show();

                    }

                } else if (response.code() == 401) {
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
                Log.d("Fabric", "sendReportAdd()------onFailure: Something Went Wrong");
                t.printStackTrace();
            }
        });
    }

    /**
     * Creates the interstitial, sets its ad unit id from a string resource, and starts loading it,
     * so that showAd can check isLoaded later.
     */
    private void setupAds() {

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.buy_pet_chat_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {


            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // After the viewer closes the ad, the thread check runs, and a fresh ad is
                // requested because a shown interstitial cannot be shown again.
                checkThread();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the reference that onCreateView set.
        Config.activeFragment = null;
    }

}
