// Small working replacement of waitingdots' DotsTextView: a TextView whose three dots appear one
// by one and start over while it runs (start), shown in full when stopped (stop).
package pl.tajchert.waitingdots;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DotsTextView extends TextView {
    private static final long STEP_MILLIS = 300;
    private int mDots;
    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            mDots = (mDots + 1) % 4;
            setText("...".substring(0, mDots));
            postDelayed(this, STEP_MILLIS);
        }
    };

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        removeCallbacks(mStep);
        post(mStep);
    }

    public void stop() {
        removeCallbacks(mStep);
        setText("...");
    }
}
