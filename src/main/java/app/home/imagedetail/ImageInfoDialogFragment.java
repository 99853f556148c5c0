/*
 * Dialog that presents one material: its image, member name, collect and check counts, source text
 * and a label list, styled by BottomDialogStyler when started. The collection count view is both a
 * display and a button. Its icon follows the activity-scoped BooleanStateViewModel through
 * CollectionIconBinder, and its clicks, throttled to one per second, go to
 * DialogCollectToggleConsumer.
 */
package app.home.imagedetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.ui.adapter.ImageInfoLabelAdapter;
import app.ui.viewmodel.BooleanStateViewModel;
import app.util.Utils;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanMaterial;
import com.torroro.lionmoe.util.AutoLineFeedLayoutManager;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class ImageInfoDialogFragment extends DialogFragment {
    public final HttpBeanMaterial material;
    public final ImageSelectListener listener;
    public static final int DEFAULT_INDEX = 0;

    public ImageInfoDialogFragment(HttpBeanMaterial material, ImageSelectListener listener) {
        this.material = material;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_image_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = view.getContext();

        // Find Views
        ImageView img = view.findViewById(R.id.dialogImageInfo_img_material);
        TextView name = view.findViewById(R.id.dialogImageInfo_tv_name);
        TextView collection = view.findViewById(R.id.dialogImageInfo_tv_collection);
        TextView check = view.findViewById(R.id.dialogImageInfo_tv_check);
        TextView source = view.findViewById(R.id.dialogImageInfo_tv_imageSource);
        RecyclerView labels = view.findViewById(R.id.dialogImageInfo_recyclerView);

        // Define Data
        String imageSource = Utils.newBuilder("图片来源：").append(material.getImagesSource()).toString();
        ArrayList<String> labelList = new ArrayList<>();
        // ImageInfoLabelAdapter therefore receives a list of exactly one element.
        labelList.add(material.getLabelSeach());// Only First Label

        // Binding Data
        Glide.with(context).load(material.getUrl()).into(img);
        name.setText(material.getMemberName());
        // Bind Ui State From One Activity Scope
        BooleanStateViewModel viewModel = new ViewModelProvider(requireActivity()).get(BooleanStateViewModel.class);
        // getViewLifecycleOwner throws outside the view's lifetime, so the state is never bound to
        // a view that does not exist.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Observing with the view lifecycle owner stops updates once the dialog's view is
        // destroyed.
        viewModel.state.observe(lifecycleOwner, new CollectionIconBinder(collection));
        collection.setText(String.valueOf(material.getCollectCount()));
        check.setText(String.valueOf(material.getCheckCount()));
        source.setText(imageSource);
        labels.setLayoutManager(new AutoLineFeedLayoutManager());
        labels.setAdapter(new ImageInfoLabelAdapter(labelList));

        /*Collection Button*/
        RxView.clicks(collection)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new DialogCollectToggleConsumer(this))
                .isDisposed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // BottomDialogStyler is applied only when the dialog is non-null.
        Optional.ofNullable(getDialog()).ifPresent(BottomDialogStyler.INSTANCE);
    }
}
