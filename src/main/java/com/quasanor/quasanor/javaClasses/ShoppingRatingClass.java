/*
 * A vertical compound view inflates its layout into itself, points each smiley in the smiley group
 * at its own click handler and the submit button at a separate handler, and looks up listeners
 * once it is attached. A smiley click stores a 1-based choice, repaints the backgrounds so only
 * that smiley is highlighted, and reports the choice and whether it repeats the last one. Submit
 * reports the trimmed remark. A listener left null means its events are dropped.
 */
package com.quasanor.quasanor.javaClasses;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quasanor.quasanor.R;

/**
 * Feedback view: five smileys (1 = angry to 5 = delighted), a remark and a submit button. Its
 * listeners are the hosting fragment when that fragment implements them.
 */
public class ShoppingRatingClass extends LinearLayout implements View.OnClickListener {

    private SubmitRatingListener submitRatingListener;
    private OnSmileySelectListener onSmileySelectListener;
    private ViewGroup smileys;
    private EditText feedback;
    /**
     * 0 means nothing is chosen yet, so the first click is never reported as a reselection.
     */
    private int selectedSmiley = 0;

    public ShoppingRatingClass(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot true this view becomes the parent, so the findViewById calls below
        // search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.shopping_rating_layout, this, true);
        smileys = findViewById(R.id.rating_smileys);
        feedback = findViewById(R.id.rating_feedback);
        // Every child of the group counts as a smiley, and its position in the group gives its
        // value.
        for (int i = 0; i < smileys.getChildCount(); i++)
            smileys.getChildAt(i).setOnClickListener(this);
        findViewById(R.id.rating_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is trimmed, so one made only of spaces arrives as an empty string.
                if (submitRatingListener != null)
                    submitRatingListener.onSubmitButtonClicked(feedback.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // findFragment throws IllegalStateException when no fragment holds this view, which
            // the catch below absorbs.
            Fragment host = FragmentManager.findFragment(this);
            // Only a null listener is filled, so one found on an earlier attach is kept.
            if (submitRatingListener == null && host instanceof SubmitRatingListener)
                submitRatingListener = (SubmitRatingListener) host;
            if (onSmileySelectListener == null && host instanceof OnSmileySelectListener)
                onSmileySelectListener = (OnSmileySelectListener) host;
        } catch (IllegalStateException e) {
            // not inside a fragment: no listeners
        }
    }

    @Override
    public void onClick(View v) {
        // indexOfChild is 0-based, so a click on the third child gives 3.
        int smiley = smileys.indexOfChild(v) + 1;
        boolean reselected = smiley == selectedSmiley;
        selectedSmiley = smiley;
        // Every smiley is repainted, which clears the old highlight: after choosing 2, only index
        // 1 keeps the colour.
        for (int i = 0; i < smileys.getChildCount(); i++)
            smileys.getChildAt(i).setBackgroundColor(i + 1 == smiley ? Color.parseColor("#FFF9C4") : Color.TRANSPARENT);
        if (onSmileySelectListener != null)
            onSmileySelectListener.onSmileySelect(smiley, reselected);
    }

    public interface SubmitRatingListener {
        void onSubmitButtonClicked(String feedback);
    }

    public interface OnSmileySelectListener {
        void onSmileySelect(int smiley, boolean reselected);
    }
}
