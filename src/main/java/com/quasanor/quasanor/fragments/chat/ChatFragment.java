/*
 * Runs a chat screen that loads the message history page by page, shows messages that arrive by
 * local broadcast, sends picked images and held-to-record voice clips as multipart uploads,
 * deletes selected own messages, and plays audio messages. onCreateView builds the reversed list
 * and its adapter, wires every listener through setupListeners, then requests the first page; a
 * scroll listener asks for further pages near the older end. messageList and the selection list
 * are shared with the adapter, and refreshAdapter re-points the adapter whenever the selection
 * list is replaced. Any request answered with 401 deletes the stored token and opens the login
 * screen.
 */
package com.quasanor.quasanor.fragments.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.FullScreenActivity;
import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.messagesAdapter.MessageRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.messagesAdapter.MessageViewHolder;
import com.quasanor.quasanor.auth.AppManager;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.entities.chat.Message;
import com.quasanor.quasanor.entities.chat.messages.MessagesResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.crash.FirebaseCrash;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sdsmdg.tastytoast.TastyToast;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that holds the chat list, the upload and delete requests and the audio players;
 * Config.activeFragment points at it from creation and each resume until onDestroy.
 */
public class ChatFragment extends Fragment {


    @BindView(R.id.rv_message)
    RecyclerView recyclerView;

    @BindView(R.id.loading_view)
    CardView loadingView;

    @BindView(R.id.button_take_picture)
    Button takePicture;

    @BindView(R.id.button_choose_picture)
    Button choosePicture;

    @BindView(R.id.button_voice_message)
    Button voiceButton;

    /**
     * Rebuilt with the current token before every request, so each call carries the auth from
     * tokenManager at that moment.
     */
    ApiService service;
    Call<Message> sendMessageCall;
    TokenManager tokenManager;
    UserManager userManager;
    ProgressDialog progressDialog;


    /**
     * Index 0 is the newest message; the adapter holds this same list, so changes here followed by
     * a notify call are what the screen shows.
     */
    List<Message> messageList;

    /**
     * Messages chosen for deletion, taken as the same objects found in messageList; it is replaced
     * by a new list when a selection starts and when the action mode ends, and refreshAdapter must
     * then hand the new list to the adapter.
     */
    List<Message> multiSelectMsgList=new ArrayList<>();
    /**
     * True from the long press that opens the action mode until onDestroyActionMode; taps on
     * message cards only toggle selection while it is set.
     */
    boolean isMultiSelect = false;
    MessageRecyclerViewAdapter mrvAdapter;
    KProgressHUD kProgressHUD;
    Vibrator vibe;
    Call<SimpleResponse> simpleResponse;

    LinearLayoutManager linearLayoutManager;

    String attachmentPath;
    /**
     * Set true when a long press starts a selection and false when the selection ends; while it is
     * true, taps on picture and audio messages are ignored.
     */
    boolean deletedSelectedMessages = false;

    Menu context_menu;

    private InterstitialAd mInterstitialAd;

    boolean playingAudio = false;


    private static final String TAG = "ChatFragment";


    /**
     * Registered in onAttach and unregistered in onDetach, so it only receives while the fragment
     * is attached; each broadcast that carries a serialized Message under the extra key is shown
     * at once.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Message m = (Message) intent.getSerializableExtra("CHAT_MESSAGE_INTENT_KEY");

            // Broadcasts without a message extra are ignored. Index 0 is the newest end.
            if (m != null) {
                messageList.add(0, m);
                // Inserting a single row animates just that row, and scrolling to 0 brings it into
                // view at the bottom because the layout is reversed.
                mrvAdapter.notifyItemInserted(0);
                recyclerView.scrollToPosition(0);
            }
        }
    };


    /**
     * Non-null only from startRecording until stopRecording or releaseRecorder frees it.
     */
    private MediaRecorder mRecorder = null;

    /**
     * Set in setupListeners from the external cache directory; every recording file is created
     * under it.
     */
    private static String STORAGE_PATH;


    private static final String LOG_TAG = "AudioRecordTest";
    /**
     * Starts as a default .3gp path set in setupListeners and is replaced by a timestamped .aac
     * path at each startRecording; stopRecording passes it on as the attachment, and startPlaying
     * reads it.
     */
    private static String mFileName = null;


