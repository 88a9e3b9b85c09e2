/*
 * Feeds a RecyclerView in one of two modes fixed at construction. Variant 0 shows each question as
 * a numbered tile coloured by its state, and any other variant shows full result rows with the
 * question, four options, tick icons and an optional photo. onCreateViewHolder and
 * onBindViewHolder switch on the same variant, so the holder created is always the type the bind
 * branch casts to. Colours are chosen from AppConfig.nightMode each time a row is bound, so a
 * theme change appears as rows are rebound.
 */
package app.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.handlers.SettingItemClickListener;

import models.Question;
import config.AppConfig;
import ec.licenciaconducir.ecuador.R;

public final class ResultAdapter extends RecyclerView.Adapter {
    // 0 binds the numbered item list, any other value binds the detailed result rows
    public final int variant;
    /**
     * Used only to resolve colours and resources while binding; inflation uses the parent view's
     * own context.
     */
    public final Context context;
    /**
     * Raw list of Question objects read by position. The caller's list is stored, not copied, so
     * later changes to it need a notify call before the RecyclerView shows them.
     */
    public final List items;
    /**
     * Typed as Object but only ever compared with Boolean.TRUE, so any other value, including
     * null, counts as false.
     */
    public Object showAll;

    /**
     * Only variant 1 sets showAll. The detail branch reads it for rows without icons; unset is false.
     */
    public ResultAdapter(Context context, ArrayList items, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.items = items;
                this.context = context;
                this.showAll = Boolean.TRUE;
                return;
            default:
                this.items = items;
                this.context = context;
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Context.MODE_PRIVATE serves here only as the constant 0. The variant-0 path treats a
        // null list as empty, but every other variant calls size() directly and needs a non-null
        // list.
        switch (this.variant) {
            case Context.MODE_PRIVATE /* 0 */:
                List list = this.items;
                if (list != null) {
                    return list.size();
                }
                return 0;
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int defaultColor;
        int textColor;
        switch (this.variant) {
            case Context.MODE_PRIVATE /* 0 */:
                AdItemViewHolder adItemViewHolder = (AdItemViewHolder) viewHolder;
                Question question = (Question) this.items.get(position);
                // 1-based number shown for the row
                int number = 1;
                // Adds one per earlier position, giving position + 1: position 0 skips the loop
                // and shows 1, and position 4 shows 5.
                for (int k = 1; k < position + 1; k++) {
                    number++;
                }
                String numberText = String.valueOf(number);
                TextView textView = adItemViewHolder.title;
                textView.setText(numberText);
                // State picks the tile: 1 is grey, 2 red, 3 yellow, and any other value gets the
                // same grey as 1. Grey tiles use black or white text depending on night mode,
                // while red and yellow tiles always use white.
                int type = question.state;
                View view = adItemViewHolder.container;
                Context context = this.context;
                if (type == 1) {
                    view.setBackgroundResource(R.drawable.bg_item_grey);
                    if (!AppConfig.nightMode) {
                        textColor = ContextCompat.getColor(context, R.color.pureBlack);
                    } else {
                        textColor = ContextCompat.getColor(context, R.color.appWhite);
                    }
                } else if (type == 2) {
                    view.setBackgroundResource(R.drawable.bg_item_red);
                    textColor = ContextCompat.getColor(context, R.color.appWhite);
                } else if (type != 3) {
                    view.setBackgroundResource(R.drawable.bg_item_grey);
                    if (!AppConfig.nightMode) {
                        defaultColor = ContextCompat.getColor(context, R.color.pureBlack);
                    } else {
                        defaultColor = ContextCompat.getColor(context, R.color.appWhite);
                    }
                    textColor = defaultColor;
                } else {
                    view.setBackgroundResource(R.drawable.bg_item_yellow);
                    textColor = ContextCompat.getColor(context, R.color.appWhite);
                }
                textView.setTextColor(textColor);
                // A new listener is built on every bind so that it carries this row's current
                // position, together with the constant 4 and this adapter.
                view.setOnClickListener(new SettingItemClickListener(position, 4, this));
                return;
            default:
                // Detail rows set the number and texts first, then mark the chosen option, then
                // the correct option, then set the photo and the visibility of options c and d.
                DetailHolder detailHolder = (DetailHolder) viewHolder;
                List list = this.items;
                Question detailQuestion = (Question) list.get(position);
                // 1-based number shown for the row
                int index = 1;
                for (int k = 1; k < position + 1; k++) {
                    index++;
                }
                // Pads one-digit numbers with a zero: position 2 gives index 3 and shows (03), and
                // position 11 gives 12 and shows (12).
                if (index >= 0 && index < 10) {
                    detailHolder.indexText.setText("(0" + String.valueOf(index) + ")");
                } else {
                    detailHolder.indexText.setText("(" + String.valueOf(index) + ")");
                }
                // rowHolder is the same object as detailHolder, cast a second time.
                DetailHolder rowHolder = (DetailHolder) viewHolder;
                rowHolder.nameText.setText(detailQuestion.question);
                String first = detailQuestion.title;
                TextView firstView = rowHolder.firstText;
                firstView.setText(first);
                String second = detailQuestion.subtitle;
                TextView secondView = rowHolder.secondText;
                secondView.setText(second);
                TextView thirdView = rowHolder.thirdText;
                // note and source fill options c and d and must be non-null, because both are
                // tested with isEmpty() at the end.
                String third = detailQuestion.note;
                thirdView.setText(third);
                TextView fourthView = rowHolder.fourthText;
                String fourth = detailQuestion.source;
                fourthView.setText(fourth);
                // answered picks which marking pass runs. The values 8 and 0 passed to
                // setVisibility below are View.GONE and View.VISIBLE.
                boolean hasIcons = detailQuestion.answered;
                View statusView = rowHolder.statusText;
                ImageView iconB = rowHolder.iconB;
                ImageView iconA = rowHolder.iconA;
                ImageView iconD = rowHolder.iconD;
                ImageView iconC = rowHolder.iconC;
                Context detailContext = this.context;
                if (hasIcons) {
                    statusView.setVisibility(8);
                    // An option gets the blue tick and app colour only if chosenAnswer equals its
                    // lower-case letter exactly. Every other option gets the wrong icon and the
                    // day or night text colour. chosenAnswer must be non-null.
                    if (detailQuestion.chosenAnswer.equals("a")) {
                        iconA.setImageResource(R.drawable.blue_approved_tick);
                        firstView.setTextColor(ContextCompat.getColor(detailContext, R.color.appColor));
                    } else {
                        iconA.setImageResource(R.drawable.icon_light_wrong);
                        if (AppConfig.nightMode) {
                            firstView.setTextColor(ContextCompat.getColor(detailContext, R.color.appWhiteDark));
                        } else {
                            firstView.setTextColor(ContextCompat.getColor(detailContext, R.color.textDayColor));
                        }
                    }
                    if (detailQuestion.chosenAnswer.equals("b")) {
                        iconB.setImageResource(R.drawable.blue_approved_tick);
                        secondView.setTextColor(ContextCompat.getColor(detailContext, R.color.appColor));
                    } else {
                        iconB.setImageResource(R.drawable.icon_light_wrong);
                        if (AppConfig.nightMode) {
                            secondView.setTextColor(ContextCompat.getColor(detailContext, R.color.appWhiteDark));
                        } else {
                            secondView.setTextColor(ContextCompat.getColor(detailContext, R.color.textDayColor));
                        }
                    }
                    if (detailQuestion.chosenAnswer.equals("c")) {
                        iconC.setImageResource(R.drawable.blue_approved_tick);
                        thirdView.setTextColor(ContextCompat.getColor(detailContext, R.color.appColor));
                    } else {
                        iconC.setImageResource(R.drawable.icon_light_wrong);
                        if (AppConfig.nightMode) {
                            thirdView.setTextColor(ContextCompat.getColor(detailContext, R.color.appWhiteDark));
                        } else {
                            thirdView.setTextColor(ContextCompat.getColor(detailContext, R.color.textDayColor));
                        }
                    }
                    if (detailQuestion.chosenAnswer.equals("d")) {
                        iconD.setImageResource(R.drawable.blue_approved_tick);
                        fourthView.setTextColor(ContextCompat.getColor(detailContext, R.color.appColor));
                    } else {
                        iconD.setImageResource(R.drawable.icon_light_wrong);
                        if (AppConfig.nightMode) {
                            fourthView.setTextColor(ContextCompat.getColor(detailContext, R.color.appWhiteDark));
                        } else {
                            fourthView.setTextColor(ContextCompat.getColor(detailContext, R.color.textDayColor));
                        }
                    }
                } else {
                    // For unanswered rows the status label shows only when showAll is
                    // Boolean.TRUE. All four options are reset to the wrong icon and the plain day
                    // or night colour.
                    if (Boolean.TRUE.equals(this.showAll)) {
                        statusView.setVisibility(0);
                    } else {
                        statusView.setVisibility(8);
                    }
                    iconA.setImageResource(R.drawable.icon_light_wrong);
                    iconB.setImageResource(R.drawable.icon_light_wrong);
                    iconC.setImageResource(R.drawable.icon_light_wrong);
                    iconD.setImageResource(R.drawable.icon_light_wrong);
                    if (AppConfig.nightMode) {
                        firstView.setTextColor(ContextCompat.getColor(detailContext, R.color.appWhiteDark));
                        secondView.setTextColor(ContextCompat.getColor(detailContext, R.color.appWhiteDark));
                        thirdView.setTextColor(ContextCompat.getColor(detailContext, R.color.appWhiteDark));
                        fourthView.setTextColor(ContextCompat.getColor(detailContext, R.color.appWhiteDark));
                    } else {
                        firstView.setTextColor(ContextCompat.getColor(detailContext, R.color.textDayColor));
                        secondView.setTextColor(ContextCompat.getColor(detailContext, R.color.textDayColor));
                        thirdView.setTextColor(ContextCompat.getColor(detailContext, R.color.textDayColor));
                        fourthView.setTextColor(ContextCompat.getColor(detailContext, R.color.textDayColor));
                    }
                }
                // This pass runs after either one above and overrides it. With chosen b and
                // correct c, b keeps the blue tick, c gets the right tick and the correct colour,
                // and a and d stay wrong. If both are c, the correct mark replaces the blue tick.
                // Any other value marks nothing.
                String markCode = detailQuestion.correctAnswer;
                if (markCode.equals("a")) {
                    iconA.setImageResource(R.drawable.icon_new_right_tick);
                    firstView.setTextColor(detailContext.getResources().getColor(R.color.correctAnswer));
                }
                if (markCode.equals("b")) {
                    iconB.setImageResource(R.drawable.icon_new_right_tick);
                    secondView.setTextColor(detailContext.getResources().getColor(R.color.correctAnswer));
                }
                if (markCode.equals("c")) {
                    iconC.setImageResource(R.drawable.icon_new_right_tick);
                    thirdView.setTextColor(detailContext.getResources().getColor(R.color.correctAnswer));
                }
                if (markCode.equals("d")) {
                    iconD.setImageResource(R.drawable.icon_new_right_tick);
                    fourthView.setTextColor(detailContext.getResources().getColor(R.color.correctAnswer));
                }
                // imageUrl must be non-null. An empty one hides the photo; otherwise Picasso loads
                // it with a day or night placeholder and no callback, and the photo is made
                // visible.
                boolean noImage = detailQuestion.imageUrl.isEmpty();
                ImageView photo = rowHolder.photo;
                if (noImage) {
                    photo.setVisibility(8);
                } else {
                    if (AppConfig.nightMode) {
                        // list.get(position) is the same item as detailQuestion, so this is the
                        // URL tested above.
                        Picasso.get().load(((Question) list.get(position)).imageUrl).placeholder(R.drawable.img_result_night).into(photo, null);
                    } else {
                        Picasso.get().load(((Question) list.get(position)).imageUrl).placeholder(R.drawable.img_result_for_day).into(photo, null);
                    }
                    photo.setVisibility(0);
                }
                // Options a and b are never hidden. Options c and d, with their icons, are hidden
                // when their text is empty and shown otherwise, which undoes a hide left over from
                // a recycled row.
                if (third.isEmpty()) {
                    iconC.setVisibility(8);
                    thirdView.setVisibility(8);
                } else {
                    iconC.setVisibility(0);
                    thirdView.setVisibility(0);
                }
                if (fourth.isEmpty()) {
                    iconD.setVisibility(8);
                    fourthView.setVisibility(8);
                    return;
                } else {
                    iconD.setVisibility(0);
                    fourthView.setVisibility(0);
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored and the variant alone picks the layout, matching the cast in
        // onBindViewHolder. Inflating with attachToRoot false leaves attaching the row to
        // RecyclerView.
        switch (this.variant) {
            case Context.MODE_PRIVATE /* 0 */:
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_list_item, viewGroup, false);
                AdItemViewHolder adItemViewHolder = new AdItemViewHolder(itemView);
                // The container and title fields are assigned here, after construction, and the
                // variant-0 bind pass reads both of them.
                adItemViewHolder.container = (RelativeLayout) itemView.findViewById(R.id.container);
                adItemViewHolder.title = (TextView) itemView.findViewById(R.id.title);
                return adItemViewHolder;
            default:
                return new DetailHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_result_row_with_image, viewGroup, false));
        }
    }
}
