/*
 * Runs a timed quiz for the category named by the intent extras "cname" and "cid", showing one
 * question at a time. onCreate binds every view, resets the shared AppConfig score counters,
 * builds the countdown timer and then calls loadQuestions. loadQuestions starts a QuestionLoadTask
 * when the network is up, and otherwise shows an empty view with a retry button. showQuestion
 * renders the entry at currentIndex, hides the image, note and source areas that are empty, and
 * restores a stored answer through selectAnswer without touching selectedAnswer. Clicks go to
 * QuizButtonListener instances told apart by integer codes, and onDestroy cancels the timer.
 */
package ec.licenciaconducir.ecuador.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ec.licenciaconducir.ecuador.R;

import app.handlers.QuestionPagerListener;
import app.handlers.QuizButtonListener;
import app.handlers.QuizCountdownTimer;
import app.handlers.QuizStateListener;
import app.handlers.ThemedActivity;
import app.nativeads.ResultAdapter;
import app.net.loader.QuestionLoadTask;

import screen.ScreenHelper;
import statusbar.StatusBarHelper;

import helpers.ContextHolder;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import config.AppConfig;

import models.Question;

import animators.RecyclerItemAnimator;

import theme.ThemeUtils;

@SuppressWarnings("rawtypes")
public class QuizDetails extends ThemedActivity {
    public static final int defaultIndex = 0;

    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public ResultAdapter adapter;
    public ContextHolder prefs;
    /**
     * Raw list whose entries are cast to Question on every read in showQuestion; onCreate replaces
     * it with an empty list before loading starts.
     */
    public ArrayList questions;
    public TextView subtitleText, sourceText, noteText, questionText, titleText, counterText;
    public QuizCountdownTimer timer;
    public ImageView image;
    public RadioButton optionA, optionB, optionC, optionD;
    public RelativeLayout optionAContainer, optionBContainer, navigationPanel, explanationContainer, sourceContainer;
    public ProgressBar loadingBar, imageProgress;
    public NestedScrollView scrollView;
    public FrameLayout emptyContainer;
    /**
     * Both defaults are overwritten from the intent extras in onCreate, and getStringExtra returns
     * null for a missing extra, so either can end up null.
     */
    public String categoryName = "";
    public String categoryId = "";
    /**
     * Zero-based position in questions that showQuestion renders; the counter shows it plus one.
     */
    public int currentIndex = 0;
    /**
     * Written by selectAnswer when its updateSelection flag is true; the empty string means
     * nothing has been chosen yet.
     */
    public String selectedAnswer = "";
    public Boolean answerFlag = false;
    /**
     * Message for the empty view; loadQuestions sets it before calling updateEmptyState on the
     * offline path.
     */
    public String emptyMessage;

