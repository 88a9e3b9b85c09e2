/*
 * One click listener handles two kinds of target, chosen by action. Codes 0 to 3 treat target as a
 * SettingActivity and apply a theme. Every other code treats target as a ResultAdapter and
 * forwards position to the quiz behind the adapter's listener. For theme codes, position holds the
 * currently chosen theme index, so a tap on the active theme does nothing.
 */
package app.handlers;

import android.view.View;

import app.nativeads.ResultAdapter;
import callbacks.QuestionListener;
import ec.licenciaconducir.ecuador.activity.SettingActivity;

public final class SettingItemClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final int position;

    public SettingItemClickListener(int position, int action, Object target) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                int defaultIndex = SettingActivity.defaultIndex;
                SettingActivity activity = (SettingActivity) this.target;
                int position = this.position;
                // Code 0 applies theme index 0 with FALSE; codes 1, 2 and 3 apply indexes 2, 3 and
                // 1 with TRUE. Example: code 1 is skipped at position 2 and applies index 2 at
                // position 0.
                if (position != 0)
                    activity.applyTheme(Boolean.FALSE, 0);
                return;
            }
            case 1: {
                int defaultIndex = SettingActivity.defaultIndex;
                SettingActivity activity = (SettingActivity) this.target;
                int position = this.position;
                if (position != 2)
                    activity.applyTheme(Boolean.TRUE, 2);
                return;
            }
            case 2: {
                int defaultIndex = SettingActivity.defaultIndex;
                SettingActivity activity = (SettingActivity) this.target;
                int position = this.position;
                if (position != 3)
                    activity.applyTheme(Boolean.TRUE, 3);
                return;
            }
            case 3: {
                int defaultIndex = SettingActivity.defaultIndex;
                SettingActivity activity = (SettingActivity) this.target;
                int position = this.position;
                if (position != 1)
                    activity.applyTheme(Boolean.TRUE, 1);
                return;
            }
            default: {
                // The target must be a ResultAdapter whose showAll is a QuestionPagerListener, as
                // QuizStateListener installs; any other type throws a ClassCastException.
                QuestionListener listener = (QuestionListener) ((ResultAdapter) this.target).showAll;
                int position = this.position;
                ((QuestionPagerListener) listener).quiz.prefs.dispatch(position, "");
            }
        }
    }
}
