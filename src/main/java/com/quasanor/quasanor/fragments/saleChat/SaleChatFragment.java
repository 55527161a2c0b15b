/*
 * Shows a paged chat between the user and an "admin" sender, lets the user send text or one picked
 * image, and lets them delete up to five of the shown messages through a contextual action mode.
 * onCreateView builds a reversed list and its listeners, then either registers a Firebase token
 * before fetching the first page or fetches straight away; scrolling to the far end of the list
 * fetches later pages. saleChatList is the one list shared by the adapter and by the fetch, send,
 * receive and delete paths, with the newest item at index 0. multiSelectMsgList, isMultiSelect,
 * deleteMessageMode and actionMode together hold the selection state, and onDestroy cancels any
 * Retrofit call still pending.
 */
package com.quasanor.quasanor.fragments.saleChat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.FullScreenActivity;
import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.saleChatAdapters.SaleChatRecyclerViewAdapters;
import com.quasanor.quasanor.adapters.saleChatAdapters.SaleChatRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.entities.saleChat.Datum;
import com.quasanor.quasanor.entities.saleChat.SaleChatMessageResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.fxn.pix.Pix;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.kaopiz.kprogresshud.KProgressHUD;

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

public class SaleChatFragment extends Fragment {

    private static final String TAG = "SaleChatFragment";
    @BindView(R.id.sale_chat_recycler_view)
    RecyclerView saleChatRecyclerView;

    private SaleChatRecyclerViewAdapters scAdapter;
    /**
     * Holds every shown message with the newest at index 0: items made on this device or pushed in
     * are inserted at 0, and fetched pages are appended at the end. The adapter gets this same
     * list object, so each change here must be followed by a notify call.
     */
    private List<Datum> saleChatList;
    /**
     * Selected messages, at most five; created on the first long-press, so it stays null until
     * selection has begun.
     */
    private List<Datum> multiSelectMsgList;
    /**
     * Image paths from the picker; sendMessage only uses the first path and then clears the list.
     */
    private List<String> selectedImageList;

    @BindView(R.id.sale_chat_edit_text)
    EditText saleChatEditText;
    @BindView(R.id.sale_attach_file)
    Button imageAttachmentButton;

    private StaggeredGridLayoutManager sgLayout;
    private ApiService service;
    private boolean isMultiSelect = false;
    /**
     * True while messages are being selected; while it is set, taps on images don't open the
     * full-screen view.
     */
    private boolean deleteMessageMode = false;
    private ActionMode actionMode;
    private Menu context_menu;
    private KProgressHUD kProgressHUD;
    private TokenManager tokenManager;
    private UserManager userManager;
    private Call<SimpleResponse> simpleResponseCall;
    private Call<SaleChatMessageResponse> saleChatMessageResponseCall;
    private Call<SimpleResponse> deleteMessagesResponse;
    private Call<SimpleResponse> firebaseCall;
    /**
     * Starts as true so the scroll listener can't fetch before the first fetch has answered; it is
     * cleared on a response while attached, or on a failure.
     */
    private boolean alreadyLoading=true;
    /**
     * Page number sent on the next fetch; it goes up by one after each successful page, so it is 2
     * right after the first page.
     */
    private int nextPage =1;
    /**
     * Last page number reported by the server; further fetches happen only while nextPage <=
     * lastPage.
     */
    private int lastPage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Empties the container before inflating, so any views already in it are removed.
        if(container!=null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_sale_chat, container, false);
        ButterKnife.bind(this, view);
        // Records this instance as the active fragment; onResume sets it again.
        Config.activeFragment=this;
        // Both managers read the same "prefs_new" preferences, which hold the auth token and the
        // saved Firebase token.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        userManager = UserManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        selectedImageList=new ArrayList<>();
        saleChatList = new ArrayList<>();
        scAdapter = new SaleChatRecyclerViewAdapters(saleChatList,getActivity());
        //grid layout manager is used in recycler view for placing chat from both sides
        sgLayout = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        //grid layoutmanager is reversed so the newest message is shown at the bottom
        sgLayout.setReverseLayout(true);
        saleChatRecyclerView.setAdapter(scAdapter);
        saleChatRecyclerView.setLayoutManager(sgLayout);

        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Message")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);


