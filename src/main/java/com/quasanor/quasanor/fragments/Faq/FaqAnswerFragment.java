/*
 * Displays a single FAQ entry: its title and tag-stripped description, a list of answer videos
 * that open in the YouTube app or a web browser, and a voice player for the recording in the
 * language chosen in the spinner. faqQues must be set before onCreateView fills the views, either
 * by getInstance or from the JSON argument getInstance stores. Playback goes through one
 * MediaPlayer field. playAudioSource creates it, and the completion listener, pauseSong and
 * onPause release it and set it to null. runAgain is shared with the seek-bar update loop and ends
 * that loop. The seek bar's progress carries the resume position from one player to the next.
 */
package com.quasanor.quasanor.fragments.Faq;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.faqAnswerAdapter.FaqAnsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.faqAnswerAdapter.FaqAnsRecyclerViewHolder;
import com.quasanor.quasanor.entities.faq.Faq;
import com.quasanor.quasanor.entities.faq.FaqVoice;
import com.quasanor.quasanor.utils.Config;
import com.google.firebase.crash.FirebaseCrash;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one FAQ question with its answer videos and voice recordings, one recording per language
 * picked in the spinner. faqQues is set by getInstance, or read back from the arguments, and
 * onCreateView reads it inside the try below.
 */
public class FaqAnswerFragment extends Fragment {

    @BindView(R.id.faq_ques_title)
    TextView faqQuesTitle;
    @BindView(R.id.faq_ques_description)
    TextView faqQuesDesc;
    @BindView(R.id.faq_answer_recycler_view)
    RecyclerView faqAnsRecyclerView;
    @BindView(R.id.faq_ans_play_image)
    ImageView faqAnsPLayAudio;
    @BindView(R.id.faq_ans_pause_image)
    ImageView faqAnsPauseAudio;
    @BindView(R.id.faq_ans_seek_bar)
    SeekBar faqAnsSeekBar;
    @BindView(R.id.faq_ans_audio_progress)
    ProgressBar faqAnsProgressBar;
    @BindView(R.id.language_spinner)
    Spinner languageSpinner;

    /**
     * Can be null until onCreateView reads it back from the "faq" argument.
     */
    private Faq faqQues;
    private FaqAnsRecyclerViewAdapter faqAnsAdapter;
    /**
     * Holds a player only between a play tap and its release. The null checks elsewhere treat null
     * as "no live player".
     */
    private MediaPlayer mediaPlayer;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backs the spinner adapter, so its order is the spinner's order.
     */
    private List<String> availableVoiceLanguages = new ArrayList<>();
    /**
     * Keeps the seek-bar update loop reposting itself. pauseSong clears it, and so does the loop
     * when the player throws IllegalStateException. Each play tap sets it again.
     */
    private boolean runAgain = true;