    /**
     * Player for the local recording used by startPlaying and stopPlaying, separate from
     * mediaPlayer, which plays chat audio.
     */
    private MediaPlayer mPlayer = null;
    StaggeredGridLayoutManager staggeredGridLayoutManager;

    Activity activity;

    /**
     * The receiver is registered as not exported, so only broadcasts from this app reach it; the
     * chat is also flagged active in AppManager, and onDetach clears that flag.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ContextCompat.registerReceiver(getActivity(), broadcastReceiver,
                new IntentFilter("CHAT_MESSAGE_BROADCAST_INTENT_ACTION"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        AppManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE)).setChatActive();
    }

    /**
     * Unregistering is wrapped in a try because unregisterReceiver throws if the receiver is not
     * registered.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE)).setChatInactive();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Kept so onDestroy can cancel a page request that is still pending.
     */
    Call<MessagesResponse> fetchMessageCall;

    /**
     * The current* fields remember the row whose clip is playing, so starting another clip or
     * stopping audio can reset that row's icon, seek bar, spinner and helper.
     */
    ImageView currentImage;
    SeekBar currentSeek;
    MediaPlayer mediaPlayer;
    ProgressBar currentProgress;
    MessageViewHolder.AudioHelper currentAudioHelper;




    /**
     * Views are bound before recyclerView and progressBar are used, and the adapter is built
     * before setupListeners, which registers its listeners on it; the first page is requested
     * last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        vibe = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // Clears any views already in the container before this fragment's layout is inflated into
        // it.
        if (container != null) {
            container.removeAllViews();
        }

        View returnView = inflater.inflate(R.layout.fragment_chat1, container, false);

        ButterKnife.bind(this, returnView);

        // Also set again in onResume and cleared in onDestroy.
        Config.activeFragment = this;

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Message Me");

        ((MainActivity) getActivity()).showAd();

        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        userManager = UserManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));


        recyclerView.hasFixedSize();


        // One column, reversed, so index 0 is drawn at the bottom and older pages grow upward; the
        // scroll listener reads positions from this same manager.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Paging starts over from page 1 each time the view is created.
        nextPage = 1;


        // The adapter gets this list and the selection list by reference, so later changes here
        // reach it without being passed again.
        messageList = new ArrayList<>();

        mrvAdapter = new MessageRecyclerViewAdapter(messageList, multiSelectMsgList, getActivity());

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mrvAdapter);


        // Tints the indeterminate spinner drawable with a color from resources.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.ef_black_alpha_aa), PorterDuff.Mode.SRC_IN);


        setupListeners();

        fetchMessages();

        return returnView;
    }

    /**
     * Page number asked for next; it only advances after a 200 response, so a failed page is asked
     * for again on the next trigger.
     */
    private int nextPage = 1;

    /**
     * Set by each fetchMessages and cleared in both callbacks; the scroll listener returns early
     * while it is set, so scrolling never starts a second page request while one is pending.
     */
    private boolean alreadyLoading = true;
    /**
     * Only the first successful page scrolls the list to the newest message.
     */
    private boolean firstTimeLoad = true;
    /**
     * Stands until the first response replaces it with the server's last page; pages past it are
     * never requested.
     */
    private int lastPage = 5;

    @BindView(R.id.chat_progress_bar)
    ProgressBar progressBar;

    /**
     * Worked example: after page 1 succeeds nextPage is 2, and if the server reports a last page
     * of 3, pages 2 and 3 can still load; after page 3 nextPage is 4, which exceeds 3, so the
     * scroll listener stops asking.
     */
    private void fetchMessages() {

        alreadyLoading = true;

        loadingView.setVisibility(View.VISIBLE);
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);

