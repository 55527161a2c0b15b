/*
 * Shows FaqAnswer entries as cards with a title, an HTML description and a video thumbnail loaded
 * with Glide. When a holder is created, it receives the video click listener set on the adapter,
 * and the holder reports the tapped thumbnail by adapter position. The adapter keeps the caller's
 * list reference, so the caller must notify it after changing the list.
 */
package com.quasanor.quasanor.adapters.faqAnswerAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.faq.FaqAnswer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FaqAnsRecyclerViewAdapter extends RecyclerView.Adapter<FaqAnsRecyclerViewHolder>
{
    List<FaqAnswer> faqAnswerList;
    Context context;
    /**
     * Only read in onCreateViewHolder, so it must be set before holders are created.
     */
    FaqAnsRecyclerViewHolder.OnFaqAnsVideoClickListener onFaqAnsVideoClickListener;

    public FaqAnsRecyclerViewAdapter(List<FaqAnswer> faqAnswerList, Context context) {
        this.faqAnswerList = faqAnswerList;
        this.context = context;
    }

    @NonNull
    @Override
    public FaqAnsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.faq_ans_card_item, viewGroup, false);
        FaqAnsRecyclerViewHolder faqAnsRecyclerViewHolder = new FaqAnsRecyclerViewHolder(view);
        faqAnsRecyclerViewHolder.setOnFaqAnsVideoClickListener(onFaqAnsVideoClickListener);

        return faqAnsRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FaqAnsRecyclerViewHolder faqAnsRecyclerViewHolder, int position) {
        // The URL starts as the default thumbnail and is replaced by the first non-null of maxres,
        // standard, medium and high, in that order. For example, with maxres null and standard
        // set, standard wins even when high is also set. getVideo() must be non-null for every
        // entry.
        String url = faqAnswerList.get(position).getVideo().getThumbnailDefault();
        if(faqAnswerList.get(position).getVideo().getThumbnailMaxres() != null){
            url = faqAnswerList.get(position).getVideo().getThumbnailMaxres();
        }
        else if(faqAnswerList.get(position).getVideo().getThumbnailStandard() != null){
            url = faqAnswerList.get(position).getVideo().getThumbnailStandard();
        }
        else if(faqAnswerList.get(position).getVideo().getThumbnailMedium() != null){
            url = faqAnswerList.get(position).getVideo().getThumbnailMedium();
        }
        else if(faqAnswerList.get(position).getVideo().getThumbnailHigh() != null){
            url = faqAnswerList.get(position).getVideo().getThumbnailHigh();
        }

        // The placeholder drawable shows in the thumbnail view until Glide finishes loading the
        // image.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.bs_films_default);

        faqAnsRecyclerViewHolder.faqAnsTitle.setText(faqAnswerList.get(position).getTitle());
        // Html.fromHtml turns the description's markup into styled text before it is set on the
        // view.
        faqAnsRecyclerViewHolder.faqAnsDesc.setText(
                Html.fromHtml(faqAnswerList.get(position).getDescription()));

        // The load is tied to the stored context's lifecycle and draws into the holder's thumbnail
        // ImageView.
        Glide.with(context).load(url).apply(requestOptions).apply(requestOptions).into(faqAnsRecyclerViewHolder.faqAnsVideo);
    }

    @Override
    public int getItemCount() {
        return faqAnswerList.size();
    }

    public void setOnFaqAnsVideoClickListener(FaqAnsRecyclerViewHolder.OnFaqAnsVideoClickListener onFaqAnsVideoClickListener) {
        this.onFaqAnsVideoClickListener = onFaqAnsVideoClickListener;
    }
}
