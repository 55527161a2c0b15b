/*
 * Shown after an order is created; it links to the orders list and collects a smiley rating and
 * written feedback, which it posts to the server. onSmileySelect stores the chosen smiley in the
 * rating field. onSubmitButtonClicked then reads that field, using 5 when nothing was chosen, and
 * sends it with the feedback text. A 401 reply deletes the token and returns the user to
 * LoginActivity.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.javaClasses.ShoppingRatingClass;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * After order confirmation this fragment gets opened
 */
public class ConfirmOrderFragment extends Fragment implements ShoppingRatingClass.SubmitRatingListener, ShoppingRatingClass.OnSmileySelectListener {

    @BindView(R.id.smile_relative_layout)
    RelativeLayout relativeLayout;
    Call<SimpleResponse> simpleResponse;
    ApiService service;
    KProgressHUD kProgressHUD;

    TokenManager tokenManager;
    /**
     * Zero, the int default, means no smiley has been chosen yet; onSubmitButtonClicked turns it
     * into 5.
     */
    int rating;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //prevent duplicate views
        if (container != null) {
            container.removeAllViews();
        }

        View view = inflater.inflate(R.layout.fragment_confirm_order, container, false);
        ButterKnife.bind(this, view);

        //set active fragment
        Config.activeFragment = this;

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Order Created");
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        setHasOptionsMenu(true);

        return view;
    }

    /**
     * The transaction is not added to the back stack, so Back does not undo this switch to the
     * orders list.
     */
    @OnClick(R.id.view_order)
    public void openMyOrderFragment() {
        Fragment fragment = new OrdersFragment();
        getFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).commit();
    }


    /*
     * Below method is for sending user feedback
     */

    @Override
    public void onSubmitButtonClicked(String feedback) {

        // A new HUD is made on each submit and cannot be cancelled, so it stays on screen until a
        // callback dismisses it.
        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Saving your Feedback")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // Example: submitting without touching a smiley sends 5, while choosing smiley 2 first
        // sends 2. The 5 is written back into the field, so a later submit also sends 5 unless a
        // smiley is chosen.
        if (rating == 0) {
            rating = 5;
        }

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        simpleResponse = service.shoppingFeedback(rating, feedback);
        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d("Fabric", "onResponse: " + response.code());
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    Toasty.success(getActivity(), "Thanks For your Feedback", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toasty.error(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // Unlike the categories screen, a network failure here is shown to the user as the
                // generic error message.
                t.printStackTrace();
                Toasty.error(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                kProgressHUD.dismiss();
            }
        });
    }

    @Override
    public void onSmileySelect(int smiley, boolean reselected) {
        // The reselected flag is ignored: every selection, a repeated one included, overwrites the
        // stored rating.
        rating = smiley;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only the search group is hidden; the groups that CategoriesFragment shows are left as
        // they are.
        menu.setGroupVisible(R.id.home_search_grp, false);
    }

    @Override
    public void onDestroyView() {
        // Clears the active-fragment marker set in onCreateView.
        super.onDestroyView();

        //clear active fragment
        Config.activeFragment = null;
    }
}