        fetchMessageCall = service.fetchMessages(nextPage);
        fetchMessageCall.enqueue(new Callback<MessagesResponse>() {
            @Override
            public void onResponse(Call<MessagesResponse> call, Response<MessagesResponse> response) {
                alreadyLoading = false;
                loadingView.setVisibility(View.INVISIBLE);
                if (response.code() == 200) {

                    nextPage++;

                    // A 200 response is taken to carry a body with a messages block.
                    lastPage = (response.body().getMessages().getLastPage());

                    List<Message> statuses = response.body().getMessages().getData();

                    // The page goes after the messages already held, which in the reversed layout
                    // puts it above them on screen.
                    messageList.addAll(statuses);

                    mrvAdapter.notifyDataSetChanged();

                    if (firstTimeLoad) {
                        recyclerView.scrollToPosition(0);
                        firstTimeLoad = false;
                    }

                } else if (response.code() == 401) {
                    // The saved token is deleted before the login screen opens, and the host
                    // activity is finished so the user cannot return to the chat without signing
                    // in.
                    tokenManager.deleteToken();
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    startActivity(i);
                    getActivity().finish();
                }
            }

            // nextPage is left unchanged, so the same page is requested again when the scroll
            // listener next fires.
            @Override
            public void onFailure(Call<MessagesResponse> call, Throwable t) {
                alreadyLoading = false;
                loadingView.setVisibility(View.INVISIBLE);
                t.printStackTrace();
                Log.d(TAG, "onFailure: called here");
            }
        });
    }


    /**
     * Opens the library's camera-only picker from the host activity; the picked image is handled
     * in onActivityResult.
     */
    @OnClick(R.id.button_take_picture)
    public void takePicture(View view) {

        Log.d(TAG, "takePicture: clicked");

        ImagePicker.cameraOnly().start(getActivity());

    }

    /**
     * Gallery picker limited to a single image; the chosen image is handled in onActivityResult.
     */
    @OnClick(R.id.button_choose_picture)
    public void selectFromGallery(View v) {

        ImagePicker.create(getActivity())
                .returnMode(ReturnMode.GALLERY_ONLY) // set whether pick and / or camera action should return immediate result or not.
                .folderMode(true) // folder mode
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .toolbarArrowColor(Color.BLACK) // Toolbar 'up' arrow color
                .single() // single mode
                .imageDirectory("Camera") // directory name for captured image
                .start(); // start image picker activity with request code

    }


    /**
     * The path of the first picked image becomes attachmentPath before sendMessage runs, because
     * sendMessage reads the file from that field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Get a list of picked images
            ImagePicker.getImages(data);
            Image image1 = ImagePicker.getFirstImageOrNull(data);
            String path1 = image1.getPath();

            attachmentPath = path1;
            sendMessage("image");

        }

    }

    /**
     * attachmentPath must already hold the file to send. For an image, the file is compressed with
     * Compressor, and if compressing throws an IOException the original file is sent instead; a
     * voice clip is sent unchanged. The request carries the file as the attachment part, an empty
     * message text, a parent_id of "0" and the type string.
     */
    void sendMessage(String type) {

        File file = new File(attachmentPath);

        if (type.equals("image")) {
            try {

                file = new Compressor(getActivity()).compressToFile(file);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        RequestBody fbody = RequestBody.create(MediaType.parse("text/plain"), file);

        // The part is named attachment and keeps the file's own name, compressed or not.
        MultipartBody.Part body = MultipartBody.Part.createFormData("attachment", file.getName(), fbody);

        RequestBody message = Utils.createPartFromString("");

        RequestBody parent_id = Utils.createPartFromString("0");

        RequestBody objectified = Utils.createPartFromString(type);

        // The dialog cannot be cancelled, so it stays up until one of the callbacks below
        // dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending...");
        progressDialog.show();

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);

        sendMessageCall = service.createMessage(message, parent_id, objectified, body);
        sendMessageCall.enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {

                progressDialog.dismiss();
                // On 200, the Message the server returns is put at the newest end and scrolled
                // into view.
                if (response.code() == 200) {

                    Log.d(TAG, "onResponse: Message Sent");

                    messageList.add(0, response.body());

                    mrvAdapter.notifyDataSetChanged();

                    recyclerView.scrollToPosition(0);

                } else if (response.code() == 422) {
                    TastyToast.makeText(getActivity(), "You can't upload the file more " +
                            "than 2 MB in size", TastyToast.LENGTH_LONG, TastyToast.WARNING).show();

                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    startActivity(i);
                    getActivity().finish();
                } else {
                    TastyToast.makeText(getActivity(), "Something Went Wrong!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {

                progressDialog.dismiss();

                TastyToast.makeText(getActivity(), "Something Went Wrong!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();

                t.printStackTrace();
                Log.d(TAG, "onFailure: called here");
            }
        });
    }


    ActionMode actionMode;


    /**
     * Contextual action bar for deleting the selected messages; it is started by a long press and
     * ends through finish, which always leads to onDestroyActionMode.
     */
    ActionMode.Callback mActionCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            mode.getMenuInflater().inflate(R.menu.delete_main, menu);
            context_menu = menu;
            return true;
        }

        // Returning false tells the framework the menu was not changed.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        // Delete first asks for confirmation: Yes runs deleteMessage, while No finishes the action
        // mode, which clears the selection through onDestroyActionMode.
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:

                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Do you really Want to delete...?");

                    builder.setCancelable(false);

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteMessage();
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            deletedSelectedMessages = false;

                            if (actionMode != null) {
                                actionMode.finish();
                            }

                            mrvAdapter.notifyDataSetChanged();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    return true;
                default:
                    return false;
            }
        }

        // Runs however the mode ends, whether by back, No, an emptied selection or a completed
        // delete; it resets every selection field and gives the adapter the new empty list.
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            isMultiSelect = false;
            multiSelectMsgList = new ArrayList<>();
            deletedSelectedMessages = false;
            refreshAdapter();

        }

        // Sends one form part per selected message id, in selection order, so three selected
        // messages give three parts. On success it removes them locally and ends the action mode;
        // on failure it only dismisses the HUD, so the selection and the action mode stay open.
        public void deleteMessage() {

            kProgressHUD = new KProgressHUD(getActivity());
            kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setDetailsLabel("Deleting Message")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();

            RequestBody[] messages = new RequestBody[multiSelectMsgList.size()];

            int i = 0;
            for (Message m : multiSelectMsgList) {
                messages[i] = Utils.createPartFromString(String.valueOf(m.getMessage_id()));
                i++;
            }

            service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);

            simpleResponse = service.deleteMessage(messages);

            simpleResponse.enqueue(new Callback<SimpleResponse>() {
                @Override
                public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {

                    Log.d(TAG, "ChatFragment----deleteMessage()   onResponse: " + response.code());

                    kProgressHUD.dismiss();

                    // Any 2xx status counts as success here, unlike the fetch and send calls,
                    // which check for exactly 200.
                    if (response.isSuccessful()) {


                        if (multiSelectMsgList.size() > 0) {
                            for (int i = 0; i < multiSelectMsgList.size(); i++) {

                                // The selected entries are the same objects that were taken from
                                // messageList, so remove(Object) finds each of them.
                                messageList.remove(multiSelectMsgList.get(i));

                            }


                            mrvAdapter.notifyDataSetChanged();

                            if (actionMode != null) {
                                actionMode.finish();
                            }

                            Toast.makeText(getActivity(), "Message deleted Successfully", Toast.LENGTH_SHORT).show();

                        }

                        deletedSelectedMessages = false;

                    }


                }

                @Override
                public void onFailure(Call<SimpleResponse> call, Throwable t) {
                    t.printStackTrace();

                    kProgressHUD.dismiss();

                    Log.d(TAG, "ChatFragment----deleteMessage()  onFailure: Something Went Wrong!");

                }
            });

        }

    };


    /**
     * Toggles the message at position, but only while an action mode is open, and caps the
     * selection at 10. Example: with 10 selected, tapping an unselected eleventh adds nothing and
     * shows a toast, while tapping a selected one removes it and sets the title to 9. When the
     * last selected message is removed, the action mode ends.
     */
    public void multiSelect(int position) {


        if (actionMode != null) {
            if (multiSelectMsgList.contains(messageList.get(position)))
                multiSelectMsgList.remove(messageList.get(position));
            else if (multiSelectMsgList.size() < 10)
                multiSelectMsgList.add(messageList.get(position));
            else if (multiSelectMsgList.size() == 10) {
                Toast.makeText(getActivity(), "At a time you can select only 10 messages to delete", Toast.LENGTH_LONG).show();
            }

            if (multiSelectMsgList.size() > 0)
                actionMode.setTitle("" + multiSelectMsgList.size());

            else if (multiSelectMsgList.size() == 0) {
                deletedSelectedMessages = false;
                actionMode.finish();
            } else
                actionMode.setTitle("");


            refreshAdapter();

        }
    }


    /**
     * Needed because multiSelectMsgList is replaced by new lists, which the adapter would not
     * otherwise see.
     */
    public void refreshAdapter() {
        mrvAdapter.selectMsgList = multiSelectMsgList;
        mrvAdapter.messageList = messageList;

        mrvAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after the views are bound and the adapter exists, since it registers on both; it
     * also sets the recording directory and adds the paging scroll listener.
     */
    private void setupListeners() {

        mrvAdapter.setOnMsgClickListener(new MessageViewHolder.OnMsgClickListener() {
            @Override
            public void onMsgCardCLicked(int position) {

                // Outside selection mode a tap does nothing here; inside it, admin messages are
                // refused with a toast and only messages sent by the user are toggled.
                if (isMultiSelect) {
                    if (messageList.get(position).getSentBy().equals("admin")) {

                        Toast.makeText(getActivity(), "Verma sir message can't be deleted", Toast.LENGTH_SHORT).show();
                    } else {
                        if (isMultiSelect && messageList.get(position).getSentBy().equals("user"))
                            multiSelect(position);
                    }
                }
            }
        });


        mrvAdapter.setOnMsgLongSelectListener(new MessageViewHolder.OnMsgLongSelectListener() {
            @Override
            public void onMsgLongSelect(int position) {
                // The phone vibrates for 50 ms on every long press, before the message is checked.
                vibe.vibrate(50);

                if (messageList.get(position).getSentBy().equals("admin")) {
                    Toast.makeText(getActivity(), "Verma sir message can't be deleted", Toast.LENGTH_SHORT).show();
                } else {

                    // A long press on a user message outside selection mode starts a fresh
                    // selection and opens the action mode; inside selection mode it toggles just
                    // as a tap does.
                    if (!isMultiSelect && messageList.get(position).getSentBy().equals("user")) {

                        deletedSelectedMessages = true;
                        multiSelectMsgList = new ArrayList<>();

                        isMultiSelect = true;

                        if (actionMode == null) {
                            actionMode = getActivity().startActionMode(mActionCallback);
                        }
                    }

                    multiSelect(position);
                }
            }
        });


        mrvAdapter.setOnPictureMessageClick(new MessageViewHolder.OnPictureMessageClick() {
            @Override
            public void onPictureClick(int position, View v) {

                // Picture taps are ignored while a selection is being made; otherwise the
                // attachment opens full screen, and any exception is reported to Firebase Crash
                // and shown as a toast.
                if (!deletedSelectedMessages) {
                    try {
                        Intent intent = new Intent(getActivity(), FullScreenActivity.class);
                        intent.putExtra("image", messageList.get(position).getAttachment());
                        intent.putExtra("type", "main");
                        startActivity(intent);
                    } catch (Exception ex) {
                        FirebaseCrash.log(ex.getMessage());
                        FirebaseCrash.report(ex);
                        Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        mrvAdapter.setOnAudioMessageClick(new MessageViewHolder.OnAudioMessageClick() {
            @Override
            public void onPlayAudio(final int position, View imageView, final SeekBar audioChatSeekBar, final ProgressBar audioProgress, final MessageViewHolder.AudioHelper audioHelper) {

                // One clip plays at a time: the previous row's icon, spinner and seek bar are
                // reset and its player is stopped before a new player is built for this row. The
                // address is a fixed base joined with the attachment name, and the spinner stays
                // visible until the player is prepared.
                if (deletedSelectedMessages) return;

                if (currentImage != null) {

                    currentImage.setImageResource(R.drawable.play_button_chat);
                }
                if (currentProgress != null) {

                    currentProgress.setVisibility(View.INVISIBLE);
                }

                if (currentSeek != null) {
                    currentSeek.setProgress(0);
                }

                // currentAudioHelper was set in the same call that created mediaPlayer.
                if (mediaPlayer != null) {
                    currentAudioHelper.stopAudio();
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }


                String audioFile = "https://chat-media.example/" + messageList.get(position).getAttachment();


                currentImage = (ImageView) imageView;
                currentImage.setImageResource(R.drawable.icon_pause_chat);

                currentProgress = audioProgress;

                audioProgress.setVisibility(View.VISIBLE);

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


                currentSeek = audioChatSeekBar;
                currentAudioHelper = audioHelper;

                // Preparing asynchronously keeps the UI thread free while the remote file buffers;
                // an IOException from setDataSource is only logged.
                try {
                    mediaPlayer.setDataSource(audioFile);
                    mediaPlayer.prepareAsync();

                } catch (IOException e) {
                    e.printStackTrace();
                }


                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {

                        Log.d(TAG, "onBufferingUpdate: Percent " + percent);


                    }
                });

                // The seek bar maximum is the duration in ms. The update runnable runs once on the
                // UI thread, then reposts itself through mHandler every 10 ms. For a 30000 ms
                // clip, the maximum is 30000 and the progress follows the playing position in ms.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(final MediaPlayer mp) {

                        audioProgress.setVisibility(View.INVISIBLE);

                        audioChatSeekBar.setMax(mp.getDuration());

                        final Handler mHandler = new Handler();


                        //Make sure you update Seekbar on UI thread
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (mp != null) {
                                    try {

                                        int mCurrentPosition = mp.getCurrentPosition();

                                        audioChatSeekBar.setProgress(mCurrentPosition);

                                    } catch (IllegalStateException ex) {
                                        ex.printStackTrace();
                                        // player is no longer usable, stop polling
                                        return;
                                    }
                                }
                                mHandler.postDelayed(this, 10);
                            }
                        });


                        // Only drags by the user seek, because the polling setProgress calls also
                        // fire onProgressChanged, but with fromUser false.
                        audioChatSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                if (mediaPlayer != null && fromUser) {
                                    mediaPlayer.seekTo(progress);
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                            }
                        });


                        // Playback starts only after the seek bar and its listener are in place.
                        mp.start();
                    }
                });


                // The icon is reset through currentImage, the row that started this clip, and the
                // player is released and cleared so the next play starts from a new one.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        currentImage.setImageResource(R.drawable.play_button_chat);
                        mediaPlayer.release();
                        mediaPlayer = null;

                        audioHelper.stopAudio();
                        audioChatSeekBar.setProgress(0);

                    }
                });
            }

            // Releases the player without calling stop, restores the play icon and resets the row
            // through its helper.
            @Override
            public void onStopAudio(int position, View imageView, final SeekBar audioChatSeekBar, MessageViewHolder.AudioHelper audioHelper) {

                if (mediaPlayer != null) {
                    ((ImageView) imageView).setImageResource(R.drawable.play_button_chat);
                    mediaPlayer.release();
                    mediaPlayer = null;

                    currentProgress.setProgress(0);

                    audioHelper.stopAudio();

                }
            }
        });

        // Press and hold to record. ACTION_DOWN moves the button to the bottom, hides the picture
        // buttons, plays a mic sound, vibrates for 100 ms, starts recording and shakes the button.
        // ACTION_UP restores the layout and stops the clip, which sends it. Returning true
        // consumes every event, so the up and cancel events still reach this listener.
        voiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voiceButton.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        voiceButton.setText("Recording...");
                        voiceButton.setTextColor(getResources().getColor(R.color.myRedColor));
                        takePicture.setVisibility(View.GONE);
                        choosePicture.setVisibility(View.GONE);
                        voiceButton.setLayoutParams(params);

                        MediaPlayer mic = MediaPlayer.create(getActivity(), R.raw.mic);
                        if (mic != null) {
                            // create returns null when the sound cannot be loaded; otherwise the
                            // player frees itself when the sound ends.
                            mic.setOnCompletionListener(MediaPlayer::release);
                            mic.start();
                        }

                        vibe.vibrate(100);

                        startRecording();

                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                        v.startAnimation(animation);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voiceButton.getLayoutParams();
                        // The same params object is edited in place and then set back, so the end
                        // and right-of rules are restored on top of its existing rules.
                        params.addRule(RelativeLayout.ALIGN_PARENT_END);
                        params.addRule(RelativeLayout.RIGHT_OF, R.id.button_take_picture);

                        voiceButton.setText("Voice");
                        voiceButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        takePicture.setVisibility(View.VISIBLE);
                        choosePicture.setVisibility(View.VISIBLE);
                        voiceButton.setLayoutParams(params);

                        stopRecording();

                        break;
                    }
                    // A cancelled gesture restores the button layout and the picture buttons and
                    // releases the recorder without sending anything.
                    case MotionEvent.ACTION_CANCEL: {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voiceButton.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_END);
                        params.addRule(RelativeLayout.RIGHT_OF, R.id.button_take_picture);

                        voiceButton.setText("Voice");
                        voiceButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        takePicture.setVisibility(View.VISIBLE);
                        choosePicture.setVisibility(View.VISIBLE);
                        voiceButton.setLayoutParams(params);

                        releaseRecorder();
                        break;
                    }
                }
                return true;
            }
        });


        // Set here, before any touch can start a recording, because startRecording builds its file
        // name from this directory.
        STORAGE_PATH = getActivity().getExternalCacheDir().getAbsolutePath();
        mFileName = STORAGE_PATH + "/audiorecordtest.3gp";


        // In the reversed layout the last visible position is the oldest shown, at the top; a page
        // is loaded when that position is within three of the list's end. Example: with 20
        // messages, index 17 is visible, 17 >= 17, so the next page loads if nextPage is at most
        // lastPage.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (alreadyLoading) return;

                int[] firstVisibleItemPositions = new int[1];

                firstVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(firstVisibleItemPositions);

                if (firstVisibleItemPositions[0] >= messageList.size() - 3 && nextPage <= lastPage
                        ) {
                    fetchMessages();
                }

            }
        };

        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Stops any playing chat audio and returns true to the caller.
     */
    public boolean onBack() {

        stopAudio();

        return true;
    }

    /**
     * Resets the playing row's icon and seek bar and frees the player; the current* row fields are
     * left in place.
     */
    public void stopAudio() {

        if (currentImage != null) {
            currentImage.setImageResource(R.drawable.play_button_chat);
        }

        if (currentSeek != null) {
            currentSeek.setProgress(0);
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Plays the file at mFileName with a blocking prepare; a failed prepare is only logged.
     */
    private void startPlaying() {
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
        }
    }

    /**
     * Expects mPlayer to have been created by startPlaying.
     */
    private void stopPlaying() {
        mPlayer.release();
        mPlayer = null;
    }

    /**
     * A timestamped name gives each clip its own file. The setters run in the order MediaRecorder
     * requires: source, output format, output file, then encoder, followed by prepare and start.
     * The clip is recorded as AAC in an ADTS stream.
     */
    private void startRecording() {



        mFileName = STORAGE_PATH + "/bhola" + Utils.getTimeStamp() + ".aac";


        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mRecorder.setOutputFile(mFileName);

        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        // A failed prepare is logged and the recorder is released without being started.
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
            releaseRecorder();
            return;
        }

        mRecorder.start();

    }

    /**
     * stop throws when the recorder is missing, for example after a failed prepare, or when it has
     * no usable data, for example after a very short press; the catch frees any recorder and
     * nothing is sent.
     */
    private void stopRecording() {

        try {
            mRecorder.stop();
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;

            // The path is handed on only after stop and release have finished writing the file.
            attachmentPath = mFileName;

            sendMessage("voice");

        } catch (Exception ex) {
            ex.printStackTrace();
            releaseRecorder();
        }
    }

    /** Frees the recorder and the microphone, if a recording is held. */
    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Cancels a pending page request, frees the chat audio player, detaches the adapter from the
     * list and clears the active fragment reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (fetchMessageCall != null) {
            fetchMessageCall.cancel();
            fetchMessageCall = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (recyclerView != null)
            recyclerView.setAdapter(null);

        Config.activeFragment = null;
    }

    /**
     * Registers this fragment again as the active one each time it returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        Config.activeFragment = this;
    }
}
