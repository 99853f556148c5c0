package app.user.handler;

import com.torroro.lionmoe.view.user.CreationUploadActivity;

import java.util.function.Consumer;

public final class OneLevelLabelConsumer implements Consumer {

    public final CreationUploadActivity owner;

    public OneLevelLabelConsumer(CreationUploadActivity owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object labelId) {
        // Stores the value on the upload screen; nothing else reacts here.
        owner.oneLabelId = (Integer) labelId;
    }

}