    @Override
    public final int getThemeId() {
        return AppConfig.theme;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_quiz_details;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            categoryName = getIntent().getStringExtra("cname");
            categoryId = getIntent().getStringExtra("cid");
        }
        this.prefs = new ContextHolder(QuizDetails.this, 6);
        // This second holder replaces the first and is the one used for the network check in
        // loadQuestions and for loadAds at the end of onCreate.
        this.prefs = new ContextHolder(this, new QuestionPagerListener(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new QuizButtonListener(QuizDetails.this, 3));
        ThemeUtils.applyTheme(QuizDetails.this);
        ScreenHelper.applyScreenSettings(QuizDetails.this);
        StatusBarHelper.applyStatusBar(QuizDetails.this, toolbar, getWindow(), getSupportActionBar(), "");
        setTitle(categoryName);
        // Built non-cancelable with the caching message, but not shown in onCreate.
        progressDialog = new ProgressDialog(QuizDetails.this, R.style.ProgressDialogTheme);
        progressDialog.setMessage(getResources().getString(R.string.caching));
        progressDialog.setCancelable(false);
        scrollView = findViewById(R.id.scroll_view);
        // Kept hidden until updateEmptyState finds at least one question.
        scrollView.setVisibility(View.GONE);
        loadingBar = findViewById(R.id.progressbar);
        TextView timerView = findViewById(R.id.textview_timer);
        // The duration is in milliseconds: for example, quizMinutes 20 gives 60 * 1000 * 20 =
        // 1,200,000.
        timer = new QuizCountdownTimer(QuizDetails.this, 60 * 1000 * AppConfig.quizMinutes, timerView);
        // Reset at the start of each quiz because ResultsActivity later shows correctCount over
        // totalCount and derives its percentage from them.
        AppConfig.correctCount = 0;
        AppConfig.totalCount = 0;
        questions = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(QuizDetails.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new RecyclerItemAnimator());
        recyclerView.setHasFixedSize(true);
        questionText = findViewById(R.id.textview_question);
        counterText = findViewById(R.id.textv_count);
        image = findViewById(R.id.questionImage);
        optionA = findViewById(R.id.option_a);
        optionB = findViewById(R.id.option_b);
        optionC = findViewById(R.id.option_c);
        optionD = findViewById(R.id.option_d);
        titleText = findViewById(R.id.textview_description);
        subtitleText = findViewById(R.id.textview_subtitle);
        noteText = findViewById(R.id.note);
        sourceText = findViewById(R.id.source);
        imageProgress = findViewById(R.id.image_progress);
        emptyContainer = findViewById(R.id.empty_container);
        navigationPanel = findViewById(R.id.buttons);
        navigationPanel.setBackgroundResource(R.drawable.bg_toolbar_round);
        optionAContainer = findViewById(R.id.answer_container_option_a);
        optionBContainer = findViewById(R.id.answer_container_option_b);
        explanationContainer = findViewById(R.id.explanation_container);
        sourceContainer = findViewById(R.id.source_container);
        // Called only after every view is bound, since the offline path in updateEmptyState
        // changes scrollView, loadingBar, navigationPanel and emptyContainer right away.
        loadQuestions();
        // Each clickable view gets its own QuizButtonListener; the listeners differ only by the
        // integer code passed along with this activity.
        navigationPanel.setOnClickListener(new QuizButtonListener(QuizDetails.this, 4));
        optionAContainer.setOnClickListener(new QuizButtonListener(QuizDetails.this, 5));
        optionBContainer.setOnClickListener(new QuizButtonListener(QuizDetails.this, 6));
        explanationContainer.setOnClickListener(new QuizButtonListener(QuizDetails.this, 7));
        sourceContainer.setOnClickListener(new QuizButtonListener(QuizDetails.this, 8));
        optionA.setOnClickListener(new QuizButtonListener(QuizDetails.this, 9));
        optionB.setOnClickListener(new QuizButtonListener(QuizDetails.this, 10));
        optionC.setOnClickListener(new QuizButtonListener(QuizDetails.this, defaultIndex));
        optionD.setOnClickListener(new QuizButtonListener(QuizDetails.this, 2));
        LinearLayout linearLayout = findViewById(R.id.adLayout);
        this.prefs.loadAds(linearLayout);
    }

    /**
     * Without a network connection no task starts and the retry view appears at once; with one,
     * the task is given a QuizStateListener bound to this activity along with the category id.
     */
    public final void loadQuestions() {
        if (this.prefs.isNetworkAvailable()) {
            new QuestionLoadTask(new QuizStateListener(this, 0), categoryId).execute();
        } else {
            this.emptyMessage = getString(R.string.msg_unable_to_connect_internet);
            this.updateEmptyState();
        }
    }

    /**
     * Switches the screen between the quiz content and the empty view depending on whether
     * questions holds anything; the loading bar is hidden in both cases.
     */
    public final void updateEmptyState() {
        if (!questions.isEmpty()) {
            scrollView.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.INVISIBLE);
            navigationPanel.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            loadingBar.setVisibility(View.INVISIBLE);
            navigationPanel.setVisibility(View.INVISIBLE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Cleared first so that repeated calls, such as after a retry, leave only one empty
            // view in the container.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root layout parameters from custom_noitem are not
            // applied before addView.
            View emptyView = inflater.inflate(R.layout.custom_noitem, null);
            TextView messageView = emptyView.findViewById(R.id.tv_empty_message);
            messageView.setText(emptyMessage);
            // The retry button gets listener code 1; the message shown is whatever emptyMessage
            // holds at this moment.
            emptyView.findViewById(R.id.btn_try_again).setOnClickListener(new QuizButtonListener(this, 1));
            emptyContainer.addView(emptyView);
        }
    }

