/*
 * Shows dog-sale posts fetched with the stored token in a two-column grid, and lets the user open,
 * delete or add a post. onCreateView binds views, builds the adapter over the static shared list
 * and wires its delete and open callbacks. It fetches only when that list is empty or
 * isObjectAdded is set, so a recreated view reuses posts already loaded. fetchMyDogSalePosts and
 * deleteMyDogSalePost run authenticated Retrofit calls behind a progress overlay and handle a 401
 * by dropping the token and returning to login. onDestroy cancels pending calls and resets the
 * shared state.
 */
package com.quasanor.quasanor.fragments.DogSale;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.DogOnSale.myDogSalePosts.MyDogSalePostsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.DogOnSale.myDogSalePosts.MyDogSalePostsRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.DogOnSale.Datum;
import com.quasanor.quasanor.entities.DogOnSale.DogOnSaleResponse;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

public class DogSalePostsFragment extends Fragment {

    @BindView(R.id.dog_sale_posts_recycler_view)
    RecyclerView dspRecyclerView;
    @BindView(R.id.upload_button)
    Button uplaodButton;
    @BindView(R.id.dog_sale_post_note)
    TextView dogSaleNote;

    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Static, so the list and adapter outlive a single fragment instance and are reachable from
     * other classes; the list keeps loaded posts when the view is recreated.
     */
    public static MyDogSalePostsRecyclerViewAdapter mdspRecyclerViewAdapter;
    public static  List<Datum> myDogSalePostsList = new ArrayList<>();

    /**
     * When true, the next onCreateView refetches even if posts are cached, and the fetch callback
     * clears the list before adding, so the result replaces the old contents.
     */
    public static boolean isObjectAdded = false;


    private TokenManager tokenManager;
    private ApiService service;
    private Call<SimpleResponse> simpleResponse;
    private Call<DogOnSaleResponse> dogSaleResponse;
    private KProgressHUD kProgressHUD;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Removes any views already in the container before this layout is inflated.
        if (container != null) {
            container.removeAllViews();
        }
        View view;

        // attachToRoot is false because the fragment manager adds the returned view itself.
        view = inflater.inflate(R.layout.fragment_dog_sale_posts, container, false);
        ButterKnife.bind(this, view);

        // Records this fragment in a static field on Config.
        Config.activeFragment = this;
        //Instantiate the token manager object
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        dogSaleNote.setText(Html.fromHtml("<b>Important Note:-</b><br> \n" +
                " If you want to sell high quality puppy to Bhola Shola then send your puppy images to us. We will contact you shortly.Click on upload button to continue."));

        // onDestroy can leave the list null, so it is rebuilt here before the adapter wraps it.
        if(myDogSalePostsList==null){
            myDogSalePostsList=new ArrayList<>();
        }
        // The adapter holds this same list object, so later clear, addAll and remove calls appear
        // once the adapter is notified.
        mdspRecyclerViewAdapter = new MyDogSalePostsRecyclerViewAdapter(myDogSalePostsList,getActivity());

        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        dspRecyclerView.setAdapter(mdspRecyclerViewAdapter);
        dspRecyclerView.setLayoutManager(staggeredGridLayoutManager);


