// Stand-in for the unserved fancyshowcase library: shows its showcases one after another, each
// once the previous one is dismissed (those already shown once are skipped), then tells the
// complete listener.
package me.toptas.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

public class FancyShowCaseQueue {
    private final Queue<FancyShowCaseView> queue = new LinkedList<>();
    private OnCompleteListener completeListener;

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        queue.add(view);
        return this;
    }

    public void setCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    public void show() {
        while (!queue.isEmpty()) {
            FancyShowCaseView next = queue.poll();
            next.onDismissed = this::show;
            if (next.showIfNew()) {
                return;
            }
        }
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }
}