    /**
     * Requires currentIndex to be a valid index into a non-empty questions list, and the
     * question's imageUrl, note, source and chosenAnswer to be non-null, because equals is called
     * on each.
     */
    public final void showQuestion() {
        questionText.setText(((Question) questions.get(currentIndex)).question);
        int currentPosition = (currentIndex + 1);
        int totalQuestions = questions.size();
        // For example, currentIndex 2 in a 10-question list shows "3 / 10".
        counterText.setText(currentPosition + " / " + totalQuestions);
        // An empty imageUrl hides both the image and its progress bar; otherwise both become
        // visible while Picasso loads the picture.
        if (!((Question) questions.get(currentIndex)).imageUrl.equals("")) {
            image.setVisibility(View.VISIBLE);
            imageProgress.setVisibility(View.VISIBLE);
            // Night mode uses a light grey placeholder and listener code 1; the day theme uses a
            // white placeholder and code 2.
            if (AppConfig.nightMode) {
                Picasso.get().load(((Question) questions.get(currentIndex)).imageUrl).placeholder(R.drawable.lightgrey).into(image, new QuizStateListener(this, 1));
            } else {
                Picasso.get().load(((Question) questions.get(currentIndex)).imageUrl).placeholder(R.drawable.white).into(image, new QuizStateListener(this, 2));
            }
        } else {
            image.setVisibility(View.GONE);
            imageProgress.setVisibility(View.GONE);
        }
        titleText.setText(((Question) questions.get(currentIndex)).title);
        subtitleText.setText(((Question) questions.get(currentIndex)).subtitle);
        noteText.setText(((Question) questions.get(currentIndex)).note);
        sourceText.setText(((Question) questions.get(currentIndex)).source);
        // The explanation and source blocks are shown only when their text is non-empty.
        if (((Question) questions.get(currentIndex)).note.equals("")) {
            explanationContainer.setVisibility(View.GONE);
        } else {
            explanationContainer.setVisibility(View.VISIBLE);
        }
        if (((Question) questions.get(currentIndex)).source.equals("")) {
            sourceContainer.setVisibility(View.GONE);
        } else {
            sourceContainer.setVisibility(View.VISIBLE);
        }
        // All four options are cleared before any restore, so a check from the previous question
        // never carries over; a chosenAnswer other than "a" to "d" leaves them all unchecked.
        optionA.setChecked(false);
        optionB.setChecked(false);
        optionC.setChecked(false);
        optionD.setChecked(false);
        // An answered question locks all four options; an unanswered one re-enables them and
        // resets the four container backgrounds to the plain option drawable.
        if (((Question) questions.get(currentIndex)).answered) {
            optionA.setEnabled(false); optionB.setEnabled(false); optionC.setEnabled(false); optionD.setEnabled(false);
        } else {
            optionAContainer.setBackgroundResource(R.drawable.bg_round_option);
            optionBContainer.setBackgroundResource(R.drawable.bg_round_option);
            explanationContainer.setBackgroundResource(R.drawable.bg_round_option);
            sourceContainer.setBackgroundResource(R.drawable.bg_round_option);
            optionA.setEnabled(true); optionB.setEnabled(true); optionC.setEnabled(true); optionD.setEnabled(true);
        }
        // Restore the stored answer without changing the current selection.
        if (((Question) questions.get(currentIndex)).chosenAnswer.equals("a")) {
            selectAnswer("a", false);
        } else if (((Question) questions.get(currentIndex)).chosenAnswer.equals("b")) {
            selectAnswer("b", false);
        } else if (((Question) questions.get(currentIndex)).chosenAnswer.equals("c")) {
            selectAnswer("c", false);
        } else if (((Question) questions.get(currentIndex)).chosenAnswer.equals("d")) {
            selectAnswer("d", false);
        }
    }

    /**
     * Checks exactly the option matching answerValue and unchecks the rest, so any other value,
     * such as "", clears all four; updateSelection is unboxed, so it must not be null.
     */
    public final void selectAnswer(final String answerValue, Boolean updateSelection) {
        if (updateSelection) selectedAnswer = answerValue;
        optionA.setChecked(answerValue.equals("a"));
        optionB.setChecked(answerValue.equals("b"));
        optionC.setChecked(answerValue.equals("c"));
        optionD.setChecked(answerValue.equals("d"));
    }

    @Override
    public final void onDestroy() {
        // The timer exists only once onCreate has reached its construction, hence the null check
        // before cancel.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
