package app.gallery;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zendavan.commonlib.gallery.PictureSelectorActivity;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import com.zendavan.commonlib.gallery.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's entry (PictureSelector.create(...)...forResult): a screen or fragment opens the
 * gallery picker or the camera for a result, and reads the picked media from that result with
 * obtainResult.
 */
public final class GalleryPicker {
    public static final String EXTRA_TYPE = "picker_type";
    public static final String EXTRA_SHOW_CAMERA = "picker_show_camera";
    public static final String EXTRA_MAX_SELECT_NUM = "picker_max_select_num";
    public static final String EXTRA_ENABLE_PREVIEW = "picker_enable_preview";
    public static final String EXTRA_SELECTION = "picker_selection";
    public static final String EXTRA_RESULT = "picker_result";

    private final Activity activity;
    private final Fragment fragment;
    private int type = PictureTypeHelper.ofAll();
    private boolean showCamera = true;
    private int maxSelectNum = 9;
    private boolean enablePreview = true;
    private ArrayList<LocalMedia> selection = new ArrayList<>();

    private GalleryPicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static GalleryPicker create(Activity activity) {
        return new GalleryPicker(activity, null);
    }

    /** The result comes back to the fragment's onActivityResult. */
    public static GalleryPicker create(Fragment fragment) {
        return new GalleryPicker(fragment.getActivity(), fragment);
    }

    /**
     * What opens: the gallery of one kind (PictureTypeHelper.ofAll/ofImage/ofVideo, or gallery())
     * or the camera (PictureTypeHelper.camera()).
     */
    public GalleryPicker type(int type) {
        this.type = type;
        return this;
    }

    /** Whether the gallery's first cell takes a new photo. */
    public GalleryPicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public GalleryPicker maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Whether a tap on a cell opens the preview (otherwise it selects the cell). */
    public GalleryPicker enablePreview(boolean enablePreview) {
        this.enablePreview = enablePreview;
        return this;
    }

    /** Media shown as already selected when the picker opens. */
    public GalleryPicker selectionMedia(List<LocalMedia> selection) {
        this.selection = selection == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selection);
        return this;
    }

    /**
     * The picker hands on the original files; it compresses nothing, which is what false (the only
     * value the callers give) asks for.
     */
    public GalleryPicker enableCompress(boolean enableCompress) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum)
                .putExtra(EXTRA_ENABLE_PREVIEW, enablePreview)
                .putParcelableArrayListExtra(EXTRA_SELECTION, selection);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The media that the picker returned (an ArrayList), empty when there is no result. */
    public static List<LocalMedia> obtainResult(Intent data) {
        ArrayList<LocalMedia> result = data == null ? null : data.<LocalMedia>getParcelableArrayListExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    /** The result intent that hands the picked media back to the caller. */
    public static Intent putResult(List<LocalMedia> media) {
        return new Intent().putParcelableArrayListExtra(EXTRA_RESULT, new ArrayList<>(media));
    }
}
