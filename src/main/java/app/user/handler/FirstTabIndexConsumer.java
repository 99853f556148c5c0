package app.user.handler;

import com.torroro.lionmoe.view.user.CreationUploadActivity;

import java.util.function.Consumer;

public final class FirstTabIndexConsumer implements Consumer {

    public final CreationUploadActivity target;

    public FirstTabIndexConsumer(CreationUploadActivity target) {
        this.target = target;
    }

    @Override
    public void accept(Object v) {
        // Stores the value on the upload screen; nothing else reacts here.
        target.firstTabIndex = (Integer) v;
    }

}
