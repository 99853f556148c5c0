package app.user.handler;

import com.torroro.lionmoe.view.user.CreationUploadActivity;

import java.util.function.Consumer;

public final class FirstTabIndexConsumer implements Consumer<Integer> {

    public final CreationUploadActivity.TabCallback target;

    public FirstTabIndexConsumer(CreationUploadActivity.TabCallback target) {
        this.target = target;
    }

    @Override
    public void accept(Integer v) {
        // Stores the value on target.outer; nothing else reacts here.
        target.outer.firstTabIndex = v;
    }

}
