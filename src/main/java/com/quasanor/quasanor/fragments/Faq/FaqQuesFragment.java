/*
 * Lists FAQ categories and their questions in one RecyclerView and opens FaqAnswerFragment for a
 * tapped question. onCreateView sets up the progress HUD, the token manager and an adapter over
 * faqWrapperList. It calls fetchFaq only when that list is empty, so a view rebuilt from the back
 * stack reuses the rows already loaded. fetchFaq sends an authorized request whose callback either
 * flattens the response into rows and refreshes the adapter, or, on a 401, deletes the token and
 * opens LoginActivity. onDestroyView cancels any call still in flight and detaches the adapter.
 */
package com.quasanor.quasanor.fragments.Faq;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.faqQuestionAdapter.FaqQuesRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.faqQuestionAdapter.FaqQuesRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.faq.Faq;
import com.quasanor.quasanor.entities.faq.FaqCategory;
import com.quasanor.quasanor.entities.faq.FaqQuesResponse;
import com.quasanor.quasanor.entities.faq.FaqWrapper;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqQuesFragment extends Fragment {

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.faq_ques_recycler_view)
    RecyclerView faqRecyclerView;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    /**
     * Spinner dialog shown for the whole request and dismissed in both callback paths.
     */
    KProgressHUD kProgressHUD;


    FaqQuesRecyclerViewAdapter faqAdapter;
    /**
     * Mixed rows, each wrapping either a FaqCategory or a Faq with its view type. It is a fragment
     * field, so it outlives the view.
     */
    List<FaqWrapper> faqWrapperList;
    LinearLayoutManager linearLayoutManager;

    TokenManager tokenManager;
    ApiService service;
    /**
     * Kept so onDestroyView can cancel it.
     */
    Call<FaqQuesResponse> fetchFaq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_faq_ques, container, false);
        ButterKnife.bind(this, view);
        Config.activeFragment = this;
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("FAQ's");
        // The token manager reads its tokens from the "prefs_new" preferences.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(sharedPreferences);

        // Keeps rows already loaded when the view is recreated from the back stack.
        if (faqWrapperList == null) {
            faqWrapperList = new ArrayList<>();
        }

        kProgressHUD = (new KProgressHUD(getActivity()));
        // Cancellable lets the user dismiss the dialog with back; the request itself keeps
        // running.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).
                setLabel("Please wait").setDetailsLabel("Loading FAQ'S")
                .setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f);

        faqAdapter = new FaqQuesRecyclerViewAdapter(faqWrapperList, getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        faqRecyclerView.setLayoutManager(linearLayoutManager);
        faqRecyclerView.setAdapter(faqAdapter);
        faqAdapter.setOnFaqQuestionClickListener(new FaqQuesRecyclerViewHolder.OnFaqQuestionClickListener() {
            @Override
            public void onFaqQuestionClicked(int position) {
                if (faqWrapperList != null) {
                    // Hands the tapped row's object to the answer screen, which serializes it into
                    // its arguments.
                    FaqAnswerFragment faqAnswerFragment = FaqAnswerFragment.getInstance((Faq) faqWrapperList.get(position).getObject());
                    // Named back-stack entry, so pressing back returns here with faqWrapperList
                    // still filled.
                    getFragmentManager().beginTransaction().
                            replace(R.id.main_frame, faqAnswerFragment).
                            addToBackStack(getClass().getName()).
                            commit();
                }
            }
        });

        // An empty list means nothing has been loaded yet; otherwise the cached rows are shown at
        // once.
        if (faqWrapperList.size() == 0) {
            fetchFaq();
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void fetchFaq() {
        kProgressHUD.show();

        // The service is built with the token manager for authorized requests.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchFaq = service.fetchFaq();
        fetchFaq.enqueue(new Callback<FaqQuesResponse>() {
            @Override
            public void onResponse(Call<FaqQuesResponse> call, Response<FaqQuesResponse> response) {
                Log.d("Fabric", "fetchFaq()-----onResponse: Success " + response.code());
                // A response arriving after the fragment is detached is dropped before any view or
                // activity is touched.
                if(getActivity() == null) { return; }
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    // The content layout becomes visible only after a successful load, or from
                    // cached rows.
                    relativeLayout.setVisibility(View.VISIBLE);
                    // Flattens categories into rows, each category followed by its questions.
                    // Two categories with 3 and 2 questions give 7 rows.
                    List<FaqCategory> faqCategories = response.body().getFaqCategories();
                    for (FaqCategory faqCategory : faqCategories) {
                        faqWrapperList.add(new FaqWrapper(faqCategory, FaqQuesRecyclerViewAdapter.CATEGORY_VIEW_TYPE));
                        for (Faq faq : faqCategory.getFaqs()) {
                            faqWrapperList.add(new FaqWrapper(faq, FaqQuesRecyclerViewAdapter.QUESTION_VIEW_TYPE));
                        }
                    }
                    faqAdapter.notifyDataSetChanged();
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<FaqQuesResponse> call, Throwable t) {
                Log.d("Fabric", "fetchFaq()-----onFailure: Something Went Wrong!");
                // The list stays empty, so the next onCreateView fetches again.
                kProgressHUD.dismiss();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes Retrofit report the call through onFailure rather than onResponse, so
        // the list and views are not touched after the view is gone.
        if(fetchFaq != null){
            fetchFaq.cancel();
            fetchFaq = null;
        }
        if(faqRecyclerView != null){
            // Detaching the adapter lets the RecyclerView drop its views while the fragment, its
            // list and its adapter live on in the back stack.
            faqRecyclerView.setAdapter(null);
        }
        if(scrollView != null){
            scrollView = null;
        }
        // Clears the static reference set in onCreateView.
        Config.activeFragment = null;
    }
}
