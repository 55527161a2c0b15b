/*
 * Shows the signed-in user's buy-pet chat threads as a list. The list is loaded once from the
 * server when the view is created, then kept current by local broadcasts. One list field is shared
 * by three parts: the network callback fills it, the broadcast receiver pushes a message onto a
 * matching thread or appends a new thread, and the adapter renders it after each change. Tapping a
 * row works out which participant is the other user and opens that thread's chat screen.
 * Bottom-navigation buttons swap the main frame to other screens, and destroying the view cancels
 * the pending request and clears the adapter and the shared active-fragment slot.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.buyPetsChatHome.BuyPetsChatHomeRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.buyPetsChatHome.BuyPetsChatHomeRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.quasanor.quasanor.entities.BuyPet.BuyPetImage;
import com.quasanor.quasanor.entities.BuyPet.User1;
import com.quasanor.quasanor.entities.BuyPet.User2;
import com.quasanor.quasanor.entities.BuyPet.buyPetsChatHome.BuyPetChatHomeResponse;
import com.quasanor.quasanor.entities.BuyPet.buyPetsChatHome.Datum;
import com.quasanor.quasanor.entities.BuyPet.buyPetsChatHome.OneBuyPetMessage;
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

public class BuyPetsChatHomeFragment extends Fragment {

    @BindView(R.id.buy_pets_chat_home_recycler_View)
    RecyclerView bpChatHomeRecyclerView;
    @BindView(R.id.bottom_nav_pet_list)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.buy_Pet_no_chat_msg)
    TextView noChatMsg;

    /**
     * The adapter is built over buyPetLatestMsgList itself, so any add to that list appears on
     * screen only after a notifyDataSetChanged call.
     */
    BuyPetsChatHomeRecyclerViewAdapter bpChatHomeAdapter;
    LinearLayoutManager linearLayoutManager;
    TokenManager tokenManager;
    UserManager userManager;
    /**
     * Rows of the chat home; filled by the fetch callback and the broadcast receiver, and read by
     * the click listener at the adapter position.
     */
    List<Datum> buyPetLatestMsgList;
    KProgressHUD kProgressHUD;
    ApiService service;
    /**
     * Kept so onDestroyView can cancel the request if the view goes away before the server
     * answers.
     */
    Call<BuyPetChatHomeResponse> fetchBuyPetChatMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        if(container != null){
            // Clears anything left in the host container before this layout is inflated; with
            // attachToRoot false the fragment manager adds the view itself later.
            container.removeAllViews();
        }

        View view =  inflater.inflate(R.layout.fragment_buy_pets_chat_home, container, false);
        // Binding must happen before any use of the three bound view fields below.
        ButterKnife.bind(this, view);

        // A new list on each view creation, so coming back from the back stack starts empty and
        // the fetch below refills it instead of duplicating rows.
        buyPetLatestMsgList = new ArrayList<>();

        Config.activeFragment = this;
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Chat home");

        ((MainActivity) getActivity()).setupHomeSearchMenu();

        // Both managers read the same shared preferences file.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        userManager = UserManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        bpChatHomeAdapter = new BuyPetsChatHomeRecyclerViewAdapter(buyPetLatestMsgList,getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        bpChatHomeRecyclerView.setAdapter(bpChatHomeAdapter);
        bpChatHomeRecyclerView.setLayoutManager(linearLayoutManager);

        // The position comes from the adapter and indexes buyPetLatestMsgList directly.
        bpChatHomeAdapter.setOnBuyPetLatestMsgClickedListener(new BuyPetsChatHomeRecyclerViewHolder.OnBuyPetLatestMsgClickedListener() {
            @Override
            public void onBuyPetLatestMsgClicked(int buyPetMsgPosition) {
                // Any exception here, for example a null user on the row, becomes a toast instead
                // of a crash.
                try {

                    // For example, if the signed-in profile is B and the row has user1 A and user2
                    // B, the first branch picks A; if user1 is B, the else branch picks user2.
                    String otherUserProfileId;
                    String otherUserProfileName;
                    // if current user is not user1, the other user is user1
                    if(!buyPetLatestMsgList.get(buyPetMsgPosition).getUser1().getProfileId().equals(userManager.getUser().getProfileId())) {
                        otherUserProfileId = buyPetLatestMsgList.get(buyPetMsgPosition).getUser1().getProfileId();
                        otherUserProfileName = buyPetLatestMsgList.get(buyPetMsgPosition).getUser1().getName();
                    }else { // else current user is user1, the other user is user2
                        otherUserProfileId = buyPetLatestMsgList.get(buyPetMsgPosition).getUser2().getProfileId();
                        otherUserProfileName = buyPetLatestMsgList.get(buyPetMsgPosition).getUser2().getName();
                    }

                    String currentUserId = userManager.getUser().getProfileId();
                    // The pet id stays null when the thread has no pet, and the BuyPet itself,
                    // possibly null, is still passed on.
                    String petId = null;
                    if(buyPetLatestMsgList.get(buyPetMsgPosition).getBuyPet() != null) {
                        petId = buyPetLatestMsgList.get(buyPetMsgPosition).getBuyPet().getPetId();
                    }

                    BuyPetsChatFragment buyPetsChatFragment = BuyPetsChatFragment.getInstance(
                            null,
                            buyPetLatestMsgList.get(buyPetMsgPosition).getBuyPet(),
                            buyPetLatestMsgList.get(buyPetMsgPosition).getThreadId(),
                            currentUserId,
                            otherUserProfileId,
                            otherUserProfileName,
                            petId,
                            buyPetLatestMsgList.get(buyPetMsgPosition).getCreatedAt(),
                            "no"
                    );

                    FragmentManager fm = getFragmentManager();

                    // Added to the back stack so Back returns here, which rebuilds this view and
                    // fetches the list again.
                    fm.beginTransaction()
                            .replace(R.id.main_frame, buyPetsChatFragment)
                            .addToBackStack(this.getClass().getName())
                            .commit();

                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                }

            }
        });


        // The user can cancel the spinner; that only hides it and leaves the request running.
        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading your chats")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Started last, after the adapter and spinner exist, because the callback uses both.
        buyPetsChatLatestMsg();

        return view;
    }

    /**
     * Fetches each thread's latest message with an authenticated client. On 200 it appends the
     * threads and shows the empty notice if there are none; on 401 it drops the token and sends
     * the user to login; on other codes or a network failure it only hides the spinner.
     */
    private void buyPetsChatLatestMsg() {
        kProgressHUD.show();

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchBuyPetChatMsg = service.fetchBuyPetLatestMsg();
        fetchBuyPetChatMsg.enqueue(new Callback<BuyPetChatHomeResponse>() {
            @Override
            public void onResponse(Call<BuyPetChatHomeResponse> call, Response<BuyPetChatHomeResponse> response) {
                Log.d("Fabric","buyPetsChatLatestMsg()--------"+"onResponse: Success "+response.code());

                // Dismissed before the activity check so the spinner is hidden even when the
                // fragment has already left.
                kProgressHUD.dismiss();

                // No activity means the fragment is detached; touching views or starting
                // activities after that would fail.
                if (getActivity() == null) {
                    return;
                }

                if(response.code() == 200){

                    BuyPetChatHomeResponse buyPetChatHomeResponse = response.body();
                    // Appends rather than replaces, relying on the list being fresh from
                    // onCreateView.
                    buyPetLatestMsgList.addAll(buyPetChatHomeResponse.getThreads().getData());
                    bpChatHomeAdapter.notifyDataSetChanged();

                    // The notice is shown only here; the receiver hides it again when a new thread
                    // arrives.
                    if(buyPetLatestMsgList.isEmpty()) {
                        noChatMsg.setVisibility(View.VISIBLE);
                    }

                } else if(response.code() == 401) {

                    // A 401 means the stored token was rejected, so it is cleared before the login
                    // screen starts, and finishing this activity keeps Back from returning here.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<BuyPetChatHomeResponse> call, Throwable t) {
                Log.d("Fabric"," buyPetsChatLatestMsg()--------"+"onFailure: Something Went Wrong! ");
                t.printStackTrace();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Receives new-message broadcasts while the fragment is attached and updates the rows in
     * place.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Extras are read by key; any absent one comes back null.
            String threadId = intent.getStringExtra("thread_id");
            String petId = intent.getStringExtra("pet_id");
            String message = intent.getStringExtra("message");
            String createdAt = intent.getStringExtra("created_at");
            // The sender_id extra becomes user1 and receiver_id becomes user2 of a new row, and
            // the sender_name value is used as the name of both.
            String receiverIdWhoIsUser1 = intent.getStringExtra("sender_id");
            String senderIdWhoIsUser2 =  intent.getStringExtra("receiver_id");
            String petImage =  intent.getStringExtra("buy_pet_image");
            String receiverName =  intent.getStringExtra("sender_name");

            OneBuyPetMessage oneBuyPetMessage = new OneBuyPetMessage(message, createdAt);
            BuyPetImage buyPetImage = new BuyPetImage(petImage);

            boolean foundIt = false;
            // if chat thread id already exists, add new message in that thread / chat history - increase unread message count and latest msg
            for(Datum buyPetLatestMsg: buyPetLatestMsgList) {
                // Only the first row with the matching thread id is updated, then the loop breaks.
                if(buyPetLatestMsg.getThreadId().equals(threadId)) {
                    foundIt = true;

                    // The newest message goes first in the row's message list.
                    buyPetLatestMsg.getOneBuyPetMessages().add(0,oneBuyPetMessage);

                    // Only the current user's own unread counter rises: user1 A with 2 unread and
                    // current user A becomes 3. If the profile matches neither participant, no
                    // counter changes.
                    if(userManager.getUser().getProfileId().equals(buyPetLatestMsg.getUser1().getProfileId())) { // if current user is user1
                        buyPetLatestMsg.setUnreadMessageCountUser1(buyPetLatestMsg.getUnreadMessageCountUser1()+1); // increase current user unread msg count
                    } else if(userManager.getUser().getProfileId().equals(buyPetLatestMsg.getUser2().getProfileId())) { // if current user is user2
                        buyPetLatestMsg.setUnreadMessageCountUser2(buyPetLatestMsg.getUnreadMessageCountUser2()+1); // increase current user unread msg count
                    }

                    break;
                }
            }
            // if no record of thread id in latest message list, add new Datum to existing list
            if(!foundIt) {
                List<OneBuyPetMessage> oneBuyPetMessageList = new ArrayList<>();
                oneBuyPetMessageList.add(oneBuyPetMessage);

                // if any buy pet is coming with message or not, to show in the chat home list of buy pet react it has to add something in the lis and so is for the user2
                List<BuyPetImage> buyPetImageList = new ArrayList<>();
                // The image list always has one entry, even when the image extra is null, so the
                // new row has a pet image to show.
                buyPetImageList.add(buyPetImage);

                // The new row goes to the end of the list, built only from the broadcast values,
                // with 1 passed for both integer arguments.
                buyPetLatestMsgList.add(new Datum(threadId, 1, 1, createdAt, new User1(receiverIdWhoIsUser1,receiverName), new User2(senderIdWhoIsUser2,receiverName), new BuyPet(petId,buyPetImageList), oneBuyPetMessageList));
                // Hides the empty notice that the fetch may have shown.
                noChatMsg.setVisibility(View.GONE);
            }

            // A full refresh, because either a row changed in place or one was appended.
            bpChatHomeAdapter.notifyDataSetChanged();

        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered on the activity when the fragment attaches, and not exported, so only this
        // app's broadcasts arrive; the action string must match the sender's.
        ContextCompat.registerReceiver(getActivity(), broadcastReceiver, new IntentFilter("BUY_PET_CHAT_HOME_INTENT_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Paired with onAttach; the catch keeps a failed unregister, for example when the
            // receiver was never registered, from crashing detach.
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen left behind clears this in its onDestroyView, after this view was created.
        Config.activeFragment = this;
    }

    @OnClick(R.id.action_home)
    public void openBuyBuyPetList() {
        BuyPetsListFragment buyPetsListFragment = new BuyPetsListFragment();
        FragmentManager fm = getFragmentManager();
        // Home and my-ads replace the main frame with no back-stack entry, while post-ad adds one
        // so Back returns here.
        fm.beginTransaction()
                .replace(R.id.main_frame, buyPetsListFragment)
                .commit();
        // Marks the matching tab as selected after the switch.
        bottomNavigationView.setSelectedItemId(R.id.action_home);
    }

    @OnClick(R.id.action_post_add)
    public void openPostAddFragment() {
        PostAddFragment postAddFragment = new PostAddFragment();
        FragmentManager fm = getFragmentManager();
        fm.beginTransaction()
                .replace(R.id.main_frame, postAddFragment)
                .addToBackStack(this.getClass().getName())
                .commit();
        bottomNavigationView.setSelectedItemId(R.id.action_post_add);
    }

    @OnClick(R.id.action_my_add)
    public void openMyAddFragment() {
        MyAdsFragment myAdsFragment = new MyAdsFragment();
        FragmentManager fm = getFragmentManager();
        fm.beginTransaction()
                .replace(R.id.main_frame, myAdsFragment)
                .commit();
        bottomNavigationView.setSelectedItemId(R.id.action_my_add);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A cancelled call reports through onFailure, which only logs and hides the spinner;
        // nulling it makes a second pass skip this.
        if(fetchBuyPetChatMsg != null){
            fetchBuyPetChatMsg.cancel();
            fetchBuyPetChatMsg = null;
        }

        if(bpChatHomeRecyclerView != null) {
            // Detaching the adapter lets the old view tree release it.
            bpChatHomeRecyclerView.setAdapter(null);
        }

        // Cleared when the view goes; onResume sets it again when this screen returns.
        Config.activeFragment = null;
    }

}