        kProgressHUD = new KProgressHUD(getActivity());
        // The overlay is cancellable, so the user can dismiss it, but the request behind it keeps
        // running.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("while loading")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        mdspRecyclerViewAdapter.setOnDogSaleDeleteImageClickedInterface(new MyDogSalePostsRecyclerViewHolder.OnDogSaleDeleteImageClickedInterface() {
            @Override
            public void onDogSaleDeleteImageClicked(final int position) {
                // Asks for confirmation. Only Yes starts the server delete, and both buttons close
                // the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to delete?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteMyDogSalePost(position);
                        dialogInterface.cancel();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.create().show();
            }
        });

        mdspRecyclerViewAdapter.setOnDogSalePostClickInterface(new MyDogSalePostsRecyclerViewHolder.OnDogSalePostClickInterface() {
            @Override
            public void onDogSalePostClicked(int position) {

                Bundle bundle = new Bundle();
                // The info fragment receives only the list index, not the post itself.
                bundle.putInt("position", position);
                DogSalePostInfoFragment dspInfoFragment = new DogSalePostInfoFragment();
                dspInfoFragment.setArguments(bundle);
                // Replacing main_frame and adding to the back stack lets Back return here. The
                // list is then not refetched unless it is empty or isObjectAdded is set.
                getFragmentManager().beginTransaction().replace(R.id.main_frame, dspInfoFragment).addToBackStack(getClass().getName()).commit();
            }
        });

        Log.d(TAG, "onCreateView: "+isObjectAdded);

       // Example: with three cached posts and isObjectAdded false, no request is made and the grid
       // shows those three; with the flag true, they are fetched again and replaced.
       if(myDogSalePostsList.isEmpty()){
           fetchMyDogSalePosts();

       }else{
           if(isObjectAdded){
               fetchMyDogSalePosts();
           }
       }
        return view;
    }

    private void fetchMyDogSalePosts() {
        kProgressHUD.show();
        // A new authenticated service is built for each request from the current token manager.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        dogSaleResponse = service.fetchMyDogSalePosts();

        dogSaleResponse.enqueue(new Callback<DogOnSaleResponse>() {
            @Override
            public void onResponse(Call<DogOnSaleResponse> call, Response<DogOnSaleResponse> response) {
                Log.d(TAG, "fetchMyDogSalePosts()--onResponse: Success");
                // Once the fragment is detached there is no activity for the UI work below, so the
                // response is ignored and the overlay is left as is.
                if (getActivity() == null) return;
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    // On a first load the list is already empty, so addAll fills it without
                    // clearing. With the flag set, clearing first stops the new results from being
                    // appended after the old ones.
                    if(isObjectAdded) {
                        myDogSalePostsList.clear();
                        isObjectAdded=false;
                    }
                    myDogSalePostsList.addAll(response.body().getBreeds().getData());
                    mdspRecyclerViewAdapter.notifyDataSetChanged();

                    // The upload button is made visible only when the server returned no posts; it
                    // is not hidden again here.
                    if(myDogSalePostsList.isEmpty()) {
                        uplaodButton.setVisibility(View.VISIBLE);
                    }
                } else if (response.code() == 401) {
                    //Delete token
                    tokenManager.deleteToken();
                    // The user is sent to LoginActivity, and this activity is finished so Back
                    // cannot return to it.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    // Any other status shows a generic toast and leaves the list unchanged.
                    Toasty.error(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DogOnSaleResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: Something Went Wrong in DogOnSaleResponse()");
                // A network failure only dismisses the overlay and logs; the list and UI stay as
                // they were.
                kProgressHUD.dismiss();
                t.printStackTrace();
            }
        });
    }

    private void deleteMyDogSalePost(final int position) {
        //remove the particular post from the list
        // and call the endpoint to make the change permanent

        kProgressHUD.show();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // The server id is read from the list at the tapped position when the request starts, and
        // the same index is removed on success.
        simpleResponse = service.deleteMyDogSalePosts(myDogSalePostsList.get(position).getBreederDogSaleId());

        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d(TAG, "deleteMyDogSalePost--onResponse: Success");
                if (getActivity() == null) return;
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    Toasty.success(getActivity(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                    // Example: deleting index 1 of [A, B, C] leaves [A, C], and
                    // notifyItemRemoved(1) animates only that cell.
                    myDogSalePostsList.remove(position);
                    mdspRecyclerViewAdapter.notifyItemRemoved(position);
                    // Removing the last post brings back the upload button.
                    if(myDogSalePostsList.isEmpty()) {
                        uplaodButton.setVisibility(View.VISIBLE);
                    }
                } else if (response.code() == 401) {
                    //Delete token
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toasty.error(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: Something Went Wrong in deleteMyDogSalePost");
                kProgressHUD.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Both the add action and the upload button open the form through this method.
     */
    @OnClick({R.id.action_post_add, R.id.upload_button})
    public void openPostAddFragment() {
        DogSaleFormFragment addPostFragment = new DogSaleFormFragment();
        // The form replaces this fragment and is pushed on the back stack, so Back returns to the
        // list.
        getFragmentManager().beginTransaction().replace(R.id.main_frame, addPostFragment).addToBackStack(getClass().getName()).commit();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static list is cleared and nulled only when it holds posts. An empty list is kept,
        // and a null one is recreated by the next onCreateView.
        if(myDogSalePostsList !=null && !myDogSalePostsList.isEmpty()) {
            myDogSalePostsList.clear();
            myDogSalePostsList = null;
        }
        // Cancels any request still in flight so its callback does no more work for this fragment.
        if(simpleResponse!=null) {
            simpleResponse.cancel();
            simpleResponse = null;
        }
        if(dogSaleResponse!=null) {
            dogSaleResponse.cancel();
            dogSaleResponse=null;
        }

        // Drops the static adapter and detaches it from the recycler view.
        if(dspRecyclerView!=null){
            mdspRecyclerViewAdapter=null;
            dspRecyclerView.setAdapter(null);
        }
        // Resets the flag so the next instance starts with a plain load.
        isObjectAdded = false;
    }
}