    /**
     * The Faq is put on the field and into the fragment's arguments, from which an instance the
     * system recreates reads it back.
     */
    public static FaqAnswerFragment getInstance(Faq faq) {
        FaqAnswerFragment faqAnswerFragment = new FaqAnswerFragment();
        faqAnswerFragment.faqQues = faq;
        Bundle args = new Bundle();
        // Stored as a JSON string under the "faq" key, the same key onCreateView reads back.
        args.putString("faq", new Gson().toJson(faq));
        faqAnswerFragment.setArguments(args);
        return faqAnswerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever the container still holds, so this layout is not added on top of another
        // fragment's views.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_faq_answer, container, false);
        ButterKnife.bind(this, view);
        // Static reference to the visible fragment; onDestroy clears it again.
        Config.activeFragment = this;
        // Runs only when the field is empty, as on an instance the system recreated rather than
        // one built by getInstance.
        if (faqQues == null && getArguments() != null)
            faqQues = new Gson().fromJson(getArguments().getString("faq"), Faq.class);

        // Any exception while filling the views, such as a null faqQues or a null list, is
        // reported and shown as a toast, and the inflated view is still returned.
        try {
            // fromHtml turns the markup into plain text, which can end in line breaks from
            // paragraph tags; trim removes them.
            String faqContent = Html.fromHtml(faqQues.getDescription()).toString();
            faqContent = faqContent.trim();
            faqQuesDesc.setText(faqContent);
            faqQuesTitle.setText(faqQues.getTitle());

            faqAnsAdapter = new FaqAnsRecyclerViewAdapter(faqQues.getFaqAnswers(), getActivity());
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            faqAnsRecyclerView.setLayoutManager(linearLayoutManager);
            faqAnsRecyclerView.setAdapter(faqAnsAdapter);
            faqAnsAdapter.setOnFaqAnsVideoClickListener(new FaqAnsRecyclerViewHolder.OnFaqAnsVideoClickListener() {
                @Override
                public void OnFaqVideoAnsClicked(int position) {
                    // Returns the audio controls to their play state before the user leaves for
                    // the video.
                    faqAnsPLayAudio.setVisibility(View.VISIBLE);
                    faqAnsPauseAudio.setVisibility(View.INVISIBLE);
                    // The app scheme is tried first. If no activity handles it, the catch below
                    // opens the same video id as a web address.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + faqQues.getFaqAnswers().get(position).getVideoId()));
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + faqQues.getFaqAnswers().get(position).getVideoId()));
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        getActivity().startActivity(intent1);
                    }
                }
            });

            // Spinner positions follow getFaqVoices order one to one, which playAudioSource relies
            // on to pick the recording. The list is emptied first, as a view made again from the
            // back stack fills it again.
            availableVoiceLanguages.clear();
            for (FaqVoice faqVoice : faqQues.getFaqVoices()) {
                availableVoiceLanguages.add(faqVoice.getLanguage());
            }

            // simple_list_item_1 shows each language code as a plain text row.
            languageSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, availableVoiceLanguages));
        } catch (Exception e) {
            // The message and the exception both go to the crash reporter before the user sees the
            // generic error text.
            FirebaseCrash.log(e.getMessage());
            FirebaseCrash.report(e);
            Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
        }

        return view;
    }

    /**
     * Builds a new player for the recording at the spinner's selected position and loads it
     * asynchronously, with the progress bar shown meanwhile. The prepared listener then starts
     * playback from the seek bar's current progress. The completion listener releases the player
     * and resets the controls.
     */
    @OnClick(R.id.faq_ans_play_image)
    public void playAudioSource() {
        faqAnsPauseAudio.setVisibility(View.VISIBLE);
        faqAnsPLayAudio.setVisibility(View.INVISIBLE);
        faqAnsProgressBar.setVisibility(View.VISIBLE);
        mediaPlayer = new MediaPlayer();
        // pauseSong leaves this false, so it must be set again or the loop started in onPrepared
        // would run only once.
        runAgain = true;

        try {
            // The spinner position indexes getFaqVoices directly: position 1 picks the second
            // recording. The recording's voice path is appended to a fixed base address.
            mediaPlayer.setDataSource("https://media.example/" + faqQues.getFaqVoices().get(languageSpinner.getSelectedItemPosition()).getVoice());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // The stack trace is printed, and since preparation was never requested, onPrepared
            // does not run.
            e.printStackTrace();
        }

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Buffering progress is logged only; the progress bar is not updated from it.
                Log.d("Fabric", "onBufferingUpdate: Percent " + percent);
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                faqAnsProgressBar.setVisibility(View.INVISIBLE);
                // The bar's range is the duration in milliseconds, so progress values are playback
                // positions.
                faqAnsSeekBar.setMax(mp.getDuration());
                // Resumes where the last player stopped. For example, after a pause at 42000 ms
                // the bar still holds 42000. After completion the bar is 0, so playback restarts
                // from the beginning.
                mp.seekTo(faqAnsSeekBar.getProgress());
                final Handler mHandler = new Handler();
                // Keeps the seek bar in step with playback until the player stops
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This checks the released player, so a released player can still reach
                        // getCurrentPosition.
                        if (mp != null) {
                            try {
                                int mCurrentPosition = mp.getCurrentPosition();
                                faqAnsSeekBar.setProgress(mCurrentPosition);
                            } catch (IllegalStateException e) {
                                // Calling a released player throws IllegalStateException; this
                                // ends the loop.
                                runAgain = false;
                                e.printStackTrace();
                            }
                        }
                        if (runAgain) {
                            // Reposts itself every 10 ms on a handler created in onPrepared.
                            mHandler.postDelayed(this, 10);
                        }
                    }
                });

                // Attached again for each prepared player. It seeks through the mediaPlayer field
                // rather than mp, so once the field is null a drag only moves the bar, and the
                // next play tap starts from that spot.
                faqAnsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // fromUser excludes the loop's own setProgress calls, which would
                        // otherwise seek the player to where it already is.
                        if (mediaPlayer != null && fromUser) {
                            mediaPlayer.seekTo(progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // A drag hides the loading indicator.
                        faqAnsProgressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // Playback starts only after the bar's range, position and listener are in place.
                mp.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Sets the play image's drawable as well as its visibility.
                faqAnsPLayAudio.setImageResource(R.drawable.play_button_chat);
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    faqAnsPauseAudio.setVisibility(View.INVISIBLE);
                    faqAnsPLayAudio.setVisibility(View.VISIBLE);
                    // Zero progress makes the next player's seekTo start from the beginning.
                    faqAnsSeekBar.setProgress(0);
                }
            }
        });
    }

    /**
     * Pauses, stops the seek-bar loop and releases the player. The next play tap creates a new
     * player that seeks to the saved progress.
     */
    @OnClick(R.id.faq_ans_pause_image)
    public void pauseSong() {
        faqAnsPLayAudio.setVisibility(View.VISIBLE);
        faqAnsPauseAudio.setVisibility(View.INVISIBLE);
        // Only a playing player is paused and released; the button visibilities change in every
        // case.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Stops the loop while leaving the bar at its last position for the next play tap.
            runAgain = false;
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        // Releases the player whether it is playing, paused or still preparing, so no audio
        // continues after the fragment leaves the foreground.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference set in onCreateView.
        Config.activeFragment = null;
    }

}
