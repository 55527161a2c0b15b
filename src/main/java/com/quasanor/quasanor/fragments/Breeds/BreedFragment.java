/*
 * Shows dog breeds in a two-column staggered grid, either paging through the full list or showing
 * one set of search results. onCreateView builds the grid, its click and scroll listeners and a
 * progress HUD, then starts fetchDogBreeds or searchDogBreeds depending on whether a query was
 * given. fetchDogBreeds appends one page per call and advances nextPage until it passes lastPage.
 * The scroll listener calls it again near the end of the list, gated by alreadyLoading. breedList,
 * the adapter and the pending call are shared by all of these, and onDestroyView cancels the call
 * and detaches the adapter.
 */
package com.quasanor.quasanor.fragments.Breeds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.breedsAdapter.BreedsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.breedsAdapter.BreedsRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.Breeds.BreedResponse;
import com.quasanor.quasanor.entities.Breeds.Datum;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BreedFragment extends Fragment {

    @BindView(R.id.number_of_dogs_button)
    Button numberOfDogsButton;

    @BindView(R.id.breed_recycler_view)
    RecyclerView breedRecyclerView;
    BreedsRecyclerViewAdapter breedsAdapter;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Holds breeds plus the null ad slots from insertAds; it lives on the instance, so a return
     * from the back stack reuses the pages already loaded.
     */
    List<Datum> breedList;

    TokenManager tokenManager;

    ApiService service;
    /**
     * The one pending request, shared by paging and search, so onDestroyView can cancel whichever
     * ran last.
     */
    Call<BreedResponse> fetchDogBreeds;
    KProgressHUD kProgressHUD;

    /**
     * True while a page request is out, and true from the start so scrolling before the first
     * response requests nothing. Only fetchDogBreeds clears it, so in search mode it stays true
     * and scrolling never pages.
     */
    private boolean alreadyLoading=true;
    /**
     * The page fetchDogBreeds asks for next; lastPage comes from each response, and paging stops
     * once nextPage exceeds it.
     */
    private int nextPage = 1;
    private int lastPage = 1;
    /**
     * Index of the next null ad slot; insertAds moves it on by 9 after each slot.
     */
    int adPosition = 8;

    /**
     * Kept only in this field, not in the arguments; non-null means search mode.
     */
    private String query = null;

    @BindView(R.id.breed_search_result)
    TextView noPostFound;

    /**
     * Gives a fragment that runs one search for searchQuery instead of paging, and shows the query
     * as the action bar title.
     */
    public static BreedFragment getSearchInstance(String searchQuery) {
        BreedFragment breedFragment = new BreedFragment();
        breedFragment.query = searchQuery;
        return breedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_breed, container, false);

        ButterKnife.bind(this, view);
        Config.activeFragment = BreedFragment.this;

        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        // The list survives when only the view is destroyed, so page counting restarts only for a
        // fresh list.
        if(breedList == null){
            breedList = new ArrayList<>();
            nextPage = 1;
        }

        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Breeds")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // The adapter is given breedList itself, so later additions need only
        // notifyDataSetChanged.
        breedsAdapter = new BreedsRecyclerViewAdapter(breedList, getActivity());
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        breedRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        breedRecyclerView.setAdapter(breedsAdapter);

        breedsAdapter.setOnBreedClickListener(new BreedsRecyclerViewHolder.OnBreedClickListener() {
            @Override
            public void onBreedImageClicked(int position) {
                if (!breedList.isEmpty()) {

                    Bundle dogInfoArgument = new Bundle();

                    // Hands the chosen Datum to the detail fragment and puts the swap on the back
                    // stack, so Back returns to this grid.
                    BreedInfoFragment breedInfoFragment = BreedInfoFragment.getInstance(breedList.get(position));

                    getFragmentManager().beginTransaction()
                            .replace(R.id.main_frame, breedInfoFragment)
                            .addToBackStack(getClass().getName())
                            .commit();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
                }

            }
        });

        breedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positions come from the first of the two spans. Once its last visible item
                // passes 5, the button fades in with that position over the list size, e.g.
                // "Breeds...12/40".
                if (breedList!=null && !breedList.isEmpty() && staggeredGridLayoutManager.findLastVisibleItemPositions(new int[2])[0]>5) {
                    numberOfDogsButton.animate().alpha(1);
                    numberOfDogsButton.setText("Breeds..."+staggeredGridLayoutManager.findLastVisibleItemPositions(new int[2])[0]+"/"+breedList.size());
                }
                // Back at the top, so the button is hidden again.
                if(staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(new int[2])[0]==0)
                {
                    numberOfDogsButton.animate().alpha(0);
                }
                // Nothing below may start a second request while one is out.
                if(alreadyLoading)
                    return;
                // Loads the next page once the last visible item is within 5 of the end, e.g.
                // position 35 of 40, and only while pages remain.
                if (staggeredGridLayoutManager.findLastVisibleItemPositions(new int[2])[0]>=breedList.size()-5 && nextPage<=lastPage) {
                    fetchDogBreeds();
                }

            }
        });

        if (query == null) {
            // On a first visit page 1 is loaded. On a return with pages already loaded, another
            // page is fetched only near the end while pages remain; otherwise the HUD is just kept
            // hidden.
            if (nextPage == 1) {

                fetchDogBreeds();
            } else if (staggeredGridLayoutManager.findLastVisibleItemPositions(new int[2])[0] >= breedList.size() - 5) {

                if (nextPage <= lastPage) {
                    fetchDogBreeds();
                }

            } else {
                kProgressHUD.dismiss();
            }
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("Dog Breeds");

        } else {

            searchDogBreeds();
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(query);

        }


        return view;
    }

    /**
     * Marks a load in flight, shows the HUD and asks for page nextPage through a service built
     * with the stored token; the call is kept in fetchDogBreeds so onDestroyView can cancel it.
     */
    private void fetchDogBreeds() {
        alreadyLoading = true;
        kProgressHUD.show();

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchDogBreeds = service.fetchDogBreeds(nextPage);
        fetchDogBreeds.enqueue(new Callback<BreedResponse>() {
            @Override
            public void onResponse(Call<BreedResponse> call, Response<BreedResponse> response) {
                Log.d("Fabric", "fetchDogBreeds()---onResponse: Success" + response.code());
                // The fragment is detached, so nothing is updated and alreadyLoading stays true.
                if (getActivity() == null)
                    return;

                alreadyLoading = false;
                kProgressHUD.dismiss();
                // Error codes other than 401 only clear the HUD and the flag above.
                if (response.isSuccessful()) {
                    // Advancing only on success means a failed page is asked for again on the next
                    // scroll.
                    nextPage++;
                    lastPage = response.body().getBreeds().getLastPage();

                    BreedResponse breedResponse = response.body();

                    // Runs before the new page is appended, so slots go into the list as it was.
                    // Example: with 20 breeds from page 1, slots go in at 8 and 17, adPosition
                    // becomes 26, and then page 2 is appended.
                    insertAds();
                    breedList.addAll(breedResponse.getBreeds().getData());
                    breedsAdapter.notifyDataSetChanged();

                } else if (response.code() == 401) {
                    // The token is rejected: it is deleted and login starts, closing this
                    // activity.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<BreedResponse> call, Throwable t) {
                // Network errors and a call cancelled in onDestroyView end here; clearing
                // alreadyLoading lets a later scroll retry the same page.
                t.printStackTrace();
                kProgressHUD.dismiss();
                alreadyLoading = false;
                Log.d("Fabric", "fetchDogBreeds()---onFailure: Something Went Wrong!");
            }
        });

    }

    /**
     * Runs the search for query once and fills breedList with the results, with no ad slots and no
     * paging.
     */
    private void searchDogBreeds() {
        kProgressHUD.show();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class,tokenManager);
        fetchDogBreeds = service.searchDogBreeds(query);
        fetchDogBreeds.enqueue(new Callback<BreedResponse>() {
            @Override
            public void onResponse(Call<BreedResponse> call, Response<BreedResponse> response) {
                Log.d("Fabric","searchDogBreeds()------onResponse: "+response.code());
                kProgressHUD.dismiss();
                if(response.isSuccessful()){
                    BreedResponse breedResponse = response.body();
                    // A return from the back stack searches again; the answer replaces the kept list.
                    breedList.clear();
                    breedList.addAll(breedResponse.getBreeds().getData());
                    breedsAdapter.notifyDataSetChanged();

                    // The no-result text is shown only for an empty answer and is never hidden
                    // again here.
                    if(breedList.isEmpty())
                        noPostFound.setVisibility(View.VISIBLE);

                } else if (response.code() == 401) {
                    // Same token handling as in fetchDogBreeds.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<BreedResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                t.printStackTrace();
                Log.d("Fabric","searchDogBreeds()------onFailure: ");
            }
        });
    }

    // Reserve a null slot every ninth item for an ad
    private void insertAds(){

        // Each insert shifts later entries by one, so stepping by 9 leaves 8 breeds between slots.
        // The loop stops once adPosition passes the current size, keeping the next slot for a
        // later page.
        while (adPosition < breedList.size()) {
            breedList.add(adPosition,null);
            adPosition += 9;
        }
    }

    /**
     * A tap scrolls smoothly to the top and hides the button at once, with no fade.
     */
    @OnClick(R.id.number_of_dogs_button)
    public void moveToTop(){
        breedRecyclerView.smoothScrollToPosition(0);
        numberOfDogsButton.animate().alpha(0).setDuration(0);
    }


    @Override
    public void onDestroyView() {
        if (fetchDogBreeds != null) {
            // Retrofit reports a cancelled call through onFailure, which hides the HUD.
            fetchDogBreeds.cancel();
            fetchDogBreeds = null;
        }
        // Detaching lets the destroyed RecyclerView drop the adapter; onCreateView makes a new
        // one.
        if (breedRecyclerView != null)
            breedRecyclerView.setAdapter(null);

        // Matches the assignment made in onCreateView.
        Config.activeFragment = null;
        super.onDestroyView();
    }

}
