/*
 * Shows a two-column grid of free dogs fetched page by page from an authenticated API, or the
 * results of one search when getInstance was given a non-empty query. onCreateView binds the views
 * and wires the adapter, card clicks and a scroll listener, then either loads the first page with
 * a note dialog or runs the search. fetchBuyPetsList appends one page per call and advances
 * nextPage and lastPage from the response. The scroll listener asks for the next page near the end
 * of the list, gated by alreadyLoading. After each page, insertAds puts null slots at positions
 * tracked by the field i, and a 401 from either call clears the token and opens LoginActivity.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.buyPetsList.BuyPetsListRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.buyPetsList.BuyPetsListRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.quasanor.quasanor.entities.BuyPet.FreeDogList.FreeDogResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyPetsListFragment extends Fragment {

    @BindView(R.id.number_of_dogs_button)
    Button numberOfDogsButton;
    @BindView(R.id.buy_pets_list_dog_images_recycler_view)
    RecyclerView asListRecyclerView;
    BuyPetsListRecyclerViewAdapter asListAdapter;

    StaggeredGridLayoutManager sglManager;
    /**
     * The adapter is given this list itself, so adding to it or clearing it and then calling
     * notifyDataSetChanged changes the grid; it can hold null entries placed by insertAds.
     */
    List<BuyPet> buyPetsList = new ArrayList<>();

    KProgressHUD kProgressHUD;

    TokenManager tokenManager;
    ApiService service;
    /**
     * Holds the single pending call so onDestroyView can cancel it; page fetches and searches both
     * overwrite it.
     */
    Call<FreeDogResponse> fetchBuyPetsList;

    /**
     * An empty string selects paged browsing, and any other value makes onCreateView call
     * searchBuyPet instead.
     */
    String query = "";

    @BindView(R.id.buy_pet_search_result)
    TextView noAddFound;
    @BindView(R.id.bottom_nav_pet_list)
    BottomNavigationView bottomNavigationView;
    //pagination
    private int nextPage = 1;
    /**
     * Replaced by the server's last page after each successful fetch; paging stops once nextPage
     * passes it, e.g. after page 3 of 3 nextPage is 4 and no further request is made.
     */
    private int lastPage = 2;
    /**
     * Starts true so scrolling cannot trigger a fetch before the first response arrives.
     */
    private boolean alreadyLoading = true;

    /**
     * Stores the query in the field directly; it must not be null, since onCreateView calls
     * query.equals on it.
     */
    public static BuyPetsListFragment getInstance(String query){
        BuyPetsListFragment buyPetsListFragment = new BuyPetsListFragment();

        buyPetsListFragment.query = query;

        return buyPetsListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(container != null){
            container.removeAllViews();
        }

        View view = inflater.inflate(R.layout.fragment_buy_pets_list, container, false);

        ButterKnife.bind(this, view);

        // Stays registered as the active fragment until onDestroyView resets it to null.
        Config.activeFragment = BuyPetsListFragment.this;

        if(buyPetsList == null){
            buyPetsList = new ArrayList<>();
            nextPage = 1;
        }

        setHasOptionsMenu(true);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Free Dogs");

        //setup token to use with api calls
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        //show we are about to call the service
        kProgressHUD = new KProgressHUD(getActivity());
        // Built once per view; fetchBuyPetsList and searchBuyPet show it and each of their
        // callbacks dismisses it.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Breeds")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        //setup as list recyclerview
        asListAdapter = new BuyPetsListRecyclerViewAdapter(buyPetsList, getActivity());
        // Two columns, so findLastVisibleItemPositions(new int[2]) below returns one position per
        // column and only index 0, the first column, is read.
        sglManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        asListRecyclerView.setLayoutManager(sglManager);
        asListRecyclerView.setAdapter(asListAdapter);

        asListAdapter.setOnDogCardClickListener(new BuyPetsListRecyclerViewHolder.OnDogCardClicklListener() {
            @Override
            public void onDogCardItemClick(int position) {

                if(buyPetsList == null){
                    Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                    return;
                }

                // The position indexes buyPetsList directly, so it counts any null slots inserted
                // by insertAds.
                BuyPetsListDetailsFragment buyPetsListDetailsFragment = BuyPetsListDetailsFragment.getInstance(buyPetsList.get(position));

                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_frame, buyPetsListDetailsFragment)
                        .addToBackStack(getClass().getName())
                        .commit();

            }
        });

        asListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Once the first column's last visible item is past index 5, the button fades in
                // with text such as "free dog...12/40", where 40 is the list size including null
                // slots.
                if(buyPetsList!=null && !buyPetsList.isEmpty() && sglManager.findLastVisibleItemPositions(new int[2])[0]>5){
                    numberOfDogsButton.animate().alpha(1);
                    numberOfDogsButton.setText("free dog..."+sglManager.findLastVisibleItemPositions(new int[2])[0]+"/"+buyPetsList.size());
                }
                // Position 0 fully visible means the list is at the top, so the button fades out
                // again.
                if(sglManager.findFirstCompletelyVisibleItemPositions(new int[2])[0]==0){
                    numberOfDogsButton.animate().alpha(0);
                }

                // While a request is in flight, scroll events are ignored so they cannot enqueue
                // duplicate page requests.
                if(alreadyLoading){
                    return;
                }

                // Example: with 30 entries a fetch starts once the first column's last visible
                // position reaches 27, as long as nextPage has not passed lastPage.
                if(sglManager.findLastVisibleItemPositions(new int[2])[0] >= buyPetsList.size()-3 && nextPage<=lastPage){
                    fetchBuyPetsList();
                }
            }
        });

        // When the view is rebuilt on the same instance, for example after Back from the details
        // screen, the list and nextPage are kept. nextPage of 1 means nothing has loaded yet, so
        // the first page and the note dialog are shown. Otherwise another page is fetched only if
        // the view is already near the end.
        if(query.equals("")) {
            if(nextPage==1){
                fetchBuyPetsList();
                showDialog();
            }else if(sglManager.findLastCompletelyVisibleItemPositions(new int[2])[0] >= buyPetsList.size()-3){
                if(nextPage<=lastPage){
                    fetchBuyPetsList();
                }
            }else{
                kProgressHUD.dismiss();
            }
        }
        else {
            // Search mode never clears alreadyLoading, which starts true, so the scroll listener
            // never pages while results are shown.
            searchBuyPet(query);
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(query);
        }

        return view;
    }

    //position of the next ad slot in the list
    int i = 8;

    //fetch free dog list from server
    private void fetchBuyPetsList() {
        kProgressHUD.show();

        // Set before the request is enqueued, so scroll events are ignored until a callback clears
        // the flag.
        alreadyLoading = true;

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // nextPage only advances on success, so a failed page is requested again on the next
        // qualifying scroll.
        fetchBuyPetsList = service.fetchBuyPetList(nextPage);
        fetchBuyPetsList.enqueue(new Callback<FreeDogResponse>() {
            @Override
            public void onResponse(Call<FreeDogResponse> call, Response<FreeDogResponse> response) {
                Log.d("Fabric", "fetchBuyPetsList()----onResponse: Success "+response.code());

                // The HUD is dismissed before the attachment check; when the fragment is detached
                // the method returns with alreadyLoading still true.
                kProgressHUD.dismiss();

                if(getActivity() == null)
                    return ;

                alreadyLoading = false;

                if(response.isSuccessful()){

                    FreeDogResponse freeDogResponse = response.body();

                    nextPage++;
                    // lastPage is taken from each response, so the server decides where paging
                    // ends.
                    lastPage = response.body().getBuyPets().getLastPage();
                    buyPetsList.addAll(freeDogResponse.getBuyPets().getData());
                    asListAdapter.notifyDataSetChanged();

                    if(buyPetsList.isEmpty())
                       noAddFound.setVisibility(View.VISIBLE);
                    else{
                        insertAds();
                    }

                }else if(response.code() == 401){
                    // On 401 the stored token is deleted, the login screen is started and the host
                    // activity is finished.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<FreeDogResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                alreadyLoading = false;
                Log.d("Fabric", "fetchBuyPetsList()----onFailure: Something Went Wrong");
                t.printStackTrace();
                // A call cancelled by onDestroyView also lands here, and isCanceled suppresses the
                // toast for it.
                if(!call.isCanceled() && getActivity() != null)
                    Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
            }
        });
    }


    //insert empty add in the buy pet list
    private void insertAds() {

        // Example: a first page of 20 items gets nulls at 8 and then 17, because each insert
        // shifts later items. That leaves 22 entries with i at 26, and the next page's items fill
        // the list up to that index before the loop adds more slots.
        while(i<buyPetsList.size()) {
            buyPetsList.add(i, null);
            i=i+9;
        }

    }

    /**
     * Replaces the list with one response, with no paging and no null slots inserted.
     */
    public void searchBuyPet(String query){

        kProgressHUD.show();

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchBuyPetsList = service.buyPetSearch(query);
        fetchBuyPetsList.enqueue(new Callback<FreeDogResponse>() {
            @Override
            public void onResponse(@NonNull Call<FreeDogResponse> call, @NonNull Response<FreeDogResponse> response) {
                Log.d("Fabric", "searchBuyPet()----onResponse: "+ response.code());

                kProgressHUD.dismiss();

                if(getActivity() == null)
                    return ;

                if(response.isSuccessful()){
                    FreeDogResponse searchedBuyPetList = response.body();
                    // Cleared first so the results replace the browsed items instead of being
                    // appended to them.
                    buyPetsList.clear();
                    buyPetsList.addAll(searchedBuyPetList.getBuyPets().getData());
                    asListAdapter.notifyDataSetChanged();

                    if(buyPetsList.isEmpty())
                       noAddFound.setVisibility(View.VISIBLE);

                }else if(response.code() == 401){
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }
            @Override
            public void onFailure(@NonNull Call<FreeDogResponse> call, Throwable t) {
                kProgressHUD.dismiss();

                t.printStackTrace();
                Log.d("Fabric", "searchBuyPet()----onResponse: Something Went Wrong!");
            }
        });
    }


    //move to top when click top number of dogs button
    @OnClick(R.id.number_of_dogs_button)
    public void moveToTop(){
        asListRecyclerView.smoothScrollToPosition(0);
        // A zero duration hides the button at once instead of fading it while the list scrolls.
        numberOfDogsButton.animate().alpha(0).setDuration(0);
    }

    //openBuyPetsChatHome button click
    @OnClick(R.id.action_chat)
    public void openBuyPetsChatHome(){
        BuyPetsChatHomeFragment buyPetsChatHomeFragment = new BuyPetsChatHomeFragment();
        // Replaced without addToBackStack, as is the my-ads screen, so Back does not return here
        // from them; only the post-ad screen is added to the back stack.
        getFragmentManager().beginTransaction().replace(R.id.main_frame, buyPetsChatHomeFragment).commit();

        // Keeps the bottom bar's highlighted item in step with the screen just opened.
        bottomNavigationView.setSelectedItemId(R.id.action_chat);
    }

    @OnClick(R.id.action_post_add)
    public void openPostAddFragment(){
        PostAddFragment postAddFragment = new PostAddFragment();
        getFragmentManager().beginTransaction().replace(R.id.main_frame, postAddFragment).addToBackStack(getClass().getName()).commit();
        bottomNavigationView.setSelectedItemId(R.id.action_post_add);
    }

    @OnClick(R.id.action_my_add)
    public void openMyAddFragment(){
        MyAdsFragment myAdsFragment = new MyAdsFragment();
        getFragmentManager().beginTransaction().replace(R.id.main_frame, myAdsFragment).commit();
        bottomNavigationView.setSelectedItemId(R.id.action_my_add);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(fetchBuyPetsList!=null){
            // Cancelling makes the pending callback fail as cancelled instead of updating views
            // that no longer exist.
            fetchBuyPetsList.cancel();
            fetchBuyPetsList=null;
        }

        if(asListRecyclerView!=null)
            asListRecyclerView.setAdapter(null);

        Config.activeFragment=null;
    }

    //show buy pet note dialog
    public void showDialog(){
        // The dialog uses its own layout on a transparent window background, so only the layout's
        // content is drawn; the cross icon, Back and taps outside all cancel it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.buy_pet_note_layout);

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        ImageView imageCrossIcon = dialog.findViewById(R.id.image_cross_icon);
        imageCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

}
