/*
 * Shows a two-column grid of free dogs fetched from the server and opens a detail screen for the
 * one tapped. onCreateView inflates and binds the layout, builds an adapter around the
 * freeDogsList field, then starts fetchFreeDogs. Its asynchronous callback appends the server's
 * items to that same list and tells the adapter to redraw. Because the adapter and the callback
 * share the list object, the adapter must be built before the fetch starts. A 401 reply removes
 * the stored token and sends the user to the login screen.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.freeDogs.FreeDogsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.freeDogs.FreeDogsRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.freeDogs.Datum;
import com.quasanor.quasanor.entities.freeDogs.FreeDogsResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.google.firebase.crash.FirebaseCrash;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyPetFragment extends Fragment {
    @BindView(R.id.free_dogs_recycler_view)
    RecyclerView fdRecyclerView;
    @BindView(R.id.free_dog_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.no_free_dog_avail)
    TextView noDogAvail;

    GridLayoutManager gridLayoutManager;
    FreeDogsRecyclerViewAdapter fdAdapter;
    /**
     * Kept in a field so the request object stays reachable after fetchFreeDogs returns.
     */
    Call<FreeDogsResponse> fetchFreeDogs;
    List<Datum> freeDogsList;
    TokenManager tokenManager;
    ApiService service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any views left in the host container are removed before this fragment's layout is
        // inflated for it.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_free_dogs, container, false);
        ButterKnife.bind(this, view);

        // A fresh list on each view creation; the adapter below reads from this exact object and
        // the fetch callback appends to it.
        freeDogsList = new ArrayList<>();
        ((MainActivity)(getActivity())).getSupportActionBar().setTitle("Free Dogs");


        // For shared preference
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", 0));

        /// Free Dogs Adapter
        fdAdapter = new FreeDogsRecyclerViewAdapter(freeDogsList, getActivity());

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        fdRecyclerView.setLayoutManager(gridLayoutManager);
        fdRecyclerView.setAdapter(fdAdapter);

        // A tap gives the adapter position, which indexes freeDogsList. The chosen item is handed
        // to BuyPetInfoFragment, which replaces the main frame, and the back stack entry lets the
        // back button return here.
        fdAdapter.setOnFreeDogClickListener(new FreeDogsRecyclerViewHolder.OnFreeDogClickListener() {
            @Override
            public void OnFreeDogClicked(int position) {
                try {
                    if (freeDogsList != null) {
                        BuyPetInfoFragment buyPetInfoFragment = BuyPetInfoFragment.getInstance(freeDogsList.get(position));
                        getFragmentManager().beginTransaction()
                                .replace(R.id.main_frame, buyPetInfoFragment)
                                .addToBackStack(getClass().getName())
                                .commit();
                    }
                } catch (Exception e) {
                    // Any failure while opening the detail screen, such as a position outside the
                    // list, is logged and reported, and the user only sees a toast.
                    FirebaseCrash.log(e.getMessage());
                    FirebaseCrash.report(e);
                    Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                }
            }
        });

        /// Set the Progress Bar(Spinner) Color
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.ef_black_alpha_aa), PorterDuff.Mode.SRC_IN);



        /// Calling method to fetch Free Dogs data

        fetchFreeDogs();

        return view;
    }

    private void fetchFreeDogs()
    {
        // The service is created from the token manager on each fetch; enqueue runs the call in
        // the background and delivers onResponse or onFailure later on the main thread.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchFreeDogs = service.fetchFreeDogs();
        fetchFreeDogs.enqueue(new Callback<FreeDogsResponse>() {
            @Override
            public void onResponse(Call<FreeDogsResponse> call, Response<FreeDogsResponse> response) {
                Log.d("Fabric", "fetchFreeDogs()----onResponse: Success " + response.code());

                // By the time the reply arrives the fragment may be detached; with no activity the
                // callback returns without touching any view.
                if ( getActivity() == null ) {
                    return;
                }

                if ( response.isSuccessful() ) {

                    progressBar.setVisibility(View.GONE);

                    FreeDogsResponse freeDogsResponse = response.body();

                    for ( Datum data : freeDogsResponse.getFreeDogs().getData() ) {
                        Log.d("Fabric", "fetchFreeDogs()----onResponse: Success " + data.getName());
                    }

                    // Items are appended to whatever the list already holds, and
                    // notifyDataSetChanged makes the grid redraw from the shared list.
                    freeDogsList.addAll(freeDogsResponse.getFreeDogs().getData());

                    fdAdapter.notifyDataSetChanged();

                    // The empty-state text is hidden only when at least one dog arrived; an empty
                    // reply leaves it showing.
                    if ( freeDogsList.isEmpty() != true ) {
                        noDogAvail.setVisibility(View.GONE);
                    }

                } else if ( response.code() == 401 ) { // unauthorized

                    // Delete token and move to login page

                    tokenManager.deleteToken();

                    // Finishing the host activity after starting the login screen removes it from
                    // the task, so back does not return to this list.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<FreeDogsResponse> call, Throwable t) {
                // On a network failure the spinner is hidden, but the list and the empty-state
                // text stay as they were.
                progressBar.setVisibility(View.GONE);

                Log.d("Fabric", "fetchFreeDogs()---onFailure: Something went wrong!");
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Config.activeFragment = null;
    }
}
