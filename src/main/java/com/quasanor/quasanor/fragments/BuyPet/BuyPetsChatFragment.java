/*
 * A chat screen for one pet-listing conversation. It shows messages newest-first in a reversed
 * list and loads older pages from the server as the user scrolls. It sends text, or one compressed
 * image, and adds each outgoing message at once as an unsent placeholder, then marks it sent when
 * the server echoes its id. It can delete the whole conversation or up to 10 selected messages,
 * and it adds messages that arrive through a local broadcast. getInstance sets the fields before
 * the view is built, and the static currentThreadId is the key every request uses; onResume resets
 * it from threadId. A 401 reply to the fetch, post, send, delete-chat or mark-read request clears
 * the token and opens the login screen.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.FullScreenActivity;
import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.buyPetChat.BuyPetChatRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.buyPetChat.BuyPetChatRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.quasanor.quasanor.entities.BuyPet.Datum;
import com.quasanor.quasanor.entities.BuyPet.Receiver;
import com.quasanor.quasanor.entities.BuyPet.Sender;
import com.quasanor.quasanor.entities.BuyPet.buyPetChat.BuyPetChatResponse;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sdsmdg.tastytoast.TastyToast;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyPetsChatFragment extends Fragment {

    /**
     * Tag shared by every log line in this class.
     */
    private static final String TAG = "Fabric";

    @BindView(R.id.buy_pets_chat_recycler_view)
    RecyclerView bpcRecyclerView;
    @BindView(R.id.buy_pets_chat_send_button)
    Button sendMessageButton;
    @BindView(R.id.buy_pets_chat_edit_text)
    EditText sendMessageEditText;
    @BindView(R.id.buy_pets_attach_file)
    Button buyPetAttachment;
    @BindView(R.id.buy_pet_chat_relative_layout)
    RelativeLayout relativeLayout;

    /**
     * Call handles kept in fields; onDestroyView cancels the chat-page and post fetches through
     * them.
     */
    Call<BuyPetChatResponse> fetchBuyPetChat;
    Call<BuyPet> fetchBuyPet;
    Call<SimpleResponse> buyPetsSendMessage;
    Call<SimpleResponse> buyPetDeleteChat;
    Call<SimpleResponse> markRead;

    Call<SimpleResponse> buyPetDeleteMSg;

    ApiService service;

    TokenManager tokenManager;
    KProgressHUD kProgressHUD;
    /**
     * Shares buyPetChatList with this fragment; refreshAdapter reassigns the adapter's list and
     * selection fields before each redraw.
     */
    BuyPetChatRecyclerViewAdapter bpcAdapter;
    /**
     * Newest message at index 0. Server pages are appended at the end, and local sends and
     * broadcasts insert at 0. onCreateView replaces it with a new empty list, so the list passed
     * to getInstance is not what gets shown.
     */
    List<Datum> buyPetChatList;
    /**
     * Starts true so scroll events are ignored until the first fetch returns. With no thread id no
     * fetch runs, so it stays true and scrolling never loads pages.
     */
    private boolean alreadyLoading = true;
    private boolean firstTimeLoad = true;
    /**
     * nextPage is the 1-based page to request next. lastPage starts at 2 so paging can continue
     * before the first reply reports the real last page.
     */
    private int nextPage = 1;
    private int lastPage = 2;

    StaggeredGridLayoutManager staggeredGridLayoutManager;

    BuyPet buyPet;

    public String threadId;
    /**
     * Static, so every instance shares it. getInstance writes it, onResume restores it from
     * threadId, and the broadcast receiver and a "created new" send reply overwrite it.
     */
    public static String currentThreadId;

    String senderId;
    String receiverId;
    String senderName;
    String petId;
    String createdAt;
    /**
     * Compared with "yes" after a successful page load; when it matches, the post is fetched again
     * into buyPet.
     */
    String onNotificationClick;
    String getMessage = "";
    /**
     * Empty string means no image is pending. onActivityResult sets it before calling
     * buyPetsSendMessage and resets it afterwards.
     */
    String attachmentPath = "";
    Snackbar snackbar;

    /**
     * Placeholders still waiting for the server to confirm them; each is removed when its id comes
     * back in a send reply.
     */
    List<Datum> addLatestMsgList = new ArrayList<>();
    /**
     * Client-side message id, a millisecond timestamp string, sent with the message and matched
     * against the reply's status field.
     */
    String messageId;
    UserManager userManager;
    /**
     * Multi-select state: a long press starts it, and onDestroyActionMode resets all of it.
     * deletedSelectedMessages also blocks full-screen image opening while a selection is active.
     */
    ActionMode actionMode;
    Menu context_menu;
    boolean isMultiSelect = false;
    boolean deletedSelectedMessages = false;
    List<Datum> multiSelectMsgList;

    /**
     * Fills the fields directly instead of an arguments bundle; threadId goes into both the
     * instance field and the shared static currentThreadId.
     */
    public static BuyPetsChatFragment getInstance(List<Datum> buyPetChatList, BuyPet buyPet,
                                                  String threadId, String senderId, String receiverId,
                                                  String senderName, String petId, String createdAt, String onNotificationClick) {
        BuyPetsChatFragment bpcFragment = new BuyPetsChatFragment();
        bpcFragment.buyPetChatList = buyPetChatList;
        bpcFragment.buyPet = buyPet;
        bpcFragment.currentThreadId = threadId;
        bpcFragment.threadId = threadId;
        bpcFragment.senderId = senderId;
        bpcFragment.receiverId = receiverId;
        bpcFragment.senderName = senderName;
        bpcFragment.petId = petId;
        bpcFragment.createdAt = createdAt;
        bpcFragment.onNotificationClick = onNotificationClick;
        return bpcFragment;
    }

    /**
     * Used when petId is null. It hides the whole input row and shows an indefinite bar whose
     * action opens the delete-conversation dialog. onPause dismisses the bar and shows the inputs
     * again.
     */
    private void showSnackBar() {
        sendMessageEditText.setVisibility(View.GONE);
        buyPetAttachment.setVisibility(View.GONE);
        sendMessageButton.setVisibility(View.GONE);
        snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Post not available", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("DELETE CHAT", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buildDialog(getContext()).show();
            }
        }).setActionTextColor(getResources().getColor(android.R.color.holo_orange_dark))
                .show();
    }

    /**
     * Ok deletes the whole thread. Cancel shows the snackbar again when the post is missing,
     * because tapping the snackbar action already dismissed it.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("Delete Conversation");
        builder.setMessage("Do you really want to delete this conversation..?");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                buyPetsDeleteChat(getActivity());
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (petId == null) {
                    showSnackBar();
                }
            }
        });

        return builder;
    }

    /**
     * Opens the post details only once buyPet is loaded. It hides the keyboard first, then
     * replaces main_frame without adding a back stack entry.
     */
    public void openBuyPetDetailsFragment() {
        if (buyPet != null) {
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            BuyPetsListDetailsFragment buyPetsListDetailsFragment = BuyPetsListDetailsFragment.getInstance(buyPet);
            getFragmentManager().beginTransaction().replace(R.id.main_frame, buyPetsListDetailsFragment).commit();
            ((MainActivity) getActivity()).setupHomeSearchMenu();
        } else {
            Toast.makeText(getActivity(), "Oops!Post Not Exist", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears any views the host container still holds before this layout is inflated into it.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_buy_pets_chat, container, false);
        ButterKnife.bind(this, view);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(senderName);
        ((MainActivity) getActivity()).setupBuyPetDeleteChatMenu();


        // Marks this fragment as the active one; onDestroyView clears the marker.
        Config.activeFragment = this;
        // Paging restarts from page 1 each time the view is rebuilt, to match the new empty list.
        nextPage = 1;

        buyPetChatList = new ArrayList<>();
        // Token and user data are both read from the same "prefs_new" preferences file.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", 0));
        userManager = UserManager.getInstance(getActivity().getSharedPreferences("prefs_new", 0));

        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Message")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        bpcAdapter = new BuyPetChatRecyclerViewAdapter(buyPetChatList, getActivity());
        // One vertical column, reversed, so index 0 (newest) sits at the bottom and pages appended
        // at the end appear above it.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        bpcRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        staggeredGridLayoutManager.setReverseLayout(true);
        bpcRecyclerView.setAdapter(bpcAdapter);
        bpcAdapter.setOpenBuyPetImageClickListener(new BuyPetChatRecyclerViewHolder.openBuyPetImageClickListener() {
            @Override
            public void openBuyPetImageClicked(int pos) {
                // While a selection is in progress, an image tap does not open the full-screen
                // viewer.
                if (!deletedSelectedMessages) {
                    Intent intent = new Intent(getActivity(), FullScreenActivity.class);
                    intent.putExtra("image", buyPetChatList.get(pos).getAttachment());
                    // "local" marks a picked image that has not been uploaded; its attachment is a
                    // device path rather than a server one.
                    if (buyPetChatList.get(pos).getType().equals("local")) {
                        intent.putExtra("type", "local");
                    } else {
                        intent.putExtra("type", "main");
                    }
                    startActivity(intent);
                }
            }
        });
        sendMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The attach button is hidden while text is typed, so one send carries either text
                // or an image.
                if (s.length() > 0) {
                    buyPetAttachment.setVisibility(View.GONE);
                } else {
                    buyPetAttachment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bpcAdapter.setOnBuyPetImageClickListener(new BuyPetChatRecyclerViewHolder.OnBuyPetImageClickListener() {

            @Override
            public void onBuyPetImageClicked(int pos) {
                // A normal tap only toggles selection when multi-select mode is on.
                if (isMultiSelect) multiSelect(pos);
            }
        });
        bpcAdapter.setOnBuyPetCardLongClickListener(new BuyPetChatRecyclerViewHolder.OnBuyPetCardLongClickListener() {
            @Override
            public void OnBuyPetCardLongClickListener(int pos) {
                // The first long press starts the mode: an empty selection, the blocking flag and
                // a contextual action bar. Later long presses only toggle the tapped item.
                if (!isMultiSelect) {
                    deletedSelectedMessages = true;
                    multiSelectMsgList = new ArrayList<>();
                    isMultiSelect = true;
                    if (actionMode == null) {
                        actionMode = getActivity().startActionMode(mActionCallback);
                    }
                }
                multiSelect(pos);
            }
        });

        bpcRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips scroll events while a page request is in flight, so the same page is not
                // requested twice.
                if (alreadyLoading) return;
                // In the reversed layout the last visible position is the oldest message on
                // screen.
                int[] lastVisiblePositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[1]);
                final int lastVisiblePosition = lastVisiblePositions[0];

                int THRESHOLD = 8;
                // Loads early, before the oldest item is reached. With 20 items and THRESHOLD 8, a
                // fetch starts once position 12 or higher is visible.
                if (lastVisiblePosition >= (buyPetChatList.size() - THRESHOLD)) {
                    // Stops past the last page. After a reply with lastPage 3 and three loads,
                    // nextPage is 4 and no more requests go out.
                    if (nextPage <= lastPage) {
                        fetchBuyPetChat();
                    }
                }
            }
        });

        // With no thread id there is nothing to load yet, so the progress overlay is just
        // dismissed.
        if (currentThreadId != null) {
            fetchBuyPetChat();
        } else {
            kProgressHUD.dismiss();
        }

        return view;
    }

    /**
     * Requests page nextPage of currentThreadId with an authenticated service and sets the loading
     * flag so the scroll listener waits for the reply.
     */
    private void fetchBuyPetChat() {
        kProgressHUD.show();
        alreadyLoading = true;
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchBuyPetChat = service.fetchBuyPetChat(currentThreadId, nextPage);
        fetchBuyPetChat.enqueue(new Callback<BuyPetChatResponse>() {
            @Override
            public void onResponse(Call<BuyPetChatResponse> call, Response<BuyPetChatResponse> response) {
                Log.d(TAG, "fetchBuyPetChat()-----onResponse: " + response.code());
                // If the fragment is no longer attached, the reply is dropped and nothing else is
                // touched, including alreadyLoading.
                if (getActivity() == null) return;
                alreadyLoading = false;
                kProgressHUD.dismiss();
                if (response.code() == 200) {
                    // The page counter advances only on 200, so a failed or other reply leaves the
                    // same page to be retried on the next scroll.
                    nextPage++;
                    BuyPetChatResponse buyPetChatResponse = response.body();
                    // A reply without a message block changes neither lastPage nor the list, but
                    // nextPage has already moved on.
                    if (buyPetChatResponse.getBuyPetMessages() != null) {
                        lastPage = buyPetChatResponse.getBuyPetMessages().getLastPage();
                        buyPetChatList.addAll(buyPetChatResponse.getBuyPetMessages().getData());
                    }
                    bpcAdapter.notifyDataSetChanged();
                    if (buyPetChatList.isEmpty()) {
                        kProgressHUD.dismiss();
                    }

                    if (onNotificationClick.equals("yes")) {
                        fetchBuyPet();
                    }
                    // Only the first load jumps to position 0, the newest message; later pages
                    // keep the user's scroll position.
                    if (firstTimeLoad) {
                        bpcRecyclerView.scrollToPosition(0);
                        firstTimeLoad = false;
                    }
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<BuyPetChatResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                alreadyLoading = false;
                t.printStackTrace();
                Log.d(TAG, "fetchBuyPetChat()-----onFailure: " + "Something Went Wrong");
            }
        });
    }

    /**
     * Loads the post into buyPet so openBuyPetDetailsFragment has something to show. Nothing on
     * screen changes when it arrives.
     */
    private void fetchBuyPet() {
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchBuyPet = service.fetchBuyPets(petId);
        fetchBuyPet.enqueue(new Callback<BuyPet>() {
            @Override
            public void onResponse(Call<BuyPet> call, Response<BuyPet> response) {
                Log.d(TAG, "fetchBuyPet---onResponse:" + response.code());
                if (getActivity() == null) return;
                if (response.code() == 200) {
                    buyPet = response.body();
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<BuyPet> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Builds a multipart send. With a pending image path it compresses the file, attaches it as
     * the "attachment" part and uses type "image", reusing the messageId set in onActivityResult.
     * With no image, empty text returns at once; otherwise a new timestamp id and type "text" are
     * used. A text send inserts its own placeholder before the request is queued.
     */
    @OnClick(R.id.buy_pets_chat_send_button)
    public void buyPetsSendMessage() {
        buyPetAttachment.setVisibility(View.VISIBLE);
        getMessage = sendMessageEditText.getText().toString();
        RequestBody attachmentPart = null;
        String type = "";
        MultipartBody.Part body = null;
        if (!attachmentPath.equals("")) {
            File actualImage = new File(attachmentPath);
            try {
                // If compression throws, the uncompressed file is sent instead.
                actualImage = new Compressor(getActivity())
                        .compressToFile(actualImage);
            } catch (IOException e) {
                e.printStackTrace();
            }

            attachmentPart = RequestBody.create(MediaType.parse("text/plain"), actualImage);
            body = MultipartBody.Part.createFormData("attachment", actualImage.getName(), attachmentPart);
            type = "image";
        } else {
            if (getMessage.equals("")) {
                return;
            } else {
                messageId = getTimeStamp();
                type = "text";
            }
        }

        // Every field goes as a string part built by Utils.createPartFromString; the file part is
        // passed separately as body.
        RequestBody msg = Utils.createPartFromString(getMessage);
        RequestBody senderI = Utils.createPartFromString(senderId);
        RequestBody receiverI = Utils.createPartFromString(receiverId);
        RequestBody petTd = Utils.createPartFromString(petId);
        RequestBody type_ = Utils.createPartFromString(type);
        RequestBody msgId = Utils.createPartFromString(messageId);

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // With a known thread the thread part is included; otherwise it is null, and a "created
        // new" reply then supplies the new thread id.
        if (currentThreadId != null && (type_ != null)) {
            RequestBody threadId_ = Utils.createPartFromString(currentThreadId);

            buyPetsSendMessage = service.buyPetsSendMessage(senderI, msg, receiverI, petTd,
                    threadId_, type_, msgId, body);
        } else if (type_ != null) {

            buyPetsSendMessage = service.buyPetsSendMessage(senderI, msg, receiverI, petTd,
                    null, type_, msgId, body);
        }
        // Only text sends add their placeholder here, at index 0 and marked unsent; image
        // placeholders are added in onActivityResult before this method runs.
        if (!getMessage.equals("")) {
            createdAt = getCreatedAt();
            Datum datum = new Datum(petId, messageId, getMessage, currentThreadId, createdAt,
                    new Sender(senderId), new Receiver(receiverId), "text", "");
            datum.setSent(false);
            buyPetChatList.add(0, datum);
            addLatestMsgList.add(datum);
            bpcRecyclerView.scrollToPosition(0);
            bpcAdapter.notifyDataSetChanged();
            sendMessageEditText.setText("");
        }

        buyPetsSendMessage.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d(TAG, "buyPetsSendMessage()------onResponse: Success" + response.code());
                if (response.code() == 200) {
                    if (response.body().getResult().equals("success")) {
                        String statusId = response.body().getStatus().toString();

                        // Finds the placeholder whose id equals the echoed status and marks it
                        // sent. Returning right after the removal keeps the for-each loop from
                        // going on over a list it just changed.
                        for (Datum datum : addLatestMsgList) {
                            if (datum.getMessageId().equals(statusId)) {
                                datum.setSent(true);
                                bpcAdapter.notifyDataSetChanged();
                                addLatestMsgList.remove(datum);
                                return;
                            }
                        }
                    } else if (response.body().getResult().equals("created new")) {
                        // In a "created new" reply the message field carries the new thread id. It
                        // is stored in both the instance and the static field so later sends,
                        // fetches and deletes use it.
                        threadId = currentThreadId = response.body().getMessage();
                        String statusId = response.body().getStatus().toString();
                        for (Datum datum : addLatestMsgList) {
                            if (datum.getMessageId().equals(statusId)) {
                                datum.setSent(true);
                                bpcAdapter.notifyDataSetChanged();
                                addLatestMsgList.remove(datum);
                                return;
                            }
                        }
                    }

                } else if (response.code() == 422) {
                    // validation errors are ignored

                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    // Codes other than 200, 422 and 401 only show an error toast; the placeholder
                    // stays unsent and pending.
                    TastyToast.makeText(getActivity(), "OOps!post Not Exist", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // On a network failure the placeholder stays unsent in addLatestMsgList.
                t.printStackTrace();
                Log.d(TAG, "buyPetsSendMessage()------onFailure: Something Went Wrong!");
            }
        });
    }

    /**
     * Deletes the whole thread on the server. With no thread id only a toast is shown. The
     * snackbar's dialog and any outside caller use this.
     */
    public void buyPetsDeleteChat(Context c) {
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        if (currentThreadId == null) {
            Toast.makeText(getActivity(), "OOps!No chat Yet", Toast.LENGTH_SHORT).show();
        } else {
            kProgressHUD.setDetailsLabel("Deleting Chat").show();
            buyPetDeleteChat = service.buyPetsDeleteChat(currentThreadId);
            buyPetDeleteChat.enqueue(new Callback<SimpleResponse>() {
                @Override
                public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                    Log.d(TAG, "buyPetDeleteChat()------onResponse: Success" + response.code());
                    kProgressHUD.dismiss();
                    if (response.code() == 200) {
                        if (response.body().getResult().equals("success")) {
                            Toast.makeText(getContext(), "Chat Deleted Successfully", Toast.LENGTH_SHORT).show();

                            FragmentManager fm = getFragmentManager();
                            int backstackId = 0;
                            // Pops the back stack once, at the first entry whose id is above 0. If
                            // no such entry exists, including an empty back stack, backstackId
                            // stays 0 and the list fragment replaces this one.
                            for (int entry = 0; entry < fm.getBackStackEntryCount(); entry++) {
                                backstackId = fm.getBackStackEntryAt(entry).getId();
                                if (backstackId > 0) {
                                    getFragmentManager().popBackStackImmediate();
                                    break;
                                }
                            }

                            if (backstackId == 0) {
                                BuyPetsListFragment buyPetsListFragment = new BuyPetsListFragment();
                                getFragmentManager().beginTransaction().replace(R.id.main_frame, buyPetsListFragment).commit();
                            }
                            // The conversation is gone, so the post-missing snackbar is removed
                            // too.
                            if (snackbar != null && snackbar.isShown()) {
                                snackbar.dismiss();
                            }


                        }
                    } else if (response.code() == 422) {
                        // validation errors are ignored
                    } else if (response.code() == 401) {
                        tokenManager.deleteToken();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        Log.d(TAG, "onResponse: " + response.code());
                        TastyToast.makeText(getActivity(), "Something Went Wrong!", TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                    }

                }

                @Override
                public void onFailure(Call<SimpleResponse> call, Throwable t) {
                    kProgressHUD.dismiss();
                    t.printStackTrace();
                    Log.d(TAG, "buyPetDeleteChat()------onFailure: Something Went Wrong!");
                }
            });
        }
    }

    /**
     * The parameter hides the static field of the same name; the broadcast receiver passes the
     * thread from the incoming message. On success it only redraws the list.
     */
    private void markRead(String currentThreadId) {
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        markRead = service.markRead(currentThreadId);
        markRead.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d(TAG, "onResponse: markRead()---->" + response.code());
                if (response.isSuccessful()) {
                    bpcAdapter.notifyDataSetChanged();
                } else if (response.code() == 422) {
                    // validation errors are ignored

                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    TastyToast.makeText(getActivity(), "Something Went Wrong!", TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                }

            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                Log.d(TAG, "onFailure:  markRead()------> Something Went Wrong!");
            }
        });
    }

    /**
     * Builds a new progress overlay and stores it in the shared field. It then sends all selected
     * ids, one string part each in an array, in a single request. On success it removes each
     * selected object from the chat list and ends the action mode. Ending the mode runs
     * onDestroyActionMode, which clears the selection and refreshes the adapter.
     */
    private void buyPetDeleteMsg() {

        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Deleting Message")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        int i = 0;
        RequestBody[] messageIds = new RequestBody[multiSelectMsgList.size()];
        for (Datum datum : multiSelectMsgList) {
            RequestBody messageId_ = Utils.createPartFromString(String.valueOf(datum.getMessageId()));
            messageIds[i] = messageId_;
            i++;
        }

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        buyPetDeleteMSg = service.buyPetDeleteMsg(messageIds);
        buyPetDeleteMSg.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d(TAG, "BuyPetChatFragment----deleteMessage()   onResponse: " + response.code());
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    // An empty selection removes nothing and shows no toast, but the blocking flag
                    // is still cleared.
                    if (multiSelectMsgList.size() > 0) {
                        for (int i = 0; i < multiSelectMsgList.size(); i++) {
                            buyPetChatList.remove(multiSelectMsgList.get(i));
                        }
                        bpcAdapter.notifyDataSetChanged();
                        if (actionMode != null) {
                            actionMode.finish();
                        }
                        Toast.makeText(getActivity(), "Message deleted Successfully", Toast.LENGTH_SHORT).show();
                    }
                    deletedSelectedMessages = false;
                } else {
                    Toast.makeText(getActivity(), "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                t.printStackTrace();
                kProgressHUD.dismiss();
                Log.d(TAG, "BuyPetChatFragment----deleteMessage()  onFailure: Something Went Wrong!");
            }
        });
    }

    /**
     * Contextual action bar for multi-select. Its menu holds the delete item, and the Yes/No
     * dialog decides whether buyPetDeleteMsg runs.
     */
    ActionMode.Callback mActionCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater menuInflater = mode.getMenuInflater();
            menuInflater.inflate(R.menu.delete_main, menu);
            context_menu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            // Returning false tells the framework the menu needed no update.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Do you really want to delete.?");
                // The dialog cannot be dismissed by tapping outside, so the user must choose Yes
                // or No.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        buyPetDeleteMsg();

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No keeps the messages and ends the mode, which resets the selection
                        // through onDestroyActionMode.
                        dialog.cancel();
                        deletedSelectedMessages = false;

                        if (actionMode != null) {
                            actionMode.finish();
                        }
                        bpcAdapter.notifyDataSetChanged();
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return true;
            }
            return false;

        }

        // Runs however the mode ends (delete, No, an emptied selection or back) and resets every
        // multi-select field before redrawing.
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            isMultiSelect = false;
            multiSelectMsgList = new ArrayList<>();
            deletedSelectedMessages = false;
            refreshAdapter();
        }
    };

    /**
     * Opens a picker limited to one image; the choice comes back through onActivityResult.
     */
    @OnClick(R.id.buy_pets_attach_file)
    public void onAttachFileClick() {
        ImagePicker.create(getActivity())
                .folderMode(true)
                .multi()
                .limit(1)
                .toolbarImageTitle("Tap to select")
                .start();
    }

    /**
     * Adds a "local" placeholder holding the device path, then sends. Order matters here:
     * buyPetsSendMessage reads attachmentPath and the messageId set just above, and the path is
     * cleared afterwards so the next send is treated as text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Get the first picked image
            Image image = ImagePicker.getFirstImageOrNull(data);
            attachmentPath = image.getPath();
            if (!attachmentPath.equals("")) {
                createdAt = getCreatedAt();
                messageId = getTimeStamp();
                Datum datum = new Datum(petId, messageId, "", currentThreadId, createdAt,
                        new Sender(senderId), new Receiver(receiverId), "local", attachmentPath);
                datum.setSent(false);
                buyPetChatList.add(0, datum);
                addLatestMsgList.add(datum);
                bpcRecyclerView.scrollToPosition(0);
                bpcAdapter.notifyDataSetChanged();
                buyPetsSendMessage();
                attachmentPath = "";
            }
        }
    }

    /**
     * Local time as "yyyy-MM-dd HH:mm:ss". It also stores the value in the createdAt field as a
     * side effect.
     */
    public String getCreatedAt() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        createdAt = df.format(c.getTime());
        return createdAt;
    }

    /**
     * Current epoch milliseconds as a decimal string, used as the client message id.
     */
    public String getTimeStamp() {
        return Long.valueOf(System.currentTimeMillis()).toString();
    }

    /**
     * Receives pushed messages for the BUY_PET_CHAT_INTENT_ACTION action registered in onAttach.
     * It switches currentThreadId to the message's thread, marks it read and inserts the message
     * at index 0 already marked sent. If the intent carries a reply from a notification, the reply
     * is logged. On Android O and later it posts a notification with id 0, which replaces any
     * earlier one with that id.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String petId_ = intent.getStringExtra("pet_id");
            // Overwrites the shared thread id; onResume resets it from threadId.
            currentThreadId = intent.getStringExtra("thread_id");
            String message = intent.getStringExtra("message");
            String createdAt_ = intent.getStringExtra("created_at");
            String senderId_ = intent.getStringExtra("sender_id");
            String receiverId_ = intent.getStringExtra("receiver_id");
            String type_ = intent.getStringExtra("type");
            String attachment_ = intent.getStringExtra("attachment");
            String messageId_ = intent.getStringExtra("message_id");
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(senderName);
            markRead(currentThreadId);
            Datum datum = new Datum(petId_, messageId_, message, currentThreadId, createdAt_,
                    new Sender(senderId_), new Receiver(receiverId_), type_, attachment_);
            datum.setSent(true);
            buyPetChatList.add(0, datum);
            bpcAdapter.notifyDataSetChanged();

            Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);

            if (remoteInput != null) {
                Log.d("Fabric", "finallllyyyyy onReceive: " + remoteInput.getCharSequence("key_text_reply"));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Notification repliedNotification =
                        new Notification.Builder(context, "UCdLxz0VsFj-0D7jqADBPY5w")
                                .setSmallIcon(R.drawable.panja)

                                .setContentText(message)
                                .build();

                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                notificationManagerCompat.notify(0, repliedNotification);

            }



        }
    };

    /**
     * Registered on the host activity and not exported, so broadcasts from other apps are not
     * delivered to it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ContextCompat.registerReceiver(getActivity(), broadcastReceiver,
                new IntentFilter("BUY_PET_CHAT_INTENT_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering a receiver that is not registered throws; the exception is caught and only
        // printed.
        try {
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the item at position, but only while the action mode exists. At most 10 items can be
     * selected: with 10 selected, tapping an unselected item shows a toast and the count stays 10,
     * while tapping a selected one removes it. The bar title shows the count, and an empty
     * selection ends the mode.
     */
    public void multiSelect(int position) {
        if (actionMode != null) {
            if (multiSelectMsgList.contains(buyPetChatList.get(position)))
                multiSelectMsgList.remove(buyPetChatList.get(position));
            else if (multiSelectMsgList.size() < 10) multiSelectMsgList.add(buyPetChatList.get(position));
            else if (multiSelectMsgList.size() == 10) {
                Toast.makeText(getActivity(), "At a time you can select only 10 messages to delete", Toast.LENGTH_LONG).show();
            }
            if (multiSelectMsgList.size() > 0)
                actionMode.setTitle("" + multiSelectMsgList.size());
            else if (multiSelectMsgList.size() == 0) {
                deletedSelectedMessages = false;
                actionMode.finish();
            } else {
                actionMode.setTitle("");
            }

            refreshAdapter();

        }
    }

    /**
     * Pushes the current selection and list into the adapter's fields so it can draw the selected
     * state, then redraws.
     */
    public void refreshAdapter() {
        bpcAdapter.selectMsgList = multiSelectMsgList;
        bpcAdapter.buyPetChatList = buyPetChatList;
        bpcAdapter.notifyDataSetChanged();
    }

    /**
     * Restores the shared thread id from this instance's threadId, since other code may have
     * changed it, and shows the snackbar again for a missing post.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (petId == null) {
            showSnackBar();
        }
        Config.activeFragment = this;
        currentThreadId = threadId;
    }

    /**
     * Dismisses the snackbar and shows the input row again; onResume brings the snackbar back if
     * the post is still missing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            sendMessageEditText.setVisibility(View.VISIBLE);
            buyPetAttachment.setVisibility(View.VISIBLE);
            sendMessageButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels the chat-page and post requests and detaches the adapter from the list, then clears
     * the active-fragment marker.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fetchBuyPetChat != null) {
            fetchBuyPetChat.cancel();
            fetchBuyPetChat = null;
        }
        if (fetchBuyPet != null) {
            fetchBuyPet.cancel();
            fetchBuyPet = null;
        }
        if (bpcRecyclerView != null) {
            bpcRecyclerView.setAdapter(null);
        }
        Config.activeFragment = null;
    }
}
