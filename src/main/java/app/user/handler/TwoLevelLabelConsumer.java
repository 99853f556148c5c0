/*
 * Stores the chosen second-level label id in CreationUploadActivity.twoLabelId.
 * CreationSubmitAction treats 0 there as no label chosen.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.CreationUploadActivity;

import java.util.function.Consumer;

/**
 * Stores the selected second-level label on the upload page.
 */
public final class TwoLevelLabelConsumer implements Consumer {

    public final CreationUploadActivity owner;

    public TwoLevelLabelConsumer(CreationUploadActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object labelId) {
        // The value must be an Integer; a null would throw while unboxing.
        owner.twoLabelId = (Integer) labelId;
    }

}
