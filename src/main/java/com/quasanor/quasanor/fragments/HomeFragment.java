/*
 * Shows the home screen: an auto-scrolling image slider, a horizontal row of brands, a horizontal
 * row of recently added products, and buttons that swap the main frame for other screens.
 * onCreateView binds the views and builds the adapters over shared lists. When a network is
 * present, it calls fetchSliderPictures for the stored pin code, and that callback fills the
 * lists, records CURRENT_PIN_CODE, starts the slider through setViewPagerImages and then asks for
 * location permission. Once permission is granted, onRequestPermissionsResult reads a last known
 * position and sends it through updateLocation, but only while no position has been saved yet.
 * onPause and onDestroy stop the slider timer, and onDestroy also cancels the slider request and
 * the location updates.
 */
package com.quasanor.quasanor.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.AdvanceVideoActivity;
import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.TopBrands.TopBrandsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.TopBrands.TopBrandsRecyclerViewHolder;
import com.quasanor.quasanor.adapters.recentlyAddedProducts.RecentlyAddedProductsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.recentlyAddedProducts.RecentlyAddedProductsRecyclerViewHolder;
import com.quasanor.quasanor.adapters.viewPagerAdapter.HomeSliderAdapter;
import com.quasanor.quasanor.auth.StoreUserPinCode;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UpdateLocationManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.entities.Slider.Datum;
import com.quasanor.quasanor.entities.Slider.ProductsSliderResponse;
import com.quasanor.quasanor.entities.Slider.Slider;
import com.quasanor.quasanor.fragments.Breeds.BreedFragment;
import com.quasanor.quasanor.fragments.BuyPet.BuyPetsListFragment;
import com.quasanor.quasanor.fragments.DogCalendar.CalenderFragment;
import com.quasanor.quasanor.fragments.DogNews.NewsFragment;
import com.quasanor.quasanor.fragments.Faq.FaqQuesFragment;
import com.quasanor.quasanor.fragments.MicroChip.DogRegistrationInfo;
import com.quasanor.quasanor.fragments.OnlineContest.AllParticipantsFragment;
import com.quasanor.quasanor.fragments.ReqCall.AltAddressFragment;
import com.quasanor.quasanor.fragments.chat.BroadCastFragment;
import com.quasanor.quasanor.fragments.shopping.CategoriesFragment;
import com.quasanor.quasanor.fragments.shopping.ProductsFragment;
import com.quasanor.quasanor.fragments.shopping.ShowProductFragment;
import com.quasanor.quasanor.fragments.video.FetchVideosFragment;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdsmdg.tastytoast.TastyToast;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * Request code passed to requestPermissions in getLocation and matched in
     * onRequestPermissionsResult; a result with any other code is ignored there.
     */
    public static final int REQUEST_LOCATION = 1;


    /**
     * Number of slider pages the auto-scroll wraps at; set in setViewPagerImages from the list
     * size or the adapter count.
     */
    int count = 0;
    /**
     * Index of the next page the auto-scroll moves to; it is reset to 0 once it equals count and
     * is never reset when the adapter is rebuilt.
     */
    int currentPage;
    /**
     * Pin code whose product data was last loaded successfully. Being static, it keeps its value
     * across fragment instances, and it stays empty until the first successful slider response.
     */
    public static String CURRENT_PIN_CODE = "";

    private StoreUserPinCode storeUserPinCode;


    private ApiService service;

    @BindView(R.id.home_view_pager)
    ViewPager viewPager;

    private HomeSliderAdapter hsAdapter;

    /**
     * These three lists are handed to the adapters by reference, and the network callback changes
     * them in place and then notifies, so they must not be reassigned after the adapters are
     * built.
     */
    private List<Slider> sliderPicturesList;
    private List<Datum> brandsList;
    private List<com.quasanor.quasanor.entities.Shopping.Datum> recentlyAddedProductList;

    private TokenManager tokenManager;

    LocationManager locationManager;
    LocationListener locationListener;

    private Handler handler;
    private Runnable runnable;

    private UserManager userManager;
    UpdateLocationManager updateLocationManager;

    @BindView(R.id.spring_dots_indicator)
    SpringDotsIndicator dotsIndicator;

    @BindView(R.id.brands_recycler_view)
    RecyclerView bRecyclerView;

    @BindView(R.id.recently_added_products_recycler_view)
    RecyclerView rdpRecyclerView;

    private TopBrandsRecyclerViewAdapter tbAdapter;
    private RecentlyAddedProductsRecyclerViewAdapter rdpAdapter;

    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager rdpLinearLayoutManager;

    /**
     * Kept so that onDestroy can cancel a slider request that is still in flight.
     */
    private Call<ProductsSliderResponse> productsSliderResponse;
    private Call<SimpleResponse> simpleResponse;

    @BindView(R.id.recently_added_layout)
    ConstraintLayout recentlyAddedLayout;



    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // ButterKnife fills the @BindView fields from this view and wires the @OnClick methods;
        // every bound view field is null before this call.
        ButterKnife.bind(this, view);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Bhola Shola");
        ((MainActivity)getActivity()).setupHomeSearchMenu();
        // Marks this fragment as the active one in the shared Config; onResume sets it again and
        // onDestroy clears it.
        Config.activeFragment = this;


        // All four managers are read from the same "prefs_new" preferences file.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        userManager = UserManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        storeUserPinCode = StoreUserPinCode.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        updateLocationManager = UpdateLocationManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));


        // Because of this null check, the lists are built once per fragment instance. If
        // onCreateView runs again on the same instance, the data loaded earlier is kept and reused
        // by the checks below.
        if (sliderPicturesList == null) {
            sliderPicturesList = new ArrayList<>();
            brandsList = new ArrayList<>();
            recentlyAddedProductList = new ArrayList<>();
        }


        // The adapters wrap the lists themselves, so a later clear or addAll followed by
        // notifyDataSetChanged is enough to refresh the rows.
        tbAdapter = new TopBrandsRecyclerViewAdapter(brandsList, getActivity(), R.layout.brands_card_item_home, 11);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        bRecyclerView.setLayoutManager(linearLayoutManager);
        bRecyclerView.setAdapter(tbAdapter);


        rdpAdapter = new RecentlyAddedProductsRecyclerViewAdapter(recentlyAddedProductList, getActivity());
        rdpLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rdpRecyclerView.setLayoutManager(rdpLinearLayoutManager);
        rdpRecyclerView.setAdapter(rdpAdapter);


        tbAdapter.setOnBrandsClickedListener(new TopBrandsRecyclerViewHolder.OnBrandsClickedListener() {
            @Override
            public void onBrandItemClicked(int pos) {
                // The clicked position indexes brandsList directly, and the brand slug is passed
                // as both the first and second argument, with "brand" as the third.
                ProductsFragment productsFragment = ProductsFragment.getInstance(brandsList.get(pos).getSlug(),brandsList.get(pos).getSlug(), "brand");
                getFragmentManager().beginTransaction().replace(R.id.main_frame, productsFragment).addToBackStack(getClass().getName()).commit();
            }
        });

        rdpAdapter.setOnRecentlyAddedItemInterface(new RecentlyAddedProductsRecyclerViewHolder.OnRecentlyAddedItemInterface() {
            @Override
            public void onRecentlyAddedItemClicked(int pos) {
                // A product opens only when the row was loaded for the pin code currently stored.
                // For example, if the stored pin code is now 654321 but CURRENT_PIN_CODE is still
                // 123456, a toast asks the user to wait instead.
                if (CURRENT_PIN_CODE.equals(storeUserPinCode.getPinCode())) {
                    Fragment fragment = ShowProductFragment.getInstance(recentlyAddedProductList.get(pos));
                    getFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).addToBackStack(getClass().getName()).commit();
                }
                else {
                    Toasty.info(getActivity(),"Pincode changed please wait...", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Used later in onRequestPermissionsResult to register updates and read last known
        // positions, and cleared in onDestroy.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // The callbacks are empty: positions are read through getLastKnownLocation in
        // onRequestPermissionsResult, and this listener only serves to register and later remove
        // updates.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }

        };

        Log.d("Fabric", "onCreateView: ");

        // With no network, nothing is fetched, a dialog is shown, and the lists keep whatever they
        // already hold.
        if (isConnected(getActivity())){
            // Slider data already held by this instance is shown without a new request.
            if (sliderPicturesList.isEmpty()) {
                fetchSliderPictures();
            }
            else {
                setViewPagerImages();
            }

            // Runs only when a pin code is stored. It refetches if no products are held, or if the
            // last loaded pin code has six characters and differs from the stored one; for
            // example, 123456 loaded and 654321 stored triggers a fetch.
            if (!storeUserPinCode.getPinCode().equals("")){
                if (recentlyAddedProductList.isEmpty()) {
                    fetchSliderPictures();
                }
                else if (CURRENT_PIN_CODE.length() == 6 && !CURRENT_PIN_CODE.equals(storeUserPinCode.getPinCode())){
                    fetchSliderPictures();
                }
            }
        }
        else {
            buildDialog(getActivity()).show();
        }


        return view;
    }


    private void fetchSliderPictures() {
        // An authenticated service is built on every call, and the stored pin code selects which
        // slider, brand and product data the server returns.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);

        productsSliderResponse = service.fetchSliderPictures(storeUserPinCode.getPinCode());
        productsSliderResponse.enqueue(new Callback<ProductsSliderResponse>() {
            @Override
            public void onResponse(Call<ProductsSliderResponse> call, Response<ProductsSliderResponse> response) {
                // The response can arrive after the fragment has been detached; returning here
                // keeps the code below from using a null activity.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Slider pictures and brands are added only while the slider list is empty, so
                    // a refetch after a pin code change refreshes only the products row.
                    if (sliderPicturesList.isEmpty()) {
                        sliderPicturesList.addAll(response.body().getSliders());
                        brandsList.addAll( response.body().getBrands().getData());
                        tbAdapter.notifyDataSetChanged();
                    }

                    // The products row is cleared and refilled on each successful response that
                    // carries bill items; when bill items are null, the previous list and the
                    // layout visibility are left as they were.
                    if (response.body().getBillItems() != null) {
                        recentlyAddedLayout.setVisibility(View.VISIBLE);

                        recentlyAddedProductList.clear();
                        recentlyAddedProductList.addAll(response.body().getBillItems().getData());
                        rdpAdapter.notifyDataSetChanged();

                    }


                    // Recorded only after a successful response; onRecentlyAddedItemClicked and
                    // onCreateView compare against this value.
                    CURRENT_PIN_CODE = storeUserPinCode.getPinCode();
                    // Each successful response rebuilds the slider adapter and restarts the
                    // auto-scroll.
                    setViewPagerImages();

                    // The location permission flow starts only after slider data has loaded
                    // successfully.
                    getLocation();
                }

                else if (response.code() == 401){
                    // A 401 removes the stored token, opens the login screen and finishes the
                    // hosting activity.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
                else {
                    TastyToast.makeText(getActivity(), "Something Went Wrong!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                }
            }

            @Override
            public void onFailure(Call<ProductsSliderResponse> call, Throwable t) {

                // A network failure is only logged; the user sees nothing and the lists keep their
                // previous contents.
                Log.d("Fabric", "onFailure: Something went wrong in fetchSliderPictures()");

                t.printStackTrace();
            }
        });
    }


    private void setViewPagerImages() {

        // A new adapter is built on every call and is given the pager's current item.
        hsAdapter = new HomeSliderAdapter(sliderPicturesList, getActivity(), viewPager.getCurrentItem());
        viewPager.setAdapter(hsAdapter);

        dotsIndicator.setViewPager(viewPager);

        // 0 is a fully transparent colour, so the pager draws no background of its own.
        viewPager.setBackgroundColor(0);
        // count comes from the list size, falling back to the adapter's count when the list is
        // empty; if both are 0, count keeps its previous value.
        if (sliderPicturesList.size() != 0) {
            count = sliderPicturesList.size();
        }
        else if (viewPager.getAdapter().getCount() != 0) {
            count = viewPager.getAdapter().getCount();
        }

        if (!recentlyAddedProductList.isEmpty()){
            recentlyAddedLayout.setVisibility(View.VISIBLE);
        }

        // Removing the old runnable before creating a new one keeps a single auto-scroll loop;
        // without it, each call would add a loop and pages would advance more often.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        // Auto-scrolls the slider every five seconds
        handler = new Handler();
        // Example with count 3 and currentPage 0: the pager shows pages 0, 1 and 2, then
        // currentPage equals 3, is reset to 0, and the cycle repeats. setCurrentItem receives the
        // value from before the increment.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (currentPage == count) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
                handler.postDelayed(this, 5000);
            }
        };
        // The first step runs at once, and each later step reschedules itself 5000 ms after the
        // previous one.
        handler.post(runnable);

    }


    /**
     * Returns true only when the active network is connected or connecting and the Wi-Fi or mobile
     * network also reports connected or connecting; any other transport alone gives false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting())) return true;
            else return false;
        } else
            return false;
    }

    private void getLocation(){
        // Asks for fine location only on API 23 and up, and only when neither fine nor coarse
        // location is granted. The position itself is read later, in onRequestPermissionsResult,
        // after the user answers.
        if (Build.VERSION.SDK_INT >= 23 &&
                getActivity() != null &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }


    private void updateLocation(double lat,double lon ){
        // Sends the position for the user's profile id. When the server's result is "success", the
        // latitude and longitude are saved as strings, and that makes onRequestPermissionsResult
        // skip any later sends.
        String profileId = userManager.getUser().getProfileId();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        simpleResponse = service.updateLocation(profileId, lat, lon);
        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {

                Log.d("Fabric"," updateLocation----onResponse:"+response.code());
                if (getActivity() == null) {
                    return;
                }
                // Only code 200 counts as success; every other code except 401 shows the error
                // toast.
                if (response.code() == 200) {
                    if (response.body().getResult().equals("success")){

                        updateLocationManager.saveUserLocation(Double.toString(lat),Double.toString(lon));

                        Log.d("Fabric","update Location: lat long saved latitude--->"+lat+"longitude--->"+lon);
                    }
                }
                else if (response.code() == 401){
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
                else {
                    TastyToast.makeText(getActivity(), "Something Went Wrong!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                }

            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                t.printStackTrace();
                Log.d("Fabric"," updateLocation---onFailure:  Something Went Wrong!");
            }
        });
    }

    /**
     * The lint check is suppressed because the location calls below run only inside the
     * checkSelfPermission test for fine location.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only grantResults[0] is checked, matching the single permission requested in
        // getLocation.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // Registers network updates with a 0 ms and 0 m minimum; the listener ignores
                // them, and onDestroy removes them.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f, locationListener);

                Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                // The network position is preferred, and GPS is used only when the network gives
                // none. Either one is sent only while both the saved latitude and longitude are
                // null, so nothing is sent again after a first successful save.
                if (networkLocation != null) {
                    if (updateLocationManager.getLatitude() == null &&
                            updateLocationManager.getLongitude() == null) {
                        updateLocation(networkLocation.getLatitude(), networkLocation.getLongitude());
                        Log.d("Fabric", "network Method: latitude---->" + networkLocation.getLatitude() + "longitude-->" + networkLocation.getLongitude());
                    }
                }else if (gpsLocation != null) {
                    if (updateLocationManager.getLatitude() == null &&
                            updateLocationManager.getLongitude() == null) {
                        updateLocation(gpsLocation.getLatitude(), gpsLocation.getLongitude());
                        Log.d("Fabric", "getLocation Method: latitude---->" + gpsLocation.getLatitude() + "longitude-->" + gpsLocation.getLongitude());
                    }
                }

            }
        }
    }

    /**
     * Only builds the dialog; the caller shows it, and the OK button just cancels it.
     */
    public AlertDialog.Builder buildDialog(Context c) {
         AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Internet Connection");
        builder.setMessage("You need to have Mobile Data or wifi to access this. Press ok to Exit");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        return builder;
    }


    @OnClick(R.id.open_advance_video_fragment)
    public void openAdvanceVideoFragment(){
        Intent intent = new Intent(getActivity(), AdvanceVideoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.open_message_me_fragment)
    public void openMessageMeFragment(){
        // A small custom dialog offers three actions: close it, open chat through MainActivity, or
        // open the FAQ screen. Each button cancels the dialog after acting.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.before_message_dialog_box);
        dialog.setTitle("Search");
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        dialog.show();

        Button sendMessageButton = dialog.findViewById(R.id.before_message_send_maessage_button);
        Button faqButton = dialog.findViewById(R.id.before_message_faq_button);
        ImageView crossButton = dialog.findViewById(R.id.before_message_cross_icon);

        crossButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        sendMessageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).openChatFragment();
                dialog.cancel();
            }
        });

        faqButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FaqQuesFragment faqQuesFragment = new FaqQuesFragment();
                getFragmentManager().beginTransaction().replace(R.id.main_frame, faqQuesFragment).addToBackStack(getClass().getName()).commit();
                dialog.cancel();
            }
        });
    }


    @OnClick(R.id.open_faq_fragment)
    public void openFaqFragment(){
        // This and the following buttons go through openFragment, so each new screen replaces the
        // main frame and can be left with Back.
        openFragment(new FaqQuesFragment());
    }

    @OnClick(R.id.open_live_videos)
    public void openLiveVideos(){
        openFragment(FetchVideosFragment.getInstance(FetchVideosFragment.VideoType.LIVE));
    }

    @OnClick(R.id.open_non_live_videos)
    public void openNonLiveVideos(){
        openFragment(FetchVideosFragment.getInstance(FetchVideosFragment.VideoType.NON_LIVE));
    }

    @OnClick(R.id.open_all_videos)
    public void openAllVideos(){
        openFragment(FetchVideosFragment.getInstance(FetchVideosFragment.VideoType.All));
    }

    @OnClick(R.id.open_free_dogs_fragment)
    public void openCalenderFragment(){
        openFragment(new CalenderFragment());
    }

    @OnClick(R.id.open_holder_fragment)
    public void openBuyPetsListFragment(){
        openFragment(new BuyPetsListFragment());
    }

    @OnClick(R.id.open_dog_news_fragment)
    public void openDogNewsFragment(){
        openFragment(new NewsFragment());
    }

    @OnClick(R.id.open_dog_breeds_fragment)
    public void openDogBreedsFragment(){
        openFragment(new BreedFragment());
    }

    @OnClick(R.id.open_podcast_fragment)
    public void openPodcastFragment(){
        openFragment(new BroadCastFragment());
    }

    @OnClick(R.id.open_categories_fragment)
    public void openCategoriesFragment(){
        openFragment(new CategoriesFragment());
    }

    @OnClick(R.id.home_open_addresses)
    public void openAddresses(){
        openFragment(new AltAddressFragment());
    }

    @OnClick(R.id.home_open_microchip_info)
    public void openDogRegistrationInfo(){
        openFragment(new DogRegistrationInfo());
    }

    @OnClick(R.id.open_dog_game_fragment)
    public void openAllParticipantsFragment(){
        openFragment(new AllParticipantsFragment());
    }

    @OnClick(R.id.open_dog_sale_fragment)
    public void openDogSaleFragment(){
        // This button only shows a toast and opens no screen.
        Toasty.info(getActivity(), "Coming Soon", Toast.LENGTH_LONG, true).show();
    }

    @OnClick(R.id.open_brands_fragment)
    public void openBrandsFragment(){
        openFragment(new BrandsFragment());
    }

    public void openFragment(Fragment fragment){
        // The transaction is added to the back stack under this class's name, so Back brings the
        // home screen back and onCreateView runs again on this instance with its lists intact.
        getFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).addToBackStack(getClass().getName()).commit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();



        // Stops the auto-scroll so the handler no longer posts steps that move the pager after the
        // fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        // Cancels a slider request that may still be pending and drops the references to it and to
        // the slider adapter.
        if (productsSliderResponse != null) {
            productsSliderResponse.cancel();
            productsSliderResponse = null;
            hsAdapter = null;
        }

        if (locationManager != null) {
            // Removes the listener registered in onRequestPermissionsResult.
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }

        Config.activeFragment = null;

    }

    @Override
    public void onPause() {
        super.onPause();

        // The auto-scroll stops while paused, and onResume does not restart it; it runs again only
        // when setViewPagerImages is called.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment as active again when it returns to the foreground.
        Config.activeFragment = this;
    }
}
