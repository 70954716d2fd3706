/*
 * Stand-in for fancyshowcase's FancyShowCaseQueue (the library is not served here): shows its views one
 * after another, each when the one before is dismissed, and tells the complete listener when the last
 * one is dismissed.
 */
package me.toptas.fancyshowcase;

import java.util.ArrayDeque;
import java.util.Queue;

import me.toptas.fancyshowcase.listener.OnCompleteListener;

public class FancyShowCaseQueue {
    private final Queue<FancyShowCaseView> views = new ArrayDeque<>();
    private OnCompleteListener completeListener;

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        views.add(view);
        return this;
    }

    public void show() {
        FancyShowCaseView next = views.poll();
        if (next == null) {
            if (completeListener != null) completeListener.onComplete();
            return;
        }
        next.dismissListener = this::show;
        next.show();
    }

    public OnCompleteListener getCompleteListener() {
        return completeListener;
    }

    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }
}