        // Hides the attach button while the field has text and shows it when empty, so an image
        // can only be picked while there is no text to send.
        saleChatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    imageAttachmentButton.setVisibility(View.GONE);
                } else {
                    imageAttachmentButton.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        scAdapter.setOnSaleChatImageClickOpenInterface(new SaleChatRecyclerViewHolder.OnSaleChatImageClickOpenInterface() {
            @Override
            public void onSaleChatImageOpenClicked(int position) {
                if(!deleteMessageMode){
                    Intent fullScreen = new Intent(getActivity(), FullScreenActivity.class);
                    fullScreen.putExtra("image", saleChatList.get(position).getAttachment());
                    // Items built on this device carry a device file path in their attachment, so
                    // "local" tells the viewer where to load the image from; other items are
                    // marked "main".
                    fullScreen.putExtra("type", saleChatList.get(position).getLocal()? "local" : "main");
                    startActivity(fullScreen);
                }
            }
        });

        scAdapter.setOnSaleChatMessageClickInterface(new SaleChatRecyclerViewHolder.OnSaleChatMessageClickInterface() {
            @Override
            public void onOnSaleChatMessageClicked(int position) {
                // Plain taps only toggle selection once a long-press has started it; otherwise
                // they do nothing.
                if (isMultiSelect) {
                    multiSelect(position);
                }
            }
        });

        scAdapter.setOnSaleChatMessageLongCLickInterface(new SaleChatRecyclerViewHolder.OnSaleChatMessageLongCLickInterface() {
            @Override
            public void OnSaleChatMessageLongCLicked(int position) {
                // The first long-press starts selection with a fresh list and opens the action
                // mode; the same press then selects the item through multiSelect, which does
                // nothing unless actionMode is set.
                if (!isMultiSelect) {
                    deleteMessageMode = true;
                    multiSelectMsgList = new ArrayList<Datum>();
                    isMultiSelect = true;
                    if (actionMode == null) {
                        actionMode = getActivity()
                                .startActionMode(mActionCallback);
                    }
                }
                multiSelect(position);

            }
        });

        saleChatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Skips scroll events while a fetch is running or before the first one has
                // finished, so one page is never asked for twice.
                if (alreadyLoading)
                    return;

                // Because the layout is reversed, position size-1 is the far end of the list. With
                // 20 items loaded, nextPage 2 and lastPage 3, seeing position 19 fetches page 2;
                // after page 3 is loaded nextPage is 4 and fetching stops.
                if (sgLayout.findLastVisibleItemPositions(new int[1])[0] >= saleChatList.size() - 1 && nextPage <= lastPage) {
                    fetchSaleChatMessage();
                }
            }


        });

        Log.d(TAG, "onCreateView: ");
        // With no saved Firebase token, the token is fetched and sent first, and only a successful
        // save in saveTokenToServer leads to the first fetch; with a saved token the first page is
        // fetched at once.
        if (userManager.getFirebaseToken() == null) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            Log.d("Token", "onSuccess: " + instanceIdResult.getToken());
                            String mToken = instanceIdResult.getToken();
                            saveTokenToServer(mToken);
                        }
                    });

        }else{
            fetchSaleChatMessage();
        }
        return view;
    }

    /**
     * Fetches page nextPage, appends its messages, and raises nextPage; the progress view is shown
     * until the call answers.
     */
    private void fetchSaleChatMessage() {

        alreadyLoading=true;
        kProgressHUD.show();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        saleChatMessageResponseCall = service.fetchSaleChatMessages(nextPage);
        saleChatMessageResponseCall.enqueue(new Callback<SaleChatMessageResponse>() {
            @Override
            public void onResponse(Call<SaleChatMessageResponse> call, Response<SaleChatMessageResponse> response) {
                Log.d(TAG, "onResponse: " + response.code());
                kProgressHUD.dismiss();
                // If the fragment has left its activity, returns before touching the UI;
                // alreadyLoading then stays true, which blocks further scroll fetches.
                if(getActivity()==null){
                    return;
                }
                alreadyLoading=false;

                if (response.isSuccessful()) {
                    nextPage++;
                    lastPage=response.body().getMessages().getLastPage();

                    // Each page is added after the items already loaded, which the reversed layout
                    // shows above them.
                    saleChatList.addAll(response.body().getMessages().getData());
                    scAdapter.notifyDataSetChanged();
                    // Only after the first page does the list jump to position 0, the newest
                    // message; later pages leave the scroll position as it is.
                    if(nextPage ==2){
                        sgLayout.scrollToPosition(0);
                    }
                } else {
                    // A 422 reply is passed over silently; a 401 deletes the stored token and
                    // returns to the login screen; any other error shows a toast.
                    if(response.code()!=422){
                        if (response.code() == 401) {
                            tokenManager.deleteToken();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        }else{
                            Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<SaleChatMessageResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: Something went wrong in saleChatFragment");
                kProgressHUD.dismiss();
                alreadyLoading=false;
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends either the typed text or the first picked image; text wins when both are present. The
     * message is added to the list before the server answers, and a failed send does not remove
     * it.
     */
    @OnClick(R.id.send_sale_chat_btn)
    public void sendMessage() {
        String text = saleChatEditText.getText().toString();
        RequestBody requestBody;
        MultipartBody.Part imageMultiPart;

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);


        if (text.equals("") && selectedImageList.isEmpty()) {
            Toast.makeText(getContext(), "please enter some text", Toast.LENGTH_SHORT).show();
            return;
        }else{
            if(!text.equals("")){
                // Adds the text at index 0 as a local "user" item stamped with the current time,
                // then clears the field, which also brings the attach button back.
                saleChatList.add(0, new Datum(text, null, "user", getCreatedAt(), true));
                scAdapter.notifyItemInserted(0);
                sgLayout.scrollToPosition(0);
                saleChatEditText.setText("");
                requestBody = Utils.createPartFromString(text);
                // The second part tells the server the message type: "text" here, "image" on the
                // image path.
                RequestBody chatMSG = Utils.createPartFromString("text");
                simpleResponseCall = service.sendSaleChatMessage(requestBody,chatMSG,null);

            }else {

                // Only the first picked path is used, even if the picker returned several.
                File imageFile = new File(selectedImageList.get(0));
                        try {
                            // If compression throws, imageFile still points at the original file,
                            // and that uncompressed file is sent instead.
                            imageFile = new Compressor(getActivity()).compressToFile(imageFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                requestBody = RequestBody.create(MediaType.parse("text/plain"), imageFile);
                // The file goes in a multipart field named "attachment", with the file name taken
                // from the compressed file.
                imageMultiPart = MultipartBody.Part.createFormData("attachment", imageFile.getName(), requestBody);
                RequestBody chatMSG = Utils.createPartFromString("image");
                simpleResponseCall = service.sendSaleChatMessage(null,chatMSG,imageMultiPart);
                // the picked image is sent only once
                selectedImageList.clear();

            }
            // A successful send only shows a toast; a 401 deletes the token and opens login, as in
            // the fetch path.
            simpleResponseCall.enqueue(new Callback<SimpleResponse>() {
                @Override
                public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                    Log.d(TAG, "onResponse: " + response.code());
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(), "Send Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        if (response.code() == 401) {
                            tokenManager.deleteToken();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        }else{
                            Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<SimpleResponse> call, Throwable t) {
                    t.printStackTrace();
                    Log.d(TAG, "onFailure: Something Went Wrong in fetchSaleChats");
                }
            });
        }



    }
    /**
     * Sends the IDs of all selected messages in one call, and on success removes each one from the
     * list and ends selection.
     */
    private void deleteSaleChatMessage() {
        kProgressHUD.setLabel("Please wait")
                .setDetailsLabel("Deleting Message");
        kProgressHUD.show();

        // One string part per selected message, in selection order, so the array holds at most
        // five parts.
        RequestBody [] messagesId=new RequestBody[multiSelectMsgList.size()];

        int index=0;
        for(Datum msg : multiSelectMsgList){
            messagesId[index]=Utils.createPartFromString(String.valueOf(msg.getMessageId()));
            index++;
        }

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        deleteMessagesResponse = service.deleteSaleChatMessage(messagesId);
        deleteMessagesResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d(TAG, "deleteSaleChatMessage----deleteMessage()   onResponse: " + response.code());
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    for (int i = 0; i < multiSelectMsgList.size(); i++) {
                        // The index is found before removal so that notifyItemRemoved gets the
                        // position the item had while it was still in the list.
                        int index = saleChatList.indexOf(multiSelectMsgList.get(i));
                        saleChatList.remove(multiSelectMsgList.get(i));
                        scAdapter.notifyItemRemoved(index);
                        sgLayout.scrollToPosition(index);
                    }
                    multiSelectMsgList.clear();
                    // Finishing the action mode runs onDestroyActionMode, which resets the
                    // selection flags.
                    if(actionMode!=null){
                        actionMode.finish();
                    }
                    deleteMessageMode = false;
                    Toast.makeText(getActivity(), "Message deleted Successfully", Toast.LENGTH_SHORT).show();

                } else {

                    // On an error reply the selection and the action mode are left as they were,
                    // so the user can try again.
                    Toast.makeText(getActivity(), "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                t.printStackTrace();
                kProgressHUD.dismiss();
                Log.d(TAG, "deleteSaleChatMessage----deleteMessage()  onFailure: Something Went Wrong!");
            }
        });


    }

    /**
     * Runs the contextual action bar that is opened by the first long-press; its only action is
     * delete.
     */
    ActionMode.Callback mActionCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode m, Menu menu) {
            m.getMenuInflater().inflate(R.menu.delete_main, menu);
            context_menu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returns false because nothing in the menu has to change after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            //Callback for menu Items
            switch (menuItem.getItemId()) {
                // Asks for confirmation in a dialog that can't be dismissed by tapping outside;
                // "Yes" starts the server delete and "No" leaves selection mode.
                case R.id.action_delete:
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                    alertDialogBuilder.setMessage("Do you really want to delete.?");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    deleteSaleChatMessage();
                                }
                            });
                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.cancel();
                            // Clears the delete flag so taps on images open them again.
                            deleteMessageMode = false;


                            if (actionMode != null) {
                                actionMode.finish();
                            }

                            for (int c = 0; c < multiSelectMsgList.size(); c++) {
                                int index = saleChatList.indexOf(multiSelectMsgList.get(c));
                                refreshAdapter(index);
                            }

                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                    return true;

            }
            return false;
        }

        // Runs whenever the mode ends, whether through a delete, "No", an empty selection or the
        // back action; it resets all selection flags and redraws each item that had been selected.
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the reference lets the next long-press start a new action mode.
            actionMode = null;
            isMultiSelect = false;
            deleteMessageMode = false;
            for (int index = 0; index < multiSelectMsgList.size(); index++)
                refreshAdapter(saleChatList.indexOf(multiSelectMsgList.get(index)));
            // Cleared after the redraw loop because that loop reads the list to find which rows to
            // redraw.
            multiSelectMsgList.clear();

        }
    };

    //its called when no firebase token has been saved yet for the user on this device
    private void saveTokenToServer(final String mToken) {
        // Once the server accepts the token, it is saved locally so later visits skip this step,
        // and the first page is then fetched; a 401 opens login, and a failure does nothing.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        firebaseCall = service.updateFirebaseToken(mToken);
        firebaseCall.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: done");
                    userManager.saveFirebaseToken(mToken);
                    fetchSaleChatMessage();
                }else {
                    if (response.code() == 401) {
                        tokenManager.deleteToken();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
            }
        });

    }


    /**
     * Toggles selection of the item at position and updates the action mode title with the count.
     * With four selected, a fifth tap adds an item and the title shows "5"; a sixth different item
     * only shows a toast. Deselecting the last selected item ends the action mode. The row is
     * always redrawn.
     */
    public void multiSelect(int position) {
        if (actionMode != null) {
            if (multiSelectMsgList.contains(saleChatList.get(position))) {
                multiSelectMsgList.remove(saleChatList.get(position));

                if (multiSelectMsgList.size() == 0) {
                    deleteMessageMode = false;
                    actionMode.setTitle("");
                    actionMode.finish();
                }
            } else {
                if (multiSelectMsgList.size() <= 4) {
                    //if not then add the item to the list
                    multiSelectMsgList.add(saleChatList.get(position));
                    actionMode.setTitle("" + multiSelectMsgList.size());
                } else if (multiSelectMsgList.size() == 5) {
                    Toast.makeText(getActivity(), "At a time you can select only 5 messages to delete", Toast.LENGTH_LONG).show();
                }
            }
            refreshAdapter(position);

        }
    }

    /**
     * Hands the current selection and message lists to the adapter, redraws the one row, and
     * scrolls to it.
     */
    public void refreshAdapter(int position) {
        scAdapter.selectMsgList = multiSelectMsgList;
        scAdapter.saleChatList = saleChatList;
        scAdapter.notifyItemChanged(position);
        sgLayout.scrollToPosition(position);
    }


    @OnClick(R.id.sale_attach_file)
    public void openGallery() {
        // Request code 1 is the same code onActivityResult checks for.
        Pix.start(getActivity(), 1); //Start Pix Activity with request code 1
    }

    /**
     * Returns the current device-local time in "yyyy-MM-dd HH:mm:ss" form; it is used as the time
     * of messages made on this device or pushed in.
     */
    public String getCreatedAt() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDateFormat.format(cal.getTime());
        return date;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for request code 1 is handled; a cancelled picker leaves the pending
        // list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            selectedImageList.clear();
            // Replaces the pending list with the picker's paths, so the first of them becomes the
            // image that sendMessage uploads.
            selectedImageList = intent.getStringArrayListExtra(Pix.IMAGE_RESULTS);

            // Adds a local preview of the first image at index 0 before sending. sendMessage takes
            // the image path only if the text field is empty, which the hidden attach button
            // ensures at the time the picker is opened.
            saleChatList.add(0, new Datum(null, selectedImageList.get(0), "user", getCreatedAt(), true));
            scAdapter.notifyItemInserted(0);
            sgLayout.scrollToPosition(0);
            sendMessage();
        }
    }

    /**
     * Builds an "admin" item from the "body", "type" and "attachment" extras: type "text" gives a
     * text item and any other type gives an image item. The item is inserted at index 0 as not
     * local, so tapping its image opens it as "main".
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("body");
            String msgType = intent.getStringExtra("type");
            String image = intent.getStringExtra("attachment");
            Datum adminMessage;
            if (msgType.equals("text")) {
                adminMessage = new Datum(message, null, "admin", getCreatedAt(), false);
            } else {
                adminMessage = new Datum(null, image, "admin", getCreatedAt(), false);

            }
            saleChatList.add(0, adminMessage);
            scAdapter.notifyItemInserted(0);
            sgLayout.scrollToPosition(0);

        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered when the fragment is attached and marked as not exported, so it only gets
        // "sale_chat" broadcasts sent from within this app.
        ContextCompat.registerReceiver(getActivity(), broadcastReceiver, new IntentFilter("sale_chat"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering throws if the receiver is not registered; the exception is only logged.
        try {
            //Unregister the receiver when the fragment is detached
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "Active fragment onPause: "+Config.activeFragment);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set again on resume so the active fragment points back to this one after another screen
        // has been shown.
        Config.activeFragment=this;
        Log.d(TAG, "Active fragment onResume: "+Config.activeFragment);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels each call that is still pending and clears its field; Retrofit then reports the
        // cancelled calls to their onFailure callbacks.
        if(saleChatMessageResponseCall!=null){
            saleChatMessageResponseCall.cancel();
            saleChatMessageResponseCall=null;
        }
        if(simpleResponseCall!=null){
            simpleResponseCall.cancel();
            simpleResponseCall=null;
        }
        if(deleteMessagesResponse!=null){
            deleteMessagesResponse.cancel();
            deleteMessagesResponse=null;
        }
        if(firebaseCall!=null){
            firebaseCall.cancel();
            firebaseCall=null;
        }
    }

}
